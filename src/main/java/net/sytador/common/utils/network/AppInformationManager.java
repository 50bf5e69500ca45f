/*
 * Decides the app's startup state from a server app-info response. requestAppInfoData fetches it
 * at most once per five minutes, and initAppInfo turns it into a notice, a forced-exit dialog, a
 * redirect or an update prompt. The one shared instance holds the overlay view now on screen and
 * its WindowManager, so showSystemDialog and dismissDialog work as a pair on that one view.
 * GsonResponseListener and QooResponseListener also reach initAppInfo when an API reply carries a
 * notice. On a first install in the SG service nation, the ad id is sent with the request, and a
 * tracking POST follows a successful response.
 */
package net.sytador.common.utils.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.JsonObject;

import net.sytador.common.R;
import net.sytador.common.jsonentity.SytadorShoppingAppInformation;
import net.sytador.common.newweb.NoticeWebActivity;
import net.sytador.common.shopping.activities.ShoppingMainActivity;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.CommApplicationUtils;
import net.sytador.common.utils.ServiceNationType;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.dialog.QstyleAlertDialogHelper;
import net.sytador.common.utils.dialog.QstyleDialogConfiguration;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.qlibrary.utils.UriChecker;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 해당 클래스는..
 * 앱 부팅 시 API 호출을 통해 얻은 결과 값을 가지고 앱의 초기 상태를 결정
 * (1) 버전 체크
 */


public class AppInformationManager {
    /**
     * Lazily created single instance; the Context passed to getInstance is not used to create it.
     */
    private static AppInformationManager sInstance;

    /**
     * Minimum gap between app-info requests: 5 * 60 * 1000 = 300000 ms.
     */
    private final int REQUEST_TIME_LIMIT_MS = 5 * 60 * 1000;
    /**
     * Time of the last non-null app-info response, where 0 means none yet and lets the next
     * request through at once; it is static so that resetTimer can clear it without an instance.
     */
    private static long sLastRequestedTime = 0L;
    /**
     * When false, isNeedToRequest refuses every request whatever the timer says.
     */
    private boolean needToRequest = true;

    public static boolean isBackgroundState = false;

    /**
     * Set by the latest showSystemDialog call, so a newer dialog replaces the reference to an
     * older one and dismissDialog removes only the view held here.
     */
    private WindowManager mWindowManager;
    private View mContentsView;

    private AppInformationManager() {

    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads from both creating one.
     */
    public static AppInformationManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AppInformationManager.class) {
                if (sInstance == null) {
                    sInstance = new AppInformationManager();
                }
            }
        }

        return sInstance;
    }

    public void setNeedToRequest(boolean needToRequest) {
        this.needToRequest = needToRequest;
    }

    /**
     * Clearing the timestamp lets the next requestAppInfoData call pass the time check at once,
     * provided needToRequest is true.
     */
    public static void resetTimer() {
        sLastRequestedTime = 0L;
    }

    private void dismissDialog() {
        if (mWindowManager != null && mContentsView != null) {
            mWindowManager.removeView(mContentsView);
        }
    }

    public void loadEventInfo() {
    }

    /**
     * Draws an application-type overlay with the message and an OK button straight through
     * WindowManager, on the Activity's UI thread; nothing is shown unless the context is an
     * Activity. Every caller in this class passes a listener that calls dismissDialog first, since
     * nothing else removes the view.
     */
    private void showSystemDialog(Context context, String message, View.OnClickListener clickListener) {
        if (context != null && context instanceof Activity) {
            ((Activity) context).runOnUiThread(() -> {
                mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.gravity = Gravity.CENTER;
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.alpha = 1.0f;
                params.packageName = context.getPackageName();
                params.buttonBrightness = 1f;
                params.windowAnimations = android.R.style.Animation_Dialog;
                mContentsView = View.inflate(context, R.layout.view_system_alert, null);
                ((TextView) mContentsView.findViewById(R.id.tv_contentText)).setText(message);
                ((Button) mContentsView.findViewById(R.id.btn_okay)).setOnClickListener(clickListener);
                mWindowManager.addView(mContentsView, params);
            });

        }
    }

    /**
     * Marks the app as foreground, returns early when throttled, then fetches on the io scheduler
     * and handles the result on the main thread. The timestamp is set only when a non-null result
     * arrives, so a failed request leaves the next call free to retry. Responses flagged with a
     * notice are skipped here; otherwise the info is applied, the server gender is stored only
     * when no login gender was saved, and the tracking call is tried.
     */
    public void requestAppInfoData(Context context, boolean isStartActGathering) {
        isBackgroundState = false;
        boolean isNeedToRequest = isNeedToRequest();
        if (!isNeedToRequest)
            return;

        final String googleId = DefaultDataManager.getInstance(context).getGoogleAdId();
        JsonObject tempJsonObject = new JsonObject();
        // The ad id goes into the body only for a first install in the SG service nation, the same
        // test sendAppierInfo applies later.
        if (DefaultDataManager.getInstance(context).isFirstInstallForAppier() && DefaultDataManager.getInstance(context).getServiceNationType(context) == ServiceNationType.SG) {
            tempJsonObject.addProperty("idfa", googleId);
        }
        QooRetrofitClient.getInstance().getCommonApiService().getShoppingAppInfo(tempJsonObject).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(shoppingAppInfo -> {
            if (shoppingAppInfo != null) {
                sLastRequestedTime = System.currentTimeMillis();

                if (!shoppingAppInfo.isExistNotice()) {
                    initAppInfo(context, shoppingAppInfo, isStartActGathering);

                    //main parsing 성공시 여기서 성별 저장
                    if (!TextUtils.isEmpty(shoppingAppInfo.getGender())) {
                        String genderStr = shoppingAppInfo.getGender();
                        String lastLoginGender = PreferenceLoginManager.getInstance(context).getLastLoginGenderValue();

                        if (TextUtils.isEmpty(lastLoginGender)) {
                            //성별 로그인 정보 미설정 상태시만
                            PreferenceLoginManager.getInstance(context).setGenderValue(genderStr);
                        }
                    }

                    sendAppierInfo(context, googleId, shoppingAppInfo.getAppierClickId());
                }
            }
        }, throwable -> throwable.printStackTrace());

    }

    /**
     * Sends a POST with the click id, ad id, action and package name as query parameters, but only
     * when the server returned a click id and the first-install SG test holds. Both listeners
     * ignore the outcome, and the install is marked as called as soon as the request is queued,
     * before any reply.
     */
    private void sendAppierInfo(Context context, final String googleId, String appierClickId) {
        if (!TextUtils.isEmpty(appierClickId) && DefaultDataManager.getInstance(context).getServiceNationType(context) == ServiceNationType.SG && DefaultDataManager.getInstance(context).isFirstInstallForAppier()) {
            Uri.Builder builder = Uri.parse("http://post0.track.appier.net/limit").buildUpon();
            builder.appendQueryParameter("asi", appierClickId);

            builder.appendQueryParameter("idfa", googleId);

            builder.appendQueryParameter("action_id", "open");
            builder.appendQueryParameter("android_package_name", context.getPackageName());

            final String appierUrl = builder.build().toString();
            StringRequest appierRequest = new StringRequest(Request.Method.POST, appierUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // The response is expected to be empty, do nothing.
                        }
                    },
                    new CommNetWorkErrorListener() {
                        @Override
                        public void onNetworkError(VolleyError volleyError) {
                            // Appier failure response, do nothing.
                        }
                    }
            );

            // Tagging with the URL lets the request be found in the Volley queue, for example by
            // cancelAll(tag).
            appierRequest.setTag(appierUrl);
            VolleyRequestHelper.getVolleyRequestQueue().add(appierRequest);
            DefaultDataManager.getInstance(context).appPierAPICalled();
        }
    }

    /**
     * Applies one app-info record: it may clear the cache, stores the server version, then picks
     * one outcome. An "Exit" type (any case) shows a dialog whose button either opens a web URL in
     * NoticeWebActivity, or launches a non-web URL if there is one and then kills the process. For
     * other types, no message means the URL opens at once or, with no URL, the version check runs;
     * with a message, a dialog appears only when the type is non-empty, and its button opens the
     * URL if one is given.
     */
    public void initAppInfo(Context context, SytadorShoppingAppInformation appInformation, boolean isStartActGathering) {
        if (appInformation.isResetCache())
            AppUtils.clearApplicationCache(context);

        String message = appInformation.getMessage();
        String nextUrl = appInformation.getUrl();
        String promotionType = appInformation.getType();

        PreferenceManager.getInstance(context).setLatestVersion(appInformation.getVersion());

        if (!TextUtils.isEmpty(promotionType) && promotionType.equalsIgnoreCase("Exit")) {
            showSystemDialog(context, message, view -> {
                dismissDialog();
                if (!TextUtils.isEmpty(nextUrl) && !isScheme(nextUrl)) {//예외적으로 Exit 타입일 경우도 체크를 위해 한번 걸러줌
                    //Exit Type
                    startNextUrlWithExit(context, nextUrl);//강제웹 호출 시 종료
                } else {
                    if (!TextUtils.isEmpty(nextUrl) && isScheme(nextUrl)) {
                        //예외적으로 scheme으로 들어올 경우 실행
                        startNextAction(context, nextUrl);//예외적으로 Exit타입인데 Scheme으로 들어올경우 무조건 실행만 해주고 종료
                    }

                    // The kill goes only through the main activity's static context; when that is
                    // null the dialog just closes and the app keeps running.
                    if (ShoppingMainActivity.mainContext != null) {
                        CommApplicationUtils.requestKillProcess((Activity) ShoppingMainActivity.mainContext);
                    }
                }
            });
        } else {
            // A message with an empty type falls through both branches below, and nothing is
            // shown.
            if (TextUtils.isEmpty(message)) {
                //* 메세지 데이터가 없을 경우 (1) nextUrl데이타만 있을경우 (2) 버전 정보만 있을경우
                if (!TextUtils.isEmpty(nextUrl)) {
                    startNextAction(context, nextUrl);
                } else {
                    try {
                        // Errors from parsing the version strings, such as NumberFormatException,
                        // are caught here so they stay inside the subscriber.
                        checkAppVersion(context, appInformation.getVersion());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                //* 메세지 데이터가 있을 경우 (1) 일반 or None || (2) Exit 타입(제일 신경쓸 필요 없음...얘는 닫기니까)
                if (!TextUtils.isEmpty(promotionType)) {
                    if (!TextUtils.isEmpty(nextUrl)) {
                        showSystemDialog(context, message, v -> {
                            dismissDialog();
                            startNextAction(context, nextUrl);
                        });
                    } else {
                        showSystemDialog(context, message, v -> {
                            dismissDialog();
                        });
                    }
                }
            }
        }

    }

    /**
     * Web URLs, as judged by UriChecker.isWebProtocol, open through AppUtils.startActivityWithUrl;
     * anything else goes to AppUtils.sendIntentActionView.
     */
    private void startNextAction(Context context, String nextUrl) {
        UriChecker uriChecker = new UriChecker(nextUrl);
        if (uriChecker.isWebProtocol()) {
            AppUtils.startActivityWithUrl(context, nextUrl);
        } else {
            AppUtils.sendIntentActionView(context, nextUrl);
        }
    }

    /**
     * Opens the URL in NoticeWebActivity; unlike the non-web Exit path, this path does not kill
     * the process.
     */
    private void startNextUrlWithExit(Context context, String url) {
        Intent intent = new Intent(context, NoticeWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * 1. 아직 Request를 한번도 보내지 않았을 경우 true
     * 2. REQUEST_TIME_LIMIT_MS 이후 Request 를 다시 보내지 않았을 경우
     */
    private boolean isNeedToRequest() {
        // Example with needToRequest true and the last success at t: a call at t + 240000 ms gives
        // 240000 > 300000, false, and is skipped, while a call at t + 360000 ms passes.
        long currentTime = System.currentTimeMillis();
        return needToRequest
                && (sLastRequestedTime == 0L || (int) (currentTime - sLastRequestedTime) > REQUEST_TIME_LIMIT_MS);
    }

    /**
     * Scheme 스트링인지 체크해주는 함수
     */
    private boolean isScheme(String resultUrl) {
        // Any string UriChecker does not see as a web protocol counts as a scheme, and both Exit
        // branches in initAppInfo split on exactly this test.
        UriChecker uriChecker = new UriChecker(resultUrl);
        return !uriChecker.isWebProtocol();
    }


    /**
     * Stores the version again, then shows the update prompt only when
     * isGooglePlayServicesAvailable reports anything other than SUCCESS; with Play services
     * available, no prompt appears.
     */
    private void checkAppVersion(Context context, String currentVersion) throws Exception {
        PreferenceManager.getInstance(context).setLatestVersion(currentVersion);

        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int googleServiceStatus = googleApiAvailability.isGooglePlayServicesAvailable(context);

        if (googleServiceStatus != ConnectionResult.SUCCESS) {
            showUpdateDialog(context, currentVersion);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 업데이트 안내용 다이얼로그
    ///////////////////////////////////////////////////////////////////////////
    public void showUpdateDialog(Context context, String latestVersion) throws Exception {
        // Versions are compared by stripping the dots and reading the rest as integers: installed
        // "2.1.0" becomes 210 and server "2.2.0" becomes 220, so the prompt shows. Non-numeric
        // parts throw, and the throws clause passes that to the caller.
        String nowVersion = context.getPackageManager().getPackageInfo(
                context.getPackageName(), 0).versionName;

        int intnowVersion = Integer.valueOf(nowVersion.replace(".", ""));
        int intlatestVersion = Integer.valueOf(latestVersion.replace(".", ""));

        if (intnowVersion < intlatestVersion) {
            QstyleDialogConfiguration configuration = new QstyleDialogConfiguration();
            configuration.con = context;
            configuration.title = 0;
            configuration.message = R.string.app_version_release_new_version;
            configuration.leftButtonTitle = R.string.app_version_go_update;
            configuration.rightButtonTitle = R.string.app_version_no_update;
            // Only the update button has an action, opening the store page for this package; the
            // other button has no listener, and cancelable is set false.
            configuration.leftButtonListener = (dialog, which) -> AppUtils.movePlayStoreForQShoppingAppDownload(context, context.getPackageName());
            configuration.rightButtonListener = null;
            configuration.cancelable = false;
            QstyleAlertDialogHelper.showQstyleDialog(configuration);
        }
    }
}
