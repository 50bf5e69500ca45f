/*
 * Holds a bitmap together with a string key; both are set once in the constructor and only read
 * afterwards.
 */
package net.sytador.common.utils;

import android.graphics.Bitmap;

public class KeyAndBitmap {
    private String key;
    private Bitmap bit;

    public KeyAndBitmap(String key, Bitmap bitmap) {
        this.key = key;
        this.bit = bitmap;
    }

    public String getKey() {
        return this.key;
    }

    public Bitmap getBitmap() {
        return this.bit;
    }

}
