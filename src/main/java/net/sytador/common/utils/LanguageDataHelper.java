/*
 * Keeps the list of selectable app languages in a process-wide singleton and maps language codes
 * to display titles, web codes and multi-language texts. Loads go through ContentsManager, with or
 * without update depending on whether one of three main activities is a task's base activity. A
 * load replaces the cached list only when its version differs and the list is non-empty, then
 * posts language_contents_loaded. Listeners always receive the current cached list, so a failed or
 * unchanged load hands back the previous, possibly empty, list. Lookups read that cache, falling
 * back to a built-in title table and the app's default code.
 */
package net.sytador.common.utils;

import android.content.Context;
import android.text.TextUtils;

import net.sytador.common.CommApplication;
import net.sytador.common.activitys.IntroBannerActivity;
import net.sytador.common.jsonentity.ContentsLanguage;
import net.sytador.common.jsonentity.ContentsLanguageList;
import net.sytador.common.shopping.activities.SelectNationActivity;
import net.sytador.common.shopping.activities.ShoppingMainActivity;
import net.sytador.common.utils.EventBusUtils.EventBusPostHelper;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.qlibrary.contents.ContentsLoadData;
import net.sytador.qlibrary.contents.ContentsManager;
import net.sytador.qlibrary.contents.ContentsMultiLangCacheHelper;
import net.sytador.qlibrary.contents.OnContentsManagerListener;

public class LanguageDataHelper {

    /**
     * Shared instance; newInstance replaces it outright, dropping the cached list and version so
     * the next load is accepted whatever its version.
     */
    private static LanguageDataHelper sInstance;

    /**
     * Starts empty and is only ever replaced by a non-empty loaded list, so lookups can iterate it
     * without a null check.
     */
    private ContentsLanguageList mLanguageContentsList = new ContentsLanguageList();

    public interface OnContentsLoadFinishedListener {
        public void onContentsLoaded(ContentsLanguageList languageList);
    }

    /**
     * Version of the cached list; null until the first accepted load, so the first loaded version
     * always counts as different.
     */
    private String version;

    private LanguageDataHelper() {

    }

    /**
     * Double-checked locking so concurrent first calls end up with one instance.
     */
    public static LanguageDataHelper getInstance() {
        if (sInstance == null) {
            synchronized (LanguageDataHelper.class) {
                if (sInstance == null) {
                    sInstance = new LanguageDataHelper();
                }
            }
        }
        return sInstance;
    }

    public static LanguageDataHelper newInstance() {
        sInstance = new LanguageDataHelper();
        return sInstance;
    }

    private OnContentsLoadFinishedListener mLoadContentsListener = (languageList) -> {
        if (languageList == null) {
            return;
        }
        String storeLangCodeType = DefaultDataManager.getInstance(CommApplication.sAppContext).getLanguageType();

        for (ContentsLanguage langItem : languageList) {
            storeLangCodeType.equals(langItem.getCode());
        }
    };

    /**
     * Full load path: a changed version with a non-empty list replaces the cache and posts the
     * event; a thrown request is printed and the listener is not called.
     */
    private void loadLanguageContents(final OnContentsLoadFinishedListener loadFinishedListener) {
        try {
            ContentsManager.getInstance().getContentsDeserializeObject(this, "ContentsLanguage", "Contents.json", ContentsLanguageList.class, new OnContentsManagerListener() {
                @Override
                public <T> void onContentsLoaded(boolean isLoadSuccess, int contentsIndex, ContentsLoadData loadData, T loadResult) {
                    String newVersion = loadData.getContentsVersion();
                    // Example: cached version "5" and loaded "6" with three entries replaces the
                    // cache; loaded "6" with zero entries keeps the old list and version, so a
                    // later load of "6" is tried again.
                    if (!newVersion.equals(version)) {
                        ContentsLanguageList languageList = (ContentsLanguageList) loadResult;
                        if (languageList != null) {
                            if (languageList.size() > 0) {
                                version = newVersion;
                                mLanguageContentsList = languageList;

                                EventBusPostHelper.postEvent("language_contents_loaded", null);
                            }
                        }
                    }

                    // Called even when nothing changed, with whatever list is cached.
                    if (loadFinishedListener != null) {
                        loadFinishedListener.onContentsLoaded(mLanguageContentsList);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same acceptance rules as loadLanguageContents, but the request goes through
     * getContentsDeserializeObjectWithoutUpdate; chosen while none of the three checked activities
     * is a base activity.
     */
    private void loadLanguageContentsWithoutUpdate(final OnContentsLoadFinishedListener loadFinishedListener) {
        try {
            ContentsManager.getInstance().getContentsDeserializeObjectWithoutUpdate(this, "ContentsLanguage", "Contents.json", ContentsLanguageList.class, new OnContentsManagerListener() {
                @Override
                public <T> void onContentsLoaded(boolean isLoadSuccess, int contentsIndex, ContentsLoadData loadData, T loadResult) {
                    String newVersion = loadData.getContentsVersion();
                    if (!newVersion.equals(version)) {
                        ContentsLanguageList languageList = (ContentsLanguageList) loadResult;
                        if (languageList != null) {
                            if (languageList.size() > 0) {
                                version = newVersion;
                                mLanguageContentsList = languageList;

                                EventBusPostHelper.postEvent("language_contents_loaded", null);
                            }
                        }
                    }

                    if (loadFinishedListener != null) {
                        loadFinishedListener.onContentsLoaded(mLanguageContentsList);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the home, intro banner or nation selection activity is the base activity of a task
     * for this package, as reported by AppUtils.
     */
    private boolean isAppRunning(Context context){
        boolean homeActivityRunning = AppUtils.isBaseActivityRunning(context, context.getPackageName(), ShoppingMainActivity.class.getName());
        boolean introActivityRunning = AppUtils.isBaseActivityRunning(context, context.getPackageName(), IntroBannerActivity.class.getName());
        boolean nationSelectActivityRunning = AppUtils.isBaseActivityRunning(context, context.getPackageName(), SelectNationActivity.class.getName());
        if(homeActivityRunning || introActivityRunning || nationSelectActivityRunning){
            return true;
        }

        return false;
    }
    /**
     * getContents
     * <p/>
     * 캐시된 목록이 있으면 바로 전달한 뒤 다시 불러오고, 없으면 불러온 후 전달한다.
     */
    public void getContents(Context context, final OnContentsLoadFinishedListener loadFinishedListener) {
        // With a cached list the listener is answered at once and the refresh runs without a
        // listener, so the caller learns of changes only through the posted event; with no cache
        // the listener waits for the load. The listener must be non-null on the cached path.
        if (mLanguageContentsList != null && !mLanguageContentsList.isEmpty()) {
            loadFinishedListener.onContentsLoaded(mLanguageContentsList);
            if(isAppRunning(context)){
                loadLanguageContents(null);
            }else{
                loadLanguageContentsWithoutUpdate(null);
            }
        } else {
            if(isAppRunning(context)){
                loadLanguageContents(loadFinishedListener);
            }else{
                loadLanguageContentsWithoutUpdate(loadFinishedListener);
            }
        }
    }

    /*
     * getContentsFromSettingDialog
     * language 설정 dialog 용: 캐시된 목록을 먼저 전달한 뒤 항상 업데이트를 포함하여 다시 불러온다.
     */
    public void getContentsFromSettingDialog(final OnContentsLoadFinishedListener loadFinishedListener){
        // The listener can be called twice here: once with the cached list and again after the
        // full load.
        if (mLanguageContentsList != null && !mLanguageContentsList.isEmpty()) {
            loadFinishedListener.onContentsLoaded(mLanguageContentsList);
        }
        loadLanguageContents(loadFinishedListener);
    }

    /**
     * loadContents
     * load and post event
     */
    public void loadContents(Context context) {
        // Other code learns of an accepted change through the language_contents_loaded event.
        if(isAppRunning(context)){
            loadLanguageContents(mLoadContentsListener);
        }else{
            loadLanguageContentsWithoutUpdate(mLoadContentsListener);
        }
    }

    /**
     * Native-language names for eleven built-in codes; matching is case-sensitive, so "KO" or an
     * unknown code such as "fr" comes back unchanged.
     */
    public String getDefaultLangTitle(String langCode) {
        String langTitle;
        if ("ja".equals(langCode)) {
            langTitle = "日本語";
        } else if ("id".equals(langCode)) {
            langTitle = "Bahasa Indonesia";
        } else if ("zh-cn".equals(langCode)) {
            langTitle = "简体中文";
        } else if ("zh-hk".equals(langCode)) {
            langTitle = "繁體中文";
        } else if ("th".equals(langCode)) {
            langTitle = "ภาษาไทย";
        } else if ("ko".equals(langCode)) {
            langTitle = "한국어";
        } else if ("en".equals(langCode)) {
            langTitle = "English";
        } else if ("ru".equals(langCode)) {
            langTitle = "Русский";
        } else if ("vi".equals(langCode)) {
            langTitle = "Tiếng Việt";
        } else if ("es".equals(langCode)) {
            langTitle = "Español";
        } else if ("de".equals(langCode)) {
            langTitle = "Deutsch";
        } else {
            langTitle = langCode;
        }

        return langTitle;
    }

    /**
     * getLangTitle
     * return langTitle by langCode
     */
    public String getLangTitle(String langCode) {
        String langTitle = "";
        // Every entry is checked and the last case-insensitive match wins; an empty or missing
        // title falls back to getDefaultLangTitle. Example: "ko" absent from the list gives "한국어".
        for (ContentsLanguage language : mLanguageContentsList) {
            if (langCode.equalsIgnoreCase(language.getCode())) {
                langTitle = language.getTitle();
            }
        }

        if (langTitle.isEmpty()) {
            langTitle = getDefaultLangTitle(langCode);
        }
        return langTitle;
    }

    /*
     * getLangCodeForWeb
     */
    public String getLangCodeForWeb() {
        String selectedLangCodeForWeb = DefaultDataManager.getInstance(CommApplication.sAppContext).getLanguageType();
        String defaultLangCode = AppUtils.getDefaultLangCode(CommApplication.sAppContext);
        String langCodeForWeb;
        // With an empty cache the stored language type is returned as is. Otherwise the result is
        // the codeForWeb of the last entry whose code matches the stored type ignoring case, or
        // AppUtils' default code when none matches.
        if (mLanguageContentsList.size() > 0) {
            for(ContentsLanguage language : mLanguageContentsList){
                if(selectedLangCodeForWeb.equalsIgnoreCase(language.getCode())){
                    langCodeForWeb = language.getCodeForWeb();
                    defaultLangCode = langCodeForWeb;
                }
            }
            selectedLangCodeForWeb = defaultLangCode;
        }
        return selectedLangCodeForWeb;
    }
    /**
     * multi language setting
     */
    public String getContentsMultiLangRes(String server_version, String inputLocalizedValue, String actionBarTitle) {
        // Only the "CategoryMultiLang" version name, ignoring case, goes through the ampersand
        // clean-up; every other version is looked up directly with the current web code.
        if ("CategoryMultiLang".equalsIgnoreCase(server_version)) {
            return getContentsMultiLangResWithReplaceAmp(server_version, inputLocalizedValue, actionBarTitle);
        } else {
            return ContentsMultiLangCacheHelper.INSTANCE.getMultiLangTextByCode(server_version, getLangCodeForWeb(), inputLocalizedValue, actionBarTitle);
        }
    }

    private String getContentsMultiLangResWithReplaceAmp(String server_version, String inputLocalizedValue, String actionBarTitle) {
        String contentsMultiLangRes = ContentsMultiLangCacheHelper.INSTANCE.getMultiLangTextByCode(server_version, getLangCodeForWeb(), inputLocalizedValue, actionBarTitle);
        if (!TextUtils.isEmpty(contentsMultiLangRes)) {
            if (contentsMultiLangRes.contains("&amp;")) {
                // "&amp;" is replaced first so its trailing semicolon is not left behind, e.g.
                // "A&amp;B" becomes "A&B" rather than "A&;B".
                contentsMultiLangRes = contentsMultiLangRes.replaceAll("&amp;", "&");
            }
            // Second pass turns a bare "&amp" without its semicolon into "&", e.g. "A&ampB"
            // becomes "A&B".
            if (contentsMultiLangRes.contains("&amp")) {
                contentsMultiLangRes = contentsMultiLangRes.replaceAll("&amp", "&");
            }
        }
        return contentsMultiLangRes;
    }
}
