/*
 * Gson-mapped holder for the integrated main screen data: categories, popular shops, a hot keyword
 * block and express mart items. The hot keyword getter links the separately parsed shop list into
 * the keyword object before returning it.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.sytador.common.shopping.main.MainDatable;

public class MainIntegrationContentsData implements MainDatable {

    @SerializedName("CategoryArea")
    private ArrayList<DummyCategory> categories;

    @SerializedName("PopularShop")
    private ArrayList<KeywordShopData> shopList;

    @SerializedName("HotPopularKeywordMultiLang")
    private HotPopularKeyword hotPopularKeyword;

    @SerializedName("ExpressMart")
    private List<ExpressMartItem> expressMartItem;

    public ArrayList<DummyCategory> getCategories() {
        return categories;
    }

    /**
     * Each call copies the current shopList reference into the parsed keyword object, so the shops
     * travel with it. When the HotPopularKeywordMultiLang key was missing, a fresh
     * HotPopularKeyword is returned without any shops attached.
     */
    public HotPopularKeyword getHotPopularKeyword() {
        if(this.hotPopularKeyword != null) {
            this.hotPopularKeyword.setPopularShopsList(this.shopList);
            return this.hotPopularKeyword;
        }else {
            return new HotPopularKeyword();
        }
    }

    public List<ExpressMartItem> getExpressMartItem() {
        return expressMartItem;
    }

    public ArrayList<KeywordShopData> getShopList() {
        return shopList;
    }
}
