/*
 * Holds the whole category tree that Gson builds from JSON: groups hold large categories, which
 * hold medium and then small categories, along with premium shop banners and dummy categories.
 * Display names for groups, large and medium categories come from the "CategoryMultiLang" resource
 * of LanguageDataHelper, keyed by category code, with the raw name passed as a fallback. Banners
 * implement BannerSortable so BannerSortHelper can rank them. A group either picks a random banner
 * and caches it until initializeBannerItem clears it, or returns the first entry of a sorted copy
 * of its banners. The contents directory path lives on the list itself, apart from the groups.
 */
package net.sytador.common.jsonentity;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.sytador.common.CommApplication;
import net.sytador.common.utils.BannerSortable;
import net.sytador.common.utils.LanguageDataHelper;
import net.sytador.common.utils.QMathUtils;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.managers.BannerSortHelper;

/**
 * <p>
 * Category의 모든 리스트를 가지고 있는 클래스 입니다.
 * </p>
 *
 */
public class ContentsMainCategoryDataList extends ArrayList<ContentsMainCategoryDataList.GroupData> {

    /**
     * ArrayList is Serializable; a fixed id keeps already serialized instances readable as long as
     * it stays unchanged.
     */
    private static final long serialVersionUID = -3443478126809519894L;
    private String contentsDirPath; // 컨텐츠 디렉토리 경로.

    public void setContentsDirPath(String contentsDirPath) {
        this.contentsDirPath = contentsDirPath;
    }

    public String getContentsDirPath() {
        return contentsDirPath;
    }


    /**
     * Top-level entry of the tree. Its number is kept as the JSON string and only parsed when
     * getGrNumber is called.
     */
    public static class GroupData {

        @SerializedName("GR_Number")
        private String grNumber;

        @SerializedName("GR_Name")
        private String grName;

        @SerializedName("GR_Image")
        private String grImage;

        @SerializedName("GR_Image2")
        private String grImage2;

        @SerializedName("GR_Image3")
        private String grImage3;

        @SerializedName("GR_Image4")
        private String grImage4;

        @SerializedName("GR_GDInfo")
        private String grGdInfo;

        @SerializedName("SubCategory")
        private List<GdlcData> gdlcList;

        @SerializedName("PremiumShopBanner")
        private List<PremiumShopBanner> bannerList;

        @SerializedName("DummyCategory")
        private List<DummyCategoryData> dummyCategoryList;

        /**
         * Cache for getBannerItem; it has no SerializedName and is meant to be set only at
         * runtime.
         */
        private PremiumShopBanner mBannerItem;

        /**
         * For groups built in code: images, banners, the dummy list and grGdInfo stay null.
         */
        public GroupData(String grNumber, String grName, List<GdlcData> gdlcList) {
            this.grNumber = grNumber;
            this.grName = grName;
            this.gdlcList = gdlcList;
        }

        public List<GdlcData> getGdlcList() {
            return gdlcList;
        }

        /**
         * Null or empty gives 0, and "12" gives 12; a non-numeric string makes Integer.parseInt
         * throw NumberFormatException.
         */
        public int getGrNumber() {
            int grNumber;
            if (!TextUtils.isEmpty(this.grNumber))
                grNumber = Integer.parseInt(this.grNumber);
            else
                grNumber = 0;
            return grNumber;
        }

        public void setGrName(String grName) {
            this.grName = grName;
        }

        /**
         * 그룹별 Title 이름은 다국어 리소스에서 가져오고,
         * 없으면 html 문자열을 파싱해서 태그 없이 보여준다.
         */
        public String getGrName() {
            // The lookup is keyed by the raw grNumber string. When it yields nothing, HTML tags
            // and entities are stripped from grName, so "A &amp; B" is shown as "A & B".
            String groupName = LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", grNumber, grName);
            if (TextUtils.isEmpty(groupName)) {
                groupName = Html.fromHtml(grName).toString();
            }
            return groupName;
        }

        /**
         * Never null. It returns the unlocalized name, which may still contain HTML.
         */
        public String getOriginalGroupName() {
            if (TextUtils.isEmpty(grName)) return "";

            return grName;
        }

        public String getGrImage() {
            return grImage;
        }

        public String getGrImage2() {
            return grImage2;
        }

        public String getGrImage3() {
            return grImage3;
        }

        public String getGrImage4() {
            return grImage4;
        }

        /**
         * Falls back to the group number string when grGdInfo is empty; it returns null only when
         * both values are unset.
         */
        public String getGrGdInfo() {
            if(!TextUtils.isEmpty(grGdInfo)) {
                return grGdInfo;
            } else {
                return grNumber;
            }
        }

        public List<DummyCategoryData> getDummyCategoryList() {
            return dummyCategoryList;
        }

        /**
         * Callers should check this before getBannerItem, because the random pick calls size() on
         * bannerList and fails when the list is null.
         */
        public boolean hasBannerData() {
            return (bannerList != null && bannerList.size() > 0);
        }

        /**
         * The bound passed to QMathUtils.getRandomInt is the banner count. bannerList must be
         * non-null.
         */
        private PremiumShopBanner getRandomIndexItem() {
            int randomValue = QMathUtils.getRandomInt(bannerList.size());

            return bannerList.get(randomValue);
        }

        /**
         * 배너 리스트를 정렬해서 가장 앞의 배너를 돌려준다.
         *
         * @return 정렬된 첫번째 배너, 없으면 null
         */
        public PremiumShopBanner getSortedBannerList() {
            if (bannerList != null && bannerList.size() > 0) {
                // The helper receives a separate copy, so bannerList itself is never handed to it
                // and keeps its order.
                ArrayList<PremiumShopBanner> originList = new ArrayList<PremiumShopBanner>(bannerList);
                BannerSortHelper<PremiumShopBanner> bannerSortHelper = new BannerSortHelper<PremiumShopBanner>(CommApplication.sAppContext, originList);
                // Passes the full banner count; the returned list can still come back empty.
                ArrayList<PremiumShopBanner> sortedList = bannerSortHelper.getSortedList(bannerList.size());

                // When sorting leaves nothing, control falls through and the method returns null.
                if (sortedList.size() > 0) {
                    // 정렬된 배너 중에 첫번째 데이터를 가져온다.
                    PremiumShopBanner bannerData = sortedList.get(0);
                    return bannerData;
                }
            }
            return null;
        }

        /**
         * The first call picks a random banner, and later calls return that same banner until
         * initializeBannerItem runs, so repeated calls do not change the banner shown.
         */
        public PremiumShopBanner getBannerItem() {
            if (mBannerItem == null) {
                mBannerItem = getRandomIndexItem();
            }
            return mBannerItem;
        }

        /**
         * Clearing the cache makes the next getBannerItem call draw a fresh random banner.
         */
        public void initializeBannerItem() {
            mBannerItem = null;
        }
    }

    /**
     * Second level of the tree, inside a group. isGrOpen is runtime state with no JSON key and
     * defaults to false.
     */
    public static class GdlcData {
        @SerializedName("ConnectURL")
        private String connectUrl;

        @SerializedName("GR_Number")
        private String grNumber;

        @SerializedName("GR_Name")
        private String grName;

        @SerializedName("GDLC_Code")
        private String gdlcCode;

        @SerializedName("GDLC_Name")
        private String gdlcName;

        @SerializedName("GDLC_Image")
        private String gdlcImage;

        @SerializedName("SubCategory")
        private List<GdmcData> gdmcList;

        private boolean isGrOpen;

        public GdlcData(String grNumber, String grName, String gdlcCode, String gdlcName) {
            this.grNumber = grNumber;
            this.grName = grName;
            this.gdlcCode = gdlcCode;
            this.gdlcName = gdlcName;
        }

        /**
         * Returns "0" for a missing number, which lines up with GroupData.getGrNumber returning 0.
         */
        public String getGrNumber() {
            if (!TextUtils.isEmpty(grNumber))
                return grNumber;
            else
                return "0";
        }

        public String getGrName() {
            return grName;
        }


        public String getGdlcCode() {
            return gdlcCode;
        }

        /**
         * Keyed by gdlcCode. Unlike GroupData.getGrName, there is no HTML-stripping fallback here;
         * the result is whatever the helper returns.
         */
        public String getGdlcName() {
            return LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", gdlcCode, gdlcName);
        }

        /**
         * Raw name, never null: "" when unset.
         */
        public String getOriginalGdlcName() {
            if (TextUtils.isEmpty(gdlcName)) return "";

            return gdlcName;
        }

        public String getGdlcImage() {
            return gdlcImage;
        }


        public List<GdmcData> getGdmcList() {
            return gdmcList;
        }

        public String getConnectUrl() {
            return connectUrl;
        }

        public boolean isGrOpen() {
            return isGrOpen;
        }

        public void setGrOpen(boolean grOpen) {
            isGrOpen = grOpen;
        }

    }

    /**
     * Third level of the tree. isSelected is runtime state and defaults to false.
     */
    public static class GdmcData {
        @SerializedName("GDMC_Code")
        private String gdmcCode;

        @SerializedName("GDMC_Name")
        private String gdmcName;

        @SerializedName("SubCategory")
        private List<GdscData> gdscList;

        private boolean isSelected;

        public String getGdmcCode() {
            return gdmcCode;
        }

        /**
         * Keyed by gdmcCode; setGdmcName changes only the fallback name passed to the helper, not
         * the localized lookup.
         */
        public String getGdmcName() {
            return LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", gdmcCode, gdmcName);
        }

        public List<GdscData> getGdscList() {
            return gdscList;
        }

        public void setGdmcName(String gdmcName) {
            this.gdmcName = gdmcName;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

    /**
     * Leaf level of the tree. Its name is returned raw, with no multi-language lookup.
     */
    public static class GdscData {
        @SerializedName("GDSC_Code")
        private String gdscCode;

        @SerializedName("GDSC_Name")
        private String gdscName;

        public String getGdscCode() {
            return gdscCode;
        }

        public String getGdscName() {
            return gdscName;
        }

        public void setGdscName(String gdscName) {
            this.gdscName = gdscName;
        }
    }


    /**
     * Carries the targeting values that BannerSortHelper checks through the BannerSortable
     * methods.
     */
    public static class PremiumShopBanner implements BannerSortable {

        @SerializedName("premium_shop_banner_connect_url")
        private String actionUrl;

        @SerializedName("premium_shop_banner_img")
        private String imgUrl;

        @SerializedName("lang_cd")
        private String language;

        @SerializedName("country")
        private String country;

        @SerializedName("gender")
        private String gender;

        public String getActionUrl() {
            return actionUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLanguage() {
            return language;
        }

        public String getCountry() {
            return country;
        }

        public String getGender() {
            return gender;
        }

        /**
         * "ALL" 은 배너 국가가 "ALL" 일 때만 매치되고,
         * 그 외에는 '|' 또는 ',' 로 구분된 배너 국가 목록에 포함되는지 확인한다.
         */
        @Override
        public boolean matchesCountry(String code) {
            boolean result = false;
            // A null or empty banner country never matches, whatever code is passed.
            if (!TextUtils.isEmpty(country)) {
                if ("ALL".equalsIgnoreCase(code)) {
                    if ("ALL".equalsIgnoreCase(country)) {
                        return true;
                    } else {
                        return false;
                    }
                }

                // This overwrites the country field itself, so after the first call getCountry
                // returns the comma form. For example, "SG|US" becomes "SG,US". Then with code
                // "us", the split gives ["SG", "US"] and the match succeeds. code must be non-null
                // here.
                country = country.replaceAll("\\|", ",");
                String[] temps = country.split(",");

                for (String countryAll : temps) {
                    if (code.equalsIgnoreCase(countryAll)) {
                        return true;
                    }
                }
            }
            return result;
        }

        @Override
        public boolean matchesExcludeCountry(String country) {
            // The banner holds no exclusion list, so no country is ever excluded.
            return false;
        }

        @Override
        public boolean matchesLanguage(String language) {
            // The argument must be non-null; a banner with a null language never matches.
            return language.equalsIgnoreCase(this.language);
        }

        @Override
        public boolean matchesGender(String shortGender) {
            // "ALL" matches any gender. Otherwise "M" needs MALE, and any other input, null or "F"
            // included, needs FEMALE. A banner with a null gender never matches.
            if ("ALL".equalsIgnoreCase(gender)) {
                return true;
            }

            if ("M".equalsIgnoreCase(shortGender)) {
                return "MALE".equalsIgnoreCase(gender);
            } else {
                return "FEMALE".equalsIgnoreCase(gender);
            }
        }

        @Override
        public int getPriority() {
            // Every banner has the same priority, so ordering depends only on the secondary value.
            return 0;
        }

        @Override
        public int getSecondaryPriority() {
            //0000~0999
            int base = getPriority() * 1000;

            int result = (int) (Math.random() * (base + 999)) + base;
            return result;
        }

        @Override
        public boolean canShow() {
            // No condition hides a banner here.
            return true;
        }

    }

    /**
     * A category entry whose display name comes first from a JSON map of names by language, then
     * from fixed per-language name fields.
     */
    public static class DummyCategoryData {

        @SerializedName("GR_Number")
        private String grNumber;

        @SerializedName("GR_Name")
        private String grName;

        @SerializedName("GDLC_Code")
        private String gdlcCode;

        @SerializedName("GDLC_Name_KR")
        private String gdlcNameKR;

        @SerializedName("GDLC_Name_EN")
        private String gdlcNameEN;

        @SerializedName("GDLC_Name_JP")
        private String gdlcNameJP;

        @SerializedName("GDLC_Name_ZH_CN")
        private String gdlcNameZHCN;

        @SerializedName("GDLC_Name_MY")
        private String gdlcNameMY;

        @SerializedName("GDLC_Name_ID")
        private String gdlcNameID;

        @SerializedName("GDLC_NAME_MULTILANG")
        private String gdlcNameMultilang;

        @SerializedName("ConnectURL")
        private String connectUrl;

        /**
         * Parsed from gdlcNameMultilang on the first getNameMultiLang call and reused on later
         * calls.
         */
        private HashMap<String, String> groupNameMultiLangMap;

        public String getGdlcCode() {
            return gdlcCode;
        }

        public String getName(Context mContext) {
            // The web language code drives the map lookup. mContext is only needed for the
            // fallback below.
            String languageName = LanguageDataHelper.getInstance().getLangCodeForWeb();
            String result = getNameMultiLang(languageName);

            if (TextUtils.isEmpty(result)) {
                // lang must be non-null. zh-hk reuses the simplified Chinese name, and a language
                // with no branch, such as "th", keeps "" and so ends with the English name.
                String lang = DefaultDataManager.getInstance(mContext).getLanguageType();
                result = "";
                if (lang.equals("ko")) {
                    result = gdlcNameKR;
                } else if (lang.equals("en")) {
                    result = gdlcNameEN;
                } else if (lang.equals("ja")) {
                    result = gdlcNameJP;
                } else if (lang.equals("zh-cn")) {
                    result = gdlcNameZHCN;
                } else if (lang.equals("zh-hk")) {
                    result = gdlcNameZHCN;
                } else if (lang.equals("id")) {
                    result = gdlcNameID;
                }

                if (TextUtils.isEmpty(result))
                    result = gdlcNameEN;
            }
            return result;
        }

        public String getNameMultiLang(String currentLanguage) {
            String result;

            // Parsed only while the map is still null. If gdlcNameMultilang is empty, the map
            // stays null and every call returns "".
            if (groupNameMultiLangMap == null && !TextUtils.isEmpty(gdlcNameMultilang)) {
                Type type = new TypeToken<HashMap<String, String>>() {
                }.getType();
                groupNameMultiLangMap = (new Gson()).fromJson(gdlcNameMultilang, type);
            }

            result = "";
            if (groupNameMultiLangMap != null) {
                // Tries the current language first, then "default"; both are upper-cased, so
                // "zh-cn" looks up "ZH_CN" and "default" looks up "DEFAULT". If neither key has a
                // value, the last lookup's result is returned, which can be null, so callers test
                // it with TextUtils.isEmpty.
                String[] languages = {currentLanguage, "default"};
                for (String name : languages) {
                    name = getUpperCaseLangCode(name);

                    result = groupNameMultiLangMap.get(name);
                    if (!TextUtils.isEmpty(result)) {
                        return result;
                    }
                }
            }
            return result;
        }

        /**
         * Only codes containing "zh-" have the dash replaced: "zh-hk" becomes "ZH_HK", "en"
         * becomes "EN", and null or empty gives "".
         */
        public String getUpperCaseLangCode(String langWeb) {
            if (!TextUtils.isEmpty(langWeb)) {
                if (langWeb.contains("zh-")) {
                    langWeb = langWeb.replace("-", "_");
                }
            } else {
                langWeb = "";
            }
            return langWeb.toUpperCase();
        }

        public String getGrNumber() {
            return grNumber;
        }

        public String getGrName() {
            return grName;
        }

        public String getConnectUrl() {
            return connectUrl;
        }

    }

}
