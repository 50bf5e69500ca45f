package net.sytador.common.newweb;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.nineoldandroids.view.ViewHelper;
import com.samsung.android.sdk.samsungpay.v2.StatusListener;
import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AddressControl;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet;
import java.util.ArrayList;
import java.util.HashMap;

import net.sytador.common.AppInitializer;
import net.sytador.common.camera.activity.CameraActivity;
import net.sytador.common.jsonentity.SPAYInAppPayInfo;
import net.sytador.common.jsonentity.SPAYPayResultInfo;
import net.sytador.common.jsonentity.WxPayData;
import net.sytador.common.newweb.kcp.KcpConstants;
import net.sytador.common.shopping.activities.SelectAppActivity;
import net.sytador.common.shopping.main.HideShowScrollController;
import net.sytador.common.shopping.main.ObservableWebView;
import net.sytador.common.shopping.search.SearchInfo;
import net.sytador.common.shopping.search.activity.ImageSearchResultActivity;
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.CurrencyDataHelper;
import net.sytador.common.utils.LanguageDataHelper;
import net.sytador.common.utils.PageWritable;
import net.sytador.common.utils.PriceUtils;
import net.sytador.common.utils.RefererRecordable;
import net.sytador.common.utils.SamsungPayManager;
import net.sytador.common.utils.ServiceNationType;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.common.utils.managers.RefererDataManager;
import net.sytador.common.utils.managers.WeixinUtil;
import net.sytador.common.views.BottomNavigationView;
import net.sytador.common.views.CommLoadingDialog;
import net.sytador.common.views.CommWebHeaderView;
import net.sytador.common.views.DeveloperUrlCopyDialog;
import net.sytador.common.views.SwipeLayoutView;
import net.sytador.common.views.TodayDrawerLayout;
import net.sytador.qlibrary.location.QLocationManager;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingWebActivity extends CommWebBaseActivity implements PageWritable, QLocationManager.OnLocationManagerEventListener, RefererRecordable, SearchSideMenuListener {

    private TodayDrawerLayout mTodayDrawerLayout;
    private HideShowScrollController mViewController;

    protected BottomNavigationView mBottomView;
    protected CommWebHeaderView mTopView;
    private String mTargetUrlForLogin;

    private SwipeLayoutView mRefreshLayout;
    private ObservableWebView mWebView;
    private ImageButton mScrollTopBtn;

    private CommLoadingDialog mLoadingDialog;

    private String mWeixinCallback;
    private String mWxPayCallback;

    private SamsungPayManager mSamsungPayManager;

    private boolean isQStyleBrandClub;
    private boolean isNavigationPayType;
    private int mWebHeight;
    private int mHeaderHeight;

    @Override
    public void showQsquareMngButton(boolean isShow) {
        if (mTopView != null) {
            mTopView.initQsquareMngSettings(isShow);
        }
    }

    @Override
    public void setAbleSwipeRefresh(boolean isAble) {
        if (mRefreshLayout == null)
            return;

        mRefreshLayout.setAbleRefresh(isAble);
    }

    // 이동할 url이 없으면 로그인 후 이동할 url, 그것도 없으면 close
    private void loadMobilePass(String passID, String targetUrl, String passType) {
        // The target falls back first to the post-login URL, then to the literal "close".
        if (TextUtils.isEmpty(targetUrl)) {
            if (!TextUtils.isEmpty(mTargetUrlForLogin)) {
                targetUrl = mTargetUrlForLogin;
            } else {
                targetUrl = "close";
            }
        }
        String loadUrl = AppUtils.getMobilePassUrl(passID, passType, targetUrl);
        webviewLoadUrl(loadUrl);
    }

    //RefererRecordable override method
    @Override
    public void recodeReferer(boolean isNewReferrer) {
        RefererDataManager.getInstance(getApplicationContext()).recode(RefererRecordable.RefererType.WEB, getPageUri());
    }

    @Override
    public void setCurrentAffiliatecode(String qrJaehuId) {
        AppInitializer.sApplicationInfo.setCurrentJaehuId(qrJaehuId);
    }

    /*
     * 결제 모듈 콜백 처리용
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        // This runs on onRestart, the point where the activity returns from the external payment
        // app, so the KCP payment state can be checked.
        Log.d("pay", "[PayDemoActivity] called__onResume + INPROGRESS=[" + KcpConstants.getInstance().m_nStat + "]");

        KcpConstants constants = KcpConstants.getInstance();
        // The listener is set again on every restart so that KcpConstants always calls back into
        // the current activity instance.
        constants.setChangePaymentListener(new KcpConstants.ChangePaymentListener() {

            @Override
            public void webviewLoadUrl(String url) {

                ShoppingWebActivity.this.webviewLoadUrl(url);
            }

            @Override
            public void onFinishActivity(String activityResult) {

                finishActivity(activityResult);
            }
        });

        constants.checkResult(AppUtils.getSchemeString(getApplicationContext()));
    }

    public void finishActivity(String activityResult) {
        Intent intent = new Intent();
        // A null result means cancellation. Any non-null value is returned with RESULT_OK under
        // the "ActivityResult" extra.
        if (activityResult != null) {
            intent.putExtra("ActivityResult", activityResult);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /*
     * 개발자 메뉴 팝업 (url복사하기)
     */
    public void showUrlDialog(String loadUrl) {
        DeveloperUrlCopyDialog dialog = new DeveloperUrlCopyDialog(ShoppingWebActivity.this, loadUrl) {
            @Override
            public void executeJavaStript(String url) {
                // 실제 웹펑션 일때의 처리
                ShoppingWebActivity.this.executeWebFunction(url, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(final String value) {
                        // The web function result may arrive off the UI thread, so the dialog
                        // update is posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setCallBackValue(value);
                            }
                        });
                    }
                });
            }
        };

        dialog.setUserAgent(mWebView.getSettings().getUserAgentString());
        dialog.show();
    }

    /*
     * 이미지 검색 결과 화면을 새로 생성
     */
    @Override
    public void startImageSearch(String imageUrl, String large, String middle, String small, String detail) {
        String[] categoryCodes = {large, middle, small, detail};
        LanguageDataHelper languageDataHelper = LanguageDataHelper.getInstance();
        String largeName = languageDataHelper.getContentsMultiLangRes("CategoryMultiLang", large, "");
        String middleName = languageDataHelper.getContentsMultiLangRes("CategoryMultiLang", middle, "");
        String smallName = languageDataHelper.getContentsMultiLangRes("CategoryMultiLang", small, "");
        String detailName = languageDataHelper.getContentsMultiLangRes("CategoryMultiLang", detail, "");
        SearchInfo searchInfo = new SearchInfo(categoryCodes, new String[]{largeName, middleName, smallName, detailName});
        searchInfo.setImageUrl(imageUrl);

        Intent intentImage = new Intent(getApplicationContext(), ImageSearchResultActivity.class);
        intentImage.putExtra("searchHistory", searchInfo);
        // This overload always tags the search with imagePV "2343". The six-argument overload only
        // tags it when one is given.
        intentImage.putExtra("imagePV", "2343");
        startActivity(intentImage);
    }

    /*
     * 이미지 검색 결과 화면을 새로 생성
     */
    @Override
    public void startImageSearch(String imageUrl, String large, String middle, String small, String detail, String imagePV) {
        String[] categoryCodes = {large, middle, small, detail};
        LanguageDataHelper languageDataHelper = LanguageDataHelper.getInstance();
        String largeName = languageDataHelper.getContentsMultiLangRes("CategoryMultiLang", large, "");
        String middleName = languageDataHelper.getContentsMultiLangRes("CategoryMultiLang", middle, "");
        String smallName = languageDataHelper.getContentsMultiLangRes("CategoryMultiLang", small, "");
        String detailName = languageDataHelper.getContentsMultiLangRes("CategoryMultiLang", detail, "");
        SearchInfo searchInfo = new SearchInfo(categoryCodes, new String[]{largeName, middleName, smallName, detailName});
        searchInfo.setImageUrl(imageUrl);

        Intent intentImage = new Intent(getApplicationContext(), ImageSearchResultActivity.class);
        intentImage.putExtra("searchHistory", searchInfo);
        // An empty imagePV leaves the extra unset.
        if (!TextUtils.isEmpty(imagePV))
            intentImage.putExtra("imagePV", imagePV);
        startActivity(intentImage);
    }

    /*
     * qsquare 사진 촬영 모듈
     */
    @Override
    public void openQsquareItem(final String tabType, final String userType, final String postURL,
                                final String myItemURL, final String callback, final String folder, final String basePath, final String width, final String height) {

        JSONObject qsquareData = new JSONObject();
        try {
            qsquareData.put("tabType", tabType);
            qsquareData.put("userType", userType);
            qsquareData.put("postUrl", postURL);
            qsquareData.put("myItemUrl", myItemURL);
            qsquareData.put("callback", callback);
            qsquareData.put("folder", folder);
            qsquareData.put("basePath", basePath);
            qsquareData.put("width", width);
            qsquareData.put("height", height);
        } catch (JSONException e) {
            // If a put fails, the fields added so far are still sent to the camera module.
            e.printStackTrace();
        }

        startCameraModuleActivity(qsquareData.toString(), true);
    }

    @Override
    public void openQsquareMultiItem(String jsonData) {
        startCameraModuleActivity(jsonData, false);
    }

    private void startCameraModuleActivity(String jsonData, boolean isSingleMode) {
        Intent cameraModuleIntent = new Intent(getApplicationContext(), CameraActivity.class);

        cameraModuleIntent.putExtra("jsonData", jsonData);
        // The boolean extra named "function" carries single mode: true for one Qsquare item, false
        // for the multi-item JSON.
        cameraModuleIntent.putExtra("function", isSingleMode);

        // Request code 49 identifies the camera module result when it comes back to this activity.
        startActivityForResult(cameraModuleIntent, 49);
    }

    /*
     * 통화 변경
     */
    @Override
    public void changeCurrency(String nationCode) {
        // Currency changes are skipped when the QB nation is a service target.
        if (!ServiceNationType.containsTargetNation(ServiceNationType.QB))
            PriceUtils.changeCurrencyInfo(getApplicationContext(), CurrencyDataHelper.getInstance(), nationCode, "");
    }

    /*
     * 위챗 로그인
     */
    @Override
    public void loginWithWeixin(String callback) {
        ServiceNationType serviceNationType = DefaultDataManager.getInstance(getApplicationContext()).getServiceNationType(getApplicationContext());
        if (serviceNationType == ServiceNationType.CN || serviceNationType == ServiceNationType.M18) {
            if (WeixinUtil.regToWx(this)) {
                // An empty callback keeps the previously stored Weixin callback rather than
                // clearing it.
                if (!TextUtils.isEmpty(callback))
                    mWeixinCallback = callback;

                // The loading dialog is created once and then reused across login attempts.
                if (mLoadingDialog == null) {
                    mLoadingDialog = new CommLoadingDialog(this);
                }
                mLoadingDialog.show();

                // The receiver is registered before the login request is sent, so the result
                // cannot arrive before anything is listening for it.
                registerCallbackReceiver();
                WeixinUtil.requestLogIn();
            } else {
                // When Weixin registration fails, the page callback is called with code -7 and an
                // empty string, but only if the name is a valid identifier path.
                if (isCallbackName(callback))
                    evaluateJavascript(String.format("javascript:if(window.%s) window.%s(%d,'%s');", callback, callback, -7, ""));
            }
        }
    }

    @Override
    public void requestWxPay(String wxPayJson) {
        // Malformed JSON makes Gson throw here. An empty input gives null, and then nothing is
        // done.
        WxPayData payData = new Gson().fromJson(wxPayJson, WxPayData.class);
        if (payData != null) {
            WeixinUtil.regToWx(this, payData.getAppId());

            // If pay is not supported, no callback is stored and nothing is reported back to the
            // page.
            if (WeixinUtil.isPaySupport()) {
                mWxPayCallback = payData.getCallback();
                registerCallbackReceiver();

                WeixinUtil.requestPay(payData.getPayReq());
            }
        }
    }

    @Override
    public void notifyTodaysViewDataChanged() {
        if (mBottomView != null) {
            mBottomView.requestTodaysViewData();
        }
    }

    @Override
    public void checkEnableSamsungPay(String checkCallback) {
        if (AppUtils.isQStylePackageAndIN(getApplicationContext()) || ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            return;
        }

        // A callback name that fails the identifier check ends the call before any
        // SamsungPayManager is created, so no status script is ever run for it.
        if (!isCallbackName(checkCallback)) {
            return;
        }

        // Each call replaces mSamsungPayManager. requestSamsungInAppPay only proceeds once this
        // check has run and the manager reports isPayReady.
        mSamsungPayManager = new SamsungPayManager(this, new StatusListener() {
            @Override
            public void onSuccess(int status, Bundle bundle) {
                // Status 2 and status 1 both report "Y" to the page. Every other status, and any
                // onFail, reports "N".
                if (status == 2) {
                    evaluateJavascript(String.format("javascript:if(window.%s) window.%s('%s');", checkCallback, checkCallback, "Y"));
                } else if (status == 1) {
                    evaluateJavascript(String.format("javascript:if(window.%s) window.%s('%s');", checkCallback, checkCallback, "Y"));
                } else {
                    evaluateJavascript(String.format("javascript:if(window.%s) window.%s('%s');", checkCallback, checkCallback, "N"));
                }
            }

            @Override
            public void onFail(int errorCode, Bundle bundle) {
                evaluateJavascript(String.format("javascript:if(window.%s) window.%s('%s');", checkCallback, checkCallback, "N"));
            }
        });
    }

    @Override
    public void requestSamsungInAppPay(String payInfo) {
        // In-app pay is turned off under the same conditions as checkEnableSamsungPay, so the two
        // must be kept in step.
        if (AppUtils.isQStylePackageAndIN(getApplicationContext()) || ServiceNationType.containsTargetNation(ServiceNationType.QB))
            return;

        if (TextUtils.isEmpty(payInfo)) {
            return;
        }

        if (mSamsungPayManager == null || !mSamsungPayManager.isPayReady()) {
            return;
        }

        // While an update is pending, no payment is attempted. Choosing OK starts the update and
        // closes this screen, and Cancel only dismisses the dialog.
        if (mSamsungPayManager.hasUpdate()) {
            new AlertDialog.Builder(this)
                    .setMessage(net.sytador.common.R.string.spay_update_alert_text)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        mSamsungPayManager.updateActivate();
                        finish();
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .setCancelable(false)
                    .create().show();

            return;
        }

        SPAYInAppPayInfo inAppPayInfo = new Gson().fromJson(payInfo, SPAYInAppPayInfo.class);

        // A payload with no amount is dropped with no callback, because the result callback name
        // has not been read yet.
        if (inAppPayInfo == null || inAppPayInfo.getAmount() == null) {
            return;
        }

        final String resultCallback = inAppPayInfo.getResultCallback();

        if (!isCallbackName(resultCallback)) {
            return;
        }

        mSamsungPayManager.requestInAppPay(inAppPayInfo, new PaymentManager.CustomSheetTransactionInfoListener() {
            @Override
            public void onSuccess(CustomSheetPaymentInfo customSheetPaymentInfo, String s, Bundle bundle) {
                // The success callback is silent when the payment info or credential string is
                // missing. The page gets neither success nor failure in that case.
                if (customSheetPaymentInfo == null || TextUtils.isEmpty(s))
                    return;

                // A missing shipping-address control or bad result JSON throws inside this block
                // and is swallowed, so the page receives no callback.
                try {
                    CardInfo cardInfo = customSheetPaymentInfo.getCardInfo();
                    CustomSheet customSheet = customSheetPaymentInfo.getCustomSheet();
                    AddressControl addressControl = (AddressControl) customSheet.getSheetControl(SamsungPayManager.SHIPPING_ADDRESS_ID);
                    CustomSheetPaymentInfo.Address addressInfo = addressControl.getAddress();

                    Gson gson = new Gson();
                    SPAYPayResultInfo payResultInfo = gson.fromJson(s, SPAYPayResultInfo.class);
                    payResultInfo.setCardInfo(cardInfo);
                    payResultInfo.setAddressInfo(addressInfo);
                    payResultInfo.setSuccYn(true);
                    payResultInfo.setResultCode("0");

                    String resultStr = gson.toJson(payResultInfo);
                    // JSONObject.quote turns the result JSON into one JS string literal, so the
                    // page callback receives a string to parse rather than an object.
                    evaluateJavascript(String.format("javascript:if(window.%s) window.%s(%s);", resultCallback, resultCallback, JSONObject.quote(resultStr)));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Bundle bundle) {
                try {
                    SPAYPayResultInfo payResultInfo = new SPAYPayResultInfo();
                    payResultInfo.setSuccYn(false);
                    // The SDK error code is passed through as resultCode, while a successful
                    // payment always uses "0".
                    payResultInfo.setResultCode(String.valueOf(i));

                    Gson gson = new Gson();
                    String resultStr = gson.toJson(payResultInfo);
                    evaluateJavascript(String.format("javascript:if(window.%s) window.%s(%s);", resultCallback, resultCallback, JSONObject.quote(resultStr)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCardInfoUpdated(CardInfo cardInfo, CustomSheet customSheet) {

            }
        });
    }

    @Override
    public void setNavigationType(String typeVal) {
        // "P" (any case) switches to the payment layout: the header is pinned and the bottom bar
        // hidden. The web area shrinks by the header height, for example 1800 - 150 = 1650 px, and
        // the scroll hide/show controllers are disabled.
        if ("P".equalsIgnoreCase(typeVal)) {
            isNavigationPayType = true;

            changeWebViewContentsHeight(mWebHeight - mHeaderHeight);
            // This resets any header-hide offset left by scrolling, so the web content starts
            // directly under the now-fixed header.
            ViewHelper.setTranslationY(mRefreshLayout, 0);

            mTopView.setOnBackButtonListener(v -> onBackPressed());
            checkWebContentsHeight();
            mViewController.showHeader();
            mBottomView.setVisibility(View.GONE);
            mViewController.setEnable(false);
            mTodayDrawerLayout.setViewControllerEnable(false);
            mTopView.activatePayLayout(true);
            setVisibleBrandClub(false);

        } else {
            isNavigationPayType = false;

            checkWebContentsHeight();
            mBottomView.setVisibility(View.VISIBLE);
            // For any other value, a QStyle brand club page keeps its pay layout and brand-club
            // visibility unchanged.
            if (!isQStyleBrandClub) {
                mTopView.activatePayLayout(false);
                setVisibleBrandClub(false);
            }
        }
    }

    @Override
    public void loginWithApp(String loginUrl) {
        boolean isQSPPInstalled = AppUtils.isInstalledApplication(getApplicationContext(), "net.sytador.shopping.sg");
        boolean isM18Installed = AppUtils.isInstalledApplication(getApplicationContext(), "com.m18.mobile.android");

        // When both apps are installed the user picks one, and no last-login app is saved here.
        // When exactly one is installed it is launched directly and remembered. When neither is
        // installed nothing happens.
        if (isQSPPInstalled && isM18Installed) {
            Intent intent = new Intent(this, SelectAppActivity.class);
            intent.putExtra("url", loginUrl);
            startActivity(intent);
        } else if (isQSPPInstalled) {
            AppUtils.sendExecuteScheme(getApplicationContext(), "net.sytador.shopping.sg", loginUrl);
            PreferenceManager.getInstance(this).setLastLoginApp(SelectAppActivity.AppTag.Qoo10.toString());
        } else if (isM18Installed) {
            AppUtils.sendExecuteScheme(getApplicationContext(), "com.m18.mobile.android", loginUrl);
            PreferenceManager.getInstance(this).setLastLoginApp(SelectAppActivity.AppTag.M18.toString());
        }
    }

    @Override
    public void checkInstalledApps(String data, String callback) {
        Gson gson = new Gson();
        // The expected input is a map of string lists, for example
        // {"packageList":["a.b"],"versionCodeList":["120"]}. Null or empty data makes map null,
        // and the next line then throws.
        HashMap<String, ArrayList<String>> map = gson.fromJson(data, new TypeToken<HashMap<String, ArrayList<String>>>() {
        }.getType());

        ArrayList<String> packageList = map.get("packageList");
        ArrayList<String> versionCodeList = map.get("versionCodeList");

        // packageList takes priority. schemeList is only read when packageList is absent.
        if (packageList != null) {    // 넘어온 값을 package name으로 판단하는 경우
            JsonObject jsonObject = new JsonObject();
            int count = 0;
            for (String packageName : packageList) {
                // Version codes are only used when versionCodeList lines up one-to-one with the
                // list being checked. On a length mismatch every entry falls back to a plain
                // installed check.
                if (versionCodeList != null && packageList.size() == versionCodeList.size()) {
                    String versionCode = versionCodeList.get(count);

                    if (AppUtils.isInstalledApplication(getApplicationContext(), packageName)
                            && checkInstalledAppVersionCode(packageName, versionCode)) {
                        jsonObject.addProperty(packageName, "Y");
                    } else {
                        jsonObject.addProperty(packageName, "N");
                    }
                } else if (AppUtils.isInstalledApplication(getApplicationContext(), packageName)) {
                    jsonObject.addProperty(packageName, "Y");
                } else {
                    jsonObject.addProperty(packageName, "N");
                }
                count++;
            }
            executeJsonStringCallback(gson.toJson(jsonObject), callback);
        } else {                                         // 넘어온 값을 scheme 판단하는 경우
            ArrayList<String> schemeList = map.get("schemeList");
            JsonObject jsonObject = new JsonObject();
            if (schemeList != null) {
                int count = 0;
                for (String scheme : schemeList) {
                    if (versionCodeList != null && schemeList.size() == versionCodeList.size()) {
                        String versionCode = versionCodeList.get(count);

                        if (isInstalledApplication(scheme) &&
                                checkInstalledAppVersionCode(AppUtils.getPackageNameByAppScheme(scheme), versionCode)) {
                            jsonObject.addProperty(scheme, "Y");
                        } else {
                            jsonObject.addProperty(scheme, "N");
                        }
                    } else if (isInstalledApplication(scheme)) {
                        jsonObject.addProperty(scheme, "Y");
                    } else {
                        jsonObject.addProperty(scheme, "N");
                    }
                    count++;
                }
            }
            executeJsonStringCallback(gson.toJson(jsonObject), callback);
        }
    }

    private boolean checkInstalledAppVersionCode(String packageName, String checkVersionCode) {
        // An empty required version code counts as satisfied. The installed app passes when the
        // required code is less than or equal to its own, for example required "120" against
        // installed 125 gives true.
        if (!checkVersionCode.isEmpty()) {
            try {
                String installedVersionCode = String.valueOf(AppUtils.getPackageVersionCode(packageName));

                if (Long.parseLong(checkVersionCode) <= Long.parseLong(installedVersionCode)) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
            }
        } else {
            return true;
        }

        return false;
    }

    /**
     * Only these five schemes are recognised, compared ignoring case. Any other scheme reports as
     * not installed.
     */
    private boolean isInstalledApplication(String scheme) {
        if ("qoo10sg".equalsIgnoreCase(scheme))
            return AppUtils.isInstalledApplication(getApplicationContext(), "net.sytador.shopping.sg");
        else if ("m18".equalsIgnoreCase(scheme))
            return AppUtils.isInstalledApplication(getApplicationContext(), "com.m18.mobile.android");
        else if ("qtalk".equalsIgnoreCase(scheme))
            return AppUtils.isInstalledApplication(getApplicationContext(), "net.sytador.qpost");
        else if ("qstlin".equalsIgnoreCase(scheme))
            return AppUtils.isInstalledApplication(getApplicationContext(), "mobile.qoo10.qstlin");
        else if ("tmonLogin".equalsIgnoreCase(scheme))
            return AppUtils.isInstalledApplication(getApplicationContext(), "com.tmon");
        else
            return false;
    }

    /**
     * Returns true only when every dot-separated segment of name is a non-empty Java identifier,
     * for example "app.onLogin" or "cb_1". The name is pasted unquoted into "window.%s(...)"
     * scripts, so quotes, parentheses, spaces or an empty segment ("a..b", ".a", "a.") must be
     * rejected here. The -1 limit keeps trailing empty segments so that "a." fails.
     */
    private static boolean isCallbackName(String name) {
        if (TextUtils.isEmpty(name))
            return false;
        for (String part : name.split("\\.", -1)) {
            if (part.isEmpty() || !Character.isJavaIdentifierStart(part.charAt(0)))
                return false;
            for (int i = 1; i < part.length(); i++) {
                if (!Character.isJavaIdentifierPart(part.charAt(i)))
                    return false;
            }
        }
        return true;
    }

    @Override
    public void isAppLogin(String callback) {
        if (!isCallbackName(callback))
            return;
        PreferenceLoginManager loginManager = PreferenceLoginManager.getInstance(getApplicationContext());
        evaluateJavascript(String.format("javascript:if(window.%s) window.%s('%s');", callback, callback, loginManager.isLogin() ? "Y" : "N"));
    }

    @Override
    public void showScrollTopButton(boolean isShow) {
        if (mScrollTopBtn != null) {
            if (isShow)
                mScrollTopBtn.setVisibility(View.VISIBLE);
            else
                mScrollTopBtn.setVisibility(View.GONE);
        }

    }

    /**
     * 로그인 했을때 페이지 새로고침하면서 안드로이드 네이티브 앱 재로그인 하라는 함수
     */
    @Override
    public void notifyLoginDataChanged() {
        CommWebViewHolder.refreshAppLoginInfo();
    }
}
