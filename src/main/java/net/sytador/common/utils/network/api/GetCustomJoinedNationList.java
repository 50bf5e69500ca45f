/*
 * Fetches the joined-nation data for the logged-in user and caches it in memory, keyed by the
 * login auth key. A single shared instance from getInstance keeps the cache for the process;
 * request serves a cache hit or falls through to requestWithoutCache, which always asks the server
 * and refreshes the entry. Both methods return null right away for the "net.sytador.shopping.jp"
 * package. The nested OnCompleteListener hides API.OnCompleteListener inside this class.
 */
package net.sytador.common.utils.network.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;

import java.util.HashMap;

import net.sytador.common.jsonentity.UserCustomJoinedNationData;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.common.utils.network.CommJsonObject;
import net.sytador.common.utils.network.CommNetWorkErrorListener;
import net.sytador.common.utils.network.GsonResponseListener;

public class GetCustomJoinedNationList extends API {

    private static GetCustomJoinedNationList sInstance;

    /**
     * Maps login auth key to server result, so switching accounts misses the cache and triggers a
     * new request.
     */
    private HashMap<String, UserCustomJoinedNationData> mCacheMap;
    private final String METHOD_NAME = "GetCustomJoinedNationList";

    public static GetCustomJoinedNationList getInstance(Context c) {
        if (sInstance == null) {
            synchronized (GetCustomJoinedNationList.class) {
                if (sInstance == null) {
                    sInstance = new GetCustomJoinedNationList(c);
                }
            }
        }
        return sInstance;
    }

    public GetCustomJoinedNationList(Context c) {
        super(c);
        mCacheMap = new HashMap<>();
    }

    /**
     * l must be non-null here, since every branch calls it directly.
     */
    public void request(OnCompleteListener l) {
        String authKey = PreferenceLoginManager.getInstance(getContext()).getLoginKeyValue();
        if (getContext().getPackageName().equals("net.sytador.shopping.jp")) {
            l.onComplete(null);
        } else if (!TextUtils.isEmpty(authKey)) {
            // A null stored value counts as a miss, so a server result that parsed to null is
            // fetched again on the next call.
            if (mCacheMap == null || mCacheMap.get(authKey) == null) {
                //해당 유저 정보를 캐시에 가지고 있는지 여부 키 값(key_value)으로 확인
                requestWithoutCache(l);
            } else {
                l.onComplete(mCacheMap.get(authKey));
            }
        } else {
            l.onComplete(null);
        }
    }

    /**
     * Skips the cache check but still writes the result back, overwriting any entry for the same
     * key.
     */
    public void requestWithoutCache(final OnCompleteListener l) {
        if (getContext().getPackageName().equals("net.sytador.shopping.jp")) {
            l.onComplete(null);
        } else {
            String url = getAPIUrl(METHOD_NAME);
            // Captured once so the result is stored under the key that was sent, even if the login
            // changes before the response arrives.
            final String authKey = PreferenceLoginManager.getInstance(getContext()).getLoginKeyValue();

            CommJsonObject jsonParam = new CommJsonObject();
            // No empty-key check on this path: the current key is sent as key_value even when
            // empty.
            jsonParam.insert("key_value", authKey);
            startRequest(UserCustomJoinedNationData.class, url, jsonParam, new GsonResponseListener<UserCustomJoinedNationData>(getContext()) {
                        @Override
                        public void onResult(UserCustomJoinedNationData result) {
                            // The listener then receives the value just stored, which is the same
                            // object as result.
                            if (mCacheMap != null)
                                mCacheMap.put(authKey, result);
                            if (l != null)
                                l.onComplete(mCacheMap.get(authKey));
                        }
                    }, new CommNetWorkErrorListener() {
                        @Override
                        public void onNetworkError(VolleyError error) {
                            // Errors leave the cache untouched and report null, the same value as
                            // a logged-out user.
                            if (l != null)
                                l.onComplete(null);
                        }
                    }
            );
        }
    }

    public interface OnCompleteListener {
        void onComplete(UserCustomJoinedNationData data);
    }

}
