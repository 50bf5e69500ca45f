/*
 * Serializable holder that pairs a QooboRankPoint list with a savedTime value.
 */
package net.sytador.common.jsonentity

import java.io.Serializable

class QooboRankPointList : Serializable {
    var savedTime: Long = 0L
    var qooboList: List<QooboRankPoint>? = null
}
