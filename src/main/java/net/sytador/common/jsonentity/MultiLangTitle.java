/*
 * Maps a language code and its title text from the cd and nm keys; both getters return them
 * unchanged, so either may be null.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

/**
 * 다언어 지원 title entity class.
 *
 */
public class MultiLangTitle {

    @SerializedName("cd")
    private String cd;
    @SerializedName("nm")
    private String nm;

    public String getLangCode() {
        return cd;
    }

    public String getTitle() {
        return nm;
    }
}
