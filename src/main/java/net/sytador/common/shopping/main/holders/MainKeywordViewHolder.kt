/*
 * Shows two capped keyword lists in one home row, a trend list of hot keywords and a shop list of
 * linked results, each revealed five rows at a time. bind hands each list to its adapter. The
 * adapter's setData and more grow a visibleCount that getItemCount reports, so rows past that
 * count are never bound. The more button calls more on both adapters, hides itself once neither
 * has rows left, then calls the abstract loadMore for the subclass. Trend rows open the search
 * screen for their keyword, and shop rows open their link in the shopping web screen.
 */
package net.sytador.common.shopping.main.holders

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import net.sytador.common.R
import net.sytador.common.jsonentity.AppDefaultResult
import net.sytador.common.jsonentity.HotKeyword
import net.sytador.common.newweb.ShoppingWebActivity
import net.sytador.common.shopping.search.activity.SearchTotalActivity
import net.sytador.common.utils.MamegoKeywordDataHelper
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.database.PreferenceManager

/**
 * The subclass supplies loadMore. context is kept here because the trend rows load their event
 * image with it through the inner holder.
 */
abstract class MainKeywordViewHolder(val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun loadMore()

    private val trendListView: RecyclerView = itemView.findViewById(R.id.main_keyword_hot_list)
    private val shopListView: RecyclerView = itemView.findViewById(R.id.main_keyword_popular_list)
    private val moreButton: AppCompatTextView = itemView.findViewById(R.id.main_keyword_more)

    /**
     * Both adapters are created once per holder, so their visibleCount carries over between later
     * bind calls.
     */
    private val trendAdapter = TrendAdapter()
    private val shopAdapter = ShopAdapter()


    init {
        trendListView.adapter = trendAdapter
        shopListView.adapter = shopAdapter

        // The button hides only when both calls report false, so a shorter list stops at its size
        // while the longer one keeps growing. loadMore runs on every click, the last one included.
        moreButton.setOnClickListener {
            // both lists grow on every click
            val trendMore = trendAdapter.more()
            val shopMore = shopAdapter.more()
            if (!trendMore && !shopMore) {
                moreButton.visibility = View.GONE
            }
            loadMore()
        }
    }

    /**
     * Passing lists equal to the stored ones changes nothing, since each setData compares the
     * lists by equality.
     */
    fun bind(trendList: List<HotKeyword>, shopList: List<AppDefaultResult>) {
        trendAdapter.setData(trendList)
        shopAdapter.setData(shopList)
    }

    /**
     * Declared inner because it builds KeywordItemViewHolder, which needs the outer context.
     */
    inner class TrendAdapter() : RecyclerView.Adapter<KeywordItemViewHolder>() {

        private var trendList: List<HotKeyword> = emptyList()
        /**
         * Number of rows revealed so far. It starts at 0, and after each more() call it is at most
         * trendList.size.
         */
        private var visibleCount: Int = 0

        /**
         * A changed list keeps the old visibleCount and reveals five more on top of it; a list
         * shorter than the rows shown cuts visibleCount to its size. The full refresh then rebinds
         * the rows already shown and drops the ones cut off.
         */
        fun setData(list: List<HotKeyword>) {
            if (trendList != list) {
                trendList = list
                more()
                notifyDataSetChanged()
            }
        }

        /**
         * Adds five rows, clamps to the list size, and tells the RecyclerView only about the newly
         * exposed range. With 12 items the count goes 0→5 (true), then 5→10 (true), then 15 is
         * clamped to 12, inserting 2 rows and returning false. A list of exactly 5 returns false
         * on the first call, because the test is strict.
         */
        fun more(): Boolean {
            val startCount = itemCount
            visibleCount += 5
            val canLoadMore = if (visibleCount < trendList.size) {
                true
            } else {
                visibleCount = trendList.size
                false
            }
            notifyItemRangeInserted(startCount, visibleCount - startCount)
            return canLoadMore
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeywordItemViewHolder {
            val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.view_main_keyword_item, parent, false)
            return KeywordItemViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: KeywordItemViewHolder, position: Int) {
            holder.bind(trendList[position])
        }

        /**
         * Reporting visibleCount instead of the list size is what keeps rows beyond the revealed
         * count out of view.
         */
        override fun getItemCount(): Int {
            return visibleCount
        }

    }

    inner class KeywordItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val number: AppCompatTextView = itemView.findViewById(R.id.main_keyword_item_number)
        private val title: AppCompatTextView = itemView.findViewById(R.id.main_keyword_item_title)
        internal val mamego: AppCompatImageView = itemView.findViewById(R.id.main_keyword_item_mamego)

        /**
         * Stays empty until bind. The click handler ignores an empty keyword, so a row with
         * neither keyword field does nothing when tapped.
         */
        private var keyword: String = ""

        init {
            // Before the search screen opens with the "keyword" extra, the keyword is also saved
            // in preferences as the search keyword.
            itemView.setOnClickListener {
                if (keyword.isNotEmpty()) {
                    PreferenceManager.getInstance(itemView.context).searchKeyword = keyword
                    val intent = Intent(itemView.context, SearchTotalActivity::class.java)
                    intent.putExtra("keyword", keyword)
                    itemView.context.startActivity(intent)
                }
            }
        }

        fun bind(item: HotKeyword) {

            // The search uses originalKeyword when present and falls back to keyword. The title
            // below shows the trimmed keyword, so the shown text and the searched text can differ.
            this.keyword = item.originalKeyword ?: item.keyword ?: ""
            // Rank comes from the adapter position, so the first row shows 1.
            number.text = "${absoluteAdapterPosition + 1}"
            title.text = item.keyword?.trim()

            // The event image is looked up by the search keyword. Without a URL the image view is
            // hidden, so a recycled row drops an earlier image.
            val url = MamegoKeywordDataHelper.getInstance().getEventKeywordImageUrl(keyword)
            if (!url.isNullOrEmpty()) {
                Qoo10GlideImageLoader.loadDrawableImage(context, url, object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        mamego.visibility = View.GONE
                        // Returning false in both callbacks leaves Glide's own target handling in
                        // place.
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        if (resource != null) {
                            mamego.setImageDrawable(resource)
                            mamego.visibility = View.VISIBLE
                        } else {
                            mamego.visibility = View.GONE
                        }
                        return false
                    }
                })
            } else {
                mamego.visibility = View.GONE
            }

        }

    }

    /**
     * Uses the same five-at-a-time paging as TrendAdapter. It is nested rather than inner because
     * its rows need no outer state.
     */
    class ShopAdapter : RecyclerView.Adapter<ShopItemViewHolder>() {

        private var shopList: List<AppDefaultResult> = emptyList()
        private var visibleCount: Int = 0

        /**
         * As in TrendAdapter, only a changed list reveals more rows and triggers the full refresh.
         */
        fun setData(list: List<AppDefaultResult>) {
            if (shopList != list) {
                shopList = list
                more()
                notifyDataSetChanged()
            }
        }

        fun more(): Boolean {
            val startCount = itemCount
            visibleCount += 5
            val canLoadMore = if (visibleCount < shopList.size) {
                true
            } else {
                visibleCount = shopList.size
                false
            }
            notifyItemRangeInserted(startCount, visibleCount - startCount)
            return canLoadMore
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopItemViewHolder {
            val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.view_main_keyword_item, parent, false)
            return ShopItemViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: ShopItemViewHolder, position: Int) {
            holder.bind(shopList[position])
        }

        override fun getItemCount(): Int {
            return visibleCount
        }

    }

    class ShopItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val number: AppCompatTextView = itemView.findViewById(R.id.main_keyword_item_number)
        private val title: AppCompatTextView = itemView.findViewById(R.id.main_keyword_item_title)
        private val mamego: AppCompatImageView = itemView.findViewById(R.id.main_keyword_item_mamego)

        /**
         * Empty when connectUrl is null, and taps are then ignored.
         */
        private var link: String = ""

        init {
            itemView.setOnClickListener {
                if (link.isNotEmpty()) {
                    val intent = Intent(itemView.context, ShoppingWebActivity::class.java)
                    intent.putExtra("url", link)
                    itemView.context.startActivity(intent)
                }
            }
        }

        fun bind(item: AppDefaultResult) {
            link = item.connectUrl ?: ""

            number.text = "${absoluteAdapterPosition + 1}"
            title.text = item.title?.trim()

            // Shop rows use the item's own image URL rather than a keyword lookup, and the view is
            // hidden when the URL is missing.
            if (item.imageUrl.isNullOrEmpty()) {
                mamego.visibility = View.GONE
            } else {
                mamego.visibility = View.VISIBLE
                Qoo10GlideImageLoader.displayImage(itemView.context, item.imageUrl, mamego)
            }

        }

    }

}
