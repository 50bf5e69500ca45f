/*
 * Gson-mapped response carrying a keyword list and an event shop list. The setter lets callers
 * replace the keyword list after parsing. Both getters return whatever list is stored, which may
 * be null.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MamegoKeywordList extends JsonBaseObject {

    @SerializedName("KeywordList")
    List<MamegoKeyword> keywordList;

    @SerializedName("EventShopList")
    List<EventShopData> eventShopList;

    public List<MamegoKeyword> getKeywordList() {
        return keywordList;
    }

    public List<EventShopData> getEventShopList() {
        return eventShopList;
    }

    public void setKeywordList(List<MamegoKeyword> keywordList) {
        this.keywordList = keywordList;
    }
}
