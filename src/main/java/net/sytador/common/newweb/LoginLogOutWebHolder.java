/*
 * Drives a hidden web view that loads login or logout pages and captures the login key the page
 * reports. A single static QooWebBaseObject is built by the first holder constructed and shared by
 * later ones. Its callbacks store the key and login info in PreferenceLoginManager, then fire a
 * count request. Any finished page calls actionFinished and destroys the controller. A later
 * relatedLogin or logOut on an existing holder then does nothing until a new holder is
 * constructed.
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

/**
 * 로그인/로그아웃 페이지를 별도의 QooWebBaseObject 로 로딩하고, 로그인 정보를 받아 저장하기 위해 사용한다.
 */
public abstract class LoginLogOutWebHolder {

    /**
     * Static and shared by every holder; it is null before the first construction and again after
     * webViewDestroy.
     */
    private static QooWebBaseObject sWebViewController;
    private Context mContext;

    /**
     * Builds the controller only when none exists. The anonymous callbacks capture the holder that
     * created it, so a later holder reuses a controller whose actionFinished and count request go
     * to that first holder.
     */
    public LoginLogOutWebHolder(final Context con) {
        this.mContext = con;
        if (sWebViewController == null) {
            (sWebViewController = new QooWebBaseObject(con, getWebHeaderInfoData(con), AppInitializer.sApplicationInfo) {

                // Every finished page, login or logout, reports completion and then tears the web
                // view down, so each controller serves a single page load.
                @Override
                public void onPageFinished(WebView view, String url) {
                    LoginLogOutWebHolder.this.actionFinished();
                    LoginLogOutWebHolder.this.webViewDestroy();
                }

                @Override
                public void saveLoginKeyValue(String keyValue, boolean isAppView, String loginInfo) {
                    PreferenceLoginManager.getInstance(con).setLoginKeyValue(keyValue, isAppView);
                    PreferenceLoginManager.getInstance(con).setLoginInfoValue(loginInfo, true);

                    LoginLogOutWebHolder.this.requestAPIForMyQpostCount();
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

            // Sets the app's custom user agent on the hidden web view.
            sWebViewController.setCustomUserAgent(AppUtils.getCustomUserAgent(con));

        }
    }

    /**
     * Called from onPageFinished before the web view is destroyed.
     */
    protected abstract void actionFinished();


    /**
     * Sends a GetMyItemCount3 request whose result and completion are ignored.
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
     * @param nationCode 연동 될 국가 코드
     */
    public void relatedLogin(String nationCode) {
        // Builds the URL from the login key and user name already stored for the given nation.
        final String requestUrl = getRelatedLoginUrl(nationCode);

        if (!TextUtils.isEmpty(requestUrl)) {
            // Once a finished page has destroyed the shared web view, nothing is loaded.
            if (sWebViewController != null) {
                // WebView timers are global to the process and may have been paused elsewhere, so
                // they are resumed before loading.
                sWebViewController.getWebView().resumeTimers();
                sWebViewController.webViewLoadUrl(requestUrl);
            }
        }
    }

    public void logOut() {
        final String logoutPostfixUrl = "/gmkt.inc/Mobile/Login/Logout.aspx";
        // Produces the site URL followed by the logout path and "?noalert=Y".
        String requestLogoutUrl = AppInitializer.sApplicationInfo.getWebSiteUrl() + logoutPostfixUrl + "?noalert=Y";

        if (sWebViewController != null) {
            sWebViewController.getWebView().resumeTimers();
            sWebViewController.webViewLoadUrl(requestLogoutUrl);
        }
    }

    public void webViewDestroy() {
        // Clearing the static field makes the next constructor build a fresh controller.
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
        // Supplies language, currency and extra request headers to the controller when it is
        // constructed.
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
        // Sends the same referrer value under both spellings of the header name.
        headerData.put("Referrer", referrer);
        headerData.put("Referer", referrer);

        dataBean.setHeaderInfo(headerData);
        return dataBean;
    }

    private String getRelatedLoginUrl(String nationCode) {

        final String loginPostfixUrl = "/gmkt.inc/Mobile/Login/RelatedLoginByApp.aspx";
        // Reads the stored key and user name for the other nation from login preferences.
        final String userKeyValue = PreferenceLoginManager.getInstance(mContext).getOtherNationLoginKeyValue(mContext, nationCode);
        final String userName = PreferenceLoginManager.getInstance(mContext).getOtherNationLoginInfoValue(mContext, nationCode).getUserName();
        final String relatedLoginParam = "isRelatedLogin";
        final String relatedLoginParamValue = "Y";
        String requestUrl = AppInitializer.sApplicationInfo.getWebSiteUrl() + loginPostfixUrl;
        UriHelper uriHelper = new UriHelper(requestUrl);
        // Adds four query parameters: key_value, cust_nm, request_nation_cd and isRelatedLogin=Y.
        uriHelper.addParameter("key_value", userKeyValue, true);
        uriHelper.addParameter("cust_nm", userName, true);
        uriHelper.addParameter("request_nation_cd", nationCode, true);
        uriHelper.addParameter(relatedLoginParam, relatedLoginParamValue, true);

        return uriHelper.getUri().toString();
    }



}
