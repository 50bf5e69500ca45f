/*
 * Gson-mapped data for the lower part of the main screen: gender-split best sellers, shopping
 * news, shop live, time sale fields, brand avenue and premium banners, deal blocks and many item
 * lists. It has every field of MainItemDataList under the same JSON keys, plus the
 * BottomGroupBestSellerItems group list. Most getters hand back the stored reference, which is
 * null when the key was missing. The brand avenue and roulette helpers build or pick values, and
 * isTimeSaleOn turns the flag string into a boolean.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.sytador.common.shopping.main.MainDatable;

public class MainItemBottomDataList extends JsonBaseObject implements MainDatable {
    @SerializedName("BestSellerItems")
    private ArrayList<SytadorSearchAPIResult> bestSellerItems;

    @SerializedName("BestSellerMaleItems")
    private ArrayList<SytadorSearchAPIResult> bestSellerMaleItems;

    /**
     * The capitalised field name has no effect on parsing, because Gson matches the SerializedName
     * key.
     */
    @SerializedName("BestSellerFemaleItems")
    private ArrayList<SytadorSearchAPIResult> BestSellerFemaleItems;

    @SerializedName("shopping_news_list")
    private List<ShoppingNewsData> shopping_news_list;

    @SerializedName("QooBoRecommendItems")
    private QooboRecommendResult qooboRecommendItems;
    @SerializedName("BrandPremiumBanner")
    private List<BannerInfo> brandPremiumBanner;
    @SerializedName("BrandAvenueItems")
    private List<BrandAvenueInfo> brandAvenueItems;
    @SerializedName("ExpressMall")
    private List<SytadorSearchAPIResult> expressMallItems;
    @SerializedName("QprimeShopItems")
    private QprimeShopItemList qprimeShopItemList;
    @SerializedName("QStyleItems")
    private List<SytadorSearchAPIResult> qStyleItems;
    @SerializedName("OmniShopItems")
    private List<SytadorSearchAPIResult> omniShoppingItems;
    @SerializedName("shop_live_list")
    private ShopLiveDataList shop_live_list;
    @SerializedName("DailyDeal")
    private DailyDealInfo dailyDeal;
    @SerializedName("GroupBuy")
    private GroupBuyInfo groupBuy;
    @SerializedName("GiftShopItems")
    private List<SytadorSearchAPIResult> giftShopItems;
    /**
     * Shared by the plain getter and getRandomRouletteChanceItem; the random pick reads the list
     * without changing it.
     */
    @SerializedName("RouletteChance")
    private ArrayList<SytadorSearchAPIResult> rouletteChanceList;
    @SerializedName("QBBoxSaleItems")
    private List<SytadorSearchAPIResultQB> boxSaleItems;
    @SerializedName("QSpecialPlus")
    private List<MobileAppContents> qSpecialData;
    @SerializedName("SpecialShopItems")
    private List<SpecialShopItem> shopItemList;
    @SerializedName("BulkDeal")
    private BulkDealInfo bulkDeal;
    /**
     * Grouped best sellers for the bottom area. They are exposed through
     * getMainCategoryGroupItemsList rather than a getter named after the field.
     */
    @SerializedName("BottomGroupBestSellerItems")
    private List<GroupItemList> groupItemListList;
    @SerializedName("TodaysBrand")
    private List<TodaysBrand> todaysBrandList;
    //===================================================================================
    // 타임 세일 관련
    @SerializedName("OnTimeSaleYN")
    private String isTimeSaleOn;

    @SerializedName("TimeSaleTitle")
    private String timeSaleTitle;

    /**
     * The finish time is passed through as the received string; nothing here parses it or applies
     * a time zone.
     */
    @SerializedName("TimeSaleFinishTime")
    private String timeSaleFinishTime;

    @SerializedName("TimeSale")
    private List<SytadorSearchAPIResult> timeSaleData;

    public List<SytadorSearchAPIResultQB> getBoxSaleItems() {
        return boxSaleItems;
    }

    public List<ShoppingNewsData> getShopping_news_list() {
        return shopping_news_list;
    }

    public ShopLiveDataList getShop_live_list() {
        return shop_live_list;
    }

    /**
     * Case-sensitive match against exactly Y: Y gives true, while y, N, an empty string or a
     * missing OnTimeSaleYN key (null) all give false. Calling equals on the constant keeps a null
     * flag from throwing.
     */
    public boolean isTimeSaleOn() {
        return "Y".equals(isTimeSaleOn);
    }

    public List<SytadorSearchAPIResult> getTimeSaleData() {
        return timeSaleData;
    }

    public GroupBuyInfo getGroupBuy() {
        return groupBuy;
    }

    public List<MobileAppContents> getqSpecialData() {
        return qSpecialData;
    }

    public String getTimeSaleFinishTime() {
        return timeSaleFinishTime;
    }

    public String getTimeSaleTitle() {
        return timeSaleTitle;
    }

    public ArrayList<SytadorSearchAPIResult> getBestSellerItems() {
        return bestSellerItems;
    }

    public ArrayList<SytadorSearchAPIResult> getBestSellerMaleItems() {
        return bestSellerMaleItems;
    }

    public ArrayList<SytadorSearchAPIResult> getBestSellerFemaleItems() {
        return BestSellerFemaleItems;
    }

    /**
     * Replaces the stored news list reference, so getShopping_news_list returns the new list
     * afterwards, including null if null is passed.
     */
    public void setShopping_news_list(List<ShoppingNewsData> shopping_news_list) {
        this.shopping_news_list = shopping_news_list;
    }

    public QooboRecommendResult getQooboRecommendItems() {
        return qooboRecommendItems;
    }

    public DailyDealInfo getDailyDeal() {
        return dailyDeal;
    }

    public QprimeShopItemList getQprimeShopItemList() {
        return qprimeShopItemList;
    }

    public List<BrandAvenueInfo> getBrandAvenueItems() {
        return brandAvenueItems;
    }

    /**
     * Copies brandAvenueItems into a new list and shuffles only the copy, so the parsed order seen
     * through getBrandAvenueItems stays intact. With items A, B, C, one call might return C, A, B
     * and the next B, C, A. A null or empty source gives an empty list, never null.
     */
    public List<BrandAvenueInfo> getRandomBrandAvenueItems() {
        List<BrandAvenueInfo> brandAvenueInfoList = new ArrayList<>();
        if (brandAvenueItems != null && brandAvenueItems.size() > 0) {
            brandAvenueInfoList.addAll(brandAvenueItems);
            Collections.shuffle(brandAvenueInfoList);
        }
        return brandAvenueInfoList;
    }

    /**
     * Returns the list parsed from the BrandPremiumBanner key, despite the brand avenue name.
     */
    public List<BannerInfo> getBrandAvenueBannerItems() {
        return brandPremiumBanner;
    }

    public List<SytadorSearchAPIResult> getExpressMallItems() {
        return expressMallItems;
    }

    public List<SytadorSearchAPIResult> getGiftShopItems() {
        return giftShopItems;
    }

    public List<SytadorSearchAPIResult> getOmniShoppingItems() {
        return omniShoppingItems;
    }

    public ArrayList<SytadorSearchAPIResult> getRouletteChanceList() {
        return rouletteChanceList;
    }

    /**
     * Chooses one entry at random, using a fresh Random on each call: for three entries,
     * nextInt(3) yields 0, 1 or 2, each with equal chance. Returns null when the list is null or
     * empty, so callers must check the result.
     */
    public SytadorSearchAPIResult getRandomRouletteChanceItem() {
        if (rouletteChanceList != null && rouletteChanceList.size() > 0) {
            int randomPosition = new Random().nextInt(rouletteChanceList.size());
            if (!(randomPosition >= 0 && randomPosition < rouletteChanceList.size())) {
                return null;
            }
            return rouletteChanceList.get(randomPosition);
        }
        return null;
    }

    public List<SytadorSearchAPIResult> getQStyleItems() {
        return qStyleItems;
    }

    public List<SpecialShopItem> getShopItemList() {
        return shopItemList;
    }

    public List<TodaysBrand> getTodaysBrandList() {
        return todaysBrandList;
    }

    /**
     * Backed by the BottomGroupBestSellerItems key, so the method name and the field name differ.
     */
    public List<GroupItemList> getMainCategoryGroupItemsList() {
        return groupItemListList;
    }
}
