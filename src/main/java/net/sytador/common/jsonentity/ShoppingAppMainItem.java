/*
 * Gson binding for the main section of the shopping main screen, exposed through MainDatable. It
 * maps the same keys as ShoppingAppMainBottomItem except "BottomGroupBestSellerItems". Getters
 * return each field as Gson left it, so a missing key gives null. The one exception is
 * getTimeSale, which falls back to an empty list.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.sytador.common.shopping.main.MainDatable;

public class ShoppingAppMainItem extends JsonBaseObject implements MainDatable {

    @SerializedName("TimeSale")
    private List<SytadorSearchAPIResult> timeSaleItems;

    @SerializedName("BulkDeal")
    private BulkDealInfo bulkDeal;

    @SerializedName("DailyDeal")
    private DailyDealInfo dailyDeal;

    @SerializedName("GroupBuy")
    private GroupBuyInfo groupBuy;

    /**
     * Because the field is declared as ArrayList, Gson builds an ArrayList for it, and the getter
     * can expose that concrete type.
     */
    @SerializedName("BestSellerItems")
    private ArrayList<SytadorSearchAPIResult> bestSellerItems;

    @SerializedName("BestSellerMaleItems")
    private ArrayList<SytadorSearchAPIResult> bestSellerMaleItems;

    /**
     * The uppercase field name is irrelevant to binding; the annotation fixes the JSON key.
     */
    @SerializedName("BestSellerFemaleItems")
    private ArrayList<SytadorSearchAPIResult> BestSellerFemaleItems;

    @SerializedName("RouletteChance")
    private ArrayList<SytadorSearchAPIResult> rouletteChanceItems;

    /**
     * Held as raw text. It is not converted to a boolean here, so any yes/no reading is up to the
     * caller.
     */
    @SerializedName("OnTimeSaleYN")
    private String onTimeSaleYN;

    @SerializedName("QSpecialPlus")
    private List<MobileAppContents> qSpecialData;

    /**
     * The finish time stays an unparsed string; no format is checked when the JSON is read.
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
     * A null field yields a fresh, unstored empty list each time. Two calls on an item without
     * time-sale data return different list objects.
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
}
