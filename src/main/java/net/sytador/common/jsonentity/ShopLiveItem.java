/*
 * Pairs one seller's shop info with that seller's goods list so both can travel together as a
 * single item.
 */
package net.sytador.common.jsonentity;

import java.util.List;

/**
 * 셀러 정보와 상품 List 를 가지고 있는 아이템
 *
 */

public class ShopLiveItem {

    SellerShopInfo sellerShopInfo;
    List<SytadorSearchAPIResult> goodsList;

    /**
     * Stores the given references directly, with no copy or null check. Changes the caller later
     * makes to the passed list therefore show through getGoodsList.
     */
    public ShopLiveItem(SellerShopInfo sellerShopInfo, List<SytadorSearchAPIResult> goodsList) {
        this.sellerShopInfo = sellerShopInfo;
        this.goodsList = goodsList;
    }

    public SellerShopInfo getSellerShopInfo() {
        return sellerShopInfo;
    }

    public void setSellerShopInfo(SellerShopInfo sellerShopInfo) {
        this.sellerShopInfo = sellerShopInfo;
    }

    public List<SytadorSearchAPIResult> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<SytadorSearchAPIResult> goodsList) {
        this.goodsList = goodsList;
    }

}
