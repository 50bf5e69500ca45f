/*
 * Shows a floating speech-to-text overlay through WindowManager: a draggable button view, an info
 * panel that opens beside it, and a closing drop zone along the bottom that appears only while the
 * button is dragged. showSpeechPopup must run first, because it stores the screen rectangle,
 * creates and adds the views, and restores the saved position that every later call relies on.
 * Touches move the button by changing speechParams, and a drop over the closing zone removes the
 * popup and calls SpeechListener.listeningOff. Positions are worked out as x/y offsets from the
 * screen centre, so x > 0 means the right half, and the button always snaps back to the nearer
 * side edge.
 */
package net.sytador.qlibrary.speechtotext

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.OvershootInterpolator
import android.widget.RelativeLayout

import androidx.core.view.isVisible

import net.sytador.qlibrary.utils.DisplayUtils
import net.sytador.qlibrary.utils.PreferenceUtils

/**
 * Kept as a process-wide single instance through the companion object, and it owns every overlay
 * view it adds to the WindowManager.
 */
class SpeechPopup(private val mContext: Context, private val speechListener: SpeechListener){

    private var speechView: SpeechToTextView? = null
    private var infoView: SpeechInfoView? = null
    private var closingView: SpeechClosingView? = null

    private var wm: WindowManager? = null
    private var speechParams: WindowManager.LayoutParams? = null
    private var infoViewParams: WindowManager.LayoutParams? = null
    private var closingViewParams: WindowManager.LayoutParams? = null

    /**
     * Screen area used by all position maths, which works in halves of its width and height.
     */
    private var rectangle: Rect? = null
    private var headerHeight = 0
    private var popupMarginLeftRight = 0
    /**
     * Lowest y the button may settle at after a snap, so it is not left over the closing area;
     * with a height of 2000 and dpToPixel(350) giving 700, this is 1000 - 511 = 489.
     */
    private var movingMaxBottom = 0

    /**
     * Window type and flags are filled in by initView and reused when the closing view is created.
     */
    private var VOICE_LAYOUT_TYPE = 0
    private var VOICE_LAYOUT_FLAG = 0
    // -9999 means no saved position yet
    private var defaultXPos = -9999
    private var defaultYPos = -9999

    private var listener: SpeechClickListener? = null

    /**
     * Given in dp and converted on use; it sizes both the drop zone and movingMaxBottom.
     */
    val closingViewHeight = 350

    /**
     * The first call needs a non-null window and locale, because rectangle and locale are
     * dereferenced with !!.
     */
    fun showSpeechPopup(locale: String?, window: Rect?, headerHeightPx: Int, listener: SpeechClickListener?,
                        speechListener: SpeechEventListener?){
        // The latest non-null window rectangle passed in is kept, so a call without one reuses
        // the previous rectangle.
        if(window != null) rectangle = window

        wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        this.headerHeight = headerHeightPx
        this.popupMarginLeftRight = DisplayUtils.dpToPixel(5)
        this.movingMaxBottom = rectangle!!.height() / 2 - (DisplayUtils.dpToPixel(closingViewHeight) * 0.73).toInt()

        // Views from a previous call are torn down first, so calling this again replaces the
        // overlays rather than stacking new ones on top.
        if(infoView != null) wm!!.removeView(infoView)
        speechView?.onDestroy()
        if(speechView != null) wm!!.removeView(speechView)

        this.listener = listener

        speechView = SpeechToTextView(mContext, locale!!, onClickListener, speechListener,
                object: SpeechToTextView.SpeechTextListener{
                    override fun setSpeechInfo(state: SpeechConstant.STATE?, result: String?){
                        if(infoView != null && state != null && result != null){
                            infoView!!.setStateText(state, result)
                        }
                    }
        })

        // initXYPosition must run before initView, which computes a default position only while
        // defaultXPos is still -9999.
        initXYPosition(mContext)
        initView()

        speechView!!.onStart()
        // The button snaps to whichever half its current x lies in.
        startAnimationPopup(getCenterPosition())
    }

    private fun initView(){
        // Overlay windows need TYPE_APPLICATION_OVERLAY from API 26 on; older versions use
        // TYPE_PHONE.
        VOICE_LAYOUT_TYPE = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        }else{
            WindowManager.LayoutParams.TYPE_PHONE
        }
        // NOT_FOCUSABLE leaves key input with the app underneath, and NO_LIMITS lets the window
        // extend past the screen edges.
        VOICE_LAYOUT_FLAG = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE

        if (defaultXPos == -9999){
            // The default is the right edge: with a width of 1080 and a speech width of 200, x =
            // 540 - 100 + margin.
            defaultXPos = rectangle!!.width() / 2 - speechView!!.getSpeechWidth(true) / 2 + popupMarginLeftRight
            defaultYPos = 0
        }

        // The info view is added here but stays hidden until showInfoView makes it visible.
        infoView = SpeechInfoView(mContext)
        infoViewParams = WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, defaultXPos, defaultYPos,
                VOICE_LAYOUT_TYPE, VOICE_LAYOUT_FLAG, PixelFormat.TRANSLUCENT)
        wm!!.addView(infoView, infoViewParams)
        infoView!!.visibility = View.GONE
        speechView!!.setTouchListener(mOnTouchListener)

        speechParams = WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, defaultXPos, defaultYPos,
                VOICE_LAYOUT_TYPE, VOICE_LAYOUT_FLAG, PixelFormat.TRANSLUCENT)
        wm!!.addView(speechView, speechParams)

        // The info panel is kept on the same row as the button.
        infoViewParams!!.y = speechParams!!.y
        if (wm != null) wm!!.updateViewLayout(infoView, infoViewParams)
    }

    /**
     * Acts only when a SpeechClickListener is set and no permission check is pending. With the
     * panel open and the state not FAIL, a click stops listening, collapses the panel and snaps
     * back; in the FAIL state it retries, and otherwise it starts speech and opens the panel.
     */
    private val onClickListener = View.OnClickListener {
        listener?.let {
            if(!listener!!.needToCheckPermission()){
                if(infoView != null && infoView!!.isOpening()){
                    if(speechView!!.currentState != SpeechConstant.STATE.FAIL){
                        onStop()
                        closeInfoAnim()
                        startAnimationPopup(getCenterPosition())
                        return@OnClickListener
                    }
                }

                if(speechView!!.currentState == SpeechConstant.STATE.FAIL){
                    speechView!!.onReSpeech()
                }else{
                    speechView!!.onStart()
                    speechView!!.onSpeech()

                    // A negative margin moves the snap target 5dp inward so the panel fits beside
                    // the button; closeInfoAnim puts it back to +5dp.
                    popupMarginLeftRight = - DisplayUtils.dpToPixel(5)
                    showInfoView()
                }
            }
        }
    }

    /**
     * Stays true from showSpeechPopup until removeSpeechPopup clears speechView.
     */
    fun isShowing(): Boolean{
        return speechView != null
    }

    fun onStop(){
        speechView?.onStop()
    }

    /**
     * With isClose the saved position is reset to -9999 so the next show starts from the default;
     * otherwise the current spot is saved. Nothing is saved if the popup was never shown.
     */
    fun removeSpeechPopup(isClose: Boolean){
        speechParams?.let{
            if(isClose){
                setDefaultXYPosition(-9999, -9999)
            }else{
                setDefaultXYPosition(speechParams!!.x, speechParams!!.y)
            }
        }
        if(wm != null){
            if(infoView != null) removeInfoView()

            speechView?.let{
                speechView!!.onDestroy()
                wm!!.removeView(speechView)
            }
            speechView = null
        }
    }

    private fun removeInfoView(){
        if(wm == null || infoView == null) return

        wm!!.removeView(infoView)
        infoView = null
    }

    /**
     * Saved as an "x,y" string, which initXYPosition splits again on the next show.
     */
    fun setDefaultXYPosition(x: Int, y: Int){
        PreferenceUtils.getInstance(mContext).setSpeechXYPosition("$x,$y")
        defaultXPos = x
        defaultYPos = y
    }

    /**
     * A stored value without a comma leaves the current defaults as they are; a stored
     * "-9999,-9999" brings back the no-position marker.
     */
    private fun initXYPosition(context: Context){
        val sprXYPosition = PreferenceUtils.getInstance(context).speechXYPosition

        val buttonPosition = sprXYPosition.split(",").toTypedArray()
        if (buttonPosition.size > 1){
            defaultXPos = Integer.parseInt(buttonPosition[0])
            defaultYPos = Integer.parseInt(buttonPosition[1])
        }
    }

    /**
     * Called on ACTION_UP after a real drag, which is the only case in which showClosingView ran.
     */
    private fun removeClosingView(){
        wm!!.removeView(closingView)
        closingView = null
    }

    /**
     * Created only once per drag even though move events keep arriving; it spans the full width
     * and sits at the bottom.
     */
    private fun showClosingView(context: Context){
        if(closingView == null){
            closingView = SpeechClosingView(context)
            closingViewParams = WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, VOICE_LAYOUT_TYPE, VOICE_LAYOUT_FLAG, PixelFormat.TRANSLUCENT)
            closingViewParams!!.gravity = Gravity.BOTTOM
            wm!!.addView(closingView, closingViewParams)
        }
    }

    /**
     * Vertical limits for the raw touch y, computed on each ACTION_DOWN and including the touch
     * offset inside the view.
     */
    private var minHeight = 0f
    private var maxHeight = 0f

    /**
     * Counts move events up to 12, and 7 moves separate a drag from a tap; the cap stops the count
     * from growing and makes the == 7 branch fire only once.
     */
    private var touchCount = 0
    private val mOnTouchListener = View.OnTouchListener{ v: View, event: MotionEvent ->
        // drop zone over the closing view, in window coordinates
        val leftX = -(rectangle!!.width() / 2 * 0.22222).toInt() - DisplayUtils.dpToPixel(48) / 2
        val rightX = (rectangle!!.width() / 2 * 0.22222).toInt() + DisplayUtils.dpToPixel(48) / 2
        val topY = (rectangle!!.height() / 2 - DisplayUtils.dpToPixel(closingViewHeight) * 0.51428).toInt() - DisplayUtils.dpToPixel(48) / 2
        val bottomY = (rectangle!!.height() / 2 - DisplayUtils.dpToPixel(closingViewHeight) * 0.21428).toInt()
        when (event.action){
            // Returning false lets the view's own touch handling continue, so a tap can still
            // reach onClickListener.
            MotionEvent.ACTION_DOWN -> {
                if(infoView != null){
                    if(!infoView!!.isOpening()){
                        speechView!!.startScaleDownAnimation()
                    }
                }
                touchCount = 0
                // The system navigation bar height is read from a platform dimen resource and
                // treated as 0 when it is not defined.
                val resourceId = mContext.resources.getIdentifier("navigation_bar_height", "dimen", "android")
                val navBarHeight = if (resourceId > 0){
                    mContext.resources.getDimensionPixelSize(resourceId)
                }else{
                    0
                }
                minHeight = headerHeight + speechView!!.getSpeechWidth(false) / 2 + event.y + DisplayUtils.dpToPixel(5)
                maxHeight = rectangle!!.height() - navBarHeight - speechView!!.getSpeechWidth(true) + event.y
                // The raw touch point and the window position are recorded so that moves are
                // applied as deltas from the start.
                xOffset = event.rawX
                yOffset = event.rawY
                x = speechParams!!.x.toFloat()
                y = speechParams!!.y.toFloat()
                false
            }
            MotionEvent.ACTION_MOVE -> {
                if(touchCount < 12) touchCount++

                if(touchCount == 7){
                    showClosingView(v.context)
                    if(infoView != null){
                        if(infoView!!.isOpening()){
                            onStop()
                            closeInfoAnim()
                        }
                    }
                }

                if(infoView != null){
                    // While the panel is open and visible the drag is swallowed and the button
                    // does not move.
                    if(infoView!!.isOpening() && infoView!!.isVisible)
                        return@OnTouchListener true
                    // Example: with yOffset 800, minHeight 300 and rawY 200, distantY is 500, so
                    // the y delta is clamped as if the finger stopped at 300.
                    val distantX = xOffset - event.rawX
                    // keep the popup vertically between the header and the navigation bar
                    val distantY = when{
                        event.rawY < minHeight -> yOffset - minHeight
                        event.rawY > maxHeight -> yOffset - maxHeight
                        else -> yOffset - event.rawY
                    }

                    speechParams!!.x = (x - distantX).toInt()
                    speechParams!!.y = (y - distantY).toInt()
                    wm!!.updateViewLayout(speechView, speechParams)

                    // After the drag threshold the closing view grows while the button is over the
                    // drop zone and shrinks when it leaves.
                    if(touchCount >= 7){
                        if (speechParams!!.x > leftX && speechParams!!.x < rightX && speechParams!!.y > topY && speechParams!!.y < bottomY){
                            closingView!!.startScaleUpAnimation()
                        }else{
                            closingView!!.startScaleDownAnimation()
                        }
                    }
                }
                true
            }
            MotionEvent.ACTION_UP -> {
                // When the panel is closed, it is parked at x -9999 and lined up with the button's
                // new y.
                infoView?.let{
                    if(!infoView!!.isOpening()){
                        speechView!!.startScaleUpAnimation()

                        infoViewParams!!.x = -9999
                        infoViewParams!!.y = speechParams!!.y
                        if (wm != null) wm!!.updateViewLayout(infoView, infoViewParams)
                    }
                }

                // Fewer than 7 moves counts as a tap, and false hands the event on so the click is
                // delivered.
                if (touchCount < 7) return@OnTouchListener false
                // A drop inside the zone turns listening off and removes the popup, clearing the
                // saved position; anywhere else the button snaps to a side.
                if (speechParams!!.x > leftX && speechParams!!.x < rightX && speechParams!!.y > topY && speechParams!!.y < bottomY){
                    speechListener.listeningOff()
                    removeSpeechPopup(true)
                }else{
                    startAnimationPopup(getCenterPosition())
                }

                removeClosingView()
                true
            }
            else -> false
        }
    }

    /**
     * Drag state captured on ACTION_DOWN and read on each ACTION_MOVE.
     */
    private var xOffset = 0f
    private var yOffset = 0f
    private var x = 0f
    private var y = 0f

    /**
     * Pins the button to its current side and places the panel toward the screen centre, then
     * opens it facing that side and animates its width; the snap follows when that animation ends.
     */
    private fun showInfoView(){
        speechView?.openInfo()
        infoView?.visibility = View.VISIBLE
        if (getCenterPosition() == PopupPosition.RIGHT){
            speechParams!!.x = rectangle!!.width() / 2 - speechView!!.getSpeechWidth(true) / 2 + popupMarginLeftRight
            infoViewParams!!.x = speechParams!!.x - infoView!!.getPartialInfoWidth() / 2 - speechView!!.getSpeechWidth(true) / 2 - popupMarginLeftRight / 2 * 7
        }else{
            speechParams!!.x = -rectangle!!.width() / 2 + speechView!!.getSpeechWidth(true) / 2 - popupMarginLeftRight
            infoViewParams!!.x = speechParams!!.x + infoView!!.getPartialInfoWidth() / 2 - speechView!!.getSpeechWidth(true) / 2 - popupMarginLeftRight / 2 * 6
        }
        if (wm != null){
            wm!!.updateViewLayout(speechView, speechParams)
            wm!!.updateViewLayout(infoView, infoViewParams)
        }

        if(infoView != null){
            if(getCenterPosition() == PopupPosition.RIGHT){
                infoView!!.open(PopupPosition.RIGHT)
            }else{
                infoView!!.open(PopupPosition.LEFT)
            }

            openInfoAnim(infoView!!.getInfoLayout()!!)
        }
    }

    /**
     * The layout width grows from the view's minimum to its maximum dp width over 250 ms; any
     * exception ends the animation silently and skips the closing snap.
     */
    private fun openInfoAnim(layout: RelativeLayout){
        try{
            val layoutParams = layout.layoutParams
            val anim = ValueAnimator.ofInt(DisplayUtils.dpToPixel(infoView!!.getInfoWidthMin()), DisplayUtils.dpToPixel(infoView!!.getInfoWidthMax()))
            anim.addUpdateListener { valueAnimator: ValueAnimator ->
                layoutParams.width = valueAnimator.animatedValue as Int
                layout.layoutParams = layoutParams
            }
            anim.addListener(object : AnimatorListenerAdapter(){
                override fun onAnimationEnd(animation: Animator){
                    startAnimationPopup(getCenterPosition())
                }
            })
            anim.duration = 250
            anim.start()
        }catch (e: Exception){
        }
    }

    /**
     * Reverses showInfoView: the margin goes back to +5dp, the panel is hidden and its base layout
     * shrinks to 5dp wide.
     */
    private fun closeInfoAnim(){
        popupMarginLeftRight = DisplayUtils.dpToPixel(5)
        speechView?.closeInfo()

        if (infoView != null) {
            infoView!!.visibility = View.GONE
            infoView!!.close()

            val baseLayout = infoView!!.getBaseLayout()
            val layoutParams = baseLayout?.layoutParams
            layoutParams?.width = DisplayUtils.dpToPixel(5)
            baseLayout?.layoutParams = layoutParams
        }
    }

    /**
     * An x of exactly 0 counts as LEFT, and NONE is never returned.
     */
    private fun getCenterPosition(): PopupPosition{
        return if (speechParams!!.x > 0){
            PopupPosition.RIGHT
        }else{
            PopupPosition.LEFT
        }
    }

    /**
     * Animates x to the side edge; with a width of 1080, a speech width of 200 and a margin m,
     * RIGHT gives 440 + m and LEFT gives -440 - m.
     */
    private fun startAnimationPopup(centerPos: PopupPosition){
        val fakeLocation = if (centerPos === PopupPosition.RIGHT){
            rectangle!!.width() / 2 - speechView!!.getSpeechWidth(true) / 2 + popupMarginLeftRight
        }else{
            -rectangle!!.width() / 2 + speechView!!.getSpeechWidth(true) / 2 - popupMarginLeftRight
        }
        try{
            val anim = ValueAnimator.ofInt(speechParams!!.x, fakeLocation)
            anim.addUpdateListener { valueAnimator: ValueAnimator ->
                val value = valueAnimator.animatedValue as Int
                speechParams!!.x = value
                // Once the popup is removed mid-animation, speechView is null and updates stop.
                if(wm != null && speechView != null){
                    wm!!.updateViewLayout(speechView, speechParams)
                }
            }
            anim.interpolator = OvershootInterpolator()
            anim.duration = 400
            anim.start()

            // pull the popup back up above the closing area
            if(speechParams!!.y > movingMaxBottom){
                val anim2 = ValueAnimator.ofInt(speechParams!!.y, movingMaxBottom)
                anim2.addUpdateListener { valueAnimator: ValueAnimator ->
                    val value = valueAnimator.animatedValue as Int
                    speechParams!!.y = value
                    if (wm != null && speechView != null){
                        wm!!.updateViewLayout(speechView, speechParams)
                    }
                }
                anim2.interpolator = OvershootInterpolator()
                anim2.duration = 400
                anim2.start()
            }
        }catch (e: Exception){
        }
    }

    enum class PopupPosition{
        LEFT,
        RIGHT,
        NONE
    }

    enum class ScaleSync{
        UP,
        DOWN
    }

    interface SpeechClickListener{
        fun needToCheckPermission() : Boolean
    }

    interface SpeechListener{
        fun listeningOff()
    }

    interface SpeechPopupListener{
        fun showPopup()
    }

    /**
     * Double-checked locking on a volatile field means at most one instance is created even when
     * threads race.
     */
    companion object{
        @Volatile
        private var sInstance: SpeechPopup? = null

        @JvmStatic
        fun getInstance(context: Context, listener: SpeechListener): SpeechPopup?{
            if(sInstance == null){
                synchronized(SpeechPopup::class.java){
                    if(sInstance == null){
                        sInstance = SpeechPopup(context, listener)
                    }
                }
            }
            return sInstance
        }

        /**
         * Drops the cached reference and builds a new instance; views added by the old instance
         * are not removed here.
         */
        fun newInstance(context: Context, message: SpeechListener): SpeechPopup?{
            sInstance = null
            return getInstance(context, message)
        }
    }

}
