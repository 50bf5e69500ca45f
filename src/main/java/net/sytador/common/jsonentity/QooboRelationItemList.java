/*
 * Wraps a list of related items read from JSON together with a Y/N flag saying whether related
 * items apply.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QooboRelationItemList extends JsonBaseObject {
    @SerializedName("relation_item_list")
    private List<SytadorSearchAPIResult> realtionItemList;
    @SerializedName("relation_items_yn")
    private String relationItemsYn;

    public List<SytadorSearchAPIResult> getRealtionItemList() {
        return realtionItemList;
    }

    /**
     * Null or empty text gives false; otherwise only "Y" in either case gives true, so the boxed
     * result is never null.
     */
    public Boolean getRelationItemsYn() {
        if (relationItemsYn != null && !relationItemsYn.isEmpty()) {
            return "Y".equalsIgnoreCase(relationItemsYn);
        }
        return false;
    }

}
