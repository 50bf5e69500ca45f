/*
 * Immutable row model for the search list, holding a view type, the keyword text and where the
 * typed text starts within it.
 */
package net.sytador.common.shopping.main.section.search

class ViewData {
    val viewType: Int
    val location: Int
    val keyword: String

    constructor(viewType: Int, keyword: String) {
        this.viewType = viewType
        // -2 marks items that carry no match position
        this.location = -2
        this.keyword = keyword
    }

    /**
     * For suggestion rows, a location of -1 means the typed text was not found.
     */
    constructor(viewType: Int, location: Int, keyword: String) {
        this.viewType = viewType
        this.location = location
        this.keyword = keyword
    }
}
