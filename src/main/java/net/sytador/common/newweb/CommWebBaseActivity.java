/*
 * Abstract base for the web-view activities that links the hosted page to native features.
 * Lifecycle overrides keep the CommApplication activity stack, cookie syncing and WebView timers
 * in step. Bridge overrides handle login key storage, external browsers and store pages, sharing,
 * and saving images. Media uploads run as a chain: a JavaScript call stores the upload params,
 * callback name and ID in fields, then a chooser or permission request leads to
 * startActivityForResult. onActivityResult re-encodes the chosen image or transcodes the video,
 * and uploadFile posts it and calls the stored JavaScript callback with the server response. Those
 * fields and mImageCaptureUri are written to the saved-instance Bundle and read back in onCreate.
 */
package net.sytador.common.newweb;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.annotations.SerializedName;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sytador.common.AppInitializer;
import net.sytador.common.CommApplication;
import net.sytador.common.CommConstants;
import net.sytador.common.R;
import net.sytador.common.activitys.VideoInfoActivity;
import net.sytador.common.camera.activity.CameraGalleryActivity;
import net.sytador.common.camera.activity.CameraVideoActivity;
import net.sytador.common.camera.data.GalleryDataInfo;
import net.sytador.common.camera.data.MediaPicker;
import net.sytador.common.camera.data.VideoFormatStrategy;
import net.sytador.common.camera.view.VideoProgressDialog;
import net.sytador.common.crop.circle.CropImage;
import net.sytador.common.crop.circle.CropImageView;
import net.sytador.common.gallery.ImageGalleryActivity;
import net.sytador.common.jsonentity.AppResourceInfoData;
import net.sytador.common.jsonentity.JsonBaseObject;
import net.sytador.common.jsonentity.LoginInfoData;
import net.sytador.common.jsonentity.MyItemCountData;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.CommShareDialogHelper;
import net.sytador.common.utils.DisplayUtils;
import net.sytador.common.utils.FileCopyTask;
import net.sytador.common.utils.ImageUtils;
import net.sytador.common.utils.LanguageContextWrapper;
import net.sytador.common.utils.LanguageDataHelper;
import net.sytador.common.utils.QMathUtils;
import net.sytador.common.utils.ServiceNationType;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.managers.FileUploadTaskManager;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.common.utils.managers.RefererDataManager;
import net.sytador.common.utils.network.AppInformationManager;
import net.sytador.common.utils.network.CommJsonObject;
import net.sytador.common.utils.network.GsonRequest;
import net.sytador.common.utils.network.GsonResponseListener;
import net.sytador.common.utils.network.VolleyRequestHelper;
import net.sytador.common.utils.network.api.GetMyItemCount3;
import net.sytador.common.utils.permission.PermissionUtils;
import net.sytador.common.video.videoPlayerService.VideoPlayerManager;
import net.sytador.common.views.CommLoadingDialog;
import net.sytador.qlibrary.Log.Logger;
import net.sytador.qlibrary.contents.ContentsManager;
import net.sytador.qlibrary.utils.FileUploadResultMap;
import net.sytador.qlibrary.utils.UriChecker;
import net.sytador.qlibrary.utils.UriHelper;
import net.sytador.qlibrary.web.QooWebBaseActivity;
import net.sytador.qlibrary.web.QooWebLoadInfoData;
import net.ypresto.androidtranscoder.MediaTranscoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses must implement refreshRootUrl, which the key-value login flow calls when the server
 * rejects the key. onCreate must run before onPause or onDestroy, because both call dismiss on
 * mLoadingDialog without a null check.
 */
public abstract class CommWebBaseActivity extends QooWebBaseActivity {

    // request code
    public static final int INTENT_START_POPUP_WEBVIEW = 1;
    /**
     * Extra key read from the result Intent of INTENT_START_POPUP_WEBVIEW; its non-empty value is
     * run as JavaScript in this activity's page.
     */
    public static final String INTENT_MESSAGE_OPENER_FUNCTION_SCRIPT = "openerScript";

    public static final int REQUEST_CODE_SEARCH_IN_SELLER_SHOP = 5001;

    private static final int WEBVIEW_TIMER_PAUSE = 99999;

    /**
     * Only read by addProtocol, which reuses this URL's protocol for links that start with "//";
     * when it is empty, "http:" is used.
     */
    protected String mCurrentUrl;
    /**
     * Drives the referrer headers, the decision to keep WebView timers running, the nation check
     * in saveLoginKeyValue, and the resolution of relative links in getAvailableUrl.
     */
    protected String mLoadUrl;

    /**
     * When true, onPause pauses WebView timers, unless keepRunningWebViewTimer says the current
     * page must keep running; when false, timers are never paused here.
     */
    protected boolean keepWebViewTimer = false;
    protected boolean isKeepSite = false;
    private CommLoadingDialog mLoadingDialog;

    /**
     * Static, so all instances share one value: a later capture or encode in another instance
     * replaces it. It is also saved in onSaveInstanceState so a camera result can still find it
     * after recreation.
     */
    private static Uri mImageCaptureUri;    // 카메라 촬영으로 저장된 파일 Uri

    /**
     * Query-style upload parameters from the page, read through
     * FileUploadTaskManager.getValueString for keys such as "size", "ext", "video_size" and "id".
     */
    private String mStrReviewImageUploadParams;
    /**
     * Name of the JavaScript function that uploadFile calls with the server response.
     */
    private String mStrReviewImageUploadCallback;
    /**
     * Passed back as the third argument of the callback when the server answers with a result map.
     */
    private String mStrReviewImageUploadID;
    private String empty = "";
    /**
     * Kept so onDestroy can cancel the request while it is in flight.
     */
    private GetMyItemCount3 mGetMyCountRequest;
    /**
     * Holds the target URL between requestMobileAPIForKeyValueLogin and its asynchronous response,
     * where goMobileWebBrowserAppWithLogin reads it.
     */
    private String targetUrlForGoMobileWebBrowserAppWithLogin;
    /**
     * Created lazily and reused for transcoding and upload progress; each upload replaces its
     * cancel listener.
     */
    private VideoProgressDialog mVideoProgressDialog;
    /**
     * Future of the running transcode, cancelled by the progress dialog's cancel listener set in
     * encodingVideoFile.
     */
    private Future<Void> mFuture;
    /**
     * Static list of temp image file URIs written by the two-argument encodingImageFile; the
     * upload callbacks and cancel listener in the multi-file uploadFile delete the files it names.
     */
    private static ArrayList<Uri> mMultiUploadImageUris;
    /**
     * Read from CommApplication in onCreate; it may be null, which existsParent reports.
     */
    private Activity parentActivity;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Above API 22 the language comes from an override configuration, applied through
        // applyOverrideConfiguration below; on API 22 and lower the base context itself is wrapped
        // by LanguageContextWrapper.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            super.attachBaseContext(newBase);
            applyOverrideConfiguration(new Configuration());
        } else {
            super.attachBaseContext(LanguageContextWrapper.wrap(newBase));
        }
    }

    @Override
    public void applyOverrideConfiguration(Configuration newConfig) {
        // On API 22 and lower this override ignores the call; those versions already carry the
        // language in the wrapped context from attachBaseContext.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            super.applyOverrideConfiguration(LanguageContextWrapper.updateConfiguration(newConfig));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Removing and re-adding this activity re-registers it in the CommApplication stack when
        // it is reused for a new intent.
        CommApplication.removeStack(this);
        CommApplication.addStack(this);
    }

    //// 액티비티 LifyCycle 관련 오버라이드 ////

    @Override
    public void onPause() {
        super.onPause();
        // Stops cookie syncing while paused; onResume starts it again.
        CookieSyncManager.getInstance().stopSync();
        // May pause the WebView and its timers, depending on keepWebViewTimer and the loaded URL;
        // see stopRunningWebViewTimer.
        stopRunningWebViewTimer();
        mLoadingDialog.dismiss();
    }

    @Override
    public void onResume() {
        // The flag is set in onWindowFocusChanged when the app went to the background. On return,
        // this logs an APP_OPEN event, opens any stored badge URL and refreshes the app
        // information.
        if (AppInformationManager.isBackgroundState) {
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.APP_OPEN, null);

            doBadgeUrlAction();
            AppInformationManager.getInstance(this).requestAppInfoData(this, false);
        }

        // Timers and cookie sync resume before super.onResume runs.
        startRunningWebViewTimer();
        CookieSyncManager.getInstance().startSync();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancels every Volley request tagged with this activity, such as the LoginByKeyValue
        // request, so no response callback reaches a destroyed activity.
        VolleyRequestHelper.getVolleyRequestQueue().cancelAll(this);
        // Wrapped in try so that a failure in the stack removal still lets the request
        // cancellation and dialog dismissal below run.
        try {
            CommApplication.removeStack(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mGetMyCountRequest != null)
            mGetMyCountRequest.cancelRequest();

        mLoadingDialog.dismiss();

        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the fields written in onSaveInstanceState, so a camera or gallery result that
        // arrives after recreation still has the upload params, callback and ID.
        if (savedInstanceState != null) {
            mImageCaptureUri = savedInstanceState.getParcelable("mImageCaptureUri");
            mStrReviewImageUploadParams = savedInstanceState.getString("mStrReviewImageUploadParams");
            mStrReviewImageUploadCallback = savedInstanceState.getString("mStrReviewImageUploadCallback");
            mStrReviewImageUploadID = savedInstanceState.getString("mStrReviewImageUploadID");
        }

        CommApplication.addStack(this);

        // Created here, before onPause or onDestroy can call dismiss on it.
        mLoadingDialog = new CommLoadingDialog(this);

        parentActivity = CommApplication.getParentActivity();
    }

    private void doBadgeUrlAction() {
        // When the preferences hold a badge URL, this opens a web activity with it and broadcasts
        // a badge count of 0.
        String badgeUrl = PreferenceManager.getInstance(getApplicationContext()).getBadgeUrl();
        if (!TextUtils.isEmpty(badgeUrl)) {
            AppUtils.startWebActivityWithBadgeUrl(this, badgeUrl);

            AppUtils.broadcastBadgeCount(getApplication(), 0);
        }
    }

    public void startWebViewActivity(String linkUrl) {
        AppUtils.startActivityWithUrl(this, linkUrl);
    }

    //// 액티비테 재시작 시, 복구를 위해 상태 값 onSaveInstanceState 관련 처리 ////

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The keys must match those read in onCreate.
        outState.putParcelable("mImageCaptureUri", mImageCaptureUri);
        outState.putString("mStrReviewImageUploadParams",mStrReviewImageUploadParams);
        outState.putString("mStrReviewImageUploadCallback",mStrReviewImageUploadCallback);
        outState.putString("mStrReviewImageUploadID",mStrReviewImageUploadID);

        super.onSaveInstanceState(outState);
    }

    protected Activity getParentActivity() {
        return parentActivity;
    }

    //// 세션, 계정 정보 관련  로컬 저장,설정 해주는 메소드 정리 ////

    protected QooWebLoadInfoData getWebHeaderInfoData(Context context) {
        // Builds the load info from the stored language, a currency code and a header map. The QB
        // nation uses the QCO currency code; other nations use the regular currency code.
        QooWebLoadInfoData data = new QooWebLoadInfoData();

        data.setLangCode(DefaultDataManager.getInstance(context).getLanguageType());
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB))
            data.setCurrency(AppInitializer.sApplicationInfo.getQCOCurrencyCode());
        else
            data.setCurrency(AppInitializer.sApplicationInfo.getCurrencyCode());

        Map<String, String> headerMap = new HashMap<String, String>();
        // The location header is left out for one specific package name only.
        if(!context.getPackageName().equals("net.sytador.shopping.hk"))
            headerMap.put("Sytador-Location-Info", AppUtils.getLocationInfo(context));
        headerMap.put("Sytador-Network-State", AppUtils.getNetworkState(context));
        headerMap.put("Sytador-Gender", PreferenceLoginManager.getInstance(context).getLastLoginGenderValue());
        headerMap.put("Sytador-AgeGroup", PreferenceLoginManager.getInstance(context).getLastLoginAgeValue());
        headerMap.put("Sytador-Check", AppUtils.getCheckCode());

        // referrer, referer
        if (!TextUtils.isEmpty(mLoadUrl)) {
            UriChecker mLoadUrlChecker = new UriChecker(mLoadUrl);
            if (!mLoadUrlChecker.isLoginWebView()) {
                String referrer = RefererDataManager.getInstance(getApplicationContext()).getRefererData();
                headerMap.put("Referrer", referrer);
                headerMap.put("Referer", referrer);
            }
        }
        data.setHeaderInfo(headerMap);

        return data;
    }

    // 로그인 인자값이 1개 일때,
    protected void setLoginKeyValue(String keyValue) {
        // The one-argument form stores only the key and requests the joined-nation list; unlike
        // the other two forms it does not request the item count.
        PreferenceLoginManager.getInstance(getApplicationContext()).setLoginKeyValue(keyValue);
        CommWebViewHolder.requestAPIJoinedNationList(this);
    }

    // 로그인 인자값이 2개 일때, 자동 로그인 체크의 유무
    protected void setLoginKeyValue(String keyValue, boolean isKeep) {
        // Stores the key with the keep-login flag, then refreshes the item count and the
        // joined-nation list.
        PreferenceLoginManager.getInstance(getApplicationContext()).setLoginKeyValue(keyValue, isKeep);
        requestAPIForMyQpostCount();
        CommWebViewHolder.requestAPIJoinedNationList(this);
    }

    // 로그인 인자값이 3개 일때, 자동 로그인 체크의 유무 + loginInfo
    protected void setLoginKeyValue(String keyValue, boolean isKeep, String loginInfo) {
        Log.i("DeviceLog", "CommWebBaseAct setLoginKeyValue() isKeep : " + isKeep);

        // Stores the key and flag, then the login info string. Outside the QB nation it also
        // checks the wallet address.
        PreferenceLoginManager.getInstance(getApplicationContext()).setLoginKeyValue(keyValue, isKeep);
        PreferenceLoginManager.getInstance(getApplicationContext()).setLoginInfoValue(loginInfo, true);

        requestAPIForMyQpostCount();
        CommWebViewHolder.requestAPIJoinedNationList(this);

        if (!ServiceNationType.containsTargetNation(ServiceNationType.QB))
            AppUtils.checkQCoinWalletAddress(getApplicationContext());
    }

    public void setStrReviewImageUploadParams(String params) {
        mStrReviewImageUploadParams = params;
    }

    public void setStrReviewImageUploadCallback(String callbackName) {
        mStrReviewImageUploadCallback = callbackName;
    }

    public void setStrReviewImageUploadID(String ID) {
        mStrReviewImageUploadID = ID;
    }

    /**
     * Returns true only when a parent activity was found in onCreate; check it before calling the
     * parent-forwarding methods below.
     */
    protected boolean existsParent() {
        boolean isSuccess = false;

        if(parentActivity != null)
            isSuccess = true;

        return  isSuccess;
    }

    protected void executeJavascriptFunctionParent(String scriptString) {
        // Requires parentActivity to be non-null and a CommWebBaseActivity; otherwise the cast or
        // the call throws.
        CommWebBaseActivity parent = (CommWebBaseActivity)parentActivity;
        parent.evaluateJavascript(scriptString);
    }

    protected void addCartCount(int count) {
        PreferenceManager.getInstance(getApplicationContext()).addCartCount(count);
    }

    protected void resetCartCount(int count) {
        PreferenceManager.getInstance(getApplicationContext()).setCurrentCartCount(count);
    }

    protected void requestAPIForMyQpostCount() {
        // Both callbacks are empty, so this method only starts GetMyItemCount3 and keeps a handle
        // to it for cancellation in onDestroy.
        mGetMyCountRequest = new GetMyItemCount3(this) {

            @Override
            protected void result(MyItemCountData data) {
            }

            @Override
            public void complete() {
            }
        };
        mGetMyCountRequest.request();
    }

    protected void requestMobileAPIForKeyValueLogin(String originUrl) {
        // Posts the stored login key to the LoginByKeyValue API. A returned key replaces the
        // stored one. On success with a key, the target URL opens in an external browser through
        // goMobileWebBrowserAppWithLogin; otherwise cookies and key are cleared and the root URL
        // is refreshed.
        targetUrlForGoMobileWebBrowserAppWithLogin = originUrl;
        String baseUrl = VolleyRequestHelper.getOpenAPIFullUrl("LoginByKeyValue");
        String loginKeyValue = PreferenceLoginManager.getInstance(getApplicationContext()).getLoginKeyValue();

        CommJsonObject postUrl = new CommJsonObject();
        postUrl.insert("key_value", loginKeyValue);

        GsonRequest<LoginKeyByValueResult> request = VolleyRequestHelper.getInstance().createGsonRequest(LoginKeyByValueResult.class, baseUrl, postUrl, new GsonResponseListener<LoginKeyByValueResult>(getApplicationContext()) {
            @Override
            public void onResult(LoginKeyByValueResult result) {
                // The response arrives on the main thread through Volley, so the dialog can be
                // dismissed here directly.
                if (mLoadingDialog != null)
                    mLoadingDialog.dismiss();

                // When the response carries a notice, nothing else happens: the stored key,
                // cookies and page stay as they were.
                if (!result.isExistNotice()) {
                    String temporaryKeyValue = result.keyValue;
                    String successYn = result.successYn;

                    // A non-empty returned key replaces the stored one before the success check.
                    if (!TextUtils.isEmpty(temporaryKeyValue))
                        PreferenceLoginManager.getInstance(getApplicationContext()).setLoginKeyValue(temporaryKeyValue);

                    // A null SUCC_YN counts as failure. Example: SUCC_YN "Y" with an empty
                    // KEY_VALUE keeps the old key at first, then removeCookieAll clears it and
                    // refreshRootUrl reloads.
                    if (successYn != null && !successYn.equalsIgnoreCase("N")) {
                        if (!TextUtils.isEmpty(temporaryKeyValue)) {
                            goMobileWebBrowserAppWithLogin();
                        } else {
                            removeCookieAll();
                            refreshRootUrl();
                        }
                    } else {
                        removeCookieAll();
                        refreshRootUrl();
                    }
                }
            }
        }, null);

        // The tag lets onDestroy cancel this request with cancelAll(this).
        request.setTag(this);
        VolleyRequestHelper.getVolleyRequestQueue().add(request);
    }

    /**
     * Called after a failed or keyless key-value login, once cookies and the stored key have been
     * cleared.
     */
    protected abstract void refreshRootUrl();

    /**
     * Gson maps the KEY_VALUE and SUCC_YN fields of the response; the isExistNotice check comes
     * from JsonBaseObject.
     */
    class LoginKeyByValueResult extends JsonBaseObject {
        @SerializedName("KEY_VALUE")
        private String keyValue;

        @SerializedName("SUCC_YN")
        private String successYn;
    }

    private void goMobileWebBrowserAppWithLogin() {
        // 사이트 도메인이 아닌 URL 인 경우, MobilePass Url로 바꾸지 않는다
        UriChecker urlCheck = new UriChecker(targetUrlForGoMobileWebBrowserAppWithLogin);
        // URLs outside the site cookie domain open as they are, without a login wrapper.
        if (!urlCheck.hasTargetHost(AppInitializer.sApplicationInfo.getSiteCookieDomain())) {
            goMobileWebBrowserApp(targetUrlForGoMobileWebBrowserAppWithLogin);
        } else {
            targetUrlForGoMobileWebBrowserAppWithLogin = targetUrlForGoMobileWebBrowserAppWithLogin.replace("sytador://open/", "/");
            String loginKeyValue = PreferenceLoginManager.getInstance(getApplicationContext()).getLoginKeyValue();
            String builderUrl = targetUrlForGoMobileWebBrowserAppWithLogin;
            // With an empty stored key nothing opens at all for site URLs.
            if (!loginKeyValue.equals(empty)) {
                AppResourceInfoData info = AppInitializer.sApplicationInfo;
                String testUrl = DefaultDataManager.getInstance(CommApplication.sAppContext).getCurrentTestUrl();
                Uri.Builder builder = null;
                // Without a test URL the site SSL URI is the base. With one, the base is plain
                // http on the host of the website URL.
                if(TextUtils.isEmpty(testUrl)) {
                    builder = Uri.parse(info.getSiteSSLUri()).buildUpon();
                } else {
                    builder = new Uri.Builder();
                    builder.scheme("http");
                    UriHelper uri = new UriHelper(info.getWebSiteUrl());
                    builder.authority(uri.getHost());
                }
                // Replaces whatever path the base had, so only the scheme and host survive. The
                // key and target travel as the key_value and next_url query parameters.
                builder.path("/gmkt.inc/Mobile/MobilePass.aspx");
                builder.appendQueryParameter("key_value", loginKeyValue);
                builder.appendQueryParameter("next_url", builderUrl);
                goMobileWebBrowserApp(builder.build().toString());
            }
        }
    }

    protected void goMobileWebBrowserApp(String url) {
        AppUtils.sendIntentActionView(getApplicationContext(), url);
    }

    private void removeCookieAll() {
        // Removes session cookies, blocks the calling thread for 500 ms, then clears the stored
        // login key and keep flag. When called from the Volley response, that thread is the main
        // thread.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookie();
        try {
            Thread.sleep(500);
        } catch (Exception e) {
            e.printStackTrace();
        }

        PreferenceLoginManager.getInstance(getApplicationContext()).setLoginKeyValue("", false);
    }

    //// 미디어 관련(카메라 영상 촬영, 이미지 파일 업로드) 관련 메소드 정리 ////

    // 이미지 등록, 수정의 경우 이미지 선택 대이얼로그 처리
    protected void showSelectImageDialog(ImageUtils.ImageType type) {
        // 저장될 파일을 만든다.
        mImageCaptureUri = ImageUtils.getImageFileUri(this, "originTemp.jpg");
        // Points mImageCaptureUri at the "originTemp.jpg" temp file and deletes any leftover from
        // an earlier capture before the chooser opens.
        ImageUtils.deleteTempImageFile(mImageCaptureUri);

        // The order of R.array.items_upload_image must match the switch below: index 0 opens the
        // camera, index 1 the album, and other indexes do nothing.
        ArrayList<String> itemList = new ArrayList<String>(
                Arrays.asList(getResources().getStringArray(R.array.items_upload_image)));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.shopping_upload_image_select_list_row, R.id.select_item_textview, itemList);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.upload_image_title);
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        getPicFromCamera(type);
                        break;
                    case 1:
                        getPicFromAlbum(type);
                        break;
                }
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    // 동영상 등록, 수정의 경우 이미지 선택 대이얼로그 처리
    protected void showSelectVideoDialog() {
        // Same chooser for video: index 0 records with the camera, index 1 picks from the album.
        ArrayList<String> itemList = new ArrayList<String>(
                Arrays.asList(getResources().getStringArray(R.array.items_upload_video)));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.shopping_upload_image_select_list_row, R.id.select_item_textview, itemList);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.upload_video_title);
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        getVideoFromCamera();
                        break;
                    case 1:
                        getVideoFromAlbum();
                        break;
                }
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    // Show Select Photo : Camera
    private void getPicFromCamera(ImageUtils.ImageType type) {
        // Permission Check & controll
        if (PermissionUtils.permissionCheck(this, Manifest.permission.CAMERA))
            doCameraAction(type);
        else {
            // With the camera permission this captures at once; otherwise the type is kept in
            // imageUploadType and request code 100 resumes the capture in
            // onRequestPermissionsResult.
            imageUploadType = type;
            PermissionUtils.requestPermission(this, 100, Manifest.permission.CAMERA, null);
        }
    }

    // Show Select Photo : Do Camera action
    private void doCameraAction(ImageUtils.ImageType type) {
        // Passes the temp file URI as EXTRA_OUTPUT and picks the request code by type: ORIGINAL
        // uses 10, CROP uses 18, MULTI uses 19. Any other type starts nothing, and any exception
        // is only logged.
        try {
            mImageCaptureUri = ImageUtils.getImageFileUri(this, "originTemp.jpg");

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            if (type == ImageUtils.ImageType.ORIGINAL)
                startActivityForResult(intent, 10);
            else if (type == ImageUtils.ImageType.CROP)
                startActivityForResult(intent, 18);
            else if (type == ImageUtils.ImageType.MULTI)
                startActivityForResult(intent, 19);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Show Select Photo : Video
    private void getVideoFromCamera() {
        // Video capture needs no pending type, so request code 110 just reruns doVideoAction once
        // the permission is granted.
        if (PermissionUtils.permissionCheck(this, Manifest.permission.CAMERA))
            doVideoAction();
        else
            PermissionUtils.requestPermission(this, 110, Manifest.permission.CAMERA, null);

    }

    /**
     * No EXTRA_OUTPUT is set, so the recorded video's URI is read from the result Intent's data
     * under request code 15.
     */
    private void doVideoAction() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        startActivityForResult(intent, 15);
    }

    /**
     * Pending image type carried across a permission request. Codes 1001 and 100 consume it and
     * reset it to null, so a second grant without a new request does nothing.
     */
    private ImageUtils.ImageType imageUploadType = null;

    // Show Select Photo : Gallery
    private void getPicFromAlbum(ImageUtils.ImageType type) {

        // Above API 32 (S_V2) the media-images permission is needed; on older versions
        // write-storage is checked. A missing permission is requested with code 1001.
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2)
            permission = Manifest.permission.READ_MEDIA_IMAGES;

        if (PermissionUtils.permissionCheck(this, permission))
            doGalleryAction(type);
        else {
            imageUploadType = type;
            PermissionUtils.requestPermission(this, 1001, permission, null);
        }

    }

    // Show Select Photo : Do Gallery type
    private void doGalleryAction(ImageUtils.ImageType type) {
        // ORIGINAL and CROP use the system image picker, with codes 11 and 17. MULTI opens the
        // in-app gallery with at most 4 selections and code 19, the same code as a multi camera
        // capture.
        Intent intent;
        if (type == ImageUtils.ImageType.ORIGINAL) {
            intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, 11);
        } else if (type == ImageUtils.ImageType.CROP) {
            intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, 17);
        } else if (type == ImageUtils.ImageType.MULTI) {
            intent = new Intent(this, CameraGalleryActivity.class);
            MediaPicker.MediaConfig mediaConfig = new MediaPicker.MediaConfig();
            mediaConfig.setMaxSelectCount(4);
            mediaConfig.setType(MediaPicker.MediaType.GALLERY);
            mediaConfig.setDirectgetPhoto(true);
            intent.putExtra("config", mediaConfig);
            startActivityForResult(intent, 19);
        }

    }

    // Show Select Photo : Do Custom Gallery type
    private void getCustomGalleryAction() {
        // Needs media-read access plus the camera. If both read permissions are held but the
        // camera is not, only the camera is requested (108); otherwise the whole set for this API
        // level is requested under 107.
        if (PermissionUtils.permissionCheck(this, Manifest.permission.READ_MEDIA_IMAGES) && PermissionUtils.permissionCheck(this, Manifest.permission.READ_MEDIA_VIDEO)) {
            if (PermissionUtils.permissionCheck(this, Manifest.permission.CAMERA))
                doCustomGalleryAction();
            else
                PermissionUtils.requestPermission(this, 108, Manifest.permission.CAMERA, null);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            PermissionUtils.requestPermission(this, 107,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, null);
        } else {
            PermissionUtils.requestPermission(this, 107,
                    new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.CAMERA}, null);
        }


    }

    /**
     * "V" (any case) opens the in-app video picker for a single video under code 20. Any other
     * type opens the photo gallery limited to uploadMediaCount under code 19.
     */
    private void doCustomGalleryAction() {
        Intent intent;
        if ("V".equalsIgnoreCase(uploadMediaType)) {
            intent = new Intent(this, CameraVideoActivity.class);
            MediaPicker.MediaConfig mediaConfig = new MediaPicker.MediaConfig();
            mediaConfig.setMaxSelectCount(1);
            mediaConfig.setType(MediaPicker.MediaType.VIDEO);
            mediaConfig.setDirectgetPhoto(true);
            intent.putExtra("config", mediaConfig);
            startActivityForResult(intent, 20);
        } else {
            intent = new Intent(this, CameraGalleryActivity.class);
            MediaPicker.MediaConfig mediaConfig = new MediaPicker.MediaConfig();
            mediaConfig.setMaxSelectCount(uploadMediaCount);
            mediaConfig.setType(MediaPicker.MediaType.GALLERY);
            mediaConfig.setDirectgetPhoto(true);
            intent.putExtra("config", mediaConfig);
            startActivityForResult(intent, 19);
        }
    }

    // Show Select Photo : Gallery
    private void getVideoFromAlbum() {
        // Same API split as getPicFromAlbum, but for video, with request code 1002.
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2)
            permission = Manifest.permission.READ_MEDIA_VIDEO;

        if (PermissionUtils.permissionCheck(this, permission))
            doVideoGalleryAction();
        else
            PermissionUtils.requestPermission(this, 1002, permission, null);

    }

    /**
     * The system video picker result comes back under code 14, which first shows
     * VideoInfoActivity.
     */
    private void doVideoGalleryAction() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("video/*");
        startActivityForResult(intent, 14);
    }

    /**
     * Maps each request code back to the action that asked for it: 107/108 custom gallery, 1001
     * album image, 1002 album video, 100 camera image, 110 camera video. A denial leaves the
     * action undone without a message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        // For a multi-permission result, the first granted storage or media-images entry continues
        // the flow. Example: on API 34 with images granted, video denied and camera granted, the
        // loop matches index 0 and opens the custom gallery; with images denied nothing happens.
        if (requestCode == 107 || requestCode == 108) {
            if (permissions.length > 1) {
                // Writer(Storage) 권한이 있는 경우에만(사진 업로드) 권한요청한다
                for (int i = 0; i < permissions.length; i++) {
                    String permissionStr = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2)
                        permissionStr = Manifest.permission.READ_MEDIA_IMAGES;

                    if (permissions[i].equals(permissionStr) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        if (PermissionUtils.permissionCheck(this, Manifest.permission.CAMERA))
                            doCustomGalleryAction();
                        else
                            PermissionUtils.requestPermission(this, 108, Manifest.permission.CAMERA, null);
                        // Returns after the first match so the flow cannot start twice for one
                        // result.
                        return;
                    }
                }
            } else if (permissions.length == 1 && grantResults.length == 1) {
                // A single granted camera result, as sent by code 108, opens the custom gallery
                // directly.
                if (permissions[0].equals(Manifest.permission.CAMERA) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Camera
                    doCustomGalleryAction();
                }
            }

        } else if (requestCode == 1001) {
            // Only a single granted result continues, and only when a pending image type was
            // stored by getPicFromAlbum.
            if (permissions.length == 1 && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 앨범 접근 권한 사용자 승인
                if (imageUploadType != null) {
                    doGalleryAction(imageUploadType);
                    imageUploadType = null;
                }
            }
        } else if (requestCode == 1002) {
            if (permissions.length == 1 && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 앨범 접근 권한 사용자 승인
                doVideoGalleryAction();
            }
        } else if (requestCode == 100) {
            // The camera capture resumes only if getPicFromCamera stored a type before asking.
            if (permissions.length == 1 && grantResults.length == 1 && permissions[0].equals(Manifest.permission.CAMERA) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 카메라 권한 사용자 승인
                if (imageUploadType != null) {
                    doCameraAction(imageUploadType);
                    imageUploadType = null;
                }
            }
        } else if (requestCode == 110) {
            if (permissions.length == 1 && grantResults.length == 1 && permissions[0].equals(Manifest.permission.CAMERA) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 카메라 권한 사용자 승인
                doVideoAction();
            }
        }
    }

    // onActivity Result
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 1 is a popup web view or the image gallery; 10/11 and 17/18 are a single
        // image; 19 is several images; 14, 15, 16 and 20 are video; 203 is read through
        // CropImage.getActivityResult.
        super.onActivityResult(requestCode, resultCode, data);

        // 비디오 코덱체크 Cancel 시, 갤러리 띄우기위해
        if (requestCode == 16 && resultCode == RESULT_CANCELED) {
            // Cancelling VideoInfoActivity (code 16) reopens the video album picker instead of
            // ending the flow.
            getVideoFromAlbum();
            return;
        }

        // Every other non-OK result is ignored, including a cancelled camera or picker.
        if (resultCode != RESULT_OK)
            return;

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Code 1 is shared with showPremiumReviewImages, so an OK result from either
                // screen runs the openerScript extra when one is present.
                case INTENT_START_POPUP_WEBVIEW:
                    // 서브자식 팝업이 있는경우, 팝업을 닫으면서 해당 팝업의 key값을 들고 이 메소드로 넘어옴.
                    // 보통 팝업 닫힘 이후 본문화면에 해야할 처리가 가능해짐.
                    if (data != null) {
                        String openerScriptFunction = data.getStringExtra(INTENT_MESSAGE_OPENER_FUNCTION_SCRIPT);
                        if (!TextUtils.isEmpty(openerScriptFunction))
                            evaluateJavascript(openerScriptFunction);
                    }
                    break;
                case 11:        // video 가 아닌 image 데이터에 한해서
                case 10:
                    // Resets the capture URI to the review temp file. When the result carries no
                    // data URI, that file is used as the image source.
                    mImageCaptureUri = Uri.fromFile(ImageUtils.getReviewTempImageFile(getApplicationContext(), "originTemp.jpg"));

                    Uri imgUri = mImageCaptureUri;
                    if (data != null && data.getData() != null)
                        imgUri = data.getData();

                    // URIs that start with this photos content-provider prefix are first resolved
                    // to a local file path; other URIs are encoded directly.
                    if (imgUri.toString().startsWith("content://com.google.android.apps.photos.content")) {
                        imgUri = Uri.fromFile(new File(ImageUtils.getGooglePhotoPathFromURI(getApplicationContext(), imgUri).toURI()));
                        File imgFile = encodingImageFile(imgUri);
                        requestUploadImageFile(imgFile);
                    } else {
                        File imgFile = encodingImageFile(imgUri);
                        requestUploadImageFile(imgFile);
                    }
                    break;

                case 17:    // 크롭 처리,
                case 18:
                    // Same source choice as codes 10 and 11, but the image is only opened in the
                    // crop screen here, with guidelines, an oval shape and a 1:1 ratio; nothing is
                    // uploaded yet.
                    mImageCaptureUri = Uri.fromFile(ImageUtils.getReviewTempImageFile(getApplicationContext(), "originTemp.jpg"));

                    Uri crop_imgUri = mImageCaptureUri;
                    if (data != null && data.getData() != null)
                        crop_imgUri = data.getData();

                    CropImage.activity(crop_imgUri).setGuidelines(CropImageView.Guidelines.ON).setCropShape(CropImageView.CropShape.OVAL).setAspectRatio(1, 1).start(this);
                    break;

                case 19:
                    // Each picked item is encoded into its own temp file named after its URI's
                    // last path segment, so items with different names do not overwrite each
                    // other.
                    ArrayList<GalleryDataInfo> imageDataList = data.getParcelableArrayListExtra("images");
                    ArrayList<File> imageFile = new ArrayList<>();
                    for (GalleryDataInfo image : imageDataList) {
                        UriHelper uriHelper = new UriHelper(image.getOrgUri());
                        imageFile.add(encodingImageFile(uriHelper.getUri(), uriHelper.getUri().getLastPathSegment()));
                    }
                    // The batch upload starts only when the list holds at least one entry.
                    if (imageFile.size() > 0)
                        requestUploadImageFiles(imageFile);
                    break;

                case 14:
                case 15:
                case 16:
                    if (data != null && data.getData() != null) {
                        // An album pick (14) is first checked in VideoInfoActivity under code 16;
                        // captures (15) and confirmed picks (16) go straight to encoding.
                        if (requestCode == 14) {
                            Intent intent = new Intent(this, VideoInfoActivity.class);
                            intent.setData(data.getData());
                            startActivityForResult(intent, 16);
                        } else {
                            File selectedVideoFile = ImageUtils.getVideoFile(getApplicationContext(), data.getData());
                            encodingVideoFile(selectedVideoFile);
                        }
                    }
                    break;

                case 20:
                    encodingVideoFile(ImageUtils.getVideoFile(getApplicationContext(), data.getData()));
                    break;

                case 203:
                    // Reads the crop outcome from the result Intent; a successful crop is
                    // re-encoded and uploaded as one image.
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);

                    if (resultCode == RESULT_OK)
                        requestUploadImageFile(encodingImageFile(result.getUri()));
                    else if (resultCode == 204)
                        result.getError();
                    break;


            }
        }
    }

    /**
     * Decodes the source with a sample size from ImageUtils, rotates it by its EXIF orientation
     * and passes it to ImageUtils.resize with 1440. The result is written as JPEG at quality 100
     * into a temp file named fileName, and the file's URI is added to mMultiUploadImageUris. A
     * null source URI falls back to that temp file.
     */
    private File encodingImageFile(Uri imgUri, String fileName) {
        if(mMultiUploadImageUris == null)
            mMultiUploadImageUris = new ArrayList<>();
        Uri originImgUri = Uri.fromFile(ImageUtils.getReviewTempImageFile(getApplicationContext(), fileName));
        File originFile = new File(originImgUri.getPath());

        try {
            // Sampling keeps large photos within memory. The same source URI is used for sizing,
            // decoding and reading EXIF.
            int sampleSize = ImageUtils.calculateBitmapSampleSize(this, ((imgUri == null) ? originImgUri : imgUri));

            // Get input stream of the image
            BitmapFactory.Options optionsDecode = new BitmapFactory.Options();
            optionsDecode.inSampleSize = sampleSize;
            optionsDecode.inJustDecodeBounds = false;
            InputStream is = getContentResolver().openInputStream((imgUri == null) ? originImgUri : imgUri);
            Bitmap imgBitmap = BitmapFactory.decodeStream(is, null, optionsDecode);
            // A stream that decodes to no bitmap closes this activity and returns null.
            if (null == imgBitmap) {
                finish();
                return null;
            }

            String realPath = ImageUtils.getRealPathFromURI(getApplicationContext(), ((imgUri == null) ? originImgUri : imgUri));
            // EXIF is read from a file path, so the content URI must first resolve to a real path;
            // any failure lands in the catch below.
            ExifInterface exif = new ExifInterface(realPath);
            int exifOrientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            // Example: an EXIF orientation converted by ImageUtils to 90 degrees makes a sideways
            // photo upright before resizing.
            int rotateDegree = ImageUtils.exifOrientationToDegrees(exifOrientation);
            Bitmap rotateBitmap = ImageUtils.rotate(imgBitmap, rotateDegree);
            Bitmap resizeBitmap = ImageUtils.resize(rotateBitmap, 1440.0F);

            FileOutputStream outputStream = new FileOutputStream(originFile);

            resizeBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any exception above is only logged. The method still returns the temp file whenever a
        // file exists at that path, and null otherwise.
        File newFile = new File(originImgUri.getPath());
        if(newFile.exists())
            mMultiUploadImageUris.add(originImgUri);
        else
            return null;
        return newFile;
    }

    /**
     * Single-image form of the encoder with the fixed name "originTemp.jpg". It also sets
     * mImageCaptureUri to that file, which the image branch of uploadFile deletes after a
     * successful upload.
     */
    private File encodingImageFile(Uri imgUri) {
        mImageCaptureUri = Uri.fromFile(ImageUtils.getReviewTempImageFile(getApplicationContext(), "originTemp.jpg"));
        File encodeImgFile = new File(mImageCaptureUri.getPath());

        try {
            int sampleSize = ImageUtils.calculateBitmapSampleSize(this, ((imgUri == null) ? mImageCaptureUri : imgUri));

            // Get input stream of the image
            BitmapFactory.Options optionsDecode = new BitmapFactory.Options();
            optionsDecode.inSampleSize = sampleSize;
            optionsDecode.inJustDecodeBounds = false;
            InputStream is = getContentResolver().openInputStream((imgUri == null) ? mImageCaptureUri : imgUri);
            Bitmap imgBitmap = BitmapFactory.decodeStream(is, null, optionsDecode);
            if (null == imgBitmap) {
                finish();
                return null;
            }

            String realPath = ImageUtils.getRealPathFromURI(getApplicationContext(), ((imgUri == null) ? mImageCaptureUri : imgUri));
            ExifInterface exif = new ExifInterface(realPath);
            int exifOrientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            int rotateDegree = ImageUtils.exifOrientationToDegrees(exifOrientation);
            Bitmap rotateBitmap = ImageUtils.rotate(imgBitmap, rotateDegree);
            Bitmap resizeBitmap = ImageUtils.resize(rotateBitmap, 1440.0F);

            FileOutputStream outputStream = new FileOutputStream(encodeImgFile);
            resizeBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // mImageCaptureUri is set at the top of this method, so this branch only rebuilds the same
        // temp file URI.
        if (mImageCaptureUri == null)
            mImageCaptureUri = Uri.fromFile(ImageUtils.getReviewTempImageFile(getApplicationContext(), "originTemp.jpg"));
        File newFile = new File(mImageCaptureUri.getPath());
        if(newFile.exists())
            return newFile;
        else
            return null;
    }

    /**
     * Supported files are copied to "videoTemp.mp4" and transcoded into "videoEncodingTemp.mp4"
     * using a strategy chosen from the "video_size" param. Completion uploads the encoded file;
     * failure uploads the original. An unsupported file only shows an alert.
     */
    private void encodingVideoFile(File originFile) {
        if (FileUploadTaskManager.isSupportVideoFile(originFile)) {
            if (mVideoProgressDialog == null) {
                mVideoProgressDialog = new VideoProgressDialog(this);

                // Limit Size
                long limitSize = QMathUtils.parseLong(FileUploadTaskManager.getValueString(mStrReviewImageUploadParams, "size"));
                // The upload size limit comes from the "size" upload param and is set only when
                // the dialog is first created.
                mVideoProgressDialog.setUploadLimitSize(limitSize);
            }
            mVideoProgressDialog.show(0);
            // Cancelling dismisses the dialog and cancels the transcode future when one exists;
            // MediaTranscoder then reports through onTranscodeCanceled.
            mVideoProgressDialog.setCancelListener(new VideoProgressDialog.OnCancelListener() {
                @Override
                public void onCancel() {
                    mVideoProgressDialog.dismiss();
                    if (mFuture != null)
                        mFuture.cancel(true);
                }
            });

            // Both temp files share the review temp folder and are reused by every video upload,
            // so leftovers are removed first.
            File copyVideoFile = ImageUtils.getReviewTempImageFile(getApplicationContext(), "videoTemp.mp4");
            File encodingFile = ImageUtils.getReviewTempImageFile(getApplicationContext(), "videoEncodingTemp.mp4");

            if (copyVideoFile.exists()) {
                copyVideoFile.delete();
            }

            if (encodingFile.delete()) {
                encodingFile.delete();
            }

            final MediaTranscoder.Listener listener = new MediaTranscoder.Listener() {
                @Override
                public void onTranscodeProgress(double progress) {
                    if (mVideoProgressDialog != null) {
                        // Progress is a fraction from 0 to 1, turned into a percentage rounded up.
                        // Example: 0.423 becomes 42.3, which rounds up to 43.
                        int result_progress = (int) Math.ceil(100 * progress);
                        mVideoProgressDialog.setProgress(result_progress);
                    }
                }

                @Override
                public void onTranscodeCompleted() {

                    // The encoded file is uploaded with isVideoEncoding true, so uploadFile may
                    // delete it. The copy is no longer needed once transcoding has finished.
                    if (encodingFile.exists())
                        requestUploadVideoFile(encodingFile, true);

                    if (copyVideoFile.exists()) {
                        copyVideoFile.delete();
                    }
                }

                @Override
                public void onTranscodeCanceled() {
                    // Cancel removes both temp files; nothing is uploaded.
                    if (mVideoProgressDialog != null)
                        mVideoProgressDialog.dismiss();

                    if (copyVideoFile.exists()) {
                        copyVideoFile.delete();
                    }

                    if (encodingFile.exists()) {
                        encodingFile.delete();
                    }
                }

                @Override
                public void onTranscodeFailed(Exception exception) {
                    if (mVideoProgressDialog != null)
                        mVideoProgressDialog.dismiss();

                    // On failure the untouched original is uploaded instead, with needDeleteFile
                    // false so uploadFile keeps it when it exceeds the size limit.
                    if (originFile.exists()) {
                        requestUploadVideoFile(originFile, false);
                    }

                    if (copyVideoFile.exists()) {
                        copyVideoFile.delete();
                    }

                    if (encodingFile.exists()) {
                        encodingFile.delete();
                    }
                }
            };

            // Transcoding starts only after the copy has finished, so it never reads a partly
            // written file.
            new FileCopyTask(originFile, copyVideoFile) {
                @Override
                public void onFailed() {

                }

                @Override
                public void onFinished() {
                    // The "video_size" param selects the output format strategy used for the
                    // transcode.
                    String videoEncodingParam = FileUploadTaskManager.getValueString(mStrReviewImageUploadParams, "video_size");
                    MediaTranscoder mediaTranscoder = null;
                    try {
                        mediaTranscoder = MediaTranscoder.getInstance();
                        // The future is stored so the progress dialog's cancel listener can stop
                        // the transcode.
                        mFuture = mediaTranscoder.transcodeVideo(copyVideoFile.getAbsolutePath(), encodingFile.getAbsolutePath(),
                                VideoFormatStrategy.getVideoFormatStrategy(videoEncodingParam), listener);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } else {
            // Shown when FileUploadTaskManager rejects the file type; no temp files are created.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.upload_file_unsupported);
            builder.setNegativeButton(getString(R.string.ok_text), null);
            builder.create().show();
        }
    }

    // 웹화면에 이미지 업로드 셋팅과 함께 이미지 업로드 요청 처리
    private void requestUploadImageFile(File imageName) {
        // Without stored upload params nothing is uploaded. Each backslash in the params becomes
        // "%5c"; for example "path=a\b" becomes "path=a%5cb".
        if (!TextUtils.isEmpty(mStrReviewImageUploadParams)) {
            String params = mStrReviewImageUploadParams.replaceAll("\\\\", "%5c");
            uploadFile(params, imageName, true);
        }
    }

    /**
     * Batch form with the same params check and backslash replacement as requestUploadImageFile.
     */
    private void requestUploadImageFiles(ArrayList<File> images) {
        if (!TextUtils.isEmpty(mStrReviewImageUploadParams)) {
            String params = mStrReviewImageUploadParams.replaceAll("\\\\", "%5c");
            uploadFile(params, images);
        }
    }

    // 웹화면에 비디오 업로드 셋팅과 함께 비디오 업로드 요청 처리
    private void requestUploadVideoFile(File videoName, boolean isVideoEncoding) {
        // Applies the same params check and backslash encoding as the image uploads.
        if (!TextUtils.isEmpty(mStrReviewImageUploadParams)) {
            String params = mStrReviewImageUploadParams.replaceAll("\\\\", "%5c");
            String videoCompress = "video_compress=Y";

            // A file transcoded on the device has "video_compress=Y" changed to
            // "video_compress=N". An original sent after a failed transcode keeps the value it
            // had.
            if (isVideoEncoding)
                videoCompress = "video_compress=N";

            params = params.replace("video_compress=Y", videoCompress);
            // isVideoEncoding doubles as needDeleteFile: the transcoded temp file may be deleted,
            // while the original file is handed over with false.
            uploadFile(params, videoName, isVideoEncoding);
        }
    }

    /**
     * Shared failure message for uploads; the OK button only closes it.
     */
    private void showImgUploadFailAlert(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.multi_pick_gallery_upload_fail));
        builder.setNegativeButton(getApplicationContext().getString(R.string.ok_text), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
    // REAL API 통신, Review Image Upload & Video Upload
    private void uploadFile(String params, ArrayList<File> targetFile) {
        // Uploads several files in one request. The first file larger than the "size" limit is
        // deleted and aborts the whole batch before anything is sent.
        if (targetFile == null)
            return;

        long limitSize = QMathUtils.parseLong(FileUploadTaskManager.getValueString(mStrReviewImageUploadParams, "size"));

        for (File f : targetFile) {
            // Example: with a limit of 1000000 bytes, a 1200000-byte file stops the batch, and the
            // files before it are not sent either.
            if (limitSize < f.length()) {
                if (mVideoProgressDialog != null)
                    mVideoProgressDialog.dismiss();
                showSizeLimitDialog();

                if (f.exists())
                    f.delete();

                return;
            }
        }
            mLoadingDialog.show();

            // Progress, success and failure all arrive through this handler; the returned client
            // is kept so the cancel listener can stop the request.
            AsyncHttpClient requestUploadClient = FileUploadTaskManager.getInstance(getApplication()).requestUploadFile(params, targetFile, new AsyncHttpResponseHandler() {

                @Override
                public void onProgress(int bytesWritten, int totalSize) {
                    super.onProgress(bytesWritten, totalSize);

                    if (mVideoProgressDialog != null) {
                        mVideoProgressDialog.setProgress(bytesWritten, totalSize);
                    }
                }

                @Override
                public void onSuccess(String response) {
                    Log.d("mklxsa", "success : " + response);

                    // A non-empty response must parse as a JSON array; parse errors leave
                    // jsonArray null, which leads to the failure alert.
                    if (response != null && !response.isEmpty()) {
                        JSONArray jsonArray = null;
                        try {
                            jsonArray = new JSONArray(response);
                        } catch (Exception e){ }
                        if (jsonArray != null) {
                            // The callback gets the whole response text as one quoted string
                            // literal. Example: the response [1,2] is passed as callback("[1,2]"),
                            // so the page must parse it itself.
                            evaluateJavascript(String.format("%s(%s);", mStrReviewImageUploadCallback, toJsStringLiteral(response)));
                            // When the array holds a different number of entries than files sent,
                            // the failure alert is shown even though the callback has already run.
                            if(jsonArray.length() != targetFile.size()){
                                showImgUploadFailAlert();
                            }
                        } else {
                            showImgUploadFailAlert();
                        }

                        if (mVideoProgressDialog != null) {
                            mVideoProgressDialog.dismiss();
                        }

                        if(mLoadingDialog != null)
                            mLoadingDialog.dismiss();
                    } else {
                        showImgUploadFailAlert();
                    }
                    // The temp files named in the shared list are deleted after any response,
                    // success or not.
                    if (mMultiUploadImageUris != null) {
                        for (Uri uri : mMultiUploadImageUris) {
                            File file = new File(uri.getPath());
                            if (file.exists())
                                file.delete();
                        }
                    }
                }
                @Override
                public void onFailure(Throwable error, String content) {
                    Log.d("mklxsa", "fail : " + content);

                    if (mVideoProgressDialog != null) {
                        mVideoProgressDialog.dismiss();
                    }

                    if(mLoadingDialog != null)
                        mLoadingDialog.dismiss();

                    if (mMultiUploadImageUris != null) {
                        for (Uri uri : mMultiUploadImageUris) {
                            File file = new File(uri.getPath());
                            if (file.exists())
                                file.delete();
                        }
                    }
                    // The failure path clears dialogs and temp files before showing the alert.
                    showImgUploadFailAlert();
                }
            });

            // The progress dialog is reused; its cancel listener is replaced for this request, so
            // it cancels this client and deletes this batch's temp files.
            if (mVideoProgressDialog == null) {
                mVideoProgressDialog = new VideoProgressDialog(this);
            }

            mVideoProgressDialog.setCancelListener(new VideoProgressDialog.OnCancelListener() {
                @Override
                public void onCancel() {
                    mVideoProgressDialog.dismiss();
                    requestUploadClient.cancelRequests(getApplicationContext(), true);
                    if(mMultiUploadImageUris != null) {
                        for (Uri uri : mMultiUploadImageUris) {
                            File file = new File(uri.getPath());
                            if (file.exists())
                                file.delete();
                        }
                    }
                }
            });

            // The upload limit is set on the dialog after it is shown.
            mVideoProgressDialog.show(1);
            mVideoProgressDialog.setUploadLimitSize(limitSize);
        }

    // REAL API 통신, Review Image Upload & Video Upload
    private void uploadFile(String params, File targetFile, final boolean needDeleteFile) {
        // Single-file upload. A file above the "size" limit is rejected, and deleted only when
        // needDeleteFile is true. The response is either a JSON array passed through whole, or a
        // result map whose fields become separate callback arguments.
        if (targetFile == null)
            return;

        long limitSize = QMathUtils.parseLong(FileUploadTaskManager.getValueString(mStrReviewImageUploadParams, "size"));
        if (limitSize < targetFile.length()) {

            if (mVideoProgressDialog != null) {
                mVideoProgressDialog.dismiss();
            }

            showSizeLimitDialog();

            if (targetFile.exists() && needDeleteFile)
                targetFile.delete();

            return;

        }
        // The loading dialog appears only for non-video params; videos show their progress in the
        // video dialog instead.
        if (!isVideoType(mStrReviewImageUploadParams))
            mLoadingDialog.show();

        AsyncHttpClient requestUploadClient = FileUploadTaskManager.getInstance(getApplication()).requestUploadFile(params, targetFile, new AsyncHttpResponseHandler() {

            @Override
            public void onProgress(int bytesWritten, int totalSize) {
                super.onProgress(bytesWritten, totalSize);

                if (mVideoProgressDialog != null) {
                    mVideoProgressDialog.setProgress(bytesWritten, totalSize);
                }
            }

            @Override
            public void onSuccess(String response) {
                Log.d("mklxsa", "success : " + response);

                // A null response does nothing, and the dialogs stay as they are.
                if (response != null) {

                    JSONArray jsonArray = null;
                    try {
                        jsonArray = new JSONArray(response);
                    } catch (Exception e){ }
                    // Array responses take the pass-through path; anything else is parsed as a
                    // result map below.
                    if (jsonArray != null && !response.isEmpty()) {
                        if (isVideoType(mStrReviewImageUploadParams)) {
                            // For videos the callback and cleanup run 1500 ms later, on a Handler
                            // of the thread running this callback.
                            new Handler().postDelayed(() -> {
                                evaluateJavascript(String.format("%s(%s);", mStrReviewImageUploadCallback, toJsStringLiteral(response)));

                                if (targetFile.exists() && needDeleteFile)
                                    targetFile.delete();

                                if (mVideoProgressDialog != null)
                                    mVideoProgressDialog.dismiss();

                                if(mLoadingDialog != null)
                                    mLoadingDialog.dismiss();

                                // After the delay the uploaded video file is deleted whenever it
                                // still exists, whatever needDeleteFile says.
                                if(targetFile.exists()) {
                                    targetFile.delete();
                                }
                            }, 1500);
                        } else {
                            evaluateJavascript(String.format("%s(%s);", mStrReviewImageUploadCallback, toJsStringLiteral(response)));

                            // The image branch deletes the file at mImageCaptureUri rather than
                            // targetFile; after the single-image encoder both point to the same
                            // temp file.
                            File originFile = new File(mImageCaptureUri.getPath());

                            if (originFile.exists() && needDeleteFile)
                                originFile.delete();

                            if (mVideoProgressDialog != null) {
                                mVideoProgressDialog.dismiss();
                            }

                            if(mLoadingDialog != null)
                                mLoadingDialog.dismiss();
                        }

                    } else {
                        final FileUploadResultMap hmReturn = new FileUploadResultMap(response);
                        // Only a "result" value of "OK" calls the callback; any other value just
                        // closes the dialogs.
                        if (hmReturn.get("result") != null && hmReturn.get("result").equals("OK")) {
                            if (isVideoType(mStrReviewImageUploadParams)) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Video callback arguments in order: result, path, upload
                                        // ID, converted size, width, height, source file name,
                                        // source full path, log number, duration, thumbnail path
                                        // and vc number. Each value goes through
                                        // toJsStringLiteral, so a missing key becomes the text
                                        // "null".
                                        evaluateJavascript(String.format("javascript:%s(%s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s);", mStrReviewImageUploadCallback, toJsStringLiteral(hmReturn.get("result")),
                                                toJsStringLiteral(hmReturn.get("path")), toJsStringLiteral(mStrReviewImageUploadID), toJsStringLiteral(hmReturn.get("conv_file_size")),
                                                toJsStringLiteral(hmReturn.get("conv_width")), toJsStringLiteral(hmReturn.get("conv_height")),
                                                toJsStringLiteral(hmReturn.get("src_file_name")), toJsStringLiteral(hmReturn.get("src_file_full_path")),
                                                toJsStringLiteral(hmReturn.get("log_no")), toJsStringLiteral(hmReturn.get("video_duration")),
                                                toJsStringLiteral(hmReturn.get("thumbnail_path")), toJsStringLiteral(hmReturn.get("vc_no"))));


                                        if (targetFile.exists() && needDeleteFile)
                                            targetFile.delete();

                                        if (mVideoProgressDialog != null)
                                            mVideoProgressDialog.dismiss();

                                        if(mLoadingDialog != null)
                                            mLoadingDialog.dismiss();

                                        if(targetFile.exists()) {
                                            targetFile.delete();
                                        }
                                    }
                                }, 1500);
                            } else {
                                // Image callback with the first nine of the video arguments, in
                                // the same order.
                                evaluateJavascript(String.format("javascript:%s(%s, %s, %s, %s, %s, %s, %s, %s, %s);", mStrReviewImageUploadCallback, toJsStringLiteral(hmReturn.get("result")),
                                        toJsStringLiteral(hmReturn.get("path")), toJsStringLiteral(mStrReviewImageUploadID), toJsStringLiteral(hmReturn.get("conv_file_size")),
                                        toJsStringLiteral(hmReturn.get("conv_width")), toJsStringLiteral(hmReturn.get("conv_height")),
                                        toJsStringLiteral(hmReturn.get("src_file_name")), toJsStringLiteral(hmReturn.get("src_file_full_path")),
                                        toJsStringLiteral(hmReturn.get("log_no"))));

                                File originFile = new File(mImageCaptureUri.getPath());

                                if (originFile.exists() && needDeleteFile)
                                    originFile.delete();

                                if (mVideoProgressDialog != null) {
                                    mVideoProgressDialog.dismiss();
                                }

                                if(mLoadingDialog != null)
                                    mLoadingDialog.dismiss();
                            }
                        } else {
                            if (mVideoProgressDialog != null) {
                                mVideoProgressDialog.dismiss();
                            }

                            if(mLoadingDialog != null)
                                mLoadingDialog.dismiss();
                        }
                    }
                }
            }
            @Override
            public void onFailure(Throwable error, String content) {
                Log.d("mklxsa", "fail : " + content);

                if (mVideoProgressDialog != null) {
                    mVideoProgressDialog.dismiss();
                }

                if(mLoadingDialog != null)
                    mLoadingDialog.dismiss();


                // On failure the target file is deleted whenever it exists, whatever
                // needDeleteFile says.
                if(targetFile.exists()) {
                    targetFile.delete();
                }



            }
        });

        if (mVideoProgressDialog == null) {
            mVideoProgressDialog = new VideoProgressDialog(this);
        }

        // This listener replaces the one from any earlier upload or transcode; it cancels this
        // client and deletes the file only when needDeleteFile is true.
        mVideoProgressDialog.setCancelListener(new VideoProgressDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                mVideoProgressDialog.dismiss();
                requestUploadClient.cancelRequests(getApplicationContext(), true);

                if (targetFile.exists() && needDeleteFile)
                    targetFile.delete();
            }
        });

        mVideoProgressDialog.show(1);
        mVideoProgressDialog.setUploadLimitSize(limitSize);
    }


    // 이미지 저장 혹은 공유 기능 수행
    private void downloadFile(final String imgUrl, final boolean shared) {
        // Without the media-images permission this only requests it under code 112, and
        // onRequestPermissionsResult has no case for that code. With it, Glide loads the image as
        // a bitmap and the listener saves it.
        if (PermissionUtils.permissionCheck(this, Manifest.permission.READ_MEDIA_IMAGES)) {

            Glide.with(CommApplication.sAppContext)
                    .asBitmap()
                    .load(imgUrl)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            Toast toast = Toast.makeText(getApplicationContext(), R.string.photo_save_fail, Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            // Returning false lets Glide continue its normal failure handling
                            // after the toast.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            if (resource != null) {
                                // IMG 저장 API 달라짐
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    // The display name is the current time in the pattern
                                    // "yyyy-MM-dd_HH:mm:ss" plus ".jpg".
                                    String filename = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss").format(System.currentTimeMillis()) + ".jpg";
                                    ContentValues values = new ContentValues();
                                    // On API 29 and higher the image goes into MediaStore under
                                    // DCIM and the app folder, instead of a direct file path.
                                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + CommConstants.FOLDER_DIRECTORY);
                                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
                                    values.put(MediaStore.MediaColumns.MIME_TYPE, "image/*");
                                    // IS_PENDING 1 keeps the new entry hidden from other apps
                                    // until the bytes are written; it is cleared after the write
                                    // below.
                                    values.put(MediaStore.MediaColumns.IS_PENDING, 1);

                                    final ContentResolver resolver = getContentResolver();
                                    Uri insertedUri = resolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);

                                    ParcelFileDescriptor pfd = null;
                                    try {
                                        // Writing through a file descriptor from the resolver
                                        // avoids any need for a path to the shared folder.
                                        pfd = resolver.openFileDescriptor(insertedUri, "w", null);
                                        if (pfd != null) {
                                            // The bitmap is encoded as PNG for this path, and the
                                            // bytes are written in one call.
                                            InputStream inputStream = getImageInputStream(resource);
                                            byte buffer[] = getBytes(inputStream);

                                            FileOutputStream fos = new FileOutputStream(pfd.getFileDescriptor());
                                            fos.write(buffer);
                                            fos.close();
                                            inputStream.close();

                                            pfd.close();
                                            resolver.update(insertedUri, values, null, null);
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                    // A non-null descriptor means the entry was opened; pending is
                                    // then cleared and the save is reported as complete.
                                    if (pfd != null) {
                                        values.clear();
                                        values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                                        resolver.update(insertedUri, values, null, null);

                                        completeSavingFile(insertedUri, shared);
                                    }
                                } else {
                                    // Before API 29 the bitmap is written as a JPEG file in the
                                    // public DCIM folder.
                                    saveFile(resource, shared);
                                }
                            }

                            // Returning false lets Glide deliver the resource to its target as
                            // usual.
                            return false;
                        }
                    })
                    .submit();

        } else {
            PermissionUtils.requestPermission(this, 112, Manifest.permission.READ_MEDIA_IMAGES, null);
        }
    }

    // IMAGE 저장을 위한, Input Stream 변환 및 바이트 변환처리 메소드
    private InputStream getImageInputStream(Bitmap bitmap) {
        // PNG is lossless, so the quality value 100 has no effect for that format.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        return new ByteArrayInputStream(byteArray);
    }

    public byte[] getBytes(InputStream inputStream) throws IOException {
        // Copies the stream in 1024-byte chunks until read returns -1. Example: 2500 bytes are
        // read as 1024, 1024 and then 452.
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    private void saveFile(final Bitmap bitmap, final boolean shared) {

        // Pre-API-29 path: the DCIM subfolder is created when missing, and the file is named with
        // the same timestamp pattern as the newer path.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/" + CommConstants.FOLDER_DIRECTORY);
        if (!dir.exists())
            dir.mkdirs();

        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
        final String filepath = dir + "/" + simpleDateFormat.format(System.currentTimeMillis()) + ".jpg";
        final File file = new File(filepath);

        OutputStream outputStream = null;
        try {
            if (!file.exists())
                file.createNewFile();

            outputStream = new FileOutputStream(file);
            // JPEG quality 80 here, while the API 29+ path stores PNG bytes.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
        } catch (Exception e) {
            e.printStackTrace();
            Toast toast = Toast.makeText(getApplicationContext(), R.string.photo_save_fail, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } finally {
            // The completion and media scan run only when the output stream was opened, so a
            // failure to create the file only shows the failure toast.
            if (outputStream != null) {
                try {
                    outputStream.close();

                    // The media scan makes the new file visible to gallery apps; its completion
                    // callback does nothing.
                    completeSavingFile(ImageUtils.getImageFileUri(getApplicationContext(), file), shared);

                    // Tell the media scanner about the new file so that it is
                    // immediately available to the user.
                    MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()},
                            null, new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) {
                                }
                            });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void completeSavingFile(Uri uri, boolean shared) {
        // Sharing opens an ACTION_SEND chooser with the saved image URI. Saving shows a custom
        // toast 80 dp wide with a 28 dp top margin.
        if (shared) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");

            startActivity(Intent.createChooser(shareIntent, getResources().getText(R.string.share)));
        } else {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.view_toast, null);

            FrameLayout popupImage = (FrameLayout) layout.findViewById(R.id.popup_image);
            popupImage.setBackgroundResource(R.drawable.photo_save_bg);

            TextView popupText = (TextView) layout.findViewById(R.id.popup_text);
            popupText.setText(getString(R.string.photo_save_success));
            popupText.setGravity(Gravity.CENTER);

            FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(DisplayUtils.INSTANCE.dpToPixel(80), FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            textParams.setMargins(0, DisplayUtils.INSTANCE.dpToPixel(28), 0, 0);
            popupText.setLayoutParams(textParams);

            // The toast is shown through runOnUiThread, so this method can be reached from a
            // worker thread.
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast toast = new Toast(getApplicationContext());
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setView(layout);
                    toast.show();
                }
            });
        }
    }

    // 자바스크립트 함수 인자로 전달할 문자열 리터럴 생성
    private static String toJsStringLiteral(String value) {
        // String.valueOf turns null into the text "null" before quoting. Example: a"b becomes
        // "a\"b", which is safe to place as an argument inside a JavaScript call.
        return JSONObject.quote(String.valueOf(value));
    }

    // 리뷰 업로드 이미지 처리 대상 파라미터 중 "ext"값 체크하여 비디오 처리인지 아닌지 체크
    private boolean isVideoType(String params) {
        // True when the "ext" upload param is "video" or "mp4", ignoring case; this decides
        // between the video and image flows.
        String value = FileUploadTaskManager.getValueString(params, "ext");
        if (!TextUtils.isEmpty(value) && "video".equals(value.toLowerCase()) ||
                "mp4".equals(value.toLowerCase())) {
            return true;
        }

        return false;
    }

    /**
     * Shown when a file is larger than the "size" upload param; the OK button only closes it.
     */
    private void showSizeLimitDialog() {
        new AlertDialog.Builder(this).setMessage(R.string.upload_file_size_limit).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).create().show();

    }

    protected boolean isGoodsDetailsWebView(String currentUrl) {
        // Empty URLs are never detail pages; otherwise the path is matched against the item-detail
        // pattern from the app info.
        if (TextUtils.isEmpty(currentUrl))
            return false;

        UriChecker checker = new UriChecker(currentUrl);
        return checker.hasTargetPatternPath(AppInitializer.sApplicationInfo.getItemDetailPagePattern());
    }

    protected boolean isGoodsDetailWebURL(String currentWebUrl) {
        // Same check against the item page pattern.
        if (TextUtils.isEmpty(currentWebUrl))
            return false;

        UriChecker checker = new UriChecker(currentWebUrl);
        return checker.hasTargetPatternPath(AppInitializer.sApplicationInfo.getItemPagePattern());
    }

    protected boolean isMiniShopWebURL(String currentUrl) {
        // Same check against the minishop page pattern.
        if (TextUtils.isEmpty(currentUrl))
            return false;

        UriChecker checker = new UriChecker(currentUrl);
        return checker.hasTargetPatternPath(AppInitializer.sApplicationInfo.getMinishopPagePattern());
    }

    protected boolean isBrandShopWebURL(String currentUrl) {
        // Brand shop pages are recognised by UriChecker itself, not by a pattern from the app
        // info.
        if (TextUtils.isEmpty(currentUrl))
            return false;

        UriChecker checker = new UriChecker(currentUrl);
        return checker.isBrandShopPage();
    }

    /**
     * Same precondition as executeJavascriptFunctionParent: parentActivity must be a non-null
     * CommWebBaseActivity.
     */
    protected void evaluateJavascriptForReturnValueForParent(int requestCode, String scriptString) {
        ((CommWebBaseActivity) parentActivity).evaluateJavascriptForReturnValue(requestCode, scriptString);
    }

    private void startRunningWebViewTimer() {
        // Resumes this WebView and the WebView timers; the timers are process-wide, so this also
        // affects other WebViews.
        getWebView().onResume();
        getWebView().resumeTimers();
    }

    private void stopRunningWebViewTimer() {
        // Pauses only when keepWebViewTimer is true and the current page does not need to keep
        // running.
        if(keepWebViewTimer == true && keepRunningWebViewTimer() == false) {
            getWebView().onPause();
            getWebView().pauseTimers();
        }
    }

    // __keeprunning 가 존재했으면, 무조건 timer 처리 실행
    // 도메인이 사이트 도메인이 아니면 무조건 timer 처리 실행
    private boolean keepRunningWebViewTimer() {
        // True when the load URL is off the site cookie domain or carries a "__keeprunning" query
        // key. An empty mLoadUrl gives false, so pausing stays allowed.
        boolean result = false;

        String url = mLoadUrl;
        if(!TextUtils.isEmpty(url)) {
            UriChecker uriChecker = new UriChecker(url);
            if(uriChecker.hasTargetHost(AppInitializer.sApplicationInfo.getSiteCookieDomain()) == false
                    || uriChecker.hasTargetQueryKey("__keeprunning") == true)
                result = true;
        }
        return result;
    }

    @Override
    public void isLoginWebView(boolean isLogin) {
        // On a login page this puts the stored push registration key into the #mobile_device_token
        // field, but only when the key is non-empty.
        if (isLogin) {
            String registrationId = DefaultDataManager.getInstance(getApplicationContext()).getPushMessageRegKey();
            if (!registrationId.equals(empty)) {
                String javascriptTag = String.format("javascript:$(\"#mobile_device_token\").val(\"%s\");", registrationId);
                evaluateJavascript(javascriptTag);
            }
        }
    }

    @Override
    public void openAllImageViews(String goodsnoString){
        Intent intent = new Intent().setClass(getApplicationContext(), ImageGalleryActivity.class);
        intent.putExtra("GoodsNO", goodsnoString);
        startActivity(intent);
    }

    @Override
    public void startMarketBrowser(String packageName) {
        try {
            // Opens the store listing for the package in a new task; a missing store app only logs
            // the exception.
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startWebBrowser(String browserUrl) {
        // Web URLs open in an external app chosen by the system. "intent:" URLs are rebuilt as
        // browsable VIEW intents. Other schemes are parsed as android-app URIs. When no app can
        // handle a URL, the store page for its package opens if one is named.
        try {
            UriChecker externalUrlChecker = new UriChecker(browserUrl);
            // Install 된 바로가기 앱에게 위임
            if (externalUrlChecker.isWebProtocol()) {
                // Extra params from AppUtils are added to the URL before it is opened.
                browserUrl = AppUtils.getWebBrowserUrlWithParams(getApplicationContext(), browserUrl);

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(browserUrl));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // The intent starts only if some activity resolves it; otherwise nothing happens.
                if (intent.resolveActivity(getPackageManager()) != null)
                    startActivity(intent);

            } else {
                // An "intent:" URL with this one login action string goes to kakaoLoginLogic,
                // which can fall back to a web URL inside the WebView.
                if (browserUrl.startsWith("intent:") && browserUrl.contains("com.kakao.talk.intent.action.CAPRI_LOGGED_IN_ACTIVITY")) {
                    kakaoLoginLogic(browserUrl);
                    return;
                } else if (browserUrl.startsWith("intent:")) {
                    Intent intent = Intent.parseUri(browserUrl, Intent.URI_INTENT_SCHEME);

                    // Forcing VIEW with the DEFAULT and BROWSABLE categories lets only apps that
                    // accept browser links receive the intent.
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);

                    // Clearing the component stops the URL from naming an exact activity;
                    // resolution then goes by action, categories and package.
                    intent.setComponent(null);

                    // Starts the intent only when its package is installed; otherwise the store
                    // page for that package opens, or, with no package, an error is reported.
                    if (AppUtils.isInstalledApplication(getApplicationContext(), intent.getPackage()))
                        startActivity(intent);
                    else if (intent.getPackage() != null)
                        AppUtils.movePlayStoreForQShoppingAppDownload(getApplicationContext(), intent.getPackage());
                    else {
                        Logger.getInstance().report(false, "WebErrorReporter", Log.ERROR,
                                "startWebBrowser(url) : Not found intent package,can handle it", browserUrl, false);
                    }
                } else {
                    Intent intent = Intent.parseUri(browserUrl, Intent.URI_ANDROID_APP_SCHEME);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    // NEW_TASK is left out only for the scheme that UriChecker.isTmonLoginScheme
                    // recognises.
                    if (!externalUrlChecker.isTmonLoginScheme())
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(getPackageManager()) != null)
                        startActivity(intent);
                    else if (intent.getPackage() != null)
                        AppUtils.movePlayStoreForQShoppingAppDownload(getApplicationContext(), intent.getPackage());
                    else {
                        Logger.getInstance().report(false, "WebErrorReporter", Log.ERROR,
                                "startWebBrowser(url) : Not found intent package,can handle it", browserUrl, false);
                    }
                }
            }
        } catch (Exception e) {
            if(!TextUtils.isEmpty(browserUrl) && browserUrl.contains("qtalk://")) {
                AppUtils.movePlayStoreForQShoppingAppDownload(getApplicationContext(), "net.sytador.qpost");
            }
            e.printStackTrace();
            Log.e("DeviceLog", "CommWebBaseAct error : " + e.toString());
        }
    }

    private void kakaoLoginLogic(String url) {
        try {
            // Parses the intent URL, then clears the component and selector so the system resolves
            // it by its action and data.
            Intent originIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            originIntent.setComponent(null);
            originIntent.setSelector(null);

            // 인텐트를 실행할 수 있는 팩키지가 있는지 확인한다.
            if (originIntent.resolveActivity(getPackageManager()) != null) {
                // With a matching app installed, the intent starts and the package is logged.
                startActivity(originIntent);
                Log.i("DeviceLog", "CommWebBaseAct shouldOverrideUrlLoading() resolveActivity : " + originIntent.getPackage());
            } else {
                // fallback_url 을 꺼낸다.(없으면 null)
                String fallbackUrl = originIntent.getStringExtra("browser_fallback_url");
                // Otherwise the "browser_fallback_url" extra loads in this WebView, but only when
                // it is an http or https web URL.
                if(fallbackUrl != null && new UriChecker(fallbackUrl).isWebProtocol()) {
                    // fallback_url 로 전면객체 로드
                    getWebView().loadUrl(fallbackUrl);
                    Log.i("DeviceLog", "CommWebBaseAct shouldOverrideUrlLoading() fallbackUrl : " + fallbackUrl);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DeviceLog", "CommWebBaseAct shouldOverrideUrlLoading() error : " + e.toString());
        }
    }



    @Override
    public void shareLink(String link, String title) {
        // Null or empty links are ignored, and an empty title is passed on as null.
        if (link != null && !link.equals(empty)) {
            if (title != null && title.equals(empty)) {
                title = null;
            }

            DefaultDataManager dataManager = DefaultDataManager.getInstance(getApplicationContext());
            ServiceNationType nationType = dataManager.getServiceNationType(getApplicationContext());

            // The CN and M18 nations get a different share dialog than all other nations.
            if (nationType == ServiceNationType.CN || nationType == ServiceNationType.M18)
                CommShareDialogHelper.showShoppingShareDialogForCN(this, link, title);
            else
                CommShareDialogHelper.showShoppingShareDialog(this, link, title);
        }
    }

    @Override
    public void showPremiumReviewImages(String thumbnailImages, String images) {
        Intent intent = new Intent(getApplicationContext(), ImageGalleryActivity.class);
        intent.putExtra("ThumbNailImages", thumbnailImages);
        intent.putExtra("Images", images);
        // Uses request code 1, so an OK result goes through the INTENT_START_POPUP_WEBVIEW case of
        // onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    public void uploadReviewImage() {
        // Uses whatever upload params and callback are already stored.
        showSelectImageDialog(ImageUtils.ImageType.ORIGINAL);
    }

    @Override
    public void uploadReviewImage(String paramString, String javascriptCallBackString, String ID) {
        // Stores the upload state first, because the result handlers read it only after the
        // chooser and any permission request finish.
        setStrReviewImageUploadCallback(javascriptCallBackString);
        setStrReviewImageUploadParams(paramString);
        setStrReviewImageUploadID(ID);

        if (isVideoType(paramString)) {
            showSelectVideoDialog();
        } else {
            showSelectImageDialog(ImageUtils.ImageType.ORIGINAL);
        }
    }

    @Override
    public void uploadReviewImage(String paramString, String javascriptCallBackString, String ID, String sourceFrom) {
        // maxCount 0 is passed through, but the five-argument form does not read it.
        uploadReviewImage(paramString, javascriptCallBackString, ID, 0, sourceFrom);
    }

    // G : 갤러리 첨부, C : 카메라 첨부, 없을 경우 : 기존과 동일
    @Override
    public void uploadReviewImage(String paramString, String javascriptCallBackString, String id, int maxCount, String sourceFrom) {
        // sourceFrom "G" goes straight to the album and "C" to the camera; any other value,
        // including null or lower case, shows the chooser dialog.
        setStrReviewImageUploadCallback(javascriptCallBackString);
        setStrReviewImageUploadParams(paramString);
        setStrReviewImageUploadID(id);

        if ("G".equals(sourceFrom)) {
            if (isVideoType(paramString))
                getVideoFromAlbum();
            else
                getPicFromAlbum(ImageUtils.ImageType.ORIGINAL);
        } else if ("C".equals(sourceFrom)) {
            if (isVideoType(paramString))
                getVideoFromCamera();
            else
                getPicFromCamera(ImageUtils.ImageType.ORIGINAL);
        } else {
            if (isVideoType(paramString))
                showSelectVideoDialog();
            else
                showSelectImageDialog(ImageUtils.ImageType.ORIGINAL);
        }
    }

    /**
     * Any value other than "V" selects the photo gallery in doCustomGalleryAction.
     */
    private String uploadMediaType = "P";
    /**
     * Maximum photo count for the in-app gallery; uploadMediaData replaces it.
     */
    private int uploadMediaCount = 3;
    @Override
    public void uploadMediaData(String paramString, String uploadType, int maxCount, String javascriptCallBackString) {
        // Here the upload ID comes from the "id" upload param instead of a separate argument.
        String id = FileUploadTaskManager.getValueString(paramString, "id");
        setStrReviewImageUploadCallback(javascriptCallBackString);
        setStrReviewImageUploadParams(paramString);
        setStrReviewImageUploadID(id);
        // Type and count are stored before getCustomGalleryAction, because a permission request
        // may reach doCustomGalleryAction later, from onRequestPermissionsResult.
        uploadMediaType = uploadType;
        uploadMediaCount = maxCount;
        getCustomGalleryAction();
    }

    /**
     * Uses the stored upload state and opens the chooser in CROP mode, which leads to the oval
     * crop screen.
     */
    @Override
    public void uploadCropImage() { showSelectImageDialog(ImageUtils.ImageType.CROP); }

    @Override
    public void uploadCropImage(String paramString, String javascriptCallBackString, String ID) {
        // Same flow as the three-argument uploadReviewImage, but images go through the crop
        // screen.
        setStrReviewImageUploadCallback(javascriptCallBackString);
        setStrReviewImageUploadParams(paramString);
        setStrReviewImageUploadID(ID);

        if (isVideoType(paramString)) {
            showSelectVideoDialog();
        } else {
            showSelectImageDialog(ImageUtils.ImageType.CROP);
        }
    }

    @Override
    public void uploadCropImage(String paramString, String javascriptCallBackString, String ID, String sourceFrom) {
        // maxCount 0 is passed through, but the five-argument form does not read it.
        uploadCropImage(paramString, javascriptCallBackString, ID, 0, sourceFrom);
    }

    @Override
    public void uploadCropImage(String paramString, String javascriptCallBackString, String ID, int maxCount, String sourceFrom) {
        setStrReviewImageUploadCallback(javascriptCallBackString);
        setStrReviewImageUploadParams(paramString);
        setStrReviewImageUploadID(ID);

        // Same sourceFrom routing as uploadReviewImage, with CROP mode for images; the video paths
        // are identical.
        if ("G".equals(sourceFrom)) {
            if (isVideoType(paramString))
                getVideoFromAlbum();
            else
                getPicFromAlbum(ImageUtils.ImageType.CROP);
        } else if ("C".equals(sourceFrom)) {
            if (isVideoType(paramString))
                getVideoFromCamera();
            else
                getPicFromCamera(ImageUtils.ImageType.CROP);
        } else {
            if (isVideoType(paramString))
                showSelectVideoDialog();
            else
                showSelectImageDialog(ImageUtils.ImageType.CROP);
        }
    }

    private Map<String, String> getMapFromParams(String paramString) {
        // Splits on "&" and then on "=". Example: "a=1&b=&c" gives a=1 and b="", and c is skipped.
        // A string without "&" yields an empty map, even when it holds a single pair.
        Map<String, String> map = new HashMap<String, String>();
        if (!TextUtils.isEmpty(paramString)) {
            if (paramString.contains("&")) {
                String[] paramArray = paramString.split("&");
                for (String param : paramArray) {
                    if (param.contains("=")) {
                        // Text after a second "=" is dropped: "x=1=2" stores x=1.
                        String[] returnArray = param.split("=");
                        if (returnArray.length > 1) {
                            map.put(returnArray[0], returnArray[1]);
                        } else {
                            map.put(returnArray[0], "");
                        }
                    }
                }
            }
        }
        return map;
    }

    @Override
    public boolean checkInstallQtalk() {
        // Checks a fixed package name.
        return AppUtils.isInstalledApplication(getApplicationContext(), "net.sytador.qpost");
    }

    @Override
    public void closeEventPopupHour(int hour) {
        // The hour argument is not used; the activity simply finishes.
        finish();
    }

    @Override
    public void clearSearchKeyword() {
        PreferenceManager.getInstance(getApplicationContext()).clearSearchKeyword();
    }

    @Override
    public void autoCompleteSearchKeyword(boolean isAutoCompleteSearch) {
        PreferenceManager.getInstance(getApplicationContext()).setAutoCompleteSearchKeyword(isAutoCompleteSearch);
    }

    @Override
    public void setIsLogin(boolean isLogin) {
        // Logs the app out only when the web reports logged-out while the app still holds a login,
        // and only on a site-domain page other than GoodsDetailOriginal.aspx. isLogin true changes
        // nothing.
        if (getWebView() != null) {
            String currentUrl = getWebView().getUrl();
            if (!TextUtils.isEmpty(currentUrl)) {
                UriChecker checker = new UriChecker(currentUrl);
                if (checker.hasTargetHost(AppInitializer.sApplicationInfo.getSiteCookieDomain())) {
                    if (!checker.hasTargetPath("GoodsDetailOriginal.aspx")) {
                        if (!isLogin) {
                            if (PreferenceLoginManager.getInstance(getApplicationContext()).isLogin())
                                AppUtils.appLogOut(getApplication());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void goPlayStoreDetail(String packageName) {
        // Unlike startMarketBrowser there is no catch here, so a device without a handler for the
        // market URI throws from startActivity.
        String playUrl = String.format("market://details?id=%s", packageName);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(playUrl));
        startActivity(intent);
    }

    @Override
    public void goPlayStoreSearch(String searchWord) {
        // The search word is inserted into the URI without encoding.
        String playUrl = String.format("market://search?q=%s", searchWord);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(playUrl));
        startActivity(intent);
    }

    @Override
    public void clearContents() {
        ContentsManager.getInstance().clearContentsVersion();
    }

    /**
     * 로그인시 MY LANGUAGE 변경 처리
     */
    @Override
    public void saveLoginKeyValue(String keyValue) {
        // Saves only when the nation of mLoadUrl matches the current service nation; otherwise the
        // key is ignored. Then the today's-views storage is synced, the login language is applied,
        // the wallet is checked and the web view reloads.
        if (compareTargetNation(mLoadUrl)) {
            setLoginKeyValue(keyValue);
            CommWebViewHolder.requestSyncTodaysViewItemLocalStorage();
            setMyLanguage();
            AppUtils.checkQCoinWalletAddress(getApplicationContext());

            CommWebViewHolder.reloadWebView();
        }
    }

    @Override
    public void saveLoginKeyValue(String keyValue, boolean keep) {
        // Same steps as the one-argument form, with the keep-login flag stored.
        if (compareTargetNation(mLoadUrl)) {
            setLoginKeyValue(keyValue, keep);
            CommWebViewHolder.requestSyncTodaysViewItemLocalStorage();
            setMyLanguage();
            AppUtils.checkQCoinWalletAddress(getApplicationContext());
            CommWebViewHolder.reloadWebView();
        }
    }

    @Override
    public void saveLoginKeyValue(String keyValue, boolean keep, String loginInfo) {
        // Same steps, and the three-argument setLoginKeyValue also stores the login info that
        // setMyLanguage then reads.
        if (compareTargetNation(mLoadUrl)) {
            setLoginKeyValue(keyValue, keep, loginInfo);
            CommWebViewHolder.requestSyncTodaysViewItemLocalStorage();
            setMyLanguage();
            AppUtils.checkQCoinWalletAddress(getApplicationContext());
            CommWebViewHolder.reloadWebView();
            // Runs last, after the login state and reload request are in place.
            VideoPlayerManager.Companion.getInstance().playLiveCastAfterLogin();
        }
    }

    private void setMyLanguage() {
        // land 변경 처리
        if(ServiceNationType.containsTargetNation(ServiceNationType.US)) {
            // Only in the US nation and only while the user has not chosen a language: a non-empty
            // language from the stored login info replaces the app language.
            if (!PreferenceManager.getInstance(getApplicationContext()).isLanguageSelected()) {
                LoginInfoData loginInfoData = PreferenceLoginManager.getInstance(getApplicationContext()).getLoginInfoValue();
                String myLang = loginInfoData != null ? loginInfoData.getMyLanguage() : null;
                if (loginInfoData != null && !TextUtils.isEmpty(myLang)) {
                    // The stored language type changes first, because the web language code below
                    // is derived from it.
                    DefaultDataManager.getInstance(getApplicationContext()).setLanguageType(myLang);

                    // Sends the new code both to the page's language switch and to the member
                    // language setting.
                    String landCodeForWeb = LanguageDataHelper.getInstance().getLangCodeForWeb();
                    CommWebViewHolder.executeChangeLang(landCodeForWeb);
                    CommWebViewHolder.executeSetMemberLanguage(landCodeForWeb);
                }
            }
        }
    }

    @Override
    public void keepWebViewTimer() {
        // The bridge form only enables the flag; keepWebViewTimer(boolean) can turn it off again.
        keepWebViewTimer = true;
    }

    public void keepWebViewTimer(boolean keep) {
        keepWebViewTimer = keep;
    }
    /**
     * Stores the flag only; no shown code reads it.
     */
    public void keepSite(boolean keep){ isKeepSite=keep;}

    @Override
    public void saveImageFile(String jsonString){
        // Expects JSON with a "url" string; a missing key or malformed JSON throws JSONException,
        // which is swallowed, so nothing happens. A non-empty URL is saved to the gallery.
        try {
            String reqUrl = null;
            JSONObject jsonObject = new JSONObject(jsonString);
            reqUrl = jsonObject.getString("url");
            if (reqUrl != null && reqUrl.length() > 0) downloadFile(reqUrl, false);
        } catch (JSONException e) {
        }
    }

    @Override
    public void shareImageFile(String jsonString)
    {
        // Same parsing as saveImageFile, but the saved image is then shared through the chooser.
        try {
            String reqUrl = null;
            JSONObject jsonObject = new JSONObject(jsonString);
            reqUrl = jsonObject.getString("url");
            if (reqUrl != null && reqUrl.length() > 0) downloadFile(reqUrl, true);
        } catch (JSONException e) {
        }
    }

    /**
     * return 값이 null 이면 웹에서 처리하지 않는 url 이다.
     */
    String getAvailableUrl(String originUrl) {
        // Returns the URL the WebView should load, or null when the URL was handed to another app
        // or could not be handled; a null originUrl fails at trim and returns null.
        String url = null;
        try {
            url = originUrl.trim();
            // verify link
            UriHelper iUrl = new UriHelper(url);
            // A URL with a protocol is either kept for the web (http, https or sytador) or handed
            // to startWebBrowser and answered with null.
            String protocol = iUrl.getProtocol();
            if (!TextUtils.isEmpty(protocol)) {
                UriChecker iChecker = new UriChecker(url);

                // http or https or sytador scheme 일때만 web 인식
                if (iChecker.containHttpOrHttpsOrSytador())
                    return url;
                else {  // 그 외 scheme 은 web-browser 앱으로 보낸다.
                    startWebBrowser(url);
                    return null;
                }
            } else {
                // Protocol-relative links borrow the current page's protocol through addProtocol.
                if (url.startsWith("//"))
                    return addProtocol(url);

                if (url.startsWith("/")) {
                    // Root-relative paths are appended to the website base URL.
                    String webSiteBase = AppInitializer.sApplicationInfo.getWebSiteUrl();
                    url = webSiteBase + url;
                } else {
                    // 호스트가 보이지 않는 URL인경우
                    if (!hasHost(url)) {
                        // A host-less relative link is resolved against "/gmkt.inc/" under the
                        // website base when it equals mLoadUrl or mLoadUrl is empty; otherwise it
                        // is resolved against mLoadUrl's directory.
                        if (url.equals(mLoadUrl)) {
                            String webSiteBase = AppInitializer.sApplicationInfo.getWebSiteUrl();
                            String webSiteCommon = webSiteBase + "/gmkt.inc/";

                            url = webSiteCommon + url;
                        } else if (TextUtils.isEmpty(mLoadUrl)) {
                            String webSiteBase = AppInitializer.sApplicationInfo.getWebSiteUrl();
                            String webSiteCommon = webSiteBase + "/gmkt.inc/";

                            url = webSiteCommon + url;
                        } else {
                            // Keeps mLoadUrl up to and including its last slash. Example: a load
                            // URL ending in "/a/b.aspx" with link "c.aspx" gives the same URL
                            // ending in "/a/c.aspx".
                            int index = mLoadUrl.lastIndexOf("/");
                            String webCommonBase = mLoadUrl.substring(0, index + 1);

                            url = webCommonBase + url;
                        }
                    } else {
                        url = "http://" + url;
                    }
                }
            }
        } catch (Exception e) {
            // Any parsing failure is logged and answered with null, so the link is not loaded.
            e.printStackTrace();
            return null;
        }
        return url;
    }

    private String addProtocol(String url) {
        String protocol = "http:";
        if (!TextUtils.isEmpty(mCurrentUrl)) {
            UriHelper iUrl = new UriHelper(mCurrentUrl);
            String trial = iUrl.getProtocol();
            if (!TextUtils.isEmpty(trial))
                protocol = trial + ":";
        }

        return protocol + url;
    }

    private boolean hasHost(String url) {
        // The alternatives are scheme-prefixed text, a dotted name ending in one of the listed
        // top-level domains (such as com or net) followed by an optional rest, or a run starting
        // with "+" or a digit followed by at least six digits or dashes.
        String regex = "([a-zA-Z0-9.]+)://([a-zA-Z0-9.\\-&/%=?:@#$(),.+;~\\_]+)|(([a-zA-Z0-9.]+?\\.(a[cdefgilmnoqrstuwz]|b[abdefghijmnorstvwyz]|c[acdfghiklmnoruvxyz]|d[ejkmnoz]|e[ceghrst]" +
                "|f[ijkmnor]|g[abdefghilmnpqrstuwy]|h[kmnrtu]|i[delmnoqrst]|j[emop]|k[eghimnprwyz]|l[abcikrstuvy]|m[acdghklmnopqrstuvwxyz]" +
                "|n[acefgilopruz]|om|p[aefghklmnrstwy]|qa|r[eouw]|s[abcdeghijklmnortuvyz]|t[cdfghjkmnoprtvwz]|u[augkmsyz]|v[aceginu]|w[fs]|y[etu]|z[amw]|aero|arpa|biz|com|coop|edu|info|int|gov|mil|museum" +
                "|name|net|org|pro)(\\b|\\W(?<!&|=)(?!\\.\\s|\\.{3}).*?))(\\s|$))|([a-zA-Z0-9.]+)://|(\\+{1}|\\d)(\\d|\\-){6,}+";

        Pattern urlPattern = Pattern.compile(regex);
        Matcher mUrlMatcher = urlPattern.matcher(url);
        // matches() requires the whole URL to fit one alternative; a partial match is not enough.
        return mUrlMatcher.matches();
    }

    private boolean compareTargetNation(String targetUrl) {
        // True only when the nation derived from targetUrl equals the stored service nation;
        // saveLoginKeyValue uses this to ignore logins meant for another nation.
        DefaultDataManager dataManager = DefaultDataManager.getInstance(this);
        ServiceNationType curNationType = dataManager.getServiceNationType(this);

        // 동일 국가인 경우 TRUE 반환
        return (ServiceNationType.getTargetNation(this, targetUrl) == curNationType);
    }

    /**
     * These bridge callbacks do nothing here; subclasses override the ones they handle.
     */
    @Override
    public void setDoNotShowAgainEventPopupHour(int hour) {}

    @Override
    public void excuteRedeemNFC() {}

    @Override
    public void closeAndAction(String jsonString) {}

    @Override
    public void changeSvcNationSetting(String type) {}

    @Override
    public void syncTodaysViewGoodsList(String goodsList) {}

    @Override
    public void moveQStyleThemeSlot(String themeIndex) {}

    @Override
    public void sendEQS(String jsonString) {}

    @Override
    public void isStyleHomeDetailsWebView(boolean isHomeDetailsWebView) {}

    @Override
    public void moveTab(int type, String searchKeyword) {}

    @Override
    public void addFoodBasketCnt(int addCnt) {}

    @Override
    public void resetFoodBasketCnt(int cnt) {}

    @Override
    public void showTimeSaleButton(boolean isShow) {}

    @Override
    public void showTodayDealsButton(boolean isShow) {}



    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // The flag set here makes the next onResume log an app-open event, handle any badge URL
        // and refresh the app information.
        if (AppUtils.isAppBroughtToBackground(getApplicationContext())) {
            AppInformationManager.isBackgroundState = true;
        }
    }
}
