/*
 * Reports app state and non-fatal errors to Firebase Crashlytics. initCrashlytics turns on
 * collection and sets the user id and keys for nation, language, debug flag and push type. The
 * other methods build an Exception with a message and record it through logException, some after
 * first setting a custom key or user id. Two static fields stop the one-time reports from
 * repeating while the process lives.
 */
package net.sytador.common.utils;

import android.content.Context;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

import net.sytador.common.AppInitializer;
import net.sytador.common.CommApplication;
import net.sytador.common.jsonentity.LoginInfoData;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.qlibrary.contents.ContentsInitInfoList;
import net.sytador.qlibrary.contents.SytadorFileCheckSumException;

public class CrashlyticsUtil {

    /**
     * Error strings already reported by onNoSpaceLeftOnDevice; it grows by one for each distinct
     * string and is never cleared.
     */
    private static ArrayList<String> sLogList = new ArrayList<>();
    /**
     * Set once the currency report has been sent, so currencyContentsNull reports at most once per
     * process.
     */
    private static boolean sIsReported = false;

    /**
     * Prefix for user ids in move-site reports, giving ids of the form "MV_SITE::" plus the
     * customer number.
     */
    public static final String PREFIX_MV_SITE = "MV_SITE";

    /**
     * init crashlytics
     */
    public static void initCrashlytics(Context context) {
        FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
        firebaseCrashlytics.setCrashlyticsCollectionEnabled(true);

        // A failure while reading login, nation or language data is printed, and the keys set
        // before it stay in place.
        try {
            if (PreferenceLoginManager.getInstance(context).isLogin()) {
                firebaseCrashlytics.setUserId(PreferenceLoginManager.getInstance(context).getLoginInfoValue().getUserEmail());
            }

            firebaseCrashlytics.setCustomKey("Service_nation", DefaultDataManager.getInstance(context).getServiceNationType(context).name());

            String languageCode = AppUtils.getLangSettingString(context);
            firebaseCrashlytics.setCustomKey("Language_code", languageCode);

            // Debug_mode is always reported as "false".
            String debugMode = String.valueOf(false);
            firebaseCrashlytics.setCustomKey("Debug_mode", debugMode);

            // Push type is read only after application info has been set up.
            if (AppInitializer.sApplicationInfo != null) {
                firebaseCrashlytics.setCustomKey("Push_type", DefaultDataManager.getInstance(context).getPushServiceType().name());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static void leftMainRepositoryExceptionLog(String logMsg) {
        Exception exception = null;
        try {
            exception = new Exception(logMsg);
            logException(exception);
        } catch (Exception e) {
            logException(exception);
        }
    }

    public static void leftApiExceptionLog(String apiName) {
        Exception exception = null;
        try {
            exception = new Exception("Qoo10 server api Error -> " + apiName);
            logException(exception);
        } catch (Exception e) {
            logException(exception);
        }
    }

    public static void leftLoginJsonError(String logGson, String errorMsg) {
        Exception exception = null;

        try {
            FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
            // The raw JSON is set as a custom key, so it is attached to this report and to the
            // reports that follow.
            firebaseCrashlytics.setCustomKey("User_json", logGson);
            exception = new Exception(errorMsg);
            logException(exception);
        } catch (Exception e) {
            logException(e);
        }
    }

    public static void contentsDownCopyError(Exception contentsException, ContentsInitInfoList.ContentsInitInfo modifyContent) {
        Exception exception = null;

        try {
            String contentsListVersion = modifyContent.getContentsName() + "_" + modifyContent.getContentsVersion();
            // The two messages differ only in whether the failure was a checksum mismatch; both
            // name the contents as name_version, e.g. "main_3".
            if (contentsException instanceof SytadorFileCheckSumException) { // 파라미터의 타입 구분
                exception = new Exception("Contents updates have been retried three times by File checksum ---> " + contentsListVersion);
            } else {
                exception = new Exception("Contents updates have been retried three times ---> " + contentsListVersion);
            }
            logException(exception);
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * Reports only for a logged-in user with a non-empty customer number; otherwise nothing is
     * sent. The exception thrown below is caught right away and recorded with its stack trace
     * through logException.
     */
    public static void logMoveNationByUserInfo(CustomKeysAndValues keyValue) {
        try {
            LoginInfoData loginInfoValue = PreferenceLoginManager.getInstance(CommApplication.sAppContext).getLoginInfoValue();
            if (loginInfoValue != null) {
                String purchaseRegNo = loginInfoValue.getCustNo();
                if (purchaseRegNo != null && !purchaseRegNo.isEmpty()) {
                    FirebaseCrashlytics.getInstance().setUserId(PREFIX_MV_SITE + "::" + purchaseRegNo);
                    FirebaseCrashlytics.getInstance().setCustomKeys(keyValue);
                    FirebaseCrashlytics.getInstance().log("Move Site");
                    throw new Exception(purchaseRegNo + "::" + keyValue.toString() + "::" + "Move Site");
                }
            }
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * Works like logMoveNationByUserInfo but with a prefix and message chosen by the caller; the
     * user id becomes prefix + "::" + customer number.
     */
    public static void logByUserInfo(String errorMsg, String prefix, CustomKeysAndValues keyValue) {
        try {
            LoginInfoData loginInfoValue = PreferenceLoginManager.getInstance(CommApplication.sAppContext).getLoginInfoValue();
            if (loginInfoValue != null) {
                String purchaseRegNo = loginInfoValue.getCustNo();
                if (purchaseRegNo != null && !purchaseRegNo.isEmpty()) {
                    FirebaseCrashlytics.getInstance().setUserId(prefix + "::" + purchaseRegNo);
                    FirebaseCrashlytics.getInstance().setCustomKeys(keyValue);
                    FirebaseCrashlytics.getInstance().log(errorMsg);
                    throw new Exception(purchaseRegNo + "::" + keyValue.toString() + "::" + errorMsg);
                }
            }
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * 같은 오류 문자열은 한 번만 기록
     */
    public static void onNoSpaceLeftOnDevice(String noSpaceError) {
        try {
            Exception e1 = null;
            try {
                // Each distinct string is reported once; a repeat skips the throw, so nothing is
                // recorded.
                if (!sLogList.contains(noSpaceError)) {
                    sLogList.add(noSpaceError);
                    e1 = new Exception("NoSpaceLeftOnDevice ---> " + noSpaceError);

                    // The throw is caught just below, where e1 is recorded.
                    throw e1;
                }
            } catch (Exception e) {
                logException(e1);
            }

        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * 화폐 컨텐츠에 Null 값이 있을 때 원본 문자열 기록 (1회)
     */
    public static void currencyContentsNull() {
        try {
            if (!sIsReported) {
                sIsReported = true;
                // The raw currency contents are attached before the exception, so the report
                // carries the source string.
                String contents = CurrencyDataHelper.getInstance().getContentsRawString();
                FirebaseCrashlytics.getInstance().setCustomKey("Contents currency2", contents);
                throw new Exception("Currency contents includes Null value");
            }
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * Every report passes through here; a failure inside Crashlytics is printed and swallowed, so
     * callers never see it.
     */
    private static void logException(Exception e) {
        try {
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (Exception ne) {
            ne.printStackTrace();
        }
    }
}
