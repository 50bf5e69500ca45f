/*
 * Holds a list of theme banners with a raw count string that callers can overwrite. Like the other
 * list holders, it creates an empty item list on first access when the JSON lacks one. Each banner
 * compares equal by sid and has a client-side selection flag and an adult flag.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TodayThemeData {

    @SerializedName("item_count")
    private String item_count;

    @SerializedName("item_list")
    private ArrayList<TodaySpecialData> item_list;

    public int getItemSize() {
        return getItemList().size();
    }

    public String getItem_count() {
        return item_count;
    }

    /**
     * Creates the empty list and stores it in the field, so later additions through the returned
     * list persist.
     */
    public ArrayList<TodaySpecialData> getItemList() {
        if (item_list == null) {
            item_list = new ArrayList<>();
        }

        return item_list;
    }

    /**
     * Changes only the count string. The list and its size are left as they are.
     */
    public void setItem_count(String item_count) {
        this.item_count = item_count;
    }

    public static class TodaySpecialData {

        @SerializedName("sid")
        private String sid;

        @SerializedName("title")
        private String title;

        @SerializedName("connect_url")
        private String connect_url;

        @SerializedName("banner_img")
        private String banner_img;

        @SerializedName("adult_yn")
        private String adultYn;

        private boolean isSelected;

        public String getSid() {
            return sid;
        }

        public String getTitle() {
            return title;
        }

        public String getConnectUrl() {
            return connect_url;
        }

        public String getBannerImg() {
            return banner_img;
        }

        public String getAdultYn() {
            return adultYn;
        }

        /**
         * Two banners are equal when their sid values match, so list lookups and removals work by
         * sid alone.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof TodaySpecialData) {
                TodaySpecialData item = (TodaySpecialData) obj;
                if (this.sid.equals(item.sid)) {
                    return true;
                }
            }
            return false;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public boolean isSelected() {
            return isSelected;
        }

        /**
         * Only an exact upper-case "Y" marks the banner adult. getAdultYn returns the raw value.
         */
        public boolean isAdult() {
            return "Y".equals(adultYn);
        }
    }
}
