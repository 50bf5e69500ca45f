/*
 * Keeps one process-wide controller around a hidden web page. The app uses that page to read and
 * write the site's per-user state, such as recently viewed and wished items, login info and
 * ship-to, language and currency cookies, and to push locale changes into it. initWebController
 * builds the controller once, with request headers and a custom user agent, and loads a today-view
 * URL; when a login key is stored, that URL is wrapped in a login pass-through. onPageFinished
 * sets isPageLoadFinish, which gates most calls, and then replays deferred locale scripts, syncs
 * wish data and compares cookies. The getters call into the page's JavaScript and return results
 * through DataReceivedListener; several restart the load instead of answering when the page is not
 * ready.
 */
package net.sytador.common.newweb;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sytador.common.AppInitializer;
import net.sytador.common.CommApplication;
import net.sytador.common.jsonentity.BrowserCookieInfo;
import net.sytador.common.jsonentity.UserCustomJoinedNationData;
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.EventBusUtils.EventBusPostHelper;
import net.sytador.common.utils.LogHelper;
import net.sytador.common.utils.ServiceNationType;
import net.sytador.common.utils.WebErrorReport;
import net.sytador.common.utils.WishDataHelper;
import net.sytador.common.utils.WishSpecialDataHelper;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.common.utils.managers.RefererDataManager;
import net.sytador.common.utils.managers.TodayViewDataManager;
import net.sytador.common.utils.network.api.GetCustomJoinedNationList;
import net.sytador.common.utils.tracepath.TracePath;
import net.sytador.qlibrary.Log.Logger;
import net.sytador.qlibrary.utils.UriHelper;
import net.sytador.qlibrary.web.QooWebBaseObject;
import net.sytador.qlibrary.web.QooWebChromeClient;
import net.sytador.qlibrary.web.QooWebLoadInfoData;

/**
 * All state is static, so every caller shares one controller, one set of load flags and one
 * pending wish listener; the shown code never creates an instance.
 */
public class CommWebViewHolder {

    /**
     * Created lazily by initWebController and set back to null only by destroyWebController;
     * almost every public method does nothing while it is null.
     */
    private static QooWebBaseObject mWebController;

    /**
     * True only after onPageFinished runs with no recorded error, and it gates most script calls
     * and the deferred execute* mechanism. Starting a new load does not reset it; it becomes false
     * only when a page finishes after an error.
     */
    private static boolean isPageLoadFinish = false;
    /**
     * Set by onReceivedError and cleared only by the methods that restart the load (the getTodays*
     * getters, getUserBestSellerCategoryCode, getQspecialAlarmInfo and getAffiliateCode). While it
     * is set, onPageFinished marks the page as not loaded and skips all post-load work.
     */
    private static boolean isPageLoadError = false;
    /**
     * Epoch millis of the last getLoginInfo response that got past the "null" check.
     * isReadyToCallLoginInfo allows one refresh per minute against it, and because it starts at
     * zero the first check passes as soon as the page is loaded.
     */
    private static long ms_LoginInfo_called = 0;
    /**
     * Set when getAffiliateCode is called before the page is ready, so that onPageFinished repeats
     * the lookup with sAffiliateCodeListener. It is cleared only when a non-empty code reaches a
     * non-null listener.
     */
    private static boolean willGetAffiliateCode = false;
    /**
     * Pending script calls, one per kind. Each execute* method stores its script here first: when
     * the page is loaded the script runs and the field is emptied at once, and otherwise
     * onPageFinished runs and empties the language, currency, ship-to and member-language strings
     * later (exeChangeCurrencyQube only under ServiceNationType.QB). An empty string means nothing
     * is pending, and a second call before the load ends replaces the first.
     */
    private static String exeChangeLangFunc = "";
    private static String exeChangeCurrencyFunc = "";
    private static String exeChangeCurrencyQube = "";
    private static String exeChangeShipToFunc = "";
    private static String exeSetMemberLanguageFunc = "";
    private static String exeSetMemberEnvironmentByAppFunc = "";

    /**
     * One-shot callback for the latest wish, favorite or brand toggle. The add/remove bridge
     * callbacks fire it with an empty string and then clear it, so a second toggle made before the
     * page answers replaces the first listener, and that first listener is never called.
     */
    private static DataReceivedListener wishUpdateListener;
    /**
     * Listener kept for the deferred affiliate-code lookup that onPageFinished repeats;
     * getAffiliateCode overwrites it on every call.
     */
    private static DataReceivedListener sAffiliateCodeListener;
    /**
     * Remembered from the last initWebController call. When true, the requested URL leaves out
     * isAppLogin, and on finish getLoginInfo runs only if the finished URL still carries that
     * parameter.
     */
    private static boolean fromNationChange = false;

    /**
     * The platform's default user agent, read once from a throwaway WebView and cached.
     * loadAppViewTodayUrl appends the app's custom agent to it on every reload.
     */
    private static String mOriginWebviewUserAgent = "";

    /**
     * Builds the language, currency and header bundle that is passed to the controller when it is
     * created, reading every value at that moment. Currency comes from the QCO currency code under
     * ServiceNationType.QB and from the regular currency code otherwise. The stored referer value
     * goes out under both the Referrer and the Referer spelling.
     */
    private static QooWebLoadInfoData getWebHeaderInfoData(final Context con) {
        QooWebLoadInfoData qooWebLoadInfoData = new QooWebLoadInfoData();
        qooWebLoadInfoData.setLangCode(DefaultDataManager.getInstance(con).getLanguageType());

        if (ServiceNationType.containsTargetNation(ServiceNationType.QB))
            qooWebLoadInfoData.setCurrency(AppInitializer.sApplicationInfo.getQCOCurrencyCode());
        else
            qooWebLoadInfoData.setCurrency(AppInitializer.sApplicationInfo.getCurrencyCode());

        Map<String, String> headerInfo = new HashMap<>();
        // The location header is left out for one specific application package and sent for all
        // others.
        if (!con.getPackageName().equals("net.sytador.shopping.hk")) {
            headerInfo.put("Sytador-Location-Info", AppUtils.getLocationInfo(con));
        }
        // The gender and age headers come from the last login stored by PreferenceLoginManager,
        // and the check header comes from AppUtils.getCheckCode.
        headerInfo.put("Sytador-Network-State", AppUtils.getNetworkState(con));
        headerInfo.put("Sytador-Gender", PreferenceLoginManager.getInstance(con).getLastLoginGenderValue());
        headerInfo.put("Sytador-AgeGroup", PreferenceLoginManager.getInstance(con).getLastLoginAgeValue());
        headerInfo.put("Sytador-Check", AppUtils.getCheckCode());
        String referData = RefererDataManager.getInstance(con).getRefererData();
        headerInfo.put("Referrer", referData);
        headerInfo.put("Referer", referData);

        qooWebLoadInfoData.setHeaderInfo(headerInfo);

        return qooWebLoadInfoData;
    }

    /**
     * Stores the login key and runs the wallet-address check for every nation type except
     * ServiceNationType.QB. It then refreshes the joined-nation list, which sends a request only
     * if the manager now reports a login.
     */
    private static void setLoginKeyValue(Context con, String loginValue) {
        PreferenceLoginManager.getInstance(con).setLoginKeyValue(loginValue);
        if (!ServiceNationType.containsTargetNation(ServiceNationType.QB))
            AppUtils.checkQCoinWalletAddress(con);

        requestAPIJoinedNationList(con);
    }

    /**
     * 로그인을 새로한건지 또는 자동로그인인지 상태값(새로한경우:true, 자동로그인인경우:false)
     */
    private static void setLoginKeyValue(Context con, String loginValue, boolean isNewLogin) {
        // Same as the two-argument form, but it records whether the login is new. Here the
        // wallet-address check runs only under ServiceNationType.QB, the reverse of the
        // two-argument overload.
        PreferenceLoginManager.getInstance(con).setLoginKeyValue(loginValue, isNewLogin);
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB))
            AppUtils.checkQCoinWalletAddress(con);

        requestAPIJoinedNationList(con);
    }

    private static void setLoginKeyValue(Context con, String loginValue, boolean isNewLogin, String loginInfo) {
        // Also stores the login info string supplied by the web page together with the key, and
        // runs the wallet-address check for every nation type.
        PreferenceLoginManager.getInstance(con).setLoginKeyValue(loginValue, isNewLogin);
        PreferenceLoginManager.getInstance(con).setLoginInfoValue(loginInfo, true);
        AppUtils.checkQCoinWalletAddress(con);

        requestAPIJoinedNationList(con);
    }

    public static void initWebController(final Context con, boolean loadPage) {
        // A plain start, not a nation change, so the loaded URL carries isAppLogin.
        initWebController(con, loadPage, false);
    }

    public static void initWebController(final Context con, boolean loadPage, boolean fromNationChg) {
        // The controller is built only on the first call. Later calls only update fromNationChange
        // and may reload, always rebuilding the URL from the current locale settings. The
        // anonymous subclass captures the Context of that first call, and every later bridge
        // callback uses that same Context.
        fromNationChange = fromNationChg;
        if (mWebController == null) {
            mWebController = new QooWebBaseObject(con, getWebHeaderInfoData(con), AppInitializer.sApplicationInfo) {

                // The empty overrides (startNativeActivity, sendPushToken, deep links, alerts, URL
                // overrides, page start, searchKeyword, returnResult) accept the page's calls and
                // ignore them.
                @Override
                public void startNativeActivity(String activityName, boolean finish) {

                }

                @Override
                public void saveLoginKeyValue(String loginKey) {
                    // Called when the page hands over a login key. After the key is stored, the
                    // page's local storage of recently viewed items is synced, which happens only
                    // while the WebView shows AppViewToday.aspx.
                    CommWebViewHolder.setLoginKeyValue(con, loginKey);
                    requestSyncTodaysViewItemLocalStorage();
                }

                @Override
                public void saveLoginKeyValue(String loginKey, boolean isNewLogin) {
                    CommWebViewHolder.setLoginKeyValue(con, loginKey, isNewLogin);
                    requestSyncTodaysViewItemLocalStorage();
                }

                @Override
                public void saveLoginKeyValue(String loginKey, boolean isNewLogin, String loginInfo) {
                    CommWebViewHolder.setLoginKeyValue(con, loginKey, isNewLogin, loginInfo);
                    requestSyncTodaysViewItemLocalStorage();
                }

                @Override
                public void sendPushToken(String tag) {

                }

                @Override
                public void syncFollowTweet() {
                    //tweet목록 업데이트
                    PreferenceManager.getInstance(CommApplication.sAppContext).putBoolean("tweets_sync", true);
                }

                @Override
                public void startDeepLinkUrl(String deepLinkUri, String function) {
                    // Not usage method
                }

                @Override
                public void showAppAlert(String func, String msg, String orderNum) {
                    // Not usage method

                }

                @Override
                public void shouldOverrideUrlLoading(WebView view, String url) {
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Post-load work runs in a fixed order: record the migration flag, set the
                    // loaded flag, sync wish data, repeat the deferred affiliate lookup, replay
                    // pending locale scripts, compare cookies, post the event and run the security
                    // check.
                    UriHelper uriParser = new UriHelper(url);
                    // Reaching MobilePass.aspx under ServiceNationType.QB records the migration
                    // flag, whether or not the load itself failed, because this check comes before
                    // the error test.
                    if (ServiceNationType.containsTargetNation(ServiceNationType.QB) &&
                            uriParser.getPath().equalsIgnoreCase("/gmkt.inc/Mobile/MobilePass.aspx")) {
                        PreferenceLoginManager.getInstance(con).setIsCompleteMigrationToNet(true);
                    }

                    // An onReceivedError earlier in this load keeps isPageLoadFinish false and
                    // skips everything below, so script calls stay gated until a restart method
                    // clears the error flag and loads again.
                    if (!isPageLoadError) {
                        isPageLoadFinish = true;
                        // Wish data is synced only while the app reports itself as running. When
                        // logged in, the wish goods and specials are pulled from the page into
                        // local storage; when logged out, the local lists are pushed into the page
                        // and the in-memory maps of both helpers are rebuilt.
                        if (AppInitializer.getInstance(con).isAppRunning(con)) {
                            if (PreferenceLoginManager.getInstance(CommApplication.sAppContext).isLogin()) {
                                getTodaysWishGoodsList(con, null);
                                getTodaysWishSpecialList(con, null);
                            } else {
                                initializeWishItemData(con);
                                initializeWishSpecialItemData(con);
                                initializeBrandShopData(con);
                                WishDataHelper.getInstance(con).setWishItemDataMap();
                                WishSpecialDataHelper.getInstance(con).setWishSpecialDataMap();
                            }
                            // A nation-change load requests the URL without isAppLogin, so this
                            // branch fires only if the finished URL carries it anyway.
                            if (fromNationChange && uriParser.getParametersMap().containsKey("isAppLogin")) {
                                getLoginInfo(con);
                            }
                        }
                        /** 파트너스 코드 삽입을 위해 필요 [S] **/
                        if (willGetAffiliateCode) {
                            // Repeats a lookup that getAffiliateCode deferred; success clears
                            // willGetAffiliateCode inside its callback.
                            getAffiliateCode(con, sAffiliateCodeListener);
                        }
                        /** [E] **/
                        // 국가 변경
                        if (!TextUtils.isEmpty(exeChangeLangFunc)) {// Language
                            // Scripts queued while the page was loading run now, in this order:
                            // language, currency, QB currency, ship-to, member language. Each
                            // field is emptied after it runs so that a later load does not replay
                            // it.
                            evaluateJavascript(exeChangeLangFunc);
                            exeChangeLangFunc = "";
                        }
                        if (!TextUtils.isEmpty(exeChangeCurrencyFunc)) {// Currency
                            evaluateJavascript(exeChangeCurrencyFunc);
                            exeChangeCurrencyFunc = "";
                        }
                        if (ServiceNationType.containsTargetNation(ServiceNationType.QB) && !TextUtils.isEmpty(exeChangeCurrencyQube)) {// Qoo10 mode, Currency (QCoin)
                            evaluateJavascript(exeChangeCurrencyQube);
                            exeChangeCurrencyQube = "";
                        }
                        if (!TextUtils.isEmpty(exeChangeShipToFunc)) {// ShipTo
                            evaluateJavascript(exeChangeShipToFunc);
                            exeChangeShipToFunc = "";
                        }
                        if (!TextUtils.isEmpty(exeSetMemberLanguageFunc)) {// Language New
                            evaluateJavascript(exeSetMemberLanguageFunc);
                            exeSetMemberLanguageFunc = "";
                        }

                        // 현재 웹의 쿠키값과 비교하여 싱크 맞춤
                        getBrowserCookieValue();
                        // The cookie comparison may queue executeChangeMemberSettings. The event
                        // is then posted without a payload, and the login security script runs at
                        // most once an hour.
                        EventBusPostHelper.postEvent("app_view_todays_page_load_finished", null);
                        checkLoginSecurityReport();
                    } else {
                        // A finish after an error leaves the page marked as not loaded even if an
                        // earlier load had succeeded.
                        isPageLoadFinish = false;
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // Any reported error marks the whole load as failed. In developer mode, when
                    // the application info lists the error code, a TracePath is started; otherwise
                    // the error goes to Logger with details built by WebErrorReport. A failure in
                    // either path is only printed and never rethrown.
                    isPageLoadError = true;
                    if (con != null && DefaultDataManager.getInstance(CommApplication.sAppContext).isDeveloperMode() && AppInitializer.sApplicationInfo.hasType(errorCode)) {
                        try {
                            // 개발모드이고 error report 대상일 경우
                            TracePath tracePath = new TracePath(con, errorCode, description, failingUrl);
                            tracePath.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            Logger.getInstance().report(false, "WebErrorReporter", Log.ERROR,
                                    "WebErrorReporter : " + description, WebErrorReport.getDetailMsg(view.getContext(), errorCode, description, failingUrl),
                                    false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void isAppLogin(String isAppLoginFunction) {
                    // Answers the page's login query by calling the named page function with Y or
                    // N; the window guard skips the call when the page does not define that
                    // function.
                    String urlString = String.format("javascript:if(window.%s) window.%s('%s');",
                            isAppLoginFunction, isAppLoginFunction, (PreferenceLoginManager.getInstance(con).isLogin() ? "Y" : "N"));
                    evaluateJavascript(urlString);
                }

                @Override
                public void setIsLogin(boolean isLogin) {
                    //웹사이트에서 로그아웃한 경우
                    if (!isLogin) {
                        if (PreferenceLoginManager.getInstance(con).isLogin()) {
                            AppUtils.appLogOut(con);
                        }
                    }
                }

                @Override
                public void addWishItemList(String itemCode, String addFuncName, String removeFuncName, String itemPrice) {
                    // The add and remove wish and favorite callbacks ignore their arguments. They
                    // only fire the pending toggle listener with an empty string and clear it, so
                    // at most one listener is notified per toggle.
                    if (wishUpdateListener != null) {
                        wishUpdateListener.onReceived("");
                        wishUpdateListener = null;
                    }
                }

                @Override
                public void removeWishItemList(String itemCode, String removeFuncName) {
                    if (wishUpdateListener != null) {
                        wishUpdateListener.onReceived("");
                        wishUpdateListener = null;
                    }

                }

                @Override
                public void addFavoriteSpecialList(String specialCode) {
                    if (wishUpdateListener != null) {
                        wishUpdateListener.onReceived("");
                        wishUpdateListener = null;
                    }
                }

                @Override
                public void removeFavoriteSpecialList(String specialCode) {
                    if (wishUpdateListener != null) {
                        wishUpdateListener.onReceived("");
                        wishUpdateListener = null;
                    }
                }

                @Override
                public void syncTodaysView(String goodsCode) {
                    // Records the viewed goods code locally for every nation type except
                    // ServiceNationType.QB.
                    if (!ServiceNationType.containsTargetNation(ServiceNationType.QB)) { // Qoo10을 제외한 국가들만
                        TodayViewDataManager.getInstance(con).putDataForWeb(goodsCode);
                    }
                }

                @Override
                public void logout() {
                    // The web logout runs only when the app holds a login and the network-state
                    // check passes. After it finishes, the top activity is notified only if it
                    // implements SearchSideMenuListener.
                    if (PreferenceLoginManager.getInstance(con).isLogin()
                            && AppUtils.getNetworkState(con) != "None") {
                        new WebLogoutHelper(con, null) {
                            @Override
                            public void logOutFinished() {
                                if (CommApplication.getTopActivity() instanceof SearchSideMenuListener) {
                                    ((SearchSideMenuListener) CommApplication.getTopActivity()).onLogout();
                                }
                            }
                        }.logout();
                    }
                }

                @Override
                public void searchKeyword(String searchKeyword) {

                }

                @Override
                public void returnResult(int resultFlag, String optionalData) {

                }
            };

            // JavaScript alerts appear as a long toast only when the error-log setting is on.
            // Returning false leaves the alert to the client's default handling.
            QooWebChromeClient chromeClient = new QooWebChromeClient(con) {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    if (DefaultDataManager.getInstance(con).getShowErrorLog())
                        Toast.makeText(con, "alert : " + message, Toast.LENGTH_LONG).show();
                    return false;
                }
            };
            mWebController.setWebChromeClient(chromeClient);
            // The custom user agent is set once, when the controller is created;
            // loadAppViewTodayUrl rebuilds the agent string on each reload.
            mWebController.setCustomUserAgent(AppUtils.getCustomUserAgent(con));
        }

        String todaysUrl = getAppViewTodayUrl(con, fromNationChange);
        String strLoginKey = PreferenceLoginManager.getInstance(con).getLoginKeyValue();
        // A stored login key sends the load through MobilePass.aspx, with the today-view URL as
        // next_url and the key as key_value, so the site takes the login before it shows the
        // today-view page.
        if (!TextUtils.isEmpty(strLoginKey)) {
            String loginNextUrl = AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/Mobile/MobilePass.aspx";
            UriHelper uriHelper = new UriHelper(loginNextUrl);
            uriHelper.addParameter("next_url", todaysUrl, true);
            uriHelper.addParameter("key_value", strLoginKey, true);
            todaysUrl = uriHelper.getUri().toString();
        }
        if (loadPage) {
            // WebView.resumeTimers restarts JavaScript timers for every WebView in the process, so
            // page scripts run even if another screen paused the timers.
            if (mWebController.getWebView() != null)
                mWebController.getWebView().resumeTimers();

            // With loadPage false the method only creates the controller and records
            // fromNationChange, and no URL is loaded.
            mWebController.webViewLoadUrl(todaysUrl);
        }
    }


    public static void loadAppViewTodayUrl(Context context) {

        // The default agent is read only once; constructing a WebView must happen on the main
        // thread, as all WebView construction does.
        if (mOriginWebviewUserAgent.isEmpty()) {
            mOriginWebviewUserAgent = new WebView(context).getSettings().getUserAgentString();
        }

        // Reloads the today-view page with isAppLogin and without the login pass-through wrapping,
        // and does nothing until initWebController has created the controller.
        if (mWebController != null) {
            if (mWebController.getWebView() != null) {
                mWebController.getWebView().resumeTimers();

                String appUserAgent = AppUtils.getCustomUserAgent(context);
                WebSettings webSettings = mWebController.getWebView().getSettings();

                if (webSettings != null) {
                    // The user agent becomes the platform default, a space and then the app's
                    // custom agent, replacing whatever agent string was set before.
                    StringBuffer buffer = new StringBuffer(mOriginWebviewUserAgent).append(" ").append(appUserAgent);
                    webSettings.setUserAgentString(buffer.toString());
                }

            }
            mWebController.webViewLoadUrl(getAppViewTodayUrl(context, false));
        }
    }

    public static void requestAPIJoinedNationList(final Context context) {
        // Nothing is requested while logged out. The nation codes are stored as one string with a
        // pipe after each code, so codes A and B give "A|B|" and an empty list gives an empty
        // string; a null result or null list leaves the stored value unchanged.
        if (PreferenceLoginManager.getInstance(context).isLogin()) {
            GetCustomJoinedNationList.getInstance(context).request(new GetCustomJoinedNationList.OnCompleteListener() {
                @Override
                public void onComplete(UserCustomJoinedNationData resultData) {
                    if (resultData != null) {
                        StringBuilder stringBuilder = new StringBuilder();
                        List<UserCustomJoinedNationData.NationData> nationList = resultData.getNationList();
                        if (nationList != null) {
                            for (UserCustomJoinedNationData.NationData nationData : nationList) {
                                stringBuilder.append(nationData.getNationCode()).append("|");
                            }
                            PreferenceLoginManager.getInstance(context).setJoinedNationList(stringBuilder.toString());
                        }
                    }
                }
            });
        }
    }

    private static String getAppViewTodayUrl(Context context, boolean isNationChange) {
        String langCode;
        String currencyCode;
        String shipto;
        String url;
        String developerValue;

        // Both branches build the same AppViewToday.aspx URL with language, currency, ship-to and
        // developer flags. Only ServiceNationType.QB uses the exchange currency and adds
        // __currency_qb. For example, language xx, currency YY, ship-to ZZ, logged out, direct PV
        // off and no nation change give __langcd=xx, __currency=YY, __shipto=ZZ, isAppLogin=N,
        // __developer=N, added in that order.
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) { // 큐브국가
            langCode = DefaultDataManager.getInstance(context).getLanguageType();
            currencyCode = AppInitializer.sApplicationInfo.getExchangeCurrencyCode();
            shipto = AppUtils.getFirstShipToNation(context);
            url = AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/Mobile/My/AppViewToday.aspx";
            developerValue = DefaultDataManager.getInstance(context).isDirectPVEnabled() ? "Y" : "N";
            UriHelper uriHelper = new UriHelper(url);
            uriHelper.addParameter("__langcd", langCode, true);
            uriHelper.addParameter("__currency", currencyCode, true);
            uriHelper.addParameter("__currency_qb", "QCO", true);
            uriHelper.addParameter("__shipto", shipto, true);
            // isAppLogin is left out during a nation change, and onPageFinished uses its presence
            // to decide whether to fetch login info.
            if (!isNationChange) {
                uriHelper.addParameter("isAppLogin", PreferenceLoginManager.getInstance(context).isLogin() ? "Y" : "N", true);
            }
            uriHelper.addParameter("__developer", developerValue, true);
            url = uriHelper.getUri().toString();
        } else {
            langCode = DefaultDataManager.getInstance(context).getLanguageType();
            currencyCode = AppInitializer.sApplicationInfo.getCurrencyCode();
            shipto = AppUtils.getFirstShipToNation(context);
            url = AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/Mobile/My/AppViewToday.aspx";
            developerValue = DefaultDataManager.getInstance(context).isDirectPVEnabled() ? "Y" : "N";
            UriHelper uriHelper = new UriHelper(url);
            uriHelper.addParameter("__langcd", langCode, true);
            uriHelper.addParameter("__currency", currencyCode, true);
            uriHelper.addParameter("__shipto", shipto, true);
            if (!isNationChange) {
                uriHelper.addParameter("isAppLogin", PreferenceLoginManager.getInstance(context).isLogin() ? "Y" : "N", true);
            }
            uriHelper.addParameter("__developer", developerValue, true);
            url = uriHelper.getUri().toString();
        }

        return url;
    }

    public static void destroyWebController() {
        // The WebView is destroyed and the controller dropped, so the next initWebController
        // builds a fresh one. The static flags and pending scripts are not reset: isPageLoadFinish
        // can stay true while mWebController is null.
        if (mWebController != null) {
            mWebController.destroyWebView();
            mWebController = null;
        }
    }

    private static void initializeWishItemData(final Context context) {
        // Pushes the locally stored wish items into the page. loadJavascriptFunction receives the
        // page function's name, its parameters and the current URL and decides when to invoke
        // callJsFunc, which sends the formatted script.
        final String wishItemData = TodayViewDataManager.getInstance(context).getTodaysWishItemList().toStringForWebInit();
        if (mWebController != null)
            mWebController.loadJavascriptFunction("initializeWishItemFromApptoWeb", mWebController.getParameters(wishItemData),
                    mWebController.getWebView().getUrl(), new QooWebBaseObject.CallJsFuncListener() {
                        @Override
                        public void callJsFunc() {
                            final String urlString = String.format("initializeWishItemFromApptoWeb('%s');", wishItemData);
                            mWebController.evaluateJavascript(urlString);
                        }
                    });
    }

    private static void initializeWishSpecialItemData(final Context context) {
        // Same flow as initializeWishItemData, for the locally stored wish specials.
        final String wishSpecialData = TodayViewDataManager.getInstance(context).getTodaysWishSpecialList();
        if (mWebController != null)
            mWebController.loadJavascriptFunction("initializeSpecialFromApptoWeb", mWebController.getParameters(wishSpecialData),
                    mWebController.getWebView().getUrl(), new QooWebBaseObject.CallJsFuncListener() {
                        @Override
                        public void callJsFunc() {
                            final String urlString = String.format("initializeSpecialFromApptoWeb('%s');", wishSpecialData);
                            mWebController.evaluateJavascript(urlString);
                        }
                    });
    }

    private static void initializeBrandShopData(final Context context) {
        // brandData is always null, so the script receives the text null inside quotes, because
        // String.format prints a null argument as "null".
        final String brandData = null;
        if (mWebController != null)
            mWebController.loadJavascriptFunction("window.initializeViewedBrandFromApptoWeb",
                    mWebController.getParameters(new String[]{brandData}), mWebController.getWebView().getUrl(), new QooWebBaseObject.CallJsFuncListener() {
                        @Override
                        public void callJsFunc() {
                            final String urlString = String.format("initializeViewedBrandFromApptoWeb('%s');", brandData);
                            mWebController.evaluateJavascript(urlString);
                        }
                    });
    }

    private static void initializeTodayData(final Context con) {
        final String templatesData = TodayViewDataManager.getInstance(con).getDataForWeb();
        final String special_templatesData = TodayViewDataManager.getInstance(con).getSpecailListDataForWeb();
        // Each call is wrapped in try/catch inside the script so that a missing page function
        // cannot raise an error, and an empty data string skips its call altogether.
        String urlString = String.format("try { initTodaysViewGoodsList('%s'); } catch(ex) {};", templatesData);
        String url_special = String.format("try { initTodaysViewSpecialList('%s'); } catch(ex) {};", special_templatesData);
        if (mWebController != null) {
            if (!TextUtils.isEmpty(templatesData))
                mWebController.evaluateJavascript(urlString);
            if (!TextUtils.isEmpty(special_templatesData))
                mWebController.evaluateJavascript(url_special);
        }
    }

    private static void getLoginInfo(final Context con) {
        if (mWebController != null) {
            // Asks the page for the current login info once it is ready. The outcome depends on
            // the response and on whether a login key is stored.
            mWebController.loadJavascriptFunction("window.getLoginInfo", mWebController.getParameters(),
                    mWebController.getWebView().getUrl(), new QooWebBaseObject.CallJsFuncListener() {
                        @Override
                        public void callJsFunc() {
                            mWebController.evaluateJavascriptForJsonSerializeReturnNullable("getLoginInfo();", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String data) {
                                    // A "null" response is only logged in developer mode and
                                    // returns before the timestamp update, so the next
                                    // refreshAppLoginInfo can try again at once.
                                    if ("null".equalsIgnoreCase(data)) {
                                        if (DefaultDataManager.getInstance(CommApplication.sAppContext).isDeveloperMode()) { // for Debugging
                                            LogHelper.getInstance(CommApplication.sAppContext).writeLog(true, true, "getLoginInfo", Log.INFO,
                                                    "getLoginInfo() / Response --> %s", data);
                                        }
                                        return;
                                    }

                                    // With a stored key, a non-empty, non-"{}" response is saved
                                    // as the login info, and an empty object logs the app out.
                                    // Without a stored key nothing is saved, but the timestamp is
                                    // still updated.
                                    if (!TextUtils.isEmpty(PreferenceLoginManager.getInstance(con).getLoginKeyValue())) {
                                        if (!"{}".equals(data) && !TextUtils.isEmpty(data)) {
                                            // Base64.DEFAULT wraps lines at 76 characters and ends
                                            // with a newline, and the stored value keeps those
                                            // breaks.
                                            byte[] bytes = Base64.encode(data.getBytes(), Base64.DEFAULT);
                                            data = new String(bytes);
                                            PreferenceLoginManager.getInstance(con).setLoginInfoValue(data, true);
                                            AppUtils.checkQCoinWalletAddress(con);
                                        } else {
                                            AppUtils.appLogOut(con);
                                        }
                                    }
                                    ms_LoginInfo_called = System.currentTimeMillis();
                                }
                            });
                        }
                    });
        }
    }

    /********************************************
     * 로그인 정보(KeyValue) 갱신 요청
     *****************************************/
    public static void refreshAppLoginInfo() {
        // Throttled by isReadyToCallLoginInfo, and it uses the application context instead of a
        // caller's context.
        if (isReadyToCallLoginInfo()) {
            getLoginInfo(CommApplication.sAppContext);
        }
    }

    /**
     * 언어 변경 웹함수 호출
     */
    public static void executeChangeLang(String langCode) {
        // The script is stored before the check so that a call made while the page is loading is
        // replayed by onPageFinished. It is emptied after running so that the replay does not run
        // it a second time. For example, langCode ko builds changeMultiLang('ko');.
        exeChangeLangFunc = "changeMultiLang('" + escapeJsString(langCode) + "');"; // 페이지가 로딩중일경우 Method 실행을 위한 문자열 변수 세팅.
        if (isPageLoadFinish && mWebController != null) {
            mWebController.evaluateJavascript(exeChangeLangFunc);
            exeChangeLangFunc = ""; // 초기화
        }
    }

    /**
     * 통화변경 웹함수 호출
     */
    public static void executeChangeCurrency(String currencyCode) {
        // Same deferral as executeChangeLang, for the page's currency function.
        exeChangeCurrencyFunc = "changeCurrency('" + escapeJsString(currencyCode) + "');"; // 페이지가 로딩중일경우 Method 실행을 위한 문자열 변수 세팅.
        if (isPageLoadFinish && mWebController != null) {
            mWebController.evaluateJavascript(exeChangeCurrencyFunc);
            exeChangeCurrencyFunc = ""; // 초기화
        }
    }

    /**
     * ShipTo 변경 웹함수 호출
     */
    public static void executeChangeShipTo(String shipToCode) {
        // Same deferral, for ship-to; onPageFinished replays it after the currency scripts.
        exeChangeShipToFunc = "setMemberShipToByApp('" + escapeJsString(shipToCode) + "');";
        if (isPageLoadFinish && mWebController != null) {
            mWebController.evaluateJavascript(exeChangeShipToFunc);
            exeChangeShipToFunc = "";
        }
    }

    /**
     * 언어 변경 웹함수 호출
     */
    public static void executeSetMemberLanguage(String langCode) {
        // Same deferral, for the member-language function, which is replayed last by
        // onPageFinished.
        exeSetMemberLanguageFunc = "setMemberLanguageByApp('" + escapeJsString(langCode) + "');";
        if (isPageLoadFinish && mWebController != null) {
            mWebController.evaluateJavascript(exeSetMemberLanguageFunc);
            exeSetMemberLanguageFunc = "";
        }
    }

    /**
     * 통화변경(Qube) 웹함수 호출
     */
    public static void executeChangeCurrencyQube(String currencyQube) {
        // Same deferral, but onPageFinished replays this one only under ServiceNationType.QB.
        exeChangeCurrencyQube = "changeCurrencyQube('" + escapeJsString(currencyQube) + "');";
        if (isPageLoadFinish && mWebController != null) {
            mWebController.evaluateJavascript(exeChangeCurrencyQube);
            exeChangeCurrencyQube = "";
        }
    }

    /**
     * 국가변경(언어, 통화, ShipTo) 웹함수 호출
     */
    public static void executeChangeMemberSettings(String langCode, String currencyCode, String shipToCode) {
        // All three values are escaped separately and sent in a single call. This is also the path
        // that getBrowserCookieValue uses to push the app's locale back into the page.
        exeSetMemberEnvironmentByAppFunc = "setMemberEnvironmentByApp('" + escapeJsString(langCode) + "','" + escapeJsString(currencyCode) + "','" + escapeJsString(shipToCode) + "');";
        if (isPageLoadFinish && mWebController != null) {
            mWebController.evaluateJavascript(exeSetMemberEnvironmentByAppFunc);
            exeSetMemberEnvironmentByAppFunc = "";
        }
    }

    public static void executeWishItem(String itemCode, String addWishOption, String deleteWishOption, final DataReceivedListener wishTogglListener) {
        // Before the page has loaded the request is dropped and the listener is never called.
        // Otherwise the listener becomes the shared one-shot wishUpdateListener, which the page's
        // add or remove callback fires later.
        if (mWebController != null && isPageLoadFinish) {
            wishUpdateListener = wishTogglListener;
            mWebController.loadJavascriptFunction("window.executeWishItemByApp", mWebController.getParameters(itemCode, addWishOption, deleteWishOption),
                    mWebController.getWebView().getUrl(), new QooWebBaseObject.CallJsFuncListener() {
                        @Override
                        public void callJsFunc() {

                            final String urlString = String.format("executeWishItemByApp('%s','%s','%s');", escapeJsString(itemCode), escapeJsString(addWishOption), escapeJsString(deleteWishOption));
                            mWebController.evaluateJavascript(urlString);
                        }
                    });
        }
    }

    public static void executeFavoriteSpecial(String code, String option, final DataReceivedListener wishTogglListener) {
        // Same pattern as executeWishItem, for favoriting a special; the page confirms through
        // addFavoriteSpecialList or removeFavoriteSpecialList.
        if (mWebController != null && isPageLoadFinish) {
            wishUpdateListener = wishTogglListener;
            mWebController.loadJavascriptFunction("window.executeFavoriteSpecialByApp", mWebController.getParameters(code, option),
                    mWebController.getWebView().getUrl(), new QooWebBaseObject.CallJsFuncListener() {
                        @Override
                        public void callJsFunc() {

                            final String urlString = String.format("executeFavoriteSpecialByApp('%s','%s');", escapeJsString(code), escapeJsString(option));
                            mWebController.evaluateJavascript(urlString);
                        }
                    });
        }
    }

    public static void executeBranShopItem(String code, String option, final DataReceivedListener wishTogglListener) {
        if (mWebController != null && isPageLoadFinish) {
            // Also stored as the shared wishUpdateListener, but the listener is called directly
            // with the script's return value as well, so an add or remove bridge callback may fire
            // it a second time with an empty string.
            wishUpdateListener = wishTogglListener;
            mWebController.loadJavascriptFunction("window.executeViewedBrandByApp", mWebController.getParameters(code, option),
                    mWebController.getWebView().getUrl(), new QooWebBaseObject.CallJsFuncListener() {
                        @Override
                        public void callJsFunc() {

                            final String urlString = String.format("executeViewedBrandByApp('%s','%s');", escapeJsString(code), escapeJsString(option));
                            mWebController.evaluateJavascript(urlString, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String data) {
                                    if (wishTogglListener != null) {
                                        wishTogglListener.onReceived(data);
                                    }
                                }
                            });
                        }
                    });
        }
    }

    public static void getTodaysViewGoodsList(final Context con, final DataReceivedListener goodsListener) {
        // When the controller is missing or the page is not loaded, the error flag is cleared, a
        // fresh load starts and the method returns without calling the listener; the caller must
        // ask again after the load finishes. Otherwise any non-empty JSON result is stored before
        // it is passed on.
        if (mWebController == null || !isPageLoadFinish) {
            isPageLoadError = false;
            initWebController(con, true);
            return;
        }
        String urlString = "if(window.getTodaysViewGoodsList) getTodaysViewGoodsList();";
        mWebController.evaluateJavascriptForJsonSerialize(urlString, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String data) {
                if (!TextUtils.isEmpty(data)) {
                    TodayViewDataManager.getInstance(con).putData(data);

                    if (goodsListener != null) {
                        goodsListener.onReceived(data);
                    }
                }
            }
        });
    }

    public static void getUserBestSellerCategoryCode(final Context con, final DataReceivedListener goodsListener) {
        // Same restart-and-return rule as getTodaysViewGoodsList, so the later check is always
        // true when reached.
        if (mWebController == null || !isPageLoadFinish) {
            isPageLoadError = false;
            initWebController(con, true);
            return;
        }
        if (mWebController != null && isPageLoadFinish) {
            mWebController.loadJavascriptFunction("window.getUserInterestCategoryCookie", mWebController.getParameters(),
                    mWebController.getWebView().getUrl(), new QooWebBaseObject.CallJsFuncListener() {
                        @Override
                        public void callJsFunc() {
                            String urlString = "getUserInterestCategoryCookie();";
                            mWebController.evaluateJavascript(urlString, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String data) {
                                    if (!TextUtils.isEmpty(data)) {
                                        PreferenceManager.getInstance(con).setUserBestSellerCategoryGroupCode(data);

                                        if (goodsListener != null) {
                                            goodsListener.onReceived(data);
                                        }

                                    } else {
                                        // For an empty result while logged in, the page is asked
                                        // to set the cookie and the cookie is read again, and that
                                        // second value is stored. The listener still gets the
                                        // first, empty, value. When logged out, an empty result is
                                        // neither stored nor reported.
                                        if (PreferenceLoginManager.getInstance(con).isLogin()) {
                                            mWebController.evaluateJavascript("setUserInterestCategoryCookie();");

                                            mWebController.evaluateJavascript("getUserInterestCategoryCookie();", new ValueCallback<String>() {

                                                @Override
                                                public void onReceiveValue(String data) {
                                                    PreferenceManager.getInstance(con).setUserBestSellerCategoryGroupCode(data);
                                                }

                                            });

                                            if (goodsListener != null) {
                                                goodsListener.onReceived(data);
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    });
        }
    }

    public static void getTodaysSpecialGoodsList(final Context con, final DataReceivedListener specialListener) {
        if (mWebController == null || !isPageLoadFinish) {
            isPageLoadError = false;
            initWebController(con, true);
            return;
        }
        if (mWebController != null && isPageLoadFinish) {
            mWebController.loadJavascriptFunction("window.getTodaysViewSpecialList", mWebController.getParameters(),
                    mWebController.getWebView().getUrl(), new QooWebBaseObject.CallJsFuncListener() {
                        @Override
                        public void callJsFunc() {
                            String urlString = "getTodaysViewSpecialList();";
                            mWebController.evaluateJavascriptForJsonSerialize(urlString, new ValueCallback<String>() {

                                @Override
                                public void onReceiveValue(String data) {
                                    // Unlike the goods and brand lists, the text "null" is also
                                    // rejected here, so a page that returns null leaves the stored
                                    // specials unchanged.
                                    if (!TextUtils.isEmpty(data) && !"null".equalsIgnoreCase(data)) {
                                        TodayViewDataManager.getInstance(con).putTodaysSpecialItemData(data);

                                        if (specialListener != null) {
                                            specialListener.onReceived(data);
                                        }
                                    }
                                }
                            });
                        }
                    });
        }
    }

    public static void getTodaysBrandShopList(final Context con, final DataReceivedListener brandListener) {
        if (mWebController == null || !isPageLoadFinish) {
            isPageLoadError = false;
            initWebController(con, true);
            return;
        }
        if (mWebController != null && isPageLoadFinish) {
            mWebController.loadJavascriptFunction("window.getViewedBrandList", mWebController.getParameters(),
                    mWebController.getWebView().getUrl(), new QooWebBaseObject.CallJsFuncListener() {
                        @Override
                        public void callJsFunc() {
                            String urlString = "getViewedBrandList();";
                            mWebController.evaluateJavascriptForJsonSerialize(urlString, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String data) {
                                    // Any non-empty JSON result replaces the stored brand data
                                    // before the listener sees it.
                                    if (!TextUtils.isEmpty(data)) {
                                        TodayViewDataManager.getInstance(con).putBrandData(data);

                                        if (brandListener != null) {
                                            brandListener.onReceived(data);
                                        }
                                    }
                                }
                            });
                        }
                    });
        }

    }

    public static void getTodaysWishGoodsList(final Context con, final DataReceivedListener goodsListener) {
        if (mWebController == null || !isPageLoadFinish) {
            isPageLoadError = false;
            initWebController(con, true);
            return;
        }
        if (mWebController != null && isPageLoadFinish) {
            mWebController.loadJavascriptFunction("window.getWishItemList", mWebController.getParameters(),
                    mWebController.getWebView().getUrl(), new QooWebBaseObject.CallJsFuncListener() {
                        @Override
                        public void callJsFunc() {
                            String urlString = "getWishItemList();";
                            mWebController.evaluateJavascriptForJsonSerialize(urlString, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String data) {
                                    if (!TextUtils.isEmpty(data)) {
                                        // The list is stored and WishDataHelper's map rebuilt
                                        // before the listener runs, so code reading the map inside
                                        // the listener already sees the new list.
                                        TodayViewDataManager.getInstance(con).putTodaysWishItemData(data);
                                        WishDataHelper.getInstance(con).setWishItemDataMap();

                                        if (goodsListener != null) {
                                            goodsListener.onReceived(data);
                                        }
                                    }
                                }
                            });
                        }
                    });
        }
    }

    public static void getTodaysWishSpecialList(final Context con, final DataReceivedListener specialListener) {
        if (mWebController == null || !isPageLoadFinish) {
            isPageLoadError = false;
            initWebController(con, true);
            return;
        }
        if (mWebController != null && isPageLoadFinish) {
            mWebController.loadJavascriptFunction("window.getFavoriteSpecialList", mWebController.getParameters(),
                    mWebController.getWebView().getUrl(), new QooWebBaseObject.CallJsFuncListener() {
                        @Override
                        public void callJsFunc() {
                            String urlString = "getFavoriteSpecialList();";
                            mWebController.evaluateJavascript(urlString, new ValueCallback<String>() {

                                @Override
                                public void onReceiveValue(String data) {
                                    if (!TextUtils.isEmpty(data)) {
                                        // Double quotes are stripped from the raw result, so
                                        // "\"A,B\"" becomes A,B before it is stored.
                                        data = data.replaceAll("\"", "");

                                        TodayViewDataManager.getInstance(con).putTodaysWishSpecialData(data);
                                        WishSpecialDataHelper.getInstance(con).setWishSpecialDataMap();

                                        if (specialListener != null) {
                                            specialListener.onReceived(data);
                                        }
                                    }
                                }
                            });
                        }
                    });
        }
    }

    public static void requestSyncTodaysViewItemLocalStorage() {
        // Runs only while the WebView shows AppViewToday.aspx, compared case-insensitively; any
        // other page gets no sync call.
        String url = mWebController != null ? mWebController.getWebView().getUrl() : null;
        if (url != null && url.toLowerCase().contains("/gmkt.inc/Mobile/My/AppViewToday.aspx".toLowerCase())) {
            mWebController.loadJavascriptFunction("window.syncTodaysViewItemLocalStorage", mWebController.getParameters(),
                    mWebController.getWebView().getUrl(), new QooWebBaseObject.CallJsFuncListener() {
                        @Override
                        public void callJsFunc() {
                            String urlString = "syncTodaysViewItemLocalStorage();";
                            mWebController.evaluateJavascript(urlString);
                        }
                    });
        }
    }

    /**
     * 파트너코드 조회. 페이지 로딩이 끝나지 않았으면 로딩 완료 후 조회한다.
     */
    public static void getAffiliateCode(final Context context, final DataReceivedListener listener) {
        // The listener is stored first so that onPageFinished can repeat the lookup with it. In
        // the loaded path the quotes are stripped, and the pending state is cleared only for a
        // non-empty result with a non-null listener; an empty result leaves willGetAffiliateCode
        // as it was.
        sAffiliateCodeListener = listener;
        if (mWebController != null && isPageLoadFinish) {
            String urlString = "if(window.getAffiliateCode)getAffiliateCode();";
            final DataReceivedListener refListener = listener;
            mWebController.evaluateJavascript(urlString, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String data) {

                    if (!TextUtils.isEmpty(data)) {
                        data = data.replaceAll("\"", "");
                        if (refListener != null) {
                            refListener.onReceived(data);
                            willGetAffiliateCode = false;
                            sAffiliateCodeListener = null;
                        }
                    }
                }
            });
        } else {
            // Before the page has loaded, the retry flag is set and a fresh load started; the
            // listener hears the answer only after onPageFinished.
            isPageLoadError = false;
            willGetAffiliateCode = true;
            initWebController(context, true);
        }

    }

    public static void getBrowserCookieValue() {
        if (mWebController != null && isPageLoadFinish) {
            mWebController.loadJavascriptFunction("window.getBrowserCookieValue", mWebController.getParameters(),
                    mWebController.getWebView().getUrl(), new QooWebBaseObject.CallJsFuncListener() {
                        @Override
                        public void callJsFunc() {
                            String urlString = "getBrowserCookieValue();";
                            mWebController.evaluateJavascriptForJsonSerialize(urlString, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String data) {
                                    if (!TextUtils.isEmpty(data)) {
                                        final Context ctx = CommApplication.sAppContext;
                                        Gson gson = new Gson();
                                        // The cookie JSON is parsed with Gson, which throws on
                                        // malformed input inside this callback. If language,
                                        // currency or ship-to differs, ignoring case, from the
                                        // app's values, the app's values are pushed back, so the
                                        // app settings win. equalsIgnoreCase(null) is false, so a
                                        // missing cookie field also counts as a mismatch.
                                        BrowserCookieInfo info = gson.fromJson(data, BrowserCookieInfo.class);
                                        if (info != null) {
                                            String orgLang = DefaultDataManager.getInstance(ctx).getLanguageType();
                                            String orgCurrency;
                                            // Under ServiceNationType.QB the exchange currency
                                            // code is compared, matching what getAppViewTodayUrl
                                            // sends as __currency.
                                            if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                                                orgCurrency = AppInitializer.sApplicationInfo.getExchangeCurrencyCode();
                                            } else {
                                                orgCurrency = AppInitializer.sApplicationInfo.getCurrencyCode();
                                            }
                                            String orgShipto = AppUtils.getFirstShipToNation(ctx);

                                            if (!orgLang.equalsIgnoreCase(info.getCookieLang())
                                                    || !orgCurrency.equalsIgnoreCase(info.getCookieCurrency())
                                                    || !orgShipto.equalsIgnoreCase(info.getCookieShipTo()))
                                                executeChangeMemberSettings(orgLang, orgCurrency, orgShipto);
                                        }
                                    }
                                }
                            });
                        }
                    });
        }
    }

    public static boolean isReadyToCallLoginInfo() {
        // 1 * 60 * 1000 is 60000 ms: with the last response at time t, this returns true only
        // after t + 60000 and only while the page is loaded.
        return (isPageLoadFinish && System.currentTimeMillis() - ms_LoginInfo_called > 1 * 60 * 1000);
    }

    public static void deleteTodayViewContents(String categoryCode, String goodsCode, final DataReceivedListener listener) {
        // Needs only a controller and not the isPageLoadFinish gate. The listener gets the
        // JSON-serialized result only when it is non-empty.
        if (mWebController != null) {
            final String urlString = String.format("deleteTodayViewContents('%s', '%s')", escapeJsString(categoryCode), escapeJsString(goodsCode));
            mWebController.loadJavascriptFunction("window.deleteTodayViewContents", mWebController.getParameters(categoryCode, goodsCode),
                    mWebController.getWebView().getUrl(), new QooWebBaseObject.CallJsFuncListener() {
                        @Override
                        public void callJsFunc() {
                            mWebController.evaluateJavascriptForJsonSerialize(urlString, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String data) {
                                    if (listener != null && !TextUtils.isEmpty(data)) {
                                        listener.onReceived(data);

                                    }
                                }

                            });
                        }
                    });
        }
    }

    public static void addToCart(String productCode, final DataReceivedListener listener) {
        // Same pattern as deleteTodayViewContents: the script is built up front, escaped, and the
        // non-empty result is passed on.
        if (mWebController != null) {
            final String urlString = String.format("addToCartByApp('%s')", escapeJsString(productCode));
            mWebController.loadJavascriptFunction("window.addToCartByApp", mWebController.getParameters(productCode),
                    mWebController.getWebView().getUrl(), new QooWebBaseObject.CallJsFuncListener() {
                        @Override
                        public void callJsFunc() {
                            mWebController.evaluateJavascriptForJsonSerialize(urlString, new ValueCallback<String>() {

                                @Override
                                public void onReceiveValue(String data) {
                                    if (listener != null && !TextUtils.isEmpty(data))
                                        listener.onReceived(data);
                                }

                            });
                        }
                    });
        }

    }

    public static void getUserRecentShipToCookie(final DataReceivedListener listener, String addChar) {
        if (mWebController != null) {
            // Once the quotes are stripped, addChar is put in front unless it is empty, already
            // present or ALL. For example, the cookie JP,KR with US gives US,JP,KR, and with KR
            // stays JP,KR. contains is a substring test, so a code inside a longer entry also
            // counts as present.
            final String urlString = String.format("getUserRecentShipToCookie('%s')", escapeJsString(addChar));
            final String append = addChar;
            mWebController.loadJavascriptFunction("getUserRecentShipToCookie", mWebController.getParameters(addChar),
                    mWebController.getWebView().getUrl(), new QooWebBaseObject.CallJsFuncListener() {
                        @Override
                        public void callJsFunc() {
                            mWebController.evaluateJavascript(urlString, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String data) {
                                    if (!TextUtils.isEmpty(data)) {
                                        data = data.replaceAll("\"", "");
                                        if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(append) && !data.contains(append) && !"ALL".equalsIgnoreCase(append)) {
                                            data = append + "," + data;
                                        }
                                        if (listener != null) {
                                            listener.onReceived(data);
                                        }
                                    }
                                }

                            });
                        }
                    });
        }

    }


    public static void setUserRecentShipToCookie(String addChar) {
        // Empty values and ALL are never written to the cookie.
        if (mWebController != null && !TextUtils.isEmpty(addChar) && !"ALL".equalsIgnoreCase(addChar)) {
            final String urlString = String.format("setUserRecentShipToCookie('%s')", escapeJsString(addChar));
            mWebController.loadJavascriptFunction("window.setUserRecentShipToCookie",
                    mWebController.getParameters(addChar), mWebController.getWebView().getUrl(), new QooWebBaseObject.CallJsFuncListener() {
                        @Override
                        public void callJsFunc() {
                            mWebController.evaluateJavascript(urlString);
                        }
                    });
        }

    }

    public static void getUserRecentShipFromCookie(final DataReceivedListener listener, String addChar) {
        // Same prepend rule as getUserRecentShipToCookie. The availability check happens in the
        // script's window guard instead of through loadJavascriptFunction.
        if (mWebController != null) {
            final String urlString = String.format("if(window.getUserRecentShipFromCookie)getUserRecentShipFromCookie('%s')", escapeJsString(addChar));
            final String append = addChar;
            mWebController.evaluateJavascript(urlString, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String data) {
                    if (!TextUtils.isEmpty(data)) {
                        data = data.replaceAll("\"", "");
                        if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(append) && !data.contains(append) && !"ALL".equalsIgnoreCase(append)) {
                            data = append + "," + data;
                        }
                        if (listener != null) {
                            listener.onReceived(data);
                        }
                    }
                }
            });

        }
    }

    public static void setUserRecentShipFromCookie(String addChar) {
        // Same guard as setUserRecentShipToCookie: empty values and ALL are never written.
        if (mWebController != null && !TextUtils.isEmpty(addChar) && !"ALL".equalsIgnoreCase(addChar)) {
            final String urlString = String.format("setUserRecentShipFromCookie('%s')", escapeJsString(addChar));
            mWebController.loadJavascriptFunction("window.setUserRecentShipFromCookie",
                    mWebController.getParameters(addChar), mWebController.getWebView().getUrl(), new QooWebBaseObject.CallJsFuncListener() {
                        @Override
                        public void callJsFunc() {
                            mWebController.evaluateJavascript(urlString);
                        }
                    });
        }
    }

    public static void executeSyncLocalStorage() {
        // Calls a method on the page's ShoppingAppRecentOrder object and ignores the result.
        if (mWebController != null) {
            mWebController.loadJavascriptFunction("ShoppingAppRecentOrder.setLocalStorage",
                    mWebController.getParameters(), mWebController.getWebView().getUrl(), new QooWebBaseObject.CallJsFuncListener() {
                        @Override
                        public void callJsFunc() {
                            final String urlString = "ShoppingAppRecentOrder.setLocalStorage()";
                            mWebController.evaluateJavascript(urlString);
                        }
                    });
        }
    }

    public static void getKeywordItem(String filterOption, String keyword, String sortOption, String brandNo, final DataReceivedListener listener) {
        if (mWebController != null) {
            // All four arguments are escaped and sent in order. The listener gets every result,
            // including empty or null ones, unlike most getters here.
            final String urlString = String.format("if(ShoppingAppRecentOrder && ShoppingAppRecentOrder.getKeywordItem)ShoppingAppRecentOrder.getKeywordItem('%s', '%s', '%s', '%s')",
                    escapeJsString(filterOption), escapeJsString(keyword), escapeJsString(sortOption), escapeJsString(brandNo));
            mWebController.evaluateJavascriptForJsonSerialize(urlString, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String data) {
                    if (listener != null) {
                        listener.onReceived(data);
                    }
                }
            });
        }
    }

    public static void executeReorderItem(String item, final DataReceivedListener listener) {
        if (mWebController != null) {
            // As in getKeywordItem, the result reaches the listener unfiltered; this call uses the
            // plain evaluateJavascript and not the JSON-serializing variant.
            final String urlString = String.format("if(ShoppingAppRecentOrder && ShoppingAppRecentOrder.reOrderItem)ShoppingAppRecentOrder.reOrderItem('%s')", escapeJsString(item));
            mWebController.evaluateJavascript(urlString, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String data) {
                    if (listener != null) {
                        listener.onReceived(data);
                    }
                }
            });
        }
    }

    public static void setDeliveryLocation(String zipCode) {
        if (mWebController != null) {
            // The zip code is escaped and passed through loadJavascriptFunction, which decides
            // when the call runs.
            final String urlString = "SetAppDeliveryToZipcode('" + escapeJsString(zipCode) + "');";
            mWebController.loadJavascriptFunction("window.SetAppDeliveryToZipcode",
                    mWebController.getParameters(zipCode), mWebController.getWebView().getUrl(), new QooWebBaseObject.CallJsFuncListener() {
                        @Override
                        public void callJsFunc() {
                            mWebController.evaluateJavascript(urlString);
                        }
                    });
        }
    }

    public static void executeKeywordHistoryByApp(String keyword) {
        // Like requestSyncTodaysViewItemLocalStorage, this runs only while the WebView shows
        // AppViewToday.aspx.
        String url = mWebController != null ? mWebController.getWebView().getUrl() : null;
        if (url != null && url.toLowerCase().contains("/gmkt.inc/Mobile/My/AppViewToday.aspx".toLowerCase())) {
            final String urlString = "executeKeywordHistoryByApp('" + escapeJsString(keyword) + "');";
            mWebController.loadJavascriptFunction("window.executeKeywordHistoryByApp",
                    mWebController.getParameters(keyword), mWebController.getWebView().getUrl(), new QooWebBaseObject.CallJsFuncListener() {
                        @Override
                        public void callJsFunc() {
                            mWebController.evaluateJavascript(urlString);
                        }
                    });
        }
    }

    public static void getQspecialAlarmInfo(final Context context, String itemCode, final DataReceivedListener listener) {
        // Uses the same restart-and-return rule as the today-view getters, so the first call after
        // a failed load never answers.
        if(mWebController == null || !isPageLoadFinish) {
            isPageLoadError = false;
            initWebController(context, true);
            return;
        }

        // itemCode is inserted without quotes, so the page receives it as written script text; 123
        // arrives as the number 123.
        String urlString = "if(window.GetSpecialinfoByApp) window.GetSpecialinfoByApp(" + itemCode + ");";
        mWebController.evaluateJavascriptForJsonSerialize(urlString, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String data) {

                if (!TextUtils.isEmpty(data) && listener != null) {
                    listener.onReceived(data);
                }
            }
        });

    }

    public static void getRemindRouletteYN(final DataReceivedListener listener) {
        // Unlike the today-view getters, this does not restart the load: before the page has
        // loaded, the call is skipped and the listener is never called.
        if (mWebController != null && isPageLoadFinish) {
            String urlString = "if(window.getRemindRoulettePopupYN) window.getRemindRoulettePopupYN();";
            mWebController.evaluateJavascriptForJsonSerialize(urlString, new ValueCallback<String>() {

                @Override
                public void onReceiveValue(String data) {

                    if (!TextUtils.isEmpty(data) && listener != null) {
                        listener.onReceived(data);
                    }
                }
            });
        }
    }

    public static void setRemindRouletteYN() {
        // Sends only the setter call; no result is read back.
        if (mWebController != null && isPageLoadFinish) {
            mWebController.loadJavascriptFunction("window.setRemindRoulettePopupYN", mWebController.getParameters(),
                    mWebController.getWebView().getUrl(), new QooWebBaseObject.CallJsFuncListener() {
                        @Override
                        public void callJsFunc() {
                            String urlString = "window.setRemindRoulettePopupYN();";
                            mWebController.evaluateJavascript(urlString);
                        }
                    });
        }
    }

    public static void getDocumentCookie(final DataReceivedListener listener) {
        if (mWebController != null && isPageLoadFinish) {
            // Evaluates document.cookie directly; String.format with no arguments just returns the
            // literal.
            final String urlString = String.format("document.cookie");
            mWebController.evaluateJavascript(urlString, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String data) {
                    if (!TextUtils.isEmpty(data) && listener != null) {
                        listener.onReceived(data);
                    }
                }
            });
        }
    }

    public static void getJaehuIdCookie(final DataReceivedListener listener) {
        if (mWebController != null && isPageLoadFinish) {
            // Reads the jaehu_id cookie through the page's Util.getCookie, and only non-empty
            // results reach the listener.
            final String urlString = String.format("Util.getCookie(\"jaehu_id\")");
            mWebController.evaluateJavascript(urlString, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String data) {
                    if (!TextUtils.isEmpty(data) && listener != null) {
                        listener.onReceived(data);
                    }
                }
            });
        }
    }


    public static void reloadWebView() {
        // Reloads whatever page is currently shown, without rebuilding the URL or resetting any
        // flags.
        if (mWebController != null) {
            mWebController.reloadWebView();
        }
    }

    public static void checkLoginSecurityReport() {
        // 3600000 ms is one hour. lastExecuteTime <= 0 lets the first run through, and a clock
        // moved backwards gives a negative calDiff, so runs stay skipped until an hour after the
        // stored time.
        long lastExecuteTime = PreferenceManager.getInstance(CommApplication.sAppContext).getLong("check_login_security_report_execute_time");
        long now = System.currentTimeMillis();
        long calDiff = now - lastExecuteTime;

        // 최근 1시간 이내에 실행했으면 건너뜀
        if(lastExecuteTime <= 0 || calDiff >= 3600000L){
            if(mWebController != null && isPageLoadFinish){
                // The time is stored only when the script is actually sent, so a call made while
                // the page is not loaded does not start the hour.
                PreferenceManager.getInstance(CommApplication.sAppContext).putLong("check_login_security_report_execute_time", now);
                final String urlString = "if(window.checkLoginSecurityReport) checkLoginSecurityReport();";
                mWebController.evaluateJavascript(urlString);
            }
        }
    }

    private static String escapeJsString(String value) {
        // Null is returned as null, which String.format then prints as null inside the quotes.
        if (value == null) {
            return null;
        }
        // The builder starts 16 characters larger than the input so that a few escapes fit without
        // growing.
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Escapes the characters that would end or break a quoted JavaScript literal: it's
            // becomes it\'s and a newline becomes a backslash followed by n. U+2028 and U+2029 are
            // escaped because JavaScript engines before ES2019 treat them as line terminators
            // inside string literals.
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * The single callback used by every getter. data is whatever string the page script returned,
     * often JSON-serialized, and the wish and favorite bridge callbacks pass an empty string as a
     * bare signal.
     */
    public interface DataReceivedListener {
        void onReceived(String data);
    }
}
