/*
 * A single keyword entry parsed from JSON, with an optional image URL and event id. The
 * constructor sets only the keyword and leaves the other two fields null.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

public class MamegoKeyword {

    @SerializedName("KEYWORD")
    private String keyword;

    @SerializedName("ImageUrl")
    private String imgUrl;

    @SerializedName("Eid")
    private String eventId;

    public MamegoKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getEventId() {
        return eventId;
    }
}
