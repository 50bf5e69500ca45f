/*
 * Gson fills both fields from the JSON keys and the getters return them unchanged, so a missing
 * ImageUrl or RelatedKeyword reads as null and callers must check before use.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

/**
 * One image of an image classification tab. Its related keyword goes to CategoryImageSearchAll as
 * choice_no; the whole object travels as JSON in the "imageclassification" extra.
 */
public class ImageCalssficationInfo {

    @SerializedName("ImageUrl")
    private String imageUrl;

    @SerializedName("RelatedKeyword")
    private String relatedKeyword;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRelatedKeyword() {
        return relatedKeyword;
    }
}
