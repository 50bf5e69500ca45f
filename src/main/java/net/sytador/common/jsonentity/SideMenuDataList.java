/*
 * Models a three-level side menu parsed by Gson: the outer list holds SideMenuData entries, each
 * SideMenuData holds SecondDepthData items, and each SecondDepthData holds nested ThirdDepthData
 * items. Second-level lists can come either from a single list or from a per-language
 * MultiLangItemList chosen by a lowercase language code. SecondDepthData also resolves a localized
 * group name, first from a lazily parsed JSON map and then from fixed per-language fields. It
 * orders itself by a nation name looked up from the nation code, falling back to the title.
 */
package net.sytador.common.jsonentity;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import net.sytador.common.utils.LanguageDataHelper;
import net.sytador.common.utils.NationHashMap;
import net.sytador.common.utils.QMathUtils;
import net.sytador.common.utils.database.DefaultDataManager;

/**
 * The root JSON value is an array, so the class extends ArrayList and Gson adds one SideMenuData
 * per element.
 */
public class SideMenuDataList extends ArrayList<SideMenuDataList.SideMenuData> {
    private static final long serialVersionUID = 1L;

    public static class SideMenuData {

        @SerializedName("SeqNo")
        private String seqNo;
        @SerializedName("Title")
        private String title;
        @SerializedName("SubItemList")
        private ArrayList<SecondDepthData> subItemList;
        @SerializedName("MultiLangItemList")
        private MultiLangItemList langSubItemList;
        @SerializedName("Expandable")
        private String expandable;

        public String getExpandable() {
            return expandable;
        }

        /**
         * seqNo arrives as a string and is converted through QMathUtils.parseInt on every call.
         */
        public int getSeqNo() {
            return QMathUtils.parseInt(seqNo);
        }

        public String getTitle() {
            return title;
        }

        public ArrayList<SecondDepthData> getSubItemList() {
            return subItemList;
        }

        /**
         * Returns null when the entry has no MultiLangItemList. It also returns null when that
         * object has no list for the chosen language.
         */
        public ArrayList<SecondDepthData> getMultiLangSubItemList(String langCode) {
            if (langSubItemList != null) {
                return langSubItemList.getItemList(langCode);
            } else {
                return null;
            }
        }
    }

    public class MultiLangItemList {
        @SerializedName("EN")
        private ArrayList<SecondDepthData> enItemList;
        @SerializedName("ZH_CN")
        private ArrayList<SecondDepthData> cnItemList;
        @SerializedName("ZH_HK")
        private ArrayList<SecondDepthData> hkItemList;
        @SerializedName("JA")
        private ArrayList<SecondDepthData> jaItemList;
        @SerializedName("KO")
        private ArrayList<SecondDepthData> koItemList;
        @SerializedName("ID")
        private ArrayList<SecondDepthData> idItemList;
        @SerializedName("MS")
        private ArrayList<SecondDepthData> myItemList;

        /**
         * Matching is exact and lowercase: "zh-cn" returns cnItemList. Any other code, including
         * null or an upper-case form such as "JA", falls through to enItemList.
         */
        private ArrayList<SecondDepthData> getItemList(String langCode) {
            if ("ja".equals(langCode)) {
                return jaItemList;
            } else if ("ko".equals(langCode)) {
                return koItemList;
            } else if ("zh-cn".equals(langCode)) {
                return cnItemList;
            } else if ("zh-hk".equals(langCode)) {
                return hkItemList;
            } else if ("id".equals(langCode)) {
                return idItemList;
            }
            return enItemList;
        }
    }

    /**
     * Ordering is by the nation name looked up for the nation code. Items without a nation name
     * come first, ordered by upper-cased title.
     */
    public static class SecondDepthData implements Comparable<SecondDepthData> {

        @SerializedName("SeqNo")
        private String seqNo;
        @SerializedName("NationCode")
        private String nationCode;
        @SerializedName("Title")
        private String title;
        @SerializedName("BestSellerAggregationNation")
        private String bestSellerAggregationNation;
        @SerializedName("display_order")
        private String displayOrder;
        /**
         * Has no serialized name and is set only through setBadgeCount after parsing.
         */
        private int badgeCount;

        /**
         * Builds an item by hand with the nation and ordering fields only, leaving every JSON-only
         * field null.
         */
        public SecondDepthData(String seqNo, String nationCode, String title, String bestSellerAggregationNation, String displayOrder) {
            this.seqNo = seqNo;
            this.nationCode = nationCode;
            this.title = title;
            this.bestSellerAggregationNation = bestSellerAggregationNation;
            this.displayOrder = displayOrder;
        }

        /**
         * Parses displayOrder on each call, while getDisplayOrder returns the raw string.
         */
        public int getDisplayOrderInt() {
            return QMathUtils.parseInt(displayOrder);
        }

        @SerializedName("Expandable")
        private String expandable;
        @SerializedName("Action")
        private String action;
        @SerializedName("IconImage")
        private String iconImage;
        @SerializedName("IconImage2")
        private String iconImage2;
        @SerializedName("isNew")
        private String isNew;
        @SerializedName("Text")
        private String text;
        @SerializedName("SubItemList")
        private ArrayList<ThirdDepthData> subItemList;
        @SerializedName("Contents")
        private String contents;
        @SerializedName("Url")
        private String url;
        @SerializedName("Image")
        private String pushImage;
        @SerializedName("GroupCode")
        private String groupCode;
        @SerializedName("CustomUrl")
        private String customUrl;

        @SerializedName("Type")
        private String type;

        @SerializedName("ImgUrl")
        private String imgPath;

        @SerializedName("Priority")
        private String priority;
        @SerializedName("DisplayStartDate")
        private String startDate;
        @SerializedName("DisplayEndDate")
        private String endDate;

        @SerializedName("GroupName_KO")
        private String nameKO;
        @SerializedName("GroupName_EN")
        private String nameEN;
        @SerializedName("GroupName_JA")
        private String nameJA;
        @SerializedName("GroupName_ZH_CN")
        private String nameZH_CN;
        @SerializedName("GroupName_ZH_HK")
        private String nameZH_HK;
        @SerializedName("GroupName_ID")
        private String nameID;
        @SerializedName("GroupName_MS")
        private String nameMS;

        /**
         * Holds a JSON object encoded as a string. It is parsed on first use into
         * groupNameMultiLangMap, which is then kept for later calls.
         */
        @SerializedName("GroupNameMultiLang")
        private String groupNameMultiLang;
        private HashMap<String, String> groupNameMultiLangMap;

        public String getExpandable() {
            return expandable;
        }

        public String getAction() {
            return action;
        }

        public int getSeqNo() {
            return QMathUtils.parseInt(seqNo);
        }

        public String getTitle() {
            return title;
        }

        /**
         * Returns false when "isNew" was missing from the JSON.
         */
        public boolean isNew() {
            // Only the exact lowercase string "true" counts, so "TRUE" or "Y" also give false.
            return "true".equals(isNew);
        }

        public String getIconImage() {
            return iconImage;
        }

        public String getIconImage2() {
            return iconImage2;
        }

        public String getText() {
            return text;
        }

        public ArrayList<ThirdDepthData> getSubItemList() {
            return subItemList;
        }

        public String getContents() {
            return contents;
        }

        public String getUrl() {
            return url;
        }

        public String getPushImage() {
            return pushImage;
        }

        public String getNationCode() {
            return nationCode;
        }

        public void setNationCode(String nationCode) {
            this.nationCode = nationCode;
        }

        /**
         * Builds a plain text-and-action item, for example a menu row created in code rather than
         * parsed.
         */
        public SecondDepthData(String text, String action) {
            this.text = text;
            this.action = action;
        }

        public void setBadgeCount(int badgeCount) {
            this.badgeCount = badgeCount;
        }

        public String getDisplayOrder() {
            return displayOrder;
        }

        public int getBadgeCount() {
            return badgeCount;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public boolean isBestSellerNation() {
            // Case-insensitive, so both "y" and "Y" return true.
            return "Y".equalsIgnoreCase(bestSellerAggregationNation);
        }

        /**
         * Items without a nation name sort before those with one, and are ordered among themselves
         * by upper-cased title, a null title first. With both names present, the result is the
         * sign of String.compareTo, for example "Japan" vs "Korea" gives -1.
         */
        @Override
        public int compareTo(SecondDepthData other) {
            String otherText = NationHashMap.getInstance().get(other.getNationCode());
            String myText = NationHashMap.getInstance().get(nationCode);
            // Without a nation name, fall back to comparing titles
            if (otherText == null || otherText.isEmpty()) {
                if (myText != null && !myText.isEmpty()) {
                    return 1;
                }
                // When neither item has a nation name, titles are compared upper-cased. For
                // "apple" against "Banana", "APPLE" < "BANANA" gives -1, where a case-sensitive
                // compare would give 1 because 'a' (97) is greater than 'B' (66).
                otherText = other.getTitle() == null ? null : other.getTitle().toUpperCase();
                myText = this.title == null ? null : this.title.toUpperCase();
            }

            // Here either both nation names are present, or the titles were swapped in. The result
            // is reduced to -1, 0 or 1.
            if (otherText != null && myText != null) {
                if (myText.compareTo(otherText) > 0) {
                    return 1;
                } else if (myText.compareTo(otherText) < 0) {
                    return -1;
                }
                return 0;
            }
            // This item lacks a name or title and the other has one, so this item sorts first.
            if (otherText != null && myText == null) {
                return -1;
            }
            // The other value is null at this point. Both being null counts as equal; otherwise
            // this item sorts after.
            return myText == null ? 0 : 1;
        }

        /**
         * The multi-language map, keyed by the web language code, takes priority. The per-language
         * fields are consulted only when that lookup yields null or an empty string. Any language
         * type not listed falls back to nameEN, and the result can still be null.
         */
        public String getName(Context context) {
            String groupName = getNameMultiLang(LanguageDataHelper.getInstance().getLangCodeForWeb());
            if (TextUtils.isEmpty(groupName)) {
                DefaultDataManager dataManager = DefaultDataManager.getInstance(context);
                String languageType = dataManager.getLanguageType();
                if (languageType.equals("ko")) {
                    groupName = this.nameKO;
                } else if (languageType.equals("en")) {
                    groupName = this.nameEN;
                } else if (languageType.equals("ja")) {
                    groupName = this.nameJA;
                } else if (languageType.equals("zh-cn")) {
                    groupName = this.nameZH_CN;
                } else if (languageType.equals("zh-hk")) {
                    groupName = this.nameZH_CN;
                } else if (languageType.equals("id")) {
                    groupName = this.nameID;
                } else {
                    groupName = this.nameEN;
                }
            }
            return groupName;
        }

        public String getNameMultiLang(String langCode) {
            // Parses only when the map is not yet built and the source string is non-empty. Later
            // calls reuse the cached map.
            if (groupNameMultiLangMap == null && !TextUtils.isEmpty(groupNameMultiLang)) {
                groupNameMultiLangMap = new Gson().fromJson(groupNameMultiLang, new TypeToken<HashMap<String, String>>() {
                }.getType());
            }

            if (groupNameMultiLangMap != null) {
                // Normalizes the code before the lookup. For example "zh-HK" becomes "zh_hk",
                // which must match the map's keys.
                langCode = getLowerCaseLangCode(langCode);
                String name = groupNameMultiLangMap.get(langCode);
                if (!TextUtils.isEmpty(name)) {
                    return name;
                }

                // Falls back to the "en" entry, which is null if the map has none.
                return groupNameMultiLangMap.get("en");
            }
            return "";
        }

        /**
         * Replaces hyphens with underscores only for codes containing "zh-", then lowercases the
         * result. For example "zh-CN" gives "zh_cn", "KO" gives "ko", and null or an empty input
         * gives "".
         */
        public String getLowerCaseLangCode(String langCode) {
            if (!TextUtils.isEmpty(langCode)) {
                if (langCode.contains("zh-")) {
                    langCode = langCode.replace("-", "_");
                }
            } else {
                langCode = "";
            }

            return langCode.toLowerCase();
        }

        public int getPriority() {
            return QMathUtils.parseInt(priority);
        }

        public String getNameEN() {
            return nameEN;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getType() {
            return type;
        }

        public String getGroupCode() {
            return groupCode;
        }

        public String getCustomUrl() {
            return customUrl;
        }
    }

    /**
     * Recursive node: subItemList holds more ThirdDepthData, so menus nest to any depth the JSON
     * provides.
     */
    public class ThirdDepthData {

        @SerializedName("SeqNo")
        private String seqNo;
        @SerializedName("Title")
        private String title;
        @SerializedName("SubItemList")
        private ArrayList<ThirdDepthData> subItemList;
        @SerializedName("Action")
        private String action;
        @SerializedName("Expandable")
        private String expandable;
        @SerializedName("ShowCustomerType")
        private String ShowCustomerType;

        public String getAction() {
            return action;
        }

        public int getSeqNo() {
            return QMathUtils.parseInt(seqNo);
        }

        public String getTitle() {
            return title;
        }

        public ArrayList<ThirdDepthData> getSubItemList() {
            return subItemList;
        }

        public String getShowCustomerType() {
            return ShowCustomerType;
        }

        public String getExpandable() {
            return expandable;
        }

        public boolean isExpandable(){
            // Only an exact upper-case "Y" marks the node expandable. getExpandable returns the
            // raw string.
            return "Y".equals(expandable);
        }
    }
}
