package net.sytador.common.newweb;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.sytador.common.AppInitializer;
import net.sytador.common.R;
import net.sytador.common.facebook.FacebookLogin;
import net.sytador.common.facebook.GoogleLogin;
import net.sytador.common.facebook.LoginCompleteListener;
import net.sytador.common.jsonentity.AlarmNotificationData;
import net.sytador.common.jsonentity.NETsPayInfoData;
import net.sytador.common.jsonentity.NETsPayResultData;
import net.sytador.common.shopping.main.DealPageUtil;
import net.sytador.common.shopping.main.ObservableWebView;
import net.sytador.common.shopping.main.section.result.SectionResultActivity;
import net.sytador.common.shopping.main.view.QSpecialMoreView;
import net.sytador.common.shopping.search.activity.SearchTotalActivity;
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener;
import net.sytador.common.shopping.sidemenu.view.HomeSideMenuView;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.DisplayUtils;
import net.sytador.common.utils.PageWritable;
import net.sytador.common.utils.RefererRecordable;
import net.sytador.common.utils.ServiceNationType;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.common.utils.managers.TodayViewDataManager;
import net.sytador.common.video.videoPlayerService.VideoPlayerManager;
import net.sytador.common.views.CommWebHeaderView;
import net.sytador.qlibrary.location.QLocationManager;
import net.sytador.qlibrary.utils.UriChecker;

public class ShoppingWebActivity extends CommWebBaseActivity implements PageWritable,
        QLocationManager.OnLocationManagerEventListener, RefererRecordable, SearchSideMenuListener {

    protected CommWebHeaderView mTopView;
    private GoogleLogin googleLogin;
    private FacebookLogin fbLogin;
    private HashMap<String, String> mRightListTypeMap;
    private AlarmNotificationData mQSpecialData;
    private QSpecialMoreView mQSpecialMoreView;
    private HomeSideMenuView mLeftSideMenuView;
    private ObservableWebView mWebView;
    private boolean isQspecialPage;
    private boolean isQStyleBrandClub;
    private String mNetsPayCallback;

    @Override
    public void googleLogin() {
        if (googleLogin == null) {
            googleLogin = new GoogleLogin(this, new LoginCompleteListener() {
                @Override
                public void onLoginComplete(final String userId, final String userEmail, final String userName, final String userGender,
                                            final String bsUids, final String token) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendGoogleLoginInfoToWeb(userId, userEmail, userName, userGender, bsUids, token);
                        }
                    });
                }
            });
        }
        googleLogin.signIn();
        keepWebViewTimer(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 9999) {
            startOverlayWindow();
        }

        if (requestCode == 32) {
            if (data != null) {
                boolean txnStatus = data.getBooleanExtra("com.nets.enets.view.extra.TXN_STATUS", false);

                NETsPayResultData resultData = new NETsPayResultData();
                if (txnStatus) {
                    resultData.setStatus("Y");
                    resultData.setErrorCode("00");
                } else {
                    String errorCode = data.getStringExtra("com.nets.enets.view.extra.ERROR_CODE");
                    resultData.setStatus("N");
                    resultData.setErrorCode(errorCode);
                }

                if (!TextUtils.isEmpty(mNetsPayCallback)) {
                    String jsonString = new Gson().toJson(resultData);
                    String js = "javascript:if(window.%s) window.%s('%s');";
                    js = String.format(js, mNetsPayCallback, mNetsPayCallback, jsonString);

                    evaluateJavascript(js);
                }
            }

        } else if (requestCode == 9001) {
            if (googleLogin != null)
                googleLogin.onActivityResult(data);
        } else {
            if (fbLogin != null)
                fbLogin.onActivityResult(requestCode, resultCode, data);
        }

        if (data == null)
            return;

        if (resultCode == RESULT_OK) {
            if (requestCode == 99) {
                Bundle bundle = data.getExtras();
                String keyword = bundle.getString("keyword");
                String webSearchStr = bundle.getString("webSearch");
                String sectionSearchInfo = bundle.getString("sectionSearchInfo");

                if (!TextUtils.isEmpty(keyword)) {
                    PreferenceManager.getInstance(getApplicationContext()).setTrackingData("", "");
                    Intent searchViewIntent = new Intent(this, SearchTotalActivity.class);
                    searchViewIntent.putExtra("keyword", keyword);
                    startActivity(searchViewIntent);

                } else if (!TextUtils.isEmpty(webSearchStr)) {
                    mTopView.setSearchKeyword(webSearchStr);
                    if (Objects.equals(getIntent().getStringExtra("shop_type"), "SellerShop")) {
                        searchKeywordInSellerShop(webSearchStr);
                        mTopView.setSearchTypeByShop("SellerShop");
                    } else {
                        searchKeywordInBrandShop(webSearchStr);
                        mTopView.setSearchTypeByShop("BrandShop");
                    }

                } else if (!TextUtils.isEmpty(sectionSearchInfo)) {
                    PreferenceManager.getInstance(getApplicationContext())
                            .setTrackingData(DealPageUtil.INSTANCE.getRefererPageNoByUrl(webviewGetUrl()), "");
                    Intent sectionSearchIntent = new Intent(this, SectionResultActivity.class);
                    sectionSearchIntent.putExtra("sectionSearchInfo", sectionSearchInfo);
                    startActivity(sectionSearchIntent);
                }

            } else if (requestCode == 49) {
                executeImageUploadCallback(data.getStringExtra("callBack"), data.getStringExtra("jsonData"));
            }
        }
    }

    @Override
    public void requestNETSPayInApp(String jsonString) {
        executeNETsPayInApp(jsonString);
    }

    private void executeNETsPayInApp(String jsonString) {
        String appPackageName = "com.nets.netspay";
        DefaultDataManager dataManager = DefaultDataManager.getInstance(this);

        if (dataManager.getServiceNationType(this) != ServiceNationType.SG || TextUtils.isEmpty(jsonString)) return;

        if (isInstalledApp(appPackageName)) {
            Gson gson = new Gson();
            NETsPayInfoData data = gson.fromJson(jsonString, NETsPayInfoData.class);
            if (data != null && !TextUtils.isEmpty(data.getQrData()) && !TextUtils.isEmpty(data.getCallbackFunc())) {

                Bundle b = new Bundle();
                b.putString("com.nets.netspay.intent.extra.QR_DATA", data.getQrData());
                Intent intent = new Intent();
                intent.setAction("com.nets.netspay.action.BILL_PAY");
                intent.putExtra("com.nets.netspay.intent.extra.MERCHANT_APP", true);
                intent.putExtras(b);


                mNetsPayCallback = data.getCallbackFunc();
                startActivityForResult(intent, 32);
            }

        } else {
            AppUtils.movePlayStoreForQShoppingAppDownload(this, appPackageName);
        }
    }

    @Override
    public void pushPage(String url) {
        AppUtils.startActivityWithUrl(this, url); // 외부 activity에 url 전달
    }

    @Override
    public void initTitle(String title, float fontSize, boolean bold, String url) {
        if (mTopView != null) {
            mTopView.initTitle(title, webviewGetUrl());
            if (!TextUtils.isEmpty(url)) {
                mTopView.setOnTitleTextClickListener(v -> startWebActivity(url));
            }
        }
    }

    @Override
    public void initTitle(String title, float fontSize, boolean bold) {
        mTopView.setTitleText(title, fontSize, Gravity.CENTER);

    }

    @Override
    public void initTitle(String title) {
        if (mTopView != null) {
            mTopView.initTitle(title, webviewGetUrl());
        }
    }

    @Override
    public void initTitle(String title, boolean onlyCenterLandscape) {
        mTopView.setTitleText(title);
        mTopView.setTitleTextViewAlign(Gravity.CENTER);
    }

    @Override
    public void showTitle(boolean show) {
        if (show) {
            mTopView.setTitleTextViewVisibility(View.VISIBLE);
        } else {
            mTopView.setTitleTextViewVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initLeftButton(String text, String function) {
        setExecuteFunctionJsForLeft(function);
        mTopView.setHomeButtonVisibility(View.VISIBLE);
    }

    @Override
    public void showLeftButton(boolean show) {
        if (show) {
            mTopView.setHomeButtonVisibility(View.VISIBLE);
        } else {
            mTopView.setHomeButtonVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initRightButton(String text, String function) {
        String decorationStr = URLDecoder.decode(text);
        if (!decorationStr.equals("QSQUARE-MNG") && decorationStr.length() > 0) {
            mTopView.setButtonTextWithMultiLineCheck(decorationStr);
        }
        setExecuteFunctionJsForRight(function);
    }


    @Override
    public void showRightButton(boolean show) {
        if (show) {
            mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_BUTTON, View.VISIBLE);
        } else {
            mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_BUTTON, View.GONE);
        }
    }

    @Override
    public void initFellowingYN(String followStatus) {
        if (mTopView != null) {
            if (ServiceNationType.containsTargetNation(ServiceNationType.CN, ServiceNationType.HK)
                    && isGoodsDetailWebURL(webviewGetUrl())) {
                followStatus = "";
            }

            mTopView.initFellowSetting(followStatus, v -> {
                if (mTopView.isFellow()) {
                    onClickUnfollowButton();
                } else {
                    onClickJoinFellowButton();
                }
            });

            mTopView.setSearchLayoutPadding(0);
        }

        isQspecialPage = false;
    }

    @Override
    public void initCharityBadgeYN(String charityYN) {
        if (mTopView != null) {
            mTopView.setBadgeShownState(charityYN.equalsIgnoreCase("Y"));
        }
    }

    @Override
    public void copyClipboard(String string) {
        AppUtils.copyClipboard(ShoppingWebActivity.this, string);
        Toast.makeText(ShoppingWebActivity.this, R.string.clipboard_text_copy, Toast.LENGTH_LONG).show();
    }

    @Override
    public void procOpenerFunc(String script, String isClose, String type, String goodscode, String partnerno) {
        String jsString = "javascript:%s(%s, %s, %s);";
        jsString = String.format(jsString, script, toJsStringLiteral(type), toJsStringLiteral(goodscode),
                toJsStringLiteral(partnerno));
        if (existsParent()) {
            executeJavascriptFunctionParent(jsString);
            if (isClose.equalsIgnoreCase("Y")) {
                finish();
            }
        } else if (isClose.equalsIgnoreCase("Y")) {
            finish();
        } else {
            new AlertDialog.Builder(ShoppingWebActivity.this).setMessage(R.string.parent_webview_call_error_text)
                    .setPositiveButton(R.string.ok_text, null).setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialog) {
                    startMainActivity();
                }
            }).show();
        }

    }

    private static String toJsStringLiteral(String value) {
        return new Gson().toJson(String.valueOf(value));
    }

    @Override
    public void addCartCnt(int cnt) {
        addCartCount(cnt);
    }

    @Override
    public void resetCartCnt(int cnt) {
        resetCartCount(cnt);
    }

    @Override
    public void setListViewChangeButton(String currentViewType, String function) {
        setReviewCurrentListViewType("");
        setExecuteFunctionJsForRightListChange(function);
        setNextListViewType(currentViewType);
        mTopView.setButtonBackgroundResource(CommWebHeaderView.ButtonWidgetType.R_LIST, getListViewTypeIconResID(mRightListTypeMap.get(
                getCurrentListViewType())));
        mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_BUTTON, View.INVISIBLE);
        mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_LIST, View.VISIBLE);
    }

    @Override
    public void showListViewChangeButton(boolean show) {
        if (show) {
            mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_LIST, View.VISIBLE);
            mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_CART, View.GONE);
        } else {
            mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_LIST, View.INVISIBLE);
        }
    }

    @Override
    public void setReviewListChangeButton(String currentViewType, String function) {
        setReviewCurrentListViewType(currentViewType);
        setExecuteFunctionJsForRightListChange(function);
        String setViewType = "";
        if (getReviewCurrentListViewType().equals("review")) {
            setViewType = "list";
        } else if (getReviewCurrentListViewType().equals("feedback")) {
            setViewType = "gallery";
        }

        mTopView.setButtonBackgroundResource(CommWebHeaderView.ButtonWidgetType.R_LIST, getListViewTypeIconResID(setViewType));
        mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_BUTTON, View.INVISIBLE);
        mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_LIST, View.VISIBLE);
    }

    @Override
    public void showReviewListChangeButton(boolean show) {
        if (show) {
            mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_LIST, View.VISIBLE);
        } else {
            mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_LIST, View.INVISIBLE);
        }
    }

    @Override
    public void showSelectAllButton(boolean show, String function) {
        setExecuteFunctionJsForRightCartSelect(function);
        mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_BUTTON, View.INVISIBLE);
        mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_CART, View.VISIBLE);
        mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_LIST, View.GONE);
        mTopView.onClickCartButton();
    }

    @Override
    public void setDeliveryLocation(String loc, String detail) {
        PreferenceManager.getInstance(this).setDeliveryLocation(loc, detail);
        mLeftSideMenuView.refresh(true);
    }

    @Override
    public void showSpecialMoreDialog(int offset) {
        if (mQSpecialData == null) return;

        if (mQSpecialMoreView != null && mQSpecialMoreView.isShowing()) {
            if (mQSpecialMoreView != null && mQSpecialMoreView.isShowing()) {
                mQSpecialMoreView.dismiss();
            }
        } else {
            String content = getResources().getString(R.string.qspecial_alarm_notification);
            content = String.format(content, mQSpecialData.getTitle());
            mQSpecialData.setContent(content);

            String linkAddr = AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/special/special.aspx?sid="
                    + mQSpecialData.getId();
            mQSpecialData.setActionUrl(linkAddr);

            mQSpecialMoreView.setData(mQSpecialData, v -> getPageShareInfo(""));
            mQSpecialMoreView.setPosition(
                    AppUtils.getHeaderHeight(this, isQStyleSearchPage(mLoadUrl), isQStyleImageSearchPage(mLoadUrl),
                            isQStyleBrandClub) + DisplayUtils.INSTANCE.dpToPixel(offset), DisplayUtils.INSTANCE.dpToPixel(8.0F));
            mQSpecialMoreView.show();
        }
    }

    @Override
    public void openLiveCastWatchView(String channel) {
        VideoPlayerManager.Companion.getInstance().startLiveCastViewer(channel);
    }

    @Override
    public void sendPushToken(String functionName) {
        String regId = DefaultDataManager.getInstance(getApplicationContext()).getPushMessageRegKey();
        if (regId != null) {
            loadJavascriptFunction("window.receivePushToken", getParameters(regId), mWebView.getUrl(), () -> evaluateJavascript("javascript:window.receivePushToken(\"" + regId + "\");"));
        } else {
            loadJavascriptFunction("window.receivePushToken", getParameters("N"), mWebView.getUrl(), () -> evaluateJavascript("javascript:window.receivePushToken(\"N\");"));
        }
    }

    @Override
    public void serverResponseNetsClick(String resJson, String callbackFunc) {
        Log.d("mklxsa", "serverResponseNetsClick ---------------------------");
        Log.d("mklxsa", "json : " + resJson);
        Log.d("mklxsa", "callback : " + callbackFunc);
    }

    @Override
    public void registrationNetsClick(String registrationInfoJson, String callbackFunc) {
        Log.d("mklxsa", "registrationNetsClick ---------------------------");
        Log.d("mklxsa", "json : " + registrationInfoJson);
        Log.d("mklxsa", "callback : " + callbackFunc);
    }

    @Override
    public void deregistrationNetsClick(String callbackFunc) {
        Log.d("mklxsa", "deregistrationNetsClick ---------------------------");
        Log.d("mklxsa", "callback : " + callbackFunc);
    }

    @Override
    public void debitNetsClick(String debitJson, String callbackFunc) {
        Log.d("mklxsa", "debitNetsClick ---------------------------");
        Log.d("mklxsa", "callback : " + callbackFunc);

        Map<String, String> map = (new GsonBuilder()).disableHtmlEscaping().create().fromJson(debitJson, Map.class);
        String txnAmount = map.get("amount");
        String signature = map.get("responseCode");
        String cardNonce = map.get("transactionCryptogram");

        TextUtils.isEmpty(txnAmount);
    }

    @Override
    public void checkFundAvailabilityNetsClick(String checkInfoJson, String callbackFunc) {
        Log.d("mklxsa", "checkFundAvailabilityNetsClick ---------------------------");
        Log.d("mklxsa", "callback : " + callbackFunc);

        Map<String, String> map = (new GsonBuilder()).disableHtmlEscaping().create().fromJson(checkInfoJson, Map.class);
        String txnAmount = map.get("estimatedTxnAmount");
        String signature = map.get("responseCode");
        String cardNonce = map.get("transactionCryptogram");

        TextUtils.isEmpty(txnAmount);
    }

    @Override
    public void getRegistrationInfoNetsClick(String callbackFunc) {
        Log.d("mklxsa", "getRegistrationInfoNetsClick ---------------------------");
        Log.d("mklxsa", "callback : " + callbackFunc);
    }

    @Override
    public void startWebBrowserWithLogin(String requestUrl) {
        if (!TextUtils.isEmpty(requestUrl)) {
            try {
                UriChecker uriChecker = new UriChecker(requestUrl);
                if (uriChecker.hasTargetHost(AppInitializer.sApplicationInfo.getSiteCookieDomain())) {
                    PreferenceLoginManager loginManager = PreferenceLoginManager.getInstance(getApplicationContext());
                    String keyValue = loginManager.getLoginKeyValue();
                    if (keyValue != null && !keyValue.equals("")) {
                        requestMobileAPIForKeyValueLogin(requestUrl);
                        return;
                    }
                }

                goMobileWebBrowserApp(requestUrl);

            } catch (Exception e) {
                e.printStackTrace();
                startWebBrowser(requestUrl);
            }
        }
    }

    @Override
    public void startNativeActivity(String url, boolean needFinish) {
        AppUtils.startActivityWithUrl(this, url); // 외부 activity에 url 전달

        if (needFinish) {
            finish();
        }
    }

    @Override
    public void syncTodaysView(String data) {
        TodayViewDataManager.getInstance(getApplicationContext()).putDataForWeb(data);
    }

    @Override
    public void syncMultiOption() {
        evaluateJavascriptForReturnValue(95, "Common.GetInitData()");
    }

    @Override
    public void openPopupWebView(String url, String params, String type) {
        UriChecker uriChecker = new UriChecker(url);
        if (!url.startsWith("//") && uriChecker.hasTargetHost("qq.com")) {
            webviewLoadUrl(url);
            return;
        } else if (url.contains("GO_FRONT_SAFARI")) {
            goMobileWebBrowserApp(url);
            return;
        }

        String popupUrl = getAvailableUrl(url);
        if ((!TextUtils.isEmpty(type) && type.contains("app_header_type=popup"))
                || uriChecker.hasTargetPatternPath(AppInitializer.sApplicationInfo.getPopupPagePattern()) || uriChecker.hasTargetPatternPath(
                AppInitializer.sApplicationInfo.getPopupPageHiddenToolbarPattern())) {
            // PopupWebViewActivity를 거쳐서 새로운 웹뷰 생성
            Intent intent = new Intent(getApplicationContext(), PopupWebViewActivity.class);
            intent.putExtra("url", popupUrl);
            startActivity(intent);

        } else {
            startWebActivity(popupUrl);
        }
    }

    @Override
    public void closePopupWebView() {
        finish();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void openerControl(String script, String function) {
        if (existsParent()) {
            executeJavascriptFunctionParent(function);
            evaluateJavascript(script);

        } else {
            new AlertDialog.Builder(ShoppingWebActivity.this)
                    .setMessage(R.string.parent_webview_call_error_text)
                    .setPositiveButton(R.string.ok_text, null).setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialog) {
                    startMainActivity();
                }
            }).show();
        }
    }

    @Override
    public void goodsDetailWebUrl(String url, boolean useWebview) {
        if (useWebview) {
            webviewLoadUrl(url);
        } else {
            startWebActivity(url);
        }
    }

    @Override
    public void isGoodsDetailsWebView(boolean isGoodsDetailsWebView) {
        if (isGoodsDetailsWebView) {
            mTopView.getProgressView().setVisibility(View.GONE);

            existsParent();
        }
    }

}
