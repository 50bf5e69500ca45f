package net.sytador.common.utils

import java.util.Comparator
import net.sytador.common.jsonentity.SideMenuDataList.SecondDepthData

class ShipToComparator : Comparator<SecondDepthData?> {
    override fun compare(middle1: SecondDepthData?, middle2: SecondDepthData?): Int {
        if ("all".equals(middle1?.title, ignoreCase = true)) {
            return -1
        } else if ("all".equals(middle2?.title, ignoreCase = true)) {
            return 1
        } else {
            var str1: String? = NationHashMap.getInstance()[middle1?.nationCode]
            var str2: String? = NationHashMap.getInstance()[middle2?.nationCode]
            return if (str1 != null && str2 != null) {
                if (str1 <= str2) (if (str1 < str2) -1 else 0) else 1
            } else if (str2 != null) {
                -1
            } else if (str1 != null) {
                1
            } else {
                0
            }
        }
    }
}
