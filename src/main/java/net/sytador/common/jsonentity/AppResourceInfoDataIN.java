/*
 * Resolves the IN nation's API keys, URLs, app code and currency formats, each getter walking an
 * ordered chain of sources through firstNotEmpty and returning the first non-empty one. Fields
 * filled by Gson may be null or empty, so each key, URL and app-code chain ends on a compiled-in
 * constant and never yields an empty string. Developer mode and the test choices are read from
 * DefaultDataManager on every call, so a change there applies on the next lookup without
 * rebuilding the object. Current and QCO currency values go through PreferenceManager and are
 * shared by every instance, while the exchange-currency fields and the affiliate id belong to this
 * instance alone.
 */
package net.sytador.common.jsonentity;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import net.sytador.common.CommApplication;
import net.sytador.common.CommConstants;
import net.sytador.common.R;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.database.PreferenceManager;

/**
 * App information of the IN service nation. AppResourceInfoData.init builds it with the compiled-in
 * values below; AppInitializer then replaces it with the one Gson reads from the installed
 * ContentsAppInfo/Contents.json, whose URLs and keys win over the compiled-in ones. In developer mode
 * the test URLs and the key choice stored by TestApiChangeActivity, TestLivecastApiChangeActivity and
 * TestUrlChangeActivity win over both.
 */
public class AppResourceInfoDataIN extends AppResourceInfoData {

    /**
     * Reached only when a developer-mode test API, the contents URL and the stored "openApiUrl"
     * preference are all empty.
     */
    private static final String DEFAULT_OPEN_API_URL = "https://mapi.shop-in.example/GMKT.INC.Front.Mobile.ShoppingApiService/ShoppingApp.qapi";
    /**
     * Last fallback of getLiveCastApiUrl, after the developer-mode test live-cast API and
     * getApiUrlLivecast.
     */
    private static final String DEFAULT_LIVECAST_API_URL = "https://mapi.shop-in.example/GMKT.INC.Front.Mobile.ShoppingApiService/LiveCast.qapi";
    /**
     * Last fallback of getWebSiteUrl, and so also the base that getLoginUrl appends the login path
     * to when nothing else is set.
     */
    private static final String DEFAULT_WEB_SITE_URL = "https://global.market-in.example";
    // Keys are 32 characters or more: CrashReporter sends no error log with a shorter key.
    private static final String DEFAULT_REAL_API_KEY = "real-api-key-placeholder-32chars";
    /**
     * Returned by getTestApiKey when the contents give no test_api_key; getApiKey reaches it only
     * in developer mode with the "test" choice.
     */
    private static final String DEFAULT_TEST_API_KEY = "test-api-key-placeholder-32chars";
    /**
     * getSytadorAppCode falls back to this when app_code is missing or empty in the contents.
     */
    private static final String DEFAULT_APP_CODE = "SHOPIN";

    /**
     * Fixed values that the contents never override: getContentsSiteCode, getDeviceType and
     * getAppName return them whatever the JSON holds.
     */
    private static final String CONTENTS_SITE_CODE = "in";
    private static final String DEVICE_TYPE = "android";
    private static final String APP_NAME = "Shopping";

    /**
     * Defaults that the preference-backed current-currency getters return until the matching
     * setter has stored a value under their key.
     */
    private static final String DEFAULT_CURRENCY = "₹";
    private static final String DEFAULT_CURRENCY_CODE = "INR";
    private static final String DEFAULT_QCO_CURRENCY = "Q";
    private static final String DEFAULT_QCO_CURRENCY_CODE = "QCO";
    private static final String DEFAULT_EXCHANGE_CURRENCY = "US$";
    private static final String DEFAULT_EXCHANGE_CURRENCY_CODE = "USD";
    /**
     * The pattern and separator defaults are shared by the current, QCO and exchange currencies,
     * so changing one constant changes all three defaults.
     */
    private static final String DEFAULT_POSITIVE_PATTERN = "$n";
    private static final String DEFAULT_NEGATIVE_PATTERN = "-$n";
    /**
     * The current and QCO currencies fall back to "0" for decimal point and view point, while the
     * exchange-currency fields start at "2".
     */
    private static final String DEFAULT_DECIMAL_POINT = "0";
    private static final String DEFAULT_VIEW_POINT = "0";
    private static final String DEFAULT_GROUP_SEPERATOR = ",";
    private static final String DEFAULT_DECIMAL_SEPERATOR = ".";

    /**
     * Null for an instance built without the contents or when the JSON lacks the key;
     * getRealApiKey then uses the compiled-in key.
     */
    @SerializedName("api_key")
    private String realApiKey;

    @SerializedName("test_api_key")
    private String testApiKey;

    /**
     * Read only through getSytadorAppCode, which turns null or empty into DEFAULT_APP_CODE.
     */
    @SerializedName("app_code")
    private String appCode;

    /**
     * Not in the contents: the exchange currency and the affiliate id live only in memory.
     */
    private transient String exchangeCurrency = DEFAULT_EXCHANGE_CURRENCY;
    private transient String exchangeCurrencyCode = DEFAULT_EXCHANGE_CURRENCY_CODE;
    private transient String exchangeCurrencyPositivePattern = DEFAULT_POSITIVE_PATTERN;
    private transient String exchangeCurrencyNegativePattern = DEFAULT_NEGATIVE_PATTERN;
    private transient String exchangeCurrencyGroupSeperator = DEFAULT_GROUP_SEPERATOR;
    private transient String exchangeCurrencyDecimalSeperator = DEFAULT_DECIMAL_SEPERATOR;
    /**
     * Gson builds this class through its implicit no-argument constructor, so these initializers
     * also run for the instance read from the contents. Exchange formats therefore restart at
     * these values whenever a new instance is created.
     */
    private transient String exchangeCurrencyDecimalPoint = "2";
    private transient String exchangeCurrencyViewPoint = "2";
    private transient String currentJaehuId = "";

    private static Context context() {
        // Every preference, resource and developer-mode lookup goes through this static context,
        // so CommApplication.sAppContext must be set before any getter here is called.
        return CommApplication.sAppContext;
    }

    private static boolean isDeveloperMode() {
        // Read fresh on every call rather than cached, so toggling developer mode changes the very
        // next URL or key lookup.
        return DefaultDataManager.getInstance(context()).isDeveloperMode();
    }

    /**
     * Checks the arguments in order and returns the first that is neither null nor empty; for
     * example (null, "", "b") gives "b". With no such argument it returns "", which is why callers
     * put a non-empty constant last.
     */
    private static String firstNotEmpty(String... values) {
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    /**
     * Goes through the PreferenceManager singleton, so all instances of this class and any other
     * code using the same key see one stored value.
     */
    private static String pref(String key, String defValue) {
        return PreferenceManager.getInstance(context()).getString(key, defValue);
    }

    private static void putPref(String key, String value) {
        PreferenceManager.getInstance(context()).putString(key, value);
    }

    @Override
    public String getRealApiKey() {
        // An empty api_key in the contents counts as missing, just like an absent key, and the
        // compiled-in key is returned instead.
        return firstNotEmpty(realApiKey, DEFAULT_REAL_API_KEY);
    }

    @Override
    public String getTestApiKey() {
        return firstNotEmpty(testApiKey, DEFAULT_TEST_API_KEY);
    }

    /**
     * The test key only in developer mode with "test" chosen on the test API screens.
     */
    @Override
    public String getApiKey() {
        // The stored choice is compared ignoring case, so "TEST" also selects the test key. Null
        // or any other choice gives the real key, and outside developer mode the stored choice is
        // not read at all.
        if (isDeveloperMode() && "test".equalsIgnoreCase(DefaultDataManager.getInstance(context()).getDevApiKey())) {
            return getTestApiKey();
        }
        return getRealApiKey();
    }

    @Override
    public String getContentsSiteCode() {
        return CONTENTS_SITE_CODE;
    }

    @Override
    public String getDeviceType() {
        return DEVICE_TYPE;
    }

    /**
     * Developer-mode test URL first, then the contents' SSL site URL, then the compiled-in one.
     */
    @Override
    public String getWebSiteUrl() {
        // Outside developer mode the stored test URL is never read, so a value left from an
        // earlier developer session has no effect.
        String testUrl = isDeveloperMode() ? DefaultDataManager.getInstance(context()).getCurrentTestUrl() : "";
        // For example, developer mode with an empty test URL and no SSL site URL in the contents
        // falls through to DEFAULT_WEB_SITE_URL.
        return firstNotEmpty(testUrl, getSiteSSLUri(), DEFAULT_WEB_SITE_URL);
    }

    @Override
    public String getAppName() {
        return APP_NAME;
    }

    /**
     * Developer-mode test API first, then the contents' URL, then the last one AppInitializer
     * stored from the contents ("openApiUrl"), then the compiled-in one.
     */
    @Override
    public String getOpenApiUrl() {
        String testApi = isDeveloperMode() ? DefaultDataManager.getInstance(context()).getCurrentTestApi() : "";
        // Outside developer mode with a contents file that lacks the API URL, the last URL
        // AppInitializer stored in preferences wins over the compiled-in one.
        return firstNotEmpty(testApi, getContentsApiUrl(),
                pref(PreferenceManager.Constants.OPEN_API_URL, ""), DEFAULT_OPEN_API_URL);
    }

    @Override
    public String getSytadorAppCode() {
        // An empty app_code is treated like a missing one.
        return firstNotEmpty(appCode, DEFAULT_APP_CODE);
    }

    /**
     * Flier calls go to the same API service as the open API.
     */
    @Override
    public String getFlierApiUrl() {
        // It shares the developer-mode and fallback chain, so any change to getOpenApiUrl also
        // changes where flier calls go.
        return getOpenApiUrl();
    }

    @Override
    public String getLiveCastApiUrl() {
        // Unlike getOpenApiUrl there is no stored-preference step, so with no test API and no
        // contents URL the compiled-in live-cast URL is used directly.
        String testApi = isDeveloperMode() ? DefaultDataManager.getInstance(context()).getCurrentTestLivecastApi() : "";
        return firstNotEmpty(testApi, getApiUrlLivecast(), DEFAULT_LIVECAST_API_URL);
    }

    @Override
    public String getLoginUrl() {
        // Plain concatenation, so the login path goes onto whichever base getWebSiteUrl picked,
        // including a developer-mode test URL.
        return getWebSiteUrl() + CommConstants.LinkUrlConstants.LOGIN_ROOT_URL;
    }

    /*
     * The chosen currency and the QCO currency are kept in preferences, so a choice survives a
     * restart; the compiled-in values stand until CurrencyDataHelper applies ContentsCurrency3.
     */

    @Override
    public String getCurrency() {
        // Reads the preference on every call, so a setCurrency from any instance shows up on the
        // next read.
        return pref(PreferenceManager.Constants.CURRENT_CURRENCY, DEFAULT_CURRENCY);
    }

    @Override
    public void setCurrency(String value) {
        putPref(PreferenceManager.Constants.CURRENT_CURRENCY, value);
    }

    @Override
    public String getCurrencyCode() {
        return pref(PreferenceManager.Constants.CURRENT_CURRENCY_CODE, DEFAULT_CURRENCY_CODE);
    }

    @Override
    public void setCurrencyCode(String value) {
        putPref(PreferenceManager.Constants.CURRENT_CURRENCY_CODE, value);
    }

    @Override
    public String getCurrencyPositivePattern() {
        return pref(PreferenceManager.Constants.CURRENT_CURRENCY_POSITIVE_PATTERN, DEFAULT_POSITIVE_PATTERN);
    }

    @Override
    public void setCurrencyPositivePattern(String value) {
        putPref(PreferenceManager.Constants.CURRENT_CURRENCY_POSITIVE_PATTERN, value);
    }

    @Override
    public String getCurrencyNegativePattern() {
        return pref(PreferenceManager.Constants.CURRENT_CURRENCY_NEGATIVE_PATTERN, DEFAULT_NEGATIVE_PATTERN);
    }

    @Override
    public void setCurrencyNegativePattern(String value) {
        putPref(PreferenceManager.Constants.CURRENT_CURRENCY_NEGATIVE_PATTERN, value);
    }

    @Override
    public String getCurrencyGroupSeperator() {
        return pref(PreferenceManager.Constants.CURRENT_CURRENCY_GROUP_SEPARATOR, DEFAULT_GROUP_SEPERATOR);
    }

    @Override
    public void setCurrencyGroupSeperator(String value) {
        putPref(PreferenceManager.Constants.CURRENT_CURRENCY_GROUP_SEPARATOR, value);
    }

    @Override
    public String getCurrencyDecimalSeperator() {
        return pref(PreferenceManager.Constants.CURRENT_CURRENCY_DECIMAL_SEPARATOR, DEFAULT_DECIMAL_SEPERATOR);
    }

    @Override
    public void setCurrencyDecimalSeperator(String value) {
        putPref(PreferenceManager.Constants.CURRENT_CURRENCY_DECIMAL_SEPARATOR, value);
    }

    @Override
    public String getCurrencyDecimalPoint() {
        return pref(PreferenceManager.Constants.CURRENT_CURRENCY_DECIMAL_POINT, DEFAULT_DECIMAL_POINT);
    }

    @Override
    public void setCurrencyDecimalPoint(String value) {
        putPref(PreferenceManager.Constants.CURRENT_CURRENCY_DECIMAL_POINT, value);
    }

    @Override
    public String getCurrencyViewPoint() {
        return pref(PreferenceManager.Constants.CURRENT_CURRENCY_VIEW_POINT, DEFAULT_VIEW_POINT);
    }

    @Override
    public void setCurrencyViewPoint(String value) {
        putPref(PreferenceManager.Constants.CURRENT_CURRENCY_VIEW_POINT, value);
    }

    @Override
    public String getQCOCurrency() {
        // QCO getters use the same pattern and separator defaults as the current currency but
        // their own preference keys, so formatting one currency leaves the other unchanged.
        return pref(PreferenceManager.Constants.QCO_CURRENCY, DEFAULT_QCO_CURRENCY);
    }

    @Override
    public void setQCOCurrency(String value) {
        putPref(PreferenceManager.Constants.QCO_CURRENCY, value);
    }

    @Override
    public String getQCOCurrencyCode() {
        return pref(PreferenceManager.Constants.QCO_CURRENCY_CODE, DEFAULT_QCO_CURRENCY_CODE);
    }

    @Override
    public String getQCOCurrencyPositivePattern() {
        return pref(PreferenceManager.Constants.QCO_CURRENCY_POSITIVE_PATTERN, DEFAULT_POSITIVE_PATTERN);
    }

    @Override
    public void setQCOCurrencyPositivePattern(String value) {
        putPref(PreferenceManager.Constants.QCO_CURRENCY_POSITIVE_PATTERN, value);
    }

    @Override
    public String getQCOCurrencyNegativePattern() {
        return pref(PreferenceManager.Constants.QCO_CURRENCY_NEGATIVE_PATTERN, DEFAULT_NEGATIVE_PATTERN);
    }

    @Override
    public void setQCOCurrencyNegativePattern(String value) {
        putPref(PreferenceManager.Constants.QCO_CURRENCY_NEGATIVE_PATTERN, value);
    }

    @Override
    public String getQCOCurrencyGroupSeperator() {
        return pref(PreferenceManager.Constants.QCO_CURRENCY_GROUP_SEPARATOR, DEFAULT_GROUP_SEPERATOR);
    }

    @Override
    public void setQCOCurrencyGroupSeperator(String value) {
        putPref(PreferenceManager.Constants.QCO_CURRENCY_GROUP_SEPARATOR, value);
    }

    @Override
    public String getQCOCurrencyDecimalSeperator() {
        return pref(PreferenceManager.Constants.QCO_CURRENCY_DECIMAL_SEPARATOR, DEFAULT_DECIMAL_SEPERATOR);
    }

    @Override
    public void setQCOCurrencyDecimalSeperator(String value) {
        putPref(PreferenceManager.Constants.QCO_CURRENCY_DECIMAL_SEPARATOR, value);
    }

    @Override
    public String getQCOCurrencyDecimalPoint() {
        return pref(PreferenceManager.Constants.QCO_CURRENCY_DECIMAL_POINT, DEFAULT_DECIMAL_POINT);
    }

    @Override
    public void setQCOCurrencyDecimalPoint(String value) {
        putPref(PreferenceManager.Constants.QCO_CURRENCY_DECIMAL_POINT, value);
    }

    @Override
    public String getQCOCurrencyViewPoint() {
        return pref(PreferenceManager.Constants.QCO_CURRENCY_VIEW_POINT, DEFAULT_VIEW_POINT);
    }

    @Override
    public void setQCOCurrencyViewPoint(String value) {
        putPref(PreferenceManager.Constants.QCO_CURRENCY_VIEW_POINT, value);
    }

    @Override
    public String getExchangeCurrency() {
        return exchangeCurrency;
    }

    @Override
    public void setExchangeCurrency(String value) {
        // The value is stored as given with no check, null included, and getExchangeCurrency
        // returns it unchanged.
        exchangeCurrency = value;
    }

    @Override
    public String getExchangeCurrencyCode() {
        return exchangeCurrencyCode;
    }

    @Override
    public void setExchangeCurrencyCode(String value) {
        exchangeCurrencyCode = value;
    }

    @Override
    public String getExchangeCurrencyPositivePattern() {
        return exchangeCurrencyPositivePattern;
    }

    @Override
    public void setExchangeCurrencyPositivePattern(String value) {
        exchangeCurrencyPositivePattern = value;
    }

    @Override
    public String getExchangeCurrencyNegativePattern() {
        return exchangeCurrencyNegativePattern;
    }

    @Override
    public void setExchangeCurrencyNegativePattern(String value) {
        exchangeCurrencyNegativePattern = value;
    }

    @Override
    public String getExchangeCurrencyGroupSeperator() {
        return exchangeCurrencyGroupSeperator;
    }

    @Override
    public void setExchangeCurrencyGroupSeperator(String value) {
        exchangeCurrencyGroupSeperator = value;
    }

    @Override
    public String getExchangeCurrencyDecimalSeperator() {
        return exchangeCurrencyDecimalSeperator;
    }

    @Override
    public void setExchangeCurrencyDecimalSeperator(String value) {
        exchangeCurrencyDecimalSeperator = value;
    }

    @Override
    public String getExchangeCurrencyDecimalPoint() {
        return exchangeCurrencyDecimalPoint;
    }

    @Override
    public void setExchangeCurrencyDecimalPoint(String value) {
        exchangeCurrencyDecimalPoint = value;
    }

    @Override
    public String getExchangeCurrencyViewPoint() {
        return exchangeCurrencyViewPoint;
    }

    @Override
    public void setExchangeCurrencyViewPoint(String value) {
        exchangeCurrencyViewPoint = value;
    }

    @Override
    public String getDefaultCurrencyCode() {
        // Always the compiled-in code, whatever code setCurrencyCode has stored in preferences.
        return DEFAULT_CURRENCY_CODE;
    }

    /**
     * The same app ID the manifest gives the Facebook SDK.
     */
    @Override
    public String getFacebookAppID() {
        // Resolved from the string resources through the application context on each call, not
        // taken from the contents JSON.
        return context().getString(R.string.facebook_app_id);
    }

    /**
     * The affiliate (jaehu) id a page set through setCurrentAffiliatecode, empty until then.
     */
    @Override
    public String getAffiliateCd() {
        // A null stored through setCurrentJaehuId also comes back as an empty string.
        return currentJaehuId == null ? "" : currentJaehuId;
    }

    @Override
    public void setCurrentJaehuId(String value) {
        currentJaehuId = value;
    }
}
