/*
 * Sorts SecondDepthData so that an entry titled "all" (case-insensitive) comes first. The rest are
 * ordered by the nation name that NationHashMap gives for their nationCode, and entries with no
 * name come after named ones.
 */
package net.sytador.common.utils

import java.util.Comparator
import net.sytador.common.jsonentity.SideMenuDataList.SecondDepthData

class ShipToComparator : Comparator<SecondDepthData?> {
    override fun compare(middle1: SecondDepthData?, middle2: SecondDepthData?): Int {
        // The first argument is checked first, so two "all" entries each compare as -1.
        if ("all".equals(middle1?.title, ignoreCase = true)) {
            return -1
        } else if ("all".equals(middle2?.title, ignoreCase = true)) {
            return 1
        } else {
            var nationName1: String? = NationHashMap.getInstance()[middle1?.nationCode]
            var nationName2: String? = NationHashMap.getInstance()[middle2?.nationCode]
            // Names are compared as strings, by UTF-16 code units.
            return if (nationName1 != null && nationName2 != null) {
                if (nationName1 <= nationName2) (if (nationName1 < nationName2) -1 else 0) else 1
            } else if (nationName2 != null) {
                -1
            } else if (nationName1 != null) {
                1
            } else {
                0
            }
        }
    }
}
