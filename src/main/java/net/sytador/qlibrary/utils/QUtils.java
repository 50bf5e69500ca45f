/*
 * Utility helpers for an Android app: they pick a language code from the system locale, read asset
 * or file text, start a mail chooser, build a push-tracking URL, compute signing-key hashes and
 * check JSON text. Every method is static and stateless, so they can be called in any order. Most
 * of them log failures and return an empty string instead of throwing.
 */
package net.sytador.qlibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.os.ConfigurationCompat;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QUtils {
    public static final String TAG = "QUtils";

    /**
     * 디바이스 언어설정에 따른 언어 코드 리턴
     */
    public static String getLangCodeByDeviceSetting() {
        // 에러 발생시 이미 있는 값에 en 사용, 그외 다른상황에서는 대부분 0번째에서 OK
        String langCode = "en";

        // Only the first locale of the system configuration is read. tempCode stays null when no
        // locale comes back, so the default en is kept.
        Locale locale = getSystemLocale();

        String tempCode = null;
        if (locale != null) {
            tempCode = locale.getLanguage();
        }

        if (tempCode != null) {
            if (tempCode.equals("ja")) {
                langCode = "ja";
            } else if (tempCode.equals("ko")) {
                langCode = "ko";
            } else if (tempCode.equals("in")) {
                langCode = "id";
            } else if (tempCode.equals("th")) {
                langCode = "th";
            } else if (tempCode.equals("ru")) {
                langCode = "ru";
            } else if (tempCode.equals("es")) {
                langCode = "es";
            } else if (tempCode.equals("vi")) {
                langCode = "vi";
            } else {
                // locale is non-null here because tempCode is only set from it. Any unlisted
                // language gives en, and so does zh unless its script is Hant (zh-hk) or Hans
                // (zh-cn). For example, zh with script Hant gives zh-hk, while zh with an empty
                // script gives en.
                String zhScript = locale.getScript();
                langCode = "en";

                if (tempCode.equals("zh")) {
                    if ("Hant".equalsIgnoreCase(zhScript)) {
                        langCode = tempCode + "-hk";
                    }
                    if ("Hans".equalsIgnoreCase(zhScript)) {
                        langCode = tempCode + "-cn";
                    }
                }
            }
        }

        return langCode;
    }

    // 언어 세팅은 시스템 언어팩을 따라감
    public static Locale getSystemLocale() {
        // Reads the configuration of the system Resources rather than an app Context, so an
        // app-level locale override does not change the result.
        return ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
    }

    public static String readAssetJson(Context context, String fileName) throws IOException {
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);
            // The whole asset is read in one call into a buffer sized by available(), and the
            // bytes are decoded with the platform default charset. A failure while opening or
            // reading is logged and yields an empty string, while a failure in close still
            // propagates through the throws clause.
            int size = is.available();

            byte[] buffer = new byte[size];
            is.read(buffer);
            return new String(buffer);
        } catch (IOException ex) {
            ex.printStackTrace();
            return "";
        } finally {
            if (is != null) {
                is.close();
            }
        }
    }

    public static String readFile(Context context, String filePath) throws IOException {
        InputStream is = null;
        try {
            is = new FileInputStream(filePath);
            // Same one-shot buffer and empty-string-on-error behavior as readAssetJson, but the
            // bytes are read from a filesystem path.
            int size = is.available();

            byte[] buffer = new byte[size];
            is.read(buffer);
            return new String(buffer);
        } catch (IOException ex) {
            ex.printStackTrace();
            return "";
        } finally {
            if (is != null) {
                is.close();
            }
        }
    }

    public static void sendEmail(Context context, String[] address, String[] cc, String subject, String content) {
        Intent email = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type asks the chooser for mail apps. Null or empty address and cc
        // arrays are skipped, so no empty recipient extra is sent, while subject and text are
        // always put.
        email.setType("message/rfc822");

        if (address != null && address.length > 0) {
            email.putExtra(Intent.EXTRA_EMAIL, address);
        }
        if (cc != null && cc.length > 0) {
            email.putExtra(Intent.EXTRA_CC, cc);
        }
        email.putExtra(Intent.EXTRA_SUBJECT, subject);
        email.putExtra(Intent.EXTRA_TEXT, content);

        context.startActivity(Intent.createChooser(email, "Send mail..."));
    }

    public static String safeString(String src) {
        // Maps both null and "" to "", so later string operations and query parameters never
        // receive null.
        return TextUtils.isEmpty(src) ? "" : src;
    }

    public static String getPushUrl(String domain, String messageSeqNo, String memberSeqNo, String deviceToken) {
        Uri.Builder uriBuilder = Uri.parse(domain).buildUpon();
        // appendEncodedPath adds the path as already encoded, keeping its slashes, while
        // appendQueryParameter percent-encodes each value. Null or empty ids become empty
        // parameters rather than the text null.
        uriBuilder.appendEncodedPath("gmkt.inc/Mobile/MobilePush.aspx");
        uriBuilder.appendQueryParameter("msg_seq_no", QUtils.safeString(messageSeqNo));
        uriBuilder.appendQueryParameter("seq_no", QUtils.safeString(memberSeqNo));
        uriBuilder.appendQueryParameter("device_token", QUtils.safeString(deviceToken));

        return uriBuilder.build().toString();
    }

    public static String getAppKeyHash(Context context) {
        String keyHash = "";

        try {
            Signature sig;

            // API 28 and newer read the first entry of the signing certificate history; older
            // versions read the first legacy signature.
            if (Build.VERSION.SDK_INT >= 28) { // Android Pie
                sig = context.getPackageManager().getPackageInfo(context.getPackageName(),
                        PackageManager.GET_SIGNING_CERTIFICATES)
                        .signingInfo
                        .getSigningCertificateHistory()[0];
            } else {
                sig = context.getPackageManager().getPackageInfo(context.getPackageName(),
                        PackageManager.GET_SIGNATURES)
                        .signatures[0];
            }

            MessageDigest md = MessageDigest.getInstance("SHA");
            md.update(sig.toByteArray());
            // Base64 flag 0 is the default mode, which inserts line breaks, so the next line
            // strips them. Any exception, including a missing signature, leaves keyHash as the
            // empty string.
            keyHash = new String(Base64.encode(md.digest(), 0));
            keyHash = keyHash.replace("\n", "");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return keyHash;
    }

    /** Key hash (Base64 SHA-1 of the signing certificate) of an installed package; empty if it is not installed. */
    public static String getPackageKeyHash(Context context, String packageName) {
        try {
            Signature sig = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures[0];
            // NO_WRAP gives the same single-line text that getAppKeyHash gets by stripping
            // newlines. Here only the legacy signature list is read and only these two exceptions
            // are caught.
            return Base64.encodeToString(MessageDigest.getInstance("SHA").digest(sig.toByteArray()), Base64.NO_WRAP);
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    public static boolean isJSONValid(String json) {
        // Null or empty input counts as valid. Otherwise the text must parse as a JSON object or,
        // failing that, as a JSON array.
        if (TextUtils.isEmpty(json)) return true;

        try {
            new JSONObject(json);
        } catch (JSONException ex) {
            try {
                new JSONArray(json);
            } catch (JSONException e2) {
                return false;
            }
        }
        return true;
    }
}
