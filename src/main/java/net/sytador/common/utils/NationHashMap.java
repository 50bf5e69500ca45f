/*
 * Maps nation codes to localized nation names. The map is built from the "ContentsSearchNation"
 * contents file, which ContentsManager loads when the instance is created. When a callback brings
 * a new contents version, the code keeps the raw item list and the contents directory. It then
 * rebuilds the code-to-title entries and the main ship-to list, saves the raw JSON to preferences
 * under "nation_hash_map", and posts "nation_contents_loaded". The lookup methods read the fields
 * that callback sets. getMainShipToList can rebuild from the saved JSON when nothing has loaded
 * yet.
 */
package net.sytador.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import net.sytador.common.CommApplication;
import net.sytador.common.R;
import net.sytador.common.jsonentity.GroupDataList;
import net.sytador.common.utils.EventBusUtils.EventBusPostHelper;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.qlibrary.contents.ContentsLoadData;
import net.sytador.qlibrary.contents.ContentsManager;
import net.sytador.qlibrary.contents.OnContentsManagerListener;

public class NationHashMap extends HashMap<String, String> {
    /**
     * Shared instance; newInstance replaces it with a fresh map that starts its own load.
     */
    private static NationHashMap sInstance;
    /**
     * Actions of the items whose main-target flag is exactly "Y"; rebuilt on each accepted load,
     * or lazily by getMainShipToList.
     */
    private ArrayList<String> mainTargetNationList;
    /**
     * Last applied contents version. It starts as "", so the first version that arrives with data
     * is accepted, and a callback with the same version is ignored.
     */
    String version = "";
    /**
     * Contents directory, joined in front of icon file names in getIconFilePath.
     */
    private String filePath;

    private net.sytador.common.jsonentity.GroupDataList nationList;

    private NationHashMap() {
        loadNationContents();
    }

    /**
     * The null check is repeated under the class lock, so callers racing on first use build only
     * one instance.
     */
    public static NationHashMap getInstance() {
        if (sInstance == null) {
            synchronized (NationHashMap.class) {
                if (sInstance == null) {
                    sInstance = new NationHashMap();
                }
            }
        }
        return sInstance;
    }

    /**
     * Replaces the shared instance, so callers that still hold the old map keep its data while
     * getInstance returns the new one.
     */
    public static NationHashMap newInstance() {
        synchronized (NationHashMap.class) {
            sInstance = new NationHashMap();
            return sInstance;
        }
    }


    /**
     * isLocalData and eventStat are not read; only the version and the payload decide whether
     * state changes. A null or empty payload leaves the version and all fields unchanged. An
     * exception thrown while starting the load is printed and swallowed.
     */
    public void loadNationContents() {

        try {
            ContentsManager.getInstance().getContentsDeserializeObject(this, "ContentsSearchNation", "Contents.json", GroupDataList.class, new OnContentsManagerListener() {
                @Override
                public <T> void onContentsLoaded(boolean isLocalData, int eventStat, ContentsLoadData data, T clsType) {
                    // The version is checked before the payload, so a repeated version skips all
                    // work, even if the data differs.
                    if (data != null && !data.getContentsVersion().equals(version)) {
                        GroupDataList contentsData = (GroupDataList) clsType;
                        if (contentsData != null && contentsData.size() > 0) {
                            version = data.getContentsVersion();
                            filePath = data.getContentsDir();
                            nationList = contentsData;

                            makeMap(contentsData);
                            makeMainShipToList(contentsData);
                            saveContentsString(data.getRawString());

                            EventBusPostHelper.postEvent("nation_contents_loaded", null);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each item's action becomes a key, and its value is the title from the multi-language table
     * for that item's seqNo. put adds or overwrites and never removes, so codes dropped from a
     * newer version stay in the map.
     */
    private void makeMap(GroupDataList contentsData) {
        for (GroupDataList.GroupDataItem item : contentsData) {
            String mTitle = item.getTitle();
            mTitle = getMultiTitle("SearchNationMultiLang", item.getSeqNo(), mTitle);
            put(item.getAction(), mTitle);
        }
    }

    private void makeMainShipToList(GroupDataList contentsData) {
        mainTargetNationList = new ArrayList<>();
        if (contentsData != null && contentsData.size() > 0) {
            for (GroupDataList.GroupDataItem item : contentsData) {
                // Same rule as the rebuild in getMainShipToList: only an exact, case-sensitive "Y"
                // counts.
                if (item.getMainTargetNation() != null && item.getMainTargetNation().equals("Y")) {
                    mainTargetNationList.add(item.getAction());
                }
            }
        }
    }

    /**
     * Finds the item whose title, with spaces removed, equals nationCode ignoring case, and takes
     * its action and seqNo. If that action names the current service nation (M18 counts as CN),
     * the domestic shipping string is returned. Otherwise the localized title for seqNo is looked
     * up with nationCode. When no item matches, key stays "", so the domestic branch is not taken.
     */
    public String getMultiTitle(Context context, String nationCode) {
        String key = "";
        String seqNo = "";

        if (!TextUtils.isEmpty(nationCode) && nationList != null && nationList.size() > 0) {
            for (GroupDataList.GroupDataItem nationTitle : nationList) {
                String itemTitle = nationTitle.getTitle().replaceAll(" ", "");
                if (nationCode.equalsIgnoreCase(itemTitle)) {
                    key = nationTitle.getAction();
                    seqNo = nationTitle.getSeqNo();
                    break;
                }
            }
        }

        ServiceNationType serviceNationType = DefaultDataManager.getInstance(context).getServiceNationType(context);
        if (serviceNationType == ServiceNationType.M18) {
            serviceNationType = ServiceNationType.CN;
        }

        if (serviceNationType.name().equals(key)) {
            return context.getString(R.string.shipping_domestic);
        }

        return getMultiTitle("SearchNationMultiLang", seqNo, nationCode);
    }

    @Override
    public String get(Object key) {
        // A null or empty key, or "all" in any letter case, is read as "All"; other keys are
        // looked up as given.
        String keyCode = (String) key;
        if (TextUtils.isEmpty(keyCode) || keyCode.toLowerCase().equals("all")) {
            keyCode = "All";
        }
        return super.get(keyCode);
    }

    /**
     * Passes the table name, seq and title to LanguageDataHelper.
     */
    private String getMultiTitle(String tableName, String seq_no, String title) {
        LanguageDataHelper languageDataHelper = LanguageDataHelper.getInstance();
        return languageDataHelper.getContentsMultiLangRes(tableName, seq_no, title);
    }

    /**
     * Matches the action ignoring case and returns filePath joined directly, with no separator
     * added, to the item's icon name; null when nothing matches.
     */
    public String getIconFilePath(String code) {
        String path = null;
        if (!TextUtils.isEmpty(code) && nationList != null && nationList.size() > 0) {
            for (GroupDataList.GroupDataItem item : nationList) {
                if (code.toLowerCase().equals(item.getAction().toLowerCase())) {
                    path = filePath + item.getIconImage();
                    break;
                }
            }
        }

        return path;
    }

    /**
     * Same lookup as getIconFilePath, but returns the flag image value as stored, or null.
     */
    public String getNationFlagImageUrl(String code) {
        String path = null;
        if (!TextUtils.isEmpty(code) && nationList != null && nationList.size() > 0) {
            for (GroupDataList.GroupDataItem item : nationList) {
                if (code.toLowerCase().equals(item.getAction().toLowerCase())) {
                    path = item.getNationFlagImage();
                    break;
                }
            }
        }

        return path;
    }

    /**
     * Saved so that getContentsMap can rebuild the list without a new load.
     */
    public void saveContentsString(String contentStr) {
        PreferenceManager.getInstance(CommApplication.sAppContext).putString("nation_hash_map", contentStr);
    }

    /**
     * Returns the cached list when it is non-empty. Otherwise it fills nationList from the saved
     * JSON if it is missing, then rebuilds the list. It returns null, not an empty array, when no
     * item is flagged.
     */
    public String[] getMainShipToList() {
        if (mainTargetNationList != null && mainTargetNationList.size() > 0) {
            return mainTargetNationList.toArray(new String[0]);
        }

        // getContentsMap parses the saved string on every call, so this condition can parse it
        // twice.
        if ((nationList == null || nationList.size() == 0) && getContentsMap() != null && getContentsMap().size() > 0) {
            nationList = getContentsMap();
        }

        mainTargetNationList = new ArrayList<>();
        if (nationList != null && nationList.size() > 0) {
            for (GroupDataList.GroupDataItem item : nationList) {
                if (item.getMainTargetNation() != null && item.getMainTargetNation().equals("Y")) {
                    mainTargetNationList.add(item.getAction());
                }
            }
        }

        if (mainTargetNationList != null && mainTargetNationList.size() > 0) {
            return mainTargetNationList.toArray(new String[0]);
        }
        return null;
    }

    public String getContentsString() {
        return PreferenceManager.getInstance(CommApplication.sAppContext).getString("nation_hash_map", "");
    }

    public GroupDataList getContentsMap() {

        // Gson returns null for an empty stored string, the default when nothing was saved, so an
        // empty list takes its place and callers never get null.
        GroupDataList nationHashMap = new Gson().fromJson(getContentsString(), GroupDataList.class);
        if (nationHashMap == null) {
            nationHashMap = new GroupDataList();
        }

        return nationHashMap;
    }

}
