/*
 * Holds the category area list parsed from the CategoryArea key. The getter returns it as stored,
 * which is null if the key was absent.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MainCategoryAreaContentsData {

    @SerializedName("CategoryArea")
    private ArrayList<DummyCategory> categories;

    public ArrayList<DummyCategory> getCategories() {
        return categories;
    }
}
