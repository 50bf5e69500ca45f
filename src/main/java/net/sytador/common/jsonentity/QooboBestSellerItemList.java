/*
 * Groups best-seller results into four lists by gender and age band, split at thirty. Any list
 * stays null if its key is missing from the response.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QooboBestSellerItemList extends JsonBaseObject {


    /**
     * For the age bands, the JSON key names are the only source of meaning, so the getters expose
     * each list unchanged.
     */
    @SerializedName("male_over_age_thirty_list")
    private List<SytadorSearchAPIResult> maleOverAgeThirtyList;

    @SerializedName("male_under_age_thirty_list")
    private List<SytadorSearchAPIResult> maleUnderAgeThirtyList;

    @SerializedName("female_over_age_thirty_list")
    private List<SytadorSearchAPIResult> femaleOverAgeThirtyList;

    @SerializedName("female_under_age_thirty_list")
    private List<SytadorSearchAPIResult> femaleUnderAgeThirtyList;

    public List<SytadorSearchAPIResult> getMaleUnderAgeThirtyList() {
        return maleUnderAgeThirtyList;
    }

    public List<SytadorSearchAPIResult> getMaleOverAgeThirtyList() {
        return maleOverAgeThirtyList;
    }

    public List<SytadorSearchAPIResult> getFemaleUnderAgeThirtyList() {
        return  femaleUnderAgeThirtyList;
    }

    public List<SytadorSearchAPIResult> getFemaleOverAgeThirtyList() {
        return  femaleOverAgeThirtyList;
    }

}
