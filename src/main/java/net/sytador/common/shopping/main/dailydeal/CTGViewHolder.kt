/*
 * Builds a horizontal row of category icons for a deal list and keeps one icon highlighted as the
 * current category. bindData hands the items to a background task, which creates one IconView per
 * item, plus an extra entry with action "11" when the share-plus flag is set. The task then
 * replaces the row's children on the UI thread. Each icon carries its action string as its view
 * tag, and clicking it reports that action through changeCTG and re-highlights the row.
 * setExistSharePlusItem must be called before bindData to affect the next build.
 */
package net.sytador.common.shopping.main.dailydeal

import android.graphics.Color
import android.os.AsyncTask
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import java.lang.ref.WeakReference
import net.sytador.common.R
import net.sytador.common.jsonentity.DataList
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.views.IconView

abstract class CTGViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<List<DataList.DataItem>>(itemView) {

    private val mCategoryLayout: LinearLayout = itemView.findViewById(R.id.category_btn_layout)
    private val categoryScrollView: HorizontalScrollView = itemView.findViewById(R.id.category_btn_scroll_layout)
    /**
     * Only read when bindData starts a task. A task already running keeps the value it captured.
     */
    private var existSharePlusItem: Boolean = false

    /**
     * Set to the last icon whose tag matched in changeSelectedState and used as the scroll target.
     * It is not cleared when no icon matches.
     */
    private var mSelectedIconView: IconView? = null

    /**
     * Called with the tapped icon's action before the row updates its own highlight.
     */
    abstract fun changeCTG(ctg: String)

    fun bindData(dataList: List<DataList.DataItem>?, currentCtg: String, localFilePath: String?) {
        // A null or empty list leaves the icons from the previous bind in place.
        if (dataList != null && dataList.isNotEmpty()) {
            makeIconList(dataList, localFilePath ?: "", currentCtg)
        }
    }

    fun setExistSharePlusItem(exist: Boolean) {
        existSharePlusItem = exist
    }

    private fun makeIconList(parsingDataList: List<DataList.DataItem>,
                             localFilePath: String,
                             currentCtg: String) {
        // For example, three items with existSharePlusItem true produce four icons, the last with
        // action "11".
        IconAsyncTask(this, parsingDataList, localFilePath, currentCtg, existSharePlusItem).execute()
    }

    private class IconAsyncTask(viewHolder: CTGViewHolder,
                                private val parsingDataList: List<DataList.DataItem>,
                                private val localFilePath: String,
                                private val currentCtg: String,
                                private val existSharePlusItem: Boolean) : AsyncTask<Void, Void, ArrayList<IconView>>() {

        /**
         * Only a weak reference is held, so the task does not keep the holder alive. If the holder
         * is gone, both steps below do nothing.
         */
        private val viewHolderReference = WeakReference(viewHolder)
        private var sharePlusTitle = ""

        init {
            // The title is resolved here, while the holder is still strongly referenced, rather
            // than in doInBackground.
            sharePlusTitle = viewHolder.context.resources.getString(R.string.group_buy_share_plus_ctg)
        }

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg params: Void): ArrayList<IconView> {
            val backResultList = ArrayList<IconView>()
            // If the holder has been collected, an empty list is returned and onPostExecute skips
            // the update.
            viewHolderReference.get()?.let { holder ->
                val listCount = parsingDataList.size
                for (i in 0 until listCount) {
                    backResultList.add(holder.getCategoryIcon(parsingDataList[i], localFilePath, currentCtg))
                }

                if (existSharePlusItem) {
                    backResultList.add(holder.getCategoryIcon(DataList.DataItem("", sharePlusTitle, "11"), localFilePath, currentCtg))
                }
            }

            return backResultList
        }

        @Deprecated("Deprecated in Java")
        override fun onPostExecute(iconList: ArrayList<IconView>) {
            viewHolderReference.get()?.let { holder ->
                holder.mCategoryLayout.removeAllViews()
                for (view in iconList) {
                    holder.mCategoryLayout.addView(view)
                }
                // Runs even though getCategoryIcon already marked the selected icon, because this
                // also records mSelectedIconView and scrolls to it.
                holder.changeSelectedState(currentCtg)
            }
        }
    }

    private fun getCategoryIcon(item: DataList.DataItem, localFilePath: String, currentCtg: String): IconView {
        val iconSize = DisplayUtils.dpToPixel(65f)  //icon size
        val iconView = IconView(context)
        // The "11" entry uses a fixed drawable for all three icon states, while other items need a
        // non-null iconImage to get any image.
        if ("11".equals(item.action, ignoreCase = true)) {
            iconView.setIconImage(R.drawable.shareplus_cateicon, R.drawable.shareplus_cateicon, R.drawable.shareplus_cateicon)
        } else if (item.iconImage != null) {
            iconView.setIconImage(localFilePath, item.iconImage3, item.iconImage4, item.iconImage4)
        }
        // The tag is the only link between an icon and its category. Both the click handler and
        // changeSelectedState read it back as a String.
        iconView.tag = item.action

        iconView.setOnClickListener { view ->
            if (view.tag != null && view.tag is String) {
                val action = view.tag as String
                changeCTG(action)
                changeSelectedState(action)
            }
        }

        var params: RelativeLayout.LayoutParams
        val params4CategoryVertical = RelativeLayout.LayoutParams(iconSize, RelativeLayout.LayoutParams.WRAP_CONTENT)
        iconView.layoutParams = params4CategoryVertical
        iconView.setGravity(Gravity.CENTER_VERTICAL)

        params = RelativeLayout.LayoutParams(context.resources.getDimensionPixelOffset(R.dimen.category_btn_width),
                context.resources.getDimensionPixelOffset(R.dimen.category_btn_width))
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        // getmIcon may return null, in which case the size rule is skipped.
        iconView.getmIcon()?.layoutParams = params

        //Title Layout
        if ("11".equals(item.action, ignoreCase = true)) {
            iconView.setTitle(item.title)
        } else if (!TextUtils.isEmpty(item.seqNo) && !TextUtils.isEmpty(item.title)) {
            iconView.setMultiTitle("DealCTGMultiLang", item.seqNo, item.title)
        }
        params = RelativeLayout.LayoutParams(iconSize, RelativeLayout.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.BELOW, R.id.shopping_home_group_icon)
        iconView.getmTitle()?.layoutParams = params
        iconView.getmTitle()?.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelOffset(R.dimen.bestseller_category_text_size).toFloat())
        iconView.getmTitle()?.setTextColor(Color.parseColor("#000000"))
        iconView.getmTitle()?.setLines(2)
        iconView.getmTitle()?.maxLines = 2

        iconView.setRootPadding()
        iconView.getmSelectedLine()?.visibility = View.INVISIBLE

        // The match ignores case, so currentCtg "A" selects an item whose action is "a".
        if (currentCtg.equals(item.action, ignoreCase = true)) {
            iconView.getmIcon()?.isSelected = true
            iconView.getmTitle()?.isSelected = true
        }

        return iconView
    }

    private fun changeSelectedState(ctg: String) {
        try {
            for (i in 0 until mCategoryLayout.childCount) {
                // A child that is not an IconView, or whose tag is not a String, throws here. The
                // catch below logs it, and the remaining children and the scroll are skipped.
                val childView = mCategoryLayout.getChildAt(i) as IconView
                val action = childView.tag as String
                if (ctg.equals(action, ignoreCase = true)) {
                    childView.getmIcon()?.isSelected = true
                    childView.getmTitle()?.isSelected = true
                    mSelectedIconView = childView
                } else {
                    childView.getmIcon()?.isSelected = false
                    childView.getmTitle()?.isSelected = false
                }
            }
            // Posting defers the scroll until the queued layout has run, so the icon's x position
            // reflects the newly added views.
            categoryScrollView.post {
                mSelectedIconView?.let {
                    categoryScrollView.smoothScrollTo(it.x.toInt(), 0)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
