/*
 * Receives a broadcast whose "scheme_info_param" extra holds a raw scheme string and turns it into
 * activity launches. An anonymous ShoppingSchemeController is given that string through init, and
 * its overridden callbacks pick the target. Most callbacks hand the unchanged string back to
 * IntroBannerActivity through runScheme, and execute requests go through runSchemeForExecute.
 * Login, payment and auth callbacks start ShoppingWebActivity, CartActivity or
 * SdkLoginAgreeActivity directly, with their values as extras. Most branches turn on whether
 * IntroBannerActivity is the running base activity and which activity is on top, and kcpCardPay
 * launches nothing but writes into the shared KcpConstants singleton.
 */
package net.sytador.common.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import net.sytador.common.AppInitializer;
import net.sytador.common.CommApplication;
import net.sytador.common.activitys.IntroBannerActivity;
import net.sytador.common.activitys.SchemeWebActivity;
import net.sytador.common.activitys.SdkLoginAgreeActivity;
import net.sytador.common.newweb.ShoppingWebActivity;
import net.sytador.common.newweb.kcp.KcpConstants;
import net.sytador.common.shopping.activities.CartActivity;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.qlibrary.contents.ContentsManager;

public class ShoppingSchemeBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        // A missing or empty extra ends handling here: TextUtils.isEmpty treats null as empty, so
        // no controller is built and nothing is launched.
        final String schemeData = intent.getStringExtra("scheme_info_param");
        if (!TextUtils.isEmpty(schemeData)) {
            // A new controller is made for each broadcast and captures context and schemeData;
            // init(schemeData) is called on it right after construction, and each override below
            // decides what to launch for one kind of scheme action.
            new ShoppingSchemeController() {

                @Override
                public void _searchCategory(SchemeActionController.CategoryInfoEntity categoryInfo) {
                    runScheme(context, schemeData);
                }

                @Override
                public void _search(String tag, String keyWord) {
                    runScheme(context, schemeData);
                }

                @Override
                public void _moveTab(String tagName, String paramString) {
                    // With no paramString the whole scheme is replayed through the intro screen.
                    // With one, runSchemeWeb may open SchemeWebActivity carrying only paramString
                    // when the main activity is not running.
                    if (TextUtils.isEmpty(paramString)) {
                        runScheme(context, schemeData);
                    } else {
                        runSchemeWeb(context, schemeData, paramString);
                    }
                }

                @Override
                public void _executeScanQR() {
                    runScheme(context, schemeData);
                }

                @Override
                public void _execute(String executableID, String usr_activity, String scripts) {
                    runSchemeForExecute(context, schemeData, executableID, usr_activity, scripts);
                }

                @Override
                public void changeSite(String service, String url) {
                    // Unlike the other callbacks, this replays the url argument rather than
                    // schemeData, so an empty url launches nothing.
                    runScheme(context, url);
                }

                @Override
                public void qLogin(String appPkg, String appKey, String appCode, String sdkVersion, String appSignature, String callbackUri) {
                    // A non-null value from PreferenceLoginManager leads to the agreement screen;
                    // otherwise the login web page opens with loginFromScheme set to true. Both
                    // branches forward the same six values under the same extra keys.
                    if (PreferenceLoginManager.getInstance(context).getLoginInfoValue() != null) {
                        Intent intent = new Intent(context, SdkLoginAgreeActivity.class);
                        // NEW_TASK is needed because a receiver's context is not an activity;
                        // CLEAR_TASK also drops whatever activities the target task held before.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent.putExtra("appPkg", appPkg);
                        intent.putExtra("appKey", appKey);
                        intent.putExtra("appCode", appCode);
                        intent.putExtra("sdkVersion", sdkVersion);
                        intent.putExtra("callbackUri", callbackUri);
                        intent.putExtra("appSignature", appSignature);
                        context.startActivity(intent);

                    } else {
                        String targetUrl = AppInitializer.sApplicationInfo.getLoginUrl();
                        Intent intent = new Intent(context, ShoppingWebActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent.putExtra("url", targetUrl);
                        intent.putExtra("loginFromScheme", true);
                        intent.putExtra("appPkg", appPkg);
                        intent.putExtra("appKey", appKey);
                        intent.putExtra("appCode", appCode);
                        intent.putExtra("sdkVersion", sdkVersion);
                        intent.putExtra("callbackUri", callbackUri);
                        intent.putExtra("appSignature", appSignature);
                        context.startActivity(intent);
                    }
                }

                @Override
                public void appPay(String encOrderNo, String appKey, String appCode, String serviceNation, String paymentData, String message, String uxType, String uxValue, String appVersion) {
                    runScheme(context, schemeData);
                }

                @Override
                public void appLoginResult(String appLoginUri) {
                    // The result is delivered only when ShoppingWebActivity is already on top;
                    // otherwise it is dropped. SINGLE_TOP with CLEAR_TOP makes that existing
                    // instance receive the intent through onNewIntent instead of a new copy being
                    // created.
                    if (isWebActivityTop(context)) {
                        Intent intent = new Intent(context, ShoppingWebActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("appLoginData", appLoginUri);
                        context.startActivity(intent);
                    }
                }

                @Override
                public void appPaymentCallback(String appPaymentCallback) {

                    // Only the SG service nation handles this callback, and every other nation
                    // ignores it. The result goes to CartActivity when it is on top, else to
                    // ShoppingWebActivity, and in both cases it is also broadcast afterwards.
                    if (DefaultDataManager.getInstance(context).getServiceNationType(context) == ServiceNationType.SG) {
                        if (AppUtils.isTopActivityRunning(context, context.getPackageName(), CartActivity.class.getName())) {
                            Intent intent = new Intent(context, CartActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("payResult", appPaymentCallback);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, ShoppingWebActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("payResult", appPaymentCallback);
                            context.startActivity(intent);
                        }

                        Intent intent = new Intent();
                        intent.setAction("PAY_LAH_CALL_BACK");
                        // setPackage restricts the broadcast to receivers inside this app.
                        intent.setPackage(context.getPackageName());
                        intent.putExtra("payResult", appPaymentCallback);
                        context.sendBroadcast(intent);
                    }
                }

                @Override
                public void relatedAppLogin(String appPkg, String appKey, String appCode, String appData) {
                    runScheme(context, schemeData);
                }

                @Override
                public void kcpCardPay(Uri m_uriResult) {

                    // Nothing is launched here. The result URI and the b_type flag are left in the
                    // KcpConstants singleton for other code to read, and only when
                    // containsTargetNation(US, QB) returns true.
                    if (ServiceNationType.containsTargetNation(ServiceNationType.US, ServiceNationType.QB)) {
                        KcpConstants _kcpConstants = KcpConstants.getInstance();

                        _kcpConstants.b_type = true;
                        _kcpConstants.m_uriResult = m_uriResult;
                    }
                }

                @Override
                public void kakaoLink(String execData) {
                    runScheme(context, schemeData);
                }

                @Override
                public void tmonLoginResult(String tmonLoginValue) {
                    // Same rule as appLoginResult: the value is delivered only to a
                    // ShoppingWebActivity that is already on top, under a different extra key.
                    if (isWebActivityTop(context)) {
                        Intent intent = new Intent(context, ShoppingWebActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("tmonLoginData", tmonLoginValue);
                        context.startActivity(intent);
                    }
                }

                @Override
                public void singPassCallback(String singPassCallback) {
                    // Unlike the login results, this is delivered without checking which activity
                    // is on top, so it may create a new ShoppingWebActivity.
                    Intent intent = new Intent(context, ShoppingWebActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("singpassauth", singPassCallback);
                    context.startActivity(intent);
                }

            }.init(schemeData);
        }
    }

    /**
     * The app counts as running when AppUtils reports IntroBannerActivity as a base activity for
     * this package. This check picks the branch in runScheme, runSchemeWeb and
     * runSchemeForExecute.
     */
    private boolean isMainActivityRunning(Context context) {
        return AppUtils.isBaseActivityRunning(context, context.getPackageName(), IntroBannerActivity.class.getName());
    }

    private boolean isWebActivityTop(Context context) {
        return isTopActivity(context, ShoppingWebActivity.class.getName());
    }

    private boolean isCartActivityTop(Context context) {
        return isTopActivity(context, CartActivity.class.getName());
    }

    private boolean isTopActivity(Context context, String className) {
        return AppUtils.isTopActivityRunning(context, context.getPackageName(), className);
    }

    /**
     * Replays the scheme unless the main activity is running and executableID is "keep" in any
     * case, in which situation nothing happens.
     */
    private void runSchemeForExecute(Context context, String schemeData, String executableID) {
        if (isMainActivityRunning(context)) {
            if (!"keep".equalsIgnoreCase(executableID)) {
                runScheme(context, schemeData);
            }
        } else {
            runScheme(context, schemeData);
        }
    }

    /**
     * When the main activity is not running, the scheme is always replayed through the intro
     * screen. When it is running, executableID chooses: "Update" reuses a top ShoppingWebActivity
     * or CartActivity, "keep" opens usrActivity or runs scripts directly, and any other value
     * replays the scheme. For example, "UPDATE" with CartActivity on top calls
     * startWebActivitySingleTop with CartActivity.class, since equalsIgnoreCase ignores case.
     */
    private void runSchemeForExecute(Context context, String schemeData, String executableID, String usrActivity, String scripts) {
        if (isMainActivityRunning(context)) {
            if ("Update".equalsIgnoreCase(executableID)) {
                if (isWebActivityTop(context)) {
                    AppUtils.startWebActivitySingleTop(context, usrActivity, scripts, ShoppingWebActivity.class);
                } else if (isCartActivityTop(context)) {
                    AppUtils.startWebActivitySingleTop(context, usrActivity, scripts, CartActivity.class);
                } else {
                    if (!TextUtils.isEmpty(usrActivity)) {
                        // For these three package names the URL is opened in a new task only when
                        // the nation derived from usrActivity equals the stored service nation; a
                        // mismatch replays the whole scheme instead. Other packages open the URL
                        // with no nation check.
                        if (context.getPackageName().equals("net.sytador.shopping.sg") || context.getPackageName().equals("xyz.quube.mobile") || context.getPackageName().equals("mobile.qoo10.qstl20")) {

                            if (ServiceNationType.getTargetNation(context, usrActivity) == DefaultDataManager.getInstance(context).getServiceNationType(context)) {
                                AppUtils.startNewTaskActivityWithUrlFromScheme(context, usrActivity, scripts);
                            } else {
                                runScheme(context, schemeData);
                            }

                        } else {
                            AppUtils.startActivityWithUrlFromScheme(context, usrActivity, scripts);
                        }
                    } else if (!TextUtils.isEmpty(scripts) && CommApplication.getCurrentActivity() != null) {
                        Activity activity = CommApplication.getCurrentActivity();
                        if (activity instanceof ShoppingWebActivity) {
                            ((ShoppingWebActivity) activity).executeSchemeScript(scripts);
                        }
                    }
                }
            } else if ("keep".equalsIgnoreCase(executableID)) {
                // Same URL and script handling as the Update fallback, but without first checking
                // for a web or cart activity on top.
                if (!TextUtils.isEmpty(usrActivity)) {

                    if (context.getPackageName().equals("net.sytador.shopping.sg") || context.getPackageName().equals("xyz.quube.mobile") || context.getPackageName().equals("mobile.qoo10.qstl20")) {

                        if (ServiceNationType.getTargetNation(context, usrActivity) == DefaultDataManager.getInstance(context).getServiceNationType(context)) {
                            AppUtils.startNewTaskActivityWithUrlFromScheme(context, usrActivity, scripts);
                        } else {
                            runScheme(context, schemeData);
                        }
                    } else {
                        AppUtils.startActivityWithUrlFromScheme(context, usrActivity, scripts);
                    }
                } else if (!TextUtils.isEmpty(scripts) && CommApplication.getCurrentActivity() != null) {
                    Activity activity = CommApplication.getCurrentActivity();
                    if (activity instanceof ShoppingWebActivity) {
                        ((ShoppingWebActivity) activity).executeSchemeScript(scripts);
                    }
                }
            } else {
                runScheme(context, schemeData);
            }
        } else {
            runScheme(context, schemeData);
        }
    }

    /**
     * Mirrors runScheme except in one case: when the main activity is not running and
     * isContestsInstalled is true, SchemeWebActivity opens with only paramString. NO_HISTORY keeps
     * it off the back stack once left, EXCLUDE_FROM_RECENTS keeps it out of recents, and
     * NO_ANIMATION skips the transition. Empty execData launches nothing.
     */
    private void runSchemeWeb(Context context, String execData, String paramString) {
        if (!TextUtils.isEmpty(execData)) {
            if (isMainActivityRunning(context)) {

                Intent intent = new Intent(context, IntroBannerActivity.class);
                intent.putExtra("scheme_info_param", execData);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            } else {
                if (ContentsManager.getInstance().isContestsInstalled()) {
                    Intent intent = new Intent(context, SchemeWebActivity.class);
                    intent.putExtra("scheme_info_param_web", paramString);

                    intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, IntroBannerActivity.class);
                    intent.putExtra("scheme_info_param", execData);

                    intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * All three branches start IntroBannerActivity with the scheme under the same
     * "scheme_info_param" key and differ only in flags. When it is already running, NEW_TASK,
     * SINGLE_TOP and CLEAR_TOP bring that instance forward and clear the activities above it;
     * otherwise the flags depend on isContestsInstalled. Empty ExecData launches nothing.
     */
    private void runScheme(Context context, String ExecData) {

        if (!TextUtils.isEmpty(ExecData)) {

            if (isMainActivityRunning(context)) {
                Intent intent = new Intent(context, IntroBannerActivity.class);
                intent.putExtra("scheme_info_param", ExecData);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            } else {
                if (ContentsManager.getInstance().isContestsInstalled()) {
                    Intent intent = new Intent(context, IntroBannerActivity.class);
                    intent.putExtra("scheme_info_param", ExecData);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, IntroBannerActivity.class);
                    intent.putExtra("scheme_info_param", ExecData);
                    intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            }
        }
    }

}
