/*
 * Fetches the list of selectable nations and the current country code, keeping the last good
 * result in memory on a shared instance. getNationList hands back any cached list at once and then
 * always asks the server again, so a listener can be called twice: first with cached data, then
 * with the fresh or error result. The endpoint name is chosen once, in the constructor, from the
 * app package type.
 */
package net.sytador.common.utils.network.api;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import net.sytador.common.CommApplication;
import net.sytador.common.jsonentity.NationInfoList;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.network.CommJsonObject;
import net.sytador.common.utils.network.CommNetWorkErrorListener;
import net.sytador.common.utils.network.GsonResponseListener;

/**
 * 선택 가능한 국가 목록을 제공한다.
 */
public class GetSelectNationList extends API {

    private static GetSelectNationList sInstance;

    /**
     * Fixed per instance; since getInstance keeps one instance, the choice made on first
     * construction holds for the process.
     */
    private String METHOD_NAME;
    private ArrayList<NationInfoList.NationInfo> mList;
    private String mCountryCode = "";

    public static GetSelectNationList getInstance(Context c) {
        if (sInstance == null) {
            synchronized (GetSelectNationList.class) {
                if (sInstance == null) {
                    sInstance = new GetSelectNationList(c);
                }
            }
        }
        return sInstance;
    }

    public GetSelectNationList(Context c) {
        super(c);
        // Decided from the application context, not from the context passed to the constructor.
        if (AppUtils.isQStylePackage(CommApplication.sAppContext)) {
            METHOD_NAME = "GetQstyle20SwitchNationList_560";
        } else {
            METHOD_NAME = "GetSwitchNationList_460";
        }
    }

    /**
     * The cached callback does not stop the network call; l is called again when that call
     * finishes.
     */
    public void getNationList(onResultListener l) {
        // An empty list counts as no cache, so nothing is sent until the server answers.
        if (mList != null && mList.size() > 0) {
            l.onResult(mList, mCountryCode);
        }
        request(l);
    }

    private void request(final onResultListener l) {
        startRequest(NationInfoList.class, getAPIUrl(METHOD_NAME), new CommJsonObject(), new GsonResponseListener<NationInfoList>(getContext()) {
                    @Override
                    public void onResult(NationInfoList nationInfoList) {
                        // A null response keeps the previous list and code, and the listener then
                        // gets those older values.
                        if (nationInfoList != null) {
                            mList = nationInfoList.getNationList();
                            mCountryCode = nationInfoList.getCountryCode();
                        }
                        if (l != null) {
                            l.onResult(mList, mCountryCode);
                        }
                    }
                }, new CommNetWorkErrorListener() {
                    @Override
                    public void onNetworkError(VolleyError error) {
                        if (l != null) {
                            // Errors report a null list and "" but leave the cached list for the
                            // next getNationList call.
                            l.onResult(null, "");
                        }
                    }
                }
        );
    }

    public interface onResultListener {
        void onResult(ArrayList<NationInfoList.NationInfo> list, String countryCode);
    }
}
