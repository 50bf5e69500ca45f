/*
 * Holds one customer's stored auth entries for biometric login, keyed by provider key, together
 * with the encrypted customer number and a biometricsAllowed flag. Gson serializes the record to
 * JSON under the SerializedName keys. Adding a biometric entry sets the flag, while removing
 * entries deactivates them rather than deleting them and resets the flag from what stays active.
 * Non-biometric entries are simply put and removed. equals(Context, String) decrypts the stored
 * customer number to match a record to a customer.
 */
package net.sytador.qlibrary.biometric;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import net.sytador.qlibrary.utils.AuthData;
import net.sytador.qlibrary.utils.EncCustNoData;
import net.sytador.qlibrary.utils.QKeyStoreManager;

public class CustBiometricsData {
    @SerializedName("encCustNoData")
    private EncCustNoData encCustNoData;

    @SerializedName("biometricsAllowed")
    private boolean biometricsAllowed;

    @SerializedName("authData")
    private Map<String, AuthData> authDataMap;   //<providerKey, AuthData>
    @SerializedName("authDataWithoutBiometric")
    private Map<String, AuthData> nonBiometricAuthDataMap;

    /**
     * Leaves encCustNoData null, so equals(Context, String) returns false for this record.
     */
    public CustBiometricsData() {
        authDataMap = new HashMap<>();
        nonBiometricAuthDataMap = new HashMap<>();
    }

    public CustBiometricsData(EncCustNoData encCustNoData) {
        this.encCustNoData = encCustNoData;
        authDataMap = new HashMap<>();
        nonBiometricAuthDataMap = new HashMap<>();
    }

    /**
     * Replaces any entry under the same provider key and marks biometrics allowed; a null map is
     * first recreated.
     */
    public void addAuthData(String providerKey, AuthData authData) {
        if (authDataMap == null) {
            authDataMap = new HashMap<>();
        }

        authDataMap.put(providerKey, authData);
        biometricsAllowed = true;
    }

    public void addNonBiometricAuthData(String providerKey, AuthData authData) {
        if (nonBiometricAuthDataMap == null) {
            nonBiometricAuthDataMap = new HashMap<>();
        }

        nonBiometricAuthDataMap.put(providerKey, authData);
    }

    /**
     * 모든 auth 삭제
     */
    public void removeAuthData() {
        // Entries stay in the map marked inactive, so their keys remain in getAuthDataMap().
        for (AuthData data : authDataMap.values()) {
            data.setActive(false);
        }
        biometricsAllowed = false;
    }

    /**
     * 모든  non biometric auth 삭제
     */
    public void removeNonBiometricAuthData() {
        // A new map replaces the old one, so a map obtained earlier from
        // getNonBiometricAuthDataMap keeps its entries.
        nonBiometricAuthDataMap = new HashMap<>();
    }

    /**
     * providerKey 해당하는 auth 삭제
     */
    public void removeAuthData(String providerKey) {
        if (authDataMap != null) {
            // Marks the entry inactive without removing it; an unknown key changes no entry, but
            // the flag is still recomputed. For example, with a and b active, removing a leaves
            // the flag true, and then removing b sets it false.
            AuthData authData = authDataMap.get(providerKey);
            if (authData != null) {
                authData.setActive(false);
            }
            // Stays true only while an entry is still active.
            biometricsAllowed = false;
            for (AuthData data : authDataMap.values()) {
                if (data.isActive()) {
                    biometricsAllowed = true;
                }
            }
        } else {
            biometricsAllowed = false;
        }
    }

    /**
     * providerKey 해당하는 non biometric auth 삭제
     */
    public void removeNonBiometricAuthData(String providerKey) {
        if (nonBiometricAuthDataMap != null && nonBiometricAuthDataMap.containsKey(providerKey)) {
            nonBiometricAuthDataMap.remove(providerKey);
        }
    }

    public boolean isBiometricsAllowed() {
        return biometricsAllowed;
    }

    public Map<String, AuthData> getAuthDataMap() {
        return authDataMap;
    }

    public Map<String, AuthData> getNonBiometricAuthDataMap() {
        return nonBiometricAuthDataMap;
    }

    /**
     * 같은 유저인지 비교
     *
     * @param custNo
     */
    public boolean equals(Context context, String custNo) {
        if (encCustNoData != null) {
            // Decrypts the stored customer number with its IV through QKeyStoreManager and
            // compares it to custNo with String.equals.
            return QKeyStoreManager.getInstance().decryptWithSytador(context, encCustNoData.getIvSpec(), encCustNoData.getCustNo()).equals(custNo);
        }

        return false;
    }

    public EncCustNoData getEncCustNoData() {
        return encCustNoData;
    }

    /**
     * Builds an AuthData from ivSpec, encData and saveTime (in that order) and then behaves like
     * addAuthData(String, AuthData).
     */
    @Deprecated
    public void addAuthData(String providerKey, String encData, String ivSpec, long saveTime) {
        if (authDataMap == null) {
            authDataMap = new HashMap<>();
        }

        authDataMap.put(providerKey, new AuthData(ivSpec, encData, saveTime));
        biometricsAllowed = true;
    }

    @Deprecated
    public void addNonBiometricAuthData(String providerKey, String encData, String ivSpec, long saveTime) {
        if (nonBiometricAuthDataMap == null) {
            nonBiometricAuthDataMap = new HashMap<>();
        }

        nonBiometricAuthDataMap.put(providerKey, new AuthData(ivSpec, encData, saveTime));
    }
}
