/*
 * Orders premium search-box keywords for display from a list given at construction. It first keeps
 * the items whose matches accepts the last login gender and the app language. If that gives fewer
 * than 10, it appends items not yet taken that pass matches2 with the site default language. A
 * null or empty input skips all lookups and leaves the result empty.
 */
package net.sytador.common.utils.managers;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import net.sytador.common.jsonentity.PremiumSearchBoxKeyword;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.database.DefaultDataManager;

public class KeywordBannerSortHelper {

    private ArrayList<PremiumSearchBoxKeyword> mDataList;
    /**
     * Starts empty, so getSortedList returns an empty list rather than null when the constructor
     * skips sorting.
     */
    private ArrayList<PremiumSearchBoxKeyword> mSortedList = new ArrayList<>();

    private String mGender;
    private String mLanguage;

    public KeywordBannerSortHelper(Context context, ArrayList<PremiumSearchBoxKeyword> dataList) {
        mDataList = dataList;
        if (dataList != null && dataList.size() > 0) {
            mLanguage = DefaultDataManager.getInstance(context).getLanguageType();
            mGender = PreferenceLoginManager.getInstance(context).getLastLoginGenderValue();
            if (TextUtils.isEmpty(mGender)) {
                // With no remembered login gender, "F" is used for matching.
                mGender = "F";
            }
            makeSearchBoxAdSortList();
        }
    }

    private void makeSearchBoxAdSortList() {
        mSortedList = new ArrayList<>();
        initSearchBoxAdDisplayData();
    }

    public ArrayList<PremiumSearchBoxKeyword> getSortedList() {
        return mSortedList;
    }

    public ArrayList<PremiumSearchBoxKeyword> getSortedList(int count) {
        if (mSortedList.size() > count) {
            // Trimming returns a new list, but when no trimming is needed the internal list itself
            // is returned, so changes to it show up in later calls. Example: 12 items with count 8
            // gives a copy of the first 8.
            return new ArrayList<>(mSortedList.subList(0, count));
        } else {
            return mSortedList;
        }
    }

    /**
     * 1.서버에서 보내주는 리스트를 순회하면서 조건문으로 성별과 언어가 일치하는 것들만 추린다.
     * 2.추린 항목이 10개 미만이면 아직 추가되지 않은 항목 중 성별과 사이트 기본 언어 조건(matches2)을 통과하는 것들을 추가한다.
     */
    private void initSearchBoxAdDisplayData() {
        ArrayList<PremiumSearchBoxKeyword> sexAndLangAddedList = new ArrayList<>();

        ArrayList<PremiumSearchBoxKeyword> dataList = new ArrayList<>(mDataList);
        for (PremiumSearchBoxKeyword data : dataList) {
            if (data.matches(mGender, mLanguage)) {
                sexAndLangAddedList.add(data);
            }
        }

        if (sexAndLangAddedList.size() > 0) {
            mSortedList.addAll(sexAndLangAddedList);
        }
        // The threshold of 10 is checked only before the second pass, and that pass adds every
        // match with no cap. Example: 4 first-pass items plus 20 fallback items gives 24.
        if (mSortedList.size() < 10) {
            String siteDefaultLang = AppUtils.getSiteDefaultLangCode();
            ArrayList<PremiumSearchBoxKeyword> defaultLangAddedList = new ArrayList<>();

            ArrayList<PremiumSearchBoxKeyword> dataList2 = new ArrayList<>(mDataList);
            for (PremiumSearchBoxKeyword data : dataList2) {
                // has() compares with equals, so an item already added in the first pass is not
                // added again.
                if (!has(data) && data.matches2(mGender, siteDefaultLang)) {
                    defaultLangAddedList.add(data);
                }
            }
            if (defaultLangAddedList.size() > 0) {
                mSortedList.addAll(defaultLangAddedList);
            }
        }
    }

    private boolean has(PremiumSearchBoxKeyword data) {
        return mSortedList.contains(data);
    }
}
