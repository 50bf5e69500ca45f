/*
 * Callbacks a host implements for side-menu setting changes and logout.
 */
package net.sytador.common.shopping.sidemenu

interface SearchSideMenuListener {
    fun onChangedShipTo()
    fun onChangedLanguage()
    fun onChangedCurrency()
    fun onLogout()
}
