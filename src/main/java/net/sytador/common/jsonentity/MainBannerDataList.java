/*
 * Holds one main-screen banner section parsed by Gson. The ALL key supplies the banner list, and
 * section packs two display counts as comma-separated numbers. Each size getter reads one position
 * of section and keeps its default when that part is missing, empty or not positive.
 */
package net.sytador.common.jsonentity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import net.sytador.common.shopping.main.MainDatable;

public class MainBannerDataList implements MainDatable {
	
	@SerializedName("section")
	private String section;

	@SerializedName("ALL")
	private BannerDataList mDataList;
	
	public String getSection() {
		return section;
	}

	public BannerDataList getDataList() {
		return mDataList;
	}
	
	public int getQspecialPremiumBannerSize(){
		// For example, section "4,3" gives 4, while "0,3" or ",3" keeps 8. Integer.parseInt throws
		// NumberFormatException on text such as "a,3" or " 4,3".
		int size = 8;
		if(!TextUtils.isEmpty(section)){
			String[] sizeStr = section.split(",");
			if(sizeStr.length > 0 && !TextUtils.isEmpty(sizeStr[0])){
				int tempSize = Integer.parseInt(sizeStr[0]);
				if(tempSize > 0){
					size = tempSize;
				}
			}
		}
		return size;
	}
	
	public int getAdminBannerSize(){
		// For example, "4,3" gives 3, while "5" has only one part and keeps 2. "4, 3" throws
		// NumberFormatException because the space reaches Integer.parseInt.
		int size = 2;
		if(!TextUtils.isEmpty(section)){
			String[] sizeStr = section.split(",");
			if(sizeStr.length > 1 && !TextUtils.isEmpty(sizeStr[1])){
				int tempSize = Integer.parseInt(sizeStr[1]);
				if(tempSize > 0){
					size = tempSize;
				}
			}
		}
		return size;
	}
}
