/*
 * Logging and toast helpers with empty bodies, so every call does nothing and callers can leave
 * log statements in place.
 */
package net.sytador.common.utils;

import android.content.Context;

public class DevLog {

    public static void devLog(String message) {
    }

    public static void devLog(String tag, String log) {
    }

    public static void toast(Context context, String msg) {
    }
}
