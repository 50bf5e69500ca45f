/*
 * Holds every parameter of a search as one mutable object that screens edit step by step. The
 * category path lives in two four-slot arrays, the current one and the one the search started
 * with, so resetCategoryCode can go back and isCategoryChanged can compare; copyOf4 and safety
 * keep those slots non-null. Delivery and deal filters are encoded strings that FilterDeliveryUtil
 * and FilterSpecialDealsUtil build and change, starting from their defaults when empty. The state
 * leaves the object three ways: the getters used for request parameters, getUri for a page uri,
 * and the Parcel methods, which also back the copy constructor.
 */
package net.sytador.common.shopping.search;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import net.sytador.common.jsonentity.CategorySearchResult;
import net.sytador.common.jsonentity.SearchExtendOption;
import net.sytador.common.jsonentity.SearchResultData;
import net.sytador.common.shopping.activities.Searches;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.FilterDeliveryUtil;
import net.sytador.common.utils.FilterSpecialDealsUtil;
import net.sytador.common.utils.ServiceNationType;
import net.sytador.qlibrary.utils.UriHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The state of one keyword, category or image search: keywords, category path (group, large,
 * middle, small), filters, ship-from/ship-to, sort and paging flags. It travels between screens as
 * the "searchHistory" extra and is turned into request parameters by the data helpers.
 */
public class SearchInfo implements Parcelable {

    private String searchType = "KW";
    private String searchInput = "";
    private String filterDelivery = "";
    private String filterDeals = "";
    private SearchFilterData.BuyerFeedback filterBuyerFeedback = SearchFilterData.BuyerFeedback.ALL;
    private String minPrice = "";
    private String maxPrice = "";
    /**
     * Only the exact value "on" turns partial matching on in isPartialMatchOnOff.
     */
    private String partialMatchOnOff = "on";
    /**
     * Index 0 is the group, 1 the large (gdlc), 2 the middle (gdmc) and 3 the small (gdsc)
     * category, matching the getters below.
     */
    private String[] categoryCode = {"", "", "", ""};
    private String[] categoryName = {"", "", "", ""};
    /**
     * The path the search started with; resetCategoryCode copies it back and isCategoryChanged
     * compares the codes against it.
     */
    private String[] categoryCodesDefault = {"", "", "", ""};
    private String[] categoryNameDefault = {"", "", "", ""};
    private String globalYN = "";
    private String shipTo = "";
    /**
     * Filled by initShipTo and used as the baseline ship-to by most isFilterApplied variants.
     */
    private String shipToDefault = "";
    private String shipFromNation = "";
    private String shipFromNationCode = "";
    private String countryOfOrigin = "";
    private String imageUrl = "";
    private String imagePV = "";
    /**
     * In a category search slot 0 is the search box keyword and slot 1 the in-category keyword.
     * Removals there empty a slot rather than shift the list.
     */
    private List<String> keywordsList = new ArrayList<>();
    private ArrayList<String> searchboxHistoryList = new ArrayList<>();
    private String sortType = "rank_point";
    private String resortYn = "N";
    /**
     * Extra words for a search within the results; getKeywordBySearchTotal appends them.
     */
    private String reSearchKeyword = "";
    private List<String> classPropertyNameList = new ArrayList<>();
    private List<String> classPropertyNoList = new ArrayList<>();
    private List<SearchResultData.SearchBrand> selectedBrandList = new ArrayList<>();
    private List<SearchResultData.SearchSellerShop> selectedSellerShopList = new ArrayList<>();
    private List<String> selectedLocationList = new ArrayList<>();
    private boolean selectedAllLocation = false;
    private boolean checkOfficialBrand = false;
    /**
     * Starts true; false counts as an applied filter in isFilterApplied.
     */
    private boolean checkedOption = true;
    private boolean initialSearch = false;
    /**
     * Set by setDefaultInfo only when it applied something; while true, further setDefaultInfo
     * calls do nothing.
     */
    private boolean hasDefaultCondition = false;
    private boolean existsOption = false;
    private String currentCategoryStep = "";
    private String currentCategoryValue = "";
    private String originalCategoryName = "";
    private Searches.ListType itemViewType = Searches.ListType.oneList;

    public SearchInfo() {
    }

    /**
     * Full form used by the keyword search, the category search without an incoming search and the
     * restore from a page uri.
     */
    public SearchInfo(String searchType, String searchInput, String filterDelivery, String filterDeals,
                      SearchFilterData.BuyerFeedback filterBuyerFeedback, String minPrice, String maxPrice,
                      String partialMatchOnOff, String[] categoryCode, String[] categoryName, String globalYN,
                      String shipTo, String countryOfOrigin, String imageUrl, List<String> keywords,
                      String sortType, String resortYn) {
        // The values are stored as given, with no null or "null" cleaning, unlike the category
        // arrays below.
        this.searchType = searchType;
        this.searchInput = searchInput;
        this.filterDelivery = filterDelivery;
        this.filterDeals = filterDeals;
        this.filterBuyerFeedback = filterBuyerFeedback;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.partialMatchOnOff = partialMatchOnOff;
        // This also makes the default path equal to the given one, so isCategoryChanged is false
        // right after construction.
        setCategoryArrays(categoryCode, categoryName);
        this.globalYN = globalYN;
        this.shipTo = shipTo;
        this.countryOfOrigin = countryOfOrigin;
        this.imageUrl = imageUrl;
        // The keywords are copied into this object's own list; a null list leaves it empty.
        if (keywords != null) keywordsList.addAll(keywords);
        this.sortType = sortType;
        this.resortYn = resortYn;
    }

    /**
     * Category search from a full path (group, large, middle, small). The keyword list starts with
     * the search box slot and the in-category keyword slot, both empty.
     */
    public SearchInfo(String[] categoryCode, String[] categoryName) {
        setCategoryArrays(categoryCode, categoryName);
        keywordsList.add("");
        keywordsList.add("");
    }

    /**
     * Category path with a keyword for the search box slot.
     */
    public SearchInfo(String[] categoryCode, String[] categoryName, String keyword) {
        this(categoryCode, categoryName);
        // An empty or null keyword leaves both slots and searchInput empty.
        if (!TextUtils.isEmpty(keyword)) {
            keywordsList.set(0, keyword);
            searchInput = keyword;
        }
    }

    /**
     * A group (level 0) only.
     */
    public SearchInfo(String groupCode, String groupName) {
        // safety turns null and the text "null" into "", so the group slot is never null.
        this(new String[]{safety(groupCode), "", "", ""}, new String[]{safety(groupName), "", "", ""});
    }

    /**
     * One category at a given depth (0 group .. 3 small). A depth outside 0..3, such as "-1", puts
     * the code at the level its own digits give (see setCategoryCode).
     */
    public SearchInfo(String categoryDepth, String categoryCode, String categoryName) {
        this(new String[]{"", "", "", ""}, new String[]{"", "", "", ""});
        // -1 stays when the depth is null or not a number, which sends the code to setCategoryCode
        // below.
        int depth = -1;
        try {
            depth = Integer.parseInt(categoryDepth);
        } catch (NumberFormatException ignored) {
        }
        if (depth >= 0 && depth <= 3) {
            // For example depth "2" with code "200000010" gives the path ["", "", "200000010",
            // ""].
            this.categoryCode[depth] = safety(categoryCode);
            this.categoryName[depth] = safety(categoryName);
            // Clones, so later edits of the current path do not reach the default one.
            this.categoryCodesDefault = this.categoryCode.clone();
            this.categoryNameDefault = this.categoryName.clone();
        } else {
            // For example depth "-1" with a code longer than one character that starts with "3"
            // lands in the small slot. A code that fits no rule, such as "", writes nothing and
            // the path stays empty.
            setCategoryCode(safety(categoryCode), safety(categoryName));
            // The default path copies whatever setCategoryCode left, so this search also starts
            // unchanged.
            setCategoryCodesDefault(this.categoryCode, this.categoryName);
        }
    }

    /**
     * Copy of another search; the lists and arrays are copied, not shared.
     */
    public SearchInfo(SearchInfo other) {
        // The copy goes through a Parcel round trip, so it holds exactly what writeToParcel
        // writes. Brands and seller shops are rebuilt through their CREATORs as new objects.
        Parcel parcel = Parcel.obtain();
        other.writeToParcel(parcel, 0);
        // Rewinds to the start; reading without it would begin after the written data.
        parcel.setDataPosition(0);
        readFromParcel(parcel);
        // The parcel goes back to the pool and must not be used afterwards.
        parcel.recycle();
    }

    private void setCategoryArrays(String[] codes, String[] names) {
        // Both arrays come out with exactly four non-null slots whatever the input length, and the
        // defaults are separate clones of them.
        categoryCode = copyOf4(codes);
        categoryName = copyOf4(names);
        categoryCodesDefault = categoryCode.clone();
        categoryNameDefault = categoryName.clone();
    }

    private static String[] copyOf4(String[] src) {
        // For example ["1", null, "null"] gives ["1", "", "", ""]. Slots past the fourth are
        // dropped, and a null source gives four empty slots.
        String[] out = {"", "", "", ""};
        if (src != null) {
            for (int i = 0; i < Math.min(4, src.length); i++) out[i] = safety(src[i]);
        }
        return out;
    }

    /**
     * Maps null, "" and the literal text "null" to ""; anything else is returned unchanged.
     */
    private static String safety(String str) {
        return (TextUtils.isEmpty(str) || "null".equals(str)) ? "" : str;
    }

    /**
     * Joins the non-empty entries with "|", e.g. ["a", "", "b"] gives "a|b"; a null or all-empty
     * list gives "".
     */
    private static String join(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (String s : list) {
                if (TextUtils.isEmpty(s)) continue;
                if (sb.length() > 0) sb.append("|");
                sb.append(s);
            }
        }
        return sb.toString();
    }

    // region keywords

    public String getSearchType() {
        return searchType;
    }

    public String getSearchInput() {
        return searchInput;
    }

    public void setSearchInput(String searchInput) {
        this.searchInput = searchInput;
    }

    /**
     * Returns the live list, as does getKeywordsList, so edits by the caller change this search.
     */
    public List<String> getKeywords() {
        return keywordsList;
    }

    public List<String> getKeywordsList() {
        return keywordsList;
    }

    /**
     * Also the live list; removeSearchBoxKeyword takes entries out of it.
     */
    public ArrayList<String> getSearchboxHistoryList() {
        return searchboxHistoryList;
    }

    /**
     * The non-empty keywords joined by a space, e.g. ["bag", "", "red"] gives "bag red".
     */
    public String getKeywordsNotEmpty() {
        // Empty slots are skipped rather than joined, so ["", "red"] gives "red" without a leading
        // space.
        StringBuilder sb = new StringBuilder();
        for (String keyword : keywordsList) {
            if (TextUtils.isEmpty(keyword)) continue;
            if (sb.length() > 0) sb.append(" ");
            sb.append(keyword.trim());
        }
        return sb.toString();
    }

    /**
     * The searched words; the typed input when no keyword is set.
     */
    public String getKeyword() {
        String keyword = getKeywordsNotEmpty();
        // For example keywords ["", ""] with searchInput "bag" give "bag"; with both empty the
        // result is "".
        return TextUtils.isEmpty(keyword) ? safety(searchInput) : keyword;
    }

    /**
     * The keyword of the total search including the search within the results, as the other tabs
     * (deals, wholesales, shops, brands) take it in one string.
     */
    public String getKeywordBySearchTotal() {
        String keyword = getKeyword();
        if (!TextUtils.isEmpty(reSearchKeyword)) {
            // For example keyword "bag" and reSearchKeyword "red" give "bag red"; with no keyword
            // only "red" is returned.
            keyword = TextUtils.isEmpty(keyword) ? reSearchKeyword : keyword + " " + reSearchKeyword;
        }
        return keyword;
    }

    public String getReSearchKeyword() {
        return reSearchKeyword;
    }

    public void setReSearchKeyword(String reSearchKeyword) {
        this.reSearchKeyword = reSearchKeyword;
    }

    /**
     * type 1 (category search) keeps the keyword slots and only empties the matching one; other
     * types remove it from the list.
     */
    public void removeKeyword(String keyword, int type) {
        // indexOf finds the first equal entry only, so of two equal keywords only the first is
        // touched.
        int index = keywordsList.indexOf(keyword);
        if (index < 0) return;
        if (type == FilterType.ACTIVITY_CATEGORY) {
            // Emptying instead of removing keeps slot 1 as the in-category keyword after the
            // search box one is cleared.
            keywordsList.set(index, "");
        } else {
            keywordsList.remove(index);
        }
    }

    /**
     * Removes the keyword from the search box history and, when it is the active search box
     * keyword, empties that slot too.
     */
    public void removeSearchBoxKeyword(String keyword, int type) {
        // remove takes out the first equal history entry; an absent one is ignored.
        searchboxHistoryList.remove(keyword);
        // Only slot 0, the search box slot, is compared; the same word in a later slot stays.
        if (!keywordsList.isEmpty() && keyword != null && keyword.equals(keywordsList.get(0))) {
            if (type == FilterType.ACTIVITY_CATEGORY) {
                keywordsList.set(0, "");
            } else {
                keywordsList.remove(0);
            }
        }
    }

    // endregion

    // region category

    public String[] getCategoryCode() {
        // The live array is returned, so writes through it change the current path directly.
        return categoryCode;
    }

    public String[] getCategoryName() {
        return categoryName;
    }

    public String[] getCategoryCodesDefault() {
        return categoryCodesDefault;
    }

    public String[] getCategoryNameDefault() {
        return categoryNameDefault;
    }

    /**
     * Sets only the default path, copied through copyOf4 so the caller's arrays are not shared;
     * the current path is left as it is.
     */
    public void setCategoryCodesDefault(String[] codes, String[] names) {
        categoryCodesDefault = copyOf4(codes);
        categoryNameDefault = copyOf4(names);
    }

    /**
     * The level is chosen by the code, as in the filter's category: a 1-character code is a group
     * (level 0); longer codes go by their first digit, "1…" large, "2…" middle, "3…" small. Levels
     * below the one written are cleared.
     */
    public void setCategoryCode(String code, String name) {
        // A null code is ignored, and an empty one gets no level below and is ignored as well.
        if (code == null) return;
        int level = -1;
        // For example on the path ["A", "100", "200", "300"], the code "210" is level 2 and gives
        // ["A", "100", "210", ""]. A longer code starting with another digit, such as "400",
        // changes nothing.
        if (code.length() == 1) {
            level = 0;
        } else if (code.length() > 1) {
            if (code.startsWith("1")) level = 1;
            else if (code.startsWith("2")) level = 2;
            else if (code.startsWith("3")) level = 3;
        }
        if (level < 0) return;
        categoryCode[level] = code;
        categoryName[level] = safety(name);
        // Every slot deeper than the written level is emptied, so no child of the old path is left
        // under the new code.
        for (int i = level + 1; i < 4; i++) {
            categoryCode[i] = "";
            categoryName[i] = "";
        }
    }

    /**
     * Removes the level holding this code and every level below it.
     */
    public void removeCategoryCode(String code) {
        for (int i = 0; i < 4; i++) {
            // An empty or null code matches no slot, so nothing is removed.
            if (!TextUtils.isEmpty(code) && code.equals(categoryCode[i])) {
                // For example on [G, L, M, S], removing L's code gives [G, "", "", ""].
                for (int j = i; j < 4; j++) {
                    categoryCode[j] = "";
                    categoryName[j] = "";
                }
                return;
            }
        }
    }

    /**
     * Removes the deepest filled level, never one above lowestLevel; one call moves the search up
     * one level.
     */
    public void removeCategoryCode(int lowestLevel) {
        // For example on [G, L, M, ""] with lowestLevel 1, the first call clears M, the second L,
        // and a third does nothing. A negative lowestLevel counts as 0.
        for (int i = 3; i >= Math.max(0, lowestLevel); i--) {
            if (!TextUtils.isEmpty(categoryCode[i])) {
                categoryCode[i] = "";
                categoryName[i] = "";
                return;
            }
        }
    }

    public void resetCategoryCode() {
        // Clones, so the current path and the default one do not become the same array; otherwise
        // later edits of the path would also move the default.
        categoryCode = categoryCodesDefault.clone();
        categoryName = categoryNameDefault.clone();
    }

    /**
     * All items of the middle category: the small category is dropped.
     */
    public void setGdscAll() {
        categoryCode[3] = "";
        categoryName[3] = "";
    }

    public boolean isCategoryChanged() {
        // Only the codes are compared; a changed name with the same codes counts as unchanged.
        return !Arrays.equals(categoryCode, categoryCodesDefault);
    }

    public String getGroupCode() {
        // safety keeps these getters from returning null or "null" for any slot.
        return safety(categoryCode[0]);
    }

    public String getGdlcCode() {
        return safety(categoryCode[1]);
    }

    public String getGdmcCode() {
        return safety(categoryCode[2]);
    }

    public String getGdscCode() {
        return safety(categoryCode[3]);
    }

    /**
     * Large, middle and small codes joined by "|", e.g. "100000001|200000010|".
     */
    public String getCategoryCds() {
        // Empty levels still keep their separator, e.g. a large category alone gives
        // "100000001||".
        return getGdlcCode() + "|" + getGdmcCode() + "|" + getGdscCode();
    }

    public String getDisplayGdscCategoryName() {
        // Reads originalCategoryName, with null turned into "".
        return safety(originalCategoryName);
    }

    public String getOriginalCategoryName() {
        return originalCategoryName;
    }

    public void setOriginalCategoryName(String originalCategoryName) {
        this.originalCategoryName = originalCategoryName;
    }

    public String getCurrentCategoryStep() {
        return currentCategoryStep;
    }

    public void setCurrentCategoryStep(String currentCategoryStep) {
        this.currentCategoryStep = currentCategoryStep;
    }

    public String getCurrentCategoryValue() {
        return currentCategoryValue;
    }

    public void setCurrentCategoryValue(String currentCategoryValue) {
        this.currentCategoryValue = currentCategoryValue;
    }

    // endregion

    // region filters

    public String getFilterDelivery() {
        return filterDelivery;
    }

    public void setFilterDelivery(String filterDelivery) {
        this.filterDelivery = filterDelivery;
    }

    public String getFilterDeals() {
        return filterDeals;
    }

    public void setFilterDeals(String filterDeals) {
        this.filterDeals = filterDeals;
    }

    public SearchFilterData.BuyerFeedback getFilterBuyerFeedback() {
        return filterBuyerFeedback;
    }

    public void setFilterBuyerFeedback(SearchFilterData.BuyerFeedback filterBuyerFeedback) {
        this.filterBuyerFeedback = filterBuyerFeedback;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinMaxPrice(String minPrice, String maxPrice) {
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
    }

    public String getPartialMatchOnOff() {
        return partialMatchOnOff;
    }

    public void setPartialMatchOnOff(String partialMatchOnOff) {
        this.partialMatchOnOff = partialMatchOnOff;
    }

    public boolean isPartialMatchOnOff() {
        return "on".equals(partialMatchOnOff);
    }

    public String getGlobalYN() {
        return globalYN;
    }

    public void setGlobalYN(String globalYN) {
        this.globalYN = globalYN;
    }

    public String getCountryOfOrigin() {
        return countryOfOrigin;
    }

    public void setCountryOfOrigin(String countryOfOrigin) {
        this.countryOfOrigin = countryOfOrigin;
    }

    public boolean isCheckOfficialBrand() {
        return checkOfficialBrand;
    }

    public void setCheckOfficialBrand(boolean checkOfficialBrand) {
        this.checkOfficialBrand = checkOfficialBrand;
    }

    public boolean isCheckedOption() {
        return checkedOption;
    }

    public void setCheckedOption(boolean checkedOption) {
        this.checkedOption = checkedOption;
    }

    public boolean getExistsOption() {
        return existsOption;
    }

    public void setExistsOption(boolean existsOption) {
        this.existsOption = existsOption;
    }

    private String deliveryOrDefault() {
        // An empty delivery filter is read as FilterDeliveryUtil's default, so the change methods
        // and getSearchFilter start from the default string rather than from "".
        return TextUtils.isEmpty(filterDelivery) ? FilterDeliveryUtil.getDefaultFilterDelivery() : filterDelivery;
    }

    private String dealsOrDefault() {
        return TextUtils.isEmpty(filterDeals) ? FilterSpecialDealsUtil.Companion.getDefaultFilterDeals() : filterDeals;
    }

    public void changeQprimeFilter() {
        // Each change method hands the current or default string to FilterDeliveryUtil and stores
        // what it returns; which segment changes is decided there.
        filterDelivery = FilterDeliveryUtil.getFilterDeliveryChangeQprime(deliveryOrDefault());
    }

    public void changeQsFilter() {
        filterDelivery = FilterDeliveryUtil.getFilterDeliveryChangeQs(deliveryOrDefault());
    }

    public void changeQxFilter() {
        filterDelivery = FilterDeliveryUtil.getFilterDeliveryChangeQx(deliveryOrDefault());
    }

    /**
     * The "store" tag stands for the e-ticket-or-store-pickup flag.
     */
    public void changeStorePickUpFilter() {
        filterDelivery = FilterDeliveryUtil.getFilterDeliveryChangeEticketOrStorePickUp(deliveryOrDefault());
    }

    public void changeDealFilter() {
        filterDelivery = FilterDeliveryUtil.getFilterDeliveryChangeDeal(deliveryOrDefault());
    }

    public void changeFreeFilter() {
        filterDelivery = FilterDeliveryUtil.getFilterDeliveryChangeFree(deliveryOrDefault());
    }

    public void changeQuickToday() {
        filterDelivery = FilterDeliveryUtil.getFilterDeliveryChangeQuickToday(deliveryOrDefault());
    }

    public void changeTimeSale() {
        // The deal methods work the same way on filterDeals through FilterSpecialDealsUtil.
        filterDeals = FilterSpecialDealsUtil.Companion.getFilterDealsChangeTimeSale(dealsOrDefault());
    }

    public void changeDailyDeal() {
        filterDeals = FilterSpecialDealsUtil.Companion.getFilterDealsChangeDailyDeal(dealsOrDefault());
    }

    public void changeGroupBuy() {
        filterDeals = FilterSpecialDealsUtil.Companion.getFilterDealsChangeGroupBuy(dealsOrDefault());
    }

    /**
     * Toggles between no feedback filter and 4 stars or more, as the feedback button does.
     */
    public void changeBuyerFeedback() {
        // Any value other than ALL, null included, goes back to ALL.
        filterBuyerFeedback = filterBuyerFeedback == SearchFilterData.BuyerFeedback.ALL
                ? SearchFilterData.BuyerFeedback.STAR4UP : SearchFilterData.BuyerFeedback.ALL;
    }

    /**
     * The delivery filter with its free segments after the deal-type segment filled in: special
     * deals flags, the minimum feedback rate and the official brand flag, e.g.
     * "NNNNNANNNNANNNN||||NNN|70|Y".
     */
    public String getSearchFilter() {
        // The limit -1 keeps trailing empty segments: "a||" splits into ["a", "", ""], where a
        // plain split would drop the empty ones.
        String[] parts = deliveryOrDefault().split("\\|", -1);
        // At least seven segments, so indexes 4 to 6 exist; a longer delivery string keeps its
        // extra segments after them.
        String[] segments = new String[Math.max(7, parts.length)];
        Arrays.fill(segments, "");
        System.arraycopy(parts, 0, segments, 0, parts.length);
        // Segment 4 is overwritten by the deal string whatever the delivery string held there.
        segments[4] = dealsOrDefault();
        int rate = filterBuyerFeedback == null ? 0 : filterBuyerFeedback.getRate();
        // A null feedback or a rate of 0 leaves segment 5 empty, and no official brand leaves
        // segment 6 empty.
        segments[5] = rate > 0 ? String.valueOf(rate) : "";
        segments[6] = checkOfficialBrand ? "Y" : "";
        // For example a two-segment delivery "X|Y" with deals D and nothing else set gives
        // "X|Y|||D||".
        return TextUtils.join("|", segments);
    }

    public boolean showQuickTodayFilter(String shipTo) {
        // Returns false whenever SG is not a target nation, whatever the ship-to.
        if (!ServiceNationType.containsTargetNation(ServiceNationType.SG)) return false;
        // For example ship-to "SG" gives true. "ALL" or empty gives true only when the device
        // locale's country is SG, and "JP" gives false.
        return "SG".equalsIgnoreCase(shipTo)
                || (("ALL".equalsIgnoreCase(shipTo) || TextUtils.isEmpty(shipTo))
                && "SG".equalsIgnoreCase(AppUtils.getSystemLocale().getCountry()));
    }

    // endregion

    // region brands, seller shops, class properties, locations

    public List<SearchResultData.SearchBrand> getSelectedBrandList() {
        return selectedBrandList;
    }

    public List<SearchResultData.SearchSellerShop> getSelectedSellerShopList() {
        return selectedSellerShopList;
    }

    /**
     * Keeps the brands of the list that are marked selected.
     */
    public void initSelectedBrandList(List<SearchResultData.SearchBrand> brandList) {
        // A new list replaces the old one, so a list returned earlier by getSelectedBrandList
        // keeps its old content. A null source leaves no brand selected.
        selectedBrandList = new ArrayList<>();
        if (brandList == null) return;
        for (SearchResultData.SearchBrand brand : brandList) {
            if (brand != null && brand.isSelected()) selectedBrandList.add(brand);
        }
    }

    public void initSelectedSellerShopList(List<SearchResultData.SearchSellerShop> sellerShopList) {
        // Same as for brands: a new list, with null entries and unselected shops skipped.
        selectedSellerShopList = new ArrayList<>();
        if (sellerShopList == null) return;
        for (SearchResultData.SearchSellerShop shop : sellerShopList) {
            if (shop != null && shop.isSelected()) selectedSellerShopList.add(shop);
        }
    }

    /**
     * The tags show brand names, so the brand is matched by name.
     */
    public void removeBrandItem(String brandName) {
        // brandName must not be null; only the first brand with that name is removed.
        for (int i = 0; i < selectedBrandList.size(); i++) {
            if (brandName.equals(selectedBrandList.get(i).getBrandName())) {
                selectedBrandList.remove(i);
                return;
            }
        }
    }

    public void removeSellerShopItem(String shopTitle) {
        // shopTitle must not be null; only the first match is removed.
        for (int i = 0; i < selectedSellerShopList.size(); i++) {
            if (shopTitle.equals(selectedSellerShopList.get(i).getShopTitle())) {
                selectedSellerShopList.remove(i);
                return;
            }
        }
    }

    public String getBrandNoListString() {
        List<String> nos = new ArrayList<>();
        // Empty brand numbers are dropped by join, e.g. numbers "12", "" and "34" give "12|34".
        for (SearchResultData.SearchBrand brand : selectedBrandList) nos.add(brand.getBrandNo());
        return join(nos);
    }

    public String getSellerShopNoListString() {
        List<String> nos = new ArrayList<>();
        // Seller shops go out by their sellCustNo, joined the same way.
        for (SearchResultData.SearchSellerShop shop : selectedSellerShopList) nos.add(shop.getSellCustNo());
        return join(nos);
    }

    public List<String> getClassPropertyNameList() {
        return classPropertyNameList;
    }

    public List<String> getClassPropertyNoList() {
        return classPropertyNoList;
    }

    public void addClassProperty(String no, String name) {
        // A repeated or empty number is ignored. A null name is stored as "", so both lists grow
        // together and stay aligned by index.
        if (!TextUtils.isEmpty(no) && !classPropertyNoList.contains(no)) {
            classPropertyNoList.add(no);
            classPropertyNameList.add(name == null ? "" : name);
        }
    }

    /**
     * Removes the property number and the name stored at the same place.
     */
    public void removeClassProperty(String no) {
        int index = classPropertyNoList.indexOf(no);
        if (index < 0) return;
        classPropertyNoList.remove(index);
        // The name is removed at the same index to keep the pairs aligned; the size check keeps a
        // shorter name list from failing.
        if (index < classPropertyNameList.size()) classPropertyNameList.remove(index);
    }

    public String getClassPropertyNoToString() {
        return join(classPropertyNoList);
    }

    public List<String> getSelectedLocationList() {
        return selectedLocationList;
    }

    public void setSelectedLocationList(List<String> selectedLocationList) {
        // Copies the given list, so later changes to the caller's list do not reach this search.
        this.selectedLocationList = new ArrayList<>();
        if (selectedLocationList != null) this.selectedLocationList.addAll(selectedLocationList);
    }

    public boolean getSelectedAllLocation() {
        return selectedAllLocation;
    }

    public void setSelectedAllLocation(boolean selectedAllLocation) {
        this.selectedAllLocation = selectedAllLocation;
    }

    public void removeLocationProperty(String location) {
        if (location != null) selectedLocationList.remove(location);
        // Removing any location means not all are chosen, so the all flag is cleared as well.
        selectedAllLocation = false;
    }

    /**
     * Locations joined by "|", e.g. ["3", "7"] gives "3|7"; "" when none is selected.
     */
    public String getLocationToString() {
        return join(selectedLocationList);
    }

    // endregion

    // region ship from / ship to

    public String getShipTo() {
        return shipTo;
    }

    public void setShipTo(String shipTo) {
        this.shipTo = shipTo;
    }

    public String getShipToDefault() {
        return shipToDefault;
    }

    /**
     * The default ship-to is the first ship-to nation of the user's settings; an empty ship-to
     * takes it too.
     */
    public void initShipTo(Context context) {
        // Reads the user's settings, so a Context is needed. Until it runs, shipToDefault is empty
        // and the isFilterApplied variants that use it see no ship-to change.
        shipToDefault = AppUtils.getFirstShipToNation(context);
        // A ship-to already set, e.g. from a page uri or the filter dialog, is kept.
        if (TextUtils.isEmpty(shipTo)) shipTo = shipToDefault;
    }

    /**
     * The nation that the location filter belongs to: the ship-to, or the default one when the
     * search ships to all nations.
     */
    public String getShipToForLocation() {
        // For example ship-to "ALL" with default "SG" gives "SG"; any specific nation is returned
        // as is.
        if (TextUtils.isEmpty(shipTo) || "ALL".equalsIgnoreCase(shipTo)) return safety(shipToDefault);
        return shipTo;
    }

    public String getShipFromNation() {
        return shipFromNation;
    }

    public void setShipFromNation(String shipFromNation) {
        this.shipFromNation = shipFromNation;
    }

    public String getShipFromNationCode() {
        return shipFromNationCode;
    }

    public void setShipFromNationCode(String shipFromNationCode) {
        this.shipFromNationCode = shipFromNationCode;
    }

    // endregion

    // region sort, state

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getResortYn() {
        return resortYn;
    }

    public void setResortYn(String resortYn) {
        this.resortYn = resortYn;
    }

    public boolean isInitialSearch() {
        return initialSearch;
    }

    public void setInitialSearch(boolean initialSearch) {
        this.initialSearch = initialSearch;
    }

    public boolean hasDefaultCondition() {
        return hasDefaultCondition;
    }

    public void setHasDefaultCondition(boolean hasDefaultCondition) {
        this.hasDefaultCondition = hasDefaultCondition;
    }

    /**
     * Applies the default condition that the result settings give for a keyword (price range and
     * categories) once: a search that already had one keeps what the user has made of it since.
     */
    public void setDefaultInfo(Context context, String priceMin, String priceMax,
                               List<SearchExtendOption.CategoryValue> categoryValues) {
        if (hasDefaultCondition) return;
        // applied stays false when no usable value comes in. hasDefaultCondition then stays false,
        // and a later call can still apply a default.
        boolean applied = false;
        if (!TextUtils.isEmpty(priceMin) || !TextUtils.isEmpty(priceMax)) {
            // Either bound alone is enough; a missing one is stored as "".
            setMinMaxPrice(safety(priceMin), safety(priceMax));
            applied = true;
        }
        if (categoryValues != null) {
            for (SearchExtendOption.CategoryValue value : categoryValues) {
                if (value != null && !TextUtils.isEmpty(value.getCode())) {
                    // Each code picks its level in setCategoryCode, so order matters: a level-2
                    // code followed by a level-1 code ends with the level-2 slot cleared.
                    setCategoryCode(value.getCode(), value.getName());
                    applied = true;
                }
            }
        }
        hasDefaultCondition = applied;
    }

    public Searches.ListType getItemViewType() {
        return itemViewType;
    }

    public void setItemViewType(Searches.ListType itemViewType) {
        this.itemViewType = itemViewType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImagePV() {
        return imagePV;
    }

    public void setImagePV(String imagePV) {
        this.imagePV = imagePV;
    }

    // endregion

    // region filter checks

    /**
     * Whether any filter beyond the plain search is set. type 0 is the keyword search, where the
     * first keyword is the search itself; type 1 the category search, where the search box keyword
     * and the in-category keyword are filters.
     */
    public boolean isFilterApplied(int type) {
        // The overloads differ only in the ship-to baseline and in whether ship-to and country of
        // origin count; all end in the private check below.
        return isFilterApplied(type, shipToDefault, true, true);
    }

    /**
     * As isFilterApplied(type), with the ship-to compared against the given initial ship-to.
     */
    public boolean isFilterApplied(int type, String initShipTo) {
        return isFilterApplied(type, initShipTo, true, true);
    }

    public boolean isFilterAppliedWithoutShipTo(int type) {
        return isFilterApplied(type, shipToDefault, false, true);
    }

    public boolean isFilterAppliedWithoutOrigin(int type) {
        return isFilterApplied(type, shipToDefault, true, false);
    }

    public boolean isFilterAppliedWithoutShipToAndOrigin(int type) {
        return isFilterApplied(type, shipToDefault, false, false);
    }

    private boolean isFilterApplied(int type, String initShipTo, boolean withShipTo, boolean withOrigin) {
        String delivery = deliveryOrDefault();
        // Checks run in order and the first hit returns true; an empty delivery filter counts as
        // the default.
        if (!delivery.equals(FilterDeliveryUtil.getDefaultFilterDelivery())) return true;
        // An empty deal string counts as no deal filter.
        if (!TextUtils.isEmpty(filterDeals) && !filterDeals.equals(FilterSpecialDealsUtil.Companion.getDefaultFilterDeals())) return true;
        if (filterBuyerFeedback != null && filterBuyerFeedback != SearchFilterData.BuyerFeedback.ALL) return true;
        // A price of "0" counts as no bound, like an empty one.
        if (!TextUtils.isEmpty(minPrice) && !"0".equals(minPrice)) return true;
        if (!TextUtils.isEmpty(maxPrice) && !"0".equals(maxPrice)) return true;
        // "ALL" as ship-from means no ship-from filter.
        if (!TextUtils.isEmpty(shipFromNationCode) && !"ALL".equalsIgnoreCase(shipFromNationCode)) return true;
        if (withShipTo && isShipToChanged(initShipTo)) return true;
        if (!selectedBrandList.isEmpty() || !selectedSellerShopList.isEmpty()) return true;
        if (!selectedLocationList.isEmpty() || selectedAllLocation) return true;
        if (checkOfficialBrand || !checkedOption) return true;
        if (!classPropertyNoList.isEmpty()) return true;
        if (withOrigin && !TextUtils.isEmpty(countryOfOrigin)) return true;
        // In the total search any second slot counts, even an empty one: ["bag"] gives false,
        // ["bag", ""] true.
        if (type == FilterType.ACTIVITY_TOTAL) {
            return keywordsList.size() > 1;
        }
        // Otherwise any non-empty slot counts: ["", ""] gives false, ["", "red"] true.
        for (String keyword : keywordsList) {
            if (!TextUtils.isEmpty(keyword)) return true;
        }
        return false;
    }

    private boolean isShipToChanged(String initShipTo) {
        // Either side empty counts as unchanged. The compare ignores case, so "sg" equals "SG".
        if (TextUtils.isEmpty(shipTo) || TextUtils.isEmpty(initShipTo)) return false;
        return !shipTo.equalsIgnoreCase(initShipTo);
    }

    /**
     * The ship-to differs from the user's default and nothing else is filtered.
     */
    public boolean isOnlyShipToChanged(Context context, int type) {
        // Falls back to the settings' first ship-to when initShipTo has not filled the default.
        String defaultShipTo = TextUtils.isEmpty(shipToDefault) ? AppUtils.getFirstShipToNation(context) : shipToDefault;
        // True only for a ship-to differing from that default, with no other filter and the
        // starting category path.
        return isShipToChanged(defaultShipTo) && !isFilterAppliedWithoutShipTo(type) && !isCategoryChanged();
    }

    /**
     * A search that also returned partly matching items.
     */
    public boolean isPartialSearch(Context context) {
        // A search with partial matching on counts as partial unless its only change is the
        // ship-to.
        return isPartialMatchOnOff() && !isOnlyShipToChanged(context, FilterType.ACTIVITY_TOTAL);
    }

    public FilterViewStateData getFilerViewStateData(Context context) {
        // Each flag is computed from the current state. The filter flag ignores ship-to, and the
        // location nation comes from getShipToForLocation.
        return new FilterViewStateData(itemViewType,
                FilterDeliveryUtil.isFree(filterDelivery),
                isFilterAppliedWithoutShipTo(FilterType.ACTIVITY_TOTAL),
                isCategoryChanged(),
                !TextUtils.isEmpty(countryOfOrigin),
                getShipToForLocation(),
                !selectedLocationList.isEmpty() || selectedAllLocation,
                checkOfficialBrand,
                filterBuyerFeedback != SearchFilterData.BuyerFeedback.ALL,
                FilterDeliveryUtil.isQuickToday(filterDelivery));
    }

    // endregion

    // region from the filter dialog

    /**
     * Takes every choice of the filter dialog: delivery and deal flags, feedback, prices, keywords,
     * ship-from/ship-to, origin, class properties, brands, seller shops, locations and the option
     * flag. Locations are "all" when every one of locationList is chosen.
     */
    public void setFilterSearchInfo(SearchFilterData.SearchFilterInfo info, List<String> locationList) {
        // A null info changes nothing at all.
        if (info == null) return;
        boolean[] delivery = info.getDeliveryTypeCheckArray();
        boolean[] deals = info.getDealsTypeCheckArray();
        CategorySearchResult shipFrom = info.getSelectedShipFromInfo();
        // A missing or "ALL" ship-from becomes an empty code, and the name is then emptied too, so
        // no ship-from filter remains.
        String shipFromCode = shipFrom == null || "ALL".equalsIgnoreCase(shipFrom.getCategoryCode()) ? "" : safety(shipFrom.getCategoryCode());
        String shipFromName = shipFrom == null || TextUtils.isEmpty(shipFromCode) ? "" : safety(shipFrom.getCategoryName());
        // Flags the dialog has no check box for are read back from the dialog's current delivery
        // string, falling back to the default, so they carry over. The five check box values at
        // indexes 0 to 4 supply the rest.
        String current = TextUtils.isEmpty(info.getFilterDelivery()) ? FilterDeliveryUtil.getDefaultFilterDelivery() : info.getFilterDelivery();
        filterDelivery = FilterDeliveryUtil.getFilterDelivery(
                delivery[4],
                FilterDeliveryUtil.isStorePickUp(current),
                FilterDeliveryUtil.isDomestic(current),
                FilterDeliveryUtil.isQuality(current),
                FilterDeliveryUtil.isBargainItem(current),
                FilterDeliveryUtil.isTicket(current),
                delivery[1],
                FilterDeliveryUtil.isDeal(current),
                shipFromName,
                delivery[2],
                delivery[3],
                delivery[0]);
        // The three deal check boxes, in array order.
        filterDeals = FilterSpecialDealsUtil.Companion.getFilterDeals(deals[0], deals[1], deals[2]);
        filterBuyerFeedback = info.getFilterBuyerFeedback();
        minPrice = info.getMinPrice();
        maxPrice = info.getMaxPrice();
        shipFromNation = shipFromName;
        shipFromNationCode = shipFromCode;
        CategorySearchResult shipToInfo = info.getSelectedShipToInfo();
        // A null ship-to choice keeps the current ship-to. An empty code means all nations and is
        // stored as "ALL".
        if (shipToInfo != null) {
            shipTo = TextUtils.isEmpty(shipToInfo.getCategoryCode()) ? "ALL" : shipToInfo.getCategoryCode();
        }
        // The keyword list is refilled in place, so a list returned earlier by getKeywords sees
        // the new keywords; a null list keeps the old ones.
        if (info.getKeywords() != null) {
            keywordsList.clear();
            keywordsList.addAll(info.getKeywords());
        }
        countryOfOrigin = info.getCountryOfOrigin();
        // The other lists are new copies, so the dialog's lists are not shared.
        classPropertyNameList = new ArrayList<>(info.getClassPropertyNameList());
        classPropertyNoList = new ArrayList<>(info.getClassPropertyNoList());
        selectedBrandList = new ArrayList<>(info.getSelectedBrandList());
        selectedSellerShopList = new ArrayList<>(info.getSelectedSellerShopList());
        selectedLocationList = new ArrayList<>(info.getSelectedLocationList());
        // All is judged by count alone: three locations with three chosen gives true, and no
        // choice gives false even when locationList is empty.
        selectedAllLocation = locationList != null && !selectedLocationList.isEmpty()
                && locationList.size() == selectedLocationList.size();
        checkOfficialBrand = info.isCheckOfficialBrand();
        checkedOption = info.isCheckedOption();
    }

    public void setCategoryInfo(SearchFilterData.SearchFilterInfo info) {
        if (info == null) return;
        // Only the current path changes and the default stays, so isCategoryChanged still compares
        // against the starting path.
        categoryCode = copyOf4(info.getCategoryCode());
        categoryName = copyOf4(info.getCategoryName());
    }

    public void setClassPropertyInfo(SearchFilterData.SearchFilterInfo info) {
        if (info == null) return;
        classPropertyNameList = new ArrayList<>(info.getClassPropertyNameList());
        classPropertyNoList = new ArrayList<>(info.getClassPropertyNoList());
    }

    // endregion

    // region page uri

    /**
     * The page uri of this search, read back by AppUtils.getSearchRestoreData.
     */
    public String getUri(String prefix) {
        UriHelper helper = new UriHelper(prefix);
        // Unlike the other strings, the category slots are not passed through safety here.
        helper.addParameter("group_code", categoryCode[0], true);
        helper.addParameter("gdlc_cd", categoryCode[1], true);
        helper.addParameter("gdmc_cd", categoryCode[2], true);
        helper.addParameter("gdsc_cd", categoryCode[3], true);
        helper.addParameter("group_nm", categoryName[0], true);
        helper.addParameter("gdlc_nm", categoryName[1], true);
        helper.addParameter("gdmc_nm", categoryName[2], true);
        helper.addParameter("gdsc_nm", categoryName[3], true);
        // keyword_cnt tells the reader how many numbered keywords follow. Numbering starts at 1,
        // so ["bag", ""] gives keyword1=bag and an empty keyword2.
        helper.addParameter("keyword_cnt", String.valueOf(keywordsList.size()), true);
        for (int i = 0; i < keywordsList.size(); i++) {
            helper.addParameter("keyword" + (i + 1), keywordsList.get(i), true);
        }
        helper.addParameter("search_str", safety(searchInput), true);
        helper.addParameter("filterDelivery", safety(filterDelivery), true);
        helper.addParameter("filterSpecialDeals", safety(filterDeals), true);
        helper.addParameter("minPrice", safety(minPrice), true);
        helper.addParameter("maxPrice", safety(maxPrice), true);
        helper.addParameter("partialMatchOnOff", safety(partialMatchOnOff), true);
        helper.addParameter("globalYN", safety(globalYN), true);
        helper.addParameter("shipTo", safety(shipTo), true);
        helper.addParameter("countryOfOrigin", safety(countryOfOrigin), true);
        helper.addParameter("imageUrl", safety(imageUrl), true);
        helper.addParameter("sortType", safety(sortType), true);
        // resortYn goes out under the name researchYn.
        helper.addParameter("researchYn", safety(resortYn), true);
        helper.addParameter("imagePV", safety(imagePV), true);
        return helper.getUri().toString();
    }

    /**
     * A new search restored from this one's page uri.
     */
    public SearchInfo getSearchRestoreData(String prefix) {
        // The restored search holds only what the uri carries; selections such as brands, seller
        // shops, locations and buyer feedback are not in it.
        SearchInfo info = AppUtils.getSearchRestoreData(getUri(prefix));
        // When AppUtils returns null, a Parcel copy of this search is returned instead.
        return info != null ? info : new SearchInfo(this);
    }

    // endregion

    // region Parcelable

    protected SearchInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A field added to one method
     * must be added at the same place in the other, or every later read is shifted.
     */
    private void readFromParcel(Parcel in) {
        searchType = in.readString();
        searchInput = in.readString();
        filterDelivery = in.readString();
        filterDeals = in.readString();
        // valueOf needs an enum name; the write side turns null into ALL so there is a name to
        // read.
        filterBuyerFeedback = SearchFilterData.BuyerFeedback.valueOf(in.readString());
        minPrice = in.readString();
        maxPrice = in.readString();
        partialMatchOnOff = in.readString();
        categoryCode = in.createStringArray();
        categoryName = in.createStringArray();
        categoryCodesDefault = in.createStringArray();
        categoryNameDefault = in.createStringArray();
        globalYN = in.readString();
        shipTo = in.readString();
        shipToDefault = in.readString();
        shipFromNation = in.readString();
        shipFromNationCode = in.readString();
        countryOfOrigin = in.readString();
        imageUrl = in.readString();
        imagePV = in.readString();
        // createStringArrayList gives fresh ArrayList objects, so the read lists are not shared
        // with the source.
        keywordsList = in.createStringArrayList();
        searchboxHistoryList = in.createStringArrayList();
        sortType = in.readString();
        resortYn = in.readString();
        reSearchKeyword = in.readString();
        classPropertyNameList = in.createStringArrayList();
        classPropertyNoList = in.createStringArrayList();
        selectedBrandList = in.createTypedArrayList(SearchResultData.SearchBrand.CREATOR);
        selectedSellerShopList = in.createTypedArrayList(SearchResultData.SearchSellerShop.CREATOR);
        selectedLocationList = in.createStringArrayList();
        // Six flags travel in one boolean array, at indexes 0 to 5 in the order writeToParcel
        // packs them.
        boolean[] flags = in.createBooleanArray();
        selectedAllLocation = flags[0];
        checkOfficialBrand = flags[1];
        checkedOption = flags[2];
        initialSearch = flags[3];
        hasDefaultCondition = flags[4];
        existsOption = flags[5];
        currentCategoryStep = in.readString();
        currentCategoryValue = in.readString();
        originalCategoryName = in.readString();
        // As with the feedback, the write side turns null into oneList.
        itemViewType = Searches.ListType.valueOf(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(searchType);
        dest.writeString(searchInput);
        dest.writeString(filterDelivery);
        dest.writeString(filterDeals);
        dest.writeString((filterBuyerFeedback == null ? SearchFilterData.BuyerFeedback.ALL : filterBuyerFeedback).name());
        dest.writeString(minPrice);
        dest.writeString(maxPrice);
        dest.writeString(partialMatchOnOff);
        dest.writeStringArray(categoryCode);
        dest.writeStringArray(categoryName);
        dest.writeStringArray(categoryCodesDefault);
        dest.writeStringArray(categoryNameDefault);
        dest.writeString(globalYN);
        dest.writeString(shipTo);
        dest.writeString(shipToDefault);
        dest.writeString(shipFromNation);
        dest.writeString(shipFromNationCode);
        dest.writeString(countryOfOrigin);
        dest.writeString(imageUrl);
        dest.writeString(imagePV);
        dest.writeStringList(keywordsList);
        dest.writeStringList(searchboxHistoryList);
        dest.writeString(sortType);
        dest.writeString(resortYn);
        dest.writeString(reSearchKeyword);
        dest.writeStringList(classPropertyNameList);
        dest.writeStringList(classPropertyNoList);
        dest.writeTypedList(selectedBrandList);
        dest.writeTypedList(selectedSellerShopList);
        dest.writeStringList(selectedLocationList);
        // The order must match the flag indexes read in readFromParcel.
        dest.writeBooleanArray(new boolean[]{selectedAllLocation, checkOfficialBrand, checkedOption,
                initialSearch, hasDefaultCondition, existsOption});
        dest.writeString(currentCategoryStep);
        dest.writeString(currentCategoryValue);
        dest.writeString(originalCategoryName);
        dest.writeString((itemViewType == null ? Searches.ListType.oneList : itemViewType).name());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    /**
     * Used by Android to rebuild a SearchInfo from a Parcel, such as one carried in an Intent
     * extra.
     */
    public static final Creator<SearchInfo> CREATOR = new Creator<SearchInfo>() {
        @Override
        public SearchInfo createFromParcel(Parcel in) {
            return new SearchInfo(in);
        }

        @Override
        public SearchInfo[] newArray(int size) {
            return new SearchInfo[size];
        }
    };

    // endregion
}
