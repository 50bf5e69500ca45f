/*
 * Sorts SecondDepthData by ascending displayOrder, and a missing order or a null item sorts after
 * a present one.
 */
package net.sytador.common.utils

import java.util.Comparator
import net.sytador.common.jsonentity.SideMenuDataList.SecondDepthData

class ShipToDispOrderComparator : Comparator<SecondDepthData?> {
    override fun compare(middle1: SecondDepthData?, middle2: SecondDepthData?): Int {
        var order1 = middle1?.displayOrder
        val order2 = middle2?.displayOrder

        return if (order1 != null && order2 != null) {
            if (order1 <= order2) (if (order1 < order2) -1 else 0) else 1
        } else if (order2 != null) {
            -1
        } else {
            // When both orders are null, the result is 1 rather than 0.
            1
        }
    }
}
