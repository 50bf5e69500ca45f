/*
 * Gson fills resultYN from the reply, and isValidApp is false for "N", an empty value, a missing
 * key or anything else that is not "Y".
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of GetAppAuthKeyCheckResult_510: whether the server knows the app's signing key hash.
 * Only an explicit "Y" counts as valid.
 */
public class AuthKeyCheckResult {

    @SerializedName("RESULT_YN")
    private String resultYN;

    public boolean isValidApp() {
        return "Y".equalsIgnoreCase(resultYN);
    }
}
