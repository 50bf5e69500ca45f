/*
 * Pairs best-seller data with a recommendation layer in one holder. Neither field carries a
 * SerializedName key; both start null and are filled through their setters.
 */
package net.sytador.common.jsonentity;

public class BestSellerItems {

    private SytadorBestSellerItems mBestSellerData;
    private QooboRecommendLayer mRecommendItems;


    public SytadorBestSellerItems getBestSellerData() {
        return mBestSellerData;
    }

    public void setBestSellerData(SytadorBestSellerItems bestSellerData) {
        mBestSellerData = bestSellerData;
    }

    public QooboRecommendLayer getRecommendItems() {
        return mRecommendItems;
    }

    public void setRecommendItems(QooboRecommendLayer recommendItems) {
        mRecommendItems = recommendItems;
    }
}
