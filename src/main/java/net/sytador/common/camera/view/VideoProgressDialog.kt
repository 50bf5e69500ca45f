/*
 * Shows a white dialog for encoding or uploading a video, with a title, a progress bar, a text
 * line for a percentage or the megabytes sent, and an info line about the size limit. Back and
 * outside touches do not cancel it. show(type) picks the title and text colour and resets progress
 * to zero. After that, the setProgress overloads only move forward and ignore values below the
 * last one, until the next show(type). The cancel button only calls the optional listener.
 */
package net.sytador.common.camera.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Window
import android.widget.TextView

import androidx.core.widget.ContentLoadingProgressBar

import net.sytador.common.R

class VideoProgressDialog(context: Context) : Dialog(context) {
    private var mProgressTitle: TextView
    private var mProgressText: TextView
    private var mTextView: TextView
    private var mProgressBar: ContentLoadingProgressBar

    private var mOnCancelListener: OnCancelListener? = null

    /**
     * Holds the last progress applied; both setProgress overloads compare against it so the bar
     * never moves back.
     */
    private var mCurrentProgress: Int = 0

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        var dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_video_progress, null, true)
        mProgressTitle = dialogView.findViewById(R.id.progressTitle)
        mProgressText = dialogView.findViewById(R.id.progressText)
        mTextView = dialogView.findViewById(R.id.infoText)
        mProgressBar = dialogView.findViewById(R.id.contentLoadingProgressBar)

        dialogView.findViewById<TextView>(R.id.cancelBtn).setOnClickListener {
            if (mOnCancelListener != null) {
                mOnCancelListener!!.onCancel()
            }
        }
        setContentView(dialogView)
    }

    fun setCancelListener(listener: OnCancelListener) {
        mOnCancelListener = listener
    }

    /**
     * Integer division truncates to whole megabytes: 15,728,640 bytes gives 15MB, and anything
     * under 1MB shows 0MB.
     */
    fun setUploadLimitSize(fileLimitSize: Long) {
        val fileLimitSizeMB = (fileLimitSize / 1024 / 1024).toInt()
        val videoInfo = String.format(context.getString(R.string.video_dialog_info), fileLimitSizeMB.toString() + "MB")
        mTextView.text = videoInfo
    }

    /**
     * Works like the upload dialog's update, so total 4 and index 1 gives 25; it neither reads nor
     * sets mCurrentProgress.
     */
    fun update(total: Int, index: Int) {
        val progressText: String = String.format(context.getString(R.string.file_upload_progress), index, total)
        mProgressTitle.setText(progressText)

        val progress = (index.toFloat() / total * 100).toInt()
        mProgressBar.setProgress(progress)
    }

    /**
     * An equal value is applied again, and a smaller one is dropped.
     */
    fun setProgress(progress: Int) {
        if (mCurrentProgress <= progress) {
            mProgressBar.setProgress(progress)
            mProgressText.text = progress.toString() + "%"
            mCurrentProgress = progress
        }
    }

    /**
     * Example: 1,572,864 of 3,145,728 bytes is 50%, and because the total is not under 2MB the
     * text reads "1MB / 3MB", with whole megabytes truncated. 524,288 of 1,048,576 bytes reads
     * "0.5MB / 1.0MB". With a zero total, 0 bytes gives NaN, which fails the check, and any other
     * count gives Infinity.
     */
    fun setProgress(bytesWritten: Int, totalSize: Int) {
        val progress = bytesWritten.toFloat() * 100f / totalSize.toFloat()
        if (mCurrentProgress <= progress) {
            mProgressBar.setProgress(progress.toInt())

            val MEGABYTE = (1024f * 1024f)
            val bytesWrittenString = bytesWritten / MEGABYTE
            val totalSizeString = totalSize / MEGABYTE

            var uploadSizeStr = ""
            var limitSizeStr = ""
            if (totalSizeString < 2f) {
                // String.format uses the default locale, so the decimal separator can be a comma.
                uploadSizeStr = String.format("%.1f", bytesWrittenString) + "MB"
                limitSizeStr = String.format("%.1f", totalSizeString) + "MB"
            } else {
                uploadSizeStr = bytesWrittenString.toInt().toString() + "MB"
                limitSizeStr = totalSizeString.toInt().toString() + "MB"
            }

            var ss = SpannableStringBuilder(uploadSizeStr).run {
                append(" / $limitSizeStr")
                // Only the sent part, before the slash, gets the colour.
                setSpan(ForegroundColorSpan(-0x10000), 0, uploadSizeStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                this
            }
            mProgressText.text = ss
            mCurrentProgress = progress.toInt()
        }
    }

    /**
     * Any type other than the two constants keeps the previous title and colour, but still resets
     * progress and shows the dialog.
     */
    fun show(type: Int) {
        when (type) {
            TYPE_ENCODING -> {
                mProgressTitle.setText(R.string.encoding_file)
                mProgressText.setTextColor(-0x10000)
            }

            TYPE_UPLOADING -> {
                mProgressTitle.setText(R.string.uploading_file)
                mProgressText.setTextColor(-0x1000000)
            }
        }

        // The reset lets a new phase start below the last value of the previous phase.
        mCurrentProgress = 0
        mProgressBar.setProgress(0)

        mProgressText.text = ""

        show()
    }

    interface OnCancelListener {
        fun onCancel()
    }

    companion object {

        const val TYPE_ENCODING = 0
        const val TYPE_UPLOADING = 1
    }
}
