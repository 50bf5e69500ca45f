/*
 * Listener for raw JSON replies that sends any reply carrying a "PMNoticeInfo" string to onPm, and
 * other replies to onResult. The notice is shown through AppInformationManager.initAppInfo at most
 * once a minute.
 */
package net.sytador.common.utils.network;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.google.gson.Gson;

import net.sytador.common.jsonentity.SytadorShoppingAppInformation;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class QooResponseListener implements Response.Listener<JSONObject> {

    private Context mContext;
    private static long sLastNoticeTime = 0L;

    public QooResponseListener(Context context) {
        mContext = context;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (!TextUtils.isEmpty(response.toString())) {
            String pmContent = null;
            try {
                // A missing key throws and is ignored, which leaves pmContent null so the reply
                // goes to onResult.
                pmContent = response.getString("PMNoticeInfo"); //PM 공지 추가 되었을 경우 (점검, 이벤트 등)
            } catch (JSONException e) {
            }

            if (!TextUtils.isEmpty(pmContent)) {
                if (canShowNotice()) {
                    // The notice string is parsed as JSON into SytadorShoppingAppInformation. The
                    // context is not checked here, and initAppInfo's dialogs appear only for an
                    // Activity.
                    SytadorShoppingAppInformation appInfo = new Gson().fromJson(pmContent, SytadorShoppingAppInformation.class);
                    AppInformationManager.getInstance(mContext)
                            .initAppInfo(mContext, appInfo, false);
                    sLastNoticeTime = System.currentTimeMillis();
                }
                // onPm is called even when the notice was throttled, and onResult is never called
                // for such a reply.
                onPm();
            } else {
                onResult(response);
            }
        }
    }

    public abstract void onResult(JSONObject response);

    public abstract void onPm();


    /**
     * 1분 안에 공지 팝업이 연속으로 뜨는 것 방지
     */
    private boolean canShowNotice()
    {
        long currentTime = System.currentTimeMillis();
        return !(sLastNoticeTime != 0L && (currentTime - sLastNoticeTime) <= 1 * 60 * 1000);
    }
}
