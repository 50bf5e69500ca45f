/*
 * Base class for endpoint wrappers that send Volley requests through VolleyRequestHelper.
 * Subclasses build a URL with getAPIUrl and call startRequest, which builds a Gson request with
 * common headers, tags it with this object's context and queues it on the shared queue. The
 * optional OnCompleteListener2 set through setListener receives results only when a subclass calls
 * onComplete or onFail. cancelRequest drops queued requests by that same context tag.
 */
package net.sytador.common.utils.network.api;

import android.content.Context;

import net.sytador.common.AppInitializer;
import net.sytador.common.utils.network.CommNetWorkErrorListener;
import net.sytador.common.utils.network.GsonRequest;
import net.sytador.common.utils.network.GsonResponseListener;
import net.sytador.common.utils.network.VolleyRequestHelper;

import org.json.JSONObject;

public abstract class API {

    /**
     * Used as the Volley request tag and as the context handed to response listeners.
     */
    private Context mContext;
    private OnCompleteListener2 mListener;

    public API(Context c) {
        this.mContext = c;
    }

    protected Context getContext() {
        return mContext;
    }

    /**
     * @param clazz         json 결과 수신받을 클래스
     * @param url           호출할 API URL
     * @param jsonParam     API에 파라미터가 있는경우 param에 넣어서 주세요
     * @param listener      json데이터 파싱 후 호출될 콜백
     * @param errorListener HTTP 수신 오류일 때 호출될 콜백
     */
    protected void startRequest(Class clazz, String url, JSONObject jsonParam, GsonResponseListener listener, CommNetWorkErrorListener errorListener) {
        // The caller's listener is wrapped before queuing; errorListener is passed through
        // unchanged.
        GsonRequest request = VolleyRequestHelper.getInstance().createGsonRequest(clazz, url, jsonParam, getResponseListener(listener), errorListener);
        // Tagging by context lets cancelRequest remove every request from any API object that
        // shares this context.
        request.setTag(mContext);
        VolleyRequestHelper.getVolleyRequestQueue().add(request);
    }

    public void cancelRequest() {
        // Cancels by tag, so requests started by other API instances holding the same context are
        // cancelled too.
        VolleyRequestHelper.getVolleyRequestQueue().cancelAll(mContext);
    }

    protected String getAPIUrl(String method) {
        return AppInitializer.sApplicationInfo.getOpenApiUrl() + "/" + method;
    }

    /* 전달받은 리스너로 결과를 넘겨주는 래퍼 */
    private GsonResponseListener getResponseListener(final GsonResponseListener listener) {
        // The wrapper is built with this object's context and forwards each parsed result to the
        // given listener unchanged.
        GsonResponseListener responseListener = new GsonResponseListener<Object>(mContext) {
            @Override
            public void onResult(Object object) {
                listener.onResult(object);
            }
        };
        return responseListener;
    }

    public void setListener(OnCompleteListener2 listener) {
        mListener = listener;
    }

    /**
     * Does nothing when no listener was set, so subclasses may call it without checking.
     */
    protected void onComplete(Object result) {
        if (mListener != null) {
            mListener.onComplete(result);
        }
    }

    protected void onFail() {
        if (mListener != null) {
            mListener.onFail();
        }
    }

    public interface OnCompleteListener {
        void onComplete();
    }

    public interface OnCompleteListener2<T> {
        void onComplete(T data);

        void onFail();
    }
}
