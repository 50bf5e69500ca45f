/*
 * Shows a ranked grid of keywords in a single list row, with one tab for hot keywords and one for
 * popular shops. bindData stores both lists and hides the row unless both have entries; otherwise
 * it replays the last chosen tab through onClick. onClick swaps the grid's adapter between two
 * lazily created BaseAdapters and calls setTabState to restyle the tab labels and underlines. Both
 * adapters read the holder's list fields directly, so a new bind is picked up the next time the
 * grid draws.
 */
package net.sytador.common.shopping.main.holdersQB

import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import net.sytador.common.R
import net.sytador.common.jsonentity.HotPopularKeyword
import net.sytador.common.jsonentity.KeywordData
import net.sytador.common.jsonentity.KeywordShopData
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.MamegoKeywordDataHelper
import net.sytador.common.views.ExpandedGridView

class KeywordViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<HotPopularKeyword?>(itemView), View.OnClickListener {

    private val mGridView: ExpandedGridView = itemView.findViewById<View>(R.id.grid_view) as ExpandedGridView
    private val btnHotKeyword: TextView = itemView.findViewById<View>(R.id.hot_keyrod) as TextView
    private val btnPopularKeyword: TextView = itemView.findViewById<View>(R.id.popular_keyword) as TextView
    private val hotKeywordUnderline: View = itemView.findViewById<View>(R.id.hot_keyrod_underline)
    private val popularKeywordUnderline: View = itemView.findViewById<View>(R.id.popular_keyword_underline)

    private var hotKeywords: ArrayList<KeywordData>
    private var popularShopList: ArrayList<KeywordShopData>

    private var mKeywordAdapter: KeywordGridAdapter? = null
    private var mShopAdapter: ShopGridAdapter? = null
    /**
     * Tracks the tab last shown so that a rebind restores it; init sets it to true, so the hot
     * keyword tab is shown first.
     */
    private var selectedHotKeyword = false

    init {
        hotKeywords = ArrayList()
        popularShopList = ArrayList()

        mGridView.selector = StateListDrawable()
        mGridView.isExpanded = true
        btnPopularKeyword.setOnClickListener(this)
        btnHotKeyword.setOnClickListener(this)
        selectedHotKeyword = true
    }

    override fun bindData(data: HotPopularKeyword?) {
        // On null data the lists from the previous bind are kept, but the check below hides the
        // row anyway.
        if (data != null) {
            hotKeywords = data.getHotKeywordList(context) ?: arrayListOf()
            popularShopList = data.shopList ?: arrayListOf()
        }
        // Both lists must have entries; if either one is empty, the whole row is hidden, including
        // the tab that has data.
        if (data == null || hotKeywords.isNullOrEmpty() || popularShopList.isNullOrEmpty()) {
            itemView.visibility = View.GONE
            itemView.requestLayout()
        } else {
            itemView.visibility = View.VISIBLE
            // The hot keyword list is handed to the helper before the grid draws, because
            // KeywordGridAdapter asks the same helper for each keyword's event image.
            MamegoKeywordDataHelper.getInstance(context).setKeywordData(hotKeywords)
            if (selectedHotKeyword) {
                onClick(btnHotKeyword)
            } else {
                onClick(btnPopularKeyword)
            }
        }
    }

    override fun onClick(view: View) {
        // Each adapter is built once and then reused; assigning it to the grid again makes the
        // grid reload its cells from the current lists.
        when (view) {
            btnHotKeyword -> {
                if (mKeywordAdapter == null) {
                    mKeywordAdapter = KeywordGridAdapter()
                }

                mGridView.adapter = mKeywordAdapter
                setTabState(true)
            }
            btnPopularKeyword -> {
                if (mShopAdapter == null) {
                    mShopAdapter = ShopGridAdapter()
                }

                mGridView.adapter = mShopAdapter
                setTabState(false)
            }
        }
    }

    private fun setTabState(selectedHotKeyword: Boolean) {
        this.selectedHotKeyword = selectedHotKeyword

        val scale = itemView.context.resources.displayMetrics.density
        // Pixel heights are truncated: at a density of 2.75 the selected underline is 8 px (3 ×
        // 2.75 = 8.25) and the other underline is 2 px.
        val height1p = (1 * scale).toInt()
        val height3p = (3 * scale).toInt()

        // The existing params objects are changed and then assigned back, which makes the
        // underline views lay out again with the new heights.
        val lp = hotKeywordUnderline.layoutParams
        val lp2 = popularKeywordUnderline.layoutParams

        if (selectedHotKeyword) {

            lp.height = height3p
            hotKeywordUnderline.layoutParams = lp
            hotKeywordUnderline.setBackgroundColor(context.resources.getColor(R.color.main_color))
            btnHotKeyword.setTextColor(context.resources.getColor(R.color.main_color))

            lp2.height = height1p
            popularKeywordUnderline.layoutParams = lp2
            popularKeywordUnderline.setBackgroundColor(Color.parseColor("#f5f5f5"))
            btnPopularKeyword.setTextColor(Color.parseColor("#202020"))

        } else {
            lp.height = height1p
            hotKeywordUnderline.layoutParams = lp
            hotKeywordUnderline.setBackgroundColor(Color.parseColor("#f5f5f5"))
            btnHotKeyword.setTextColor(Color.parseColor("#202020"))

            lp2.height = height3p
            popularKeywordUnderline.layoutParams = lp2
            popularKeywordUnderline.setBackgroundColor(context.resources.getColor(R.color.main_color))
            btnPopularKeyword.setTextColor(context.resources.getColor(R.color.main_color))
        }
    }

    inner class KeywordGridAdapter : BaseAdapter() {

        override fun getCount(): Int {
            // Reports MAX_KEYWORD_SIZE cells no matter how many keywords exist; getItem returns
            // null past the end of the list, so a list of 7 leaves three blank cells.
            return if (hotKeywords == null) 0 else MAX_KEYWORD_SIZE
        }

        override fun getItem(i: Int): KeywordData? {
            return if (i >= hotKeywords.size) null else hotKeywords[i]
        }

        override fun getItemId(i: Int): Long {
            return i.toLong()
        }

        override fun getView(i: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            val viewHolder: KeywordGridAdapter.ViewHolder
            if (convertView == null) {
                // Inflated without a parent, so the grid supplies the cell's layout params.
                convertView = LayoutInflater.from(parent.context).inflate(R.layout.main_item_keyword, null)
                viewHolder = ViewHolder()
                viewHolder.textView = convertView!!.findViewById<View>(R.id.text_view) as TextView
                viewHolder.rankTextView = convertView.findViewById<View>(R.id.rank_text_view) as TextView
                convertView.tag = viewHolder
            } else {
                viewHolder = convertView.tag as KeywordGridAdapter.ViewHolder
            }
            // Two columns: even positions show the first half, odd positions the second half
            val index = ((i % 2) * (MAX_KEYWORD_SIZE / 2) + (i / 2))
            // With ten cells the mapping runs 0→0, 1→5, 2→1, 3→6, and so on up to 9→9, so the left
            // column holds ranks 1 to 5 and the right column ranks 6 to 10.
            val item = getItem(index)
            if (item == null) {
                viewHolder.rankTextView.text = ""
                viewHolder.textView.text = ""
            } else {
                // The rank comes from the list index rather than the cell position, so cell 1
                // shows rank 6.
                viewHolder.rankTextView.text = (index + 1).toString()
                viewHolder.textView.text = item.keyword
                val eventKeywordImageUrl = MamegoKeywordDataHelper.getInstance().getEventKeywordImageUrl(item.keyword)
                // A keyword that has an event image URL from the helper gets an icon to the right
                // of its text; for other keywords the drawables are cleared, because a reused cell
                // may still carry an icon.
                if (!eventKeywordImageUrl.isNullOrEmpty()) {
                    viewHolder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppUtils.getMameIconDrawableID(), 0)
                } else {
                    viewHolder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                viewHolder.textView.compoundDrawablePadding = DisplayUtils.dpToPixel(5f)

                convertView.setOnClickListener { view ->
                    val originalKeyword: String?
                    originalKeyword = if (!TextUtils.isEmpty(item.originalKeyword)) {
                        item.originalKeyword
                    } else {
                        item.keyword ?: ""
                    }
                    startSearchKeywordActivity(originalKeyword!!)
                }
            }
            return convertView
        }

        inner class ViewHolder {
            lateinit var textView: TextView
            lateinit var rankTextView: TextView
        }
    }

    inner class ShopGridAdapter : BaseAdapter() {

        override fun getCount(): Int {
            // Uses the same fixed ten-cell count as the keyword grid, so missing shops show as
            // blank cells.
            return if (popularShopList == null) 0 else MAX_KEYWORD_SIZE
        }

        override fun getItem(i: Int): KeywordShopData? {
            return if (i >= popularShopList.size) null else popularShopList[i]
        }

        override fun getItemId(i: Int): Long {
            return i.toLong()
        }

        override fun getView(i: Int, convertView: View?, viewGroup: ViewGroup): View {
            val convertView = convertView
            val viewHolder: ShopGridAdapter.ViewHolder
            var view: View
            if (convertView == null) {
                // Both branches end with view set: either a freshly inflated view with its holder
                // stored as the tag, or the recycled view with its existing tag.
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_item_keyword, null)
                viewHolder = ViewHolder()
                viewHolder.textView = view!!.findViewById<View>(R.id.text_view) as TextView
                viewHolder.rankTextView = view!!.findViewById<View>(R.id.rank_text_view) as TextView
                view!!.tag = viewHolder
            } else {
                view = convertView
                viewHolder = view.tag as ShopGridAdapter.ViewHolder
            }
            // Two columns: even positions show the first half, odd positions the second half
            val index = ((i % 2) * (MAX_KEYWORD_SIZE / 2) + (i / 2))
            val item: KeywordShopData? = getItem(index)
            if (item == null) {
                viewHolder.rankTextView.text = ""
                viewHolder.textView.text = ""
            } else {
                viewHolder.rankTextView.text = (index + 1).toString()
                viewHolder.textView.text = item!!.getShopTitle()
                // Tapping a shop cell opens that shop's URL through AppUtils.startActivityWithUrl.
                view!!.setOnClickListener { AppUtils.startActivityWithUrl(context, item!!.getUrl()) }
            }
            return view
        }

        inner class ViewHolder {
            lateinit var textView: TextView
            lateinit var rankTextView: TextView
        }
    }

    companion object {
        /**
         * Sets ten cells per tab, which the index mapping in each getView splits into two columns
         * of five.
         */
        private val MAX_KEYWORD_SIZE = 10
    }

}
