package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.sytador.common.CommApplication;
import net.sytador.common.shopping.main.MainDatable;
import net.sytador.common.utils.managers.PreferenceLoginManager;

/**
 * Gson model for main banners, split into "ALL", "FEMALE" and "MALE" lists, each null when its key
 * is absent from the JSON.
 */
public class MainBannerItemData implements MainDatable {

    @SerializedName("ALL")
    private List<BannerDataItem> allList;

    @SerializedName("FEMALE")
    private List<BannerDataItem> femaleList;

    @SerializedName("MALE")
    private List<BannerDataItem> maleList;

    public List<BannerDataItem> getListByGender() {
        String gender = PreferenceLoginManager.getInstance(CommApplication.sAppContext).getLastLoginGenderValue();
        // Any stored gender other than "M" (including none) selects the female list; the "ALL"
        // list is never returned here.
        List<BannerDataItem> list =  "M".equalsIgnoreCase(gender) ? maleList : femaleList;
        // A missing list becomes a new empty list, so callers can iterate without a null check.
        return list == null ? new ArrayList<BannerDataItem>() : list;
    }

    public List<BannerDataItem> getListByGenderReverse() {
        String gender = PreferenceLoginManager.getInstance(CommApplication.sAppContext).getLastLoginGenderValue();
        List<BannerDataItem> list =  new ArrayList<>();
        // Picks the list opposite to getListByGender; the chosen list is copied into a new list,
        // so a null source list leaves the result empty.
        if("M".equalsIgnoreCase(gender)) {
            if (femaleList != null)
                list.addAll(femaleList);
        } else if (maleList != null)
            list.addAll(maleList);

        return list;
    }

    public List<BannerDataItem> getTotalContents () {
        List<BannerDataItem> list = new ArrayList<>();
        // Female entries come first, then male; a null list is skipped.
        if (femaleList != null)
            list.addAll(femaleList);
        if (maleList != null)
            list.addAll(maleList);
        return list;
    }

}
