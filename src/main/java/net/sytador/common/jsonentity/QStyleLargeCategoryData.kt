package net.sytador.common.jsonentity

// q style large category data
data class QStyleLargeCategoryData(
        val largeCategory: FashionCategoryContents.Category? = null,
        val mediumCategoryList: ArrayList<FashionCategoryContents.Category> = ArrayList()
)
