/*
 * Holds one push entry as ordered key/value pairs and serializes it as a run of "&key=value"
 * pieces. For example, msg "hi" and date "d" give "&msg=hi&date=d".
 */
package net.sytador.qlibrary.utils;

import java.util.LinkedHashMap;

public class PushData extends LinkedHashMap<String, String> {
    public static String pushKeySpliter = "&";

    @Override
    public String toString() {
        String data = "";
        for (Object mapKey : keySet()) {
            String key = mapKey.toString();
            String value = get(key);
            data += pushKeySpliter + key + "=" + value;
        }
        return data;
    }
}
