/*
 * Shows the side menu's category rows in an inner list that does not scroll on its own. bindData
 * replaces the adapter's list. CategoryAdapter puts the all-categories row at position 0 and binds
 * position n to categoryList[n - 1]. A tap calls the subclass's drawerClose, then after 250 ms
 * opens the group category screen or the row's customUrl. Icons load by LocalImageTask from
 * mFilePath plus the icon name and are scaled by mScaleFactor.
 */
package net.sytador.common.shopping.sidemenu.holder

import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.databinding.ItemSideCategoryAllBinding
import net.sytador.common.databinding.ItemSideCategoryBinding
import net.sytador.common.databinding.ViewSideMenuCategoryBinding
import net.sytador.common.jsonentity.SideMenuDataList
import net.sytador.common.shopping.search.activity.GroupCategoryActivity
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.LocalImageTask

/**
 * The side menu's category block: an "all categories" row, then one row per category group with
 * its icon from the side-menu contents folder (mFilePath). A group of type "G" opens the group
 * category screen; type "C" follows its customUrl.
 */
abstract class HomeSideMenuCategoryHolder(itemView: View, private val mFilePath: String) : RecyclerView.ViewHolder(itemView) {

    private val binding: ViewSideMenuCategoryBinding = ViewSideMenuCategoryBinding.bind(itemView)
    private val mAdapter = CategoryAdapter()
    /**
     * Read once at construction and applied to every icon this holder loads.
     */
    private val mScaleFactor: Float = AppUtils.getScaleFactor(itemView.context)

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(itemView.context)
        // Nested scrolling is off so the inner list moves with the outer side menu instead of
        // scrolling by itself.
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = mAdapter
    }

    /**
     * The rows are rebuilt only when the menu contents were updated since the last bind, or when
     * nothing is shown yet.
     */
    fun bindData(data: ArrayList<SideMenuDataList.SecondDepthData>?, isUpdated: Boolean) {
        // Example: isUpdated false with rows already shown keeps them; an empty adapter is filled
        // even when isUpdated is false. Null data becomes an empty list, which gives zero rows.
        if (isUpdated || mAdapter.categoryList.isEmpty()) {
            mAdapter.categoryList = data ?: ArrayList()
            // The whole list is refreshed because the row count is the data size plus the extra
            // all row.
            mAdapter.notifyDataSetChanged()
        }
    }

    abstract fun drawerClose()

    private fun openCategory(data: SideMenuDataList.SecondDepthData) {
        val context = itemView.context
        // The drawer starts closing before the delayed open is posted.
        drawerClose()
        // Opened once the drawer has started closing, as the other side-menu rows do.
        itemView.postDelayed({
            // Only type "G" opens the group screen; any other type uses customUrl, and an empty
            // customUrl opens nothing.
            if ("G" == data.type) {
                val intent = Intent(context, GroupCategoryActivity::class.java)
                intent.putExtra("title", data.getName(context))
                // The group's groupCode is sent under the "groupPosition" extra.
                intent.putExtra("groupPosition", data.groupCode)
                context.startActivity(intent)
            } else if (!TextUtils.isEmpty(data.customUrl)) {
                AppUtils.startActivityWithUrl(context, data.customUrl.trim())
            }
        }, 250)
    }

    private inner class CategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var categoryList: List<SideMenuDataList.SecondDepthData> = ArrayList()

        /**
         * Position 0 is always the all row; every later position is a category.
         */
        override fun getItemViewType(position: Int): Int = if (position == 0) ALL_VIEW else CATEGORY_VIEW

        /**
         * An empty list gives zero rows, so the all row is hidden too; n categories give n + 1
         * rows.
         */
        override fun getItemCount(): Int = if (categoryList.isEmpty()) 0 else categoryList.size + 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == ALL_VIEW) {
                // The all row's close request goes to the outer holder's drawerClose.
                object : AllCategoryTextHolder(ItemSideCategoryAllBinding.inflate(inflater, parent, false).root) {
                    override fun drawerClose() {
                        this@HomeSideMenuCategoryHolder.drawerClose()
                    }
                }
            } else {
                CategoryViewHolder(ItemSideCategoryBinding.inflate(inflater, parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The all row takes no data; category rows are shifted by one, so position 1 binds
            // categoryList[0].
            if (holder is CategoryViewHolder) holder.bindData(categoryList[position - 1])
        }
    }

    private inner class CategoryViewHolder(private val itemBinding: ItemSideCategoryBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bindData(data: SideMenuDataList.SecondDepthData) {
            itemBinding.sideCategoryTitle.text = data.getName(itemView.context)
            // Cleared first so a recycled row does not show the previous icon while the new one
            // loads.
            itemBinding.sideCategoryImage.setImageDrawable(null)
            setIconImage(itemBinding.sideCategoryImage, data.iconImage)
            itemView.setOnClickListener { openCategory(data) }
        }

        private fun setIconImage(icon: ImageView, imgName: String?) {
            // Without an icon name the image stays empty.
            if (imgName == null) return
            object : LocalImageTask() {
                override fun onResultDelivery(bitmaps: Array<Bitmap>) {
                    super.onResultDelivery(bitmaps)
                    // Only the first delivered bitmap is scaled and shown.
                    icon.setImageDrawable(AppUtils.getScaledDrawable(itemView.context, bitmaps[0], mScaleFactor))
                }
            }.getBitmaps(mFilePath + imgName)
        }
    }

    companion object {
        private const val ALL_VIEW = 0
        private const val CATEGORY_VIEW = 1
    }
}
