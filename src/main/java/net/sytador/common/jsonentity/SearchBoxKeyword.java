/*
 * Holds one keyword ad read from JSON and answers the filter and sort questions of its two
 * interfaces: whether now falls in the event window, and whether country, excluded country,
 * language and gender match. Every keyword sorts at priority 1 with a random tie-break.
 */
package net.sytador.common.jsonentity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import net.sytador.common.utils.BannerSortable;
import net.sytador.common.utils.QDateUtil;

/**
 * 광고 keyword data 
 *
 */
public class SearchBoxKeyword implements BannerSortable, KeywordBanner {

    @SerializedName("Country")
    private String country;
    @SerializedName("ExcludeCountry")
    private String excludeCountry;
    @SerializedName("Language")
    private String language;
    @SerializedName("Gender")
    private String gender;

    @SerializedName("event_start_date")
    private String eventStartDate;
    @SerializedName("event_end_date")
    private String eventEndDate;

    @SerializedName("Priority")
    private String priority;
    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    @SerializedName("link")
    private String link;


    @Override
    public String getType()
    {
        return type;
    }

    @Override
    public boolean canShow() {
        // Without both dates the keyword has no window, and canShow returns true.
        if(TextUtils.isEmpty(eventStartDate) || TextUtils.isEmpty(eventEndDate)){
            return true;
        }
        long start = QDateUtil.getMSTime(eventStartDate);
        long end = QDateUtil.getMSTime(eventEndDate);

        long current = System.currentTimeMillis();
        // Shows when start <= now <= end, with both ends included; a start one millisecond after
        // now, or an end one millisecond before it, hides the keyword.
        return !(start > current || end < current);
    }

    @Override
    public String getLink()
    {
        return link;
    }

    @Override
    public String getTitle()
    {
        return title;
    }

    @Override
    public boolean matchesCountry(String userCountry) {
        if(TextUtils.isEmpty(country)){
            return false;
        }
        // A user value of ALL matches only a field that is exactly ALL, in any case, and a field
        // of ALL does not match a specific country; excluded countries follow the same rule.
        if("ALL".equalsIgnoreCase(userCountry)){
            return "ALL".equalsIgnoreCase(country);
        }

        // For a field of "KR|JP" and a user value of "jp", the split gives KR and JP, and the
        // second one matches.
        String[] countries = country.split("\\|");
        for (String country : countries) {
            if(userCountry.equalsIgnoreCase(country)){
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean matchesExcludeCountry(String userExcludeCountry) {
        if(TextUtils.isEmpty(excludeCountry)){
            return false;
        }
        if("ALL".equalsIgnoreCase(userExcludeCountry)){
            return "ALL".equalsIgnoreCase(excludeCountry);
        }

        String[] countries = excludeCountry.split("\\|");
        for (String country : countries) {
            if(userExcludeCountry.equalsIgnoreCase(country)){
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean matchesLanguage(String code)
    {
        return code.equalsIgnoreCase(language);
    }

    @Override
    public boolean matchesGender(String gender){
        // ALL in the keyword matches any user; otherwise a user value of "M" needs MALE, and any
        // other user value, null included, needs FEMALE.
        if("ALL".equalsIgnoreCase(this.gender)){
            return true;
        }
        if("M".equalsIgnoreCase(gender)){
            return "MALE".equalsIgnoreCase(this.gender);
        }else{
            return "FEMALE".equalsIgnoreCase(this.gender);
        }
    }

    @Override
    public int getSecondaryPriority()
    {
        // Priority 1 gives a base of 1000 plus a random 0 to 998, so the result runs from 1000 to
        // 1998 and changes on every call.
        int base = getPriority() * 1000;
        return (int) (Math.random() * 999) + base;
    }

    @Override
    public int getPriority()
    {
        return 1;
    }

}
