/*
 * Collects two string-keyed maps, one of Boolean flags and one of saved dates, and renders them as
 * JSON through toString.
 */
package net.sytador.qlibrary.biometric;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class AuthDataTotalConfig {

    /**
     * Starts null, unlike authData; Gson's default toJson skips null fields, so authDataSaveDate
     * is absent from the output until setAuthDateData supplies a map.
     */
    @SerializedName("authDataSaveDate")
    private HashMap<String, String> authDataSaveDate;

    @SerializedName("authData")
    private HashMap<String, Boolean> authData = new HashMap<>();

    public void setAuthData(HashMap<String, Boolean> authData) {
        this.authData = authData;
    }

    public void setAuthDateData(HashMap<String, String> authDateData) {
        this.authDataSaveDate = authDateData;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
