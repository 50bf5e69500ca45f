/*
 * Eagerly created singleton holding a parser for upload results in the form "key:value,key:value".
 */
package net.sytador.common.utils.network;

import java.util.HashMap;

public class ImageUploadTaskManager {

    private final int TIME_OUT_MS = 1000 * 20;
    private static ImageUploadTaskManager ourInstance = new ImageUploadTaskManager();

    public static ImageUploadTaskManager getInstance() {
        return ourInstance;
    }

    private ImageUploadTaskManager() {
    }

    /**
     * "(12):sample.jpg,(13):sample.png" 을 { "(12)":"sample.jpg", "(13)":"sample.png"}  형태로 변환해주는 파서
     */
    private HashMap<String, String> parsingReviewImageUploadResult(String uploadedData) {
        // Entries that ':' does not split into exactly two parts are dropped, for example "a:b:c"
        // or "abc". A null input gives an empty map, and a repeated key keeps its last value.
        HashMap<String, String> mapInfo = new HashMap<>();

        if (uploadedData != null) {
            String[] arrayInfo = uploadedData.split(",");
            if (arrayInfo != null) {
                for (String eachData : arrayInfo) {
                    if (eachData != null) {
                        String[] eachInfo = eachData.split(":");
                        if (eachInfo != null && eachInfo.length == 2) {
                            mapInfo.put(eachInfo[0], eachInfo[1]);
                        }
                    }
                }
            }
        }


        return mapInfo;
    }

}
