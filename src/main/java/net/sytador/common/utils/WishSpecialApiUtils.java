/*
 * Sends a favorite add or delete request for one special number or a comma-separated list of them,
 * then updates the local stores. The request's callback calls the subclass hook onAddWishItem or
 * onRemoveWishItem. The local updates use the application context and run right after the request
 * is issued, without checking its result.
 */
package net.sytador.common.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

import net.sytador.common.CommApplication;
import net.sytador.common.newweb.CommWebViewHolder;
import net.sytador.common.utils.managers.TodayViewDataManager;

public abstract class WishSpecialApiUtils {

    public void requestAddOrRemoveWishItem(Context context, boolean delete, String specialNo) {
        final boolean isDelete = delete;
        String actionType = isDelete ? "D" : "I";
        CommWebViewHolder.executeFavoriteSpecial(actionType, specialNo, resultCode -> {
            if (isDelete) {
                onRemoveWishItem();
            } else {
                onAddWishItem();
            }
        });

        // A list such as "7,9" takes the bulk path: TodayViewDataManager gets both numbers, and
        // WishSpecialDataHelper is then rebuilt from it. A single "7" is applied to both stores
        // one at a time. An empty string splits into one empty element and goes down the single
        // path, where WishSpecialDataHelper ignores it.
        String[] specialNoList = specialNo.split(",");

        if (specialNoList.length > 1) {
            if (delete) {
                TodayViewDataManager.getInstance(CommApplication.sAppContext).removeTodayWishSpecialData(new ArrayList<String>(Arrays.asList(specialNoList)));
            } else {
                TodayViewDataManager.getInstance(CommApplication.sAppContext).addTodayWishSpecialData(new ArrayList<String>(Arrays.asList(specialNoList)));
            }
            WishSpecialDataHelper.getInstance(CommApplication.sAppContext).setWishSpecialDataMap();
        } else {
            if (delete) {
                TodayViewDataManager.getInstance(CommApplication.sAppContext).removeTodayWishSpecialData(specialNo);
                WishSpecialDataHelper.getInstance(CommApplication.sAppContext).removeWishItemDataMap(specialNo);
            } else {
                TodayViewDataManager.getInstance(CommApplication.sAppContext).addTodayWishSpecialData(specialNo);
                WishSpecialDataHelper.getInstance(CommApplication.sAppContext).addWishItemDataMap(specialNo);
            }
        }
    }

    protected abstract void onAddWishItem();

    protected abstract void onRemoveWishItem();
}
