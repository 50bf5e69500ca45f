/*
 * Holds the wished special numbers in memory as an ordered list in one application-wide instance.
 * setWishSpecialDataMap fills the list from the comma-separated string kept by
 * TodayViewDataManager, and WishSpecialApiUtils adds and removes single numbers.
 * getWishSpecialNoList joins the list back into one string. On each login refresh event, the list
 * is requested again through CommWebViewHolder.
 */
package net.sytador.common.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

import net.sytador.common.newweb.CommWebViewHolder;
import net.sytador.common.utils.EventBusUtils.QshoppingEventObj;
import net.sytador.common.utils.managers.TodayViewDataManager;
import net.sytador.qlibrary.eventbus.EventBus;

/**
 * 위시 스페셜 번호 목록을 메모리에 보관
 */
public class WishSpecialDataHelper {
    private static WishSpecialDataHelper sInstance;
    /**
     * A list, not a set: adding a number twice stores it twice, and removal drops only the first
     * occurrence.
     */
    private ArrayList<String> mWishItemList;
    private Context mContext;

    private WishSpecialDataHelper(Context context) {
        this.mContext = context;
        mWishItemList = new ArrayList<>();
        EventBus.getDefault().register(this);
    }

    /**
     * The context from the first call is kept, and later contexts are ignored.
     */
    public static WishSpecialDataHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new WishSpecialDataHelper(context);
        }
        return sInstance;
    }

    /**
     * Unlike WishDataHelper, this reacts to every refresh_login_info event without comparing login
     * state; the result callback is empty.
     */
    public void onEvent(QshoppingEventObj item) {
        String eventMethodName = item.getmEventMethodName();
        if (eventMethodName.equals("refresh_login_info")) {
            CommWebViewHolder.getTodaysWishSpecialList(mContext, resultCode -> {
            });
        }
    }

    /**
     * Clears the list, then splits the stored string on commas; for example, "3,8" gives [3, 8],
     * while null or empty leaves the list empty.
     */
    public void setWishSpecialDataMap() {
        if (mWishItemList != null) {
            String wishSpecialList = TodayViewDataManager.getInstance(mContext).getTodaysWishSpecialList();
            mWishItemList.clear();
            if (wishSpecialList != null && wishSpecialList.length() > 0) {
                String[] specialNoList = wishSpecialList.split(",");
                for (String specialNo : specialNoList) {
                    mWishItemList.add(specialNo);
                }
            }
        }
    }

    public void addWishItemDataMap(String specialNo) {
        if (mWishItemList != null && !TextUtils.isEmpty(specialNo)) {
            mWishItemList.add(specialNo);
        }
    }

    /**
     * Removing a number that is not in the list does nothing.
     */
    public void removeWishItemDataMap(String specialNo) {
        if (mWishItemList != null && mWishItemList.contains(specialNo)) {
            if (!TextUtils.isEmpty(specialNo)) {
                mWishItemList.remove(specialNo);
            }
        }
    }

    public boolean isWishItem(String specialNo) {
        if (mWishItemList != null && mWishItemList.contains(specialNo)) {
            return true;
        }
        return false;
    }

    public void clearWishItemData() {
        if (mWishItemList != null)
            mWishItemList.clear();
    }

    /**
     * Joins in list order with commas and no trailing comma; for example, [3, 8] gives "3,8", and
     * an empty list gives the empty string.
     */
    public String getWishSpecialNoList() {
        String specialNoList = "";
        if (!mWishItemList.isEmpty()) {
            StringBuilder wishSb = new StringBuilder();
            for (Iterator<String> iterator = mWishItemList.iterator(); iterator.hasNext(); ) {
                String specialNo = iterator.next();
                wishSb.append(specialNo);
                if (iterator.hasNext()) {
                    wishSb.append(",");
                }
            }
            specialNoList = wishSb.toString();
        }
        return specialNoList;
    }
}
