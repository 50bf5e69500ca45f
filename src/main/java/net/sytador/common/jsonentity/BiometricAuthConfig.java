/*
 * Carries biometric login settings as "Y"/"N" flag strings plus a key, with Gson keys matching the
 * field names. No getters are declared, so the values leave this object through serialization.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

public class BiometricAuthConfig {
    @SerializedName("enabled")
    private String enabled;
    @SerializedName("regist")
    private String regist;
    @SerializedName("setting")
    private String setting;
    @SerializedName("changed")
    private String changed;
    @SerializedName("key")
    private String key;

    /**
     * The no-argument form starts every flag at "N" and the key at an empty string.
     */
    public BiometricAuthConfig() {
        enabled = "N";
        regist = "N";
        setting = "N";
        changed = "N";
        key = "";
    }

    /**
     * This form stores the four strings unchecked and leaves key null.
     */
    public BiometricAuthConfig(String enabled, String regist, String setting, String changed) {
        this.enabled = enabled;
        this.regist = regist;
        this.setting = setting;
        this.changed = changed;
    }

    /**
     * Each boolean setter maps true to "Y" and false to "N".
     */
    public void setEnabled(boolean enabled) {
        if (enabled) this.enabled = "Y";
        else this.enabled = "N";
    }

    public void setRegister(boolean regist) {
        if (regist) this.regist = "Y";
        else this.regist = "N";
    }

    public void setSetting(boolean setting) {
        if (setting) this.setting = "Y";
        else this.setting = "N";
    }

    public void setChanged(boolean changed) {
        if (changed) this.changed = "Y";
        else this.changed = "N";
    }

    public void setKey(String key) {
        this.key = key;
    }
}
