/*
 * Plain Gson holder for a typed pair of large and small additional-image URLs, with getters and
 * setters.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

public class ImageData {

	/**
	 * The JSON key is "__type", matched exactly as written.
	 */
	@SerializedName("__type")
	private String mType;
	
	@SerializedName("additional_img_l_url")
	private String mImgL;
	
	@SerializedName("additional_img_s_url")
	private String mImgS;

	public String getmImgL() {
		return mImgL;
	}

	public String getmType() {
		return mType;
	}

	public String getmImgS() {
		return mImgS;
	}

	public void setmImgL(String mImgL) {
		this.mImgL = mImgL;
	}

	public void setmType(String mType) {
		this.mType = mType;
	}

	public void setmImgS(String mImgS) {
		this.mImgS = mImgS;
	}	
	
}
