/*
 * Holds one shared copy of the event keyword list and the event shop list, and uses it to decorate
 * shopping search data. setKeyWordList fills the two lists. After that, getCatchEventList,
 * setKeywordData, setIsEventShop, isEventKeyword and getEventKeywordImageUrl only read them. All
 * keyword and ID comparisons ignore case. A null or empty list is read as "no events": the readers
 * return an empty result, false or "", or leave the data as it was.
 */
package net.sytador.common.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sytador.common.jsonentity.EventShopData;
import net.sytador.common.jsonentity.KeywordData;
import net.sytador.common.jsonentity.KeywordShopData;
import net.sytador.common.jsonentity.MamegoKeyword;
import net.sytador.common.jsonentity.MamegoKeywordList;

public class MamegoKeywordDataHelper {
    private static MamegoKeywordDataHelper sInstance;

    /**
     * Null until setKeyWordList receives a non-null keyword list; it stores the given list
     * reference itself.
     */
    private List<MamegoKeyword> mEventKeywordList;
    private List<EventShopData> mEventShopList;

    private MamegoKeywordDataHelper() {
    }

    /**
     * The Context argument is not used; both overloads create and return the same lazily built
     * instance.
     */
    public static MamegoKeywordDataHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MamegoKeywordDataHelper();
        }
        return sInstance;

    }

    public static MamegoKeywordDataHelper getInstance() {
        if (sInstance == null) {
            sInstance = new MamegoKeywordDataHelper();
        }
        return sInstance;
    }

    /**
     * Each list is replaced only when the supplied one is non-null. Example: setting keywords A
     * and shops S, then passing an object with keywords null and shops T, leaves keywords A and
     * shops T.
     */
    public void setKeyWordList(MamegoKeywordList mamegoKeywordList) {
        if (mamegoKeywordList != null) {
            if (mamegoKeywordList.getKeywordList() != null) {
                mEventKeywordList = mamegoKeywordList.getKeywordList();
            }
            if (mamegoKeywordList.getEventShopList() != null) {
                this.mEventShopList = mamegoKeywordList.getEventShopList();
            }
        }
    }

    /**
     * Returns the event keywords whose event is not yet present in the given search keywords. The
     * first pass collects the event ID of every event keyword that equals, ignoring case, some
     * item's original keyword. The second pass keeps each event keyword whose ID is outside that
     * set, so one hit drops every keyword that shares its event. Example: events (sale,E1),
     * (shoes,E1), (bag,E2) with list [SALE] give only (bag,E2). No event keywords give an empty
     * result; a null or empty list returns every event keyword.
     */
    public List<MamegoKeyword> getCatchEventList(List<KeywordData> list) {

        List<MamegoKeyword> result = new ArrayList<>();
        List<String> removeEventId = new ArrayList<>();

        if (mEventKeywordList != null && mEventKeywordList.size() > 0) {
            if (list != null && list.size() > 0) {
                for (MamegoKeyword mamegoKeyword : mEventKeywordList) {
                    for (KeywordData keywordData : list) {

                        if (mamegoKeyword != null && keywordData != null) {
                            String keyword = mamegoKeyword.getKeyword();
                            String originalWord = keywordData.getOriginalKeyword();

                            if (!TextUtils.isEmpty(keyword) && keyword.equalsIgnoreCase(originalWord)) {
                                // The ID set stays free of duplicates; containsId would give the
                                // same answer either way.
                                if (!removeEventId.contains(mamegoKeyword.getEventId())) {
                                    removeEventId.add(mamegoKeyword.getEventId());
                                }
                            }
                        }
                    }
                }
            }

            //Removes the corresponding eventId in the currently retrieved shopping keyword.
            for (MamegoKeyword mamegoKeyword : mEventKeywordList) {
                if (!containsId(removeEventId, mamegoKeyword.getEventId())) {
                    result.add(mamegoKeyword);
                }
            }
        }

        return result;
    }

    /**
     * Membership test that ignores case; false for a null or empty list.
     */
    private boolean containsId(List<String> list, String id) {
        if (list != null && list.size() > 0) {
            for (String s : list) {
                if (id.equalsIgnoreCase(s)) {
                    return true;
                }
            }
        }
        return false;
    }

    //Apply a mamego image to the matching shopping keywords
    public void setKeywordData(List<KeywordData> list) {

        // The URL is reset to "" first, so a URL set by an earlier call does not stay on an item
        // that no longer matches. When several event keywords match, the last one in list order
        // wins. A null image URL is stored as "".
        for (KeywordData keywordData : list) {
            String originWord = keywordData.getOriginalKeyword();
            keywordData.setMamegoUrl("");

            if (mEventKeywordList != null && mEventKeywordList.size() > 0) {
                if (!TextUtils.isEmpty(originWord)) {
                    for (MamegoKeyword mamegoKeyword : mEventKeywordList) {

                        if (originWord.equalsIgnoreCase(mamegoKeyword.getKeyword())) {
                            String imgUrl = mamegoKeyword.getImgUrl();

                            if (imgUrl == null) {
                                imgUrl = "";
                            }

                            keywordData.setMamegoUrl(imgUrl);
                        }
                    }
                }
            }
        }
    }

    //When getting the shop keyword, find the shop id of the shop keyword in the event shop data and replace it with that image URL.
    public void setIsEventShop(List<KeywordShopData> list) {

        // Only shops with a non-empty event image get their image replaced; all others keep their
        // own URL.
        if (list != null) {
            for (KeywordShopData keywordShopData : list) {
                String eventImgUrl = getEventShopImgUrl(keywordShopData.getId());
                if (!TextUtils.isEmpty(eventImgUrl)) {
                    keywordShopData.setImgUrl(eventImgUrl);
                }
            }
        }
    }

    /**
     * Returns the image of the first event shop whose ID equals shopId, ignoring case, or "" when
     * nothing matches or an input is empty. A matched shop with a null image yields null, which
     * setIsEventShop's isEmpty check then skips.
     */
    private String getEventShopImgUrl(String shopId) {
        String mamegoImageUrl = "";
        if (mEventShopList != null && mEventShopList.size() > 0) {
            if (!TextUtils.isEmpty(shopId)) {
                for (EventShopData data : mEventShopList) {

                    if (shopId.equalsIgnoreCase(data.getId())) {
                        mamegoImageUrl = data.getImgUrl();
                        break;
                    }
                }
            }
        }
        return mamegoImageUrl;
    }


    /**
     * True as soon as any event keyword equals word, ignoring case.
     */
    public boolean isEventKeyword(String word) {

        if (mEventKeywordList != null && mEventKeywordList.size() > 0) {
            if (!TextUtils.isEmpty(word)) {
                for (MamegoKeyword mamegoKeyword : mEventKeywordList) {
                    if (word.equalsIgnoreCase(mamegoKeyword.getKeyword())) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Returns the image of the first matching event keyword, which may be null if that keyword has
     * none, and "" when nothing matches.
     */
    public String getEventKeywordImageUrl(String keyword) {

        if (mEventKeywordList != null && mEventKeywordList.size() > 0) {
            if (!TextUtils.isEmpty(keyword)) {
                for (MamegoKeyword mamegoKeyword : mEventKeywordList) {
                    if (keyword.equalsIgnoreCase(mamegoKeyword.getKeyword())) {
                        return mamegoKeyword.getImgUrl();
                    }
                }
            }
        }

        return "";
    }


}
