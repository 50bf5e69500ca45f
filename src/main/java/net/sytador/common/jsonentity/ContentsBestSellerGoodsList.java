/*
 * Holds best seller items as a list of search results, with optional notice information;
 * isExistNotice is true exactly when appInformation is non-null.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Best Seller 상품 데이터 리스트 클래스.
 */
public class ContentsBestSellerGoodsList extends ArrayList<SytadorSearchAPIResult> implements Noticeable {

    @SerializedName("PMNoticeInfo")
    private SytadorShoppingAppInformation appInformation;

    @Override
    public boolean isExistNotice() {
        if (appInformation != null) return true;

        return false;
    }

    @Override
    public SytadorShoppingAppInformation getAppInfo() {
        return appInformation;
    }
}
