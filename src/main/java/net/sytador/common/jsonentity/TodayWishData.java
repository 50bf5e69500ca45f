/*
 * Holds a wish list of items whose type comes from TodayWishList, with a raw count string. The
 * list can be replaced through setItemList; reading it through getItemList creates an empty list
 * when the field is null.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TodayWishData {

    @SerializedName("item_count")
    private String item_count;

    @SerializedName("item_list")
    private ArrayList<TodayWishList.TodaysWishItem> item_list;

    public String getItemCountString() {
        return item_count;
    }

    public int getItemSize() {
        return getItemList().size();
    }

    /**
     * Accepts null. A later getItemList call then puts a new empty list in its place.
     */
    public void setItemList(ArrayList<TodayWishList.TodaysWishItem> item_list) {
        this.item_list = item_list;
    }

    public ArrayList<TodayWishList.TodaysWishItem> getItemList() {
        if (item_list == null) {
            item_list = new ArrayList<>();
        }
        return item_list;
    }

    /**
     * Reads the field without creating it, returning null when the list is null or empty.
     */
    public TodayWishList.TodaysWishItem getFirstItem() {
        if (item_list != null && item_list.size() != 0) {
            return item_list.get(0);
        }
        return null;
    }
}
