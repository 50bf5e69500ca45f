/*
 * Extending ArrayList with a concrete element type lets Gson read the array into BannerDataItem
 * objects without a TypeToken.
 */
package net.sytador.common.jsonentity;

import java.util.ArrayList;

/**
 * A banner list as it comes from the JSON array, in server order until a BannerSortHelper sorts it.
 */
public class BannerDataList extends ArrayList<BannerDataItem> {
    private static final long serialVersionUID = 1L;
}
