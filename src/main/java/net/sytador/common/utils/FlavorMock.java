/*
 * Supplies empty push-registration entry points: both registration calls do nothing, the listener
 * is never invoked, and the ID lookup always returns an empty string.
 */
package net.sytador.common.utils;

import android.content.Context;

import net.sytador.common.utils.network.api.API;

public class FlavorMock {
    public static void registrationForJPush() {
    }

    public static String getRegistrationIdForJPush(Context context) {
        return "";
    }

    public static void registrationForTencent(Context context, API.OnCompleteListener2 onCompleteListener2) {

    }
}
