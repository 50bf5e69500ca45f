package net.sytador.common.utils;

import android.text.TextUtils;

public class QCellUtils {

    private QCellUtils() {
    }

    /**
     * 옥션 아이템 여부를 체크함.
     *
     * @param auctionKey
     * @return true : 옥션 여부 , false : 옥션 아님.
     */
    public static boolean isAuctionItem(String auctionKey) {
        // A key that is blank or only whitespace also counts as not an auction.
        if (auctionKey == null) return false;
        return !TextUtils.isEmpty(auctionKey.trim());
    }

    @Deprecated
    public static boolean isTimeSaleItem(String startTime, String endTime) {
        // Always false, whatever the arguments are.
        return false;
    }

    @Deprecated
    public static boolean isGroupBuyItem(double groupPrice) {
        if (groupPrice > 0) { // 그룹바이 상품이면.
            return true;
        } else {
            return false;
        }
    }

}
