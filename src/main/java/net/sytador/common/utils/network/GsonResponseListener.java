/*
 * Response listener that checks each parsed reply for a server notice before handing the reply to
 * onResult. A notice is shown through AppInformationManager.initAppInfo at most once a minute
 * across all instances.
 */
package net.sytador.common.utils.network;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;

import net.sytador.common.jsonentity.SytadorShoppingAppInformation;
import net.sytador.common.jsonentity.JsonBaseObject;
import net.sytador.common.jsonentity.Noticeable;
import net.sytador.common.utils.DevLog;

public abstract class GsonResponseListener<T> implements Response.Listener<T> {
    private Context mContext;
    private static long sLastNoticeTime = 0L;

    public GsonResponseListener(Context context) {
        mContext = context;
    }

    @Override
    public void onResponse(T response) {
        // JsonBaseObject is checked first, then Noticeable; both run the same notice logic and
        // then call onResult. A null reply or any other type is only logged, and onResult is not
        // called.
        if (response != null && response instanceof JsonBaseObject) {
            JsonBaseObject responseObject = (JsonBaseObject) response;
            // Notices need an Activity context, because initAppInfo's dialogs appear only for one;
            // otherwise the notice is skipped and the reply still goes to onResult.
            if (responseObject.isExistNotice() && mContext instanceof Activity) {
                SytadorShoppingAppInformation appInfo = responseObject.getAppInfo();
                if (canShowNotice())
                {
                    AppInformationManager.getInstance(mContext)
                            .initAppInfo(mContext, appInfo, false);
                    sLastNoticeTime = System.currentTimeMillis();
                }
            }

            onResult(response);
        } else if(response != null && response instanceof Noticeable){
            Noticeable noticeable = (Noticeable) response;
            if (noticeable.isExistNotice() && mContext instanceof Activity) {
                SytadorShoppingAppInformation appInfo = noticeable.getAppInfo();
                if (canShowNotice())
                {
                    AppInformationManager.getInstance(mContext)
                            .initAppInfo(mContext, appInfo, false);
                    sLastNoticeTime = System.currentTimeMillis();
                }
            }
            onResult(response);

        } else {
            DevLog.devLog("GsonResponseListener", "Error Class type must be JsonBaseObject!");
        }
    }

    public abstract void onResult(T response);


    /**
     * 1분 안에 공지 팝업이 연속으로 뜨는 것 방지
     */
    private boolean canShowNotice()
    {
        // Example: a notice shown at t blocks others up to and including t + 60000 ms, and one at
        // t + 60001 ms is allowed. The timestamp is static, so this window is shared by every
        // instance but kept apart from QooResponseListener's.
        long currentTime = System.currentTimeMillis();
        return !(sLastNoticeTime != 0L && (currentTime - sLastNoticeTime) <= 1 * 60 * 1000);
    }
}
