/*
 * Holds one product-search response as Gson maps it from JSON: the matched items, paging, category
 * and brand properties, keyword facets, filter settings, and extra item blocks such as best
 * sellers, time sales and recommendations. Each field is filled only from the JSON key named in
 * its annotation. A field whose key is absent stays null. Every getter hands back the stored
 * object unchanged, so callers must null-check each part. The two inner classes,
 * SearchItemsSetting and SearchGroupsResult, model the nested setting and facet objects. The class
 * implements SearchTotalDataHelper.MainDatable, so it can be passed wherever that type is
 * expected.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.sytador.common.shopping.search.SearchTotalDataHelper;

/**
 * 상품 검색 결과 정보를 담는다.
 */

public class SearchItemsResult extends JsonBaseObject implements SearchTotalDataHelper.MainDatable {

    /**
     * 상품 리스트 정보
     */
    @SerializedName("SearchItems")
    private List<SytadorSearchAPIResult> searchItems;

    /**
     * 카테고리, 브랜드 정보
     */
    @SerializedName("SearchItemsProperty")
    private SearchResultData.PropertyResult property;

    /**
     * 상품 검색 정보
     */
    @SerializedName("SearchItemsSetting")
    private SearchItemsSetting searchItemsSetting;

    /**
     * 현재보는 페이지 정보
     */
    @SerializedName("SearchItemsPageInfo")
    private SearchResultData.PageInfo pageInfo;

    /**
     * 키워드검색 facet 정보
     */
    @SerializedName("SearchGroupsResult")
    private SearchGroupsResult searchGroupsResult;

    /**
     * 근처 상점 리스트
     */
    @SerializedName("SearchNearbyShopItemResult")
    private List<SytadorSearchAPIResult> searchNearbyShopItemResult;


    /**
     * 통합검색 탭 정보
     */
    @SerializedName("SearchTabeInfo")
    private TotalSearchTabInfo totalSearchTabInfo;



    /**
     * Best Seller 검색 정보
     */
    @SerializedName("BestSellerItems")
    private SearchBestSellerItems bestSellerItems;

    /**
     * 추천 검색용 카테고리
     */
    @SerializedName("ClassificationList")
    private ArrayList<CategoryClassification> classification;


    /**
     * Declared as a concrete ArrayList, not as a List, so getTimeSaleItems returns the very
     * ArrayList Gson built and callers can mutate it in place.
     */
    @SerializedName("TimeSaleItems")
    private ArrayList<MobileAppDealItem> timeSaleItems;


    /**
     * Uses the same element type as searchItems, so the same item-rendering code can take either
     * list.
     */
    @SerializedName("QooBoRecommendsItems")
    private List<SytadorSearchAPIResult> qooboRecommendsItems;


    /**
     * Filled from the "FitItems" key even though the field is named fitItemList.
     */
    @SerializedName("FitItems")
    private List<SytadorSearchAPIResult> fitItemList;


    /**
     * Kept as the raw string from the response; nothing in this class parses or checks it.
     */
    @SerializedName("BidHtml")
    private String bidHtml;

    /**
     * OSS 몰 정보
     */
    @SerializedName("OssMallInfo")
    private OssMallInfo ossMallInfo;


    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in every
     * later call. It is null when the response had no "SearchItems" key.
     */
    public List<SytadorSearchAPIResult> getSearchItems() {
        return searchItems;
    }


    public SearchResultData.PageInfo getPageInfo() {
        return pageInfo;
    }

    public SearchResultData.PropertyResult getProperty() {
        return property;
    }


    public SearchGroupsResult getSearchGroupsResult() {
        return searchGroupsResult;
    }

    public SearchItemsSetting getSearchItemsSetting() {
        return searchItemsSetting;
    }

    public List<SytadorSearchAPIResult> getSearchNearbyShopItemResult() {
        return searchNearbyShopItemResult;
    }


    public SearchBestSellerItems getBestSellerItems() {
        return bestSellerItems;
    }

    /**
     * Reads the top-level "ClassificationList" key. SearchItemsSetting.getClassificationList reads
     * a key of the same name nested inside "SearchItemsSetting", and the two lists are filled
     * independently.
     */
    public ArrayList<CategoryClassification> getClassification() {
        return classification;
    }

    public ArrayList<MobileAppDealItem> getTimeSaleItems() {
        return timeSaleItems;
    }


    public List<SytadorSearchAPIResult> getQooboRecommendsItems() {
        return qooboRecommendsItems;
    }


    public List<SytadorSearchAPIResult> getFitItemList() {
        return fitItemList;
    }

    public String getBidHtml() {
        return bidHtml;
    }

    public OssMallInfo getOssMallInfo() {
        return ossMallInfo;
    }

    public TotalSearchTabInfo getTotalSearchTabInfo() {
        return totalSearchTabInfo;
    }

    /**
     * Filter options returned with the search: shipping-from, shipping-to and origin nations,
     * coarse and detailed price ranges, classifications, an extended mobile option and the
     * option-items flag. It is a non-static inner class, so each instance belongs to an enclosing
     * SearchItemsResult.
     */
    public class SearchItemsSetting {
        @SerializedName("ShippingFromNationList")
        private List<CategorySearchResult> shippingFromNationList;
        @SerializedName("ShippingToNationList")
        private List<CategorySearchResult> shippingToNationList;
        @SerializedName("GoodsOriginNationList")
        private List<CategorySearchResult> goodsOriginNationList;
        @SerializedName("PriceRangeList")
        private List<SearchResultData.PriceRangeInfo> priceRangeList;
        @SerializedName("PriceDetailRangeList")
        private List<SearchResultData.SearchDetailPriceRangeInfo> priceDetailRangeList;
        @SerializedName("ClassificationList")
        private ArrayList<CategoryClassification> classificationList;
        @SerializedName("MobileExtendOption")
        private SearchExtendOption mobileExtendOption;
        @SerializedName("IsExistsOptionItems")
        private String existsOptionItems;

        public List<CategorySearchResult> getShippingFromNationList() {
            return shippingFromNationList;
        }

        public List<CategorySearchResult> getShippingToNationList() {
            return shippingToNationList;
        }

        /**
         * The getter name differs from its source: it returns the list mapped from the
         * "GoodsOriginNationList" key.
         */
        public List<CategorySearchResult> getCountryOfOriginList() {
            return goodsOriginNationList;
        }

        public List<SearchResultData.PriceRangeInfo> getPriceRangeList() {
            return priceRangeList;
        }
        public List<SearchResultData.SearchDetailPriceRangeInfo> getPriceDetailRangeList() {
            return priceDetailRangeList;
        }


        public ArrayList<CategoryClassification> getClassificationList() {
            return classificationList;
        }

        public SearchExtendOption getMobileExtendOption() {
            return mobileExtendOption;
        }

        /**
         * Returns true only when the raw string equals "true" in any letter case, so "TRUE" gives
         * true and "Y" gives false. A null or missing value gives false because the literal is the
         * receiver of equalsIgnoreCase, and the method never returns null.
         */
        public Boolean getExistsOptionItems() {
            if ("true".equalsIgnoreCase(existsOptionItems)) {
                return true;
            }
            return false;
        }
    }


    /**
     * Keyword-search facets with three category levels (large, medium, small), brand and
     * seller-shop lists, and location names. It is nested inside the "SearchGroupsResult" key.
     */
    public class SearchGroupsResult {
        @SerializedName("FacetLargeCategoryList")
        private List<CategorySearchResult> facetLargeCategoryList;
        @SerializedName("FacetMediumCategoryList")
        private List<CategorySearchResult> facetMediumCategoryList;
        @SerializedName("FacetSmallCategoryList")
        private List<CategorySearchResult> facetSmallCategoryList;
        @SerializedName("FacetBrandList")
        private List<SearchResultData.SearchBrand> facetBrandList;
        @SerializedName("FacetSellerShopList")
        private List<SearchResultData.SearchSellerShop> facetSellerShopList;
        /**
         * Locations arrive as bare strings, unlike the other facets, which are typed objects.
         */
        @SerializedName("FacetLocationList")
        private List<String> facetLocationList;

        /**
         * The facet getters drop the "facet" prefix of their fields but otherwise return each
         * stored list unchanged.
         */
        public List<CategorySearchResult> getLargeCategoryList() {
            return facetLargeCategoryList;
        }

        public List<CategorySearchResult> getMediumCategoryList() {
            return facetMediumCategoryList;
        }

        public List<CategorySearchResult> getSmallCategoryList() {
            return facetSmallCategoryList;
        }

        public List<SearchResultData.SearchBrand> getBrandList() {
            return facetBrandList;
        }

        public List<SearchResultData.SearchSellerShop> getSellerShopList() {
            return facetSellerShopList;
        }

        public List<String> getLocationList() {
            return facetLocationList;
        }
    }

}
