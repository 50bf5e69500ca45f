/*
 * Builds the built-in language choices for a nation code: each known code gets its own hardcoded
 * list, and any other code falls through to a default list. Every call creates a new list, so
 * callers can change the result without affecting later calls.
 */
package net.sytador.common.jsonentity;

import java.util.ArrayList;

public class ContentsLanguageList extends ArrayList<ContentsLanguage> {

    /**
     * Compares case-insensitively, so "sg" and "SG" pick the same branch. nationCode must not be
     * null, because equalsIgnoreCase is called on it and a null value throws NullPointerException.
     * The branches differ in seqNo values and in which languages they include, but all of them put
     * English first and Korean last.
     */
    public static ContentsLanguageList getDefaultList(String nationCode) {
        if (nationCode.equalsIgnoreCase("SG")) {
            // Eleven languages, each using one shared code for both app and web.
            ContentsLanguageList list = new ContentsLanguageList();
            list.add(new ContentsLanguage("10188", "English", "en", "en"));
            list.add(new ContentsLanguage("10189", "日本語", "ja", "ja"));
            list.add(new ContentsLanguage("10190", "Bahasa Indonesia", "id", "id"));
            list.add(new ContentsLanguage("10191", "简体中文", "zh-cn", "zh-cn"));
            list.add(new ContentsLanguage("10192", "繁體中文", "zh-hk", "zh-hk"));
            list.add(new ContentsLanguage("10193", "ภาษาไทย", "th", "th"));
            list.add(new ContentsLanguage("13964", "Русский", "ru", "ru"));
            list.add(new ContentsLanguage("14115", "Tiếng Việt", "vi", "vi"));
            list.add(new ContentsLanguage("14693", "Español", "es", "es"));
            list.add(new ContentsLanguage("15108", "Deutsch", "de", "de"));
            list.add(new ContentsLanguage("10194", "한국어", "ko", "ko"));
            return list;
        }

        if (nationCode.equalsIgnoreCase("US")) {
            // The same eleven languages and order as SG, but every entry carries a different
            // seqNo.
            ContentsLanguageList list = new ContentsLanguageList();
            list.add(new ContentsLanguage("10174", "English", "en", "en"));
            list.add(new ContentsLanguage("10175", "日本語", "ja", "ja"));
            list.add(new ContentsLanguage("10176", "Bahasa Indonesia", "id", "id"));
            list.add(new ContentsLanguage("10177", "简体中文", "zh-cn", "zh-cn"));
            list.add(new ContentsLanguage("10178", "繁體中文", "zh-hk", "zh-hk"));
            list.add(new ContentsLanguage("10179", "ภาษาไทย", "th", "th"));
            list.add(new ContentsLanguage("13962", "Русский", "ru", "ru"));
            list.add(new ContentsLanguage("14114", "Tiếng Việt", "vi", "vi"));
            list.add(new ContentsLanguage("14694", "Español", "es", "es"));
            list.add(new ContentsLanguage("15106", "Deutsch", "de", "de"));
            list.add(new ContentsLanguage("10180", "한국어", "ko", "ko"));
            return list;
        }

        if (nationCode.equalsIgnoreCase("ID")) {
            // Only six languages: Thai, Russian, Vietnamese, Spanish and German are left out.
            ContentsLanguageList list = new ContentsLanguageList();
            list.add(new ContentsLanguage("10202", "English", "en", "en"));
            list.add(new ContentsLanguage("10203", "日本語", "ja", "ja"));
            list.add(new ContentsLanguage("10204", "Bahasa Indonesia", "id", "id"));
            list.add(new ContentsLanguage("10205", "简体中文", "zh-cn", "zh-cn"));
            list.add(new ContentsLanguage("10206", "繁體中文", "zh-hk", "zh-hk"));
            list.add(new ContentsLanguage("10208", "한국어", "ko", "ko"));
            return list;
        }

        if (nationCode.equalsIgnoreCase("MY")) {
            // The same six languages as ID, with their own seqNo values.
            ContentsLanguageList list = new ContentsLanguageList();
            list.add(new ContentsLanguage("10216", "English", "en", "en"));
            list.add(new ContentsLanguage("10217", "日本語", "ja", "ja"));
            list.add(new ContentsLanguage("10218", "Bahasa Indonesia", "id", "id"));
            list.add(new ContentsLanguage("10219", "简体中文", "zh-cn", "zh-cn"));
            list.add(new ContentsLanguage("10220", "繁體中文", "zh-hk", "zh-hk"));
            list.add(new ContentsLanguage("10222", "한국어", "ko", "ko"));
            return list;
        }

        if (nationCode.equalsIgnoreCase("QB")) {
            // Ten languages: it matches the SG set without German.
            ContentsLanguageList list = new ContentsLanguageList();
            list.add(new ContentsLanguage("13942", "English", "en", "en"));
            list.add(new ContentsLanguage("13943", "日本語", "ja", "ja"));
            list.add(new ContentsLanguage("13944", "Bahasa Indonesia", "id", "id"));
            list.add(new ContentsLanguage("13945", "简体中文", "zh-cn", "zh-cn"));
            list.add(new ContentsLanguage("13946", "繁體中文", "zh-hk", "zh-hk"));
            list.add(new ContentsLanguage("13947", "ภาษาไทย", "th", "th"));
            list.add(new ContentsLanguage("14091", "Русский", "ru", "ru"));
            list.add(new ContentsLanguage("14113", "Tiếng Việt", "vi", "vi"));
            list.add(new ContentsLanguage("14323", "Español", "es", "es"));
            list.add(new ContentsLanguage("13948", "한국어", "ko", "ko"));
            return list;
        }

        //default
        ContentsLanguageList list = new ContentsLanguageList();
        list.add(new ContentsLanguage("10188", "English", "en", "en"));
        list.add(new ContentsLanguage("10189", "日本語", "ja", "ja"));
        list.add(new ContentsLanguage("10190", "Bahasa Indonesia", "id", "id"));
        list.add(new ContentsLanguage("10191", "简体中文", "zh-cn", "zh-cn"));
        list.add(new ContentsLanguage("10192", "繁體中文", "zh-hk", "zh-hk"));
        list.add(new ContentsLanguage("10193", "ภาษาไทย", "th", "th"));
        list.add(new ContentsLanguage("13964", "Русский", "ru", "ru"));
        list.add(new ContentsLanguage("14115", "Tiếng Việt", "vi", "vi"));
        list.add(new ContentsLanguage("14693", "Español", "es", "es"));
        list.add(new ContentsLanguage("15108", "Deutsch", "de", "de"));
        list.add(new ContentsLanguage("10194", "한국어", "ko", "ko"));
        return list;
    }

}
