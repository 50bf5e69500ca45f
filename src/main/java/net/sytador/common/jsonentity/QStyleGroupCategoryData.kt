package net.sytador.common.jsonentity

// q style group category data
data class QStyleGroupCategoryData(
        val code: String? = "" ,
        val name: String? = ""
)
