/*
 * Static helpers shared across the app. They build the request user agent and device identifiers,
 * map locale and site codes, post push notifications, route URLs and custom-scheme links to native
 * screens, other installed apps or the web activity, and clear login and cache state. Most methods
 * read shared singletons (AppInitializer.sApplicationInfo, CommApplication.sAppContext,
 * DefaultDataManager, PreferenceManager, PreferenceLoginManager) instead of taking them as
 * parameters, so the application info must be loaded before any of them run. URL routing goes from
 * the public start* entry points into the private startActivity dispatcher, which picks a branch
 * by URL kind and running package and then hands off to startTargetActivity for native screens or
 * startUrlLinkActivity for everything else. Some getters write preferences as a side effect,
 * notably getUUID and getFirstShipToNation, so the order of calls affects stored state.
 */
package net.sytador.common.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PersistableBundle;
import android.os.PowerManager;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.os.ConfigurationCompat;

import com.facebook.login.LoginManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sytador.common.AppInitializer;
import net.sytador.common.CommApplication;
import net.sytador.common.R;
import net.sytador.common.activitys.IntroBannerActivity;
import net.sytador.common.activitys.PushRelayActivity;
import net.sytador.common.facebook.GoogleLogin;
import net.sytador.common.jsonentity.AppResourceInfoData;
import net.sytador.common.jsonentity.AuthKeyCheckResult;
import net.sytador.common.jsonentity.DataList;
import net.sytador.common.jsonentity.QCoinKeyDataList;
import net.sytador.common.jsonentity.SellerShopInfo;
import net.sytador.common.newweb.CommWebViewHolder;
import net.sytador.common.newweb.RelatedLoginActivity;
import net.sytador.common.newweb.ShoppingWebActivity;
import net.sytador.common.push.TotalMessageHelper;
import net.sytador.common.shopping.activities.BestSellerActivity;
import net.sytador.common.shopping.activities.HistoryActivity;
import net.sytador.common.shopping.activities.TodaysSaleActivity;
import net.sytador.common.shopping.categorymap.CategoryActivity;
import net.sytador.common.shopping.main.activities.DailyDealActivity;
import net.sytador.common.shopping.main.activities.GroupBuyActivity;
import net.sytador.common.shopping.main.activities.TimeSaleActivity;
import net.sytador.common.shopping.qbox.QboxActivity;
import net.sytador.common.shopping.search.SearchFilterData;
import net.sytador.common.shopping.search.SearchInfo;
import net.sytador.common.shopping.search.activity.GroupCategoryActivity;
import net.sytador.common.shopping.search.activity.ImageSearchResultActivity;
import net.sytador.common.shopping.search.activity.SearchCategoryActivity;
import net.sytador.common.shopping.search.activity.SearchTotalActivity;
import net.sytador.common.utils.EventBusUtils.EventBusPostHelper;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.database.IntroDataManager;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.managers.IntroImageManager;
import net.sytador.common.utils.managers.PageLogPreference;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.common.utils.managers.RefererDataManager;
import net.sytador.common.utils.managers.ScreenShotManager;
import net.sytador.common.utils.managers.TodayViewDataManager;
import net.sytador.common.utils.network.CommJsonObject;
import net.sytador.common.utils.network.QooRetrofitClient;
import net.sytador.common.utils.permission.PermissionUtils;
import net.sytador.common.video.videoPlayerService.VideoPlayerManager;
import net.sytador.common.views.MoveNationDialog;
import net.sytador.common.views.UserReviewDialog;
import net.sytador.common.zxing.CaptureActivity;
import net.sytador.qlibrary.biometric.BiometricDataManager;
import net.sytador.qlibrary.contents.ContentsCacheHelper;
import net.sytador.qlibrary.contents.ContentsManager;
import net.sytador.qlibrary.contents.ContentsUtils;
import net.sytador.qlibrary.crypto.CryptDES;
import net.sytador.qlibrary.utils.AuthData;
import net.sytador.qlibrary.utils.QUtils;
import net.sytador.qlibrary.utils.UriChecker;
import net.sytador.qlibrary.utils.UriHelper;

import org.json.JSONException;
import org.json.JSONObject;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppUtils {

    /**
     * Log tag used by the notification builders below when they report the id they posted.
     */
    public static final String TAG = "QstyleUtils";

    /**
     * All members are static; the private constructor keeps the class from being instantiated.
     */
    private AppUtils() {
    }

    /**
     * Uses the global AppInitializer.sApplicationInfo, so this overload only works after that
     * field has been set; a null value fails on the first getter call in the overload below.
     */
    public static String getCustomUserAgent(Context context) {
        return getCustomUserAgent(context, AppInitializer.sApplicationInfo);
    }

    /**
     * Builds the user-agent string in the form
     * deviceType_appName_versionName_versionCode(secureCode;Build.MODEL;Build.VERSION.RELEASE;language_country;affiliateCode;SHIPNATION;)
     * and returns it. It reads the package version, derives a secure code from the device UUID,
     * and appends the model, OS release, language pair, affiliate code and upper-cased ship-to
     * nation.
     */
    public static String getCustomUserAgent(Context context, AppResourceInfoData infoData) {

        String appName = infoData.getAppName();
        String deviceType = infoData.getDeviceType();
        String appVersion = "";
        String appBuildNo = "";
        // 폰이 등록된 H/P 국가코드
        String deviceCountry = AppUtils.getSystemLocale().getCountry();
        // getFirstShipToNation can write preference flags and the stored delivery nation, so
        // building a user agent is not free of side effects.
        String nation = getFirstShipToNation(context);
        // Set Version Name, Build No
        try {
            // If the package lookup fails, version and build stay empty strings and the output
            // simply has empty fields between the underscores.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = info.versionName;
            // versionCode is the legacy int field; on newer platforms it holds only the lower 32
            // bits of the long version code.
            appBuildNo = String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // SytadorApplicationCode 설정
        String sytadorApplicationCode = infoData.getSytadorAppCode();
        // 시큐리티코드
        String secureCode = getSecretCode(context, getUUID(context), appVersion, sytadorApplicationCode);

        String affiliateData = infoData.getAffiliateCd();

        // Worked shape: device type "A", app "Shop", version "1.2.3", build 45, language "en",
        // country "US", affiliate "X", nation "sg" gives
        // "A_Shop_1.2.3_45(GMKTV2_…;MODEL;RELEASE;en_US;X;SG;)".
        StringBuffer buffer = new StringBuffer();
        buffer.append(deviceType).append("_");
        buffer.append(appName).append("_");
        buffer.append(appVersion).append("_");
        buffer.append(appBuildNo).append("(");
        buffer.append(secureCode).append(";");
        buffer.append(Build.MODEL).append(";");
        buffer.append(Build.VERSION.RELEASE).append(";");
        // This language_country pair is built the same way as getLangSettingString, from the
        // stored language type and the system locale country.
        buffer.append(DefaultDataManager.getInstance(context).getLanguageType()).append("_").append(deviceCountry).append(";");
        buffer.append(affiliateData).append(";");
        buffer.append(nation.toUpperCase()).append(";)");

        return buffer.toString();
    }

    /**
     * 언어 설정 기본으로 요청
     */
    public static String getLangSettingString(Context context) {
        // Returns the stored language type joined with the system locale country, for example
        // "en_SG"; this is the same pair embedded in the user agent.
        return DefaultDataManager.getInstance(context).getLanguageType() + "_" + getSystemLocale().getCountry();
    }

    /**
     * Derives the secure code: the key is the app code followed by the version name, cut to its
     * first eight characters when longer, and the plaintext is uuid + ":::" + app code + version.
     * CryptDES encrypts it, sytadorUrlEncode rewrites it, and "GMKTV2_" is prefixed to the result.
     */
    private static String getSecretCode(Context context, String uuid, String appVersion, String sytadorApplicationCode) {
        String secretCode;
        String tempKey = sytadorApplicationCode + appVersion;
        if (tempKey.length() < 8) {
            for (int i = 1; 8 - tempKey.length() == i; i++) {
                tempKey += " ";
            }
        } else if (tempKey.length() > 8) {
            // Example: app code "AB12" and version "3.4.5" give "AB123.4.5", nine characters,
            // which is cut to the key "AB123.4.".
            tempKey = tempKey.substring(0, 8);
        }
        String secretCodeTemp = uuid + ":::" + sytadorApplicationCode + appVersion;

        try {
            secretCodeTemp = CryptDES.encryptByKey(secretCodeTemp, tempKey);
            secretCodeTemp = sytadorUrlEncode(secretCodeTemp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The "GMKTV2_" prefix is added on every path, including when the try block above throws.
        secretCode = "GMKTV2_" + secretCodeTemp;
        return secretCode;
    }

    /**
     * Each call is String.replace, which matches its first argument as literal text rather than as
     * a pattern and swaps it for the _g_N_ token beside it; the calls run in the listed order.
     */
    private static String sytadorUrlEncode(String strEncval) {
        strEncval = strEncval.replace("/_g_/g", "_g_8_");
        strEncval = strEncval.replace("///+/g", "_g_1_");
        strEncval = strEncval.replace("/////g", "_g_2_");
        strEncval = strEncval.replace("/=/g", "_g_3_");
        strEncval = strEncval.replace("/&/g", "_g_4_");
        strEncval = strEncval.replace("/</g", "_g_5_");
        strEncval = strEncval.replace("/>/g", "_g_6_");
        strEncval = strEncval.replace("/@/g", "_g_7_");
        return strEncval;
    }

    /**
     * 서버 Check Code 구하는 메소드
     */
    public static String getCheckCode() {
        // Asks the native CommonNDK for check data keyed by the app code, using the application
        // context, and returns a fixed fallback string when the native side fails.
        String strCheckCode;
        String applicationCode = AppInitializer.sApplicationInfo.getSytadorAppCode();
        try {
            strCheckCode = new CommonNDK().getCheckData(CommApplication.sAppContext, applicationCode);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            strCheckCode = "mYSbzxkG9tYV+rKj93KR5UwEScqmSSVIf8kKIz6juKp42apMPLU87sErPax8aTNKA+MUDI5ClL7pXsyUSejtHA==";
        } catch (Error e) {
            e.printStackTrace();
            strCheckCode = "mYSbzxkG9tYV+rKj93KR5UwEScqmSSVIf8kKIz6juKrplCAW3KOhJpx/C+U/o5im";
        } catch (Exception e) {
            e.printStackTrace();
            strCheckCode = "mYSbzxkG9tYV+rKj93KR5UwEScqmSSVIf8kKIz6juKrA88hrlbjaXl8N+ecNSLkC";
        }

        return strCheckCode;
    }

    /**
     * Returns this package's versionName through the application context held in
     * CommApplication.sAppContext.
     */
    public static String getApplicationVersion() {
        PackageInfo packageInfo = null;

        try {
            packageInfo = CommApplication.sAppContext.getPackageManager().getPackageInfo(CommApplication.sAppContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo.versionName;
    }

    /**
     * Reads the language from the app's resource configuration, not the system locale, so it
     * follows an app-level locale override.
     */
    public static String getLangCode(Context context) {
        String langCode = context.getResources().getConfiguration().locale.getLanguage();

        if (langCode == null) {
            langCode = "";
        } else if (langCode.equals("in")) {
            langCode = "id";
        }

        return langCode;
    }

    /**
     * Maps the system locale country to a lowercase code used for currency display. Listed
     * countries pass through unchanged, and any other country or an empty country becomes "en".
     * Examples: "SG" gives "sg", "FR" gives "fr", and a country not in the list gives "en".
     */
    public static String getLocaleCodeForCurrencyGlobal() {
        getSystemLocale().getLanguage();
        String country = getSystemLocale().getCountry();

        if (!TextUtils.isEmpty(country)) {
            if (country.equalsIgnoreCase("HK") || country.equalsIgnoreCase("HANT")) {
                country = "hk";
            } else if (country.equalsIgnoreCase("kr")) {
                country = "kr";
            } else if (country.equalsIgnoreCase("jp")) {
                country = "jp";
            } else if (country.equalsIgnoreCase("cn")) {
                country = "cn";
            } else if (country.equalsIgnoreCase("hk")) {
                country = "hk";
            } else if (country.equalsIgnoreCase("mo")) {
                country = "mo";
            } else if (country.equalsIgnoreCase("tw")) {
                country = "tw";
            } else if (country.equalsIgnoreCase("sg")) {
                country = "sg";
            } else if (country.equalsIgnoreCase("bn")) {
                country = "bn";
            } else if (country.equalsIgnoreCase("id")) {
                country = "id";
            } else if (country.equalsIgnoreCase("my")) {
                country = "my";
            } else if (country.equalsIgnoreCase("vn")) {
                country = "vn";
            } else if (country.equalsIgnoreCase("th")) {
                country = "th";
            } else if (country.equalsIgnoreCase("ph")) {
                country = "ph";
            } else if (country.equalsIgnoreCase("in")) {
                country = "in";
            } else if (country.equalsIgnoreCase("ru")) {
                country = "ru";
            } else if (country.equalsIgnoreCase("gb")) {
                country = "gb";
            } else if (country.equalsIgnoreCase("uk")) {
                country = "uk";
            } else if (country.equalsIgnoreCase("fr")) {
                country = "fr";
            } else if (country.equalsIgnoreCase("de")) {
                country = "de";
            } else if (country.equalsIgnoreCase("es")) {
                country = "es";
            } else if (country.equalsIgnoreCase("pt")) {
                country = "pt";
            } else if (country.equalsIgnoreCase("nl")) {
                country = "nl";
            } else if (country.equalsIgnoreCase("be")) {
                country = "be";
            } else if (country.equalsIgnoreCase("lu")) {
                country = "lu";
            } else if (country.equalsIgnoreCase("it")) {
                country = "it";
            } else if (country.equalsIgnoreCase("gr")) {
                country = "gr";
            } else if (country.equalsIgnoreCase("cy")) {
                country = "cy";
            } else if (country.equalsIgnoreCase("lt")) {
                country = "lt";
            } else if (country.equalsIgnoreCase("lv")) {
                country = "lv";
            } else if (country.equalsIgnoreCase("ee")) {
                country = "ee";
            } else if (country.equalsIgnoreCase("fi")) {
                country = "fi";
            } else if (country.equalsIgnoreCase("si")) {
                country = "si";
            } else if (country.equalsIgnoreCase("sk")) {
                country = "sk";
            } else if (country.equalsIgnoreCase("ie")) {
                country = "ie";
            } else if (country.equalsIgnoreCase("au")) {
                country = "au";
            } else if (country.equalsIgnoreCase("nz")) {
                country = "nz";
            } else if (country.equalsIgnoreCase("us")) {
                country = "us";
            } else if (country.equalsIgnoreCase("ca")) {
                country = "ca";
            } else {
                country = "en";
            }
        } else {
            country = "en";
        }

        // Every branch already yields lowercase text, so this call only guards against a branch
        // being added with uppercase.
        return country.toLowerCase();
    }

    /**
     * Chooses a default site from the system locale country: "sg", "id" and "my" map to
     * themselves, the long list of other countries maps to "us", and any other or empty country
     * returns "". Examples: "KR" gives "us", "DE" gives "".
     */
    public static String getDefaultSiteByLocale() {
        String locale = getSystemLocale().getCountry();

        if (!TextUtils.isEmpty(locale)) {
            if ("sg".equalsIgnoreCase(locale)) {
                return "sg";
            } else if ("id".equalsIgnoreCase(locale)) {
                return "id";
            } else if ("my".equalsIgnoreCase(locale)) {
                return "my";
            } else if ("th".equalsIgnoreCase(locale) || "vn".equalsIgnoreCase(locale) || "bn".equalsIgnoreCase(locale)
                    || "ph".equalsIgnoreCase(locale) || "tw".equalsIgnoreCase(locale) || "hk".equalsIgnoreCase(locale)
                    || "in".equalsIgnoreCase(locale) || "tr".equalsIgnoreCase(locale) || "sa".equalsIgnoreCase(locale)
                    || "ae".equalsIgnoreCase(locale) || "au".equalsIgnoreCase(locale) || "nz".equalsIgnoreCase(locale)
                    || "kr".equalsIgnoreCase(locale) || "jp".equalsIgnoreCase(locale) || "cn".equalsIgnoreCase(locale)
                    || "us".equalsIgnoreCase(locale)) {
                return "us";
            }
        }

        return "";
    }

    /**
     * Unlike getDefaultSiteByLocale, anything other than "sg", "id" or "my", including null or an
     * empty string, maps to "us" and never to "".
     */
    public static String getDefaultSite(String locale) {

        if (!TextUtils.isEmpty(locale)) {
            if ("sg".equalsIgnoreCase(locale)) {
                return "sg";
            } else if ("id".equalsIgnoreCase(locale)) {
                return "id";
            } else if ("my".equalsIgnoreCase(locale)) {
                return "my";
            }
        }

        return "us";
    }

    /**
     * @return key값 생성 순서 ANDROID ANDROID_ID + "____" + MAC_Address
     */
    public static String getUUID(Context context) {

        // The id is generated once and cached in PreferenceManager, so later calls return the
        // stored string even if ANDROID_ID or the MAC changes; this keeps the secure code and user
        // agent stable across launches.
        if (!TextUtils.isEmpty(PreferenceManager.getInstance(context).getUUID())) {
            return PreferenceManager.getInstance(context).getUUID();
        }

        // ANDROID_ID can be null; it is replaced with "" below so the format call still produces
        // the "____" separator.
        final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // The result is "<androidId>____<mac>"; since getMACAddress returns "" on failure, a
        // device with id "abc" and no readable MAC stores "abc____".
        String temp = String.format("%s____%s", (androidId == null ? "" : androidId), getMACAddress());

        // Persisting here is what makes the early return above hit on every later call.
        PreferenceManager.getInstance(context).setUUID(temp);

        return temp;
    }

    /**
     * Returns the raw Settings.Secure.ANDROID_ID, which may be null; callers such as getUUID and
     * getIMEI handle it themselves.
     */
    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns the Base64 (NO_WRAP, no trailing newline) encoding of the UTF-8 bytes of ANDROID_ID;
     * if UTF-8 were unsupported, the result would be "".
     */
    public static String getIMEI(Context context) {
        String strIMEI = null;
        try {
            strIMEI = getAndroidID(context);
            strIMEI = Base64.encodeToString(strIMEI.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            strIMEI = "";
        }
        return strIMEI;
    }

    /**
     * On M and above, walks the network interfaces looking for "wlan0" and formats its hardware
     * address; below M, asks WifiManager. Returns "" when no wlan0 exists, the address is null, or
     * any exception occurs.
     */
    public static String getMACAddress() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface nif : interfaces) {
                    if (nif.getName().equalsIgnoreCase("wlan0")) {
                        if (nif == null) return "";
                        byte[] macBytes = nif.getHardwareAddress();
                        if (macBytes == null) return "";
                        StringBuilder res1 = new StringBuilder();
                        for (int i = 0; i < macBytes.length; i++) {
                            // Each byte is printed as two uppercase hex digits followed by a
                            // colon; Formatter prints a negative Byte as its unsigned value, so
                            // the byte -1 prints as "FF".
                            res1.append(String.format("%02X:", macBytes[i]));
                        }
                        // Drops the trailing colon, so the bytes 0x0A and 0xFF end as "0A:FF".
                        if (res1.length() > 0) res1.deleteCharAt(res1.length() - 1);
                        return res1.toString();
                    }
                }
            } else {
                WifiManager wifiMan = (WifiManager) CommApplication.sAppContext.getSystemService(Context.WIFI_SERVICE);
                if (wifiMan != null) {
                    WifiInfo wifiInfo = wifiMan.getConnectionInfo();
                    if (wifiInfo != null) {
                        return wifiInfo.getMacAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Variant that takes an explicit context and returns null rather than "" when WifiManager or
     * WifiInfo is missing.
     */
    private static String getMacAddress(Context context) {
        WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiMan != null) {
            WifiInfo wifiInfo = wifiMan.getConnectionInfo();
            if (wifiInfo != null) {
                return wifiInfo.getMacAddress();
            }
        }

        return null;
    }

    /**
     * Reports "WiFi" when Wi-Fi is connected, which takes precedence over mobile when both are up;
     * reports "3G" for any connected mobile network regardless of generation; reports "None"
     * otherwise.
     */
    public static String getNetworkState(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        String networkStat;
        if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected()) {
            networkStat = "WiFi";
        } else if (mobileNetworkInfo != null && mobileNetworkInfo.isConnected()) {
            networkStat = "3G";
        } else {
            networkStat = "None";
        }

        return String.format("%s", networkStat);
    }

    /**
     * selected와 pressed가 같이 있는 경우
     */
    public static StateListDrawable getDrawableSelecter(Drawable selectedPressedDrawable, Drawable pressedDrawable, Drawable selectedDrawable) {
        // StateListDrawable picks the first entry whose state set matches, in the order added. The
        // first entry here matches only when the view is neither pressed nor selected, and the
        // pressed entry precedes the selected one, so a view that is both pressed and selected
        // shows pressedDrawable. Null arguments are skipped.
        StateListDrawable drawable = new StateListDrawable();

        if (selectedPressedDrawable != null) {
            drawable.addState(new int[]{-android.R.attr.state_pressed, -android.R.attr.state_selected}, selectedPressedDrawable);
        }

        if (pressedDrawable != null) {
            drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        }

        if (selectedDrawable != null) {
            drawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        }
        return drawable;
    }

    /**
     * selected는 없이 pressed만 있는 경우
     */
    public static StateListDrawable getDrawableSelecter(Drawable defaultDrawable, Drawable pressedDrawable) {
        // The default entry matches only when the view is neither pressed nor selected, so a
        // selected but unpressed view matches no entry and draws nothing from this drawable.
        StateListDrawable drawable = new StateListDrawable();

        if (defaultDrawable != null) {
            drawable.addState(new int[]{-android.R.attr.state_pressed, -android.R.attr.state_selected}, defaultDrawable);
        }

        if (pressedDrawable != null) {
            drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        }
        return drawable;
    }

    public static boolean isInstalledApplication(Context pContext, String pPkgName) {
        // Reports a package as installed unless PackageManager throws NameNotFoundException for
        // it; the GET_META_DATA flag only affects what is loaded, not the answer.
        PackageManager pm = pContext.getPackageManager();
        boolean installCheck = true;
        try {
            pm.getApplicationInfo(pPkgName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            installCheck = false;
        }

        return installCheck;
    }

    public static void moveToOtherApplication(Context context, String pkgName) {
        // Launches the installed app through its launcher intent, or otherwise sends the user to
        // download it through movePlayStoreForQShoppingAppDownload.
        if (isInstalledApplication(context, pkgName)) {
            Intent mIntent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
            context.startActivity(mIntent);
        } else {
            AppUtils.movePlayStoreForQShoppingAppDownload(context, pkgName);
        }
    }

    /**
     * 마켓 열기
     */
    public static void moveToMarketForAppDownload(Context context, String packageName) {
        try {
            Uri markUri = Uri.parse("market://details?id=" + packageName);
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, markUri);
            // NEW_TASK lets this be called with an application context as well as an activity.
            marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            String playStoreUrl = String.format("https://play.google.com/store/apps/details?id=%s", packageName);
            moveToWebBrowser(context, playStoreUrl);
        }
    }

    /**
     * Play 스토어로 이동, Play 서비스를 쓸 수 없으면 웹 페이지로 이동
     *
     * @return 이동했으면 true
     */
    public static boolean movePlayStoreForQShoppingAppDownload(Context context, String packageName) {
        // Returns true once something has been opened: the store when Play services report
        // SUCCESS, otherwise a promotion web page chosen by service nation (CN, M18) or by the
        // package name. It returns false only when Play services are missing and none of those
        // fallbacks applies.
        boolean bExist = false;
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        if (result == ConnectionResult.SUCCESS) {
            moveToMarketForAppDownload(context, packageName);
        } else {
            ServiceNationType serviceNationType = DefaultDataManager.getInstance(context).getServiceNationType(context);
            if (serviceNationType == ServiceNationType.CN) {
                String promotionUrl = AppInitializer.sApplicationInfo.getWebSiteUrl() + "/" + "gmkt.inc/Mobile/Special/Special.aspx?sid=76180";
                moveToWebBrowser(context, promotionUrl);
            } else if (serviceNationType == ServiceNationType.M18) {
                String promotionUrl = AppInitializer.sApplicationInfo.getWebSiteUrl() + "/" + "gmkt.inc/Mobile/Special/Special.aspx?sid=3185";
                moveToWebBrowser(context, promotionUrl);
            } else if (packageName.equals("net.sytador.qpost")) {
                String promotionUrl = AppInitializer.sApplicationInfo.getWebSiteUrl() + "/" + "gmkt.inc/Mobile/qtalk/qtalk.aspx";
                moveToWebBrowser(context, promotionUrl);
            } else {
                // Nothing was opened on this path, so the method returns false without setting
                // bExist.
                return bExist;
            }
        }
        bExist = true;

        return bExist;
    }

    public static boolean checkPlayServices(Context context) {
        // Same check as enablePlayService but against the caller's context rather than the
        // application context.
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        if (result != ConnectionResult.SUCCESS) {
            return false;
        }
        return true;
    }

    /**
     * 브라우저 열기
     */
    public static void moveToWebBrowser(Context context, String strWebURL) {
        // There is no ActivityNotFoundException handling here, so a caller that may run without
        // any browser must catch it.
        Uri uriURL = Uri.parse(strWebURL);
        Intent browerIntent = new Intent(Intent.ACTION_VIEW, uriURL);
        browerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(browerIntent);
    }

    /**
     * application 캐시를 삭제한다.
     */
    public static void clearApplicationCache(Context context) {
        // Clears every cached layer in turn: content cache, WebView disk cache and databases,
        // content version info, page logs, popup and intro timers, screenshots and the guide
        // banner time. Resetting the version and timers makes the next launch treat contents and
        // popups as not yet fetched or shown.
        ContentsCacheHelper.INSTANCE.clearCache();

        //web 캐시 삭제
        WebView webView = new WebView(context);
        webView.clearCache(true);
        // deleteDatabase returns false for a missing database, so removing these two names is
        // harmless on devices that never created them.
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
        webView.destroy();

        //컨텐츠 version 정보 삭제
        ContentsManager.getInstance().clearContentsVersion();

        //preferenceData clear
        if (PreferenceLoginManager.getInstance(context).getLoginInfoValue() == null) {
            PreferenceLoginManager.getInstance(context).setLastLoginValues("", "", false);
        }

        PageLogPreference.getInstance(context).clearData();
        PreferenceManager.getInstance(context).setMainPopupDelayHourAPI(0);
        PreferenceManager.getInstance(context).setMainPopupDelayHourContents(0);
        IntroImageManager.getInstance(context).clearPassTime();
        IntroDataManager.getInstance(context).saveContentsVersion("");

        ScreenShotManager.getInstance(context).clearCache();

        PreferenceManager.getInstance(context).setGuideBannerGoneTime(0L);
    }

    /**
     * application cache 디렉토리의 하위 디렉토리를 포함한 파일을 모두 삭제한다.
     *
     * @param parentsFile 디렉토리
     */
    public static void clearApplicationCacheDir(Context context, File parentsFile) {
        // Deletes every file under the directory recursively but leaves the directories themselves
        // in place; a null argument means the app's cache directory.
        File rootFile = parentsFile;
        if (rootFile == null) {
            rootFile = context.getCacheDir();
        }

        if (rootFile == null)
            return;

        // listFiles returns null for an unreadable path, and the loop then throws; the empty catch
        // ends processing for that directory silently, as it does for any other exception.
        File[] files = rootFile.listFiles();
        try {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    clearApplicationCacheDir(context, files[i]);
                } else {
                    files[i].delete();
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Sums file lengths recursively; a directory whose listing is null or fails contributes 0
     * because the exception is caught and the partial sum is returned.
     */
    public static long getFolderSize(File dir) {
        long size = 0;

        File[] files;
        try {
            files = dir.listFiles();
            for (File file : files) {
                if (file.isDirectory()) {
                    size += getFolderSize(file);
                } else {
                    size += file.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

    public static long getCacheStorageSize(Context context) {
        // StorageStatsManager and STORAGE_STATS_SERVICE exist from API 26, so this must only be
        // called on O and above. It returns this package's cache bytes on the default volume for
        // the current user, or 0 when the lookup fails.
        StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
        try {
            StorageStats storageStats = storageStatsManager.queryStatsForPackage(StorageManager.UUID_DEFAULT, context.getPackageName(), android.os.Process.myUserHandle());
            return storageStats.getCacheBytes();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * dp를 pixel 값으로 변환
     */
    public static int dipToPx(Context context, float dp) {
        // applyDimension multiplies dp by the display density and the cast truncates: 16 dp at
        // density 2.625 gives 42.0 and so 42, while 10 dp gives 26.25 and so 26.
        Resources r = context.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    /**
     * 위치정보 가져오기
     */
    public static String getLocationInfo(Context context) {

        // Returns "latitude/longitude" formatted with %f (six decimals); without the fine-location
        // permission, with no enabled provider, or with no last known fix, both values stay 0 and
        // the result is "0.000000/0.000000".
        String locationInfo = "";
        double latitude = 0;
        double longitude = 0;
        String provider;
        Location location = null;

        if (PermissionUtils.permissionCheck(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            LocationManager locManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            // Asks for a coarse, low-power provider that may cost money; getBestProvider(criteria,
            // true) considers only enabled providers and returns null when none qualifies.
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            criteria.setPowerRequirement(Criteria.POWER_LOW);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setSpeedRequired(false);
            criteria.setCostAllowed(true);

            provider = locManager.getBestProvider(criteria, true);
            try {
                if (provider != null) {
                    // Only the cached last fix is read; no new location request is made, so the
                    // value can be stale or absent.
                    location = locManager.getLastKnownLocation(provider);
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }

            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        }

        locationInfo = String.format("%f/%f", latitude, longitude);
        return locationInfo;
    }

    /**
     * 기본 푸시 표시
     */
    public static void setNotificationInfoDefault(Context context, TotalMessageHelper.MessageData mMessageData, Intent intentData) {
        // Posts a standard text notification: BigTextStyle shows the full content when expanded,
        // with the app name as the summary line.
        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
        bigStyle.setBigContentTitle(mMessageData.title);
        bigStyle.setSummaryText(context.getString(R.string.app_name));
        bigStyle.bigText(mMessageData.content);

        // Local pushes use messageSeqNo parsed as the id directly; server pushes derive it from
        // the last four digits through getNotificationIdBySeqNm. Posting again with an equal id
        // replaces the earlier notification.
        int notiId = "local_push".equals(mMessageData.pushType) ? QMathUtils.parseInt(mMessageData.messageSeqNo) : getNotificationIdBySeqNm(mMessageData.messageSeqNo, mMessageData.msgNo);

        // The notification id doubles as the PendingIntent request code, so each notification
        // keeps its own tap target.
        PendingIntent pendingIntent = getNotificationPendingIntent(context, notiId, intentData);
        int sound_visiblePriority = NotificationCompat.PRIORITY_MAX;
        String[] arrOptionTypesArray = mMessageData.optionTypes;
        // An "SC" option lowers the priority from MAX to LOW; the other option types have no
        // effect here.
        if (arrOptionTypesArray != null && arrOptionTypesArray.length > 0 && Arrays.asList(arrOptionTypesArray).contains("SC"))
            sound_visiblePriority = NotificationCompat.PRIORITY_LOW;

        // The same channel id is given to the constructor and to setChannelId; on O and above the
        // channel must already exist or the notification is dropped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "importance_high_channel_id")
                .setAutoCancel(true)
                .setSmallIcon(mMessageData.iconResourceId)
                .setTicker(mMessageData.content)
                .setContentTitle(mMessageData.title)
                .setContentText(mMessageData.content)
                .setContentIntent(pendingIntent)
                .setPriority(sound_visiblePriority)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setChannelId("importance_high_channel_id")
                .setGroup("default_group_id")
                .setStyle(bigStyle);

        // The accent color is picked by comparing the running package name with three fixed names;
        // any other package gets the last, default color.
        if (context.getPackageName().equals("com.m18.mobile.android")) {
            builder.setColor(Color.parseColor("#ef3b75"));
        } else if (context.getPackageName().equals("xyz.quube.mobile")) {
            builder.setColor(Color.parseColor("#7240d5"));
        } else if (context.getPackageName().equals("mobile.qoo10.qstl20")) {
            builder.setColor(Color.parseColor("#000000"));
        } else {
            builder.setColor(Color.parseColor("#ff3f47"));
        }

        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.shopping_icon));
        // Default vibration plus the default notification sound; on O and above the channel
        // settings govern sound and vibration instead.
        builder.setDefaults(Notification.DEFAULT_VIBRATE);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notiId, builder.build());

        // Bundled groups exist from N. Once more than one notification is active, a group summary
        // is posted under the fixed id 11111, so each later post replaces that single summary
        // rather than adding another.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (notificationManager.getActiveNotifications().length > 1) {
                Notification summaryNotification = new NotificationCompat.Builder(context, "importance_high_channel_id")
                        .setAutoCancel(true)
                        .setSmallIcon(mMessageData.iconResourceId)
                        .setPriority(sound_visiblePriority)
                        .setGroup("default_group_id")
                        .setGroupSummary(true)
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                        .build();
                notificationManager.notify(11111, summaryNotification);
            }
        }
        Log.d(TAG, "Setting Notification Default : " + notiId);
    }

    /**
     * 배너 이미지 없고 기본 번들 이미지 사용 경우
     */
    public static void setNotificationInfoNormal(Context context, TotalMessageHelper.MessageData mMessageData, Intent intentData, Bitmap bundleImage) {
        // Whether a push is local is taken here from the isLocalPush field, while the id choice
        // below uses pushType; the two fields are checked separately.
        boolean isLocalPush = false;

        if (!TextUtils.isEmpty(mMessageData.isLocalPush) && "local_push".equalsIgnoreCase(mMessageData.isLocalPush)) {
            isLocalPush = true;
        }

        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
        // For local pushes, the expanded title and summary are left unset, and the builder below
        // also omits the ticker and content title.
        if (!isLocalPush) {
            bigStyle.setBigContentTitle(mMessageData.title);
            bigStyle.setSummaryText(context.getString(R.string.app_name));
        }
        bigStyle.bigText(mMessageData.content);

        int notiId = "local_push".equals(mMessageData.pushType) ? QMathUtils.parseInt(mMessageData.messageSeqNo) : getNotificationIdBySeqNm(mMessageData.messageSeqNo, mMessageData.msgNo);
        PendingIntent pendingIntent = getNotificationPendingIntent(context, notiId, intentData);
        int sound_visiblePriority = NotificationCompat.PRIORITY_MAX;
        String[] arrOptionTypesArray = mMessageData.optionTypes;
        if (arrOptionTypesArray != null && arrOptionTypesArray.length > 0 && Arrays.asList(arrOptionTypesArray).contains("SC"))
            sound_visiblePriority = NotificationCompat.PRIORITY_LOW;

        NotificationCompat.Builder builder;

        if (isLocalPush) {
            builder = new NotificationCompat.Builder(context, "importance_high_channel_id")
                    .setAutoCancel(true)
                    .setSmallIcon(mMessageData.iconResourceId)
                    .setContentText(mMessageData.content)
                    .setContentIntent(pendingIntent)
                    .setPriority(sound_visiblePriority)
                    .setStyle(bigStyle)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setChannelId("importance_high_channel_id")
                    .setGroup("default_group_id");
        } else {
            builder = new NotificationCompat.Builder(context, "importance_high_channel_id")
                    .setAutoCancel(true)
                    .setSmallIcon(mMessageData.iconResourceId)
                    .setTicker(mMessageData.content)
                    .setContentTitle(mMessageData.title)
                    .setContentText(mMessageData.content)
                    .setContentIntent(pendingIntent)
                    .setPriority(sound_visiblePriority)
                    .setStyle(bigStyle)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setChannelId("importance_high_channel_id")
                    .setGroup("default_group_id");
        }

        if (context.getPackageName().equals("com.m18.mobile.android")) {
            builder.setColor(Color.parseColor("#ef3b75"));
        } else if (context.getPackageName().equals("xyz.quube.mobile")) {
            builder.setColor(Color.parseColor("#7240d5"));
        } else if (context.getPackageName().equals("mobile.qoo10.qstl20")) {
            builder.setColor(Color.parseColor("#000000"));
        } else {
            builder.setColor(Color.parseColor("#ff3f47"));
        }

        // The default icon is decoded on every call, even when bundleImage is used instead.
        Bitmap bitmapIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.shopping_icon);
        // A bundled image from the caller takes precedence as the large icon; otherwise the
        // shopping icon is used.
        if (bundleImage != null) {
            builder.setLargeIcon(bundleImage); // 앱에서세팅한 번들 이미지
        } else {
            builder.setLargeIcon(bitmapIcon); // 기본 shopping icon
        }

        builder.setDefaults(Notification.DEFAULT_VIBRATE);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notiId, builder.build());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (notificationManager.getActiveNotifications().length > 1) {
                Notification summaryNotification = new NotificationCompat.Builder(context, "importance_high_channel_id")
                        .setAutoCancel(true)
                        .setSmallIcon(mMessageData.iconResourceId)
                        .setPriority(sound_visiblePriority)
                        .setGroup("default_group_id")
                        .setGroupSummary(true)
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                        .build();
                notificationManager.notify(11111, summaryNotification);
            }
        }

        Log.d(TAG, "Setting NotificationType Normal : " + notiId);
    }

    /**
     * expand 이미지(BigPicture) 사용 경우
     */
    public static void setNotificationInfoExpandable(Context context, TotalMessageHelper.MessageData mMessageData, Intent intentData, Bitmap expandableImage) {
        // Posts a big-picture notification: expandableImage fills the expanded view and the
        // content becomes its summary text.
        boolean isLocalPush = false;
        if (!TextUtils.isEmpty(mMessageData.isLocalPush) && "local_push".equalsIgnoreCase(mMessageData.isLocalPush)) {
            isLocalPush = true;
        }

        NotificationCompat.BigPictureStyle bigStyle = new NotificationCompat.BigPictureStyle();
        // As in the normal variant, local pushes get no big content title and no collapsed content
        // title.
        if (!isLocalPush) bigStyle.setBigContentTitle(mMessageData.title);
        bigStyle.setSummaryText(mMessageData.content);
        bigStyle.bigPicture(expandableImage);

        int notiId = "local_push".equals(mMessageData.pushType) ? QMathUtils.parseInt(mMessageData.messageSeqNo) : getNotificationIdBySeqNm(mMessageData.messageSeqNo, mMessageData.msgNo);
        PendingIntent pendingIntent = getNotificationPendingIntent(context, notiId, intentData);
        int sound_visiblePriority = NotificationCompat.PRIORITY_MAX;
        String[] arrOptionTypesArray = mMessageData.optionTypes;
        if (arrOptionTypesArray != null && arrOptionTypesArray.length > 0) {
            if (Arrays.asList(arrOptionTypesArray).contains("SC")) {
                sound_visiblePriority = NotificationCompat.PRIORITY_LOW;
            }
        }

        NotificationCompat.Builder builder;
        if (isLocalPush) {
            builder = new NotificationCompat.Builder(context, "importance_high_channel_id")
                    .setAutoCancel(true)
                    .setSmallIcon(mMessageData.iconResourceId)
                    .setTicker(mMessageData.content)
                    .setContentText(mMessageData.content)
                    .setContentIntent(pendingIntent)
                    .setPriority(sound_visiblePriority)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setChannelId("importance_high_channel_id")
                    .setGroup("default_group_id")
                    .setStyle(bigStyle);
        } else {
            builder = new NotificationCompat.Builder(context, "importance_high_channel_id")
                    .setAutoCancel(true)
                    .setSmallIcon(mMessageData.iconResourceId)
                    .setTicker(mMessageData.content)
                    .setContentTitle(mMessageData.title)
                    .setContentText(mMessageData.content)
                    .setContentIntent(pendingIntent)
                    .setPriority(sound_visiblePriority)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setChannelId("importance_high_channel_id")
                    .setGroup("default_group_id")
                    .setStyle(bigStyle);
        }

        if (context.getPackageName().equals("com.m18.mobile.android")) {
            builder.setColor(Color.parseColor("#ef3b75"));
        } else if (context.getPackageName().equals("xyz.quube.mobile")) {
            builder.setColor(Color.parseColor("#7240d5"));
        } else if (context.getPackageName().equals("mobile.qoo10.qstl20")) {
            builder.setColor(Color.parseColor("#000000"));
        } else {
            builder.setColor(Color.parseColor("#ff3f47"));
        }

        // The large icon here is always the shopping icon; the picture passed in appears only in
        // the expanded view.
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.shopping_icon));
        builder.setDefaults(Notification.DEFAULT_VIBRATE);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notiId, builder.build());

        // The same summary rule as the other builders applies: fixed id 11111, posted once two or
        // more notifications are active.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (notificationManager.getActiveNotifications().length > 1) {
                Notification summaryNotification = new NotificationCompat.Builder(context, "importance_high_channel_id")
                        .setAutoCancel(true)
                        .setSmallIcon(mMessageData.iconResourceId)
                        .setPriority(sound_visiblePriority)
                        .setGroup("default_group_id")
                        .setGroupSummary(true)
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                        .build();
                notificationManager.notify(11111, summaryNotification);
            }
        }
    }

    public static String makeNotificationMessage(String sn, String t, String ct, String img, String ap) {
        // Builds the JSON payload for a locally generated push: "type" is "DF" when no image URL
        // is given and "SI" otherwise, "mn" is always "0", and "pushType" carries "local_push",
        // the same literal the setNotificationInfo methods compare against.
        CommJsonObject commJsonObject = new CommJsonObject();
        commJsonObject.insert("t", t);
        commJsonObject.insert("ct", ct);
        commJsonObject.insert("mn", "0");
        commJsonObject.insert("img", img);
        commJsonObject.insert("type", TextUtils.isEmpty(img) ? "DF" : "SI");
        commJsonObject.insert("ap", ap);
        commJsonObject.insert("pushType", "local_push");
        commJsonObject.insert("sn", sn);
        commJsonObject.insert("stype", "EI");

        return commJsonObject.toString();
    }

    public static String sharpChack(String color) {
        // Adds a leading "#" when the string has none anywhere, so "ff0000" becomes "#ff0000"; a
        // string that already contains "#" anywhere is returned unchanged.
        if (!color.contains("#")) return "#" + color;
        else return color;
    }

    /**
     * 큰이미지로 표시되는 큰 이미지 사용 경우
     */
    public static void setNotificationInfoFullImage(Context context, TotalMessageHelper.MessageData mMessageData, Intent intentData, Bitmap fullImage) {
        // Uses a custom RemoteViews layout as the whole content: no title or text is set on the
        // builder, and no accent color, large icon or group summary is applied here.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.comm_push_noti_fullimage);

        int notiId = "local_push".equals(mMessageData.pushType) ? QMathUtils.parseInt(mMessageData.messageSeqNo) : getNotificationIdBySeqNm(mMessageData.messageSeqNo, mMessageData.msgNo);
        int visiblePriority = NotificationCompat.PRIORITY_MAX;
        String[] optionTypesArray = mMessageData.optionTypes;
        if (optionTypesArray != null && optionTypesArray.length > 0) {
            if (Arrays.asList(optionTypesArray).contains("SC")) {
                visiblePriority = NotificationCompat.PRIORITY_LOW;
            }
        }
        PendingIntent pendingIntent = getNotificationPendingIntent(context, notiId, intentData);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "importance_high_channel_id")
                .setAutoCancel(true)
                .setSmallIcon(mMessageData.iconResourceId)
                .setTicker(mMessageData.content)
                .setContentIntent(pendingIntent)
                .setPriority(visiblePriority)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setChannelId("importance_high_channel_id")
                .setGroup("default_group_id")
                .setContent(remoteViews);

        // The bitmap goes into the layout's image view; a null bitmap leaves that view empty.
        remoteViews.setImageViewBitmap(R.id.comm_push_noti_type3_image, fullImage);

        if (PreferenceManager.getInstance(context).isPushDateShow()) {
            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH is zero-based
            remoteViews.setTextViewText(R.id.push_time_type3, String.format("%s/%s %02d:%02d",
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DATE),
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE)
            ));
        }

        builder.setDefaults(Notification.DEFAULT_VIBRATE);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notiId, builder.build());
        Log.d(TAG, "Setting NotificationType Full Image : " + notiId);
    }

    /**
     * Get notification pending intent
     */
    private static PendingIntent getNotificationPendingIntent(Context context, int notificationId, Intent intent) {
        // The stack built by TaskStackBuilder is the manifest parent chain of PushRelayActivity
        // followed by the given intent, so pressing back from the opened screen walks that chain
        // instead of leaving the app.
        TaskStackBuilder fInnerTask = TaskStackBuilder.create(context);
        fInnerTask.addParentStack(PushRelayActivity.class);
        fInnerTask.addNextIntent(intent);
        PendingIntent fPendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request code is the notification id: equal ids share one PendingIntent whose
            // extras FLAG_UPDATE_CURRENT replaces, and distinct ids stay separate. FLAG_IMMUTABLE
            // is added from M, where the flag exists.
            fPendingIntent = fInnerTask.getPendingIntent(notificationId, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            fPendingIntent = fInnerTask.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return fPendingIntent;
    }

    public static boolean isScreenON(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Returns PowerManager.isScreenOn, which reports whether the display is interactive.
        return powerManager.isScreenOn();
    }

    public static boolean isTopRunningActivity(Context context, String activityName) {
        // Looks only at the single most recent task and matches the top activity by substring of
        // its class name, so "Main" also matches "MainDetailActivity"; the package must equal this
        // app's package.
        boolean isTopRunning = false;

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfos = manager.getRunningTasks(1);
        for (ActivityManager.RunningTaskInfo taskInfo : taskInfos) {
            if (taskInfo.topActivity.getClassName().indexOf(activityName) != -1) {
                if (taskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                    isTopRunning = true;
                }
            }
        }

        return isTopRunning;
    }

    public static boolean isBaseActivityRunning(Context context, String packageName, String className) {
        // Scans up to 100 tasks for one whose root activity matches both package and class
        // exactly.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> services;
        services = activityManager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo taskInfo : services) {
            ComponentName componentName = taskInfo.baseActivity;
            if (componentName.getPackageName().equals(packageName)
                    && componentName.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTopActivityRunning(Context context, String packageName, String className) {
        // The package is taken from the task's base activity while the class is taken from its top
        // activity, so both must belong to the same task.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> services;
        services = activityManager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo taskInfo : services) {
            ComponentName componentName = taskInfo.baseActivity;
            if (componentName.getPackageName().equals(packageName) && taskInfo.topActivity.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAppBroughtToBackground(Context context) {
        // Returns true only when a top task exists and its top activity belongs to another
        // package; an empty or null task list yields false.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (topActivity != null) {
                if (!topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void showCustomToast(Context context, int drawable, String title, String content, int gravity, int duration) {
        // The drawable is applied as the logo's background; the toast sits at the given gravity
        // with a fixed 75-pixel vertical offset.
        Toast toast = new Toast(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.qstyle_push_alert_toast, null);

        TextView titleTextView = view.findViewById(R.id.push_toast_title_text_view);
        TextView contentTextView = view.findViewById(R.id.push_alert_content_text_view);
        ImageView imageView = view.findViewById(R.id.push_toast_app_logo_image_view);

        titleTextView.setText(title);
        contentTextView.setText(content);
        imageView.setBackgroundResource(drawable);
        toast.setView(view);
        toast.setGravity(gravity, 0, 75);
        toast.setDuration(duration);
        toast.show();
    }

    /**
     * Shows a centered short toast whose text is fixed at 80 dp wide and pushed 28 dp down inside
     * the image frame.
     */
    public static void showCustomToast(Context context, int drawableRes, String message) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.view_toast, null);

        FrameLayout frameLayout = layout.findViewById(R.id.popup_image);
        frameLayout.setBackgroundResource(drawableRes);

        TextView popupText = layout.findViewById(R.id.popup_text);
        popupText.setText(message);
        popupText.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayUtils.INSTANCE.dpToPixel(80), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        params.setMargins(0, DisplayUtils.INSTANCE.dpToPixel(28), 0, 0);
        popupText.setLayoutParams(params);

        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Clear all notification
     */
    public static void clearAllNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * Clear notification by notification id
     */
    public static void clearNotification(Context context, int notificationId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id must be the same one computed when posting, for example through
        // getNotificationIdBySeqNm, or nothing is cancelled.
        notificationManager.cancel(notificationId);
    }

    /**
     * Check is background state app.
     */
    public static boolean isBackgroundState(Context context) {
        // Unlike isAppBroughtToBackground, an empty task list counts as background here and
        // returns true.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(1);
        for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
            if (taskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                return false;
            }
        }
        return true;
    }

    /**
     * get gmt time
     */
    private static String getGMTTime(String format) {
        // Formats the current time in GMT; SimpleDateFormat uses the default locale, so month and
        // day names follow the device language.
        Date toDay = new Date();

        SimpleDateFormat formatter = new SimpleDateFormat(format);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));

        return formatter.format(toDay);
    }

    public static <T> T getParsingContents(Context context, Class<T> c, String jsonFileName, String localVersionKey) {
        // Reads a contents JSON file and parses it with Gson into the given class. Returns null
        // for an empty file name, a read failure or bad JSON. Bad JSON also resets the stored
        // local version for localVersionKey to "0".
        T objectList = null;

        if (!TextUtils.isEmpty(jsonFileName)) {
            try {
                String jsonString = ContentsUtils.readContentsFile(context, jsonFileName);

                Gson gson = new Gson();
                objectList = gson.fromJson(jsonString, c);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                ContentsManager.getInstance().setLocalVersion(localVersionKey, "0");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return objectList;
    }

    public static float getScaleFactor(Context context) {
        // Returns the smaller of width/720 and height/1280 so content designed for 720x1280 fits
        // both ways. Example: a 1080x2340 screen gives 1.5 and about 1.83, so 1.5.
        DisplayMetrics metrics = new DisplayMetrics();

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            display.getMetrics(metrics);
        } else {
            // A non-Activity context uses the resources' display metrics instead of the window's
            // display.
            metrics = context.getResources().getDisplayMetrics();
        }

        float width = metrics.widthPixels;
        float height = metrics.heightPixels;

        float targetWidth = 720f;
        float targetHeight = 1280f;

        return Math.min(width / targetWidth, height / targetHeight);
    }

    public static boolean compareDensity(Context context) {
        // The context must be an Activity or the cast throws. Returns true only when scaledDensity
        // is exactly 2.0; scaledDensity includes the user's font scale, so changing font size
        // changes the result.
        DisplayMetrics metrics = new DisplayMetrics();
        Activity activity = (Activity) context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        if (metrics.scaledDensity == 2.0f) return true;
        else return false;
    }

    public static Drawable getScaledDrawable(Context context, Bitmap bitmap, float scaleFactor) {
        // Width and height are multiplied and truncated: factor 0.5 on a 101x50 bitmap gives
        // 50x25. A factor that truncates a side to 0 makes createScaledBitmap throw
        // IllegalArgumentException.
        if (bitmap == null) return null;
        int w = (int) (bitmap.getWidth() * scaleFactor);
        int h = (int) (bitmap.getHeight() * scaleFactor);
        return new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(bitmap, w, h, true));
    }

    public static Drawable getSizedDrawable(Context context, Bitmap bitmap, int width, int height) {
        if (bitmap == null) return null;
        return new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(bitmap, width, height, true));
    }

    public static Bitmap getScaledBitmap(Bitmap beforBitmap, float scaleFactor) {
        if (beforBitmap == null) return null;
        int w = (int) (beforBitmap.getWidth() * scaleFactor);
        int h = (int) (beforBitmap.getHeight() * scaleFactor);
        return Bitmap.createScaledBitmap(beforBitmap, w, h, true);
    }

    public static ColorStateList getColorSelector(String defaultColor, String pressedColor) {
        // Returns null when no default color is given; a missing pressed color reuses the default.
        if (TextUtils.isEmpty(defaultColor)) return null;
        if (TextUtils.isEmpty(pressedColor)) pressedColor = defaultColor;

        // The empty state set matches every state, so it must stay last or the pressed color would
        // never be chosen.
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_pressed},
                new int[] { }
        };

        // parseColor throws IllegalArgumentException for strings it cannot read, such as a hex
        // value without "#"; sharpChack can add the missing sign.
        int[] colors = new int[] {
                Color.parseColor(pressedColor),
                Color.parseColor(defaultColor)
        };

        return new ColorStateList(states, colors);
    }

    /**
     * 메시지 번호(또는 seq 번호)의 끝 4자리로 notification id 생성
     */
    public static int getNotificationIdBySeqNm(String seqNo, String msgNo) {
        // Uses seqNo only when msgNo is "0" and seqNo is not "0"; otherwise msgNo. Example: seqNo
        // "98765" with msgNo "0" picks "98765", keeps its last four digits "8765", and returns
        // 8765. Ids that share their last four digits collide, so the later notification replaces
        // the earlier one.
        String strUniqueId = "0".equalsIgnoreCase(msgNo) && !"0".equalsIgnoreCase(seqNo) ? seqNo : msgNo;
        int notificationId = 0;

        if (!TextUtils.isEmpty(strUniqueId)) {
            notificationId = strUniqueId.length() > 4 ? QMathUtils.parseInt(strUniqueId.substring(strUniqueId.length() - 4)) : QMathUtils.parseInt(strUniqueId);
            // A parse result of -1 is mapped to 0.
            notificationId = notificationId == -1 ? 0 : notificationId;
        }

        return notificationId;
    }

    /**
     * Parse Date String by time 'MMddhhmmss"
     */
    public static String getNotificationIdByTime() {
        // Returns a string, not an int, formatted through QDateUtil with the pattern "MMddhhmmss".
        return QDateUtil.getMsTimeString(System.currentTimeMillis(), "MMddhhmmss");
    }

    /**
     * 지정된 시간을 pattern 형식의 문자열로 변환
     */
    public static String getMsTimeString(long timeStamp, String pattern) {
        // Formats in the default time zone and default locale.
        Date date = new Date(timeStamp);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);

        return simpleDateFormat.format(date);
    }

    public static boolean canOpenIntent(Context context, String compareUrl) {
        // The intent has only data and no action; the method returns true when at least one
        // activity resolves for that URI.
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent();
        intent.setData(Uri.parse(compareUrl));
        List<ResolveInfo> resolves = packageManager.queryIntentActivities(intent, 0);

        return resolves.size() > 0;
    }

    public static boolean canOpenIntentScheme(Context context, String compareUrl, int versionCode) {
        // Checks that some app handles the URI and that the first match has a versionName whose
        // digits, with the dots removed, reach versionCode. Example: "5.7.0" gives 570, which
        // passes 570. A name such as "5.7-beta" fails to parse and is caught, giving false.
        boolean bResult = false;

        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent();
        intent.setData(Uri.parse(compareUrl));
        List<ResolveInfo> resolves = packageManager.queryIntentActivities(intent, 0);

        if (resolves.size() > 0) {
            try {
                String appString = context.getPackageManager().getPackageInfo(resolves.get(0).activityInfo.packageName, 0).versionName;

                if (Integer.parseInt(appString.replace(".", "")) >= versionCode) {
                    bResult = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return bResult;
    }

    /**
     * 클립보드에 복사하기
     */
    public static void copyClipboard(Context context, String copiedText) {
        // On N and above, the clip is marked with the IS_SENSITIVE extra so systems that honor it
        // hide the copied text in clipboard previews.
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Copied Text", copiedText);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            PersistableBundle persistableBundle = new PersistableBundle();
            persistableBundle.putBoolean("android.content.extra.IS_SENSITIVE", true);
            clipData.getDescription().setExtras(persistableBundle);
        }

        clipboardManager.setPrimaryClip(clipData);
    }

    /**
     * APP SCHEME
     */
    public static String getSchemeString(Context context) {
        // Scheme name used for this app's own links, chosen by the running package name; unknown
        // packages fall back to the last one.
        if (context.getPackageName().equals("com.m18.mobile.android")) {
            return "m18";
        } else if (context.getPackageName().equals("xyz.quube.mobile")) {
            return "qube";
        } else if (context.getPackageName().equals("world.wemakeprice.aos")) {
            return "wmpw";
        } else {
            return "qoo10sg";
        }
    }

    public static String getInflowRefererScheme(Context context) {
        // The mapping differs from getSchemeString: one package gets a different spelling here,
        // and a package handled there is missing here and falls to the default.
        if (context.getPackageName().equals("com.m18.mobile.android")) {
            return "m18";
        } else if (context.getPackageName().equals("xyz.quube.mobile")) {
            return "quube";
        }

        return "qoo10";
    }

    public static void sendIntentActionView(Context context, String url) {
        // Web URLs first get the inflow_referer parameter. Any failure, including no app to handle
        // the URI, is logged and swallowed, so callers cannot tell whether anything opened.
        try {
            UriChecker uri = new UriChecker(url);

            if (uri.isWebProtocol()) {
                url = getWebBrowserUrlWithParams(context, url);
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean sendIntentActionViewResult(Context context, String url) {
        // Same as sendIntentActionView but reports success: false when building or starting the
        // intent threw.
        try {
            UriChecker uri = new UriChecker(url);

            if (uri.isWebProtocol()) {
                url = getWebBrowserUrlWithParams(context, url);
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public static String getWebBrowserUrlWithParams(Context context, String url) {
        String finalUrl = "";
        if (!TextUtils.isEmpty(url)) {
            UriHelper helper = new UriHelper(url);
            helper.addParameter("inflow_referer", "http://" + getInflowRefererScheme(context), true);
            finalUrl = helper.getUri().toString();
        }

        return finalUrl;
    }

    public static SearchInfo getSearchRestoreData(String recoveryUrl) {
        // Rebuilds a SearchInfo from the query string of a saved search URL; returns null when the
        // URL or its query is empty.
        SearchInfo info = null;
        if (!TextUtils.isEmpty(recoveryUrl)) {
            UriHelper helper = new UriHelper(recoveryUrl);
            String parameters = helper.getParametersString();
            if (!TextUtils.isEmpty(parameters)) {
                // Codes and names are kept in the same four-slot order, group then large, middle
                // and small category, because SearchInfo pairs them by index.
                String[] gdCode = {safety(helper.getParamterValue("group_code", ""))
                        , safety(helper.getParamterValue("gdlc_cd", ""))
                        , safety(helper.getParamterValue("gdmc_cd", ""))
                        , safety(helper.getParamterValue("gdsc_cd", ""))};

                String[] gdName = {safety(helper.getParamterValue("group_nm", ""))
                        , safety(helper.getParamterValue("gdlc_nm", ""))
                        , safety(helper.getParamterValue("gdmc_nm", ""))
                        , safety(helper.getParamterValue("gdsc_nm", ""))};

                // keyword_cnt defaults to "0" when absent, but "3" when present and empty. With
                // keyword_cnt=2, keyword1 and keyword2 are read. A non-numeric count makes
                // parseInt throw, and nothing here catches it.
                String keywordCnt = helper.getParamterValue("keyword_cnt", "0");
                if (TextUtils.isEmpty(keywordCnt)) keywordCnt = "3";

                List<String> correctKeywords = new ArrayList<>();
                for (int i = 1; i < Integer.parseInt(keywordCnt) + 1; i++) {
                    String keyword = safety(helper.getParamterValue("keyword" + i, ""));
                    // Empty keywords are skipped, so the list can be shorter than the count.
                    if (keyword != null) if (!TextUtils.isEmpty(keyword)) correctKeywords.add(keyword);
                }

                // Parameters not in the URL take fixed defaults: partial match "on", sort type
                // "1", re-search "N"; buyer feedback is always ALL.
                info = new SearchInfo("", safety(helper.getParamterValue("search_str", "")), safety(helper.getParamterValue("filterDelivery", "")), safety(helper.getParamterValue("filterSpecialDeals", ""))
                        , SearchFilterData.BuyerFeedback.ALL
                        , safety(helper.getParamterValue("minPrice", "")), safety(helper.getParamterValue("maxPrice", ""))
                        , safety(helper.getParamterValue("partialMatchOnOff", "on"))
                        , gdCode, gdName, safety(helper.getParamterValue("globalYN", "")), safety(helper.getParamterValue("shipTo", "")), safety(helper.getParamterValue("countryOfOrigin", ""))
                        , safety(helper.getParamterValue("imageUrl", ""))
                        , correctKeywords, safety(helper.getParamterValue("sortType", "1")), safety(helper.getParamterValue("researchYn", "N")));

                info.setImagePV(safety(helper.getParamterValue("imagePV", "")));
            }
        }

        return info;
    }

    public static SearchInfo getQStyleSearchRestoreData(String recoveryUrl) {
        // The compact form uses the keys g, gdlc_cd, k and si; a SearchInfo is returned for any
        // non-empty URL, even one without a query.
        SearchInfo info = null;
        if (!TextUtils.isEmpty(recoveryUrl)) {
            UriHelper helper = new UriHelper(recoveryUrl);
            String g = checkNull(helper.getParamterValue("g", ""));
            String gdcd = checkNull(helper.getParamterValue("gdlc_cd", ""));
            String search_str = checkNull(helper.getParamterValue("k", ""));
            String imageUrl = checkNull(helper.getParamterValue("si", ""));

            info = new SearchInfo(g, "");
            info.setCategoryCode(gdcd, "");
            info.setSearchInput(search_str);
            info.setImageUrl(imageUrl);
            info.setImagePV(safety(helper.getParamterValue("imagePV", "")));
        }

        return info;
    }

    private static String safety(String input) {
        // Only the literal text "null" becomes ""; a real null passes through unchanged.
        return "null".equals(input) ? "" : input;
    }

    private static String checkNull(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    public static List<DataList.DataItem> typeCheckCtgList(List<DataList.DataItem> ctgList, String endType) {
        // Keeps items whose type is empty or equals endType, preserving order, in a new list.
        // Example: types "A", "", "B" with endType "B" keep the second and third items.
        List<DataList.DataItem> copyCtgList = new ArrayList<>();
        for (DataList.DataItem dataItem : ctgList) {
            String type = dataItem.getType();
            if (!TextUtils.isEmpty(type) && !type.equals(endType)) continue;
            copyCtgList.add(dataItem);
        }
        return copyCtgList;
    }

    public static void startQtalkWithLiveForum(Context context, String roomNum) {
        // The room number is appended without URL-encoding; when the target app is missing, the
        // user is sent to the store page instead.
        if (isInstalledApplication(context, "net.sytador.qpost")) {
            String scheme = "qtalk://liveqtalk?room_no=" + roomNum;
            Intent intent = new Intent();
            intent.setData(Uri.parse(scheme));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            AppUtils.moveToMarketForAppDownload(context, "net.sytador.qpost");
        }
    }

    public static void broadcastBadgeCount(Context context, int badge) {
        // A zero badge also clears the stored badge URL; the broadcast names this package and
        // IntroBannerActivity so a receiver can place the count on that launcher entry.
        if (badge == 0) PreferenceManager.getInstance(context).setBadgeUrl("");
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", IntroBannerActivity.class.getName());
        intent.putExtra("badge_count", badge);
        context.sendBroadcast(intent);
    }

    public static void appLogOut(Context context) {
        // Clears the login state, cart count, login key, joined nations, affiliate share info,
        // message counts, the stored value for Qbox login and the post URL. It then wipes
        // today-view and wish data, signs out of Facebook LoginManager and Google, and posts a
        // cart badge event so visible screens refresh.
        DevLog.devLog("dev", "appLogout");
        PreferenceLoginManager.getInstance(context).setLoginInfoValue("", false);

        PreferenceManager.getInstance(context).setCurrentCartCount(0);
        PreferenceLoginManager.getInstance(context).setLoginKeyValue("");
        PreferenceLoginManager.getInstance(context).setJoinedNationList("");
        PreferenceLoginManager.getInstance(context).clearLoginInfoForOld();
        PreferenceLoginManager.getInstance(context).setMainAffiliateShareInfo("");
        PreferenceManager.getInstance(context).setQpostMessageCount(0);
        PreferenceManager.getInstance(context).setQboxLoginValue("");
        PreferenceManager.getInstance(context).setQpostUrl("");
        TodayViewDataManager.getInstance(context).clearWishData();
        WishDataHelper.getInstance(context).clearWishItemData();
        WishSpecialDataHelper.getInstance(context).clearWishItemData();
        // Runs after the local wish and today-view data are cleared so the web side's local
        // storage matches the emptied state.
        CommWebViewHolder.requestSyncTodaysViewItemLocalStorage();

        PreferenceManager.getInstance(context).putString("qpostLastReadDate", "");

        // The Facebook sign-out is skipped when the service nation is M18 or QW.
        if (!ServiceNationType.containsTargetNation(ServiceNationType.M18) && !ServiceNationType.containsTargetNation(ServiceNationType.QW))
            LoginManager.getInstance().logOut();

        new GoogleLogin(context).signOut();
        EventBusPostHelper.postEvent("event_action_cart_badge_change", null);
    }

    public static void appLogOutKeepTodayViewData(Context context) {
        // Same as appLogOut except that today-view data is kept and only M18, not QW, skips the
        // Facebook sign-out.
        DevLog.devLog("dev", "appLogOutKeepTodayViewData");
        PreferenceLoginManager.getInstance(context).setLoginInfoValue("", false);

        PreferenceManager.getInstance(context).setCurrentCartCount(0);
        PreferenceLoginManager.getInstance(context).setLoginKeyValue("");
        PreferenceLoginManager.getInstance(context).setJoinedNationList("");
        PreferenceLoginManager.getInstance(context).clearLoginInfoForOld();
        PreferenceLoginManager.getInstance(context).setMainAffiliateShareInfo("");
        PreferenceManager.getInstance(context).setQpostMessageCount(0);
        PreferenceManager.getInstance(context).setQboxLoginValue("");
        PreferenceManager.getInstance(context).setQpostUrl("");
        WishDataHelper.getInstance(context).clearWishItemData();
        WishSpecialDataHelper.getInstance(context).clearWishItemData();
        CommWebViewHolder.requestSyncTodaysViewItemLocalStorage();

        PreferenceManager.getInstance(context).putString("qpostLastReadDate", "");

        if (!ServiceNationType.containsTargetNation(ServiceNationType.M18))
            LoginManager.getInstance().logOut();

        new GoogleLogin(context).signOut();

        EventBusPostHelper.postEvent("event_action_cart_badge_change", null);
    }

    public static void showAlertStyle1(Activity activity, final String message) {
        // Posts to the UI thread, so this can be called from a background thread as long as the
        // activity is alive.
        activity.runOnUiThread(() -> {
            AlertDialog.Builder alert_confirm = new AlertDialog.Builder(activity);
            alert_confirm.setMessage(message).setPositiveButton(R.string.ok_text, (dialog, which) -> dialog.dismiss());

            alert_confirm.create().show();
        });
    }

    public static void showAlertReview(Activity activity, final String version) {
        // Uses the Play in-app review flow when Play services are available, otherwise the app's
        // own review dialog.
        if (enablePlayService()) requestInAppReview(activity, version);
        else showReviewDialog(activity, version);
    }

    @SuppressWarnings("deprecation")
    private static void showReviewDialog(Activity activity, final String version) {
        // Both buttons record the version as already guided, so the caller can avoid asking again
        // for that version; the positive button also opens this app's store page.
        activity.runOnUiThread(() -> {
            String message = String.format(activity.getString(R.string.alert_review_msg), activity.getString(R.string.app_name));
            String title = String.format(activity.getString(R.string.alert_review_title), activity.getString(R.string.app_name));
            UserReviewDialog userReviewDialog = new UserReviewDialog(activity);
            userReviewDialog.setTitle(title);
            userReviewDialog.setMessage(message);
            userReviewDialog.setNegativeButton(activity.getString(R.string.alert_review_later), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    DefaultDataManager.getInstance(activity.getApplicationContext()).setReviewGuidedVersion(version);
                    userReviewDialog.dismiss();
                }
            });
            userReviewDialog.setPositiveButton(activity.getString(R.string.alert_review_okay), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DefaultDataManager.getInstance(activity.getApplicationContext()).setReviewGuidedVersion(version);
                    AppUtils.moveToMarketForAppDownload(activity, activity.getPackageName());
                    userReviewDialog.dismiss();
                }
            });

            userReviewDialog.show();
        });

    }

    private static void requestInAppReview(final Activity activity, final String version) {
        // If requesting review info fails, the custom dialog is shown instead. The completion of
        // the launched flow is ignored, and the guided version is not recorded on this path.
        ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                });
            } else {
                showReviewDialog(activity, version);
            }
        });
    }

    public static String getShippingFromNation(Context context, String ship_nation, String qStyleShipNation) {
        // Returns "" when ship_nation is empty, the localized "domestic" label when it matches the
        // current ship-to nation ignoring case, and ship_nation itself otherwise.
        String shippingInfo = "";

        ServiceNationType serviceNationType = DefaultDataManager.getInstance(context).getServiceNationType(context);
        String currentShipNation = "";
        if (ServiceNationType.containsTargetNation(ServiceNationType.US, ServiceNationType.CN, ServiceNationType.HK, ServiceNationType.SG, ServiceNationType.QB)) {
            if (TextUtils.isEmpty(qStyleShipNation)) {
                // For the nations in this list, the explicit qStyleShipNation wins; otherwise the
                // device country is used, or the language when the country is empty. Example:
                // service SG, an empty qStyleShipNation and device country "SG" give "sg", so a
                // ship_nation of "SG" shows the domestic label.
                currentShipNation = AppUtils.getSystemLocale().getCountry().toLowerCase();
                if (TextUtils.isEmpty(currentShipNation)) {
                    currentShipNation = AppUtils.getSystemLocale().getLanguage().toLowerCase();
                }
            } else {
                currentShipNation = qStyleShipNation;
            }
        } else {
            // Other service nations compare against the enum name, with M18 treated as CN.
            currentShipNation = (serviceNationType == ServiceNationType.M18) ? ServiceNationType.CN.name() : serviceNationType.name();
        }

        if (!TextUtils.isEmpty(ship_nation)) {
            shippingInfo = currentShipNation.equalsIgnoreCase(ship_nation) ? context.getString(R.string.shipping_domestic) : ship_nation;
        }

        return shippingInfo;
    }

    public static String getQoo10PkgByCode(String languageCode) {
        // Returns null for any code not listed, so callers must check before using the result.
        String nationPkgName = null;

        if ("sg".equalsIgnoreCase(languageCode)) {
            nationPkgName = "net.sytador.shopping.sg";
        } else if ("jp".equalsIgnoreCase(languageCode)) {
            nationPkgName = "net.sytador.shopping.jp";
        } else if ("my".equalsIgnoreCase(languageCode)) {
            nationPkgName = "net.sytador.shopping.my";
        } else if ("id".equalsIgnoreCase(languageCode)) {
            nationPkgName = "net.sytador.shopping.id";
        } else if ("us".equalsIgnoreCase(languageCode)) {
            nationPkgName = "net.sytador.shopping.hub";
        } else if ("hk".equalsIgnoreCase(languageCode)) {
            nationPkgName = "net.sytador.shopping.hk";
        } else if ("cn".equalsIgnoreCase(languageCode)) {
            nationPkgName = "net.sytador.shopping.cn.nonepush";
        } else if ("m18".equalsIgnoreCase(languageCode)) {
            nationPkgName = "com.m18.mobile.android";
        }

        return nationPkgName;
    }

    public static String escapeKeyword(String strEscapeKeyword) {
        // Two steps. If the keyword contains a backslash followed by any character, every
        // backslash becomes "/", so "a\b" becomes "a/b". Then each special character is replaced,
        // in array order, by its escaped form, and later replacements also act on text added by
        // earlier ones. Example: "1.5(kg)" becomes "1\[.\]5\(kg\)".
        String originalKeyword = null;
        String[] chars = {"[?]", "[$]", "\\(", "\\)", "\\{", "\\}", "[*]", "[+]", "\\^", "[|]", "\\[", "\\]", "[.]"};
        String[] subChars = {"\\\\[?\\\\]", "\\\\[$\\\\]", "\\\\(", "\\\\)", "\\\\{", "\\\\}", "\\\\[*\\\\]", "\\\\[+\\\\]", "\\\\^", "\\\\[|\\\\]", "\\\\[", "\\\\]", "\\\\[.\\\\]"};

        String slashedKeyword;
        String backslashRegex = "(\\\\)(.)";
        Pattern backslashPattern = Pattern.compile(backslashRegex);
        Matcher backslashMatcher = backslashPattern.matcher(strEscapeKeyword);

        if (backslashMatcher.find()) {
            slashedKeyword = strEscapeKeyword.replace("\\", "/");
        } else {
            slashedKeyword = strEscapeKeyword;
        }

        originalKeyword = slashedKeyword;
        for (int i = 0; i < chars.length; i++) {
            originalKeyword = originalKeyword.replaceAll(chars[i], subChars[i]);
        }

        return originalKeyword;
    }

    public static void startWebActivitySingleTop(Context context, String url, String script, Class targetClass) {
        // With NEW_TASK and SINGLE_TOP, if the target activity is already on top of its task it
        // receives the url and script through onNewIntent instead of a new instance.
        Intent intent = new Intent(context, targetClass);
        intent.putExtra("url", url);
        intent.putExtra("script", script);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static void startWebActivityWithBadgeUrl(Context context, String url) {

        // The URL must belong to the current service nation; anything else is ignored silently.
        if (!TextUtils.isEmpty(url) && ServiceNationType.containsTargetNation(url)) {
            Intent intent = new Intent(context, ShoppingWebActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }

    public static void startActivityWithUrlFromScheme(final Context context, String url, String script) {
        // Scheme entry point: same task, with the native-screen match enabled where startActivity
        // checks needDevModeCheck.
        startActivity(context, url, script, null, false, true, false);
    }

    public static void startNewTaskActivityWithUrlFromScheme(final Context context, String url, String script) {
        // As above but with NEW_TASK, for callers without an activity context.
        startActivity(context, url, script, null, true, true, false);
    }

    public static void startActivityWithUrlFromScheme(final Context context, String url) {
        startActivity(context, url, null, null, false, true, false);
    }


    public static void startActivityWithUrl(final Context context, String url) {
        // Plain URL entry point: needDevModeCheck is false, so branches that test it skip the
        // native-screen match and open the URL as a web page.
        startActivity(context, url, null, null, false, false, false);
    }

    public static void startNewTaskActivityWithUrl(final Context context, String url) {
        // Same as startActivityWithUrl but in a new task.
        startActivity(context, url, null, null, true, false, false);
    }

    /**
     * For WebChromeClient.onCreateWindow: a throwaway WebView receives the new window's first
     * navigation, which carries the URL passed to window.open, and that URL is opened as a new-task
     * activity instead of being shown in it. Returns false when no window could be handed over.
     */
    public static boolean startNewTaskActivityWithWindowUrl(final Context context, Message resultMsg) {
        if (resultMsg == null || !(resultMsg.obj instanceof WebView.WebViewTransport)) {
            return false;
        }
        WebView newWebView = new WebView(context);
        newWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                startNewTaskActivityWithUrl(context, url);
                // Returning true keeps the throwaway WebView from loading the URL itself.
                return true;
            }
        });
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(newWebView);
        // Sending the message completes window creation; without it the new window never receives
        // its WebView and the page's window.open gets nothing.
        resultMsg.sendToTarget();
        return true;
    }

    public static void startUrlCheckActivityWithUrl(final Context context, String url, String prevUrl) {
        // Opens in a new task with keepUrl on, so nothing is started when url equals prevUrl.
        startActivity(context, url, null, prevUrl, true, false, true);
    }

    /**
     * Central dispatcher. Branches are tried in order: execute-in-browser links, the qoo10 scheme,
     * the QStyle scheme, PDF files, then web URLs handled per running package. isNewTask adds
     * NEW_TASK, needDevModeCheck enables native matching in some branches, and keepUrl suppresses
     * relaunching the same URL as prevUrl. An empty url does nothing.
     */
    private static void startActivity(final Context context, String url, String script, String prevUrl, boolean isNewTask, boolean needDevModeCheck, boolean keepUrl) {
        if (!TextUtils.isEmpty(url)) {
            // Only a log message: NEW_TASK is not added automatically, so callers with an
            // application context should use the new-task variants.
            if (!(context instanceof Activity)) {
                DevLog.devLog("It started from Application Context");
            }

            UriChecker uri = new UriChecker(url);

            /**
             * Check Execute page
             **/
            if (uri.isExecuteMobileWebBrowser() || uri.isSimpleExecuteMobileWebBrowser()) {
                String runUrl = url;

                //check execute link & MobilePass
                if (uri.isExecuteMobileWebBrowser() && PreferenceLoginManager.getInstance(context).isLogin()) {
                    runUrl = AppUtils.getMobilePassUrl(PreferenceLoginManager.getInstance(context).getLoginKeyValue(), "", runUrl);
                }

                // To shopclues page
                if (context.getPackageName().equals("mobile.qoo10.qstlin") && AppUtils.isShopCluesUrl(runUrl)) {
                    if (runUrl.contains("smo.shopclues.com")) {
                        if (AppUtils.getShopCluesVersionCode() >= 1248) {
                            AppUtils.sendShopCluesScheme(context, runUrl);
                        } else {
                            AppUtils.sendIntentActionView(context, runUrl);
                        }
                    } else {
                        AppUtils.sendShopCluesScheme(context, runUrl);
                    }
                } else {
                    AppUtils.sendIntentActionView(context, runUrl);
                }
            } else if (uri.isQoo10Scheme()) {
                // For these two packages, each fixed string is tested with contains(host), so the
                // first entry whose text contains the host wins, even for a partial host; keep
                // this order when adding hosts.
                if (context.getPackageName().equals("net.sytador.shopping.sg") || context.getPackageName().equals("xyz.quube.mobile")) {
                    /*
                     * check to match macth list
                     */
                    UriHelper uriHelper = new UriHelper(url);
                    String findHost = uriHelper.getHost();
                    Intent intent;

                    if ("qoo10://timesale".contains(findHost)) {
                        intent = new Intent(context, TimeSaleActivity.class);
                    } else if ("qoo10://dailydeal".contains(findHost)) {
                        intent = new Intent(context, DailyDealActivity.class);
                    } else if ("qoo10://groupbuy".contains(findHost)) {
                        intent = new Intent(context, GroupBuyActivity.class);
                    } else if ("qoo10://todaysale".contains(findHost)) {
                        intent = new Intent(context, TodaysSaleActivity.class);
                    } else if ("qoo10://qrcode".contains(findHost)) {
                        intent = new Intent(context, CaptureActivity.class);
                    } else if ("qoo10://qbox".contains(findHost)) {
                        intent = new Intent(context, QboxActivity.class);
                    } else if ("qoo10://history".contains(findHost)) {
                        intent = new Intent(context, HistoryActivity.class);
                    } else if ("qoo10://bestseller".contains(findHost)) {
                        intent = new Intent(context, BestSellerActivity.class);
                        // Gender values normalize to "f" or "m" ("female" and "male" included,
                        // ignoring case); anything else is stored as "", while an absent parameter
                        // leaves the stored value unchanged.
                        String tempGender = uri.getUriHelper().getParamterValue("gender", "");

                        if (!TextUtils.isEmpty(tempGender)) {
                            if ("f".equalsIgnoreCase(tempGender) || "female".equalsIgnoreCase(tempGender)) {
                                tempGender = "f";
                            } else if ("m".equalsIgnoreCase(tempGender) || "male".equalsIgnoreCase(tempGender)) {
                                tempGender = "m";
                            } else {
                                tempGender = "";
                            }
                            PreferenceManager.getInstance(context).setSelectedGenderValue(tempGender);
                        }
                    } else if ("qoo10://categorymap".contains(findHost)) {
                        intent = new Intent(context, CategoryActivity.class);
                    } else if ("qoo10://searchcategory".contains(findHost)) {
                        intent = new Intent(context, SearchCategoryActivity.class);

                        // Slot 0, the group, is always empty here; only the three category levels
                        // come from the URL.
                        String[] strCateCodes = {""
                                , uriHelper.getParameterWithDefaultValue("gdlc_cd", "")
                                , uriHelper.getParameterWithDefaultValue("gdmc_cd", "")
                                , uriHelper.getParameterWithDefaultValue("gdsc_cd", "")};

                        String[] strCateNames = {""
                                , uriHelper.getParameterWithDefaultValue("gdlc_nm", "")
                                , uriHelper.getParameterWithDefaultValue("gdmc_nm", "")
                                , uriHelper.getParameterWithDefaultValue("gdsc_nm", "")};

                        SearchInfo searchInfo = new SearchInfo(strCateCodes, strCateNames);
                        intent.putExtra("searchHistory", searchInfo);

                        if (!TextUtils.isEmpty(uriHelper.getParameterWithDefaultValue("fit", "")))
                            intent.putExtra("fit", uriHelper.getParameterWithDefaultValue("fit", ""));

                        if (!TextUtils.isEmpty(uriHelper.getParameterWithDefaultValue("bid", "")))
                            intent.putExtra("bid", uriHelper.getParameterWithDefaultValue("bid", ""));

                    } else if ("qoo10://searchtotal".contains(findHost)) {
                        String keyword = uriHelper.getParameterWithDefaultValue("search_str", "");
                        // A search link without search_str opens nothing.
                        if (TextUtils.isEmpty(keyword)) return;

                        intent = new Intent(context, SearchTotalActivity.class);
                        intent.putExtra("keyword", uriHelper.getParameterWithDefaultValue("search_str", ""));
                        intent.putExtra("tab", uriHelper.getParameterWithDefaultValue("tab", ""));

                        if (!TextUtils.isEmpty(uriHelper.getParameterWithDefaultValue("fit", "")))
                            intent.putExtra("fit", uriHelper.getParameterWithDefaultValue("fit", ""));

                        if (!TextUtils.isEmpty(uriHelper.getParameterWithDefaultValue("bid", "")))
                            intent.putExtra("bid", uriHelper.getParameterWithDefaultValue("bid", ""));

                    } else if ("qoo10://searchcategorygroup".contains(findHost)) {
                        intent = new Intent(context, GroupCategoryActivity.class);
                        intent.putExtra("title", uriHelper.getParameterWithDefaultValue("title", "Women's Fashion"));
                        intent.putExtra("groupPosition", uriHelper.getParameterWithDefaultValue("g", "1"));

                        if (!TextUtils.isEmpty(uriHelper.getParameterWithDefaultValue("fit", "")))
                            intent.putExtra("fit", uriHelper.getParameterWithDefaultValue("fit", ""));

                        if (!TextUtils.isEmpty(uriHelper.getParameterWithDefaultValue("bid", "")))
                            intent.putExtra("bid", uriHelper.getParameterWithDefaultValue("bid", ""));

                    } else if ("qoo10://searchimage".contains(findHost)) {
                        intent = new Intent(context, ImageSearchResultActivity.class);

                        String[] strCateCodes = {""
                                , uriHelper.getParameterWithDefaultValue("gdlc_cd", "")
                                , uriHelper.getParameterWithDefaultValue("gdmc_cd", "")
                                , uriHelper.getParameterWithDefaultValue("gdsc_cd", "")};

                        String[] strCateNames = {""
                                , uriHelper.getParameterWithDefaultValue("gdlc_nm", "")
                                , uriHelper.getParameterWithDefaultValue("gdmc_nm", "")
                                , uriHelper.getParameterWithDefaultValue("gdsc_nm", "")};

                        SearchInfo searchInfo = new SearchInfo(strCateCodes, strCateNames);
                        searchInfo.setImageUrl(uriHelper.getParameterWithDefaultValue("imageUrl", ""));
                        intent.putExtra("searchHistory", searchInfo);
                    } else {
                        intent = new Intent(context, ShoppingWebActivity.class);
                    }

                    if (isNewTask) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }

                    // 싱글톱 액티비티
                    if (keepUrl && prevUrl != null && url != null && prevUrl.equals(url)) {
                        PreferenceManager.getInstance(context).setSelectedGenderValue("");
                        return;
                    }

                    context.startActivity(intent);
                } else {
                    // scheme host로 표시할 화면 선택
                    String findHost = uri.getUriHelper().getHost();
                    Class targetClass;

                    switch (findHost) {
                        case "timesale":
                            targetClass = TimeSaleActivity.class;
                            break;
                        case "todaysale":
                            targetClass = TodaysSaleActivity.class;
                            break;
                        case "dailydeal":
                            targetClass = DailyDealActivity.class;
                            break;
                        case "qrcode":
                            targetClass = CaptureActivity.class;
                            break;
                        case "qbox":
                            targetClass = QboxActivity.class;
                            break;
                        case "groupbuy":
                            targetClass = GroupBuyActivity.class;
                            break;
                        case "history":
                            targetClass = HistoryActivity.class;
                            break;
                        case "bestseller": {
                            targetClass = BestSellerActivity.class;
                            String tempGender = uri.getUriHelper().getParamterValue("gender", "");

                            if (!TextUtils.isEmpty(tempGender)) {
                                if ("f".equalsIgnoreCase(tempGender) || "female".equalsIgnoreCase(tempGender)) {
                                    tempGender = "f";
                                } else if ("m".equalsIgnoreCase(tempGender) || "male".equalsIgnoreCase(tempGender)) {
                                    tempGender = "m";
                                } else {
                                    tempGender = "";
                                }
                                PreferenceManager.getInstance(context).setSelectedGenderValue(tempGender);
                            }
                            break;
                        }
                        default:
                            targetClass = ShoppingWebActivity.class;
                            break;
                    }

                    Intent intent = new Intent(context, targetClass);

                    if (isNewTask) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }

                    // 싱글톱 액티비티
                    if (keepUrl && prevUrl != null && url != null && prevUrl.equals(url)) {
                        PreferenceManager.getInstance(context).setSelectedGenderValue("");
                        return;
                    }

                    context.startActivity(intent);
                }
            } else if (uri.isQStyleScheme()) {
                // The QStyle scheme supports a smaller set of hosts with the same contains()
                // matching; anything else opens the web activity.
                UriHelper uriHelper = new UriHelper(url);
                //check to match macth list
                Intent intent;
                String findHost = uriHelper.getHost();

                if ("qoo10://qrcode".contains(findHost)) {
                    intent = new Intent(context, CaptureActivity.class);
                } else if ("qoo10://qbox".contains(findHost)) {
                    intent = new Intent(context, QboxActivity.class);
                } else if ("qoo10://categorymap".contains(findHost)) {
                    intent = new Intent(context, CategoryActivity.class);
                } else if ("qoo10://searchcategory".contains(findHost)) {
                    intent = new Intent(context, SearchCategoryActivity.class);

                    String[] strCateCodes = {""
                            , uriHelper.getParameterWithDefaultValue("gdlc_cd", "")
                            , uriHelper.getParameterWithDefaultValue("gdmc_cd", "")
                            , uriHelper.getParameterWithDefaultValue("gdsc_cd", "")};

                    String[] strCateNames = {""
                            , uriHelper.getParameterWithDefaultValue("gdlc_nm", "")
                            , uriHelper.getParameterWithDefaultValue("gdmc_nm", "")
                            , uriHelper.getParameterWithDefaultValue("gdsc_nm", "")};

                    SearchInfo searchInfo = new SearchInfo(strCateCodes, strCateNames);
                    intent.putExtra("searchHistory", searchInfo);
                } else {
                    intent = new Intent(context, ShoppingWebActivity.class);
                }

                if (isNewTask) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                // 싱글톱 액티비티
                if (keepUrl && prevUrl != null && url != null && prevUrl.equals(url)) {
                    PreferenceManager.getInstance(context).setSelectedGenderValue("");
                    return;
                }

                context.startActivity(intent);
            } else if (uri.isPdfFile()) {
                // PDF links go to an external viewer instead of the web activity.
                startPDFFileViewer(context, url);
            } else {
                if (context.getPackageName().equals("net.sytador.shopping.sg")) {
                    /*
                     * site 이동
                     */
                    if (!(ServiceNationType.getTargetNation(context, url) == DefaultDataManager.getInstance(context).getServiceNationType(context) ||
                            uri.hasTargetPatternHost(AppInitializer.sApplicationInfo.getDomainChangeExceptionPattern()) ||
                            uri.hasKeepSite())) {
                        // If switching is allowed, a dialog offers to move sites; otherwise only
                        // CN and HK targets produce an alert, and only when the context is an
                        // Activity, while other nations are ignored silently.
                        if (ServiceNationType.canChangeNation(context, ServiceNationType.getTargetNation(context, url).name())) {
                            final String finalUrl = url;
                            MoveNationDialog dialog = new MoveNationDialog(context, prevUrl, url, ServiceNationType.getTargetNation(context, url).name()) {
                                @Override
                                public void onCancel() {
                                    // Cancelling restarts the intro screen only when the app is
                                    // not already running, so a cold start from a link still lands
                                    // somewhere.
                                    if (!AppInitializer.getInstance(context).isAppRunning(context)) {
                                        Intent intent = new Intent(context, IntroBannerActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.putExtra("from_activity", "AppUtils");
                                        context.startActivity(intent);
                                    }
                                }

                                @Override
                                public void onMove() {
                                    // Moving sites restarts from the intro with isAppFinish set
                                    // and the URL passed along, so the new site can reopen it
                                    // after switching.
                                    Intent intent = new Intent(context, IntroBannerActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    intent.putExtra("isAppFinish", true);
                                    intent.putExtra("appIntentUrl", finalUrl);
                                    intent.putExtra("from_activity", "AppUtils");
                                    context.startActivity(intent);
                                }

                                @Override
                                public void requestRelateLogin(String siteCode) {
                                    Intent intent = new Intent(context, RelatedLoginActivity.class);
                                    intent.putExtra("url", siteCode);
                                    intent.putExtra("nextUrl", finalUrl);
                                    context.startActivity(intent);

                                    // A QR scanner that started the flow is closed so it is not
                                    // left under the related-login screen.
                                    if (context instanceof CaptureActivity) {
                                        CaptureActivity activity = (CaptureActivity) context;
                                        activity.finish();
                                    }
                                }
                            };
                            dialog.show();
                        } else {
                            String nation = ServiceNationType.getTargetNation(context, url).name();
                            if (nation.equalsIgnoreCase("CN") || nation.equalsIgnoreCase("HK")) {
                                if (context instanceof Activity) {
                                    AppUtils.showAlertStyle1((Activity) context, context.getString(R.string.can_not_connect_cn_hk));
                                }
                            }
                        }
                    } else {
                        // Native screens are tried only when needDevModeCheck is set; otherwise
                        // the URL stays a web page.
                        if (uri.hasTargetPatternPath(Arrays.asList(context.getResources().getStringArray(R.array.native_match_list))) && needDevModeCheck) {
                            AppUtils.startTargetActivity(context, uri.getUriHelper(), isNewTask);
                        } else {
                            if (uri.isLiveCastPage()) {
                                VideoPlayerManager.Companion.getInstance().nativeCheckAndStartLiveCast(context, url);
                            } else {
                                String runUrl = url;

                                /*
                                 * check dev mode
                                 */
                                if (DefaultDataManager.getInstance(context).isDeveloperMode()) {
                                    String testUrl = DefaultDataManager.getInstance(context).getCurrentTestUrl();
                                    if (!TextUtils.isEmpty(testUrl) && uri.hasTargetHost(AppInitializer.sApplicationInfo.getSiteCookieDomain())) {
                                        UriHelper tempUriHelper = new UriHelper(testUrl);
                                        runUrl = url.replace(uri.getUriHelper().getProtocol(), tempUriHelper.getProtocol());
                                        runUrl = runUrl.replace(uri.getUriHelper().getHost(), tempUriHelper.getHost());
                                    }
                                }

                                AppUtils.startUrlLinkActivity(context, runUrl, script, prevUrl, isNewTask, keepUrl);
                            }
                        }
                    }
                } else if (context.getPackageName().equals("xyz.quube.mobile")) {
                    String runUrl = url;

                    /*
                     * check to match macth list
                     */
                    if (uri.hasTargetPatternPath(Arrays.asList(context.getResources().getStringArray(R.array.native_match_list))) && needDevModeCheck) {
                        AppUtils.startTargetActivity(context, uri.getUriHelper(), isNewTask);
                    } else {
                        /*
                         * check to deeplink list
                         */
                        if (Pattern.matches("(http|https)://.*.qoo10.*/live10link/.*", url)) {
                            if (AppUtils.isInstalledApplication(context, "net.sytador.qpost")) {
                                AppUtils.sendSchemeWithPackageName(context, "net.sytador.qpost", "run", url);
                            } else {
                                AppUtils.sendIntentActionView(context, url);
                            }
                        } else if (Pattern.matches("(http|https)://.*.qoo10.*/appintent/.*", url)) {
                            if (AppUtils.isInstalledApplication(context, "net.sytador.shopping.sg")) {
                                AppUtils.sendExecuteScheme(context, "net.sytador.shopping.sg", runUrl);
                            } else {
                                AppUtils.sendIntentActionView(context, url);
                            }
                        } else if (Pattern.matches("(http|https)://.*.m18.com/appintent/.*", url)) {
                            if (AppUtils.isInstalledApplication(context, "com.m18.mobile.android")) {
                                AppUtils.sendExecuteScheme(context, "com.m18.mobile.android", runUrl);
                            } else {
                                AppUtils.sendIntentActionView(context, url);
                            }
                        } else if (Pattern.matches("(http|https)://.*.qoo10.sg/primelink/.*", url)) {
                            if (AppUtils.isInstalledApplication(context, "net.sytador.qstyle.sg")) {
                                AppUtils.sendExecuteScheme(context, "net.sytador.qstyle.sg", runUrl);
                            } else {
                                AppUtils.sendIntentActionView(context, url);
                            }
                        } else if (Pattern.matches("(http|https)://.*.qoo10.*/qstyleintent/.*", url)) {
                            if (AppUtils.isInstalledApplication(context, "mobile.qoo10.qstl20")) {
                                AppUtils.sendExecuteScheme(context, "mobile.qoo10.qstl20", runUrl);
                            } else {
                                AppUtils.sendIntentActionView(context, url);
                            }
                        } else {
                            Intent intent = new Intent(context, ShoppingWebActivity.class);

                            /*
                             * check dev mode
                             */
                            if (DefaultDataManager.getInstance(context).isDeveloperMode()) {
                                String testUrl = DefaultDataManager.getInstance(context).getCurrentTestUrl();
                                if (!TextUtils.isEmpty(testUrl) && uri.hasTargetHost(AppInitializer.sApplicationInfo.getSiteCookieDomain())) {
                                    UriHelper tempUriHelper = new UriHelper(testUrl);
                                    runUrl = url.replace(uri.getUriHelper().getProtocol(), tempUriHelper.getProtocol());
                                    runUrl = runUrl.replace(uri.getUriHelper().getHost(), tempUriHelper.getHost());
                                }
                            }

                            intent.putExtra("url", runUrl);
                            intent.putExtra("script", script);

                            if (isNewTask) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }

                            // The keep-site marker is checked on the possibly rewritten URL and
                            // passed on as the keepsite extra.
                            if (new UriChecker(runUrl).hasKeepSite()) {
                                intent.putExtra("keepsite", true);
                            }

                            // 싱글톱 액티비티
                            if (keepUrl && prevUrl != null && prevUrl.equals(runUrl)) {
                                return;
                            }

                            context.startActivity(intent);
                        }
                    }
                } else if (context.getPackageName().equals("mobile.qoo10.qstl20")) {
                    /*
                     * check to match macth list
                     */
                    if (uri.hasTargetPatternPath(Arrays.asList(context.getResources().getStringArray(R.array.qstyle_native_match_list))) && needDevModeCheck) {
                        AppUtils.startTargetActivity(context, uri.getUriHelper(), isNewTask);
                    } else {
                        /*
                         * check to deeplink list
                         */
                        AppUtils.startUrlLinkActivity(context, url, script, prevUrl, isNewTask, keepUrl);
                    }
                } else if (context.getPackageName().equals("mobile.qoo10.qstlin")) {
                    String runUrl = url;

                    /*
                     * check to match macth list
                     */
                    if (uri.hasTargetPatternPath(Arrays.asList(context.getResources().getStringArray(R.array.native_match_list))) && needDevModeCheck) {
                        AppUtils.startTargetActivity(context, uri.getUriHelper(), isNewTask);
                    } else {
                        /*
                         * check to deeplink list
                         */
                        if (AppUtils.isShopCluesUrl(runUrl)) {
                            AppUtils.sendShopCluesScheme(context, runUrl);
                        } else {
                            AppUtils.startUrlLinkActivity(context, url, script, prevUrl, isNewTask, keepUrl);
                        }
                    }
                } else {

                    /*
                     * check to match macth list
                     */
                    if (uri.hasTargetPatternPath(Arrays.asList(context.getResources().getStringArray(R.array.native_match_list)))) {
                        AppUtils.startTargetActivity(context, uri.getUriHelper(), isNewTask);
                    } else {
                        AppUtils.startUrlLinkActivity(context, url, script, prevUrl, isNewTask, keepUrl);
                    }
                }
            }
        }
    }

    /**
     * pdf file viewer
     */
    public static void startPDFFileViewer(Context context, String url) {
        // Hands the URL to any app that declares it can view application/pdf; failures, including
        // no such app, are logged and swallowed.
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setDataAndType(Uri.parse(url), "application/pdf");
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearRefererURL() {
        // Clears the stored referer data through the application context.
        RefererDataManager.getInstance(CommApplication.sAppContext).clearAll();
    }

    public static void clearAffiliationCode() {
        // Stores an empty affiliation code, the value isAffiliationCode rejects.
        DefaultDataManager.getInstance(CommApplication.sAppContext).setAffiliationCode("");
    }

    public static boolean isAffiliationCode(String code) {
        // A code counts when it starts with "A" or "Q" in either case; the trailing ".*" accepts
        // anything after. "a1" and "Q" pass, "B1" fails, and null or "" return false.
        if (!TextUtils.isEmpty(code)) {
            Pattern pattern = Pattern.compile("([AQ]).*", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(code);
            return matcher.matches();
        }

        return false;
    }

    public static void handleDeepLink(final Context context, String dynamicLinkUrl) {
        // Same-nation links open the native or web screen from getUrlToNativeIntent, and a null
        // intent means nothing opens. Other-nation links show the move dialog when switching is
        // allowed and are ignored otherwise.
        ServiceNationType currentNationType = DefaultDataManager.getInstance(context).getServiceNationType(context);
        if (ServiceNationType.getTargetNation(context, dynamicLinkUrl) == currentNationType) {
            Intent intent = AppUtils.getUrlToNativeIntent(context, dynamicLinkUrl);
            if (intent != null) {
                context.startActivity(intent);
            }
        } else {
            if (ServiceNationType.canChangeNation(context, ServiceNationType.getTargetNation(context, dynamicLinkUrl).name())) {
                final String finalDynamicLinkUrl = dynamicLinkUrl;
                MoveNationDialog dialog = new MoveNationDialog(context, "", dynamicLinkUrl, ServiceNationType.getTargetNation(context, dynamicLinkUrl).name()) {
                    @Override
                    public void onMove() {
                        Intent intent = new Intent(context, IntroBannerActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("isAppFinish", true);
                        intent.putExtra("dynamicLinkUrl", finalDynamicLinkUrl);
                        intent.putExtra("from_activity", "AppUtils");
                        context.startActivity(intent);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void requestRelateLogin(String siteCode) {
                        Intent intent = new Intent(context, RelatedLoginActivity.class);
                        intent.putExtra("url", siteCode);
                        intent.putExtra("dynamicLinkUrl", finalDynamicLinkUrl);
                        context.startActivity(intent);
                    }
                };
                dialog.show();
            }
        }
    }

    /**
     * Maps a web URL to a native screen intent by matching its lowercased path against lowercased
     * patterns; the first match wins. Returns null for bare home URLs and ShoppingWebActivity for
     * everything else.
     */
    public static Intent getUrlToNativeIntent(Context context, String url) {
        Intent intent = null;
        String html, anchor;

        final UriHelper uriHelper = new UriHelper(url);
        html = uriHelper.getPath().toLowerCase();
        anchor = uriHelper.getAnchor();
        Map<String, String> parametersMap = uriHelper.getParametersMap();
        // A valid jaehuid is saved as the affiliation code before any matching, whichever screen
        // the URL leads to.
        String jaehuid = parametersMap.get("jaehuid");
        if (isAffiliationCode(jaehuid)) {
            DefaultDataManager.getInstance(CommApplication.sAppContext).setAffiliationCode(jaehuid);
        }

        // The pattern is lowercased too, so a path such as
        // "/gmkt.inc/Mobile/Bestsellers/Default.aspx" lowered to
        // "/gmkt.inc/mobile/bestsellers/default.aspx" matches.
        if (html.matches(".*\\/Bestsellers\\/.*".toLowerCase())) {
            intent = new Intent(context, BestSellerActivity.class);
            if (!parametersMap.isEmpty()) {
                String tempGroupCode = parametersMap.get("group_code");
                String tempFitData = parametersMap.get("fit");
                String tempGender = parametersMap.get("gender");
                String tempUserTypeData = parametersMap.get("bid");

                if (!TextUtils.isEmpty(tempGroupCode))
                    intent.putExtra("groupThirtyNo", tempGroupCode);

                if (!TextUtils.isEmpty(tempFitData))
                    intent.putExtra("fit", tempFitData);

                if (!TextUtils.isEmpty(tempUserTypeData))
                    intent.putExtra("bid", tempUserTypeData);

                if (!TextUtils.isEmpty(tempGender)) {
                    if ("f".equalsIgnoreCase(tempGender) || "female".equalsIgnoreCase(tempGender)) {
                        tempGender = "f";
                    } else if ("m".equalsIgnoreCase(tempGender) || "male".equalsIgnoreCase(tempGender)) {
                        tempGender = "m";
                    } else {
                        tempGender = "";
                    }
                    PreferenceManager.getInstance(context).setSelectedGenderValue(tempGender);
                }
            }
            if (!TextUtils.isEmpty(anchor)) {
                // Strips every "g_" occurrence from the anchor, so "#g_123" stores "123" as the
                // goods to select on the best-seller screen.
                String tempNo = anchor.replace("g_", "");
                PreferenceManager.getInstance(context).setSelectedGdNoValue(tempNo);
            }
        } else if (html.matches(".*\\/Deal\\/TimeSale\\.aspx.*".toLowerCase())) {
            intent = new Intent(context, TimeSaleActivity.class);

            if (!parametersMap.isEmpty()) {
                String tempGender = parametersMap.get("gender");
                String tempCixNo = parametersMap.get("cix");
                String tempFitData = parametersMap.get("fit");
                String tempUserTypeData = parametersMap.get("bid");

                if (!TextUtils.isEmpty(tempGender))
                    intent.putExtra("gender", tempGender);

                if (!TextUtils.isEmpty(tempCixNo)) {
                    intent.putExtra("category_key", tempCixNo);
                }

                if (!TextUtils.isEmpty(tempFitData))
                    intent.putExtra("fit", tempFitData);

                if (!TextUtils.isEmpty(tempUserTypeData))
                    intent.putExtra("bid", tempUserTypeData);

            }
        } else if (html.matches(".*\\/Deal\\/DailyDeal\\.aspx.*".toLowerCase())) {
            intent = new Intent(context, DailyDealActivity.class);

            if (!parametersMap.isEmpty()) {
                String tempGender = parametersMap.get("gender");
                String tempCixNo = parametersMap.get("cix");
                String tempFitData = parametersMap.get("fit");
                String tempUserTypeData = parametersMap.get("bid");

                if (!TextUtils.isEmpty(tempGender))
                    intent.putExtra("gender", tempGender);

                if (!TextUtils.isEmpty(tempCixNo)) {
                    intent.putExtra("category_key", tempCixNo);
                }

                if (!TextUtils.isEmpty(tempFitData))
                    intent.putExtra("fit", tempFitData);

                if (!TextUtils.isEmpty(tempUserTypeData))
                    intent.putExtra("bid", tempUserTypeData);
            }
        } else if (html.matches(".*\\/Deal\\/GroupBuy\\.aspx.*".toLowerCase())) {
            intent = new Intent(context, GroupBuyActivity.class);

            if (!parametersMap.isEmpty()) {
                String tempCixNo = parametersMap.get("cix");
                String tempFitData = parametersMap.get("fit");
                String tempKeyword = parametersMap.get("keyword");
                String tempUserTypeData = parametersMap.get("bid");
                if (!TextUtils.isEmpty(tempCixNo))
                    intent.putExtra("category_key", tempCixNo);

                if (!TextUtils.isEmpty(tempFitData))
                    intent.putExtra("fit", tempFitData);

                if (!TextUtils.isEmpty(tempKeyword))
                    intent.putExtra("search_keyword", tempKeyword);

                if (!TextUtils.isEmpty(tempUserTypeData))
                    intent.putExtra("bid", tempUserTypeData);
            }
        } else if (html.matches(".*\\/Deal\\/TodaysSale\\.aspx.*".toLowerCase())) {
            intent = new Intent(context, TodaysSaleActivity.class);

            if (!parametersMap.isEmpty()) {
                String tempFitData = parametersMap.get("fit");
                String tempUserTypeData = parametersMap.get("bid");

                if (!TextUtils.isEmpty(tempFitData))
                    intent.putExtra("fit", tempFitData);

                if (!TextUtils.isEmpty(tempUserTypeData))
                    intent.putExtra("bid", tempUserTypeData);

            }

            if (!TextUtils.isEmpty(anchor))
                intent.putExtra("focus", anchor);

        } else if (html.matches(".*\\/Category\\/Default\\.aspx.*".toLowerCase())) {
            intent = new Intent(context, SearchCategoryActivity.class);

            if (!parametersMap.isEmpty()) {
                String tempL = parametersMap.get("gdlc_cd");
                String tempM = parametersMap.get("gdmc_cd");
                String tempS = parametersMap.get("gdsc_cd");

                String[] cateCodes = {""
                        , TextUtils.isEmpty(tempL) ? "" : tempL
                        , TextUtils.isEmpty(tempM) ? "" : tempM
                        , TextUtils.isEmpty(tempS) ? "" : tempS};

                // Category names are looked up by code in the CategoryMultiLang contents; slot 0,
                // the group name, stays empty.
                String lName = LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", tempL, "");
                String mName = LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", tempM, "");
                String sName = LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", tempS, "");

                String[] cateNames = {""
                        , lName, mName, sName};

                SearchInfo searchInfo = new SearchInfo(cateCodes, cateNames);
                intent.putExtra("searchHistory", searchInfo);

                String tempTab = parametersMap.get("t");
                if (!TextUtils.isEmpty(tempTab)) {
                    intent.putExtra("tab", tempTab);
                }

                if (!TextUtils.isEmpty(anchor)) {
                    intent.putExtra("focus", anchor);
                }
            }
        } else if (html.matches(".*\\/Category\\/Group\\.aspx.*".toLowerCase())) {
            intent = new Intent(context, GroupCategoryActivity.class);
            if (!parametersMap.isEmpty()) {
                String tempPosition = parametersMap.get("g");
                if (!TextUtils.isEmpty(tempPosition)) {
                    intent.putExtra("groupPosition", tempPosition);
                }
            }
        } else if (html.matches(".*\\/Search\\/Default\\.aspx.*".toLowerCase())) {
            intent = new Intent(context, SearchTotalActivity.class);

            String keyword = "";
            String tab = "";
            String fit = "";
            if (!parametersMap.isEmpty()) {
                keyword = parametersMap.get("keyword");
                tab = parametersMap.get("tab");
                fit = parametersMap.get("FIT");

                // Missing parameters become "", so all three extras are always present on the
                // search intent.
                keyword = keyword == null ? "" : keyword;
                tab = tab == null ? "" : tab;
                fit = fit == null ? "" : fit;
            }

            intent.putExtra("keyword", keyword);
            intent.putExtra("tab", tab);
            intent.putExtra("fit", fit);
        } else if (url.toLowerCase().matches("(http|https):\\/\\/m.qoo10.*".toLowerCase()) && !url.toLowerCase().matches("(http|https):\\/\\/m.qoo10.+([\\/]).+".toLowerCase())) {
            intent = null;
        } else if (url.toLowerCase().matches("(http|https):\\/\\/www.qoo10.*".toLowerCase()) && !url.toLowerCase().matches("(http|https):\\/\\/www.qoo10.+([\\/]).+".toLowerCase())) {
            intent = null;
        } else if (html.matches(".*\\/gmkt.inc\\/mobile.*".toLowerCase()) && !html.matches(".*\\/gmkt.inc\\/mobile+([\\/]).+".toLowerCase())) {
            intent = null;
        } else if (html.matches(".*\\/gmkt.inc.*".toLowerCase()) && !html.matches(".*\\/gmkt.inc+([\\/]).+".toLowerCase())) {
            intent = null;
        } else if (html.matches(String.format(".*\\/gmkt.inc\\/mobile\\/main\\/%s\\/default.aspx.*", AppInitializer.sApplicationInfo.getContentsSiteCode()).toLowerCase())) {
            intent = null;
        } else if (url.toLowerCase().matches("(http|https):\\/\\/(www|m).quube.net.*".toLowerCase()) && !url.toLowerCase().matches("(http|https):\\/\\/(www|m).quube.net.+([\\/]).+".toLowerCase())) {
            intent = null;
        } else if (url.toLowerCase().matches("(http|https):\\/\\/.*.shopclues.com.*".toLowerCase()) && !url.toLowerCase().matches("(http|https):\\/\\/.*.shopclues.com.+([\\/]).+".toLowerCase())) {
            intent = null;
        } else if (url.toLowerCase().matches("(http|https):\\/\\/.*.m18.com.*".toLowerCase()) && !url.toLowerCase().matches("(http|https):\\/\\/.*.m18.com.+([\\/]).+".toLowerCase())) {
            intent = null;
        } else if (url.toLowerCase().matches("(http|https):\\/\\/.*.wemakeprice.com".toLowerCase()) && !url.toLowerCase().matches("(http|https):\\/\\/.*.wemakeprice.com.+([\\/]).+".toLowerCase())) {
            intent = null;
        } else {
            // Every other URL opens inside ShoppingWebActivity.
            intent = new Intent(context, ShoppingWebActivity.class);
            intent.putExtra("url", url);
        }

        return intent;
    }

    /**
     * Always starts something. A native screen opens when the path matches and its required
     * parameters are present; otherwise ShoppingWebActivity opens with the full URI.
     */
    public static void startTargetActivity(Context context, UriHelper uriHelper, boolean isNewTask) {
        Intent intent = null;
        String html = uriHelper.getPath().toLowerCase();
        Map<String, String> parametersMap = uriHelper.getParametersMap();

        if (html.matches(".*/Deal/TimeSale.aspx.*".toLowerCase())) {
            intent = new Intent(context, TimeSaleActivity.class);

            String anchor = uriHelper.getAnchor();
            // A goods anchor such as "#g_555" is passed as no_key "555" so the deal screen can
            // focus that item; anchors without the "g_" prefix are ignored.
            if (!TextUtils.isEmpty(anchor) && anchor.startsWith("g_")) {
                intent.putExtra("no_key", anchor.replace("g_", ""));
            }

            if (!TextUtils.isEmpty(parametersMap.get("fit"))) {
                intent.putExtra("fit", parametersMap.get("fit"));
            }
        } else if (html.matches(".*/Deal/DailyDeal.aspx.*".toLowerCase())) {
            intent = new Intent(context, DailyDealActivity.class);

            String anchor = uriHelper.getAnchor();
            if (!TextUtils.isEmpty(anchor) && anchor.startsWith("g_")) {
                intent.putExtra("no_key", anchor.replace("g_", ""));
            }

            if (!TextUtils.isEmpty(parametersMap.get("fit"))) {
                intent.putExtra("fit", parametersMap.get("fit"));
            }
        } else if (html.matches(".*/Deal/GroupBuy.aspx.*".toLowerCase())) {
            intent = new Intent(context, GroupBuyActivity.class);

            String anchor = uriHelper.getAnchor();
            if (!TextUtils.isEmpty(anchor) && anchor.startsWith("g_")) {
                intent.putExtra("no_key", anchor.replace("g_", ""));
            }

            if (!TextUtils.isEmpty(parametersMap.get("fit"))) {
                intent.putExtra("fit", parametersMap.get("fit"));
            }
        } else if (html.matches(".*/My/Navigation.aspx.*".toLowerCase())) {
            intent = new Intent(context, QboxActivity.class);
        } else if (html.matches(".*/Category/CategoryMap.aspx.*".toLowerCase())) {
            intent = new Intent(context, CategoryActivity.class);
        } else if (html.matches(".*/Category/Group.aspx.*".toLowerCase())) {
            String position;
            // The group screen needs the "g" parameter; without it, the URL falls through to the
            // web screen.
            if (parametersMap != null
                    && !TextUtils.isEmpty((position = parametersMap.get("g")))) {
                intent = new Intent(context, GroupCategoryActivity.class);
                intent.putExtra("groupPosition", position);
            }
        } else if (html.matches(".*/Bestsellers/.*".toLowerCase())) {
            // Removing "/gmkt.inc" and "/mobile" lets "/gmkt.inc/mobile/bestsellers/" reduce to
            // "/bestsellers/" and match the exact-path check.
            String subHTML = html.replace("/gmkt.inc", "").replace("/mobile", "");

            if (html.matches(".*/Bestsellers/Default.aspx.*".toLowerCase())
                    || subHTML.matches("^/Bestsellers/$".toLowerCase())) {

                intent = new Intent(context, BestSellerActivity.class);

                String anchor = uriHelper.getAnchor();
                String tempGender = uriHelper.getParamterValue("gender", "");
                if (!TextUtils.isEmpty(anchor) && anchor.startsWith("g_")) {
                    PreferenceManager.getInstance(context).setSelectedGdNoValue(anchor.replace("g_", ""));
                }

                if ("f".equalsIgnoreCase(tempGender) || "female".equalsIgnoreCase(tempGender)) {
                    tempGender = "f";
                } else if ("m".equalsIgnoreCase(tempGender) || "male".equalsIgnoreCase(tempGender)) {
                    tempGender = "m";
                } else {
                    tempGender = "";
                }
                PreferenceManager.getInstance(context).setSelectedGenderValue(tempGender);
            }
        } else if (html.matches(".*/Category/.*".toLowerCase())) {
            String subHTML = html.replace("/gmkt.inc", "").replace("/mobile", "");

            if ((html.matches(".*/Category/Default.aspx.*".toLowerCase())
                    || subHTML.matches("^/Category/$".toLowerCase()))
                    && parametersMap != null) {
                String g = parametersMap.get("g");
                String l = parametersMap.get("gdlc_cd");
                String m = parametersMap.get("gdmc_cd");
                String s = parametersMap.get("gdsc_cd");
                // At least one of the four codes must be present, or the web screen is used;
                // unlike getUrlToNativeIntent, slot 0 carries the group code here.
                if (!TextUtils.isEmpty(g) || !TextUtils.isEmpty(l)
                        || !TextUtils.isEmpty(m) || !TextUtils.isEmpty(s)) {

                    String[] cateCodes = {
                            TextUtils.isEmpty(g) ? "" : g
                            , TextUtils.isEmpty(l) ? "" : l
                            , TextUtils.isEmpty(m) ? "" : m
                            , TextUtils.isEmpty(s) ? "" : s};

                    String[] cateNames = {"", LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", l, ""),
                            LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", m, ""),
                            LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", s, "")};

                    SearchInfo searchInfo = new SearchInfo(cateCodes, cateNames);
                    intent = new Intent(context, SearchCategoryActivity.class);
                    intent.putExtra("searchHistory", searchInfo);
                }
            }
        } else if (html.matches(".*/Search/.*".toLowerCase())) {
            String subHTML = html.replace("/gmkt.inc", "").replace("/mobile", "");
            String keyWord, tempFit;


            if ((html.matches(".*/Search/Default.aspx.*".toLowerCase())
                    || subHTML.matches("^/Search/$".toLowerCase()))
                    && parametersMap != null) {
                // A search path without a keyword falls back to the web screen.
                if (!TextUtils.isEmpty((keyWord = parametersMap.get("keyword")))) {
                    intent = new Intent(context, SearchTotalActivity.class);
                    intent.putExtra("keyword", keyWord);

                    if (!TextUtils.isEmpty((tempFit = parametersMap.get("fit")))) {
                        intent.putExtra("fit", tempFit);
                    }
                }

            }
        }

        if (intent != null) {
            if (isNewTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
        } else {
            intent = new Intent(context, ShoppingWebActivity.class);
            intent.putExtra("url", uriHelper.getUri().toString());
            if (isNewTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * url 패턴에 따라 다른 앱의 scheme, 외부 브라우저 또는 웹 화면으로 연결
     */
    public static void startUrlLinkActivity(Context context, String url, String script, String prevUrl, boolean isNewTask, boolean keepUrl) {
        Intent intent;

        if (Pattern.matches("(http|https)://.*.qoo10.*/live10link/.*", url)) {
            if (AppUtils.isInstalledApplication(context, "net.sytador.qpost")) {
                AppUtils.sendSchemeWithPackageName(context, "net.sytador.qpost", "run", url);
            } else {
                AppUtils.sendIntentActionView(context, url);
            }
        } else if (Pattern.matches("(http|https)://.*.qoo10.*/appintent/.*", url)) {
            if (context.getPackageName().equals("net.sytador.shopping.sg")) {
                intent = new Intent(context, ShoppingWebActivity.class);
                intent.putExtra("url", url);
                if (isNewTask) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } else {
                if (AppUtils.isInstalledApplication(context, "net.sytador.shopping.sg")) {
                    AppUtils.sendExecuteScheme(context, "net.sytador.shopping.sg", url);
                } else {
                    AppUtils.sendIntentActionView(context, url);
                }
            }
        } else if (Pattern.matches("(http|https)://.*.m18.com/appintent/.*", url)) {
            if (context.getPackageName().equals("com.m18.mobile.android")) {
                intent = new Intent(context, ShoppingWebActivity.class);
                intent.putExtra("url", url);
                if (isNewTask) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } else {
                if (AppUtils.isInstalledApplication(context, "com.m18.mobile.android")) {
                    AppUtils.sendExecuteScheme(context, "com.m18.mobile.android", url);
                } else {
                    AppUtils.sendIntentActionView(context, url);
                }
            }
        } else if (Pattern.matches("(http|https)://.*.qoo10.sg/primelink/.*", url)) {
            if (AppUtils.isInstalledApplication(context, "net.sytador.qstyle.sg")) {
                AppUtils.sendExecuteScheme(context, "net.sytador.qstyle.sg", url);
            } else {
                AppUtils.sendIntentActionView(context, url);
            }
        } else if (Pattern.matches("(http|https)://.*.quube.xyz/appintent/.*", url)) {
            if (AppUtils.isInstalledApplication(context, "xyz.quube.mobile")) {
                AppUtils.sendExecuteScheme(context, "xyz.quube.mobile", url);
            } else {
                AppUtils.sendIntentActionView(context, url);
            }
        } else if (Pattern.matches("(http|https)://.*.quube.net/appintent/.*", url)) {
            if (AppUtils.isInstalledApplication(context, "xyz.quube.mobile")) {
                AppUtils.sendExecuteScheme(context, "xyz.quube.mobile", url);
            } else {
                AppUtils.sendIntentActionView(context, url);
            }
        } else if (Pattern.matches("^(http|https)://.+\\.quube\\.(xyz|net|asia).*", url) || Pattern.matches("(http|https)://.+\\.quube\\.(xyz|net|asia)/appintent/.*", url)) {
            if (AppUtils.isInstalledApplication(context, "xyz.quube.mobile")) {
                AppUtils.sendExecuteScheme(context, "xyz.quube.mobile", url);
            } else {
                AppUtils.sendIntentActionView(context, url);
            }
        } else if (Pattern.matches("(http|https)://.*.qoo10.*/qstyleintent/.*", url)) {
            if (context.getPackageName().equals("mobile.qoo10.qstl20")) {
                intent = new Intent(context, ShoppingWebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("script", script);
                if (isNewTask) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } else {
                if (AppUtils.isInstalledApplication(context, "mobile.qoo10.qstl20")) {
                    AppUtils.sendExecuteScheme(context, "mobile.qoo10.qstl20", url);
                } else {
                    AppUtils.sendIntentActionView(context, url);
                }
            }
        } else if (Pattern.matches("(http|https):\\/\\/.*.qoo10.*\\/qstlinintent\\/.*", url)
                || Pattern.matches("(http|https):\\/\\/(m|www|qprime|global).shopclues.com\\/(qstlinintent|scintent)\\/.*", url)) {
            if (context.getPackageName().equals("mobile.qoo10.qstlin")) {
                intent = new Intent(context, ShoppingWebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("script", script);

                if (isNewTask) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                context.startActivity(intent);
            } else {
                if (AppUtils.isInstalledApplication(context, "mobile.qoo10.qstlin")) {
                    AppUtils.sendExecuteScheme(context, "mobile.qoo10.qstlin", url);
                } else {
                    AppUtils.sendIntentActionView(context, url);
                }
            }
        } else {
            /*
             * Class 분류
             */
            UriChecker uri = new UriChecker(url);
            intent = new Intent(context, ShoppingWebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("script", script);

            if (uri.isBrandShopPage()) {
                intent.putExtra("shop_type", "BrandShop");
            } else {
                intent.putExtra("shop_type", "SellerShop");
            }

            if (isNewTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // 싱글톱 액티비티
            if (keepUrl && prevUrl != null && url != null && prevUrl.equals(url)) {
                return;
            }

            if (new UriChecker(url).hasKeepSite()) {
                intent.putExtra("keepsite", true);
            }

            context.startActivity(intent);
        }
    }

    public static void startDeepLinkUrl(Context context, String deepLinkPath, String packageName) {
        // Each package has a fixed scheme, using "run" for one package and "execute" for the rest.
        // Missing apps get a plain view intent; one branch tests the URL shape instead of
        // installation; an unlisted package does nothing.
        if ("net.sytador.qpost".equalsIgnoreCase(packageName)) {
            if (AppUtils.isInstalledApplication(context, "net.sytador.qpost")) {
                AppUtils.sendScheme(context, "qtalk", "run", deepLinkPath);
            } else {
                AppUtils.sendIntentActionView(context, deepLinkPath);
            }
        } else if ("net.sytador.shopping.sg".equalsIgnoreCase(packageName)) {
            if (AppUtils.isInstalledApplication(context, "net.sytador.shopping.sg")) {
                AppUtils.sendScheme(context, "qoo10sg", "execute", deepLinkPath);
            } else {
                AppUtils.sendIntentActionView(context, deepLinkPath);
            }
        } else if ("com.m18.mobile.android".equalsIgnoreCase(packageName)) {
            if (AppUtils.isInstalledApplication(context, "com.m18.mobile.android")) {
                AppUtils.sendScheme(context, "m18", "execute", deepLinkPath);
            } else {
                AppUtils.sendIntentActionView(context, deepLinkPath);
            }
        } else if ("net.sytador.qstyle.sg".equalsIgnoreCase(packageName)) {
            if (AppUtils.isInstalledApplication(context, "net.sytador.qstyle.sg")) {
                AppUtils.sendScheme(context, "qstylesg", "execute", deepLinkPath);
            } else {
                AppUtils.sendIntentActionView(context, deepLinkPath);
            }
        } else if ("xyz.quube.mobile".equalsIgnoreCase(packageName)) {
            if (AppUtils.isInstalledApplication(context, "xyz.quube.mobile")) {
                AppUtils.sendScheme(context, "qube", "execute", deepLinkPath);
            } else {
                AppUtils.sendIntentActionView(context, deepLinkPath);
            }
        } else if ("mobile.qoo10.qstl20".equalsIgnoreCase(packageName)) {
            if (AppUtils.isInstalledApplication(context, "mobile.qoo10.qstl20")) {
                AppUtils.sendScheme(context, "qstl20", "execute", deepLinkPath);
            } else {
                AppUtils.sendIntentActionView(context, deepLinkPath);
            }
        } else if ("mobile.qoo10.qstlin".equalsIgnoreCase(packageName)) {
            if (AppUtils.isShopCluesUrl(deepLinkPath)) {
                AppUtils.sendShopCluesScheme(context, deepLinkPath);
            } else {
                AppUtils.sendIntentActionView(context, deepLinkPath);
            }
        } else if ("world.wemakeprice.aos".equalsIgnoreCase(packageName)) {
            if (AppUtils.isInstalledApplication(context, "world.wemakeprice.aos")) {
                AppUtils.sendScheme(context, "wmpw", "execute", deepLinkPath);
            } else {
                AppUtils.sendIntentActionView(context, deepLinkPath);
            }
        }
    }

    public static int getCountryId(String siteCode) {
        // Unknown site codes default to the sg string resource.
        int countryId = R.string.site_sg;
        if ("sg".equalsIgnoreCase(siteCode)) {
            countryId = R.string.site_sg;
        } else if ("my".equalsIgnoreCase(siteCode)) {
            countryId = R.string.site_my;
        } else if ("id".equalsIgnoreCase(siteCode)) {
            countryId = R.string.site_id;
        } else if ("hk".equalsIgnoreCase(siteCode)) {
            countryId = R.string.site_hk;
        } else if ("cn".equalsIgnoreCase(siteCode)) {
            countryId = R.string.site_cn;
        } else if ("us".equalsIgnoreCase(siteCode)) {
            countryId = R.string.site_us;
        }

        return countryId;
    }

    public static String getMobilePassUrl(String oauthKeyValue, String orgNationCode, String nextUrl) {
        // Builds the MobilePass URL on the configured SSL site with next_url, oauth_key and
        // org_nation_cd; a null or empty nation code is sent as "".
        String mobilePassUrl = "";
        String siteCode = AppInitializer.sApplicationInfo.getSiteSSLUri();
        siteCode += "/gmkt.inc/Mobile/MobilePass.aspx";

        UriHelper h = new UriHelper(siteCode);
        h.addParameter("next_url", nextUrl, true);
        h.addParameter("oauth_key", oauthKeyValue, true);
        h.addParameter("org_nation_cd", TextUtils.isEmpty(orgNationCode) ? "" : orgNationCode, true);
        mobilePassUrl = h.getUri().toString();

        return mobilePassUrl;
    }

    /**
     * Same as above, but the base site URL is passed in instead of read from the application info.
     */
    public static String getMobilePassUrl(String siteCode, String oauthKeyValue, String orgNationCode, String nextUrl) {
        String mobilePassUrl = "";
        siteCode += "/gmkt.inc/Mobile/MobilePass.aspx";
        UriHelper h = new UriHelper(siteCode);
        h.addParameter("next_url", nextUrl, true);
        h.addParameter("oauth_key", oauthKeyValue, true);
        h.addParameter("org_nation_cd", TextUtils.isEmpty(orgNationCode) ? "" : orgNationCode, true);
        mobilePassUrl = h.getUri().toString();

        return mobilePassUrl;
    }

    public static String getShareImageLogoUrl(Context context) {
        // The logo URL is picked by service nation, checked in the order QB, IN, QW, with a
        // default for the rest.
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            return "https://stqb.image-gmkt.com/20180822162237/css/qb/qoo10/front/cm/common/image/logo_qube_200.png";
        } else if (ServiceNationType.containsTargetNation(ServiceNationType.IN)) {
            return "https://dp.image-gmkt.com/dp2016/US/design/shopclues/front/share_logo800.png";
        } else if (ServiceNationType.containsTargetNation(ServiceNationType.QW)) {
            return "http://dp.image-gmkt.com/dp2016/QW/design/front/share/share_qoo10_logo800x800.png";
        } else {
            return "http://dp.image-gmkt.com/dp2016/US/design/front/share/share_qoo10_logo800x800.png";
        }
    }

    public static String getDefaultLangCode(Context context) {
        // US uses the device language, QB and IN use "en", and M18 uses the site default. All
        // others use the device language on first install and the site default afterwards.
        String langCode;

        if (ServiceNationType.containsTargetNation(ServiceNationType.US)) {
            langCode = AppUtils.getLangCodeByDeviceSetting();
        } else if (ServiceNationType.containsTargetNation(ServiceNationType.QB, ServiceNationType.IN)) {
            langCode = "en";
        } else if (ServiceNationType.containsTargetNation(ServiceNationType.M18)) {
            langCode = AppUtils.getSiteDefaultLangCode();
        } else {
            if (!DefaultDataManager.getInstance(context).isFirstInstall()) {
                langCode = AppUtils.getSiteDefaultLangCode();
            } else {
                langCode = AppUtils.getLangCodeByDeviceSetting();
            }
        }

        return langCode;
    }

    public static Locale getSystemLocale() {
        // Resources.getSystem reflects the device-wide configuration, so app-level locale
        // overrides do not affect this; only the first preferred locale is used.
        return ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
    }

    public static String getSiteDefaultLangCode() {
        String langCode = "en";
        // Reads the push service nation, not getServiceNationType; unlisted nations keep "en".
        ServiceNationType serviceNationType = DefaultDataManager.getInstance(CommApplication.sAppContext).getServiceNationPushType(CommApplication.sAppContext);

        if (serviceNationType == ServiceNationType.SG) {
            langCode = "en";
        } else if (serviceNationType == ServiceNationType.US) {
            langCode = "en";
        } else if (serviceNationType == ServiceNationType.ID) {
            langCode = "id";
        } else if (serviceNationType == ServiceNationType.MY) {
            langCode = "en";
        } else if (serviceNationType == ServiceNationType.CN || serviceNationType == ServiceNationType.M18) {
            langCode = "zh-cn";
        } else if (serviceNationType == ServiceNationType.HK) {
            langCode = "zh-hk";
        } else if (serviceNationType == ServiceNationType.QB) {
            langCode = "en";
        } else if (serviceNationType == ServiceNationType.QW) {
            langCode = "ko";
        }

        return langCode;
    }

    public static String getLangCodeByDeviceSetting() {
        String langCode;
        Locale systemLocale = getSystemLocale();
        String language = systemLocale.getLanguage();
        String country = systemLocale.getCountry();
        // Starts from the site default and overrides it only for the listed device languages.
        // Examples: Japanese gives "ja", Indonesian "in" gives "id", and French keeps the site
        // default.
        langCode = getSiteDefaultLangCode();

        if (language != null) {
            if (language.equals("zh")) {
                // Chinese needs an explicit script: "Hant" gives "zh-hk" and "Hans" gives "zh-cn",
                // while a zh locale with no script keeps the site default.
                if ("Hant".equalsIgnoreCase(systemLocale.getScript())) {
                    langCode = language + "-hk";
                }
                if ("Hans".equalsIgnoreCase(systemLocale.getScript())) {
                    langCode = language + "-cn";
                }
            } else if (language.equals("ja") || language.equals("ko")) {
                langCode = language;
            } else if (language.equals("in")) {
                langCode = "id";
            } else if (language.equals("th")) {
                langCode = language;
            } else if (language.equals("ru")) {
                langCode = language;
            } else if (language.equals("vi")) {
                langCode = language;
            } else if (language.equals("es")) {
                langCode = language;
            } else if (language.equals("de")) {
                langCode = language;
            }
        }

        return langCode;
    }

    public static String getLangCodeByDeviceSettingDefaultEN() {
        // Same mapping as getLangCodeByDeviceSetting, but the starting value is "en" instead of
        // the site default.
        String langCode = "en";
        Locale systemLocale = getSystemLocale();
        String language = systemLocale.getLanguage();
        String country = systemLocale.getCountry();

        if (!TextUtils.isEmpty(language)) {
            if (language.equals("zh")) {
                if ("Hant".equalsIgnoreCase(systemLocale.getScript())) {
                    langCode = language + "-hk";
                }
                if ("Hans".equalsIgnoreCase(systemLocale.getScript())) {
                    langCode = language + "-cn";
                }
            } else if (language.equals("ja") || language.equals("ko")) {
                langCode = language;
            } else if (language.equals("in")) {
                langCode = "id";
            } else if (language.equals("th")) {
                langCode = language;
            } else if (language.equals("ru")) {
                langCode = language;
            } else if (language.equals("vi")) {
                langCode = language;
            } else if (language.equals("es")) {
                langCode = language;
            } else if (language.equals("de")) {
                langCode = language;
            }
        }

        return langCode;
    }

    public static void showTestSystemDialog(Context context) {
        // Needs an Activity context; the view is added directly through WindowManager on the UI
        // thread with a fixed test message.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(() -> {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.gravity = Gravity.CENTER;
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.alpha = 1.0f;
                params.packageName = context.getPackageName();
                params.buttonBrightness = 1f;
                params.windowAnimations = android.R.style.Animation_Dialog;

                View alertView = View.inflate(context, R.layout.view_system_alert, null);
                TextView contentText = alertView.findViewById(R.id.tv_contentText);
                contentText.setText("Test System message");
                Button btnOkay = alertView.findViewById(R.id.btn_okay);
                windowManager.addView(alertView, params);
            });
        }
    }

    public static String getFirstShipToNation(Context context) {
        // Uses an empty last ship-to nation, which never equals "SG" in the logged-out English
        // path below.
        return getFirstShipToNation(context, "");
    }

    public static String getFirstShipToNation(Context context, String lastShipToNation) {

        // Picks the ship-to nation code. US, SG and QB read it from stored preferences with
        // fallbacks, writing flags and possibly the stored nation; other service nations return
        // fixed codes; anything else gives "ALL".
        String nationCode = "ALL";
        if (ServiceNationType.containsTargetNation(ServiceNationType.US, ServiceNationType.SG, ServiceNationType.QB)) {
            nationCode = PreferenceManager.getInstance(context).getDeliveryNationCd();
            if (PreferenceLoginManager.getInstance(context).isLogin()) {
                // A logged-in user falls back to the last delivery nation saved with the login,
                // then to the device country.
                if (TextUtils.isEmpty(nationCode)) {
                    nationCode = PreferenceLoginManager.getInstance(context).getLastDeliveryNationCd();
                }

                if (TextUtils.isEmpty(nationCode)) {
                    nationCode = getDeviceNation();
                }
            } else {
                // With no stored nation, a logged-out user gets a nation from the language check
                // or from the device country, and the force-change flag is set right away.
                if (TextUtils.isEmpty(nationCode)) {
                    if (AppUtils.getSystemLocale().getLanguage() == "en") {
                        if (lastShipToNation.equals("SG"))
                            nationCode = "SG";
                        else
                            nationCode = "US";
                    } else {
                        nationCode = getDeviceNation();
                    }
                    PreferenceManager.getInstance(context).setForceChangeShipToSg();
                }
            }


            // Every path through this block sets the force flag, so the GB to SG rewrite happens
            // only when the flag has never been set before. When it does, SG is stored as the
            // delivery nation and returned.
            if (ServiceNationType.containsTargetNation(ServiceNationType.SG) && nationCode.equals("GB")) {
                if (PreferenceManager.getInstance(context).isForceChangeShipToSg())
                    return nationCode;

                PreferenceManager.getInstance(context).setForceChangeShipToSg();
                PreferenceManager.getInstance(context).setDeliveryNationCd(context, "SG");
                return "SG";
            } else
                PreferenceManager.getInstance(context).setForceChangeShipToSg();

        } else if (ServiceNationType.containsTargetNation(ServiceNationType.HK)) {
            // Service nations with a single market return their fixed code, with M18 sharing CN.
            nationCode = "HK";
        } else if (ServiceNationType.containsTargetNation(ServiceNationType.CN, ServiceNationType.M18)) {
            nationCode = "CN";
        } else if (ServiceNationType.containsTargetNation(ServiceNationType.ID)) {
            nationCode = "ID";
        } else if (ServiceNationType.containsTargetNation(ServiceNationType.MY)) {
            nationCode = "MY";
        } else if (ServiceNationType.containsTargetNation(ServiceNationType.IN)) {
            nationCode = "IN";
        } else if (ServiceNationType.containsTargetNation(ServiceNationType.QW)) {
            nationCode = "KR";
        } else {
            nationCode = "ALL";
        }

        return nationCode;
    }

    public static String getDeviceNation() {
        // An empty device country becomes "SG" or "US" by service nation; QB gets lowercase "all",
        // unlike the uppercase codes elsewhere.
        String deviceNationCode = getSystemLocale().getCountry().toUpperCase();
        if (TextUtils.isEmpty(deviceNationCode)) {
            if (ServiceNationType.containsTargetNation(ServiceNationType.SG)) {
                deviceNationCode = "SG";
            } else if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                deviceNationCode = "all";
            } else {
                deviceNationCode = "US";
            }
        }
        return deviceNationCode;
    }

    public static String getServiceNationHost(Context context) {
        // Unlisted service nations, including QW, get the same host as SG.
        ServiceNationType serviceNationType = DefaultDataManager.getInstance(context).getServiceNationType();

        if (serviceNationType == ServiceNationType.SG) {
            return "qoo10.sg";
        } else if (serviceNationType == ServiceNationType.US) {
            return "qoo10.com";
        } else if (serviceNationType == ServiceNationType.ID) {
            return "qoo10.co.id";
        } else if (serviceNationType == ServiceNationType.MY) {
            return "qoo10.my";
        } else if (serviceNationType == ServiceNationType.CN) {
            return "qoo10.cn";
        } else if (serviceNationType == ServiceNationType.HK) {
            return "qoo10.hk";
        } else if (serviceNationType == ServiceNationType.M18) {
            return "m18.com";
        } else if (serviceNationType == ServiceNationType.QB) {
            return "quube.net";
        } else if (serviceNationType == ServiceNationType.IN) {
            return "qoo10.in";
        } else {
            return "qoo10.sg";
        }
    }

    public static boolean isSetUpShipTo(Context context) {
        // A ship-to nation counts as set when one is stored, or when a logged-in user has a last
        // delivery nation saved.
        String nationCode = PreferenceManager.getInstance(context).getDeliveryNationCd();
        if (TextUtils.isEmpty(nationCode)) {
            if (PreferenceLoginManager.getInstance(context).isLogin()) {
                return !TextUtils.isEmpty(PreferenceLoginManager.getInstance(context).getLastDeliveryNationCd());
            }

            return false;
        }

        return true;
    }

    /**
     * For a logged-in user whose wallet address has a stored QCoin password, copies that key data
     * into the biometric store and then deletes the old entry; nothing happens otherwise.
     */
    public static void checkQCoinWalletAddress(Context context) {
        String newCustNo;
        String newWalletAddress;

        if (PreferenceLoginManager.getInstance(context).isLogin()) {
            newCustNo = PreferenceLoginManager.getInstance(context).getLoginInfoValue().getCustNo();
            newWalletAddress = PreferenceLoginManager.getInstance(context).getQcoinWalletAddress();
            String oldWalletAddress = PreferenceLoginManager.getInstance(context).getOldQcoinWalletAddress();
            BiometricDataManager biometricDataManager = BiometricDataManager.getInstance(context);

            if (QCoinPasswordManager.getInstance(context).existsQCoinPassword(newWalletAddress)) {
                QCoinKeyDataList.QCoinKeyData qCoinKeyData = QCoinPasswordManager.getInstance(context).getQCoinKeyData(newWalletAddress);

                // The key data is saved twice for the customer number: under the original account
                // key and under "QCOIN_FINDPW", and only then is the old password removed.
                String oldAccountKey = QCoinPasswordManager.getInstance(context).getOriginalId(qCoinKeyData.getId());
                Runnable runnable = () -> {
                    biometricDataManager.saveBiometricsEncData(newCustNo, oldAccountKey, new AuthData(qCoinKeyData.getIvSpec(), qCoinKeyData.getValue(), 0L));
                    biometricDataManager.saveBiometricsEncData(newCustNo, "QCOIN_FINDPW", new AuthData(qCoinKeyData.getIvSpec(), qCoinKeyData.getValue(), 0L));
                    QCoinPasswordManager.getInstance(context).deleteQCoinPassword(newWalletAddress);
                };

                // On the main thread the work runs on a new thread; on any other thread it runs
                // inline, so the caller waits for it.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    Thread thread = new Thread(runnable);
                    thread.start();
                } else {
                    runnable.run();
                }
            }
        }
    }

    public static String getPackageNameByAppScheme(String execute) {
        // Maps an app scheme name to its package; unknown names return "".
        String packageName = "";

        if ("qoo10sg".equalsIgnoreCase(execute)) {
            packageName = "net.sytador.shopping.sg";
        } else if ("m18".equalsIgnoreCase(execute)) {
            packageName = "com.m18.mobile.android";
        } else if ("qtalk".equalsIgnoreCase(execute)) {
            packageName = "net.sytador.qpost";
        } else if ("qstlin".equalsIgnoreCase(execute)) {
            packageName = "mobile.qoo10.qstlin";
        } else if ("tmonLogin".equalsIgnoreCase(execute)) {
            packageName = "com.tmon";
        } else if ("wmpw".equalsIgnoreCase(execute)) {
            packageName = "world.wemakeprice.aos";
        }

        return packageName;
    }

    public static void sendSchemeWithPackageName(Context context, String packageName, String runMethod, String url) {
        // An unknown package leaves the scheme empty, and sendScheme then sends nothing.
        String scheme = "";

        if ("net.sytador.shopping.sg".equalsIgnoreCase(packageName)) {
            scheme = "qoo10sg";
        } else if ("net.sytador.qpost".equalsIgnoreCase(packageName)) {
            scheme = "qtalk";
        } else if ("com.m18.mobile.android".equalsIgnoreCase(packageName)) {
            scheme = "m18";
        } else if ("net.sytador.qstyle.sg".equalsIgnoreCase(packageName)) {
            scheme = "qstylesg";
        } else if ("xyz.quube.mobile".equalsIgnoreCase(packageName)) {
            scheme = "qube";
        } else if ("mobile.qoo10.qstl20".equalsIgnoreCase(packageName)) {
            scheme = "qstl20";
        } else if ("world.wemakeprice.aos".equalsIgnoreCase(packageName)) {
            scheme = "wmpw";
        }

        sendScheme(context, scheme, runMethod, url);
    }

    public static void sendScheme(Context context, String scheme, String runMethod, String url) {
        if (!TextUtils.isEmpty(scheme)) {
            StringBuilder builder = new StringBuilder();
            builder.append(scheme).append("://").append(runMethod).append("?url=").append(Uri.encode(url));
            String schemeUrl = builder.toString();

            sendIntentActionView(context, schemeUrl);
        }
    }

    public static void sendExecuteScheme(Context context, String packageName, String url) {
        // Shorthand for sendSchemeWithPackageName with the "execute" method.
        sendSchemeWithPackageName(context, packageName, "execute", url);
    }

    public static boolean paseAbleToInteger(String str) {
        // Integer.valueOf accepts an optional sign and decimal digits within int range: "12" and
        // "-3" give true; "1.5", "" and null give false because each throws NumberFormatException.
        try {
            Integer.valueOf(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static void goHistory(Context context) {
        // For these service nations the history page opens as a web URL through the scheme entry
        // point; others use the native HistoryActivity.
        if (ServiceNationType.containsTargetNation(ServiceNationType.SG, ServiceNationType.US,
                ServiceNationType.QB, ServiceNationType.MY, ServiceNationType.ID, ServiceNationType.IN, ServiceNationType.QW)) {

            String url = AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/Mobile/ShoppingTweet/TimeLine.aspx?shoplog=Y";
            startActivityWithUrlFromScheme(context, url);

        } else {
            Intent historyIntent = new Intent(context, HistoryActivity.class);
            context.startActivity(historyIntent);
        }
    }

    public static void goQPostMessage(Context context, String url, String nextPageUrl) {
        // Opens the web screen with url and a follow-up nextPageUrl extra; no task flags are
        // added, so the context should be an Activity.
        Intent intent = new Intent(context, ShoppingWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("nextPageUrl", nextPageUrl);
        context.startActivity(intent);
    }

    public static int getStatusBarHeight(Context context) {
        int height;

        Resources resources = context.getResources();
        // Uses the platform's status_bar_height dimension when it exists; otherwise estimates 24
        // dp on M and above or 25 dp below, rounded up. At density 3.0 the estimate is 72 pixels.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                height = (int) Math.ceil(24 * resources.getDisplayMetrics().density);
            } else {
                height = (int) Math.ceil(25 * resources.getDisplayMetrics().density);
            }
        }

        return height;
    }

    public static int getMameIconDrawableID() {
        // QB gets its own icon; every other service nation shares the default one.
        int mameIcon;

        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            mameIcon = R.drawable.icon_quubee76;
        } else {
            mameIcon = R.drawable.icon_mame76;
        }

        return mameIcon;
    }

    public static String getProcessName(Context context) {
        // Returns the name of the running process whose pid matches this one, or null when the
        // process list is null or has no match.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        if (activityManager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
                if (info != null && info.pid == android.os.Process.myPid()) {
                    return info.processName;
                }
            }
        }

        return null;
    }

    public static void executeQoo10Login(Context context) {
        String packageName = context.getPackageName();
        String siteCode = "";
        String urlScheme = "qoo10sg://";
        String callbackUri = null;

        String appCode = AppInitializer.sApplicationInfo.getSytadorAppCode();

        if ("mobile.qoo10.qstl20".equals(packageName)) {
            siteCode = "qstl20://";
        } else if ("com.m18.mobile.android".equals(packageName)) {
            siteCode = "m18://";
        } else {
            urlScheme = "";
        }

        callbackUri = siteCode + "appLoginResult";
        String url = AppInitializer.sApplicationInfo.getSiteSSLUri() + "/gmkt.inc/Mobile/Login/LoginByApp.aspx";
        url += "?app_code=" + appCode;
        url += "&callback_url=" + callbackUri;

        urlScheme += "execute";
        urlScheme += "?url=";
        urlScheme += Uri.encode(url);

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlScheme));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DeviceLog", "AppUtils error : " + e.toString());
        }
    }

    public static boolean isQStyleInPackage(Context context) {
        return isAppPackage(context, "mobile.qoo10.qstlin");
    }

    public static boolean isQStylePackage(Context context) {
        // Counts both the QStyle package and the M18 package.
        return isAppPackage(context, "mobile.qoo10.qstl20") || isM18Package(context);
    }

    public static boolean isStyleClubAppExceptM18(Context context) {
        return isAppPackage(context, "mobile.qoo10.qstl20");
    }

    public static boolean isQStylePackageAndIN(Context context) {
        // Extends isQStylePackage with the QStyle-in package.
        return isAppPackage(context, "mobile.qoo10.qstl20") || isQStyleInPackage(context) || isM18Package(context);
    }

    public static boolean isM18Package(Context context) {
        return isAppPackage(context, "com.m18.mobile.android");
    }

    public static boolean isQuuBePackage(Context context) {
        return isAppPackage(context, "xyz.quube.mobile");
    }

    public static boolean isWeMakePriceWorldPackageAnd(Context context) {
        return isAppPackage(context, "world.wemakeprice.aos");
    }

    public static boolean isAppPackage(Context context, String packageName) {
        // Exact, case-sensitive comparison with the running package name; a null packageName
        // throws NullPointerException.
        if (packageName.equals(context.getPackageName())) {
            return true;
        }

        return false;
    }

    public static int getHeaderHeight(Context context, boolean isFixed, boolean keywordRank, boolean searchBtn) {
        // For QStyle and M18 packages the first true flag decides: fixed 62 dp, keyword rank 129
        // dp, search button 220 dp, otherwise 44 dp. Other packages use 220 dp with the search
        // button and 64 dp otherwise. Each value is converted to pixels and truncated.
        int headerHeight = 0;

        //qstyle, m18
        if (AppUtils.isQStylePackage(context)) {
            if (isFixed) {
                headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 62, context.getResources().getDisplayMetrics());
            } else if (keywordRank) {
                headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 129, context.getResources().getDisplayMetrics());
            } else if (searchBtn) {
                headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220, context.getResources().getDisplayMetrics());
            } else {
                headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, context.getResources().getDisplayMetrics());
            }
        } else {
            if (searchBtn) {
                headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220, context.getResources().getDisplayMetrics());
            } else {
                headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, context.getResources().getDisplayMetrics());
            }

        }
        return headerHeight;
    }

    public static int getNormalHeaderHeight(Context context, boolean isWebPage) {
        // QStyle and M18 use 62 dp for web pages and 44 dp for native screens; other packages use
        // 64 dp.
        int headerHeight = 0;
        if (AppUtils.isQStylePackage(context)) {
            if (isWebPage) {
                headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 62, context.getResources().getDisplayMetrics());
            } else {
                headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, context.getResources().getDisplayMetrics());
            }
        } else {
            headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, context.getResources().getDisplayMetrics());
        }
        return headerHeight;
    }

    public static int getBottomHeight(Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, context.getResources().getDisplayMetrics());
    }

    public static String remoteMessageToJsonString(RemoteMessage remoteMessage) {
        // Expects the "msg" data entry to be JSON object text. Adds the message metadata plus
        // "serverTo" (the data's "to" entry, or "") and returns the JSON string. Returns "" for
        // empty data, a missing "msg" or unparsable JSON.
        if (!remoteMessage.getData().isEmpty()) {
            Object messageObject = remoteMessage.getData().get("msg");
            String serverTo;

            if (remoteMessage.getData().get("to") != null)
                serverTo = remoteMessage.getData().get("to");
            else
                serverTo = "";

            if (messageObject != null) {

                try {
                    JSONObject jsonObject = new JSONObject(messageObject.toString());
                    jsonObject.put("collapseKey", remoteMessage.getCollapseKey());
                    jsonObject.put("from", remoteMessage.getFrom());
                    jsonObject.put("messageId", remoteMessage.getMessageId());
                    jsonObject.put("messageType", remoteMessage.getMessageType());
                    jsonObject.put("notification", remoteMessage.getNotification());
                    jsonObject.put("originalPriority", remoteMessage.getOriginalPriority());
                    jsonObject.put("priority", remoteMessage.getPriority());
                    jsonObject.put("senderId", remoteMessage.getSenderId());
                    jsonObject.put("sentTime", remoteMessage.getSentTime());
                    jsonObject.put("to", remoteMessage.getTo());
                    jsonObject.put("serverTo", serverTo);
                    jsonObject.put("ttl", remoteMessage.getTtl());

                    return jsonObject.toString();
                } catch (JSONException e) {
                    return "";
                }
            } else
                return "";

        }
        return "";

    }

    public static boolean isDisplaySmallCategory(String code) {
        // Case-sensitive prefix check: "3901" and "all_x" are true, while "ALL" and null are
        // false.
        if (!TextUtils.isEmpty(code) && (code.startsWith("39") || code.startsWith("all"))) return true;
        return false;
    }

    public static boolean enablePlayService() {
        // Same check as checkPlayServices, but against the application context, so it needs no
        // caller context.
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(CommApplication.sAppContext);
        if (status == ConnectionResult.SUCCESS)
            return true;
        return false;
    }

    public static String parseCouponCost(SellerShopInfo info) {
        // Rate units ("R") print as the rate with "%". Amounts are multiplied by the stored
        // exchange rate unless that rate is 0 or 1, then rounded by PriceUtils and formatted as
        // currency. The stored rate must parse as a number or Double.valueOf throws.
        String priceString = "";
        if (!TextUtils.isEmpty(info.getShopCostUnit())) {
            if ("R".equalsIgnoreCase(info.getShopCostUnit())) {
                priceString = info.getShopCostRate() + "%";
            } else {
                String exchangeRate = PreferenceManager.getInstance(CommApplication.sAppContext).getCurrencyExchangeRate();
                double couponPrice = Double.valueOf(exchangeRate);
                double buyCouponPrice = info.getShopCostPrice();

                if (couponPrice != 1 && couponPrice != 0) {
                    double transPrice = buyCouponPrice * couponPrice;
                    buyCouponPrice = PriceUtils.priceCuttingUnitCurrency(transPrice, 0);
                }

                priceString = PriceUtils.getCurrencyPrice(CommApplication.sAppContext, buyCouponPrice);
            }
        }
        return priceString;
    }

    public static double convertCreditToStarRating(int credit) {
        // Scales a 0–100 credit to five stars and rounds up to the next half star. Example: 73
        // gives 3.65, doubled 7.3, ceiling 8, halved 4.0.
        float temp = (credit / 100.0f) * 5.0f;
        temp = (float) (Math.ceil(temp * 2.0) / 2.0);
        return temp;
    }

    public static String getCodeForExcludedNationToAll(String excludedNation) {

        // When best-seller ship-to data is loaded, the nation is kept only if that data lists it;
        // without the data, a fixed list of eight codes is accepted. Everything else becomes
        // "ALL".
        if (!ShipToDataHelper.getInstance().isBestSellerEmpty()) {
            if (ShipToDataHelper.getInstance().isAvailableShipTo(excludedNation)) {
                return excludedNation;
            }
        } else {
            if ("SG".equalsIgnoreCase(excludedNation) ||
                    "ID".equalsIgnoreCase(excludedNation) ||
                    "MY".equalsIgnoreCase(excludedNation) ||
                    "KR".equalsIgnoreCase(excludedNation) ||
                    "CN".equalsIgnoreCase(excludedNation) ||
                    "US".equalsIgnoreCase(excludedNation) ||
                    "JP".equalsIgnoreCase(excludedNation) ||
                    "TW".equalsIgnoreCase(excludedNation)) {
                return excludedNation;
            }
        }
        return "ALL";
    }

    // 쿠베 앱과 로그인 연동 (스킴), 열 수 없으면 웹으로 연동
    public static void sendSchemeWithLogin(Context context, String url) {
        String countryString = PreferenceLoginManager.getInstance(CommApplication.sAppContext).getJoinedNationList();
        String loginKey = PreferenceLoginManager.getInstance(CommApplication.sAppContext).getLoginKeyValue();
        // The relatedAppLogin route is used only when a login key exists and the joined nation
        // list contains "QB"; otherwise the URL is passed through plain execute.
        boolean isQbJoinedNation = !TextUtils.isEmpty(loginKey) && countryString.toUpperCase().contains("QB");

        String connectUrl;
        if (isQbJoinedNation) {
            UriHelper h = new UriHelper("qube://relatedAppLogin");
            String custName = PreferenceLoginManager.getInstance(CommApplication.sAppContext).getLoginInfoValue().getUserName();
            h.addParameter("key_value", loginKey, true);
            h.addParameter("cust_nm", custName, true);
            h.addParameter("next_url", url, true);
            h.addParameter("request_nation_cd", "QB", true);
            connectUrl = h.getUri().toString();
        } else {
            UriHelper h = new UriHelper("qube://execute");
            h.addParameter("url", url, true);
            connectUrl = h.getUri().toString();
        }

        // The target app must resolve the URI and report a versionName worth at least 570 as
        // digits; otherwise the login is carried over through the web instead.
        if (AppUtils.canOpenIntentScheme(context, connectUrl, 570)) {
            AppUtils.sendIntentActionView(context, connectUrl);
        } else {
            sendWebBrowserWithLogin(context, url);
        }
    }

    // 쿠베 (브라우저)와 로그인 연동 (웹뷰)
    public static void sendWebBrowserWithLogin(Context context, String url) {
        String keyValue = PreferenceLoginManager.getInstance(CommApplication.sAppContext).getLoginKeyValue();
        String connectUrl = url;
        String tempUrl = connectUrl;

        // The alternate domains are rewritten to the .net domain before the URL is wrapped.
        if (tempUrl.contains("quube.xyz")) {
            tempUrl = tempUrl.replace("quube.xyz", "quube.net");
        }

        if (tempUrl.contains("quube.asia")) {
            tempUrl = tempUrl.replace("quube.asia", "quube.net");
        }

        // With a login key, the URL is wrapped twice: first in the front login pass page with QB
        // parameters, then in MobilePass carrying the key. The "&GO_FRONT_SAFARI" marker is
        // appended in both branches.
        if (!TextUtils.isEmpty(keyValue)) {
            UriHelper h = new UriHelper(AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/Login/FrontLoginPass.aspx");
            h.addParameter("nextUrl", tempUrl, true);
            h.addParameter("svc_nation_cd", "QB", true);
            h.addParameter("type", "QBBulk", true);
            String mobilePassUrl = AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/Mobile/MobilePass.aspx";
            UriHelper passHelper = new UriHelper(mobilePassUrl);
            passHelper.addParameter("next_url", h.getUri().toString(), true);
            passHelper.addParameter("key_value", keyValue, true);
            connectUrl = passHelper.getUri() + "&GO_FRONT_SAFARI";
        } else {
            tempUrl += "&GO_FRONT_SAFARI";
            connectUrl = tempUrl;
        }

        AppUtils.startActivityWithUrl(context, connectUrl);
    }

    public static Display getDisplay(Context context) {
        // Context.getDisplay is used from R; it throws UnsupportedOperationException for contexts
        // not tied to a display, such as the application context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            return context.getDisplay();
        else
            return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    public static int[] getDisplaySize(Context context) {
        // From R, the size is the current window's bounds; before R, it comes from Display.getSize
        // on the default display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getCurrentWindowMetrics();
            Rect size = windowMetrics.getBounds();
            return new int[]{size.width(), size.height()};
        } else {
            Display display = getDisplay(context);
            Point size = new Point();
            display.getSize(size);
            return new int[]{size.x, size.y};
        }
    }

    /**
     * Get youTube ID from various YouTube URL's
     *
     * @param videoUrl YouTube URL address
     * @return YouTube video ID or empty string
     */
    public static String getYouTubeVideoId(String videoUrl) {
        // The leading greedy ".*" makes the last video marker in the URL win, and group 1 stops at
        // "#", "&" or "?". Example: a watch URL ending "?v=abc123&t=10" yields "abc123".
        String pattern = "^.*(?:(?:youtu\\.be\\/|v\\/|vi\\/|u\\/\\w\\/|embed\\/)|(?:(?:watch)?\\?v(?:i)?=|\\&v(?:i)?=))([^#\\&\\?]*).*";
        final Pattern compiledPattern = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        final Matcher matcher = compiledPattern.matcher(videoUrl);

        if (matcher.matches()) {
            String matched = matcher.group(1);
            if (matched != null) return matched;
        }
        return "";
    }

    public static String readFileFromAssets(Context context, String path) {
        // Returns "" when the asset is missing or cannot be read, since the exception is
        // swallowed.
        AssetManager assetManager = context.getResources().getAssets();
        String data = "";
        try {
            data = readHTMLToString(assetManager.open(path), "utf-8");
        } catch (Exception e) {

        }

        return data;
    }

    public static String readHTMLToString(InputStream inputStream, String charsetName) {
        // Joins lines with "\n", including after the last line, so the result always ends with a
        // newline when the input is not empty. The stream is closed in finally whether or not
        // reading succeeds; any read error returns "".
        StringBuilder maker = new StringBuilder();

        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, charsetName));
            String line = reader.readLine();

            while (line != null) {
                maker.append(line);
                maker.append("\n");
                line = reader.readLine();
            }

            reader.close();
            return maker.toString();
        } catch (Exception e) {
            return "";
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
            }
        }
    }

    public static long getPackageVersionCode(String packageName) {
        // Uses the full long version code from P and the int field before; returns -1 when the
        // package is not installed.
        try {
            PackageInfo packageInfo = CommApplication.sAppContext.getPackageManager().getPackageInfo(packageName, 0);
            long version = -1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                version = packageInfo.getLongVersionCode();
            } else {
                version = packageInfo.versionCode;
            }
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }

    }

    public static long getShopCluesVersionCode() {
        // Version code of the package that sendShopCluesScheme targets, or -1 when it is not
        // installed.
        return getPackageVersionCode("com.shopclues");
    }

    public static String getShopCluesSchemeUrl(String schemeUrl) {
        // Prefixes the target app's custom scheme and path to the given URL without encoding it.
        return "shopclues://shopclues/" + schemeUrl;
    }

    public static void sendShopCluesScheme(Context context, String url) {
        // Without the target app, the URL opens through a plain view intent. Otherwise its
        // authority is swapped for one of two fixed hosts, the first when the installed version is
        // above 1244 and the second at 1244 or below, and the result is wrapped in the custom
        // scheme.
        long versionCode = getShopCluesVersionCode();
        if (versionCode < 0) {
            sendIntentActionView(context, url);
        } else {
            Uri uri = Uri.parse(url);
            if (versionCode > 1244) {
                String mockUrl = uri.buildUpon()
                        .authority("mbazaar.shopclues.com")
                        .build()
                        .toString();

                sendIntentActionView(context, getShopCluesSchemeUrl(mockUrl));
            } else {
                String mockUrl = uri.buildUpon()
                        .authority("m.shopclues.com")
                        .build()
                        .toString();
                sendIntentActionView(context, getShopCluesSchemeUrl(mockUrl));
            }
        }
    }

    public static boolean isShopCluesUrl(String url) {
        // Case-insensitive match of the whole string against an http or https URL on one of two
        // fixed subdomains of a single fixed domain.
        Pattern pattern = Pattern.compile("(http|https):\\/\\/(mbazaar|smo).shopclues.com.*", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);
        if (!matcher.matches()) {
            return false;
        }

        return true;
    }

    public static boolean compareHost(String url) {
        // Compares only the host part, ignoring case, with the configured web site URL; scheme,
        // port and path do not matter.
        String webSiteUrl = AppInitializer.sApplicationInfo.getWebSiteUrl();

        UriHelper webSiteUriHelper = new UriHelper(webSiteUrl);
        UriHelper uriHelper = new UriHelper(url);
        return (webSiteUriHelper.getHost().equalsIgnoreCase(uriHelper.getHost()));
    }

    public static void setViewSizeByWidthPercent(Context context, float sizeRatio, View view, boolean isRatio) {
        try {
            // The ratio is a fraction of the screen width in pixels: 0.5 on a 1080-pixel-wide
            // screen gives 540. With isRatio set, the height is made equal to the width. A view
            // without layout params throws, and the exception is only logged.
            int deviceWidth = context.getResources().getDisplayMetrics().widthPixels;

            int newSize = 0;

            if (deviceWidth != 0) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                newSize = (int) (deviceWidth * sizeRatio);
                layoutParams.width = newSize;

                if (isRatio) {
                    layoutParams.height = newSize;
                }

                view.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void checkAppSigningKey(final Context context) {

        // Does nothing for non-Activity contexts, because the forged-app dialog needs an Activity
        // to show and to finish.
        if (!(context instanceof Activity)) return;

        // Sends the app's key hash to the server on the IO scheduler and handles the answer on the
        // main thread; network or server errors are ignored, so the app keeps running.
        QooRetrofitClient.getInstance()
                .getCommonApiService()
                .getAppAuthKeyCheckResult(QUtils.getAppKeyHash(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<AuthKeyCheckResult>() {
                    @Override
                    public void onSuccess(AuthKeyCheckResult value) {
                        if (!value.isValidApp()) {
                            // The handler is created on the main thread, since observeOn delivers
                            // there. The dialog cannot be cancelled, and its only button finishes
                            // the activity.
                            new Handler().post(() -> {
                                AlertDialog.Builder alert_confirm = new AlertDialog.Builder(context);
                                alert_confirm.setMessage("This is a forged app. can not use.")
                                        .setPositiveButton(R.string.ok_text, (dialog, which) -> ((Activity) context).finish());
                                alert_confirm.setCancelable(false);
                                alert_confirm.create().show();
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    public static int getGoodsAvgPointToStarCount(int avgPoint) {
        // Buckets an average point into stars: 0 or less gives 0, up to 10 gives 1, up to 20 gives
        // 2, up to 50 gives 3, up to 99 gives 4, and above 99 gives 5. Example: 35 gives 3.
        int starCount = 0;

        if (avgPoint <= 0) {
            starCount = 0;
        } else if (avgPoint <= 10) {
            starCount = 1;
        } else if (avgPoint <= 20) {
            starCount = 2;
        } else if (avgPoint <= 50) {
            starCount = 3;
        } else if (avgPoint <= 99) {
            starCount = 4;
        } else {
            starCount = 5;
        }

        return starCount;
    }
}
