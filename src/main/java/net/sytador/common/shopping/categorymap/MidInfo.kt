/*
 * Holds a mid category row's data. Four nullable inputs become empty strings in init, so these
 * fields are never null.
 */
package net.sytador.common.shopping.categorymap

import android.text.Html
import android.text.TextUtils
import net.sytador.common.jsonentity.ContentsMainCategoryDataList.GdmcData
import net.sytador.common.utils.LanguageDataHelper

class MidInfo(

        private val _groupName: String?,
        groupNumber: String?,
        gdlcCode: String?,
        gdlcName: String?,
        val gdmcData: GdmcData?,
        url: String?
){
    val groupNumber: String
    val gdlcCode: String
    val gdlcName: String
    val connUrl: String

    /**
     * Recomputed on every read. It asks LanguageDataHelper for a "CategoryMultiLang" text, passing
     * groupNumber and the raw name. If the result is empty, it falls back to the raw name with its
     * HTML markup stripped through Html.fromHtml.
     */
    val groupName: String
        get() {
            val groupName = _groupName ?: ""
            var notiText = LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", groupNumber, groupName)
            if(TextUtils.isEmpty(notiText)){
                notiText = Html.fromHtml(groupName).toString()
            }
            return notiText
        }

    init {
        this.groupNumber = groupNumber ?: ""
        this.gdlcCode = gdlcCode ?: ""
        this.gdlcName = gdlcName ?: ""
        connUrl = url ?: ""
    }
}
