/*
 * Shows a title, a message and two buttons in a custom layout with a transparent window
 * background. The constructor builds the whole view, so every setter can rely on the views being
 * found. The setters then fill in text and attach click handlers, but never dismiss the dialog
 * themselves.
 */
package net.sytador.common.views

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import net.sytador.common.R

class UserReviewDialog(context: Context) : Dialog(context) {

    private var mTitle: TextView? = null
    private var mMessage: TextView? = null
    private var mPositiveBtn: Button? = null
    private var mNegativeBtn: Button? = null
    private var mPositiveBtnListener: View.OnClickListener? = null
    private var mNegativeBtnListener: View.OnClickListener? = null

    init {
        init()
    }

    private fun init() {
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Window features must be requested before setContentView, so this line has to stay ahead
        // of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.user_review_dialog)
        mTitle = findViewById(R.id.text_title)
        mMessage = findViewById(R.id.text_contents)
        mPositiveBtn = findViewById(R.id.btn_okay)
        mNegativeBtn = findViewById(R.id.btn_later)
    }

    /**
     * Writes to the layout's title TextView rather than the window title, which was removed during
     * init.
     */
    fun setTitle(title: String?) {
        mTitle!!.text = title
    }

    fun setMessage(message: String?) {
        mMessage!!.text = message
    }

    fun setPositiveButton(text: String?, listener: View.OnClickListener?) {
        mPositiveBtn!!.text = text
        mPositiveBtn!!.setOnClickListener(listener)
    }

    fun setNegativeButton(text: String?, listener: View.OnClickListener?) {
        mNegativeBtn!!.text = text
        mNegativeBtn!!.setOnClickListener(listener)
    }

}
