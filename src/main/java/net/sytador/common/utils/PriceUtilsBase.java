/*
 * Converts a price string into another currency using an exchange-rate string read from
 * PreferenceManager, and picks which of two prices an item shows. Both conversions parse price and
 * rate as BigDecimal, multiply them and return a double, or 0 when either string is not a number;
 * getDisplayPrice uses only its arguments.
 */
package net.sytador.common.utils;

import java.math.BigDecimal;

import net.sytador.common.CommApplication;
import net.sytador.common.utils.database.PreferenceManager;

public abstract class PriceUtilsBase {

    /**
     * QCoin -> 기기설정 통화 환율로 계산
     * @param cutUnit 통화 단위 절사 여부
     */
    public static double qcoToSetting(String priceStr, boolean cutUnit) {
        try {
            BigDecimal qcoPriceBD = new BigDecimal(priceStr);
            String exchangeRate = PreferenceManager.getInstance(CommApplication.sAppContext).getCurrencyExchangeRateQCOToTarget();
            BigDecimal settingExchangeRateBD = new BigDecimal(exchangeRate);

            // With cutUnit the product goes through PriceUtils.priceCuttingUnitCurrency with 0;
            // without it the raw product is returned, e.g. price "10" at rate "1.5" gives 15.0.
            if (cutUnit) {
                double value = qcoPriceBD.multiply(settingExchangeRateBD).doubleValue();
                return PriceUtils.priceCuttingUnitCurrency(value, 0);
            } else return qcoPriceBD.multiply(settingExchangeRateBD).doubleValue();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 업무 통화 -> 기기설정 통화 환율로 계산
     */
    public static double targetToSetting(String price) {
        try {
            BigDecimal targetPriceBD = new BigDecimal(price);
            String exchangeRate = PreferenceManager.getInstance(CommApplication.sAppContext).getCurrencyExchangeRate();
            BigDecimal exchangeRateBD = new BigDecimal(exchangeRate);
            // Unlike qcoToSetting, this reads getCurrencyExchangeRate and always applies
            // priceCuttingUnitCurrency.
            return PriceUtils.priceCuttingUnitCurrency(targetPriceBD.multiply(exchangeRateBD).doubleValue(), 0);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 아이템에 할인 값이 있다면 두번째 인덱스 없으면 첫번째 인덱스가 가격
     * @param index 0 이면 첫번째 값, 그 외에는 두번째 값
     */
    public static double getDisplayPrice(double couponPrice, double retailPrice, double discountPrice, int index) {
        // Slot 0 holds the first price, slot 1 the second, and any index other than 0 selects slot
        // 1. Retail 100, discount 20, coupon 0 gives [100, 80]; with no discount, coupon 120 and
        // retail 100 gives [120, 100], coupon 90 gives [0, 100].
        double[] couponPrices = new double[2];
        if (discountPrice > 0) {
            couponPrices[0] = couponPrice == 0 ? retailPrice : couponPrice;
            couponPrices[1] = retailPrice - discountPrice;
        } else {
            couponPrices[0] = (couponPrice > 0 && couponPrice > retailPrice) ? couponPrice : 0;
            couponPrices[1] = retailPrice;
        }

        // A discount at or above retail, e.g. retail 50 and discount 50, zeroes both slots.
        if (retailPrice - discountPrice <= 0) {
            couponPrices[0] = 0;
            couponPrices[1] = 0;
        }

        return index == 0 ? couponPrices[0] : couponPrices[1];
    }

}
