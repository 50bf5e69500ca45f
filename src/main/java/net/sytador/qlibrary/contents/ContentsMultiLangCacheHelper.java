/*
 * A process-wide store of localized texts, held by the single enum constant. It maps a content key
 * to an inner map whose keys are a language code, an underscore and a text code.
 * getMultiLangTextByCode finds the text for one language and code and falls back to the given
 * default when any part is missing. It also decodes HTML entities in whatever it returns.
 * setMultiLangCache replaces the whole map at once.
 */
package net.sytador.qlibrary.contents;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;

import java.util.concurrent.ConcurrentHashMap;

import net.sytador.qlibrary.utils.HtmlEntities;
import net.sytador.qlibrary.utils.QUtils;

public enum ContentsMultiLangCacheHelper {
    INSTANCE;

    /**
     * Key : 다국어 json의 Key 값 (필수 코드 ...)
     * Value : 다국어 json의 각 언어별 문구들
     */
    private ConcurrentHashMap<String, ConcurrentHashMap<String, String>> multiLangCache = new ConcurrentHashMap<>();


    public synchronized ConcurrentHashMap<String, ConcurrentHashMap<String, String>> getMultiLangCache() {
        return multiLangCache;
    }

    /**
     * Keeps the given map itself and also accepts null; with null, every lookup returns the
     * default.
     */
    public synchronized void setMultiLangCache(ConcurrentHashMap<String, ConcurrentHashMap<String, String>> multiLangCache) {
        this.multiLangCache = multiLangCache;
    }


    public synchronized String getMultiLangTextByCode(final String contentsParentKey, final String multiLangCode, final String textCode, final String defaultText) {
        String result = defaultText;

        // Until ContentsManager has an application context, the default is returned
        // (entity-decoded), even when the cache is filled.
        if (ContentsManager.sApplicationContext != null) {
            if (this.multiLangCache != null) {
                // For example, multiLangCode "en" and textCode "title" give the key "en_title".
                String key = multiLangCode + "_" + textCode;
                Object object = multiLangCache.get(contentsParentKey);
                String multiLangText = defaultText;

                if (object != null) {
                    try {
                        // Despite the declared type, the inner map may be a ConcurrentHashMap or
                        // Gson's LinkedTreeMap, so the type is checked at run time; any other type
                        // keeps the default.
                        if (object instanceof ConcurrentHashMap)
                            multiLangText = ((ConcurrentHashMap<String, String>) object).get(key);
                        else if (object instanceof LinkedTreeMap) {
                            multiLangText = ((LinkedTreeMap<String, String>) object).get(key);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A missing key gives null, which falls back to defaultText here.
                result = !TextUtils.isEmpty(multiLangText) ? multiLangText : defaultText;
            }
        }

        // Decoding runs only on non-empty text; a null or empty default is returned unchanged.
        if (!TextUtils.isEmpty(result)) {
            return HtmlEntities.decode(result);
        }
        return result;
    }

    /**
     * Works like the four-argument form, but takes the language code from
     * QUtils.getLangCodeByDeviceSetting.
     */
    @Deprecated
    public synchronized String getMultiLangTextByCode(final String contentsParentKey, final String textCode, final String defaultText) {
        String result = defaultText;

        if (ContentsManager.sApplicationContext != null) {
            if (this.multiLangCache != null) {
                String key = QUtils.getLangCodeByDeviceSetting() + "_" + textCode;
                Object object = multiLangCache.get(contentsParentKey);
                String multiLangText = defaultText;

                if (object != null) {
                    try {
                        if (object instanceof ConcurrentHashMap)
                            multiLangText = ((ConcurrentHashMap<String, String>) object).get(key);
                        else if (object instanceof LinkedTreeMap) {
                            multiLangText = ((LinkedTreeMap<String, String>) object).get(key);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                result = !TextUtils.isEmpty(multiLangText) ? multiLangText : defaultText;
            }
        }

        if (!TextUtils.isEmpty(result)) {
            return HtmlEntities.decode(result);
        }
        return result;
    }
}
