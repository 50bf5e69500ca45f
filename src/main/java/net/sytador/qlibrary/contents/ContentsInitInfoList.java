/*
 * Gson target for a JSON array of content entries. The list extends ArrayList, so a whole array
 * can be parsed in one step. Each ContentsInitInfo holds one entry's name, file name, download
 * URL, server version and local version, plus a checksum that is set separately.
 */
package net.sytador.qlibrary.contents;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ContentsInitInfoList extends ArrayList<ContentsInitInfoList.ContentsInitInfo> {

    private static final long serialVersionUID = 6951834199576118145L;

    public static class ContentsInitInfo {
        @SerializedName("contents_nm")
        private String contentsName;

        @SerializedName("contents_file_nm")
        private String contentsFileName;

        @SerializedName("contents_file_url")
        private String contentFileUrl;

        @SerializedName("contents_version")
        private String contentsVersion;

        @SerializedName("local_version")
        private String contentLocalVersion;

        /**
         * Has no SerializedName, so Gson maps it by the field name contentsFileCheckSum.
         */
        private String contentsFileCheckSum;

        public void setContentsFileCheckSum(String checkSum) {
            this.contentsFileCheckSum = checkSum;
        }

        public String getContentsFileCheckSum() {
            return contentsFileCheckSum;
        }

        public String getContentsName() {
            return contentsName;
        }

        public void setContentsName(String contentsName) {
            this.contentsName = contentsName;
        }

        public String getContentsFileName() {
            return contentsFileName;
        }

        public void setContentsFileName(String contentsFileName) {
            this.contentsFileName = contentsFileName;
        }

        public String getContentFileUrl() {
            return contentFileUrl;
        }

        public void setContentFileUrl(String contentFileUrl) {
            this.contentFileUrl = contentFileUrl;
        }

        public String getContentsVersion() {
            return contentsVersion;
        }

        public void setContentsVersion(String contentsVersion) {
            this.contentsVersion = contentsVersion;
        }

        /**
         * Getter and setter write "local" with a lowercase l but work on contentLocalVersion,
         * which is read from local_version.
         */
        public String getContentlocalVersion() {
            return contentLocalVersion;
        }

        public void setContentlocalVersion(String contentLocalVersion) {
            this.contentLocalVersion = contentLocalVersion;
        }

        @Override
        public String toString() {
            // Joins the fields with line breaks; a null field prints as "null".
            return contentsName + "\n" + contentsFileName + "\n" + contentFileUrl + "\n" + contentsVersion + "\n" + contentFileUrl + "\n\n" + contentLocalVersion + "\n\n" + contentsFileCheckSum + "\n";
        }
    }
}
