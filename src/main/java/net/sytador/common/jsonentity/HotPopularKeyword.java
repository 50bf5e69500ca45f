/*
 * Holds hot and popular keyword content keyed by language, plus a shop list attached separately
 * through a setter. Each keyword getter selects the JSON element for the current web language code
 * and parses it into KeywordData objects with Gson.
 */
package net.sytador.common.jsonentity;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.sytador.common.shopping.ContentsLanguageMap;
import net.sytador.common.utils.LanguageDataHelper;

public class HotPopularKeyword {
	
	@SerializedName("HotKeyword")
    private ContentsLanguageMap hotKeywordContents;
	
	@SerializedName("PopularKeyword")
	private ContentsLanguageMap popularKeywordContents;
	
	private ArrayList<KeywordShopData> shopList;

	public void setPopularShopsList(ArrayList<KeywordShopData> shopList){
		this.shopList = shopList;
	}
	
	public ArrayList<KeywordShopData> getShopList(){
		return shopList;
	}
	
	public ArrayList<KeywordData> getHotKeywordList(Context context){
		ArrayList<KeywordData> returnList = new ArrayList<KeywordData>();
		// If the map is absent, an empty list is returned. Otherwise the result is whatever Gson
		// yields for the selected element.
		if(hotKeywordContents == null){
			return returnList;
		}
		// The language comes from the LanguageDataHelper singleton, not from the context argument.
		String currentLang = LanguageDataHelper.getInstance().getLangCodeForWeb();
		JsonElement listStr = hotKeywordContents.getContentsElement(currentLang);
		returnList = new Gson().fromJson(listStr, new TypeToken<List<KeywordData>>(){}.getType());
		return returnList;
	}
	
	public ArrayList<KeywordData> getPopularKeywordList(Context context){
		ArrayList<KeywordData> returnList = new ArrayList<KeywordData>();
		// Same flow as getHotKeywordList, but it reads the PopularKeyword map.
		if(popularKeywordContents == null){
			return returnList;
		}
		String currentLang = LanguageDataHelper.getInstance().getLangCodeForWeb();
		JsonElement listStr = popularKeywordContents.getContentsElement(currentLang);
		returnList = new Gson().fromJson(listStr, new TypeToken<List<KeywordData>>(){}.getType());
		return returnList;
	}

}
