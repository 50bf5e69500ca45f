/*
 * Describes one shop linked to a keyword, with its id, nickname and URL read from JSON. An image
 * URL can be attached later through a setter.
 */
package net.sytador.common.jsonentity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class KeywordShopData extends JsonBaseObject {
	
	private String imgUrl;
	@SerializedName("enc_sell_cust_no")
	private String id;
	@SerializedName("nick_name")
	private String name;
	@SerializedName("sellershop_url")
	private String url;
	
	public String getId(){
		return id;
	}
	
	public void setImgUrl(String url){
		this.imgUrl = url;
	}
	
	public String getImgUrl(){
		return imgUrl;
	}
	
	public String getShopTitle(){
		return name;
	}
	
	public String getUrl(){
		return url;
	}
	
	public boolean hasEvent(){
		// Having an image URL is the only condition checked: a null or empty imgUrl gives false.
		return !TextUtils.isEmpty(imgUrl);
	}
	
}
