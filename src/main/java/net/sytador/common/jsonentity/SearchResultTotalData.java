package net.sytador.common.jsonentity;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.sytador.common.jsonentity.pagelog.FeaturedShopInfo;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.ServiceNationType;
import net.sytador.common.utils.StreamUtils;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.managers.PreferenceLoginManager;

/**
 * Most fields are filled only by setSearchResultData and setSearchOtherInfoData. Both raw results
 * have package access, while every derived field is private.
 */
public class SearchResultTotalData extends JsonBaseObject {

    /**
     * Last value passed to setSearchResultData. When it is null, every derived field keeps
     * whatever the previous call stored.
     */
    SearchItemsResult searchResultData;

    SearchOtherInfoResult searchOtherInfoData;

    /**
     * Set only through setBestSellerList. Nothing in setSearchResultData touches it.
     */
    private SearchBestSellerItems bestSellerList;

    private List<BrandNavigator> searchKeywordFeaturedBrandItem;

    private List<CategorySearchResult> countryOfOriginList;

    /**
     * Under some service nations, setSearchResultData appends an ALL entry to this list.
     */
    private List<CategorySearchResult> shipFromNationList;
    private List<CategorySearchResult> shipToNationList;

    private ArrayList<MobileAppDealItem> timeSaleItems;

    /**
     * Goods for the loaded pages. addMoreGoodsList appends to this same list, so
     * getTotalGoodsListSize grows with each page.
     */
    private List<SytadorSearchAPIResult> searchItems;
    private List<SytadorSearchAPIResult> searchFitItems;

    private List<SytadorSearchAPIResult> nearbyShopList;

    private List<SytadorSearchAPIResult> qooboRecommendsItems;

    private List<RecentPurchaseItem> recentPurchaseItemList;

    /**
     * The live list holds those normal items whose getAdLiveBannerPlayUrl is non-empty.
     */
    private List<SytadorSearchAPIResult> searchKeywordAdPlusNormalItem;
    private List<SytadorSearchAPIResult> searchKeywordAdPlusLiveItem;

    private List<TweetPlusInfo> tweetPlusInfoList;

    /**
     * Each initial/current pair is filled from separate calls chosen by listSet. setResultBrand
     * and setResultSellerShop copy counts from the current list onto the initial one.
     */
    private List<SearchResultData.SearchSellerShop> sellerShopList;
    private List<SearchResultData.SearchSellerShop> initialSellerShopList;

    private List<SearchResultData.SearchBrand> brandList;
    private List<SearchResultData.SearchBrand> initialBrandList;

    private List<SearchResultData.SearchDetailPriceRangeInfo> priceDetailRangeList;

    private List<CategorySearchResult> largeCategoryList;
    private List<CategorySearchResult> mediumCategoryList;
    private List<CategorySearchResult> smallCategoryList;
    private List<String> locationList;
    private String bidHtml;
    private OssMallInfo ossMallInfo;
    private SearchResultData.PageInfo pageInfo;
    private TotalSearchTabInfo tabInfo;
    private ArrayList<CategoryClassification> classificationList;


    public SearchItemsResult getSearchResultData() {
        return searchResultData;
    }

    /**
     * Copies each part of the result into its own field. Fields outside the groups and settings
     * blocks are overwritten on every non-null call, including with null values.
     */
    public void setSearchResultData(SearchItemsResult searchItemsResult, boolean listSet) {
        searchResultData = searchItemsResult;

        if( searchResultData != null) {
            // Unlike setPageInfo, this assignment also stores a null page info, which makes
            // getGoodsItemTotalCount return 0.
            pageInfo = searchResultData.getPageInfo();

            searchItems = searchResultData.getSearchItems();
            nearbyShopList = searchResultData.getSearchNearbyShopItemResult();
            classificationList = searchResultData.getClassification();
            timeSaleItems = searchResultData.getTimeSaleItems();
            qooboRecommendsItems = searchResultData.getQooboRecommendsItems();
            searchFitItems = searchResultData.getFitItemList();
            bidHtml = searchResultData.getBidHtml();
            ossMallInfo = searchResultData.getOssMallInfo();
            tabInfo = searchResultData.getTotalSearchTabInfo();

            if(searchResultData.getSearchGroupsResult() != null) {
                // Only one slot of each brand/seller pair is written per call. Calling first with
                // listSet true and later with false therefore leaves both slots filled for the
                // merge methods.
                if(listSet) {
                    initialBrandList = searchResultData.getSearchGroupsResult().getBrandList();
                } else {
                    brandList = searchResultData.getSearchGroupsResult().getBrandList();
                }
                if(listSet) {
                    initialSellerShopList = searchResultData.getSearchGroupsResult().getSellerShopList();
                } else {
                    sellerShopList = searchResultData.getSearchGroupsResult().getSellerShopList();
                }
                // Category and location lists are replaced on every call, whatever listSet is.
                largeCategoryList = searchResultData.getSearchGroupsResult().getLargeCategoryList();
                mediumCategoryList = searchResultData.getSearchGroupsResult().getMediumCategoryList();
                smallCategoryList = searchResultData.getSearchGroupsResult().getSmallCategoryList();
                locationList = searchResultData.getSearchGroupsResult().getLocationList();
            }

            if(searchResultData.getSearchItemsSetting() != null) {
                priceDetailRangeList = searchResultData.getSearchItemsSetting().getPriceDetailRangeList();

                shipToNationList = searchResultData.getSearchItemsSetting().getShippingToNationList();
                countryOfOriginList = searchResultData.getSearchItemsSetting().getCountryOfOriginList();

                // For these nations, an ALL entry is appended when contains finds no equal entry.
                // Whether an existing one counts as equal depends on CategorySearchResult's
                // equals.
                if(ServiceNationType.containsTargetNation(ServiceNationType.SG, ServiceNationType.US, ServiceNationType.QB)) {
                    shipFromNationList = searchResultData.getSearchItemsSetting().getShippingFromNationList();
                    if (null != shipFromNationList) {
                        CategorySearchResult itemAll = new CategorySearchResult("ALL", "");
                        if (!shipFromNationList.contains(itemAll)) {
                            shipFromNationList.add(itemAll);
                        }
                    }
                } else {
                    // Other nations take the ship-from list exactly as returned, with no ALL entry
                    // added.
                    shipFromNationList = searchResultData.getSearchItemsSetting().getShippingFromNationList();
                }
            }
        }
    }

    public SearchOtherInfoResult getSearchOtherInfoData() {
        return searchOtherInfoData;
    }

    public void setSearchOtherInfoData(SearchOtherInfoResult searchOtherInfoData) {
        this.searchOtherInfoData = searchOtherInfoData;

        if(searchOtherInfoData != null) {
            // Collections.shuffle and Collections.sort reorder the list passed in, so the
            // tweet-plus list held by searchOtherInfoData ends up in the same order.
            tweetPlusInfoList = getSortedTweetPlusItems(searchOtherInfoData.getTweetPlusInfo());
            searchKeywordAdPlusNormalItem = searchOtherInfoData.getSearchKeywordPlusItems();
            // The predicate keeps only items with a non-empty live banner play URL.
            searchKeywordAdPlusLiveItem = StreamUtils.INSTANCE.filter(searchKeywordAdPlusNormalItem, result -> !TextUtils.isEmpty(result.getAdLiveBannerPlayUrl()));
        }
    }

    public void setBestSellerList(SearchBestSellerItems bestSellerList) {
        this.bestSellerList = bestSellerList;
    }

    /**
     * Reported total across all pages, as opposed to getTotalGoodsListSize, which counts what is
     * loaded so far.
     */
    public int getGoodsItemTotalCount() {
        if(pageInfo != null) {
            return pageInfo.getTotalSize();
        } else {
            return 0;
        }
    }

    public boolean hasQooboItems() {
        return (qooboRecommendsItems != null && qooboRecommendsItems.size() > 0);
    }
    public boolean hasFitItems() {
        return (searchFitItems != null && searchFitItems.size() > 0);
    }

    public boolean existBidBanner() {
        return (bidHtml != null && !bidHtml.isEmpty());
    }

    /**
     * Returns a fresh empty list when there are no items, so callers never get null. Changes to
     * that empty list do not reach this holder.
     */
    public List<SytadorSearchAPIResult> getQooboItems() {
        if(hasQooboItems()) {
            return qooboRecommendsItems;
        } else {
            return new ArrayList<SytadorSearchAPIResult>();
        }
    }

    /**
     * Same fallback as getQooboItems: a new empty list instead of null or an empty field.
     */
    public List<SytadorSearchAPIResult> getSearchFitItems() {
        if(hasFitItems()) {
            return searchFitItems;
        } else {
            return new ArrayList<SytadorSearchAPIResult>();
        }
    }

    public String getBidHtml() {
        return bidHtml;
    }

    public boolean hasSellerShopList() {
        return (sellerShopList != null && sellerShopList.size() > 0);
    }

    public boolean hasNearbyShopList() {
        return (nearbyShopList != null && nearbyShopList.size() > 0);
    }

    public List<SytadorSearchAPIResult> getNearbyShopList() {
        return nearbyShopList;
    }

    public boolean hasTweetPlusItems() {
        return (tweetPlusInfoList != null && tweetPlusInfoList.size() > 0);
    }

    public List<TweetPlusInfo> getTweetPlusItems() {
        return tweetPlusInfoList;
    }

    /**
     * Shuffles and then sorts by ascending priority. For priorities [2, 1, 1], the two priority-1
     * items come first in random order, followed by the priority-2 item. A non-empty input is
     * returned as the same list object. Null or empty input yields a new empty list.
     */
    private List<TweetPlusInfo> getSortedTweetPlusItems(List<TweetPlusInfo> tweetInfoList) {
        List<TweetPlusInfo> sortedTweetInfoList = null;
        if (tweetInfoList != null && tweetInfoList.size() > 0) {
            //1.shuffle
            Collections.shuffle(tweetInfoList);
            //2.sort by priority
            Collections.sort(tweetInfoList, (o1, o2) -> {
                // Ascending by priority; the sort is stable, so ties in priority keep the
                // shuffled order.
                return (o1.getPriority() < o2.getPriority()) ? -1 : ((o1.getPriority() > o2.getPriority()) ? 1 : 0);
            });

            sortedTweetInfoList = tweetInfoList;
        } else {
            sortedTweetInfoList = new ArrayList<>();
        }

        return sortedTweetInfoList;
    }

    /**
     * True only when searchOtherInfoData is set and its related keyword list has at least one
     * entry.
     */
    public boolean hasRelativeKeyword() {
        if(searchOtherInfoData == null || searchOtherInfoData.getSearchRelatedKeywordList() == null)
            return false;

        List<String> relatedKeywordList = searchOtherInfoData.getSearchRelatedKeywordList();
        if (relatedKeywordList != null && relatedKeywordList.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null rather than an empty list when there are no keywords, so callers must check for
     * null.
     */
    public List<String> getRelatedKeywordList() {
        if(hasRelativeKeyword()) {
            return searchOtherInfoData.getSearchRelatedKeywordList();
        } else {
            return null;
        }
    }

    public boolean hasGoodsList() {
        return (searchItems != null && searchItems.size() > 0);
    }

    /**
     * Returns null when nPosition is at or beyond the loaded count, or when there are no goods.
     * nPosition must not be negative, because get would throw.
     */
    public SytadorSearchAPIResult getGoodsItem(int nPosition) {
        if(searchItems != null && searchItems.size() > nPosition)
            return searchItems.get(nPosition);
        else
            return null;
    }

    /**
     * False only when all three category levels are null or empty. One non-empty level is enough
     * for true.
     */
    public boolean hasCategorySearchResult() {
        if((largeCategoryList == null) || largeCategoryList.size() <= 0) {
            if((mediumCategoryList == null) || mediumCategoryList.size() <= 0) {
                if((smallCategoryList == null) || smallCategoryList.size() <= 0) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Picks the first non-empty level in the order large, medium, small. For an empty large list
     * and a one-item medium list, the result is the medium list. Small is returned as the fallback
     * even when it is null or empty.
     */
    public List<CategorySearchResult> getCategorySearchResult() {
        if(largeCategoryList != null && largeCategoryList.size() > 0) {
            return largeCategoryList;
        } else if(mediumCategoryList != null && mediumCategoryList.size() > 0) {
            return mediumCategoryList;
        } else {
            return smallCategoryList;
        }
    }

    /**
     * Gathers every non-empty level in order large, medium, small. When all levels are empty, the
     * outer list is empty rather than null.
     */
    public List<List<CategorySearchResult>> getTotalCategorySearchResult() {
        List<List<CategorySearchResult>> list = new ArrayList<>();
        if (largeCategoryList != null && largeCategoryList.size() > 0) {
            list.add(largeCategoryList);
        }
        if (mediumCategoryList != null && mediumCategoryList.size() > 0) {
            list.add(mediumCategoryList);
        }
        if (smallCategoryList != null && smallCategoryList.size() > 0) {
            list.add(smallCategoryList);
        }

        return list;
    }

    /**
     * Counts only the goods loaded so far. With no goods list this is 0.
     */
    public int getTotalGoodsListSize() {
        if(searchItems != null) {
            return searchItems.size();
        } else {
            return 0;
        }
    }

    public boolean hasTimeSaleItems() {
        return (timeSaleItems != null && timeSaleItems.size() > 0) ;
    }

    public ArrayList<MobileAppDealItem> getTimeSaleItems() {
        return timeSaleItems;
    }

    public OssMallInfo getOssMallInfo() {
        return ossMallInfo;
    }

    public TotalSearchTabInfo getTabInfo() {
        return tabInfo;
    }

    /**
     * A null argument is ignored, so the current page info is kept.
     */
    public void setPageInfo(SearchResultData.PageInfo pageInfo) {
        if(pageInfo != null)
            this.pageInfo = pageInfo;
    }

    public SearchResultData.PageInfo getPageInfo() {
        return pageInfo;
    }

    public boolean hasPriceRangeInfo() {
        return (priceDetailRangeList != null && priceDetailRangeList.size() > 0);
    }

    public List<SearchResultData.SearchDetailPriceRangeInfo> getPriceRangeInfoList() {
        return priceDetailRangeList;
    }

    /**
     * True when either the normal or the live ad list has entries.
     */
    public boolean hasPlusItemsList() {
        if((searchKeywordAdPlusNormalItem == null || searchKeywordAdPlusNormalItem.size() <= 0) &&
                (searchKeywordAdPlusLiveItem == null || searchKeywordAdPlusLiveItem.size() <= 0))
            return false;
        else
            return true;
    }

    public boolean hasFeaturedBrandList() {
        return (searchKeywordFeaturedBrandItem != null && searchKeywordFeaturedBrandItem.size() > 0);
    }

    /**
     * Indexes the normal list. nPosition must be within its bounds.
     */
    public SytadorSearchAPIResult getPlusItem(int nPosition) {
        if(hasPlusItemsList())
            return searchKeywordAdPlusNormalItem.get(nPosition);
        else
            return null;
    }

    /**
     * True when searchOtherInfoData carries at least one shop keyword item.
     */
    public boolean hasPlusShopsList() {
        return (searchOtherInfoData != null && searchOtherInfoData.getSearchShopKeywordItems() != null &&
                searchOtherInfoData.getSearchShopKeywordItems().size() > 0);
    }

    /**
     * Checks that searchOtherInfoData is set, that the featured shop info is present, and that the
     * info reports data.
     */
    public boolean hasFeaturedShopInfo() {
        return (searchOtherInfoData != null && searchOtherInfoData.getSearchKeywordFeaturedShopInfo() != null &&
                searchOtherInfoData.getSearchKeywordFeaturedShopInfo().hasData());
    }


    public boolean hasFeaturedBrandInfo() {
        return (searchOtherInfoData != null && searchOtherInfoData.getSearchKeywordFeaturedBrandInfo() != null &&
                searchOtherInfoData.getSearchKeywordFeaturedBrandInfo().size() > 0);
    }

    /**
     * Only searchOtherInfoData is null-checked here. The featured shop info is read directly,
     * which relies on hasFeaturedShopInfo having held.
     */
    public boolean isHTML() {
        return (searchOtherInfoData != null && searchOtherInfoData.getSearchKeywordFeaturedShopInfo().isHTML());
    }

    /**
     * Reads through searchOtherInfoData without a null check, so that data must be set first.
     */
    public FeaturedShopInfo getFeaturedShopInfo() {
        return searchOtherInfoData.getSearchKeywordFeaturedShopInfo();
    }

    public boolean hasFeaturedShopGoods() {
        return (searchOtherInfoData != null && searchOtherInfoData.getSearchKeywordFeaturedShopInfo().hasGoodsList());
    }

    public boolean isFeatureBrandShop() {
        return (searchOtherInfoData != null && searchOtherInfoData.getSearchKeywordFeaturedShopInfo().isBrandShop());
    }

    public boolean hasFeaturedBanner() {
        return !TextUtils.isEmpty(searchOtherInfoData.getSearchKeywordFeaturedShopInfo().getBannerImageUrl());
    }

    public List<CategorySearchResult> getShipFromNationList() {
        return shipFromNationList;
    }

    public List<CategorySearchResult> getShipToNationList() {
        return shipToNationList;
    }

    public List<CategorySearchResult> getCountryOfOriginList() {
        return countryOfOriginList;
    }

    /**
     * Appends the next page of goods. When no goods list was loaded, nothing is added.
     */
    public void addMoreGoodsList(List<SytadorSearchAPIResult> searchItems) {
        if(this.searchItems != null)
            this.searchItems.addAll(searchItems);
    }

    /**
     * Full when the loaded count reaches the reported total. With a total of 120 and 120 loaded,
     * this is true. Without page info the total is 0, so it is always true.
     */
    public boolean isGoodsItemsFull() {
        if(getGoodsItemTotalCount() <= getTotalGoodsListSize())
            return true;
        else
            return false;
    }

    /**
     * Size of the best-seller items, or 0 when setBestSellerList has not been called or was given
     * null.
     */
    public int getBestSellerSize() {
        if(bestSellerList != null)
            return bestSellerList.size();
        else
            return 0;
    }

    public boolean hasBestSeller() {
        return (bestSellerList != null && bestSellerList.size() > 0);
    }

    public SytadorSearchAPIResult getBestSellerItem(int nPosition) {
        if(hasBestSeller()) {
            return bestSellerList.get(nPosition);
        } else {
            return null;
        }
    }

    public boolean hasImageForKeywordList() {
        return (searchOtherInfoData != null && searchOtherInfoData.getKeywordSearchImage() != null && searchOtherInfoData.getKeywordSearchImage().size() > 0);
    }

    public List<MobileAppContents> getImageForKeywordList() {
        return searchOtherInfoData.getKeywordSearchImage();
    }

    /**
     * ALL is mapped to an empty code before matching. Codes are compared to getCategoryCode
     * ignoring case, and the first match is returned. Null means no match. nationCode must not be
     * null.
     */
    public CategorySearchResult getShipFromItem(String nationCode) {
        if ("ALL".equalsIgnoreCase(nationCode)) nationCode = "";
        if (shipFromNationList != null && shipFromNationList.size() > 0) {
            for (CategorySearchResult item : shipFromNationList) {
                if (nationCode.equalsIgnoreCase(item.getCategoryCode())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Same lookup as getShipFromItem, but over the ship-to list.
     */
    public CategorySearchResult getShipToItem(String nationCode) {
        if ("ALL".equalsIgnoreCase(nationCode)) nationCode = "";
        if (shipToNationList != null && shipToNationList.size() > 0) {
            for (CategorySearchResult item : shipToNationList) {
                if (nationCode.equalsIgnoreCase(item.getCategoryCode())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Page counter for related searches. It starts at 1 and only rises, through
     * nextRelatedSearchPageNo.
     */
    private int relatedSearchPageNo = 1;

    public int getRelatedSearchPageNo() {
        return relatedSearchPageNo;
    }

    public void nextRelatedSearchPageNo() {
        this.relatedSearchPageNo++;
    }

    /**
     * Lower-case getter for the same field as getSearchOtherInfoData.
     */
    public SearchOtherInfoResult getsearchOtherInfoData() {
        return searchOtherInfoData;
    }
    /**
     * Unlike setSearchOtherInfoData, this setter only stores the object. The tweet-plus and
     * keyword-ad lists keep their earlier values.
     */
    public void setsearchOtherInfoData(SearchOtherInfoResult data) {
        searchOtherInfoData = data;
    }


    /**
     * Replaces the current brand or seller-shop list directly, bypassing setSearchResultData.
     */
    public void initBrandList(ArrayList<SearchResultData.SearchBrand> searchBrandArrayList) {this.brandList = searchBrandArrayList;}
    public void initSellerShopList(ArrayList<SearchResultData.SearchSellerShop> searchSellerShopArrayList) { this.sellerShopList = searchSellerShopArrayList;}

    public List<SearchResultData.SearchBrand> getInitialBrandList() {
        return initialBrandList;
    }

    public List<SearchResultData.SearchSellerShop> getInitialSellerShopList() {
        return initialSellerShopList;
    }

    public List<String> getLocationList() {
        return locationList;
    }

    /**
     * Ship-from uses sortNationFromLocale, which has its own ordering for some nations. Ship-to
     * and country of origin go straight to sortAvailableNationFromLocale.
     */
    public List<CategorySearchResult> getSortedShipFromNationList(Context context) {
        return sortNationFromLocale(context, shipFromNationList);
    }

    public List<CategorySearchResult> getSortedShipToNationList(Context context) {
        return sortAvailableNationFromLocale(context, shipToNationList);
    }


    public List<CategorySearchResult> getSortedCountryOfOriginList(Context context) {
        return sortAvailableNationFromLocale(context, countryOfOriginList);
    }

    /**
     * Moves one remembered nation to index 1 and leaves the rest in order. Take [ALL, JP, SG, US]
     * with code "sg": removing SG gives [ALL, JP, US], and inserting it gives [ALL, SG, JP, US].
     * For other service nations, or a null or empty list, the input list itself is returned.
     */
    private List<CategorySearchResult> sortAvailableNationFromLocale(Context context, List<CategorySearchResult> needNationCode) {
        ArrayList<CategorySearchResult> sortedList = new ArrayList<>();
        if (needNationCode == null || needNationCode.size() <= 0) return needNationCode;

        if (ServiceNationType.containsTargetNation(ServiceNationType.US,
                                                    ServiceNationType.CN,
                                                    ServiceNationType.HK,
                                                    ServiceNationType.SG,
                                                    ServiceNationType.QB)) {
            // Fallback chain: the stored delivery nation, then the login manager's last delivery
            // nation when the first is empty or ALL, then the system locale country, then the
            // locale language.
            String lastDeliveryNationCd = PreferenceManager.getInstance(context).getDeliveryNationCd();
            if (TextUtils.isEmpty(lastDeliveryNationCd) || "ALL".equalsIgnoreCase(lastDeliveryNationCd)) {
                lastDeliveryNationCd = PreferenceLoginManager.getInstance(context).getLastDeliveryNationCd();
                if (TextUtils.isEmpty(lastDeliveryNationCd)) {
                    lastDeliveryNationCd = AppUtils.getSystemLocale().getCountry();
                    if (TextUtils.isEmpty(lastDeliveryNationCd)) {
                        lastDeliveryNationCd = AppUtils.getSystemLocale().getLanguage();
                    }
                }
            }
            CategorySearchResult lastDeliveryNationCategory = null;
            // When several entries match the code, only the last one is kept, and earlier matches
            // are dropped from the result.
            for (CategorySearchResult item : needNationCode) {
                if (TextUtils.isEmpty(lastDeliveryNationCd) == false && lastDeliveryNationCd.equalsIgnoreCase(item.getCategoryCode())) {
                    lastDeliveryNationCategory = item;
                } else {
                    sortedList.add(item);
                }
            }

            if (lastDeliveryNationCategory != null) {
                // Index 1 puts the remembered nation right after the first remaining entry; if it
                // was the only entry, it is added at index 0.
                sortedList.add(Math.min(1, sortedList.size()), lastDeliveryNationCategory);
            }
            return sortedList;
        } else {
            return needNationCode;
        }
    }


    /**
     * For the nations listed, this delegates to sortAvailableNationFromLocale. Otherwise it sorts
     * a copy by result count in descending order, moves ALL to the front, puts the local nation at
     * index 1 and moves OT to the end. A null or empty input is returned as-is.
     */
    private List<CategorySearchResult> sortNationFromLocale(Context context, List<CategorySearchResult> needNationCode) {
        ArrayList<CategorySearchResult> sortedList = new ArrayList<>();
        if (needNationCode == null || needNationCode.size() <= 0) return needNationCode;
        // The service nation is only used in the else branch. There, M18 is matched as CN.
        ServiceNationType nationType = DefaultDataManager.getInstance(context).getServiceNationType(context);

        if (ServiceNationType.containsTargetNation(ServiceNationType.US,
                                                    ServiceNationType.CN,
                                                    ServiceNationType.HK,
                                                    ServiceNationType.QB)) {
            return sortAvailableNationFromLocale(context, needNationCode);
        } else {
            String nationName = nationType == ServiceNationType.M18 ? ServiceNationType.CN.name() : nationType.name();
            sortedList.addAll(needNationCode);
            // Integer.compare with o2 first gives descending counts. The sort is stable, so equal
            // counts keep their input order.
            Collections.sort(sortedList, (o1, o2) -> Integer.compare(o2.getResultCount(), o1.getResultCount()));

            CategorySearchResult allNation = null;
            CategorySearchResult localNation = null;
            CategorySearchResult otNation = null;
            // Take counts ALL 100, JP 50, OT 30, KR 10 with local nation KR. After sorting, ALL is
            // already first. KR then goes to index 1, giving [ALL, KR, JP, OT], and OT stays last.
            for (CategorySearchResult item : sortedList) {
                if ("ALL".equalsIgnoreCase(item.getCategoryCode())) {
                    allNation = item;
                } else if (TextUtils.isEmpty(nationName) == false && nationName.equalsIgnoreCase(item.getCategoryCode())) {
                    localNation = item;
                } else if ("OT".equalsIgnoreCase(item.getCategoryCode())) {
                    otNation = item;
                }
            }

            if (allNation != null && sortedList.contains(allNation)) {
                sortedList.remove(allNation);
                sortedList.add(0, allNation);
            }
            if (localNation != null && sortedList.contains(localNation)) {
                sortedList.remove(localNation);
                // Index 1 assumes something is already at index 0; with no ALL entry and a single
                // other item, the local nation lands second. If sortedList became empty after
                // removal, it is added at index 0.
                sortedList.add(Math.min(1, sortedList.size()), localNation);
            }
            if (otNation != null && sortedList.contains(otNation)) {
                sortedList.remove(otNation);
                // Adding at size() appends, so OT always ends up last.
                sortedList.add(sortedList.size(), otNation);
            }

            return sortedList;
        }
    }

    public boolean hasMameBannerEvent() {
        return searchOtherInfoData != null && searchOtherInfoData.getMameBannerEventList() != null && searchOtherInfoData.getMameBannerEventList().size() > 0;
    }

    public MamegoEventInfo getRandomizedEventInfo() {
        return searchOtherInfoData.getFirstEventInfo();
    }

    public boolean hasQuubeItems() {
        return (searchOtherInfoData != null && searchOtherInfoData.getQuubeItemList() != null && searchOtherInfoData.getQuubeItemList().size() > 0);
    }

    public List<SytadorSearchAPIResultQB> getQuubeItems() {
        return searchOtherInfoData.getQuubeItemList();
    }

    public int getQuubeItemCount() {
        return searchOtherInfoData.getQuubeItemCount();
    }

    public ArrayList<CategoryClassification> getClassification() { return classificationList; }

    public void setRecentPurchaseItemList(List<RecentPurchaseItem> recentPurchaseItemList) { this.recentPurchaseItemList = recentPurchaseItemList; }

    /**
     * Returns a new empty list instead of null when nothing was set.
     */
    public List<RecentPurchaseItem> getRecentPurchaseItemList() { return recentPurchaseItemList == null ? new ArrayList<>() : recentPurchaseItemList; }

    public boolean hasRecentPurchaseItems() {
        return (recentPurchaseItemList != null && recentPurchaseItemList.size() > 0);
    }

    public List<SytadorSearchAPIResult> getSearchKeywordAdPlusNormalItem() {
        return searchKeywordAdPlusNormalItem;
    }

    public List<SytadorSearchAPIResult> getSearchKeywordAdPlusLiveItem() { return searchKeywordAdPlusLiveItem; }

    public boolean hasShopCluesItems() {
        return (searchOtherInfoData != null && searchOtherInfoData.getInSearchResult() != null && searchOtherInfoData.getInSearchResult().getSearchItems().size() > 0);
    }

    //ui list에 count setting
    public List<SearchResultData.SearchBrand> setResultBrand(){

        // For each initial brand, looks for current brands with the same brand number, using
        // Objects.equals so null numbers also compare. On a match, the goods count string is
        // copied over; with several matches, the last one wins. Brands with no match get "0". With
        // initial [A, B] and current [A:5], A becomes "5" and B becomes "0". The initial entries
        // are modified in place and returned in their original order.
        ArrayList<SearchResultData.SearchBrand> resultBrandList = new ArrayList<>();

        // If either list is missing, the result is an empty list and no counts are touched.
        if (brandList == null || initialBrandList == null) {
            return resultBrandList;
        }

        for (SearchResultData.SearchBrand brands : initialBrandList) {
            boolean isContains = false;
            for (SearchResultData.SearchBrand brandNum : brandList) {
                if (Objects.equals(brands.getBrandNo(), brandNum.getBrandNo())) {
                    brands.setGoodsCount(Integer.toString(brandNum.getGoodsCount()));
                    isContains = true;
                }
            }
            if (!isContains) {
                brands.setGoodsCount("0");
            }
            resultBrandList.add(brands);
        }

        return resultBrandList;

    }
    /**
     * Same merge as setResultBrand, keyed by sellCustNo. Each initial seller shop gets its
     * matching current goods count, or "0" when there is no match. An empty list is returned if
     * either list is null.
     */
    public List<SearchResultData.SearchSellerShop> setResultSellerShop(){

        ArrayList<SearchResultData.SearchSellerShop> resultSellerShopList = new ArrayList<>();

        if (sellerShopList == null || initialSellerShopList == null) {
            return resultSellerShopList;
        }

        for(SearchResultData.SearchSellerShop sellerShop : initialSellerShopList){
            boolean isContains = false;
            for(SearchResultData.SearchSellerShop sellerShopNum : sellerShopList){
                if(Objects.equals(sellerShop.getSellCustNo(), sellerShopNum.getSellCustNo())) {
                    sellerShop.setGoodsCount(Integer.toString(sellerShopNum.getGoodsCount()));
                    isContains = true;
                }
            }

            if(!isContains){
                sellerShop.setGoodsCount("0");
            }

            resultSellerShopList.add(sellerShop);

        }
        return resultSellerShopList;
    }

    public String getLastDeliveryNationCode() {
        return "";
    }
}
