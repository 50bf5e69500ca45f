/*
 * Binds a native method backed by the "common" shared library. The static block loads the library
 * by name when the class is first initialized; if that fails, LoadLibrary tries a fixed absolute
 * path. getCheckData works only after one of these loads has succeeded.
 */
package net.sytador.common.utils;

import android.content.Context;

import java.io.File;

public class CommonNDK {
    /**
     * external .so file load static block
     */
    static {
        try {
            System.loadLibrary("common");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            // The boolean result is ignored here; if this load also fails, getCheckData stays
            // unbound.
            LoadLibrary();
        }
    }

    public native String getCheckData(Context context, String directory);


    /**
     * Returns false when the file is absent or loading throws; any Error is caught and printed,
     * not rethrown.
     */
    public static boolean LoadLibrary() {
        File library_obj = new File("/data/data/mobile.qoo10.qstlin/lib/libcommon.so");
        if (library_obj.exists()) {
            try {
                System.load("/data/data/mobile.qoo10.qstlin/lib/libcommon.so");
                return true;
            } catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
