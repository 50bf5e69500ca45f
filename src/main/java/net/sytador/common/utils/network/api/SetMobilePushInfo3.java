/*
 * Registers the device push token with the server and reports the outcome to the subclass hooks
 * complete and fail. request decides whether to send at all. It sends on a forced call, when the
 * push type is not yet marked registered, or when the tokens or the app version changed; otherwise
 * it does nothing and neither hook runs. When it sends, the body comes from getParams. Each
 * response is serialized back to JSON and written to the push log and debug log, then routed by
 * its notice flag and resultYN. A network error is logged and ends in fail.
 */
package net.sytador.common.utils.network.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import net.sytador.common.AppInitializer;
import net.sytador.common.jsonentity.RegPushIDResultData;
import net.sytador.common.push.SytadorPushServiceRegister.PushServiceType;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.LogHelper;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.network.CommNetWorkErrorListener;
import net.sytador.common.utils.network.GsonResponseListener;
import net.sytador.qlibrary.Log.QLog;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SetMobilePushInfo3 extends API {

    /**
     * Passed to getAPIUrl to build the endpoint address.
     */
    private final String METHOD_NAME = "SetMobilePushInfo3";

    private LogHelper _logHelper;
    private Context _context;

    public abstract void complete(String jsonString);
    public abstract void fail();
    private String TAG = "SetMobilePushInfo3";

    public SetMobilePushInfo3(Context context) {
        super(context);

        _context = context;

        // Writes to the "SytadorPushLog" log; every write below checks it for null first.
        _logHelper = LogHelper.getInstance(context, "SytadorPushLog");
    }

    /**
     * Returns true when the two tokens differ or when the installed versionName differs from the
     * stored one. The current version is saved before the comparison, so a later call compares
     * against this run even if the request fails. For example, with "1.0" stored and "1.1"
     * installed, this call returns true and later calls see "1.1" on both sides. If the package
     * lookup throws, it returns true so that registration is sent anyway.
     */
    private boolean needToRequest(String deviceToken, String c2dmDeviceToken) {
        String preferenceVersion = PreferenceManager.getInstance(_context).getVersionForPushRegister();
        String newVersion;
        try {
            PackageManager manager = _context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(_context.getPackageName(), 0);
            newVersion = info.versionName;
            PreferenceManager.getInstance(_context).setVersionForPushRegister(newVersion);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }

        return !deviceToken.equals(c2dmDeviceToken) || !preferenceVersion.equals(newVersion);
    }

    /**
     * Only FCM and JPUSH have stored flags; any other type reports false, so request always sends
     * for it.
     */
    private boolean isTokenRegistered(PushServiceType pushServiceType) {

        boolean isTokenRegistered = false;

        if (pushServiceType == PushServiceType.FCM) {
            isTokenRegistered = PreferenceManager.getInstance(_context).isFcmPushTokenRegistered();
        }

        if (pushServiceType == PushServiceType.JPUSH) {
            isTokenRegistered = PreferenceManager.getInstance(_context).isJPushTokenRegistered();
        }

        return isTokenRegistered;
    }


    public void request(String deviceToken, final String c2dmDeviceToken, PushServiceType pushServiceType, boolean forceRequest) {

        // Because of short-circuiting, needToRequest and its version write run only when the call
        // is not forced and the token is already marked registered.
        if (forceRequest || !isTokenRegistered(pushServiceType) || needToRequest(deviceToken, c2dmDeviceToken)) {
            startRequest(RegPushIDResultData.class, getAPIUrl(METHOD_NAME),
                    getParams(deviceToken, c2dmDeviceToken, pushServiceType),
                    new GsonResponseListener<RegPushIDResultData>(_context) {
                        @Override
                        public void onResult(RegPushIDResultData resultData) {
                            // A null result ends here with neither complete nor fail.
                            if (resultData != null) {
                                String json = new Gson().toJson(resultData);
                                if (_logHelper != null)
                                    _logHelper.writeLog(true, true, TAG, Log.INFO, "requestRegistrationID() / Response --> %s", json);

                                QLog.d(TAG, json);

                                if (!resultData.isExistNotice()) {
                                    // Only an exact "Y" counts as success; an empty, null or any
                                    // other value calls fail.
                                    if (!TextUtils.isEmpty(resultData.resultYN) && resultData.resultYN.equals("Y"))
                                        complete(json);
                                    else
                                        fail();
                                } else {
                                    if (_logHelper != null)
                                        _logHelper.writeLog(true, true, TAG, Log.INFO, "requestRegistrationID() / Response --> Error : %s", "PM notice!");

                                    QLog.e(TAG, "PM notice!");
                                    fail();
                                }

                            }
                        }
                    },
                    new CommNetWorkErrorListener() {
                        @Override
                        public void onNetworkError(VolleyError error) {
                            // A null error is logged with fixed text instead of its description.
                            String errorMsg = error != null ? error.toString() : "Error is null.";
                            if (_logHelper != null)
                                _logHelper.writeLog(true, true, TAG, Log.INFO, "requestRegistrationID() / Response --> Error : %s", errorMsg);

                            QLog.e(TAG, errorMsg);
                            fail();
                        }
                    });
        }
    }

    public JSONObject getParams(String deviceToken, final String c2dmDeviceToken, PushServiceType pushServiceType) {
        JSONObject param = new JSONObject();
        try {
            // Any type other than JPUSH, FCM included, is sent as "GCM".
            String pushType = (pushServiceType == PushServiceType.JPUSH) ? "JPUSH" : "GCM";
            param.put("device_token", deviceToken);
            // These fields are sent with fixed values: the change flag is always "Y", and the
            // login id and customer number are empty.
            param.put("device_token_change", "Y");
            param.put("os_type", "Android");
            param.put("login_id", "");
            param.put("cust_no", "");
            param.put("device_code", AppUtils.getUUID(_context));
            param.put("app_code", AppInitializer.sApplicationInfo.getSytadorAppCode());
            param.put("c2dm_device_token", c2dmDeviceToken);
            param.put("push_engine_type", pushType);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return param;
    }
}
