/*
 * Wraps a nullable keyword, start page and page type, exposes each one as a non-null string with
 * null read as empty, and builds a request URI from the three.
 */
package net.sytador.common.shopping.main.section

import net.sytador.qlibrary.utils.UriHelper

class SearchParams(private val _keyword: String?, private val _startPage: String?, private val _pageType: String?) {

    val keyword: String
        get() = if (_keyword == null) "" else _keyword

    val startPage: String
        get() = if (_startPage == null) "" else _startPage

    val pageType: String
        get() = if (_pageType == null) "" else _pageType

    /**
     * Adds the parameters to the given header in the order keyword, page_type, start_page. A null
     * field is passed as an empty string.
     */
    fun getUri(header: String): String {
        val helper = UriHelper(header)

        helper.addParameter(KEYWORD, keyword, true)
        helper.addParameter(PAGE_TYPE, pageType, true)
        helper.addParameter(START_PAGE, startPage, true)

        return helper.uri.toString()
    }

    companion object {
        private val KEYWORD = "keyword"
        private val PAGE_TYPE = "page_type"
        private val START_PAGE = "start_page"
    }
}
