/*
 * A tooltip layout that inflates its own content, shows a fixed HTML message near a target view
 * and fades away after a delay. Callers set the target, set the show flag through setVisibility
 * and then call setViewPosition, which places the content by padding the root layout relative to
 * the target's position in the window. setTimer starts the delayed fade. The isToolTipShow and
 * isDisappearing flags are shared by these calls: setViewPosition shows nothing unless
 * isToolTipShow is set, and setTimer schedules only one fade at a time, until the animation ends
 * and clears both flags.
 */
package net.sytador.common.views

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.Spanned
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import net.sytador.common.R
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils

class ShipToToolTipView : LinearLayout {

    /**
     * isToolTipShow records the caller's request to show the tooltip; isDisappearing stops a
     * second fade timer from being queued.
     */
    internal var isToolTipShow = false
    internal var isDisappearing = false

    internal var rootLayout: LinearLayout? = null
    private var tvContent: TextView? = null
    private var targetView: View? = null
    private lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        mContext = context
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        init()
    }

    private fun init() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_change_all_nation_popup, this, true)
        rootLayout = findViewById(R.id.root_Layout) as LinearLayout?
        tvContent = findViewById(R.id.tvContent) as TextView?
        tvContent?.let {
            val text = context.getString(R.string.search_no_items)
            it.text = fromHtml(text)
        }
        // Measuring without constraints gives measuredHeight a value before layout, and
        // setViewPosition falls back on it.
        tvContent?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        // The background alpha is 204 of 255, which leaves it about 80 percent opaque.
        tvContent?.background?.alpha = 204

        isDisappearing = false
    }

    private fun fromHtml(source: String): Spanned {
        val result: Spanned
        // API 24 and above take an explicit mode flag; older versions use the single-argument
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
        } else {
            result = Html.fromHtml(source)
        }
        return result
    }

    /**
     * Waits 4000 ms, then fades rootLayout out over 2000 ms. At the end it hides the layout and
     * resets alpha to 1 so the next showing is opaque. Nothing is scheduled if the activity is
     * finishing or a fade is already pending.
     */
    fun setTimer(context: Activity) {
        if (!context.isFinishing) {
            if (!isDisappearing) {
                isDisappearing = true
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    rootLayout!!.animate()
                            .setDuration(2000)
                            .setListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    rootLayout!!.visibility = View.GONE
                                    rootLayout!!.alpha = 1f
                                    isToolTipShow = false
                                    isDisappearing = false
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                }

                                override fun onAnimationRepeat(animation: Animator) {
                                }
                            })
                            .alpha(0f)
                }, 4000)
            }
        }
    }

    fun isVisibility(): Boolean {
        return isToolTipShow
    }

    fun setVisibility(isShow: Boolean) {
        isToolTipShow = isShow

        // Hiding takes effect at once; showing only sets the flag, and setViewPosition must run to
        // make the tooltip visible.
        if (!isShow) {
            rootLayout!!.visibility = View.GONE
        }
    }

    fun setTargetView(view: View?) {
        targetView = view
        // The view must be non-null. It is measured without constraints, as the content is in
        // init.
        targetView!!.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    }

    fun setViewPosition() {
        if (isToolTipShow) {
            if (targetView != null) {
                // Posting defers the work until the target is laid out, so its window location and
                // width are current.
                targetView!!.post {
                    val targetViewLocation = IntArray(2)
                    targetView!!.getLocationInWindow(targetViewLocation)

                    // Uses the laid-out height when there is one, otherwise the measured height.
                    val contentHeight = if (tvContent!!.height != 0) tvContent!!.height else tvContent!!.measuredHeight

                    // The left padding puts the content 230 dp left of the target's right edge.
                    // For example, at x 800, width 100 and 3x density (690 px), the padding is
                    // 210.
                    val toolTipLeftMargin = targetViewLocation[0] + targetView!!.width - DisplayUtils.dpToPixel(230f)
                    // Raises the content above the target by its height plus the status bar
                    // height. For example, y 600, content 90 and status bar 72 give 438.
                    val toolTipTopMargin = targetViewLocation[1] - (contentHeight + AppUtils.getStatusBarHeight(context))

                    // Shows only if the left padding is positive, the target sits more than 1.5
                    // content heights below the window top, and it lies above the display height
                    // minus half the content height. With the example, 600 − 135 > 0 passes;
                    // otherwise the tooltip is hidden.
                    if (toolTipLeftMargin > 0 && targetViewLocation[1] - (contentHeight * 1.5) > 0 && dispHeight - contentHeight / 2 > targetViewLocation[1]) {
                        rootLayout!!.visibility = View.VISIBLE
                        rootLayout!!.setPadding(toolTipLeftMargin, toolTipTopMargin, 0, 0)
                    } else {
                        rootLayout!!.visibility = View.GONE
                    }
                }
            } else {
                rootLayout!!.visibility = View.GONE
            }
        } else {
            rootLayout!!.visibility = View.GONE
        }
    }

    /**
     * Full height of the default display in pixels, read fresh on each access.
     */
    protected val dispHeight: Int
        get() {
            val metrics = DisplayMetrics()
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(metrics)

            return metrics.heightPixels
        }

    interface ViewListener {

        fun onAttached(foregroundView: View)

        fun onUpdate()
    }
}
