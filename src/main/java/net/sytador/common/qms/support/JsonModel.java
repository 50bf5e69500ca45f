/*
 * Wraps Gson conversion and class casts so that any failure gives null instead of an exception,
 * and reads Cursor columns by name with a default when the column is absent. Each conversion
 * builds a new Gson, so calls share no state.
 */
package net.sytador.common.qms.support;

import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class JsonModel {
    /**
     * change a json string to an object of the given class, or null on failure
     */
    public <T> T fromJson(String json, Class<T> tClass) {
        try {
            Gson gson = new Gson();
            // The cast only confirms the type of the Gson result; parse errors and
            // IncompatibleClassChangeError are both printed and turned into null.
            return tClass.cast(gson.fromJson(json, tClass));
        } catch (Exception e) {
            e.printStackTrace();
        } catch (IncompatibleClassChangeError e) {
            e.printStackTrace();
        }
        return null;
    }

    public <T> T fromJson(JsonElement jsonElement, Class<T> tClass) {
        try {
            Gson gson = new Gson();
            return tClass.cast(gson.fromJson(jsonElement, tClass));
        } catch (Exception e) {
            e.printStackTrace();
        } catch (IncompatibleClassChangeError e) {
            e.printStackTrace();
        }
        return null;
    }

    public String toJson(Object src) {
        if (src != null) {
            Gson gson = new Gson();
            return gson.toJson(src);
        }
        return null;
    }

    public <T> T getObject(Object obj, Class<T> tClass) {
        if (obj != null) {
            try {
                // A wrong class throws ClassCastException, which is caught without printing, so a
                // mismatch gives null just as a null input does.
                return tClass.cast(obj);
            } catch (Exception e) {
            } catch (IncompatibleClassChangeError e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public String checkColumn(Cursor c, String colum) {
        int colIdx = c.getColumnIndex(colum);
        // getColumnIndex gives -1 for an unknown name; that case yields an empty string here and 0
        // in checkColumnIntValue.
        return colIdx != -1 ? c.getString(colIdx) : "";
    }

    public int checkColumnIntValue(Cursor c, String clomn) {
        int colIdx = c.getColumnIndex(clomn);
        return colIdx != -1 ? c.getInt(colIdx) : 0;
    }
}
