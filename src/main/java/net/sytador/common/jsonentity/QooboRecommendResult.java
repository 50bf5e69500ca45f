/*
 * Holds one recommendation response as read from JSON: three item lists (recommended, bestseller
 * and personal) plus a flag and short URL for landing on a live show. Lists absent from the JSON
 * stay null, so callers check them before use. The best and personal lists can be replaced after
 * parsing through their setters.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 쿠봇 추천 및 라이브쇼 상태 response 
 *
 */

public class QooboRecommendResult extends JsonBaseObject {
    @SerializedName("recommend_item_list")
    private List<SytadorSearchAPIResult> itemList;
    @SerializedName("is_landing_live10")
    private String isGoLive10;
    @SerializedName("landing_live10_url")
    private String live10ShortUrl;
    @SerializedName("bestseller_list")
    private List<SytadorSearchAPIResult> bestList;
    @SerializedName("personal_recommend_list")
    private List<SytadorSearchAPIResult> personalRecommend;

    public List<SytadorSearchAPIResult> getItemList() {
        return itemList;
    }

    /**
     * True only for the text "true" in any letter case; null or any other value gives false.
     */
    public boolean isGoLive10() {
        return "true".equalsIgnoreCase(isGoLive10);
    }

    public String getLive10ShortUrl() {
        return live10ShortUrl;
    }

    public List<SytadorSearchAPIResult> getBestList() {
        return bestList;
    }

    public void setBestList(List<SytadorSearchAPIResult> bestList) {
        this.bestList = bestList;
    }

    public List<SytadorSearchAPIResult> getPersonalRecommend() {
        return personalRecommend;
    }

    public void setPersonalRecommend(List<SytadorSearchAPIResult> personalRecommend) {
        this.personalRecommend = personalRecommend;
    }
}
