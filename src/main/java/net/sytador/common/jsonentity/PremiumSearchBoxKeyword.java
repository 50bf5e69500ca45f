/*
 * Holds one search-box keyword banner parsed from JSON by Gson, with plain titles, optional
 * male-specific titles and links, per-language title lists and an optional event window. A caller
 * first runs matches or matches2 with a gender and language code, which pick a title and link and
 * store them, and then reads them through getTitle and getLink. canShow is separate and checks
 * only the current time against the event dates. The language maps are built on the first match
 * call and shared by both match methods.
 */
package net.sytador.common.jsonentity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import net.sytador.common.utils.QDateUtil;

public class PremiumSearchBoxKeyword implements KeywordBanner {

    @SerializedName("type")
    private String type;

    /**
     * A flag string: only "Y", in any letter case, turns on gender targeting. Any other value, or
     * null, keeps the non-male title maps and link for every gender.
     */
    @SerializedName("is_use_gender")
    private String isUseGender;

    @SerializedName("title")
    private String title;

    @SerializedName("link")
    private String link;

    @SerializedName("title_male")
    private String titleMale;

    @SerializedName("link_male")
    private String linkMale;

    /**
     * A JSON array string of language-code and title pairs, kept raw here and parsed on first use
     * into titleMap. title_male_multi_lang feeds titleMaleMap the same way.
     */
    @SerializedName("title_multi_lang")
    private String titleMultiLang;

    @SerializedName("title_male_multi_lang")
    private String titleMaleMultiLang;

    /**
     * The two event dates limit display only when both are non-empty. Each is turned into
     * milliseconds by QDateUtil.getMSTime inside canShow.
     */
    @SerializedName("event_start_date")
    private String eventStartDate;

    @SerializedName("event_end_date")
    private String eventEndDate;

    /**
     * Lookups from language code to title. Both stay null until the first match call, and after
     * that they are never rebuilt, so later edits to the raw multi-language strings have no
     * effect.
     */
    private HashMap<String, String> titleMap;
    private HashMap<String, String> titleMaleMap;
    /**
     * The outcome of the last successful match. Both stay null until a match succeeds, and a
     * failed match leaves the earlier values in place.
     */
    private String selectedTitle;
    private String selectedLink;

    private boolean useGenderTargeting() {
        return "Y".equalsIgnoreCase(isUseGender);
    }

    /**
     * Builds each map at most once, because it checks for null first. If Gson throws
     * JsonSyntaxException, the map stays empty and every later lookup in it misses. When a
     * language code appears twice, the later entry overwrites the earlier one.
     */
    private void initializeMultiLangTitle() {
        if (titleMap == null) {
            titleMap = new HashMap<>();
            if (!TextUtils.isEmpty(titleMultiLang)) {
                try {
                    KeywordMultiLangTitleList multiLangList = new Gson().fromJson(titleMultiLang, KeywordMultiLangTitleList.class);
                    for (MultiLangTitle multiLangTitle : multiLangList) {
                        titleMap.put(multiLangTitle.getLangCode(), multiLangTitle.getTitle());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }

        if (titleMaleMap == null) {
            titleMaleMap = new HashMap<>();
            if (!TextUtils.isEmpty(titleMaleMultiLang)) {
                try {
                    KeywordMultiLangTitleList multiLangList = new Gson().fromJson(titleMaleMultiLang, KeywordMultiLangTitleList.class);
                    for (MultiLangTitle multiLangTitle : multiLangList) {
                        titleMaleMap.put(multiLangTitle.getLangCode(), multiLangTitle.getTitle());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A strict lookup that returns true only when the chosen map holds langCode, with no fallback.
     * Example: targeting "Y", gender "m", titleMaleMap {"en":"Sale"}, langCode "en" gives
     * selectedTitle "Sale" and selectedLink linkMale. A key whose value is null still counts as
     * found.
     */
    public boolean matches(String gender, String langCode) {
        initializeMultiLangTitle();

        boolean foundLangTitle;
        if (useGenderTargeting()) {
            if ("M".equalsIgnoreCase(gender)) {
                foundLangTitle = titleMaleMap.containsKey(langCode);
                if (foundLangTitle) {
                    selectedTitle = titleMaleMap.get(langCode);
                    selectedLink = linkMale;
                }

            } else {
                foundLangTitle = titleMap.containsKey(langCode);
                if (foundLangTitle) {
                    selectedTitle = titleMap.get(langCode);
                    selectedLink = link;
                }
            }
        } else {
            foundLangTitle = titleMap.containsKey(langCode);
            if (foundLangTitle) {
                selectedTitle = titleMap.get(langCode);
                selectedLink = link;
            }
        }
        return foundLangTitle;
    }

    /**
     * Does the same lookup as matches, but on a miss falls back to titleMale or title and the
     * matching link. It returns false only when that plain title is empty too. Example: targeting
     * off, empty titleMap, title "Deals" selects "Deals" and link.
     */
    public boolean matches2(String gender, String langCode) {
        initializeMultiLangTitle();

        boolean foundLangTitle;
        if (useGenderTargeting()) {
            if ("M".equalsIgnoreCase(gender)) {
                foundLangTitle = titleMaleMap.containsKey(langCode);
                if (foundLangTitle) {
                    selectedTitle = titleMaleMap.get(langCode);
                    selectedLink = linkMale;
                } else {
                    foundLangTitle = !TextUtils.isEmpty(titleMale);
                    if (foundLangTitle) {
                        selectedTitle = titleMale;
                        selectedLink = linkMale;
                    }
                }

            } else {
                foundLangTitle = titleMap.containsKey(langCode);
                if (foundLangTitle) {
                    selectedTitle = titleMap.get(langCode);
                    selectedLink = link;
                } else {
                    foundLangTitle = !TextUtils.isEmpty(title);
                    if (foundLangTitle) {
                        selectedTitle = title;
                        selectedLink = link;
                    }
                }
            }
        } else {
            foundLangTitle = titleMap.containsKey(langCode);
            if (foundLangTitle) {
                selectedTitle = titleMap.get(langCode);
                selectedLink = link;
            } else {
                foundLangTitle = !TextUtils.isEmpty(title);
                if (foundLangTitle) {
                    selectedTitle = title;
                    selectedLink = link;
                }
            }
        }
        return foundLangTitle;
    }

    /**
     * 이벤트 날짜 범위 확인 후 이벤트 기간 안에 있을때만 화면에 노출 함.
     */
    @Override
    public boolean canShow() {
        // Without both dates the banner is always shown. Both bounds are inclusive: with start
        // 1000 ms, end 2000 ms and now 2000 ms, the result is true.
        boolean canShow = true;
        if (!TextUtils.isEmpty(eventStartDate) && !TextUtils.isEmpty(eventEndDate)) {
            long eventStartTime = QDateUtil.getMSTime(eventStartDate);
            long eventEndTime = QDateUtil.getMSTime(eventEndDate);

            long myTime = System.currentTimeMillis();
            canShow = (eventStartTime <= myTime && eventEndTime >= myTime);
        }
        return canShow;
    }

    /***
     * 다국어 처리한 get methods
     */
    @Override
    public String getTitle() {
        // Returns null until a match call has succeeded.
        return selectedTitle;
    }

    @Override
    public String getLink() {
        return selectedLink;
    }

    @Override
    public String getType() {
        return type;
    }
}
