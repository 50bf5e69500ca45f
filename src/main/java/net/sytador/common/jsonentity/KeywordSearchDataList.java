/*
 * Response holding keyword strings from the ResultList key, plus the inherited notice info.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class KeywordSearchDataList extends JsonBaseObject {

	@SerializedName("ResultList")
	private ArrayList<String> keywordList;

	/**
	 * Returns null when ResultList is absent.
	 */
	public ArrayList<String> getKeywordList() {
		return keywordList;
	}
}
