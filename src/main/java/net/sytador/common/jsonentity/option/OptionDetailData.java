/*
 * Describes one selectable value of an option: number, value, client value, quantity, price,
 * inventory flag, text, image and color. Gson fills it from JSON, or the constructor builds it.
 * Quantity and price arrive as text and become numbers when read. keyword is a separate field with
 * its own setter.
 */
package net.sytador.common.jsonentity.option;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class OptionDetailData {
    @SerializedName("sel_no")
    private String selNo;

    @SerializedName("sel_value")
    private String selValue;

    @SerializedName("sel_client_value")
    private String selClientValue;

    @SerializedName("sel_qty")
    private String selQty;

    @SerializedName("sel_price")
    private String selPrice;

    @SerializedName("inventory_yn")
    private String inventoryYn;

    @SerializedName("sel_keyword")
    private String selKeyword;

    @SerializedName("sel_text")
    private String selText;

    @SerializedName("img_url")
    private String imgUrl;

    @SerializedName("color_code")
    private String colorCode;

    /**
     * Has no SerializedName and is separate from selKeyword; in code only setKeyword writes it.
     */
    private String keyword;

    /**
     * Sets every JSON field except img_url, which stays null for objects built this way.
     */
    public OptionDetailData(String selKeyword, String selNo, String selValue, String selClientValue, String selQty, String selPrice, String inventoryYn, String selText, String colorCode) {
        this.selKeyword = selKeyword;
        this.selNo = selNo;
        this.selValue = selValue;
        this.selClientValue = selClientValue;
        this.selQty = selQty;
        this.selPrice = selPrice;
        this.inventoryYn = inventoryYn;
        this.selText = selText;
        this.colorCode = colorCode;
    }

    public String getSelKeyword()
    {
        return selKeyword;
    }

    public String getSelNo() {
        return selNo;
    }

    public String getSelValue() {
        return selValue;
    }

    public String getSelClientValue() {
        return selClientValue;
    }

    public int getSelQty() {
        // A missing or empty quantity returns -1 rather than 0, so an absent quantity differs from
        // "0". Other non-numeric text makes Integer.parseInt throw.
        return !TextUtils.isEmpty(selQty) ? Integer.parseInt(selQty) : -1;
    }

    public double getSelPrice() {
        // A missing or empty price gives 0.0; "1500" gives 1500.0.
        return !TextUtils.isEmpty(selPrice) ? Double.parseDouble(selPrice) : 0;
    }

    public String getInventoryYn() {
        return inventoryYn;
    }

    public String getSelText() {
        return selText;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getColorCode() {
        return colorCode;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public String toString() {
        // Lists the raw string fields, with selQty and selPrice as text; keyword is left out.
        return "OptionDetailData{" +
                "selKeyword='" + selKeyword + '\'' +
                ", selNo='" + selNo + '\'' +
                ", selValue='" + selValue + '\'' +
                ", selClientValue='" + selClientValue + '\'' +
                ", selQty='" + selQty + '\'' +
                ", selPrice='" + selPrice + '\'' +
                ", inventoryYn='" + inventoryYn + '\'' +
                ", selText='" + selText + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", colorCode='" + colorCode + '\'' +
                '}';
    }
}
