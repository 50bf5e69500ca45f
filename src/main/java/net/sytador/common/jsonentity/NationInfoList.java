/*
 * Holds a list of nations from the ResultList key along with the search_query_info value, and
 * always reports no notice through Noticeable. Each NationInfo maps code, name and show text from
 * JSON. It also has a nationInvisible flag with no JSON key annotation, which starts false and
 * changes only through its setter.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NationInfoList extends JsonBaseObject implements Noticeable {

    @SerializedName("ResultList")
    private ArrayList<NationInfo> nationList;
    @SerializedName("search_query_info")
    private String countryCode;

    public ArrayList<NationInfo> getNationList() {
        return nationList;
    }

    /**
     * Can be built directly with the three-argument constructor as well as filled by Gson.
     */
    public static class NationInfo {
        @SerializedName("nation_code")
        private String NationCode;
        @SerializedName("nation_name")
        private String NationName;
        @SerializedName("nation_show")
        private String NationShow;

        private boolean nationInvisible;

        public String getNationCode() {
            return NationCode;
        }

        public String getNationName() {
            return NationName;
        }

        public String getNationShow() {
            return NationShow;
        }

        public boolean getNationInvisible() {
            return nationInvisible;
        }

        public void setNationInvisible(boolean nationInvisible) {
            this.nationInvisible = nationInvisible;
        }

        /**
         * Stores the three values as given, without checking them; nationInvisible keeps its
         * default of false.
         */
        public NationInfo(String nationCode, String nationName, String nationShow) {
            this.NationCode = nationCode;
            this.NationName = nationName;
            this.NationShow = nationShow;
        }
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Always false, and getAppInfo always returns null, so callers using this as Noticeable never
     * see a notice.
     */
    @Override
    public boolean isExistNotice() {
        return false;
    }

    @Override
    public SytadorShoppingAppInformation getAppInfo() {
        return null;
    }
}
