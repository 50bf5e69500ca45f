package net.sytador.common.utils

import java.util.Comparator
import net.sytador.common.jsonentity.SideMenuDataList.SecondDepthData

class ShipToDispOrderComparator : Comparator<SecondDepthData?> {
    override fun compare(middle1: SecondDepthData?, middle2: SecondDepthData?): Int {
        var str1 = middle1?.displayOrder
        val str2 = middle2?.displayOrder

        return if (str1 != null && str2 != null) {
            if (str1 <= str2) (if (str1 < str2) -1 else 0) else 1
        } else if (str2 != null) {
            -1
        } else {
            1
        }
    }
}
