/*
 * Holds one keyword row that Gson maps from the CTG, KEYWORD and RELATED_CATEGORY JSON fields.
 */
package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

data class ACKeywordResult(
        @SerializedName("CTG")
        val ctg: String? = "",

        @SerializedName("KEYWORD")
        val keyword: String? = "",

        @SerializedName("RELATED_CATEGORY")
        val relatedCategory: String? = "")
