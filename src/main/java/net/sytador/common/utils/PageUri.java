/*
 * Turns app-scheme URIs into Intents for the matching shopping screens. An instance parses one URI
 * when it is built, keeping the lower-cased host and a UriHelper for query values, and
 * getTargetIntent maps that host to an activity. startRestoreActivity works statically on a raw
 * URL and matches it by prefix; it also accepts an alternate scheme for some pages and clears
 * tracking data first. Any URL it cannot match is opened in the web screen.
 */
package net.sytador.common.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import net.sytador.common.activitys.IntroBannerActivity;
import net.sytador.common.newweb.ShoppingWebActivity;
import net.sytador.common.shopping.activities.BestSellerActivity;
import net.sytador.common.shopping.activities.ShoppingTalkActivity;
import net.sytador.common.shopping.activities.TodaysSaleActivity;
import net.sytador.common.shopping.categorymap.CategoryActivity;
import net.sytador.common.shopping.main.activities.DailyDealActivity;
import net.sytador.common.shopping.main.activities.GroupBuyActivity;
import net.sytador.common.shopping.main.activities.TimeSaleActivity;
import net.sytador.common.shopping.main.section.result.SectionResultActivity;
import net.sytador.common.shopping.qbox.QboxActivity;
import net.sytador.common.shopping.search.SearchInfo;
import net.sytador.common.shopping.search.activity.GroupCategoryActivity;
import net.sytador.common.shopping.search.activity.ImageSearchResultActivity;
import net.sytador.common.shopping.search.activity.SearchCategoryActivity;
import net.sytador.common.shopping.search.activity.SearchTotalActivity;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.qlibrary.utils.UriHelper;

public class PageUri {
    //TODAYS SALE, BEST SELLER, QBOX
    public static final String TODAYS_SALE_HEADER = "qoo10://todayssale";
    public static final String BEST_SELLER_HEADER = "qoo10://bestseller";
    public static final String QBOX_HEADER = "qoo10://qbox";

    //전체카테고리, 상세카테고리, 카테고리(그룹)리스트,통합검색,이미지검색
    public static final String CATEGORY_HEADER = "qoo10://category";
    /**
     * For startsWith checks the trailing "?" keeps "searchcategory?" from matching a
     * searchcategorygroup URL; isHost removes it before comparing hosts.
     */
    public static final String SEARCH_CATEGORY_HEADER = "qoo10://searchcategory?";
    public static final String SEARCH_GROUP_CATEGORY_HEADER = "qoo10://searchcategorygroup?";
    public static final String SEARCH_TOTAL_HEADER = "qoo10://searchtotal?";
    public static final String SEARCH_IMAGE_HEADER = "qoo10://searchimage?";

    //TIME SALE, DAILY DEAL, GROUP BUY
    public static final String TIME_SALE_HEADER = "qoo10://timesale?";
    public static final String DAILY_DEAL_HEADER = "qoo10://dailydeal?";
    public static final String GROUP_BUY_HEADER = "qoo10://groupbuy?";

    //FLIER ITEM LIST, SHOPPING TALK
    public static final String FLIER_LIST_HEADER = "qoo10://flieritemlist?";
    /**
     * Has no "?", so startsWith matches any URL that starts with this text.
     */
    public static final String SHOPPING_TALK = "qoo10://shoppingtalk";

    //MAIN Home Open URL
    public static final String MAIN_HOME_URL = "qoo10://home?url=";
    /**
     * Removed from each header by isHost to get the bare host name.
     */
    public static final String PAGE_URI_HEADER = "qoo10://";
    public static final String SEARCH_SECTION_HEADER = "qoo10://searchsection?";

    /**
     * Host of the parsed URI, lower-cased when it is non-empty.
     */
    private String mPage;
    private String mUri;
    private UriHelper mUriHelper;

    public PageUri(String uri) {
        parseUri(uri);
    }

    /**
     * Matching compares the host exactly with the host part of each header. Returns null for
     * unknown or empty hosts.
     */
    public Intent getTargetIntent(Context context) {
        // Covers only some pages: time sale, daily deal, group buy, image search, shopping talk
        // and home hosts give null here, although startRestoreActivity handles them.
        Intent intent = null;
        String host = mPage;
        if (!TextUtils.isEmpty(host)) {
            if (isHost(TODAYS_SALE_HEADER, host)) {
                intent = new Intent(context, TodaysSaleActivity.class);
            } else if (isHost(BEST_SELLER_HEADER, host)) {
                intent = new Intent(context, BestSellerActivity.class);
            } else if (isHost(QBOX_HEADER, host)) {
                intent = new Intent(context, QboxActivity.class);
            } else if (isHost(CATEGORY_HEADER, host)) {
                intent = new Intent(context, CategoryActivity.class);
            } else if (isHost(SEARCH_GROUP_CATEGORY_HEADER, host)) {
                intent = new Intent(context, GroupCategoryActivity.class);
                // Missing parameters come back as "", because getQueryValue passes "" as the
                // default.
                intent.putExtra("groupPosition", getQueryValue("group_code"));
            } else if (isHost(SEARCH_CATEGORY_HEADER, host)) {
                intent = new Intent(context, SearchCategoryActivity.class);
                // The whole original URI is parsed into a SearchInfo, not just the query value.
                intent.putExtra("searchHistory", getSearchRestoreData(mUri));
            } else if (isHost(SEARCH_TOTAL_HEADER, host)) {
                intent = new Intent(context, SearchTotalActivity.class);
                intent.putExtra("keyword", getQueryValue("keyword"));
            } else if (isHost(SEARCH_SECTION_HEADER, host)) {
                intent = new Intent(context, SectionResultActivity.class);
                // The full uri is passed, as in startRestoreActivity.
                intent.putExtra("sectionSearchInfo", mUri);
            }
        }

        return intent;
    }


    /**
     * Clears tracking data, then tests prefixes in order, and the first match wins. List screens
     * are reordered to the front; the search screens start new each time. targetUrl must be
     * non-null.
     */
    public static void startRestoreActivity(Context context, String targetUrl) {
        Intent intent = null;
        PreferenceManager.getInstance(context).setTrackingData("", "");
        if (targetUrl.startsWith(BEST_SELLER_HEADER) || targetUrl.startsWith("qoo10h://bestseller")) {
            intent = new Intent(context, BestSellerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        } else if (targetUrl.startsWith(CATEGORY_HEADER) || targetUrl.startsWith("qoo10h://category")) {
            intent = new Intent(context, CategoryActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        } else if (targetUrl.startsWith(QBOX_HEADER) || targetUrl.startsWith("qoo10h://qbox")) {
            intent = new Intent(context, QboxActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        } else if (targetUrl.startsWith(TODAYS_SALE_HEADER) || targetUrl.startsWith("qoo10h://todayssale")) {
            intent = new Intent(context, TodaysSaleActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        } else if (targetUrl.startsWith(SEARCH_GROUP_CATEGORY_HEADER) || targetUrl.startsWith("qoo10h://searchcategorygroup?")) {
            UriHelper uriHelper = new UriHelper(targetUrl);
            intent = new Intent(context, GroupCategoryActivity.class);
            intent.putExtra("groupPosition", uriHelper.getParamterValue("group_code", ""));
            intent.putExtra("title", uriHelper.getParamterValue("title", ""));
        } else if (targetUrl.startsWith(SEARCH_CATEGORY_HEADER) || targetUrl.startsWith("qoo10h://searchcategory?")) {
            SearchInfo searchInfo = getSearchRestoreData(targetUrl);
            intent = new Intent(context, SearchCategoryActivity.class);
            intent.putExtra("searchHistory", searchInfo);
        } else if (targetUrl.startsWith(SEARCH_TOTAL_HEADER) || targetUrl.startsWith("qoo10h://searchtotal?")) {
            // The keyword here is read from "search_str", while getTargetIntent reads "keyword".
            String keyword = getSearchRestoreKeyword(targetUrl);
            String tab = getSearchRestoreTabParam(targetUrl);
            String fit = getSearchRestoreFitParam(targetUrl);

            intent = new Intent(context, SearchTotalActivity.class);
            intent.putExtra("keyword", keyword);
            intent.putExtra("tab", tab);
            intent.putExtra("fit", fit);
        } else if (targetUrl.startsWith(SEARCH_IMAGE_HEADER) || targetUrl.startsWith("qoo10h://searchimage?")) {
            SearchInfo searchInfo = getSearchRestoreData(targetUrl);
            intent = new Intent(context, ImageSearchResultActivity.class);
            intent.putExtra("searchHistory", searchInfo);
        } else if (targetUrl.startsWith(SHOPPING_TALK)) {
            intent = new Intent(context, ShoppingTalkActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        } else if (targetUrl.startsWith(MAIN_HOME_URL)) {
            intent = new Intent(context, IntroBannerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("from_activity", "AppUtils");
        } else if (targetUrl.startsWith(DAILY_DEAL_HEADER)) {
            intent = new Intent(context, DailyDealActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        } else if (targetUrl.startsWith(TIME_SALE_HEADER)) {
            intent = new Intent(context, TimeSaleActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        } else if (targetUrl.startsWith(GROUP_BUY_HEADER)) {
            intent = new Intent(context, GroupBuyActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        } else if (targetUrl.startsWith(SEARCH_SECTION_HEADER)) {
            intent = new Intent(context, SectionResultActivity.class);
            intent.putExtra("sectionSearchInfo", targetUrl);

        } else {
            // Any unmatched URL, including plain web links, is handed to the web screen unchanged.
            intent = new Intent(context, ShoppingWebActivity.class);
            intent.putExtra("url", targetUrl);
        }
        context.startActivity(intent);
    }


    /**
     * Returns "" when the URL is empty or has no query string; otherwise the search_str value, or
     * "" when it is absent.
     */
    private static String getSearchRestoreKeyword(String url) {
        if (!TextUtils.isEmpty(url)) {
            UriHelper uriHelper = new UriHelper(url);
            if (!TextUtils.isEmpty(uriHelper.getParametersString())) {
                return uriHelper.getParamterValue("search_str", "");
            }
        }
        return "";
    }

    /**
     * Same pattern as getSearchRestoreKeyword, for the tab parameter.
     */
    private static String getSearchRestoreTabParam(String url) {
        if (!TextUtils.isEmpty(url)) {
            UriHelper uriHelper = new UriHelper(url);
            if (!TextUtils.isEmpty(uriHelper.getParametersString())) {
                return uriHelper.getParamterValue("tab", "");
            }
        }
        return "";
    }

    /**
     * Same pattern, for the fit parameter.
     */
    private static String getSearchRestoreFitParam(String url) {
        if (!TextUtils.isEmpty(url)) {
            UriHelper uriHelper = new UriHelper(url);
            if (!TextUtils.isEmpty(uriHelper.getParametersString())) {
                return uriHelper.getParamterValue("fit", "");
            }
        }
        return "";
    }

    private static SearchInfo getSearchRestoreData(String url) {
        return AppUtils.getSearchRestoreData(url);
    }


    /**
     * Strips the scheme prefix and any trailing "?" from the header, then compares exactly and
     * with case. Example: SEARCH_TOTAL_HEADER gives "searchtotal", which equals the host of a
     * searchtotal URI. Because parseUri lower-cases the host, mixed-case URIs still match.
     */
    private static boolean isHost(String header, String host) {
        String name = header.substring(PAGE_URI_HEADER.length());
        if (name.endsWith("?")) {
            name = name.substring(0, name.length() - 1);
        }
        return name.equals(host);
    }

    /**
     * parseUri always sets mUriHelper, so in practice this returns the value or "".
     */
    private String getQueryValue(String key) {
        if (mUriHelper != null) {
            return mUriHelper.getParamterValue(key, "");
        }
        return null;
    }

    /**
     * Lower-casing here is what lets isHost compare against the lower-case header names.
     */
    private void parseUri(String uri) {
        mUri = uri;
        mUriHelper = new UriHelper(uri);
        mPage = mUriHelper.getHost();
        if (!TextUtils.isEmpty(mPage)) {
            mPage = mPage.toLowerCase();
        }
    }
}
