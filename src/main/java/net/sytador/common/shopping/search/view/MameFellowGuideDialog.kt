/*
 * A dialog that invites the user to follow a shop and opens the shop's URL. Subclasses implement
 * userStateChanged, which runs just before the URL opens. The constructor sets up a transparent,
 * untitled window, inflates the layout and attaches one shared listener to the close and follow
 * buttons. bindData supplies the shop name and URL before the dialog is shown.
 */
package net.sytador.common.shopping.search.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import net.sytador.common.R
import net.sytador.common.utils.AppUtils

abstract class MameFellowGuideDialog : Dialog {
    private val clickListener: View.OnClickListener

    private lateinit var mCenterTextView: TextView
    private lateinit var mBtnClose: ImageView
    private lateinit var mBtnFellow: Button
    private var mShopTitle: String = ""
    private var mShopUrl: String = ""

    constructor(context: Context) : super(context) {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // requestWindowFeature must run before setContentView, or Android throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCanceledOnTouchOutside(true)

        setContentView(R.layout.dialog_view_fellow_shop)
        mCenterTextView = findViewById(R.id.center_textView)
        mBtnClose = findViewById(R.id.btn_close)
        mBtnFellow = findViewById(R.id.btn_fellow)

        clickListener = View.OnClickListener { view ->
            if (view == mBtnClose) {
                dismiss()
            } else if (view == mBtnFellow) {
                // The subclass hook runs before the activity starts and before the dialog is
                // dismissed.
                userStateChanged()
                AppUtils.startActivityWithUrl(context, mShopUrl)
                dismiss()
            }
        }

        mBtnClose.setOnClickListener(clickListener)
        mBtnFellow.setOnClickListener(clickListener)
    }

    /**
     * Null arguments become empty strings. The shop name is wrapped in `<b>` and put into the
     * format string, and Html.fromHtml turns that markup into bold text.
     */
    fun bindData(shopName: String?, url: String?) {
        mShopTitle = shopName ?: ""
        mShopUrl = url ?: ""

        mCenterTextView.text = Html.fromHtml(
            getString(
                R.string.popup_mame_capture_center_text,
                "<b>$mShopTitle</b>"
            )
        )
    }

    private fun getString(res: Int, arg: String): String {
        return context.getString(res, arg)
    }

    abstract fun userStateChanged()

}
