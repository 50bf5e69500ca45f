package net.sytador.common.utils

import java.util.Comparator
import net.sytador.common.jsonentity.CategorySearchResult

class ShippingDispOrderComparator : Comparator<CategorySearchResult> {
    override fun compare(middle1: CategorySearchResult, middle2: CategorySearchResult): Int {
        val str1 = middle1.parentCategoryCode
        val str2 = middle2.parentCategoryCode

        return if (str1 != null && str2 != null) {
            if (str1 <= str2) (if (str1 < str2) -1 else 0) else 1
        } else if (str2 != null) {
            -1
        } else {
            1
        }
    }
}
