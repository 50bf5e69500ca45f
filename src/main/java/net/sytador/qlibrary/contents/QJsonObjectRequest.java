/*
 * A Volley JSON request whose headers come from a per-request map. Callers fill that map through
 * addHeader before the request is sent.
 */
package net.sytador.qlibrary.contents;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QJsonObjectRequest extends JsonObjectRequest {
    /**
     * getHeaders returns this live map, so headers added after construction, but before Volley
     * reads them, are sent.
     */
    private Map<String, String> mHeaders = new HashMap<>();

    public QJsonObjectRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }

    public QJsonObjectRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, jsonRequest, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return mHeaders;
    }

    public void addHeader(String key, String value) {
        mHeaders.put(key, value);
    }
}
