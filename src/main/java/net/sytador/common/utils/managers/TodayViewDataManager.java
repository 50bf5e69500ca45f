/*
 * Persists recently-viewed goods and wish-list data as strings in a SharedPreferences file whose
 * name is derived from the package name and the service nation type. Most entries hold JSON that
 * Gson turns into entity types on read, while the special wish list is stored as comma-separated
 * text. The deprecated methods keep a JSON array of goods codes under a separate legacy key.
 * getInstance creates the shared instance lazily and newInstance replaces it. Writes mix commit,
 * which is synchronous, and apply, which is asynchronous, depending on the entry.
 */
package net.sytador.common.utils.managers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import net.sytador.common.jsonentity.SpecialWishList;
import net.sytador.common.jsonentity.TodayBrandList;
import net.sytador.common.jsonentity.TodayGoodsData;
import net.sytador.common.jsonentity.TodayThemeData;
import net.sytador.common.jsonentity.TodayWishList;
import net.sytador.common.utils.EventBusUtils.EventBusPostHelper;
import net.sytador.common.utils.ServiceNationType;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.database.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;

public class TodayViewDataManager {
    @Deprecated
    private final String todaysArray = "todaysArrayJson";
    private final String todaysSpecialItemList = "todaysSpecialItemListJson";
    private final String todaysItemList = "todaysItemListJson";
    private final String todaysItemListForWeb = "todaysItemListJsonForWeb";
    private final String todaysWishItemList = "todaysWishItemListJson";
    private final String todaysWishSpecialList = "todaysWishSpecialListJson";
    private final String todaysBrandList = "todaysBrandListJson";
    private SharedPreferences pref;

    private static TodayViewDataManager instance;

    private TodayViewDataManager(Context context) {
        super();
        // The preference file is chosen once, at construction, from the nation type current at
        // that moment.
        ServiceNationType serviceNationType = DefaultDataManager.getInstance(context).getServiceNationType(context);
        pref = context.getSharedPreferences(PreferenceManager.getPreferenceName(context.getPackageName(), serviceNationType), Activity.MODE_PRIVATE);
    }

    public static TodayViewDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new TodayViewDataManager(context);
        }
        return instance;
    }

    /**
     * Replaces the shared instance, so later getInstance calls return this one and read the
     * preference file for the current nation type.
     */
    public static TodayViewDataManager newInstance(Context context) {
        instance = new TodayViewDataManager(context);
        return instance;
    }

    @Deprecated
    public void addGoodsCode(String goodsCode) {
        setTodaysArray(goodsCode);
    }

    @Deprecated
    public ArrayList<String> getTodaysArrayReversse() {
        ArrayList<String> jsonArray = getTodaysArray();
        Collections.reverse(jsonArray);
        return jsonArray;
    }

    @Deprecated
    public int getGoodsCount() {
        return getTodaysArray().size();
    }

    /**
     * Ignores null and "undefined". An existing code is moved to the end instead of duplicated,
     * and the list is capped at 99 by dropping the oldest entry at index 0. E.g. 99 stored codes
     * plus a new one gives 100, so the first is dropped; re-adding a stored code keeps the size
     * unchanged.
     */
    @Deprecated
    private void setTodaysArray(String goodsCode) {
        if (goodsCode == null || goodsCode.equals("undefined"))
            return;

        ArrayList<String> result = getTodaysArray();
        if (result.contains(goodsCode)) {
            result.remove(goodsCode);
        }

        result.add(goodsCode);

        if (result.size() > 99) {
            result.remove(0);
        }

        JSONArray jArray = new JSONArray();

        for (String str : result) {
            jArray.put(str);
        }

        SharedPreferences.Editor editor = pref.edit();
        editor.putString(todaysArray, jArray.toString());
        // commit() writes synchronously, so a later read in the same call sequence sees the
        // update.
        editor.commit();
    }

    @Deprecated
    private ArrayList<String> getTodaysArray() {
        String result = pref.getString(todaysArray, null);
        ArrayList<String> arr = new ArrayList<String>();
        // On malformed JSON it returns the codes parsed before the error. A non-string element
        // throws ClassCastException, which is not caught.
        try {
            if (result != null) {
                JSONArray jsonarray = new JSONArray(result);
                for (int i = 0; i < jsonarray.length(); i++) {
                    arr.add((String) jsonarray.get(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arr;
    }

    @Deprecated
    public void deleteAll() {
        SharedPreferences.Editor editor = pref.edit();
        // Putting a null string removes the key, so getTodaysArray then returns an empty list.
        editor.putString(todaysArray, null);
        editor.commit();
    }

    /**
     * Replaces the legacy list with the comma-separated codes, adding them from last to first.
     * E.g. "a,b,c" is stored as [c,b,a], so the reversed view yields a,b,c. An empty string leaves
     * the list empty.
     */
    @Deprecated
    public void syncDatas(String goodsCodes) {
        deleteAll();

        if (goodsCodes.equals("")) {
            return;
        }

        if (goodsCodes.contains(",")) {
            String[] goodsArr = goodsCodes.split(",");
            for (int i = goodsArr.length - 1; i >= 0; i--) {
                addGoodsCode(goodsArr[i]);
            }
        } else {
            addGoodsCode(goodsCodes);
        }
    }

    public void putBrandData(String data) {
        // Empty data is ignored and the previous brand list is kept.
        if (!TextUtils.isEmpty(data)) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(todaysBrandList, data);
            editor.commit();
        }
    }

    public TodayBrandList getBrandList() {
        String result = pref.getString(todaysBrandList, "");
        // Missing data gives an empty list; malformed JSON makes Gson throw.
        if (TextUtils.isEmpty(result)) {
            return new TodayBrandList();
        } else {
            Gson gson = new Gson();
            return gson.fromJson(result, TodayBrandList.class);
        }
    }

    public void putData(String data) {
        if (!TextUtils.isEmpty(data)) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(todaysItemList, data);
            editor.commit();
        }
        // The change event is posted even when empty data caused nothing to be written.
        EventBusPostHelper.postEvent("todays_goods_data_changed");
    }

    public TodayGoodsData getItemList() {
        // With nothing stored, Gson receives null and returns null, so callers must handle a null
        // result.
        String result = pref.getString(todaysItemList, null);
        Gson gson = new Gson();
        return gson.fromJson(result, TodayGoodsData.class);
    }

    public void putTodaysSpecialItemData(String data) {
        if (!TextUtils.isEmpty(data)) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(todaysSpecialItemList, data);
            editor.commit();
        }
    }

    public TodayThemeData getTodaysSpecailItemList() {
        // An empty stored value makes Gson return null rather than an empty object.
        String result = pref.getString(todaysSpecialItemList, "");
        Gson gson = new Gson();
        return gson.fromJson(result, TodayThemeData.class);
    }

    public void putTodaysWishItemData(String data) {
        if (!TextUtils.isEmpty(data)) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(todaysWishItemList, data);
            // apply() writes asynchronously. Every wish-item add and remove ends by writing
            // through here.
            editor.apply();
        }
    }

    public void addTodayWishItemData(TodayWishList.TodaysWishItem item) {
        TodayWishList list = getTodaysWishItemList();
        if (list == null) {
            list = new TodayWishList();
        }

        // Inserts at the front so the newest wish appears first. Duplicates are not checked.
        list.add(0, item);

        Gson gson = new Gson();
        String json = gson.toJson(list);
        putTodaysWishItemData(json);
    }

    public void addTodayWishItemData(ArrayList<TodayWishList.TodaysWishItem> items) {
        TodayWishList list = getTodaysWishItemList();
        if (list == null) {
            list = new TodayWishList();
        }

        // Unlike the single-item overload, the batch is appended at the end.
        list.addAll(items);

        Gson gson = new Gson();
        String json = gson.toJson(list);
        putTodaysWishItemData(json);
    }

    public void removeTodayWishItemData(TodayWishList.TodaysWishItem item) {
        TodayWishList list = getTodaysWishItemList();
        if (list == null) {
            list = new TodayWishList();
        }

        // Removes the first element that equals item according to its equals method.
        list.remove(item);

        Gson gson = new Gson();
        String json = gson.toJson(list);
        putTodaysWishItemData(json);
    }

    public void removeTodayWishItemData(ArrayList<TodayWishList.TodaysWishItem> items) {
        TodayWishList list = getTodaysWishItemList();
        if (list == null) {
            list = new TodayWishList();
        }

        list.removeAll(items);

        Gson gson = new Gson();
        String json = gson.toJson(list);
        putTodaysWishItemData(json);
    }

    public TodayWishList getTodaysWishItemList() {
        String result = pref.getString(todaysWishItemList, "");
        // Empty or malformed data yields an empty list, so the add and remove methods always get a
        // list to edit.
        if (TextUtils.isEmpty(result)) {
            return new TodayWishList();
        } else {
            Gson gson = new Gson();
            try {
                return gson.fromJson(result, TodayWishList.class);
            } catch (JsonSyntaxException e) {
                return new TodayWishList();
            }
        }
    }

    public void putTodaysWishSpecialData(String data) {
        // Unlike the other putters, this one writes empty or null data as well.
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(todaysWishSpecialList, data);
        editor.apply();
    }

    public void addTodayWishSpecialData(String data) {
        SpecialWishList list = getTodayWishSpecialListToArray();
        if (list == null) {
            list = new SpecialWishList();
        }

        list.add(data);
        // The read path splits on commas, so this relies on SpecialWishList.toString producing
        // comma-separated values.
        putTodaysWishSpecialData(list.toString());
    }

    public void addTodayWishSpecialData(ArrayList<String> items) {
        SpecialWishList list = getTodayWishSpecialListToArray();
        if (list == null) {
            list = new SpecialWishList();
        }

        list.addAll(items);
        putTodaysWishSpecialData(list.toString());
    }

    public void removeTodayWishSpecialData(String data) {
        SpecialWishList list = getTodayWishSpecialListToArray();
        if (list == null) {
            list = new SpecialWishList();
        }

        list.remove(data);
        putTodaysWishSpecialData(list.toString());
    }


    public void removeTodayWishSpecialData(ArrayList<String> items) {
        SpecialWishList list = getTodayWishSpecialListToArray();
        if (list == null) {
            list = new SpecialWishList();
        }

        list.removeAll(items);
        putTodaysWishSpecialData(list.toString());
    }

    public String getTodaysWishSpecialList() {
        return pref.getString(todaysWishSpecialList, "");
    }

    /**
     * Splits the stored text on commas, e.g. "12,34" gives [12, 34]. An empty value gives an empty
     * list, and trailing empty fields are dropped by split.
     */
    public SpecialWishList getTodayWishSpecialListToArray() {
        SpecialWishList list = new SpecialWishList();
        String result = getTodaysWishSpecialList();
        if (!TextUtils.isEmpty(result)) {
            String[] itemStr = result.split(",");
            list.addAll(Arrays.asList(itemStr));
        }
        return list;
    }

    /**
     * Keeps a separate copy of the item list for web use, written synchronously.
     */
    public void putDataForWeb(String data) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(todaysItemListForWeb, data);
        editor.commit();
    }

    public String getDataForWeb() {
        return pref.getString(todaysItemListForWeb, "");
    }

    /**
     * Joins the sid of each special item with commas, e.g. sids 3 and 7 give "3,7". It returns an
     * empty string when nothing is stored. The list is parsed a second time for the iteration.
     */
    public String getSpecailListDataForWeb() {
        TodayThemeData data = getTodaysSpecailItemList();
        String result = "";
        if (data != null) {
            Iterator iterator = getTodaysSpecailItemList().getItemList().iterator();
            while (iterator.hasNext()) {
                TodayThemeData.TodaySpecialData specialData = (TodayThemeData.TodaySpecialData) iterator.next();
                result += specialData.getSid();
                if (iterator.hasNext())
                    result += ",";
            }
        }
        return result;
    }

    /**
     * Clears both wish entries; the item, brand and legacy lists are kept.
     */
    public void clearWishData() {
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(todaysWishItemList);
        editor.remove(todaysWishSpecialList);
        editor.apply();
    }
}
