/*
 * Builds a home-screen RecyclerView from a ShoppingHomeDataList by flattening it into an ordered
 * row list held by the inner AdapterMap. setData, or an observer update, stores the data and then
 * calls refreshIndex to rebuild that list. getItemCount, getItemViewType and onBindViewHolder all
 * read the rebuilt list, so every data change must be followed by a rebuild and then a notify
 * call, in that order. The fold buttons change flags in the map, rebuild it and report the
 * inserted or removed rows. World trending rows arrive in pages: a bind near the end sends a
 * request, and update appends the results.
 */
package net.sytador.common.shopping.main

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Observable
import java.util.Observer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.databinding.LayoutSpecialShopBinding
import net.sytador.common.databinding.LayoutSpecialShopsBinding
import net.sytador.common.databinding.ViewMainDealBinding
import net.sytador.common.databinding.ViewMainLivecastPagerBinding
import net.sytador.common.databinding.ViewMainTodaysPickBinding
import net.sytador.common.databinding.ViewMainWisfarmBinding
import net.sytador.common.jsonentity.AppMainApiResultItem
import net.sytador.common.jsonentity.BannerInfo
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.jsonentity.SytadorSearchAPIResultList
import net.sytador.common.jsonentity.ShoppingHomeDataList
import net.sytador.common.jsonentity.ShoppingNewsData
import net.sytador.common.shopping.categorymap.CategoryActivity
import net.sytador.common.shopping.main.holders.AdLiveBannerViewHolder
import net.sytador.common.shopping.main.holders.BannerFooterViewHolder
import net.sytador.common.shopping.main.holders.BannerHeaderViewHolder
import net.sytador.common.shopping.main.holders.BannerViewHolder
import net.sytador.common.shopping.main.holders.BrandBigImageViewHolder
import net.sytador.common.shopping.main.holders.BrandSmallImageViewHolder
import net.sytador.common.shopping.main.holders.BrandSquareImageViewHolder
import net.sytador.common.shopping.main.holders.DailyDealItemViewHolder
import net.sytador.common.shopping.main.holders.DealViewHolder
import net.sytador.common.shopping.main.holders.EmptyViewHolder
import net.sytador.common.shopping.main.holders.FooterViewHolder
import net.sytador.common.shopping.main.holders.HeaderViewHolder
import net.sytador.common.shopping.main.holders.HomeShopCluesItemViewHolder
import net.sytador.common.shopping.main.holders.LiveCastViewHolder
import net.sytador.common.shopping.main.holders.MainBestSellerViewHolder
import net.sytador.common.shopping.main.holders.MainDealType
import net.sytador.common.shopping.main.holders.MainKeywordViewHolder
import net.sytador.common.shopping.main.holders.MainLiveCastViewHolder
import net.sytador.common.shopping.main.holders.MainTodayPickViewHolder
import net.sytador.common.shopping.main.holders.MainTodaysBrandListViewHolder
import net.sytador.common.shopping.main.holders.MainWisfarmViewHolder
import net.sytador.common.shopping.main.holders.MainWorldTrendingTitleViewHolder
import net.sytador.common.shopping.main.holders.PushSmallImageViewHolder
import net.sytador.common.shopping.main.holders.ShopcluesItemSubTitleViewHolder
import net.sytador.common.shopping.main.holders.ShoppingNewsFooterViewHolder
import net.sytador.common.shopping.main.holders.ShoppingNewsHeaderViewHolder
import net.sytador.common.shopping.main.holders.ShoppingNewsViewHolder
import net.sytador.common.shopping.main.holders.ShoppingTweetsItemViewHolder
import net.sytador.common.shopping.main.holders.ShoppingTweetsMoreViewHolder
import net.sytador.common.shopping.main.holders.ShoppingTweetsViewHolder
import net.sytador.common.shopping.main.holders.SimpleViewHolder
import net.sytador.common.shopping.main.holders.SpecialShopViewHolder
import net.sytador.common.shopping.main.holders.SpecialShopsViewHolder
import net.sytador.common.shopping.main.holders.TimeSaleItemViewHolder
import net.sytador.common.shopping.main.holders.TitleType
import net.sytador.common.shopping.main.holders.TitleViewHolder
import net.sytador.common.shopping.main.holders.TopMenuHolder
import net.sytador.common.shopping.main.holders.TweetBigImageViewHolder
import net.sytador.common.shopping.main.holders.TweetSmallImageViewHolder
import net.sytador.common.shopping.main.holders.TweetSquareImageViewHolder
import net.sytador.common.shopping.main.holders.WorldTrendingItemsViewHolder
import net.sytador.common.shopping.search.RecyclerItems
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.QMathUtils
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.managers.PreferenceLoginManager

/**
 * Abstract so that a subclass supplies the scrolling, playback and banner-sheet actions declared
 * below. It observes WorldTrendingDataHelper so that paged trending results can be appended.
 */
abstract class HomeRecyclerAdapter(private val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Observer {
    /**
     * Source of every section. It stays null until setData runs. While it is null,
     * onBindViewHolder binds nothing and the map holds only the trailing divider and the footer.
     */
    private var homeDataList: ShoppingHomeDataList? = null

    //banner Header Viewholder
    private var bannerHeaderViewHolder: BannerHeaderViewHolder? = null
    /**
     * Main banner header row from the last rebuild. The fold handlers find the header's position
     * with it, so they do nothing until a rebuild has seen a non-empty banner list.
     */
    private var bannerHeaderRi: RecyclerItems<*>? = null
    /**
     * The first header bind replaces -1 with a random index, and later binds reuse it, so the
     * shown banner does not change while the user scrolls. selectedIndex overwrites it, and
     * resetFlags puts it back to -1.
     */
    private var bannerHeaderIndex = -1 //배너 이미지 구분을 위한 변수.
    private val newsHeaderIndex = -1
    private var tweetData: List<ShoppingNewsData?>? = null
    private var mTimer: CountTimer? = null
    /**
     * Set by resetFlags and used by the next top-menu bind, which resets that row's scroll and
     * clears the flag.
     */
    private var isResetHome = false // 전체 새로고침
    private var mainKeywordViewHolder: MainKeywordViewHolder? = null
    private var shoppingNewsHeaderViewHolder: ShoppingNewsHeaderViewHolder? = null
    private var newsHeaderRi: RecyclerItems<*>? = null
    private var newsFooterRi: RecyclerItems<*>? = null
    /**
     * The NEWS_ITEM bind marks the row at newsLastIndex - 1 as the last one. With the starting
     * value 0 that position is -1, which no bound row has.
     */
    private var newsLastIndex = 0
    private var mainTodayPickViewHolder: MainTodayPickViewHolder? = null
    private var todaysBrandListViewHolder: MainTodaysBrandListViewHolder? = null
    private var todaysSaleDailyViewHolder: DailyDealItemViewHolder? = null
    private var todaysSaleTimeViewHolder: TimeSaleItemViewHolder? = null
    /**
     * Handed to the header row on bind, so a change only shows after notifyHeaderStateChanged or a
     * full refresh.
     */
    private var isErrorHeaderMode = false
    /**
     * Number of two-item trending rows from the last rebuild; for example, 7 results give 4 rows.
     * The keyword row's loadMore uses it to find the trending title.
     */
    private var worldTrendingColumnCount = 0
    /**
     * Bind position from which the next trending page is requested. The rebuild sets it to the row
     * count through the last trending pair minus 5.
     */
    private var mMoreApiRequestIndex = 0
    /**
     * True from the moment a page request is sent until update receives the results, so binds in
     * between send no second request.
     */
    private var mMoreApiRequested = false
    /**
     * Shared helper that supplies mPageNo to isMore, accepts page requests and delivers their
     * results to update.
     */
    private val mDataHelper = WorldTrendingDataHelper.getInstance(mContext)
    private val mAdapterMap = AdapterMap()
    /**
     * Read once from the login preferences. updateGender replaces it for later banner binds, while
     * the best-seller holder keeps the value it was given at creation.
     */
    private var mGender: String = PreferenceLoginManager.getInstance(mContext).lastLoginGenderValue
    private var isBestSellerUpdated = true
    private var bestSellerViewHolder: MainBestSellerViewHolder? = null
    /**
     * Ties the observer registration to the RecyclerView's window attachment, so update receives
     * no page results while the list is detached. java.util.Observable ignores a repeated
     * addObserver of the same observer, so the registrations in init and onAttachedToRecyclerView
     * do not cause double updates.
     */
    private val mAttachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            mDataHelper.addObserver(this@HomeRecyclerAdapter)
        }

        override fun onViewDetachedFromWindow(v: View) {
            mDataHelper.deleteObserver(this@HomeRecyclerAdapter)
        }
    }

    /**
     * Registers at construction, so results that arrive before the adapter is attached still reach
     * update.
     */
    init {
        mDataHelper.addObserver(this)
    }

    /**
     * Registering again covers re-attachment after onDetachedFromRecyclerView has removed the
     * observer.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mDataHelper.addObserver(this)
        recyclerView.addOnAttachStateChangeListener(mAttachListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnAttachStateChangeListener(mAttachListener)
        mDataHelper.deleteObserver(this)
    }

    /**
     * Finds the header row by view type. getPosition returns -1 when the map has no row of that
     * type.
     */
    fun notifyHeaderStateChanged() {
        notifyItemChanged(mAdapterMap.getPosition(VIEW_TYPE_HEADER))
    }

    fun setErrorHeaderMode(errorHeaderMode: Boolean) {
        isErrorHeaderMode = errorHeaderMode
    }

    fun updateGender(gender: String) {
        mGender = gender
    }

    /**
     * Each branch inflates a layout and wraps it in the matching holder. Several anonymous holders
     * capture adapter state so that their buttons can rebuild the map and notify ranges. A view
     * type with no branch gets an EmptyViewHolder on a blank View. The main banner header, news
     * header and best-seller holders are also stored in fields for the rebuild and fold code.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val view = getInflatedView(R.layout.recycler_view_header)
                HeaderViewHolder(view)
            }
            VIEW_TYPE_FOOTER_MARGIN -> {
                val view = getInflatedView(R.layout.recycler_view_footer)
                FooterViewHolder(view, 33)
            }
            VIEW_TYPE_KEY_CORNER -> {
                val view = getInflatedView(R.layout.view_main_top_menu, parent)
                TopMenuHolder(view)
            }
            VIEW_TYPE_BEST_SELLER -> {
                val view = getInflatedView(R.layout.view_main_best_seller, parent)
                // Kept in a field; the gender passed here is the one current when the holder is
                // created.
                bestSellerViewHolder = MainBestSellerViewHolder(view, mGender)
                bestSellerViewHolder!!
            }
            VIEW_TYPE_DEAL -> {
                // The four deal row types share ViewMainDealBinding. They differ only in the
                // MainDealType passed here and the list bound in onBindViewHolder.
                val binding = ViewMainDealBinding.inflate(LayoutInflater.from(mContext), parent, false)
                DealViewHolder(binding, MainDealType.TODAYSALE)
            }
            VIEW_TYPE_AD_LIVE_BANNER -> {
                val view = getInflatedView(R.layout.view_main_ad_live_banner, parent)
                // Play requests from this holder are passed to onPlay with a position, so the
                // subclass decides how playback happens.
                object : AdLiveBannerViewHolder(view) {
                    override fun playAt(position: Int) {
                        onPlay(position)
                    }
                }
            }
            // Its bind branch is empty. A click on it starts CategoryActivity from mContext.
            VIEW_TYPE_CATEGORY -> {
                val categoryView = getInflatedView(R.layout.view_home_category, parent)
                object : SimpleViewHolder(categoryView) {
                    override fun onClicked() {
                        val intent = Intent(mContext, CategoryActivity::class.java)
                        mContext.startActivity(intent)
                    }
                }
            }
            VIEW_TYPE_ALL_KEYWORD -> {
                val keywordView = getInflatedView(R.layout.view_main_keyword, parent)
                object : MainKeywordViewHolder(mContext, keywordView) {
                    // When trending rows exist, the rows after the keyword row are a divider, the
                    // title, N trending rows, a white divider, a divider and the footer. So
                    // itemCount - N - 4 is the trending title. For example, with the keyword row
                    // at 20 and N = 4, itemCount is 30 and the target is 22, the title. Without
                    // trending rows it scrolls to the last row.
                    override fun loadMore() {
                        if (!homeDataList!!.worldTrendingList.isEmpty()) {
                            keywordScrollToPosition(itemCount - worldTrendingColumnCount - 4)
                        } else {
                            keywordScrollToPosition(itemCount - 1)
                        }
                    }
                }
            }
            VIEW_TYPE_PUSH_BIG_IMAGE -> {
                val bigView = getInflatedView(R.layout.view_main_big_tweet_item, parent)
                TweetBigImageViewHolder(bigView, TweetType.PUSH)
            }
            VIEW_TYPE_PUSH_SMALL_IMAGE -> {
                val smallView = getInflatedView(R.layout.view_main_small_push_item, parent)
                PushSmallImageViewHolder(smallView, TweetType.PUSH)
            }
            VIEW_TYPE_TWEET_BIG_IMAGE -> {
                val bigView = getInflatedView(R.layout.view_main_big_tweet_item, parent)
                TweetBigImageViewHolder(bigView, TweetType.TWEET)
            }
            VIEW_TYPE_TWEET_SMALL_IMAGE -> {
                val smallView = getInflatedView(R.layout.view_main_small_tweet_item, parent)
                TweetSmallImageViewHolder(smallView, TweetType.TWEET)
            }
            VIEW_TYPE_BRAND_BIG_IMAGE -> {
                val bigView = getInflatedView(R.layout.view_main_big_tweet_item, parent)
                BrandBigImageViewHolder(bigView, TweetType.BRAND)
            }
            VIEW_TYPE_BRAND_SMALL_IMAGE -> {
                val smallView = getInflatedView(R.layout.view_main_small_brand_item, parent)
                BrandSmallImageViewHolder(smallView, TweetType.BRAND)
            }
            VIEW_TYPE_BRAND_SQUARE_IMAGE -> {
                val squareView = getInflatedView(R.layout.view_main_brand_square_item)
                BrandSquareImageViewHolder(squareView, TweetType.BRAND)
            }
            VIEW_TYPE_TWEET_SQUARE_IMAGE -> {
                val squareView = getInflatedView(R.layout.view_main_small_shop_item, parent)
                TweetSquareImageViewHolder(squareView, TweetType.TWEET)
            }
            VIEW_TYPE_SHOP_BIG_IMAGE -> {
                val shopView = getInflatedView(R.layout.view_main_big_tweet_item, parent)
                TweetBigImageViewHolder(shopView, TweetType.SHOP)
            }
            VIEW_TYPE_SHOP_SMALL_IMAGE -> {
                val shopSmallView = getInflatedView(R.layout.view_main_small_tweet_item, parent)
                TweetSmallImageViewHolder(shopSmallView, TweetType.SHOP)
            }
            VIEW_TYPE_SHOP_SQUARE_IMAGE -> {
                val shopSquareView = getInflatedView(R.layout.view_main_small_shop_item, parent)
                TweetSquareImageViewHolder(shopSquareView, TweetType.SHOP)
            }
            VIEW_TYPE_TWEET_TITLE -> {
                val titleView = getInflatedView(R.layout.view_main_title, parent)
                TitleViewHolder(titleView, TitleType.TWEET)
            }
            VIEW_TYPE_DIVIDER_WHITE -> {
                val view = getInflatedView(R.layout.view_main_divider_bottom_white, parent)
                object : RecyclerView.ViewHolder(view) {}
            }
            VIEW_TYPE_TODAYS_PICK -> {
                val binding = ViewMainTodaysPickBinding.inflate(LayoutInflater.from(mContext), parent, false)
                MainTodayPickViewHolder(binding)
            }
            VIEW_TYPE_WISFARM -> {
                val wisFarmBinding = ViewMainWisfarmBinding.inflate(LayoutInflater.from(mContext), parent, false)
                MainWisfarmViewHolder(wisFarmBinding)
            }
            VIEW_TYPE_LIVECAST -> {
                val livecastBinding = ViewMainLivecastPagerBinding.inflate(LayoutInflater.from(mContext), parent, false)
                MainLiveCastViewHolder(livecastBinding)
            }
            VIEW_TYPE_LIVE_CAST -> {
                val liveCastView = getInflatedView(R.layout.view_main_live_cast, parent)
                LiveCastViewHolder(liveCastView)
            }
            VIEW_TYPE_BANNER_HEADER -> {
                val bannerView = getInflatedView(R.layout.main_banner_header, parent)
                bannerHeaderViewHolder = object : BannerHeaderViewHolder(bannerView, true) {
                    // Collapse sets the flag, reads the header position, rebuilds, and reports a
                    // removal the size of the banner list just after the header. The position is
                    // read before refreshIndex because the rebuild stores a new bannerHeaderRi. An
                    // expanded map holds every banner except the one currently shown, plus one
                    // footer; for example, 5 banners give 4 items and a footer, which is 5 rows.
                    // Expand scrolls to the header, rebuilds with the flag set and reports the
                    // same count as inserted.
                    override fun bannerOpenClose() {
                        if (mAdapterMap.isMainBannerExpanded) {
                            if (bannerHeaderRi != null) {
                                mAdapterMap.isMainBannerExpanded = false
                                val itemPosition = mAdapterMap.getPosition(bannerHeaderRi) + 1
                                mAdapterMap.refreshIndex()
                                notifyItemRangeRemoved(itemPosition, homeDataList!!.qSpecialBannerList.size)
                            }
                        } else {
                            if (bannerHeaderRi != null) {
                                mAdapterMap.isMainBannerExpanded = true
                                val position = mAdapterMap.getPosition(bannerHeaderRi)
                                scrollToPosition(position)
                                mAdapterMap.refreshIndex()
                                notifyItemRangeInserted(position + 1, homeDataList!!.qSpecialBannerList.size)
                            }
                        }
                    }

                    // Records the banner the user moved to, so later binds show it instead of
                    // picking a new random one.
                    override fun selectedIndex(index: Int) {
                        bannerHeaderIndex = index
                    }

                    override fun bannerBottomSheetOpen() {
                        // Hands the full banner list to the subclass's bannerOpen.
                        bannerOpen(homeDataList!!.qSpecialBannerList)
                    }
                }
                bannerHeaderViewHolder!!
            }
            VIEW_TYPE_BANNER_ITEM -> {
                val bannerItemView = getInflatedView(R.layout.item_main_banner, parent)
                BannerViewHolder(bannerItemView)
            }
            VIEW_TYPE_BANNER_FOOTER -> {
                val bannerFooterView = getInflatedView(R.layout.item_main_banner_footer, parent)
                object : BannerFooterViewHolder(bannerFooterView) {
                    // Folding from the footer updates the header holder's fold state directly,
                    // because the header row is not in the notified range. It then scrolls the
                    // header into place, rebuilds the map and reports the rows after the header as
                    // removed.
                    override fun bannerFold() {
                        if (bannerHeaderRi != null) {
                            mAdapterMap.isMainBannerExpanded = false //배너 접기
                            if (bannerHeaderViewHolder != null) {
                                bannerHeaderViewHolder!!.bindFoldState(mAdapterMap.isMainBannerExpanded)
                            }
                            val itemPosition = mAdapterMap.getPosition(bannerHeaderRi)
                            scrollToPositionWithOffset(itemPosition)
                            mAdapterMap.refreshIndex()
                            notifyItemRangeRemoved(itemPosition + 1, homeDataList!!.bannerDataItems.size)
                        }
                    }
                }
            }
            VIEW_TYPE_DIVIDER_1DP -> {
                val dividerView = getInflatedView(R.layout.recycler_view_footer)
                FooterViewHolder(dividerView, 1, Color.parseColor("#e8e8e8"))
            }
            VIEW_TYPE_DIVIDER -> {
                val dividerFooterView = getInflatedView(R.layout.view_main_divider_bottom_banner, parent)
                object : RecyclerView.ViewHolder(dividerFooterView) {}
            }
            VIEW_TYPE_NEWS_HEADER -> {
                val newsHeaderView = getInflatedView(R.layout.recycler_view_news_header, parent)
                shoppingNewsHeaderViewHolder = object : ShoppingNewsHeaderViewHolder(newsHeaderView) {
                    override fun bannerOpenClose() {
                        // More than 6 news items give a foldLine of 3; otherwise it is the item
                        // count minus 3, so 5 items give 2. foldLine + 1 rows are reported
                        // changed, starting three rows below the header. The footer row is
                        // refreshed after either branch so that its fold button follows
                        // isNewsExpanded.
                        val foldLine = if (homeDataList!!.newsData.size > 6) 3 else homeDataList!!.newsData.size - 3
                        if (mAdapterMap.isNewsExpanded) {
                            if (newsHeaderRi != null) {
                                mAdapterMap.isNewsExpanded = false
                                val itemPosition = mAdapterMap.getPosition(newsHeaderRi) + 3
                                mAdapterMap.refreshIndex()
                                notifyItemRangeChanged(itemPosition, foldLine + 1)
                            }
                        } else {
                            if (newsHeaderRi != null) {
                                mAdapterMap.isNewsExpanded = true
                                val itemPosition = mAdapterMap.getPosition(newsHeaderRi)
                                scrollToPositionWithOffset(itemPosition)
                                mAdapterMap.refreshIndex()
                                notifyItemRangeChanged(itemPosition + 3, foldLine + 1)
                            }
                        }
                        notifyItemChanged(mAdapterMap.getPosition(newsFooterRi))
                    }
                }
                shoppingNewsHeaderViewHolder!!
            }
            VIEW_TYPE_NEWS_ITEM -> {
                val newsItemView = getInflatedView(R.layout.recycler_view_news_item_cardview)
                ShoppingNewsViewHolder(newsItemView)
            }
            VIEW_TYPE_NEWS_FOOTER -> {
                val newsFooterView = getInflatedView(R.layout.recycler_view_news_footer, parent)
                object : ShoppingNewsFooterViewHolder(newsFooterView) {
                    // Same as the header's collapse path, but started from the footer. The header
                    // holder's fold state is set directly before the scroll, the rebuild and the
                    // changed-range report.
                    override fun bannerFold() {
                        if (newsHeaderRi != null) {
                            mAdapterMap.isNewsExpanded = false //배너 접기
                            if (shoppingNewsHeaderViewHolder != null) {
                                shoppingNewsHeaderViewHolder!!.bindFoldState(mAdapterMap.isNewsExpanded)
                            }
                            val itemPosition = mAdapterMap.getPosition(newsHeaderRi)
                            scrollToPositionWithOffset(itemPosition)
                            val supplyItemCount = if (homeDataList!!.newsData.size > 6) 3 else homeDataList!!.newsData.size - 3
                            mAdapterMap.refreshIndex()
                            notifyItemRangeChanged(itemPosition + 3, supplyItemCount + 1)
                        }
                    }
                }
            }
            VIEW_TYPE_TIME_SALE -> {
                val binding = ViewMainDealBinding.inflate(LayoutInflater.from(mContext), parent, false)
                DealViewHolder(binding, MainDealType.TIMESALE)
            }
            VIEW_TYPE_DAILY_DEAL -> {
                val binding = ViewMainDealBinding.inflate(LayoutInflater.from(mContext), parent, false)
                DealViewHolder(binding, MainDealType.DAILYDEAL)
            }
            VIEW_TYPE_GROUP_BY -> {
                val binding = ViewMainDealBinding.inflate(LayoutInflater.from(mContext), parent, false)
                DealViewHolder(binding, MainDealType.GROUPBY)
            }
            VIEW_TYPE_SPECIAL_SHOP -> {
                val specialBinding = LayoutSpecialShopBinding.inflate(LayoutInflater.from(mContext), parent, false)
                SpecialShopViewHolder(specialBinding)
            }
            VIEW_TYPE_SPECIAL_SHOPS -> {
                val specialShopsBinding = LayoutSpecialShopsBinding.inflate(LayoutInflater.from(mContext), parent, false)
                SpecialShopsViewHolder(specialShopsBinding)
            }
            VIEW_TYPE_CLUES_MARKET_SUB_TITLE -> {
                val subTitleView = getInflatedView(R.layout.shopclues_item_sub_title)
                ShopcluesItemSubTitleViewHolder(subTitleView)
            }
            VIEW_TYPE_CLUES_MARKET_TITLE -> {
                val titleView = getInflatedView(R.layout.view_main_title, parent)
                TitleViewHolder(titleView, TitleType.SHOP_CLUES)
            }
            VIEW_TYPE_CLUES_MARKET_BANNER -> {
                val bannerView = getInflatedView(R.layout.main_banner_header, parent)
                // The ShopClues banner reuses the banner header layout, passes false where the
                // main banner passes true, and has empty callbacks. setShopCluesRatio is applied
                // once, at creation.
                val viewHolder = object : BannerHeaderViewHolder(bannerView, false) {
                    override fun bannerOpenClose() {
                    }

                    override fun selectedIndex(index: Int) {
                    }

                    override fun bannerBottomSheetOpen() {
                    }
                }
                viewHolder.setShopCluesRatio()
                viewHolder
            }
            VIEW_TYPE_CLUES_MARKET_ITEM -> {
                // Inflates through parent.context instead of mContext, keeping the parent's layout
                // parameters.
                val shopCluesView = LayoutInflater.from(parent.context).inflate(R.layout.view_search_shop_clues_item, parent, false)
                HomeShopCluesItemViewHolder(shopCluesView)
            }
            VIEW_TYPE_WORLD_TRENDING_TITLE -> {
                val worldTitleView = getInflatedView(R.layout.view_main_world_trending_title, parent)
                MainWorldTrendingTitleViewHolder(worldTitleView)
            }
            VIEW_TYPE_WORLD_TRENDING -> {
                val trendingItemsView = getInflatedView(R.layout.view_main_world_trending_items)
                WorldTrendingItemsViewHolder(trendingItemsView)
            }
            VIEW_TYPE_FOOTER -> {
                val footerView = getInflatedView(R.layout.recycler_view_footer)
                FooterViewHolder(footerView)
            }
            VIEW_TYPE_TWEETS -> {
                val tweetsView = getInflatedView(R.layout.recycler_view_tweets)
                ShoppingTweetsViewHolder(tweetsView)
            }
            VIEW_TYPE_TWEETS_ITEM -> {
                val tweetsItemView = getInflatedView(R.layout.recycler_view_tweets_item)
                ShoppingTweetsItemViewHolder(tweetsItemView)
            }
            VIEW_TYPE_TWEETS_MORE -> {
                val tweetsMoreView = getInflatedView(R.layout.recycler_view_tweets_more)
                object : ShoppingTweetsMoreViewHolder(tweetsMoreView) {
                    override fun loadMore() {
                        mAdapterMap.loadMoreTweets()
                    }
                }
            }
            else -> EmptyViewHolder(View(mContext))
        }
    }

    /**
     * Whole-section rows bind lists read straight from homeDataList. Rows that carry their own
     * item read it from mAdapterMap[position]. The early return also skips the paging check while
     * there is no data.
     */
    override fun onBindViewHolder(itemViewHolder: RecyclerView.ViewHolder, position: Int) {
        if (homeDataList == null) return

        when (itemViewHolder.itemViewType) {
            VIEW_TYPE_HEADER -> {
                val headerViewHolder = itemViewHolder as HeaderViewHolder
                headerViewHolder.bindData(isErrorHeaderMode)
            }
            VIEW_TYPE_KEY_CORNER -> {
                val holder = itemViewHolder as TopMenuHolder
                // The callback passed along with the context rebinds this same holder with
                // whatever items it receives, in addition to the list bound now.
                holder.bindData(homeDataList!!.getFilteredTopMenuList(mContext) { bannerItems -> holder.bindData(bannerItems) })
                if (isResetHome) {
                    holder.scrollReset()
                    isResetHome = false
                }
            }
            VIEW_TYPE_CATEGORY -> {}
            VIEW_TYPE_ALL_KEYWORD -> {
                val mainKeywordViewHolder = itemViewHolder as MainKeywordViewHolder
                mainKeywordViewHolder.bind(homeDataList!!.hotKeywordList, homeDataList!!.popularShopList)
            }
            VIEW_TYPE_WISFARM -> {
                val wisfarmViewHolder = itemViewHolder as MainWisfarmViewHolder
                wisfarmViewHolder.bind(homeDataList!!.wisFarmProjectList)
            }
            VIEW_TYPE_LIVECAST -> {
                val livecastViewHolder = itemViewHolder as MainLiveCastViewHolder
                livecastViewHolder.bind(homeDataList!!.mainLiveCastList)
            }
            VIEW_TYPE_LIVE_CAST -> {
                val liveCastViewHolder = itemViewHolder as LiveCastViewHolder
                liveCastViewHolder.bind(homeDataList!!.liveCastList)
            }
            VIEW_TYPE_BANNER_HEADER -> {
                val bannerHeaderViewHolder = itemViewHolder as BannerHeaderViewHolder
                // Fold state comes from the map flag rather than the holder, so a recycled holder
                // shows the current state.
                bannerHeaderViewHolder.bindFoldState(mAdapterMap.isMainBannerExpanded)
                bannerHeaderViewHolder.bindData(homeDataList!!.qSpecialBannerList, mGender)

                //최초 배너 인덱스 설정
                if (bannerHeaderIndex == -1) { //-1 일때만 최초로 들어옴.
                    bannerHeaderIndex = bannerHeaderViewHolder.randomizeIndex()
                }
                //배너 랜덤 이미지 표시
                bannerHeaderViewHolder.bindIndex(bannerHeaderIndex)
            }
            VIEW_TYPE_BANNER_ITEM -> {
                val bannerViewHolder = itemViewHolder as BannerViewHolder
                // Banner rows carry their BannerInfo. The index stored on the holder is that
                // banner's place in the full list, not its row position; for example, the third
                // banner gets 2 on whatever row it lands.
                val data = mAdapterMap[position]!!.item as BannerInfo
                bannerViewHolder.bindData(data, mGender)
                bannerViewHolder.bannerIndex = homeDataList!!.qSpecialBannerList.indexOf(data)
            }
            VIEW_TYPE_NEWS_HEADER -> {
                val newsHeaderViewHolder = itemViewHolder as ShoppingNewsHeaderViewHolder
                // Unchecked cast of the row's item to a nullable list of news entries.
                val titleList = mAdapterMap[position]!!.item as List<ShoppingNewsData?>?
                newsHeaderViewHolder.bindFoldState(mAdapterMap.isNewsExpanded)
                newsHeaderViewHolder.bindData(titleList)
            }
            VIEW_TYPE_NEWS_FOOTER -> {
                val shoppingNewsFooterViewHolder = itemViewHolder as ShoppingNewsFooterViewHolder
                // The footer's fold button follows the map's news flag on every bind.
                shoppingNewsFooterViewHolder.showFoldButton(mAdapterMap.isNewsExpanded)
            }
            VIEW_TYPE_NEWS_ITEM -> {
                val newsViewHolder = itemViewHolder as ShoppingNewsViewHolder
                val newsData = mAdapterMap[position]!!.item as ShoppingNewsData
                // The flag is true only for the row directly before newsLastIndex. Setting
                // newsLastIndex to -1 turns the mark off.
                newsViewHolder.bindData(newsData, newsLastIndex != -1 && position == newsLastIndex - 1)
            }
            VIEW_TYPE_DEAL -> {
                val dealViewHolder = itemViewHolder as DealViewHolder
                dealViewHolder.bind(homeDataList!!.dealItemList)
            }
            VIEW_TYPE_TIME_SALE -> {
                val dealViewHolder = itemViewHolder as DealViewHolder
                dealViewHolder.bind(homeDataList!!.mainTimeSaleList)
                // Time-sale rows also receive the start and end times, and they start the holder's
                // timer on every bind.
                dealViewHolder.bindTimeData(homeDataList!!.timeSaleStartDt, homeDataList!!.timeSaleEndDt)
                dealViewHolder.startTimer()
            }
            VIEW_TYPE_DAILY_DEAL -> {
                val dealDailyViewHolder = itemViewHolder as DealViewHolder
                dealDailyViewHolder.bind(homeDataList!!.mainDailyDealList)
            }
            VIEW_TYPE_GROUP_BY -> {
                val dealGroupViewHolder = itemViewHolder as DealViewHolder
                dealGroupViewHolder.bind(homeDataList!!.mainGroupByList)
            }
            VIEW_TYPE_TODAYS_PICK -> {
                val todaysPickViewHolder = itemViewHolder as MainTodayPickViewHolder
                todaysPickViewHolder.bind(homeDataList!!.todaysPickList)
            }
            VIEW_TYPE_BEST_SELLER -> {
                val bestSellerViewHolder = itemViewHolder as MainBestSellerViewHolder
                // In SG, US and QB the holder gets separate female and male lists; elsewhere it
                // gets mainBestSellerList. The map adds this row when bestSellerList has items, or
                // when both gendered lists have items.
                if (ServiceNationType.containsTargetNation(ServiceNationType.SG, ServiceNationType.US, ServiceNationType.QB)) {
                    bestSellerViewHolder.bind(homeDataList!!.mainBestSellerFemaleList, homeDataList!!.mainBestSellerMaleList)
                } else {
                    bestSellerViewHolder.bind(homeDataList!!.mainBestSellerList)
                }
                isBestSellerUpdated = false
            }
            VIEW_TYPE_TWEET_TITLE -> {
            }
            VIEW_TYPE_PUSH_BIG_IMAGE, VIEW_TYPE_TWEET_BIG_IMAGE, VIEW_TYPE_SHOP_BIG_IMAGE -> {
                val bigTweetItemViewHolder = itemViewHolder as TweetBigImageViewHolder
                val bigTweetItemRecyclerItem = mAdapterMap[position]!!
                // The type check leaves the holder unbound when the row carries anything other
                // than ShoppingNewsData. The same applies to the similar branches below.
                if (bigTweetItemRecyclerItem.item is ShoppingNewsData) bigTweetItemViewHolder.bind(bigTweetItemRecyclerItem.item as ShoppingNewsData)
            }
            VIEW_TYPE_PUSH_SMALL_IMAGE -> {
                val viewHolder = itemViewHolder as PushSmallImageViewHolder
                val item = mAdapterMap[position]!!.item
                if (item is ShoppingNewsData) viewHolder.bind(item)
            }
            VIEW_TYPE_TWEET_SMALL_IMAGE, VIEW_TYPE_SHOP_SMALL_IMAGE -> {
                val viewHolder = itemViewHolder as TweetSmallImageViewHolder
                val item = mAdapterMap[position]!!.item
                if (item is ShoppingNewsData) viewHolder.bind(item)
            }
            VIEW_TYPE_BRAND_BIG_IMAGE -> {
                val viewHolder = itemViewHolder as BrandBigImageViewHolder
                val item = mAdapterMap[position]!!.item
                if (item is ShoppingNewsData) viewHolder.bind(item)
            }
            VIEW_TYPE_BRAND_SMALL_IMAGE -> {
                val viewHolder = itemViewHolder as BrandSmallImageViewHolder
                val item = mAdapterMap[position]!!.item
                if (item is ShoppingNewsData) viewHolder.bind(item)
            }
            VIEW_TYPE_BRAND_SQUARE_IMAGE -> {
                val viewHolder = itemViewHolder as BrandSquareImageViewHolder
                val item = mAdapterMap[position]!!.item
                if (item is ShoppingNewsData) viewHolder.bind(item)
            }
            VIEW_TYPE_TWEET_SQUARE_IMAGE, VIEW_TYPE_SHOP_SQUARE_IMAGE -> {
                val viewHolder = itemViewHolder as TweetSquareImageViewHolder
                val item = mAdapterMap[position]!!.item
                if (item is ShoppingNewsData) viewHolder.bind(item)
            }
            VIEW_TYPE_AD_LIVE_BANNER -> {
                val viewHolder = itemViewHolder as AdLiveBannerViewHolder
                val item = mAdapterMap[position]!!.item
                // The row position is passed along so that the holder's play requests can report
                // it.
                if (item is AppMainApiResultItem) viewHolder.bind(item, position)
            }
            VIEW_TYPE_SPECIAL_SHOP -> {
                val viewHolder = itemViewHolder as SpecialShopViewHolder
                viewHolder.bindData(homeDataList!!.specialShopItemList)
            }
            VIEW_TYPE_SPECIAL_SHOPS -> {
                val viewHolder = itemViewHolder as SpecialShopsViewHolder
                viewHolder.bindData(homeDataList!!.specialShopItemList)
            }
            VIEW_TYPE_CLUES_MARKET_TITLE -> {
                //title 데이터 있을경우에만 타이틀 노출.
                if (!TextUtils.isEmpty(homeDataList!!.cluesMarketMainTitle)) {
                    val titleViewHolder = itemViewHolder as TitleViewHolder
                    titleViewHolder.setCustomTitle(homeDataList!!.cluesMarketMainTitle)
                }
            }
            VIEW_TYPE_CLUES_MARKET_BANNER -> {
                val cluesBannerViewHolder = itemViewHolder as BannerHeaderViewHolder
                // The ShopClues banner is bound with its own list and the current gender.
                cluesBannerViewHolder.bindData(homeDataList!!.cluesBannerList, mGender)
            }
            VIEW_TYPE_CLUES_MARKET_SUB_TITLE -> {
                val titleSubViewHolder = itemViewHolder as ShopcluesItemSubTitleViewHolder
                titleSubViewHolder.setTitle(homeDataList!!.cluesMarketSubTitle)
            }
            VIEW_TYPE_CLUES_MARKET_ITEM -> {
                val cluesItemViewHolder = itemViewHolder as HomeShopCluesItemViewHolder
                val item = mAdapterMap[position]!!.item
                if (item is AppMainApiResultItem) cluesItemViewHolder.bind(item)
            }
            VIEW_TYPE_WORLD_TRENDING_TITLE -> {
            }
            VIEW_TYPE_WORLD_TRENDING -> {
                val trendingItemsViewHolder = itemViewHolder as WorldTrendingItemsViewHolder
                // Each trending row carries two results, in item and item2, paired by
                // refreshIndex.
                val leftItem = mAdapterMap[position]?.item
                val rightItem = mAdapterMap[position]?.item2
                if (leftItem is SytadorSearchAPIResult && rightItem is SytadorSearchAPIResult) {
                    trendingItemsViewHolder.bindLeft(leftItem)
                    trendingItemsViewHolder.bindRight(rightItem)
                } else {
                    // Reached for the last row of an odd-sized list, where item2 is null. It also
                    // covers the case where only the left item is a SytadorSearchAPIResult; the
                    // right half is cleared so a recycled holder does not keep a stale product.
                    trendingItemsViewHolder.bindLeft(leftItem as SytadorSearchAPIResult?)
                    trendingItemsViewHolder.bindRight(null)
                }
            }
            VIEW_TYPE_DIVIDER_WHITE -> {
            }
            VIEW_TYPE_TWEETS -> {
                val tweetsViewHolder = itemViewHolder as ShoppingTweetsViewHolder
                tweetsViewHolder.bindData(homeDataList!!.tweetsData)
            }
            VIEW_TYPE_TWEETS_ITEM -> {
                val tweetsItemViewHolder = itemViewHolder as ShoppingTweetsItemViewHolder
                val tweetsRecyclerItem = mAdapterMap[position]!!
                // The position is handed to the holder together with the news entry.
                if (tweetsRecyclerItem.item is ShoppingNewsData) tweetsItemViewHolder.bindData((tweetsRecyclerItem.item as ShoppingNewsData?)!!, position)
            }
        }

        requestMoreItems(position) // happen every bind event
    }

    /**
     * At least 2, because even with no data the map holds a divider and the footer.
     */
    override fun getItemCount(): Int {
        return mAdapterMap.count
    }

    override fun getItemViewType(position: Int): Int {
        return mAdapterMap.getViewType(position)
    }

    /**
     * Inflating with a null root drops the layout_* attributes of the layout's root element. The
     * two-argument overload below keeps them by using the parent without attaching to it.
     */
    private fun getInflatedView(view_resource_id: Int): View {
        return LayoutInflater.from(mContext).inflate(view_resource_id, null)
    }

    private fun getInflatedView(view_resource_id: Int, parent: ViewGroup): View {
        return LayoutInflater.from(mContext).inflate(view_resource_id, parent, false)
    }

    /**
     * Stores the data, marks the best sellers for update, resets the helper through initValue and
     * rebuilds the map. It sends no notify, so a notify call must follow before the RecyclerView
     * sees the new row count.
     */
    fun setData(data: ShoppingHomeDataList) {
        homeDataList = data
        tweetData = data.tweetsData
        isBestSellerUpdated = true
        mDataHelper.initValue()
        mAdapterMap.refreshIndex()
    }

    /**
     * Hooks a concrete subclass implements; the fold, keyword, banner and playback handlers above
     * call them.
     */
    abstract fun scrollToPosition(pos: Int)
    abstract fun scrollToPositionWithOffset(pos: Int, offset: Int)
    abstract fun scrollToPositionWithOffset(pos: Int)
    abstract fun keywordScrollToPosition(pos: Int)
    abstract fun onPlay(idx: Int)
    abstract fun bannerOpen(bannerInfoList: List<BannerInfo>)

    /**
     * Replaces the tweet list and rebuilds the map, again without any notify call.
     */
    fun setTweetData(data: List<ShoppingNewsData?>?) {
        tweetData = data
        mAdapterMap.refreshIndex()
    }

    fun getTweetData(): List<ShoppingNewsData?>? {
        return tweetData
    }

    fun getHomeDataList(): ShoppingHomeDataList? {
        return homeDataList
    }

    /**
     * Refreshes timeStampSize rows from timeStampStart with payload 0. Both values start at 0,
     * which is an empty range.
     */
    fun updateTimeStamp() {
        notifyItemRangeChanged(mAdapterMap.timeStampStart, mAdapterMap.timeStampSize, 0)
    }

    /**
     * Does nothing while mTimer is null.
     */
    fun startTimer() {
        if (mTimer != null) {
            mTimer!!.start()
        }
    }

    fun stopTimer() {
        if (mTimer != null) {
            mTimer!!.cancel()
        }
    }

    /**
     * Collapses both fold sections and clears the banner index, so the next header bind picks a
     * new random banner. isResetHome is set after notifyDataSetChanged, but rebinding happens in a
     * later layout pass, so the next top-menu bind still sees the flag. refreshIndex is not
     * called, so the row list stays as the last rebuild made it.
     */
    fun resetFlags() {
        mAdapterMap.isMainBannerExpanded = false
        mAdapterMap.isNewsExpanded = false
        bannerHeaderIndex = -1
        notifyDataSetChanged()
        isResetHome = true
    }

    fun clearTopMenuData() {
        homeDataList?.clearTopMenuData()
    }

    /**
     * Rebuilds first so that getItemCount already returns the new count when the RecyclerView
     * reacts to the notify.
     */
    fun notifyDataSetChangedApi() {
        mAdapterMap.refreshIndex()
        notifyDataSetChanged()
    }

    /**
     * Collapses the news section, rebuilds and refreshes everything. When asked, it scrolls to the
     * first tweets row, or to the top when getPosition returns -1.
     */
    fun notifyDataSetChangeNewsApi(moveTweetView: Boolean) {
        mAdapterMap.isNewsExpanded = false //접기
        mAdapterMap.refreshIndex()
        notifyDataSetChanged()
        if (moveTweetView) {
            val position = mAdapterMap.getPosition(VIEW_TYPE_TWEETS).let {
                if (it == -1) 0 else it
            }
            scrollToPositionWithOffset(position)
        }
    }

    /**
     * The id equals the position, so it belongs to the slot rather than the content and changes
     * whenever rows shift.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returns 1 for ShopClues items and 2 for every other row. With a span count of 2, ShopClues
     * items sit two to a line and every other row spans the full width.
     */
    fun getSpanSize(position: Int): Int {
        // 매장정보 Grid 이므로 매장정보만 HalfSize 적용.
        return if (getItemViewType(position) == VIEW_TYPE_CLUES_MARKET_ITEM) 1 else 2
    }

    /**
     * Example: if a rebuild leaves 40 rows through the trending items, the threshold is 35, so
     * binding row 35 or later sends one request. The flag blocks further requests until update
     * clears it. The helper gets "Y" only when shipToResearchYN is "Y", and an empty string
     * otherwise.
     */
    private fun requestMoreItems(pos: Int) {
        // 스크롤 포지션 포지션값 체크를 통해 Worldtrending이 끝나기 전 추가로 아이템 호출
        if (!mMoreApiRequested && pos >= mMoreApiRequestIndex && isMore()) {
            mMoreApiRequested = true

            //ship Reseach Filter Setting
            if (homeDataList!!.worldTrendingData.shipToResearchYN == "Y") {
                mDataHelper.requestItemMoreAPI("Y")
            } else {
                mDataHelper.requestItemMoreAPI("")
            }
        }
    }

    /**
     * Compares the helper's page number with totalPageNo, counting null as 0. Page 3 of 3 still
     * returns true and page 4 returns false; with a null total, any page of 1 or more returns
     * false.
     */
    private fun isMore(): Boolean {
        val pageNo = mDataHelper.mPageNo
        val lastPageNo = homeDataList!!.worldTrendingData.totalPageNo
        return pageNo <= (lastPageNo ?: 0)
    }

    /**
     * Ignores notifications from other observables and results of other types. Matching results
     * are appended to the existing trending list, the request flag is cleared, and the map is
     * rebuilt so the new pairs become rows. setData must have run first, because homeDataList is
     * dereferenced with !!.
     */
    override fun update(observable: Observable?, data: Any?) {
        if (observable is WorldTrendingDataHelper && data is SytadorSearchAPIResultList) {
            homeDataList!!.worldTrendingList.addAll(data)
            mMoreApiRequested = false
            mAdapterMap.refreshIndex()
            // The rebuilt map may add or change rows anywhere, so the whole list is refreshed.
            notifyDataSetChanged()
        }
    }

    /**
     * Inner, so it reads and writes the adapter's fields while building: homeDataList,
     * bannerHeaderRi, worldTrendingColumnCount and mMoreApiRequestIndex. Each rebuild replaces the
     * row list with a new one; rows are never edited in place.
     */
    private inner class AdapterMap {
        /**
         * The fold flags are read during a rebuild, so set them before calling refreshIndex.
         */
        var isMainBannerExpanded = false
        var isNewsExpanded = false
        /**
         * Row range refreshed by updateTimeStamp; both values start at 0.
         */
        var timeStampStart = 0
        var timeStampSize = 0

        private var indexMap: ArrayList<RecyclerItems<Any?>?> = ArrayList()

        /**
         * Runs while the adapter is being constructed. homeDataList is still null then, so the
         * first map holds only the divider and the footer.
         */
        init {
            refreshIndex()
        }

        /**
         * Rows go top to bottom in this order: top menu, main banner with optional expanded items,
         * the sections with their dividers, then the mixed live, push, brand and shop feed. After
         * those come the ShopClues block, category, keywords, trending pairs, then a divider and
         * the footer. indexMap is replaced by an empty list first, so itemCount read during the
         * build counts only the rows added so far. Brand rank order and the ad live banner are
         * picked at random again on every call, including fold toggles.
         */
        fun refreshIndex() {
            indexMap = ArrayList<RecyclerItems<Any?>?>()
            var isAdded: Boolean
            if (homeDataList != null) {
                // The top-menu row is added when the list is null as well as when it has items;
                // only an empty list hides it.
                if (homeDataList!!.topMenuList == null || homeDataList!!.topMenuList.size > 0) {
                    indexMap.add(RecyclerItems.create(VIEW_TYPE_KEY_CORNER))
                }
                isAdded = false
                val bannerList = homeDataList!!.qSpecialBannerList
                if (bannerList.isNotEmpty()) {
                    // A new row object is created on each rebuild. getPosition finds it with
                    // indexOf.
                    bannerHeaderRi = RecyclerItems.create(VIEW_TYPE_BANNER_HEADER, bannerList)
                    indexMap.add(bannerHeaderRi!!)
                    // Expanded items need the header holder's currentItem to skip the banner
                    // already shown, so nothing expands before that holder exists. Banners are
                    // compared by reference, and a null currentItem adds only the footer.
                    if (isMainBannerExpanded && bannerHeaderViewHolder != null) {
                        val currentItem = bannerHeaderViewHolder!!.currentItem
                        //사이즈가 1일때는 펼침 상태 메뉴 노출 x
                        if (homeDataList!!.qSpecialBannerList.size > 1) {
                            for (info in bannerList) {
                                if (currentItem != null && currentItem !== info) {
                                    indexMap.add(RecyclerItems.create(VIEW_TYPE_BANNER_ITEM, info))
                                }
                            }
                            indexMap.add(RecyclerItems.create(VIEW_TYPE_BANNER_FOOTER))
                        }
                    }
                }
                if (!homeDataList!!.todaysPickList.isEmpty()) {
                    indexMap.add(RecyclerItems.create(VIEW_TYPE_TODAYS_PICK))
                    indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER))
                }

                //BestSeller
                if (!homeDataList!!.bestSellerList.isEmpty() ||
                        (!homeDataList!!.mainBestSellerFemaleList.isEmpty() && !homeDataList!!.mainBestSellerMaleList.isEmpty())) {
                    indexMap.add(RecyclerItems.create(VIEW_TYPE_BEST_SELLER))
                    indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER))
                }

                //Today's Sale
                if (homeDataList!!.isTodaySale) {
                    if (!homeDataList!!.dealItemList.isEmpty()) {
                        indexMap.add(RecyclerItems.create(VIEW_TYPE_DEAL))
                        indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER))
                    }
                } else { //DEAL TimeSale,GroupBy,DailyDeal
                    // When isTodaySale is true, only the combined deal row can appear. Otherwise
                    // time sale, group buy and daily deal each add their own row and divider when
                    // their list has items.
                    if (homeDataList!!.mainTimeSaleList != null && !homeDataList!!.mainTimeSaleList.isEmpty()) {
                        indexMap.add(RecyclerItems.create(VIEW_TYPE_TIME_SALE))
                        indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER))
                    }
                    if (homeDataList!!.mainGroupByList != null && !homeDataList!!.mainGroupByList.isEmpty()) {
                        indexMap.add(RecyclerItems.create(VIEW_TYPE_GROUP_BY))
                        indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER))
                    }
                    if (homeDataList!!.mainDailyDealList != null && !homeDataList!!.mainDailyDealList.isEmpty()) {
                        indexMap.add(RecyclerItems.create(VIEW_TYPE_DAILY_DEAL))
                        indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER))
                    }
                }

                //WisFarm
                if (!homeDataList!!.wisFarmProjectList.isEmpty()) {
                    indexMap.add(RecyclerItems.create(VIEW_TYPE_WISFARM))
                    indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER))
                }

                //Livecast (SG)
                if (ServiceNationType.containsTargetNation(ServiceNationType.SG) && !homeDataList!!.mainLiveCastList.isEmpty()) {
                    indexMap.add(RecyclerItems.create(VIEW_TYPE_LIVECAST))
                    indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER))
                }
                // Insertion point for the tweet title, at the start of the feed. If nothing comes
                // before the shop list, it moves to where the shops begin, after any ShopClues
                // block. The title is inserted only when some feed block added rows.
                var idxTweetTitle = indexMap.size
                //Original Livecast
                if (!homeDataList!!.liveCastList.isEmpty()) { //모든국가 공통 LiveCast List
                    indexMap.add(RecyclerItems.create(VIEW_TYPE_LIVE_CAST))
                    isAdded = true
                }
                //push 추가
                if (homeDataList!!.pushTweetList.size > 0) {
                    // isAdded records whether an earlier feed block added rows, so a 1dp divider
                    // goes between blocks but never before the first one. Inside a block, dividers
                    // go only between items; for example, 3 pushes give item, divider, item,
                    // divider, item.
                    if (isAdded) indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER_1DP))
                    for (i in homeDataList!!.pushTweetList.indices) {
                        val data = homeDataList!!.pushTweetList[i]
                        // Entries of type "P" use the push layouts, big when remainAdmonAmount is
                        // positive. All other entries use tweet layouts, and a tweet_type of "R"
                        // forces the square one whatever the amount.
                        if ("P" == data.type) {
                            if (data.remainAdmonAmount > 0) {
                                indexMap.add(RecyclerItems.create(VIEW_TYPE_PUSH_BIG_IMAGE, data))
                            } else {
                                indexMap.add(RecyclerItems.create(VIEW_TYPE_PUSH_SMALL_IMAGE, data))
                            }
                        } else {
                            //Repost data은 불려 온 데이터가 TweetType이여도 tweet_type 'R'일경우 repost사이즈 작은 작은 거 무조건.
                            if ("R" == data.tweet_type) {
                                indexMap.add(RecyclerItems.create(VIEW_TYPE_TWEET_SQUARE_IMAGE, data))
                            } else {
                                if (data.remainAdmonAmount > 0) indexMap.add(RecyclerItems.create(VIEW_TYPE_TWEET_BIG_IMAGE, data)) else indexMap.add(
                                    RecyclerItems.create(VIEW_TYPE_TWEET_SMALL_IMAGE, data))
                            }
                        }
                        if (i < homeDataList!!.pushTweetList.size - 1) {
                            indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER_1DP))
                        }
                    }
                    isAdded = true
                }

                //Brand premium 추가
                if (homeDataList!!.brandPremiumList.isNotEmpty()) {
                    if (isAdded) indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER_1DP))
                    for (i in homeDataList!!.brandPremiumList.indices) {
                        val data = homeDataList!!.brandPremiumList[i]
                        // A positive remainAdmonAmount always gives the big layout. Otherwise type
                        // "ITEM" gives the square layout and anything else the small one. The rank
                        // block below uses the same rule.
                        if (data.remainAdmonAmount > 0) {
                            indexMap.add(RecyclerItems.create(VIEW_TYPE_BRAND_BIG_IMAGE, data))
                        } else {
                            if (data.type.isNotEmpty() && "ITEM" == data.type) {
                                indexMap.add(RecyclerItems.create(VIEW_TYPE_BRAND_SQUARE_IMAGE, data))
                            } else {
                                indexMap.add(RecyclerItems.create(VIEW_TYPE_BRAND_SMALL_IMAGE, data))
                            }
                        }
                        if (i < homeDataList!!.brandPremiumList.size - 1) {
                            indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER_1DP))
                        }
                    }
                    isAdded = true
                }

                //Brand Rank 추가 select Data List 랜덤 조회
                val selectData = homeDataList!!.brandRankList.shuffled()
                if (selectData.isNotEmpty() && homeDataList!!.brandPremiumList.size < 10) {
                    if (isAdded) indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER_1DP))
                    for (i in selectData.indices) {
                        val data = selectData[i]
                        if (data.remainAdmonAmount > 0) {
                            indexMap.add(RecyclerItems.create(VIEW_TYPE_BRAND_BIG_IMAGE, data))
                        } else {
                            if (data.type.isNotEmpty() && "ITEM" == data.type) {
                                indexMap.add(RecyclerItems.create(VIEW_TYPE_BRAND_SQUARE_IMAGE, data))
                            } else {
                                indexMap.add(RecyclerItems.create(VIEW_TYPE_BRAND_SMALL_IMAGE, data))
                            }
                        }
                        if (i < selectData.size - 1) {
                            indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER_1DP))
                        }
                    }
                    isAdded = true
                }

                //ad live banner
                if (homeDataList!!.adLiveBannerList.size > 0) {
                    // One ad live banner is chosen per rebuild, using QMathUtils.getRandomInt with
                    // the list size. It always follows a 1dp divider and does not change isAdded.
                    val index = QMathUtils.getRandomInt(homeDataList!!.adLiveBannerList.size)
                    indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER_1DP))
                    val item = homeDataList!!.adLiveBannerList[index]
                    indexMap.add(RecyclerItems.create(VIEW_TYPE_AD_LIVE_BANNER, item))
                }

                //ShopClues banner
                var isCluesBannerAdded = false
                // The ShopClues block appears only when AppUtils.isQStyleInPackage is true for the
                // application context. Its title and subtitle rows need non-empty text, and its
                // closing divider needs a banner or items.
                if (AppUtils.isQStyleInPackage(CommApplication.sAppContext)) {
                    val cluesBannerList = homeDataList!!.cluesBannerList
                    if (cluesBannerList.isNotEmpty()) {
                        indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER))
                        if (!TextUtils.isEmpty(homeDataList!!.cluesMarketMainTitle)) {
                            indexMap.add(RecyclerItems.create(VIEW_TYPE_CLUES_MARKET_TITLE))
                        }
                        indexMap.add(RecyclerItems.create(VIEW_TYPE_CLUES_MARKET_BANNER, cluesBannerList))
                        isCluesBannerAdded = true
                    }
                    // StoreList Data
                    val cluesItemList = homeDataList!!.cluesItemList
                    if (cluesItemList.isNotEmpty()) {
                        if (!TextUtils.isEmpty(homeDataList!!.cluesMarketSubTitle)) {
                            indexMap.add(RecyclerItems.create(VIEW_TYPE_CLUES_MARKET_SUB_TITLE))
                        }
                        for (item in cluesItemList) {
                            indexMap.add(RecyclerItems.create(VIEW_TYPE_CLUES_MARKET_ITEM, item))
                        }
                    }
                    //attach Padding Bottom
                    if (isCluesBannerAdded || cluesItemList.isNotEmpty()) {
                        indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER))
                    }
                }

                //Shop 추가
                if (homeDataList!!.adShopList.size > 0) {
                    if (isAdded) {
                        if (!isCluesBannerAdded) {
                            indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER_1DP))
                        }
                    } else {
                        idxTweetTitle = indexMap.size
                    }
                    for (i in homeDataList!!.adShopList.indices) {
                        val data = homeDataList!!.adShopList[i]
                        if ("ITEM" == data.type) {
                            if (!TextUtils.isEmpty(data.shopLiveThumbImg)) {
                                indexMap.add(RecyclerItems.create(VIEW_TYPE_SHOP_SMALL_IMAGE, data))
                            } else {
                                indexMap.add(RecyclerItems.create(VIEW_TYPE_SHOP_SQUARE_IMAGE, data))
                            }
                        } else {
                            if (data.remainAdmonAmount > 0 && !TextUtils.isEmpty(data.mameImgUrl)) {
                                indexMap.add(RecyclerItems.create(VIEW_TYPE_SHOP_BIG_IMAGE, data))
                            } else {
                                indexMap.add(RecyclerItems.create(VIEW_TYPE_SHOP_SMALL_IMAGE, data))
                            }
                        }
                        if (i < homeDataList!!.adShopList.size - 1) {
                            indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER_1DP))
                        }
                    }
                    isAdded = true
                }
                // Inserting at idxTweetTitle shifts every later row by one. This happens before
                // the trending rows and mMoreApiRequestIndex are computed, so those values already
                // count the title.
                if (isAdded) {
                    indexMap.add(idxTweetTitle, RecyclerItems.create(VIEW_TYPE_TWEET_TITLE))
                    indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER))
                }
                indexMap.add(RecyclerItems.create(VIEW_TYPE_CATEGORY))
                indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER))
                // Category and keyword rows are always present once data exists.
                indexMap.add(RecyclerItems.create(VIEW_TYPE_ALL_KEYWORD))

                //Trending
                if (!homeDataList!!.worldTrendingList.isEmpty()) {
                    indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER))
                    indexMap.add(RecyclerItems.create(VIEW_TYPE_WORLD_TRENDING_TITLE))
                    val worldTrendingList = homeDataList!!.worldTrendingList
                    val num: Int
                    // The row count is the result count halved and rounded up. For example, 7
                    // results give 4 rows, paired as (0,1), (2,3), (4,5) and (6,null).
                    num = if (worldTrendingList.size % 2 == 0) {
                        worldTrendingList.size / 2
                    } else {
                        worldTrendingList.size / 2 + 1
                    }

                    worldTrendingColumnCount = num
                    for (i in 0 until num) {

                        val leftItem: SytadorSearchAPIResult?
                        val rightItem: SytadorSearchAPIResult?
                        if (i == 0) {
                            leftItem = worldTrendingList[0] as SytadorSearchAPIResult
                            rightItem = if (0 + 1 <= worldTrendingList.lastIndex) {
                                worldTrendingList[0 + 1]
                            } else {
                                null
                            }
                        } else {
                            leftItem = if (i * 2 in 0..worldTrendingList.lastIndex) {
                                worldTrendingList[i * 2] as SytadorSearchAPIResult
                            } else {
                                null
                            }

                            rightItem = if (i * 2 + 1 in 0..worldTrendingList.lastIndex) {
                                worldTrendingList[i * 2 + 1]
                            } else {
                                null
                            }
                        }
                        indexMap.add(RecyclerItems.create(VIEW_TYPE_WORLD_TRENDING, leftItem, rightItem))
                    }

                    // itemCount reads the list being built, so this is the row count through the
                    // last pair minus 5. That is the fifth-from-last trending row; for example, if
                    // the last pair is at 39 the threshold is 35.
                    mMoreApiRequestIndex = itemCount - 5
                    indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER_WHITE))
                }
            }
            // Added even when there is no data, so the row list is never empty.
            indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER))
            indexMap.add(RecyclerItems.create(VIEW_TYPE_FOOTER))
        }


        /**
         * A position outside the current map throws, so the RecyclerView must be notified after
         * every rebuild that changes the size.
         */
        fun getViewType(position: Int): Int {
            return indexMap[position]!!.itemViewType
        }

        /**
         * Returns the first row with a matching view type, or -1 when there is none. It is only
         * meaningful for types that appear once.
         */
        fun getPosition(viewType: Int): Int {
            for (i in indexMap.indices) {
                if (viewType == indexMap[i]!!.itemViewType) {
                    return i
                }
            }
            return -1
        }

        /**
         * indexOf relies on RecyclerItems equality and returns -1 when the row is not in the
         * current map.
         */
        fun getPosition(item: RecyclerItems<*>?): Int {
            return indexMap.indexOf(item)
        }

        val count: Int
            get() = indexMap.size

        operator fun get(position: Int): RecyclerItems<*>? {
            return indexMap[position]
        }

        fun loadMoreTweets() {
        }
    }

    /**
     * Runs on the creating thread's looper, or on the main looper if that thread has none, so
     * updateTimeStamp is called there.
     */
    private class CountTimer(private val adapter: HomeRecyclerAdapter?) : Handler(Looper.myLooper() ?: Looper.getMainLooper()) {
        var enable = false
        private val delay = 60 * 1000
        fun cancel() {
            enable = false
            removeMessages(MSG)
        }

        /**
         * Lines the first tick up with the next whole minute of the wall clock, then repeats every
         * 60 s. For example, at 125,000 ms, 125000 / 60000 = 2, so next is 3 × 60000 = 180000 and
         * the first message comes after 55,000 ms. removeMessages keeps a second start from
         * queuing a second tick.
         */
        fun start() {
            removeMessages(MSG)
            enable = true
            val currentTime = System.currentTimeMillis()
            val next = ((currentTime / delay) + 1) * delay.toLong()
            sendEmptyMessageDelayed(MSG, next - currentTime)
        }

        /**
         * The enable check ends the loop when a message is handled after cancel, so no further
         * message is queued.
         */
        override fun handleMessage(msg: Message) {
            if (!enable)
                return

            adapter?.updateTimeStamp()
            sendEmptyMessageDelayed(MSG, delay.toLong())
        }

        companion object {
            private const val MSG = 1
        }

    }

    /**
     * Each id must be distinct, because onCreateViewHolder and onBindViewHolder both dispatch on
     * it and AdapterMap stores one per row.
     */
    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_FOOTER = 1
        const val VIEW_TYPE_KEY_CORNER = 2
        const val VIEW_TYPE_BEST_SELLER: Int = 3
        const val VIEW_TYPE_DEAL: Int = 4
        const val VIEW_TYPE_CATEGORY: Int = 5
        const val VIEW_TYPE_ALL_KEYWORD: Int = 6
        const val VIEW_TYPE_TWEET_TITLE = 7
        const val VIEW_TYPE_TODAYS_PICK = 8
        const val VIEW_TYPE_WISFARM = 9
        const val VIEW_TYPE_LIVECAST = 10
        const val VIEW_TYPE_LIVE_CAST = 101
        const val VIEW_TYPE_PUSH_BIG_IMAGE = 102
        const val VIEW_TYPE_PUSH_SMALL_IMAGE = 103
        const val VIEW_TYPE_TWEET_BIG_IMAGE = 104
        const val VIEW_TYPE_TWEET_SMALL_IMAGE = 105
        const val VIEW_TYPE_BRAND_BIG_IMAGE = 106
        const val VIEW_TYPE_BRAND_SMALL_IMAGE = 107
        const val VIEW_TYPE_BRAND_SQUARE_IMAGE = 108
        const val VIEW_TYPE_SHOP_BIG_IMAGE = 109
        const val VIEW_TYPE_SHOP_SMALL_IMAGE = 110
        const val VIEW_TYPE_SHOP_SQUARE_IMAGE = 111
        const val VIEW_TYPE_TWEET_SQUARE_IMAGE = 112
        const val VIEW_TYPE_AD_LIVE_BANNER = 113
        const val VIEW_TYPE_TWEETS = 22
        const val VIEW_TYPE_TWEETS_ITEM = 23
        const val VIEW_TYPE_TWEETS_MORE = 24
        const val VIEW_TYPE_BANNER_HEADER = 200
        const val VIEW_TYPE_BANNER_ITEM = 201
        const val VIEW_TYPE_BANNER_FOOTER = 202

        //Option Item Divider
        const val VIEW_TYPE_DIVIDER = 203
        const val VIEW_TYPE_DIVIDER_1DP = 204
        const val VIEW_TYPE_DIVIDER_WHITE = 205
        const val VIEW_TYPE_NEWS_HEADER = 210
        const val VIEW_TYPE_NEWS_ITEM = 211
        const val VIEW_TYPE_NEWS_FOOTER = 212
        const val VIEW_TYPE_TIME_SALE = 351
        const val VIEW_TYPE_DAILY_DEAL = 352
        const val VIEW_TYPE_GROUP_BY = 353
        const val VIEW_TYPE_SPECIAL_SHOP = 300
        const val VIEW_TYPE_SPECIAL_SHOPS = 301
        const val VIEW_TYPE_CLUES_MARKET_TITLE = 302
        const val VIEW_TYPE_CLUES_MARKET_BANNER = 303
        const val VIEW_TYPE_CLUES_MARKET_ITEM = 304
        const val VIEW_TYPE_CLUES_MARKET_SUB_TITLE = 305
        const val VIEW_TYPE_WORLD_TRENDING_TITLE = 354
        const val VIEW_TYPE_WORLD_TRENDING = 355
        const val VIEW_TYPE_FOOTER_MARGIN = 100
    }
}
