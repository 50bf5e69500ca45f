/*
 * Defines referer source types and a single recording method that implementers provide, taking one
 * boolean flag.
 */
package net.sytador.common.utils;

public interface RefererRecordable {
	
	public enum RefererType {
		HOME,
		TODAYSSALE,
		BESTSELLER,
		QBOX,
		CATEGORY,
		SEARCHCATEGORY,
		SEARCHGROUP,
		FLIERITEMLIST,
		SEARCHTOTAL,
		SEARCHIMAGE,
		WEB,
		TODAYSVIEW
	}

	public void recodeReferer(boolean isQ);
}
