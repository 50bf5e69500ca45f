/*
 * Gson reads each tab with its images as ImageCalssficationInfo objects in JSON order. A tab
 * without an ImageList key returns null from getImageList rather than an empty list.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One tab of the image classification list of a category page: its name and its images. The
 * spelling follows the JSON key "ImageClassficationList".
 */
public class ImageClassfication {

    @SerializedName("ClassName")
    private String className;

    @SerializedName("ImageList")
    private List<ImageCalssficationInfo> imageList;

    public String getClassName() {
        return className;
    }

    public List<ImageCalssficationInfo> getImageList() {
        return imageList;
    }
}
