package net.sytador.qlibrary.biometric;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * Gson-serialized snapshot of device and user biometric state; the SerializedName keys form the
 * JSON contract, so renaming them breaks readers of stored data.
 */
public class BiometricTotalConfig {
    /**
     * 디바이스의 바이오메트릭 사용 설정 상태
     * - 안드로이드 설정에서의 지문 또는 얼굴인식 사용 on/off 상태
     * */
    @SerializedName("biometricsDeviceEnabled")
    private boolean biometricsDeviceEnabled = false;
    /** 바이오메트릭 사용자 등록 여부 - 디바이스에 등록된 지문 또는 얼굴 */
    @SerializedName("biometricsRegistered")
    private boolean biometricsRegistered = false;
    /** 바이오메트릭 사용 여부 - 유저 토큰이 있는 상태 */
    @SerializedName("biometricsAllowed")
    private boolean biometricsAllowed = false;

    /** 유저 토큰 */
    @SerializedName("authData")
    private HashMap<String, Boolean> authData = new HashMap<>();

    /**
     * Unlike the other maps, this one starts null and is left out of toJson until set.
     */
    @SerializedName("authDataSaveDate")
    private HashMap<String, String> authDataSaveDate;

    /** 유저 토큰 (바이오메트릭 미사용 상태) */
    @SerializedName("authDataWithoutBiometric")
    private HashMap<String, Boolean> nonBiometricAuthData = new HashMap<>();

    /** 앱 유저 토큰 */
    @SerializedName("appAuthData")
    private HashMap<String, Boolean> appAuthData = new HashMap<>();

    /** 앱 유저 토큰 (바이오메트릭 미사용 상태) */
    @SerializedName("appAuthDataWithoutBiometric")
    private HashMap<String, Boolean> appNonBiometricAuthData = new HashMap<>();


    public void setBiometricsDeviceEnabled(boolean biometricsDeviceEnabled) {
        this.biometricsDeviceEnabled = biometricsDeviceEnabled;
    }

    public void setBiometricsRegistered(boolean biometricsRegistered) {
        this.biometricsRegistered = biometricsRegistered;
    }

    public void setBiometricsAllowed(boolean biometricsAllowed) {
        this.biometricsAllowed = biometricsAllowed;

    }

    public void setAuthData(HashMap<String, Boolean> authData) {
        this.authData = authData;
    }

    public void setAuthDateData(HashMap<String, String> authDataSaveDate) {
        this.authDataSaveDate = authDataSaveDate;
    }

    public void setNonBiometricAuthData(HashMap<String, Boolean> nonBiometricAuthData) {
        this.nonBiometricAuthData = nonBiometricAuthData;
    }

    public void setAppAuthData(HashMap<String, Boolean> appAuthData) {
        this.appAuthData = appAuthData;
    }

    public void setAppNonBiometricAuthData(HashMap<String, Boolean> appNonBiometricAuthData) {
        this.appNonBiometricAuthData = appNonBiometricAuthData;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
