/*
 * Holds a recently viewed goods list with a separate raw count string. The item list is created
 * empty on first access when the JSON lacks it, so size and iteration never see null. Items
 * compare equal by goods number and carry a selection flag that exists only on the client.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TodayGoodsData {

    /**
     * Kept as the raw string from the response and never compared with the list size.
     */
    @SerializedName("item_count")
    private String item_count;

    @SerializedName("item_list")
    private ArrayList<TodayViewItem> item_list;

    public String getItemCountString() {
        return item_count;
    }

    /**
     * Goes through getItemList, so it returns 0 instead of throwing when item_list was absent.
     */
    public int getItemSize() {
        return getItemList().size();
    }

    /**
     * Stores the new empty list in the field, so items added to the returned list stay in this
     * object.
     */
    public ArrayList<TodayViewItem> getItemList() {
        if (item_list == null) {
            item_list = new ArrayList<>();
        }
        return item_list;
    }

    /**
     * Reads the field directly and does not create the list, returning null when it is missing or
     * empty.
     */
    public TodayViewItem getFirstItem() {
        if (item_list != null && item_list.size() != 0) {
            return item_list.get(0);
        }
        return null;
    }

    public static class TodayViewItem {

        @SerializedName("gd_no")
        private String gd_no;

        @SerializedName("img_content_no")
        private String img_content_no;

        @SerializedName("sell_price")
        private String sell_price;

        @SerializedName("auction_yn")
        private String isAuction;

        @SerializedName("gd_image")
        private String gd_image;

        /**
         * Has no serialized name and is meant to be toggled by the UI through setSelected.
         */
        private boolean isSelected;

        public boolean isAuction() {
            return "Y".equals(isAuction);
        }

        public String getGd_no() {
            return gd_no;
        }

        public String getImg_content_no() {
            return img_content_no;
        }

        public String getSell_price() {
            return sell_price;
        }

        public String getGd_image() {
            return gd_image;
        }

        /**
         * Equality depends only on gd_no, so List.contains, indexOf and remove match items by
         * goods number regardless of price, image or selection.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof TodayViewItem) {
                TodayViewItem item = (TodayViewItem) obj;
                if (this.gd_no.equals(item.gd_no)) {
                    return true;
                }
            }
            return false;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
