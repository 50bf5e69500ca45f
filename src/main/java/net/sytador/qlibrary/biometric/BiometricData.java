/*
 * Gson maps the JSON keys "key" and "value" onto the two fields. equals and hashCode both look at
 * key and value and accept null in either.
 */
package net.sytador.qlibrary.biometric;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * One decrypted login value of a customer, keyed by its providerKey; shared between apps as JSON
 * inside AppBiometricsData. Two entries are equal when key and value are.
 */
public class BiometricData {
    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private String value;

    public BiometricData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BiometricData)) {
            return false;
        }
        BiometricData other = (BiometricData) obj;
        // TextUtils.equals counts two nulls as equal, so two entries that both lack a value still
        // match.
        return TextUtils.equals(key, other.key) && TextUtils.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        // Agrees with equals, since equal strings hash alike. A null part counts as 0, so ("a",
        // null) hashes to 31 times the hash of "a".
        return 31 * (key == null ? 0 : key.hashCode()) + (value == null ? 0 : value.hashCode());
    }
}
