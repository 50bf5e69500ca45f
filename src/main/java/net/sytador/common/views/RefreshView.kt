/*
 * A toast-styled bar with a refresh icon and a tap-to-refresh label; it starts hidden, appears
 * when show is called and can hide itself after a delay.
 */
package net.sytador.common.views

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import net.sytador.common.R
import net.sytador.common.utils.DisplayUtils

/**
 * '새로고침' 뷰.
 */
class RefreshView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val duration = 4000

    init {
        init()
    }

    private fun init() {
        visibility = View.GONE
        setBackgroundResource(R.drawable.qstyle_toast_bg)
        orientation = LinearLayout.HORIZONTAL

        // One params object serves both children, giving each 10dp side margins and vertical
        // centering.
        val params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER_VERTICAL
        params.leftMargin = DisplayUtils.dpToPixel(10f)
        params.rightMargin = DisplayUtils.dpToPixel(10f)

        val imageView = ImageView(context)
        imageView.setImageResource(R.drawable.qstyle_toast_refresh)
        imageView.layoutParams = params

        val textView = TextView(context)
        textView.setText(R.string.tab_here_to_refresh)
        textView.setTextColor(Color.WHITE)
        textView.layoutParams = params

        addView(imageView)
        addView(textView)
    }

    @JvmOverloads
    fun show(listener: View.OnClickListener?, duration: Int = this.duration) {
        setOnClickListener(listener)

        visibility = View.VISIBLE
        // A duration of zero or less leaves the view visible. Otherwise, for example with the
        // default 4000, it returns to GONE four seconds later.
        if (duration > 0) {
            // Handler() binds to the calling thread's Looper, so show must run on a thread that
            // has one, such as the main thread.
            Handler().postDelayed({
                visibility = View.GONE
            }, duration.toLong())
        }
    }
}
