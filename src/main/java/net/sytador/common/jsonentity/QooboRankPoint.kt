package net.sytador.common.jsonentity

import java.io.Serializable

class QooboRankPoint : Serializable {
    var gdNo: String? = null
    var qooboRankPoint: Int = 0
    /**
     * The click-time getter maps an unset 0 to Long.MAX_VALUE, so reads never see zero.
     */
    var qooboShowedTime: Long = 0L
    // an unset click time sorts as the latest possible
    var qooboClickTime: Long = 0L
        get() = if (field == 0L) Long.MAX_VALUE else field
}
