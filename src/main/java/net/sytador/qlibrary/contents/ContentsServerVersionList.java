/*
 * Gson sets the fields by reflection using the SerializedName keys, so the classes need no
 * setters. data stays null when the reply has no "d" key.
 */
package net.sytador.qlibrary.contents;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson target for the GetContentsVersion2 reply: the server's current version of each contents,
 * under the service's "d" key, with the same snake_case keys as ContentsInitInfoList.
 */
public class ContentsServerVersionList {

    @SerializedName("d")
    private ArrayList<ContentsServerVersion> data;

    public ArrayList<ContentsServerVersion> getData() {
        return data;
    }

    /**
     * Static nested, so Gson can create it without an outer instance.
     */
    public static class ContentsServerVersion {
        @SerializedName("contents_nm")
        private String contentsName;

        @SerializedName("contents_version")
        private String version;

        public String getContentsName() {
            return contentsName;
        }

        public String getVersion() {
            return version;
        }
    }
}
