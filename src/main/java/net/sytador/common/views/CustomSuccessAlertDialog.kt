/*
 * Shows a title-less dialog built from a layout resource chosen by the caller. The transparent
 * window background lets that layout draw its own shape. The title, message and OK button are
 * looked up by id and may be absent, so the setters do nothing when their view is missing.
 */
package net.sytador.common.views

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import android.widget.Button
import android.widget.TextView
import net.sytador.common.R

@Suppress("unused")
class CustomSuccessAlertDialog(private val mContext: Context, private val resId: Int) : Dialog(mContext) {
    private var mTitle: TextView? = null
    private var mMessage: TextView? = null
    private var mOkBtn: Button? = null

    init {
        init()
    }

    private fun init() {
        val contentView = LayoutInflater.from(mContext).inflate(resId, null, true)

        mTitle = contentView.findViewById(R.id.custom_success_title)
        mMessage = contentView.findViewById(R.id.custom_success_message)

        mOkBtn = contentView.findViewById(R.id.btnOk)
        if (mOkBtn != null) {
            mOkBtn?.setOnClickListener { dismiss() }
        }
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Android requires requestWindowFeature to run before setContentView, so this order must
        // be kept.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(contentView)
    }

    fun setTitle(title: String?) {
        mTitle?.text = title
    }

    fun setMessage(message: String?) {
        mMessage?.text = message
    }
}
