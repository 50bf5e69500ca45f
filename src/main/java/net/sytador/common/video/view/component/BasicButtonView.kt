/*
 * A themed text button whose background and text color come from two integer settings: viewType
 * (confirm, cancel, delete) and shapeType (round, outlined rect, solid rect). Both are compared
 * against the nested enums' ordinals. XML attributes or the setters fill them, and init applies
 * white text, the text size and clickability. onMeasure turns a wrap-content height into 35 dp,
 * derives the corner radius from the shape, then paints the released look; drawableStateChanged
 * repaints for the live pressed and enabled state. Each paint builds a new GradientDrawable from
 * the current cornerRadii, so the radius must be set before a state method runs.
 */
package net.sytador.common.video.view.component

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import net.sytador.common.R
import net.sytador.common.utils.DisplayUtils

class BasicButtonView : AppCompatTextView {

    /**
     * Ordinals 0 to 2 are matched against the buttonType attribute and setType values. Any other
     * value leaves the background as it was.
     */
    enum class ViewType {
        CONFIRM,
        CANCEL,
        DELETE
    }

    /**
     * Ordinals are matched against the shapeType attribute. ROUND and RECT_SOLID share one
     * painting branch in each state method; only RECT differs.
     */
    enum class ShapeType {
        ROUND,      //라운드 배경
        RECT,       //사각 라인, 선택 시 배경
        RECT_SOLID  //사각 배경
    }

    var viewType = 0
    var shapeType = 0
    /**
     * Passed to setTextSize, which reads it as scaled pixels. Only the XML constructors change it
     * before init runs, so assigning it later has no visible effect.
     */
    var tSize = 18f
    /**
     * Pixel radius for all four corners. onMeasure overwrites it before painting, so the default
     * 10 only applies if drawableStateChanged paints before the first measure.
     */
    var cornerRadii = 10f

    constructor(context: Context?) : super(context!!) {
        init()
    }

    /**
     * Reads the three attributes before init so that init applies the XML text size. A missing
     * attribute falls back to CONFIRM, ROUND and 18.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        // Each call obtains a fresh TypedArray.
        viewType = context.obtainStyledAttributes(attrs, R.styleable.BasicButtonView)
            .getInt(R.styleable.BasicButtonView_buttonType, ViewType.CONFIRM.ordinal)
        shapeType = context.obtainStyledAttributes(attrs, R.styleable.BasicButtonView)
            .getInt(R.styleable.BasicButtonView_shapeType, ShapeType.ROUND.ordinal)
        tSize = context.obtainStyledAttributes(attrs, R.styleable.BasicButtonView)
            .getFloat(R.styleable.BasicButtonView_buttonTextSize, 18f)
        init()
    }

    /**
     * Same attribute reads as the two-argument constructor; defStyleAttr reaches only the
     * superclass, not these reads.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        viewType = context.obtainStyledAttributes(attrs, R.styleable.BasicButtonView)
            .getInt(R.styleable.BasicButtonView_buttonType, ViewType.CONFIRM.ordinal)
        shapeType = context.obtainStyledAttributes(attrs, R.styleable.BasicButtonView)
            .getInt(R.styleable.BasicButtonView_shapeType, ShapeType.ROUND.ordinal)
        tSize = context.obtainStyledAttributes(attrs, R.styleable.BasicButtonView)
            .getFloat(R.styleable.BasicButtonView_buttonTextSize, 18f)
        init()
    }

    /**
     * Only stores the type; the new look appears at the next measure or drawable-state change, as
     * nothing here requests either.
     */
    fun setType(type: Int) {
        viewType = type
    }

    fun setShape(type: Int) {
        shapeType = type
    }

    private fun init() {
        setTextColor(ContextCompat.getColor(context, R.color.white))
        setTextSize(tSize)
        isClickable = true
    }

    /**
     * Takes a color resource id, not a color int, and fills a rectangle whose eight radius values
     * (x and y per corner) all equal cornerRadii.
     */
    private fun setRoundRectSolid(color: Int) {
        val shape = GradientDrawable()
        shape.setShape(GradientDrawable.RECTANGLE)
        shape.cornerRadii =
            floatArrayOf(cornerRadii, cornerRadii, cornerRadii, cornerRadii, cornerRadii, cornerRadii, cornerRadii, cornerRadii)
        shape.setColor(ContextCompat.getColor(context, color))

        ViewCompat.setBackground(this, shape)
    }

    /**
     * White fill with a 1 dp outline in the given color resource, rounded like the solid version.
     */
    private fun setRoundRectStroke(color: Int) {
        val shape = GradientDrawable()
        val strokeSize = DisplayUtils.dpToPixel(1)

        shape.setShape(GradientDrawable.RECTANGLE)
        shape.cornerRadii =
            floatArrayOf(cornerRadii, cornerRadii, cornerRadii, cornerRadii, cornerRadii, cornerRadii, cornerRadii, cornerRadii)
        shape.setColor(ContextCompat.getColor(context, R.color.white))
        shape.setStroke(strokeSize, ContextCompat.getColor(context, color))

        ViewCompat.setBackground(this, shape)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // super.onMeasure has already measured with wrap content; the 35 dp written into the
        // layout params applies from a later layout pass.
        if (this.layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) this.layoutParams.height =
            DisplayUtils.dpToPixel(35)
        // ROUND uses half the layout height, giving fully rounded ends: a 35 dp height gives a
        // 17.5 dp radius. Both rect shapes use 5 dp.
        if (shapeType === ShapeType.ROUND.ordinal) {
            cornerRadii = this.layoutParams.height.toFloat() / 2
        } else if (shapeType === ShapeType.RECT.ordinal) {
            cornerRadii = DisplayUtils.dpToPixel(5).toFloat()
        } else if (shapeType === ShapeType.RECT_SOLID.ordinal) {
            cornerRadii = DisplayUtils.dpToPixel(5).toFloat()
        }

        // Paints the released look for the current enabled state once the radius is known.
        if (viewType === ViewType.CONFIRM.ordinal) {
            confirmState(false)
        } else if (viewType === ViewType.CANCEL.ordinal) {
            cancelState(false)
        } else if (viewType === ViewType.DELETE.ordinal) {
            deleteState(false)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    /**
     * Solid shapes switch to the pressed color on press. RECT turns from a confirm-colored outline
     * with matching text into a solid fill with white text. A disabled button uses the disable
     * color with grey text in either shape.
     */
    private fun confirmState(isPressed: Boolean) {
        if (shapeType === ShapeType.ROUND.ordinal || shapeType === ShapeType.RECT_SOLID.ordinal) {
            if (this.isEnabled) {
                if (isPressed) {
                    setRoundRectSolid(R.color.app_theme_button_pressed)
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                } else {
                    setRoundRectSolid(R.color.app_theme_button_confirm)
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                }
            } else {
                setRoundRectSolid(R.color.app_theme_button_disable)
                setTextColor(ContextCompat.getColor(context, R.color.color_a6a6a6))

            }
        } else if (shapeType === ShapeType.RECT.ordinal) {
            if (this.isEnabled) {
                if (isPressed) {
                    setRoundRectSolid(R.color.app_theme_button_confirm)
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                } else {
                    setRoundRectStroke(R.color.app_theme_button_confirm)
                    setTextColor(ContextCompat.getColor(context, R.color.app_theme_button_confirm))
                }
            } else {
                setRoundRectStroke(R.color.app_theme_button_disable)
                setTextColor(ContextCompat.getColor(context, R.color.color_a6a6a6))
            }
        }
    }

    /**
     * Unlike confirm, the solid shapes draw an outline while enabled: cancel-colored when released
     * and confirm-colored when pressed. A disabled solid shape still gets a solid disable fill.
     */
    private fun cancelState(isPressed: Boolean) {
        if (shapeType === ShapeType.ROUND.ordinal || shapeType === ShapeType.RECT_SOLID.ordinal) {
            if (this.isEnabled) {
                if (isPressed) {
                    setRoundRectStroke(R.color.app_theme_button_confirm)
                    setTextColor(ContextCompat.getColor(context, R.color.app_theme_button_confirm))
                } else {
                    setRoundRectStroke(R.color.app_theme_button_cancel)
                    setTextColor(ContextCompat.getColor(context, R.color.app_theme_button_cancel))
                }
            } else {
                setRoundRectSolid(R.color.app_theme_button_disable)
                setTextColor(ContextCompat.getColor(context, R.color.color_a6a6a6))

            }
        } else if (shapeType === ShapeType.RECT.ordinal) {
            if (this.isEnabled) {
                if (isPressed) {
                    setRoundRectSolid(R.color.app_theme_button_cancel)
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                } else {
                    setRoundRectStroke(R.color.app_theme_button_cancel)
                    setTextColor(ContextCompat.getColor(context, R.color.app_theme_button_cancel))
                }
            } else {
                setRoundRectStroke(R.color.app_theme_button_disable)
                setTextColor(ContextCompat.getColor(context, R.color.color_a6a6a6))
            }
        }
    }

    /**
     * Same structure as confirmState but with delete colors. The RECT outline and its text use the
     * pressed delete color even when released.
     */
    private fun deleteState(isPressed: Boolean) {
        if (shapeType === ShapeType.ROUND.ordinal || shapeType === ShapeType.RECT_SOLID.ordinal) {
            if (this.isEnabled) {
                if (isPressed) {
                    setRoundRectSolid(R.color.app_theme_button_delete_pressed)
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                } else {
                    setRoundRectSolid(R.color.app_theme_button_delete)
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                }
            } else {
                setRoundRectSolid(R.color.app_theme_button_disable)
                setTextColor(ContextCompat.getColor(context, R.color.color_a6a6a6))
            }
        } else if (shapeType === ShapeType.RECT.ordinal) {
            if (this.isEnabled) {
                if (isPressed) {
                    setRoundRectSolid(R.color.app_theme_button_delete_pressed)
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                } else {
                    setRoundRectStroke(R.color.app_theme_button_delete_pressed)
                    setTextColor(ContextCompat.getColor(context, R.color.app_theme_button_delete_pressed))
                }
            } else {
                setRoundRectStroke(R.color.app_theme_button_disable)
                setTextColor(ContextCompat.getColor(context, R.color.color_a6a6a6))
            }
        }
    }

    /**
     * Runs on each press, release or enable change and repaints with the live isPressed. The
     * checks come in a different order from onMeasure's, but a given viewType reaches the same
     * method.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        if (viewType === ViewType.CONFIRM.ordinal) {
            confirmState(isPressed)
        } else if (viewType === ViewType.DELETE.ordinal) {
            deleteState(isPressed)
        } else if (viewType === ViewType.CANCEL.ordinal) {
            cancelState(isPressed)
        }
    }
}
