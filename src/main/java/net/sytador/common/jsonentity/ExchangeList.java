/*
 * A list of exchange entries from JSON, each with a code, source and target units and a rate kept
 * as strings. The typed getters and the string getters apply the same defaults, so both views
 * agree when a value is missing.
 */
package net.sytador.common.jsonentity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ExchangeList extends ArrayList<ExchangeList.ExchangeItem> {

    public static class ExchangeItem {
        @SerializedName("exchange_code")
        private String exchangeCode;

        @SerializedName("source_unit")
        private String sourceUnit;

        @SerializedName("target_unit")
        private String targetUnit;

        @SerializedName("exchange_rate")
        private String exchangeRate;

        public String getExchangecode() {
            return exchangeCode;
        }

        public int getSourceUnit() {
            // Null or empty gives 1, and "100" gives 100. Non-numeric text throws
            // NumberFormatException.
            return TextUtils.isEmpty(sourceUnit) ? 1 : Integer.parseInt(sourceUnit);
        }

        public int getTargetUnit() {
            return TextUtils.isEmpty(targetUnit) ? 1 : Integer.parseInt(targetUnit);
        }

        public float getExchangeRate() {
            // Null or empty gives 0, and "9.5" gives 9.5f. Unparsable text throws
            // NumberFormatException.
            return TextUtils.isEmpty(exchangeRate) ? 0 : Float.parseFloat(exchangeRate);
        }

        public String getSourceUnitToString() {
            // Returns "1" for a missing unit, matching the numeric getter's default.
            return TextUtils.isEmpty(sourceUnit) ? "1" : sourceUnit;
        }

        public String getTargetUnitToString() {
            return TextUtils.isEmpty(targetUnit) ? "1" : targetUnit;
        }

        public String getExchangeRateToString() {
            return TextUtils.isEmpty(exchangeRate) ? "0" : exchangeRate;
        }
    }
}
