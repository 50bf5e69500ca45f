/*
 * Parses an upload response made of comma-separated key:value pairs into a string map.
 */
package net.sytador.qlibrary.utils;

import android.text.TextUtils;

import java.util.HashMap;

public class FileUploadResultMap extends HashMap<String,String> {

    public FileUploadResultMap(String strResult) {

        if (!TextUtils.isEmpty(strResult)) {

            String[] dataArray = strResult.split(",");

            for (int i = 0 ; i<dataArray.length; i++) {
                String str = dataArray[i];
                String[] info = null;

                if (str != null) {

                    info = str.split(":");

                    if( info.length > 2 ) {
                        info = str.replaceFirst(":", ",").split(",");
                    }


                    if (info != null && info.length == 2) {
                        this.put(info[0], info[1]);
                    }

                }
            }
        }


    }



    @Override
    public String get(Object key) {

        // vc_no not exist
        if("vc_no".equals(key) && TextUtils.isEmpty(super.get(key))) {
                return "0";
        }
        return super.get(key);
    }

}
