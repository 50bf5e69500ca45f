/*
 * Shows the group categories as a horizontal RecyclerView strip of icon and title items,
 * highlighting and scrolling to the one whose code matches the group code. setGroupCode must be
 * called before bindData, since both the scroll target and each item's selected state read that
 * code during binding. The inner CategoryGridAdapter holds the current list, and GroupIconHolder
 * draws each item, loading its icon from mFilePath joined with the icon name. Tapping an item
 * opens GroupCategoryActivity for that group.
 */
package net.sytador.common.shopping.search.groupholders

import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.databinding.CategoryGroupIconLayoutBinding
import net.sytador.common.databinding.ItemMainCategoryBinding
import net.sytador.common.jsonentity.SideMenuDataList
import net.sytador.common.shopping.main.DataBindable
import net.sytador.common.shopping.search.activity.GroupCategoryActivity
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.LocalImageTask

class GroupButtonIconHolder(val binding: CategoryGroupIconLayoutBinding, private val mFilePath: String?)
    : BaseRecyclerViewHolder(binding.root), DataBindable<List<SideMenuDataList.SecondDepthData>?> {

    private var groupCode: String? = null
    private val extraGroup = intArrayOf(108, 109, 110, 111)
    private val mRecyclerView: RecyclerView = binding.groupIconRecyclerview
    private var mAdapter: CategoryGridAdapter = CategoryGridAdapter()
    /**
     * Scale applied to every loaded icon bitmap before it is shown.
     */
    internal val mScaleFactor: Float = AppUtils.getScaleFactor(context)
    /**
     * Layout params held while the row is collapsed; null whenever the row is shown at its normal
     * size.
     */
    private var savedLayoutParams: ViewGroup.LayoutParams? = null

    init {
        mRecyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        mRecyclerView.adapter = mAdapter
    }

    override fun bindData(categories: List<SideMenuDataList.SecondDepthData>?) {
        // An empty or null list collapses the row to 0 by 0 instead of leaving an empty strip; a
        // later non-empty bind restores the size it had before.
        if(categories.isNullOrEmpty()) {
            // Saved only on the first collapse, so repeated empty binds do not overwrite the
            // original params with the 0 by 0 ones.
            if (savedLayoutParams == null) {
                savedLayoutParams = itemView.layoutParams
            }
            val params = ViewGroup.LayoutParams(0, 0)
            itemView.layoutParams = params
        } else {
            savedLayoutParams?.let {
                itemView.layoutParams = it
                savedLayoutParams = null
            }
            mAdapter.setData(categories)
            // Called after the data is set so the position refers to the new list.
            mRecyclerView.scrollToPosition(getFocusItemPosition())
        }
    }

    fun setGroupCode(mGroupCode: String?) {
        groupCode = mGroupCode
    }

    private fun isContain(target: Int): Boolean {
        for (res in extraGroup) {
            if (target == res)
                return true
        }
        return false
    }

    /**
     * Returns the index of the first item whose group code string equals groupCode, or 0 when the
     * list is empty, the code is empty or nothing matches; codes "1", "3", "7" with group code "3"
     * give 1.
     */
    private fun getFocusItemPosition(): Int {
        val list = mAdapter.groupCategoryList
        if (!list.isNullOrEmpty()) {
            for (i in list.indices) {
                if (!TextUtils.isEmpty(groupCode) &&
                        groupCode == list[i].groupCode.toString()) {
                    return i
                }
            }
        }
        return 0
    }


    private inner class CategoryGridAdapter : RecyclerView.Adapter<GroupIconHolder>() {
        var groupCategoryList: List<SideMenuDataList.SecondDepthData> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupIconHolder {
            val binding = ItemMainCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return GroupIconHolder(binding)
        }

        override fun onBindViewHolder(holder: GroupIconHolder, position: Int) {
            val icon = groupCategoryList[position]
            holder.bindData(icon)
        }

        override fun getItemCount(): Int {
            return groupCategoryList.size
        }

        fun setData(list: List<SideMenuDataList.SecondDepthData>) {
            // Compares with list equality, so an equal list passed again causes no refresh.
            if (groupCategoryList != list) {
                groupCategoryList = list
                notifyDataSetChanged()
            }
        }
    }

    inner class GroupIconHolder(private val binding: ItemMainCategoryBinding)
        : RecyclerView.ViewHolder(binding.root) {

        private val itemImage: ImageView = binding.mainCategoryImage
        private val itemTitle: TextView = binding.mainCategoryTitle
        /**
         * Empty until bindData runs, and clicks are ignored while it is empty.
         */
        private var code: String = ""

        init {
            itemView.setOnClickListener {
                if (code.isNotEmpty()) {
                    val intent = Intent(context, GroupCategoryActivity::class.java)
                    // The extras carry the displayed title and, under groupPosition, the group
                    // code string rather than a list index.
                    intent.putExtra("title", itemTitle.text.toString())
                    intent.putExtra("groupPosition", code)
                    context.startActivity(intent)
                }
            }
        }

        fun bindData(data: SideMenuDataList.SecondDepthData) {
            itemTitle.text = data.getName(context)
            val groupCode: String = data.groupCode
            code = groupCode
            // The item matching the holder's group code is marked selected and uses iconImage2;
            // every other item uses iconImage.
            if(!TextUtils.isEmpty(this@GroupButtonIconHolder.groupCode) && this@GroupButtonIconHolder.groupCode == code) {
                itemView.isSelected = true
                setIconImage(itemImage, mFilePath, data.iconImage2)
            } else {
                itemView.isSelected = false
                setIconImage(itemImage, mFilePath, data.iconImage)
            }
        }

        private fun setIconImage(icon: ImageView, localFilePath: String?, normalState: String?) {
            // A null icon name starts no load and leaves whatever image the view already had.
            if (normalState != null) {
                object : LocalImageTask() {
                    override fun onResultDelivery(bitmaps: Array<Bitmap>) {
                        super.onResultDelivery(bitmaps)
                        // Only the first delivered bitmap is used, scaled by mScaleFactor.
                        val scaledDrawable = AppUtils.getScaledDrawable(context, bitmaps[0], mScaleFactor)
                        icon.setImageDrawable(scaledDrawable)
                    }
                }.getBitmaps(localFilePath + normalState)
            }
        }
    }
}
