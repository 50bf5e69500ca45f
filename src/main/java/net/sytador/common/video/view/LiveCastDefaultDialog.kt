/*
 * Base non-cancelable dialog built from LivecastDialogBinding that shows either one centered
 * confirm button or a confirm and cancel pair. The binding is inflated when the object is built,
 * so text can be set before show(). The mode comes from isTwoButton when onCreate runs, so set
 * that flag first.
 */
package net.sytador.common.video.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import net.sytador.common.databinding.LivecastDialogBinding

open class LiveCastDefaultDialog : Dialog {

    constructor(context: Context) : super(context)

    var isTwoButton : Boolean = false

    /**
     * Inflated at construction from the dialog's layoutInflater, so subclasses and callers can
     * reach views before onCreate.
     */
    protected val binding = LivecastDialogBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCancelable(false)
        // Applies whatever isTwoButton holds at first show; a later change to the flag alone does
        // not alter the visible buttons.
        setButtonMode(isTwoButton)
    }


    /**
     * An empty title hides the whole title layout instead of showing a blank row.
     */
    fun setTitle(title: String) {
        if (title.isNotEmpty()) {
            binding.titleLayout.visibility = View.VISIBLE
            binding.title.text = title
        } else {
            binding.titleLayout.visibility = View.GONE
        }
    }

    fun setDescription(text: String) {
        binding.description.text = text

    }

    /**
     * Attaches to whichever confirm button matches isTwoButton at call time, so calling it before
     * the mode is final can leave the listener on the hidden button.
     */
    fun setConfirmBtnListener(listener: View.OnClickListener) {
        if (isTwoButton) {
            binding.confirmBtn.setOnClickListener(listener)

        } else {
            binding.centerConfirmBtn.setOnClickListener(listener)

        }
    }

    protected fun setButtonMode(twoButton: Boolean) {
        isTwoButton = twoButton
        if (twoButton) {
            binding.centerConfirmBtn.visibility = View.GONE
            binding.cancelBtn.visibility = View.VISIBLE
            binding.confirmBtn.visibility = View.VISIBLE
        } else {
            binding.centerConfirmBtn.visibility = View.VISIBLE
            binding.cancelBtn.visibility = View.GONE
            binding.confirmBtn.visibility = View.GONE
        }
    }
}
