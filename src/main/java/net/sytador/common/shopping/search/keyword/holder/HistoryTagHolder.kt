/*
 * A row of tag buttons showing the active search filters, which scrolls sideways; tapping a tag or
 * the reset button removes filters. bindData clears the row and has HistoryTag rebuild its tag map
 * from the SearchInfo. It then adds one button per map entry, built by getTagView, and scrolls to
 * the end once layout is done. Removals are reported to the context only when it is a
 * SearchFilter. A reset also writes zero to the saved tab and page and empties the tag map.
 */
package net.sytador.common.shopping.search.keyword.holder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.LinearLayout
import net.sytador.common.R
import net.sytador.common.shopping.search.HistoryTag
import net.sytador.common.shopping.search.HistoryTagType
import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.shopping.search.SearchFilterData.BuyerFeedback
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.utils.NationHashMap

/**
 * viewType is stored as the item view's tag, and filterType goes to HistoryTag.
 */
class HistoryTagHolder(itemView: View, viewType: Int, filterType: Int) : ViewHolder(itemView) {

    private val mContext: Context = itemView.context

    private val mScrollView: HorizontalScrollView = itemView.findViewById(R.id.tag_scroll)
    private val mTagLayout: LinearLayout = itemView.findViewById(R.id.tag_layout)

    /**
     * Keeps the tag map between binds; changeTag rebuilds it on each bindData call, and reset
     * clears it.
     */
    private val mHistoryTag: HistoryTag = HistoryTag(filterType)

    private val mNationMap: NationHashMap = NationHashMap.getInstance()


    init {
        // One editor is created here and reused by every click on the reset button.
        val editor = mContext.getSharedPreferences("PagePosPrefs", Context.MODE_PRIVATE).edit()
        itemView.tag = viewType

        val resetBtn: ImageButton = itemView.findViewById(R.id.reset_tag_btn)
        resetBtn.setOnClickListener {
            // Both "selectedTab" and "selectedPage" in "PagePosPrefs" are set to 0 before RESET is
            // reported with an empty value.
            editor.putInt("selectedTab", 0).apply()
            editor.putInt("selectedPage", 0).apply()
            (mContext as? SearchFilter)?.removeHistoryTag(HistoryTagType.RESET, "")
            mHistoryTag.clearMap()
        }
    }


    fun setUnderLineColor(color: Int) {
        itemView.findViewById<View>(R.id.under_line).setBackgroundColor(color)
    }

    fun bindData(searchInfo: SearchInfo) {
        // Clearing the old buttons first stops repeated binds from adding the same tags again.
        mTagLayout.removeAllViews()
        mHistoryTag.changeTag(mContext, searchInfo)

        val currentTagMap = mHistoryTag.currentTagMap
        if (currentTagMap.size > 0) {
            for ((s, value) in currentTagMap) {
                val tagButton = getTagView(s, value ?: "", searchInfo)
                mTagLayout.addView(tagButton)

                // The button was inflated without a parent, so it only gets layout params when
                // addView creates LinearLayout ones; the margin must be set after adding.
                val leftMargin = tagButton.layoutParams as LinearLayout.LayoutParams
                leftMargin.leftMargin = mContext.resources.getDimensionPixelOffset(R.dimen.offset5)
            }
            // Posting waits until the row has been laid out, so its width is known and the scroll
            // shows the last tag.
            mScrollView.post { mScrollView.scrollTo(mTagLayout.width, 0) }
        }
    }

    /**
     * Builds one removable tag button. The type chooses a left icon, the text, or both, and value
     * is passed back unchanged when the tag is tapped.
     */
    private fun getTagView(type: Int, value: String, searchInfo: SearchInfo): View {
        val historyTag = LayoutInflater.from(mContext).inflate(R.layout.view_search_tag_button, null, false) as Button

        // 0 means no left drawable when it is passed to setCompoundDrawablesWithIntrinsicBounds
        // below.
        var leftIcon = 0
        when (type) {
            HistoryTagType.DEAL -> leftIcon = R.drawable.search_tag_deal
            HistoryTagType.E_TICKET -> leftIcon = R.drawable.search_tag_eticket
            HistoryTagType.DELEVERY_FREE -> leftIcon = R.drawable.search_tag_free
            HistoryTagType.QS -> leftIcon = R.drawable.search_tag_qsicon
            HistoryTagType.QPRIME -> leftIcon = R.drawable.search_tag_qprime
            HistoryTagType.STORE_PICKUP -> leftIcon = R.drawable.search_tag_storepickup
            HistoryTagType.SHIP_TO -> {
                // If the plain lookup gives an empty title, getMultiTitle supplies the country
                // name instead.
                var title = mNationMap.get(value)
                title = if (TextUtils.isEmpty(title)) mNationMap.getMultiTitle(mContext, value) else title
                val msg = mContext.resources.getString(R.string.search_history_to)
                historyTag.text = String.format(msg, title)
            }
            HistoryTagType.SHIPPING_FROM -> {
                var title = mNationMap.get(value)
                title = if (TextUtils.isEmpty(title)) mNationMap.getMultiTitle(mContext, value) else title
                val msg = mContext.resources.getString(R.string.search_history_from)
                historyTag.text = String.format(msg, title)
            }
            HistoryTagType.QX -> historyTag.setText(R.string.history_tag_quick)
            HistoryTagType.TIME_SALE -> leftIcon = R.drawable.search_tag_timesale
            HistoryTagType.DAILY_DEAL -> leftIcon = R.drawable.search_tag_dailydeal
            HistoryTagType.GROUP_BUY -> leftIcon = R.drawable.search_tag_groupbuy
            // The star text comes from searchInfo.filterBuyerFeedback, not from value; any other
            // rating keeps the text from the inflated layout.
            HistoryTagType.BUYER_FEEDBACK -> when (searchInfo.filterBuyerFeedback) {
                BuyerFeedback.STAR5UP -> historyTag.text = "★★★★★"
                BuyerFeedback.STAR4UP -> historyTag.text = "★★★★ " + mContext.resources.getText(R.string.filter_buyer_feedback_up)
                BuyerFeedback.STAR3UP -> historyTag.text = "★★★ " + mContext.resources.getText(R.string.filter_buyer_feedback_up)
                BuyerFeedback.STAR2UP -> historyTag.text = "★★ " + mContext.resources.getText(R.string.filter_buyer_feedback_up)
                else -> {
                }
            }
            HistoryTagType.QUICK_TODAY -> leftIcon = R.drawable.img_tag_quicktoday
            HistoryTagType.OFFICIAL_BRAND -> {
                historyTag.setText(mContext.resources.getText(R.string.official_brand))
                leftIcon = R.drawable.ic_official_tag
            }
            HistoryTagType.ALL_LOCATION -> historyTag.text = searchInfo.shipToForLocation + "-" + mContext.resources.getString(R.string.search_shipping_all)
            else -> if (type in HistoryTagType.LOCATION until HistoryTagType.CLASSIFICATION) {
                // Ship-to location tags
                val selectedLocation = searchInfo.selectedLocationList.indexOf(value)
                // Types from LOCATION up to, but not including, CLASSIFICATION are location tags.
                // The entry equal to value is shown after shipToForLocation; for example "JP" and
                // "Tokyo" give "JP-Tokyo".
                historyTag.text = searchInfo.shipToForLocation + "-" + searchInfo.selectedLocationList[selectedLocation]
            } else if (type in HistoryTagType.CLASSIFICATION..999) {
                // Class property tags show the property name
                val classPropertyNo = searchInfo.classPropertyNoList.indexOf(value)
                // Types from CLASSIFICATION through 999 look up the position of value in
                // classPropertyNoList and show the name at the same index in
                // classPropertyNameList.
                historyTag.text = searchInfo.classPropertyNameList[classPropertyNo]
            } else {
                // Other tags show their value as text
                historyTag.text = value
            }
        }
        // Every tag gets the btn_search_history drawable on its right, whatever its left icon.
        historyTag.setCompoundDrawablesWithIntrinsicBounds(leftIcon, 0, R.drawable.btn_search_history, 0)
        historyTag.setOnClickListener { view ->
            if (mContext is SearchFilter) {
                mContext.removeHistoryTag(type, value)
                // The last remaining button stays in the row, but the context is still told to
                // remove its filter.
                if (mTagLayout.childCount > 1) {
                    mTagLayout.removeView(view)
                }
            }
        }
        return historyTag
    }
}
