/*
 * Volley request that sends a JSON body with caller-set headers and returns the reply as a
 * JSONObject, gunzipping it first when the server marks it gzip. Both constructors set a 10-second
 * timeout with no retries. Any decoding, gzip or JSON failure becomes a ParseError for the error
 * listener.
 */
package net.sytador.common.utils.network;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class CommJsonObjectRequest extends JsonObjectRequest {

	/**
	 * getHeaders returns this map as it is, so headers added with addHeader before the request
	 * runs are the ones sent.
	 */
	private Map<String, String> mHeaders = new HashMap<String, String>();

    public CommJsonObjectRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
		setRetryPolicy();
	}
    
    public CommJsonObjectRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(url, jsonRequest, listener, errorListener);
		setRetryPolicy();
	}
    
    private void setRetryPolicy(){
    	int MY_SOCKET_TIMEOUT_MS = 10000;
		// Zero retries means one attempt, which fails after 10000 ms without a reply.
		this.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));    	
    }
    
    /**
     * Stays null until it is set or until the first response, which fills it from the headers and
     * keeps it for later parses.
     */
    private String charset;
    public void setCharset(String cs){
    	charset = cs;
    }
    
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return mHeaders;
    }
    
    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
        	if(TextUtils.isEmpty(charset))
        		charset= HttpHeaderParser.parseCharset(response.headers);

        	// For a gzip body this decode is replaced below, because the raw bytes are then
        	// compressed.
        	String json = new String(response.data, charset);
        	String contentEncoding = response.headers.get("Content-Encoding");
        	if(contentEncoding != null && contentEncoding.equals("gzip")){
        		final GZIPInputStream gis = new GZIPInputStream(new ByteArrayInputStream(response.data));
    			// The decompressed text is read with the platform default charset, not the one
    			// chosen above, and the lines are joined without their line breaks.
    			final InputStreamReader isr = new InputStreamReader(gis);
    			final BufferedReader br = new BufferedReader(isr);
    			String t_line = null;
    			String all="";
    			while ((t_line = br.readLine()) != null)
    				all += t_line;

				isr.close();
				br.close();
				gis.close();
				json = all;
        	}
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        } catch(IOException e) {
        	return Response.error(new ParseError(e));
        }
    }
    
    public void addHeader(String key, String value) {
        mHeaders.put(key, value);
    }
}
