/*
 * Gson reads the JSON array straight into this list, taking the element type from the ArrayList
 * superclass, and fills each entry's public fields by key. Entries keep file order, and a missing
 * SeqNo stays 0.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The best-seller category menu of ContentsBestSellerSideMenu2/Contents.json: one entry per group,
 * whose Action is the group code and whose icons are file names in the contents directory.
 */
public class ContentsBestSellerSideMenuDataList extends ArrayList<ContentsBestSellerSideMenuDataList.ContentsBestSellerSideMenuData> {
    private static final long serialVersionUID = 1L;

    /**
     * Public fields named as the JSON keys, read directly by BestSellerCategoryViewAdapter.
     */
    public static class ContentsBestSellerSideMenuData {
        /**
         * A non-numeric SeqNo in the file makes Gson fail the whole parse instead of skipping that
         * entry.
         */
        @SerializedName("SeqNo")
        public int SeqNo;

        @SerializedName("Title")
        public String Title;

        @SerializedName("Action")
        public String Action;

        /** Icon for the normal state. */
        @SerializedName("IconImage")
        public String IconImage;

        /** Icon for the highlighted and selected states. */
        @SerializedName("IconImage2")
        public String IconImage2;
    }
}
