/*
 * Shows best-seller categories as a list of rows, each with an icon, a translated title and a
 * selected state, and reports which category the user picks. The caller passes the item list and
 * an icon folder to bind, then sets the highlighted category through selectGroupItem. Each row
 * shows as selected when its Action matches the selected group code, ignoring case. Taps send the
 * row's Action to the listener with false. If bind finds the stored code missing from the new
 * list, it resets the saved preference to "0" and reports that with true.
 */
package net.sytador.common.shopping.bestseller

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.jsonentity.ContentsBestSellerSideMenuDataList
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.LanguageDataHelper
import net.sytador.common.utils.LocalImageTask
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.views.BestSellerCategoryView

class BestSellerCategoryViewAdapter(val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mIconList: ContentsBestSellerSideMenuDataList? = null
    private var mViewList: ArrayList<View> = ArrayList()
    private var mListener: BestSellerCategoryView.CategoryChangedListener? = null
    private var mLocalFilePath: String? = null
    private var mSelectedGroupCode = ""

    /**
     * Checks the selected code against the new list before redrawing. If the code is not found,
     * the user's preference is reset and the listener is told, so both match the "0" group.
     */
    fun bind(list: ContentsBestSellerSideMenuDataList?, localFilePath: String?) {
        mIconList = list
        mLocalFilePath = localFilePath

        if (isIndexOut(mSelectedGroupCode)) {
            var userBestSellerCategoryGroupCode = "0"
            PreferenceManager.getInstance(mContext).setUserBestSellerCategoryGroupCode(userBestSellerCategoryGroupCode)
            mListener?.onChanged("0", true)
        }
        notifyDataSetChanged()
    }

    fun setCategoryChangeListener(listener: BestSellerCategoryView.CategoryChangedListener?) {
        mListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.view_bestseller_category_item, parent, false)
        mViewList.add(view)
        return CategoryViewHolder(view)
    }

    /**
     * getItemCount is 0 while mIconList is null, so this is only reached after bind has set a
     * list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CategoryViewHolder).bindData(mIconList!![position])
    }

    override fun getItemCount(): Int {
        return mIconList?.size ?: 0
    }

    /**
     * Uses the position as the ID, so an ID follows the slot and not the category in it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.shopping_home_group_icon)
        private val title: TextView = itemView.findViewById(R.id.shopping_home_group_title)
        private val line: View = itemView.findViewById(R.id.shopping_home_group_line)
        private var action: String = ""

        init {
            itemView.setOnClickListener { view: View ->
                mListener?.onChanged(action, false)
            }
        }

        fun bindData(item: ContentsBestSellerSideMenuDataList.ContentsBestSellerSideMenuData?) {
            if (item == null) return

            // Reload the icon only when this holder shows a different category than before
            if (item.IconImage != null && action != item.Action) {
                setIconImage(mLocalFilePath, item.IconImage, item.IconImage2, item.IconImage2)
            }
            title.text = getMultiTitle("BestsellerMultiLang", item.SeqNo.toString(), item.Title)
            title.isSelected = mSelectedGroupCode.equals(item.Action, ignoreCase = true)
            itemView.isSelected = title.isSelected

            // Set last so the next bindData call can compare against this item.
            action = item.Action
        }

        /**
         * Each name is appended to localFilePath. The three bitmaps come back in call order and
         * are used as the normal, highlight and selected drawables.
         */
        fun setIconImage(localFilePath: String?, normalState: String, highlightState: String, overtState: String) {
            object : LocalImageTask() {
                override fun onResultDelivery(bitmaps: Array<Bitmap?>) {
                    val normal: Drawable = BitmapDrawable(mContext.resources, bitmaps[0])
                    val highlight: Drawable = BitmapDrawable(mContext.resources, bitmaps[1])
                    val selected: Drawable = BitmapDrawable(mContext.resources, bitmaps[2])
                    icon.background = AppUtils.getDrawableSelecter(normal, highlight, selected)
                }
            }.getBitmaps(localFilePath + normalState, localFilePath + highlightState, localFilePath + overtState)
        }
    }

    /**
     * Looks up the title for this row by content name and index, passing the item's own title
     * along.
     */
    private fun getMultiTitle(contentsName: String, multiIndex: String, orgTitle: String): String {
        return LanguageDataHelper.getInstance()
            .getContentsMultiLangRes(contentsName, multiIndex, orgTitle)
    }

    /**
     * Rebinds every row so the highlight moves to the rows matching groupCode.
     */
    fun selectGroupItem(groupCode: String) {
        mSelectedGroupCode = groupCode
        notifyDataSetChanged()
    }

    val selectedGroupPosition: Int
        get() {
            return getIndexFromIconList(mSelectedGroupCode)
        }

    /**
     * Returns the index of the first item whose Action matches, ignoring case. It returns 0 when
     * nothing matches or the list is null, the same as a match in the first row.
     */
    private fun getIndexFromIconList(groupCode: String?): Int {
        mIconList?.let {
            it.forEach { item ->
                if (groupCode.equals(item.Action, ignoreCase = true)) {
                    return it.indexOf(item)
                }
            }
        }
        return 0
    }

    private fun isIndexOut(groupCode: String?): Boolean {
        // For example, code "7" with no matching Action gives index 0, is non-empty and is not
        // "0", so the result is true.
        if (getIndexFromIconList(groupCode) == 0 && groupCode!!.isNotEmpty() && groupCode != "0") {
            return true
        }
        return false
    }
}
