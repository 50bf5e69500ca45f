/*
 * Carries a request code with optional load info and data. Both stay null under the
 * single-argument constructor and cannot be reassigned outside the class.
 */
package net.sytador.common.shopping.search

import net.sytador.qlibrary.contents.ContentsLoadData

class ContentsObserveData {

    val requestCode: Int
    var dataInfo: ContentsLoadData? = null
        private set
    var data: Any? = null
        private set

    constructor(reqcode: Int) {
        requestCode = reqcode
    }

    constructor(reqCode: Int, info: ContentsLoadData?, data: Any?) {
        requestCode = reqCode
        dataInfo = info
        this.data = data
    }
}
