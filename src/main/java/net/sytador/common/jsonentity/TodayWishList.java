/*
 * Holds a wish list of goods items, fills it from a JSON array through Gson, and turns it back
 * into one request string. Items built with the constructor split inputs of the form "no!rest".
 * The part before the first "!" becomes the goods number, and the part after it becomes the
 * auction number. toStringForWebInit writes each item as goods number, "!", auction number, with
 * "0" when the auction number is empty. Items are equal when their goods numbers match, so list
 * lookups such as contains and indexOf go by goods number alone.
 */
package net.sytador.common.jsonentity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;

import net.sytador.common.utils.QMathUtils;

/**
 * Extends ArrayList directly, so the list itself can be the Gson target for a JSON array of items
 * and every list operation applies to it.
 */
public class TodayWishList extends ArrayList<TodayWishList.TodaysWishItem> {

    public static class TodaysWishItem {

        @SerializedName("gd_no")
        private String gd_no;

        @SerializedName("side_menu_view_count")
        private String sideMenuViewCount;      // 사이드메뉴 노출 카운트

        @SerializedName("sell_price")
        private String sell_price;

        @SerializedName("gd_image")
        private String gd_image;

        @SerializedName("img_content_no")
        private String img_content_no;

        @SerializedName("auction_yn")
        private String isAuction;

        @SerializedName("auction_no")
        private String auctionNo; // 각 no값 대신에 뒤에 뭐 붙어서 들어옴;;

        /**
         * Selection state kept with the item and changed through setSelected; false for items made
         * by the constructor.
         */
        private boolean isSelected;

        // Add/Rearrange Wish List에 사용할때 서버에서 넘어오는 gd_no값이 no!ps_no 형태임.
        public TodaysWishItem(String gdNoPsNo, String sell_price, String gd_image, String auctionInfo, String isAuction) {
            // Keeps the text before the first "!", so "123!45" gives "123".
            this.gd_no = getGoodsNo(gdNoPsNo);
            this.sell_price = sell_price;
            this.gd_image = gd_image;
            // Keeps the text after the first "!", so "A!789" gives "789"; input without such a
            // part gives an empty string.
            this.auctionNo = getAuctionNo(auctionInfo);
            this.isAuction = isAuction;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof TodaysWishItem) {
                TodaysWishItem item = (TodaysWishItem) o;
                // Equality goes by goods number only; price, image and auction fields are not
                // compared.
                if(gd_no.equals(item.getGd_no())) {
                    return true;
                }

            }
            return false;
        }

        /**
         * Returns the input unchanged when it is null, empty, has no "!", or starts with "!"
         * (index 0 fails the > 0 test).
         */
        private String getGoodsNo(String goodsNo) {
            if(!TextUtils.isEmpty(goodsNo)) {
                int indexOf = goodsNo.indexOf("!");
                if(indexOf > 0 && indexOf < goodsNo.length()) {
                    goodsNo = goodsNo.substring(0, indexOf);
                }
            }
            return goodsNo;
        }

        /**
         * Needs a "!" after the first character and at least one character after it; "12!", "!5",
         * null and empty input all give "".
         */
        private String getAuctionNo(String auctionNo) {
            if(!TextUtils.isEmpty(auctionNo)) {
                int indexOf = auctionNo.indexOf("!");
                if(indexOf> 0 && (indexOf+1) < auctionNo.length()) {
                    return auctionNo.substring(indexOf+1);
                }
            }
            return "";
        }

        public boolean isAuction() {
            return "Y".equals(this.isAuction);
        }

        public String getAuctionNo() {
            // An empty or missing auction number is reported as "0", so the auction part of the
            // request string is never empty.
            return !TextUtils.isEmpty(auctionNo) ? auctionNo : "0";
        }

        public int getSideMenuViewCount() {
            // The count arrives as text and is converted with QMathUtils.parseInt.
            return QMathUtils.parseInt(sideMenuViewCount);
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

        public void setSelected(boolean selected) {
            this.isSelected = selected;
        }

        public boolean isSelected() {
            return this.isSelected;
        }
    }

    /**
     * 위시리스트를 변경할때 서버에 보낼 데이터 String 변환
     */
    public String toStringForWebInit() {
        // An empty list yields "". Each item adds goods number, "!" and auction number, with ","
        // only between items; two items give "111!0,222!5".
        StringBuilder strParam = new StringBuilder();
        Iterator<TodaysWishItem> iterator = iterator();
        if(iterator.hasNext()) {
            while(true) {
                TodaysWishItem item = iterator.next();
                strParam.append(item.getGd_no());
                strParam.append("!");
                strParam.append(item.getAuctionNo());
                if(iterator.hasNext()) {
                    strParam.append(",");
                    continue;
                }
                break;
            }
        }
        return strParam.toString();
    }

}
