/*
 * Category navigation for search screens: move up by steps, go down into a named category, or
 * return to all categories.
 */
package net.sytador.common.shopping.activities

interface Searches {

    fun moveUpCategory(step: Int)

    fun moveDownCategory(categoryCode: String, categoryName: String, originCategoryName: String)

    fun moveAllCategory()

    enum class ListType {
        oneList,  //통합검색
        twoList,  //카테고리 검색화면
        qPlayList
    }
}
