/*
 * Caches the key-corner list as one JSON string in PreferenceManager and reads it back
 * asynchronously. Both putData and getData move their storage work to the io scheduler only when
 * called from the main thread; otherwise they run it on the caller's thread. getData delivers any
 * decoded result to the callback on the main thread. A cache that fails to parse is wiped together
 * with its cache time.
 */
package net.sytador.common.utils.managers;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import net.sytador.common.shopping.main.data.MainKeyCornersData;
import net.sytador.common.shopping.main.data.MainKeyCornersList;
import net.sytador.common.utils.database.PreferenceManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class KeyCornersManager {

    public static void putData(final Context context, MainKeyCornersList mainKeyCornersList) {
        boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
        try {
            // Gson serializes on the calling thread, because Observable.just takes an already
            // built value. Only the preference write moves to the io scheduler.
            Observable.just(new Gson().toJson(mainKeyCornersList)).subscribeOn(isMainThread ? Schedulers.io() : Schedulers.immediate()).subscribe(keyCornersData -> PreferenceManager.getInstance(context).setCachedKeyCorner(keyCornersData));
        } catch (JsonIOException e) {
            e.printStackTrace();
        }
    }

    public static void getData(final Context context, final CallBackListener callBackListener) {
        boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
        Observable.create((Observable.OnSubscribe<MainKeyCornersList>) subscriber -> {
            String dataString = PreferenceManager.getInstance(context).getCachedKeyCorner();
            // A null or empty cache yields an empty list instead of an error, so the callback
            // still runs.
            if (dataString != null && !dataString.isEmpty()) {
                try {
                    MainKeyCornersList resultMap = new Gson().fromJson(dataString, MainKeyCornersList.class);
                    subscriber.onNext(resultMap);
                    subscriber.unsubscribe();
                } catch (JsonSyntaxException e) {
                    // Clearing both the string and the cache time means the next read starts from
                    // an empty cache.
                    PreferenceManager.getInstance(context).setCachedKeyCorner("");
                    PreferenceManager.getInstance(context).setKeyCornerCacheTime(0);
                    // The error handler given to subscribe only logs this onError.
                    subscriber.onError(e);
                }
            } else {
                subscriber.onNext(new MainKeyCornersList());
                subscriber.unsubscribe();
            }
        }).subscribeOn(isMainThread ? Schedulers.io() : Schedulers.immediate()).observeOn(AndroidSchedulers.mainThread()).subscribe(simpleDataList -> {
            if (callBackListener != null) {
                callBackListener.callBack(simpleDataList);
            }
        }, throwable -> throwable.printStackTrace());
    }

    private static MainKeyCornersList stringToMap(String map) {
        String[] list = map.split("#");
        MainKeyCornersList mainKeyCornersList = new MainKeyCornersList();

        for (String data : list) {
            String d = data.substring(1, data.length() - 1);
            String[] dataList = d.split(", ");
            MainKeyCornersData keyCornersData = new MainKeyCornersData();
            for (String s : dataList) {
                int idx = s.indexOf("=");
                s.substring(idx + 1);
            }
            mainKeyCornersList.add(keyCornersData);
        }

        return mainKeyCornersList;
    }

    /**
     * Receives the decoded list, or an empty list when nothing is cached.
     */
    public interface CallBackListener {
        void callBack(MainKeyCornersList simpleDataList);
    }
}
