/*
 * Builds, reads and edits a delivery-filter string made of a fifteen-character flag prefix
 * followed by bar-separated sections for the nation, the "quick" marker and the "PD GB TD" marker.
 * getFilterDelivery is the only method that writes the full layout. The is* readers pull each flag
 * back out, either by fixed character position or by case-insensitive substring match. Every
 * getFilterDeliveryChange* method reads all flags and the nation from the current string, inverts
 * one flag and rebuilds the whole string. Any character the readers do not model therefore comes
 * back as its default.
 */
package net.sytador.common.utils;

import android.text.TextUtils;

import net.sytador.common.AppInitializer;

public class FilterDeliveryUtil {
    /**
     * Delivery Nation    값 추가 및 변경
     */
    public static String getFilterDeliveryAddNation(String usedserviceNation, String delvieryFilter) {
        // Replaces the nation section, the text between the first and second bar, keeping the flag
        // prefix and everything from the second bar on. Example:
        // "NNNNNANNNNANNNN|Japan|quick|||||" with "south korea" finds bars at 15 and 21 and
        // returns "NNNNNANNNNANNNN|Korea|quick|||||". usedserviceNation must not be null, because
        // equalsIgnoreCase is called on it.
        int firstBarIndex = -1;
        int secondBarIndex = -1;
        String shippingNation = "";
        String result = "";

        // "south korea" in any case is stored as "Korea", and "all" clears the nation so the
        // section is left empty; any other value is copied as given.
        if (usedserviceNation.equalsIgnoreCase("south korea"))
            shippingNation = "Korea";
        else if (usedserviceNation.equalsIgnoreCase("all"))
            shippingNation = "";
        else shippingNation = usedserviceNation;

        if (!TextUtils.isEmpty(delvieryFilter)) {
            firstBarIndex = delvieryFilter.indexOf("|");
            // When the filter has no bar at all, both indexes are -1, so the whole filter is kept
            // and the result is the filter plus "|" and the nation.
            secondBarIndex = delvieryFilter.indexOf("|", firstBarIndex + 1);

            String tempdeliveryQuery = delvieryFilter;
            if (firstBarIndex >= 0) {
                tempdeliveryQuery = delvieryFilter.substring(0, firstBarIndex + 1);
                tempdeliveryQuery = tempdeliveryQuery + shippingNation;
            }

            if (secondBarIndex < 0) {
                result = tempdeliveryQuery + "|" + shippingNation;
            } else {
                // The tail is taken from the second bar itself, so that bar and every later
                // section survive unchanged.
                result = tempdeliveryQuery + delvieryFilter.substring(secondBarIndex, delvieryFilter.length());
            }

        } else if (!TextUtils.isEmpty(shippingNation)) {
            // With no filter but a nation, a default-flag string carrying only the nation is
            // built; with neither, the empty string is returned.
            result = "NNNNNANNNNANNNN|" + shippingNation + "|||||";
        }

        return result;
    }

    /**
     * 퀵퀴 클릭
     */
    public static String getFilterDeliveryChangeQx(String filterDelivery) {
        // Inverts only the express flag at character 10, written as "Y" or "A"; all other flags
        // and the nation are read from the same string and written back. Example:
        // "NNNNNANNNNANNNN||||||" becomes "NNNNNANNNNYNNNN||||||".
        String shippingNation = FilterDeliveryUtil.getDeliveryNation(filterDelivery);
        // The arguments follow getFilterDelivery's parameter order, which differs from the order
        // the flags are written into the string; shippingNation is the ninth argument. If the
        // domestic name is present, the rebuild writes the domestic name as the nation.
        filterDelivery = FilterDeliveryUtil.getFilterDelivery(
                FilterDeliveryUtil.isFree(filterDelivery),
                FilterDeliveryUtil.isStorePickUp(filterDelivery),
                FilterDeliveryUtil.isDomestic(filterDelivery),
                FilterDeliveryUtil.isQuality(filterDelivery),
                FilterDeliveryUtil.isBargainItem(filterDelivery),
                FilterDeliveryUtil.isTicket(filterDelivery),
                !FilterDeliveryUtil.isQxDelivery(filterDelivery),
                FilterDeliveryUtil.isDeal(filterDelivery),
                shippingNation,
                FilterDeliveryUtil.isQprime(filterDelivery),
                FilterDeliveryUtil.isEticketOrStorePickUp(filterDelivery),
        FilterDeliveryUtil.isQuickToday(filterDelivery));
      return filterDelivery;
    }

    /**
     * Qprime 클릭
     */
    public static String getFilterDeliveryChangeQprime(String filterDelivery) {
        // Same round trip as the express toggle, but it inverts character 12, the Qprime flag.
        String shippingNation = FilterDeliveryUtil.getDeliveryNation(filterDelivery);
        filterDelivery = FilterDeliveryUtil.getFilterDelivery(
                FilterDeliveryUtil.isFree(filterDelivery),
                FilterDeliveryUtil.isStorePickUp(filterDelivery),
                FilterDeliveryUtil.isDomestic(filterDelivery),
                FilterDeliveryUtil.isQuality(filterDelivery),
                FilterDeliveryUtil.isBargainItem(filterDelivery),
                FilterDeliveryUtil.isTicket(filterDelivery),
                FilterDeliveryUtil.isQxDelivery(filterDelivery),
                FilterDeliveryUtil.isDeal(filterDelivery),
                shippingNation,
                !FilterDeliveryUtil.isQprime(filterDelivery),
                FilterDeliveryUtil.isEticketOrStorePickUp(filterDelivery),
        FilterDeliveryUtil.isQuickToday(filterDelivery));
        return filterDelivery;

    }

    public static String getFilterDeliveryChangeQs(String filterDelivery) {
        // Inverts the quality marker: if "quick" appears anywhere in the string it is dropped,
        // otherwise "quick" is written into the third section.
        String shippingNation = FilterDeliveryUtil.getDeliveryNation(filterDelivery);
        filterDelivery = FilterDeliveryUtil.getFilterDelivery(
                FilterDeliveryUtil.isFree(filterDelivery),
                FilterDeliveryUtil.isStorePickUp(filterDelivery),
                FilterDeliveryUtil.isDomestic(filterDelivery),
                !FilterDeliveryUtil.isQuality(filterDelivery),
                FilterDeliveryUtil.isBargainItem(filterDelivery),
                FilterDeliveryUtil.isTicket(filterDelivery),
                FilterDeliveryUtil.isQxDelivery(filterDelivery),
                FilterDeliveryUtil.isDeal(filterDelivery),
                shippingNation,
                FilterDeliveryUtil.isQprime(filterDelivery),
                FilterDeliveryUtil.isEticketOrStorePickUp(filterDelivery),
        FilterDeliveryUtil.isQuickToday(filterDelivery));
         return filterDelivery;

    }

    public static String getFilterDeliveryChangeStorePickUp(String filterDelivery) {
        // Inverts character 7, the store-pickup flag, keeping everything else.
        String shippingNation = FilterDeliveryUtil.getDeliveryNation(filterDelivery);
        filterDelivery = FilterDeliveryUtil.getFilterDelivery(
                FilterDeliveryUtil.isFree(filterDelivery),
                !FilterDeliveryUtil.isStorePickUp(filterDelivery),
                FilterDeliveryUtil.isDomestic(filterDelivery),
                FilterDeliveryUtil.isQuality(filterDelivery),
                FilterDeliveryUtil.isBargainItem(filterDelivery),
                FilterDeliveryUtil.isTicket(filterDelivery),
                FilterDeliveryUtil.isQxDelivery(filterDelivery),
                FilterDeliveryUtil.isDeal(filterDelivery),
                shippingNation,
                FilterDeliveryUtil.isQprime(filterDelivery),
                FilterDeliveryUtil.isEticketOrStorePickUp(filterDelivery),
        FilterDeliveryUtil.isQuickToday(filterDelivery));
        return filterDelivery;

    }

    public static String getFilterDeliveryChangeEticketOrStorePickUp(String filterDelivery) {
        // Inverts character 13. This flag is separate from store pickup at 7 and e-ticket at 11,
        // so toggling it leaves those unchanged.
        String shippingNation = FilterDeliveryUtil.getDeliveryNation(filterDelivery);
        filterDelivery = FilterDeliveryUtil.getFilterDelivery(
                FilterDeliveryUtil.isFree(filterDelivery),
                FilterDeliveryUtil.isStorePickUp(filterDelivery),
                FilterDeliveryUtil.isDomestic(filterDelivery),
                FilterDeliveryUtil.isQuality(filterDelivery),
                FilterDeliveryUtil.isBargainItem(filterDelivery),
                FilterDeliveryUtil.isTicket(filterDelivery),
                FilterDeliveryUtil.isQxDelivery(filterDelivery),
                FilterDeliveryUtil.isDeal(filterDelivery),
                shippingNation,
                FilterDeliveryUtil.isQprime(filterDelivery),
                !FilterDeliveryUtil.isEticketOrStorePickUp(filterDelivery),
        FilterDeliveryUtil.isQuickToday(filterDelivery));
        return filterDelivery;
    }


    /**
     * PD-GB-TD 체크 변경
     */
    public static String getFilterDeliveryChangeDeal(String filterDelivery) {
        // Inverts the deal marker: isDeal looks for "PD GB TD" anywhere in the string, and the
        // rebuild writes or omits that text in the fourth section.
        String shippingNation = FilterDeliveryUtil.getDeliveryNation(filterDelivery);
        filterDelivery = FilterDeliveryUtil.getFilterDelivery(
                FilterDeliveryUtil.isFree(filterDelivery),
                FilterDeliveryUtil.isStorePickUp(filterDelivery),
                FilterDeliveryUtil.isDomestic(filterDelivery),
                FilterDeliveryUtil.isQuality(filterDelivery),
                FilterDeliveryUtil.isBargainItem(filterDelivery),
                FilterDeliveryUtil.isTicket(filterDelivery),
                FilterDeliveryUtil.isQxDelivery(filterDelivery),
                !FilterDeliveryUtil.isDeal(filterDelivery),
                shippingNation,
                FilterDeliveryUtil.isQprime(filterDelivery),
                FilterDeliveryUtil.isEticketOrStorePickUp(filterDelivery),
        FilterDeliveryUtil.isQuickToday(filterDelivery));

        return filterDelivery;
    }


    /**
     * Free 체크 변경
     */
    public static String getFilterDeliveryChangeFree(String filterDelivery) {
        // Inverts the free flag, so the first five characters become "YNNNN" or "NNNNN". A prefix
        // such as "YNYNN" does not count as free, so this toggle turns it into "YNNNN".
        String shippingNation = FilterDeliveryUtil.getDeliveryNation(filterDelivery);
        filterDelivery = FilterDeliveryUtil.getFilterDelivery(
                !FilterDeliveryUtil.isFree(filterDelivery),
                FilterDeliveryUtil.isStorePickUp(filterDelivery),
                FilterDeliveryUtil.isDomestic(filterDelivery),
                FilterDeliveryUtil.isQuality(filterDelivery),
                FilterDeliveryUtil.isBargainItem(filterDelivery),
                FilterDeliveryUtil.isTicket(filterDelivery),
                FilterDeliveryUtil.isQxDelivery(filterDelivery),
                FilterDeliveryUtil.isDeal(filterDelivery),
                shippingNation,
                FilterDeliveryUtil.isQprime(filterDelivery),
                FilterDeliveryUtil.isEticketOrStorePickUp(filterDelivery),
        FilterDeliveryUtil.isQuickToday(filterDelivery));

        return filterDelivery;
    }

    public static String getFilterDeliveryChangeEticket(String filterDelivery) {
        // Inverts character 11, the e-ticket flag.
        String shippingNation = FilterDeliveryUtil.getDeliveryNation(filterDelivery);
        filterDelivery = FilterDeliveryUtil.getFilterDelivery(
                FilterDeliveryUtil.isFree(filterDelivery),
                FilterDeliveryUtil.isStorePickUp(filterDelivery),
                FilterDeliveryUtil.isDomestic(filterDelivery),
                FilterDeliveryUtil.isQuality(filterDelivery),
                FilterDeliveryUtil.isBargainItem(filterDelivery),
                !FilterDeliveryUtil.isTicket(filterDelivery),
                FilterDeliveryUtil.isQxDelivery(filterDelivery),
                FilterDeliveryUtil.isDeal(filterDelivery),
                shippingNation,
                FilterDeliveryUtil.isQprime(filterDelivery),
                FilterDeliveryUtil.isEticketOrStorePickUp(filterDelivery),
        FilterDeliveryUtil.isQuickToday(filterDelivery));
        return filterDelivery;

    }

    public static String getFilterDeliveryChangeQuickToday(String filterDelivery) {
        // Inverts character 14, the last flag in the prefix.
        String shippingNation = FilterDeliveryUtil.getDeliveryNation(filterDelivery);
        filterDelivery = FilterDeliveryUtil.getFilterDelivery(
                FilterDeliveryUtil.isFree(filterDelivery),
                FilterDeliveryUtil.isStorePickUp(filterDelivery),
                FilterDeliveryUtil.isDomestic(filterDelivery),
                FilterDeliveryUtil.isQuality(filterDelivery),
                FilterDeliveryUtil.isBargainItem(filterDelivery),
                FilterDeliveryUtil.isTicket(filterDelivery),
                FilterDeliveryUtil.isQxDelivery(filterDelivery),
                FilterDeliveryUtil.isDeal(filterDelivery),
                shippingNation,
                FilterDeliveryUtil.isQprime(filterDelivery),
                FilterDeliveryUtil.isEticketOrStorePickUp(filterDelivery),
                !FilterDeliveryUtil.isQuickToday(filterDelivery));
        return filterDelivery;

    }

    /**
     * 필터 변경이 없으면 defualt 가져옴.
     */
    public static String getDefaultFilterDelivery() {

        // With every flag off and no nation this yields "NNNNNANNNNANNNN||||||": fifteen flag
        // characters, then six bars, because the nation, quality and deal sections are empty.
        return getFilterDelivery(false, false, false, false, false, false, false, false, "", false, false, false);
    }


    /**
     * 필터 변경 후 set하는 곳에서 사용 함.
     */
    public static String getFilterDelivery(boolean isFree, boolean isStorePickUp, boolean isDomestic, boolean isQuality, boolean isBargainItem, boolean isTicket,
                                           boolean isQx, boolean isBasicsType, String deliveryNation, boolean isQprime, boolean isEtkcetOrStorePickUp, boolean isQuickToday) {
        // Flag prefix positions: 0-4 free ("YNNNN" or "NNNNN"), 5-6 fixed "AN", 7 store pickup,
        // 8-9 bargain ("NN" or "NY", so only 9 varies), 10 express ("Y" or "A"), 11 e-ticket, 12
        // Qprime, 13 e-ticket-or-pickup, 14 quick-today. The readers depend on these offsets, so
        // any change here must be matched in the is* methods and getGlobalYN.
        final StringBuilder sbFilterText = new StringBuilder();

        // After the prefix come the sections nation, quality and deal, then three empty sections.
        // getDeliveryNation and getFilterDeliveryAddNation find the nation by the first two bars.
        sbFilterText.append(getFreeFilter(isFree))  // free
                .append(getShippingText())
                .append(getStorePickUpFilter(isStorePickUp))         // store pickup
                .append(getBargainItem(isBargainItem))
                .append(getQxDeliveryFilter(isQx))
                .append(getEticketFilter(isTicket))
                .append(getQprimeFilter(isQprime))
                .append(getEticketOrStorePickUpFilter(isEtkcetOrStorePickUp))
                .append(getQuickTodayFilter(isQuickToday))
                .append("|")
                .append(getDomesticFilter(isDomestic, deliveryNation))
                .append("|")
                .append(getQualityFilter(isQuality))
                .append("|")
                .append(getBasisType(isBasicsType))
                .append("|||");
        return sbFilterText.toString();
    }

    private static String getBasisType(boolean isBasisType) {
        final StringBuilder sbBasisText = new StringBuilder();
        // When set, this produces "PD GB TD", the exact text isDeal searches for; the trim and the
        // emptiness check leave that value unchanged.
        if (isBasisType) sbBasisText.append("PD").append(" ").append("GB").append(" ").append("TD");
        String basisFilterText = sbBasisText.toString().trim();
        return TextUtils.isEmpty(basisFilterText) ? "" : basisFilterText;
    }


    private static String getDomesticFilter(boolean isDomestic, String deliveryNation) {
        // deliveryNation must not be null. When isDomestic is set, the domestic name replaces
        // whatever nation was passed.
        deliveryNation = (deliveryNation.equalsIgnoreCase("all")) ? "" : deliveryNation;
        return (isDomestic) ? getDomesticName() : deliveryNation;

    }

    /**
     * 국내 국가 이름
     */
    public static String getDomesticName() {
        // Maps the application's site code to the country name that is written into, and searched
        // for in, the nation section. "us" and any unlisted code give the empty string, which
        // keeps isDomestic false for them.
        String result = "";

        if(AppInitializer.sApplicationInfo.getContentsSiteCode().equals("sg")){
            result = "Singapore";

        }else  if(AppInitializer.sApplicationInfo.getContentsSiteCode().equals("jp")){
            result = "Japan";

        }else  if(AppInitializer.sApplicationInfo.getContentsSiteCode().equals("my")){
            result = "Malaysia";

        }else  if(AppInitializer.sApplicationInfo.getContentsSiteCode().equals("id")){
           result = "Indonesia";

        }else  if(AppInitializer.sApplicationInfo.getContentsSiteCode().equals("hk")){
            result = "HongKong";
        }else if(AppInitializer.sApplicationInfo.getContentsSiteCode().equals("cn")){
            result = "China";
        } else if(AppInitializer.sApplicationInfo.getContentsSiteCode().equals("us")){

        }

        return result;
    }


    private static boolean isFilterChecked(String orignFilter, String filterName) {
        // An empty name never matches. Otherwise the name is used as a case-insensitive regular
        // expression matched anywhere in the string, so "quick" also matches "Quick".
        if (TextUtils.isEmpty(filterName) || orignFilter == null) return false;
        return orignFilter.matches("(?i).*" + filterName + ".*");
    }

    public static boolean isDeal(String filter) {
        // Matches when any part of the string contains "PD GB TD", not only the deal section.
        return isFilterChecked(filter, "PD GB TD");
    }


    /**
     * FREE filter
     * YNNNN으로 시작할 때 true
     */
    public static boolean isFree(String filter) {
        // Only the exact prefix "YNNNN" counts; null or empty input gives false.
        return !(filter == null || TextUtils.isEmpty(filter)) && filter.startsWith("YNNNN");
    }

    /**
     * 국내 글로벌배송 필터 체크되어 있는 지 확인
     */
    public static boolean isDomestic(String filter) {
        // True whenever the domestic name appears anywhere in the string, including a nation
        // section that names that country without the domestic flag having been passed.
        return !TextUtils.isEmpty(filter) && (isFilterChecked(filter, getDomesticName()));
    }

    /**
     * bargain Item 선택되어 있는 지 확인
     */
    public static boolean isBargainItem(String filter) {
        // Reads character 9, the second bargain character. The length check comes first, so short
        // strings return false instead of throwing.
        return !TextUtils.isEmpty(filter) && filter.length() >= 10 && "Y".equalsIgnoreCase(filter.substring(9, 10));
    }

    /**
     * QS 필터 체크되어 있는 지 확인
     */
    public static boolean isQuality(String filter) {
        return isFilterChecked(filter, "quick");
    }

    /**
     * Express shipping 체크 되어 있는 확인
     */
    public static boolean isQxDelivery(String filter) {
        // Character 10 is written as "Y" or "A", so only "Y" in either case counts as set.
        return !TextUtils.isEmpty(filter) && filter.length() >= 11 && "Y".equalsIgnoreCase(filter.substring(10, 11));
    }

    /**
     * eticket 체크 되어 있는 확인
     */
    public static boolean isTicket(String filter) {
        // Character 11, with the same length guard as the other positional readers.
        return !TextUtils.isEmpty(filter) && filter.length() >= 12 && "Y".equalsIgnoreCase(filter.substring(11, 12));
    }

    /**
     * Qprime 체크 되어 있는 확인
     */
    public static boolean isQprime(String filter) {
        // Character 12.
        return !TextUtils.isEmpty(filter) && filter.length() >= 13 && "Y".equalsIgnoreCase(filter.substring(12, 13));
    }

    /**
     * eticket 또는 store pick up 체크 되어 있는 확인
     */
    public static boolean isEticketOrStorePickUp(String filter) {
        // Character 13.
        return !TextUtils.isEmpty(filter) && filter.length() >= 14 && "Y".equalsIgnoreCase(filter.substring(13, 14));
    }


    /**
     * quick today 체크 되어 있는 확인
     */
    public static boolean isQuickToday(String filter) {
        // Character 14; any string shorter than the full fifteen-character prefix reads as unset.
        return !TextUtils.isEmpty(filter) && filter.length() >= 15 && "Y".equalsIgnoreCase(filter.substring(14, 15));
    }

    /**
     * 필터에 걸려있는 nation 여기서 가져옴.
     */
    public static String getDeliveryNation(String filter) {
        // Returns the text between the first and second bar, or up to the end when there is only
        // one bar; no bar gives "". Example: "NNNNNANNNNANNNN|Japan|quick|||||" yields "Japan".
        if (TextUtils.isEmpty(filter)) return "";

        int firstBarIndex = filter.indexOf("|");
        int secondBarIndex = filter.indexOf("|", firstBarIndex + 1);
        if (secondBarIndex < 0) secondBarIndex = filter.length();

        return (firstBarIndex >= 0 ? filter.substring(firstBarIndex + 1, secondBarIndex) : "");
    }

    /**
     * store pickup 체크 되어 있는 확인
     */
    public static boolean isStorePickUp(String filter) {
        // Character 7.
        return !TextUtils.isEmpty(filter) && filter.length() >= 8 && "Y".equalsIgnoreCase(filter.substring(7, 8));
    }


    /// <summary>
    ///검색 필터에서 국내 글로벌 배송 구분 값 반환(A, N 또는 Y, 그 외에는 빈 값)
    /// </summary>
    public static String getGlobalYN(String selFilter) {
        // selFilter must not be null. Returns character 5 with its case kept, but only if it is A,
        // N or Y; strings shorter than 8 give "". Strings built here always carry "A" at 5, from
        // the fixed "AN".
        String globalYN = "";
        if (selFilter.length() >= 8) {
            globalYN = selFilter.substring(5, 6);

            if (!("A".equalsIgnoreCase(globalYN) || "N".equalsIgnoreCase(globalYN) || "Y".equalsIgnoreCase(globalYN))) {
                globalYN = "";
            }
        }

        return globalYN;
    }


    private static String getBargainItem(boolean isBargain) {
        // Two characters, so the bargain flag lands at 9 and character 8 is always "N".
        return (isBargain) ? "NY" : "NN";
    }

    private static String getQxDeliveryFilter(boolean isQx) {
        // Off is written as "A", not "N".
        return (isQx) ? "Y" : "A";
    }

    private static String getEticketFilter(boolean isTicket) {
        return (isTicket) ? "Y" : "N";
    }

    private static String getEticketOrStorePickUpFilter(boolean isEticketOrStorePickUp) {
        return (isEticketOrStorePickUp) ? "Y" : "N";
    }

    private static String getQuickTodayFilter(boolean isQuickToday) {
        return (isQuickToday) ? "Y" : "N";
    }

    private static String getQprimeFilter(boolean isQprime) {
        return (isQprime) ? "Y" : "N";
    }

    private static String getStorePickUpFilter(boolean isStorePickUp) {
        return (isStorePickUp) ? "Y" : "N";
    }

    private static String getQualityFilter(boolean isQuality) {
        // Empty when off, which leaves the quality section blank.
        return (isQuality) ? "quick" : "";
    }

    private static String getShippingText() {
        // Fixed, so characters 5 and 6 are always "A" and "N" in built strings.
        return "AN";
    }

    private static String getFreeFilter(boolean isFree) {
        return (isFree) ? "YNNNN" : "NNNNN";
    }
}
