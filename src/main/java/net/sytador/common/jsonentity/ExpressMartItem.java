/*
 * Models one product entry from JSON: name, image, link, price, sold and remaining counts,
 * delivery data and flags, mostly kept as strings. The numeric getters parse on every call and
 * fall back to 0 for null or empty text. getNickName falls back to "". getNameFromMultilang
 * resolves a localized name in steps. It asks LanguageDataHelper for the web language code and
 * looks that up in a lazily parsed JSON name map. It then tries the map's "DEFAULT" entry, and
 * finally uses the plain GD_NM name.
 */
package net.sytador.common.jsonentity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import net.sytador.common.utils.LanguageDataHelper;

public class ExpressMartItem {
    @SerializedName("GD_NO")
    private String gdNo;
    @SerializedName("GD_NM")
    private String gdNm;
    @SerializedName("IMAGE_SRC")
    private String imageSrc;
    @SerializedName("URL")
    private String url;
    @SerializedName("FINAL_PRICE")
    private String finalPrice;
    @SerializedName("FINAL_CAL_SELL_PRICE")
    private String finalCalSellPrice;
    @SerializedName("FINAL_CAL_DISCOUNT_PRICE")
    private String finalCalDiscountPrice;
    @SerializedName("FINAL_CAL_NORMAL_DISCOUNT")
    private String finalCalNormalDiscount;
    @SerializedName("GD_SHIP_FROM_TYPE")
    private String gdShipFromType;
    @SerializedName("SOLD_COUNT")
    private String soldCount;
    @SerializedName("REMAIN_COUNT")
    private String remainCount;
    @SerializedName("NICKNAME")
    private String nickName;
    @SerializedName("DELIVERY_FLAG")
    private String deliveryFlag;
    @SerializedName("DELIVERY_FEE")
    private String deliveryFee;
    @SerializedName("DELIVERY_FEE_CONDITION")
    private String deliveryFeeCondition;
    @SerializedName("GD_TYPE")
    private String gdType;
    @SerializedName("QPRIME_YN")
    private String isQprime;
    @SerializedName("GD_NM_MULTILANG")
    private String gdNmMultiLang;

    /**
     * Parsed from gdNmMultiLang on the first lookup and reused afterwards, so later changes to
     * that string are not seen.
     */
    private HashMap<String, String> gdNmMutiLangMap;

    public String getGdNo() {
        return gdNo;
    }

    public String getGdNm() {
        return gdNm;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public String getUrl() {
        return url;
    }

    public double getFinalPrice() {
        // Parsed on each call: "12.5" gives 12.5, and empty gives 0. Non-numeric text throws
        // NumberFormatException.
        return !TextUtils.isEmpty(finalPrice) ? Double.parseDouble(finalPrice) : 0;
    }

    public String getFinalCalSellPrice() {
        return finalCalSellPrice;
    }

    public String getFinalCalDiscountPrice() {
        return finalCalDiscountPrice;
    }

    public String getFinalCalNormalDiscount() {
        return finalCalNormalDiscount;
    }

    public String getGdShipFromType() {
        return gdShipFromType;
    }

    public int getSoldCount() {
        // Same defaulting as the price getters, but as an int, so a decimal string such as "3.0"
        // throws NumberFormatException.
        return !TextUtils.isEmpty(soldCount) ? Integer.parseInt(soldCount) : 0;
    }

    public int getRemainCount() {
        return !TextUtils.isEmpty(remainCount) ? Integer.parseInt(remainCount) : 0;
    }

    public String getNickName() {
        // Never returns null: a missing nickname becomes "".
        return !TextUtils.isEmpty(nickName) ? nickName : "";
    }

    public String getDeliveryFlag() {
        return deliveryFlag;
    }

    public double getDeliveryFee() {
        return !TextUtils.isEmpty(deliveryFee) ? Double.parseDouble(deliveryFee) : 0;
    }

    public String getDeliveryFeeCondition() {
        return deliveryFeeCondition;
    }

    public String getGdType() {
        return gdType;
    }

    public boolean isQprime() {
        // Compares QPRIME_YN ignoring case; null gives false.
        return "Y".equalsIgnoreCase(isQprime);
    }

    public String getNameFromMultilang() {
        String key = LanguageDataHelper.getInstance().getLangCodeForWeb();
        String gdName = getNameMultiLang(key);
        // A null or empty localized name falls back to GD_NM, which may itself be null.
        return TextUtils.isEmpty(gdName) ? getGdNm() : gdName;
    }

    public String getNameMultiLang(String key) {
        String nameMultilang = "";
        // The map is parsed only when it has not been built yet and the JSON string is non-empty.
        // Malformed JSON makes Gson throw on the first lookup.
        if (this.gdNmMutiLangMap == null && !TextUtils.isEmpty(this.gdNmMultiLang)) {
            this.gdNmMutiLangMap = new Gson().fromJson(this.gdNmMultiLang, new TypeToken<HashMap<String, String>>() {
            }.getType());
        }

        if (this.gdNmMutiLangMap != null) {
            // For example, key "zh-hk" is tried as "ZH_HK" and then as "DEFAULT". The loop stops
            // at the first non-empty value.
            final String[] keyArr = {key, "default"};
            for (int i = 0; i < keyArr.length; i++) {
                String tmpKey = keyArr[i];
                String ucKey = getUpperCaseLangCode(tmpKey);
                // When neither key is present the result is null, not "", which is why
                // getNameFromMultilang checks with TextUtils.isEmpty.
                nameMultilang = gdNmMutiLangMap.get(ucKey);
                if (!TextUtils.isEmpty(nameMultilang))
                    break;
            }
        }

        return nameMultilang;
    }

    public String getUpperCaseLangCode(String langCode) {
        // Null or empty becomes "". Only codes containing "zh-" have their hyphens turned into
        // underscores before upper-casing.
        if (!TextUtils.isEmpty(langCode)) {
            if (langCode.contains("zh-"))
                langCode = langCode.replace("-", "_");
        } else {
            langCode = "";
        }
        return langCode.toUpperCase();
    }
}
