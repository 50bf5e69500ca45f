/*
 * Large category row: its data plus an observable fold flag toggled on click.
 */
package net.sytador.common.shopping.categorymap

import androidx.databinding.ObservableField
import net.sytador.common.jsonentity.ContentsMainCategoryDataList.GdlcData

class LargeInfo(foldState: Boolean, val gdlcData: GdlcData?){
    @JvmField
    val isFoldState = ObservableField<Boolean>().apply { set(foldState) }
}
