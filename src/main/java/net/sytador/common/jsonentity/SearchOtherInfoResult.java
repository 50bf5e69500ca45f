/*
 * Carries the side data of a keyword search that sits next to the main item list: plus items,
 * related keywords, shop keyword items, search images, featured shop and brand navigation, tweet
 * entries, event banners, an INSearchResult block and a list of SytadorSearchAPIResultQB items
 * with their count. Gson fills the fields from their annotated keys, and most getters return them
 * unchanged. The event helpers work together: hasMameBannerEvent checks that the event list is
 * non-empty, and getFirstEventInfo and getMameEvent rely on that holding. The class implements
 * SearchTotalDataHelper.MainDatable, like the item result.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import net.sytador.common.jsonentity.pagelog.FeaturedShopInfo;
import net.sytador.common.shopping.search.SearchTotalDataHelper;
import net.sytador.common.utils.QMathUtils;

/**
 * 키워드 검색과 관련된 공통 데이터.
 * 키워드 연관검색, 연계 쇼핑 브랜드 정보, +alpha상품정보 등을 담는다.
 */
public class SearchOtherInfoResult extends JsonBaseObject implements SearchTotalDataHelper.MainDatable {

    /**
     * +alpha상품정보 리스트 정보
     */
    @SerializedName("SearchKeywordPlusItems")
    private List<SytadorSearchAPIResult> searchKeywordPlusItems;

    /**
     * 연관 키워드 정보
     */
    @SerializedName("SearchRelatedKeywordList")
    private List<String> searchRelatedKeywordList;

    /**
     * 샵 키워드 관련 상품
     */
    @SerializedName("SearchShopKeywordItems")
    private List<ADPlusShopData> searchShopKeywordItems;

    /**
     * 키워드 검색 이미지 정보
     */
    @SerializedName("KeywordSearchImage")
    private List<MobileAppContents> keywordSearchImage;

    /**
     * 연계쇼핑 샵 정보
     */
    @SerializedName("SearchKeywordFeaturedShopInfo")
    private FeaturedShopInfo searchKeywordFeaturedShopInfo;

    /**
     * 연계쇼핑 브랜드 정보
     */
    @SerializedName("BrandNavigator")
    private List<BrandNavigator> brandNavigators;


    /**
     * Tweet 관련된 정보
     */
    @SerializedName("SearchTweetPlusList")
    private List<TweetPlusInfo> searchTweetPlusInfo;


    /**
     * Source list for hasMameBannerEvent, getFirstEventInfo and getMameEvent. It stays null when
     * the "SearchMamegoEvent" key is absent.
     */
    @SerializedName("SearchMamegoEvent")
    private List<MamegoEventInfo> mamegoEventInfoList;


    @SerializedName("INSearchResult")
    private INSearchResult inSearchResult;

    /**
     * 큐브 상품 리스트
     */
    @SerializedName("SearchQuuBeItems")
    private List<SytadorSearchAPIResultQB> quubeItemList;
    
    /**
     * 큐브 상품 개수
     */
    @SerializedName("SearchQuubeItemCount")
    private int quubeItemCount;
    
    
    public List<SytadorSearchAPIResult> getSearchKeywordPlusItems() {
        return searchKeywordPlusItems;
    }

    public List<String> getSearchRelatedKeywordList() {
        return searchRelatedKeywordList;
    }

    public List<ADPlusShopData> getSearchShopKeywordItems() {
        return searchShopKeywordItems;
    }

    public List<MobileAppContents> getKeywordSearchImage() {
        return keywordSearchImage;
    }

    public FeaturedShopInfo getSearchKeywordFeaturedShopInfo() {
        return searchKeywordFeaturedShopInfo;
    }

    public List<BrandNavigator> getSearchKeywordFeaturedBrandInfo() {
        return brandNavigators;
    }

    public List<TweetPlusInfo> getTweetPlusInfo() {
        return searchTweetPlusInfo;
    }

    public List<MamegoEventInfo> getMameBannerEventList() {
        return mamegoEventInfoList;
    }

    public List<SytadorSearchAPIResultQB> getQuubeItemList() {
        return quubeItemList;
    }

    public int getQuubeItemCount() {
        return quubeItemCount;
    }
    
    /**
     * Reads index 0 directly, so the list must be non-null and non-empty. A null list throws
     * NullPointerException and an empty one throws IndexOutOfBoundsException. Call
     * hasMameBannerEvent first.
     */
    public MamegoEventInfo getFirstEventInfo() {
        return mamegoEventInfoList.get(0);
    }

    /**
     * Checks for null before checking size, so a missing key gives false instead of throwing.
     */
    public boolean hasMameBannerEvent() {
        return getMameBannerEventList() != null && getMameBannerEventList().size() > 0;
    }

    /**
     * 배너 액션 URL이 일치하는 이벤트, 없으면 첫 번째 이벤트
     */
    public MamegoEventInfo getMameEvent(String currentEventCode) {
        // Scans the events in list order and stops at the first one whose banner action URL equals
        // currentEventCode, ignoring case. For example, with code "abc" and URLs ["x", "ABC",
        // "abc"], the second event is returned. currentEventCode must not be null because it is
        // the receiver of equalsIgnoreCase, and the event list must not be null either.
        MamegoEventInfo currentMameEvent = null;

        for (MamegoEventInfo eventList : getMameBannerEventList()) {
            if (currentEventCode.equalsIgnoreCase(eventList.getBannerActionUrl())) {
                currentMameEvent = eventList;
                break;
            }
        }
        // When nothing matches, it falls back to the first event, which needs a non-empty list. A
        // non-null result therefore depends on hasMameBannerEvent being true.
        if (currentMameEvent == null) {
            currentMameEvent = getFirstEventInfo();
        }
        return currentMameEvent;
    }

    public INSearchResult getInSearchResult() {
        return inSearchResult;
    }



    /**
     * Static nested type for the "INSearchResult" block: a count, page URL, title and item list.
     */
    public static class INSearchResult {


        @SerializedName("SearchCount")
        private String searchCount;

        @SerializedName("SearchPageUrl")
        private String searchPageUrl;

        @SerializedName("SearchTitle")
        private String searchTitle;

        @SerializedName("SearchItems")
        private List<SytadorSearchAPIResult> searchItems;



        /**
         * The count arrives as a string and is converted by QMathUtils.parseInt, with 0 passed as
         * the second argument.
         */
        public int getSearchCount() {
            return QMathUtils.parseInt(searchCount, 0);
        }

        public String getSearchPageUrl() {
            return searchPageUrl;
        }

        public String getSearchTitle() {
            return searchTitle;
        }

        public List<SytadorSearchAPIResult> getSearchItems() {
            // Returns an empty list instead of null when the key was absent. That empty list comes
            // from Collections.emptyList, so it cannot be modified, and adding to it throws
            // UnsupportedOperationException.
            return searchItems == null ? Collections.<SytadorSearchAPIResult>emptyList() : searchItems;
        }
    }

}
