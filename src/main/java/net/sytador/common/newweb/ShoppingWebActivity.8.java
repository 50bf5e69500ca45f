package net.sytador.common.newweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import androidx.core.app.ActivityCompat;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.net.URLDecoder;
import net.sytador.common.CommApplication;
import net.sytador.common.R;
import net.sytador.common.jsonentity.GoodsPageInfo;
import net.sytador.common.jsonentity.LocationCallbackData;
import net.sytador.common.jsonentity.LoginInfoData;
import net.sytador.common.jsonentity.QCoinPwdLoadResult;
import net.sytador.common.jsonentity.QCoinPwdSaveResult;
import net.sytador.common.jsonentity.WishGoodsData;
import net.sytador.common.shopping.main.ObservableWebView;
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener;
import net.sytador.common.shopping.todaysmenu.TodayListView;
import net.sytador.common.utils.AppLocationManager;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.PageWritable;
import net.sytador.common.utils.QCoinPasswordManager;
import net.sytador.common.utils.RefererRecordable;
import net.sytador.common.utils.ServiceNationType;
import net.sytador.common.utils.WishDataHelper;
import net.sytador.common.utils.WishSpecialDataHelper;
import net.sytador.common.utils.managers.ImageSearchLogManager;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.common.utils.managers.ScreenShotManager;
import net.sytador.common.utils.managers.WeixinUtil;
import net.sytador.common.utils.network.AppInformationManager;
import net.sytador.common.utils.permission.PermissionUtils;
import net.sytador.common.views.BottomNavigationView;
import net.sytador.common.views.CommWebHeaderView;
import net.sytador.common.views.SideDrawerLayout;
import net.sytador.common.zxing.CaptureActivity;
import net.sytador.qlibrary.biometric.BiometricManager;
import net.sytador.qlibrary.contents.ContentsManager;
import net.sytador.qlibrary.location.QLocationManager;
import net.sytador.qlibrary.speechtotext.SpeechPopup;
import net.sytador.qlibrary.utils.PreferenceUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingWebActivity extends CommWebBaseActivity implements SearchSideMenuListener, RefererRecordable, PageWritable, QLocationManager.OnLocationManagerEventListener {

    private BroadcastReceiver mCallBackReceiver;
    private String locationCallbackFunc;
    private AppLocationManager mAppLocationManager;
    private BiometricManager mBiometricManager;
    protected BottomNavigationView mBottomView;
    private SideDrawerLayout mDrawerLayout;
    private TodayListView mRightSideMenu;
    protected CommWebHeaderView mTopView;
    private ObservableWebView mWebView;
    private SpeechPopup speechPopup;
    private String uncaughtScriptError;
    private boolean isPageLoadFinished;
    private boolean calledJavascriptError;

    @Override
    public void appPayResult(int resultCode, String paymentType, String resultMsg) {
        sendAppPayResult(resultCode, paymentType, resultMsg);
    }

    @Override
    public void setOpenAffiliateCode(String openCode) {
        PreferenceLoginManager.getInstance(getApplication()).setOpenAffiliateCode(openCode);
    }

    @Override
    public void setOpenAffiliateCode(String openCode, String linkUrl) {
        PreferenceLoginManager.getInstance(getApplication()).setOpenAffiliateInfo(openCode, linkUrl);
    }

    /**
     * SNS 콘텐츠 공유
     */
    @Override
    public void shareSns(String url, String title, String SnsType) {

        if ("facebook".equals(SnsType)) {
            if (isInstalledApp("com.facebook.katana")) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, title + " " + url);
                intent.setType("text/plain");
                intent.setPackage("com.facebook.katana");
                startActivity(intent);
            } else {
                Uri.Builder builder = Uri.parse("http://www.facebook.com/sharer/sharer.php").buildUpon();
                builder.appendQueryParameter("u", url);
                builder.appendQueryParameter("t", title);
                AppUtils.sendIntentActionView(getApplicationContext(), builder.build().toString());
            }
        } else if ("twitter".equals(SnsType)) {
            if (isInstalledApp("com.twitter.android")) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, title + " " + url);
                intent.setType("text/plain");
                intent.setPackage("com.twitter.android");
                startActivity(intent);
            } else {
                Uri.Builder builder = Uri.parse("http://twitter.com/share").buildUpon();
                builder.appendQueryParameter("url", url);
                builder.appendQueryParameter("text", title);
                AppUtils.sendIntentActionView(getApplicationContext(), builder.build().toString());
            }
        }
    }

    /**
     * SNS 콘텐츠 공유
     */
    @Override
    public void showShareDialog(String url, String title, String image) {
        JsonObject jsonData = new JsonObject();
        jsonData.addProperty("url", url);
        jsonData.addProperty("title", title);
        jsonData.addProperty("image", image);

        showShareDialog(jsonData.toString());
    }

    /**
     * QR 코드 스캔 execution
     */
    @Override
    public void executeScan() {
        startActivity(new Intent(ShoppingWebActivity.this, CaptureActivity.class));
    }

    @Override
    public void loginWithQoo10App() {
        AppUtils.executeQoo10Login(getApplicationContext());
    }

    public void getPageShareInfo(String resultValFunc) {
        String affiliateCode = "";
        LoginInfoData loginInfoData = PreferenceLoginManager.getInstance(getApplicationContext()).getLoginInfoValue();
        if (loginInfoData != null) {
            affiliateCode = loginInfoData.getOpenAffiliateCode();
        }

        final String finalAffiliateCode = affiliateCode;
        loadJavascriptFunction("window.getPageShareInfo", getParameters(finalAffiliateCode, resultValFunc), mWebView.getUrl(), () -> evaluateJavascriptForReturnValue(88, "getPageShareInfo('" + finalAffiliateCode + "', '" + resultValFunc + "')"));
    }

    /**
     * 앱에서 Intent 를 실행시킴
     *
     * @param scheme
     */

    @Override
    public void execApp(String scheme) {

        if (scheme.contains("dbspaylah://")) {
            registerCallbackReceiver();
        }

        boolean resultFlag = AppUtils.sendIntentActionViewResult(getApplicationContext(), scheme);

        final String scheme_result = scheme;
        final boolean resultFlag_result = resultFlag;
        loadJavascriptFunction("window.sytador.onOpenScheme", getParameters(scheme, String.valueOf(resultFlag)), mWebView.getUrl(), () -> evaluateJavascript("javascript: window.sytador.onOpenScheme('" + scheme_result + "'," + resultFlag_result + ");"));
    }

    /**
     * Opens the LINE Pay URL when a recent enough LINE app is installed.
     */
    @Override
    public void sendproductionInfoToLinePay(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                url = URLDecoder.decode(url, "utf-8");
                int minVersion = 230;
                int lineVersionCode = getPackageManager().getPackageInfo("jp.naver.line.android", 0).versionCode;
                if (lineVersionCode >= minVersion) {
                    goMobileWebBrowserApp(url);
                    finish();
                } else {
                    confirmLineInstall(this);
                }
            }
        } catch (PackageManager.NameNotFoundException notFoundEx) {
            confirmLineInstall(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void confirmLineInstall(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("LINE Pay")
                .setMessage(getString(R.string.linepay_confirm))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.linepay_install), (dialog, which) -> startWebBrowser("market://details?id=jp.naver.line.android"))
                .setNegativeButton(getString(R.string.linepay_cancel), (dialog, which) -> dialog.dismiss())
                .show();
    }

    private boolean isInstalledApp(String packageName) {
        return AppUtils.isInstalledApplication(getApplicationContext(), packageName);
    }

    private void registerCallbackReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("wx_login_call_back"); // WeChat ログイン callback
        filter.addAction("wx_pay_call_back"); // WeChat 支払い callback
        filter.addAction("PAY_LAH_CALL_BACK"); // Pay LAH 支払い callback
        filter.addAction("Login_with_App"); // 앱에서 로그인 callback
        registerReceiver(mCallBackReceiver, filter);
    }

    private void unRegisterCallbackReceiver() {
        try {
            unregisterReceiver(mCallBackReceiver);
        } catch (IllegalArgumentException e) {
            // Should fail safely.
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (AppUtils.isQStylePackage(getApplicationContext())) {
            if (!PreferenceUtils.getInstance(this).getSpeechPopup() && speechPopup != null && speechPopup.isShowing()) {
                speechPopup.removeSpeechPopup(false);
                speechPopup = null;
            }

            if (isQStyleImageSearchPage(getPageUri())) {
                ImageSearchLogManager.getInstance(getApplicationContext()).putUri(getPageUri());
            }
        }

        if (mBiometricManager != null){
            mBiometricManager.dismissDialog(true);
        }

        //푸시로 웹이 시작되었을때 (이전 페이지가 없음)는 content & server versionable 데이터를 갱신할 수 있도록 설정
        if (getIntent().getBooleanExtra("startFromPush", false)) {
            ContentsManager.getInstance().setEnableServerVersionRequest(true);
            AppInformationManager.getInstance(this).setNeedToRequest(true);
        }

        //웹로드 완료되구 스크린삿이 필요한 경우만 처리.
        if (isPageLoadFinished) {
            ScreenShotManager.getInstance(getApplicationContext()).saveScreenWithUrlCheck(this);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mBottomView != null) {
            mBottomView.onDestroyView();
        }

        if (mAppLocationManager != null) {
            mAppLocationManager.destroy();
        }

        if (mRightSideMenu != null) {
            mRightSideMenu.destroyView();
        }

        unRegisterCallbackReceiver();
        WeixinUtil.unRegister();

        //웹로드 완료되구 count Check가 필요한 경우만 처리.
        if (isPageLoadFinished) {
            //스크립트 에러 카운트 초기화
            if (!calledJavascriptError) {
                CommApplication.sJavascriptErrorCount = 0;
            }

            if (TextUtils.isEmpty(uncaughtScriptError)) {
                CommApplication.sScriptUncaughtErrorCount = 0;
            }
        }

    }

    private String mPageUri;
    private String mPageTitle;

    @Override
    public String getPageUri() {
        return mPageUri;
    }

    public String getCurrentUri() {
        return mCurrentUrl;
    }

    @Override
    public View getPageContainer() {
        return mDrawerLayout;
    }

    @Override
    public String getPageTitle() {
        if (!TextUtils.isEmpty(mPageTitle)) {
            return mPageTitle;
        }

        String titleStr = mTopView.getTitleString();
        return TextUtils.isEmpty(titleStr) ? mLoadUrl : titleStr;
    }

    public void getPageInfo() {
        evaluateJavascriptForReturnValue(86, "window.getPageInfo ? getPageInfo() : null");
    }

    private void getGoodsInfo() {
        evaluateJavascript("javascript:if(window.getGoodsInfo) { getGoodsInfo('goodsInfoResult'); } else { goodsInfoResult('') }");
    }

    public void getCategoryInfo() {
        loadJavascriptFunction("window.MobileAppCall.GetCategoryInfo", getParameters(), mCurrentUrl, () -> evaluateJavascriptForReturnValue(105, "(window.MobileAppCall && window.MobileAppCall.GetCategoryInfo) ? MobileAppCall.GetCategoryInfo() : null"));
    }

    /**
     * 상품 페이지 정보로 Qoobo 버튼 정보를 갱신
     */
    @Override
    public void goodsInfoResult(String json) {
        if (TextUtils.isEmpty(json)) {
            if (mBottomView != null) {
                mBottomView.qooboButtonActivate(true);
                mBottomView.setChangeQooboInfo("PERSONAL", "", "", "", mCurrentUrl);
            }
        } else {
            if (mBottomView != null) {
                mBottomView.qooboButtonActivate(true);

                Gson gson = new Gson();
                GoodsPageInfo goodsPageInfo = gson.fromJson(json, GoodsPageInfo.class);
                if (goodsPageInfo != null && !TextUtils.isEmpty(goodsPageInfo.getGdNo())) {
                    mBottomView.setChangeQooboInfo("GOODS", "", goodsPageInfo.getGdNo(), "", mCurrentUrl);
                } else {
                    mBottomView.setChangeQooboInfo("PERSONAL", "", "", "", mCurrentUrl);
                }
            }
        }
    }

    /**
     * 관심상품 리스트 동기화
     *
     * @param goodsNo 상품번호
     * @param autoNo  autono 번호
     */
    @Override
    public void addWishItemList(String goodsNo, String autoNo) {
        WishDataHelper.getInstance(this).addWishItemDataMap(goodsNo, autoNo);
    }

    @Override
    public void addWishItemList(String goodsNo, String autoNo, String ingItemNum1, String ingItemNum2) {
        WishDataHelper.getInstance(this).addWishItemDataMap(goodsNo, autoNo);
    }

    /**
     * 관심상품 리스트 동기화
     */
    @Override
    public void addWishItemList(String wishGoodsInfo) {
        Gson gson = new Gson();
        WishGoodsData wishData = gson.fromJson(wishGoodsInfo, WishGoodsData.class);
        if (wishData != null) {
            WishDataHelper wishDataHelper = WishDataHelper.getInstance(this);
            wishDataHelper.addWishItemDataMap(wishData.getGoodsNo(), wishData.getAuctionNo());
        }
    }

    /**
     * 관심상품 리스트 삭제 동기화
     */
    @Override
    public void removeWishItemList(String gdNo, String autoNo) {
        WishDataHelper.getInstance(this).removeWishItemDataMap(gdNo, autoNo);
    }

    /**
     * 관심 기획전 리스트 추가
     */
    @Override
    public void addFavoriteSpecialList(String favoriteSpecialInfo) {
        WishSpecialDataHelper.getInstance(this).addWishItemDataMap(favoriteSpecialInfo);
    }

    /**
     * 관심 기획전 리스트 삭제
     */
    @Override
    public void removeFavoriteSpecialList(String favoriteSpecialInfo) {
        WishSpecialDataHelper.getInstance(this).removeWishItemDataMap(favoriteSpecialInfo);
    }

    /**
     * QCoin 결제를 위한 pwd 존재 여부 조회
     *
     * @param qooLoginId           qoo10 login id
     * @param javascriptMethodName javascript method name
     */
    @Override
    public void existsQCoinPassword(String qooLoginId, String javascriptMethodName) {
        if (TextUtils.isEmpty(javascriptMethodName) || TextUtils.isEmpty(qooLoginId)) {
            return;
        }

        String resultVal = QCoinPasswordManager.getInstance(getApplicationContext()).existsQCoinPassword(qooLoginId) ? "Y" : "N";
        runOnUiThread(() -> {
            String javascriptUrl = String.format("javascript:if(window.%s)%s('%s');", javascriptMethodName, javascriptMethodName, resultVal);
            executeJavascriptFunction(javascriptUrl);
        });
    }

    @Override
    public void saveQCoinPassword(String qooLoginId, String password, String javascriptMethodName) {
        QCoinPwdSaveResult qCoinPwdSaveResult = null;
        if (TextUtils.isEmpty(qooLoginId) || TextUtils.isEmpty(javascriptMethodName) || TextUtils.isEmpty(password)) {
            qCoinPwdSaveResult = new QCoinPwdSaveResult(QCoinPwdSaveResult.RESULT_FAIL, "웹에서 전달 된 Param 값 없음", qooLoginId);
        } else {
            qCoinPwdSaveResult = QCoinPasswordManager.getInstance(getApplicationContext()).saveQCoinPassword(qooLoginId, password);
        }

        Gson gson = new Gson();
        final String resultValueStr = gson.toJson(qCoinPwdSaveResult);

        runOnUiThread(() ->
        {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resultValueStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String javascriptUrl = "javascript:if(window." + javascriptMethodName + ")" + javascriptMethodName + "(" + jsonObject + ");";
            evaluateJavascript(javascriptUrl);
        });
    }

    @Override
    public void loadQCoinPassword(String qooLoginId, String javascriptMethodName) {
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {

            QCoinPwdLoadResult qCoinPwdLoadResult = null;
            if (TextUtils.isEmpty(qooLoginId) && TextUtils.isEmpty(javascriptMethodName)) {
                qCoinPwdLoadResult = new QCoinPwdLoadResult(QCoinPwdLoadResult.RESULT_FAIL, "웹에서 전달 된 Param 값 없음", qooLoginId);
            } else {
                qCoinPwdLoadResult = QCoinPasswordManager.getInstance(getApplicationContext()).loadQCoinPassword(qooLoginId);
            }

            Gson gson = new Gson();
            final String resultValueStr = gson.toJson(qCoinPwdLoadResult);

            runOnUiThread(() ->
            {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(resultValueStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String javascriptUrl = "javascript:if(window." + javascriptMethodName + ")" + javascriptMethodName + "(" + jsonObject + ");";
                evaluateJavascript(javascriptUrl);
            });
        }
    }


    @Override
    public void openQCoinWalletSettingPage(String qooLoginId, String javascriptMethodName) {
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB) && !TextUtils.isEmpty(qooLoginId) && !TextUtils.isEmpty(javascriptMethodName)) {
            boolean hasPassword = QCoinPasswordManager.getInstance(getApplicationContext()).existsQCoinPassword(qooLoginId);
            String value = javascriptMethodName + "?existsPassword=" + (hasPassword ? "Y" : "N");
            runOnUiThread(() -> {
                startWebActivity(value);
            });
        }
    }

    public void executeImageUploadCallback(String methodName, String returnParam) {

        if (!TextUtils.isEmpty(methodName) && !TextUtils.isEmpty(returnParam)) {
            String javascriptUrl = String.format("javascript:if(window.%s)%s('%s');", methodName, methodName, returnParam);
            evaluateJavascript(javascriptUrl);
        }

    }


    // 현재위치를 웹 페이지로 전달
    @Override
    public void getLocation() {
        if (PermissionUtils.permissionCheck(this, android.Manifest.permission.ACCESS_FINE_LOCATION))
            requestLocation();
        else
            PermissionUtils.requestPermission(this, 101, android.Manifest.permission.ACCESS_FINE_LOCATION, null);
    }

    @Override
    public void getLocationWithCallback(String javascriptMethodName) {
        if (TextUtils.isEmpty(javascriptMethodName)) return;

        if (PermissionUtils.permissionCheck(this, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestLocation(javascriptMethodName);
        } else {
            if (AppUtils.isWeMakePriceWorldPackageAnd(this)) return;

            locationCallbackFunc = javascriptMethodName;
            // Check if we should show an explanation of why you need permission
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Show an dialog with button to give/decline the permission
                showRationalDialog(this, PermissionUtils.getRationalMessage(this, 101));
            } else {
                // No explanation needed, We can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                        101);
            }
        }
    }

    /**
     * permission 이 필요하다는 dialog 를 띄워 준다.
     *
     * @param context     app Context
     * @param rationalMsg Rational message
     */
    private void showRationalDialog(final Context context, final String rationalMsg) {

        if (TextUtils.isEmpty(rationalMsg))
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(rationalMsg)
                .setNegativeButton(R.string.cancel_text, (dialog, which) ->
                {
                    dialog.dismiss();

                    String locationVal = new Gson().toJson(new LocationCallbackData("0", "0", "N"));
                    setAppLocationWithCallback(locationVal, locationCallbackFunc);

                    locationCallbackFunc = null;
                })
                .setPositiveButton("Setting", (dialog, which) ->
                {
                    if (context != null) {
                        try {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:" + context.getPackageName()));
                            ((Activity) context).startActivityForResult(intent, 135);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                            ((Activity) context).startActivityForResult(intent, 135);
                        }
                    }
                });
        builder.show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101: // Location permission 요청
                if (PermissionUtils.verifyPermssions(grantResults)) {
                    requestLocation();

                    if (!TextUtils.isEmpty(locationCallbackFunc)) {
                        requestLocation(locationCallbackFunc);
                        locationCallbackFunc = null;
                    }
                } else {
                    String locationVal = new Gson().toJson(new LocationCallbackData("0", "0", "N"));
                    setAppLocationWithCallback(locationVal, locationCallbackFunc);

                    locationCallbackFunc = null;
                }
                break;

            case 105: // Speech to text permission 요청
                if (PermissionUtils.verifyPermssions(grantResults)) {
                    speechToText();
                }
                break;
        }
    }

    private void requestLocation() {
        if (mAppLocationManager != null) {
            mAppLocationManager.requestLocation(new AppLocationManager.RequestCallback() {
                @Override
                public void onLocationChanged(Location location) {
                    if (location != null) {
                        setAppLocation(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));

                        mAppLocationManager.canCelUpdate();
                        mAppLocationManager.canCelUpdate(mAppLocationManager.getListener());
                    }
                }

                @Override
                public void onLocationChangedWithCallback(Location location) {

                }
            });
        }
    }

    private void requestLocation(final String javascriptMethodName) {
        if (mAppLocationManager != null) {
            mAppLocationManager.requestLocation(new AppLocationManager.RequestCallback() {
                @Override
                public void onLocationChanged(Location location) {

                }

                @Override
                public void onLocationChangedWithCallback(Location location) {
                    if (location != null) {
                        String locationVal = new Gson().toJson(new LocationCallbackData(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), "Y"));
                        setAppLocationWithCallback(locationVal, javascriptMethodName);

                        mAppLocationManager.canCelUpdate();
                        mAppLocationManager.canCelUpdate(mAppLocationManager.getListener());
                    }
                }
            });
        }
    }

    private void setAppLocation(String latitude, String longitude) {
        String javascriptUrl = String.format("javascript:if(window.setAppLocation)setAppLocation('%s','%s');", latitude, longitude);
        evaluateJavascript(javascriptUrl);
    }

    private void setAppLocationWithCallback(String locationVal, final String javascriptMethodName) {
        String javascriptUrl = String.format("javascript:if(window.%s)%s('%s');", javascriptMethodName, javascriptMethodName, locationVal);
        evaluateJavascript(javascriptUrl);
    }

}
