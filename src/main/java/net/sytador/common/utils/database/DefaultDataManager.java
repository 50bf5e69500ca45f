/*
 * Keeps app-wide settings in one SharedPreferences file named after the package: the service
 * nation, developer and debug switches, test endpoints, first-run flags, push registration IDs,
 * the ad ID and marketing data. Callers reach a single shared instance through getInstance, and
 * nearly every setter writes through finalizeEditor, which picks apply or commit by thread. Nation
 * lookups first map certain package names to fixed nations and only otherwise read the stored
 * nation code. Language lookups move a legacy value once from this file into PreferenceManager and
 * from then on read it there. Turning developer mode off resets several debug flags and test URLs
 * in the same call.
 */
package net.sytador.common.utils.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;

import net.sytador.common.CommApplication;
import net.sytador.common.push.SytadorPushServiceRegister;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.ServiceNationType;
import net.sytador.qlibrary.contents.ContentsManager;

public class DefaultDataManager {
    /**
     * These strings are the keys in the preferences file, so renaming one makes values stored
     * under the old name unreachable.
     */
    public final String SERVICE_NATION = "serviceNation";
    public final String LANGUAGE_TYPE = "languageType";
    public final String DEVELOPER_MODE = "developerMode";
    public final String CURRENT_TEST_API = "currentTestApi";
    public final String CURRENT_TEST_LIVECAST_API = "currentTestLivecastApi";
    public final String CURRENT_TEST_WEB_URL = "currentTestWebUrl";
    public final String CURRENT_TEST_URL = "currentTestUrl";
    public final String FILE_LOG_ON_OFF = "fileLogOnOff";
    public final String SHOW_ERROR_LOG = "showErrorLog";

    public final String WEBVIEW_DEBUGING_MODE = "webviewDebugingMode";
    public final String SHOW_LOGCAT = "showLogcat";
    public final String SHOW_WEBVIEW_URL_MODE = "showwebviewurlMode";
    public final String CHECK_JS_ERROR_MODE = "checkConsoleJsError";
    public final String DIRECT_PV_MODE = "directPvMode";
    public final String TEST_MODE = "testMode";
    public final String DEV_API_KEY = "devApiKey";
    public final String WEBVIEW_NO_CACHE_MODE = "webViewCacheMode";

    /**
     * When absent, FIRST_INSTALL_FOR_NATION_SELECT reads as true and FIRST_INSTALL_FOR_APPIER as
     * false; appFirstInstalled changes both in one write.
     */
    public final String FIRST_INSTALL_FOR_NATION_SELECT = "first_install";
    public final String FIRST_INSTALL_FOR_APPIER = "was_first_install";
    public final String FIRST_SHOW_QOOBO_GUIDE = "first_show_qoobo_guide";

    /**
     * Each push provider's registration ID has its own key, so all of them can be kept side by
     * side; getPushMessageRegKey picks between the JPush and GCM ones.
     */
    public final String GCM_REGISTRATION_ID_KEY = "gcm_registration_id";
    public final String TENCENT_REGISTRATION_ID_KEY = "tencent_registration_id";
    public final String HUAWEI_REGISTRATION_ID_KEY = "huawei_registration_id";
    public final String JPUSH_REGISITRATION_ID_KEY = "jpush_registration_id";

    public final String REVIEW_ALERT_SHOWN = "reviewAlertShown";

    public static final String GOOGLE_AD_ID = "idfa";

    public static final String AFFILIATION_CODE = "affiliation_code";
    public final String PUSH_SERVICE_TYPE = "push_service_type";

    public static final String CLEARED_UIL_DISK_CACHE = "cleared_uil_disk_cache";

    private Context mContext;
    private SharedPreferences mPref;

    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed instance.
     */
    private static volatile DefaultDataManager sInstance;

    /**
     * The first caller's context is the one stored in the shared instance; contexts passed on
     * later calls are ignored.
     */
    public static DefaultDataManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DefaultDataManager.class) {
                if (sInstance == null) {
                    sInstance = new DefaultDataManager(context);
                }
            }
        }
        return sInstance;
    }

    private DefaultDataManager(Context context) {
        this.mContext = context;
        // Opens the file named after the package with mode 0, which is MODE_PRIVATE.
        mPref = context.getSharedPreferences(context.getPackageName(), 0);
    }

    /**
     * On the main thread apply() queues the disk write so the UI is not blocked. On any other
     * thread, including one with no Looper where myLooper() returns null, commit() writes
     * synchronously before returning. In both cases the in-memory values change at once, so a get
     * right after a set sees the new value.
     */
    private void finalizeEditor(SharedPreferences.Editor editor) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    /**
     * Packages in the first check resolve to SG only while no nation is stored; once a code is
     * stored they fall through to the final lookup. Each of the other listed packages returns its
     * fixed nation whatever is stored. Any unlisted package gets ServiceNationType.get of the
     * stored code, or of an empty string if none is stored.
     */
    public ServiceNationType getServiceNationType(Context context) {
        // MY, SG 동일한 패키지 이기 때문에 나머지는 패키지로 구분..
        String pkgName = context.getPackageName();
        String service_nation = mPref.getString(SERVICE_NATION, "");
        if (pkgName.equals("net.sytador.shopping.sg") || pkgName.equals("mobile.qoo10.qstl20")) {
            if (TextUtils.isEmpty(service_nation)) {
                return ServiceNationType.SG;
            }
        }

        if (pkgName.equals("com.m18.mobile.android")) {
            return ServiceNationType.M18;
        }

        if (pkgName.equals("xyz.quube.mobile")) {
            return ServiceNationType.QB;
        }

        if (pkgName.equals("mobile.qoo10.qstlin")) {
            return ServiceNationType.IN;
        }

        if (pkgName.equals("world.wemakeprice.aos")) {
            return ServiceNationType.QW;
        }

        return ServiceNationType.get(mPref.getString(SERVICE_NATION, ""));
    }

    /**
     * Resolves the nation the same way as the overload above, but with the context captured at
     * construction instead of one passed in.
     */
    public ServiceNationType getServiceNationType() {
        // MY, SG 동일한 패키지 이기 때문에 나머지는 패키지로 구분..
        final String pkgName = mContext.getPackageName();
        final String service_nation = mPref.getString(SERVICE_NATION, "");
        if (pkgName.equals("net.sytador.shopping.sg") || pkgName.equals("mobile.qoo10.qstl20")) {
            if (TextUtils.isEmpty(service_nation)) {
                return ServiceNationType.SG;
            }
        }

        if (pkgName.equals("com.m18.mobile.android")) {
            return ServiceNationType.M18;
        }

        if (pkgName.equals("xyz.quube.mobile")) {
            return ServiceNationType.QB;
        }

        if (pkgName.equals("mobile.qoo10.qstlin")) {
            return ServiceNationType.IN;
        }

        if (pkgName.equals("world.wemakeprice.aos")) {
            return ServiceNationType.QW;
        }

        return ServiceNationType.get(mPref.getString(SERVICE_NATION, ""));
    }

    // 중국 apk push register 때문에 별도로 만들었음.
    public ServiceNationType getServiceNationPushType() {
        // Delegates using the context captured at construction.
        return getServiceNationPushType(mContext);
    }

    /**
     * Follows the same steps as getServiceNationType with one difference: the package that
     * resolves to M18 there resolves to CN here.
     */
    public ServiceNationType getServiceNationPushType(Context context) {
        String pkgName = context.getPackageName();
        String service_nation = mPref.getString(SERVICE_NATION, "");
        if (pkgName.equals("net.sytador.shopping.sg") || pkgName.equals("mobile.qoo10.qstl20")) {
            if (TextUtils.isEmpty(service_nation)) {
                return ServiceNationType.SG;
            }
        }
        if (pkgName.equals("com.m18.mobile.android")) {
            return ServiceNationType.CN;
        }
        if (pkgName.equals("xyz.quube.mobile")) {
            return ServiceNationType.QB;
        }
        if (pkgName.equals("mobile.qoo10.qstlin")) {
            return ServiceNationType.IN;
        }
        if (pkgName.equals("world.wemakeprice.aos")) {
            return ServiceNationType.QW;
        }

        return ServiceNationType.get(mPref.getString(SERVICE_NATION, ""));
    }

    /**
     * Stores the enum's toString() form, which the getters read back through
     * ServiceNationType.get; a null type throws before anything is written.
     */
    public void setServiceNationType(ServiceNationType type) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(SERVICE_NATION, type.toString());
        finalizeEditor(editor);
    }

    /**
     * Passes the incoming code through ServiceNationType.get and stores the resulting constant's
     * name(), not the raw input string.
     */
    public void setServiceNationType(String nationCode) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(SERVICE_NATION, ServiceNationType.get(nationCode).name());
        finalizeEditor(editor);
    }

    public String getLanguageType() {
        // migration - 최초 1회 등록
        String storedLanguageType = mPref.getString(LANGUAGE_TYPE, "");
        // A non-empty legacy value is copied into PreferenceManager and then blanked here, so the
        // copy runs once. Example: a stored zh_rcn becomes zh-cn in PreferenceManager and an empty
        // string in this file.
        if (!TextUtils.isEmpty(storedLanguageType)) {
            if (storedLanguageType.equals("zh_rcn")) {
                storedLanguageType = "zh-cn";
            }

            PreferenceManager.getInstance(CommApplication.sAppContext).setLanguageType(storedLanguageType);

            // 값 초기화 과정..
            SharedPreferences.Editor editor = mPref.edit();
            editor.putString(LANGUAGE_TYPE, "");
            finalizeEditor(editor);
        }

        String regLanguageType = PreferenceManager.getInstance(CommApplication.sAppContext).getLanguageType();
        // With no language registered, the code is worked out rather than stored: it comes from
        // the device settings when containsTargetNation matches US or QB, otherwise from
        // AppUtils.getDefaultLangCode.
        if (TextUtils.isEmpty(regLanguageType)) {
            if (ServiceNationType.containsTargetNation(ServiceNationType.US, ServiceNationType.QB)) {
                return AppUtils.getLangCodeByDeviceSetting();
            } else {
                return AppUtils.getDefaultLangCode(CommApplication.sAppContext);
            }
        }

        return regLanguageType;
    }

    /**
     * Runs the same one-time migration as getLanguageType and differs only in the fallback. Only
     * QB uses the plain device-setting lookup; every other nation, US included, uses the lookup
     * that defaults to English.
     */
    public String getLanguageTypeDefaultEN() {
        String storedLanguageType = mPref.getString(LANGUAGE_TYPE, "");
        if (!TextUtils.isEmpty(storedLanguageType)) {
            if (storedLanguageType.equals("zh_rcn")) {
                storedLanguageType = "zh-cn";
            }

            PreferenceManager.getInstance(CommApplication.sAppContext).setLanguageType(storedLanguageType);

            // 값 초기화 과정..
            SharedPreferences.Editor editor = mPref.edit();
            editor.putString(LANGUAGE_TYPE, "");
            finalizeEditor(editor);
        }

        String regLanguageType = PreferenceManager.getInstance(CommApplication.sAppContext).getLanguageType();
        if (TextUtils.isEmpty(regLanguageType)) {
            if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                return AppUtils.getLangCodeByDeviceSetting();
            } else {
                return AppUtils.getLangCodeByDeviceSettingDefaultEN();
            }
        }

        return regLanguageType;
    }

    /**
     * Writes only to PreferenceManager and leaves the legacy key here alone, so a legacy value
     * still stored would overwrite this one on the next language get.
     */
    public void setLanguageType(String langcode) {
        PreferenceManager.getInstance(CommApplication.sAppContext).setLanguageType(langcode);
    }

    public boolean isDeveloperMode() {
        return mPref.getBoolean(DEVELOPER_MODE, false);
    }

    public void setDeveloperMode(boolean isDeveloperMode) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean(DEVELOPER_MODE, isDeveloperMode);
        finalizeEditor(editor);

        // Switching off clears the debug switches and the three test URLs, each in its own write.
        // Test mode, the livecast test API, the dev API key and the WebView no-cache flag keep
        // their values. Switching on changes nothing else.
        if (!isDeveloperMode) {
            setWebViewDebugEnabled(false);
            setShowWebViewUrl(false);
            setJsErrorMode(false);
            setDirectPVEnabled(false);
            setFileLogOnOff(false);
            setLogcatShow(false);
            setShowErrorLog(false);
            setCurrentTestUrl("");
            setCurrentTestApi("");
            setCurrentTestWebUrl("");
        }
    }

    public String getDevApiKey() {
        // Reads as "real" when nothing has been stored.
        return mPref.getString(DEV_API_KEY, "real");
    }

    public void setDevApiKey(String key) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(DEV_API_KEY, key);
        // Unlike the other setters this always uses apply(), so the disk write stays asynchronous
        // even off the main thread.
        editor.apply();
    }

    public String getCurrentTestApi() {
        return mPref.getString(CURRENT_TEST_API, "");
    }

    public void setCurrentTestApi(String api) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(CURRENT_TEST_API, api);
        finalizeEditor(editor);
    }

    public String getCurrentTestLivecastApi() {
        return mPref.getString(CURRENT_TEST_LIVECAST_API, "");
    }

    public void setCurrentTestLivecastApi(String api) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(CURRENT_TEST_LIVECAST_API, api);
        finalizeEditor(editor);
    }

    public String getCurrentTestWebUrl() {
        return mPref.getString(CURRENT_TEST_WEB_URL, "");
    }

    public void setCurrentTestWebUrl(String url) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(CURRENT_TEST_WEB_URL, url);
        finalizeEditor(editor);
    }

    public boolean getFileLogOnOff() {
        return mPref.getBoolean(FILE_LOG_ON_OFF, false);
    }

    public void setFileLogOnOff(boolean isTest) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean(FILE_LOG_ON_OFF, isTest);
        finalizeEditor(editor);
    }

    public boolean isWebViewDebugEnabled() {
        return mPref.getBoolean(WEBVIEW_DEBUGING_MODE, false);
    }

    public void setWebViewDebugEnabled(boolean enableBug) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean(WEBVIEW_DEBUGING_MODE, enableBug);
        finalizeEditor(editor);
    }

    public String getCurrentTestUrl() {
        return mPref.getString(CURRENT_TEST_URL, "");
    }

    public void setCurrentTestUrl(String url) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(CURRENT_TEST_URL, url);
        finalizeEditor(editor);
    }

    public boolean getShowErrorLog() {
        return mPref.getBoolean(SHOW_ERROR_LOG, false);
    }

    public void setShowErrorLog(boolean bShoWErrorLog) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean(SHOW_ERROR_LOG, bShoWErrorLog);
        finalizeEditor(editor);

        // Also copies the flag into the static ContentsManager.sShowErrorLog, so code there sees
        // the change without reading preferences.
        ContentsManager.sShowErrorLog = bShoWErrorLog;
    }

    public boolean isShowLogcat() {
        return mPref.getBoolean(SHOW_LOGCAT, false);
    }


    public void setLogcatShow(boolean enableLogcat) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean(SHOW_LOGCAT, enableLogcat);
        finalizeEditor(editor);
    }

    public boolean isDirectPVEnabled() {
        return mPref.getBoolean(DIRECT_PV_MODE, false);
    }

    public void setDirectPVEnabled(boolean directPVEnabled) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean(DIRECT_PV_MODE, directPVEnabled);
        finalizeEditor(editor);
    }

    public boolean isTestModeEnabled() {
        return mPref.getBoolean(TEST_MODE, false);
    }

    public void setTestModeEnabled(boolean isTestModeEnabled) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean(TEST_MODE, isTestModeEnabled);
        finalizeEditor(editor);
    }

    // WebView Cache Mode
    public boolean isWebViewNoCacheMode() {
        return mPref.getBoolean(WEBVIEW_NO_CACHE_MODE, false);
    }

    public void setWebViewNoCacheMode(boolean webViewNoCacheMode) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean(WEBVIEW_NO_CACHE_MODE, webViewNoCacheMode);
        finalizeEditor(editor);
    }

    // webView URL로 조회
    public boolean isShowWebViewUrl() {
        return mPref.getBoolean(SHOW_WEBVIEW_URL_MODE, false);
    }

    public void setShowWebViewUrl(boolean showWebViewUrl) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean(SHOW_WEBVIEW_URL_MODE, showWebViewUrl);
        finalizeEditor(editor);
    }

    public boolean isJsErrorMode() {
        return mPref.getBoolean(CHECK_JS_ERROR_MODE, false);
    }

    public void setJsErrorMode(boolean jsErrorMode) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean(CHECK_JS_ERROR_MODE, jsErrorMode);
        finalizeEditor(editor);
    }

    public boolean isFirstInstall() {
        // Defaults to true, so every fresh install reports a first install until appFirstInstalled
        // runs.
        return mPref.getBoolean(FIRST_INSTALL_FOR_NATION_SELECT, true);
    }

    /**
     * Both flags go into one editor and are written together: the nation-select flag turns off and
     * the second flag turns on. appPierAPICalled later clears the second flag, so
     * isFirstInstallForAppier is true only between these two calls.
     */
    public void appFirstInstalled() {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean(FIRST_INSTALL_FOR_NATION_SELECT, false);
        editor.putBoolean(FIRST_INSTALL_FOR_APPIER, true);

        finalizeEditor(editor);
    }

    public boolean isFirstInstallForAppier() {
        return mPref.getBoolean(FIRST_INSTALL_FOR_APPIER, false);
    }

    public void appPierAPICalled() {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean(FIRST_INSTALL_FOR_APPIER, false);
        finalizeEditor(editor);
    }

    public boolean isFirstShowQooboGuide() {
        // Defaults to true until appFirstShowQooboGuide records that the guide has been shown.
        return mPref.getBoolean(FIRST_SHOW_QOOBO_GUIDE, true);
    }

    public void appFirstShowQooboGuide() {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean(FIRST_SHOW_QOOBO_GUIDE, false);
        finalizeEditor(editor);
    }

    public String getGCMRegKey() {
        return mPref.getString(GCM_REGISTRATION_ID_KEY, "");
    }

    public String getTencentRegKey() {
        return mPref.getString(TENCENT_REGISTRATION_ID_KEY, "");
    }
    public void setTencentRegKey(String registerKey) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(TENCENT_REGISTRATION_ID_KEY, registerKey);
        finalizeEditor(editor);
    }

    public String getHuaweiRegKey() {
        return mPref.getString(HUAWEI_REGISTRATION_ID_KEY, "");
    }

    public void setHuaweiRegKey(String registerKey) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(HUAWEI_REGISTRATION_ID_KEY, registerKey);
        finalizeEditor(editor);
    }

    public void setJPushRegKey(String registerKey) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(JPUSH_REGISITRATION_ID_KEY, registerKey);
        finalizeEditor(editor);
    }

    public String getJPushRegKey() {
        return mPref.getString(JPUSH_REGISITRATION_ID_KEY, "");
    }

    public String getPushMessageRegKey() {
        // getInstance returns this same instance, so this reads the stored push type. JPUSH
        // selects the JPush ID; every other type selects the GCM key, and either may be empty if
        // it was never set.
        if (DefaultDataManager.getInstance(mContext).getPushServiceType() == SytadorPushServiceRegister.PushServiceType.JPUSH) {
            return getJPushRegKey();
        } else {
            return getGCMRegKey();
        }
    }

    public void setGCMRegKey(String registerKey) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(GCM_REGISTRATION_ID_KEY, registerKey);
        finalizeEditor(editor);
    }

    public String getGoogleAdId() {
        return mPref.getString(GOOGLE_AD_ID, "");
    }

    public void setGoogleAdId(String registerKey) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(GOOGLE_AD_ID, registerKey);
        finalizeEditor(editor);
    }

    /**
     * Shares the REVIEW_ALERT_SHOWN key with getReviewedVersion, which returns an empty string
     * until a version is recorded here.
     */
    public void setReviewGuidedVersion(String guidedVersion) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(REVIEW_ALERT_SHOWN, guidedVersion);
        finalizeEditor(editor);
    }

    public String getReviewedVersion() {
        return mPref.getString(REVIEW_ALERT_SHOWN, "");
    }

    public void setPushServiceType(SytadorPushServiceRegister.PushServiceType pushServiceType) {
        SharedPreferences.Editor editor = mPref.edit();
        // Stores the constant's name(), which getPushServiceType compares without regard to case;
        // a null type throws before anything is written.
        editor.putString(PUSH_SERVICE_TYPE, pushServiceType.name());
        finalizeEditor(editor);
    }

    public SytadorPushServiceRegister.PushServiceType getPushServiceType() {
        // Only "JPUSH", in any letter case, maps to JPUSH; an empty, missing or unknown value
        // falls back to FCM. Example: "jpush" gives JPUSH, while "FCM" or "abc" gives FCM.
        String pushServiceType = mPref.getString(PUSH_SERVICE_TYPE, "");

        if ("JPUSH".equalsIgnoreCase(pushServiceType)) {
            return SytadorPushServiceRegister.PushServiceType.JPUSH;
        } else {
            return SytadorPushServiceRegister.PushServiceType.FCM;  // FCM
        }
    }

    public boolean isClearedUilDiskCache() {
        return mPref.getBoolean(CLEARED_UIL_DISK_CACHE, false);
    }

    /**
     * This class only ever stores true here, so once the flag is set no method shown resets it.
     */
    public void setClearedUilDiskCache() {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean(CLEARED_UIL_DISK_CACHE, true);
        finalizeEditor(editor);
    }

    //Marketing 정보
    public void setAffiliationCode(String affiliationCode) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(AFFILIATION_CODE, affiliationCode);
        finalizeEditor(editor);
    }

    public String getAffiliationCode() {
        return mPref.getString(AFFILIATION_CODE, "");
    }
}
