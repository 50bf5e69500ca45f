/*
 * Collects a payment result status and error code, then hands this same object to a registered
 * listener when calllback is invoked. Set the status and error code before calling calllback,
 * because the listener reads whatever is set at that moment.
 */
package net.sytador.common.jsonentity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class NETsPayResultData {
    public interface CallbackListener {
        void onResult(NETsPayResultData data);
    }

    @SerializedName("status")
    private String status;

    @SerializedName("errorCode")
    private String errorCode;

    private CallbackListener listener;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setErrorCode(String errorCode) {
        // Null and empty are both stored as the empty string, so errorCode is never null once this
        // setter has run.
        if (TextUtils.isEmpty(errorCode)) {
            this.errorCode = "";
        } else {
            this.errorCode = errorCode;
        }
    }

    public void setCallbackListener(CallbackListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing when no listener is set; otherwise the listener runs synchronously on the
     * calling thread.
     */
    public void calllback() {
        if (listener != null) {
            listener.onResult(this);
        }
    }
}
