package net.sytador.common.utils;

import android.content.Context;
import android.text.TextUtils;

import net.sytador.common.jsonentity.SytadorSearchAPIResult;
import net.sytador.common.jsonentity.MobileAppDealItem;
import net.sytador.common.views.ShippingPriceTag;

/**
 * Picks which shipping tag a ShippingPriceTag shows for a search result or deal item, comparing
 * the destination nation with the item's ship-from nation.
 */
public class QShipToFlagUtils {

    public static final String DELIVERY_FLAG_FOODEXPRESS = "FR";    // 식품특송 태그 지원


    /**
     * Destination comes from the first saved ship-to nation; an empty value or "ALL" falls back to
     * the device locale's country, e.g. an en_SG locale gives "SG".
     */
    public static void setShipToFlag(Context context, ShippingPriceTag shippingPriceTag, SytadorSearchAPIResult result, boolean isFoodExpressEnable) {
        // shipTo세팅 (목적지)
        String shipTo = AppUtils.getFirstShipToNation(context);
        // 세팅값이 없거나 'ALL'일 경우 Locale값으로 대체
        if (TextUtils.isEmpty(shipTo) || "ALL".equalsIgnoreCase(shipTo)) {
            shipTo = AppUtils.getSystemLocale().getCountry();
        }

        setShipToFlag(context, shippingPriceTag, result, shipTo, isFoodExpressEnable);
    }

    public static void setShipToFlag(Context context, ShippingPriceTag shippingPriceTag, SytadorSearchAPIResult result, String shipTo, boolean isFoodExpressEnable) {
        // 세팅값이 없거나 'ALL'일 경우 Locale값으로 대체
        if (TextUtils.isEmpty(shipTo) || "ALL".equalsIgnoreCase(shipTo)) {
            // Repeated here because callers may pass shipTo directly; without it an empty or "ALL"
            // value would never match a ship-from code and every item would be tagged as abroad.
            shipTo = AppUtils.getSystemLocale().getCountry();
        }

        String buildingInfo = "";
        // Empty or null building info is passed on as "" so the food express tag always receives a
        // non-null string.
        if (result.getBuildingInfo() != null && !result.getBuildingInfo().isEmpty()) {
            buildingInfo = result.getBuildingInfo();
        }

        // 식품특송 태그 지원 && 식품특송 상품 일 경우 가격 표시 하지 않음.
        if (isFoodExpressEnable && result.getDeliveryFlag().equals(DELIVERY_FLAG_FOODEXPRESS)) {
            shippingPriceTag.initTagWithTypeFoodExpressDelivery(buildingInfo);
        } else {
            // The country match ignores case, so "sg" and "SG" both count as a domestic shipment.
            if (shipTo.equalsIgnoreCase(result.getShipFromNationCode())) {
                // 목적지 국가 코드와 출발 국가코드 같을경우 Boolean값으로 태그 변경
                shippingPriceTag.initTagWithTypeInternalWithoutPrice(result.isQprime(), result.isPrimeToday(), result.hasShipToTarget(shipTo), result.getDeliveryFlag(), result.getGdType());
            } else {
                // 목적지 국가 코드와 출발 국가코드 다를경우 Boolean값으로 태그 변경
                shippingPriceTag.initTagWithTypeAbroadWithoutPrice(result.isQprime(), result.isPrimeToday(), result.hasShipToTarget(shipTo), result.getDeliveryFlag(), result.getGdType());
            }
        }
    }


    public static void setShipToFlag(Context context, ShippingPriceTag shippingPriceTag, MobileAppDealItem item, boolean isFoodExpressEnable) {
        String shipTo = AppUtils.getFirstShipToNation(context);
        // 세팅값이 없거나 'ALL'일 경우 Locale값으로 대체
        if (TextUtils.isEmpty(shipTo) || "ALL".equalsIgnoreCase(shipTo)) {
            shipTo = AppUtils.getSystemLocale().getCountry();
        }
        setShipToFlag(context, shippingPriceTag, item, shipTo, isFoodExpressEnable);
    }

    /**
     * Unlike the search-result overload, the locale fallback here only runs when the item is not
     * food express, since that branch does not use shipTo.
     */
    public static void setShipToFlag(Context context, ShippingPriceTag shippingPriceTag, MobileAppDealItem item, String shipTo, boolean isFoodExpressEnable) {

        String buildingInfo = "";
        if (item.getBuildingInfo() != null && !item.getBuildingInfo().isEmpty()) {
            buildingInfo = item.getBuildingInfo();
        }

        // 식품특송 태그 지원 && 식품특송 상품 일 경우 가격 표시 하지 않음.
        if (isFoodExpressEnable && item.getDeliveryFlag().equals(DELIVERY_FLAG_FOODEXPRESS)) {
            shippingPriceTag.initTagWithTypeFoodExpressDelivery(buildingInfo);
        } else {

            // 세팅값이 없거나 'ALL'일 경우 Locale값으로 대체
            if (TextUtils.isEmpty(shipTo) || "ALL".equalsIgnoreCase(shipTo)) {
                shipTo = AppUtils.getSystemLocale().getCountry();
            }

            if (shipTo.equalsIgnoreCase(item.getShipFromNationCode())) {
                // 목적지 국가 코드와 출발 국가코드 같을경우 Boolean값으로 태그 변경
                shippingPriceTag.initTagWithTypeInternalWithoutPrice(item.isQprime(), item.isPrimeToday(), item.hasShipToTarget(shipTo), item.getDeliveryFlag(), item.getGdType());
            } else {
                // 목적지 국가 코드와 출발 국가코드 다를경우 Boolean값으로 태그 변경
                shippingPriceTag.initTagWithTypeAbroadWithoutPrice(item.isQprime(), item.isPrimeToday(), item.hasShipToTarget(shipTo), item.getDeliveryFlag(), item.getGdType());
            }
        }
    }
}
