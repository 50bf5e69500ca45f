/*
 * Top-level Gson target for an option view. It holds quantity rules, the currently selected
 * multi-option entries, the goods type, and three lists of option groups for inventory, normal and
 * text options. Nested static classes mirror the nested JSON objects. Their numeric fields arrive
 * as strings and are parsed on read, with a default when empty. Setters on the outer class,
 * MultiOptionData and SelectedOptionData let code replace or edit parsed parts in place.
 * ChangeSelectedQty is a separate shape with option id, quantity, price and result, and no field
 * here refers to it.
 */
package net.sytador.common.jsonentity.option;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OptionViewData {
    @SerializedName("qty_data")
    private QtyData qtyData;

    @SerializedName("multi_option_data")
    private MultiOptionData multiOptionData;

    @SerializedName("goods_data")
    private GoodsData goodsData;

    /**
     * All three lists use the OptionInitData type and differ only by JSON key.
     */
    @SerializedName("inventory_data")
    private ArrayList<OptionInitData> inventoryDataList;

    @SerializedName("option_data")
    private ArrayList<OptionInitData> optionDataList;

    @SerializedName("text_option_data")
    private ArrayList<OptionInitData> textOptionDataList;

    public ArrayList<OptionInitData> getInventoryDataList() {
        return inventoryDataList;
    }

    public ArrayList<OptionInitData> getOptionDataList() {
        return optionDataList;
    }

    public ArrayList<OptionInitData> getTextOptionDataList() {
        return textOptionDataList;
    }

    public QtyData getQtyData() {
        return qtyData;
    }

    public void setQtyData(QtyData qtyData) {
        this.qtyData = qtyData;
    }

    public MultiOptionData getMultiOptionData() {
        return multiOptionData;
    }

    public GoodsData getGoodsData() {
        return goodsData;
    }

    public void setMultiOptionData(MultiOptionData multiOptionData) {
        this.multiOptionData = multiOptionData;
    }

    public static class QtyData {
        @SerializedName("min_order_qty")
        private String minOrderQty;

        @SerializedName("order_limit_cnt")
        private String orderLimitCnt;

        @SerializedName("order_limit_end_dt")
        private String orderLimitEndDT;

        @SerializedName("current_qty")
        private String currentQty;

        @SerializedName("purchase_unit")
        private String purchaseUnit;

        @SerializedName("purchase_limit_text")
        private String purchaseLimitText;

        @SerializedName("enable_qty_change")
        private String enableQtyChange;

        public int getMinOrderQty() {
            // Missing or empty gives 0, as in getOrderLimitCnt and getPurchaseUnit. Other
            // non-numeric text makes Integer.parseInt throw NumberFormatException.
            return !TextUtils.isEmpty(minOrderQty) ? Integer.parseInt(minOrderQty) : 0;
        }

        public int getOrderLimitCnt() {
            return !TextUtils.isEmpty(orderLimitCnt) ? Integer.parseInt(orderLimitCnt) : 0;
        }

        public String getOrderLimitEndDT() {
            return orderLimitEndDT;
        }

        public String getCurrentQty() {
            // Stays a String and falls back to "1" when missing, unlike the int getters here that
            // fall back to 0.
            return !TextUtils.isEmpty(currentQty) ? currentQty : "1";
        }

        public int getPurchaseUnit() {
            return !TextUtils.isEmpty(purchaseUnit) ? Integer.parseInt(purchaseUnit) : 0;
        }

        public String getPurchaseLimitText() {
            return purchaseLimitText;
        }

        public String getEnableQtyChange() {
            // Returned as raw text; no Y/N check is done here.
            return enableQtyChange;
        }
    }

    public static class MultiOptionData {
        @SerializedName("selected_option_cnt")
        private String selectedOptionCnt;

        @SerializedName("selected_option_data")
        private ArrayList<SelectedOptionData> selectedOptionList;

        @SerializedName("selected_option_text")
        private String selectedOptionText;

        public int getSelectedOptionCnt() {
            // A missing count gives 0. The count is stored apart from the selected list, and
            // setting one does not change the other.
            return !TextUtils.isEmpty(selectedOptionCnt) ? Integer.parseInt(selectedOptionCnt) : 0;
        }

        public String getSelectedOptionText() {
            return selectedOptionText;
        }

        public ArrayList<SelectedOptionData> getSelectedOptionList() {
            return selectedOptionList;
        }

        public void setSelectedOptionCnt(String selectedOptionCnt) {
            this.selectedOptionCnt = selectedOptionCnt;
        }

        public void setSelectedOptionText(String selectedOptionText) {
            this.selectedOptionText = selectedOptionText;
        }

        public void setSelectedOptionList(ArrayList<SelectedOptionData> selectedOptionList) {
            this.selectedOptionList = selectedOptionList;
        }

    }

    public static class SelectedOptionData {
        @SerializedName("index")
        private String index;

        @SerializedName("qty")
        private String qty;

        /**
         * sel_qty is separate from qty: getSelQty parses it to an int with 0 as default, while
         * getQty returns the qty text as is.
         */
        @SerializedName("sel_qty")
        private String selQty;

        @SerializedName("price")
        private String price;

        @SerializedName("inventory_no")
        private String inventory_no;

        @SerializedName("sel_no")
        private String selNo;

        @SerializedName("text_op_no")
        private String textOpNo;

        @SerializedName("text_op_value")
        private String textOpValue;

        @SerializedName("disp_sel_txt")
        private String dispSelText;

        public int getIndex() {
            // A missing or empty index gives 0; other text goes through Integer.parseInt.
            return !TextUtils.isEmpty(index) ? Integer.parseInt(index) : 0;
        }

        public String getPrice() {
            return price;
        }

        public String getQty() {
            return qty;
        }

        public String getInventory_no() {
            return inventory_no;
        }

        public String getSelNo() {
            return selNo;
        }

        public String getTextOpNo() {
            return textOpNo;
        }

        public String getTextOpValue() {
            return textOpValue;
        }

        public String getDispSelText() {
            return dispSelText;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setQty(String qty) {
            // Replaces only the qty text; selQty keeps its parsed value.
            this.qty = qty;
        }

        public int getSelQty() {
            return !TextUtils.isEmpty(selQty) ? Integer.parseInt(selQty) : 0;
        }
    }

    public static class GoodsData {
        @SerializedName("gd_type")
        private String gdType;

        public String getGdType() {
            // Returned as raw text with no default.
            return gdType;
        }
    }

    public static class ChangeSelectedQty {
        /**
         * The JSON key option_id is stored as index. getIndex parses it with 0 for missing, the
         * same rule as SelectedOptionData.getIndex.
         */
        @SerializedName("option_id")
        private String index;

        @SerializedName("qty")
        private String qty;

        @SerializedName("price")
        private String price;

        @SerializedName("result")
        private String result;

        public String getResult() {
            // Returned as raw text; no value is checked here.
            return result;
        }

        public int getIndex() {
            return !TextUtils.isEmpty(index) ? Integer.parseInt(index) : 0;
        }

        public String getQty() {
            return qty;
        }

        public String getPrice() {
            return price;
        }
    }
}
