/*
 * Holds one customer's biometric registration state as a Gson-mapped record: a customer number
 * plus two lists of BiometricData, one read from authData and one from authDataWithoutBiometric.
 */
package net.sytador.qlibrary.biometric;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AppBiometricsData {
    @SerializedName("custNo")
    private String custNo;
    @SerializedName("authData")
    private ArrayList<BiometricData> authData;
    @SerializedName("authDataWithoutBiometric")
    private ArrayList<BiometricData> nonBiometricAuthData;

    public AppBiometricsData(String custNo, ArrayList<BiometricData> authData, ArrayList<BiometricData> nonBiometricAuthData) {
        this.custNo = custNo;
        this.authData = authData;
        this.nonBiometricAuthData = nonBiometricAuthData;
    }

    public String getCustNo() {
        return custNo;
    }

    /**
     * When the field is null, as after Gson reads JSON without authData or a null is passed in, an
     * empty list is created and kept, so callers can iterate or add without a null check and get
     * the same list each time.
     */
    public ArrayList<BiometricData> getAuthData() {
        if (authData == null) {
            authData = new ArrayList<>();
        }
        return authData;
    }

    /**
     * Same lazy empty list as getAuthData, for the authDataWithoutBiometric entries.
     */
    public ArrayList<BiometricData> getNonBiometricAuthData() {
        if (nonBiometricAuthData == null) {
            nonBiometricAuthData = new ArrayList<>();
        }
        return nonBiometricAuthData;
    }
}
