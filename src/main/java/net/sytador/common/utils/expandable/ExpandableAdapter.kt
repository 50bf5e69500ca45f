/*
 * Shows groups as header rows with optional child rows in a RecyclerView, mapping adapter
 * positions through ExpandableList. bindData must run first; it builds the list and a controller
 * tied to it. A header click goes from ParentViewHolder to onParentClicked and then to the
 * controller, which flips the flag and calls back onExpanded or onCollapsed to refresh the header
 * and insert or remove child rows.
 */
package net.sytador.common.utils.expandable

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.shopping.main.holders.EmptyViewHolder

/**
 * 펼침/접힘 형태의 리스트(그룹목록)를 지원하는 RecyclerView Adapter
 * ChildViewHolder
 * View를 확장(extension)하고 click이벤트를 사용할 수 있도록 처리
 *
 * ParentViewHolder
 * 그룹목록으로 사용되는 View를 확장(extension)하고 click이벤트를 사용할 수 있도록 처리
 *
 * bindData
 * 그룹형태의 데이터를 넣어주고 기본 확장할 그룹(expandPosition 그룹으로 펼쳐줌)
 *
 * 해당 클래스에서 expandablelist(그룹 펼침목록)을 관리함
 */
abstract class ExpandableAdapter<T> :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ExpandCollapseListener, ParentClickListener {
    /**
     * Empty placeholder, so the item count is zero until bindData is called.
     */
    protected var expandableList: ExpandableList<T> = ExpandableList(ArrayList(), false)
    private var expandableController: ExpandCollapseController? = null

    fun bindData(list: ArrayList<ExpandableGroup<T>>, expandPosition: Int = -1) {
        val newList = ExpandableList(list, false)
        // A negative or out-of-range expandPosition leaves every group collapsed.
        if (expandPosition >= 0 && newList.expandedGroupIndex.size > expandPosition) {
            newList.expandedGroupIndex[expandPosition] = true
        }
        expandableList = newList

        // The controller must point at the same list object the adapter reads; otherwise toggles
        // would change flags the adapter never sees.
        expandableController = ExpandCollapseController(expandableList, this)
    }

    abstract fun onCreateParentViewHolder(parent: ViewGroup): ParentViewHolder
    abstract fun onCreateChildViewHolder(parent: ViewGroup): ChildViewHolder

    abstract fun onBindParentViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: T)
    abstract fun onBindChildViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: T)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ExpandableItem.PARENT -> {
                val holder = onCreateParentViewHolder(parent)
                // Only header holders get the click listener; child holders handle their own
                // clicks.
                holder.setListener(this)
                holder
            }
            ExpandableItem.CHILD -> {
                onCreateChildViewHolder(parent)
            }
            else -> {
                // EmptyViewHolder
                EmptyViewHolder(View(parent.context))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (expandableList.getInnerItemInfo(position).type) {
            ExpandableItem.PARENT -> {
                onBindParentViewHolder(holder, position, expandableList.getGroup(position))
            }
            ExpandableItem.CHILD -> {
                onBindChildViewHolder(holder, position, expandableList.getChild(position))
            }
        }
    }

    /**
     * Recounted from the expansion flags on every call.
     */
    override fun getItemCount(): Int = expandableList.visibleItemCount

    override fun getItemViewType(position: Int): Int {
        return expandableList.getInnerItemInfo(position).type
    }

    // ExpandCollapseListener
    override fun onCollapsed(start: Int, count: Int) {
        // start - 1 is the group's header row, rebound so it can show its new state.
        notifyItemChanged(start - 1)
        if (count > 0) {
            notifyItemRangeRemoved(start, count) // 펼침 영역 삭제
        }
    }

    override fun onExpanded(start: Int, count: Int) {
        // Example: group A is collapsed and group B has 3 children; expanding B gives start 2 and
        // count 3, so row 1 is refreshed and rows 2 to 4 are inserted.
        notifyItemChanged(start - 1)
        if (count > 0) {
            notifyItemRangeInserted(start, count) // 펼침 영역 추가
        }
    }

    // ParentClickListener
    override fun onParentClicked(pos: Int) {
        // Does nothing before bindData, because the controller is still null.
        expandableController?.toggleGroup(pos) // adapterPosition
    }
}
