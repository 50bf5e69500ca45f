/*
 * Carries one product's category path from JSON: a group plus large (gdlc), medium (gdmc) and
 * small (gdsc) levels, each with a code and a name. The two array methods turn the path into fixed
 * four-slot arrays up to a requested depth. Names go through LanguageDataHelper, while codes are
 * returned as stored.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import net.sytador.common.utils.LanguageDataHelper;

public class ProductCategoryInfo {

    @SerializedName("group_cd")
    private String group_cd;
    @SerializedName("group_nm")
    private String group_nm;
    @SerializedName("gdlc_cd")
    private String gdlc_cd;
    @SerializedName("gdlc_nm")
    private String gdlc_nm;
    @SerializedName("gdmc_cd")
    private String gdmc_cd;
    @SerializedName("gdmc_nm")
    private String gdmc_nm;
    @SerializedName("gdsc_cd")
    private String gdsc_cd;
    @SerializedName("gdsc_nm")
    private String gdsc_nm;

    public String getGroup_cd() {
        return group_cd;
    }

    public String getGroup_nm() {
        return group_nm;
    }

    public String getGdlc_cd() {
        return gdlc_cd;
    }

    public String getGdlc_nm() {
        return gdlc_nm;
    }

    public String getGdmc_cd() {
        return gdmc_cd;
    }

    public String getGdmc_nm() {
        return gdmc_nm;
    }

    public String getGdsc_cd() {
        return gdsc_cd;
    }

    public String getGdsc_nm() {
        return gdsc_nm;
    }


    /**
     * The switch falls through on purpose and fills from the requested level down to slot 0.
     * Example: level 2 gives [group, gdlc, gdmc, null]. Any level outside 0–3 returns four nulls.
     * The array length is always 4.
     */
    public String[] getCategoryCodes(int level) {
        String[] cateCodeArray = new String[4];
        switch (level) {
            case 3:
                cateCodeArray[3] = getGdsc_cd();
            case 2:
                cateCodeArray[2] = getGdmc_cd();
            case 1:
                cateCodeArray[1] = getGdlc_cd();
            case 0:
                cateCodeArray[0] = getGroup_cd();
                break;
        }
        return cateCodeArray;
    }

    /**
     * Uses the same fallthrough as getCategoryCodes, but each slot holds the name returned for
     * that level's code and stored name.
     */
    public String[] getCategoryNames(int level) {
        String[] cateNmArray = new String[4];

        switch (level) {
            case 3:
                cateNmArray[3] = getCategoryMultiLang(getGdsc_cd(), getGdsc_nm());
            case 2:
                cateNmArray[2] = getCategoryMultiLang(getGdmc_cd(), getGdmc_nm());
            case 1:
                cateNmArray[1] = getCategoryMultiLang(getGdlc_cd(), getGdlc_nm());
            case 0:
                cateNmArray[0] = getCategoryMultiLang(getGroup_cd(), getGroup_nm());
                break;
        }
        return cateNmArray;
    }

    /**
     * Passes the "CategoryMultiLang" table, the category code and the name stored here to
     * LanguageDataHelper, and returns whatever it resolves.
     */
    private String getCategoryMultiLang(String cd, String nm) {
        return LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", cd, nm);
    }
}
