/*
 * Keeps the app's settings in one SharedPreferences file per service nation and reaches it through
 * a lazily created shared instance. Most writes go through finalizeEditor, so the save is
 * asynchronous on the main thread and synchronous elsewhere; a few setters always call apply.
 * Search history is stored as one JSON list of per-key entries, and each entry's history is a
 * comma-terminated string with the newest word last, capped at 40 words. QCoin key data is stored
 * as a JSON list keyed by id. Some setters do more than store: cart and message counts post
 * event-bus events, and the ship-to nation also updates intro timing and the web views.
 */
package net.sytador.common.utils.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

import net.sytador.common.CommApplication;
import net.sytador.common.jsonentity.FashionCategoryContentsList;
import net.sytador.common.jsonentity.JsonBaseObject;
import net.sytador.common.jsonentity.QCoinKeyDataList;
import net.sytador.common.newweb.CommWebViewHolder;
import net.sytador.common.shopping.main.section.search.SectionSearchActivity;
import net.sytador.common.utils.EventBusUtils.EventBusPostHelper;
import net.sytador.common.utils.ServiceNationType;
import net.sytador.common.utils.managers.IntroImageManager;

public class PreferenceManager {

    /**
     * Holds the shared instance. It is volatile so that the unlocked read in getInstance sees a
     * fully constructed object when another thread created it.
     */
    private static volatile PreferenceManager sInstance;
    /**
     * Maximum number of words kept in one history string. Once a string already holds this many,
     * sortKeywordByRecentOrder drops the oldest word before it appends a new one.
     */
    private static final int HISTORY_MAX_COUNT = 40;
    // stored in place of "," inside a keyword, since "," separates the history entries
    public static final String comma = "/044";

    /**
     * Opened once in the constructor. Every getter and setter here except saveOtherNationBadgeInfo
     * reads or writes this file, so an instance stays bound to the nation type that was current
     * when it was built.
     */
    private SharedPreferences mPref;

    /**
     * Commits an edit in a way that suits the calling thread. apply updates memory at once and
     * writes to disk in the background, so it does not block the UI. commit writes before it
     * returns, so on a worker thread the value is on disk when the setter finishes.
     */
    private void finalizeEditor(SharedPreferences.Editor editor) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            editor.apply();  // for main(ui) thread
        } else {
            editor.commit(); // for worker thread
        }
    }

    private PreferenceManager(Context context) {
        // The nation type must be known before the file is opened, because it decides the file
        // name through getPreferenceName.
        ServiceNationType nationType = DefaultDataManager.getInstance(context).getServiceNationType(context);
        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
        mPref = context.getSharedPreferences(getPreferenceName(context.getPackageName(), nationType), 0);
    }

    public static PreferenceManager getInstance(Context context) {
        // Double-checked locking: the outer check skips the lock once an instance exists, and the
        // inner check stops two threads that both saw null from each building one.
        if (sInstance == null) {
            synchronized (PreferenceManager.class) {
                if (sInstance == null) {
                    // The context is used only on this first creation; later calls ignore their
                    // argument and return the existing instance.
                    sInstance = new PreferenceManager(context);
                }
            }
        }
        return sInstance;
    }

    public static PreferenceManager newInstance(Context context) {
        // Unlike getInstance, this always builds a new instance, which rebinds mPref to the file
        // for the nation type current now. Objects that kept the previous instance still point at
        // the old file.
        synchronized (PreferenceManager.class) {
            sInstance = new PreferenceManager(context);
        }
        return sInstance;
    }

    public boolean isFirstSetLanguage() {
        // Defaults to true until appFirstSettedLanguage stores false, so a fresh install reports
        // that the language has not been set yet.
        return mPref.getBoolean(Constants.FIRST_SET_LANGUAGE, true);
    }

    public void appFirstSettedLanguage() {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean(Constants.FIRST_SET_LANGUAGE, false);
        finalizeEditor(editor);
    }

    public static String getPreferenceName(String packageName, ServiceNationType nationType) {
        // These three nation types share the bare package name as the file name. Any other type
        // gets the package name, an underscore and the enum name, so for a package "a.b" and a
        // type named T the file is "a.b_T".
        if (nationType == ServiceNationType.SG || nationType == ServiceNationType.M18 || nationType == ServiceNationType.QB)
            return packageName;
        return packageName + '_' + nationType.name();
    }

    public String getString(String preferenceName) {
        // An absent key reads as an empty string, not null.
        return getString(preferenceName, "");
    }

    public String getString(String preferenceName, String defValue) {
        return mPref.getString(preferenceName, defValue);
    }

    public void putString(String preferenceName, String value) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(preferenceName, value);

        finalizeEditor(editor);
    }

    public float getFloat(String preferenceName) {
        // Defaults to 1.0f, not 0, and the currency-rate getters return this value as "1.0" when
        // no rate is stored.
        return mPref.getFloat(preferenceName, 1.0f);
    }

    public void putFloat(String preferenceName, float value) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putFloat(preferenceName, value);

        finalizeEditor(editor);
    }

    public long getLong(String preferenceName) {
        // Defaults to 0 when the key is absent.
        return mPref.getLong(preferenceName, 0);
    }

    public void putLong(String preferenceName, long value) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putLong(preferenceName, value);

        finalizeEditor(editor);
    }

    public void setUserBestSellerCategoryGroupCode(String categoryCode) {
        // Empty or null codes are ignored and leave the stored value as it is. Double quotes are
        // stripped before storing, so "\"12\"" is saved as "12".
        if (!TextUtils.isEmpty(categoryCode)) {
            putString(Constants.USER_BESTSELLER_CATEGORY_CODE, categoryCode.replaceAll("\"", ""));
        }
    }

    public String getUserBestsellerCategoryGroupCode() {
        // Reads the raw stored code and returns only the part before the first colon.
        String userBestSellerCagegoryCode = getString(Constants.USER_BESTSELLER_CATEGORY_CODE, "");

        if (!TextUtils.isEmpty(userBestSellerCagegoryCode)) {
            if (userBestSellerCagegoryCode.contains(":")) {
                // For "12:abc", split(":")[0] yields "12". A value with no colon is returned
                // whole.
                userBestSellerCagegoryCode = userBestSellerCagegoryCode.split(":")[0];
            }
        } else {
            // With nothing stored, the fallback group code is "0".
            userBestSellerCagegoryCode = "0";
        }

        return userBestSellerCagegoryCode;
    }

    public boolean getBoolean(String preferenceName) {
        // An absent key reads as false.
        return mPref.getBoolean(preferenceName, false);
    }

    public void putBoolean(String preferenceName, boolean value) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean(preferenceName, value);

        finalizeEditor(editor);
    }

    /**
     * Writes exactly as putString does, through the same key and editor path.
     */
    public void setString(String key, String value) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(key, value);

        finalizeEditor(editor);
    }

    public boolean isPushDateShow() {
        // Defaults to false, so push dates are hidden until setPushDateShow(true) is stored.
        return mPref.getBoolean(Constants.SHOW_PUSH_DATE, false);
    }

    public void setPushDateShow(boolean isShow) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean(Constants.SHOW_PUSH_DATE, isShow);

        finalizeEditor(editor);
    }

    //search keyword
    public class SearchKeywordList extends JsonBaseObject {
        /**
         * Each per-key history entry stored under the single SEARCH_KEYWORD_HISTORY preference.
         * Gson fills this field when parsing, and it stays null when the stored JSON has no list.
         */
        private ArrayList<SearchKeywordData> searchKeywordList;

        public ArrayList<SearchKeywordData> getSearchKeywordList() {
            // Never returns null. When the field is null, the new empty list it returns is not
            // attached to this object, so a caller that adds to it must store it back with
            // setSearchKeywordList.
            if (searchKeywordList != null) {
                return searchKeywordList;
            }
            return new ArrayList<>();
        }

        public void setSearchKeywordList(ArrayList<SearchKeywordData> searchKeywordList) {
            this.searchKeywordList = searchKeywordList;
        }
    }

    /**
     * One history entry: key is the value built by getKeyFromSearchKeyword, and keywordHistory is
     * the comma-terminated word string, oldest first.
     */
    public class SearchKeywordData {
        public String key;
        public String keywordHistory;

        public String getKey() {
            return key;
        }

        public String getKeywordHistory() {
            return keywordHistory;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setKeywordHistory(String keywordHistory) {
            this.keywordHistory = keywordHistory;
        }
    }

    //search keyword, clear
    public void clearSearchKeyword() {
        // Clears the history shared by the common-key types, using ALL with an empty delivery
        // country.
        clearSearchKeyword(SectionSearchActivity.Type.ALL, "");
    }

    public void clearSearchKeyword(SectionSearchActivity.Type clsType, String deliveryCountry) {
        SharedPreferences.Editor editor = mPref.edit();

        // CLEAR_ALL replaces the whole list with an empty one, which wipes every key's history.
        // Any other type only blanks the history of the entries whose key matches and keeps those
        // entries in the list.
        if (clsType != SectionSearchActivity.Type.CLEAR_ALL) {
            // When nothing is stored, the default is the JSON of an empty list object, so parsing
            // always yields a usable SearchKeywordList.
            SearchKeywordList searchKeywordList = new Gson().fromJson(mPref.getString(Constants.SEARCH_KEYWORD_HISTORY, new Gson().toJson(new SearchKeywordList())), SearchKeywordList.class);
            String keyword = getKeyFromSearchKeyword(clsType, deliveryCountry);
            for (SearchKeywordData searchKeywordData : searchKeywordList.getSearchKeywordList()) {
                // Keys are compared ignoring case, and every matching entry is cleared, not just
                // the first.
                if (keyword.equalsIgnoreCase(searchKeywordData.key)) {
                    searchKeywordData.keywordHistory = "";
                }
            }
            // The whole list is serialized back, so the entries of other keys are kept unchanged.
            editor.putString(Constants.SEARCH_KEYWORD_HISTORY, new Gson().toJson(searchKeywordList));
        } else {
            editor.putString(Constants.SEARCH_KEYWORD_HISTORY, new Gson().toJson(new SearchKeywordList()));
        }
        
        finalizeEditor(editor);
    }

    //search keyword, category
    public void setMainCategoryCode(String code) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(Constants.MAIN_CATEGORY_CODE, code);

        finalizeEditor(editor);
    }

    public String getMainCategoryCode() {
        // Defaults to an empty string when no category has been stored.
        return mPref.getString(Constants.MAIN_CATEGORY_CODE, "");
    }

    // search keyword, 공통 키를 쓰는 타입 외에는 타입명과 배송국가를 붙인 키 사용
    private String getKeyFromSearchKeyword(SectionSearchActivity.Type clsType, String deliveryCountry) {
        // For example, ALL, BRAND_SHOP and the other four listed types all read and write the
        // entry whose key is the plain SEARCH_KEYWORD_HISTORY string, so they share one history.
        if (clsType == SectionSearchActivity.Type.ALL || clsType == SectionSearchActivity.Type.TIME_SALE || clsType == SectionSearchActivity.Type.GROUP_BUY ||
                clsType == SectionSearchActivity.Type.DAILY_DEAL || clsType == SectionSearchActivity.Type.SELLER_SHOP || clsType == SectionSearchActivity.Type.BRAND_SHOP) {
            return Constants.SEARCH_KEYWORD_HISTORY;
        } else {
            // For a type named T and delivery country "SG", the entry key is
            // "searchKeywordHistoryTSG". With an empty delivery country, the type name alone is
            // appended.
            return Constants.SEARCH_KEYWORD_HISTORY + clsType.name() + deliveryCountry;
        }
    }

    public String getSearchKeyword() {
        return getSearchKeyword(SectionSearchActivity.Type.ALL, "");
    }

    public String getSearchKeyword(SectionSearchActivity.Type clsType, String deliveryCountry) {
        // Parses the stored list, or an empty one when nothing is stored, and looks up the entry
        // for the derived key.
        SearchKeywordList searchKeywordList = new Gson().fromJson(mPref.getString(Constants.SEARCH_KEYWORD_HISTORY, new Gson().toJson(new SearchKeywordList())), SearchKeywordList.class);

        String key = getKeyFromSearchKeyword(clsType, deliveryCountry);
        for (SearchKeywordData searchKeywordData : searchKeywordList.getSearchKeywordList()) {
            if (key.equalsIgnoreCase(searchKeywordData.key)) {
                // Returns the first entry whose key matches, ignoring case, even if later entries
                // also match.
                return searchKeywordData.keywordHistory;
            }
        }

        // With no matching entry, the result is an empty string, the same as an empty history.
        return "";
    }

    public void setSearchKeyword(String addKeyword) {
        // Adds the word to the shared history under the ALL key with no delivery country.
        setSearchKeyword(addKeyword, SectionSearchActivity.Type.ALL, "");
    }

    public void setSearchKeyword(String addKeyword, SectionSearchActivity.Type clsType, String deliveryCountry) {
        // Read, change and write happen in one call, so the stored JSON always holds the full list
        // of entries for every key.
        SearchKeywordList searchKeywordList = new Gson().fromJson(mPref.getString(Constants.SEARCH_KEYWORD_HISTORY, new Gson().toJson(new SearchKeywordList())), SearchKeywordList.class);
        
        boolean isExistKeyword = false;
        String key = getKeyFromSearchKeyword(clsType, deliveryCountry);
        // Every entry whose key matches, ignoring case, gets the word merged into its history, and
        // the flag prevents a second entry from being created.
        for (SearchKeywordData searchKeywordData : searchKeywordList.getSearchKeywordList()) {
            if (key.equalsIgnoreCase(searchKeywordData.key)) {
                isExistKeyword = true;
                searchKeywordData.keywordHistory = sortKeywordByRecentOrder(addKeyword, searchKeywordData.keywordHistory);
            }
        }
        
        // The first word for a key creates its entry, starting from an empty history.
        if (!isExistKeyword) {
            ArrayList<SearchKeywordData> searchKeywordDatas = searchKeywordList.getSearchKeywordList();
            SearchKeywordData searchKeywordData = new SearchKeywordData();

            searchKeywordData.key = key;
            searchKeywordData.keywordHistory = sortKeywordByRecentOrder(addKeyword, "");
            searchKeywordDatas.add(searchKeywordData);

            // This is needed because getSearchKeywordList may have returned a new list that is not
            // attached; without this line the added entry would not be serialized.
            searchKeywordList.setSearchKeywordList(searchKeywordDatas);
        }

        SharedPreferences.Editor editor = mPref.edit();
        // The whole list is rewritten under the single SEARCH_KEYWORD_HISTORY preference.
        editor.putString(Constants.SEARCH_KEYWORD_HISTORY, new Gson().toJson(searchKeywordList));

        finalizeEditor(editor);
    }

    public void removeSearchKeyword(String removeKeyword, SectionSearchActivity.Type clsType, String deliveryCountry) {
        // Works on the history string that getSearchKeyword returns for this type and country.
        String keywordString = getSearchKeyword(clsType, deliveryCountry);
        // An empty or missing history means nothing is rewritten.
        if (!TextUtils.isEmpty(keywordString)) {
            StringBuilder buffer = new StringBuilder();
            // split drops the trailing empty piece, so "a,b," yields ["a","b"].
            String[] keywordArray = keywordString.split(",");
            for (String icon : keywordArray) {
                // The comparison is made against stored words, ignoring case. A stored word whose
                // comma was encoded matches only if removeKeyword uses the same "/044" form. All
                // case variants of the word are removed.
                if (!icon.equalsIgnoreCase(removeKeyword)) {
                    buffer.append(icon).append(",");
                }
            }

            // The list is parsed again so that the rebuilt string can be written into the matching
            // entry and the whole list saved.
            SearchKeywordList searchKeywordList = new Gson().fromJson(mPref.getString(Constants.SEARCH_KEYWORD_HISTORY, new Gson().toJson(new SearchKeywordList())), SearchKeywordList.class);
            String key = getKeyFromSearchKeyword(clsType, deliveryCountry);
            for (SearchKeywordData searchKeywordData : searchKeywordList.getSearchKeywordList()) {
                if (key.equalsIgnoreCase(searchKeywordData.key)) {
                    // If every word was removed, the history becomes an empty string but the entry
                    // stays in the list. The kept words remain comma-terminated, for example
                    // "a,c,".
                    searchKeywordData.keywordHistory = buffer.toString();
                }
            }

            SharedPreferences.Editor editor = mPref.edit();
            editor.putString(Constants.SEARCH_KEYWORD_HISTORY, new Gson().toJson(searchKeywordList));

            finalizeEditor(editor);
        }
    }

    /**
     * Returns the history with newKeyword moved to the end. For old "a,b," and new "c" the result
     * is "a,b,c,". For old "shoes,bag," and new "Shoes", the word exists, so the result is
     * "bag,Shoes,". Both arguments must be non-null.
     */
    public String sortKeywordByRecentOrder(String newKeyword, String oldKeywordList) {
        // A comma inside the keyword is replaced by the comma constant, so the word cannot split
        // into two entries.
        String replacedWord = newKeyword.replace(",", comma);
        // An empty keyword returns the old list unchanged, so blank searches are never recorded.
        if (!TextUtils.isEmpty(replacedWord)) {
            // An empty old list splits into one empty element, so its length is 1. For a history
            // such as "a,b,", the trailing empty piece is dropped and the length is the word
            // count.
            String[] beforeArray = oldKeywordList.split(",");
            if (TextUtils.isEmpty(oldKeywordList) || !isSameWord(replacedWord, oldKeywordList)) {
                // With 40 words already stored, the oldest is removed first, so after the append
                // the count stays at 40.
                if (beforeArray.length >= HISTORY_MAX_COUNT) {
                    // Cutting everything up to and including the first comma removes the oldest
                    // word, so "a,b,c," becomes "b,c,".
                    int deletePos = oldKeywordList.indexOf(",");
                    oldKeywordList = oldKeywordList.substring(deletePos + 1);
                }
                oldKeywordList += replacedWord;
                oldKeywordList += ",";

            } else {
                String newList = "";
                for (String historyWord : beforeArray) {
                    // Every case variant of the word is removed from its old place, and the word
                    // is appended once at the end in the new spelling.
                    if (!replacedWord.equalsIgnoreCase(historyWord)) {
                        newList += historyWord;
                        newList += ",";
                    }
                }
                oldKeywordList = newList;
                oldKeywordList += replacedWord;
                oldKeywordList += ",";
            }
        }

        return oldKeywordList;
    }

    private boolean isSameWord(String keyword, String listString) {
        // Tests whether the word is already in the comma-separated list, ignoring case. It is
        // called only on a non-empty list.
        String[] keywordArray = listString.split(",");

        for (String icon : keywordArray) {
            if (keyword.equalsIgnoreCase(icon)) {
                return true;
            }
        }

        return false;
    }

    public String getLatestVersion() {
        // Defaults to "0" when no version is stored. The same default is used for the other
        // version keys below.
        return mPref.getString(Constants.LATESTVERSION, "0");
    }

    public void setLatestVersion(String version) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(Constants.LATESTVERSION, version);

        finalizeEditor(editor);
    }

    public String getCurrentVersion() {
        return mPref.getString(Constants.CURRENTVERISON, "0");
    }

    public void setCurrentVersion(String version) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(Constants.CURRENTVERISON, version);

        finalizeEditor(editor);
    }

    public void setVersionForContentsInitialize(String versionForContentsInitialize) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(Constants.VERSION_FOR_CONTENTS_INITIALIZE_, versionForContentsInitialize);

        finalizeEditor(editor);
    }

    public String getVersionForContentsInitialize() {
        return mPref.getString(Constants.VERSION_FOR_CONTENTS_INITIALIZE_, "0");
    }

    public void setVersionForPushRegister(String versionForPushRegister) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(Constants.VERSION_FOR_PUSH_REGISTER, versionForPushRegister);

        finalizeEditor(editor);
    }

    public String getVersionForPushRegister() {
        return mPref.getString(Constants.VERSION_FOR_PUSH_REGISTER, "0");
    }

    public String getPushSettingResult() {
        // Defaults to "YY" when the push settings were never stored.
        return mPref.getString(Constants.PUSH_SETTING_RESULT, "YY");
    }

    public void setPushSettingResult(String pushSettingResult) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(Constants.PUSH_SETTING_RESULT, pushSettingResult);

        finalizeEditor(editor);
    }

    public String getPushSettingResultForSellerShop() {
        // Defaults to "N" for the seller-shop push setting.
        return mPref.getString(Constants.PUSH_SETTING_RESULT_FOR_SELLERSHOP, "N");
    }

    public void setPushSettingResultForSellerShop(String pushSettingResult) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(Constants.PUSH_SETTING_RESULT_FOR_SELLERSHOP, pushSettingResult);

        finalizeEditor(editor);
    }

    public int getCurrentCartCount() {
        // Defaults to 0 when no cart count is stored.
        return mPref.getInt(Constants.CART_COUNT, 0);
    }

    public void setCurrentCartCount(int cartCount) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putInt(Constants.CART_COUNT, cartCount);
        finalizeEditor(editor);

        // The event is posted after the write has been submitted, so the in-memory value already
        // holds the new count when listeners read it.
        EventBusPostHelper.postEvent("event_action_cart_badge_change", null);
    }

    public void addCartCount(int count) {
        // Reads, adds and writes back, so a count of 3 with addCartCount(-1) becomes 2. Unlike
        // setExcuteCount, no lower bound is applied.
        setCurrentCartCount(getCurrentCartCount() + count);
    }

    public void setAutoCompleteSearchKeyword(boolean isAutoCompleteSearchKeyword) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean(Constants.SHPF_AUTO_COMPLETE_SEARCH_KEYWORD_ON_OFF, isAutoCompleteSearchKeyword);
        finalizeEditor(editor);
    }

    public void setExcuteCount(Context context, String methodString) {
        SharedPreferences.Editor editor;
        int excuteCount = getExcuteCount(context);
        // "+" adds one and "-" subtracts one. Any other string leaves the count unchanged but
        // still rewrites it.
        if (methodString.equals("+")) {
            excuteCount += 1;
        } else if (methodString.equals("-")) {
            excuteCount -= 1;
        }

        // The stored count never goes below 0: a count of 0 with "-" gives -1, which is clamped
        // back to 0.
        int resultBadgeCount = Math.max(0, excuteCount);
        editor = mPref.edit();
        editor.putInt(Constants.EXCUTE_COUNT, resultBadgeCount);
        finalizeEditor(editor);
    }

    public int getExcuteCount(Context context) {
        return mPref.getInt(Constants.EXCUTE_COUNT, 0);
    }

    public void setExcuteCount(Context context, int excuteCount) {
        // This overload stores the value exactly as given, with no clamping.
        SharedPreferences.Editor editor = mPref.edit();
        editor.putInt(Constants.EXCUTE_COUNT, excuteCount);
        finalizeEditor(editor);
    }

    public void setQpostMessageCount(int qpostMessageCount) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putInt(Constants.QPOST_MESSAGE_COUNT, qpostMessageCount);
        finalizeEditor(editor);

        // A badge-change event follows each write, so views showing the message count can refresh.
        EventBusPostHelper.postEvent("event_action_qbox_badge_change");
    }

    public int getQpostMessageCount() {
        return mPref.getInt(Constants.QPOST_MESSAGE_COUNT, 0);
    }

    public void setQpostUrl(String url) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(Constants.QPOST_URL, url);
        finalizeEditor(editor);
    }

    public String getQpostUrl() {
        return mPref.getString(Constants.QPOST_URL, "");
    }

    public void setOrderCount(int orderCount) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putInt(Constants.MY_ORDER_COUNT, orderCount);
        finalizeEditor(editor);
    }

    public int getOrderCount() {
        return mPref.getInt(Constants.MY_ORDER_COUNT, 0);
    }

    /*
        베스트셀러에서 선택한 성별 저장
     */
    public void setSelectedGenderValue(String gender) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(Constants.BEST_SELLER_SELECTED_GENDER, gender);
        finalizeEditor(editor);
    }

    public String getSelectedGenderValue() {
        // Unlike most getters here, this one returns null, not an empty string, when no gender has
        // been stored.
        return mPref.getString(Constants.BEST_SELLER_SELECTED_GENDER, null);
    }

    /*
        베스트셀러에서 선택한 gdno값을 저장
         */
    public void setSelectedGdNoValue(String gdNo) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(Constants.BEST_SELLER_SELECTED_GDNO, gdNo);
        finalizeEditor(editor);
    }

    public String getSelectedGdnoValue() {
        return mPref.getString(Constants.BEST_SELLER_SELECTED_GDNO, "");
    }
    
    public String getSelectedTimeSaleGdNo() {
        return mPref.getString(Constants.TIME_SALE_SELECTED_GDNO, "");
    }

    public void setQboxLoginValue(String loginKeyValue) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(Constants.QBOX_LOGIN_KEY_VALUE, loginKeyValue);
        finalizeEditor(editor);
    }

    public String getQboxLoginValue() {
        return mPref.getString(Constants.QBOX_LOGIN_KEY_VALUE, "");
    }

    public void setIntroImageUrl(String url) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(Constants.INTRO_IMAGE_URL, url);
        finalizeEditor(editor);
    }

    public void setRefererUrl(String url) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(Constants.REFERE_URL, url);
        finalizeEditor(editor);
    }

    public String getRefererUrl() {
        return mPref.getString(Constants.REFERE_URL, "");
    }

    public void setSchemeDummy(String schemeDummy) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(Constants.SCHEME_DUMMY, schemeDummy);
        finalizeEditor(editor);
    }

    public String getLanguageType() {
        String languageType;
        // Which key holds the language depends on whether the app's package name equals this fixed
        // name. setLanguageType uses the same test, so reads and writes agree.
        if (CommApplication.sAppContext.getPackageName().equals("xyz.quube.mobile")) {
            languageType = mPref.getString(Constants.LANGUAGE_TYPE, "");
        } else {
            languageType = mPref.getString(Constants.LANGUAGE_TYPE_V2, "");
        }

        // The stored value "zh_rcn" is returned as "zh-cn". Every other value, including an empty
        // one, is returned unchanged.
        if (!TextUtils.isEmpty(languageType) && languageType.equals("zh_rcn"))
            return "zh-cn";

        return languageType;
    }

    public void setLanguageType(String languageType) {
        SharedPreferences.Editor editor = mPref.edit();
        if (CommApplication.sAppContext.getPackageName().equals("xyz.quube.mobile")) {
            editor.putString(Constants.LANGUAGE_TYPE, languageType);
        } else {
            editor.putString(Constants.LANGUAGE_TYPE_V2, languageType);
        }
        finalizeEditor(editor);
    }

    public boolean isLanguageSelected() {
        // Reports true once any non-empty language value is stored, including "zh_rcn".
        return !TextUtils.isEmpty(getLanguageType());
    }

    public void setTrackingData(String trackingId, String cpId) {
        SharedPreferences.Editor editor = mPref.edit();
        // When both parts are empty or null, an empty string is stored.
        if (TextUtils.isEmpty(trackingId) && TextUtils.isEmpty(cpId)) {
            editor.putString(Constants.TRACKING_DATA, "");
        } else {
            // Otherwise both parts are joined with a comma, so ("t1", "c9") is stored as "t1,c9".
            editor.putString(Constants.TRACKING_DATA, trackingId + "," + cpId);
        }
        finalizeEditor(editor);
    }

    public String getTrackingData() {
        return mPref.getString(Constants.TRACKING_DATA, "");
    }

    public void setUUID(String uuid) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(Constants.UUID_DATA, uuid);
        finalizeEditor(editor);
    }

    public String getUUID() {
        return mPref.getString(Constants.UUID_DATA, "");
    }

    public String getMainPopupApiData() {
        return mPref.getString(Constants.MAIN_EVENT_POPUP_API, "");
    }

    public String getMainPopupContentsData() {
        return mPref.getString(Constants.MAIN_EVENT_POPUP_CONTENTS, "");
    }

    public void setMainPopupDelayHourAPI(int hour) {
        // Stores an absolute deadline in epoch milliseconds, not an hour count: for hour 2 the
        // value is now plus 7,200,000.
        long delayTime = System.currentTimeMillis() + (hour * 60 * 60 * 1000);

        SharedPreferences.Editor editor = mPref.edit();
        editor.putLong(Constants.MAIN_EVENT_POPUP_CLOSE_DELAY_API, delayTime);
        finalizeEditor(editor);
    }

    public void setMainPopupDelayHourContents(int hour) {
        // Same deadline rule as the API popup, but under the contents key.
        long delayTime = System.currentTimeMillis() + (hour * 60 * 60 * 1000);

        SharedPreferences.Editor editor = mPref.edit();
        editor.putLong(Constants.MAIN_EVENT_POPUP_CLOSE_DELAY_CONTENTS, delayTime);
        finalizeEditor(editor);
    }

    public void setMainPopupApiData(String mainEventPopupData) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(Constants.MAIN_EVENT_POPUP_API, mainEventPopupData);
        finalizeEditor(editor);
    }

    public void setMainPopupContentsData(String mainEventPopupContentsData) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(Constants.MAIN_EVENT_POPUP_CONTENTS, mainEventPopupContentsData);
        finalizeEditor(editor);
    }

    public long getMainPopupDelayHourAPI() {
        // Returns 0 when no deadline was stored.
        return mPref.getLong(Constants.MAIN_EVENT_POPUP_CLOSE_DELAY_API, 0);
    }

    public long getMainPopupDelayHourContents() {
        return mPref.getLong(Constants.MAIN_EVENT_POPUP_CLOSE_DELAY_CONTENTS, 0);
    }

    public void setBadgeUrl(String url) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(Constants.LAUNCHER_BADGE_URL, url);
        finalizeEditor(editor);
    }

    public String getBadgeUrl() {
        return mPref.getString(Constants.LAUNCHER_BADGE_URL, "");
    }

    public boolean hasBadgeUrl() {
        // True only when a non-empty badge URL is stored in this instance's nation file.
        return !TextUtils.isEmpty(getBadgeUrl());
    }

    /**
     * Appends a key entry unless one with the same id is stored. It returns false and writes
     * nothing on a duplicate, and true after it writes.
     */
    public boolean saveQCoinPrivateKeyJson(String id, String encodeKey, String uuid) {
        String jsonString;
        if (hasQCoinPrivateKeyJson()) {
            QCoinKeyDataList dataList = getQCoinPrivateKeyList();

            // Guards against a null parse result, so the new entry still gets a list to join.
            if (dataList == null) {
                dataList = new QCoinKeyDataList();
            }

            boolean isExistKey = false;
            for (QCoinKeyDataList.QCoinKeyData data : dataList) {
                // Ids are compared with equals, so the match is case-sensitive, and id must be
                // non-null.
                if (id.equals(data.getId())) {
                    isExistKey = true;
                    break;
                }
            }

            if (isExistKey) {
                return false;
            }

            // The new entry goes at the end, and the whole list is reserialized.
            dataList.add(new QCoinKeyDataList.QCoinKeyData(id, encodeKey, uuid));
            jsonString = new Gson().toJson(dataList);
        } else {
            // With nothing stored, the list starts with just this entry.
            QCoinKeyDataList dataList = new QCoinKeyDataList();
            dataList.add(new QCoinKeyDataList.QCoinKeyData(id, encodeKey, uuid));
            jsonString = new Gson().toJson(dataList);
        }

        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(Constants.QCOIN_PASSWORD_KEY, jsonString);
        finalizeEditor(editor);
        return true;
    }

    public boolean saveQCoinPrivateKeyJson(QCoinKeyDataList.QCoinKeyData data) {
        // A null entry is rejected before anything is read or written.
        if (data == null) {
            return false;
        }

        String jsonString;
        if (hasQCoinPrivateKeyJson()) {
            QCoinKeyDataList dataList = getQCoinPrivateKeyList();
            if (dataList == null) {
                dataList = new QCoinKeyDataList();
            }

            boolean isExistKey = false;
            // The loop does not stop at the first match, but the outcome is the same: any match
            // makes the call return false.
            for (QCoinKeyDataList.QCoinKeyData qCoinKeyData : dataList) {
                if (data.getId().equals(qCoinKeyData.getId())) {
                    isExistKey = true;
                }
            }

            if (isExistKey) {
                return false;
            }

            dataList.add(data);
            jsonString = new Gson().toJson(dataList);
        } else {
            QCoinKeyDataList dataList = new QCoinKeyDataList();
            dataList.add(data);
            jsonString = new Gson().toJson(dataList);
        }

        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(Constants.QCOIN_PASSWORD_KEY, jsonString);
        finalizeEditor(editor);
        return true;
    }

    /**
     * Replaces the stored entry with the same id. If nothing is stored, or no entry has that id,
     * nothing is written.
     */
    public void updateQCoinPrivateKeyJson(QCoinKeyDataList.QCoinKeyData data) {
        if (hasQCoinPrivateKeyJson()) {
            QCoinKeyDataList dataList = getQCoinPrivateKeyList();
            if (dataList == null) {
                dataList = new QCoinKeyDataList();
            }

            QCoinKeyDataList.QCoinKeyData refreshData = null;
            for (QCoinKeyDataList.QCoinKeyData qCoinKeyData : dataList) {
                if (data.getId().equals(qCoinKeyData.getId())) {
                    // If several entries share the id, the last one found is the one replaced.
                    refreshData = qCoinKeyData;
                }
            }

            if (refreshData != null) {
                // Removing and then appending moves the updated entry to the end of the list.
                dataList.remove(refreshData);
                dataList.add(data);
                String jsonString = new Gson().toJson(dataList);

                SharedPreferences.Editor editor = mPref.edit();
                editor.putString(Constants.QCOIN_PASSWORD_KEY, jsonString);
                finalizeEditor(editor);
            }
        }
    }

    public boolean saveQCoinPrivateKeyJson(String jsonString) {
        // Overwrites the whole key list with the given string as it is and always returns true;
        // the string is not parsed here.
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(Constants.QCOIN_PASSWORD_KEY, jsonString);
        finalizeEditor(editor);
        return true;
    }

    public String getQCoinPrivateKeyJson() {
        return mPref.getString(Constants.QCOIN_PASSWORD_KEY, "");
    }

    public QCoinKeyDataList getQCoinPrivateKeyList() {
        // Gson returns null for an empty string, so callers get null when nothing is stored.
        return new Gson().fromJson(getQCoinPrivateKeyJson(), QCoinKeyDataList.class);
    }

    public boolean hasQCoinPrivateKeyJson() {
        // True when any non-empty string is stored under the key, whether or not it parses as a
        // list.
        return !TextUtils.isEmpty(mPref.getString(Constants.QCOIN_PASSWORD_KEY, ""));
    }

    public void saveOtherNationBadgeInfo(Context context, ServiceNationType nationType, String badgeUrl) {
        // Writes into the file of the given nation type, not into mPref, so the badge URL of
        // another nation can be set without switching instances.
        SharedPreferences.Editor editor = context.getSharedPreferences(getPreferenceName(context.getPackageName(), nationType), 0).edit();
        editor.putString(Constants.LAUNCHER_BADGE_URL, badgeUrl);
        finalizeEditor(editor);
    }

    public boolean isFcmPushTokenRegistered() {
        // FCM_PUSH_SET_MOBILE_INFO_RESULT and PUSH_SET_MOBILE_INFO_RESULT hold the same string, so
        // this reads the value that setFcmPushTokenResult writes.
        return (mPref.getBoolean(Constants.FCM_PUSH_SET_MOBILE_INFO_RESULT, false));
    }

    public void setFcmPushTokenResult(boolean result) {
        SharedPreferences.Editor editor = mPref.edit();
        // Written under PUSH_SET_MOBILE_INFO_RESULT, the same preference key that
        // isFcmPushTokenRegistered reads.
        editor.putBoolean(Constants.PUSH_SET_MOBILE_INFO_RESULT, result);
        finalizeEditor(editor);
    }

    public boolean isTencentPushTokenRegistered() {
        return (mPref.getBoolean(Constants.TENCENT_PUSH_SET_MOBILE_INFO_RESULT, false));
    }

    public void setTencentPushTokenResult(boolean result) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean(Constants.TENCENT_PUSH_SET_MOBILE_INFO_RESULT, result);
        finalizeEditor(editor);
    }

    public boolean isHuaweiPushTokenRegistered() {
        return (mPref.getBoolean(Constants.HUAWEI_PUSH_SET_MOBILE_INFO_RESULT, false));
    }

    public void setHuaweiPushTokenResult(boolean result) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean(Constants.HUAWEI_PUSH_SET_MOBILE_INFO_RESULT, result);
        finalizeEditor(editor);
    }

    public boolean isJPushTokenRegistered() {
        return (mPref.getBoolean(Constants.JPUSH_SET_MOBILE_INFO_RESULT, false));
    }

    public void setJPushTokenResult(boolean result) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean(Constants.JPUSH_SET_MOBILE_INFO_RESULT, result);
        finalizeEditor(editor);
    }

    public void setDeliveryNationCd(Context context, String nationCd) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(Constants.DELIVERY_AVAILABLE_NATION_CD, nationCd);
        // The nation code is stored first, then the intro pass time is cleared, then the web views
        // are told about the new ship-to code and the cookie is set.
        finalizeEditor(editor);

        IntroImageManager.getInstance(context).clearPassTime();

        CommWebViewHolder.executeChangeShipTo(nationCd);

        CommWebViewHolder.setUserRecentShipToCookie(nationCd);
    }

    public String getDeliveryNationCd() {
        return mPref.getString(Constants.DELIVERY_AVAILABLE_NATION_CD, "");
    }

    public void setLastLoginApp(String typeName) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(Constants.LAST_LOGIN_APP, typeName);
        finalizeEditor(editor);
    }

    public String getLastLoginApp() {
        return mPref.getString(Constants.LAST_LOGIN_APP, "");
    }

    public String getCurrencyExchangeRate() {
        // The string form is preferred. Only when it is empty is the float form read.
        String exchangeRate = getString(Constants.CURRENCY_EXCHANGE_RATE_STRING);
        if (TextUtils.isEmpty(exchangeRate)) {
            // Since getFloat defaults to 1.0f, with neither form stored this returns "1.0". The
            // three getters below follow the same rule for their own keys.
            return String.valueOf(getFloat(Constants.CURRENCY_EXCHANGE_RATE));
        }
        return exchangeRate;
    }

    public String getCurrencyExchangeRateToUSD() {
        String exchangeRate = getString(Constants.CURRENCY_EXCHANGE_RATE_TO_USD_STRING);
        if (TextUtils.isEmpty(exchangeRate)) {
            return String.valueOf(getFloat(Constants.CURRENCY_EXCHANGE_RATE_TO_USD));
        }
        return exchangeRate;
    }
    
    public String getCurrencyExchangeRateTargetToQCO() {
        String exchangeRate = getString(Constants.CURRENCY_EXCHANGE_RATE_TARGET_TO_QCO_STRING);
        if (TextUtils.isEmpty(exchangeRate)) {
            return String.valueOf(getFloat(Constants.CURRENCY_EXCHANGE_RATE_TARGET_TO_QCO));
        }
        return exchangeRate;
    }

    public String getCurrencyExchangeRateQCOToTarget() {
        String exchangeRate = getString(Constants.CURRENCY_EXCHANGE_RATE_QCO_TO_TARGET_STRING);
        if (TextUtils.isEmpty(exchangeRate)) {
            return String.valueOf(getFloat(Constants.CURRENCY_EXCHANGE_RATE_QCO_TO_TARGET));
        }
        return exchangeRate;
    }

    public void setCachedKeyCorner(String keyCornerData) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(Constants.CACHED_KEY_CORNER, keyCornerData);
        // Saved with apply even on worker threads, so the disk write may not have finished when
        // this returns.
        editor.apply();
    }

    public String getCachedKeyCorner() {
        // Returns null, not an empty string, when no cache is stored.
        return mPref.getString(Constants.CACHED_KEY_CORNER, null);
    }

    public void setKeyCornerCacheTime(long timeInMilis) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putLong(Constants.KEY_CORNER_CACHE_TIME, timeInMilis);
        // Also saved with apply on every thread.
        editor.apply();
    }

    public long getKeyCornerCacheTime() {
        // Returns 0 when no cache time was stored.
        return mPref.getLong(Constants.KEY_CORNER_CACHE_TIME, 0);
    }

    public FashionCategoryContentsList getQStyleCategoryData() {
        // An empty or missing value returns null without parsing.
        String json = mPref.getString(Constants.QSTYLE_CATEGORY_MAP_KEY, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        FashionCategoryContentsList data = null;
        try {
            // A parse failure is caught and leaves data null, so a caller sees the same null for
            // bad data as for missing data.
            data = new Gson().fromJson(json, FashionCategoryContentsList.class);
        } catch (JsonSyntaxException | IncompatibleClassChangeError e) {
        }
        return data;
    }

    public void setQStyleCategoryData(FashionCategoryContentsList data) {
        // The whole object is serialized to JSON and replaces any previous value.
        String json = new Gson().toJson(data);
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(Constants.QSTYLE_CATEGORY_MAP_KEY, json);
        finalizeEditor(editor);
    }

    public void setCashBackEventCount(int count) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putInt(Constants.CASH_BACK_EVENT_COUNT, count);
        finalizeEditor(editor);
    }

    public int getCashBackEventCount() {
        // Defaults to 0 when no count is stored.
        return mPref.getInt(Constants.CASH_BACK_EVENT_COUNT, 0);
    }

    public void setUserAgreement(boolean agree) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean(Constants.USER_AGREEMENT, agree);
        finalizeEditor(editor);
    }

    public boolean isAcceptanceOfUserTerms() {
        // Defaults to false until setUserAgreement(true) is stored.
        return mPref.getBoolean(Constants.USER_AGREEMENT, false);
    }

    public void setLiveCastClosedData(String liveCastClosedData) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(Constants.LIVECAST_CLOSED_DATA, liveCastClosedData);
        // Saved with apply on every thread, as are the guide-banner time, delivery location and
        // ship-to flag below.
        editor.apply();
    }

    public String getLiveCastClosedData() {
        return mPref.getString(Constants.LIVECAST_CLOSED_DATA, "");
    }

    public void setGuideBannerGoneTime(Long gameTime) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putLong(Constants.GUIDE_BANNER_GONE_TIME, gameTime);
        editor.apply();
    }

    public long getGuideBannerGoneTime() {
        return mPref.getLong(Constants.GUIDE_BANNER_GONE_TIME, 0L);
    }

    public void setDeliveryLocation(String locationName, String locationCode) {
        SharedPreferences.Editor editor = mPref.edit();
        // Name and code are joined with a pipe, so ("X", "01") is stored as "X|01".
        editor.putString(Constants.DELIVERY_LOCATION, locationName + "|" + locationCode);
        editor.apply();
    }

    public String getDeliveryLocation() {
        return mPref.getString(Constants.DELIVERY_LOCATION, "");
    }

    public void setForceChangeShipToSg() {
        SharedPreferences.Editor editor = mPref.edit();
        // The flag is stored as the string "Y", not a boolean.
        editor.putString(Constants.FORCE_TO_CHANGE_SHIPTO_GB_TO_SG, "Y");
        editor.apply();
    }

    public boolean isForceChangeShipToSg() {
        // True only when the stored string is exactly "Y"; absent or any other value gives false.
        return "Y".equals(mPref.getString(Constants.FORCE_TO_CHANGE_SHIPTO_GB_TO_SG, ""));
    }

    /**
     * The values are the keys stored in the preference files, so changing a value makes the data
     * already saved under the old key unreachable.
     */
    public class Constants {
        /**
         * Has the same string as FCM_PUSH_SET_MOBILE_INFO_RESULT, so both names address one stored
         * value.
         */
        public static final String PUSH_SET_MOBILE_INFO_RESULT = "setMobileInfoResult";
        public static final String FCM_PUSH_SET_MOBILE_INFO_RESULT = "setMobileInfoResult";
        public static final String TENCENT_PUSH_SET_MOBILE_INFO_RESULT = "setMobileInfoResultTencent";
        public static final String HUAWEI_PUSH_SET_MOBILE_INFO_RESULT = "setMobileInfoResultHuawei";
        public static final String JPUSH_SET_MOBILE_INFO_RESULT = "setMobileInfoResultJPush";
        public static final String C2DM_REGSTRATION_ID_KEY = "registration_id";
        /**
         * Used both as the preference key holding the whole history list and as the entry key
         * shared by the common search types.
         */
        public static final String SEARCH_KEYWORD_HISTORY = "searchKeywordHistory";
        public static final String LATESTVERSION = "latestVersion";
        public static final String CURRENTVERISON = "currentVersion";
        public static final String VERSION_FOR_CONTENTS_INITIALIZE_ = "versionContentsInitialize";
        public static final String VERSION_FOR_PUSH_REGISTER = "versionPushRegister";
        public static final String INTRO_LOADED_TIME = "introLoadedTime";
        public static final String INTRO_IMAGE_VERSION = "introImageVersion";
        public static final String INTRO_IMAGE_URL = "introImageUrl";
        public static final String INTRO_EXPIRE_DATE = "introExpireDate";
        public static final String PUSH_SETTING_RESULT = "pushSettingResult";
        public static final String PUSH_SETTING_RESULT_FOR_SELLERSHOP = "pushSettingResultForSellerShop";
        public static final String EXCUTE_COUNT = "ExcuteCount";
        public static final String OPEN_API_URL = "openApiUrl";
        public static final String QCOIN_PASSWORD_KEY = "qcoin_password_key";
        public static final String QOOBO_RANK_POINT = "qoobo_rank_point";
        public static final String LANGUAGE_TYPE = "language_type";
        /**
         * LANGUAGE_TYPE_V2 is used by every package except the one getLanguageType checks for,
         * which uses LANGUAGE_TYPE.
         */
        public static final String LANGUAGE_TYPE_V2 = "language_type_v2";
        public static final String FIRST_SET_LANGUAGE = "first_set_language";
        public static final String TRACKING_DATA = "trackingData";
        public static final String UUID_DATA = "uuid_data";
        public static final String SHPF_AUTO_COMPLETE_SEARCH_KEYWORD_ON_OFF = "shpf_autoCompleteSearchKeywordOnOff";
        public static final String LAST_LOGIN_APP = "last_login_app";
        public static final String MAIN_EVENT_POPUP_API = "mainEventPopupAPI";
        public static final String MAIN_EVENT_POPUP_CONTENTS = "mainEventPopupContents";
        public static final String MAIN_EVENT_POPUP_CLOSE_DELAY_API = "mainEventPopupAPIDelay";
        public static final String MAIN_EVENT_POPUP_CLOSE_DELAY_CONTENTS = "mainEventPopupContentsDelay";
        public static final String CART_COUNT = "currentCartCount";
        public static final String QBOX_PROFILE_COUNT = "QboxProfileCount";
        public static final String QBOX_BADGE_COUNT = "QboxBadgeCount";
        public static final String QBOX_DELIVERY_COUNT = "QboxDeliveryCount";
        public static final String QPOST_LAST_READ_DATE = "qpostLastReadDate";
        public static final String QPOST_MESSAGE_COUNT = "qpostMessageCount";
        public static final String QPOST_URL = "qpostUrl";
        public static final String MY_ORDER_COUNT = "myOrderCount";
        public static final String USER_BESTSELLER_CATEGORY_CODE = "user_bestseller_category_code";
        public static final String QBOX_LOGIN_KEY_VALUE = "qboxLoginKeyValue";
        public static final String BEST_SELLER_SELECTED_GENDER = "bestSellerSelectedGender";
        public static final String BEST_SELLER_SELECTED_GDNO = "bestSellerSelectedGDNO";
        public static final String TIME_SALE_SELECTED_GDNO = "timeSaleSelectedGDNO";
        public static final String SHOW_PUSH_DATE = "showPushDate";
        public static final String REFERE_URL = "refererUrl";
        public static final String SCHEME_DUMMY = "schemeDummy";
        public static final String MAIN_CATEGORY_CODE = "main_category_code";
        public static final String LAUNCHER_BADGE_URL = "launcherBadgeUrl";
        public static final String DELIVERY_AVAILABLE_NATION_CD = "delivery_available_nation_cd";

        public static final String CHECK_LOGIN_SECURITY_REPORT_EXECUTE_TIME = "check_login_security_report_execute_time";
        public static final String REPORT_ERROR = "report_error";
        public static final String TWEETS_SYNC = "tweets_sync";
        public static final String CURRENCY_EXCHANGE_RATE = "currencyExchangeRate";
        public static final String CURRENCY_EXCHANGE_RATE_STRING = "currencyExchangeRateString";

        public static final String CURRENCY_EXCHANGE_RATE_TO_USD = "currencyExchangeRateToUSD";
        public static final String CURRENCY_EXCHANGE_RATE_TO_USD_STRING = "currencyExchangeRateToUSDString";

        public static final String CURRENCY_EXCHANGE_RATE_TARGET_TO_QCO = "currencyExchangeRateUSDToQCO";
        public static final String CURRENCY_EXCHANGE_RATE_TARGET_TO_QCO_STRING = "currencyExchangeRateUSDToQCOString";

        public static final String CURRENCY_EXCHANGE_RATE_QCO_TO_TARGET = "currencyExchangeRateQCOToUSD";
        public static final String CURRENCY_EXCHANGE_RATE_QCO_TO_TARGET_STRING = "currencyExchangeRateQCOToUSDString";

        public static final String CURRENT_CURRENCY = "currentCurrency";
        public static final String CURRENT_CURRENCY_CODE = "currentCurrencyCode";
        public static final String CURRENT_CURRENCY_POSITIVE_PATTERN = "currentCurrencyPositivePattern";
        public static final String CURRENT_CURRENCY_NEGATIVE_PATTERN = "currentCurrencyNegativePattern";
        public static final String CURRENT_CURRENCY_DECIMAL_POINT = "currentCurrencyDecimalPoint";
        public static final String CURRENT_CURRENCY_VIEW_POINT = "currentCurrencyViewPoint";
        public static final String CURRENT_CURRENCY_CUT_POINT = "currentCurrencyCutPoint";
        public static final String CURRENT_CURRENCY_GROUP_SEPARATOR = "currentCurrencyGroupSeparator";
        public static final String CURRENT_CURRENCY_DECIMAL_SEPARATOR = "currentCurrencyDecimalSeparator";

        public static final String QCO_CURRENCY = "qcoCurrency";
        public static final String QCO_CURRENCY_CODE = "qcoCurrencyCode";
        public static final String QCO_CURRENCY_POSITIVE_PATTERN = "qcoCurrencyPositivePattern";
        public static final String QCO_CURRENCY_NEGATIVE_PATTERN = "qcoCurrencyNegativePattern";
        public static final String QCO_CURRENCY_DECIMAL_POINT = "qcoCurrencyDecimalPoint";
        public static final String QCO_CURRENCY_VIEW_POINT = "qcoCurrencyViewPoint";
        public static final String QCO_CURRENCY_CUT_POINT = "qcoCurrencyCutPoint";
        public static final String QCO_CURRENCY_GROUP_SEPARATOR = "qcoCurrencyGroupSeparator";
        public static final String QCO_CURRENCY_DECIMAL_SEPARATOR = "qcoCurrencyDecimalSeparator";
        public static final String QSTYLE_CATEGORY_MAP_KEY = "qstyle_category_map_data";
        public static final String CASH_BACK_EVENT_COUNT = "cashBackEventCount";
        public static final String USER_AGREEMENT = "user_agreement";
        public static final String LIVECAST_CLOSED_DATA = "livecastClosedData";
        public static final String NEWS_SKELETON_VIEW = "news_skeleton_view";
        public static final String CACHED_KEY_CORNER = "cachedKeyCorner_v2";
        public static final String KEY_CORNER_CACHE_TIME = "keyCornerCacheTime";

        public static final String NATION_HASH_MAP = "nation_hash_map";
        public static final String GUIDE_BANNER_GONE_TIME = "guideBannerGoneTime";
        public static final String DELIVERY_LOCATION = "delivery_location";
        public static final String FORCE_TO_CHANGE_SHIPTO_GB_TO_SG = "change_shipto_sg";
    }
}
