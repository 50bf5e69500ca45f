/*
 * Inflates comm_view_mini_option into itself and forwards clicks on its mini_detail_btn button to
 * buttonClickListener.detailButtonClick.
 */
package net.sytador.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import net.sytador.common.R

class MiniOptionControlButton : RelativeLayout, View.OnClickListener {
    private var mDetailBtn: Button? = null
    /**
     * Set by the host; while null, detail clicks are ignored.
     */
    var buttonClickListener: ButtonClickListener? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.comm_view_mini_option, this, true)

        mDetailBtn = findViewById(R.id.mini_detail_btn)

        mDetailBtn?.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // Identity check against the one button registered in init.
        if (view === mDetailBtn) {
            if (buttonClickListener != null)
                buttonClickListener!!.detailButtonClick()
        }
    }

    interface ButtonClickListener {
        /**
         * Nothing in this class calls topButtonClick; only detailButtonClick is dispatched.
         */
        fun topButtonClick()
        fun detailButtonClick()
    }
}
