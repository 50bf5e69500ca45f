/*
 * Sends wish add or remove requests for goods and keeps the local wish stores in step. Every
 * public overload first calls executeWishItem, which issues the request through CommWebViewHolder
 * with type "I" or "D". Its result callback calls the subclass hook onAddWishItem or
 * onRemoveWishItem. Right after issuing the request, each overload updates WishDataHelper's map
 * and, except for the goods-number overload, the TodayViewDataManager list, without checking any
 * result code.
 */
package net.sytador.common.utils;

import android.content.Context;

import java.util.ArrayList;

import net.sytador.common.jsonentity.SytadorSearchAPIResult;
import net.sytador.common.jsonentity.TodayWishList;
import net.sytador.common.newweb.CommWebViewHolder;
import net.sytador.common.utils.managers.TodayViewDataManager;

public abstract class WishItemApiUtils {

    /**
     * Updates only the WishDataHelper map; the TodayViewDataManager wish list is left as it is.
     */
    public void requestAddOrRemoveWishItem(Context context, boolean isRemove, String selectedGdNo, String auctionNo) {
        executeWishItem(isRemove, selectedGdNo, auctionNo);

        if (isRemove) {
            WishDataHelper.getInstance(context).removeWishItemDataMap(selectedGdNo, auctionNo);
        } else {
            WishDataHelper.getInstance(context).addWishItemDataMap(selectedGdNo, auctionNo);
        }
    }

    public void requestAddOrRemoveWishItem(Context context, boolean isRemove, SytadorSearchAPIResult item) {
        executeWishItem(isRemove, item.getGdNo(), String.valueOf(item.getAuctionNo()));

        // The search result is wrapped in a TodaysWishItem, flagged Y when PriceUtils.isAuction
        // holds and N otherwise, so both stores can take it.
        String auctionYn = PriceUtils.isAuction(item) ? "Y" : "N";
        TodayWishList.TodaysWishItem todaysWishItem = new TodayWishList.TodaysWishItem(item.getGdNo(), item.getCalSellPrice(),
                item.getM4SImageUrl(), String.valueOf(item.getAuctionNo()), auctionYn);

        if (isRemove) {
            removeWishItem(context, todaysWishItem);
        } else {
            insertWishItem(context, todaysWishItem);
        }
    }

    public void requestAddOrRemoveWishItem(Context context, boolean isRemove, TodayWishList.TodaysWishItem todaysWishItem) {
        executeWishItem(isRemove, todaysWishItem.getGd_no(), String.valueOf(todaysWishItem.getAuctionNo()));

        if (isRemove) {
            removeWishItem(context, todaysWishItem);
        } else {
            insertWishItem(context, todaysWishItem);
        }
    }

    // 여러 상품을 쉼표로 연결된 번호 목록으로 한 번에 요청
    public void requestAddOrRemoveWishItem(Context context, boolean isRemove, ArrayList<TodayWishList.TodaysWishItem> multipleData) {
        // Example: items (goods 11, auction 0) and (goods 12, auction 5) give "11,12" and "0,5",
        // which are sent as one request. An empty list sends two empty strings.
        StringBuilder wishNoSb = new StringBuilder();
        StringBuilder auctionNoSb = new StringBuilder();

        for (TodayWishList.TodaysWishItem wishItem : multipleData) {
            wishNoSb.append(wishItem.getGd_no());
            auctionNoSb.append(wishItem.getAuctionNo());
            // The last item is found with indexOf, so a comma follows every item except the one at
            // the final position.
            if (multipleData.indexOf(wishItem) != multipleData.size() - 1) {
                wishNoSb.append(",");
                auctionNoSb.append(",");
            }
        }

        executeWishItem(isRemove, wishNoSb.toString(), auctionNoSb.toString());

        if (isRemove) {
            removeWishItem(context, multipleData);
        } else {
            insertWishItem(context, multipleData);
        }
    }

    /**
     * The resultCode passed to the callback is not inspected; the add or remove hook runs on every
     * callback.
     */
    private void executeWishItem(boolean isRemove, String selectedGdNo, String auctionNo) {
        String executeType = isRemove ? "D" : "I";
        CommWebViewHolder.executeWishItem(executeType, selectedGdNo, auctionNo, resultCode -> {
            if (isRemove) {
                onRemoveWishItem();
            } else {
                onAddWishItem();
            }
        });
    }

    /**
     * Both stores are updated: the in-memory map used for lookups and the TodayViewDataManager
     * list.
     */
    private void insertWishItem(Context context, TodayWishList.TodaysWishItem todaysWishItem) {
        WishDataHelper.getInstance(context).addWishItemDataMap(todaysWishItem.getGd_no(), todaysWishItem.getAuctionNo());
        TodayViewDataManager.getInstance(context).addTodayWishItemData(todaysWishItem);
    }

    private void insertWishItem(Context context, ArrayList<TodayWishList.TodaysWishItem> wishItemList) {
        WishDataHelper.getInstance(context).addWishItemDataMap(wishItemList);
        TodayViewDataManager.getInstance(context).addTodayWishItemData(wishItemList);
    }

    private void removeWishItem(Context context, TodayWishList.TodaysWishItem todaysWishItem) {
        WishDataHelper.getInstance(context).removeWishItemDataMap(todaysWishItem.getGd_no(), todaysWishItem.getAuctionNo());
        TodayViewDataManager.getInstance(context).removeTodayWishItemData(todaysWishItem);
    }

    /**
     * The map removal here matches goods numbers only, unlike the single-item path, which also
     * compares auction numbers.
     */
    private void removeWishItem(Context context, ArrayList<TodayWishList.TodaysWishItem> wishItemList) {
        WishDataHelper.getInstance(context).removeWishItemDataMap(wishItemList);
        TodayViewDataManager.getInstance(context).removeTodayWishItemData(wishItemList);
    }

    protected abstract void onAddWishItem();

    protected abstract void onRemoveWishItem();
}
