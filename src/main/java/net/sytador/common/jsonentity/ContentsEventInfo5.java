/*
 * Sorts floating event entries by JSON key into a QLOUNGE list and a COIN list, and carries a
 * contents version string alongside them.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.sytador.common.shopping.main.lounge.FloatingEventInfoData;

public class ContentsEventInfo5 {

    @SerializedName("QLOUNGE")
    private List<FloatingEventInfoData> qloungeList;

    @SerializedName("COIN")
    private List<FloatingEventInfoData> coinList;

    /**
     * Has no SerializedName, so Gson binds it by its own field name; callers can also assign it
     * through setContentsVersion.
     */
    private String contentsVersion;

    /**
     * QLOUNGE 관련 정보
     */
    public List<FloatingEventInfoData> getQloungeList() {
        return qloungeList;
    }


    public List<FloatingEventInfoData> getCoinList() {
        return coinList;
    }

    public String getContentsVersion() {
        return contentsVersion;
    }

    public void setContentsVersion(String contentsVersion) {
        this.contentsVersion = contentsVersion;
    }

}
