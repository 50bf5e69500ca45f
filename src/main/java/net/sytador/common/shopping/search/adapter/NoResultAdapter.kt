/*
 * Lays out the page shown when a search finds nothing: a spacer at the top, a row echoing the
 * keyword (or the searched image on the image search screen), a header whose title is built from
 * the app name, then best-seller products packed two per row, and a spacer at the bottom.
 * getItemViewType fixes the first three positions and the last one. Every position in between is a
 * product row, and onBindViewHolder derives that row's pair of list indexes from its position. The
 * best-seller list arrives through setData and the image URL through setImageUrl.
 * clearRecyclerView hides every row until setData is called again.
 */
package net.sytador.common.shopping.search.adapter

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.search.activity.ImageSearchResultActivity
import net.sytador.common.shopping.search.keyword.holder.ViewHolder
import net.sytador.common.shopping.search.searchholders.ImageHistoryViewHolder
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.views.GalleryItemView

/**
 * Displayed when data result is 0
 */
class NoResultAdapter(private val mContext: Context, private val keyword: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setData; each row holds one consecutive pair, with entry 2k on the left and 2k+1
     * on the right.
     */
    private var mBestSellerList: ArrayList<SytadorSearchAPIResult>? = null
    /**
     * When true, getItemCount reports 0 so nothing is drawn; clearRecyclerView sets it and setData
     * clears it.
     */
    private var showErrorView = false
    private var imageUrl: String = ""

    /**
     * Null is stored as the empty string; onBindViewHolder skips binding the image history row
     * while this is empty, so it must be set before that row is bound.
     */
    fun setImageUrl(imageUrl: String?) {
        this.imageUrl = imageUrl ?: ""
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HISTORY -> {
                // The history row uses a different holder on the image search screen, and
                // onBindViewHolder casts the holder using the same check.
                if (mContext is ImageSearchResultActivity) {
                    ImageHistoryViewHolder.newInstance(parent, viewType)
                } else {
                    val view = getInflatedView(R.layout.view_no_result_history)
                    HistoryViewHolder(view)
                }
            }
            VIEW_TYPE_HEADER -> {
                val view = getInflatedView(R.layout.shopping_view_search_no_result_header)
                HeaderViewHolder(view)
            }
            EMPTY_HEADER -> {
                val view = View(mContext)
                // Spacer as tall as the height AppUtils reports for the normal header.
                val headerHeight = AppUtils.getNormalHeaderHeight(CommApplication.sAppContext, true)
                view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, headerHeight)
                view.setBackgroundColor(Color.parseColor("#f8f8f8"))
                ViewHolder(view)
            }
            EMPTY_FOOTER -> {
                val view = View(mContext)
                // Bottom spacer of 64dp converted to pixels.
                val height = DisplayUtils.dpToPixel(64f)
                view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height)
                view.setBackgroundColor(Color.parseColor("#f8f8f8"))
                ViewHolder(view)
            }
            else -> {
                // Every type not matched above, which is VIEW_TYPE_ITEM, gets a two-cell product
                // row.
                val view = LayoutInflater.from(mContext).inflate(R.layout.shopping_item_best_seller_two, parent, false)
                BestSellerItemViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == VIEW_TYPE_HISTORY) {
            if (mContext is ImageSearchResultActivity) {
                if (!TextUtils.isEmpty(imageUrl)) {
                    (holder as ImageHistoryViewHolder).bindData(keyword,imageUrl)
                }
            } else {
                (holder as HistoryViewHolder).bindData(keyword)
            }
        } else if (holder.itemViewType == VIEW_TYPE_ITEM) {
            // Rows start at position 3 and hold two items each, so position 5 maps to indexes 4
            // and 5; with a five-item list only the left cell is bound there and the right cell is
            // not bound.
            val leftPosition = (position - 3) * 2
            val rightPosition = leftPosition+1
            if (mBestSellerList != null && mBestSellerList!!.size > leftPosition) {
                (holder as BestSellerItemViewHolder).bindLeftData(mBestSellerList!![leftPosition])
            }

            if (mBestSellerList != null && mBestSellerList!!.size > rightPosition) {
                (holder as BestSellerItemViewHolder).bindRightData(mBestSellerList!![rightPosition])
            }
        }
    }

    /**
     * Positions 0 to 2 are checked before the last position, so with no list (count 4) position 3
     * is the footer and there is no product row.
     */
    override fun getItemViewType(position: Int): Int {
        return when(position) {
            0 -> EMPTY_HEADER
            1 -> VIEW_TYPE_HISTORY
            2 -> VIEW_TYPE_HEADER
            itemCount -1 -> EMPTY_FOOTER
            else -> VIEW_TYPE_ITEM
        }
    }

    override fun getItemCount(): Int {
        if (showErrorView) {
            return 0
        }
        // Four fixed rows plus one row per pair of items, rounded up: 5 items give 4 + 3 = 7
        // positions, and a null list gives 4.
        var itemsCount = 4
        mBestSellerList?.let {
            itemsCount += if (it.size % 2 == 0) {
                it.size / 2
            } else it.size / 2 + 1
        }
        return itemsCount
    }

    /**
     * Hides every row, including the spacers and the header, by making getItemCount return 0.
     */
    fun clearRecyclerView() {
        showErrorView = true
        notifyDataSetChanged()
    }


    private fun getInflatedView(res: Int): View {
        return LayoutInflater.from(mContext).inflate(res, null)
    }

    private inner class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val backButton: ImageButton = itemView.findViewById(R.id.back_btn)
        private val resultText: TextView = itemView.findViewById(R.id.history)

        /**
         * The back button finishes the hosting screen, so mContext must be an Activity when it is
         * tapped.
         */
        init {
            backButton.setOnClickListener {
                (mContext as Activity).finish()
            }
        }

        /**
         * A non-empty keyword is shown in quotes, followed by the total-result string; otherwise
         * the category no-result message is used.
         */
        fun bindData(keyword: String?) {
            if (!TextUtils.isEmpty(keyword)) {
                val text = StringBuilder()
                        .append("\"").append(keyword).append("\"").append(" ")
                        .append(itemView.resources.getString(R.string.search_result_total))
                resultText.text = text
            } else {
                resultText.text = itemView.resources.getString(R.string.no_result_category_search)
            }
        }
    }


    private inner class BestSellerItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val itemLeft: GalleryItemView = itemView.findViewById(R.id.item_left)
        private val itemRight: GalleryItemView = itemView.findViewById(R.id.item_right)

        fun bindLeftData(item: SytadorSearchAPIResult) {
            bindData(itemLeft, item)
        }

        fun bindRightData(item: SytadorSearchAPIResult) {
            bindData(itemRight, item)
        }

        fun bindData(view: GalleryItemView, item: SytadorSearchAPIResult) {
            view.initCell(item)
            // The rank badge is the item's index in the list plus one; indexOf compares by
            // equality, so equal entries all show the rank of the first one.
            view.getmNumber().visibility = View.VISIBLE

            mBestSellerList?.let {
                view.getmNumber().text = (it.indexOf(item) + 1).toString()
            }

            // Tapping opens the product page URL built from the configured website URL and the
            // item's gdNo.
            view.setOnClickListener {
                val goodsUrl = String.format("%s/gmkt.inc/Mobile/Goods/Goods.aspx?goodscode=%s",
                        AppInitializer.sApplicationInfo.webSiteUrl, item.gdNo)
                AppUtils.startActivityWithUrl(mContext, goodsUrl)
            }
        }
    }

    private inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val listTitle: TextView = itemView.findViewById(R.id.no_result_list_title)
        private val msgText: TextView = itemView.findViewById(R.id.no_result_msg_text)


        /**
         * Text is set once, when the holder is created, because it depends only on the title
         * resources and the keyword passed to the constructor.
         */
        init {
            var listTitleText = getResources().getString(R.string.shopping_best)
            listTitleText = String.format(listTitleText, getResources().getString(R.string.app_name))
            listTitle.text = listTitleText

            if (!TextUtils.isEmpty(keyword)) {
                var message = itemView.context.resources.getString(R.string.total_no_result)
                message = String.format(message, keyword)

                val sb = SpannableString(message)
                // The bold span starts where the keyword appears in the formatted message and
                // covers keyword.length characters; if the keyword is not found (-1) or sits at
                // index 0, the start becomes 1.
                val start = Math.max(1, message.indexOf(keyword))
                sb.setSpan(StyleSpan(Typeface.BOLD), start, start + keyword.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                msgText.text = sb
            } else {
                msgText.text = getResources().getString(R.string.no_result_category_search)
            }
        }

        private fun getResources(): Resources {
            return itemView.resources
        }
    }

    /**
     * Resets the cleared state and replaces the list reference, then notifies changes from
     * position 2 for the new item count.
     */
    fun setData(data : ArrayList<SytadorSearchAPIResult>?) {
        showErrorView = false

        mBestSellerList = data
        notifyItemRangeChanged(2, itemCount)
    }

    companion object {
        private const val VIEW_TYPE_HISTORY = 0
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_ITEM = 2
        private const val EMPTY_HEADER = 3
        private const val EMPTY_FOOTER = 4
    }


}
