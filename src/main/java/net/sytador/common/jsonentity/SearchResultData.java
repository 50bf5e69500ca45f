/*
 * Gson-mapped model of one search response: paging figures, the shop result list, an optional
 * "Expand" block with many side sections, and a property block. Most numeric values arrive as
 * strings and are parsed to int only when a getter is called; a null or empty string becomes 0.
 * The expand block also reorders its nation lists for display, using the service nation, stored
 * delivery-nation preferences and the system locale. Two nested classes, SearchBrand and
 * SearchSellerShop, are Parcelable; each writes its fields to a Parcel and reads them back in one
 * fixed order.
 */
package net.sytador.common.jsonentity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import net.sytador.common.jsonentity.pagelog.FeaturedShopInfo;
import net.sytador.common.shopping.search.SearchTotalDataHelper;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.QMathUtils;
import net.sytador.common.utils.ServiceNationType;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.managers.PreferenceLoginManager;

/**
 * Top-level response object whose fields Gson fills from the keys named in each SerializedName;
 * every top-level accessor returns the stored value or reference as is, so a section missing from
 * the JSON comes back as null.
 */
public class SearchResultData extends JsonBaseObject implements SearchTotalDataHelper.MainDatable {
    private static final long serialVersionUID = -3443478126809519894L;

    /**
     * Paging and item-count figures; callers must null-check it, since no default is created when
     * the key is absent.
     */
    @SerializedName("PageInfo")
    private PageInfo pageInfo;

    /**
     * Kept as the raw string from the response and mapped to "on"/"off" by getPartialMatch.
     */
    @SerializedName("PartialMatch")
    private String partialMatch;

    /**
     * Main result rows; the getter hands out this same list, so changes made by a caller show up
     * in this object.
     */
    @SerializedName("ResultList")
    private List<SellerShopInfo> resultList;

    @SerializedName("DumyData")
    private List<SytadorSearchAPIResult> dumyDataList;

    /**
     * Holds the optional side sections plus the nation lists that are reordered for display.
     */
    @SerializedName("Expand")
    private ExpendData expandData;

    @SerializedName("Prop")
    private PropertyResult propertyResult;

    @SerializedName("STORE_IMAGE_URL")
    private String storeImageUrl;

    @SerializedName("STORE_IMAGE_NM")
    private String storeImageNm;

    /**
     * The literal is the receiver of equalsIgnoreCase, so a null field gives "off" instead of
     * throwing; "TRUE" or "true" gives "on", and any other value, including "Y" or "1", gives
     * "off".
     */
    public String getPartialMatch() {
        return "true".equalsIgnoreCase(partialMatch) ? "on" : "off";
    }

    public PageInfo getPageInfo() {
        return this.pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public List<SellerShopInfo> getResultList() {
        return this.resultList;
    }

    public List<SytadorSearchAPIResult> getDumyDataList() {
        return dumyDataList;
    }

    public ExpendData getExpandData() {
        return this.expandData;
    }

    public PropertyResult getPropertyResult() {
        return this.propertyResult;
    }

    public String getStoreImageUrl() {
        return storeImageUrl;
    }

    public String getStoreImageNm() {
        return storeImageNm;
    }

    /**
     * Every figure is stored as a string and converted on each getter call through toInteger, so
     * malformed values only fail when they are read.
     */
    public static class PageInfo {
        @SerializedName("TotalSize")
        private String totalSize;

        @SerializedName("PageSize")
        private String pageSize;

        @SerializedName("CurPage")
        private String curPage;

        @SerializedName("TotalPage")
        private String totalPage;

        /**
         * Returned as the raw string; unlike the other PageInfo values it is never parsed.
         */
        @SerializedName("DispType")
        private String dispType;

        @SerializedName("AllItemCount")
        private String allItemCount;
        @SerializedName("DomesticItemCount")
        private String domesticItemCount;
        @SerializedName("GlobalItemCount")
        private String globalItemCount;

        /**
         * Parsed on every call; for example "240" gives 240, and a missing key gives 0.
         */
        public int getTotalSize() {
            return toInteger(totalSize);
        }

        public int getPageSize() {
            return toInteger(pageSize);
        }

        public int getCurrentPage() {
            return toInteger(curPage);
        }

        public int getTotalPage() {
            return toInteger(totalPage);
        }

        public String getDispType() {
            return this.dispType;
        }

        public int getAllItemCount() {
            return toInteger(allItemCount);
        }

        public int getDomesticItemCount() {
            return toInteger(domesticItemCount);
        }

        public int getGlobalItemCount() {
            return toInteger(globalItemCount);
        }

        /**
         * TextUtils.isEmpty treats null and "" alike, so both give 0. Any other text goes straight
         * to Integer.parseInt, which throws NumberFormatException for values such as " 3", "1.5"
         * or numbers beyond int range; nothing here catches it.
         */
        public int toInteger(String param) {
            return !TextUtils.isEmpty(param) ? Integer.parseInt(param) : 0;
        }
    }

    /**
     * Bag of optional sections, each filled only when its key is present. Count fields are strings
     * that the getters parse with the same empty-means-zero rule as PageInfo, and nation lists are
     * reordered by the private sort helpers whenever they are read.
     */
    public static class ExpendData {
        @SerializedName("SearchPlusItems")
        private List<SytadorSearchAPIResult> plusItemList;

        @SerializedName("SearchShopKeywordItems")
        private List<SytadorSearchAPIResult> shopKeywordList;

        @SerializedName("LastDeliveryNationCode")
        private String lastDeliveryNationCode;

        @SerializedName("AvailableShippingNationList")
        private List<CategorySearchResult> availableNationList;

        @SerializedName("SearchShipFromNationList")
        private List<CategorySearchResult> searchShipFromNationList;

        /**
         * Source for getSearchExpandShipFromNationList, which can insert an "ALL" entry into this
         * very list.
         */
        @SerializedName("SearchMultipleShipFromNationList")
        private List<CategorySearchResult> searchExpandShipFromNationList;

        @SerializedName("DumyDataEx")
        private List<CategorySearchResult> categoryList;

        @SerializedName("QSpecialKeywordPlus")
        private List<BannerDataItem> qspecialPlusList;

        @SerializedName("SearchGalleryInfo")
        private List<SearchGalleryInfo> galleryList;

        @SerializedName("SearchMobileExtendOption")
        private SearchExtendOption searchExtendOption;

        @SerializedName("BasicSearchImage")
        private List<MobileAppContents> basicSearchImageList;

        /**
         * Parsed on read by getBasicSearchImageCount; an empty value reads as 0.
         */
        @SerializedName("BasicSearchImageCount")
        private String basicSearchImageCount;

        @SerializedName("ClassificationList")
        private ArrayList<CategoryClassification> classificationList; // 하위 분류

        @SerializedName("SearchBrand")
        private List<SearchBrand> searchBrandList;

        @SerializedName("SearchGalleryCount")
        private String searchGalleryCount;

        /**
         * Unlike the other counts, its getter returns this string as is, without parsing.
         */
        @SerializedName("KeywordSearchImageCount")
        private String keywordSearchImageCount;

        @SerializedName("KeywordSearchImage")
        private List<MobileAppContents> keywordSearchImageList;

        @SerializedName("KeywordSearchSellerShopCount")
        private String keywordSearchSellerShopCount;

        @SerializedName("KeywordSearchSellerShop")
        private SellerShopItemList keywordSearchSellerShopList;

        @SerializedName("SearchQSquareCount")
        private String searchQsquareCount;

        @SerializedName("SearchQSquareInfo")
        private List<SytadorSearchAPIResult> searchQsquareInfo;

        @SerializedName("SearchQFlierCount")
        private String qFlierCount;

        @SerializedName("SearchQFlierInfo")
        private List<SytadorSearchAPIResult> searchQFlierList;

        /**
         * Read through getSqaureMarketCount, which parses it to int.
         */
        @SerializedName("SearchQSquareQFlierInfoAllCount")
        private String sqaureMarketCount;

        @SerializedName("SearchQSquareQFlierInfoAll")
        private List<SytadorSearchAPIResult> squareMarketInfo;

        @SerializedName("RelatedKeyword")
        private List<String> relatedKeywordList;

        @SerializedName("SearchBrandShopInfo")
        private SearchBrandShopInfo searchBrandShopInfo;

        @SerializedName("SearchBrandShopList")
        private List<SearchBrandShop> searchBrandShopList;

        @SerializedName("SearchQSpecial")
        private List<BannerDataItem> searchQspecialList; // qspecial 참고

        @SerializedName("SearchQSpecialCount")
        private String searchQSpecialCount; // qspecial 참고

        @SerializedName("FeaturedShopInfo")
        private FeaturedShopInfo featuredShopInfo;

        @SerializedName("SearchShoppingTalkCount")
        private String searchShoppingTalkCount;

        @SerializedName("SearchShoppingTalkPost")
        private List<BannerDataItem> searchShoppingTalkPost;

        @SerializedName("SearchDetailPriceRangeList")
        private List<SearchDetailPriceRangeInfo> searchPriceRangeInfoList;

        @SerializedName("SearchShopMasterCount")
        private String shopMasterCount;

        @SerializedName("SearchShopMasterInfo")
        private List<BannerDataItem> shopMasterList;

        @SerializedName("SearchMiniShop")
        private List<BannerDataItem> searchMinishopList;

        @SerializedName("SearchMinishopCount")
        private String searchMinishopCount;

        @SerializedName("SearchCuratorCount")
        private String curatorCount;

        @SerializedName("SearchCuratorInfo")
        private List<BannerDataItem> curatorList;

        public List<SearchDetailPriceRangeInfo> getSearchPriceRangeInfoList() {
            return searchPriceRangeInfoList;
        }

        public List<SearchGalleryInfo> getGalleryList() {
            return galleryList;
        }

        public List<CategorySearchResult> getCategoryList() {
            return categoryList;
        }

        public List<BannerDataItem> getQspecialPlusList() {
            return qspecialPlusList;
        }

        public List<SearchBrand> getSearchBrandList() {
            return searchBrandList;
        }

        public ArrayList<CategoryClassification> getClassificationList() {
            return classificationList;
        }

        public FeaturedShopInfo getFeaturedShopInfo() {
            return featuredShopInfo;
        }

        public List<MobileAppContents> getKeywordSearchImageList() {
            return keywordSearchImageList;
        }

        public String getKeywordSearchImageCount() {
            return keywordSearchImageCount;
        }

        public List<SytadorSearchAPIResult> getSquareMarketInfo() {
            return squareMarketInfo;
        }

        /**
         * Null or "" gives 0; any non-numeric text throws NumberFormatException from
         * Integer.parseInt.
         */
        public int getSqaureMarketCount() {
            return !TextUtils.isEmpty(sqaureMarketCount) ? Integer.parseInt(sqaureMarketCount) : 0;
        }

        /**
         * Same parsing as the other counts; this count and the list from
         * getKeywordSearchSellerShopList are read separately, and nothing here checks that they
         * match.
         */
        public int getKeywordSearchSellerShopCount() {
            return !TextUtils.isEmpty(keywordSearchSellerShopCount) ? Integer.parseInt(keywordSearchSellerShopCount) : 0;
        }

        public SellerShopItemList getKeywordSearchSellerShopList() {
            return keywordSearchSellerShopList;
        }


        public SearchBrandShopInfo getSearchBrandShopInfo() {
            return searchBrandShopInfo;
        }

        /**
         * Null or empty becomes 0, otherwise parsed; non-numeric text throws.
         */
        public int getSearchShoppingTalkCount() {
            return !TextUtils.isEmpty(searchShoppingTalkCount) ? Integer.parseInt(searchShoppingTalkCount) : 0;
        }

        public int getSearchMinishopCount() {
            return !TextUtils.isEmpty(searchMinishopCount) ? Integer.parseInt(searchMinishopCount) : 0;
        }

        public int getSearchQSpecialCount() {
            return !TextUtils.isEmpty(searchQSpecialCount) ? Integer.parseInt(searchQSpecialCount) : 0;
        }

        public List<BannerDataItem> getSearchQspecialList() {
            return searchQspecialList;
        }

        public List<BannerDataItem> getSearchShoppingTalkPost() {
            return searchShoppingTalkPost;
        }

        public List<BannerDataItem> getSearchMinishopList() {
            return searchMinishopList;
        }

        public List<SytadorSearchAPIResult> getPlusItemList() {
            return plusItemList;
        }

        public List<SytadorSearchAPIResult> getShopKeywordList() {
            return shopKeywordList;
        }

        public String getLastDeliveryNationCode() {
            return lastDeliveryNationCode;
        }

        /**
         * The expand list is the one that gets an "ALL" entry inserted before sorting; both
         * branches then go through sortNationFromLocale.
         */
        public List<CategorySearchResult> getShipFromNationList(Context context) {
            // SG, US Expand List 사용.
            if (ServiceNationType.containsTargetNation(ServiceNationType.SG, ServiceNationType.US)) {
                return getSearchExpandShipFromNationList(context);
            } else {
                return getSearchShipFromNationList(context);
            }
        }

        /**
         * Returns null if the field is null, otherwise a list ordered by sortNationFromLocale.
         */
        public List<CategorySearchResult> getSearchShipFromNationList(Context context) {

            return sortNationFromLocale(context, searchShipFromNationList);
        }

        /**
         * Changes the stored list in place by inserting an "ALL" entry with an empty second value
         * at index 0. Only the contains check stops a second insertion on later calls, so that
         * depends on how CategorySearchResult defines equality. The list is then reordered, and
         * "ALL" stays first as long as an entry with code "ALL" is found.
         */
        public List<CategorySearchResult> getSearchExpandShipFromNationList(Context context) {
            if (searchExpandShipFromNationList != null) {
                CategorySearchResult categorySearchResult = new CategorySearchResult("ALL", "");
                if (!searchExpandShipFromNationList.contains(categorySearchResult)) {
                    searchExpandShipFromNationList.add(0, categorySearchResult);
                }
            }

            return sortNationFromLocale(context, searchExpandShipFromNationList);
        }

        /**
         * Only reorders for the nations listed in sortAvailableNationFromLocale; for any other
         * service nation the stored list itself is returned.
         */
        public List<CategorySearchResult> getAvailableNationList(Context context) {
            return sortAvailableNationFromLocale(context, availableNationList);
        }

        public SearchExtendOption getSearchExtendOption() {
            return searchExtendOption;
        }

        public List<MobileAppContents> getBasicSearchImageList() {
            return basicSearchImageList;
        }

        /**
         * Null or "" gives 0; "12" gives 12; non-numeric text throws NumberFormatException.
         */
        public int getBasicSearchImageCount() {
            return !TextUtils.isEmpty(basicSearchImageCount) ? Integer.parseInt(basicSearchImageCount) : 0;
        }

        public List<String> getRelatedKeywordList() {
            return relatedKeywordList;
        }

        /**
         * Same empty-means-zero rule; the count comes from its own JSON field and is not taken
         * from galleryList.
         */
        public int getSearchGalleryCount() {
            return !TextUtils.isEmpty(searchGalleryCount) ? Integer.parseInt(searchGalleryCount) : 0;
        }

        public List<SearchBrandShop> getSearchBrandShopList() {
            return searchBrandShopList;
        }

        /**
         * Returns a new list ordered for display: "ALL" first, the service nation's entry second,
         * "OT" last, and the rest by result count, highest first. A null or empty input is
         * returned as is, so null stays null. For US, CN and HK the work goes to
         * sortAvailableNationFromLocale instead.
         */
        private List<CategorySearchResult> sortNationFromLocale(Context context, List<CategorySearchResult> nationList) {
            ArrayList<CategorySearchResult> sortedList = new ArrayList<>();

            if (nationList == null || nationList.size() <= 0) {
                return nationList;
            }

            // Looked up before the early exit below, so the DefaultDataManager call is made even
            // on the delegating branch.
            ServiceNationType serviceNationType = DefaultDataManager.getInstance(context).getServiceNationType(context);

            if (ServiceNationType.containsTargetNation(ServiceNationType.US, ServiceNationType.CN, ServiceNationType.HK)) {
                return sortAvailableNationFromLocale(context, nationList);
            }

            // The M18 service nation is matched against the CN code, so an M18 user sees the CN
            // entry promoted; every other nation matches on its own enum name.
            String selectedNationCode = serviceNationType == ServiceNationType.M18 ? ServiceNationType.CN.name() : serviceNationType.name();

            sortedList.addAll(nationList);
            // Sorts by result count in descending order, and Collections.sort is stable, so
            // entries with equal counts keep their server order. The input list is copied first,
            // so the stored field is not reordered here.
            Collections.sort(sortedList, new Comparator<CategorySearchResult>() {
                @Override
                public int compare(CategorySearchResult o1, CategorySearchResult o2) {
                    if (o1.getResultCount() > o2.getResultCount()) {
                        return -1;
                    } else if (o1.getResultCount() < o2.getResultCount()) {
                        return 1;
                    }
                    return 0;
                }
            });

            CategorySearchResult allNationInfo = null;
            CategorySearchResult selectedNationInfo = null;
            CategorySearchResult etcNationInfo = null;

            // The branches are checked in order, so an entry coded "ALL" is never taken as the
            // selected nation even if the codes match. If several entries share a code, the last
            // one in sorted order is the one moved.
            for (CategorySearchResult nationInfo : sortedList) {
                if ("ALL".equalsIgnoreCase(nationInfo.getCategoryCode())) {
                    allNationInfo = nationInfo;
                } else if (!TextUtils.isEmpty(selectedNationCode) && selectedNationCode.equalsIgnoreCase(nationInfo.getCategoryCode())) {
                    selectedNationInfo = nationInfo;
                } else if ("OT".equalsIgnoreCase(nationInfo.getCategoryCode())) {
                    etcNationInfo = nationInfo;
                }
            }

            // "ALL" first, the service nation second, "OT" last
            if (allNationInfo != null && sortedList.contains(allNationInfo)) {
                // Moved to the front by remove then add at 0. Worked example with service nation
                // KR and counts JP 5, ALL 10, KR 2, OT 7: sorting gives ALL, OT, JP, KR; ALL stays
                // at index 0.
                sortedList.remove(allNationInfo);
                sortedList.add(0, allNationInfo);
            }
            if (selectedNationInfo != null && sortedList.contains(selectedNationInfo)) {
                sortedList.remove(selectedNationInfo);
                // Math.min keeps the index valid when the list held only this entry, since after
                // the remove the size is 0. Continuing the example, KR is inserted at index 1,
                // giving ALL, KR, OT, JP. When no "ALL" entry exists, the selected nation lands
                // after the highest-count entry, not at the top.
                sortedList.add(Math.min(1, sortedList.size()), selectedNationInfo);
            }
            if (etcNationInfo != null && sortedList.contains(etcNationInfo)) {
                sortedList.remove(etcNationInfo);
                // Adding at index size appends "OT" last, which finishes the example as ALL, KR,
                // JP, OT.
                sortedList.add(sortedList.size(), etcNationInfo);
            }

            return sortedList;
        }

        /**
         * For US, CN, HK and SG it returns a new list in the original order, with the entry for
         * the preferred delivery nation moved to index 1. Any other service nation, or a null or
         * empty input, gets the input list back as is. Unlike sortNationFromLocale, nothing is
         * sorted by count.
         */
        private List<CategorySearchResult> sortAvailableNationFromLocale(Context context, List<CategorySearchResult> nationList) {
            ArrayList<CategorySearchResult> sortedList = new ArrayList<>();

            if (nationList == null || nationList.size() <= 0) {
                return nationList;
            }

            if (ServiceNationType.containsTargetNation(ServiceNationType.US, ServiceNationType.CN, ServiceNationType.HK, ServiceNationType.SG)) {
                // Picks the preferred code by fallback. It uses the stored delivery nation unless
                // that is empty or "ALL", then the login-scoped last delivery nation, then the
                // system locale's country, and finally its language code when the country is
                // blank.
                String lastDeliveryNationCode = PreferenceManager.getInstance(context).getDeliveryNationCd();
                if (TextUtils.isEmpty(lastDeliveryNationCode) || "ALL".equalsIgnoreCase(lastDeliveryNationCode)) {
                    lastDeliveryNationCode = PreferenceLoginManager.getInstance(context).getLastDeliveryNationCd();
                    if (TextUtils.isEmpty(lastDeliveryNationCode)) {
                        lastDeliveryNationCode = AppUtils.getSystemLocale().getCountry();
                        if (TextUtils.isEmpty(lastDeliveryNationCode)) {
                            lastDeliveryNationCode = AppUtils.getSystemLocale().getLanguage();
                        }
                    }
                }

                CategorySearchResult selectedNationCodeInfo = null;
                // Every entry except the matching one is copied over in order. If several entries
                // match, each earlier match is overwritten and dropped, so only the last one ends
                // up in the result.
                for (CategorySearchResult nationInfo : nationList) {
                    if (!TextUtils.isEmpty(lastDeliveryNationCode) && lastDeliveryNationCode.equalsIgnoreCase(nationInfo.getCategoryCode())) {
                        selectedNationCodeInfo = nationInfo;
                    } else {
                        sortedList.add(nationInfo);
                    }
                }

                if (selectedNationCodeInfo != null) {
                    // Example: input ALL, JP, SG, US with preferred code "sg" leaves ALL, JP, US;
                    // inserting at 1 gives ALL, SG, JP, US. If the match was the only entry, the
                    // list is empty at that point and Math.min puts it at index 0.
                    sortedList.add(Math.min(1, sortedList.size()), selectedNationCodeInfo);
                }

                // A fresh list is returned even when nothing matched, so the caller never gets the
                // stored list back on this branch.
                return sortedList;
            }

            return nationList;
        }
    }

    /**
     * Profile summary for one gallery entry; count getters convert their stored strings through
     * QMathUtils.parseInt rather than the local empty-check pattern.
     */
    public static class SearchGalleryInfo {
        @SerializedName("PenName")
        private String penName;

        @SerializedName("Introduction")
        private String introduction;

        @SerializedName("VisitCount")
        private String visitCount;

        @SerializedName("FollowerCount")
        private String followerCount;

        @SerializedName("RecommendCount")
        private String recommandCount;

        @SerializedName("ProfileImage")
        private String profileImage;

        @SerializedName("GalleryType")
        private String galleryType;

        @SerializedName("LiveSquareYN")
        private String liveSquareYn;

        @SerializedName("GalleryURL")
        private String galleryUrl;

        @SerializedName("CustNo")
        private String custNo;

        public String getProfileImage() {
            return profileImage;
        }

        public String getPenName() {
            return penName;
        }

        public String getIntroduction() {
            return introduction;
        }

        public int getVisitCount() {
            return QMathUtils.parseInt(visitCount);
        }

        /**
         * Reads followerCount despite the getter's spelling.
         */
        public int getFellowCount() {
            return QMathUtils.parseInt(followerCount);
        }

        public int getRecommendsCount() {
            return QMathUtils.parseInt(recommandCount);
        }

        public String getGalleryType() {
            return galleryType;
        }

        /**
         * Case-sensitive: only an exact uppercase "Y" counts as on, and null gives false.
         */
        public boolean isLiveSquareOn() {
            return "Y".equals(liveSquareYn);
        }

        public String getGalleryUrl() {
            return galleryUrl;
        }
    }

    /**
     * Brand filter entry that can be parceled. Equality depends only on name and number, so
     * selection state and counts can change without affecting lookups in lists or sets.
     */
    public static class SearchBrand implements Parcelable {
        @SerializedName("BRAND_NM")
        private String brandName;
        @SerializedName("BRAND_NO")
        private String brandNo;
        @SerializedName("LOGO_IMAGE")
        private String logoImage;
        @SerializedName("GOODS_CNT")
        private String goodsCnt;
        @SerializedName("FEATURED_BRAND_YN")
        private String featuredBrandYn;
        @SerializedName("OFFICIAL_BRAND_STORE_YN")
        private String officialBrandYN;
        @SerializedName("FOLLOWING_YN")
        private String followingYn;
        /**
         * UI selection flag with no SerializedName; it is changed through setIsSelected or
         * changeSelected and carried through parcels as a "true"/"false" string.
         */
        private boolean isSelected;

        /**
         * Reads in exactly the order writeToParcel writes: name, number, featured flag, logo,
         * official flag, selection, following flag, goods count. Reordering either side without
         * the other would put values into the wrong fields.
         */
        SearchBrand(Parcel parcel) {
            brandName = parcel.readString();
            brandNo = parcel.readString();
            featuredBrandYn = parcel.readString();
            logoImage = parcel.readString();
            officialBrandYN = parcel.readString();
            // Any string other than "true", in any case, including null, reads back as false.
            isSelected = "true".equalsIgnoreCase(parcel.readString());
            followingYn = parcel.readString();
            goodsCnt = parcel.readString();
        }

        public String getBrandName() {
            return brandName;
        }

        public String getBrandNo() {
            return brandNo;
        }

        /**
         * Exact "Y" match, whereas isOfficialBrand and isFollowingBrand also accept lowercase "y".
         */
        public boolean isFeaturedBrand() {
            return "Y".equals(featuredBrandYn);
        }

        public String getLogoImage() {
            return logoImage;
        }

        public void setFeaturedBrandYn(String featuredBrandYn) {
            this.featuredBrandYn = featuredBrandYn;
        }

        /**
         * Null or empty gives 0; non-numeric text set through setGoodsCount throws here when read.
         */
        public int getGoodsCount() {
            return !TextUtils.isEmpty(goodsCnt) ? Integer.parseInt(goodsCnt) : 0;
        }

        public void setGoodsCount(String goodsCount) {
            this.goodsCnt = goodsCount;
        }


        public void setIsSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public boolean isSelected() {
            return this.isSelected;
        }

        /**
         * Flips the flag in place; calling it twice leaves the original state.
         */
        public void changeSelected() {
            this.isSelected = !this.isSelected;
        }

        public boolean isOfficialBrand() {
            return "Y".equalsIgnoreCase(officialBrandYN);
        }

        public boolean isFollowingBrand() {
            return "Y".equalsIgnoreCase(followingYn);
        }

        /**
         * Compares only brandName and brandNo through Objects.equals, so two instances with null
         * names and equal numbers are equal. A selected copy equals an unselected one, which lets
         * list lookups find a brand whatever its flag.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SearchBrand)) {
                return false;
            }
            SearchBrand target = ((SearchBrand) obj);

            return Objects.equals(brandName, target.brandName)
                    && Objects.equals(brandNo, target.brandNo);
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields that equals compares, so equal brands hash alike in
            // HashSet or HashMap.
            return Objects.hash(brandName, brandNo);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(brandName);
            dest.writeString(brandNo);
            dest.writeString(featuredBrandYn);
            dest.writeString(logoImage);
            dest.writeString(officialBrandYN);
            // String concatenation turns the boolean into "true" or "false", which the constructor
            // turns back with equalsIgnoreCase.
            dest.writeString(isSelected + "");
            dest.writeString(followingYn);
            dest.writeString(goodsCnt);
        }

        /**
         * Required by the Parcelable contract; createFromParcel delegates to the package-private
         * constructor above.
         */
        public static final Parcelable.Creator<SearchBrand> CREATOR = new Parcelable.Creator<SearchBrand>() {
            @Override
            public SearchBrand createFromParcel(Parcel in) {
                return new SearchBrand(in);
            }

            @Override
            public SearchBrand[] newArray(int size) {
                return new SearchBrand[size];
            }
        };
    }

    /**
     * Plain holder of four strings taken from lowercase JSON keys; no parsing or defaults.
     */
    public static class PropertyResult {
        @SerializedName("type")
        private String type;

        @SerializedName("keyword")
        private String keyword;

        @SerializedName("url")
        private String url;

        @SerializedName("url_mobile")
        private String urlMobile;

        public String getType() {
            return type;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getUrl() {
            return url;
        }

        public String getUrlMobile() {
            return urlMobile;
        }
    }

    /**
     * Brand shop row; the brand number stays a string here, while SearchBrandShopInfo parses its
     * brand number to int.
     */
    public static class SearchBrandShop {
        @SerializedName("BRAND_URL")
        private String brandUrl;
        @SerializedName("BRAND_NM")
        private String brandNm;
        @SerializedName("LOGO_IMAGE")
        private String logoImage;
        @SerializedName("TOTAL_COUNT")
        private String totalCount;
        @SerializedName("BRAND_NO")
        private String brandNo;
        @SerializedName("OFFICIAL_BRAND_STORE_YN")
        private String officialBrandStoreYN;

        public String getBrandNo() {
            return brandNo;
        }

        public String getBrandNm() {
            return this.brandNm;
        }

        public String getBrandUrl() {
            return this.brandUrl;
        }

        public String getLogoImage() {
            return this.logoImage;
        }

        /**
         * Null or empty gives 0; otherwise Integer.parseInt, which throws on non-numeric text.
         */
        public int getTotalCount() {
            return !TextUtils.isEmpty(this.totalCount) ? Integer.parseInt(totalCount) : 0;
        }

        /**
         * Returned as the raw flag string, not turned into a boolean as the brand flags elsewhere
         * in this file are.
         */
        public String getOfficialBrandStoreYN() {
            return officialBrandStoreYN;
        }
    }

    /**
     * Header details for one brand shop; the number and count are parsed to int on read and the
     * Y/N flags become booleans.
     */
    public static class SearchBrandShopInfo {
        @SerializedName("LOGO_IMAGE")
        private String logoImage;
        @SerializedName("BRAND_NM")
        private String brandNm;
        @SerializedName("BRAND_URL")
        private String brandUrl;
        @SerializedName("TOTAL_COUNT")
        private String totalCount;
        @SerializedName("BRAND_NO")
        private String brandNo;
        @SerializedName("BRAND_SCALE")
        private String brandScale;
        @SerializedName("COUPON_YN")
        private String couponYn;
        @SerializedName("DESCRIPTION")
        private String description;
        @SerializedName("SHOW_SHOPPING_TALK_YN")
        private String showShoppingYn;

        /**
         * An absent number reads as 0, which cannot be told apart from a real brand number of 0;
         * non-numeric text throws NumberFormatException.
         */
        public int getBrandNo() {
            return !TextUtils.isEmpty(brandNo) ? Integer.parseInt(brandNo) : 0;
        }

        public String getBrandNm() {
            return this.brandNm;
        }

        public String getLogoImage() {
            return this.logoImage;
        }

        public String getBrandScale() {
            return this.brandScale;
        }

        public String getBrandUrl() {
            return this.brandUrl;
        }

        public int getTotalCount() {
            return !TextUtils.isEmpty(this.totalCount) ? Integer.parseInt(totalCount) : 0;
        }

        public String getDescription() {
            return this.description;
        }

        public boolean isCoupon() {
            // Case-sensitive: true only for "Y", false for null, "y" or "N".
            return "Y".equals(this.couponYn) ? true : false;
        }

        public boolean isShowShopping() {
            return "Y".equals(this.showShoppingYn) ? true : false;
        }
    }

    /**
     * Price bounds and currency kept as raw strings; nothing here parses or compares them.
     */
    public static class PriceRangeInfo {
        @SerializedName("first_range")
        private String firstRange;
        @SerializedName("second_range")
        private String secondRange;
        @SerializedName("currency")
        private String currencyCode;

        public String getCurrencyCode() {
            return this.currencyCode;
        }

        public String getFirstRange() {
            return this.firstRange;
        }

        public String getSecondRange() {
            return this.secondRange;
        }
    }

    /**
     * Gson fills priceList straight from a JSON number array; the getter returns that list itself
     * or null.
     */
    public static class SearchDetailPriceRangeInfo {
        @SerializedName("price_range_list")
        private List<Integer> priceList;
        @SerializedName("currency")
        private String currency;

        public List<Integer> getPriceList() {
            return priceList;
        }

        public String getCurrency() {
            return currency;
        }
    }

    /**
     * Seller-shop filter entry with the same selection and parceling pattern as SearchBrand, but
     * equality depends on shop title and seller customer number.
     */
    public static class SearchSellerShop implements Parcelable {
        @SerializedName("SELL_CUST_NO")
        private String sellCustNo;
        @SerializedName("SHOP_TITLE")
        private String shopTitle;
        @SerializedName("GOODS_CNT")
        private String goodsCnt;
        @SerializedName("FOLLOWING_YN")
        private String followingYn;
        private boolean isSelected;

        /**
         * Field order must mirror writeToParcel: customer number, title, following flag, selection
         * string, goods count.
         */
        SearchSellerShop(Parcel parcel) {
            sellCustNo = parcel.readString();
            shopTitle = parcel.readString();
            followingYn = parcel.readString();
            isSelected = "true".equalsIgnoreCase(parcel.readString());
            goodsCnt = parcel.readString();
        }

        public String getSellCustNo() {
            return this.sellCustNo;
        }

        public String getShopTitle() {
            return this.shopTitle;
        }

        /**
         * Null or "" gives 0; other non-numeric text throws NumberFormatException.
         */
        public int getGoodsCount() {
            return !TextUtils.isEmpty(goodsCnt) ? Integer.parseInt(goodsCnt) : 0;
        }

        public void setGoodsCount(String goodsCount) {
            goodsCnt = goodsCount;
        }

        public boolean isSelected() {
            return this.isSelected;
        }

        public void changeSelected() {
            this.isSelected = !this.isSelected;
        }

        public void setIsSelected(boolean value) {
            this.isSelected = value;
        }

        /**
         * Accepts "Y" in either case; null or anything else gives false.
         */
        public boolean isFollowingSellerShop() {
            return "Y".equalsIgnoreCase(followingYn);
        }

        /**
         * isSelected and goodsCnt are left out of the comparison, so toggling selection never
         * changes whether two shops are equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SearchSellerShop)) {
                return false;
            }
            SearchSellerShop value = (SearchSellerShop) obj;
            return Objects.equals(shopTitle, value.shopTitle)
                    && Objects.equals(sellCustNo, value.sellCustNo);
        }

        @Override
        public int hashCode() {
            // Hashes title and customer number, in line with equals.
            return Objects.hash(shopTitle, sellCustNo);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(sellCustNo);
            dest.writeString(shopTitle);
            dest.writeString(followingYn);
            // Writes the flag as "true" or "false", which the Parcel constructor reads back with
            // equalsIgnoreCase.
            dest.writeString("" + isSelected);
            dest.writeString(goodsCnt);
        }

        /**
         * Parcelable creator; newArray only allocates an array of the given size, filled with
         * nulls.
         */
        public static final Parcelable.Creator<SearchSellerShop> CREATOR = new Parcelable.Creator<SearchSellerShop>() {
            @Override
            public SearchSellerShop createFromParcel(Parcel in) {
                return new SearchSellerShop(in);
            }

            @Override
            public SearchSellerShop[] newArray(int size) {
                return new SearchSellerShop[size];
            }
        };
    }

}
