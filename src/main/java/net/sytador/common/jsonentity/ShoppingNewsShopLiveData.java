/*
 * Holds one deserialized response that groups several feeds: news, tweets, live casts, ad shops,
 * premium brands, push tweets, brand ranking, a clues-market block and a shop-live list. Gson
 * fills the fields from the keys in the @SerializedName annotations, and the object exposes them
 * only through getters. Most list getters replace a missing list with an empty one, but the raw
 * underscore getters, the title getters and getBrandRankList can return null.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import net.sytador.common.shopping.main.MainDatable;

public class ShoppingNewsShopLiveData extends JsonBaseObject implements MainDatable {

    /**
     * Each annotation value must match the response key exactly, including its case. When a key is
     * absent from the JSON, Gson leaves the field null.
     */
    @SerializedName("ADLiveBannerList")
    private List<AppMainApiResultItem> adLiveBannerList;

    @SerializedName("CluseMarketBanner")
    private List<BannerInfo> cluesMarketBanner;

    @SerializedName("CluseMarketItems")
    private List<AppMainApiResultItem> cluesMarketItem;

    @SerializedName("CluesMarketMainTitle")
    private String cluesMarketMainTitle;

    @SerializedName("CluesMarketSubTitle")
    private String cluesMarketSubTitle;

    @SerializedName("shopping_news_list")
    private List<ShoppingNewsData> shopping_news_list;

    @SerializedName("shopping_tweet_list")
    private List<ShoppingNewsData> shopping_tweet_list;

    @SerializedName("shop_live_list")
    private ShopLiveDataList shop_live_list;

    @SerializedName("live_cast_list")
    private List<ShoppingNewsData> liveCastList;

    @SerializedName("ad_shop_list")
    private List<ShoppingNewsData> adShopList;

    @SerializedName("brand_premium_list")
    private List<ShoppingNewsData> brandPremiumList;

    @SerializedName("push_tweet_list")
    private List<ShoppingNewsData> pushTweetList;

    @SerializedName("BrandRankList")
    private List<ShoppingNewsData> brandRankList;

    /**
     * Returns the field as it is, so the result is null when the key was absent.
     * getShoppingNewsList reads the same field but substitutes an empty list.
     */
    public List<ShoppingNewsData> getShopping_news_list() {
        return shopping_news_list;
    }

    public List<ShoppingNewsData> getShopping_tweet_list() {
        return shopping_tweet_list;
    }

    /**
     * Returns null when shop_live_list was absent, since there is no fallback here.
     */
    public ShopLiveDataList getShop_live_list() {
        return shop_live_list;
    }

    /**
     * The fallback is the immutable Collections.emptyList(), so callers can iterate without a null
     * check but must not add to or remove from the result.
     */
    public List<ShoppingNewsData> getShoppingNewsList() {
        if (shopping_news_list == null) {
            return Collections.emptyList();
        }
        return shopping_news_list;
    }

    public List<ShoppingNewsData> getLiveCastList() {
        if (liveCastList == null) {
            return Collections.emptyList();
        }
        return liveCastList;
    }

    public List<ShoppingNewsData> getBrandPremiumList() {
        if (brandPremiumList == null) {
            return Collections.emptyList();
        }
        return brandPremiumList;
    }

    public List<ShoppingNewsData> getPushTweetList() {
        if (pushTweetList == null) {
            return Collections.emptyList();
        }
        return pushTweetList;
    }

    public List<ShoppingNewsData> getAdShopList() {
        if (adShopList == null) {
            return Collections.emptyList();
        }
        return adShopList;
    }

    public List<BannerInfo> getCluesMarketBannerList() {
        if (cluesMarketBanner == null) {
            return Collections.emptyList();
        }
        return cluesMarketBanner;
    }

    public List<AppMainApiResultItem> getCluesMarketItemList() {
        if (cluesMarketItem == null) {
            return Collections.emptyList();
        }
        return cluesMarketItem;
    }

    public List<AppMainApiResultItem> getAdLiveBannerList() {
        if (adLiveBannerList == null) {
            return Collections.emptyList();
        }
        return adLiveBannerList;
    }

    /**
     * The two title getters and getBrandRankList return their fields unchanged, so each can be
     * null.
     */
    public String getCluesMarketMainTitle() {
        return cluesMarketMainTitle;
    }

    public String getCluesMarketSubTitle() {
        return cluesMarketSubTitle;
    }

    public List<ShoppingNewsData> getBrandRankList() {
        return brandRankList;
    }
}
