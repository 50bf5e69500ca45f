/*
 * Map of string keys to biometric login entries that serializes itself, as a whole, to one JSON
 * object with Gson.
 */
package net.sytador.qlibrary.utils;

import com.google.gson.Gson;

import java.util.HashMap;

import net.sytador.qlibrary.biometric.BiometricLoginData;

public class BiometricLoginDataMap extends HashMap<String, BiometricLoginData> {

    public String toJsonString() {
        Gson gsonObj = new Gson();
        return gsonObj.toJson(this);
    }
}
