package net.sytador.common.views.search

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import net.sytador.common.R
import net.sytador.common.utils.AppUtils
import java.util.ArrayList
import java.util.Collections

/**
 * Widget that lets user select a minimum and maximum value on a given numerical range.
 */
class RangeSeekBar : View {

    /**
     * These values match the platform's MotionEvent pointer-index mask and shift and its
     * ACTION_POINTER_UP.
     */
    companion object {
        val DEFAULT_COLOR = Color.parseColor("#FD686E")
        const val ACTION_POINTER_INDEX_MASK = 0x0000ff00
        const val ACTION_POINTER_UP = 0x6
        const val INVALID_POINTER_ID = 255
        const val ACTION_POINTER_INDEX_SHIFT = 8
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbImage = BitmapFactory.decodeResource(resources, R.drawable.pricesearch_column_n)
    private val thumbPressedImage = BitmapFactory.decodeResource(resources, R.drawable.pricesearch_column_h)
    private val thumbWidth = thumbImage.width.toFloat()
    private val thumbHalfWidth = 0.5f * thumbWidth
    private val thumbHalfHeight = 0.5f * thumbImage.height
    private val lineHeight = 0.5f * thumbWidth
    /**
     * The padding equals half the thumb width, so thumb centres run from padding to width minus
     * padding.
     */
    private val padding = thumbHalfWidth

    private enum class Thumb {
        MIN, MAX
    }

    var absoluteMaxValue: Int = 0
        private set
    var absoluteMinValue: Int = 0
        private set
    private var normalizedMinValue = 0.0
    private var normalizedMaxValue = 1.0
    private var pressedThumb: Thumb? = null
    var isNotifyWhileDragging: Boolean = false
    private var listener: OnRangeSeekBarChangeListener? = null
    private var normalizedSteps: MutableList<Double>? = null
    private var drawingSteps: MutableList<Double>? = null

    private var mActivePointerId = INVALID_POINTER_ID
    private var mDownMotionX: Float = 0.toFloat()
    private var mIsDragging: Boolean = false
    private var mScaledTouchSlop: Int = 0
    private val mSelectedThumbPos = Point()

    private var requestHandler: Handler? = null

    fun setRequestHandler(handler: Handler?) {
        this.requestHandler = handler
    }

    constructor(context: Context?) : super(context) {
        mScaledTouchSlop = if (context != null) ViewConfiguration.get(context).scaledTouchSlop else 0
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        mScaledTouchSlop = if (context != null) ViewConfiguration.get(context).scaledTouchSlop else 0
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        mScaledTouchSlop = if (context != null) ViewConfiguration.get(context).scaledTouchSlop else 0
    }

    fun setAdapter(rangeAdapter: RangeAdapter?) {
        if (null == rangeAdapter) return

        // The absolute bounds must be set before any step is converted, because valueToNormalized
        // divides by their difference.
        absoluteMinValue = rangeAdapter.minRangeValue
        absoluteMaxValue = rangeAdapter.maxRangeValue

        val size = rangeAdapter.getRangeStepsCount()
        normalizedSteps?.clear()
        if (rangeAdapter.hasRangeSteps()) {
            if (null == normalizedSteps)
                normalizedSteps = ArrayList()
            val steps = normalizedSteps ?: return
            for (i in 0 until size) {
                steps.add(valueToNormalized(rangeAdapter.getRangeStep(i)))
            }
            // Sorting is required by the early break in setNormalizedMinValue and
            // setNormalizedMaxValue. The current selection values are then added at each end if
            // missing, so the thumbs can still reach them. For example, a range of 0 to 100 with
            // one step at 50 gives [0.0, 0.5, 1.0] while the selection is at 0.0 and 1.0.
            Collections.sort(steps)

            if (!steps.contains(normalizedMinValue))
                steps.add(0, normalizedMinValue)
            if (!steps.contains(normalizedMaxValue))
                steps.add(normalizedMaxValue)
        }

        if (null == drawingSteps)
            drawingSteps = mutableListOf()
        drawingSteps?.clear()
        for (i in 0 until size) {
            drawingSteps?.add(valueToNormalized(rangeAdapter.getRangeStep(i)))
        }

        drawingSteps?.let {
            Collections.sort(it)
            if (!it.contains(normalizedMinValue))
                it.add(0, normalizedMinValue)
            if (!it.contains(normalizedMaxValue))
                it.add(normalizedMaxValue)
        }
    }


    /**
     * For example, with a range of 0 to 10, a normalized 0.26 gives 2.6, which rounds to 3.
     */
    fun getSelectedMinValue(): Int {
        return Math.round(normalizedToValue(normalizedMinValue)).toInt()
    }

    fun setSelectedMinValue(value: Int) {
        // When the range is zero, the min is pinned to 0.0 and the max to 1.0.
        if (absoluteMaxValue - absoluteMinValue == 0) {
            setNormalizedMinValue(0.0)
        } else {
            setNormalizedMinValue(valueToNormalized(value))
        }
    }

    fun getSelectedMaxValue(): Int {
        return Math.round(normalizedToValue(normalizedMaxValue)).toInt()
    }

    /**
     * This writes the fields directly: there is no step snapping, no redraw and no listener call.
     */
    fun resetValue() {
        normalizedMinValue = 0.0
        normalizedMaxValue = 1.0
    }

    fun setSelectedMaxValue(value: Int) {
        if (absoluteMaxValue - absoluteMinValue == 0) {
            setNormalizedMaxValue(1.0)
        } else {
            setNormalizedMaxValue(valueToNormalized(value))
        }
    }

    fun setOnRangeSeekBarChangeListener(listener: OnRangeSeekBarChangeListener?) {
        this.listener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled)
            return false

        val pointerIndex: Int
        // Masking strips the pointer index bits, so the comparisons see only the action.
        val actionMasked = event.action and MotionEvent.ACTION_MASK
        when (actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // On ACTION_DOWN there is exactly one pointer, so this is the id at index 0.
                mActivePointerId = event.getPointerId(event.pointerCount - 1)
                pointerIndex =  event.findPointerIndex(mActivePointerId)
                mDownMotionX = event.getX(pointerIndex)
                pressedThumb = evalPressedThumb(mDownMotionX)

                // Only handle thumb presses.
                if (pressedThumb == null) {
                    // When no thumb is hit, the result of super decides whether this view keeps
                    // receiving the gesture.
                    return super.onTouchEvent(event)
                }

                isPressed = true
                invalidate()
                onStartTrackingTouch()
                // The touched thumb jumps to the finger on the down event itself.
                // onStartTrackingTouch has already set mIsDragging, so the following moves are
                // tracked without waiting for the touch slop.
                trackTouchEvent(event)
                attemptClaimDrag()
            }

            MotionEvent.ACTION_MOVE -> {
                if (pressedThumb != null) {
                    var bTrackTouch = false
                    if (mIsDragging) {
                        bTrackTouch = trackTouchEvent(event)
                    } else {
                        pointerIndex = event.findPointerIndex(mActivePointerId)
                        val x = event.getX(pointerIndex)
                        if (Math.abs(x - mDownMotionX) > mScaledTouchSlop) {
                            isPressed = true
                            invalidate()
                            onStartTrackingTouch()
                            bTrackTouch = trackTouchEvent(event)
                            attemptClaimDrag()
                        }
                    }
                    // During a drag the change callback fires only when notifying is enabled and
                    // the thumb actually moved. The changing callback below fires on every move.
                    if (isNotifyWhileDragging && listener != null && bTrackTouch) {
                        listener?.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue())
                    }

                    if (listener != null) {
                        if (Thumb.MIN == pressedThumb) {
                            // mSelectedThumbPos is only updated in drawThumb, so it holds the
                            // position from the most recent draw, not from this event.
                            listener?.onRangeSeekBarValuesChanging(mSelectedThumbPos, getSelectedMinValue())
                        } else {
                            listener?.onRangeSeekBarValuesChanging(mSelectedThumbPos, getSelectedMaxValue())
                        }
                    }
                }
            }

            // Every ACTION_UP ends with checkSelectedValue and a change callback, even if nothing
            // moved.
            MotionEvent.ACTION_UP -> {
                if (mIsDragging) {
                    trackTouchEvent(event)
                    onStopTrackingTouch()
                    isPressed = false
                } else {
                    // Touch up when we never crossed the touch slop
                    // threshold, should be interpreted as a tap-seek
                    // to that location.
                    onStartTrackingTouch()
                    trackTouchEvent(event)
                    onStopTrackingTouch()
                }
                pressedThumb = null
                invalidate()

                checkSelectedValue()
                listener?.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue())
            }

            ACTION_POINTER_UP -> {
                onSecondaryPointerUp(event)
                invalidate()
            }

            // A cancel keeps the values where the drag left them and sends no callback.
            MotionEvent.ACTION_CANCEL -> {
                if (mIsDragging) {
                    onStopTrackingTouch()
                    isPressed = false
                }
                invalidate()
            }
        }

        // Once a thumb is hit, every event of the gesture is consumed.
        return true
    }

    private fun checkSelectedValue() {
        val min  = getSelectedMinValue()
        val max = getSelectedMaxValue()

        // Writing the rounded values back snaps each thumb onto its whole-number value. The min is
        // set first, so it is clamped against the old max.
        setSelectedMinValue(min)
        setSelectedMaxValue(max)

        // After both values are rounded to whole values, equal selections of 0 to 3 are pushed one
        // apart. For example, 2 and 2 become 2 and 3, and 3 and 3 become 2 and 3. Equal values
        // outside 0 to 3 are left as they are.
        if (min == max) {
            when (min) {
                0 -> setSelectedMaxValue(1)
                1 -> setSelectedMaxValue(2)
                2 -> setSelectedMaxValue(3)
                3 -> setSelectedMinValue(2)
            }
        }

        invalidate()
    }

    private fun onSecondaryPointerUp(ev: MotionEvent) {
        // This extracts the pointer index from the action bits. For example, 0x0106 gives (0x0100
        // shr 8) = 1. The code then switches to the other pointer, assuming there are only two.
        val pointerIndex = (ev.action and ACTION_POINTER_INDEX_MASK) shr ACTION_POINTER_INDEX_SHIFT
        if (ev.getPointerId(pointerIndex) == mActivePointerId) {
            val newPointerIndex = if (pointerIndex == 0) 1 else 0
            mDownMotionX = ev.getX(newPointerIndex)
            mActivePointerId = (ev.getPointerId(newPointerIndex))
        }
    }

    /**
     * Tracks touch screen events
     *
     * @param event The motion event to use.
     */
    private fun trackTouchEvent(event: MotionEvent): Boolean {
        val pointerIndex = event.findPointerIndex(mActivePointerId)
        val x = event.getX(pointerIndex)

        when {
            Thumb.MIN == pressedThumb -> return setNormalizedMinValue(screenToNormalized(x))
            Thumb.MAX == pressedThumb -> return setNormalizedMaxValue(screenToNormalized(x))
            else -> return false
        }
    }

    /**
     * Tries to claim the user's drag motion, and requests disallowing any
     * ancestors from stealing events in the drag.
     */
    private fun attemptClaimDrag() {
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
    }

    /**
     * This is called when the user has started touching this widget.
     */
    fun onStartTrackingTouch() {
        mIsDragging = true

        // A null token removes every pending callback and message on that handler, so any queued
        // request is dropped when a drag starts.
        requestHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * This is called when the user either releases his touch or the touch is
     * canceled.
     */
    fun onStopTrackingTouch() {
        mIsDragging = false
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The height is 1.5 times the thumb height, capped by any given bound. For example, a 40
        // px thumb gives 60 px.
        var height = (1.5 * thumbImage.height).toInt()
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec))
        }
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), height)
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Insetting by padding, which is half the thumb width, keeps thumbs at 0 and 1 fully
        // inside the view. The track is centred vertically.
        val rect = RectF(padding, 0.5f * (height - lineHeight), width - padding, 0.5f * (height + lineHeight))

        //Draw grey line
        paint.style = Paint.Style.STROKE
        paint.color = Color.parseColor("#eaeaea")
        paint.isAntiAlias = true
        paint.strokeWidth = 2f
        canvas.drawRoundRect(rect, 0.5f * lineHeight, 0.5f * lineHeight, paint)

        //Draw selected area
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#f2f2f2")
        rect.left = normalizedToScreen(normalizedMinValue)
        rect.right = normalizedToScreen(normalizedMaxValue)
        canvas.drawRect(rect,paint)

        paint.style = Paint.Style.STROKE
        paint.color = Color.parseColor("#eaeaea")
        paint.isAntiAlias = true
        paint.strokeWidth = 2f
        canvas.drawRect(rect, paint)

        drawThumb(normalizedToScreen(normalizedMinValue), Thumb.MIN == pressedThumb, canvas)
        drawThumb(normalizedToScreen(normalizedMaxValue), Thumb.MAX == pressedThumb, canvas)
    }


    /**
     * Only the normalized fractions are saved. After a restore they are read against whatever
     * absolute range is current.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putParcelable("SUPER", super.onSaveInstanceState())
        bundle.putDouble("MIN", normalizedMinValue)
        bundle.putDouble("MAX", normalizedMaxValue)
        return bundle
    }

    override fun onRestoreInstanceState(parcel: Parcelable) {
        // The cast assumes the state is the Bundle built by onSaveInstanceState.
        val bundle = parcel as Bundle
        super.onRestoreInstanceState(bundle.getParcelable("SUPER"))
        normalizedMinValue = bundle.getDouble("MIN")
        normalizedMaxValue = bundle.getDouble("MAX")
    }

    /**
     * Draws the "normal" resp. "pressed" thumb image on specified x-coordinate.
     *
     * @param screenCoord The x-coordinate in screen space where to draw the image.
     * @param pressed     Is the thumb currently in "pressed" state?
     * @param canvas      The canvas to draw upon.
     */
    private fun drawThumb(screenCoord: Float, pressed: Boolean, canvas: Canvas) {
        canvas.drawBitmap(if (pressed) thumbPressedImage else thumbImage, screenCoord - thumbHalfWidth, 0.5f * height - thumbHalfHeight, paint)

        if (pressed) {
            val x = (screenCoord - thumbHalfWidth).toInt()
            val position = IntArray(2)
            getLocationInWindow(position)
            // x is the thumb's left edge in view coordinates, while y is the view's top in window
            // coordinates minus the status bar height.
            mSelectedThumbPos.set(x, position[1] - AppUtils.getStatusBarHeight(context))
        }
    }

    /**
     * Decides which (if any) thumb is touched by the given x-coordinate.
     *
     * @param touchX The x-coordinate of a touch event in screen space.
     * @return The pressed thumb or null if none has been touched.
     */
    private fun evalPressedThumb(touchX: Float): Thumb? {
        var result: Thumb? = null
        val minThumbPressed = isInThumbRange(touchX, normalizedMinValue)
        val maxThumbPressed = isInThumbRange(touchX, normalizedMaxValue)
        if (minThumbPressed && maxThumbPressed) {
            // if both thumbs are pressed (they lie on top of each other), choose the one with more room to drag. this avoids "stalling" the thumbs in a corner, not being able to drag them apart anymore.
            result = if (touchX / width <= 0.5f) Thumb.MIN else Thumb.MAX
        } else if (minThumbPressed) {
            result = Thumb.MIN
        } else if (maxThumbPressed) {
            result = Thumb.MAX
        }
        return result
    }

    /**
     * Decides if given x-coordinate in screen space needs to be interpreted as "within" the normalized thumb x-coordinate.
     *
     * @param touchX                The x-coordinate in screen space to check.
     * @param normalizedThumbValue  The normalized x-coordinate of the thumb to check.
     * @return true if x-coordinate is in thumb range, false otherwise.
     */
    private fun isInThumbRange(touchX: Float, normalizedThumbValue: Double): Boolean {
        // A touch counts as on a thumb when it is within a full thumb width of the centre on
        // either side. For a 40 px thumb, that is 80 px wide in total.
        return Math.abs(touchX - normalizedToScreen(normalizedThumbValue)) <= thumbWidth
    }

    /**
     * Sets normalized min value to value so that 0 <= value <= normalized max value <= 1,
     * snapped to the nearest range step if steps are set. The View gets invalidated if the value changed.
     *
     * @param value The new normalized min value to set.
     */
     fun setNormalizedMinValue(value: Double): Boolean {
        val oldMinValue = normalizedMinValue
        // The value is clamped to [0, 1] and to at most the max thumb, and only then snapped to a
        // step. For example, 0.8 with the max at 0.6 becomes 0.6.
        val clampedValue = Math.max(0.0, Math.min(1.0, Math.min(value, normalizedMaxValue)))

        if (null == normalizedSteps || normalizedSteps!!.isEmpty()) {
            normalizedMinValue = clampedValue
        } else {
            var preValue = Double.MAX_VALUE
            // The early break relies on the steps being in ascending order, which setAdapter
            // ensures by sorting. For steps [0, 0.25, 0.5, 1] and 0.4, the diffs are 0.4, 0.15,
            // 0.1, 0.6, so the loop stops at 1 and picks 0.5. On an exact tie the lower step is
            // kept.
            for (i in normalizedSteps!!.indices) {
                val stepValue = normalizedSteps!![i]
                val diff =  Math.abs(stepValue - clampedValue)
                if (diff < preValue) {
                    preValue = diff
                    normalizedMinValue = stepValue
                } else if (diff > preValue) {
                    break
                }
            }
        }

        // The result reports whether the stored value actually moved. trackTouchEvent passes it
        // on, and ACTION_MOVE uses it to decide whether to send onRangeSeekBarValuesChanged.
        val isChanged = oldMinValue.compareTo(normalizedMinValue) != 0
        if (isChanged)
            invalidate()
        return isChanged
    }

    /**
     * Sets normalized max value to value so that 0 <= normalized min value <= value <= 1,
     * snapped to the nearest range step if steps are set. The View gets invalidated if the value changed.
     *
     * @param value The new normalized max value to set.
     */
    fun setNormalizedMaxValue(value: Double): Boolean {
        val oldMaxValue = normalizedMaxValue

        val clampedValue = Math.max(0.0, Math.min(1.0, Math.max(value, normalizedMinValue)))

        if (null == normalizedSteps || normalizedSteps!!.isEmpty()) {
            normalizedMaxValue = clampedValue
        }  else {
            var preValue = Double.MAX_VALUE
            // This is the same nearest-step search as the min setter, so it also depends on
            // ascending order, and a tie keeps the lower step.
            for(i in normalizedSteps!!.indices) {
                val stepValue = normalizedSteps!![i]
                val diff = Math.abs(stepValue - clampedValue)
                if (diff < preValue) {
                    preValue = diff
                    normalizedMaxValue = stepValue
                } else if (diff > preValue) {
                    break
                }
            }
        }

        val isChanged = oldMaxValue.compareTo(normalizedMaxValue) != 0
        if (isChanged)
            invalidate()
        return isChanged
    }

    /**
     * Converts a normalized value to a value in the space between absolute minimum and maximum.
     */
    private fun normalizedToValue(normalized: Double): Double {
        // For example, with a range of 100 to 500, 0.25 gives 200.
        return absoluteMinValue + (normalized * (absoluteMaxValue - absoluteMinValue))
    }

    /**
     * Converts the given value to a normalized double.
     *
     * @param value The value to normalize.
     * @return The normalized double.
     */
    private fun valueToNormalized(value: Int): Double {
        // Values outside the range give fractions outside [0, 1]. For example, 600 with 100 to 500
        // gives 1.25, which the setters later clamp.
        return if (absoluteMaxValue - absoluteMinValue == 0) {
            // prevent division by zero, simply return 0.
            0.0
        } else (value - absoluteMinValue).toDouble() / (absoluteMaxValue - absoluteMinValue).toDouble()
    }

    /**
     * Converts a normalized value into screen space.
     *
     * @param normalizedCoord The normalized value to convert.
     * @return The converted value in screen space.
     */
    private fun normalizedToScreen(normalizedCoord: Double): Float {
        // For example, with a width of 340 and padding of 20, 0.5 gives 20 + 0.5 × 300 = 170.
        return (padding + normalizedCoord * (width - 2 * padding)).toFloat()
    }

    /**
     * Converts screen space x-coordinates into normalized values.
     *
     * @param screenCoord The x-coordinate in screen space to convert.
     * @return The normalized value.
     */
    private fun screenToNormalized(screenCoord: Float): Double {
        return if (width <= 2 * padding) {
            // prevent division by zero, simply return 0.
            0.0
        } else {
            // The result is clamped, so touches in the padding map to 0 or 1. For example, 10 with
            // padding 20 gives 0.
            val result = ((screenCoord - padding) / (width - 2 * padding)).toDouble()
            Math.min(1.0, Math.max(0.0, result))
        }
    }

    /**
     * Callback listener interface to notify about changed range values.
     */
    interface OnRangeSeekBarChangeListener {
        /**
         * onRangeSeekBarValuesChanged fires on every touch release, and during a drag when
         * notifying is enabled. onRangeSeekBarValuesChanging fires on every move with the pressed
         * thumb's position and value.
         */
        fun onRangeSeekBarValuesChanged(bar: RangeSeekBar, minValue: Int, maxValue: Int)
        fun onRangeSeekBarValuesChanging(point: Point, pressedValue: Int)
    }

    /**
     * Callback listener interface to connect model with ui.
     */
    interface RangeAdapter {
        val minRangeValue: Int
        val maxRangeValue: Int
        /**
         * Steps are in absolute units and are converted with the current minimum and maximum.
         */
        fun getRangeStep(stepIndex: Int): Int
        fun getRangeStepsCount(): Int
        fun hasRangeSteps(): Boolean
    }
}
