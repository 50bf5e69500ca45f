/*
 * Shows short or long Android toasts at fixed screen positions, as plain text or inside an
 * inflated custom layout, from any thread. Each public method wraps its work in a Runnable. The
 * Runnable runs at once on the main thread; from any other thread it is posted to a single
 * main-looper Handler, so toasts are always built and shown on the main thread. getHandler creates
 * that Handler lazily and keeps it in the companion. All toasts use the application context held
 * by CommApplication.
 */
package net.sytador.common.video.util

import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import net.sytador.common.CommApplication
import net.sytador.common.R

class ToastUtil {
    companion object {
        /**
         * Stays null until the first getHandler call, then holds the same instance for every later
         * post.
         */
        private var mHandler: Handler? = null

        /**
         * Goes through the custom toast_layout view with short duration, not a plain text toast.
         */
        fun showToastCenter(message: String) {
            showToastCustomViewCenter(message)
        }

        fun showToastCenter(message: String, topMargin: Int) {
            val r: Runnable = Runnable {
                val toast: Toast = Toast.makeText(CommApplication.sAppContext, message, Toast.LENGTH_SHORT)
                // CENTER_VERTICAL keeps the toast at mid-height and topMargin is added as a y
                // offset, so 100 places it 100 pixels below the center.
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, topMargin)
                toast.show()
            }
            // On the main thread the toast shows without a queue pass; from other threads the same
            // Runnable is posted to the main looper. Every method below ends with this dispatch.
            if (Looper.getMainLooper().thread === Thread.currentThread()) r.run() else getHandler().post(r)
        }

        fun showToastTop(message: String) {
            val r: Runnable = Runnable {
                val toast: Toast = Toast.makeText(CommApplication.sAppContext, message, Toast.LENGTH_SHORT)
                // Fixed 270-pixel offset below the top edge; showToastTopLongTime uses the same
                // spot.
                toast.setGravity(Gravity.TOP, 0, 270)
                toast.show()
            }
            if (Looper.getMainLooper().thread === Thread.currentThread()) r.run() else getHandler().post(r)
        }

        fun showToastTop(message: String, topMargin: Int) {
            val r: Runnable = Runnable {
                val toast: Toast = Toast.makeText(CommApplication.sAppContext, message, Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.TOP, 0, topMargin)
                toast.show()
            }
            if (Looper.getMainLooper().thread === Thread.currentThread()) r.run() else getHandler().post(r)
        }

        fun showToastTopAt150(message: String) {
            val r: Runnable = Runnable {
                val toast: Toast = Toast.makeText(CommApplication.sAppContext, message, Toast.LENGTH_SHORT)
                // CENTER_HORIZONTAL centers it across the width, while TOP with offset 150 sets
                // the height.
                toast.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.TOP, 0, 150)
                toast.show()
            }
            if (Looper.getMainLooper().thread === Thread.currentThread()) r.run() else getHandler().post(r)
        }

        fun showToastTopLongTime(message: String) {
            val r: Runnable = Runnable {
                val toast: Toast = Toast.makeText(CommApplication.sAppContext, message, Toast.LENGTH_LONG)
                toast.setGravity(Gravity.TOP, 0, 270)
                toast.show()
            }
            if (Looper.getMainLooper().thread === Thread.currentThread()) r.run() else getHandler().post(r)
        }

        fun showToastCenterLongTime(message: String) {
            val r: Runnable = Runnable {
                val toast: Toast = Toast.makeText(CommApplication.sAppContext, message, Toast.LENGTH_LONG)
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
                toast.show()
            }
            if (Looper.getMainLooper().thread === Thread.currentThread()) r.run() else getHandler().post(r)
        }

        fun showToastBottom(message: String) {
            val r: Runnable = Runnable {
                val toast: Toast = Toast.makeText(CommApplication.sAppContext, message, Toast.LENGTH_SHORT)
                // No gravity is set, so the platform's default position applies.
                toast.show()
            }
            if (Looper.getMainLooper().thread === Thread.currentThread()) r.run() else getHandler().post(r)
        }

        fun showToastBottomLongTime(message: String) {
            val r: Runnable = Runnable {
                Toast.makeText(CommApplication.sAppContext, message, Toast.LENGTH_LONG).show()
            }
            if (Looper.getMainLooper().thread === Thread.currentThread()) r.run() else getHandler().post(r)
        }

        fun showToastBottomAt150(message: String) {
            val r: Runnable = Runnable {
                val toast: Toast = Toast.makeText(CommApplication.sAppContext, message, Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM, 0, 150)
                toast.show()
            }
            if (Looper.getMainLooper().thread === Thread.currentThread()) r.run() else getHandler().post(r)
        }

        fun showToastCustomViewCenter(message: String) {
            showToastCustomViewCenter(R.layout.toast_layout, message)
        }
        fun showToastCustomViewCenter(message: String, duration: Int) {
            showToastCustomViewCenter(R.layout.toast_layout, message, duration)
        }

        fun showToastCustomViewCenter(resourceId: Int, message: String) {
            showToastCustomViewCenter(resourceId, message, Toast.LENGTH_SHORT)
        }

        fun showToastCustomViewCenter(resourceId: Int, message: String, duration: Int) {
            val inflater: LayoutInflater = LayoutInflater.from(CommApplication.sAppContext)
            // The layout must contain a TextView with id toast_text, or setting its text throws a
            // NullPointerException before anything is posted. Inflation and text setup run on the
            // calling thread; only building and showing the toast run inside the Runnable.
            val v: View = inflater.inflate(resourceId, null)

            (v.findViewById<TextView>(R.id.toast_text)).text = message

            val r: Runnable = Runnable {
                // setView replaces the default view made by makeText, so the visible text comes
                // from the inflated layout.
                val toast: Toast = Toast.makeText(CommApplication.sAppContext, message, duration)
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
                toast.setView(v)
                toast.show()
            }
            if (Looper.getMainLooper().thread === Thread.currentThread()) r.run() else getHandler().post(r)
        }

        fun showToastCustomView(resourceId: Int, message: String) {
            val inflater: LayoutInflater = LayoutInflater.from(CommApplication.sAppContext)
            val v: View = inflater.inflate(resourceId, null)

            (v.findViewById<TextView>(R.id.toast_text)).text = message

            val r: Runnable = Runnable {
                val toast: Toast = Toast.makeText(CommApplication.sAppContext, message, Toast.LENGTH_SHORT)
                // Unlike the centered variant, this pins the view to the top edge with no offset
                // and always uses short duration.
                toast.setGravity(Gravity.TOP, 0, 0)
                toast.setView(v);
                toast.show()
            }
            if (Looper.getMainLooper().thread === Thread.currentThread()) r.run() else getHandler().post(r)
        }

        fun showToastLiveCastMessage(minute: String) {
            val binding: ViewDataBinding? = DataBindingUtil.inflate(LayoutInflater.from(CommApplication.sAppContext), R.layout.livecast_message_toast_layout, null, false)
            // The !! throws if DataBindingUtil returns no binding for this layout.
            val v: View = binding!!.root
            // Applies pending binding expressions now, before the view goes into the toast.
            binding.executePendingBindings()

            val toastText: TextView = v.findViewById(R.id.toast_text)
            var strFormat: String = CommApplication.sAppContext!!.getString(R.string.livecast_timeout_content)
            strFormat = String.format(strFormat, minute)

            // Highlight the minute value in bold green
            val span: Spannable = SpannableStringBuilder(strFormat)
            // indexOf finds the first occurrence of minute. For the text "Ends in 5 min" and
            // minute "5", start is 8 and the span covers 8 to 9. An empty minute gives a
            // zero-length span at 0. Text that never contains minute gives -1, and setSpan then
            // throws.
            val start: Int = strFormat.indexOf(minute)
            span.setSpan(StyleSpan(Typeface.BOLD), start, start + minute.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(ForegroundColorSpan(LiveCastUtil.colorStringCheck("#3fcb60")), start , start + minute.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            toastText.text = span

            val r: Runnable = Runnable {
                // The empty text never appears because setView replaces the default view with the
                // highlighted layout.
                val toast: Toast = Toast.makeText(CommApplication.sAppContext, "", Toast.LENGTH_LONG)
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
                toast.setView(v);
                toast.show()
            }
            if (Looper.getMainLooper().thread === Thread.currentThread()) r.run() else getHandler().post(r)
        }


        /**
         * Builds a Handler on the main looper on the first call and returns that same instance
         * afterwards.
         */
        fun getHandler(): Handler {
            if (mHandler == null) {
                mHandler = Handler(Looper.getMainLooper())
            }
            return mHandler!!
        }
    }
}
