/*
 * Orders brand rank entries alphabetically by brand name, ignoring case. A null entry or a null
 * name counts as an empty string, so it sorts before any named brand.
 */
package net.sytador.common.utils

import net.sytador.common.jsonentity.FashionCategoryContents

/**
 * FashionCategoryContents.BrandRank 객체 비교를 통한 배열 순서 조정을 위한 정렬 comparator
 */
class CategoryBrandComparator : Comparator<FashionCategoryContents.BrandRank> {
    override fun compare(
        brand1: FashionCategoryContents.BrandRank?,
        brand2: FashionCategoryContents.BrandRank?
    ): Int {
        val brandName1 = brand1?.brandName ?: ""
        val brandName2 = brand2?.brandName ?: ""
        // For example "adidas" against "Nike" compares a before n and returns -1.
        if (brandName1.compareTo(brandName2, true) > 0) {
            return 1
        } else if (brandName1.compareTo(brandName2, true) < 0) {
            return -1
        }
        return 0
    }
}
