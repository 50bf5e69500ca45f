/*
 * Sorts non-null CategorySearchResult items by ascending parentCategoryCode, and items without a
 * code sort after those that have one.
 */
package net.sytador.common.utils

import java.util.Comparator
import net.sytador.common.jsonentity.CategorySearchResult

class ShippingDispOrderComparator : Comparator<CategorySearchResult> {
    override fun compare(middle1: CategorySearchResult, middle2: CategorySearchResult): Int {
        val parentCode1 = middle1.parentCategoryCode
        val parentCode2 = middle2.parentCategoryCode

        return if (parentCode1 != null && parentCode2 != null) {
            if (parentCode1 <= parentCode2) (if (parentCode1 < parentCode2) -1 else 0) else 1
        } else if (parentCode2 != null) {
            -1
        } else {
            // When both codes are null, the result is 1 rather than 0.
            1
        }
    }
}
