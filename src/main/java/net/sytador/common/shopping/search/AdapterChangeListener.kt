package net.sytador.common.shopping.search

/**
 * ListView Adapter 변경이 필요한경우 서로 사용하기 위해 사용
 */
interface AdapterChangeListener {
    fun changeSearchFilterAdapter()
    /**
     * isDirectOpen is passed through to the implementation unchanged.
     */
    fun changeBrandFilterAdapter(isDirectOpen: Boolean)
    fun changeSellerShopFilterAdapter(isDirectOpen: Boolean)
    fun changeShipFromFilterAdapter()
    fun changeShipToFilterAdapter()
    fun changeCountryOfOriginFilterAdapter()
}
