/*
 * Loads contents and reports completion through a fun interface, which a lambda can implement.
 */
package net.sytador.common.shopping.main

interface CommonHelperListener {
    fun loadCTGContents(onCompleteContents: OnCTGContentsComplete)

    fun checkHourTimeRequest(fragmentTag: String): Boolean

    fun interface OnCTGContentsComplete {
        fun onCompleteLoadContents()
    }
}
