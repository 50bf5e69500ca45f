/*
 * Holds the request parameters for a QOOBO call: a type constant, a keyword, a goods number and
 * referer page and value.
 */
package net.sytador.common.jsonentity;

/**
 * QOOBO 호출 시 필요한 파라미터 값을 담는 객체
 *
 */
public class QooboApiParams {

    public static final String TYPE_PERSONAL = "PERSONAL";
    public static final String TYPE_GOODS = "GOODS";
    public static final String TYPE_BESTSELLERS = "BESTSELLERS";
    public static final String TYPE_KEYWORD = "KEYWORD";

    private String type;
    private String keyword;
    private String gdNo;
    /**
     * The empty-string defaults keep the referer fields non-null even when the three-argument
     * constructor leaves them unset.
     */
    private String refererPageNo = "";
    private String refererValue = "";

    public QooboApiParams(String type, String keyword, String gdNo) {
        this.type = type;
        this.keyword = keyword;
        this.gdNo = gdNo;
    }

    /**
     * Defaults to a PERSONAL request with every other field empty.
     */
    public QooboApiParams() {
        this.type = TYPE_PERSONAL;
        this.keyword = "";
        this.gdNo = "";
        this.refererPageNo = "";
        this.refererValue = "";
    }

    public void setApiParams(String type, String keyword, String gdNo, String refererPageNo, String refererValue) {
        this.type = type;
        this.keyword = keyword;
        this.gdNo = gdNo;
        this.refererPageNo = refererPageNo;
        this.refererValue = refererValue;
    }

    /**
     * Changes only the referer fields, so type, keyword and gdNo stay as they were.
     */
    public void setApiParams(String refererPageNo, String refererValue) {
        this.refererPageNo = refererPageNo;
        this.refererValue = refererValue;
    }

    public String getType() {
        return type;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getGdNo() {
        return gdNo;
    }

    public String getRefererPageNo() {
        return refererPageNo;
    }

    public String getRefererValue() {
        return refererValue;
    }
}
