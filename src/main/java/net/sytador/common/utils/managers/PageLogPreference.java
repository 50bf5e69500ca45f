/*
 * Stores a browsing history of page-log entries as one JSON array under a single key in
 * SharedPreferences, in a preference file named after the service nation. Each operation reads the
 * whole array through getList and changes it in memory; the writing ones store it back through
 * saveList. Entries are keyed by uri. Inserting a known uri replaces the old entry and deletes its
 * image through PathManager. A new uri is appended, and the first stored entry is dropped once the
 * list already holds 30. Reads and writes of the raw string are serialized on the class lock.
 */
package net.sytador.common.utils.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

import net.sytador.common.CommApplication;
import net.sytador.common.jsonentity.PageLogData;
import net.sytador.common.jsonentity.PageLogDataList;
import net.sytador.common.utils.DevLog;
import net.sytador.common.utils.EventBusUtils.EventBusPostHelper;
import net.sytador.common.utils.ServiceNationType;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.qlibrary.Log.Logger;

public class PageLogPreference {
    private final String TAG = "PageLogDB";
    private final int LIST_MAX_SIZE = 30;

    private final String JSON_DATA_KEY = "json_data_key";

    private SharedPreferences mPref;
    /**
     * Shared singleton. newInstance replaces it, so the preference file is chosen again from the
     * current service nation.
     */
    private static volatile PageLogPreference sLoginInstance = null;

    private PageLogPreference(Context context) {
        ServiceNationType type = DefaultDataManager.getInstance(context).getServiceNationType(context);
        String preferenceName = PreferenceManager.getPreferenceName(context.getPackageName(), type);
        mPref = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public static PageLogPreference getInstance(Context context) {
        if (sLoginInstance == null) {
            synchronized (PageLogPreference.class) {
                if (sLoginInstance == null) {
                    sLoginInstance = new PageLogPreference(context);
                }
            }
        }
        return sLoginInstance;
    }

    public static PageLogPreference newInstance(Context context) {
        synchronized (PageLogPreference.class) {
            sLoginInstance = new PageLogPreference(context);
        }
        return sLoginInstance;
    }

    public PageLogData getFirstData() {
        if (getListSize() > 0) {
            ArrayList<PageLogData> list = getPageLogList();
            for (PageLogData data : list) {
                String uri = data.getUri();
                // Walks the list in getPageLogList order and skips entries whose uri holds the
                // home-url redirect prefix. Returns null if no entry qualifies.
                if (!TextUtils.isEmpty(uri) && !uri.contains("qoo10://home?url=")) {
                    return data;
                }
            }
        }
        return null;
    }

    private void saveData(String json) {
        Logger.getInstance().log(false, true, Log.DEBUG, TAG, TAG, "saveData()");
        synchronized (PageLogPreference.class) {
            SharedPreferences.Editor editor = mPref.edit();
            editor.putString(JSON_DATA_KEY, json);
            // commit writes synchronously, so a later getData under the same lock sees the new
            // value.
            editor.commit();
        }
    }

    private String getData() {
        Logger.getInstance().log(false, true, Log.DEBUG, TAG, TAG, "getData()");
        synchronized (PageLogPreference.class) {
            ArrayList<PageLogData> list = new ArrayList<PageLogData>();
            // When the key is absent, the default is an empty JSON array.
            String defaultData = new Gson().toJson(list);
            return mPref.getString(JSON_DATA_KEY, defaultData);
        }
    }

    private void saveList(ArrayList<PageLogData> list) {
        Logger.getInstance().log(false, true, Log.DEBUG, TAG, TAG, "saveList()");

        String saveValue = new Gson().toJson(list);
        saveData(saveValue);
    }

    private ArrayList<PageLogData> getList() {
        Logger.getInstance().log(false, true, Log.DEBUG, TAG, TAG, "getList()");

        String strData = getData();
        // clearData stores an empty string, for which Gson returns null. The null check below
        // turns that into an empty list.
        ArrayList<PageLogData> list = new Gson().fromJson(strData, PageLogDataList.class);

        ArrayList<PageLogData> logList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (PageLogData data : list) {
                String uri = data.getUri();
                // Entries without a uri are dropped on every read, so they disappear at the next
                // save.
                if (!TextUtils.isEmpty(uri)) {
                    logList.add(data);
                }
            }
        }

        return logList;
    }

    public ArrayList<PageLogData> getPageLogList() {
        Logger.getInstance().log(false, true, Log.DEBUG, TAG, TAG, "getPageLogList()");

        ArrayList<PageLogData> list = getList();
        if (list != null) {
            // Sorted by PageLogData's natural order, then reversed, so the last entry in that
            // order comes first.
            Collections.sort(list);
            Collections.reverse(list);
        }
        return list;
    }

    public void insertItem(PageLogData data) {
        Logger.getInstance().log(false, true, Log.DEBUG, TAG, TAG, "insertItem()");

        // For a known uri, the entry is replaced and a history event is posted. A new entry posts
        // no event.
        if (findItem(data.getUri())) {
            updateItem(data);
            EventBusPostHelper.postEvent("history");
        } else {
            ArrayList<PageLogData> list = getList();
            if (list.size() >= LIST_MAX_SIZE) {
                // Index 0 is the entry appended earliest. Example: with 30 entries stored, a new
                // uri removes the first one and the list stays at 30.
                list.remove(0);
            }

            list.add(data);

            saveList(list);
        }
    }

    public int getListSize() {
        ArrayList<PageLogData> list = getList();
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    private void deleteItem(String pathStr) {
        ArrayList<PageLogData> list = getList();
        for (PageLogData i : list) {
            if (i.getUri() == pathStr) {
                list.remove(i);
            }
        }
        saveList(list);
    }

    private void deleteItem(PageLogData pathObj) {
        ArrayList<PageLogData> list = getList();
        list.remove(pathObj);
        saveList(list);
    }

    // PageLogData를 가진 arrayList중 isChecked = true 인 아이템을 삭제한다.
    public void replaceData(ArrayList<PageLogData> datas) {
        // A null or empty argument leaves storage untouched. The kept entries are reversed before
        // saving, so the first one passed in is stored last.
        if (datas != null && datas.size() > 0) {
            ArrayList<PageLogData> list = new ArrayList<>();
            for (PageLogData pageLogData : datas) {
                if (!pageLogData.isChecked()) {
                    list.add(pageLogData);
                }
            }
            Collections.reverse(list);
            saveList(list);
        }
    }

    private void updateItem(PageLogData data) {
        Logger.getInstance().log(false, true, Log.DEBUG, TAG, TAG, "updateItem()");

        ArrayList<PageLogData> list = getList();

        PageLogData deleteData = null;
        for (PageLogData wData : list) {
            // If the uri occurs more than once, the last match is the one replaced.
            if (wData.getUri().equals(data.getUri())) {
                deleteData = wData;
            }
        }

        if (deleteData != null) {
            list.remove(deleteData);
            // The new entry goes to the end, so in append order it is the last to be dropped by
            // the size cap.
            list.add(data);

            // The replaced entry's image file is deleted, so only the new entry's image stays on
            // disk.
            PathManager.getInstance(CommApplication.sAppContext).deleteFile(deleteData.getImagePath());
        }
        saveList(list);
    }

    private boolean findItem(String pathStr) {
        Logger.getInstance().log(false, true, Log.DEBUG, TAG, TAG, "findItem()");

        ArrayList<PageLogData> list = getList();
        for (PageLogData i : list) {
            String uri = i.getUri();
            if (!TextUtils.isEmpty(uri) && uri.equals(pathStr)) {
                return true;
            }
        }
        return false;
    }

    public void clearData() {
        Logger.getInstance().log(false, true, Log.DEBUG, TAG, TAG, "clearData()");

        SharedPreferences.Editor editor = mPref.edit();
        // Stores an empty string rather than removing the key; getList reads it as no entries.
        editor.putString(JSON_DATA_KEY, "");
        editor.commit();

        // 이미지 file도 삭제시켜야함
        PathManager pathManager = PathManager.getInstance(CommApplication.sAppContext);
        // Also removes the page images kept under PathManager's image folder.
        pathManager.deleteFiles();
    }

    public void printData() {
        DevLog.devLog("PageLog DB", getData());
    }
}
