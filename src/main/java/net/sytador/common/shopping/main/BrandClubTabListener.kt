/*
 * Receives a URL string when a tab is selected.
 */
package net.sytador.common.shopping.main

interface BrandClubTabListener {
    fun tabSelected(url: String)
}
