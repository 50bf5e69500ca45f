/*
 * Plain value holder for one trending item's display fields and counts.
 */
package net.sytador.common.jsonentity

data class WorldTrendingList (
    val discountRate: String,
    val gdNm: String,
    val price: String,
    val shipTo: String,
    val recommendCnt: Int,
    val soldCnt: Int
)
