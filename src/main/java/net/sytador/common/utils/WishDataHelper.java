/*
 * Keeps an application-wide, in-memory map of wished goods numbers to their auction numbers, so
 * screens can mark items as wished. setWishItemDataMap fills the map from TodayViewDataManager's
 * wish list. WishItemApiUtils then keeps it in step through the add and remove methods after each
 * wish request. isWishItem answers lookups: a goods number counts as wished only when its stored
 * auction number matches the one asked about. The singleton listens on the EventBus and requests
 * the wish goods list again through CommWebViewHolder when the login state changes.
 */
package net.sytador.common.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.sytador.common.CommApplication;
import net.sytador.common.jsonentity.SytadorSearchAPIResult;
import net.sytador.common.jsonentity.TodayWishList;
import net.sytador.common.newweb.CommWebViewHolder;
import net.sytador.common.utils.EventBusUtils.QshoppingEventObj;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.common.utils.managers.TodayViewDataManager;
import net.sytador.qlibrary.eventbus.EventBus;

public class WishDataHelper {

    /**
     * Created on the first getInstance call; the context given then is kept, and contexts passed
     * later are ignored.
     */
    private static WishDataHelper sInstance;
    private final Context mContext;
    /**
     * Key is the goods number and value is the auction number as text, with "0" stored when none
     * is given. A second put for the same goods number replaces its auction number.
     */
    private final Map<String, String> mWishItemList;

    /**
     * Login state last seen, so onEvent reacts only to a change.
     */
    private boolean isLogin;

    private WishDataHelper(Context context) {
        this.mContext = context;
        mWishItemList = new HashMap<>();
        isLogin = PreferenceLoginManager.getInstance(CommApplication.sAppContext).isLogin();
        // Registering here makes the single instance receive onEvent calls for its whole lifetime.
        EventBus.getDefault().register(this);
    }

    public static WishDataHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new WishDataHelper(context);
        }
        return sInstance;
    }

    /**
     * Only refresh_login_info is acted on, and only when the login state differs from the stored
     * one. For example, going from logged out to logged in triggers one list request and updates
     * isLogin, while a repeated event with no change does nothing. The request's result callback
     * is empty.
     */
    public void onEvent(QshoppingEventObj item) {
        String eventMethodName = item.getmEventMethodName();
        if (eventMethodName.equals("refresh_login_info")) {
            boolean isLoginState = PreferenceLoginManager.getInstance(CommApplication.sAppContext).isLogin();
            if (isLogin != isLoginState) {
                CommWebViewHolder.getTodaysWishGoodsList(mContext, resultCode -> {
                });
                isLogin = isLoginState;
            }
        }
    }

    /**
     * Rebuilds the map from the stored wish list. The map is cleared first, then items are added
     * in list order until 100 entries exist, after which the loop stops. A duplicate goods number
     * overwrites its entry rather than adding one, so it does not count toward the limit.
     */
    public void setWishItemDataMap() {
        if (mWishItemList != null) {
            TodayWishList todaysWishList = TodayViewDataManager.getInstance(mContext).getTodaysWishItemList();
            mWishItemList.clear();
            // 최대 100개까지만 저장
            for (TodayWishList.TodaysWishItem item : todaysWishList) {
                if (mWishItemList.size() < 100) {
                    String auctionNo = !TextUtils.isEmpty(item.getAuctionNo()) ? item.getAuctionNo() : "0";
                    mWishItemList.put(item.getGd_no(), auctionNo);
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Empty goods numbers are ignored. An empty auction number is stored as "0", so later lookups
     * with an empty value still match.
     */
    public void addWishItemDataMap(String gdNo, String auctionNo) {
        if (mWishItemList != null && !TextUtils.isEmpty(gdNo)) {
            String auction = TextUtils.isEmpty(auctionNo) ? "0" : auctionNo;
            mWishItemList.put(gdNo, auction);
        }
    }

    /**
     * Unlike setWishItemDataMap, this merges into the existing map. Once the map holds 100
     * entries, every further item is skipped, even one whose goods number is already present, so
     * its auction number is not updated.
     */
    public void addWishItemDataMap(ArrayList<TodayWishList.TodaysWishItem> wishItemList) {
        if (mWishItemList != null && wishItemList != null) {
            // 최대 100개까지만 저장
            for (TodayWishList.TodaysWishItem item : wishItemList) {
                if (mWishItemList.size() < 100) {
                    String auctionNo = !TextUtils.isEmpty(item.getAuctionNo()) ? item.getAuctionNo() : "0";
                    mWishItemList.put(item.getGd_no(), auctionNo);
                }
            }
        }
    }

    /**
     * Removes only when the stored auction number equals the given one after the empty-to-"0"
     * rule. For example, stored "0" with auctionNo null removes the entry, while stored "0" with
     * auctionNo "12" leaves it.
     */
    public void removeWishItemDataMap(String gdNo, String auctionNo) {
        if (mWishItemList != null && mWishItemList.containsKey(gdNo) && !TextUtils.isEmpty(gdNo)) {
            String auction = TextUtils.isEmpty(auctionNo) ? "0" : auctionNo;
            if (auction.equals(mWishItemList.get(gdNo))) {
                mWishItemList.remove(gdNo);
            }
        }
    }

    /**
     * Bulk removal matches on goods number only; the items' auction numbers are not compared.
     */
    public void removeWishItemDataMap(ArrayList<TodayWishList.TodaysWishItem> wishItemList) {
        if (mWishItemList != null && wishItemList != null) {
            for (TodayWishList.TodaysWishItem item : wishItemList) {
                mWishItemList.remove(item.getGd_no());
            }
        }
    }

    /**
     * The result's auction number goes through String.valueOf before being compared with the
     * stored text, so both must have the same textual form. A goods number not in the map returns
     * false.
     */
    public boolean isWishItem(SytadorSearchAPIResult data) {
        if (mWishItemList != null && mWishItemList.containsKey(data.getGdNo())) {
            String auction = String.valueOf(data.getAuctionNo());
            auction = TextUtils.isEmpty(auction) ? "0" : auction;
            String auctionNo = mWishItemList.get(data.getGdNo());
            return auction.equals(auctionNo);
        }
        return false;
    }

    /**
     * Same rule as the other overload: an empty auctionNo is treated as "0", so stored "0" with
     * auctionNo "" counts as a wished item.
     */
    public boolean isWishItem(String gdNo, String auctionNo) {
        if (mWishItemList != null && mWishItemList.containsKey(gdNo)) {
            String auction = TextUtils.isEmpty(auctionNo) ? "0" : auctionNo;
            String wishItemAuctionNo = mWishItemList.get(gdNo);
            return auction.equals(wishItemAuctionNo);
        }
        return false;
    }

    public void clearWishItemData() {
        if (mWishItemList != null)
            mWishItemList.clear();
    }

    /**
     * Builds two comma-joined strings, goods numbers and auction numbers, with entries in matching
     * positions. Each entry is inserted at the front, so the output is in reverse iteration order.
     * For example, entries A→1 then B→0 give "B,A" and "0,1". An empty map gives two empty
     * strings.
     */
    private String[] getWishNoList() {
        String[] resultArray = new String[]{"", ""};
        if (!mWishItemList.isEmpty()) {
            StringBuilder wishSb = new StringBuilder();
            StringBuilder auctionSb = new StringBuilder();
            for (Iterator<Map.Entry<String, String>> iterator = mWishItemList.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry<String, String> map = iterator.next();
                wishSb.insert(0, map.getKey());
                auctionSb.insert(0, map.getValue());
                if (iterator.hasNext()) {
                    wishSb.insert(0, ",");
                    auctionSb.insert(0, ",");
                }
            }
            resultArray[0] = wishSb.toString();
            resultArray[1] = auctionSb.toString();
        }
        return resultArray;
    }
}
