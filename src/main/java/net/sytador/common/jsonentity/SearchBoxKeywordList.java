/*
 * Holds the normal and premium keyword ad lists read from JSON, with null-safe access to both.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.sytador.common.utils.BannerSortable;

/**
 * 광고 키워드 data 
 *
 */
public class SearchBoxKeywordList {

    @SerializedName("ADSearchBanner")
    private ArrayList<SearchBoxKeyword> adSearchList;

    @SerializedName("PremiumADSearchBanner")
    private ArrayList<PremiumSearchBoxKeyword> premiumAdSearchList;


    public ArrayList<SearchBoxKeyword> getAdSearchList()
    {
        return adSearchList;
    }

    /**
     * Returns a new list on each call, empty when the JSON had none, so changes to it do not reach
     * adSearchList.
     */
    public ArrayList<BannerSortable> getAdSortAbleList()
    {
        if(adSearchList == null){
            return new ArrayList<>();
        }
        return new ArrayList<BannerSortable>(adSearchList);
    }

    /**
     * Unlike the normal list, a missing premium list is replaced by an empty one that is stored,
     * so later calls return that same list.
     */
    public ArrayList<PremiumSearchBoxKeyword> getPremiumAdSearchList()
    {
        if(premiumAdSearchList == null){
            premiumAdSearchList = new ArrayList<>();
        }
        return premiumAdSearchList;
    }
}
