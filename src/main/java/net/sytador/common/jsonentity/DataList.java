/*
 * A list of DataItem entries, each pairing a sequence number, title, action and type with up to
 * four icon image values read from JSON. Both the list and its items declare serialVersionUID, so
 * they can pass through Java serialization as well as Gson. Items can also be built in code from
 * seqNo, title and action alone. After that, the title and the second to fourth icons can still be
 * changed through setters.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DataList extends ArrayList<DataList.DataItem> {
    private static final long serialVersionUID = 1L;

    public static class DataItem implements Serializable {
        private static final long serialVersionUID = 1L;
        @SerializedName("SeqNo")
        private String seqNo;
        @SerializedName("Title")
        private String title;
        @SerializedName("Action")
        private String action;
        @SerializedName("Type")
        private String type;
        @SerializedName("IconImage")
        private String iconImage;
        @SerializedName("IconImage2")
        private String iconImage2;
        @SerializedName("IconImage3")
        private String iconImage3;
        @SerializedName("IconImage4")
        private String iconImage4;

        /**
         * Sets only the three given values, leaving type and all four icon fields null.
         */
        public DataItem(String seqNo, String title, String action) {
            super();
            this.seqNo = seqNo;
            this.title = title;
            this.action = action;
        }

        public String getSeqNo() {
            return seqNo;
        }

        public String getTitle() {
            return title;
        }

        public String getAction() {
            return action;
        }

        public String getIconImage() {
            return iconImage;
        }

        /**
         * The title can be changed, while seqNo, action and type keep the values set by
         * construction or parsing.
         */
        public void setTitle(String title) {
            this.title = title;
        }

        public String getIconImage2() {
            return iconImage2;
        }

        public void setIconImage2(String iconImage2) {
            this.iconImage2 = iconImage2;
        }

        public String getIconImage3() {
            return iconImage3;
        }

        public void setIconImage3(String iconImage3) {
            this.iconImage3 = iconImage3;
        }

        public String getIconImage4() {
            return iconImage4;
        }

        public void setIconImage4(String iconImage4) {
            this.iconImage4 = iconImage4;
        }

        public String getType() {
            return type;
        }
    }
}
