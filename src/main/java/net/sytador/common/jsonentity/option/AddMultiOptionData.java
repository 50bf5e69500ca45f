/*
 * Collects the parameters of one multi-option entry by appending. Most setters add the new text to
 * what the field already holds, so repeated calls build one joined string.
 * getAddMultiOptionStringParams concatenates with no separator, while setSelValueT joins values
 * with "$$". Quantity, coupon, inventory sequence number and inventory price are replaced rather
 * than appended. Reusing an object carries earlier text into the next entry, and only selValueT
 * has a reset.
 */
package net.sytador.common.jsonentity.option;

import android.text.TextUtils;

public class AddMultiOptionData {
    private String qty;
    private String couponNo;
    private String inventorySeqNo;
    private String inventoryInfoName;
    private String inventoryInfoValue;
    private String inventoryInfoText;
    private String inventoryInfoPrice;
    private String selInfoName;
    private String selInfoValue;
    private String selInfoPrice;
    private String selInfoText;
    private String selNoT;
    private String selNameT;
    private String selValueT;
    /**
     * Starts true; only setTextOptionFull changes it.
     */
    private boolean isTextOptionFull = true;

    public String getQty() {
        // A missing or empty quantity is reported as "1".
        return TextUtils.isEmpty(qty) ? "1" : qty;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public String getInventorySeqNo() {
        return inventorySeqNo;
    }

    public String getInventoryInfoName() {
        return inventoryInfoName;
    }

    public String getInventoryInfoValue() {
        return inventoryInfoValue;
    }

    public String getInventoryInfoText() {
        return inventoryInfoText;
    }

    public String getInventoryInfoPrice() {
        return inventoryInfoPrice;
    }

    public String getSelInfoName() {
        return selInfoName;
    }

    public String getSelInfoValue() {
        return selInfoValue;
    }

    public String getSelInfoPrice() {
        return selInfoPrice;
    }

    public String getSelInfoText() {
        return selInfoText;
    }

    public String getSelNoT() {
        return selNoT;
    }

    public String getSelNameT() {
        return selNameT;
    }

    public String getSelValueT() {
        return selValueT;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public void setInventorySeqNo(String inventorySeqNo) {
        this.inventorySeqNo = inventorySeqNo;
    }

    public void setInventoryInfoName(String inventoryInfoName) {
        // Appends to the current value; "Color" then "Size" gives "ColorSize".
        this.inventoryInfoName = getAddMultiOptionStringParams(this.inventoryInfoName, inventoryInfoName);
    }

    public void setInventoryInfoValue(String inventoryInfoValue) {
        this.inventoryInfoValue = getAddMultiOptionStringParams(this.inventoryInfoValue, inventoryInfoValue);
    }

    public void setInventoryInfoText(String inventoryInfoText) {
        this.inventoryInfoText = getAddMultiOptionStringParams(this.inventoryInfoText, inventoryInfoText);
    }

    public void setInventoryInfoPrice(String inventoryInfoPrice) {
        // Unlike the other inventory fields, price overwrites the previous value instead of
        // appending.
        this.inventoryInfoPrice = inventoryInfoPrice;
    }

    public void setSelInfoName(String selInfoName) {
        this.selInfoName = getAddMultiOptionStringParams(this.selInfoName, selInfoName);
    }

    public void setSelInfoValue(String selInfoValue) {
        this.selInfoValue = getAddMultiOptionStringParams(this.selInfoValue, selInfoValue);
    }

    public void setSelInfoPrice(String selInfoPrice) {
        this.selInfoPrice = getAddMultiOptionStringParams(this.selInfoPrice, selInfoPrice);
    }

    public void setSelInfoText(String selInfoText) {
        this.selInfoText = getAddMultiOptionStringParams(this.selInfoText, selInfoText);
    }

    public void setSelNoT(String selNoT) {
        this.selNoT = getAddMultiOptionStringParams(this.selNoT, selNoT);
    }

    public void setSelNameT(String selNameT) {
        this.selNameT = getAddMultiOptionStringParams(this.selNameT, selNameT);
    }

    public void setSelValueT(String selValueT) {
        // Joins with "$$", so "red" then "L" gives "red$$L". When the current value is null or
        // empty, the new one is stored as is.
        if (!TextUtils.isEmpty(this.selValueT))
            selValueT = this.selValueT + "$$" + selValueT;

        this.selValueT = selValueT;
    }

    public void resetSelValueT() {
        // Sets an empty string, so the next setSelValueT starts a new sequence without a leading
        // "$$".
        selValueT = "";
    }

    public boolean isTextOptionFull() {
        return isTextOptionFull;
    }

    public void setTextOptionFull(boolean textOptionFull) {
        isTextOptionFull = textOptionFull;
    }

    /**
     * Returns newItem when _old is null or empty, else _old followed by newItem with no separator:
     * "A" and "B" give "AB".
     */
    public String getAddMultiOptionStringParams(String _old, String newItem) {
        String result = newItem;
        if (!TextUtils.isEmpty(_old)) {
            result = _old + newItem;
        }
        return result;
    }


}
