/*
 * Shows a two-tab ranking card inside a RecyclerView list, with hot keywords in one tab and
 * popular shops in the other, both drawn in the same expanded grid. bindData reads both lists from
 * the bound HotPopularKeyword and hides the whole card when either list is missing or empty.
 * Otherwise it registers the lists with MamegoKeywordDataHelper and replays the last chosen tab
 * through onClick. onClick creates one ArrayAdapter per tab on first use, swaps it into the grid,
 * and calls setTabState to recolor the labels and underlines. Both adapters read the holder's list
 * fields directly rather than the lists passed to their constructors.
 */
package net.sytador.common.shopping.main.holders

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import net.sytador.common.R
import net.sytador.common.jsonentity.HotPopularKeyword
import net.sytador.common.jsonentity.KeywordData
import net.sytador.common.jsonentity.KeywordShopData
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.MamegoKeywordDataHelper
import net.sytador.common.views.ExpandedGridView

/**
 * Serves as the holder for one HotPopularKeyword row and as the click listener for both tab
 * labels.
 */
class KeywordViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<HotPopularKeyword>(itemView),
        View.OnClickListener {

    private val mGridView = itemView.findViewById<ExpandedGridView>(R.id.grid_view)
    /**
     * Fixes the grid at ten cells whatever the list sizes are, and half of it (5) is the column
     * offset used by the index mapping in both getView methods.
     */
    private val MAX_KEYWORD_SIZE = 10

    private val btnHotKeyword = itemView.findViewById<TextView>(R.id.hot_keyrod)
    private val btnPopularKeyword = itemView.findViewById<TextView>(R.id.popular_keyword)
    private val hotKeywordUnderline = itemView.findViewById<View>(R.id.hot_keyrod_underline)
    private val popularKeywordUnderline = itemView.findViewById<View>(R.id.popular_keyword_underline)

    /**
     * These fields are replaced on every bind. The adapters built earlier keep reading them, so a
     * rebind shows the new lists once onClick reassigns the adapter.
     */
    private var hotKeywords: ArrayList<KeywordData>? = null
    private var popularShopList: ArrayList<KeywordShopData>? = null
    /**
     * Remembers the open tab across rebinds, so a recycled holder reopens the same tab.
     */
    private var selectedHotKeyword: Boolean = false

    /**
     * Each adapter is built the first time its tab is shown and is then reused for the life of the
     * holder.
     */
    private var mKeywordAdapter: KeywordGridAdapter? = null
    private var mShopAdapter: ShopGridAdapter? = null


    init {
        //selector를 비워준다.
        mGridView.selector = StateListDrawable()
        mGridView.setExpanded(true)

        btnPopularKeyword.setOnClickListener(this)
        btnHotKeyword.setOnClickListener(this)

        // The hot-keyword tab is the one shown on the first bind.
        selectedHotKeyword = true
    }

    override fun bindData(item: HotPopularKeyword?) {
        if (item != null) {
            hotKeywords = item.getHotKeywordList(context)
            popularShopList = item.shopList

            // Both lists are required, so the card is hidden if either one is null or empty.
            // requestLayout makes the list reflow without it. The fields still hold the rejected
            // lists after this return.
            if (hotKeywords.isNullOrEmpty() || popularShopList.isNullOrEmpty()) {
                itemView.visibility = View.GONE
                itemView.requestLayout()
                return
            }

            itemView.visibility = View.VISIBLE

            // Keyword data must reach the helper before the grid draws, because KeywordGridAdapter
            // asks it for event image URLs per keyword.
            MamegoKeywordDataHelper.getInstance(context).setKeywordData(hotKeywords)
            MamegoKeywordDataHelper.getInstance(context).setIsEventShop(popularShopList)

            // Going through onClick rather than setTabState alone makes sure the matching adapter
            // exists and is attached to the grid.
            if (selectedHotKeyword) {
                onClick(btnHotKeyword)
            } else {
                onClick(btnPopularKeyword)
            }

        } else {
            itemView.visibility = View.GONE
            itemView.requestLayout()
        }
    }

    /**
     * Views are matched by identity against the two tab labels, and any other view is ignored.
     */
    override fun onClick(v: View) {
        if (v == btnHotKeyword) {
            if (mKeywordAdapter == null) {
                mKeywordAdapter = KeywordGridAdapter(context, 0, hotKeywords
                        ?: ArrayList())
            }
            mGridView.adapter = mKeywordAdapter
            setTabState(true)
        } else if (v == btnPopularKeyword) {
            if (mShopAdapter == null) {
                mShopAdapter = ShopGridAdapter(context, 0, popularShopList
                        ?: ArrayList())
            }
            mGridView.adapter = mShopAdapter
            setTabState(false)
        }
    }

    /**
     * Sizes come from screen density: at density 2.0 the selected underline is 3*2 = 6 px tall and
     * the other is 1*2 = 2 px. The selected tab gets the theme red for text and underline, and the
     * other gets a light underline and dark text.
     */
    private fun setTabState(selectedHotKeyword: Boolean) {
        this.selectedHotKeyword = selectedHotKeyword
        val scale = itemView.context.resources.displayMetrics.density

        val smallHeight = (1 * scale).toInt()
        val largeHeight = (3 * scale).toInt()

        val hotLayoutParams = hotKeywordUnderline.layoutParams
        val popularLayoutParams = popularKeywordUnderline.layoutParams

        if (selectedHotKeyword) {
            hotLayoutParams.height = largeHeight
            hotKeywordUnderline.layoutParams = hotLayoutParams
            hotKeywordUnderline.setBackgroundColor(context.resources.getColor(R.color.shopping_theme_color_red))
            btnHotKeyword.setTextColor(context.resources.getColor(R.color.shopping_theme_color_red))

            popularLayoutParams.height = smallHeight
            popularKeywordUnderline.layoutParams = popularLayoutParams
            popularKeywordUnderline.setBackgroundColor(Color.parseColor("#f5f5f5"))
            btnPopularKeyword.setTextColor(Color.parseColor("#202020"))
        } else {
            hotLayoutParams.height = smallHeight
            hotKeywordUnderline.layoutParams = hotLayoutParams
            hotKeywordUnderline.setBackgroundColor(Color.parseColor("#f5f5f5"))
            btnHotKeyword.setTextColor(Color.parseColor("#202020"))

            popularLayoutParams.height = largeHeight
            popularKeywordUnderline.layoutParams = popularLayoutParams
            popularKeywordUnderline.setBackgroundColor(context.resources.getColor(R.color.shopping_theme_color_red))
            btnPopularKeyword.setTextColor(context.resources.getColor(R.color.shopping_theme_color_red))
        }
    }


    private inner class KeywordGridAdapter(context: Context, resource: Int, objects: List<KeywordData>)
        : ArrayAdapter<KeywordData>(context, resource, objects) {

        override fun getCount(): Int {
            // Returns ten whenever the list is non-null, even when it holds fewer items, so the
            // surplus cells are drawn blank.
            return if (hotKeywords == null) 0 else MAX_KEYWORD_SIZE
        }

        override fun getItem(position: Int): KeywordData? {
            // Positions past the end of the list yield null, which getView renders as an empty
            // cell. The !! cannot fire from getView, because getCount is zero while the list is
            // null.
            return if (position >= hotKeywords!!.size) null else hotKeywords!![position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView
            val holder: ViewHolder
            if (view == null) {
                // One layout serves both adapters, and its ViewHolder is stored in the tag so
                // recycled views skip the findViewById calls.
                view = LayoutInflater.from(parent.context).inflate(R.layout.main_item_keyword, null)

                holder = ViewHolder()

                holder.textView = view.findViewById(R.id.text_view)
                holder.rankTextView = view.findViewById(R.id.rank_text_view)

                view!!.tag = holder
            } else {
                holder = view.tag as ViewHolder
            }

            // Even positions map to 0..4 and odd ones to 5..9. With two columns, ranks 1-5 run
            // down the left column and ranks 6-10 down the right: position 0→0, 1→5, 2→1, 3→6,
            // 8→4, 9→9.
            var index = if (position % 2 == 0)
                position / 2
            else
                (position - 1) / 2 + MAX_KEYWORD_SIZE / 2

            val item = getItem(index)
            if (item == null) {
                // Text is cleared because a recycled view may still show an earlier item.
                holder.rankTextView!!.text = ""
                holder.textView!!.text = ""
            } else {
                // The rank follows the mapped index rather than the position, so position 1 shows
                // "6".
                holder.rankTextView!!.text = (index + 1).toString()
                holder.textView!!.text = item.keyword
                // A non-empty event URL only switches on a fixed icon from AppUtils beside the
                // keyword. The URL itself is not loaded here.
                val eventUrl = MamegoKeywordDataHelper.getInstance().getEventKeywordImageUrl(item.keyword)

                if (!eventUrl.isNullOrEmpty()) {
                    holder.textView!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppUtils.getMameIconDrawableID(), 0)
                } else {
                    holder.textView!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }

                holder.textView!!.compoundDrawablePadding = DisplayUtils.dpToPixel(5f)

                view!!.setOnClickListener {
                    // The search uses originalKeyword when it is non-empty and falls back to the
                    // displayed keyword otherwise.
                    startSearchKeywordActivity(if (!TextUtils.isEmpty(item.originalKeyword))
                        item.originalKeyword else item.keyword)
                }
            }

            return view
        }

        private inner class ViewHolder {
            var textView: TextView? = null
            var rankTextView: TextView? = null
        }

    }

    inner class ShopGridAdapter(context: Context, resource: Int, objects: List<KeywordShopData>)
        : ArrayAdapter<KeywordShopData>(context, resource, objects) {

        override fun getCount(): Int {
            // This mirrors KeywordGridAdapter: there are always ten cells once the shop list is
            // non-null, and blank cells appear past its end.
            return if (popularShopList == null) 0 else MAX_KEYWORD_SIZE
        }

        override fun getItem(position: Int): KeywordShopData? {
            return if (position >= popularShopList!!.size) null else popularShopList!![position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView

            val holder: ViewHolder

            if (view == null) {
                view = LayoutInflater.from(parent.context).inflate(R.layout.main_item_keyword, null)
                holder = ViewHolder()

                holder.textView = view.findViewById(R.id.text_view)
                holder.rankTextView = view.findViewById(R.id.rank_text_view)

                view!!.tag = holder
            } else {
                holder = view.tag as ViewHolder
            }

            // Uses the same column-major mapping as the keyword grid, so shop ranks 1-5 and 6-10
            // fill the two columns the same way.
            var index = if (position % 2 == 0)
                position / 2
            else
                (position - 1) / 2 + MAX_KEYWORD_SIZE / 2

            val item = getItem(index)

            if (item == null) {
                holder.rankTextView!!.text = ""
                holder.textView!!.text = ""
            } else {
                holder.rankTextView!!.text = (index + 1).toString()
                holder.textView!!.text = item.shopTitle

                // For event shops, the shop image is fetched by Glide at 19dp and placed to the
                // right of the title once it arrives. Until then, the cell keeps whatever drawable
                // the TextView already had.
                if (item.hasEvent()) {
                    val size = DisplayUtils.dpToPixel(19f)
                    Glide.with(context)
                            .load(item.imgUrl)
                            .override(size)
                            .into(object : CustomTarget<Drawable>() {

                                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                    holder.textView!!.setCompoundDrawablesWithIntrinsicBounds(null, null, resource, null)
                                }

                                // Nothing is done on clear, so a loaded icon stays on the TextView
                                // after its request is released.
                                override fun onLoadCleared(placeholder: Drawable?) {}
                            })

                } else {
                    // Non-event shops get their drawables removed, so a recycled cell does not
                    // keep another shop's icon.
                    holder.textView!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }

                holder.textView!!.compoundDrawablePadding = DisplayUtils.dpToPixel(5f)

                view!!.setOnClickListener {
                    // Tapping a shop opens its url through AppUtils instead of starting a keyword
                    // search.
                    AppUtils.startActivityWithUrl(context, item.url)
                }
            }

            return view
        }

        inner class ViewHolder {
            var textView: TextView? = null
            var rankTextView: TextView? = null
        }
    }
}
