/*
 * Wraps one intro image entry, read from the JSON key IntroImage1, as a nested object. It exposes
 * that entry's title, icon path, link URL and expiry text through read-only getters.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

public class IntroImageContents {

    @SerializedName("IntroImage1")
    private IntroImage introData;

    public IntroImage getIntroData() {
        return introData;
    }

    /**
     * Non-static inner class with the same four JSON keys as IntroImageItem. Unlike
     * IntroImageItem, it has no expiry check and returns expireDate as raw text.
     */
    public class IntroImage {
        @SerializedName("Title")
        private String title;

        @SerializedName("IconImage")
        private String imgPath;

        @SerializedName("ImageUrl")
        private String imgUrl;

        @SerializedName("ExpireDate")
        private String expireDate;

        public String getTitle() {
            return title;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getExpireDate() {
            return expireDate;
        }
    }
}
