/*
 * A borderless, untitled dialog with a title, a description and cancel/OK buttons, bound through a
 * generated view binding. Each button and the back key report the choice to the registered
 * PromotionDialogClick and then dismiss the dialog. OK also shows a success dialog that is
 * prepared in init. Because setDialogInfo fills the texts of both dialogs, it should be called
 * before show().
 */
package net.sytador.common.views

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window

import net.sytador.common.R
import net.sytador.common.databinding.QboxSettingPromotionDialogBinding

class PromotionPushDialog(private val mContext: Context) : Dialog(mContext) {

    /**
     * Null until setPromotionDialogClick is called; the buttons still dismiss the dialog without
     * it.
     */
    private var mListener: PromotionDialogClick? = null
    private var convertView: View? = null
    private var successAlertDialog: CustomSuccessAlertDialog? = null
    private var binding: QboxSettingPromotionDialogBinding

    init {
        // Set up the window properties
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // requestWindowFeature has to come before setContentView, which is the order kept here.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = QboxSettingPromotionDialogBinding.inflate(LayoutInflater.from(mContext))
        setContentView(binding.root)

        binding.btnPromotionCancel.setOnClickListener {
            mListener?.buttonClick(false)
            dismiss()
        }
        binding.btnPromotionOk.setOnClickListener {
            mListener?.buttonClick(true)
            // The success dialog is shown before this dialog is dismissed.
            showSuccessAlertDialog()
            dismiss()
        }
        successAlertDialog = CustomSuccessAlertDialog(mContext, R.layout.custom_success_alert_dialog)
    }

    private fun showSuccessAlertDialog() {
        successAlertDialog?.show()
    }


    fun setDialogInfo(title: String, message: String, successTitle: String, sucessMessage: String) {
        binding.txtPromotionDialogTitle.text = title
        binding.txtPromotionDialogDesc.text = message
        successAlertDialog?.setTitle(successTitle)
        successAlertDialog?.setMessage(sucessMessage)
    }

    fun setPromotionDialogClick(listener: PromotionDialogClick) {
        mListener = listener
    }

    /**
     * Back is handled as cancel, so the listener receives false.
     */
    override fun onBackPressed() {
        mListener?.buttonClick(false)
        dismiss()
    }

    interface PromotionDialogClick {
        fun buttonClick(isOk: Boolean)
    }

}
