/*
 * Runs a hidden, process-wide web view used to load the related-login page and capture the login
 * key it returns. The first constructed holder creates the static QooWebBaseObject, and later
 * holders reuse it. A saved key is written to PreferenceLoginManager and followed by a count
 * request. When any page finishes, actionFinished runs and the controller is destroyed. Unlike the
 * other holder, the caller supplies the user name and key directly, and there is no logout.
 */
package net.sytador.common.newweb;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import net.sytador.common.AppInitializer;
import net.sytador.common.jsonentity.MyItemCountData;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.common.utils.managers.RefererDataManager;
import net.sytador.common.utils.network.api.GetMyItemCount3;
import net.sytador.qlibrary.utils.UriHelper;
import net.sytador.qlibrary.web.QooWebBaseObject;
import net.sytador.qlibrary.web.QooWebLoadInfoData;

public abstract class LoginLogOutWebHolderQB {

    /**
     * Shared static controller, separate from the one in LoginLogOutWebHolder; it is null before
     * first use and after destruction.
     */
    private static QooWebBaseObject sWebViewController;
    private Context mContext;

    /**
     * Creates the controller only if none is live. Callbacks stay bound to the holder that created
     * it, even when later holders call relatedLogin.
     */
    public LoginLogOutWebHolderQB(final Context con) {
        this.mContext = con;
        if (sWebViewController == null) {
            (sWebViewController = new QooWebBaseObject(con, getWebHeaderInfoData(con), AppInitializer.sApplicationInfo) {

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Completion is reported first and the web view is destroyed afterward, so
                    // every finished load ends this controller.
                    LoginLogOutWebHolderQB.this.actionFinished();
                    LoginLogOutWebHolderQB.this.webViewDestroy();
                }

                @Override
                public void saveLoginKeyValue(String keyValue, boolean isAppView, String loginInfo) {
                    // Stores the key and login info, then issues a count request whose response is
                    // ignored.
                    PreferenceLoginManager.getInstance(con).setLoginKeyValue(keyValue, isAppView);
                    PreferenceLoginManager.getInstance(con).setLoginInfoValue(loginInfo, true);

                    LoginLogOutWebHolderQB.this.requestAPIForMyQpostCount();
                }

                @Override
                public void startNativeActivity(String actionName, boolean canAddFavorite) {

                }

                @Override
                public void searchKeyword(String keyword) {

                }

                @Override
                public void syncFollowTweet() {

                }

                @Override
                public void sendPushToken(String token) {

                }

                @Override
                public void startDeepLinkUrl(String url, String lltype) {
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {

                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                }

                @Override
                public void shouldOverrideUrlLoading(WebView view, String url) {

                }

                @Override
                public void showAppAlert(String title, String msg, String btnText) {

                }
            }).setWebChromeClient(new WebChromeClient());

            sWebViewController.setCustomUserAgent(AppUtils.getCustomUserAgent(con));

        }
    }

    protected abstract void actionFinished();


    /**
     * Fires GetMyItemCount3 only for its side effect; both callbacks are empty.
     */
    protected void requestAPIForMyQpostCount() {
        new GetMyItemCount3(mContext) {

            @Override
            protected void result(MyItemCountData result) {
                // 결과는 사용하지 않고 요청만 처리한다.
            }

            @Override
            public void complete() {
            }
        }.request();
    }

    /**
     * @param userName
     * @param keyValue
     * @param nationCode 연동 될 국가 코드
     */
    public void relatedLogin(String userName, String keyValue, final String nationCode) {
        // The key and name are passed through as given rather than read from stored preferences.
        final String requestUrl = getRelatedLoginUrl(userName, keyValue, nationCode);
        if (!TextUtils.isEmpty(requestUrl)) {
            // Once a finished page has destroyed the shared web view, nothing is loaded.
            if (sWebViewController != null) {
                // Resumes the process-wide WebView timers before loading, in case they were
                // paused.
                sWebViewController.getWebView().resumeTimers();
                sWebViewController.webViewLoadUrl(requestUrl);
            }
        }
    }

    public void webViewDestroy() {
        // Nulling the static field lets the next holder construct a new controller.
        sWebViewController.destroyWebView();
        sWebViewController = null;
    }

    /**
     * Header Data 를 설정한다.
     *
     * @param context
     * @return 설정된 Data Bean
     */
    private QooWebLoadInfoData getWebHeaderInfoData(Context context) {
        QooWebLoadInfoData dataBean = new QooWebLoadInfoData();

        dataBean.setLangCode(DefaultDataManager.getInstance(context).getLanguageType());
        dataBean.setCurrency(AppInitializer.sApplicationInfo.getCurrencyCode());

        Map<String, String> headerData = new HashMap<>();
        // HK 패키지는 위치 정보 헤더를 보내지 않는다.
        if (!context.getPackageName().equals("net.sytador.shopping.hk")) {
            headerData.put("Sytador-Location-Info", AppUtils.getLocationInfo(context));
        }
        headerData.put("Sytador-Network-State", AppUtils.getNetworkState(context));
        headerData.put("Sytador-Gender", PreferenceLoginManager.getInstance(context).getLastLoginGenderValue());
        headerData.put("Sytador-AgeGroup", PreferenceLoginManager.getInstance(context).getLastLoginAgeValue());

        String referrer = RefererDataManager.getInstance(context).getRefererData();
        // Both "Referrer" and "Referer" carry the same stored value.
        headerData.put("Referrer", referrer);
        headerData.put("Referer", referrer);

        dataBean.setHeaderInfo(headerData);
        return dataBean;
    }

    private String getRelatedLoginUrl(String userName, String keyValue, final String nationCode) {

        final String loginPostfixUrl = "/gmkt.inc/Mobile/Login/RelatedLoginByApp.aspx";
        final String relatedLoginParam = "isRelatedLogin";
        final String relatedLoginParamValue = "Y";
        String requestUrl = AppInitializer.sApplicationInfo.getWebSiteUrl() + loginPostfixUrl;
        UriHelper uriHelper = new UriHelper(requestUrl);
        // The URL becomes the site URL, the related-login path and four query parameters, ending
        // with isRelatedLogin=Y.
        uriHelper.addParameter("key_value", keyValue, true);
        uriHelper.addParameter("cust_nm", userName, true);
        uriHelper.addParameter("request_nation_cd", nationCode, true);
        uriHelper.addParameter(relatedLoginParam, relatedLoginParamValue, true);

        return uriHelper.getUri().toString();
    }
}
