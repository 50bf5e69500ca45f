/*
 * Orders category search results for display: an entry named "all" comes first, then names compare
 * ignoring case, with NationHashMap supplying names by code.
 */
package net.sytador.common.utils;

import java.util.Comparator;

import net.sytador.common.jsonentity.CategorySearchResult;

public class ShippingComparator implements Comparator<CategorySearchResult> {

    @Override
    public int compare(CategorySearchResult o1, CategorySearchResult o2) {
        if ("all".equalsIgnoreCase(o1.getCategoryName())) {
            return -1;
        } else if ("all".equalsIgnoreCase(o2.getCategoryName())) {
            return 1;
        }

        // Falls back to the category name when the code has no mapped name.
        String name1 = NationHashMap.getInstance().get(o1.getCategoryCode());
        if (name1 == null) {
            name1 = o1.getCategoryName();
        }

        String name2 = NationHashMap.getInstance().get(o2.getCategoryCode());
        if (name2 == null) {
            name2 = o2.getCategoryName();
        }

        // A missing name sorts before a present one: name1 null and name2 "Japan" gives -1.
        if (name1 == null || name2 == null) {
            if (name2 != null)
                return -1;
            else
                return 1;
        }

        // Integer.compare against 0 narrows compareTo's difference to -1, 0 or 1. For example,
        // "Japan" against "china" compares "JAPAN" to "CHINA" and gives 1.
        return Integer.compare(name1.toUpperCase().compareTo(name2.toUpperCase()), 0);
    }

}
