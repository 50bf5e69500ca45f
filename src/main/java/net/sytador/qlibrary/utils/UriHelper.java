/*
 * Wraps one android.net.Uri parsed from a string and reads or rewrites its parts. When the string
 * was empty or failed to parse, read methods return fallbacks ("", -1, null or a default).
 * Otherwise they pass through the null that Uri gives for a missing part. The add, update and
 * remove methods replace the stored mUri with a rebuilt Uri and also return it, so later reads see
 * the change. updateParameter and removeParameter rebuild the query from getParametersSet and
 * getParametersMap, so a repeated name keeps only its first value.
 */
package net.sytador.qlibrary.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public class UriHelper {

    /**
     * Null when the input was empty or Uri.parse threw; every method that uses it except
     * clearQuery checks for null first.
     */
    private Uri mUri;
    /**
     * Kept as passed in; the add, update and remove methods change only mUri, never this string.
     */
    private String mOrgStrUri;

    public UriHelper(String strUri) {
        mOrgStrUri = strUri;
        // Null or empty input skips parsing and leaves mUri null, so every reader falls back.
        if (!TextUtils.isEmpty(mOrgStrUri)) {
            try {
                mUri = Uri.parse(mOrgStrUri);
            } catch (Exception e) {
                mUri = null;
                e.printStackTrace();
            }
        }
    }

    public String getOrgStrUri() {
        return mOrgStrUri;
    }

    public Uri getUri() {
        return mUri;
    }

    /**
     * Returns "" only when mUri is null; a URI with no scheme still gives the null that
     * Uri.getScheme returns.
     */
    public String getProtocol() {
        String protocol = "";
        if (mUri != null) {
            protocol = mUri.getScheme();
        }
        return protocol;
    }

    public String getHost() {
        String host = "";
        if (mUri != null) {
            host = mUri.getHost();
        }
        return host;
    }

    public int getPort() {
        int port = -1;
        if (mUri != null) {
            port = mUri.getPort();
        }
        return port;
    }

    public int getDefaultPort() {
        int defaultPort = -1;
        if (mUri != null) {
            try {
                URL url = new URL(mUri.toString());
                defaultPort = url.getDefaultPort();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        return defaultPort;
    }

    public String getPath() {
        String path = "";
        if (mUri != null) {
            path = mUri.getPath();
        }
        return path;
    }

    public String getParametersString() {
        String paramString = "";
        if (mUri != null) {
            paramString = mUri.getQuery();
        }
        return paramString;
    }

    public String getAnchor() {
        String anchor = "";
        if (mUri != null) {
            anchor = mUri.getFragment();
        }
        return anchor;
    }

    /**
     * Returns null rather than an empty set when mUri is null; Uri throws
     * UnsupportedOperationException here for an opaque URI such as "mailto:x".
     */
    public Set<String> getParametersSet() {
        Set<String> paramSet = null;
        if (mUri != null) {
            paramSet = mUri.getQueryParameterNames();
        }
        return paramSet;
    }

    /**
     * Splits the still-encoded query on '&', takes each name up to the first '=' inside its pair,
     * then decodes it. For "a=1&b&c=3" this gives [a, b, c]: for "b" the next '=' (at 7) lies past
     * the '&' (at 5), so the name ends at the '&'. The do-while runs at least once, so an empty
     * query "" yields a set holding "".
     */
    private Set<String> getQueryParameterNames(Uri uri) {
        String query = uri.getEncodedQuery();
        if (query == null) {
            return Collections.emptySet();
        }
        // Collect decoded parameter names in query order.
        Set<String> names = new LinkedHashSet<String>();
        int start = 0;
        do {
            int next = query.indexOf('&', start);
            if (next == -1) {
                next = query.length();
            }
            int separator = query.indexOf('=', start);
            if (separator > next || separator == -1) {
                separator = next;
            }
            String name = query.substring(start, separator);
            names.add(Uri.decode(name));
            start = next + 1;
        } while (start < query.length());
        return Collections.unmodifiableSet(names);
    }

    /**
     * Returns defaultValue only for a null mUri or an empty key; a key missing from the query
     * gives null, as Uri.getQueryParameter does, and a repeated key gives its first decoded value.
     */
    public String getParamterValue(String key, String defaultValue) {
        String value = defaultValue;
        if (mUri != null) {
            if (!TextUtils.isEmpty(key)) {
                value = mUri.getQueryParameter(key);
            }
        }
        return value;
    }

    /**
     * Checks hasKey first, so a missing key or an opaque URI gives defaultValue instead of null or
     * an exception.
     */
    public String getParameterWithDefaultValue(String key, String defaultValue) {
        String value = defaultValue;
        if (hasKey(key)) {
            value = mUri.getQueryParameter(key);
        }
        return value;
    }

    /**
     * False for no query, an empty key or an opaque URI; the isHierarchical check keeps
     * getQueryParameter from throwing. "a=" counts as present because its value is "" rather than
     * null.
     */
    public boolean hasKey(String key) {
        boolean hasKey = false;
        if (mUri != null) {
            if (mUri.getQuery() != null) {
                if (!TextUtils.isEmpty(key)) {
                    if (mUri.isHierarchical()) {
                        if (mUri.getQueryParameter(key) != null) {
                            hasKey = true;
                        }
                    }
                }
            }
        }
        return hasKey;
    }

    /**
     * Keeps one value per name, the first; an exception, such as from an opaque URI, is caught and
     * the map built so far is returned.
     */
    public HashMap<String, String> getParametersMap() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        try {
            if (mUri != null) {
                Set<String> paramSet = getParametersSet();
                for (String key : paramSet) {
                    String value = getParamterValue(key, "");
                    hashMap.put(key, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashMap;
    }

    public Uri addParameter(String key, String value, boolean overWrite) {
        if (mUri != null) {
            boolean isExistParameter = hasKey(key);
            Uri.Builder builder = mUri.buildUpon();
            if (isExistParameter) {
                if (overWrite) {
                    updateParameter(key, value);
                }
            } else {
                mUri = builder.appendQueryParameter(key, value).build();
            }
        }
        return mUri;
    }

    /**
     * Removes the key, then appends it, so it moves to the end of the query: "?a=1&b=2" updated
     * with a=3 becomes "?b=2&a=3".
     */
    private Uri updateParameter(String key, String newValue) {
        if (mUri != null) {
            if (!TextUtils.isEmpty(key)) {
                removeParameter(key);
                mUri = mUri.buildUpon().appendQueryParameter(key, newValue).build();
            }
        }
        return mUri;
    }

    public Uri removeParameter(String key) {
        if (mUri != null) {
            if (!TextUtils.isEmpty(key)) {
                Uri.Builder uriBuilder = mUri.buildUpon();
                // Names and values are read from mUri before it is replaced below. For an opaque
                // URI getParametersSet throws here, outside the try, so the exception reaches the
                // caller.
                Set<String> entireParamSet = getParametersSet();
                HashMap<String, String> entireParamMapTmp = getParametersMap();
                // Uri.Builder.clearQuery empties this same builder's query, so the loop rebuilds
                // the query from nothing; if the loop throws, mUri is left with no query at all.
                mUri = uriBuilder.clearQuery().build();
                try {
                    for (String str : entireParamSet) {
                        // Names are compared exactly after decoding; every other name is re-added
                        // with its first value only.
                        if (!str.equals(key)) {
                            uriBuilder.appendQueryParameter(str, entireParamMapTmp.get(str)).build();
                        }
                    }
                    mUri = uriBuilder.build();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return mUri;
    }

    /**
     * Builds a new builder from mUri's scheme, path, authority and fragment with no query; mUri
     * itself is not changed and must not be null.
     */
    public Uri.Builder clearQuery() {
        return new Uri.Builder().scheme(mUri.getScheme()).path(mUri.getPath()).authority(mUri.getAuthority()).fragment(mUri.getFragment());
    }

    public Uri addAnchor(String anchor, boolean overWrite) {
        if (mUri != null) {
            if (!TextUtils.isEmpty(anchor)) {
                // An existing fragment is replaced only when overWrite is true; an empty anchor
                // never changes mUri.
                if (TextUtils.isEmpty(getAnchor()) || overWrite) {
                    mUri = mUri.buildUpon().fragment(anchor).build();
                }
            }
        }
        return mUri;
    }

    public boolean hasAnchor(String anchor) {
        boolean hasAnchor = false;
        if (mUri != null) {
            String anchorTmp = mUri.getFragment();
            // An empty or missing fragment never matches, not even an empty anchor.
            if (!TextUtils.isEmpty(anchorTmp)) {
                if (anchorTmp.equals(anchor)) {
                    hasAnchor = true;
                }
            }
        }
        return hasAnchor;
    }

}
