/*
 * The top-level QOOBO response, holding recommend, best-seller, expand and relation item lists.
 * Each getter returns null when its key is absent.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

/**
 * QOOBO API 연동을 통해 받은 정보 결과 DATA class
 */
public class QooboRecommendLayer extends JsonBaseObject {

    /**
     * The recommend and expand lists share one type, so both include optional notice info.
     */
    @SerializedName("qoobo_recommend_item_list")
    private QooboBestSellerGoodsList recommendItemList;

    @SerializedName("qoobo_bestseller_item_list")
    private QooboBestSellerItemList qooboBestSellerItemList;

    @SerializedName("qoobo_expand_item_list")
    private QooboBestSellerGoodsList expandItemList;

    @SerializedName("qoobo_relation_item_list")
    private QooboRelationItemList qooboRelationItemList;


    public QooboBestSellerItemList getQooboBestSellerItemList() {
        return qooboBestSellerItemList;
    }

    public QooboBestSellerGoodsList getRecommendItemList() {
        return recommendItemList;
    }

    public QooboBestSellerGoodsList getExpandItemList() {
        return expandItemList;
    }

    public QooboRelationItemList getQooboRelationItemList() {
        return qooboRelationItemList;
    }
}
