/*
 * A header bar that inflates PayHeaderLayoutBinding into itself and exposes setters for the back
 * button's clickability and click listener and for the title text.
 */
package net.sytador.common.views.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import net.sytador.common.databinding.PayHeaderLayoutBinding

class WebPayHeaderLayout(context: Context?, attrs: AttributeSet?): RelativeLayout(context, attrs) {

    private val binding = PayHeaderLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    fun setBackButtonClickable(enable: Boolean) {
        binding.btnBack.isClickable = enable
    }

    fun setOnBackButtonClickListener(listener: View.OnClickListener) {
        binding.btnBack.setOnClickListener(listener)
    }

    fun setText(text: String) {
        binding.titleTextP.text = text
    }

    /**
     * Resolves the string resource id through the view's context and delegates to the String
     * overload.
     */
    fun setText(id: Int) {
        setText(context.getString(id))
    }
}
