/*
 * Collects the data for the shopping home screen from several separate loads and gives views
 * null-safe, trimmed or filtered copies of it. setMainData, setMainBottomData,
 * setMainBannerDataList, setNewsShopLiveData, setGroupCategoryData, setKeywordData and
 * setTopMenuData each fill their own fields and can arrive in any order. Banners are split by
 * display target, sorted per group and then together through BannerSortHelper, and a reversed copy
 * is kept next to them. News tweets are shown one page at a time from a hidden remainder list, and
 * news data counts as current for one hour after it loads. The top menu is cached through
 * PreferenceManager and KeyCornersManager, may be reloaded asynchronously, and is rearranged into
 * two columns before display.
 */
package net.sytador.common.jsonentity;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sytador.common.CommApplication;
import net.sytador.common.shopping.main.data.MainKeyCornersData;
import net.sytador.common.shopping.main.data.MainKeyCornersList;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.managers.BannerSortHelper;
import net.sytador.common.utils.managers.KeyCornersManager;

public class ShoppingHomeDataListQB {

    private BannerDataList bannerDataItems;
    /**
     * Copy of bannerDataItems in reverse order, rebuilt only when the incoming banner list is
     * non-empty; on a null or empty load it keeps whatever order an earlier load left.
     */
    private BannerDataList bannerReversedDataItems;
    private List<SytadorSearchAPIResult> timeSaleItems;
    private List<SpecialShopItem> specialShopItemList;
    private MobileAppDealItems dailyDealItems;
    private MobileAppDealItems bulkDealItems;
    private MobileAppDealItems todayGroupBuyItems;
    private GroupBuyInfo groupBuyItems;
    private List<SytadorSearchAPIResult> bestSellerItems;
    private ShoppingNewsShopLiveData mShoppingNewsShopLiveData;
    private long mNewsDataLoadTime;
    /**
     * Tweets already handed to the view; each loadMoreTweetsData call appends one page to it.
     */
    private List<ShoppingNewsData> tweetsData;

    /**
     * Tweets not yet shown; it shrinks by one page per loadMoreTweetsData call until it is empty.
     */
    private List<ShoppingNewsData> tweetsInvisibleData;

    private ShopLiveDataList shopLiveItems;
    private List<TodaysBrand> todaysBrandList;
    private ArrayList<DummyCategory> categoryList;
    private MainKeyCornersList topMenuList;
    /**
     * One instance that is cleared and refilled in place, so a caller holding the returned list
     * sees each later refilter.
     */
    private MainKeyCornersList filteredTopMenuList = new MainKeyCornersList();
    private HotPopularKeyword hotPopularKeyword;
    private ArrayList<SytadorSearchAPIResult> rouletteChanceItems;

    /**
     * True while the last page left tweets behind; tweetMoreSize is the page size.
     */
    public boolean isTweetsMoreData = false;
    public int tweetMoreSize = 10;

    /**
     * Rebuilds the banner list: items with display target QP or AD (case-insensitive) go to
     * separate groups and other targets are dropped, so QP, AD, QP, XX gives two QP and one AD.
     * Each group is cut and ordered by getSortedList with its size from dataList, QP first, and
     * the merged list is sorted once more with no limit. A null or empty input leaves an empty
     * list.
     */
    public void setMainBannerDataList(MainBannerDataList dataList) {

        if (dataList != null) {
            BannerDataList bannerData = dataList.getDataList();
            int qspecialPremiumBannerSize = dataList.getQspecialPremiumBannerSize();
            int adminBannerSize = dataList.getAdminBannerSize();
            if (bannerData != null && bannerData.size() > 0) {
                // QP and AD banners are sorted separately by their display target, then merged and sorted again
                ArrayList<BannerDataItem> qpList = new ArrayList<BannerDataItem>();
                ArrayList<BannerDataItem> adList = new ArrayList<BannerDataItem>();

                for (BannerDataItem bannerDataItem : bannerData) {
                    if ("QP".equalsIgnoreCase(bannerDataItem.getDisplayTarget())) {
                        qpList.add(bannerDataItem);
                    } else if ("AD".equalsIgnoreCase(bannerDataItem.getDisplayTarget())) {
                        adList.add(bannerDataItem);
                    }
                }

                BannerDataList newBannerDataItems = new BannerDataList();
                if (qpList.size() > 0) {
                    BannerSortHelper<BannerDataItem> qpSortHelper = new BannerSortHelper(CommApplication.sAppContext, qpList);
                    ArrayList<BannerDataItem> qpQueue = qpSortHelper.getSortedList(qspecialPremiumBannerSize);
                    newBannerDataItems.addAll(qpQueue);
                }

                if (adList.size() > 0) {
                    BannerSortHelper<BannerDataItem> adSortHelper = new BannerSortHelper(CommApplication.sAppContext, adList);
                    ArrayList<BannerDataItem> adQueue = adSortHelper.getSortedList(adminBannerSize);
                    newBannerDataItems.addAll(adQueue);
                }

                // If neither group produced banners, bannerDataItems is left empty.
                bannerDataItems = new BannerDataList();
                if (newBannerDataItems.size() > 0) {
                    BannerSortHelper<BannerDataItem> listSortHelper = new BannerSortHelper<>(CommApplication.sAppContext, newBannerDataItems);
                    ArrayList<BannerDataItem> listQueue = listSortHelper.getSortedList();
                    bannerDataItems.addAll(listQueue);
                }

                // In test mode the unsorted input is used as it is, including items whose target
                // is neither QP nor AD.
                if (DefaultDataManager.getInstance(CommApplication.sAppContext).isTestModeEnabled()) { // 테스트모드일 경우엔 기존의 배너데이터 사용
                    bannerDataItems = bannerData;
                }

                // The reversed copy is built after the test-mode swap, so it always mirrors the
                // list actually kept.
                bannerReversedDataItems = new BannerDataList();
                if (bannerDataItems != null) bannerReversedDataItems.addAll(bannerDataItems);

                Collections.reverse(bannerReversedDataItems);
            } else {
                bannerDataItems = new BannerDataList();
            }
        } else {
            bannerDataItems = new BannerDataList();
        }
    }

    public BannerDataList getBannerDataItems() {
        // Creates an empty list on first access, so callers never get null; hasMainBannerDataList
        // is true afterwards.
        if (bannerDataItems == null) bannerDataItems = new BannerDataList();
        return bannerDataItems;
    }

    public BannerDataList getReversedBannerDataItems() {
        if (bannerReversedDataItems == null) bannerReversedDataItems = new BannerDataList();
        return bannerReversedDataItems;
    }

    public List<SytadorSearchAPIResult> getTimeSaleItems() {
        if (timeSaleItems == null) timeSaleItems = new ArrayList<>();
        return timeSaleItems;
    }

    /**
     * Returns a subList view of at most four items, backed by the stored list, so changes made
     * through it reach timeSaleItems.
     */
    public List<SytadorSearchAPIResult> getTimeSaleFourItems() {
        if (timeSaleItems == null) timeSaleItems = new ArrayList<>();
        if (timeSaleItems.size() > 4)
            return timeSaleItems.subList(0, 4);

        return timeSaleItems;
    }

    public List<SpecialShopItem> getSpecialShopItemList() {
        return specialShopItemList;
    }

    /**
     * A null list counts as zero items.
     */
    public int getSpecialShopItemListSize() {
        return specialShopItemList == null ? 0 : specialShopItemList.size();
    }

    public MobileAppDealItems getDailyDealItems() {
        return dailyDealItems;
    }

    /**
     * Same four-item limit as getTimeSaleFourItems; it also replaces a null field with an empty
     * list.
     */
    public List<MobileAppDealItem> getDailyDealFourItems() {
        if (dailyDealItems == null) dailyDealItems = new MobileAppDealItems();
        if (dailyDealItems.size() > 4)
            return dailyDealItems.subList(0, 4);

        return dailyDealItems;
    }

    public MobileAppDealItems getBulkDealItems() {
        return bulkDealItems;
    }

    public List<MobileAppDealItem> getBulkDealFourItems() {
        if (bulkDealItems == null) bulkDealItems = new MobileAppDealItems();
        if (bulkDealItems.size() > 4)
            return bulkDealItems.subList(0, 4);

        return bulkDealItems;
    }

    public List<MobileAppDealItem> getTodayGroupBuyItems() {
        return todayGroupBuyItems;
    }

    /**
     * Returns a view of the first count items, or the whole list when it is no longer than count.
     */
    public List<MobileAppDealItem> getTodayGroupBuyItems(int count) {
        if (todayGroupBuyItems == null) todayGroupBuyItems = new MobileAppDealItems();
        if (todayGroupBuyItems.size() > count)
            return todayGroupBuyItems.subList(0, count);

        return todayGroupBuyItems;
    }

    public GroupBuyInfo getGroupBuyItems() {
        return groupBuyItems;
    }

    public List<SytadorSearchAPIResult> getBestSellerItems() {
        return bestSellerItems;
    }

    public List<ShoppingNewsData> getTweetsData() {
        return tweetsData;
    }

    public ShopLiveDataList getShopLiveItems() {
        return shopLiveItems;
    }

    public void setKeywordData(HotPopularKeyword hotPopularKeyword) {
        this.hotPopularKeyword = hotPopularKeyword;
    }

    /**
     * Stamps the load time even when the argument is null; hasNewsData still returns false then
     * because it checks the stored data first. Tweets are replaced only when the new tweet list is
     * non-empty, so an empty list keeps the previous tweets, while shopLiveItems is set to null
     * when the list is missing.
     */
    public void setNewsShopLiveData(ShoppingNewsShopLiveData shoppingNewsShopLiveData) {
        mShoppingNewsShopLiveData = shoppingNewsShopLiveData;
        mNewsDataLoadTime = System.currentTimeMillis();
        setTweetsData(mShoppingNewsShopLiveData);
        if(mShoppingNewsShopLiveData != null && mShoppingNewsShopLiveData.getShop_live_list() != null){
            shopLiveItems =  mShoppingNewsShopLiveData.getShop_live_list();
        } else {
            shopLiveItems = null;
        }

    }

    /**
     * Data is current for under one hour: loaded at 10:00 it reports true at 10:59 and false from
     * 11:00 onward.
     */
    public boolean hasNewsData() {
        long currentTime = System.currentTimeMillis();
        if (mShoppingNewsShopLiveData == null || currentTime - mNewsDataLoadTime >= 60 * 60 * 1000) { // 60Min
            return false;
        }
        return true;
    }

    /**
     * Starts a new visible list and moves the first page into it. The remainder points at the list
     * returned by getShopping_tweet_list, not a copy, so later subList and clear calls act on that
     * list.
     */
    public void setTweetsData(ShoppingNewsShopLiveData shoppingNewsShopLiveData) {
        if (shoppingNewsShopLiveData != null && shoppingNewsShopLiveData.getShopping_tweet_list() != null && shoppingNewsShopLiveData.getShopping_tweet_list().size() > 0) {
            tweetsData = new ArrayList<>();
            tweetsInvisibleData = shoppingNewsShopLiveData.getShopping_tweet_list();
            loadMoreTweetsData();
        }
    }

    /**
     * Moves one page from the remainder into tweetsData and returns how many items moved. With 25
     * tweets and a page of 10 it moves 10 (15 left, flag true), then 10 (5 left, flag true), then
     * 5 (flag false), and after that returns 0. tweetsData must be non-null whenever the remainder
     * is non-empty, which setTweetsData ensures.
     */
    public int loadMoreTweetsData() {
        int result = 0;
        int size = tweetsInvisibleData != null && tweetsInvisibleData.size() > 0 ? tweetsInvisibleData.size() : 0;
        if (size > 0) {
            if (size > tweetMoreSize) {
                isTweetsMoreData = true;
                tweetsData.addAll(tweetsInvisibleData.subList(0, tweetMoreSize));
                result = tweetMoreSize;
                tweetsInvisibleData = tweetsInvisibleData.subList(tweetMoreSize, tweetsInvisibleData.size());

            } else {
                isTweetsMoreData = false;
                tweetsData.addAll(tweetsInvisibleData);
                result = tweetsInvisibleData.size();
                tweetsInvisibleData.clear();
            }
        }

        return result;
    }

    /**
     * shoppingMainItem must not be null. Bulk deals, daily deals and today's group-buy items keep
     * their earlier values when the matching section is missing, while the other fields are
     * overwritten, with null if absent.
     */
    public void setMainData(ShoppingAppMainItem shoppingMainItem) {
        timeSaleItems = shoppingMainItem.getTimeSale();

        if (shoppingMainItem.getBulkDeal() != null)
            bulkDealItems = shoppingMainItem.getBulkDeal().getDealItemsList();

        if (shoppingMainItem.getDailyDeal() != null)
            dailyDealItems = shoppingMainItem.getDailyDeal().getDealItemsList();

        groupBuyItems = shoppingMainItem.getGroupBuy();
        bestSellerItems = shoppingMainItem.getBestSellerItems();
        rouletteChanceItems = shoppingMainItem.getRouletteChanceItems();
        specialShopItemList = shoppingMainItem.getShopItemList();

        if (groupBuyItems != null)
            todayGroupBuyItems = groupBuyItems.getDealItemList();
    }

    public List<TodaysBrand> getTodaysBrandList() {
        return todaysBrandList;
    }

    /**
     * Returns the field declared further down, filled by setMainBottomData.
     */
    public List<GroupItemList> getMainCategoryGroupItemList() {
        return mainCategoryGroupItemList;
    }

    public void setMainBottomData(ShoppingAppMainBottomItem shoppingAppMainBottomItem) {
        todaysBrandList = shoppingAppMainBottomItem.getTodaysBrandList();
        mainCategoryGroupItemList = shoppingAppMainBottomItem.getMainCategoryGroupItemsList();
    }

    /**
     * Returns a new list that holds only categories of type G (case-insensitive); with no
     * categories stored it returns a new empty list, never null.
     */
    public ArrayList<DummyCategory> getCategoryList() {
        if (categoryList != null && categoryList.size() > 0) {
            ArrayList<DummyCategory> groupCategoryList = new ArrayList<DummyCategory>();
            for (DummyCategory category : categoryList) {
                if ("G".equalsIgnoreCase(category.getType())) {
                    groupCategoryList.add(category);
                }
            }
            return groupCategoryList;
        } else {
            return new ArrayList<DummyCategory>();
        }
    }

    public void setGroupCategoryData(ArrayList<DummyCategory> categoryList) {
        this.categoryList = categoryList;
    }

    private List<GroupItemList> mainCategoryGroupItemList;

    /**
     * Clears the menu first, so a null list leaves no menu in memory. The list is written through
     * KeyCornersManager only when its string form differs from the cached string, but the cache
     * time is refreshed on every non-null call, which resets the ten-minute window checked by
     * hasTopMenuData.
     */
    public void setTopMenuData(Context context, MainKeyCornersList topMenuList) {
        clearTopMenuData();
        if (topMenuList != null) {
            String cachedKeyCorner = PreferenceManager.getInstance(context).getCachedKeyCorner();
            if (cachedKeyCorner == null || !cachedKeyCorner.equals(topMenuList.toString())) { // 기존 데이터와 다를경우에만 캐싱 해줌.
                KeyCornersManager.putData(context, topMenuList);
            }
            long currentTime = System.currentTimeMillis();
            PreferenceManager.getInstance(context).setKeyCornerCacheTime(currentTime);
            this.topMenuList = topMenuList;
        }
    }

    public void clearTopMenuData() {
        topMenuList = null;
        filteredTopMenuList.clear();
    }

    /**
     * Returns true once more than ten minutes have passed since the cache time: cached 11 minutes
     * ago gives true, 5 minutes ago gives false.
     */
    public boolean hasTopMenuData(Context context) {
        long currentTime = System.currentTimeMillis();
        long cacheTime = PreferenceManager.getInstance(context).getKeyCornerCacheTime();
        if (currentTime - cacheTime > 10 * 60 * 1000) {
            return true;
        }
        return false;
    }

    /**
     * With no list in memory and an empty cached string, it stores an empty list and returns a
     * separate empty one. With a null or non-empty cached string and nothing in memory it returns
     * null.
     */
    public ArrayList<MainKeyCornersData> getTopMenuList(Context context) {
        if (topMenuList == null) {
            String cachedKeyCorner = PreferenceManager.getInstance(context).getCachedKeyCorner();
            if (cachedKeyCorner != null && cachedKeyCorner.isEmpty()) {
                topMenuList = new MainKeyCornersList();
                return new ArrayList<>();
            }
        }
        return topMenuList;
    }

    /**
     * Returns null when nothing is cached. With a list in memory it filters it and returns the
     * result at once. Otherwise it returns null and sends the filtered list to callBackListener
     * once KeyCornersManager delivers the data.
     */
    public ArrayList<MainKeyCornersData> getFilteredTopMenuList(Context context, KeyCornersManager.CallBackListener callBackListener) {
        String cachedKeyCorner = PreferenceManager.getInstance(context).getCachedKeyCorner();
        if (cachedKeyCorner == null) {
            return null;
        } else {
            if (topMenuList != null) {
                filterTopMenu();
                return filteredTopMenuList;
            } else {
                // The empty placeholder marks a load in progress; a second call made before the
                // callback finds it non-null and returns the filtered empty list instead of
                // starting another load.
                final MainKeyCornersList pendingList = new MainKeyCornersList();
                topMenuList = pendingList;
                KeyCornersManager.getData(context, new KeyCornersManager.CallBackListener() {
                    @Override
                    public void callBack(MainKeyCornersList list) {
                        // Menu data cleared or set again while loading is kept as it is.
                        if (topMenuList != pendingList) {
                            return;
                        }
                        // The placeholder is filled in place, so topMenuList ends up holding the
                        // loaded items without being reassigned.
                        pendingList.clear();
                        pendingList.addAll(list);

                        filterTopMenu();

                        callBackListener.callBack(filteredTopMenuList);
                    }
                });
                return null;
            }
        }

    }

    /**
     * Copies topMenuList into filteredTopMenuList unchanged when no item is hidden. Below 8 items,
     * hidden items are simply dropped. From 8 up, items go to a left column (even index) or right
     * column (odd index), hidden ones are skipped, and the columns are interleaved with blank
     * MainKeyCornersData filling the shorter column. With 8 items and index 2 hidden: left 0,4,6,
     * right 1,3,5,7, result 0,1,4,3,6,5,blank,7.
     */
    private void filterTopMenu() {
        filteredTopMenuList.clear();
        filteredTopMenuList.addAll(topMenuList);

        boolean hasHiddenData = false;
        for (MainKeyCornersData keyCornersData : filteredTopMenuList) {
            if (!keyCornersData.isDisplay()) {
                hasHiddenData = true;
                break;
            }
        }

        if (hasHiddenData) {
            int topMenuListSize = filteredTopMenuList.size();
            if (topMenuListSize < 8) {
                // Removes items from a copy, so the loop can keep indexing the unchanged
                // filteredTopMenuList.
                MainKeyCornersList temp = new MainKeyCornersList();
                temp.addAll(filteredTopMenuList);

                for (int i = 0; i < topMenuListSize; i++) {
                    if (!filteredTopMenuList.get(i).isDisplay()) {
                        temp.remove(filteredTopMenuList.get(i));
                    }
                }

                filteredTopMenuList.clear();
                filteredTopMenuList.addAll(temp);

            } else {
                ArrayList<MainKeyCornersData> left = new ArrayList<>();
                ArrayList<MainKeyCornersData> right = new ArrayList<>();
                for (int i = 0; i < topMenuListSize; i++) {
                    MainKeyCornersData keyCornersData = filteredTopMenuList.get(i);
                    if (!keyCornersData.isDisplay()) {
                        continue;
                    }

                    if (i % 2 == 0) {
                        left.add(keyCornersData);
                    } else {
                        right.add(keyCornersData);
                    }
                }

                filteredTopMenuList.clear();

                int leftSize = left.size();
                int rightSize = right.size();
                int itemSize = Math.max(leftSize, rightSize);
                // Each pass adds one left and one right entry, so the result always has an even
                // length.
                for (int i = 0; i < itemSize; i++) {
                    if (i < leftSize) {
                        filteredTopMenuList.add(left.get(i));
                    } else {
                        filteredTopMenuList.add(new MainKeyCornersData());
                    }
                    if (i < rightSize) {
                        filteredTopMenuList.add(right.get(i));
                    } else {
                        filteredTopMenuList.add(new MainKeyCornersData());
                    }
                }
            }
        }
    }

    public HotPopularKeyword getHotPopularKeyword() {
        // The lazy creation also makes hasMainIntegrationContents see a non-null keyword from then
        // on.
        if (hotPopularKeyword == null) hotPopularKeyword = new HotPopularKeyword();
        return hotPopularKeyword;
    }

    public ArrayList<SytadorSearchAPIResult> getRouletteChanceList() {
        return rouletteChanceItems;
    }

    public void setRouletteChanceItems(ArrayList<SytadorSearchAPIResult> rouletteChanceItems) {
        this.rouletteChanceItems = rouletteChanceItems;
    }

    public boolean hasRouletteChanceItems() {
        return this.rouletteChanceItems != null && this.rouletteChanceItems.size() > 0;
    }

    public boolean hasMainIntegrationContents() {
        // True only when categories and a keyword object are both set; empty contents still count.
        return categoryList != null && hotPopularKeyword != null;
    }

    /**
     * Gson model whose JSON keys M, F and U map to three separate result lists; a key missing from
     * the JSON leaves its list null.
     */
    public static class BestSeller {
        @SerializedName("M")
        private ArrayList<SytadorSearchAPIResult> maleList;
        @SerializedName("F")
        private ArrayList<SytadorSearchAPIResult> femaleList;
        @SerializedName("U")
        private ArrayList<SytadorSearchAPIResult> unknownList;

        public ArrayList<SytadorSearchAPIResult> getUnknownList() {
            return unknownList;
        }

        public ArrayList<SytadorSearchAPIResult> getFemaleList() {
            return femaleList;
        }

        public ArrayList<SytadorSearchAPIResult> getMaleList() {
            return maleList;
        }
    }

    public boolean hasMainBannerDataList() {
        // True once any banner load ran or getBannerDataItems was called, even if the list is
        // empty.
        return bannerDataItems != null;
    }

    public boolean hasTodayBrandList() {
        return todaysBrandList != null && todaysBrandList.size() > 0;
    }

    public boolean hasMainCategoryGroupItemList() {
        return mainCategoryGroupItemList != null && mainCategoryGroupItemList.size() > 0;
    }
}
