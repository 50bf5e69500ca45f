/*
 * The notice layout is inflated into this view, and the refresh button's click is forwarded to the
 * listener the screen has set. The view passed on is this one, not the button, which lets an
 * OnRefreshButtonClickListener cast it.
 */
package net.sytador.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import net.sytador.common.R

/**
 * Full-area "network error" notice with a refresh button. It starts hidden; screens show it when a
 * load fails, and the refresh listener receives this view (callers hide it and reload).
 */
class NetworkErrorView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var mRefreshListener: View.OnClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.comm_error_view, this, true)
        // With no listener set, the tap does nothing.
        findViewById<View>(R.id.btnRefresh).setOnClickListener {
            mRefreshListener?.onClick(this)
        }
        // Touches on the notice must not reach the content underneath.
        isClickable = true
        visibility = View.GONE
    }

    fun setRefreshButtonCLickListener(listener: View.OnClickListener?) {
        // The listener is read at click time, so it can be set or replaced after inflation; null
        // turns the button off.
        mRefreshListener = listener
    }

    /**
     * Refresh listener typed to this view; it is an OnClickListener whose click gives the view.
     */
    interface OnRefreshButtonClickListener : View.OnClickListener {
        fun onRefreshButtonClick(view: NetworkErrorView)

        override fun onClick(v: View) {
            // The cast holds when the call comes from this view's refresh button, which always
            // passes the NetworkErrorView.
            onRefreshButtonClick(v as NetworkErrorView)
        }
    }
}
