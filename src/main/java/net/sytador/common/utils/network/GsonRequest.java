/*
 * Volley request that parses a JSON reply into a given class with Gson, first unwrapping a "d"
 * string field when one is present, and passes each parsed result to ValueCheckManager for
 * validation. Callers build it with the result class, URL and optional JSON body, add headers, and
 * queue it. The listener receives the typed object, or a ParseError on failure.
 */
package net.sytador.common.utils.network;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import net.sytador.common.AppInitializer;
import net.sytador.common.CommApplication;
import net.sytador.common.utils.AppUtils;
import net.sytador.qlibrary.valuecheck.ValueCheckManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonRequest<T> extends JsonRequest<T> {

    private Gson mGson = new Gson();
    private Map<String, String> mHeaders = new HashMap<String, String>();
    /**
     * Target type for Gson; only the public constructor sets it.
     */
    private Class<T> mJsonClass;
    private String mUrl = "";
    /**
     * 0 for GET and 1 for POST, matching Volley's Method constants; this value is reported to
     * ValueCheckManager.
     */
    private int mMethod = -1;
    /**
     * Fixed reason text sent with every validation report.
     */
    private String mReason = "lack of required keyPath";

    /**
     * Turns the body into a string for JsonRequest; a null body stays null.
     */
    private GsonRequest(int method, String url, JSONObject jsonRequest, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest == null ? null : jsonRequest.toString(), listener, errorListener);
        setRetryPolicy();
    }

    public GsonRequest(Class<T> jsonClass, String url, JSONObject jsonRequest, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // A null body makes the request a GET, and any body makes it a POST.
        this(jsonRequest == null ? Method.GET : Method.POST, url, jsonRequest, listener, errorListener);

        mJsonClass = jsonClass;
        mUrl = url;
        mMethod = jsonRequest == null ? 0 : 1;

        setRetryPolicy();
    }

    private void setRetryPolicy() {
        int MY_SOCKET_TIMEOUT_MS = 10000;
        setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return mHeaders;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, with Volley's default used when the
            // header gives none.
            String customCharset = HttpHeaderParser.parseCharset(response.headers);
            String json = new String(response.data, customCharset);
            int statusCode = response.statusCode;

            String contentEncoding = response.headers.get("Content-Encoding");
            if (contentEncoding != null && contentEncoding.equals("gzip")) {
                // For gzip bodies the raw bytes are decompressed and read line by line, replacing
                // the earlier decode; the line breaks are dropped when the lines are joined.
                final GZIPInputStream gis = new GZIPInputStream(new ByteArrayInputStream(response.data));
                final InputStreamReader isr = new InputStreamReader(gis);
                final BufferedReader br = new BufferedReader(isr);
                String t_line = null;
                String all = "";
                while ((t_line = br.readLine()) != null)
                    all += t_line;

                isr.close();
                br.close();
                gis.close();
                json = all;
            }

            // The reply must be a JSON object at top level; an array or plain text throws
            // JSONException and becomes a ParseError.
            JSONObject jobj = new JSONObject(json);
            String j = null;
            try {
                // A missing "d" key is ignored, and the whole object is parsed instead.
                j = jobj.getString("d");
            } catch (JSONException je) {
            }

            // Example: {"d":"{\"a\":1}"} is parsed as {"a":1}, while {"a":1} with no "d" is parsed
            // whole.
            if (!TextUtils.isEmpty(j))
                json = j;

            T parsedJson = mGson.fromJson(json, mJsonClass);
            // Runs before success is returned; valueCheck catches its own exceptions, so a
            // validation problem never turns a parsed reply into an error.
            valueCheck(parsedJson, json, statusCode);

            return Response.success(parsedJson, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return Response.error(new ParseError(e));
        } catch (IOException e) {
            e.printStackTrace();
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            je.printStackTrace();
            return Response.error(new ParseError(je));
        } catch (JsonSyntaxException sy) {
            sy.printStackTrace();
            return Response.error(new ParseError(sy));
        }
    }

    /**
     * Must be called before the request is sent, since getHeaders returns this map.
     */
    public void addHeader(String key, String value) {
        mHeaders.put(key, value);
    }

    /**
     * ValueCheckManager 를 호출해주는 함수
     *
     * @param responseBody (json)
     * @param statusCode   (http status code)
     */
    private void valueCheck(T parseData, String responseBody, int statusCode) {
        // Gathers app-wide values (user agent, API key, open API URL, app number, version name)
        // from static application state. It hands them to ValueCheckManager.validate along with
        // the parsed object, raw JSON, URL, request body from getBody(), method and status. It
        // needs CommApplication.sAppContext and AppInitializer.sApplicationInfo to be set; if any
        // access fails, the exception is logged and parsing goes on.
        try {
            String userAgent = AppUtils.getCustomUserAgent(CommApplication.sAppContext);
            String key = AppInitializer.sApplicationInfo.getApiKey();
            String openUrl = AppInitializer.sApplicationInfo.getOpenApiUrl();
            String appNo = AppInitializer.sApplicationInfo.getAppNo();
            String appVersionName = CommApplication.sAppContext.getPackageManager().getPackageInfo(CommApplication.sAppContext.getPackageName(), 0).versionName;


            ValueCheckManager valueCheckManager = new ValueCheckManager.Builder()
                    .addParseData(parseData)
                    .addJsonData(responseBody)
                    .addApiUrl(mUrl)
                    .addResponseBody(getBody())
                    .addApiMethod(mMethod)
                    .addStatusCode(statusCode)
                    .addReason(mReason)
                    .addContext(CommApplication.sAppContext)
                    .addUserAgent(userAgent)
                    .addKey(key)
                    .addOpenUrl(openUrl)
                    .addAppVersion(appVersionName)
                    .addAppNo(appNo)
                    .build();

            valueCheckManager.validate();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DeviceLog_" + GsonRequest.class.getSimpleName(), "valueCheck error : " + e.toString());
        }
    }
}
