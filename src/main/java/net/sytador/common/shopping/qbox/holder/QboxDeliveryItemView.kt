/*
 * A LinearLayout that inflates its delivery-item binding into itself and exposes setters for the
 * step label and the count.
 */
package net.sytador.common.shopping.qbox.holder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import net.sytador.common.databinding.ItemQboxDeliveryBinding

class QboxDeliveryItemView : LinearLayout {
    private lateinit var binding: ItemQboxDeliveryBinding

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    private fun init() {
        // Both constructors call this with attachToRoot true, so the inflated views become
        // children of this layout before either setter runs.
        binding = ItemQboxDeliveryBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setTextView(stringId: Int) {
        binding.deliveryText.setText(stringId)
    }

    fun setCountText(cnt: Int) {
        binding.countText.text = cnt.toString()
    }
}
