/*
 * Variant of ShippingPriceTag whose colored-text setter uses a fixed 5-pixel gap. Given empty
 * text, it keeps the previous text and color instead of clearing them.
 */
package net.sytador.common.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet

import androidx.annotation.ColorInt

class ShippingPriceTagForRecom : ShippingPriceTag {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun setText(drawable: Drawable?, @ColorInt textColor: Int, text: String?) {
        // The value is 5 raw pixels, not dp.
        compoundDrawablePadding = 5
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        if (!TextUtils.isEmpty(text)) {
            this.text = text
            this.setTextColor(textColor)
        }
    }


}
