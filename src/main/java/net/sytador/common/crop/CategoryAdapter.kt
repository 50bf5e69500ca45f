/*
 * Fills a two-column category picker with a full-width title, the group categories in pairs, a
 * full-width keyword title and a keyword edit row. Tapping a group expands its large categories
 * right after the grid row that holds that group, padded to an even count with EMPTY cells so
 * later items keep their column; tapping the group again collapses them. The adapter tracks the
 * open block through insertedLargePos and insertLargSize, and the selected group and large item by
 * adapter position, so every insert or removal must keep those positions in step. Selections are
 * reported to the SelectListener, with null whenever the large selection is cleared.
 */
package net.sytador.common.crop

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.ContentsMainCategoryDataList.GdlcData
import net.sytador.common.jsonentity.ContentsMainCategoryDataList.GroupData
import net.sytador.common.shopping.search.BaseViewHolder
import net.sytador.common.shopping.search.RecyclerItems
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.LanguageDataHelper

class CategoryAdapter(listener: SelectCategoryActivity.SelectListener, layoutManager: GridLayoutManager) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    /**
     * Flat list of rows, each tagged with one of the view-type constants below; indexes here are
     * the adapter positions used by every selection field.
     */
    private val mCategories = ArrayList<RecyclerItems<*>>()
    private var mListener: SelectCategoryActivity.SelectListener? = null
    /**
     * Adapter position of the selected group row, or -1; it shifts down when an expanded block
     * above it is removed.
     */
    private var selGroupPosition = -1
    private var selLargePosition = -1
    /**
     * Start and length of the currently expanded large-category block; -1 and 0 when nothing is
     * expanded.
     */
    private var insertedLargePos = -1
    private var insertLargSize = 0
    /**
     * Group number, not a position, of the last tapped group; it survives setData so a reload
     * reopens that group's large categories.
     */
    private var selectedGroupCode: Int = -1

    var currentKeyword: String = ""

    private val isQStyleApp = AppUtils.isQStylePackage(CommApplication.sAppContext)

    init {
        mListener = listener

        // Titles and the edit row (types 0, 2 and 4) span both columns, while groups, large
        // categories and empty cells take one column each.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val type = getItemViewType(position)
                return if (type == SELECT_CATEGORY || type == INPUT_KEYWORD || type == EDIT_KEYWORD) 2
                else 1
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        when (viewType) {
            SELECT_CATEGORY -> return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_sel_category_title, parent, false))
            GROUP_CATEGORY -> return GroupHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_select_group_category, parent, false))
            LARGE_CATEGORY -> return LargeHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_select_large_category, parent, false))
            INPUT_KEYWORD -> return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_sel_category_title_keyword, parent, false))
            EDIT_KEYWORD -> return EditViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_sel_category_edit, parent, false))

            else -> return object : BaseViewHolder<Any>(View(parent.context)) {
                override fun bindData(item: Any) {

                }
            }
        }
    }

    /**
     * Only group and large rows carry data; title, edit and empty rows stay as inflated.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        if (holder is GroupHolder) {
            val groupData = mCategories[position].item as? GroupData
            groupData?.let {
                holder.bindData(groupData)
            }
        } else if (holder is LargeHolder) {
            val gdlcData = mCategories[position].item as? GdlcData
            gdlcData?.let {
                holder.bindData(it)
            }
        }
    }

    override fun getItemCount(): Int {
        return mCategories.size
    }

    override fun getItemViewType(position: Int): Int {
        return mCategories[position].itemViewType
    }

    fun setData(data: List<GroupData>?) {
        mCategories.clear()
        selGroupPosition = -1
        insertedLargePos = -1
        insertLargSize = 0

        mCategories.add(RecyclerItems.create(SELECT_CATEGORY, null))

        var gdlcList: List<GdlcData>? = null
        // Groups start at position 1, so odd positions fall in the left column and even ones in
        // the right.
        if (data != null && data.isNotEmpty()) {
            val size = data.size
            for (i in 0 until size) {
                if (selectedGroupCode == data[i].grNumber) {
                    selGroupPosition = mCategories.size
                    gdlcList = data[i].gdlcList
                }
                mCategories.add(RecyclerItems.create(GROUP_CATEGORY, data[i]))
            }

            // An odd group count gets one EMPTY cell so the keyword title starts a new row; with 3
            // groups at positions 1 to 3, the filler goes at 4.
            if (size % 2 != 0) {
                mCategories.add(RecyclerItems.create(EMPTY, null))
            }
        }

        mCategories.add(RecyclerItems.create(INPUT_KEYWORD, null))

        mCategories.add(RecyclerItems.create(EDIT_KEYWORD, null))

        // Expanded without a notify call of its own, since notifyDataSetChanged below covers the
        // whole list.
        if (gdlcList != null && gdlcList.isNotEmpty()) {
            updateLargeCategory(gdlcList)
        }
        notifyDataSetChanged()
    }

    private fun updateLargeCategory(gdlcList: List<GdlcData>?) {
        var selPos = selGroupPosition
        // Moves to the first cell of the next grid row: a left-column group at 3 inserts at 5,
        // skipping its partner at 4, and a right-column group at 4 also inserts at 5.
        selPos = if (selPos % 2 == 0) selPos + 1 else selPos + 2

        if (gdlcList == null) {
            return
        }

        var size = gdlcList.size
        val largeList = ArrayList<RecyclerItems<*>>()
        for (gdlcData in gdlcList) {
            largeList.add(RecyclerItems.create(LARGE_CATEGORY, gdlcData))
        }
        // Pads to an even count so the rows after the block keep their column parity.
        if (size % 2 == 1) {
            largeList.add(RecyclerItems.create(EMPTY, null))
            size += 1
        }
        insertedLargePos = selPos
        insertLargSize = size
        mCategories.addAll(selPos, largeList)
    }

    private fun insertLargeCategory(gdlcList: List<GdlcData>?) {
        // Collapses any open block first; this may lower selGroupPosition, so selPos is computed
        // afterwards.
        removeLastLargeCategory()
        var selPos = selGroupPosition
        selPos = if (selPos % 2 == 0) selPos + 1 else selPos + 2

        if (gdlcList == null) {
            return
        }

        var size = gdlcList.size
        val largeList = ArrayList<RecyclerItems<*>>()
        for (gdlcData in gdlcList) {
            largeList.add(RecyclerItems.create(LARGE_CATEGORY, gdlcData))
        }
        if (size % 2 == 1) {
            largeList.add(RecyclerItems.create(EMPTY, null))
            size += 1
        }
        insertedLargePos = selPos
        insertLargSize = size

        mCategories.addAll(selPos, largeList)
        notifyItemRangeInserted(selPos, size)
    }

    private fun removeLastLargeCategory() {
        if (insertedLargePos > -1) {
            // Removes at the same index insertLargSize times, because each removal shifts the
            // following rows up.
            for (i in insertedLargePos until insertedLargePos + insertLargSize) {
                mCategories.removeAt(insertedLargePos)
            }
            // Only a group below the removed block moves; for a block at 5 of size 4, a group at
            // 11 becomes 7.
            if (selGroupPosition >= insertedLargePos + insertLargSize) {
                selGroupPosition -= insertLargSize
            }
            notifyItemRangeRemoved(insertedLargePos, insertLargSize)
            insertedLargePos = -1
            insertLargSize = 0
        }
    }

    private inner class GroupHolder(itemView: View) : BaseViewHolder<GroupData>(itemView) {
        override fun bindData(groupData: GroupData) {
            itemView.isSelected = selGroupPosition == adapterPosition
            val textView = itemView as TextView
            textView.text = if (isQStyleApp) groupData.originalGroupName
            else LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", groupData.grNumber.toString(), groupData.grName)
            textView.setOnClickListener {
                // Redraws the previously selected group so it loses its highlight.
                if (selGroupPosition > -1) {
                    notifyItemChanged(selGroupPosition)
                }
                val pos = bindingAdapterPosition
                // Tapping the open group collapses it. Tapping another group sets the new position
                // before insertLargeCategory, which lowers it if the old block sat above.
                if (pos == selGroupPosition) {
                    removeLastLargeCategory()
                    selGroupPosition = -1
                } else {
                    selGroupPosition = pos
                    selectedGroupCode = groupData.grNumber
                    insertLargeCategory(groupData.gdlcList)
                    notifyItemChanged(selGroupPosition)
                }
                // Any group tap clears the large selection and reports null to the listener.
                selLargePosition = -1
                mListener?.onSelected(null)
            }
        }
    }

    private inner class LargeHolder(itemView: View) : BaseViewHolder<GdlcData>(itemView) {
        override fun bindData(gdlcData: GdlcData) {
            itemView.isSelected = selLargePosition == adapterPosition
            val textView = itemView as TextView
            textView.text = if (isQStyleApp) gdlcData.originalGdlcName
            else LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", gdlcData.gdlcCode, gdlcData.gdlcName)
            textView.setOnClickListener {
                val pos = bindingAdapterPosition
                var gdlcData: GdlcData? = gdlcData
                // Tapping the selected item deselects it and reports null. Otherwise the whole
                // list is rebound, because the previous selection's row is not redrawn on its own.
                if (pos == selLargePosition) {
                    selLargePosition = -1
                    notifyItemChanged(pos)
                    gdlcData = null
                } else {
                    selLargePosition = pos
                    notifyDataSetChanged()
                }
                mListener?.onSelected(gdlcData)
            }
        }
    }

    private class ViewHolder(itemView: View) : BaseViewHolder<String>(itemView) {
        override fun bindData(str: String) {

        }
    }

    inner class EditViewHolder(itemView: View) : BaseViewHolder<String>(itemView) {
        val editImg : ImageView

        init {
            editImg = itemView.findViewById(R.id.edit_img) as ImageView
            
            val edit = itemView.findViewById(R.id.edit) as EditText
            // Swaps the search icon depending on whether the field has text, and keeps
            // currentKeyword in step with the field.
            edit.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    if(s.isNotEmpty()) {
                        editImg.setImageResource(R.drawable.key_schic_insert_n)
                    } else {
                        editImg.setImageResource(R.drawable.key_schic_n)
                    }
                    currentKeyword = s.toString()
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
            })
        }

        override fun bindData(str: String) {

        }
    }

    companion object {

        private const val SELECT_CATEGORY = 0
        private const val GROUP_CATEGORY = SELECT_CATEGORY + 1
        private const val INPUT_KEYWORD = GROUP_CATEGORY + 1
        private const val LARGE_CATEGORY = GROUP_CATEGORY + 2
        private const val EDIT_KEYWORD = GROUP_CATEGORY + 3
        /**
         * EMPTY cells have no holder type of their own and get the blank View from
         * onCreateViewHolder's fallback branch.
         */
        private const val EMPTY = 5
    }
}
