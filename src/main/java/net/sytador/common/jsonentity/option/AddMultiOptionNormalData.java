/*
 * Package-private holder of one normal option choice: name, number, price and client value, set in
 * the constructor and only read afterwards.
 */
package net.sytador.common.jsonentity.option;

class AddMultiOptionNormalData {
    private String selName;
    private String selNo;
    private String selPrice;
    private String setClientValue;

    AddMultiOptionNormalData(String selName, String selNo, String selPrice, String setClientValue) {
        this.selName = selName;
        this.selNo = selNo;
        this.selPrice = selPrice;
        this.setClientValue = setClientValue;
    }

    public String getSelName() {
        return selName;
    }

    public String getSelNo() {
        return selNo;
    }

    public String getSelPrice() {
        return selPrice;
    }

    public String getSetClientValue() {
        return setClientValue;
    }

}
