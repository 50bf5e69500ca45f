/*
 * Shows a white dialog for a multi-file upload, with a title line and a progress bar, that cannot
 * be cancelled by back or an outside touch. Its cancel button only calls the optional listener,
 * which can be passed to the constructor or set later through setListener. The click does not
 * dismiss the dialog itself.
 */
package net.sytador.common.camera.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import android.widget.TextView

import androidx.core.widget.ContentLoadingProgressBar

import net.sytador.common.R

class UploadProgressDialog @JvmOverloads constructor(context: Context, private var mListener: UploadProgressDialog.ClickListener? = null)
    : Dialog(context) {
    private var mProgressTitle: TextView
    private var mProgressBar: ContentLoadingProgressBar

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        // This call must come before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        var dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_upload_progress, null, true)
        mProgressTitle = dialogView.findViewById(R.id.progressTitle)
        mProgressBar = dialogView.findViewById(R.id.contentLoadingProgressBar)
        dialogView.findViewById<TextView>(R.id.cancelBtn).setOnClickListener { mListener?.cancelUpload() }

        setContentView(dialogView)
    }

    fun setListener(listener: ClickListener) {
        mListener = listener
    }

    /**
     * Sets the title from the format string with index and total, and sets the bar to a truncated
     * percentage: total 4 and index 1 gives 25. With total 0, index 0 gives NaN and so 0, and any
     * other index gives Infinity, which toInt turns into Int.MAX_VALUE.
     */
    fun update(total: Int, index: Int) {
        val progressText: String = String.format(context.getString(R.string.file_upload_progress), index, total)
        mProgressTitle.setText(progressText)

        val progress = (index.toFloat() / total * 100).toInt()
        mProgressBar.setProgress(progress)
    }

    interface ClickListener {
        fun cancelUpload()
    }

}
