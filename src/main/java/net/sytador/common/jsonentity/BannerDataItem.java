/*
 * Gson fills the raw string fields, and the BannerSortable methods turn them into numbers and
 * yes/no answers for sorting and filtering. Priority is parsed again on every call, the secondary
 * priority draws a new random number each time, and canShow reads the clock, so results can differ
 * between calls on the same item. The matchers never throw on missing fields.
 */
package net.sytador.common.jsonentity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import net.sytador.common.utils.BannerSortable;
import net.sytador.common.utils.QDateUtil;
import net.sytador.common.utils.QMathUtils;

/**
 * One banner of the home, category and search banner lists, in the contents' key style. Country,
 * ExcludeCountry and Language are "|"-separated lists or "ALL"; Gender is ALL, MALE or FEMALE.
 * The Male* image and action, when present, are shown to male users instead of the plain ones.
 */
public class BannerDataItem implements BannerSortable {

    @SerializedName("SeqNo")
    private String seqNo;

    @SerializedName("Title")
    private String title;

    @SerializedName("Text")
    private String text;

    @SerializedName("Action")
    private String action;

    @SerializedName("IconImage")
    private String iconImage;

    @SerializedName("MaleAction")
    private String maleAction;

    @SerializedName("MaleIconImage")
    private String maleIconImage;

    /** "QP" (Q-special premium) or "AD" (admin) banner. */
    @SerializedName("DisplayTarget")
    private String displayTarget;

    @SerializedName("Priority")
    private String priority;

    @SerializedName("Country")
    private String country;

    @SerializedName("ExcludeCountry")
    private String excludeCountry;

    @SerializedName("Language")
    private String language;

    @SerializedName("Gender")
    private String gender;

    @SerializedName("StartDate")
    private String startDate;

    @SerializedName("EndDate")
    private String endDate;

    /** "Y" when the image is an animated GIF. */
    @SerializedName("ETC10")
    private String etc10;

    public String getSeqNo() {
        return seqNo;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getAction() {
        return action;
    }

    public String getIconImage() {
        return iconImage;
    }

    public String getDisplayTarget() {
        return displayTarget;
    }

    public String getEtc10() {
        return etc10;
    }

    /**
     * The male image for gender "M" when there is one, otherwise the plain image.
     */
    public String getIconImageWithGender(String gender) {
        // Case is ignored, and an empty MaleIconImage counts as missing. Any other gender, null
        // included, gets the plain image.
        if ("M".equalsIgnoreCase(gender) && !TextUtils.isEmpty(maleIconImage)) {
            return maleIconImage;
        }
        return iconImage;
    }

    /**
     * The male action for gender "M" when there is one, otherwise the plain action.
     */
    public String getActionWithGender(String gender) {
        if ("M".equalsIgnoreCase(gender) && !TextUtils.isEmpty(maleAction)) {
            return maleAction;
        }
        return action;
    }

    @Override
    public int getPriority() {
        return QMathUtils.parseInt(priority);
    }

    /**
     * A random tie-breaker inside one priority: priority * 1000 up to priority * 1000 + 998.
     */
    @Override
    public int getSecondaryPriority() {
        // For example, priority 3 gives a value from 3000 to 3998 and priority 4 from 4000 to
        // 4998, so priority still sorts first. Equal priorities get a random order that changes
        // between calls. A priority above Integer.MAX_VALUE / 1000 overflows this multiplication.
        int base = getPriority() * 1000;
        // Math.random() is below 1, so the cast yields 0 to 998 and never 999.
        return (int) (Math.random() * 999) + base;
    }

    @Override
    public boolean matchesLanguage(String language) {
        return matchesList(this.language, language);
    }

    @Override
    public boolean matchesCountry(String country) {
        return matchesList(this.country, country);
    }

    @Override
    public boolean matchesExcludeCountry(String exceptCountry) {
        // Uses the same matching as the include list, so true means the country is excluded, and
        // an empty ExcludeCountry excludes nobody.
        return matchesList(excludeCountry, exceptCountry);
    }

    @Override
    public boolean matchesGender(String gender) {
        // An empty or "ALL" banner gender matches every user, including a user whose gender is
        // null.
        if (TextUtils.isEmpty(this.gender) || "ALL".equalsIgnoreCase(this.gender)) {
            return true;
        }
        // Any user gender other than "M", null included, is treated as female and matches only a
        // "FEMALE" banner.
        if ("M".equalsIgnoreCase(gender)) {
            return "MALE".equalsIgnoreCase(this.gender);
        } else {
            return "FEMALE".equalsIgnoreCase(this.gender);
        }
    }

    /**
     * Shown between StartDate and EndDate, both inclusive; without both dates always.
     */
    @Override
    public boolean canShow() {
        // One missing date is enough to skip the window check, so a banner with only a start date
        // also shows before that date.
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
            return true;
        }
        long current = System.currentTimeMillis();
        return QDateUtil.getMSTime(startDate) <= current && current <= QDateUtil.getMSTime(endDate);
    }

    /**
     * An empty list matches nothing; "ALL" matches only "ALL"; otherwise one "|"-separated entry
     * must equal the value, ignoring case.
     */
    private static boolean matchesList(String list, String value) {
        // This check comes first, so a null value fails even against an "ALL" list.
        if (TextUtils.isEmpty(list) || value == null) {
            return false;
        }
        // Any non-null value passes an "ALL" list, compared ignoring case; for example, value "KR"
        // against list "all" returns true.
        if ("ALL".equalsIgnoreCase(list)) {
            return true;
        }
        // split takes a regex, so the pipe is escaped. Entries are trimmed but the value is not:
        // list "SG | MY" matches "MY", yet a value " MY" with a leading space does not.
        for (String entry : list.split("\\|")) {
            if (value.equalsIgnoreCase(entry.trim())) {
                return true;
            }
        }
        return false;
    }
}
