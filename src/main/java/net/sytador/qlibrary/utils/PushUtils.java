/*
 * Keeps a capped history of push messages as one string in PreferenceUtils and reads it back as a
 * PushDataList. putData appends an entry holding a msg pair and a date pair, then trims the oldest
 * entry once the count passes the cap. getData splits the string back into entries on each "&msg"
 * key and parses each entry into a PushData. Both methods move their work to the io scheduler when
 * called on the main thread and otherwise run on the calling thread. The static dataSize counter
 * is shared by all writes and is filled from the stored string on the first put in the process.
 */
package net.sytador.qlibrary.utils;

import android.content.Context;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PushUtils {

    public static final String MESSAGE = "msg";
    public static final String DATE = "date";
    private static final String TAG = "PushUtils";
    /**
     * A value of -1 means the entries have not been counted yet. The counter is not reduced after
     * trimming, so once it passes 30 every later put drops the oldest entry and the stored history
     * stays at 30 entries.
     */
    public static int dataSize = -1;

    public static void putData(Context context, String msg, String date) {
        // The emitted value is ignored; the lambda uses the captured arguments instead.
        Action1<String> action = pushmessage -> putPushMessage(context, msg, date);
        boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
        Observable.just(msg)
                .subscribeOn(isMainThread ? Schedulers.io() : Schedulers.immediate())
                .subscribe(action);
    }

    private static void putPushMessage(Context context, String message, String date) {
        String oldPushData = PreferenceUtils.getInstance(context).getPushData();

        String pushData = "";

        if (dataSize == -1) {
            setDataSize(oldPushData);
        }

        String resMessage = message == null ? "" : message;
        String nowDate = "";

        // The current time is formatted even when the caller supplies a date, but it is stored
        // only when date is null or empty.
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date nowTime = new Date(System.currentTimeMillis());
        nowDate = dateformat.format(nowTime);

        PushData map = new PushData();
        map.put(MESSAGE, resMessage);

        if (date != null && !date.isEmpty()) {
            map.put(DATE, date);
        } else {
            map.put(DATE, nowDate);
        }
        // Appended with no newline; stringToPushArray splits directly before each following
        // "&msg", so callers must keep this pairing when changing either side.
        pushData = oldPushData + map.toString();
        dataSize++;
        if (dataSize > 30) {
            pushData = removeFirstItem(pushData);
        }
        PreferenceUtils.getInstance(context).setPushData(pushData);
    }

    private static void setDataSize(String pushData) {
        // Counts each "&msg" occurrence; for example, "&msg=a&date=x&msg=b&date=y" gives 2.
        // Resuming the search one past each hit keeps the scan moving forward.
        dataSize = 0;
        int lastIndex = 0;
        String dataKey = PushData.pushKeySpliter + MESSAGE;
        while (true) {
            int index = pushData.indexOf(dataKey, lastIndex);
            lastIndex = index + 1;
            if (index >= 0) {
                dataSize++;
            } else {
                break;
            }
        }
    }

    private static String removeFirstItem(String pushDataString) {
        String dataKey = PushData.pushKeySpliter + MESSAGE;
        // Searching from the key's length skips the leading "&msg", so the result starts at the
        // second entry. For example, "&msg=a&date=x&msg=b&date=y" becomes "&msg=b&date=y".
        int index = pushDataString.indexOf(dataKey, dataKey.length());
        return pushDataString.substring(index);
    }


    public static void getData(Context context, PushCallBackListener listener) {
        boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
        Observable.create((Observable.OnSubscribe<PushDataList>) subscriber -> {
            PushDataList pushMapList = new PushDataList();
            String pushData = PreferenceUtils.getInstance(context).getPushData();
            pushMapList.clear();
            // When nothing is stored, an empty list is delivered rather than an error.
            if (pushData.isEmpty()) {
                subscriber.onNext(new PushDataList());
                subscriber.unsubscribe();
                return;
            }
            String[] pushDataSetArray = stringToPushArray(pushData).toArray(new String[0]);

            for (String sPushData : pushDataSetArray) {
                PushData map = stringToMap(sPushData);
                pushMapList.add(map);
            }
            subscriber.onNext(pushMapList);
            subscriber.unsubscribe();
        }).subscribeOn(isMainThread ? Schedulers.io() : Schedulers.immediate())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pushDataList -> {
                    // The result is delivered on the main thread through observeOn; a null
                    // listener simply drops it.
                    if (listener != null) listener.callBack(pushDataList);
                });
    }

    private static ArrayList<String> stringToPushArray(String pushString) {
        String dataKey = PushData.pushKeySpliter + MESSAGE;
        // Skipping the first key's length finds the second entry; each piece ends just before it,
        // since entries are stored with no separator between them.
        int index = pushString.indexOf(dataKey, dataKey.length());
        ArrayList<String> array = new ArrayList<>();
        // For example, "&msg=a&date=x&msg=b&date=y" yields "&msg=a&date=x" and "&msg=b&date=y".
        while (index != -1) {
            array.add(pushString.substring(0, index));
            pushString = pushString.substring(index);
            index = pushString.indexOf(dataKey, dataKey.length());
        }
        array.add(pushString);
        return array;
    }


    private static PushData stringToMap(String pushString) {
        PushData map = new PushData();
        String groupingString = PushData.pushKeySpliter + DATE;
        int index = pushString.indexOf(groupingString);

        // An entry with no "&date" parses to an empty map.
        if (index == -1)
            return map;

        String msgKey = PushData.pushKeySpliter + MESSAGE + "=";

        // Assumes the entry starts with "&msg=". For "&msg=hi&date=d" the "&date" index is 7, so
        // the message is characters 5 to 7, "hi", and the date starts at 7 + 6 = 13, giving "d".
        String subString = pushString.substring(msgKey.length(), index);
        map.put(MESSAGE, subString);

        String dateKey = PushData.pushKeySpliter + DATE + "=";
        subString = pushString.substring(index + dateKey.length());
        map.put(DATE, subString);

        return map;
    }

    /**
     * Receives the parsed history on the main thread.
     */
    public interface PushCallBackListener {
        void callBack(PushDataList pushDataList);
    }

}
