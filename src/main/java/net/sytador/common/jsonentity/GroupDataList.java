/*
 * Holds a list of currency entries that Gson can fill straight from a JSON array, and also builds
 * fixed lists in code. Each GroupDataItem carries a sequence number, a currency code title, a unit
 * symbol, a position flag and an action string, each mapped from a JSON key by @SerializedName.
 * getDefaultList picks one of four hard-coded lists by a case-insensitive nation code, so callers
 * get a populated list without parsing anything. getUnitCode is the only accessor with a side
 * effect: it reports missing unit text through CrashlyticsUtil but still returns the raw value.
 */
package net.sytador.common.jsonentity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.sytador.common.utils.CrashlyticsUtil;

public class GroupDataList extends ArrayList<GroupDataList.GroupDataItem> {

	/**
	 * ArrayList implements Serializable, so the subclass declares its own serialVersionUID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * One currency row. Gson fills it through the no-argument constructor and reflection, while
	 * the built-in lists use the five-argument constructor.
	 */
	public static class GroupDataItem {

		@SerializedName("SeqNo")
		private String seqNo;

		@SerializedName("Title")
		private String title;

		@SerializedName("Action")
		private String action;

		@SerializedName("UnitCode")
		private String unitCode;

		/**
		 * The JSON key AppendPosition maps to currencyPosition. In the built-in lists this value
		 * is only ever "A" or "B".
		 */
		@SerializedName("AppendPosition")
		private String currencyPosition;

		@SerializedName("IconImage")
		private String iconImage;

		@SerializedName("IconImage2")
		private String iconImage2;

		@SerializedName("IconImage3")
		private String iconImage3;

		@SerializedName("IconImage4")
		private String iconImage4;

		@SerializedName("Expandable")
		private String expandable;

		@SerializedName("MainTargetNation")
		private String mainTargetNation;

		@SerializedName("NationFlagImage")
		private String nationFlagImage;

		public GroupDataItem() {
		}

		/**
		 * Argument order differs from the field order: title receives the currency code and
		 * unitCode the symbol. For example, ("14058", "SGD", "S$", "B", "SG") gives title SGD,
		 * unitCode S$, currencyPosition B and action SG.
		 */
		public GroupDataItem(String seqNo, String title, String unitCode, String currencyPosition, String action) {
			this.seqNo = seqNo;
			this.title = title;
			this.unitCode = unitCode;
			this.currencyPosition = currencyPosition;
			this.action = action;
		}

		public String getSeqNo() {
			return seqNo;
		}

		public String getTitle() {
			return title;
		}

		public String getAction() {
			return action;
		}

		public String getUnitCode() {
			// Null, empty or the literal text "null" calls CrashlyticsUtil.currencyContentsNull().
			// The value is still returned unchanged, so callers must handle null or "null"
			// themselves.
			if (TextUtils.isEmpty(unitCode) || "null".equals(unitCode)) {
				CrashlyticsUtil.currencyContentsNull();
			}
			return unitCode;
		}

		public String getIconImage() {
			return iconImage;
		}

		public String getIconImage4() {
			return iconImage4;
		}

		public void setSeqNo(String seqNo) {
			this.seqNo = seqNo;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setAction(String action) {
			this.action = action;
		}

		public String getMainTargetNation() {
			return mainTargetNation;
		}

		public String getCurrencyPosition() {
			return currencyPosition;
		}

		public String getNationFlagImage() {
			return nationFlagImage;
		}
	}

	/**
	 * nation must not be null, because equalsIgnoreCase is called on it. Matching ignores case, so
	 * "sg", "Us" and "qb" select their lists. Each call builds a new list, so a caller may modify
	 * its result without affecting other calls.
	 */
	public static GroupDataList getDefaultList(String nation) {
		GroupDataList groupList;
		if (nation.equalsIgnoreCase("SG")) {
			groupList = new GroupDataList();
			// In the SG list, SGD comes first, followed by USD. In the built-in lists, action
			// holds a two-letter nation code.
			groupList.add(new GroupDataItem("14058", "SGD", "S$", "B", "SG"));
			groupList.add(new GroupDataItem("14059", "USD", "US$", "B", "US"));
			groupList.add(new GroupDataItem("14068", "KRW", "원", "A", "KR"));
			groupList.add(new GroupDataItem("14061", "JPY", "円", "A", "JP"));
			groupList.add(new GroupDataItem("14062", "CNY", "元", "A", "CN"));
			groupList.add(new GroupDataItem("14063", "HKD", "HK$", "B", "HK"));
			groupList.add(new GroupDataItem("14064", "PHP", "P", "B", "PH"));
			groupList.add(new GroupDataItem("14035", "TWD", "NT$", "B", "TW"));
			groupList.add(new GroupDataItem("14066", "MYR", "RM", "B", "MY"));
			groupList.add(new GroupDataItem("14067", "THB", "฿", "B", "TH"));
			groupList.add(new GroupDataItem("14068", "GBP", "￡", "B", "UK"));
			groupList.add(new GroupDataItem("14069", "RUB", "₽", "A", "RU"));
			groupList.add(new GroupDataItem("14070", "EUR", "€", "B", "EU"));
			groupList.add(new GroupDataItem("14071", "VND", "₫", "A", "VN"));
			groupList.add(new GroupDataItem("14081", "AUD", "AU$", "B", "AU"));
			groupList.add(new GroupDataItem("14082", "INR", "₹", "B", "IN"));
			groupList.add(new GroupDataItem("14083", "IDR", "Rp", "B", "ID"));
			return groupList;
		}
		// The US list has 18 entries. It starts with USD and is the only list that contains an AED
		// entry.
		if (nation.equalsIgnoreCase("US")) {
			groupList = new GroupDataList();
			groupList.add(new GroupDataItem("13669", "USD", "US$", "B", "US"));
			groupList.add(new GroupDataItem("10298", "KRW", "원", "A", "KR"));
			groupList.add(new GroupDataItem("13698", "JPY", "円", "A", "JP"));
			groupList.add(new GroupDataItem("13699", "CNY", "元", "A", "CN"));
			groupList.add(new GroupDataItem("13700", "HKD", "HK$", "B", "HK"));
			groupList.add(new GroupDataItem("13689", "SGD", "S$", "B", "SG"));
			groupList.add(new GroupDataItem("13701", "PHP", "P", "B", "PH"));
			groupList.add(new GroupDataItem("13702", "TWD", "NT$", "B", "TW"));
			groupList.add(new GroupDataItem("13735", "MYR", "RM", "B", "MY"));
			groupList.add(new GroupDataItem("13736", "THB", "฿", "B", "TH"));
			groupList.add(new GroupDataItem("13705", "GBP", "￡", "B", "UK"));
			groupList.add(new GroupDataItem("13737", "RUB", "₽", "A", "RU"));
			groupList.add(new GroupDataItem("13728", "EUR", "€", "B", "EU"));
			groupList.add(new GroupDataItem("13738", "VND", "₫", "A", "VN"));
			groupList.add(new GroupDataItem("14078", "AUD", "AU$", "B", "AU"));
			groupList.add(new GroupDataItem("14079", "INR", "₹", "B", "IN"));
			groupList.add(new GroupDataItem("14080", "IDR", "Rp", "B", "ID"));
			groupList.add(new GroupDataItem("24240", "AED", "د.إ", "A", "AE"));
			return groupList;
		}
		// QB has its own sequence numbers and starts with USD like the US list, but it has 17
		// entries and no AED.
		if (nation.equalsIgnoreCase("QB")) {
			groupList = new GroupDataList();
			groupList.add(new GroupDataItem("13989", "USD", "US$", "B", "US"));
			groupList.add(new GroupDataItem("13990", "KRW", "원", "A", "KR"));
			groupList.add(new GroupDataItem("13991", "JPY", "円", "A", "JP"));
			groupList.add(new GroupDataItem("13992", "CNY", "元", "A", "CN"));
			groupList.add(new GroupDataItem("13993", "HKD", "HK$", "B", "HK"));
			groupList.add(new GroupDataItem("13994", "SGD", "S$", "B", "SG"));
			groupList.add(new GroupDataItem("13995", "PHP", "P", "B", "PH"));
			groupList.add(new GroupDataItem("14036", "TWD", "NT$", "B", "TW"));
			groupList.add(new GroupDataItem("13997", "MYR", "RM", "B", "MY"));
			groupList.add(new GroupDataItem("13998", "THB", "฿", "B", "TH"));
			groupList.add(new GroupDataItem("13999", "GBP", "￡", "B", "UK"));
			groupList.add(new GroupDataItem("14000", "RUB", "₽", "A", "RU"));
			groupList.add(new GroupDataItem("14035", "EUR", "€", "B", "EU"));
			groupList.add(new GroupDataItem("14002", "VND", "₫", "A", "VN"));
			groupList.add(new GroupDataItem("14108", "AUD", "AU$", "B", "AU"));
			groupList.add(new GroupDataItem("14109", "INR", "₹", "B", "IN"));
			groupList.add(new GroupDataItem("14110", "IDR", "Rp", "B", "ID"));
			return groupList;
		}
		// Reached for any nation other than SG, US and QB. These 17 entries match the SG list
		// entry for entry and in the same order.
		groupList = new GroupDataList();
		groupList.add(new GroupDataItem("14058", "SGD", "S$", "B", "SG"));
		groupList.add(new GroupDataItem("14059", "USD", "US$", "B", "US"));
		groupList.add(new GroupDataItem("14068", "KRW", "원", "A", "KR"));
		groupList.add(new GroupDataItem("14061", "JPY", "円", "A", "JP"));
		groupList.add(new GroupDataItem("14062", "CNY", "元", "A", "CN"));
		groupList.add(new GroupDataItem("14063", "HKD", "HK$", "B", "HK"));
		groupList.add(new GroupDataItem("14064", "PHP", "P", "B", "PH"));
		groupList.add(new GroupDataItem("14035", "TWD", "NT$", "B", "TW"));
		groupList.add(new GroupDataItem("14066", "MYR", "RM", "B", "MY"));
		groupList.add(new GroupDataItem("14067", "THB", "฿", "B", "TH"));
		groupList.add(new GroupDataItem("14068", "GBP", "￡", "B", "UK"));
		groupList.add(new GroupDataItem("14069", "RUB", "₽", "A", "RU"));
		groupList.add(new GroupDataItem("14070", "EUR", "€", "B", "EU"));
		groupList.add(new GroupDataItem("14071", "VND", "₫", "A", "VN"));
		groupList.add(new GroupDataItem("14081", "AUD", "AU$", "B", "AU"));
		groupList.add(new GroupDataItem("14082", "INR", "₹", "B", "IN"));
		groupList.add(new GroupDataItem("14083", "IDR", "Rp", "B", "ID"));
		return groupList;
	}
}
