/*
 * Sends page-view tracking records to the WriteAccessLog4 open API. Each public requestTrackingAPI
 * overload first asks CommWebViewHolder for the affiliate code, and in that callback calls
 * requestWriteAccess. requestWriteAccess builds a JSON body with page and referer numbers, extra
 * info, process memory use, loading time, the login key and a developer flag, then queues it on
 * the shared Volley queue. startAppTime and startingAppEndTime form a pair that measures start-up
 * time and sends it as one record. Responses and errors are ignored.
 */
package net.sytador.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.List;

import net.sytador.common.AppInitializer;
import net.sytador.common.newweb.CommWebViewHolder;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.common.utils.network.CommJsonObjectRequest;
import net.sytador.common.utils.network.QooResponseListener;
import net.sytador.common.utils.network.VolleyRequestHelper;

import org.json.JSONObject;

/**
 * WriteAccessLog API 호출 함수
 */
public class WriteAccessLogger {
    /**
     * Start timestamp in milliseconds, set by startAppTime. It stays 0 until then, so
     * startingAppEndTime must be called after startAppTime.
     */
    private static long mAppStartTime;

    public static void requestTrackingAPI(final Context context, final String pageNo, final String pageValue, final String refPageNo, final String refPageValue, final String pageLoadingTime, final String addInfo1) {
        CommWebViewHolder.getAffiliateCode(context, result -> {
            // A null or empty affiliate code is sent as the empty string.
            String affiliateCode = !TextUtils.isEmpty(result) ? result : "";
            requestWriteAccess(context, pageNo, pageValue, refPageNo, refPageValue, pageLoadingTime, addInfo1, "", affiliateCode);
        });
    }

    public static void requestTrackingAPI(final Context context, final String pageNo, final String pageValue, final String refPageNo, final String refPageValue, final String pageLoadingTime, final String addInfo1, final String addInfo2) {
        CommWebViewHolder.getAffiliateCode(context, result -> {
            String affiliateCode = !TextUtils.isEmpty(result) ? result : "";
            requestWriteAccess(context, pageNo, pageValue, refPageNo, refPageValue, "", addInfo1, addInfo2, affiliateCode);
        });
    }

    public static void requestTrackingAPI(final Context context, final String pageNo, final String pageValue, final String refPageNo, final String refPageValue, final String pageLoadingTime) {
        CommWebViewHolder.getAffiliateCode(context, result -> {
            String affiliateCode = TextUtils.isEmpty(result) ? "" : result;
            requestWriteAccess(context, pageNo, pageValue, refPageNo, refPageValue, pageLoadingTime, "", "", affiliateCode);
        });
    }

    /**
     * Page numbers are sent as integers, with null or empty becoming 0. A non-numeric value such
     * as "p1" makes parseInt throw; the catch below absorbs it, so no request is queued. The
     * request is tagged with the context, so it can be cancelled together with other requests
     * under the same tag.
     */
    private static void requestWriteAccess(Context context, String pageNo, String pageValue, String refPageNo, String refPageValue, String pageLoadingTime, String addInfo1, String addInfo2, String affiliateCd) {
        String url = VolleyRequestHelper.getOpenAPIFullUrl("WriteAccessLog4");
        try {
            int reqPageNo = !TextUtils.isEmpty(pageNo) ? Integer.parseInt(pageNo) : 0;
            int reqRefPageNo = !TextUtils.isEmpty(refPageNo) ? Integer.parseInt(refPageNo) : 0;

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_no", reqPageNo);
            jsonObject.put("page_value", pageValue);
            jsonObject.put("referer_page_no", reqRefPageNo);
            jsonObject.put("referer_page_value", refPageValue);
            jsonObject.put("add_info1", addInfo1);
            jsonObject.put("add_info2", addInfo2);
            jsonObject.put("add_info3", "");
            jsonObject.put("use_memory", getUsedMemory(context));
            jsonObject.put("page_loding_time", pageLoadingTime);

            jsonObject.put("key_value", PreferenceLoginManager.getInstance(context).getLoginKeyValue());
            jsonObject.put("developer_mode", DefaultDataManager.getInstance(context).isDirectPVEnabled());

            jsonObject.put("affiliate_cd", affiliateCd);

            CommJsonObjectRequest jsonRequest = VolleyRequestHelper.getInstance().createJsonRequest(url, jsonObject,
                    new QooResponseListener(context) {
                        @Override
                        public void onResult(JSONObject result) {
                        }

                        @Override
                        public void onPm() {
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    });
            jsonRequest.setTag(context);
            VolleyRequestHelper.getVolleyRequestQueue().add(jsonRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startAppTime() {
        mAppStartTime = System.currentTimeMillis();
    }

    /**
     * Elapsed time is end minus start in milliseconds, as text; for example, start 1000 and end
     * 3500 give "2500". The page number depends on the app's package name: one specific package
     * sends 5163, and any other sends 1074. The affiliate code comes from application info rather
     * than from CommWebViewHolder.
     */
    public static void startingAppEndTime(Context context) {
        long endAppTime = System.currentTimeMillis();
        String pageLoadingTime = Long.toString(endAppTime - mAppStartTime);
        String pageNo = "mobile.qoo10.qstl20".equals(context.getPackageName()) ? "5163" : "1074";
        String affiliateCd = AppInitializer.sApplicationInfo.getAffiliateCd();
        requestWriteAccess(context, pageNo, "", "", "", pageLoadingTime, "", "", affiliateCd);
    }

    // 현재 앱 프로세스의 메모리 사용량(byte)
    private static String getUsedMemory(Context context) {
        String usedMemory = "";

        // Finds this app's process id by matching the process name against the package name; if
        // none matches, id stays 0 and memory is queried for pid 0.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcess = am.getRunningAppProcesses();
        int id = 0;
        for (ActivityManager.RunningAppProcessInfo app : runningProcess) {
            if (context.getPackageName().equals(app.processName)) {
                id = app.pid;
                break;
            }
        }
        int[] memPids = new int[1];
        memPids[0] = id;
        Debug.MemoryInfo[] memoryInfoArray = am.getProcessMemoryInfo(memPids);

        // getTotalPss is in kilobytes, so multiplying by 1024 gives bytes; for example, 51200
        // becomes 52428800. With one pid requested, the loop runs once.
        for (Debug.MemoryInfo memoryInfo : memoryInfoArray) {
            usedMemory = Integer.toString(memoryInfo.getTotalPss() * 1024);
        }

        return usedMemory;
    }
}
