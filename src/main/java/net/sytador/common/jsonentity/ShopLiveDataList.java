/*
 * Gson binding that holds a seller shop list read from "ResultList" and a goods list read from
 * "DumyData".
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ShopLiveDataList extends JsonBaseObject {

    @SerializedName("ResultList")
    private List<SellerShopInfo> sellerShopInfo;

    @SerializedName("DumyData")
    private List<SytadorSearchAPIResult> goodsInfo;

    /**
     * When the key was absent, a new empty list is created and kept in the field. Callers
     * therefore never see null, and every later call returns that same instance.
     */
    public List<SellerShopInfo> getSellerShopInfo() {
        if (sellerShopInfo == null)
            sellerShopInfo = new ArrayList<SellerShopInfo>();

        return sellerShopInfo;
    }

    public List<SytadorSearchAPIResult> getGoodsInfo() {
        if (goodsInfo == null)
            goodsInfo = new ArrayList<SytadorSearchAPIResult>();

        return goodsInfo;
    }

}
