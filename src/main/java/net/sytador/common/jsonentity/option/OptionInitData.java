/*
 * One option group as parsed from JSON: its number, name, client name, image flag, level, and the
 * list of its values as OptionDetailData under "detail". Setters let code replace the image flag
 * and the value list after parsing.
 */
package net.sytador.common.jsonentity.option;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OptionInitData {
    @SerializedName("sel_no")
    private String selNo;
    @SerializedName("sel_name")
    private String selName;
    @SerializedName("sel_client_name")
    private String selClientName;
    @SerializedName("img_yn")
    private String imageYN;
    @SerializedName("level")
    private String level;
    @SerializedName("detail")
    private ArrayList<OptionDetailData> optionDatailList;

    public int getLevel() {
        // A missing or empty level gives 0; other text goes through Integer.parseInt.
        return !TextUtils.isEmpty(level) ? Integer.parseInt(level) : 0;
    }

    public String getSelNo() {
        return selNo;
    }

    public String getSelName() {
        return selName;
    }

    public String getSelClientName() {
        return selClientName;
    }

    public String getImageYN() {
        return imageYN;
    }

    public boolean useImage() {
        // True only for exactly "Y"; "y", null and any other value give false.
        return "Y".equals(imageYN);
    }

    public ArrayList<OptionDetailData> getOptionDatailList() {
        return optionDatailList;
    }

    public void setImageYN(String imageYN) {
        // Changes what useImage reports.
        this.imageYN = imageYN;
    }

    public void setOptionDatailList(ArrayList<OptionDetailData> optionDatailList) {
        this.optionDatailList = optionDatailList;
    }
}
