/*
 * Keeps process-wide push registration state in a lazily created singleton. init() must run first
 * to set the context, log helper and service type, because registration() switches on that type
 * and a null enum in a switch throws NullPointerException. For FCM, a token is fetched and sent to
 * the server along with the previously stored token through SetMobilePushInfo3. On success the new
 * token is stored and the outcome is recorded in preferences. JPush registration is handed to
 * FlavorMock.
 */
package net.sytador.common.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.Serializable;

import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.FlavorMock;
import net.sytador.common.utils.LogHelper;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.network.api.SetMobilePushInfo3;
import net.sytador.qlibrary.Log.QLog;

/**
 * 푸시 초기화, 등록, 등록 결과를 관리하는 class
 */
public class SytadorPushServiceRegister implements Serializable {
    private static final String TAG = "SytadorPushServiceRegister";
    private static final long serialVersionUID = -7750636391715240286L;

    /**
     * Set in init(). It decides the registration path, the key slot the token is stored in and the
     * preference that records the result.
     */
    private PushServiceType pushServiceType;
    private Context _context;
    private LogHelper _logHelper;
    /**
     * Counts failed FCM token requests. It goes back to zero when a token arrives and stops
     * further retries once it reaches four.
     */
    private int retryCount = 0;

    public enum PushServiceType {
        FCM, JPUSH
    }

    private SytadorPushServiceRegister() {
    }

    public static final SytadorPushServiceRegister getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The JVM creates INSTANCE on the first call to getInstance(), and class initialization
     * guarantees that only one instance is built across threads.
     */
    private static class SingletonHolder {
        public static final SytadorPushServiceRegister INSTANCE = new SytadorPushServiceRegister();
    }

    /**
     * Must be called before registration(). For FCM it only checks and logs Google Play services
     * availability; an unavailable result does not block a later registration() call.
     */
    public void init(Context context, PushServiceType pushServiceType) {
        this.pushServiceType = pushServiceType;
        _context = context;
        _logHelper = LogHelper.getInstance(context, TotalMessageHelper.FILE_PUSH_LOG_NAME);

        if (pushServiceType == PushServiceType.FCM) {
            if (checkPlayServices(_context)) {
                if (_logHelper != null)
                    _logHelper.writeLog(true, true, TAG, Log.INFO, "%s", "init() --> GCM");
            } else {
                if (_logHelper != null)
                    _logHelper.writeLog(true, true, TAG, Log.INFO, "%s", "init() --> No valid Google Play Services APK found.");
                QLog.i(TAG, "No valid Google Play Services APK found.");
            }
        }
    }

    public void registration() {
        switch (pushServiceType) {
            case FCM:
                registrationForFcm();
                break;
            case JPUSH:
                registrationForJPush();
                break;
        }
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS. Any other code, such as services missing or
     * needing an update, is logged with its number and yields false.
     */
    private boolean checkPlayServices(Context context) {
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (_logHelper != null)
                _logHelper.writeLog(true, true, TAG, Log.INFO, "checkPlayServices() resultCode --> %d", resultCode);
            return false;
        }
        return true;
    }

    /**
     * Reports whether the package with this id is installed, using AppUtils.
     */
    private boolean checkHmsCore(Context context) {
        return AppUtils.isInstalledApplication(context, "com.huawei.hwid");
    }

    //region [GCM Register]

    /**
     * GCM Push를 등록한다.
     */
    private void registrationForFcm() {
        Thread fcmThread = new Thread() {
            @Override
            public void run() {
                // getToken() is asynchronous. The thread only starts the request, and the success
                // or failure listener runs later, when the Task completes.
                FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> {
                    try {
                        // The previously stored key is read before the new token is saved, so the
                        // server receives both the old and the new token.
                        String gcmRegKey = DefaultDataManager.getInstance(_context).getGCMRegKey();
                        requestRegistrationID(gcmRegKey, token);
                        // 푸시 서비스 유형 저장
                        DefaultDataManager.getInstance(_context).setPushServiceType(PushServiceType.FCM);
                        String message = "RegistrationID -> " + token;
                        if (_logHelper != null)
                            _logHelper.writeLog(true, true, TAG, Log.INFO, "registerGcmInBackground() --> doInBackground() --> %s", message);

                        // A success ends the retry sequence, so a later failed registration again
                        // gets up to four retries.
                        retryCount = 0;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }).addOnFailureListener(e -> {

                    try {
                        // 4번까지 재시도
                        if (retryCount < 4) {
                            retryCount++;
                            if (_logHelper != null)
                                _logHelper.writeLog(true, true, TAG, Log.INFO, "registerGcmInBackground() --> doInBackground() --> retry count %d", retryCount);

                            // Each retry starts a new thread and a new getToken() call. Worked
                            // example: failures move the count 0→1→2→3→4, and the fifth failure
                            // sees 4, which fails the check, so at most five attempts are made in
                            // total.
                            registrationForFcm();
                        }

                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                });
            }
        };
        fcmThread.start();
    }

    /**
     * JPush
     */
    private void registrationForJPush() {
        FlavorMock.registrationForJPush();
    }

    //endregion

    /**
     * Push 등록 결과값 Preference 에 저장
     *
     * @param isSuccess
     */
    private void setPushRegisterResult(boolean isSuccess) {
        // The result lands in the FCM or the JPush preference, depending on the active type.
        if (pushServiceType == PushServiceType.FCM)
            PreferenceManager.getInstance(_context).setFcmPushTokenResult(isSuccess);
        if (pushServiceType == PushServiceType.JPUSH)
            PreferenceManager.getInstance(_context).setJPushTokenResult(isSuccess);
    }

    /**
     * 푸시에 사용될 토큰 값을 서버로 전송함.
     * 저장된 이전 토큰값도 함께 전송
     *
     * @param registrationID
     */
    public void requestRegistrationID(String savedRegistrationID, final String registrationID) {
        // A null or empty token sends nothing and leaves the stored key and the stored result
        // unchanged.
        if (!TextUtils.isEmpty(registrationID)) {
            // The request carries the new token, the previously saved token and the active type.
            // Its callbacks record success or failure.
            new SetMobilePushInfo3(_context) {
                @Override
                public void complete(String url) {
                    // The new token is saved only after the server accepts it, so a failed send
                    // keeps the old token to be reported as the previous one on the next attempt.
                    setSavedRegistrationID(registrationID);
                    setPushRegisterResult(true);
                }

                @Override
                public void fail() {
                    setPushRegisterResult(false);
                }
            }.request(registrationID, savedRegistrationID, pushServiceType, false);
        }
    }

    /**
     * Stores the token in the key slot for the active type. The FCM slot is the GCM key that
     * registrationForFcm reads back as the previous token.
     */
    private void setSavedRegistrationID(String registrationId) {
        switch (pushServiceType) {
            case FCM:
                DefaultDataManager.getInstance(_context).setGCMRegKey(registrationId);
                if (_logHelper != null)
                    _logHelper.writeLog(true, true, TAG, Log.INFO, "setSavedRegistrationID() / GCM SavedRegistrationID :  %s", registrationId);
                QLog.i(TAG, "FCM SavedRegistrationID : " + registrationId);
                break;
            case JPUSH:
                DefaultDataManager.getInstance(_context).setJPushRegKey(registrationId);
                if (_logHelper != null)
                    _logHelper.writeLog(true, true, TAG, Log.INFO, "setSavedRegistrationID() / JPush SavedRegistrationID :  %s", registrationId);
                QLog.i(TAG, "JPush SavedRegistrationID : " + registrationId);
                break;
        }
    }
}
