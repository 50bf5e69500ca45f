/*
 * Sends named method calls to the content providers of related apps, and gathers their biometric
 * login and auth data. Every public method picks peer providers from the calling app's own package
 * name and calls them through callProvider. It then always calls the APP_QLIVE provider as well.
 * callProvider maps an app name to a provider URI and calls only a provider whose package has the
 * same signature as the caller; otherwise, or when the call throws, it returns an empty Bundle.
 * Reads either stop at the first peer whose reply holds KEY_DATA or fold every reply together with
 * mergeData, while writes and deletes send the same input Bundle to all peers and ignore the
 * replies.
 */
package net.sytador.qlibrary.biometric;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

import net.sytador.qlibrary.utils.QUtils;

/**
 * Communication class between Qoo10Apps
 */
public class BiometricResolver {
    /**
     * Bundle keys shared with the providers: each request carries this app's key hash under
     * KEY_HASH, plus the customer number, provider key or JSON payload as the method needs;
     * replies carry JSON under KEY_DATA.
     */
    private static final String KEY_KEY = "key";
    private static final String KEY_HASH = "key_hash";
    private static final String KEY_CUST_NO = "custNo";
    private static final String KEY_DATA = "data";

    /**
     * Provider URIs chosen in callProvider; only the authority part is used to find and check the
     * provider before calling it.
     */
    private static final String URI_PROVIDER_QOO10 = "content://net.sytador.common.QooContentProvider/";
    private static final String URI_PROVIDER_QUUBE = "content://xyz.quube.mobile.QooContentProvider/";
    private static final String URI_PROVIDER_QLIVE = "content://net.sytador.qpost.QooContentProvider/";
    private static final String URI_PROVIDER_QSTYLE = "content://mobile.qoo10.qstl20.QooContentProvider/";
    private static final String URI_PROVIDER_QSTYLE_ID = "content://mobile.qoo10.qstlin.QooContentProvider/";

    /**
     * App names passed to callProvider, which matches them case-insensitively against the same
     * literal strings.
     */
    private static final String APP_QOO10 = "Qoo10";
    private static final String APP_QUUBE = "QuuBe";
    private static final String APP_QLIVE = "Live10";
    private static final String APP_QSTYLE = "Qstyle";

    /**
     * Method names passed through ContentResolver.call; the provider side decides what each one
     * does.
     */
    private static final String METHOD_GET_AUTH_INFO = "getAuthInfo";
    private static final String METHOD_UPDATE_AUTH_INFO = "updateAuthInfo";
    private static final String METHOD_DELETE_NON_BIOMETRIC_DATA = "deleteNonBiometricData";


    private static final String METHOD_SAVE_BIOMETRIC_LOGIN_DATA = "saveBiometricLoginData";
    private static final String METHOD_GET_BIOMETRIC_LOGIN_DATA = "getBiometricLoginData";
    private static final String METHOD_DELETE_BIOMETRIC_LOGIN_DATA = "deleteBiometricLoginData";

    /**
     * Call provider API
     *
     * @param method
     * @param appName : Application name (Qoo10, QuuBe, Qstyle, Live10)
     */
    private static Bundle callProvider(Context context, Bundle extras, String method, String appName) {
        // Stays the result when the provider check fails or the call throws, so a failure looks
        // like an empty reply; cr.call itself may still return null, which is why callers test for
        // null as well as for empty.
        Bundle result = new Bundle();
        String strProviderUri = "";

        // Any name outside these four leaves the URI empty, which yields the empty Bundle.
        if ("Qoo10".equalsIgnoreCase(appName)) {
            strProviderUri = URI_PROVIDER_QOO10;
        } else if ("QuuBe".equalsIgnoreCase(appName)) {
            strProviderUri = URI_PROVIDER_QUUBE;
        } else if ("Live10".equalsIgnoreCase(appName)) {
            strProviderUri = URI_PROVIDER_QLIVE;
        } else if ("Qstyle".equalsIgnoreCase(appName)) {
            strProviderUri = URI_PROVIDER_QSTYLE;
        }

        Uri uri = Uri.parse(strProviderUri);
        ContentResolver cr = context.getContentResolver();
        // Checked before any call, so a provider that is missing or signed differently from this
        // app is never called.
        if (!isTrustedProvider(context, uri)) {
            return result;
        }

        // Only IllegalArgumentException and NullPointerException are caught; other exceptions
        // reach the caller.
        try {
            result = cr.call(uri, method, null, extras);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (NullPointerException nex) {
            nex.printStackTrace();
        }

        return result;
    }

    /**
     * Resolves the URI's authority to an installed provider and accepts it only when that
     * provider's package signature matches the calling package's. An empty or null authority, as
     * from the empty URI, or a provider that is not installed gives false.
     */
    private static boolean isTrustedProvider(Context context, Uri uri) {
        String authority = uri.getAuthority();
        if (TextUtils.isEmpty(authority)) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        ProviderInfo info = pm.resolveContentProvider(authority, 0);
        return info != null
                && pm.checkSignatures(context.getPackageName(), info.packageName) == PackageManager.SIGNATURE_MATCH;
    }

    /**
     * Get Biometric Data from Shared
     *
     * @param context
     */
    public static void requestBiometricData(Context context) {
        AppBiometricsData localBiometricsData = null;
        Bundle result = new Bundle();
        Bundle inputData = new Bundle();

        inputData.putString(KEY_HASH, QUtils.getAppKeyHash(context));
        String packageName = context.getPackageName();
        // Asks one peer chosen by package name; a package matching neither branch leaves result as
        // the empty Bundle, so the APP_QLIVE call below is made.
        if ("net.sytador.shopping.sg".equalsIgnoreCase(packageName)) {
            result = callProvider(context, inputData, METHOD_GET_AUTH_INFO, BiometricResolver.APP_QUUBE);
        } else if ("xyz.quube.mobile".equalsIgnoreCase(packageName)) {
            result = callProvider(context, inputData, METHOD_GET_AUTH_INFO, BiometricResolver.APP_QOO10);
        }

        // Falls back to APP_QLIVE when the peer gave null or an empty Bundle, for example when its
        // signature did not match.
        if (result == null || result.isEmpty()) {
            result = callProvider(context, inputData, METHOD_GET_AUTH_INFO, BiometricResolver.APP_QLIVE);
        }

        // The KEY_DATA string of whichever reply is not empty is parsed with Gson into
        // AppBiometricsData.
        if (result != null && !result.isEmpty()) {
            String jsonStr = result.getString(KEY_DATA);
            localBiometricsData = new Gson().fromJson(jsonStr, AppBiometricsData.class);
        }
    }

    /**
     * Same as requestBiometricData(context, custNo): the merged auth data from all peers, or null
     * if no peer replied with parsable data.
     */
    public static AppBiometricsData getSharedBiometricsData(Context context, String custNo) {
        return requestBiometricData(context, custNo);
    }

    /**
     * Returns the KEY_DATA string from the first provider in the chain whose reply contains that
     * key: two peers chosen by package name, then APP_QLIVE. For example, in the first branch, if
     * APP_QUUBE replies without KEY_DATA and APP_QSTYLE replies with it, APP_QSTYLE's string is
     * returned and APP_QLIVE is not called.
     */
    public static String getBiometricLoginData(Context context) {
        Bundle result = null;

        Bundle inputData = new Bundle();
        inputData.putString(KEY_HASH, QUtils.getAppKeyHash(context));

        String packageName = context.getPackageName();
        if ("net.sytador.shopping.sg".equalsIgnoreCase(packageName)) {
            result = callProvider(context, inputData, METHOD_GET_BIOMETRIC_LOGIN_DATA, BiometricResolver.APP_QUUBE);
            // Uses containsKey rather than isEmpty, so a non-empty reply without KEY_DATA still
            // moves on to the next provider.
            if (result == null || !result.containsKey(KEY_DATA)) {
                result = callProvider(context, inputData, METHOD_GET_BIOMETRIC_LOGIN_DATA, BiometricResolver.APP_QSTYLE);
            }
        } else if ("xyz.quube.mobile".equalsIgnoreCase(packageName)) {
            result = callProvider(context, inputData, METHOD_GET_BIOMETRIC_LOGIN_DATA, BiometricResolver.APP_QOO10);
            if (result == null || !result.containsKey(KEY_DATA)) {
                result = callProvider(context, inputData, METHOD_GET_BIOMETRIC_LOGIN_DATA, BiometricResolver.APP_QSTYLE);
            }
        } else if ("mobile.qoo10.qstl20".equalsIgnoreCase(packageName)) {
            result = callProvider(context, inputData, METHOD_GET_BIOMETRIC_LOGIN_DATA, BiometricResolver.APP_QOO10);
            if (result == null || !result.containsKey(KEY_DATA)) {
                result = callProvider(context, inputData, METHOD_GET_BIOMETRIC_LOGIN_DATA, BiometricResolver.APP_QUUBE);
            }
        }

        // A package matching no branch leaves result null, so only APP_QLIVE is asked.
        if (result == null || !result.containsKey(KEY_DATA)) {
            result = callProvider(context, inputData, METHOD_GET_BIOMETRIC_LOGIN_DATA, BiometricResolver.APP_QLIVE);
        }

        // Gives the empty string only when the last reply was null.
        return result != null ? result.getString(KEY_DATA) : "";
    }

    /**
     * Writes the JSON to two peers chosen by package name and then to APP_QLIVE, ignoring the
     * replies. A call that fails with an exception callProvider catches does not stop the later
     * calls, because callProvider returns an empty Bundle instead.
     */
    public static void saveBiometricLoginData(Context context, String jsonString) {
        Bundle inputData = new Bundle();
        inputData.putString(KEY_HASH, QUtils.getAppKeyHash(context));
        // The same Bundle is reused for every call below.
        inputData.putString(KEY_DATA, jsonString);

        String packageName = context.getPackageName();
        if ("net.sytador.shopping.sg".equalsIgnoreCase(packageName)) {
            callProvider(context, inputData, METHOD_SAVE_BIOMETRIC_LOGIN_DATA, BiometricResolver.APP_QUUBE);
            callProvider(context, inputData, METHOD_SAVE_BIOMETRIC_LOGIN_DATA, BiometricResolver.APP_QSTYLE);
        } else if ("xyz.quube.mobile".equalsIgnoreCase(packageName)) {
            callProvider(context, inputData, METHOD_SAVE_BIOMETRIC_LOGIN_DATA, BiometricResolver.APP_QOO10);
            callProvider(context, inputData, METHOD_SAVE_BIOMETRIC_LOGIN_DATA, BiometricResolver.APP_QSTYLE);
        } else if ("mobile.qoo10.qstl20".equalsIgnoreCase(packageName)) {
            callProvider(context, inputData, METHOD_SAVE_BIOMETRIC_LOGIN_DATA, BiometricResolver.APP_QOO10);
            callProvider(context, inputData, METHOD_SAVE_BIOMETRIC_LOGIN_DATA, BiometricResolver.APP_QUUBE);
        }

        // Runs for every package, including ones that match no branch above.
        callProvider(context, inputData, METHOD_SAVE_BIOMETRIC_LOGIN_DATA, BiometricResolver.APP_QLIVE);
    }

    /**
     * Same fan-out as saveBiometricLoginData, sending the customer number instead of a payload.
     */
    public static void deleteBiometricLoginData(Context context, String custNo) {
        Bundle inputData = new Bundle();
        inputData.putString(KEY_HASH, QUtils.getAppKeyHash(context));
        inputData.putString(KEY_CUST_NO, custNo);

        String packageName = context.getPackageName();
        if ("net.sytador.shopping.sg".equalsIgnoreCase(packageName)) {
            callProvider(context, inputData, METHOD_DELETE_BIOMETRIC_LOGIN_DATA, BiometricResolver.APP_QUUBE);
            callProvider(context, inputData, METHOD_DELETE_BIOMETRIC_LOGIN_DATA, BiometricResolver.APP_QSTYLE);
        } else if ("xyz.quube.mobile".equalsIgnoreCase(packageName)) {
            callProvider(context, inputData, METHOD_DELETE_BIOMETRIC_LOGIN_DATA, BiometricResolver.APP_QOO10);
            callProvider(context, inputData, METHOD_DELETE_BIOMETRIC_LOGIN_DATA, BiometricResolver.APP_QSTYLE);
        } else if ("mobile.qoo10.qstl20".equalsIgnoreCase(packageName)) {
            callProvider(context, inputData, METHOD_DELETE_BIOMETRIC_LOGIN_DATA, BiometricResolver.APP_QOO10);
            callProvider(context, inputData, METHOD_DELETE_BIOMETRIC_LOGIN_DATA, BiometricResolver.APP_QUUBE);
        }

        callProvider(context, inputData, METHOD_DELETE_BIOMETRIC_LOGIN_DATA, BiometricResolver.APP_QLIVE);
    }

    /**
     * request Biometric Data to Shared
     *
     * @param context
     * @param custNo
     */
    public static AppBiometricsData requestBiometricData(Context context, String custNo) {
        // Collects auth data from up to three providers and folds it into one AppBiometricsData
        // through mergeData.
        AppBiometricsData localBiometricsData = null;

        Bundle inputData = new Bundle();
        inputData.putString(KEY_HASH, QUtils.getAppKeyHash(context));
        inputData.putString(KEY_CUST_NO, custNo);

        String packageName = context.getPackageName();
        if ("net.sytador.shopping.sg".equalsIgnoreCase(packageName)) {
            // The first peer's reply is merged into null, so its parsed object becomes the base
            // that later replies only add auth entries to.
            AppBiometricsData appData = mergeData(callProvider(context, inputData, METHOD_GET_AUTH_INFO, BiometricResolver.APP_QUUBE), null);
            // If the first peer gave nothing usable, appData is null and the second peer's parsed
            // object becomes the base instead.
            localBiometricsData = mergeData(callProvider(context, inputData, METHOD_GET_AUTH_INFO, BiometricResolver.APP_QSTYLE), appData);
        } else if ("xyz.quube.mobile".equalsIgnoreCase(packageName)) {
            AppBiometricsData appData = mergeData(callProvider(context, inputData, METHOD_GET_AUTH_INFO, BiometricResolver.APP_QOO10), null);
            localBiometricsData = mergeData(callProvider(context, inputData, METHOD_GET_AUTH_INFO, BiometricResolver.APP_QSTYLE), appData);
        } else if ("mobile.qoo10.qstl20".equalsIgnoreCase(packageName)) {
            AppBiometricsData appData = mergeData(callProvider(context, inputData, METHOD_GET_AUTH_INFO, BiometricResolver.APP_QOO10), null);
            localBiometricsData = mergeData(callProvider(context, inputData, METHOD_GET_AUTH_INFO, BiometricResolver.APP_QUUBE), appData);
        }
        // Always merged last; for a package matching no branch, localBiometricsData is still null,
        // so APP_QLIVE's data alone is returned.
        localBiometricsData = mergeData(callProvider(context, inputData, METHOD_GET_AUTH_INFO, BiometricResolver.APP_QLIVE), localBiometricsData);

        // Null when no provider replied with KEY_DATA that parsed.
        return localBiometricsData;
    }

    /**
     * Sends updateAuthInfo with the JSON to two peers chosen by package name, then to APP_QLIVE,
     * ignoring the replies.
     */
    public static void requestBiometricDataUpdate(Context context, String jsonString) {
        Bundle inputData = new Bundle();
        inputData.putString(KEY_HASH, QUtils.getAppKeyHash(context));
        inputData.putString(KEY_DATA, jsonString);

        String packageName = context.getPackageName();
        if ("net.sytador.shopping.sg".equalsIgnoreCase(packageName)) {
            // QOO10
            callProvider(context, inputData, METHOD_UPDATE_AUTH_INFO, BiometricResolver.APP_QUUBE);
            callProvider(context, inputData, METHOD_UPDATE_AUTH_INFO, BiometricResolver.APP_QSTYLE);
        } else if ("xyz.quube.mobile".equalsIgnoreCase(packageName)) {
            // QUUBE
            callProvider(context, inputData, METHOD_UPDATE_AUTH_INFO, BiometricResolver.APP_QOO10);
            callProvider(context, inputData, METHOD_UPDATE_AUTH_INFO, BiometricResolver.APP_QSTYLE);
        } else if ("mobile.qoo10.qstl20".equalsIgnoreCase(packageName)) {
            // QSTYLE
            callProvider(context, inputData, METHOD_UPDATE_AUTH_INFO, BiometricResolver.APP_QOO10);
            callProvider(context, inputData, METHOD_UPDATE_AUTH_INFO, BiometricResolver.APP_QUUBE);
        }

        callProvider(context, inputData, METHOD_UPDATE_AUTH_INFO, BiometricResolver.APP_QLIVE);
    }

    /**
     * Parses the reply's KEY_DATA JSON, folds it into allAppData and returns that accumulator. A
     * null or empty Bundle, empty KEY_DATA or invalid JSON returns allAppData unchanged. For
     * example, with allAppData holding auth entries [A, B] and the reply holding [B, C], the
     * result holds [A, B, C].
     */
    private static AppBiometricsData mergeData(Bundle getBundle, AppBiometricsData allAppData) {
        if (getBundle != null && !getBundle.isEmpty()) {
            String latestData = getBundle.getString(KEY_DATA, "");

            if (!TextUtils.isEmpty(latestData)) {
                try {
                    if (allAppData == null) {
                        allAppData = new Gson().fromJson(latestData, AppBiometricsData.class);
                    } else {
                        AppBiometricsData appData = new Gson().fromJson(latestData, AppBiometricsData.class);
                        List<BiometricData> authDataList = appData.getAuthData();

                        for (BiometricData authData : authDataList) {
                            // List.contains compares with BiometricData's equals, so an entry
                            // already present is not added twice; other AppBiometricsData fields
                            // from later replies are not copied.
                            if (!allAppData.getAuthData().contains(authData)) {
                                allAppData.getAuthData().add(authData);
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }

        return allAppData;
    }

    /**
     * Asks two peers chosen by package name, and then APP_QLIVE, to delete the non-biometric entry
     * for this customer and provider key; the replies are ignored.
     */
    public static void requestNonBiometricDataDelete(Context context, String custNo, String providerKey) {
        Bundle inputData = new Bundle();
        inputData.putString(KEY_HASH, QUtils.getAppKeyHash(context));
        inputData.putString(KEY_CUST_NO, custNo);
        inputData.putString(KEY_KEY, providerKey);

        String packageName = context.getPackageName();
        if ("net.sytador.shopping.sg".equalsIgnoreCase(packageName)) {
            // QOO10
            callProvider(context, inputData, METHOD_DELETE_NON_BIOMETRIC_DATA, BiometricResolver.APP_QUUBE);
            callProvider(context, inputData, METHOD_DELETE_NON_BIOMETRIC_DATA, BiometricResolver.APP_QSTYLE);
        } else if ("xyz.quube.mobile".equalsIgnoreCase(packageName)) {
            // QUUBE
            callProvider(context, inputData, METHOD_DELETE_NON_BIOMETRIC_DATA, BiometricResolver.APP_QOO10);
            callProvider(context, inputData, METHOD_DELETE_NON_BIOMETRIC_DATA, BiometricResolver.APP_QSTYLE);
        } else if ("mobile.qoo10.qstl20".equalsIgnoreCase(packageName)) {
            // QSTYLE
            callProvider(context, inputData, METHOD_DELETE_NON_BIOMETRIC_DATA, BiometricResolver.APP_QUUBE);
            callProvider(context, inputData, METHOD_DELETE_NON_BIOMETRIC_DATA, BiometricResolver.APP_QOO10);
        }

        callProvider(context, inputData, METHOD_DELETE_NON_BIOMETRIC_DATA, BiometricResolver.APP_QLIVE);
    }
}
