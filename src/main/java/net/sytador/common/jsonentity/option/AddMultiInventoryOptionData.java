/*
 * Package-private holder of one inventory option choice: sequence number, name, value, text and
 * price. All are set in the constructor and only read afterwards.
 */
package net.sytador.common.jsonentity.option;

class AddMultiInventoryOptionData {
    private String seqNo;
    private String selName;
    private String selValue;
    private String setText;
    private String selPrice;

    AddMultiInventoryOptionData(String seqNo, String selName, String selValue, String setText, String selPrice) {
        this.seqNo = seqNo;
        this.selName = selName;
        this.selValue = selValue;
        this.setText = setText;
        this.selPrice = selPrice;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public String getSelName() {
        return selName;
    }

    public String getSelValue() {
        return selValue;
    }

    public String getSetText() {
        return setText;
    }

    public String getSelPrice() {
        return selPrice;
    }


}
