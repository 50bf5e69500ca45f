/*
 * Holds the parsed push entries in order and joins their serialized forms with a newline between
 * entries and none after the last one. An empty list gives an empty string.
 */
package net.sytador.qlibrary.utils;

import java.util.ArrayList;
import java.util.HashMap;

public class PushDataList extends ArrayList<PushData> {
    public static String pushMessageSpliter = "\n";

    @Override
    public String toString() {
        String data = "";
        int count = 0;
        for (HashMap<String, String> pushMap : this) {
            if (count == size() - 1) {
                data += pushMap.toString();
                break;
            }
            data += pushMap.toString() + pushMessageSpliter;
            count++;
        }
        return data;
    }
}
