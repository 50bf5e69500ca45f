/*
 * Sets up the app's shared services at startup, or again after the service nation changes. It
 * rebuilds the preference singletons, crash reporting and app resource info, configures the
 * contents manager with a bundled default zip, and starts the logger and the Volley queue. It then
 * fetches the advertising ID on a new thread. One instance is kept in a static field: getInstance
 * creates it lazily, while newInstance always replaces it with one flagged as a nation change. The
 * static sApplicationInfo is seeded by initAppInfo and replaced when the contents JSON loads. That
 * load also runs push registration once per instance and notifies the optional completion
 * listener.
 */
package net.sytador.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

import net.sytador.common.activitys.IntroBannerActivity;
import net.sytador.common.jsonentity.AppResourceInfoData;
import net.sytador.common.jsonentity.LoginInfoData;
import net.sytador.common.newweb.CommWebViewHolder;
import net.sytador.common.push.SytadorPushServiceRegister;
import net.sytador.common.qms.support.QMSSharedInstance;
import net.sytador.common.shopping.activities.ShoppingMainActivity;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.CommApplicationUtils;
import net.sytador.common.utils.CrashlyticsUtil;
import net.sytador.common.utils.CurrencyDataHelper;
import net.sytador.common.utils.LanguageDataHelper;
import net.sytador.common.utils.NationHashMap;
import net.sytador.common.utils.WriteAccessLogger;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.managers.ImageSearchLogManager;
import net.sytador.common.utils.managers.PageLogPreference;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.common.utils.managers.TodayViewDataManager;
import net.sytador.common.utils.network.AppInformationManager;
import net.sytador.common.utils.network.VolleyRequestHelper;
import net.sytador.common.utils.network.api.API;
import net.sytador.qlibrary.Log.LogHelperForLib;
import net.sytador.qlibrary.Log.Logger;
import net.sytador.qlibrary.contents.ContentsInitInfoList;
import net.sytador.qlibrary.contents.ContentsLoadData;
import net.sytador.qlibrary.contents.ContentsManager;
import net.sytador.qlibrary.contents.ContentsManagerConfiguration;
import net.sytador.qlibrary.contents.ContentsPreferenceManager;
import net.sytador.qlibrary.contents.OnContentsDownCopyErrorListener;
import net.sytador.qlibrary.contents.OnContentsManagerListener;

import rx.Observable;
import rx.schedulers.Schedulers;

public class AppInitializer {

    /**
     * Static and shared by every instance. It stays null until initAppInfo runs, and init calls
     * that before initContentsManager and initLogger, which both read it. When Contents.json
     * loads, the parsed object replaces it.
     */
    public static AppResourceInfoData sApplicationInfo;

    /**
     * Replaced by newInstance and nulled by clearInstance, so the next getInstance builds a fresh
     * instance and runs the whole init sequence again.
     */
    private static AppInitializer sInstance = null;
    /**
     * Built in initContentsManager; later given a new open API URL when the loaded contents report
     * one that differs from the current one.
     */
    private ContentsManagerConfiguration sContentsConfig;


    /**
     * Written only by the default-zip callback, so isContentsInstalled() returns false until that
     * callback has run.
     */
    private boolean isContentsInstalled = false;

    /**
     * Read only when the default-zip callback fires, so a caller must set it through
     * setDefaultContentListener before then to be notified.
     */
    private API.OnCompleteListener mDefaultContentListener;
    /**
     * Supplied only by the two-argument constructor. After a successful resource load it is called
     * once and then nulled, so a later load does not call it again.
     */
    private API.OnCompleteListener mResourceInfoUpdateListener;

    /**
     * True only for instances built by the two-argument constructor; passed on to
     * CommWebViewHolder.initWebController.
     */
    private boolean fromNationChange = false;
    /**
     * Keeps push setup to the first resource load handled by this instance, including a load whose
     * data is null.
     */
    private boolean isPushServiceInitialized = false;

    /**
     * The first call constructs the instance, which runs the full init sequence inside the
     * constructor; later calls return the stored instance unchanged.
     */
    public static AppInitializer getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AppInitializer(context);
        }
        return sInstance;
    }

    public static void clearInstance() {
        sInstance = null;
    }

    /**
     * Always builds a new nation-change instance, even when one already exists, and stores it as
     * the shared instance.
     */
    public static AppInitializer newInstance(Context context, API.OnCompleteListener onCompleteListener) {
        sInstance = new AppInitializer(context, onCompleteListener);
        return sInstance;
    }

    public AppInitializer(Context context) {
        init(context);
    }

    public AppInitializer(Context context, API.OnCompleteListener onCompleteListener) {
        // Assigned before init runs, so the resource-load callback started inside init can find
        // and call it.
        mResourceInfoUpdateListener = onCompleteListener;
        fromNationChange = true;
        init(context);
        // Runs after init and empties both stored test values.
        clearTestUrl();
    }

    private void init(Context context) {
        WriteAccessLogger.startAppTime();
        // The preference managers are recreated first because later steps, such as
        // initDefaultContents and initContentsManager, read from them.
        changePreferenceWithServiceNation(context);
        CrashlyticsUtil.initCrashlytics(context);
        // Must come before initContentsManager and initLogger, since both take their URLs and keys
        // from sApplicationInfo.
        initAppInfo(context);
        initContentsManager(context);
        // Relies on the ContentsManager configured by the previous call.
        initDefaultContents(context);
        initLogger(context);
        initVolleyManager(context);
        AppInformationManager.resetTimer();
        // Broadcasts a badge count of 1 only when a badge URL is stored.
        if(PreferenceManager.getInstance(context).hasBadgeUrl()) {
            AppUtils.broadcastBadgeCount(context, 1);
        }

        // Returns at once; the ID lookup and save run on a new thread.
        saveGoogleAdvertisingId(context);
        QMSSharedInstance.INSTANCE.checkAndRegisterQid();
    }

    private void changePreferenceWithServiceNation(Context context){
        PreferenceManager.newInstance(context);
        PreferenceLoginManager.newInstance(context);
        ImageSearchLogManager.newInstance(context);
        TodayViewDataManager.newInstance(context);
        PageLogPreference.newInstance(context);
    }

    /**
     * True when AppUtils reports either ShoppingMainActivity or IntroBannerActivity as a running
     * base activity in this package.
     */
    public boolean isAppRunning(Context context) {
        if (AppUtils.isBaseActivityRunning(context, context.getPackageName(), ShoppingMainActivity.class.getName()) ||
                AppUtils.isBaseActivityRunning(context, context.getPackageName(), IntroBannerActivity.class.getName())) {
            return true;
        }
        return false;
    }

    private void initDefaultContents(final Context context) {
        try {
            // Holds the app version for which default contents were last initialised, used below
            // to detect a version change.
            String lastVersionName = PreferenceManager.getInstance(context).getVersionForContentsInitialize();
            PackageManager manager = context.getPackageManager();
            String currentVersionName = manager.getPackageInfo(context.getPackageName(), 0).versionName;

            DefaultDataManager defaultDataManager = DefaultDataManager.getInstance(context);
            // The nation enum name lowercased. For example, a nation named XX gives "xx" and the
            // zip name "qshop_and_xx.zip", or "qshop_and_qstlxx.zip" when isQStylePackageAndIN is
            // true.
            String serviceType = defaultDataManager.getServiceNationType(context).name().toLowerCase();

            String zipFileName = 
                    String.format(AppUtils.isQStylePackageAndIN(CommApplication.sAppContext) ? "qshop_and_qstl%s.zip" : "qshop_and_%s.zip", serviceType);

            // These three nations use fixed zip names instead of the formatted one.
            if ("m18".equalsIgnoreCase(serviceType)) {
                zipFileName = "qm18_and_cn.zip";
            } else if ("qb".equalsIgnoreCase(serviceType)) {
                zipFileName = "qube_and_qb.zip";
            } else if ("qw".equalsIgnoreCase(serviceType)) {
                zipFileName = "wmp_and_qw.zip";
            }

            // The second argument is true when the stored version differs from the installed
            // version name, for example after an app update.
            ContentsManager.getInstance().resetContentsBeforeInitDefaultZip(serviceType, !lastVersionName.equals(currentVersionName));

            // Saved before the zip install starts, so a later launch with the same version passes
            // false above.
            PreferenceManager.getInstance(context).setVersionForContentsInitialize(currentVersionName);
            // The callback loads app resources, then language and nation contents, then records
            // the install flag and notifies the listener. Its parameter shadows the field, which
            // is why the field is written through AppInitializer.this.
            ContentsManager.getInstance().initializeContentsWithDefaultZip(zipFileName, this, isContentsInstalled -> {
                initContentsAppResource(context);
                LanguageDataHelper.newInstance().loadContents(context);
                NationHashMap.getInstance().loadNationContents();
                AppInitializer.this.isContentsInstalled = isContentsInstalled;
                if (mDefaultContentListener != null) {
                    mDefaultContentListener.onComplete();
                }
            });
        } catch (Exception e) {
            // Any failure, such as a package lookup error, ends setup here without calling
            // mDefaultContentListener.
            e.printStackTrace();
        }
    }

    private void initContentsAppResource(final Context context) {
        try {
            DefaultDataManager defaultDataManager = DefaultDataManager.getInstance(context);
            // Picks the resource class that matches the current service nation; the JSON is
            // deserialised into it.
            Class classType = AppResourceInfoData.get(defaultDataManager.getServiceNationType(context));

            ContentsManager.getInstance().getContentsDeserializeObjectWithoutUpdate(context, "ContentsAppInfo", "Contents.json", classType, new OnContentsManagerListener() {

                @Override
                public <T> void onContentsLoaded(boolean isFirst, int resultCode, ContentsLoadData contentsLoadData, T jsonData) {
                    AppResourceInfoData appResourceInfoData = (AppResourceInfoData) jsonData;
                    if (appResourceInfoData != null) {
                        String openApiUrl = appResourceInfoData.getOpenApiUrl();
                        // The API URL changes only when the new one is non-empty and differs from
                        // the current one. The config and the "openApiUrl" preference are then
                        // both updated.
                        if (!TextUtils.isEmpty(openApiUrl)
                                && !openApiUrl.equals(sApplicationInfo.getOpenApiUrl())) {
                            sContentsConfig.updateOpenApiURL(openApiUrl);
                            PreferenceManager.getInstance(context).setString("openApiUrl", openApiUrl);
                        }
                        // Session cookies are removed only while one of the main activities is
                        // running.
                        if (isAppRunning(context)) {
                            CommApplicationUtils.removeSessionCookie();
                        }
                        // Replaced before initWebController and the logger mode read it, so both
                        // see the new values.
                        sApplicationInfo = appResourceInfoData;
                        // Errors from the web controller are caught here, so push setup and the
                        // listener below still run.
                        try {
                            CommWebViewHolder.initWebController(context, isAppRunning(context), fromNationChange);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Logger.getInstance().setMode(sApplicationInfo.getLogMode());
                    }

                    if(!isPushServiceInitialized) {
                        initPushService(context);
                        registrationGCM();
                        isPushServiceInitialized = true;
                    }

                    // Called once and then cleared, so another load of the same contents does not
                    // notify again.
                    if (mResourceInfoUpdateListener != null) {
                        mResourceInfoUpdateListener.onComplete();
                        mResourceInfoUpdateListener = null;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // If the request throws, the caller is still notified, but the listener is not cleared
            // here.
            if (mResourceInfoUpdateListener != null) {
                mResourceInfoUpdateListener.onComplete();
            }
        }
    }

    /**
     * Reloads Contents.json and copies only its price currency into the existing sApplicationInfo.
     * The currency map is rebuilt only when that currency has changed.
     */
    public void updateContentsAppResourcePriceCurrency(final Context context) {
        try {
            ContentsManager.getInstance().getContentsDeserializeObject(context, "ContentsAppInfo", "Contents.json", AppResourceInfoData.get(DefaultDataManager.getInstance(context).getServiceNationType(context)), new OnContentsManagerListener() {

                @Override
                public <T> void onContentsLoaded(boolean isFirst, int resultCode, ContentsLoadData contentsLoadData, T jsonData) {
                    AppResourceInfoData appResourceInfoData = (AppResourceInfoData) jsonData;

                    if (appResourceInfoData != null && !appResourceInfoData.getPriceCurrency().equals(sApplicationInfo.getPriceCurrency())) {
                        sApplicationInfo.setPriceCurrency(appResourceInfoData.getPriceCurrency());
                        CurrencyDataHelper.getInstance().createMap();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initVolleyManager(Context context) {
        RequestQueue requestQueue = VolleyRequestHelper.getVolleyRequestQueue(context);
        // Started only when the helper returns a queue.
        if (requestQueue != null) {
            requestQueue.start();
        }
    }

    private void initContentsManager(Context context) {
        LogHelperForLib.setApplicationContext(context);

        // When sApplicationInfo is null, the config is built with empty URL, key and code.
        String openApiUrl = "";
        String apiKey = "";
        String appCode = "";
        if (sApplicationInfo != null) {
            openApiUrl = sApplicationInfo.getOpenApiUrl();
            apiKey = sApplicationInfo.getApiKey();
            appCode = sApplicationInfo.getSytadorAppCode();
        }

        DefaultDataManager defaultDataManager = DefaultDataManager.getInstance(context);
        String serviceType = defaultDataManager.getServiceNationType(context).name().toLowerCase();

        // Same naming rules as in initDefaultContents, which builds its own copy of the name and
        // passes it to initializeContentsWithDefaultZip.
        String zipFileName = 
                String.format(AppUtils.isQStylePackageAndIN(CommApplication.sAppContext) ? "qshop_and_qstl%s.zip" : "qshop_and_%s.zip", serviceType);

        if ("m18".equalsIgnoreCase(serviceType)) {
            zipFileName = "qm18_and_cn.zip";
        } else if ("qb".equalsIgnoreCase(serviceType)) {
            zipFileName = "qube_and_qb.zip";
        } else if ("qw".equalsIgnoreCase(serviceType)) {
            zipFileName = "wmp_and_qw.zip";
        }

        RequestQueue requestQueue = VolleyRequestHelper.getVolleyRequestQueue(context);

        // The ad ID read here is whatever an earlier saveGoogleAdvertisingId stored, since this
        // run's fetch starts later in init on its own thread.
        sContentsConfig = new ContentsManagerConfiguration.Builder(context, openApiUrl, apiKey, appCode, requestQueue)
                .userAgent(AppUtils.getCustomUserAgent(context, sApplicationInfo))
                .idfa(DefaultDataManager.getInstance(CommApplication.sAppContext).getGoogleAdId())
                .sytadorGender(PreferenceLoginManager.getInstance(CommApplication.sAppContext).getLastLoginGenderValue())
                .loginKeyValue(PreferenceLoginManager.getInstance(CommApplication.sAppContext).getLoginKeyValue())
                .isAdult(PreferenceLoginManager.getInstance(CommApplication.sAppContext).getLastLoginAdultValue())
                .contentsVersionFileName("contents_version.json")
                .setDefaultContentsDir("__defaultContentsZip")
                .setContentsZipFileName(zipFileName)
                .setOnContentsDownCopyErrorListener(new OnContentsDownCopyErrorListener() {
                    // Download or copy failures of a contents entry are sent to crash reporting
                    // along with that entry's info.
                    @Override
                    public void onFail(Exception e, ContentsInitInfoList.ContentsInitInfo contentsInitInfo) {
                        CrashlyticsUtil.contentsDownCopyError(e, contentsInitInfo);
                    }

                    @Override
                    public void onNoSpaceLeftOnDevice(String userId) {
                        CrashlyticsUtil.onNoSpaceLeftOnDevice(userId);
                    }
                })
                .build();

        // Keyed by the nation enum name as is, not lowercased as in the zip name.
        ContentsPreferenceManager.newInstance(context, 
                DefaultDataManager.getInstance(context).getServiceNationType(context).name());

        ContentsManager.getInstance().init(sContentsConfig, AppUtils.getCustomUserAgent(context, sApplicationInfo));
        // Copies the stored show-error-log setting into the static flag on ContentsManager.
        ContentsManager.sShowErrorLog = defaultDataManager.getShowErrorLog();
    }

    /**
     * Does nothing when sApplicationInfo is null. Otherwise it starts the logger with the app
     * info, the version name (left empty if the lookup fails) and the user summary, then calls
     * cleanAll.
     */
    private void initLogger(Context context) {
        if (sApplicationInfo != null) {
            String openApiUrl = AppInitializer.sApplicationInfo.getOpenApiUrl();
            String apiKey = AppInitializer.sApplicationInfo.getApiKey();
            String appVersion = "";
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                appVersion = packageInfo.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            String appName = AppInitializer.sApplicationInfo.getAppNo();
            String customUserAgent = AppUtils.getCustomUserAgent(context, sApplicationInfo);
            String userInfo = getUserInfo(context);
            String logMode = AppInitializer.sApplicationInfo.getLogMode();
            Logger.getInstance().init(context, logMode, openApiUrl, apiKey, appVersion, userInfo, appName, customUserAgent);
            Logger.getInstance().cleanAll();
        }
    }

    /**
     * Builds a bracketed summary: "[isLogin:NO]" when no login info is stored, otherwise
     * "[isLogin:YES//Name:<user name>//Email:<user email>]".
     */
    private String getUserInfo(Context context) {
        LoginInfoData loginInfoData = PreferenceLoginManager.getInstance(context).getLoginInfoValue();
        StringBuilder userInfo = new StringBuilder("[");
        if (loginInfoData == null) {
            userInfo.append("isLogin").append(":").append("NO");
        } else {
            userInfo.append("isLogin").append(":");
            userInfo.append("YES").append("//");
            userInfo.append("Name").append(":");
            userInfo.append(loginInfoData.getUserName()).append("//");
            userInfo.append("Email").append(":");
            userInfo.append(loginInfoData.getUserEmail());
        }
        userInfo.append("]");
        return userInfo.toString();
    }

    public void initAppInfo(Context context) {
        DefaultDataManager defaultDataManager = DefaultDataManager.getInstance(context);
        // Unlike the other calls in this class, this one uses the overload of getServiceNationType
        // that takes no context.
        sApplicationInfo = AppResourceInfoData.init(defaultDataManager.getServiceNationType());
    }

    /**
     * Defaults to FCM and switches to JPUSH when the app info's push service type equals "JPUSH",
     * ignoring case. The type is read through getInstance(context).getApplicationInfo(), which
     * returns the static sApplicationInfo.
     */
    public void initPushService(Context context) {
        SytadorPushServiceRegister.PushServiceType pushServiceType = SytadorPushServiceRegister.PushServiceType.FCM;
        if ("JPUSH".equalsIgnoreCase(AppInitializer.getInstance(context).getApplicationInfo().getPushServiceType())) {
            pushServiceType = SytadorPushServiceRegister.PushServiceType.JPUSH;
        }
        SytadorPushServiceRegister.getInstance().init(context, pushServiceType);
    }

    /**
     * Calls registration on the push register that initPushService has just set up, so it runs
     * after that call.
     */
    private void registrationGCM() {
        SytadorPushServiceRegister.getInstance().registration();
    }

    /**
     * Decodes as RGB_565, which uses 2 bytes per pixel instead of 4 for ARGB_8888. Images are
     * downsampled at most, requested at original size and kept out of hardware bitmaps. The same
     * resource serves as placeholder and error image.
     */
    public RequestOptions getGlideDefaultImageOptions(int errorResourceId) {
        RequestOptions requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .downsample(DownsampleStrategy.AT_MOST)
                .override(Target.SIZE_ORIGINAL)
                .disallowHardwareConfig()
                .placeholder(errorResourceId);
        requestOptions.error(errorResourceId);
        return requestOptions;
    }

    /**
     * Runs on a new thread. It stores an empty string when no ad info is returned, and stores
     * nothing when one of the caught exceptions is thrown.
     */
    private void saveGoogleAdvertisingId(Context context) {
        Observable.create((Observable.OnSubscribe<String>) subscriber -> {
            AdvertisingIdClient.Info adInfo = null;
            String adId = "";
            try {
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                if (adInfo != null) {
                    adId = adInfo.getId();
                }
                DefaultDataManager.getInstance(context).setGoogleAdId(adId);
            } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            }
        }).subscribeOn(Schedulers.newThread()).subscribe();
    }

    public void setDefaultContentListener(API.OnCompleteListener listener) {
        mDefaultContentListener = listener;
    }

    public AppResourceInfoData getApplicationInfo() {
        return sApplicationInfo;
    }

    public boolean isContentsInstalled() {
        return isContentsInstalled;
    }

    private void setupDeveloperMode() {
        // staging-www web url
        if (!TextUtils.isEmpty(DefaultDataManager.getInstance(CommApplication.sAppContext).getCurrentTestUrl())) {
            DefaultDataManager.getInstance(CommApplication.sAppContext).setCurrentTestUrl("");
            String stagingUrl = sApplicationInfo.getWebSiteUrl();
            stagingUrl = stagingUrl.replace("m.", "staging-www.");
            DefaultDataManager.getInstance(CommApplication.sAppContext).setCurrentTestUrl(stagingUrl);
        }

        // staging api url
        if (!TextUtils.isEmpty(DefaultDataManager.getInstance(CommApplication.sAppContext).getCurrentTestApi())) {
            DefaultDataManager.getInstance(CommApplication.sAppContext).setCurrentTestApi("");
            String stagingApiUrl = sApplicationInfo.getOpenApiUrl();
            stagingApiUrl = stagingApiUrl.replace("mapi", "staging-api");
            DefaultDataManager.getInstance(CommApplication.sAppContext).setCurrentTestApi(stagingApiUrl);
        }
    }

    private void clearTestUrl() {
        DefaultDataManager.getInstance(CommApplication.sAppContext).setCurrentTestUrl("");
        DefaultDataManager.getInstance(CommApplication.sAppContext).setCurrentTestApi("");
    }

    /**
     * Callback type that receives an AppResourceInfoData.
     */
    public interface AppInfoUpdateListener {
        void update(AppResourceInfoData appResourceInfoData);
    }
}
