/*
 * Mutable holder that QooWebviewController reads on each loadUrl, so a change takes effect from
 * the next load. The header map starts empty. The setter stores the given map itself, and null
 * means no extra headers.
 */
package net.sytador.qlibrary.web;

import java.util.HashMap;
import java.util.Map;

/**
 * What QooWebviewController adds to each page it loads: the app's language and currency (as the
 * site's __langcd and __currency parameters) and extra request headers.
 */
public class QooWebLoadInfoData {
    private String langCode;
    private String currency;
    private Map<String, String> headerInfo = new HashMap<String, String>();

    public String getLangCode() {
        return langCode;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Map<String, String> getHeaderInfo() {
        return headerInfo;
    }

    public void setHeaderInfo(Map<String, String> headerInfo) {
        this.headerInfo = headerInfo;
    }
}
