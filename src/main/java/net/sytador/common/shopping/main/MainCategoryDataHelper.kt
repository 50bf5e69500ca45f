/*
 * Process-wide holder for a shared category list; isCategoryList is true only when the list is
 * non-null and non-empty.
 */
package net.sytador.common.shopping.main

import net.sytador.common.jsonentity.DummyCategory

object MainCategoryDataHelper {
    var categoryList: ArrayList<DummyCategory>? = null

    fun isCategoryList(): Boolean {
        return !(null == categoryList || 0 >= categoryList!!.size)
    }
}
