/*
 * Gson binding for the bottom section of the shopping main screen, exposed to the main-screen code
 * through MainDatable. Each field is filled from the JSON key named in its annotation: deal
 * blocks, best-seller lists, roulette items, special-plus contents, special shop items, today's
 * brands and grouped best sellers. Getters hand back the stored field unchanged, so an absent key
 * yields null. The one exception is getTimeSale, which substitutes an empty list.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.sytador.common.shopping.main.MainDatable;

public class ShoppingAppMainBottomItem extends JsonBaseObject implements MainDatable {

    @SerializedName("TimeSale")
    private List<SytadorSearchAPIResult> timeSaleItems;

    @SerializedName("BulkDeal")
    private BulkDealInfo bulkDeal;

    @SerializedName("DailyDeal")
    private DailyDealInfo dailyDeal;

    @SerializedName("GroupBuy")
    private GroupBuyInfo groupBuy;

    @SerializedName("BestSellerItems")
    private ArrayList<SytadorSearchAPIResult> bestSellerItems;

    @SerializedName("BestSellerMaleItems")
    private ArrayList<SytadorSearchAPIResult> bestSellerMaleItems;

    /**
     * The capitalised field name does not matter to Gson here; the annotation alone fixes the key
     * "BestSellerFemaleItems".
     */
    @SerializedName("BestSellerFemaleItems")
    private ArrayList<SytadorSearchAPIResult> BestSellerFemaleItems;

    @SerializedName("RouletteChance")
    private ArrayList<SytadorSearchAPIResult> rouletteChanceItems;

    /**
     * Kept as the raw string sent by the server. Nothing in this class turns it into a boolean, so
     * callers must interpret the value themselves.
     */
    @SerializedName("OnTimeSaleYN")
    private String onTimeSaleYN;

    @SerializedName("QSpecialPlus")
    private List<MobileAppContents> qSpecialData;

    /**
     * Stored unparsed as text. Any conversion to a time and any check of its format happen outside
     * this class.
     */
    @SerializedName("TimeSaleFinishTime")
    private String timeSaleFinishTime;

    @SerializedName("TimeSaleTitle")
    private String timeSaleTitle;

    @SerializedName("SpecialShopItems")
    private List<SpecialShopItem> shopItemList;

    @SerializedName("TodaysBrand")
    private List<TodaysBrand> todaysBrandList;

    /**
     * Read from "BottomGroupBestSellerItems", but exposed through getMainCategoryGroupItemsList,
     * so the getter's name does not match the key.
     */
    @SerializedName("BottomGroupBestSellerItems")
    private List<GroupItemList> groupItemListList;

    /**
     * When the key was absent, this returns a new empty list on every call and does not store it.
     * Adding items to that returned list therefore never changes this object.
     */
    public List<SytadorSearchAPIResult> getTimeSale() {
        if (timeSaleItems != null)
            return timeSaleItems;

        return new ArrayList<SytadorSearchAPIResult>();
    }

    public BulkDealInfo getBulkDeal() {
        return bulkDeal;
    }

    public DailyDealInfo getDailyDeal() {
        return dailyDeal;
    }

    public GroupBuyInfo getGroupBuy() {
        return groupBuy;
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

    public ArrayList<SytadorSearchAPIResult> getRouletteChanceItems() {
        return rouletteChanceItems;
    }

    public String getOnTimeSaleYN() {
        return onTimeSaleYN;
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

    public List<SpecialShopItem> getShopItemList() {
        return shopItemList;
    }

    public List<TodaysBrand> getTodaysBrandList() {
        return todaysBrandList;
    }

    public List<GroupItemList> getMainCategoryGroupItemsList() {
        return groupItemListList;
    }
}
