/*
 * Carries two item lists read from JSON, one under qprime_item_list and one under
 * qcash_use_amount_item_list, with null-safe counts and an in-place shuffle.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class QprimeShopItemList extends JsonBaseObject {
    @SerializedName("qprime_item_list")
    private List<SytadorSearchAPIResult> qprimeItemList;
    @SerializedName("qcash_use_amount_item_list")
    private List<SytadorSearchAPIResult> qcashUseAmountItemList;

    public List<SytadorSearchAPIResult> getQprimeItemList() {
        return qprimeItemList;
    }

    public List<SytadorSearchAPIResult> getQcashUseAmountItemList() {
        return qcashUseAmountItemList;
    }

    /**
     * A list absent from the JSON is null and counts as 0 rather than throwing.
     */
    public int getQprimeItemSize() {
        if (qprimeItemList == null)
            return 0;
        return qprimeItemList.size();
    }

    public int getQcashItemSize() {
        if (qcashUseAmountItemList == null)
            return 0;
        return qcashUseAmountItemList.size();
    }

    /**
     * Reorders each non-null list in place, so lists already taken through the getters see the new
     * order; each call gives a fresh random order.
     */
    public void shuffle() {
        if (qprimeItemList != null)
            Collections.shuffle(qprimeItemList);
        if (qcashUseAmountItemList != null)
            Collections.shuffle(qcashUseAmountItemList);
    }
}
