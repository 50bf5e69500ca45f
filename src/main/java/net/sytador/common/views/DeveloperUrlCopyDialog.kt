/*
 * A developer dialog that shows a page URL and a user agent, and lets the user type script text.
 * It hands that text to the subclass's executeJavaStript. Results come back through
 * setCallBackValue, which stores and shows them and hides the keyboard. The URL and the last
 * result can each be copied to the clipboard, with a centred toast. One shared click listener
 * dispatches on the tapped button, and init wires it to all five buttons after looking them up in
 * the inflated layout.
 */
package net.sytador.common.views

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import net.sytador.common.R
import net.sytador.common.utils.AppUtils

abstract class DeveloperUrlCopyDialog(private val mContext: Context, private val mUrl: String?) : Dialog(mContext) {

    private var mUrlText: TextView? = null
    private var mValueText: TextView? = null
    private var mUserAgentText: TextView? = null
    private var mScriptEdit: EditText? = null
    private var mCloseBtn: Button? = null
    private var mUrlCopyBtn: Button? = null
    private var mScriptExeBtn: Button? = null
    private var mValueCopyBtn: Button? = null
    private var mResetBtn: ImageButton? = null
    private var manager: InputMethodManager? = null

    /**
     * mScript holds the last script sent. mValue holds the last result shown, and the value copy
     * button reads it.
     */
    private var mScript: String? = null
    private var mValue: String? = null

    // Must be initialized before init() registers it on the buttons
    private var mClickListener = View.OnClickListener { v: View ->
        when (v) {
            // The when matches the clicked view against the cached buttons. A view matching none
            // of them falls through with no effect.
            mCloseBtn -> {
                dismiss()
                return@OnClickListener
            }
            mScriptExeBtn -> {
                // The previous result is cleared before running, so the copy button has nothing to
                // copy until a new value arrives. Empty script text is not sent.
                mValue = ""
                mValueText!!.text = mValue
                mScript = mScriptEdit!!.text.toString()
                if (!TextUtils.isEmpty(mScript)) {
                    executeJavaStript(mScript)
                }
                return@OnClickListener
            }
            mUrlCopyBtn -> {
                // When the URL given to the constructor is null or empty, nothing is copied and no
                // toast is shown.
                if (!TextUtils.isEmpty(mUrl)) {
                    AppUtils.copyClipboard(mContext, mUrl)
                    val toast = Toast.makeText(mContext, R.string.clipboard_text_copy, Toast.LENGTH_LONG)
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                }
                return@OnClickListener
            }
            mValueCopyBtn -> {
                if (!TextUtils.isEmpty(mValue)) {
                    AppUtils.copyClipboard(mContext, mValue)
                    val toast = Toast.makeText(mContext, "Script value copied to clipboard", Toast.LENGTH_LONG)
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                }
                return@OnClickListener
            }
            mResetBtn -> {
                // Reset only empties the script field. The last result and its text stay.
                mScriptEdit?.setText("")
                return@OnClickListener
            }
        }
    }

    init {
        init()
    }

    private fun init() {
        val devToolView = LayoutInflater.from(mContext).inflate(R.layout.url_copy_dialog_view, null, true)
        // The transparent background and the no-title feature are set before setContentView, as
        // the title request requires.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        mCloseBtn = devToolView.findViewById(R.id.close_btn)
        mUrlCopyBtn = devToolView.findViewById(R.id.url_copy_btn)
        mScriptExeBtn = devToolView.findViewById(R.id.script_exe_btn)
        mValueCopyBtn = devToolView.findViewById(R.id.value_copy_btn)

        mUrlText = devToolView.findViewById(R.id.url_text)
        mValueText = devToolView.findViewById(R.id.callback_value_text)
        mScriptEdit = devToolView.findViewById(R.id.edit_script)

        mResetBtn = devToolView.findViewById(R.id.reset_btn)
        mUserAgentText = devToolView.findViewById(R.id.user_agent_text)

        mUrlText?.movementMethod = ScrollingMovementMethod()
        mValueText?.movementMethod = ScrollingMovementMethod()

        // The input method manager is cached here for hideKeyboard, which uses the script field's
        // window token.
        manager = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (!TextUtils.isEmpty(mUrl)) {
            mUrlText?.text = mUrl
        }
        mCloseBtn?.setOnClickListener(mClickListener)
        mScriptExeBtn?.setOnClickListener(mClickListener)
        mUrlCopyBtn?.setOnClickListener(mClickListener)
        mValueCopyBtn?.setOnClickListener(mClickListener)
        mResetBtn?.setOnClickListener(mClickListener)

        setContentView(devToolView)
    }

    abstract fun executeJavaStript(func: String?)

    fun setCallBackValue(value: String?) {
        // Null or empty values are ignored, leaving the previous result in place. invalidate asks
        // the text view to redraw.
        if (!TextUtils.isEmpty(value)) {
            hideKeyboard()
            mValue = value
            mValueText!!.text = value
            mValueText!!.invalidate()
        }
    }

    private fun hideKeyboard() {
        manager!!.hideSoftInputFromWindow(mScriptEdit!!.windowToken, 0)
    }

    /**
     * Unlike the URL, the user agent is set by the caller after construction. It replaces the text
     * even when null.
     */
    fun setUserAgent(userAgent: String?) {
        mUserAgentText!!.text = userAgent
    }
}
