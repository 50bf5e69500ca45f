/*
 * Row type codes used for getItemViewType and for choosing holders, so each value must stay
 * distinct.
 */
package net.sytador.common.shopping.main.section.result

object ViewType {

    const val RESULT_TITLE = 0
    const val SECTION_SEARCH_RESULT = 1
    const val SECTION_SEARCH_MORE = 2
    const val SECTION_NO_RESULT = 3
    const val SECTION_TOTAL_RESULT = 4

    const val EMPTY_HEADER = 5
    const val EMPTY_BOTTOM = 6
}
