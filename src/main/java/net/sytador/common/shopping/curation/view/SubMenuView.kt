/*
 * Base for category tab bars: a caller selects a tab by its category code through setCategory.
 */
package net.sytador.common.shopping.curation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class SubMenuView : FrameLayout {

    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    abstract fun setCategory(c: String?)

}
