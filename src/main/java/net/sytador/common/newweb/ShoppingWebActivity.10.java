package net.sytador.common.newweb;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.WindowManager;
import com.google.gson.Gson;

import net.sytador.common.AppInitializer;
import net.sytador.common.CommApplication;
import net.sytador.common.jsonentity.BiometricAuthConfig;
import net.sytador.common.jsonentity.BiometricsSaveResult;
import net.sytador.common.jsonentity.LoginInfoData;
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.CommApplicationUtils;
import net.sytador.common.utils.PageWritable;
import net.sytador.common.utils.RefererRecordable;
import net.sytador.common.utils.VibratorManager;
import net.sytador.common.utils.WebErrorReport;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.qlibrary.Log.Logger;
import net.sytador.qlibrary.biometric.AuthDataTotalConfig;
import net.sytador.qlibrary.biometric.BiometricDataManager;
import net.sytador.qlibrary.biometric.BiometricDeleteResult;
import net.sytador.qlibrary.biometric.BiometricManager;
import net.sytador.qlibrary.biometric.BiometricSimpleListener;
import net.sytador.qlibrary.biometric.BiometricTotalConfig;
import net.sytador.qlibrary.biometric.BiometricUtils;
import net.sytador.qlibrary.biometric.CustBiometricsLoadResult;
import net.sytador.qlibrary.biometric.CustNonBiometricsDeleteResult;
import net.sytador.qlibrary.biometric.CustNonBiometricsLoadResult;
import net.sytador.qlibrary.biometric.CustNonBiometricsSaveResult;
import net.sytador.qlibrary.location.QLocationManager;
import net.sytador.qlibrary.utils.CookieUtils;
import net.sytador.qlibrary.utils.UriChecker;
import net.sytador.qlibrary.utils.UriHelper;

public class ShoppingWebActivity extends CommWebBaseActivity implements PageWritable, QLocationManager.OnLocationManagerEventListener,
        RefererRecordable, SearchSideMenuListener {

    private boolean backStepEnable;

    // view
    private boolean isHeaderHiddenEnable;

    private long resetLoginClock;

    // Biometrics
    private BiometricManager mBiometricManager;
    // Biometrics
    private String mBiometricsConfigString;


    @Override
    public void updateUserAdultInfo(String adultInfo) {
        PreferenceLoginManager preferenceManager = PreferenceLoginManager.getInstance(getApplicationContext());
        LoginInfoData loginInfoValue = preferenceManager.getLoginInfoValue();
        if (loginInfoValue != null) {
            PreferenceLoginManager.getInstance(ShoppingWebActivity.this).setAdultValue(adultInfo);
        }
    }

    @Override
    public void updateGenderInfoForMember(String genderValue) {
        PreferenceLoginManager preferenceManager = PreferenceLoginManager.getInstance(getApplicationContext());
        LoginInfoData loginInfoValue = preferenceManager.getLoginInfoValue();
        if (loginInfoValue != null) {
            PreferenceLoginManager.getInstance(ShoppingWebActivity.this).setGenderValue(genderValue);
        }
    }

    @Override
    public void resetLogin() {
        long now = System.currentTimeMillis();
        if (now - resetLoginClock > 60000) {
            resetLoginClock = now;
            try {
                Logger.getInstance().report(false, "Js interface", 4, "WebView resetLogin() called."
                        , CookieUtils.getCookieListString(mLoadUrl), false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String keyValue = PreferenceLoginManager.getInstance(getApplicationContext()).getLoginKeyValue();
            CookieUtils.removeCookie();
            if (!TextUtils.isEmpty(keyValue)) {
                String nextUrl = AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/Mobile/MobilePass.aspx";
                UriHelper uriHelper = new UriHelper(nextUrl);
                uriHelper.addParameter("next_url", mCurrentUrl, true);
                uriHelper.addParameter("key_value", keyValue, true);
                webviewLoadUrl(uriHelper.getUri().toString());
            }
        }
    }

    private boolean calledJavascriptError;
    private String uncaughtScriptError;

    @Override
    public void onJavascriptError(String message) {
        if (!TextUtils.isEmpty(message) && new UriChecker(mCurrentUrl).hasTargetHost(AppInitializer.sApplicationInfo.getSiteCookieDomain())) {
            calledJavascriptError = true;
            try {
                Logger.getInstance().report(false, "JavascriptError", 6, "JavascriptError : " + message
                        , WebErrorReport.getDetailMsg(getApplicationContext(), ++CommApplication.sJavascriptErrorCount, message, mCurrentUrl), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (CommApplication.sJavascriptErrorCount >= 3) {
                CommApplicationUtils.clearWebViewCache(getWebView());
                webviewLoadUrl(mCurrentUrl);
                CommApplication.sJavascriptErrorCount = 0;
            }
        }
    }


    @Override
    public void setEnableBackButton(boolean enable) {
        backStepEnable = enable;
    }

    @Override
    public void getHtml(String html) {
        if (!TextUtils.isEmpty(html)) {
            try {
                Logger.getInstance().reportFile(6, "JavascriptError",
                        WebErrorReport.getDetailMsg(getApplicationContext(), 0, uncaughtScriptError, mCurrentUrl), html);
                CommApplicationUtils.clearWebViewCache(getWebView());
                webviewLoadUrl(mCurrentUrl);
                CommApplication.sScriptUncaughtErrorCount = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void changeGender(String gender) {
        if (!TextUtils.isEmpty(gender)) {
            PreferenceLoginManager preferenceManager = PreferenceLoginManager.getInstance(getApplicationContext());
            String lastLoginGender = preferenceManager.getLastLoginGenderValue();
            if (preferenceManager.isLogin() && ("M".equalsIgnoreCase(lastLoginGender) || "F".equalsIgnoreCase(lastLoginGender))) {
                return;
            }

            preferenceManager.setGenderValue(gender);
        }
    }

    @Override
    public void openSellerShopPage(String sellerUrl) {
        startWebActivity(sellerUrl);
    }

    @Override
    public void requestStoreReview() {
        PackageInfo packageInfo = null;

        try {
            PackageManager packageManager = getPackageManager();
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = packageInfo.versionName;
        String reviewedVersion = DefaultDataManager.getInstance(getApplicationContext()).getReviewedVersion();

        if (!reviewedVersion.equals(version)) {
            AppUtils.showAlertReview(ShoppingWebActivity.this, version);
        }
    }

    @Override
    public void changeMyLanguage(String language) {
        TextUtils.isEmpty(language);
    }

    @Override
    public void setAppHeaderToolbarHidden(String hiddenYn) {
        isHeaderHiddenEnable = "Y".equalsIgnoreCase(hiddenYn);
        checkWebContentsHeight();
    }

    @Override
    public void vibrateDevice(int duration) {
        VibratorManager vibratorManager = new VibratorManager(getApplicationContext());
        vibratorManager.vibrate(duration);
    }

    @Override
    public void getBiometricTotalConfig(final String callbackFunctionName) {
        Thread loadThread = new Thread(() -> {
            PreferenceLoginManager preferenceManager = PreferenceLoginManager.getInstance(getApplicationContext());
            String custNo = "";
            LoginInfoData loginInfo = preferenceManager.getLoginInfoValue();
            if (loginInfo != null) {
                custNo = loginInfo.getCustNo();
            }

            BiometricTotalConfig result = BiometricDataManager.getInstance(getApplicationContext()).getBiometricTotalConfig(custNo);
            Gson gson = new Gson();
            String jsonData = gson.toJson(result);
            executeJsonStringCallback(jsonData, callbackFunctionName);

            mBiometricsConfigString = jsonData;
        });
        loadThread.start();
    }

    @Override
    public void getTotalAuthConfig(String callbackFunctionName) {
        PreferenceLoginManager preferenceManager = PreferenceLoginManager.getInstance(getApplicationContext());
        String custNo = "";
        LoginInfoData loginInfo = preferenceManager.getLoginInfoValue();
        if (loginInfo != null) {
            custNo = loginInfo.getCustNo();
        }
        AuthDataTotalConfig result = BiometricDataManager.getInstance(getApplicationContext()).getAuthDataTotalConfig(custNo);
        Gson gson = new Gson();
        String jsonData = gson.toJson(result);
        executeJsonStringCallback(jsonData, callbackFunctionName);
    }

    @Override
    public void getBiometricAuthConfig(String key, String callbackFunctionName) {
        if (!TextUtils.isEmpty(callbackFunctionName)) {
            BiometricAuthConfig result = new BiometricAuthConfig();

            if (!TextUtils.isEmpty(key)) {
                result.setKey(key);
            }

            if (BiometricUtils.isSdkVersionSupported() && BiometricUtils.isHardwareSupported(getApplicationContext())) {
                result.setEnabled(true); //Enabled 가져오기
                if (BiometricUtils.isFingerprintAvailable(getApplicationContext())) {
                    result.setRegister(true); // Register 가져오기

                    if (!TextUtils.isEmpty(key)) {
                        PreferenceLoginManager preferenceManager = PreferenceLoginManager.getInstance(getApplicationContext());
                        String custNo = "";
                        LoginInfoData loginInfoData = preferenceManager.getLoginInfoValue();
                        if (loginInfoData != null) {
                            custNo = loginInfoData.getCustNo();
                        }
                        if (BiometricDataManager.getInstance(getApplicationContext()).contains(custNo, key)) {
                            result.setSetting(true); // Setting 가져오기
                        }
                    }
                }
            }

            final Gson gson = new Gson();
            final String jsonString = gson.toJson(result);

            runOnUiThread(() -> executeJavascriptFunction(String.format("javascript:if(window.%s)%s('%s');", callbackFunctionName, callbackFunctionName, jsonString)));
        }
    }

    @Override
    public void saveBiometricInfo(String commentsYn, String siteCustNo, String saveValue, String callbackFunctionName) {
        if ("Y".equalsIgnoreCase(commentsYn)) {
            if (!TextUtils.isEmpty(siteCustNo) && !TextUtils.isEmpty(callbackFunctionName)) { // siteCustNo값유무, 콜백함수명
                mBiometricManager = new BiometricManager(ShoppingWebActivity.this, getString(net.sytador.common.R.string.app_name));
                mBiometricManager.authenticate(new BiometricSimpleListener() {
                    @Override
                    public void onSucceeded() {
                        String custNo = PreferenceLoginManager.getInstance(getApplicationContext()).getLoginInfoValue().getCustNo();

                        String qcoinWalletAddress = PreferenceLoginManager.getInstance(getApplicationContext()).getQcoinWalletAddress();

                        BiometricDataManager instance = BiometricDataManager.getInstance(getApplicationContext());
                        if (!TextUtils.isEmpty(saveValue)) {
                            instance.saveBiometricsData(custNo, siteCustNo, saveValue);

                            if (siteCustNo.equals(qcoinWalletAddress)) {
                                instance.saveBiometricsData(custNo, "QCOIN_FINDPW", saveValue);

                            } else if (siteCustNo.equals("QCOIN_FINDPW") && !TextUtils.isEmpty(qcoinWalletAddress)) {
                                instance.saveBiometricsData(custNo, qcoinWalletAddress, saveValue);
                            }

                        } else {
                            instance.setBiometricDataActive(custNo, siteCustNo, true);
                        }

                        BiometricsSaveResult dataResult = new BiometricsSaveResult(BiometricsSaveResult.RESULT_OK, "저장 완료", siteCustNo);
                        Gson gson = new Gson();
                        String jsonString = gson.toJson(dataResult);
                        executeJsonStringCallback(jsonString, callbackFunctionName);

                        instance.updateOtherApp(custNo);
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        BiometricsSaveResult failResult = new BiometricsSaveResult(BiometricsSaveResult.RESULT_FAIL_BIOMETRIC, "생체 인증 실패", siteCustNo);
                        failResult.setErrorCode(errorCode);
                        Gson gson = new Gson();
                        String jsonString = gson.toJson(failResult);
                        executeJsonStringCallback(jsonString, callbackFunctionName);
                    }

                    @Override
                    public void onCancelled() {
                        BiometricsSaveResult cancelResult = new BiometricsSaveResult(BiometricsSaveResult.RESULT_CANCEL_BIOMETRIC, "생체 인증 취소", siteCustNo);
                        Gson gson = new Gson();
                        String jsonString = gson.toJson(cancelResult);
                        executeJsonStringCallback(jsonString, callbackFunctionName);
                    }

                    @Override
                    public void onBiometricChanged() {
                        BiometricsSaveResult changedResult = new BiometricsSaveResult(BiometricsSaveResult.RESULT_FAIL_BIOMETRIC, "생체 인증 실패", siteCustNo);
                        changedResult.setErrorCode(CustBiometricsLoadResult.ERROR_FAILED_DELETE_ENTRY);
                        Gson gson = new Gson();
                        String jsonString = gson.toJson(changedResult);
                        executeJsonStringCallback(jsonString, callbackFunctionName);
                    }
                });

            } else {
                BiometricsSaveResult failResult = new BiometricsSaveResult(BiometricsSaveResult.RESULT_NO_PASSWORD, "웹에서 전달 된 Param 값 없음", siteCustNo);
                Gson gson = new Gson();
                String jsonString = gson.toJson(failResult);
                executeJsonStringCallback(jsonString, callbackFunctionName);
            }
        }
    }

    @Override
    public void requestBiometricAuth(String siteCustNo, String callbackFunctionName) {
        mBiometricManager = new BiometricManager(ShoppingWebActivity.this, getString(net.sytador.common.R.string.app_name));
        mBiometricManager.authenticate(new BiometricSimpleListener() {
            @Override
            public void onSucceeded() {
                Thread loadThread = new Thread(() -> {
                    PreferenceLoginManager preferenceManager = PreferenceLoginManager.getInstance(getApplicationContext());
                    String custNo = "";
                    LoginInfoData loginInfo = preferenceManager.getLoginInfoValue();
                    if (loginInfo != null) {
                        custNo = loginInfo.getCustNo();
                    }

                    CustBiometricsLoadResult dataResult = BiometricDataManager.getInstance(getApplicationContext()).loadBiometricsData(custNo, siteCustNo);

                    Gson gson = new Gson();
                    String jsonString = gson.toJson(dataResult);
                    executeJsonStringCallback(jsonString, callbackFunctionName);
                });
                loadThread.start();
            }

            @Override
            public void onFailed(int errorCode) {
                CustBiometricsLoadResult failResult = new CustBiometricsLoadResult(CustBiometricsLoadResult.RESULT_BIOMETRIC_FAIL, "생체 인식 실패", siteCustNo);
                failResult.setErrorCode(errorCode);
                Gson gson = new Gson();
                String jsonString = gson.toJson(failResult);
                executeJsonStringCallback(jsonString, callbackFunctionName);
            }

            @Override
            public void onCancelled() {
                CustBiometricsLoadResult cancelResult = new CustBiometricsLoadResult(CustBiometricsLoadResult.RESULT_BIOMETRIC_CANCELED, "생체 인식 취소", siteCustNo);
                Gson gson = new Gson();
                String jsonString = gson.toJson(cancelResult);
                executeJsonStringCallback(jsonString, callbackFunctionName);
            }

            @Override
            public void onBiometricChanged() {
                CustBiometricsLoadResult changedResult = new CustBiometricsLoadResult(CustBiometricsLoadResult.RESULT_BIOMETRIC_CHANGED, "생체 인식 정보 변경", siteCustNo);
                Gson gson = new Gson();
                String jsonString = gson.toJson(changedResult);
                executeJsonStringCallback(jsonString, callbackFunctionName);
            }
        });
    }

    @Override
    public void deleteBiometricConfig(String siteCustNo, String callbackFunctionName) {
        if (BiometricDataManager.Constants.KEY_BIO_SIGN_IN.equalsIgnoreCase(siteCustNo)) {
            // 회원 로그인 생체인증 삭제
            PreferenceLoginManager preferenceManager = PreferenceLoginManager.getInstance(getApplicationContext());
            LoginInfoData loginInfo = preferenceManager.getLoginInfoValue();
            String custNo = "";
            if (loginInfo != null) {
                custNo = loginInfo.getCustNo();
            }
            deleteBiometricsDataForLogin(callbackFunctionName, custNo);

        } else {
            // 일반 시스템 사용 생체인증 삭제
            BiometricDataManager instance = BiometricDataManager.getInstance(getApplicationContext());
            BiometricDeleteResult result;
            if (!TextUtils.isEmpty(siteCustNo)) {
                String qcoinWalletAddress = PreferenceLoginManager.getInstance(getApplicationContext()).getQcoinWalletAddress();

                PreferenceLoginManager preferenceManager = PreferenceLoginManager.getInstance(getApplicationContext());
                LoginInfoData loginInfoData = preferenceManager.getLoginInfoValue();
                if (loginInfoData != null) {
                    String custNo = loginInfoData.getCustNo();
                    instance.deleteBiometricsData(custNo, siteCustNo);

                    if (siteCustNo.equals(qcoinWalletAddress)) {
                        instance.deleteBiometricsData(custNo, "QCOIN_FINDPW");

                    } else if (siteCustNo.equals("QCOIN_FINDPW")) {
                        instance.deleteBiometricsData(custNo, qcoinWalletAddress);
                    }

                    result = new BiometricDeleteResult(0, "삭제 성공");

                } else {
                    result = new BiometricDeleteResult(-1, "삭제 실패");
                }
            } else {
                result = new BiometricDeleteResult(-1, "삭제 실패");
            }
            Gson gson = new Gson();
            String jsonString = gson.toJson(result);
            executeJsonStringCallback(jsonString, callbackFunctionName);
        }
    }

    @Override
    public void getAuthInfoWithoutBiometric(String siteCustNo, String callbackFunctionName) {
        Thread loadThread = new Thread(() -> {
            PreferenceLoginManager pm = PreferenceLoginManager.getInstance(getApplicationContext());
            LoginInfoData loginInfo = pm.getLoginInfoValue();
            String custNo = "";
            if (loginInfo != null) {
                custNo = loginInfo.getCustNo();
            }
            CustNonBiometricsLoadResult result = BiometricDataManager.getInstance(getApplicationContext()).loadNonBiometricsData(custNo, siteCustNo);
            Gson gson = new Gson();
            String jsonData = gson.toJson(result);

            executeJsonStringCallback(jsonData, callbackFunctionName);
        });
        loadThread.start();
    }

    @Override
    public void saveAuthInfoWithoutBiometric(String key, String siteCustValue, String callbackFunctionName) {
        BiometricDataManager instance = BiometricDataManager.getInstance(getApplicationContext());

        CustNonBiometricsSaveResult result;
        if (TextUtils.isEmpty(key)) {
            result = new CustNonBiometricsSaveResult(key, CustNonBiometricsSaveResult.RETURN_CODE_NO_KEY);

        } else if (TextUtils.isEmpty(siteCustValue)) {
            result = new CustNonBiometricsSaveResult(key, CustNonBiometricsSaveResult.RETURN_CODE_NO_DATA);
        } else if (PreferenceLoginManager.getInstance(getApplicationContext()).isLogin()) {
            // success
            String custNo = PreferenceLoginManager.getInstance(getApplicationContext()).getLoginInfoValue().getCustNo();
            instance.saveNonBiometricsData(custNo, key, siteCustValue);
            instance.updateOtherApp(custNo);
            result = new CustNonBiometricsSaveResult(key, CustNonBiometricsSaveResult.RETURN_CODE_SUCCESS);

        } else {
            result = new CustNonBiometricsSaveResult(key, CustNonBiometricsSaveResult.RETURN_CODE_FAIL);
        }

        executeJsonStringCallback(new Gson().toJson(result), callbackFunctionName);
    }

    @Override
    public void deleteAuthInfoWithoutBiometric(String siteCustNo, String callbackFunctionName) {
        CustNonBiometricsDeleteResult result;
        if (!TextUtils.isEmpty(siteCustNo)) {
            PreferenceLoginManager preferenceManager = PreferenceLoginManager.getInstance(getApplicationContext());
            LoginInfoData loginInfoData = preferenceManager.getLoginInfoValue();
            String custNo = "";
            if (loginInfoData != null) {
                custNo = loginInfoData.getCustNo();
            }

            BiometricDataManager instance = BiometricDataManager.getInstance(getApplicationContext());
            result = instance.deleteNonBiometricsData(custNo, siteCustNo);
            instance.deleteNonBiometricDataOtherApp(custNo, siteCustNo);

        } else {
            result = new CustNonBiometricsDeleteResult(siteCustNo, CustNonBiometricsDeleteResult.RETURN_CODE_NO_KEY);
        }
        executeJsonStringCallback(new Gson().toJson(result), callbackFunctionName);
    }

    @Override
    public void showAppAlert(String strTitle, String strCancelBtnFunction, String strOkBtnFunction) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(ShoppingWebActivity.this);
            builder.setMessage(strTitle);
            builder.setCancelable(false);

            if (!TextUtils.isEmpty(strOkBtnFunction)) {
                String[] button = strOkBtnFunction.split("\\|");
                builder.setPositiveButton(button[0], new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if (button.length > 1 && !TextUtils.isEmpty(button[1])) {
                            String javascript = "javascript: " + button[1] + ";";
                            evaluateJavascript(javascript);
                        }
                    }
                });

            } else {
                builder.setPositiveButton(android.R.string.ok, null);
            }

            if (!TextUtils.isEmpty(strCancelBtnFunction)) {
                String[] button = strCancelBtnFunction.split("\\|");
                builder.setNegativeButton(button[0], new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if (button.length > 1 && !TextUtils.isEmpty(button[1])) {
                            String javascript = "javascript: " + button[1] + ";";
                            evaluateJavascript(javascript);
                        }
                    }
                });
            }

            builder.create();
            builder.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
            try {
                Logger.getInstance().report(false, "WebErrorReporter", 6, "WebErrorReporter : BadTokenException",
                        WebErrorReport.getDetailMsg(this, 0, "BadTokenException : message = " + strTitle, mLoadUrl)
                                + "\n" + e.getLocalizedMessage(), false);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public void syncFollowTweet() {
        PreferenceManager pm = PreferenceManager.getInstance(CommApplication.sAppContext);
        pm.putBoolean("tweets_sync", true);
    }

}
