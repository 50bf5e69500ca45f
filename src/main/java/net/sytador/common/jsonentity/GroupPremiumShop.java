/*
 * Pairs one seller's shop info with that seller's item list, both read by Gson from snake_case
 * JSON keys.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.sytador.common.jsonentity.pagelog.FeaturedShopInfo;

public class GroupPremiumShop {

    @SerializedName("seller_shop_info")
    private FeaturedShopInfo shopInfo;
    @SerializedName("seller_item_list")
    private List<SytadorSearchAPIResult> items;

    public FeaturedShopInfo getShopInfo(){
        return shopInfo;
    }

    public List<SytadorSearchAPIResult> getItems() {
        // Lazily replaces a missing list with an empty one and keeps it, so callers never receive
        // null.
        if(items==null) items = new ArrayList<>();
        return items;
    }
}
