/*
 * Describes one selectable content language, with a display title and separate language codes for
 * app and web use.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

public class ContentsLanguage {

    @SerializedName("SeqNo")
    private String seqNo;

    @SerializedName("Title")
    private String title;

    /**
     * App 에서 사용함.
     */
    @SerializedName("AppLangCode")
    private String appLangCode;

    /**
     * 웹에서 사용함.
     */
    @SerializedName("WebLangCode")
    private String webLangCode;

    /**
     * Puts the same code into both the app and web fields and leaves seqNo null.
     */
    public ContentsLanguage(String title, String code) {
        this.title = title;
        appLangCode = code;
        webLangCode = code;
    }

    public ContentsLanguage(String seqNo, String title, String appLangCode, String webLangCode) {
        this.seqNo = seqNo;
        this.title = title;
        this.appLangCode = appLangCode;
        this.webLangCode = webLangCode;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the app code; getCodeForWeb returns the web code, which can differ when the
     * four-argument constructor is used.
     */
    public String getCode() {
        return appLangCode;
    }

    public String getCodeForWeb() {
        return webLangCode;
    }

}
