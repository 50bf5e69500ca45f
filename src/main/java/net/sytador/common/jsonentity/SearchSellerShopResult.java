/*
 * Holds one seller shop in a search result as Gson maps it from JSON. Every field is kept as a
 * string. The three getParseInt methods turn the score, the total item count and the keyword item
 * count into ints, and give 0 when the string is null or empty.
 */
package net.sytador.common.jsonentity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import net.sytador.common.utils.QMathUtils;

public class SearchSellerShopResult {


    @SerializedName("MainItemImageUrl")
    private String mainItemImageUrl;

    @SerializedName("SellerShopTitle")
    private String sellerShopTitle;

    @SerializedName("SellerShopPoint")
    private String sellerShopPoint;            // 판매자 샵스코어

    @SerializedName("ItemCount")
    private String itemCount;                  // 상품수 (전체)
    /**
     * Kept separate from itemCount: this is the count shown for the whole catalogue or for the
     * keyword entered, while itemCount is always the full total.
     */
    @SerializedName("ItemCountByKeyword")
    private String itemCountByKeyword;  // (전체상품 또는 키워드 입력시 상품수)

    @SerializedName("SellerShopAddress")
    private String sellerShopAddress;          // 판매자 주소

    @SerializedName("SellerShopUrl")
    private String sellerShopUrl;          // 판매자 Url

    @SerializedName("SellerShopSearchUrl")
    private String sellerShopSearchUrl;          // 판매자 검색 URL

    public String getMainItemImageUrl() {
        return mainItemImageUrl;
    }

    public String getSellerShopTitle() {
        return sellerShopTitle;
    }

    public String getSellerShopPoint() {
        return sellerShopPoint;
    }

    public String getItemCount() {
        return itemCount;
    }

    public String getItemCountByKeyword() {
        return itemCountByKeyword;
    }

    public String getSellerShopAddress() {
        return sellerShopAddress;
    }

    public String getSellerShopUrl() {
        return sellerShopUrl;
    }

    public String getSellerShopSearchUrl() {
        return sellerShopSearchUrl;
    }

    /**
     * Skips parsing for null or empty strings, because TextUtils.isEmpty is true for both, and
     * returns 0 in that case. Any other string goes to the one-argument QMathUtils.parseInt. The
     * two item-count methods below follow the same pattern.
     */
    public int getParseIntSellerShopPoint(){
        int sellerShopPointInt = 0;
        if(!TextUtils.isEmpty(sellerShopPoint)){
            sellerShopPointInt = QMathUtils.parseInt(sellerShopPoint);
        }
        return sellerShopPointInt;
    }

    public int getParseIntItemCount(){
        int itemCountInt = 0;
        if(!TextUtils.isEmpty(itemCount)){
            itemCountInt = QMathUtils.parseInt(itemCount);
        }
        return itemCountInt;
    }

    public int getParseIntItemCountByKeyword(){
        int itemCountByKeywordInt = 0;
        if(!TextUtils.isEmpty(itemCountByKeyword)){
            itemCountByKeywordInt = QMathUtils.parseInt(itemCountByKeyword);
        }
        return itemCountByKeywordInt;
    }
}
