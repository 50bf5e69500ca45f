/*
 * A process-wide holder for one LoungeViewData. The getter creates an empty instance on demand, so
 * it never returns null, even after setLoungeViewData(null).
 */
package net.sytador.common.shopping.main.lounge

object LoungeDataHelper {

    private var loungeViewData: LoungeViewData? = null

    fun setLoungeViewData(loungeViewData: LoungeViewData?) {
        LoungeDataHelper.loungeViewData = loungeViewData
    }

    fun getLoungeViewData(): LoungeViewData? {
        if (loungeViewData == null)
            loungeViewData = LoungeViewData()
        return loungeViewData
    }

}
