/*
 * Holds everything the shopping home screen draws and fills it from API result objects, either
 * through simple setters or through bulk setters (setMainIntegrationContents, setMainDealContents,
 * setMainDealBottomContents, setNewsShopLiveData) that copy fields out of one response. Banner
 * lists are re-ranked with BannerSortHelper, and when DefaultDataManager reports test mode the
 * unsorted input is returned instead. Top menu data is cached through PreferenceManager and
 * KeyCornersManager and reshaped by filterTopMenu. Tweets are split into a visible list and a
 * pending list that loadMoreTweetsData pages in. Several methods read CommApplication.sAppContext,
 * so it must be set before they run.
 */
package net.sytador.common.jsonentity;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sytador.common.CommApplication;
import net.sytador.common.shopping.main.MainCategoryDataHelper;
import net.sytador.common.shopping.main.data.MainKeyCornersData;
import net.sytador.common.shopping.main.data.MainKeyCornersList;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.managers.BannerSortHelper;
import net.sytador.common.utils.managers.KeyCornersManager;

public class ShoppingHomeDataList {
    private ArrayList<DummyCategory> categoryList;
    private HotPopularKeyword hotPopularKeyword;

    private QprimeShopItemList qprimeShopItemList;

    private String cluesMarketMainTitle;
    private String cluesMarketSubTitle;

    private List<BannerInfo> cluesBannerList;
    private List<AppMainApiResultItem> cluesItemList;
    private BannerDataList midBannerDataList;
    /**
     * Lazily built sorted copy of midBannerDataList; set back to null when a different mid banner
     * list is stored so the next getMidBannerDataList call sorts again.
     */
    private BannerDataList sortedMiddleBannerDataList; // Sort, Filter
    private BannerDataList bannerDataItems;
    /**
     * Same banners as bannerDataItems in reverse order, rebuilt only in the non-empty branch of
     * setMainBannerDataList.
     */
    private BannerDataList bannerReversedDataItems;
    private List<BannerInfo> qspecialBannerList;
    private List<BannerInfo> brandAvenueBannerList;
    private List<ShoppingNewsData> adShopList;

    private List<SytadorSearchAPIResult> timeSaleItems;
    private String timeSaleStartDt;
    private String timeSaleEndDt;

    private MobileAppDealItems dailyDealItems;
    private GroupBuyInfo groupBuyItems;
    private List<SytadorSearchAPIResult> bestSellerItems;
    private List<SytadorSearchAPIResult> bestSellerMaleItems;
    private List<SytadorSearchAPIResult> bestSellerFemaleItems;
    private List<SytadorSearchAPIResult> worldTrendingList;

    private List<SytadorSearchAPIResultQB> qbBoxSaleItems;

    private List<WisFarmProjectResult> wisFarmProjectList;

    private List<ShoppingNewsData> newsData;
    private List<ShoppingNewsData> newsReversedData;
    private List<ShoppingNewsData> tweetsData;
    /**
     * Tweets not yet moved into tweetsData; loadMoreTweetsData takes from the front of this list
     * and shortens it.
     */
    private List<ShoppingNewsData> tweetsInvisibleData;
    public boolean isTodaySale = false;

    private MainKeyCornersList topMenuList;
    /**
     * Created once in the constructor and never reassigned, so the list handed out by
     * getFilteredTopMenuList or its callback is the same object that later filterTopMenu calls
     * clear and refill.
     */
    private MainKeyCornersList filteredTopMenuList;
    private QooboRecommendResult qooboRecommendResult;
    private List<BrandAvenueInfo> brandAvenueInfoList;

    private List<SytadorSearchAPIResult> expressMallItemList;
    private List<SytadorSearchAPIResult> giftShopItemList;
    private List<SytadorSearchAPIResult> omniShoppingItemList;
    private List<SytadorSearchAPIResult> qStyleItemList;

    private List<SpecialShopItem> specialShopItemList;
    private List<TodaysBrand> todaysBrandList; // 금일 브랜드
    private SytadorSearchAPIResult rouletteChanceItem;

    private List<MainLiveCastResult> mainLiveCastList;
    private List<ShoppingNewsData> liveCastList;
    private List<ShoppingNewsData> brandPremiumList;
    private List<ShoppingNewsData> pushTweetList;
    private List<ShoppingNewsData> brandRankList;

    private List<AppMainApiResultItem> adLiveBannerList;

    /**
     * isTweetsMoreData reports whether tweets are still pending after the last page; tweetMoreSize
     * is the page size loadMoreTweetsData uses.
     */
    public boolean isTweetsMoreData = false;
    public int tweetMoreSize = 20;

    private AppWorldTrendingApi worldTrendingData;

    private List<AppMainApiResultItem> bestSellerList;
    private List<List<AppMainApiResultItem>> mainBestSellerList;
    private List<List<AppMainApiResultItem>> mainBestSellerFemaleList;
    private List<List<AppMainApiResultItem>> mainBestSellerMaleList;

    private List<AppMainApiResultItem> todaysPickList;
    private List<List<AppMainApiResultItem>> dealItemList;

    private List<List<AppMainApiResultItem>> mainTimeSaleList;
    private List<List<AppMainApiResultItem>> mainDailyDealList;
    private List<List<AppMainApiResultItem>> mainGroupByList;

    private List<HotKeyword> hotKeywordList;
    private List<AppDefaultResult> popularShopList;
    private List<AppDefaultResult> groupCategoryList;
    private List<GroupItemList> mainCategoryGroupItemList;

    private ShopLiveDataList shopLiveItems;

    /**
     * Wall-clock time in milliseconds of the last setNewsShopLiveData call; hasNewsData measures
     * freshness from it.
     */
    private long mNewsDataLoadTime;
    private ShoppingNewsShopLiveData mShoppingNewsShopLiveData;

    /**
     * Section count taken from the last mid banner list and passed to
     * BannerSortHelper.getSortedList; stays 1 until a list is set.
     */
    private int midBannerDisplayCount = 1;

    /**
     * filteredTopMenuList must exist up front because clearTopMenuData and filterTopMenu call
     * clear on it without a null check.
     */
    public ShoppingHomeDataList() {
        filteredTopMenuList = new MainKeyCornersList();
    }

    public void setBestSellerList(List<AppMainApiResultItem> bestSellerList) {
        this.bestSellerList = bestSellerList;
    }

    public List<AppMainApiResultItem> getBestSellerList() {
        return bestSellerList;
    }

    public void setMainBestSellerList(List<List<AppMainApiResultItem>> mainBestSellerList) {
        this.mainBestSellerList = mainBestSellerList;
    }

    public List<List<AppMainApiResultItem>> getMainBestSellerList() {
        return mainBestSellerList;
    }

    public void setMainBestSellerFemaleList(List<List<AppMainApiResultItem>> mainBestSellerFemaleList) {
        this.mainBestSellerFemaleList = mainBestSellerFemaleList;
    }

    public List<List<AppMainApiResultItem>> getMainBestSellerFemaleList() {
        return mainBestSellerFemaleList;
    }

    public void setMainBestSellerMaleList(List<List<AppMainApiResultItem>> mainBestSellerMaleList) {
        this.mainBestSellerMaleList = mainBestSellerMaleList;
    }

    public List<List<AppMainApiResultItem>> getMainBestSellerMaleList() {
        return mainBestSellerMaleList;
    }

    public void setTodaysPickList(List<AppMainApiResultItem> todaysPickList) {
        this.todaysPickList = todaysPickList;
    }

    public List<AppMainApiResultItem> getTodaysPickList() {
        return todaysPickList;
    }

    public void setDealItemList(List<List<AppMainApiResultItem>> dealItemList) {
        this.dealItemList = dealItemList;
    }

    public List<List<AppMainApiResultItem>> getDealItemList() {
        return dealItemList;
    }

    public void setQSpecialBannerList(List<BannerInfo> qspecialBannerList) {
        this.qspecialBannerList = qspecialBannerList;
    }

    public List<BannerInfo> getQSpecialBannerList() {
        return qspecialBannerList;
    }

    public void setHotKeywordList(List<HotKeyword> hotKeywordList) {
        this.hotKeywordList = hotKeywordList;
    }

    public List<HotKeyword> getHotKeywordList() {
        return hotKeywordList;
    }

    public void setPopularShopList(List<AppDefaultResult> popularShopList) {
        this.popularShopList = popularShopList;
    }

    public List<AppDefaultResult> getPopularShopList() {
        return popularShopList;
    }

    public void setGroupCategoryList(List<AppDefaultResult> groupCategoryList) {
        this.groupCategoryList = groupCategoryList;
    }

    public List<AppDefaultResult> getGroupCategoryList() {
        return groupCategoryList;
    }

    public void setLiveCastList(List<ShoppingNewsData> liveCastList) {
        this.liveCastList = liveCastList;
    }

    public List<ShoppingNewsData> getLiveCastList() {
        return liveCastList;
    }

    public void setBrandPremiumList(List<ShoppingNewsData> brandPremiumList) {
        this.brandPremiumList = brandPremiumList;
    }

    public List<ShoppingNewsData> getBrandPremiumList() {
        return brandPremiumList;
    }

    public void setPushTweetList(List<ShoppingNewsData> pushTweetList) {
        this.pushTweetList = pushTweetList;
    }

    public List<ShoppingNewsData> getPushTweetList() {
        return pushTweetList;
    }

    public void setAdShopList(List<ShoppingNewsData> adShopList) {
        this.adShopList = adShopList;
    }

    public List<ShoppingNewsData> getAdShopList() {
        return adShopList;
    }

    public void setCluesBannerList(List<BannerInfo> cluesBannerList) {
        this.cluesBannerList = cluesBannerList;
    }

    public void setWorldTrendingData(AppWorldTrendingApi worldTrendingData) {
        this.worldTrendingData = worldTrendingData;
    }

    public AppWorldTrendingApi getWorldTrendingData() {
        return worldTrendingData;
    }

    public void setWorldTrendingList(List<SytadorSearchAPIResult> worldTrendingList) {
        this.worldTrendingList = worldTrendingList;
    }

    public List<SytadorSearchAPIResult> getWorldTrendingList() {
        return worldTrendingList;
    }

    public void setMainTimeSaleList(List<List<AppMainApiResultItem>> mainTimeSaleList) {
        this.mainTimeSaleList = mainTimeSaleList;
    }

    public List<List<AppMainApiResultItem>> getMainTimeSaleList() {
        return mainTimeSaleList;
    }

    public void setMainDailyDealList(List<List<AppMainApiResultItem>> mainDailyDealList) {
        this.mainDailyDealList = mainDailyDealList;
    }

    public List<List<AppMainApiResultItem>> getMainDailyDealList() {
        return mainDailyDealList;
    }

    public void setMainGroupByList(List<List<AppMainApiResultItem>> mainGroupByList) {
        this.mainGroupByList = mainGroupByList;
    }

    public List<List<AppMainApiResultItem>> getMainGroupByList() {
        return mainGroupByList;
    }

    /**
     * Never returns null: an unset list yields Collections.emptyList, which is immutable, so
     * callers must not add to the result.
     */
    public List<BannerInfo> getCluesBannerList() {
        return cluesBannerList == null ? Collections.<BannerInfo>emptyList() : cluesBannerList;
    }

    public void setCluesItemList(List<AppMainApiResultItem> cluesItemList) {
        this.cluesItemList = cluesItemList;
    }

    public List<AppMainApiResultItem> getCluesItemList() {
        return cluesItemList == null ? Collections.<AppMainApiResultItem>emptyList() : cluesItemList;
    }

    public void setWisFarmProjectList(List<WisFarmProjectResult> wisFarmProjectList) {
        this.wisFarmProjectList = wisFarmProjectList;
    }

    /**
     * WisFarm 프로젝트 리스트를 반환한다.
     *
     * @return WisFarm 프로젝트 리스트
     */
    public List<WisFarmProjectResult> getWisFarmProjectList() {
        return wisFarmProjectList;
    }

    public void setMainLiveCastList(List<MainLiveCastResult> mainLiveCastList) {
        this.mainLiveCastList = mainLiveCastList;
    }

    public List<MainLiveCastResult> getMainLiveCastList() {
        return mainLiveCastList;
    }

    public void setAdLiveBannerList(List<AppMainApiResultItem> adLiveBannerList) {
        this.adLiveBannerList = adLiveBannerList;
    }

    public List<AppMainApiResultItem> getAdLiveBannerList() {
        return adLiveBannerList;
    }

    /**
     * The cache is reset only when a different object is passed (reference comparison); passing
     * the same instance after changing its contents keeps the old sorted copy. The argument must
     * not be null, since getSection is called on it.
     */
    public void setMidBannerDataList(MiddleBannerDataList midBannerDataList) {
        if (this.midBannerDataList != midBannerDataList) {
            this.sortedMiddleBannerDataList = null;
        }

        this.midBannerDisplayCount = midBannerDataList.getSection();
        this.midBannerDataList = midBannerDataList;
    }

    public List<BannerInfo> getBrandAvenueBannerList() {
        return brandAvenueBannerList;
    }

    /**
     * Sorts lazily on first use and caches the result. If the raw list is null or empty, nothing
     * is cached and, outside test mode, null is returned. In test mode the raw, unsorted list is
     * returned, although the sorted copy is still built and cached first.
     */
    public BannerDataList getMidBannerDataList() {
        if (null == sortedMiddleBannerDataList) {
            if (midBannerDataList != null && midBannerDataList.size() > 0) {
                BannerSortHelper bannerSortHelper = new BannerSortHelper(CommApplication.sAppContext, midBannerDataList);
                this.sortedMiddleBannerDataList = new BannerDataList();
                this.sortedMiddleBannerDataList.addAll(bannerSortHelper.getSortedList(midBannerDisplayCount));
            }
        }

        DefaultDataManager defaultDataManager = DefaultDataManager.getInstance(CommApplication.sAppContext);
        if (defaultDataManager.isTestModeEnabled()) {
            return midBannerDataList;
        }

        return sortedMiddleBannerDataList;
    }

    public BannerDataList getMidBannerDataListWithoutConditions() { // For Test
        return midBannerDataList;
    }

    /**
     * Banners are split by display target, compared case-insensitively: "QP" goes to one group,
     * "AD" to another, and any other target is dropped. Each group is sorted with its own size
     * from the response, the two results are joined with QP first, and the join is sorted once
     * more with the no-argument getSortedList.
     */
    public void setMainBannerDataList(MainBannerDataList mainBannerData) {
        if (mainBannerData != null) {
            BannerDataList bannerDataList = mainBannerData.getDataList();
            int qspecialPremiumBannerSize = mainBannerData.getQspecialPremiumBannerSize();
            int adminBannerSize = mainBannerData.getAdminBannerSize();

            if (bannerDataList != null && bannerDataList.size() > 0) {
                ArrayList<BannerDataItem> qspecialBannerList = new ArrayList<>();
                ArrayList<BannerDataItem> adminBannerList = new ArrayList<>();

                for (BannerDataItem item : bannerDataList) {
                    String displayTarget = item.getDisplayTarget();
                    if ("QP".equalsIgnoreCase(displayTarget)) {
                        qspecialBannerList.add(item);
                    } else if ("AD".equalsIgnoreCase(displayTarget)) {
                        adminBannerList.add(item);
                    }
                }

                BannerDataList tempDataList = new BannerDataList();
                if (qspecialBannerList.size() > 0) {
                    BannerSortHelper qspecialSortHelper = new BannerSortHelper(CommApplication.sAppContext, qspecialBannerList);
                    tempDataList.addAll(qspecialSortHelper.getSortedList(qspecialPremiumBannerSize));
                }
                if (adminBannerList.size() > 0) {
                    BannerSortHelper adminSortHelper = new BannerSortHelper(CommApplication.sAppContext, adminBannerList);
                    tempDataList.addAll(adminSortHelper.getSortedList(adminBannerSize));
                }

                this.bannerDataItems = new BannerDataList();
                if (tempDataList.size() > 0) {
                    BannerSortHelper bannerSortHelper = new BannerSortHelper(CommApplication.sAppContext, tempDataList);
                    this.bannerDataItems.addAll(bannerSortHelper.getSortedList());
                }

                DefaultDataManager defaultDataManager = DefaultDataManager.getInstance(CommApplication.sAppContext);
                if (defaultDataManager.isTestModeEnabled()) {
                    this.bannerDataItems = bannerDataList;
                }

                // The reversed copy is taken after the test-mode override, so both views match. If
                // no QP or AD banner exists and test mode is off, bannerDataItems is empty here.
                bannerReversedDataItems = new BannerDataList();
                bannerReversedDataItems.addAll(bannerDataItems);
                Collections.reverse(bannerReversedDataItems);
            } else {
                // In the null and empty branches only bannerDataItems is replaced, so
                // bannerReversedDataItems keeps whatever it held before.
                bannerDataItems = new BannerDataList();
            }
        } else {
            bannerDataItems = new BannerDataList();
        }
    }

    /**
     * Lazily creates an empty list so callers never get null; later setMainBannerDataList calls
     * replace this object.
     */
    public BannerDataList getReversedBannerDataItems() {
        if (bannerReversedDataItems == null) {
            bannerReversedDataItems = new BannerDataList();
        }
        return bannerReversedDataItems;
    }

    /**
     * Because this creates the list on demand, calling it makes hasMainBannerDataList return true
     * even if no banners were ever set.
     */
    public BannerDataList getBannerDataItems() {
        if (bannerDataItems == null) {
            bannerDataItems = new BannerDataList();
        }
        return bannerDataItems;
    }

    public void setTimeSaleItems(List<SytadorSearchAPIResult> timeSaleItems) {
        this.timeSaleItems = timeSaleItems;
    }

    public List<SytadorSearchAPIResult> getTimeSaleItems() {
        if (timeSaleItems == null) {
            timeSaleItems = new ArrayList<>();
        }
        return timeSaleItems;
    }

    /**
     * Returns at most the first four items as a subList view backed by the stored list, so changes
     * through either one show in the other. With six items you get items 0–3; with three you get
     * the stored list itself.
     */
    public List<SytadorSearchAPIResult> getTimeSaleFourItems() {
        if (timeSaleItems == null) {
            timeSaleItems = new ArrayList<>();
        }

        if (timeSaleItems.size() > 4) {
            return timeSaleItems.subList(0, 4);
        }
        return timeSaleItems;
    }

    public void setDailyDealItems(MobileAppDealItems dealItems) {
        this.dailyDealItems = dealItems;
    }

    public MobileAppDealItems getDailyDealItems() {
        return dailyDealItems;
    }

    /**
     * Same four-item cap as getTimeSaleFourItems, applied to the daily deal list; a null list is
     * first replaced by an empty MobileAppDealItems and stored.
     */
    public List<MobileAppDealItem> getDailyDealFourItems() {
        if (dailyDealItems == null) {
            dailyDealItems = new MobileAppDealItems();
        }

        if(dailyDealItems.size() > 4) {
            return dailyDealItems.subList(0, 4);
        }
        return dailyDealItems;
    }

    public void setGroupBuyItems(GroupBuyInfo groupBuyItems) {
        this.groupBuyItems = groupBuyItems;
    }

    public GroupBuyInfo getGroupBuyItems() {
        return groupBuyItems;
    }

    public List<SytadorSearchAPIResult> getBestSellerItems() {
        return bestSellerItems;
    }

    /**
     * Gender codes are matched case-insensitively: "A" gives the combined list, "M" the male list
     * and "F" the female list. Any other value, including null, falls through to the female list.
     */
    public List<SytadorSearchAPIResult> getBestSellerItems(String gender) {
        if ("A".equalsIgnoreCase(gender)) {
            return getBestSellerItems();
        } else if ("M".equalsIgnoreCase(gender)) {
            return getBestSellerMaleItems();
        } else if ("F".equalsIgnoreCase(gender)) {
            return getBestSellerFemaleItems();
        }
        return getBestSellerFemaleItems();
    }

    public List<SytadorSearchAPIResultQB> getBoxSaleItems() {
        return qbBoxSaleItems;
    }

    public List<SytadorSearchAPIResult> getBestSellerMaleItems() {
        return bestSellerMaleItems;
    }

    public List<SytadorSearchAPIResult> getBestSellerFemaleItems() {
        return bestSellerFemaleItems;
    }

    public void setNewsData(List<ShoppingNewsData> newsData) {
        this.newsData = newsData;
    }

    public List<ShoppingNewsData> getNewsData() {
        return newsData;
    }

    /**
     * Returns the news list of the last object given to setNewsShopLiveData, or a new empty list
     * if none was given.
     */
    public List<ShoppingNewsData> getNewsDataWithoutConditions() { // For Test
        if (mShoppingNewsShopLiveData != null) {
            return mShoppingNewsShopLiveData.getShopping_news_list();
        }
        return new ArrayList<>();
    }

    public void setTweetsData(List<ShoppingNewsData> tweetsData) {
        this.tweetsData = tweetsData;
    }

    public List<ShoppingNewsData> getTweetsData() {
        return tweetsData;
    }

    public void setShopLiveItems(ShopLiveDataList shopLiveItems) {
        this.shopLiveItems = shopLiveItems;
    }

    public ShopLiveDataList getShopLiveItems() {
        return shopLiveItems;
    }

    public QooboRecommendResult getQooboRecommendResult() {
        return qooboRecommendResult;
    }

    public List<BrandAvenueInfo> getBrandAvenueInfoList() {
        return brandAvenueInfoList;
    }

    public List<SytadorSearchAPIResult> getExpressMallItemsList() {
        return expressMallItemList;
    }

    public List<SytadorSearchAPIResult> getGiftShopItemsList() {
        return giftShopItemList;
    }

    public List<SytadorSearchAPIResult> getOmniShoppingItemsList() {
        return omniShoppingItemList;
    }

    public List<SytadorSearchAPIResult> getStyleTodayList() {
        return qStyleItemList;
    }

    public List<SpecialShopItem> getSpecialShopItemList() {
        return specialShopItemList;
    }

    public List<TodaysBrand> getTodaysBrandList() {
        return todaysBrandList;
    }

    public List<GroupItemList> getMainCategoryGroupItemList() {
        return mainCategoryGroupItemList;
    }

    /**
     * Existing menu data is cleared first, so passing null leaves the menu empty. The menu is
     * written through KeyCornersManager only when its toString differs from the cached string. The
     * cache time is updated on every non-null call, whether or not the content changed.
     */
    public void setTopMenuData(Context context, MainKeyCornersList data) {
        clearTopMenuData();

        if (data != null) {
            PreferenceManager preferenceManager = PreferenceManager.getInstance(context);
            String keyCornerItemList = preferenceManager.getCachedKeyCorner();

            if (keyCornerItemList == null || !keyCornerItemList.equals(data.toString())) {
                KeyCornersManager.putData(context, data);
            }

            long currentTime = System.currentTimeMillis();
            preferenceManager.setKeyCornerCacheTime(currentTime);

            topMenuList = data;
        }
    }

    public void clearTopMenuData() {
        topMenuList = null;
        filteredTopMenuList.clear();
    }

    /**
     * Returns true only when more than 600,000 ms (ten minutes) have passed since the cache time
     * stored by setTopMenuData, so true means the cached menu is older than that.
     */
    public boolean hasTopMenuData() {
        long currentTime = System.currentTimeMillis();
        PreferenceManager preferenceManager = PreferenceManager.getInstance(CommApplication.sAppContext);
        long cacheTime = preferenceManager.getKeyCornerCacheTime();
        return currentTime - cacheTime > 600000L;
    }

    /**
     * When no menu is loaded and the cached string exists but is empty, an empty menu list is
     * installed and a separate new empty list is returned. In every other case the field is
     * returned as it is, which can be null.
     */
    public ArrayList<MainKeyCornersData> getTopMenuList() {
        if (topMenuList == null) {
            PreferenceManager preferenceManager = PreferenceManager.getInstance(CommApplication.sAppContext);
            String keyCornerItemList = preferenceManager.getCachedKeyCorner();

            if (keyCornerItemList != null && keyCornerItemList.isEmpty()) {
                this.topMenuList = new MainKeyCornersList();
                return new ArrayList<>();
            }
        }

        return topMenuList;
    }

    // 상위메뉴 키워드 리스트 처리
    public ArrayList<MainKeyCornersData> getFilteredTopMenuList(final Context context, final KeyCornersManager.CallBackListener callBackListener) {
        // There are three outcomes. It returns null when nothing is cached. It returns the
        // filtered list at once when a menu is already in memory. Otherwise it installs an empty
        // placeholder, loads from KeyCornersManager, returns null and later passes the filtered
        // list to callBackListener. While loading, a second call sees the placeholder and gets an
        // empty filtered list at once.
        PreferenceManager preferenceManager = PreferenceManager.getInstance(context);
        String cachedKeyCorner = preferenceManager.getCachedKeyCorner();

        if (cachedKeyCorner == null) {
            return null;
        } else if (topMenuList != null) {
            filterTopMenu();
            return filteredTopMenuList;
        } else {
            // The placeholder is filled in place on completion, so code that read topMenuList
            // during loading sees the loaded items later.
            final MainKeyCornersList pendingList = new MainKeyCornersList();
            topMenuList = pendingList;
            KeyCornersManager.getData(context, new KeyCornersManager.CallBackListener() {
                @Override
                public void callBack(MainKeyCornersList resultData) {
                    // Menu data cleared or set again while loading is kept as it is.
                    if (topMenuList != pendingList) {
                        return;
                    }
                    pendingList.clear();
                    pendingList.addAll(resultData);
                    filterTopMenu();
                    callBackListener.callBack(filteredTopMenuList);
                }
            });
        }
        return null;
    }

    /**
     * Starts from a full copy of topMenuList. If every item is displayed, the copy is left
     * unchanged. With hidden items and fewer than eight entries, the hidden ones are simply
     * removed. With eight or more, the list is rebuilt in pairs instead.
     */
    private void filterTopMenu() {
        filteredTopMenuList.clear();
        filteredTopMenuList.addAll(topMenuList);

        boolean isHidden = false;
        for (MainKeyCornersData menu : filteredTopMenuList) {
            if (!menu.isDisplay()) {
                isHidden = true;
                break;
            }
        }

        if (isHidden) {
            int size = filteredTopMenuList.size();
            if (size < 8) {
                MainKeyCornersList temp = new MainKeyCornersList();
                temp.addAll(filteredTopMenuList);
                for (int i = 0; i < size; i++) { // remove hidden menu
                    if (!filteredTopMenuList.get(i).isDisplay()) {
                        // remove(Object) drops the first element equal to this one, so the result
                        // depends on MainKeyCornersData equality.
                        temp.remove(filteredTopMenuList.get(i));
                    }
                }
                filteredTopMenuList.clear();
                filteredTopMenuList.addAll(temp);

            } else {
                // Visible items are split by the parity of their original index and then
                // interleaved, padding the shorter side with blank MainKeyCornersData so each item
                // keeps its parity. Example: eight items with index 3 hidden give even [0,2,4,6]
                // and odd [1,5,7], and the result is 0,1,2,5,4,7,6,blank.
                ArrayList<MainKeyCornersData> list01 = new ArrayList<>();
                ArrayList<MainKeyCornersData> list02 = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    MainKeyCornersData menu = filteredTopMenuList.get(i);
                    if (!menu.isDisplay()) {
                        continue;
                    }
                    // Adding 2 does not change the parity for a non-negative i, so this is the
                    // same as i % 2 == 0.
                    if ((i + 2) % 2 == 0) { // even
                        list01.add(menu);
                    } else { // odd
                        list02.add(menu);
                    }
                }

                filteredTopMenuList.clear();
                MainKeyCornersData temp;
                int maxSize;
                int list01Size = list01.size();
                int list02Size = list02.size();
                maxSize = Math.max(list01Size, list02Size);

                for (int i = 0; i < maxSize; i++) {
                    if (i < list01Size) {
                        temp = list01.get(i);
                        filteredTopMenuList.add(temp);
                    } else {
                        filteredTopMenuList.add(new MainKeyCornersData());
                    }

                    if (i < list02Size) {
                        temp = list02.get(i);
                        filteredTopMenuList.add(temp);
                    } else {
                        filteredTopMenuList.add(new MainKeyCornersData());
                    }
                }
            }
        }
    }

    public HotPopularKeyword getHotPopularItems() {
        if (null == hotPopularKeyword) {
            hotPopularKeyword = new HotPopularKeyword();
        }
        return hotPopularKeyword;
    }

    /**
     * Shuffles the stored list in place on every call, so two calls can return the same object in
     * different orders. A null field is first replaced by an empty list and stored.
     */
    public QprimeShopItemList getQprimeShopItemList() {
        if (null == qprimeShopItemList) {
            qprimeShopItemList = new QprimeShopItemList();
        }
        qprimeShopItemList.shuffle();
        return qprimeShopItemList;
    }

    /**
     * Sum of the two item counts reported by the list, or 0 before any deal contents are set.
     */
    public int getQprimeShopItemSize() {
        return qprimeShopItemList == null ? 0 : qprimeShopItemList.getQprimeItemSize() + qprimeShopItemList.getQcashItemSize();
    }

    public int getSpecialShopItemListSize() {
        return specialShopItemList == null ? 0 : specialShopItemList.size();
    }

    /**
     * Builds a new list on each call that holds only categories whose type is "G"
     * (case-insensitive); the stored list is not changed.
     */
    public ArrayList<DummyCategory> getCategoryList() {
        if (categoryList != null && categoryList.size() > 0) {
            ArrayList<DummyCategory> groupList = new ArrayList<>();

            for (DummyCategory dummyCategory : categoryList) {
                if ("G".equalsIgnoreCase(dummyCategory.getType())) {
                    groupList.add(dummyCategory);
                }
            }

            return groupList;
        }
        return new ArrayList<>();
    }

    /**
     * Returns the stored list itself when present, so changes to it alter this object's state;
     * otherwise a new empty list.
     */
    public ArrayList<DummyCategory> getAllCategoryList() {
        return categoryList != null ? categoryList : new ArrayList<>();
    }

    public SytadorSearchAPIResult getRouletteChanceItem() {
        return rouletteChanceItem;
    }

    /**
     * Only non-null parts replace the stored values, so a missing part keeps the previous value.
     * Categories are also pushed to the shared MainCategoryDataHelper instance.
     * hasMainIntegrationContents needs both parts to have been set at some point. The argument
     * must not be null.
     */
    public void setMainIntegrationContents(MainIntegrationContentsData integrationContentsData) {
        if (integrationContentsData.getCategories() != null) {
            categoryList = integrationContentsData.getCategories();

            MainCategoryDataHelper helper = MainCategoryDataHelper.INSTANCE;
            helper.setCategoryList(integrationContentsData.getCategories());
        }

        if (integrationContentsData.getHotPopularKeyword() != null) {
            hotPopularKeyword = integrationContentsData.getHotPopularKeyword();
        }
    }

    public void setMainDealContents(MainItemDataList mainIntegrationItemData) {
        // Time sale data gates the whole update: if it is null, no field changes. Inside the block
        // every field is overwritten even when the new value is null, except the daily deals,
        // which change only when present.
        if (mainIntegrationItemData.getTimeSaleData() != null) { // 필수 요소
            timeSaleItems = mainIntegrationItemData.getTimeSaleData();
            groupBuyItems = mainIntegrationItemData.getGroupBuy();

            if (mainIntegrationItemData.getDailyDeal() != null) {
                dailyDealItems = mainIntegrationItemData.getDailyDeal().getDealItemsList();
            }

            bestSellerItems = mainIntegrationItemData.getBestSellerItems();
            bestSellerMaleItems = mainIntegrationItemData.getBestSellerMaleItems();
            bestSellerFemaleItems = mainIntegrationItemData.getBestSellerFemaleItems();

            qprimeShopItemList = mainIntegrationItemData.getQprimeShopItemList();

            brandAvenueInfoList = mainIntegrationItemData.getRandomBrandAvenueItems();
            brandAvenueBannerList = mainIntegrationItemData.getBrandAvenueBannerItems();

            expressMallItemList = mainIntegrationItemData.getExpressMallItems();
            giftShopItemList = mainIntegrationItemData.getGiftShopItems();

            omniShoppingItemList = mainIntegrationItemData.getOmniShoppingItems();

            rouletteChanceItem = mainIntegrationItemData.getRandomRouletteChanceItem();
            qStyleItemList = mainIntegrationItemData.getQStyleItems();
        }
    }

    /**
     * Every field is overwritten unconditionally, so null parts in the response clear earlier
     * values. The argument must not be null.
     */
    public void setMainDealBottomContents(MainItemBottomDataList mainIntegrationBottomData) {
        qooboRecommendResult = mainIntegrationBottomData.getQooboRecommendItems();
        qbBoxSaleItems = mainIntegrationBottomData.getBoxSaleItems();

        specialShopItemList = mainIntegrationBottomData.getShopItemList();
        todaysBrandList = mainIntegrationBottomData.getTodaysBrandList();
        mainCategoryGroupItemList = mainIntegrationBottomData.getMainCategoryGroupItemsList();
    }

    /**
     * The load time is recorded even for a null argument; hasNewsData still returns false then,
     * because it also checks the stored object. The calls below resolve to the
     * ShoppingNewsShopLiveData overloads, not the plain list setters.
     */
    public void setNewsShopLiveData(ShoppingNewsShopLiveData newsShopLiveData) {
        mShoppingNewsShopLiveData = newsShopLiveData;

        mNewsDataLoadTime = System.currentTimeMillis();

        setNewsData(mShoppingNewsShopLiveData);
        setTweetsData(mShoppingNewsShopLiveData);
    }

    /**
     * True only when data is stored and less than 3,600,000 ms (one hour) has passed since it was
     * loaded.
     */
    public boolean hasNewsData() {
        long currentTime = System.currentTimeMillis();
        return mShoppingNewsShopLiveData != null && currentTime - mNewsDataLoadTime < 3600000L;
    }

    /**
     * A null or empty news list sets newsData to null. In test mode the list is taken from the
     * object stored by setNewsShopLiveData, which can differ from the argument when this method is
     * called directly.
     */
    public void setNewsData(ShoppingNewsShopLiveData shopLiveData) {
        if (shopLiveData != null && shopLiveData.getShopping_news_list() != null && shopLiveData.getShopping_news_list().size() > 0) {
            this.newsData = shopLiveData.getShopping_news_list();

            DefaultDataManager defaultDataManager = DefaultDataManager.getInstance(CommApplication.sAppContext);
            if (defaultDataManager.isTestModeEnabled()) {
                this.newsData = getNewsDataWithoutConditions();
            }

            this.newsReversedData = new ArrayList<>();
            this.newsReversedData.addAll(this.newsData);
        } else {
            this.newsData = null;
        }
    }

    /**
     * A null or empty tweet list leaves both tweet lists as they were. Otherwise the visible list
     * starts over empty and the first page is loaded at once.
     */
    public void setTweetsData(ShoppingNewsShopLiveData shopLiveData) {
        if (shopLiveData != null && shopLiveData.getShopping_tweet_list() != null && shopLiveData.getShopping_tweet_list().size() > 0) {
            this.tweetsData = new ArrayList<>();
            this.tweetsInvisibleData = shopLiveData.getShopping_tweet_list();

            loadMoreTweetsData();
        }
    }

    /**
     * Returns how many tweets were moved and requires tweetsData to be non-null, which
     * setTweetsData ensures. Example with 45 tweets and a page size of 20: the calls return 20,
     * 20, 5 and then 0, and isTweetsMoreData turns false on the third call. Because the remainder
     * is kept as subList views, clear() also removes those tweets from the list that
     * getShopping_tweet_list returned.
     */
    public int loadMoreTweetsData() {
        if (this.tweetsInvisibleData != null && this.tweetsInvisibleData.size() > 0) {
            if (this.tweetsInvisibleData.size() > this.tweetMoreSize) {
                this.isTweetsMoreData = true;
                this.tweetsData.addAll(this.tweetsInvisibleData.subList(0, this.tweetMoreSize));
                this.tweetsInvisibleData = this.tweetsInvisibleData.subList(this.tweetMoreSize, this.tweetsInvisibleData.size());

                return tweetMoreSize;
            } else {
                this.isTweetsMoreData = false;

                this.tweetsData.addAll(this.tweetsInvisibleData);
                int size = this.tweetsInvisibleData.size();
                this.tweetsInvisibleData.clear();

                return size;
            }
        }
        return 0;
    }

    /**
     * Shuffles in place, so lists already handed out by the best-seller getters change order as
     * well.
     */
    public void shuffleBestSellerItems() {
        if (bestSellerItems != null) {
            Collections.shuffle(bestSellerItems);
        }
        if (bestSellerMaleItems != null) {
            Collections.shuffle(bestSellerMaleItems);
        }
        if (bestSellerFemaleItems != null) {
            Collections.shuffle(bestSellerFemaleItems);
        }
    }

    public boolean hasMainIntegrationContents() {
        return (categoryList != null && hotPopularKeyword != null);
    }

    public boolean hasMidBannerDataList() {
        return midBannerDataList != null;
    }

    /**
     * Only checks for non-null: a call to setMainBannerDataList, or to getBannerDataItems, makes
     * this true even when no banners exist.
     */
    public boolean hasMainBannerDataList() {
        return bannerDataItems != null;
    }

    public boolean hasBoxSaleData() {
        return (qbBoxSaleItems != null && qbBoxSaleItems.size() > 0);
    }

    public boolean hasTodayBrandList() {
        return (todaysBrandList != null && todaysBrandList.size() > 0);
    }

    public boolean hasMainCategoryGroupItemList() {
        return (mainCategoryGroupItemList != null && mainCategoryGroupItemList.size() > 0);
    }

    public String getCluesMarketMainTitle() {
        return cluesMarketMainTitle;
    }

    public void setCluesMarketMainTitle(String cluesMarketMainTitle) {
        this.cluesMarketMainTitle = cluesMarketMainTitle;
    }

    public String getCluesMarketSubTitle() {
        return this.cluesMarketSubTitle;
    }

    public void setCluesMarketSubTitle(String cluesMarketSubTitle) {
        this.cluesMarketSubTitle = cluesMarketSubTitle;
    }

    public String getTimeSaleStartDt() {
        return timeSaleStartDt;
    }

    public void setTimeSaleStartDt(String timeSaleStartDt) {
        this.timeSaleStartDt = timeSaleStartDt;
    }

    public String getTimeSaleEndDt() {
        return timeSaleEndDt;
    }

    public void setTimeSaleEndDt(String timeSaleEndDt) {
        this.timeSaleEndDt = timeSaleEndDt;
    }

    public void setBrandRankList(List<ShoppingNewsData> brandRankList) {
        this.brandRankList = brandRankList;
    }

    public List<ShoppingNewsData> getBrandRankList() {
        return brandRankList;
    }
}
