/*
 * Holds the app's ship-to nation list in one shared instance and derives from it a best-seller
 * subset, both kept in memory. loadShipToContents asks ContentsManager for side-menu contents.
 * When the contents version has changed, setData picks the "ship_to_nation" menu entry and passes
 * its sub-items to setShipToList. setShipToList rebuilds the best-seller subset and may reset the
 * saved delivery nation to "ALL". Readers get copies of the lists, optionally sorted by
 * ShipToComparator, while getDefaultList is a static, state-free source of built-in lists chosen
 * by nation code.
 */
package net.sytador.common.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;

import net.sytador.common.CommApplication;
import net.sytador.common.jsonentity.SideMenuDataList;
import net.sytador.common.jsonentity.SideMenuDataList.SecondDepthData;
import net.sytador.common.jsonentity.SideMenuDataList.SideMenuData;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.qlibrary.contents.ContentsLoadData;
import net.sytador.qlibrary.contents.ContentsManager;
import net.sytador.qlibrary.contents.OnContentsManagerListener;

public class ShipToDataHelper {

    /**
     * Shared instance, created lazily by getInstance or replaced outright by newInstance.
     */
    private static ShipToDataHelper sInstance;

    /**
     * Full ship-to list. setShipToList stores the caller's list object itself rather than a copy,
     * so later changes the caller makes to that list show up here.
     */
    private ArrayList<SecondDepthData> mShipToList;
    /**
     * Entries of mShipToList whose isBestSellerNation is true, in the same order; rebuilt on every
     * non-null setShipToList call.
     */
    private ArrayList<SecondDepthData> mBestSellerShipToList;

    /**
     * Contents version of the last load that reached the callback. It starts empty, so the first
     * load that reports a version takes the full path in loadShipToContents.
     */
    private String contentsVersion = "";

    private ShipToDataHelper() {
        mShipToList = new ArrayList<>();
        mBestSellerShipToList = new ArrayList<>();
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two threads that both saw null from each building
     * an instance.
     */
    public static ShipToDataHelper getInstance() {
        if (sInstance == null) {
            synchronized (ShipToDataHelper.class) {
                if (sInstance == null) {
                    sInstance = new ShipToDataHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Replaces the shared instance unconditionally with a fresh one, so both lists start empty and
     * contentsVersion is reset. The next loadShipToContents call then reprocesses the contents
     * even if the version is unchanged. Callers still holding the old instance keep using it.
     */
    public static ShipToDataHelper newInstance() {
        sInstance = new ShipToDataHelper();
        return sInstance;
    }


    /**
     * A null argument is ignored and leaves both lists as they were. An empty list clears the
     * best-seller list, and the fallback check below then does nothing.
     */
    public void setShipToList(ArrayList<SecondDepthData> shipToList) {
        if (shipToList == null) return;

        mShipToList = shipToList;

        // Clearing first keeps entries from an earlier list out of the new best-seller subset.
        mBestSellerShipToList.clear();
        for (SecondDepthData shipToData : shipToList) {
            if (shipToData.isBestSellerNation()) {
                mBestSellerShipToList.add(shipToData);
            }
        }

        // Fall back to "ALL" when the saved ship-to nation is no longer in the list
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            // The check runs only when a saved nation exists and is non-empty, and the stored list
            // has entries.
            String saveShipTo = AppUtils.getFirstShipToNation(CommApplication.sAppContext);
            if (saveShipTo != null && saveShipTo.length() > 0) {
                if (mShipToList != null && mShipToList.size() > 0) {
                    // i counts the entries before the first match, so i equals the list size only
                    // when no entry matched. Example: saved "JP" with a list of KR, US, SG gives i
                    // = 3, the list size, and the delivery nation is set to "ALL". Saved "us"
                    // matches the US entry case-insensitively at i = 1, and nothing changes.
                    int i = 0;
                    for (SecondDepthData shipToData : mShipToList) {
                        if (saveShipTo.equalsIgnoreCase(shipToData.getNationCode())) {
                            break;
                        }

                        // A saved "all" has no nation code to match, so it is matched against the
                        // entry titled "all" whose nation code is empty, the form the built-in
                        // lists use.
                        if ("all".equalsIgnoreCase(saveShipTo) && "all".equalsIgnoreCase(shipToData.getTitle()) && TextUtils.isEmpty(shipToData.getNationCode())) {
                            break;
                        }
                        i++;
                    }

                    if (i == mShipToList.size()) {
                        PreferenceManager.getInstance(CommApplication.sAppContext).setDeliveryNationCd(CommApplication.sAppContext, "ALL");
                    }
                }
            }
        }
    }

    /**
     * Returns a copy, so callers can sort or edit the result without touching the stored list. The
     * null guard keeps the copy constructor from failing.
     */
    public ArrayList<SecondDepthData> getShipToList() {
        if (mShipToList == null) {
            mShipToList = new ArrayList<>();
        }
        return new ArrayList<SecondDepthData>(mShipToList);
    }

    public ArrayList<SecondDepthData> getBestSellerShipToList() {
        return new ArrayList<SecondDepthData>(mBestSellerShipToList);
    }

    /**
     * Sorting a copy keeps the stored list in its original order for getShipToList.
     */
    public ArrayList<SecondDepthData> getSortedShipToList() {
        ArrayList<SecondDepthData> returnList = new ArrayList<>(mShipToList);
        Collections.sort(returnList, new ShipToComparator());
        return returnList;
    }

    /**
     * Applies the same sort to any given list, for example one from getDefaultList; a null list
     * gives an empty result.
     */
    public ArrayList<SecondDepthData> getSortedShipToList(ArrayList<SecondDepthData> list) {
        if (list == null) {
            return new ArrayList<>();
        }

        ArrayList<SecondDepthData> returnList = new ArrayList<>(list);
        Collections.sort(returnList, new ShipToComparator());
        return returnList;
    }


    /**
     * Sorts a copy of the best-seller subset with ShipToComparator, leaving the stored subset in
     * its original order.
     */
    public ArrayList<SecondDepthData> getSortedBestSellerShipToList(String targetCountryCode) {
        ArrayList<SecondDepthData> returnList = new ArrayList<>(mBestSellerShipToList);
        Collections.sort(returnList, new ShipToComparator());
        return returnList;
    }

    /**
     * Looks only at the best-seller subset, so a nation that is in the full list but not marked
     * best-seller gives false. The match ignores case.
     */
    public boolean isAvailableShipTo(String countryCode) {
        for (SecondDepthData shipToData : mBestSellerShipToList) {
            if (shipToData.getNationCode().equalsIgnoreCase(countryCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True for an empty subset, which is also the state before any list has been set.
     */
    public boolean isBestSellerEmpty() {
        if (mBestSellerShipToList == null || mBestSellerShipToList.size() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * The result arrives through the ContentsManager callback. If an exception is thrown while
     * starting the request, it is printed and the listener is not called.
     */
    public void loadShipToContents(final OnContentsLoadFinishedListener listener) {
        try {
            ContentsManager.getInstance().getContentsDeserializeObject(this, "ContentsHomeSideMenu3", "Contents.json", SideMenuDataList.class, new OnContentsManagerListener() {
                @Override
                public <T> void onContentsLoaded(boolean status, int errorCode, ContentsLoadData contentsLoadData, T t) {
                    // A new version with a non-empty list replaces the data and notifies the
                    // listener. A new version with a null or empty list notifies nobody but still
                    // records the version. A later callback with that same version then takes the
                    // else branch and reports the list already held.
                    if (!contentsVersion.equals(contentsLoadData.getContentsVersion())) {
                        SideMenuDataList sideList = (SideMenuDataList) t;
                        if (sideList != null && sideList.size() > 0) {
                            // setData hands the new list to setShipToList, which also rebuilds
                            // the best-seller list from it.
                            setData(sideList, contentsLoadData.getContentsDir());
                            if (listener != null) {
                                // The listener receives the stored list object itself, not a copy
                                // as getShipToList would give.
                                listener.onContentsLoaded(mShipToList);
                            }
                        }
                        contentsVersion = contentsLoadData.getContentsVersion();
                    } else {
                        // Unchanged version: no deserialized data is used, and the listener gets
                        // the list already held.
                        if (listener != null) {
                            listener.onContentsLoaded(mShipToList);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each top-level entry titled exactly "ship_to_nation" (the match is case-sensitive) is passed
     * on. If several exist, the sub-items of the last one end up stored.
     */
    public void setData(SideMenuDataList sideList, String contentsDir) {
        if (sideList != null && sideList.size() > 0) {
            for (SideMenuData sideMenuData : sideList) {
                if (sideMenuData != null && "ship_to_nation".equals(sideMenuData.getTitle())) {
                    setShipToList(sideMenuData.getSubItemList());
                }
            }
        }
    }

    /**
     * Has built-in lists for "SG", "US" and "QB", matched ignoring case, and a general list for
     * any other code. nationCode must not be null, because equalsIgnoreCase is called on it. Each
     * call builds new objects, so callers may change the result freely. Entries keep insertion
     * order; pass the result to getSortedShipToList for comparator order.
     */
    public static ArrayList<SecondDepthData> getDefaultList(String nationCode) {
        if (nationCode.equalsIgnoreCase("SG")) {
            ArrayList<SecondDepthData> list = new ArrayList<>();
            // The "ALL" entry carries an empty nation code, which is the form the "all" check in
            // setShipToList matches.
            list.add(new SecondDepthData("0", "", "ALL", "Y", ""));
            list.add(new SecondDepthData("33", "SG", "Singapore", "Y", "1"));
            list.add(new SecondDepthData("36", "HK", "Hong Kong", "N", "2"));
            list.add(new SecondDepthData("37", "TW", "Taiwan", "Y", "3"));
            list.add(new SecondDepthData("17", "MY", "Malaysia", "Y", "4"));
            list.add(new SecondDepthData("35", "ID", "Indonesia", "Y", "5"));
            list.add(new SecondDepthData("29", "TH", "Thailand", "N", "6"));
            list.add(new SecondDepthData("13", "IN", "India", "N", "7"));
            list.add(new SecondDepthData("31", "US", "United States", "Y", "8"));
            list.add(new SecondDepthData("25", "KR", "South Korea", "Y", "9"));
            list.add(new SecondDepthData("34", "JP", "Japan", "Y", "10"));
            list.add(new SecondDepthData("7", "CN", "China", "Y", "11"));

            list.add(new SecondDepthData("1", "AE", "Arab Emirates", "N", ""));
            list.add(new SecondDepthData("2", "AU", "Australia", "N", ""));
            list.add(new SecondDepthData("3", "AT", "austria", "N", ""));
            list.add(new SecondDepthData("4", "BE", "Belgium", "n", ""));
            list.add(new SecondDepthData("5", "BN", "Brunei Darussalam", "n", ""));
            list.add(new SecondDepthData("6", "CA", "Canada", "N", ""));
            list.add(new SecondDepthData("8", "DK", "Denmark", "n", ""));
            list.add(new SecondDepthData("9", "FI", "Finland", "N", ""));
            list.add(new SecondDepthData("10", "FR", "France", "N", ""));
            list.add(new SecondDepthData("11", "DE", "Germany", "n", ""));
            list.add(new SecondDepthData("12", "GR", "Greece", "n", ""));
            list.add(new SecondDepthData("14", "IE", "Ireland", "N", ""));
            list.add(new SecondDepthData("15", "IT", "Italy", "N", ""));
            list.add(new SecondDepthData("16", "MO", "Macau", "N", ""));
            list.add(new SecondDepthData("19", "NZ", "New Zealand", "N", ""));
            list.add(new SecondDepthData("18", "NL", "Netherlands", "N", ""));
            list.add(new SecondDepthData("20", "NO", "Norway", "N", ""));
            list.add(new SecondDepthData("21", "OM", "Oman", "N", ""));
            list.add(new SecondDepthData("22", "PT", "Portugal", "N", ""));
            list.add(new SecondDepthData("23", "QA", "Qatar", "N", ""));
            list.add(new SecondDepthData("24", "SA", "Saudi Arabia", "N", ""));
            list.add(new SecondDepthData("26", "ES", "Spain", "N", ""));
            list.add(new SecondDepthData("27", "SE", "Sweden", "N", ""));
            list.add(new SecondDepthData("28", "CH", "Switzerland", "N", ""));
            list.add(new SecondDepthData("30", "TR", "Turkey", "N", ""));
            list.add(new SecondDepthData("32", "VN", "Vietnam", "N", ""));
            list.add(new SecondDepthData("38", "GB", "United Kingdom", "N", ""));
            list.add(new SecondDepthData("39", "RU", "Russia", "N", ""));
            list.add(new SecondDepthData("40", "PH", "Philippines", "N", ""));
            return list;
        } else if (nationCode.equalsIgnoreCase("US")) {
            ArrayList<SecondDepthData> list = new ArrayList<>();

            list.add(new SecondDepthData("18", "KR", "South Korea", "Y", "1"));
            list.add(new SecondDepthData("24", "US", "United States", "Y", "2"));
            list.add(new SecondDepthData("10", "JP", "Japan", "Y", "3"));
            list.add(new SecondDepthData("4", "CN", "China", "Y", "4"));
            list.add(new SecondDepthData("17", "SG", "Singapore", "Y", "5"));
            list.add(new SecondDepthData("27", "HK", "Hong Kong", "N", "6"));
            list.add(new SecondDepthData("21", "TW", "Taiwan", "Y", "7"));
            list.add(new SecondDepthData("12", "MY", "Malaysia", "Y", "8"));
            list.add(new SecondDepthData("8", "ID", "Indonesia", "Y", "9"));
            list.add(new SecondDepthData("26", "TH", "Thailand", "N", "10"));
            list.add(new SecondDepthData("7", "IN", "India", "N", "11"));

            // Here the "ALL" entry follows the first block of entries instead of leading the list,
            // so its unsorted position differs from the SG and general lists.
            list.add(new SecondDepthData("0", "", "ALL", "Y", ""));
            list.add(new SecondDepthData("1", "AE", "Arab Emirates", "N", ""));
            list.add(new SecondDepthData("2", "AU", "Australia", "N", ""));
            list.add(new SecondDepthData("3", "CA", "Canada", "N", ""));
            list.add(new SecondDepthData("5", "FR", "France", "N", ""));
            list.add(new SecondDepthData("6", "DE", "Germany", "n", ""));
            list.add(new SecondDepthData("9", "IT", "Italy", "N", ""));
            list.add(new SecondDepthData("11", "MO", "Macau", "N", ""));
            list.add(new SecondDepthData("13", "NL", "Netherlands", "N", ""));
            list.add(new SecondDepthData("14", "NZ", "New Zealand", "N", ""));
            list.add(new SecondDepthData("15", "PH", "Philippines", "N", ""));
            list.add(new SecondDepthData("16", "RU", "Russia", "N", ""));
            list.add(new SecondDepthData("24", "SA", "Saudi Arabia", "N", ""));
            list.add(new SecondDepthData("20", "CH", "Switzerland", "N", ""));
            list.add(new SecondDepthData("23", "GB", "United Kingdom", "N", ""));
            list.add(new SecondDepthData("25", "VN", "Vietnam", "N", ""));
            return list;
        } else if (nationCode.equalsIgnoreCase("QB")) {
            // This list has no "ALL" entry.
            ArrayList<SecondDepthData> list = new ArrayList<>();

            list.add(new SecondDepthData("26", "US", "United States", "Y", "1"));
            list.add(new SecondDepthData("19", "KR", "South Korea", "Y", "2"));
            list.add(new SecondDepthData("29", "SG", "Singapore", "Y", "3"));
            list.add(new SecondDepthData("10", "JP", "Japan", "Y", "4"));
            list.add(new SecondDepthData("3", "CN", "China", "Y", "5"));
            list.add(new SecondDepthData("6", "HK", "Hong Kong", "N", "6"));
            list.add(new SecondDepthData("22", "TW", "Taiwan", "Y", "7"));
            list.add(new SecondDepthData("12", "MY", "Malaysia", "Y", "8"));
            list.add(new SecondDepthData("8", "ID", "Indonesia", "Y", "9"));
            list.add(new SecondDepthData("23", "TH", "Thailand", "N", "10"));
            list.add(new SecondDepthData("7", "IN", "India", "N", "11"));

            list.add(new SecondDepthData("1", "AE", "Arab Emirates", "N", ""));
            list.add(new SecondDepthData("2", "CA", "Canada", "N", ""));
            list.add(new SecondDepthData("4", "FR", "France", "N", ""));
            list.add(new SecondDepthData("5", "DE", "Germany", "n", ""));
            list.add(new SecondDepthData("9", "IT", "Italy", "N", ""));
            list.add(new SecondDepthData("11", "MO", "Macau", "N", ""));
            list.add(new SecondDepthData("13", "NL", "Netherlands", "N", ""));
            list.add(new SecondDepthData("14", "NZ", "New Zealand", "N", ""));
            list.add(new SecondDepthData("15", "PH", "Philippines", "N", ""));
            list.add(new SecondDepthData("16", "RU", "Russia", "N", ""));
            list.add(new SecondDepthData("17", "SA", "Saudi Arabia", "N", ""));
            list.add(new SecondDepthData("20", "ES", "Spain", "N", ""));
            list.add(new SecondDepthData("21", "CH", "Switzerland", "N", ""));
            list.add(new SecondDepthData("24", "TR", "Turkey", "N", ""));
            list.add(new SecondDepthData("25", "GB", "United Kingdom", "N", ""));
            list.add(new SecondDepthData("27", "VN", "Vietnam", "N", ""));
            list.add(new SecondDepthData("28", "AU", "Australia", "N", ""));
            return list;
        }
        // General list, used for any code without a built-in list.
        ArrayList<SecondDepthData> list = new ArrayList<>();
        list.add(new SecondDepthData("0", "", "ALL", "Y", ""));
        list.add(new SecondDepthData("1", "AE", "Arab Emirates", "N", ""));
        list.add(new SecondDepthData("2", "AU", "Australia", "N", ""));
        list.add(new SecondDepthData("3", "AT", "austria", "N", ""));
        list.add(new SecondDepthData("4", "BE", "Belgium", "n", ""));
        list.add(new SecondDepthData("5", "BN", "Brunei Darussalam", "n", ""));
        list.add(new SecondDepthData("6", "CA", "Canada", "N", ""));
        list.add(new SecondDepthData("7", "CN", "China", "Y", ""));
        list.add(new SecondDepthData("8", "DK", "Denmark", "n", ""));
        list.add(new SecondDepthData("9", "FI", "Finland", "N", ""));
        list.add(new SecondDepthData("10", "FR", "France", "N", ""));
        list.add(new SecondDepthData("11", "DE", "Germany", "n", ""));
        list.add(new SecondDepthData("12", "GR", "Greece", "n", ""));
        list.add(new SecondDepthData("13", "IN", "India", "N", ""));
        list.add(new SecondDepthData("14", "IE", "Ireland", "N", ""));
        list.add(new SecondDepthData("15", "IT", "Italy", "N", ""));
        list.add(new SecondDepthData("16", "MO", "Macau", "N", ""));
        list.add(new SecondDepthData("17", "MY", "Malaysia", "Y", ""));
        list.add(new SecondDepthData("18", "NL", "Netherlands", "N", ""));
        list.add(new SecondDepthData("19", "NZ", "New Zealand", "N", ""));
        list.add(new SecondDepthData("20", "NO", "Norway", "N", ""));
        list.add(new SecondDepthData("21", "OM", "Oman", "N", ""));
        list.add(new SecondDepthData("22", "PT", "Portugal", "N", ""));
        list.add(new SecondDepthData("23", "QA", "Qatar", "N", ""));
        list.add(new SecondDepthData("24", "SA", "Saudi Arabia", "N", ""));
        list.add(new SecondDepthData("25", "KR", "South Korea", "Y", ""));
        list.add(new SecondDepthData("26", "ES", "Spain", "N", ""));
        list.add(new SecondDepthData("27", "SE", "Sweden", "N", ""));
        list.add(new SecondDepthData("28", "CH", "Switzerland", "N", ""));
        list.add(new SecondDepthData("29", "TH", "Thailand", "N", ""));
        list.add(new SecondDepthData("30", "TR", "Turkey", "N", ""));
        list.add(new SecondDepthData("31", "US", "United States", "Y", ""));
        list.add(new SecondDepthData("32", "VN", "Vietnam", "N", ""));
        list.add(new SecondDepthData("33", "SG", "Singapore", "Y", ""));
        list.add(new SecondDepthData("34", "JP", "Japan", "Y", ""));
        list.add(new SecondDepthData("35", "ID", "Indonesia", "Y", ""));
        list.add(new SecondDepthData("36", "HK", "Hong Kong", "N", ""));
        list.add(new SecondDepthData("37", "TW", "Taiwan", "Y", ""));
        list.add(new SecondDepthData("38", "GB", "United Kingdom", "N", ""));
        list.add(new SecondDepthData("39", "RU", "Russia", "N", ""));
        list.add(new SecondDepthData("40", "PH", "Philippines", "N", ""));
        return list;
    }

    /**
     * Callback for loadShipToContents. It runs only when a load brings a non-empty list or the
     * contents version is unchanged.
     */
    public interface OnContentsLoadFinishedListener {
        void onContentsLoaded(ArrayList<SecondDepthData> shipToList);
    }
}
