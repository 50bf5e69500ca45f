/*
 * Gson binding for a short-URL share response. The outer class keeps whatever sits under JSON key
 * "d" as a raw string. The inner ShortData class maps the short URL, the affiliate contract code
 * and a curator-register flag that arrives as text.
 */
package net.sytador.common.jsonentity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ShareShortUrlData {

    @SerializedName("d")
    private String shortData;

    public String getData() {
        return shortData;
    }

    public class ShortData {

        @SerializedName("available_curator_register")
        private String availableCuratorRegister;

        @SerializedName("affiliate_contract_cd")
        private String affiliateContrackCd;

        @SerializedName("short_url")
        private String shortURL;

        public String getShortURL() {
            return this.shortURL;
        }

        /**
         * Compares case-insensitively against "true", so "TRUE" or "True" give true while "yes",
         * "1", null or an empty string give false.
         */
        public boolean isAvailableCuratorRegister() {
            if (!TextUtils.isEmpty(availableCuratorRegister)) {
                return "true".equals(availableCuratorRegister.toLowerCase());
            }
            return false;
        }

        public String getAffiliateContrackCd() {
            return affiliateContrackCd;
        }
    }

}
