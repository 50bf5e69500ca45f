/*
 * Parsed best-seller data: overall, value, male, female and fit item lists plus two HTML strings.
 * It picks the list for a demographic and gender, trims the value list to an even length, and
 * reports emptiness from the list fields. The creation time and ship-to value are not parsed but
 * recorded after loading by writeCreateTime and writeShipTo.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.sytador.common.views.GenderSelectView;

public class SytadorBestSellerItems extends JsonBaseObject {
    @SerializedName("BestSellerItems")
    private SytadorSearchAPIResultList bestSellerItems;
    @SerializedName("BestValueItems")
    private SytadorSearchAPIResultList bestValueItems;
    @SerializedName("BestSellerMaleItems")
    private SytadorSearchAPIResultList bestSellerMaleItems;
    @SerializedName("BestSellerFemaleItems")
    private SytadorSearchAPIResultList bestSellerFemaleItems;
    @SerializedName("FitItems")
    private SytadorSearchAPIResultList fitItems;
    @SerializedName("BestSellerHtml")
    private String bestSellerHtml;
    @SerializedName("BestSellerBidHtml")
    private String bestSellerBidHtml;
    private long createdTimeMs;
    private String shipTo;

    public SytadorSearchAPIResultList getBestSellerItems() {
        return bestSellerItems;
    }

    public SytadorSearchAPIResultList getBestValueItems() {
        return bestValueItems;
    }

    /**
     * Drops the last item when the count is odd, so 7 items give the first 6; an even count
     * returns the stored list itself. The trimmed result is a subList view of the stored list, and
     * bestValueItems must be non-null.
     */
    public List<SytadorSearchAPIResult> getBestValueItemsToEven() {
        if (bestValueItems.size() % 2 != 0) {
            return bestValueItems.subList(0, bestValueItems.size() - 1);
        }
        return bestValueItems;
    }

    /**
     * Gender matters only when demographic is exactly "0": MALE and FEMALE pick their own lists,
     * and any other gender, null included, gives the overall list. Every other demographic, null
     * included, also gives the overall list.
     */
    public SytadorSearchAPIResultList getBestSellerItems(String demographic, GenderSelectView.Type gender) {
        if ("0".equals(demographic)) {
            if (gender == GenderSelectView.Type.MALE) {
                return getBestSellerMaleItems();
            } else if (gender == GenderSelectView.Type.FEMALE) {
                return getBestSellerFemaleItems();
            } else {
                return getBestSellerItems();
            }
        } else {
            return getBestSellerItems();
        }
    }

    /**
     * Counts as empty only when bestSellerItems, bestSellerMaleItems, bestSellerFemaleItems and
     * fitItems are all null. bestValueItems is not checked, and a present but empty list still
     * counts as not empty.
     */
    public boolean isEmpty() {
        if (bestSellerItems != null
                || bestSellerMaleItems != null
                || bestSellerFemaleItems != null
                || fitItems != null) {
            return false;
        }

        return true;
    }

    public SytadorSearchAPIResultList getBestSellerMaleItems() {
        return bestSellerMaleItems;
    }

    public SytadorSearchAPIResultList getBestSellerFemaleItems() {
        return bestSellerFemaleItems;
    }

    public SytadorSearchAPIResultList getFitItems() {
        return fitItems;
    }

    public void writeCreateTime() {
        createdTimeMs = System.currentTimeMillis();
    }

    public long getCreatedTimeMs() {
        return createdTimeMs;
    }

    public void writeShipTo(String shipTo) {
        this.shipTo = shipTo;
    }

    public String getShipTo() {
        return shipTo;
    }

    public String getBestSellerBidHtml() {
        return bestSellerBidHtml;
    }

    public String getBestSellerHtml() {
        return bestSellerHtml;
    }
}
