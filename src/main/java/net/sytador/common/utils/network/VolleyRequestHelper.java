/*
 * Holds one shared Volley RequestQueue and builds Gson or JSON requests that carry the app's
 * common headers. API subclasses call getInstance().createGsonRequest, tag the result and add it
 * to getVolleyRequestQueue(), so every request goes through the same queue. Header values are read
 * from login preferences, stored defaults and AppInitializer.sApplicationInfo at the moment a
 * request is built, not when it is sent. AppInitializer.sApplicationInfo and
 * CommApplication.sAppContext must be set before either builder is called.
 */
package net.sytador.common.utils.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

import net.sytador.common.AppInitializer;
import net.sytador.common.CommApplication;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.ServiceNationType;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.managers.PreferenceLoginManager;

import org.json.JSONObject;

/**
 * Volley Request Helper class
 */
public class VolleyRequestHelper {

    /**
     * Lazily created by getInstance; the helper has no instance fields, so one object serves every
     * caller.
     */
    private static VolleyRequestHelper sInstance = null;
    /**
     * Shared by every caller; created on the first getVolleyRequestQueue call and kept for the
     * life of the process.
     */
    private static RequestQueue mRequestQueue;

    /**
     * Only the context passed on the first call is used to build the queue; later calls ignore
     * their argument and return the same queue.
     */
    public static RequestQueue getVolleyRequestQueue(Context context) {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(context);
        }
        return mRequestQueue;
    }

    /**
     * Uses the application context, so callers that hold no Context still reach the shared queue.
     */
    public static RequestQueue getVolleyRequestQueue() {
        return getVolleyRequestQueue(CommApplication.sAppContext);
    }

    /**
     * Joins the open API base URL and the method with a slash, e.g. base "B" and method "M" give
     * "B/M".
     */
    public static String getOpenAPIFullUrl(String methodName) {
        return AppInitializer.sApplicationInfo.getOpenApiUrl() + "/" + methodName;
    }

    /**
     * Same joining rule as getOpenAPIFullUrl, but on the flier API base URL.
     */
    public static String getFlierAPIFullUrl(String methodName) {
        return AppInitializer.sApplicationInfo.getFlierApiUrl() + "/" + methodName;
    }

    /**
     * Double-checked lock: the outer null test skips locking once the instance exists, and the
     * inner test stops two threads that both passed the outer test from creating two instances.
     */
    public static VolleyRequestHelper getInstance() {
        if (sInstance == null) {
            synchronized (VolleyRequestHelper.class) {
                if (sInstance == null) {
                    sInstance = new VolleyRequestHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Builds a GsonRequest that parses into clazz and attaches the common headers;
     * createJsonRequest adds the same header set, so a header change must be made in both methods.
     */
    public <T> GsonRequest<T> createGsonRequest(Class<T> clazz, String url, JSONObject param, GsonResponseListener<T> listener
            , Response.ErrorListener errorListener) {

        // Headers are added after construction, so they are snapshotted from current preferences
        // each time this method runs.
        GsonRequest<T> request = new GsonRequest<>(clazz, url, param, listener, errorListener);

        //USER_AGENT
        request.addHeader("User-Agent", AppUtils.getCustomUserAgent(CommApplication.sAppContext));

        //성별
        request.addHeader("Sytador-Gender", PreferenceLoginManager.getInstance(CommApplication.sAppContext).getLastLoginGenderValue());
        //인증키
        request.addHeader("Sytador-Auth", PreferenceLoginManager.getInstance(CommApplication.sAppContext).getLoginKeyValue());
        //성인 여부
        request.addHeader("Sytador-isAdult", PreferenceLoginManager.getInstance(CommApplication.sAppContext).getLastLoginAdultValue());
        //구글 광고 아이디
        request.addHeader("idfa", DefaultDataManager.getInstance(CommApplication.sAppContext).getGoogleAdId());
        //API 인증키
        request.addHeader("SytadorCertificationKey", AppInitializer.sApplicationInfo.getApiKey());

		/* Check */
        request.addHeader("Sytador-Check", AppUtils.getCheckCode());

		/* Currency Code */
        String currencyCode;
        // When ServiceNationType.QB is among the target nations, the currency header uses the
        // exchange currency code; otherwise it uses the app's own currency code.
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB))
            currencyCode = AppInitializer.sApplicationInfo.getExchangeCurrencyCode();//user's currency type
        else
            currencyCode = AppInitializer.sApplicationInfo.getCurrencyCode();
        request.addHeader("Sytador-Currency", currencyCode);

		/* AgeGroup */
        request.addHeader("Sytador-AgeGroup", PreferenceLoginManager.getInstance(CommApplication.sAppContext).getLastLoginAgeValue());

        // With shouldCache false, Volley neither serves this request from its cache nor stores the
        // response, so every call reaches the server.
        request.setShouldCache(false);//강제로 캐시 false

        return request;
    }

    /**
     * Same header set and no-cache rule as createGsonRequest, but the response is returned as a
     * raw JSONObject through the Volley listener.
     */
    public CommJsonObjectRequest createJsonRequest(String url, JSONObject param, Response.Listener<JSONObject> listener
            , Response.ErrorListener errorListener) {

        CommJsonObjectRequest request = new CommJsonObjectRequest(url, param, listener, errorListener);

        //USER_AGENT
        request.addHeader("User-Agent", AppUtils.getCustomUserAgent(CommApplication.sAppContext));

        //성별
        request.addHeader("Sytador-Gender", PreferenceLoginManager.getInstance(CommApplication.sAppContext).getLastLoginGenderValue());
        //인증키
        request.addHeader("Sytador-Auth", PreferenceLoginManager.getInstance(CommApplication.sAppContext).getLoginKeyValue());
        //성인 여부
        request.addHeader("Sytador-isAdult", PreferenceLoginManager.getInstance(CommApplication.sAppContext).getLastLoginAdultValue());
        //구글 광고 아이디
        request.addHeader("idfa", DefaultDataManager.getInstance(CommApplication.sAppContext).getGoogleAdId());
        //API 인증키
        request.addHeader("SytadorCertificationKey", AppInitializer.sApplicationInfo.getApiKey());

		/* Check */
        request.addHeader("Sytador-Check", AppUtils.getCheckCode());

		/* Currency Code */
        String currencyCode;
        // Same currency choice as in createGsonRequest.
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB))
            currencyCode = AppInitializer.sApplicationInfo.getExchangeCurrencyCode();//user's currency type
        else
            currencyCode = AppInitializer.sApplicationInfo.getCurrencyCode();
        request.addHeader("Sytador-Currency", currencyCode);

		/* AgeGroup */
        request.addHeader("Sytador-AgeGroup", PreferenceLoginManager.getInstance(CommApplication.sAppContext).getLastLoginAgeValue());

        request.setShouldCache(false);//강제로 캐시 false

        return request;
    }
}
