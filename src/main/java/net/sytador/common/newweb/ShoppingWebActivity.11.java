package net.sytador.common.newweb;
import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import androidx.browser.customtabs.CustomTabsIntent;
import com.google.gson.Gson;
import java.util.ArrayList;

import net.sytador.common.AppInitializer;
import net.sytador.common.jsonentity.AlarmNotificationData;
import net.sytador.common.jsonentity.BiometricsSaveResult;
import net.sytador.common.jsonentity.BrandClubInfo;
import net.sytador.common.jsonentity.BrandTitleData;
import net.sytador.common.jsonentity.QSpecialAlarmData;
import net.sytador.common.jsonentity.QspecialTitleData;
import net.sytador.common.shopping.main.ObservableWebView;
import net.sytador.common.shopping.main.view.QSpecialMoreView;
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.PageWritable;
import net.sytador.common.utils.RefererRecordable;
import net.sytador.common.utils.WishSpecialApiUtils;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.common.utils.managers.WeixinUtil;
import net.sytador.common.utils.permission.PermissionUtils;
import net.sytador.common.video.videoPlayerService.VideoPlayerManager;
import net.sytador.common.views.CommWebHeaderView;
import net.sytador.qlibrary.biometric.BiometricDataManager;
import net.sytador.qlibrary.biometric.BiometricDeleteResult;
import net.sytador.qlibrary.biometric.BiometricLoginData;
import net.sytador.qlibrary.biometric.BiometricLoginDataManager;
import net.sytador.qlibrary.biometric.BiometricLoginResult;
import net.sytador.qlibrary.biometric.BiometricManager;
import net.sytador.qlibrary.biometric.BiometricResolver;
import net.sytador.qlibrary.biometric.BiometricSimpleListener;
import net.sytador.qlibrary.biometric.CustBiometricsLoadResult;
import net.sytador.qlibrary.location.QLocationManager;
import net.sytador.qlibrary.speechtotext.SpeechConstant;
import net.sytador.qlibrary.speechtotext.SpeechEventListener;
import net.sytador.qlibrary.speechtotext.SpeechToTextDialog;
import net.sytador.qlibrary.utils.UriChecker;
import net.sytador.qlibrary.utils.UriHelper;

public class ShoppingWebActivity extends CommWebBaseActivity implements PageWritable, QLocationManager.OnLocationManagerEventListener, RefererRecordable, SearchSideMenuListener {

    private String mGoBackFunction;
    protected CommWebHeaderView mTopView;
    private String mSpeechToTextFunction;

    private AlarmNotificationData mQSpecialData;

    private QSpecialMoreView mQSpecialMoreView;


    private ObservableWebView mWebView;


    // biometrics //
    private BiometricManager mBiometricManager;

    private boolean isQspecialPage; // Q Special Page 인지 구분.

    private boolean isClearHistory;

    @Override
    public void setWebHistoryBackFunction(String functionName) {
        if (!TextUtils.isEmpty(functionName))
            evaluateJavascriptForReturnValue(106, "(window." + functionName + ") ? \"" + functionName + "\" : null");
        else
            mGoBackFunction = null;
    }

    @Override
    public void speechToText(String function) {
        mSpeechToTextFunction = function;
        speechToText();
    }

    @Override
    public void initQspecialTitle(String jsonString) {
        if (!TextUtils.isEmpty(jsonString)) {
            final QspecialTitleData headerData = new Gson().fromJson(jsonString, QspecialTitleData.class);
            final CommWebHeaderView topView = mTopView;
            if (topView != null && headerData != null) {
                isQspecialPage = true;
                topView.initQspecialTitle(headerData, v -> {
                    String method = (headerData.isFavorite() ? "D" : "I");
                    new WishSpecialApiUtils() {
                        @Override
                        protected void onAddWishItem() {
                            showSpecailFavoriteToast(method);
                        }

                        @Override
                        protected void onRemoveWishItem() {
                            showSpecailFavoriteToast(method);

                        }
                    }.requestAddOrRemoveWishItem(ShoppingWebActivity.this, headerData.isFavorite(), headerData.getSid());

                    headerData.setIsFavorite(!headerData.isFavorite());
                });
                mQSpecialData = new AlarmNotificationData();
                mQSpecialData.setId(headerData.getSid());
                mQSpecialData.setTitle(headerData.getTitle());
                mQSpecialData.setActionUrl(headerData.getLandingUrl());
                mQSpecialData.setImageUrl(headerData.getImageUrl());
                mQSpecialData.setEndDate(headerData.getQSpecialEndDate());
            }
        } else {
            isQspecialPage = false;
        }

    }

    /**
     * QSpecial 더보기 뷰에 알람 정보 설정.
     */
    public void setAlarm(QSpecialAlarmData data) {
        if (mQSpecialMoreView != null) {
            mQSpecialMoreView.setAlarm(data);
        }
    }

    /**
     * 웹에서 QSpecial AlarmView 확인 요청.
     */
    public void showAlarmDialog() {
        if (mQSpecialMoreView != null && mQSpecialMoreView.isShowing()) {
            mQSpecialMoreView.showAlarmSettingDialog();
        }
    }

    @Override
    public void saveBiometricsDataForLogin(String jsCallBackFunc, String saveValue, String dspText) {
        final String method = BiometricDataManager.Constants.KEY_BIO_SIGN_IN;
        if (TextUtils.isEmpty(jsCallBackFunc) || TextUtils.isEmpty(saveValue) || TextUtils.isEmpty(dspText)) {
            if (!TextUtils.isEmpty(jsCallBackFunc)) {
                BiometricsSaveResult biometricsSaveResult = new BiometricsSaveResult(BiometricsSaveResult.RESULT_NO_PASSWORD, "웹에서 전달 된 Param 값 없음", method);
                String jsonString = biometricsSaveResult.getJsonString();
                executeJsonStringCallback(jsonString, jsCallBackFunc);
            }
            return;
        }

        if (!PreferenceLoginManager.getInstance(getApplicationContext()).isLogin()) {
            // 로그인 체크. //
            BiometricsSaveResult biometricsSaveResult = new BiometricsSaveResult(BiometricsSaveResult.RESULT_FAIL, "로그인 되어 있지 않음", method);
            String jsonString = biometricsSaveResult.getJsonString();
            // 결과 전달 //
            executeJsonStringCallback(jsonString, jsCallBackFunc);
            return;
        }

        // 여기서 로그인 되어있는 계정을 사용 함.
        final String custNo = PreferenceLoginManager.getInstance(getApplicationContext()).getLoginInfoValue().getCustNo();

        final BiometricDataManager biometricDataManager = BiometricDataManager.getInstance(getApplicationContext());
        final BiometricLoginDataManager loginDataManager = BiometricLoginDataManager.getInstance(getApplicationContext());
        // 지문 로그인 저장 전 full 체크. (기존에 계정을 포함하고 있으면 덮어쓰기라서 full체크 안한다.) //
        if (!loginDataManager.containsKey(custNo) && loginDataManager.isLoginDataFull()) {
            BiometricsSaveResult biometricsSaveResult = new BiometricsSaveResult(BiometricsSaveResult.RESULT_SAVE_FULL, "저장 개수 초과(3개)", method);
            String jsonString = biometricsSaveResult.getJsonString();
            // 결과 전달 //
            executeJsonStringCallback(jsonString, jsCallBackFunc);

        } else {
            //start biometrics
            mBiometricManager = new BiometricManager(this, getString(net.sytador.common.R.string.app_name));
            mBiometricManager.authenticate(new BiometricSimpleListener() {
                @Override
                public void onSucceeded() {
                    new Thread() {
                        @Override
                        public void run() {
                            // data 저장.
                            BiometricLoginData biometricLoginData = new BiometricLoginData(custNo, dspText, biometricDataManager.getCurrentTimeMs());
                            // BiometricLoginData 저장. //
                            loginDataManager.saveBiometricLoginData(biometricLoginData);
                            // 타 앱과 연동을 위한 데이터 저장. //
                            BiometricResolver.saveBiometricLoginData(ShoppingWebActivity.this.getApplicationContext(), biometricLoginData.toJsonString());
                            // BiometricData 저장. //
                            biometricDataManager.saveBiometricsLoginData(custNo, saveValue, biometricDataManager.getCurrentTimeMs());

                            BiometricsSaveResult biometricsSaveResult = new BiometricsSaveResult(BiometricsSaveResult.RESULT_OK, "저장 완료", method);
                            String jsonString = biometricsSaveResult.getJsonString();
                            // 결과 전달 //
                            executeJsonStringCallback(jsonString, jsCallBackFunc);

                            // 타 앱 정보 갱신 //
                            biometricDataManager.updateOtherApp(custNo);

                        }
                    }.start();

                }// success.

                @Override
                public void onFailed(int errorCode) {
                    BiometricsSaveResult biometricsSaveResult = new BiometricsSaveResult(BiometricsSaveResult.RESULT_FAIL_BIOMETRIC, "생체 인증 실패", method);
                    biometricsSaveResult.setErrorCode(errorCode);
                    String jsonString = biometricsSaveResult.getJsonString();
                    // 결과 전달 //
                    executeJsonStringCallback(jsonString, jsCallBackFunc);
                }

                @Override
                public void onCancelled() {
                    BiometricsSaveResult biometricsSaveResult = new BiometricsSaveResult(BiometricsSaveResult.RESULT_CANCEL_BIOMETRIC, "생체 인증 취소", method);
                    String jsonString = biometricsSaveResult.getJsonString();
                    executeJsonStringCallback(jsonString, jsCallBackFunc);
                }

                @Override
                public void onBiometricChanged() {
                    //지문 정보가 변경 된 경우.
                    BiometricsSaveResult biometricsSaveResult = new BiometricsSaveResult(BiometricsSaveResult.RESULT_FAIL_BIOMETRIC, "생체 인증 실패", method);
                    biometricsSaveResult.setErrorCode(CustBiometricsLoadResult.ERROR_FAILED_DELETE_ENTRY);
                    String jsonString = biometricsSaveResult.getJsonString();
                    // 결과 전달 //
                    executeJsonStringCallback(jsonString, jsCallBackFunc);
                }
            });
        }
    }

    @Override
    public void deleteBiometricsDataForLogin(String jsCallBackAction, String encCustNo) {
        // return_msg - 성공/ 실패 표시
        // return_code - 0: success, -1: fail
        if (!TextUtils.isEmpty(jsCallBackAction)) {
            new Thread() {
                @Override
                public void run() {

                    BiometricLoginDataManager loginDataManager = BiometricLoginDataManager.getInstance(getApplicationContext());
                    BiometricDataManager biometricDataManager = BiometricDataManager.getInstance(getApplicationContext());

                    boolean deleteSuccess = false;

                    if (!TextUtils.isEmpty(encCustNo)) {
                        // JS 지문 로그인 정보 삭제. //
                        deleteSuccess = loginDataManager.deleteLoginData(encCustNo);
                        // Android biometric 데이터 삭제. //
                        String key = BiometricDataManager.Constants.KEY_BIO_SIGN_IN;
                        biometricDataManager.deleteBiometricsData(encCustNo, key);
                    } else {
                        // 로그인 체크.
                        if (PreferenceLoginManager.getInstance(getApplicationContext()).isLogin()) {
                            // 현재 로그인 되어있는 계정을 사용 함.
                            final String custNo = PreferenceLoginManager.getInstance(getApplicationContext()).getLoginInfoValue().getCustNo();

                            // JS 지문 로그인 정보 삭제. //
                            deleteSuccess = loginDataManager.deleteLoginData(custNo);
                            // Android biometric 데이터 삭제. //
                            String key = BiometricDataManager.Constants.KEY_BIO_SIGN_IN;
                            biometricDataManager.deleteBiometricsData(custNo, key);
                        }
                    }


                    if (deleteSuccess) {
                        // 타 앱과 연동을 위한 저장된 정보 삭제. //
                        BiometricResolver.deleteBiometricLoginData(getApplicationContext(), encCustNo);
                    }

                    int returnCode = 0;
                    String msg = "삭제 성공";
                    if (!deleteSuccess) {
                        returnCode = -1;
                        msg = "삭제 실패";
                    }
                    BiometricDeleteResult result = new BiometricDeleteResult(returnCode, msg);
                    String jsJsonString = result.toJsonString();
                    // 결과 전달 //
                    executeJsonStringCallback(jsJsonString, jsCallBackAction);
                }
            }.start();
        }
    }

    @Override
    public void requestBiometricsLogin(String jsCallBackAction, String custNo) {
        if (!TextUtils.isEmpty(jsCallBackAction) && !TextUtils.isEmpty(custNo)) {
            mBiometricManager = new BiometricManager(this, getString(net.sytador.common.R.string.app_name));
            mBiometricManager.authenticate(new BiometricSimpleListener() {
                @Override
                public void onSucceeded() {
                    new Thread(() -> {
                        BiometricDataManager biometricDataManager = BiometricDataManager.getInstance(getApplicationContext());
                        BiometricLoginResult biometricLoginResult = biometricDataManager.loadBiometricsLoginData(custNo);
                        executeJsonStringCallback(biometricLoginResult.toJsonString(), jsCallBackAction);
                    }).start();
                }// success.

                @Override
                public void onFailed(int errorCode) {
                    BiometricLoginResult biometricLoginResult = new BiometricLoginResult(BiometricLoginResult.RESULT_BIOMETRIC_FAIL, "");
                    executeJsonStringCallback(biometricLoginResult.toJsonString(), jsCallBackAction);
                }

                @Override
                public void onCancelled() {
                    BiometricLoginResult biometricLoginResult = new BiometricLoginResult(BiometricLoginResult.RESULT_BIOMETRIC_CANCELED, "");
                    String jsonString = new Gson().toJson(biometricLoginResult);
                    executeJsonStringCallback(jsonString, jsCallBackAction);
                }

                @Override
                public void onBiometricChanged() {
                    //지문 정보가 변경 된 경우.
                    BiometricLoginResult result = new BiometricLoginResult(BiometricLoginResult.RESULT_BIOMETRIC_FAIL, "");
                    executeJsonStringCallback(result.toJsonString(), jsCallBackAction);
                }
            });
        }
    }

    @Override
    public void openBrandClub(String strBrandClubInfo) {
        BrandClubInfo brandClubInfo = new Gson().fromJson(strBrandClubInfo, BrandClubInfo.class);

        String tweetUrl = AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/Mobile/QStyle/BrandClub/Tweet.aspx";
        UriHelper uriHelper = new UriHelper(tweetUrl);
        uriHelper.addParameter("brand_no", brandClubInfo.getBrandNo(), true);

        final Intent shoppingActivity = new Intent(this, ShoppingWebActivity.class);
        shoppingActivity.putExtra("url", uriHelper.getUri().toString());

        shoppingActivity.putExtra("brand_club_info", strBrandClubInfo);
        startActivity(shoppingActivity);

    }

    @Override
    public void getBiometricsDataForLogin(String jsCallBackAction) {
        if (!TextUtils.isEmpty(jsCallBackAction)) {
            new Thread() {
                @Override
                public void run() {
                    BiometricLoginDataManager loginDataManager = BiometricLoginDataManager.getInstance(getApplicationContext());

                    loginDataManager.syncShareData();

                    String strLoginData = loginDataManager.getBiometricLoginDataString();

                    executeJsonStringCallback(strLoginData, jsCallBackAction);
                }
            }.start();
        }
    }

    public void scrollToTop(final String patternUrl) {
        ArrayList<String> patternList = new ArrayList<>();
        patternList.add(patternUrl);
        if (new UriChecker(mLoadUrl).hasTargetPatternPath(patternList)) {
            webviewMoveToScrollTop();
        }
    }

    public void scrollToTop() {
        webviewMoveToScrollTop();
    }

    private void speechToText() {
        if (!TextUtils.isEmpty(mSpeechToTextFunction)) {
            if (PermissionUtils.permissionCheck(this, Manifest.permission.RECORD_AUDIO)) {
                String localeString = DefaultDataManager.getInstance(getApplicationContext()).getLanguageType();
                SpeechToTextDialog speechToTextDialog = new SpeechToTextDialog(this, localeString);
                speechToTextDialog.setSpeechEventListener(new SpeechEventListener() {
                    @Override
                    public void onResult(SpeechConstant.STATE state, String text) {
                        if (state != null && state == SpeechConstant.STATE.SUCCESS) {
                            loadJavascriptFunction("window.mSpeechToTextFunction", getParameters(text, "0"), mWebView.getUrl(), () -> {
                                evaluateJavascript("javascript: mSpeechToTextFunction({\"return_value\":" + new Gson().toJson(text) + ", \"return_code\":\"0\"});");
                            });
                        } else {
                            loadJavascriptFunction(mSpeechToTextFunction, getParameters("", "-1"), mWebView.getUrl(), () -> {
                                evaluateJavascript("javascript: mSpeechToTextFunction({\"return_value\":\"\", \"return_code\":\"-1\"});");
                            });
                        }
                    }
                });
                speechToTextDialog.show();
            } else {
                PermissionUtils.requestPermission(this, 105, Manifest.permission.RECORD_AUDIO, null);
                loadJavascriptFunction("window." + mSpeechToTextFunction, getParameters("", "-2"), mWebView.getUrl(), () -> {
                    evaluateJavascript("javascript: mSpeechToTextFunction({\"return_value\":\"\", \"return_code\":\"-2\"});");
                });
            }
        }
    }

    private void executeJsonStringCallback(final String jsonString, final String jsAction) {
        final String escapedJson = jsonString == null ? null : jsonString.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r").replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
        runOnUiThread(() -> evaluateJavascript(String.format("javascript:if(window.%s)%s('%s');", jsAction, jsAction, escapedJson)));
    }

    private void executeGetShipToInfo() {
        runOnUiThread(() ->
                evaluateJavascriptForReturnValue(201, "(window.MobileAppCall && MobileAppCall.GetShipToInfo) ? window.MobileAppCall.GetShipToInfo() : null"));
    }

    private String addEnableAppLoginParameter(UriHelper uriHelper) {
        if (AppUtils.isInstalledApplication(getApplicationContext(), "net.sytador.shopping.sg") || AppUtils.isInstalledApplication(getApplicationContext(), "com.m18.mobile.android")) {
            uriHelper.addParameter("enableQoo10AppLogin", "Y", true);
        } else {
            uriHelper.addParameter("enableQoo10AppLogin", "N", true);
        }
        if (AppUtils.isInstalledApplication(getApplicationContext(), "net.sytador.qpost")) {
            uriHelper.addParameter("enableQtalkLogin", "Y", true);
        } else {
            uriHelper.addParameter("enableQtalkLogin", "N", true);
        }

        if (AppUtils.isInstalledApplication(getApplicationContext(), "net.sytador.shopping.sg")) {
            uriHelper.addParameter("enableShoppingAppLogin", "Y", true);
        } else {
            uriHelper.addParameter("enableShoppingAppLogin", "N", true);
        }

        if (AppUtils.isInstalledApplication(getApplicationContext(), "com.m18.mobile.android")) {
            uriHelper.addParameter("enableM18AppLogin", "Y", true);
        } else {
            uriHelper.addParameter("enableM18AppLogin", "N", true);
        }

        if (AppUtils.isInstalledApplication(getApplicationContext(), "mobile.qoo10.qstlin")) {
            uriHelper.addParameter("enableShopcluesAppLogin", "Y", true);
        } else {
            uriHelper.addParameter("enableShopcluesAppLogin", "N", true);
        }
        return uriHelper.getUri().toString();
    }

    @Override
    public void startPDFFileViewer(String url) {
        AppUtils.startPDFFileViewer(this, url);
    }

    @Override
    public void openLiveCastPage(String url) {
        VideoPlayerManager.Companion.getInstance().nativeCheckAndStartLiveCast(this, url);
    }

    @Override
    public void openSingpassAuth(String url) {
        CustomTabsIntent singpassIntent = new CustomTabsIntent.Builder().build();
        singpassIntent.launchUrl(this, Uri.parse(url));
    }

    @Override
    public void onChangedLanguage() {
        final Intent intent = getIntent();
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onChangedCurrency() {
        final Intent intent = getIntent();
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onChangedShipTo() {
        final Intent intent = getIntent();
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onLogout() {
        final Intent intent = getIntent();
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void isWXAppInstalled(String jsCallBackAction) {
        String valueString = "N";
        if (WeixinUtil.regToWx(this)) {
            valueString = "Y";
        }
        final String result = valueString;
        if (!TextUtils.isEmpty(jsCallBackAction)) {
            evaluateJavascript(String.format("javascript:if(window.%s) window.%s('%s');", jsCallBackAction, jsCallBackAction, result));
        }

    }

    @Override
    public void initBrandTitle(String jsonString) {
        if (!TextUtils.isEmpty(jsonString) && AppUtils.isQStylePackageAndIN(getApplicationContext())) {
            final BrandTitleData headerData = new Gson().fromJson(jsonString, BrandTitleData.class);
            if (headerData != null) {
                final CommWebHeaderView topView = mTopView;
                if (topView != null) {
                    topView.initBrandTitle(headerData, v -> {
                        if (!TextUtils.isEmpty(headerData.getLanding_url())) {
                            UriHelper helper = new UriHelper(headerData.getLanding_url());
                            String tracked_url = addTrackingParamsUrl(helper);
                            isClearHistory = true;
                            webviewLoadUrlWithClearHistory(tracked_url);
                        }
                    });
                }
            }
        }
    }

    // SellerShop 상품 검색어 조회하기 위한 JS 함수 호출
    private void searchKeywordInSellerShop(String text) {
        // JS 문자열 안에 들어가므로 역슬래시와 작은따옴표를 이스케이프
        String escapedText = text == null ? null : text.replace("\\", "\\\\").replace("'", "\\'");
        evaluateJavascript("javascript:if(window.ShoppingAppMinishop && ShoppingAppMinishop.searchKeyword)" +
                " ShoppingAppMinishop.searchKeyword('" + escapedText + "');", result -> mTopView.isShowSearchLayer = true);
        mTopView.setSearchCancelAction(() -> {
            loadJavascriptFunction("ShoppingAppMinishop.clearKeyword",
                    getParameters(), mWebView.getUrl(), () -> {
                        evaluateJavascript("javascript: ShoppingAppMinishop.clearKeyword();");
                    });
        });
    }

    //  브랜드 검색어 조회하기 위한 JS 함수 호출
    private void searchKeywordInBrandShop(String text) {
        // JS 문자열 안에 들어가므로 역슬래시와 작은따옴표를 이스케이프
        String escapedText = text == null ? null : text.replace("\\", "\\\\").replace("'", "\\'");
        evaluateJavascript("javascript:if(window.ShoppingAppBrand && ShoppingAppBrand.searchKeyword)" +
                " ShoppingAppBrand.searchKeyword('" + escapedText + "');", result -> mTopView.isShowSearchLayer = true);
        mTopView.setSearchCancelAction(() -> {
            loadJavascriptFunction("ShoppingAppBrand.clearKeyword",
                    getParameters(), mWebView.getUrl(), () -> {
                        evaluateJavascript("javascript: ShoppingAppBrand.clearKeyword();");
                    });
        });
    }
}
