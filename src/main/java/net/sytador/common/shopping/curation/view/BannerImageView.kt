/*
 * Adds no behaviour of its own: it exposes the constructors used from code and from layout XML,
 * and the banner keeps its parent's sizing.
 */
package net.sytador.common.shopping.curation.view

import android.content.Context
import android.util.AttributeSet
import net.sytador.qlibrary.ui.AutoResizableImageView

/**
 * Banner image of a theme item: full width, its height following the loaded image's aspect ratio
 * (the measuring of AutoResizableImageView).
 */
class BannerImageView : AutoResizableImageView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
