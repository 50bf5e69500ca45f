/*
 * Static helpers for app-wide actions: an exit dialog that can show an image, shutting down the
 * process, clearing WebView cookies and caches, applying a locale, and picking a display currency
 * from a locale code and saving its formatting rules to preferences. The class keeps no state;
 * each method works on the Context, Activity or WebView it is given plus shared singletons such as
 * PreferenceManager and the application info in AppInitializer.
 */
package net.sytador.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import net.sytador.common.AppInitializer;
import net.sytador.common.CommApplication;
import net.sytador.common.R;
import net.sytador.common.utils.EventBusUtils.EventBusPostHelper;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.views.RoundedDrawable;

public class CommApplicationUtils {

    /**
     * Private constructor: the class only groups static methods.
     */
    private CommApplicationUtils() {}

    /**
     * Cancel only dismisses the dialog; OK dismisses it and finishes act. With a null image the
     * image area stays unset and listener is never called.
     */
    public static void showExitDialogWithAd(final Activity act, Bitmap adImage, final View.OnClickListener listener) {
        View root = LayoutInflater.from(act).inflate(R.layout.shopping_view_exit_dialog_ad, null, true);
        final Dialog exitDialog = new Dialog(act);

        if (adImage != null) {
            ImageView contentImageView = root.findViewById(R.id.contentImageView);
            TextView quitMessageTextView = root.findViewById(R.id.contentTextView);
            String appName = act.getApplicationContext().getString(R.string.app_name);
            // For every package except one the app name is cut to five characters, so a shorter
            // name throws StringIndexOutOfBoundsException.
            if (!act.getApplicationContext().getPackageName().equals("com.m18.mobile.android"))
                appName = appName.substring(0, 5);
            quitMessageTextView.setText(String.format(act.getString(R.string.shopping_quit_message), appName));

            RoundedDrawable roundedDrawable = new RoundedDrawable(adImage, 10, 0);
            contentImageView.setImageDrawable(roundedDrawable);
            // A tap on the image closes the dialog first, then hands the click to the caller's
            // listener.
            contentImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    exitDialog.dismiss();
                    listener.onClick(view);
                }
            });
        }

        Button buttonCancel = root.findViewById(R.id.btnLeft);
        Button buttonOK = root.findViewById(R.id.btnRight);

        buttonCancel.setText(R.string.cancel_text);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
            }
        });
        buttonOK.setText(R.string.ok_text);
        buttonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
                act.finish();
            }
        });

        // The platform requires requestWindowFeature before setContentView, or it throws an
        // AndroidRuntimeException.
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(root);
        exitDialog.show();

        // Runs right after show, not on dismissal, so the currency is reset whichever button the
        // user picks.
        CurrencyDataHelper.setDefaultCurrencyByLanguage();
    }

    /**
     * Finishes every activity tracked by CommApplication, sends the task back and finishes this
     * activity, then kills the app's own process and asks ActivityManager to kill its background
     * processes.
     */
    public static void requestKillProcess(Activity activity) {
        CommApplication.finishActivities();
        activity.moveTaskToBack(true);
        activity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        ActivityManager am = (ActivityManager) activity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        am.killBackgroundProcesses(activity.getPackageName());
    }

    public static void removeSessionCookie() {
        try {
            // Any exception here, for example when the application info is absent, is printed and
            // ignored.
            String siteCookieDomain = AppInitializer.sApplicationInfo.getSiteCookieDomain();
            String cookieDomain = "http://" + siteCookieDomain;
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.getCookie(cookieDomain);
            // CookieManager's removeSessionCookie clears session cookies for every domain, not
            // only the one built above.
            cookieManager.removeSessionCookie();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears history and the cache including disk files, blanks the view, then deletes the two
     * WebView database files through the view's context.
     */
    public static void clearWebViewCache(WebView webView) {
        if (webView == null) {
            return;
        }

        webView.clearHistory();
        webView.clearCache(true);
        webView.clearView();
        webView.getContext().deleteDatabase("webview.db");
        webView.getContext().deleteDatabase("webviewCache.db");
    }

    /**
     * Country starts as the current configuration's country. For one package, Chinese codes are
     * split by exact lowercase match: "zh-hk" gives zh/HK, "zh-tw" zh/TW, any other "zh" code
     * zh/CN. Example: "zh-tw" with country US becomes zh_TW. Other packages pass the code through,
     * so "zh-tw" stays the language string as given.
     */
    public static void setLocale(Context context, String languageCode) {
        String country = context.getResources().getConfiguration().locale.getCountry();
        if (context.getPackageName().equals("xyz.quube.mobile")) {
            if (languageCode.startsWith("zh")) {
                if (languageCode.equals("zh-hk")) {
                    country = "HK";
                } else if (languageCode.equals("zh-tw")) {
                    country = "TW";
                } else {
                    country = "CN";
                }
                languageCode = "zh";
            } else {
                country = context.getResources().getConfiguration().locale.getCountry();
            }
        }

        Locale myLocale = new Locale(languageCode, country); // 사용언어설정

        // The new locale becomes the JVM default only when the current default has no country.
        if (TextUtils.isEmpty(Locale.getDefault().getCountry()))
            Locale.setDefault(myLocale);

        // A fresh Configuration carrying just the locale is applied to the context's resources.
        Configuration config = new Configuration();
        config.locale = myLocale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    /**
     * Starts from US-dollar defaults and overrides only what differs for the prefix of the code
     * from AppUtils; the first matching branch wins. Matching is case-sensitive, so an uppercase
     * or unknown code keeps every default. All eight values are then saved as strings.
     */
    public static void setDefaultCurrency(Context context) {
        String currencyCode = AppUtils.getLocaleCodeForCurrencyGlobal();
        String productPositivePattern = "$n";
        String productNegativePattern = "-$n";
        String productDecimalPoint = "2";
        String productViewPoint = "2";
        String productGroupSeparator = ",";
        String productDecimalSeparator = ".";
        String productCurrencyCode = "USD";
        String productCurrency = "US$";

        // TextUtils.isEmpty covers both null and an empty code, which fall back to dollars.
        if (TextUtils.isEmpty(currencyCode) || currencyCode.startsWith("en") || currencyCode.startsWith("in") || currencyCode.startsWith("ca")) {
            productCurrencyCode = "USD";
            productCurrency = "US$";

        } else if (currencyCode.startsWith("kr")) {
            // 한국(대한민국)-한국어
            productCurrencyCode = "KRW";
            productCurrency = "원";

            // Example: a code starting with "kr" stores KRW with the pattern order flipped,
            // decimal point "0", view point "-1" and no decimal separator, but keeps comma
            // grouping.
            productPositivePattern = "n$";
            productNegativePattern = "-n$";
            productDecimalPoint = "0";
            productViewPoint = "-1";
            productDecimalSeparator = "";

        } else if (currencyCode.startsWith("jp")) {
            // 일본-일본어
            productCurrencyCode = "JPY";
            productCurrency = "円";

            // Same symbol-after-number form as the Korean branch, with view point "0" instead of
            // "-1".
            productPositivePattern = "n$";
            productNegativePattern = "-n$";
            productDecimalPoint = "0";
            productViewPoint = "0";

            productDecimalSeparator = "";

        } else if (currencyCode.startsWith("cn")) {
            // 중국(중화민국)-북경어
            productCurrencyCode = "CNY";
            productCurrency = "元";

            // Keeps the default two decimals and separators; only code, symbol and pattern order
            // change.
            productPositivePattern = "n$";
            productNegativePattern = "-n$";
            productDecimalPoint = "2";
            productViewPoint = "2";

        } else if (currencyCode.startsWith("hk") || currencyCode.startsWith("mo")) {
            // 홍콩&마카오-광동어
            productCurrencyCode = "HKD";
            // Only code and symbol change; all formatting keeps the dollar defaults.
            productCurrency = "HK$";

        } else if (currencyCode.startsWith("sg") || currencyCode.startsWith("bn")) {
            // 싱가포르-표준어, 브루나이(중국계)-표준어
            productCurrencyCode = "SGD";
            // Same as the branch above: formatting is left at the defaults.
            productCurrency = "S$";

        } else if (currencyCode.startsWith("id")) {
            // 인도네시아-인도네시아어
            productCurrencyCode = "IDR";
            productCurrency = "Rp";

            // No decimals and dot grouping, while the pattern stays symbol-first.
            productDecimalPoint = "0";
            productViewPoint = "-2";

            productGroupSeparator = ".";
            productDecimalSeparator = "";

        } else if (currencyCode.startsWith("my")) {
            // 말레이시아-말레이어
            productCurrencyCode = "MYR";
            productCurrency = "RM";

            // Only a space between symbol and number differs from the defaults.
            productPositivePattern = "$ n";
            productNegativePattern = "-$ n";

        } else if (currencyCode.startsWith("ph")) {
            // 필리핀-필리핀어
            productCurrencyCode = "PHP";
            productCurrency = "P";

            // Decimal point stays "2"; only the view point changes.
            productViewPoint = "0";

        } else if (currencyCode.startsWith("tw")) {
            // 대만(중화민국)-북경어
            productCurrencyCode = "TWD";
            productCurrency = "NT$";

            // Like the Japanese values but with the default symbol-first pattern.
            productDecimalPoint = "0";
            productViewPoint = "0";

            productDecimalSeparator = "";

        } else if (currencyCode.startsWith("vn")) {
            // 베트남-베트남어
            productCurrencyCode = "VND";
            productCurrency = "₫";

            // Same separators as the Indonesian branch, but the symbol follows the number.
            productPositivePattern = "n$";
            productNegativePattern = "-n$";
            productDecimalPoint = "0";
            productViewPoint = "-2";

            productGroupSeparator = ".";
            productDecimalSeparator = "";

        } else if (currencyCode.startsWith("th")) {
            // 태국-태국어
            productCurrencyCode = "THB";
            // Only code and symbol change here.
            productCurrency = "฿";

        } else if (currencyCode.startsWith("in")) {
            // 인도-힌디어,영어
            productCurrencyCode = "INR";
            productCurrency = "₹";

        } else if (currencyCode.startsWith("ru")) {
            // 러시아(러시아 연방)-러시아어
            productCurrencyCode = "RUB";
            productCurrency = "₽";

            // Space grouping and comma decimal swap the default separators.
            productPositivePattern = "n$";
            productNegativePattern = "-n$";
            productDecimalPoint = "2";
            productViewPoint = "2";

            productGroupSeparator = " ";
            productDecimalSeparator = ",";

        } else if (currencyCode.startsWith("gb")) {
            // 영국-영어
            productCurrencyCode = "GBP";
            // Pound keeps the dollar formatting.
            productCurrency = "£";

        } else if (currencyCode.startsWith("fr") || currencyCode.startsWith("de")
                || currencyCode.startsWith("es") || currencyCode.startsWith("pt")
                || currencyCode.startsWith("nl") || currencyCode.startsWith("be")
                || currencyCode.startsWith("lu") || currencyCode.startsWith("at")
                || currencyCode.startsWith("it") || currencyCode.startsWith("gr")
                || currencyCode.startsWith("cy") || currencyCode.startsWith("lt")
                || currencyCode.startsWith("lv") || currencyCode.startsWith("ee")
                || currencyCode.startsWith("fi") || currencyCode.startsWith("si")
                || currencyCode.startsWith("sk") || currencyCode.startsWith("ie")) {
            // 독일-독일어, 프랑스-프랑스어, 스페인-스페인어, 포르투갈-포르투갈어,
            // 벨기에(네덜란드계)-네덜란드어, 벨기에-프랑스어, 룩셈부르크-프랑스어, 오스트리아-독일어,
            // 이탈리아-이탈리아어, 그리스-그리스어, 키프로스-그리스어, 리투아니아-리투아니아어,
            // 라트비아-라트비아어, 에스토니아-에스토니아어, 핀란드-핀란드어, 슬로베니아-슬로베니아어,
            // 슬로바키아-슬로바키아어, 아일랜드-아일랜드어
            productCurrencyCode = "EUR";
            productCurrency = "€";

            // All these prefixes share one euro format: symbol first with a space, dot grouping,
            // comma decimal.
            productPositivePattern = "$ n";
            productNegativePattern = "-$ n";
            productDecimalPoint = "2";
            productViewPoint = "2";

            productGroupSeparator = ".";
            productDecimalSeparator = ",";

        } else if (currencyCode.startsWith("au") || currencyCode.startsWith("nz")) {
            // 호주(호주연방)-영어, 뉴질랜드-영어
            productCurrencyCode = "AUD";
            // Both au and nz map to AUD with default formatting.
            productCurrency = "AU$";
        }

        // The decimal and view points are stored as strings too, alongside the code, symbol and
        // patterns.
        PreferenceManager.getInstance(context).setString("currentCurrencyCode", productCurrencyCode);
        PreferenceManager.getInstance(context).setString("currentCurrency", productCurrency);
        PreferenceManager.getInstance(context).setString("currentCurrencyPositivePattern", productPositivePattern);
        PreferenceManager.getInstance(context).setString("currentCurrencyNegativePattern", productNegativePattern);
        PreferenceManager.getInstance(context).setString("currentCurrencyDecimalPoint", productDecimalPoint);
        PreferenceManager.getInstance(context).setString("currentCurrencyViewPoint", productViewPoint);
        PreferenceManager.getInstance(context).setString("currentCurrencyGroupSeparator", productGroupSeparator);
        PreferenceManager.getInstance(context).setString("currentCurrencyDecimalSeparator", productDecimalSeparator);

        // Posted only after all eight values are written, so a handler reading preferences sees
        // the new currency; other packages get no event.
        if (context.getPackageName().equals("xyz.quube.mobile")) {
            EventBusPostHelper.postEvent("default_currency_fnished", null);
        }
    }
}
