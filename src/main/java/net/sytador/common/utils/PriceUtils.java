/*
 * Formats and computes shop prices in the user's display currency. The formatting methods read the
 * symbol, fraction digits, separators and sign patterns held in AppInitializer.sApplicationInfo
 * (or in the QCO config), format the number with a default-locale DecimalFormat and place it into
 * that pattern. The price methods take base-currency amounts from search, main-page and deal items
 * and pick an exchange rate: the one stored in PreferenceManager, or the item's own omni currency
 * rate from CurrencyDataHelper. They convert and round each part with priceCuttingCurrency, then
 * combine the parts by goods type. changeCurrencyInfo writes the rate and format fields that the
 * other methods read, so it has to run before prices in a newly chosen currency are computed or
 * shown.
 */
package net.sytador.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;

import net.sytador.common.AppInitializer;
import net.sytador.common.jsonentity.AppMainApiResultItem;
import net.sytador.common.jsonentity.CurrencyConfig;
import net.sytador.common.jsonentity.SytadorSearchAPIResult;
import net.sytador.common.jsonentity.MobileAppDealItem;
import net.sytador.common.utils.database.PreferenceManager;

/**
 * 가격 관련 유틸 클래스
 */
public class PriceUtils extends PriceUtilsBase {

    /**
     * Returns null or "" unchanged. Any other text must parse as a double, or Double.parseDouble
     * throws NumberFormatException to the caller. The configured fraction digits are kept, so
     * "1500" becomes "1,500.00" inside the positive pattern when the decimal point setting is "2"
     * and the group separator is ",".
     */
    public static String getPriceWithString(Context context, String retPrice) {
        if (TextUtils.isEmpty(retPrice)) return retPrice;
        return getCurrencyPrice(Double.parseDouble(retPrice), true, "");
    }

    /**
     * Asks the formatter for zero fraction digits, which DecimalFormat reaches by rounding
     * half-even: "1499.5" and "1500.5" both print as 1,500. The flag only matters when a currency
     * decimal point setting exists. With an empty setting the formatter keeps its locale default
     * digits, and this method prints the same as getPriceWithString.
     */
    public static String getPriceWithoutDecimalPoint(Context context, String retPrice) {
        if (TextUtils.isEmpty(retPrice)) return retPrice;
        return getCurrencyPrice(Double.parseDouble(retPrice), false, "");
    }

    /**
     * Keeps the configured fraction digits. The double is formatted directly, with no string
     * parsing and no rate conversion.
     */
    public static String getCurrencyPrice(Context context, double price) {
        return getCurrencyPrice(price, true, "");
    }

    public static String getCurrencyPrice(Context context, double price, String affix) {
        return getCurrencyPrice(price, true, affix);
    }

    /**
     * Builds the display string in three steps: set up a default-locale DecimalFormat from the
     * current currency settings, format the bare number, then substitute it into the pattern
     * chosen by the sign of the price. Returns "" when that pattern is null or empty, even though
     * a number was formatted. Example: price 1234.5, decimal point "2", separators "," and ".",
     * positive pattern "n $" and symbol "X" give "1,234.50 X".
     */
    private static String getCurrencyPrice(double price, boolean isDecimalPoint, String affix) {
        NumberFormat formatter = NumberFormat.getInstance();
        // Both variables refer to one object, so the fraction digits and symbols set through
        // DecFormatter govern formatter.format below.
        DecimalFormat DecFormatter = (DecimalFormat) formatter;
        // New symbols start from the default locale. Only the separators that the currency
        // settings supply are overridden below; the minus sign and the digits stay as the locale
        // defines them.
        DecimalFormatSymbols DecFormatSymbols = new DecimalFormatSymbols();
        DecFormatSymbols.setCurrencySymbol("");

        String strResult = "";
        int n_decimal_point = 0;

        // changeCurrencyInfo sets these fields from a CurrencyConfig, so the output follows the
        // currency that was applied there most recently.
        String currency = AppInitializer.sApplicationInfo.getCurrency();
        String currency_decimal_point = AppInitializer.sApplicationInfo.getCurrencyDecimalPoint();
        String currency_group_seperator = AppInitializer.sApplicationInfo.getCurrencyGroupSeperator();
        String currency_decimal_seperator = AppInitializer.sApplicationInfo.getCurrencyDecimalSeperator();
        String currency_pattern;

        // The sign only picks the pattern. The formatted number still carries DecimalFormat's own
        // minus sign for a negative price, so the negative pattern receives "-1,000", not "1,000".
        if (price < 0) {
            currency_pattern = AppInitializer.sApplicationInfo.getCurrencyNegativePattern();
        } else {
            currency_pattern = AppInitializer.sApplicationInfo.getCurrencyPositivePattern();
        }

        // Fraction digits are configured only when a decimal point setting exists. Otherwise the
        // locale default stays and isDecimalPoint is never consulted.
        if (!TextUtils.isEmpty(currency_decimal_point)) {
            n_decimal_point = QMathUtils.parseInt(currency_decimal_point);
            // A negative setting, or a caller that asked for no decimals, gives 0 digits. A
            // setting of "-2", for example, prints whole units here, while the rounding methods
            // read such a value as rounding to hundreds.
            if (n_decimal_point < 0 || !isDecimalPoint) { // 소수점값이 없으면 자~
                n_decimal_point = 0;
            }
            // Setting the maximum and the minimum to the same n makes the output show exactly n
            // digits. With n = 2, 5 prints as 5.00 and 5.678 as 5.68.
            DecFormatter.setMaximumFractionDigits(n_decimal_point); // 표시하고자 하는 소숫점 자릿수까지 반올림하여 표시
            DecFormatter.setMinimumFractionDigits(n_decimal_point); // 소수점 자릿수 채움
        }

        // Only the first character of each separator string is used. An empty or null setting
        // keeps the locale's separator.
        if (!TextUtils.isEmpty(currency_group_seperator)) {
            DecFormatSymbols.setGroupingSeparator(currency_group_seperator.charAt(0));
        }
        if (!TextUtils.isEmpty(currency_decimal_seperator)) {
            DecFormatSymbols.setDecimalSeparator(currency_decimal_seperator.charAt(0));
        }
        // The symbols are installed only after both separators have been set, so the formatter
        // gets the final values.
        DecFormatter.setDecimalFormatSymbols(DecFormatSymbols);

        String formatted = formatter.format(price);

        // 통화 패턴이 없으면 빈 문자열을 반환한다.
        if (currency_pattern != null && currency_pattern.length() > 0) {
            // Every "n" in the pattern is replaced by the number first, and only then every "$" by
            // the currency symbol. In this order an "n" inside the symbol itself is left alone.
            // Example: "$ n" with symbol "X" and number "10.00" becomes "X 10.00".
            strResult = currency_pattern.replace("n", formatted).replace("$",
                    currency);
        }

        return strResult;
    }

    /**
     * QCO 통화 설정 가격 원단계
     *
     * @param price
     * @return
     */
    public static String getQcoPrice(double price) {
        // Mirrors getCurrencyPrice but reads every setting from the QCO CurrencyConfig and has no
        // flag to drop decimals. Two outcomes differ from getCurrencyPrice: with no QCO config the
        // result is "", and with an empty pattern the bare formatted number is returned instead of
        // "".
        NumberFormat formatter = NumberFormat.getInstance();
        DecimalFormat DecFormatter = (DecimalFormat) formatter;
        DecimalFormatSymbols DecFormatSymbols = new DecimalFormatSymbols();
        DecFormatSymbols.setCurrencySymbol("");

        String strResult = "";
        int n_decimal_point = 0;

        // When no QCO config is loaded, nothing is formatted and the initial "" is returned.
        CurrencyConfig qcoConfig = CurrencyDataHelper.getInstance().getQcoConfig();
        if (qcoConfig != null) {

            String currency = qcoConfig.getCurrencySymbol();
            String currency_decimal_poItent = qcoConfig.getDecimalPoint();
            String currency_group_seperator = qcoConfig.getGroupSeperator();
            String currency_decimal_seperator = qcoConfig.getDecimalSeperator();
            String currency_pattern;

            if (price < 0) {
                currency_pattern = qcoConfig.getNegativePattern();
            } else {
                currency_pattern = qcoConfig.getPositivePattern();
            }

            // Only a negative setting is clamped to 0 here. Any non-negative digit count from the
            // config is always applied.
            if (!TextUtils.isEmpty(currency_decimal_poItent)) {
                n_decimal_point = QMathUtils.parseInt(currency_decimal_poItent);
                if (n_decimal_point < 0) {
                    n_decimal_point = 0;
                }
                DecFormatter.setMaximumFractionDigits(n_decimal_point); // 표시하고자 하는 소숫점 자릿수까지 반올림하여 표시
                DecFormatter.setMinimumFractionDigits(n_decimal_point); // 소수점 자릿수 채움
            }

            if (!TextUtils.isEmpty(currency_group_seperator)) {
                DecFormatSymbols.setGroupingSeparator(currency_group_seperator.charAt(0));
            }
            if (!TextUtils.isEmpty(currency_decimal_seperator)) {
                DecFormatSymbols.setDecimalSeparator(currency_decimal_seperator.charAt(0));
            }
            DecFormatter.setDecimalFormatSymbols(DecFormatSymbols);

            // The plain number is kept as the fallback result, so a null or empty pattern still
            // yields digits such as "1,234.50".
            strResult = formatter.format(price);

            if (currency_pattern != null && currency_pattern.length() > 0) {
                strResult = currency_pattern.replace("n", strResult).replace("$",
                        currency);
            }
        }

        return strResult;
    }

    /**
     * 정수변환 원단계
     *
     * @param price_str
     * @param strFrontCurrencySign
     * @param nCurrencyCut
     * @return
     */
    public static double priceCuttingCurrency(double price_str,
                                              String strFrontCurrencySign, int nCurrencyCut) {
        // The result depends only on the price and the mode. The number of places comes from the
        // app's currency view point, exactly as in the two-argument overload.
        return priceCuttingCurrency(price_str, nCurrencyCut);
    }

    /**
     * 정수변환 원단계
     *
     * @param price_str
     * @param nCurrencyCut
     * @param decimalPoint
     * @return
     */
    public static double priceCuttingCurrency(double price_str,
                                              int nCurrencyCut, int decimalPoint) {

        // Rounds price_str to decimalPoint places. Positive values keep that many fraction digits,
        // zero gives whole units, and negative values round to tens, hundreds and so on.
        // nCurrencyCut picks the mode: 0 rounds half up, 1 rounds down, and any other value rounds
        // up. Each mode shifts the price so the last kept digit becomes the units digit, adds 0,
        // -0.5 or +0.4, applies Math.round and shifts back.
        int i;
        double temp = price_str;
        int n_cu;

        // Zero is returned at once and never reaches the shift.
        if (temp == 0) {
            return temp;
        }
        // String.valueOf gives the double's shortest decimal text, so 0.1 enters BigDecimal as 0.1
        // rather than as its full binary expansion.
        BigDecimal price = new BigDecimal(String.valueOf(price_str));
        n_cu = decimalPoint;
        // Negative places: the divisor is "1" followed by -n_cu zeros, so -2 gives 100.
        if (n_cu < 0) {
            String n_cu_ten = "1";
            for (i = 0; i < -n_cu; i++) {
                n_cu_ten += "0";
            }
            BigDecimal ten = new BigDecimal(n_cu_ten);
            // 0이면 반올림
            if (nCurrencyCut == 0) {
                // divide(ten, 1, 1) keeps one decimal and uses rounding mode 1, which is
                // ROUND_DOWN, so digits below a tenth of the target unit are cut off before any
                // mode applies. Example: 12345 at -2 becomes 123.45, is cut to 123.4, and mode 0
                // returns round(123.4) * 100 = 12300.
                temp = price.divide(ten, 1, 1).doubleValue();
            } else if (nCurrencyCut == 1) {
                // 1이면 버림
                BigDecimal n_value = new BigDecimal("0.5");
                // Subtracting 0.5 before Math.round rounds down. 12390 at -2 gives 123.9 - 0.5 =
                // 123.4, so 12300. An exact 12300 gives 122.5, which Math.round lifts back to 123,
                // so exact multiples are kept.
                temp = price.divide(ten, 1, 1).subtract(n_value).doubleValue();
            } else {
                // 그 외는 올림으로 처리한다.
                BigDecimal n_value = new BigDecimal("0.4");
                // Adding 0.4 carries any kept tenth up to the next unit. 12310 at -2 gives 123.1 +
                // 0.4 = 123.5, so 12400. 12305 is first cut to 123.0 and stays at 12300.
                temp = price.divide(ten, 1, 1).add(n_value).doubleValue();
            }
            // Math.round returns a long, so the product with the divisor is exact for whole
            // amounts before it widens to the double return type.
            return Math.round(temp) * QMathUtils.parseInt(n_cu_ten);
        } else {
            // Non-negative places: the multiplier is 10^n_cu as a double (2 gives 100.0), and the
            // price is scaled up so that the last kept digit becomes the units digit.
            double n_cu_ten = 1;
            for (i = 0; i < n_cu; i++) {
                n_cu_ten *= 10;
            }
            BigDecimal ten = new BigDecimal(String.valueOf(n_cu_ten));
            // 0이면 반올림
            if (nCurrencyCut == 0) {
                // This branch does not cut to one decimal. The full product reaches Math.round,
                // which rounds half up: 12.345 at 2 places becomes 1234.5, then 1235, and is
                // returned as 12.35.
                temp = price.multiply(ten).doubleValue();
            } else if (nCurrencyCut == 1) {
                // 1이면 버림
                BigDecimal n_value = new BigDecimal("0.5");
                // Rounds down: 12.349 at 2 places gives 1234.9 - 0.5 = 1234.4, so the result is
                // 12.34.
                temp = price.multiply(ten).subtract(n_value).doubleValue();
            } else {
                // 그 외는 올림으로 처리한다.
                BigDecimal n_value = new BigDecimal("0.4");
                // Rounds up: 12.341 at 2 places gives 1234.1 + 0.4 = 1234.5, so the result is
                // 12.35. An excess below a tenth of the last unit, as in 12.3405, gives 1234.45
                // and stays at 12.34.
                temp = price.multiply(ten).add(n_value).doubleValue();
            }
            // Dividing the long by the double multiplier yields the nearest double to the decimal
            // result. For example, 1235 / 100.0 is the double closest to 12.35.
            return Math.round(temp) / n_cu_ten;
        }
    }

    /**
     * 정수변환 원단계
     *
     * @param context
     * @param priceStr
     * @return
     */
    public static double calculateUnitSellPrice(Context context,String priceStr) {
        // Converts a base price string with the stored exchange rate and rounds up at the app view
        // point. For example, "1000" at rate 0.5 gives 500.0.
        PreferenceManager manager = PreferenceManager.getInstance(context);
        String currencyExchangeRate = manager.getCurrencyExchangeRate();
        // The rate is parsed before the try block, so an unparsable or missing stored rate throws
        // to the caller instead of returning 0.0.
        double currencyRate = Double.valueOf(currencyExchangeRate);
        double sellPrice = 0;

        try {
            // A null or empty price string skips the conversion and returns 0.
            if (!TextUtils.isEmpty(priceStr)) {
                sellPrice = Double.parseDouble(priceStr);
                sellPrice = sellPrice * currencyRate;
                sellPrice = priceCuttingCurrency(sellPrice, 2);
                return sellPrice;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0;
        }
        return sellPrice;
    }

    /**
     * 정수변환 원단계
     *
     * @param price_str
     * @param nCurrencyCut
     * @return
     */
    public static double priceCuttingCurrency(double price_str,
                                              int nCurrencyCut) {

        // Uses the same algorithm and modes as the three-argument overload, but takes the number
        // of places from the app's currency view point instead of a parameter. The setting is read
        // on every call, so results follow whichever currency changeCurrencyInfo last applied.
        int i;
        double temp = price_str;
        int n_cu;

        if (temp == 0) {
            return temp;
        }
        BigDecimal price = new BigDecimal(String.valueOf(price_str));
        n_cu = QMathUtils.parseInt(AppInitializer.sApplicationInfo.getCurrencyViewPoint());

        if (n_cu < 0) {
            String n_cu_ten = "1";
            for (i = 0; i < -n_cu; i++) {
                n_cu_ten += "0";
            }
            BigDecimal ten = new BigDecimal(n_cu_ten);
            // 0이면 반올림
            if (nCurrencyCut == 0) {
                temp = price.divide(ten, 1, 1).doubleValue();
            } else if (nCurrencyCut == 1) {
                // 1이면 버림
                BigDecimal n_value = new BigDecimal("0.5");
                temp = price.divide(ten, 1, 1).subtract(n_value).doubleValue();
            } else {
                // 그 외는 올림으로 처리한다.
                BigDecimal n_value = new BigDecimal("0.4");
                temp = price.divide(ten, 1, 1).add(n_value).doubleValue();
            }
            return Math.round(temp) * QMathUtils.parseInt(n_cu_ten);
        } else {
            double n_cu_ten = 1;
            for (i = 0; i < n_cu; i++) {
                n_cu_ten *= 10;
            }
            BigDecimal ten = new BigDecimal(String.valueOf(n_cu_ten));
            // 0이면 반올림
            if (nCurrencyCut == 0) {
                temp = price.multiply(ten).doubleValue();
            } else if (nCurrencyCut == 1) {
                // 1이면 버림
                BigDecimal n_value = new BigDecimal("0.5");
                temp = price.multiply(ten).subtract(n_value).doubleValue();
            } else {
                // 그 외는 올림으로 처리한다.
                BigDecimal n_value = new BigDecimal("0.4");
                temp = price.multiply(ten).add(n_value).doubleValue();
            }
            return Math.round(temp) / n_cu_ten;
        }
    }

    /**
     * Uses the same rounding as priceCuttingCurrency, but takes the number of places from the
     * currency decimal point setting rather than the view point. When that setting is
     * non-negative, it therefore rounds to the precision that getCurrencyPrice prints.
     */
    public static double priceCuttingUnitCurrency(double price_str,
                                                  int nCurrencyCut) {

        int i;
        double temp = price_str;
        int n_cu;

        if (temp == 0) {
            return temp;
        }
        BigDecimal price = new BigDecimal(String.valueOf(price_str));

        n_cu = QMathUtils.parseInt(AppInitializer.sApplicationInfo.getCurrencyDecimalPoint());

        if (n_cu < 0) {
            String n_cu_ten = "1";
            for (i = 0; i < -n_cu; i++) {
                n_cu_ten += "0";
            }
            BigDecimal ten = new BigDecimal(n_cu_ten);
            // 0이면 반올림
            if (nCurrencyCut == 0) {
                temp = price.divide(ten, 1, 1).doubleValue();
            } else if (nCurrencyCut == 1) {
                // 1이면 버림
                BigDecimal n_value = new BigDecimal("0.5");
                temp = price.divide(ten, 1, 1).subtract(n_value).doubleValue();
            } else {
                // 그 외는 올림으로 처리한다.
                BigDecimal n_value = new BigDecimal("0.4");
                temp = price.divide(ten, 1, 1).add(n_value).doubleValue();
            }
            return Math.round(temp) * QMathUtils.parseInt(n_cu_ten);
        } else {
            double n_cu_ten = 1;
            for (i = 0; i < n_cu; i++) {
                n_cu_ten *= 10;
            }
            BigDecimal ten = new BigDecimal(String.valueOf(n_cu_ten));
            // 0이면 반올림
            if (nCurrencyCut == 0) {
                temp = price.multiply(ten).doubleValue();
            } else if (nCurrencyCut == 1) {
                // 1이면 버림
                BigDecimal n_value = new BigDecimal("0.5");
                temp = price.multiply(ten).subtract(n_value).doubleValue();
            } else {
                // 그 외는 올림으로 처리한다.
                BigDecimal n_value = new BigDecimal("0.4");
                temp = price.multiply(ten).add(n_value).doubleValue();
            }
            return Math.round(temp) / n_cu_ten;
        }
    }


    public static double priceCuttingUnitCurrencyByDecimalPoint(double price_str, int nCurrencyCut) {

        return priceCuttingUnitCurrency(price_str, nCurrencyCut);
    }

    /**
     * Gives the percentage off cost, rounded half up, and reports anything under 10 as 0. Cost
     * 10000 with price 9200 gives 8, so 0; price 8500 gives 15. A price above cost gives a
     * negative rate, which the threshold also turns into 0. A cost of zero or below returns 0.
     */
    public static int discountRateByNation(double cost, double discostedPrice) {
        if (cost > 0) {
            try {
                int tempDiscount = (int) Math.round((cost - discostedPrice) / cost * 100);

                if (tempDiscount < 10) {
                    tempDiscount = 0;
                }
                return (int) (float) tempDiscount;
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }

        }
        return 0;
    }

    /**
     * Gives the same percentage without the 10 percent floor, so small and negative rates pass
     * through: cost 200 with price 210 gives -5.
     */
    public static int discountRate(double cost, double discostedPrice) {
        if (cost > 0) {
            try {
                int tempDiscount = (int) Math.round((cost - discostedPrice) / cost * 100);
                return (int) (float) tempDiscount;
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }

        }
        return 0;
    }

    /**
     * The view point comes from the QCO config, or from the app's QCO view point when no config is
     * loaded. The float rate goes through String.valueOf, so 0.85f reaches the calculation as the
     * double 0.85, and 1.0f as "1.0" skips conversion. The auction inputs are all off, so an item
     * without a calculated sell price falls through to the goods-type branches.
     */
    public static double calculateQCOPrice(SytadorSearchAPIResult goods, GoodsType goodsType, float qcoExchagneRate) {
        CurrencyConfig qcoConfig = CurrencyDataHelper.getInstance().getQcoConfig();
        int viewPoint = QMathUtils.parseInt(qcoConfig != null ? qcoConfig.getViewPoint() : AppInitializer.sApplicationInfo.getQCOCurrencyViewPoint());
        return calculateSellPrice(goodsType, goods.getCalSellPrice(), goods.getCalDiscountPrice(), goods.getCalNormalDiscount(), goods.getFinalPrice(), goods.getRetailPrice(), goods.getSellPrice(), goods.getDiscountPrice(), goods.getTimeSaleDiscountPrice(), 0, 0, false, String.valueOf(qcoExchagneRate), goods.getInventoryPrice(), viewPoint);
    }

    /**
     * Uses the app view point and the item's own auction data. isAuction here tests only the
     * item's text field for "A".
     */
    public static double calculateSellPrice(SytadorSearchAPIResult goods, GoodsType goodsType, float exchagneRate) {
        int viewPoint = QMathUtils.parseInt(AppInitializer.sApplicationInfo.getCurrencyViewPoint());
        double calSellPrice = calculateSellPrice(goodsType, goods.getCalSellPrice(), goods.getCalDiscountPrice(),
                goods.getCalNormalDiscount(), goods.getFinalPrice(), goods.getRetailPrice(), goods.getSellPrice(),
                goods.getDiscountPrice(), goods.getTimeSaleDiscountPrice(), goods.getBlindTime(),
                goods.getSuccBidPossPrice(), isAuction(goods), String.valueOf(exchagneRate),
                goods.getInventoryPrice(), viewPoint);

        return calSellPrice;
    }

    /**
     * The rate is the stored one unless the item is an omni item ("Y", compared case-sensitively)
     * with a currency name. In that case CurrencyDataHelper supplies the rate for that currency.
     */
    public static double calculateSellPrice(Context context, AppMainApiResultItem goods, GoodsType goodsType) {
        int viewPoint = QMathUtils.parseInt(AppInitializer.sApplicationInfo.getCurrencyViewPoint());

        PreferenceManager manager = PreferenceManager.getInstance(context);
        String currencyExchangeRate = manager.getCurrencyExchangeRate();

        String exchagenReate = currencyExchangeRate;
        if (!TextUtils.isEmpty(goods.getOmniGoodsYn()) && goods.getOmniGoodsYn().equals("Y") && !TextUtils.isEmpty(goods.getOmniGoodsCurrency())) {
            String currencyName = goods.getOmniGoodsCurrency();
            exchagenReate = CurrencyDataHelper.getInstance().getExchangeRateForTargetCurrency(currencyName);
        }
        // The price fields go through BigDecimal to double, and the discount also serves as the
        // time-sale discount. The auction inputs are zero and the stock adjustment is "0", so this
        // path never returns the -1 auction marker.
        BigDecimal fPrice = new BigDecimal(goods.getFinalPrice());
        BigDecimal rPrice = new BigDecimal(goods.getDealPrice());
        BigDecimal sPrice = new BigDecimal(goods.getSellPrice());
        BigDecimal dPrice = new BigDecimal(goods.getDiscountPrice());
        double bidPossPrice = fPrice.doubleValue();
        double retailPrice = rPrice.doubleValue();
        double sellPrice = sPrice.doubleValue();
        double discountPrice = dPrice.doubleValue();
        double calSellPrice = calculateSellPrice(goodsType, goods.getCalSellPrice(), goods.getCalDiscountPrice(),
                goods.getCalNormalDiscount(), bidPossPrice, retailPrice, sellPrice, discountPrice, discountPrice, 0, 0, false, exchagenReate, "0", viewPoint);

        return calSellPrice;
    }

    /**
     * Like the main-item overload, but keeps the search item's time-sale discount, blind time,
     * successful bid price, inventory price and text-based auction flag.
     */
    public static double calculateSellPrice(Context context, SytadorSearchAPIResult goods, GoodsType goodsType) {
        int viewPoint = QMathUtils.parseInt(AppInitializer.sApplicationInfo.getCurrencyViewPoint());

        PreferenceManager manager = PreferenceManager.getInstance(context);
        String currencyExchangeRate = manager.getCurrencyExchangeRate();

        String exchagenReate = currencyExchangeRate;
        if (!TextUtils.isEmpty(goods.getOmniGoodsYn()) && goods.getOmniGoodsYn().equals("Y") && !TextUtils.isEmpty(goods.getOmniGoodsCurrency())) {
            String currencyName = goods.getOmniGoodsCurrency();
            exchagenReate = CurrencyDataHelper.getInstance().getExchangeRateForTargetCurrency(currencyName);
        }

        double calSellPrice = calculateSellPrice(goodsType, goods.getCalSellPrice(), goods.getCalDiscountPrice(),
                goods.getCalNormalDiscount(), goods.getFinalPrice(), goods.getRetailPrice(), goods.getSellPrice(),
                goods.getDiscountPrice(), goods.getTimeSaleDiscountPrice(), goods.getBlindTime(),
                goods.getSuccBidPossPrice(), isAuction(goods), exchagenReate, goods.getInventoryPrice(), viewPoint);


        return calSellPrice;
    }

    /**
     * Deal items carry no auction data here: blind time and bid price are 0, auction is false, and
     * no stock adjustment is added.
     */
    public static double calculateSellPrice(Context context, MobileAppDealItem goods, GoodsType goodsType) {
        int viewPoint = QMathUtils.parseInt(AppInitializer.sApplicationInfo.getCurrencyViewPoint());

        PreferenceManager manager = PreferenceManager.getInstance(context);
        String currencyExchangeRate = manager.getCurrencyExchangeRate();

        String exchagenReate = currencyExchangeRate;
        if (!TextUtils.isEmpty(goods.getOmniGoodsYn()) && goods.getOmniGoodsYn().equals("Y") && !TextUtils.isEmpty(goods.getOmniGoodsCurrency())) {
            String currencyName = goods.getOmniGoodsCurrency();
            exchagenReate = CurrencyDataHelper.getInstance().getExchangeRateForTargetCurrency(currencyName);
        }

        double calSellPrice = calculateSellPrice(goodsType, goods.getCalSellPrice(), goods.getCalDiscountPrice(),
                goods.getCalNormalDiscount(), goods.getFinalPrice(), goods.getRetailPrice(), goods.getSellPrice(),
                goods.getDiscountPrice(), goods.getTimeSaledicountPrice(), 0, 0, false, exchagenReate, "0", viewPoint);


        return calSellPrice;
    }

    /**
     * Same as the search-item overload, except that the caller sets the auction flag. That flag
     * decides whether finalPrice and the calculated parts are converted, and whether the bid price
     * replaces them.
     */
    public static double calculateSellPrice(Context context, SytadorSearchAPIResult goods, GoodsType goodsType, boolean bAuction) {

        int viewPoint = QMathUtils.parseInt(AppInitializer.sApplicationInfo.getCurrencyViewPoint());

        PreferenceManager manager = PreferenceManager.getInstance(context);
        String currencyExchangeRate = manager.getCurrencyExchangeRate();

        String exchagenReate = currencyExchangeRate;
        if (!TextUtils.isEmpty(goods.getOmniGoodsYn()) && goods.getOmniGoodsYn().equals("Y") && !TextUtils.isEmpty(goods.getOmniGoodsCurrency())) {
            String currencyName = goods.getOmniGoodsCurrency();
            exchagenReate = CurrencyDataHelper.getInstance().getExchangeRateForTargetCurrency(currencyName);
        }

        double calSellPrice = calculateSellPrice(goodsType, goods.getCalSellPrice(), goods.getCalDiscountPrice(),
                goods.getCalNormalDiscount(), goods.getFinalPrice(), goods.getRetailPrice(), goods.getSellPrice(),
                goods.getDiscountPrice(), goods.getTimeSaleDiscountPrice(), goods.getBlindTime(),
                goods.getSuccBidPossPrice(), bAuction, exchagenReate, goods.getInventoryPrice(), viewPoint);
        return calSellPrice;
    }

    /**
     * Works from base-currency amounts toward a display price. The starting value is finalPrice,
     * converted and rounded up at nViewPoint unless the rate is 1 or 0 or the item is an auction.
     * A calculated sell price other than empty or "0" then replaces that value. Otherwise auctions
     * use the bid price or -1, and other items without a positive finalPrice fall back to the
     * per-type fields. A rate of 1 or 0 always means no conversion.
     */
    private static double calculateSellPrice(GoodsType goodsType, String calSellPrice, String calDiscountPrice, String calNormalDiscount, double finalPrice, double retailPrice, double sellPrice, double discountPrice, double timeSaledicountPrice, int blindTime, double succBidPossPrice, boolean auction, String currencyExchangeRate, String stockAdjustPrice, int nViewPoint) {

        double calculatePrice = 0.0;
        // Parsed outside any try, so a null or non-numeric rate string throws to the caller.
        double currencyRate = Double.valueOf(currencyExchangeRate);

        calculatePrice = finalPrice;

        // Auctions skip this conversion. A converted value for them can only come from the bid
        // price further down.
        if (currencyRate != 1 && currencyRate != 0 && !auction) {
            calculatePrice = priceCuttingCurrency(calculatePrice
                    * currencyRate, 2, nViewPoint);
        }

        // Only the literal "0" counts as no calculated price. "0.00" enters this branch and parses
        // as zero.
        if (!TextUtils.isEmpty(calSellPrice) && !"0".equalsIgnoreCase(calSellPrice)) {
            try {
                double calculateSellPrice = Double.parseDouble(calSellPrice);
                // Returns the total of the discount list, minus the normal discount when the total
                // is at least that large. The value is already converted and rounded down, using
                // the app view point rather than nViewPoint.
                double calculateDiscountPrice = getTotalDiscountPrice(calDiscountPrice, calNormalDiscount, currencyRate);
                double calculatePriceNormalDiscount = Double.parseDouble(calNormalDiscount);
                double calculateAdJustPrice = QMathUtils.parseDoubleForZero(stockAdjustPrice);

                // The sell price and the stock adjustment are rounded up, and the normal discount
                // is rounded down, each at nViewPoint.
                if (currencyRate != 1 && currencyRate != 0 && !auction) {
                    calculateSellPrice = priceCuttingCurrency(calculateSellPrice
                            * currencyRate, 2, nViewPoint);
                    calculatePriceNormalDiscount = priceCuttingCurrency(calculatePriceNormalDiscount
                            * currencyRate, 1, nViewPoint);
                    calculateAdJustPrice = priceCuttingCurrency(calculateAdJustPrice
                            * currencyRate, 2, nViewPoint);
                }

                // Both branches come to the sell price minus the summed discount list. With sell
                // 100, list "10,5" and normal discount 8, the total 15 covers 8, so 100 - (15 - 8)
                // - 8 = 85. With normal discount 20, 15 < 20, so 100 - 15 = 85. The branch only
                // changes which converted, rounded parts are subtracted.
                if (sumDiscountPrice(calDiscountPrice) < Double.parseDouble(calNormalDiscount)) {
                    calculatePrice = calculateSellPrice - calculateDiscountPrice;
                } else {
                    calculatePrice = calculateSellPrice - calculateDiscountPrice - calculatePriceNormalDiscount;
                }

                // The stock adjustment is added after the discounts, so 85 with an adjustment of 5
                // gives 90.
                calculatePrice += calculateAdJustPrice;

                // A sell price that parses to zero, together with a positive bid price, replaces
                // everything above with the converted bid rounded up. This step runs for auctions
                // too, and at rate 1 it only rounds.
                if (calculateSellPrice == 0 && succBidPossPrice > 0) {
                    calculatePrice = priceCuttingCurrency(succBidPossPrice * currencyRate, 2, nViewPoint);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Auctions with a blind time of zero or more get the successful bid price, converted
            // and rounded up. A negative blind time returns -1 instead of a price.
            if (auction) {
                if (blindTime >= 0) {
                    calculatePrice = succBidPossPrice;

                    if (currencyRate != 1 && currencyRate != 0) {
                        calculatePrice = priceCuttingCurrency(calculatePrice
                                * currencyRate, 2, nViewPoint);
                    }
                } else {
                    calculatePrice = -1;
                }
            } else if (!(calculatePrice > 0)) {
                if (goodsType == GoodsType.timesale) {
                    if (currencyRate != 1 && currencyRate != 0) {
                        sellPrice = priceCuttingCurrency(sellPrice * currencyRate, 2, nViewPoint);
                        timeSaledicountPrice = priceCuttingCurrency(timeSaledicountPrice * currencyRate, 1, nViewPoint);
                    }
                    calculatePrice = sellPrice - timeSaledicountPrice;
                } else if (goodsType == GoodsType.dailydeal) {
                    // A daily deal without a discount zeroes the retail price, so both terms are 0
                    // and so is the result. Retail 100 with discount 30 gives 70.
                    if (discountPrice <= 0) {
                        retailPrice = 0;
                    }
                    if (currencyRate != 1 && currencyRate != 0) {
                        retailPrice = priceCuttingCurrency(retailPrice * currencyRate, 2, nViewPoint);
                        discountPrice = priceCuttingCurrency(discountPrice * currencyRate, 1, nViewPoint);
                    }
                    calculatePrice = retailPrice - discountPrice;
                } else {
                    if (currencyRate != 1 && currencyRate != 0) {
                        retailPrice = priceCuttingCurrency(retailPrice * currencyRate, 2, nViewPoint);
                        sellPrice = priceCuttingCurrency(sellPrice * currencyRate, 2, nViewPoint);
                        discountPrice = priceCuttingCurrency(discountPrice * currencyRate, 1, nViewPoint);
                    }
                    // Regular items go to getDisplayPrice with flag 1 on values that are already
                    // converted. The retail calculation calls it with flag 0 on unconverted
                    // values.
                    calculatePrice = getDisplayPrice(retailPrice, sellPrice, discountPrice, 1);
                }
            }
        }
        return calculatePrice;
    }

    /**
     * Passes the search item's fields, including the maximum cost price, to the roulette
     * calculation. The rate always comes from stored preferences, with no omni override.
     */
    public static double calculateRoulettePrice(Context context, SytadorSearchAPIResult goods, GoodsType goodsType) {
        return calculateRoulettePrice(context, goodsType, goods.getCalSellPrice(), goods.getCalNormalDiscount(), goods.getCalMaxCostPrice(), goods.getFinalPrice(), goods.getRetailPrice(), goods.getSellPrice(), goods.getDiscountPrice(), goods.getTimeSaleDiscountPrice(), goods.getBlindTime(), goods.getSuccBidPossPrice(), isAuction(goods));
    }

    /**
     * Follows the shape of calculateSellPrice, but always rounds at the app view point. When a
     * calculated sell price exists, it returns that price minus the normal discount minus the
     * maximum cost price, with no discount list. Unlike calculateSellPrice, a calculated sell
     * price of "0" still takes that branch.
     */
    private static double calculateRoulettePrice(Context context, GoodsType goodsType, String calSellPrice, String calNormalDiscount, String calMaxCostPrice, double finalPrice, double retailPrice, double sellPrice, double discountPrice, double timeSaledicountPrice, int blindTime, double succBidPossPrice, boolean auction) {

        AppInitializer.sApplicationInfo.getCurrencyCode();
        PreferenceManager manager = PreferenceManager.getInstance(context);
        String currencyExchangeRate = manager.getCurrencyExchangeRate();

        double calculatePrice = 0.0;
        // Parsed outside the try, so a bad stored rate throws to the caller.
        double currencyRate = Double.parseDouble(currencyExchangeRate);
        calculatePrice = finalPrice;

        if (currencyRate != 1 && currencyRate != 0 && !auction) {
            calculatePrice = priceCuttingCurrency(calculatePrice
                    * currencyRate, 2);
        }

        if (!TextUtils.isEmpty(calSellPrice)) {

            try {
                // The plain values are parsed here. When conversion applies, they are computed
                // again from the original strings below.
                double calculateSellPrice = QMathUtils.parseDouble(calSellPrice);
                double calcuatePriceNormalDiscount = QMathUtils.parseDouble(calNormalDiscount);
                double calculatePriceMaxCost = QMathUtils.parseDouble(calMaxCostPrice);

                if (currencyRate != 1 && currencyRate != 0 && !auction) {
                    // Multiplying BigDecimals built from the original strings keeps the product
                    // exact before rounding: "19.99" at rate "1.1" gives exactly 21.989, which
                    // rounds up to 21.99 at 2 places. A null or malformed string makes the
                    // constructor throw, and the catch then leaves the converted finalPrice.
                    BigDecimal currencyRateBD = new BigDecimal(currencyExchangeRate);

                    BigDecimal calculateSellPriceBD = new BigDecimal(calSellPrice);
                    BigDecimal calculatePriceNormalDiscountBD = new BigDecimal(calNormalDiscount);
                    BigDecimal calculatePriceMaxCostBD = new BigDecimal(calMaxCostPrice);


                    calculateSellPrice = priceCuttingCurrency(calculateSellPriceBD.multiply(currencyRateBD)
                            .doubleValue(), 2);
                    calcuatePriceNormalDiscount = priceCuttingCurrency(calculatePriceNormalDiscountBD.multiply(currencyRateBD)
                            .doubleValue(), 1);
                    calculatePriceMaxCost = priceCuttingCurrency(calculatePriceMaxCostBD.multiply(currencyRateBD)
                            .doubleValue(), 1);
                }

                // At rate 1, sell 1000 with normal discount 100 and maximum cost 50 gives 850.
                calculatePrice = calculateSellPrice - calcuatePriceNormalDiscount - calculatePriceMaxCost;
            } catch (Exception e) {

                e.printStackTrace();
            }
        } else {
            // Auction handling matches calculateSellPrice, except that every conversion rounds at
            // the app view point.
            if (auction) {
                if (blindTime >= 0) {
                    calculatePrice = succBidPossPrice;

                    if (currencyRate != 1 && currencyRate != 0) {
                        calculatePrice = priceCuttingCurrency(calculatePrice
                                * currencyRate, 2);
                    }
                } else {
                    calculatePrice = -1;
                }
            } else if (!(calculatePrice > 0)) {
                if (goodsType == GoodsType.timesale) {
                    if (currencyRate != 1 && currencyRate != 0) {
                        sellPrice = priceCuttingCurrency(sellPrice * currencyRate, 2);
                        timeSaledicountPrice = priceCuttingCurrency(timeSaledicountPrice * currencyRate, 1);
                    }
                    calculatePrice = sellPrice - timeSaledicountPrice;
                } else if (goodsType == GoodsType.dailydeal) {
                    // The retail price goes into sellPrice when there is a discount, and 0
                    // otherwise, so a daily deal without a discount shows 0 - 0 = 0.
                    if (discountPrice > 0) {
                        sellPrice = retailPrice;
                    } else {
                        sellPrice = 0;
                    }
                    if (currencyRate != 1 && currencyRate != 0) {
                        sellPrice = priceCuttingCurrency(sellPrice * currencyRate, 2);
                        discountPrice = priceCuttingCurrency(discountPrice * currencyRate, 1);
                    }
                    calculatePrice = sellPrice - discountPrice;
                } else { // 일반딜
                    if (currencyRate != 1 && currencyRate != 0) {
                        retailPrice = priceCuttingCurrency(retailPrice * currencyRate, 2);
                        sellPrice = priceCuttingCurrency(sellPrice * currencyRate, 2);
                        discountPrice = priceCuttingCurrency(discountPrice * currencyRate, 1);
                    }
                    calculatePrice = getDisplayPrice(retailPrice, sellPrice, discountPrice, 1);
                }
            }
        }
        return calculatePrice;
    }

    /**
     * Sums the comma-separated discounts and removes the normal discount when the sum covers it:
     * "1000,500" with "300" gives 1200, and with "2000" stays 1500. The result is converted and
     * rounded down at the app view point. Any parse failure, including an empty list or a null
     * filter, returns 0.0.
     */
    private static double getTotalDiscountPrice(String discount, String discountFilter, double currencyRate) {
        try {
            double discountFilterValue = Double.parseDouble(discountFilter);
            double totalDiscountPrice = sumDiscountPrice(discount);

            if (totalDiscountPrice >= discountFilterValue) {
                totalDiscountPrice = totalDiscountPrice - discountFilterValue;
            }

            if (currencyRate != 1 && currencyRate != 0) {
                totalDiscountPrice = priceCuttingCurrency(totalDiscountPrice *
                        currencyRate, 1);
            }

            return totalDiscountPrice;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.0;
    }

    /**
     * Splits on commas and adds each part. String.split drops trailing empty parts, so "10,5,"
     * sums to 15. An empty string or an inner empty part such as "10,,5" makes Double.parseDouble
     * throw, and a null list throws NullPointerException. Every caller here invokes it inside a
     * try.
     */
    private static double sumDiscountPrice(String discount) {
        double total = 0;
        for (String amount : discount.split(",")) {
            total += Double.parseDouble(amount);
        }
        return total;
    }

    /**
     * Computes a main-page sell price from the stored rate only. Unlike calculateSellPrice, it
     * does not skip conversion for auctions, still uses a calculated sell price of "0", applies no
     * stock adjustment or bid price, and rounds at the app view point. An empty calculated sell
     * price, or any parse failure, returns the converted finalPrice.
     */
    public static double calculateMainSellPrice(Context context, double finalPrice, String calSellPrice, String calDiscountPrice, String calNormalDiscount) {

        AppInitializer.sApplicationInfo.getCurrencyCode();

        PreferenceManager manager = PreferenceManager.getInstance(context);
        String currencyExchangeRate = manager.getCurrencyExchangeRate();

        double bidPossPrice = finalPrice;
        double currencyRate = Double.valueOf(currencyExchangeRate);
        double calculatePrice = bidPossPrice;

        // Here n_cu is the rounding mode passed to priceCuttingCurrency (2, round up), not a
        // number of places.
        int n_cu = 2;
        if (currencyRate != 1 && currencyRate != 0) {
            calculatePrice = priceCuttingCurrency(calculatePrice * currencyRate, n_cu);
        }
        try {
            if (!TextUtils.isEmpty(calSellPrice)) { // 옥션을 제외하고 값이 있으면 정상품이다.
                double calculateSellPrice = Double.parseDouble(calSellPrice);
                double calculateDiscountPrice = getTotalDiscountPrice(calDiscountPrice, calNormalDiscount, currencyRate);
                double calculatePriceNormalDiscount = Double.parseDouble(calNormalDiscount);

                if (currencyRate != 1 && currencyRate != 0) {
                    calculateSellPrice = priceCuttingCurrency(calculateSellPrice * currencyRate, 2);
                    calculatePriceNormalDiscount = priceCuttingCurrency(calculatePriceNormalDiscount * currencyRate, 1);
                }

                // As in calculateSellPrice, both returns amount to the sell price minus the summed
                // discount list, apart from how the converted parts are rounded.
                if ((sumDiscountPrice(calDiscountPrice) < Double.parseDouble(calNormalDiscount))) {
                    return calculateSellPrice - calculateDiscountPrice;
                } else {
                    return calculateSellPrice - calculateDiscountPrice - calculatePriceNormalDiscount;
                }

            } else { // 1. 딜가격이 없음(옥션)
                return calculatePrice;
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return calculatePrice;
    }

    /**
     * @param context
     * @param goods
     * @param goodsType
     * @return
     */
    public static double calculateRetailPrice(Context context, SytadorSearchAPIResult goods, GoodsType goodsType) {
        // The retail figure starts from the calculated deal price when the calculated discount is
        // exactly "0" (case-insensitive) or the basis type is "GB". Otherwise it starts from the
        // calculated sell price. Only the second case passes the item's auction kind, and a
        // non-blank auction kind makes the result 0.0.
        PreferenceManager manager = PreferenceManager.getInstance(context);
        String currencyExchangeRate = manager.getCurrencyExchangeRate();

        String exchagenReate = currencyExchangeRate;
        if (!TextUtils.isEmpty(goods.getOmniGoodsYn()) && goods.getOmniGoodsYn().equals("Y") && !TextUtils.isEmpty(goods.getOmniGoodsCurrency())) {
            String currencyName = goods.getOmniGoodsCurrency();
            exchagenReate = CurrencyDataHelper.getInstance().getExchangeRateForTargetCurrency(currencyName);
        }

        if ("0".equalsIgnoreCase(goods.getCalDiscountPrice()) || "GB".equalsIgnoreCase(goods.getBasisType())) {
            return calculateRetailPrice(context, goodsType, goods.getCalDealPrice(), goods.getRetailPrice(), goods.getSellPrice(), goods.getDiscountPrice(), "", exchagenReate);
        } else {
            return calculateRetailPrice(context, goodsType, goods.getCalSellPrice(), goods.getRetailPrice(), goods.getSellPrice(), goods.getDiscountPrice(), goods.getAuctionKind(), exchagenReate);
        }

    }

    public static double calculateRetailPrice(Context context, AppMainApiResultItem goods, GoodsType goodsType) {
        // The deal price serves as the retail price. The auction kind is always empty, so this
        // overload never returns the early auction 0.0.
        BigDecimal rPrice = new BigDecimal(goods.getDealPrice());
        BigDecimal sPrice = new BigDecimal(goods.getSellPrice());
        BigDecimal dPrice = new BigDecimal(goods.getDiscountPrice());

        double retailPrice = rPrice.doubleValue();
        double sellPrice = sPrice.doubleValue();
        double discountPrice = dPrice.doubleValue();

        PreferenceManager manager = PreferenceManager.getInstance(context);
        String currencyExchangeRate = manager.getCurrencyExchangeRate();

        String exchagenReate = currencyExchangeRate;
        if (!TextUtils.isEmpty(goods.getOmniGoodsYn()) && goods.getOmniGoodsYn().equals("Y") && !TextUtils.isEmpty(goods.getOmniGoodsCurrency())) {
            String currencyName = goods.getOmniGoodsCurrency();
            exchagenReate = CurrencyDataHelper.getInstance().getExchangeRateForTargetCurrency(currencyName);
        }

        if ("0".equalsIgnoreCase(goods.getCalDiscountPrice()) || "GB".equalsIgnoreCase(goods.getBasisType())) {
            return calculateRetailPrice(context, goodsType, goods.getCalDealPrice(), retailPrice, sellPrice, discountPrice, "", exchagenReate);
        } else {
            return calculateRetailPrice(context, goodsType, goods.getCalSellPrice(), retailPrice, sellPrice, discountPrice, "", exchagenReate);
        }
    }

    /**
     * Calculate tweet's goods price
     *
     * @param context
     * @param rPrice  - retail price
     * @param dPrice  - discounted price
     * @return
     */
    public static double calculateTweetGoodsFinalPrice(Context context, String rPrice, String dPrice) {
        // retail - (retail - discounted) equals the discounted price apart from double rounding:
        // "100" and "80" give 80. calculateUnitSellPrice then converts it with the stored rate and
        // rounds up. Null or empty strings count as 0. Any exception, including a bad stored rate
        // thrown by calculateUnitSellPrice, gives 0.0.
        try {
            double retailPrice = 0;
            if (rPrice != null && !TextUtils.isEmpty(rPrice)) {
                retailPrice = Double.valueOf(rPrice);
            }

            double discountedPrice = 0;
            if (dPrice != null && !TextUtils.isEmpty(dPrice)) {
                discountedPrice = Double.valueOf(dPrice);
            }

            double discountPrice = retailPrice - discountedPrice;
            double finalPrice = retailPrice - discountPrice;
            return PriceUtils.calculateUnitSellPrice(context, String.valueOf(finalPrice));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.0;
    }

    /**
     * @param context
     * @param goods
     * @param goodsType
     * @return
     */
    public static double calculateRetailPriceRoulette(Context context, SytadorSearchAPIResult goods, GoodsType goodsType) {

        // Passes null as the omni rate, so the stored rate is used. It also passes the item's
        // auction kind, so auction items give 0.0.
        return calculateRetailPrice(context, goodsType, goods.getCalSellPrice(), goods.getRetailPrice(), goods.getSellPrice(), goods.getDiscountPrice(), goods.getAuctionKind(), null);
    }

    /**
     * Always starts from the calculated sell price and passes no auction kind.
     */
    public static double calculateRetailPrice(Context context, MobileAppDealItem goods, GoodsType goodsType) {

        PreferenceManager manager = PreferenceManager.getInstance(context);
        String currencyExchangeRate = manager.getCurrencyExchangeRate();

        String exchagenReate = currencyExchangeRate;
        if (!TextUtils.isEmpty(goods.getOmniGoodsYn()) && goods.getOmniGoodsYn().equals("Y") && !TextUtils.isEmpty(goods.getOmniGoodsCurrency())) {
            String currencyName = goods.getOmniGoodsCurrency();
            exchagenReate = CurrencyDataHelper.getInstance().getExchangeRateForTargetCurrency(currencyName);
        }
        return calculateRetailPrice(context, goodsType, goods.getCalSellPrice(), goods.getRetailPrice(), goods.getSellPrice(), goods.getDiscountPrice(), "", exchagenReate);
    }

    /**
     * The group-buy overloads always start from the calculated deal price and pass no auction
     * kind. They differ only in how each item type exposes its fields.
     */
    public static double calculateRetailPriceInGroupBuy(Context context, MobileAppDealItem goods, GoodsType goodsType) {

        PreferenceManager manager = PreferenceManager.getInstance(context);
        String currencyExchangeRate = manager.getCurrencyExchangeRate();

        String exchagenReate = currencyExchangeRate;
        if (!TextUtils.isEmpty(goods.getOmniGoodsYn()) && goods.getOmniGoodsYn().equals("Y") && !TextUtils.isEmpty(goods.getOmniGoodsCurrency())) {
            String currencyName = goods.getOmniGoodsCurrency();
            exchagenReate = CurrencyDataHelper.getInstance().getExchangeRateForTargetCurrency(currencyName);
        }

        return calculateRetailPrice(context, goodsType, goods.getCalDealPrice(), goods.getRetailPrice(), goods.getSellPrice(), goods.getDiscountPrice(), "", exchagenReate);
    }

    public static double calculateRetailPriceInGroupBuy(Context context, SytadorSearchAPIResult goods, GoodsType goodsType) {
        PreferenceManager manager = PreferenceManager.getInstance(context);
        String currencyExchangeRate = manager.getCurrencyExchangeRate();

        String exchagenReate = currencyExchangeRate;
        if (!TextUtils.isEmpty(goods.getOmniGoodsYn()) && goods.getOmniGoodsYn().equals("Y") && !TextUtils.isEmpty(goods.getOmniGoodsCurrency())) {
            String currencyName = goods.getOmniGoodsCurrency();
            exchagenReate = CurrencyDataHelper.getInstance().getExchangeRateForTargetCurrency(currencyName);
        }
        return calculateRetailPrice(context, goodsType, goods.getCalDealPrice(), goods.getRetailPrice(), goods.getSellPrice(), goods.getDiscountPrice(), "", exchagenReate);
    }

    /**
     * The deal price stands in for the retail price, read through BigDecimal as in the other
     * main-item overloads.
     */
    public static double calculateRetailPriceInGroupBuy(Context context, AppMainApiResultItem goods, GoodsType goodsType) {
        BigDecimal rPrice = new BigDecimal(goods.getDealPrice());
        BigDecimal sPrice = new BigDecimal(goods.getSellPrice());
        BigDecimal dPrice = new BigDecimal(goods.getDiscountPrice());

        double retailPrice = rPrice.doubleValue();
        double sellPrice = sPrice.doubleValue();
        double discountPrice = dPrice.doubleValue();

        PreferenceManager manager = PreferenceManager.getInstance(context);
        String currencyExchangeRate = manager.getCurrencyExchangeRate();

        String exchagenReate = currencyExchangeRate;
        if (!TextUtils.isEmpty(goods.getOmniGoodsYn()) && goods.getOmniGoodsYn().equals("Y") && !TextUtils.isEmpty(goods.getOmniGoodsCurrency())) {
            String currencyName = goods.getOmniGoodsCurrency();
            exchagenReate = CurrencyDataHelper.getInstance().getExchangeRateForTargetCurrency(currencyName);
        }

        return calculateRetailPrice(context, goodsType, goods.getCalDealPrice(), retailPrice, sellPrice, discountPrice, "", exchagenReate);
    }

    /**
     * Makes the same choice as calculateRetailPrice for search items, but has no "GB" test and
     * always leaves the auction kind empty.
     */
    public static double calculateRetailPriceWithoutAuctionKind(Context context, SytadorSearchAPIResult goods, GoodsType goodsType) {
        PreferenceManager manager = PreferenceManager.getInstance(context);
        String currencyExchangeRate = manager.getCurrencyExchangeRate();

        String exchagenReate = currencyExchangeRate;
        if (!TextUtils.isEmpty(goods.getOmniGoodsYn()) && goods.getOmniGoodsYn().equals("Y") && !TextUtils.isEmpty(goods.getOmniGoodsCurrency())) {
            String currencyName = goods.getOmniGoodsCurrency();
            exchagenReate = CurrencyDataHelper.getInstance().getExchangeRateForTargetCurrency(currencyName);
        }
        if ("0".equalsIgnoreCase(goods.getCalDiscountPrice())) {
            return calculateRetailPrice(context, goodsType, goods.getCalDealPrice(), goods.getRetailPrice(), goods.getSellPrice(), goods.getDiscountPrice(), "", exchagenReate);
        } else {
            return calculateRetailPrice(context, goodsType, goods.getCalSellPrice(), goods.getRetailPrice(), goods.getSellPrice(), goods.getDiscountPrice(), "", exchagenReate);
        }
    }


    /**
     * The caller's omniRate replaces the stored rate. A null or empty omniRate falls back to the
     * stored rate inside the shared calculation.
     */
    public static double calculateRetailPriceInQuubeItem(Context context, SytadorSearchAPIResult goods, GoodsType goodsType, String omniRate) {
        if ("0".equalsIgnoreCase(goods.getCalDiscountPrice())) {
            return calculateRetailPrice(context, goodsType, goods.getCalDealPrice(), goods.getRetailPrice(), goods.getSellPrice(), goods.getDiscountPrice(), "", omniRate);
        } else {
            return calculateRetailPrice(context, goodsType, goods.getCalSellPrice(), goods.getRetailPrice(), goods.getSellPrice(), goods.getDiscountPrice(), "", omniRate);
        }
    }

    /**
     * Bundle items choose between the calculated deal price and the calculated sell price with the
     * same exact "0" discount test.
     */
    public static double calculateRetailPriceInBundleSale(Context context, MobileAppDealItem goods, GoodsType goodsType) {
        PreferenceManager manager = PreferenceManager.getInstance(context);
        String currencyExchangeRate = manager.getCurrencyExchangeRate();

        String exchagenReate = currencyExchangeRate;
        if (!TextUtils.isEmpty(goods.getOmniGoodsYn()) && goods.getOmniGoodsYn().equals("Y") && !TextUtils.isEmpty(goods.getOmniGoodsCurrency())) {
            String currencyName = goods.getOmniGoodsCurrency();
            exchagenReate = CurrencyDataHelper.getInstance().getExchangeRateForTargetCurrency(currencyName);
        }
        if ("0".equalsIgnoreCase(goods.getCalDiscountPrice())) {
            return calculateRetailPrice(context, goodsType, goods.getCalDealPrice(), goods.getRetailPrice(), goods.getSellPrice(), goods.getDiscountPrice(), "", exchagenReate);
        } else {
            return calculateRetailPrice(context, goodsType, goods.getCalSellPrice(), goods.getRetailPrice(), goods.getSellPrice(), goods.getDiscountPrice(), "", exchagenReate);
        }
    }

    /**
     * Returns 0.0 at once for any non-blank auction kind, before reading a rate. Otherwise it
     * starts from the parsed calculated price, or 0 when that fails to parse. With no calculated
     * price, the goods type selects the sell price, the retail price (only when discounted, else
     * 0) or getDisplayPrice with flag 0. The value is converted once at the end and rounded up at
     * the app view point, unless the rate is 1 or 0.
     */
    private static double calculateRetailPrice(Context context, GoodsType goodsType, String calSellPrice, double retailPrice, double sellPrice, double discostedPrice, String auctionkind, String omniRate) {

        double calculateRetailPrice = 0.0;

        if (!TextUtils.isEmpty(auctionkind) && !TextUtils.isEmpty(auctionkind.trim())) {
            return calculateRetailPrice;
        }

        AppInitializer.sApplicationInfo.getCurrencyCode();
        PreferenceManager manager = PreferenceManager.getInstance(context);
        String currencyExchangeRate = manager.getCurrencyExchangeRate();

        if (!TextUtils.isEmpty(omniRate)) {
            currencyExchangeRate = omniRate;
        }

        // The chosen rate string is parsed outside any try, so a null or malformed value throws to
        // the caller.
        double currencyRate = Double.valueOf(currencyExchangeRate);

        if (!TextUtils.isEmpty(calSellPrice)) {
            try {
                calculateRetailPrice = Double.parseDouble(calSellPrice);
            } catch (Exception e) {
                calculateRetailPrice = 0;
                e.printStackTrace();
            }
        } else {
            if (goodsType == GoodsType.timesale) {
                calculateRetailPrice = sellPrice;
            } else if (goodsType == GoodsType.dailydeal) {
                if (discostedPrice > 0) {
                    calculateRetailPrice = retailPrice;
                } else {
                    calculateRetailPrice = 0;
                }
            } else {
                calculateRetailPrice = getDisplayPrice(retailPrice, sellPrice, discostedPrice, 0);
            }
        }

        if (currencyRate != 1 && currencyRate != 0) {
            calculateRetailPrice = priceCuttingCurrency(calculateRetailPrice
                    * currencyRate, 2);
        }

        return calculateRetailPrice;
    }

    /**
     * An item counts as an auction when it has no calculated sell price (null, empty or exactly
     * "0") and a positive successful bid price.
     */
    public static boolean isAuction(AppMainApiResultItem goods) {
        BigDecimal aPrice = new BigDecimal(goods.getSuccBidPossPrice());
        double bidPossPrice = aPrice.doubleValue();

        return ((TextUtils.isEmpty(goods.getCalSellPrice()) || "0".equals(goods.getCalSellPrice())) && (bidPossPrice > 0));
    }

    /**
     * For search items the auction flag comes only from the text field matching "A" in any case. A
     * null text gives false.
     */
    public static boolean isAuction(SytadorSearchAPIResult goods) {

        return (goods.getText() != null && goods.getText().equalsIgnoreCase("A"));
    }

    /**
     * Applies the price-based rule of isAuction(AppMainApiResultItem) to a search item. The result
     * can differ from isAuction(SytadorSearchAPIResult), which looks only at the text field.
     */
    public static boolean isAuctionPrice(SytadorSearchAPIResult goods) {

        boolean bAuction = ((TextUtils.isEmpty(goods.getCalSellPrice()) || goods.getCalSellPrice().equals("0"))
                && (goods.getSuccBidPossPrice() > 0));

        return bAuction;
    }

    /**
     * 원을 달러로 환산한 값과 문자열로 표시한다.
     *
     * @param context
     * @param vPrice  - 원 가격
     * @return 달러로 출력되는 값
     */
    public static String getExchangePriceToUSD(Context context, String vPrice) {
        // Multiplies by the stored rate to USD and formats two decimals with String.format. That
        // call uses the default locale, so the decimal mark can be a comma. Empty input, or any
        // exception during parsing, returns "".
        String priceString = "";
        if (!TextUtils.isEmpty(vPrice)) {
            try {
                /** 원환을 달러로 변화 */
                double price = Double.valueOf(vPrice);
                double currencyExchangeRateToUSD = Double.valueOf(PreferenceManager.getInstance(context).getCurrencyExchangeRateToUSD());
                price = price * currencyExchangeRateToUSD;

                // Rounding to cents in float decides whether to show anything. 0.004 gives
                // round(0.4) = 0 and so "", and any negative value also gives "".
                if (Math.round(price * 100) / (float) 100 > 0) {
                    priceString = String.format("%.2f", price);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return priceString;
    }

    /**
     * 현재 통화 가격을 기본 통화 가격으로 변환한다.
     *
     * @param price 현재 통화 가격
     * @return 소수점 2자리 문자열, 0 이하이거나 변환 실패 시 빈 문자열
     */
    public static String getExchangePriceCurrentCurrencyToDefaultCurrency(String price) {
        // Applies the same two-decimal rule as getExchangePriceToUSD, but takes the rate from
        // CurrencyDataHelper for the current and default currency codes. A null rate or price
        // makes Double.valueOf throw inside the try, so the result is "".
        String strResult = "";
        String currencyCode = AppInitializer.sApplicationInfo.getCurrencyCode();
        String defaultCurrencyCode = AppInitializer.sApplicationInfo.getDefaultCurrencyCode();


        String currencyExchangeRate = CurrencyDataHelper.getInstance().getExchangeRateForTargetCurrency(currencyCode, defaultCurrencyCode);
        double priceResultUSD = 0;
        try {
            double currencyRate = Double.valueOf(currencyExchangeRate);
            priceResultUSD = Double.valueOf(price) * currencyRate;

            if (Math.round(priceResultUSD * 100) / (float) 100 > 0) {
                strResult = String.format("%.2f", priceResultUSD);
            }

            return strResult;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return "";
    }


    /**
     * 리워드 가격 반환처리
     *
     * @param krwReward 현재 국가 통화단위값
     * @param usdReward 현재 달러통화단위값
     * @return 현재 국가 통화단위 * 국가 환율 비율 -> Double 값으로 반환되지만
     * 정말 필요한 String 값 처리는 사용처에서 한다.
     */
    public static double getRewardPrice(Context context, Double krwReward, Double usdReward) {
        // Converts both rewards with the same stored rate: the first is rounded down and the
        // second rounded half up at the view point. The two decimal strings are added as
        // BigDecimal, which also accepts Double.toString forms such as "1.2E7". When either
        // conversion fails, getExchangePrice returns "", the BigDecimal constructor throws
        // NumberFormatException, and the result is 0.
        try {
            String krwRewardString = getExchangePrice(context, krwReward, 1);
            String usdRewardString = getExchangePrice(context, usdReward, 0);
            BigDecimal krwBigDecimal = new BigDecimal(krwRewardString);
            BigDecimal usdBigDecimal = new BigDecimal(usdRewardString);
            return krwBigDecimal.add(usdBigDecimal).doubleValue();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * 금액을 환율단위 계산 및 절사 처리 해준다.
     *
     * @param context
     * @param price
     * @param dicmalPoint - 전달되는 절사 방식
     * @return
     */
    public static String getExchangePrice(Context context, Double price, int dicmalPoint) {
        // Multiplies by the stored rate and rounds at the app view point, using dicmalPoint as the
        // mode (0 half up, 1 down, anything else up). Returns Double.toString, such as "850.0",
        // which switches to exponent form from 10^7 upward. Only NumberFormatException is caught,
        // so a null price throws NullPointerException on unboxing.
        String strResult = "";
        try {

            PreferenceManager manager = PreferenceManager.getInstance(context);
            String currencyExchangeRate = manager.getCurrencyExchangeRate();
            double currencyRate = Double.valueOf(currencyExchangeRate);
            double priceCalculateResult = price.doubleValue() * currencyRate;
            priceCalculateResult = priceCuttingCurrency(priceCalculateResult, dicmalPoint);
            strResult = Double.toString(priceCalculateResult);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return strResult;
    }

    /**
     * 금액을 환율단위 계산후 올림 처리한 가격을 반환해준다.
     *
     * @param context
     * @param vPrice
     * @return
     */
    public static String getExchangePrice(Context context, String vPrice) {
        // Empty input or a parse failure returns "". The price is rounded up even at rate 1:
        // "12.341" with view point 2 gives "12.35".
        String strResult = "";
        if (TextUtils.isEmpty(vPrice)) {
            return strResult;
        }
        try {
            AppInitializer.sApplicationInfo.getCurrencyCode();

            double price = Double.valueOf(vPrice);
            double currencyRate = Double.valueOf(PreferenceManager.getInstance(context).getCurrencyExchangeRate());
            double priceCalculateResult = price * currencyRate;
            priceCalculateResult = priceCuttingCurrency(priceCalculateResult, 2);
            strResult = Double.toString(priceCalculateResult);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return strResult;
    }

    /**
     * 금액을 환율단위 계산후 주어진 절사 방식으로 가격을 반환해준다.
     *
     * @param context
     * @param vPrice
     * @param dicmalPoint
     * @return
     */
    public static String getExchangePrice(Context context, String vPrice, int dicmalPoint) {
        // Same as the two-argument form, except that the caller chooses the rounding mode.
        String strResult = "";
        if (TextUtils.isEmpty(vPrice)) {
            return strResult;
        }
        try {
            AppInitializer.sApplicationInfo.getCurrencyCode();

            double price = Double.valueOf(vPrice);
            double currencyRate = Double.valueOf(PreferenceManager.getInstance(context).getCurrencyExchangeRate());
            double priceCalculateResult = price * currencyRate;
            priceCalculateResult = priceCuttingCurrency(priceCalculateResult, dicmalPoint);
            strResult = Double.toString(priceCalculateResult);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return strResult;
    }

    /**
     * Switches the app to the currency code in value. It stores that currency's rate and USD rate
     * in preferences, records the code, and copies the matching CurrencyConfig's symbol, patterns,
     * places and separators into the app settings that the formatting and rounding methods read.
     * If either map is missing, nothing changes.
     */
    public static void changeCurrencyInfo(Context context, CurrencyDataHelper currencyHelper, String value, String currencyName) {
        HashMap<String, String> currencyCodeMap = currencyHelper.getCurrencyCodeMap();
        HashMap<String, Pair<Float, Float>> currencyRateMap = currencyHelper.getCurrencyMap();

        if (currencyCodeMap == null || currencyRateMap == null) return;

        float currencyExchangeRate = 1.0f;
        float currencyExchangeRateToUSD = 1.0f;

        // A code missing from the rate map keeps 1.0 for both stored rates, which the price
        // methods treat as no conversion.
        if (currencyRateMap.get(value) != null) {
            currencyExchangeRate = currencyRateMap.get(value).first;
            currencyExchangeRateToUSD = currencyRateMap.get(value).second;
        }

        // The preference writes and the code update happen even when no config matches below. In
        // that case the previous currency's symbol, patterns, places and separators stay in force.
        PreferenceManager.getInstance(context).putString("currencyExchangeRateString", String.valueOf(currencyExchangeRate));
        PreferenceManager.getInstance(context).putString("currencyExchangeRateToUSDString", String.valueOf(currencyExchangeRateToUSD));
        AppInitializer.sApplicationInfo.setCurrencyCode(value);

        if (TextUtils.isEmpty(currencyName)) {
            currencyName = currencyCodeMap.get(value);
        }

        CurrencyConfig currencyConfig = currencyHelper.getCurrencyConfig(currencyHelper.getCurrencyConfigList(), value);
        if (currencyConfig != null) {
            AppInitializer.sApplicationInfo.setCurrency(currencyConfig.getCurrencySymbol());
            AppInitializer.sApplicationInfo.setCurrencyPositivePattern(currencyConfig.getPositivePattern());
            AppInitializer.sApplicationInfo.setCurrencyNegativePattern(currencyConfig.getNegativePattern());
            AppInitializer.sApplicationInfo.setCurrencyDecimalPoint(currencyConfig.getDecimalPoint());
            AppInitializer.sApplicationInfo.setCurrencyViewPoint(currencyConfig.getViewPoint());
            AppInitializer.sApplicationInfo.setCurrencyGroupSeperator(currencyConfig.getGroupSeperator());
            AppInitializer.sApplicationInfo.setCurrencyDecimalSeperator(currencyConfig.getDecimalSeperator());
        }
    }

    public static double calculateQCOPrice(Context context, SytadorSearchAPIResult goods, GoodsType goodsType) {

        return 0;
    }

    public static double calculateQCOPrice(Context context, MobileAppDealItem goods, GoodsType goodsType) {

        return 0;
    }

    public static double calculateRetailQCOPrice(Context context, SytadorSearchAPIResult goods, GoodsType goodsType) {

        return 0;
    }

    public static double calculateRouletteQCOPrice(Context context, SytadorSearchAPIResult goods, GoodsType goodsType) {

        return 0;
    }

    public static void changeExchangeCurrencyInfo(Context context, CurrencyDataHelper currencyHelper, String value, String currencyName) {
    }

    public static String getExchangeCurrencyPrice(Context context, double price) {
        return null;
    }

    public static double getExchangeQCOPrice(Context context, double vPrice) {
        return 0;
    }

    private static double getTotalDiscountPrice(String discount, String discountFilter, double currencyRate, String currencyCode) {
        return 0;
    }

    public static double priceCuttingCurrency(double price_str, String strFrontCurrencySign, int nCurrencyCut, int decimalPoint) {
        return 0;
    }

    public static String priceCuttingCurrencyUSD(double price_str, int nCurrencyCut) {
        return null;
    }

    /**
     * Selects the fallback branch when no calculated price exists: timesale and dailydeal have
     * their own rules, and normal goes through getDisplayPrice.
     */
    public enum GoodsType {
        timesale, dailydeal, normal
    }
}
