/*
 * Shows a title-less dialog with two buttons built from a layout: the left one only closes it, and
 * the right one closes it and then opens the system location settings screen. Everything is wired
 * once, from the constructor through init().
 */
package net.sytador.common.views

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import net.sytador.common.R

class LocationSettingDialog(private val mContext: Context) : Dialog(mContext) {

    private var mCancelBtn: Button? = null
    private var mOpenBtn: Button? = null

    init {
        init()
    }

    private fun init() {
        val dialogView: View = LayoutInflater.from(mContext)
                .inflate(R.layout.location_setting_dialog_view, null, true)

        mCancelBtn = dialogView.findViewById(R.id.btnLeft)
        mOpenBtn = dialogView.findViewById(R.id.btnRight)

        mCancelBtn?.setOnClickListener {
            dismiss()
        }

        mOpenBtn?.setOnClickListener {
            dismiss()
            startSettingPage()
        }

        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The title feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(dialogView)
    }

    private fun startSettingPage() {
        try {
            val intent = Intent("android.settings.LOCATION_SOURCE_SETTINGS")
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            mContext.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onBackPressed() {
        dismiss()
    }
}
