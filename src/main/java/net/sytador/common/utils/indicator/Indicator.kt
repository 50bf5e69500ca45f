/*
 * Draws a horizontal row of small rounded views, one per page, and gives the child at the current
 * position its own color and width. Colors, sizes, spacing and corner radius come from the
 * BaseIndicator attributes when the view has XML attributes, and pixel defaults are used
 * otherwise. createIndicators sets how many children exist and highlights one of them.
 * changePageSelected then restores the child at currentPosition and highlights the new one, so the
 * two calls share that field.
 */
package net.sytador.common.utils.indicator

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import net.sytador.common.R

open class Indicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : LinearLayout(context, attrs, defStyle) {
    var currentPosition: Int = 0 // 현재 표시 중인 index
        protected set
    // indicator 디자인
    private var selectedBackground: Int = 0 // 선택 indicator background
    private var defaultBackground: Int = 0 // 기본 indicator background
    private var selectedWidth: Int // 선택 indicator width
    private var defaultWidth: Int // 기본 indicator width
    private var defaultHeight: Int // 기본 indicator height
    private var margin: Int // indicator 사이 간격
    private var radius: Float // indicator 모서리 둥근 정도

    init {
        selectedBackground = context.resources.getColor(R.color.theme_color)
        defaultBackground = Color.parseColor("#cccccc")
        // Sizes are raw pixels here, so with no attributes every dot is 10x10 px with a 5 px
        // margin.
        var defaultSize = 10 // indicator default로 적용될 기본 사이즈(px)
        selectedWidth = defaultSize
        defaultWidth = defaultSize
        defaultHeight = defaultSize
        margin = defaultSize / 2
        radius = 0f
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseIndicator)
            selectedBackground = typedArray.getColor(R.styleable.BaseIndicator_selected_background, context.resources.getColor(R.color.theme_color))
            defaultBackground = typedArray.getColor(R.styleable.BaseIndicator_default_background, Color.parseColor("#cccccc"))
            defaultSize = typedArray.getDimensionPixelSize(R.styleable.BaseIndicator_default_width, defaultSize)
            defaultWidth = defaultSize
            defaultHeight = typedArray.getDimensionPixelSize(R.styleable.BaseIndicator_default_height, 10)
            selectedWidth = typedArray.getDimensionPixelSize(R.styleable.BaseIndicator_selected_width, defaultWidth)
            margin = typedArray.getDimensionPixelSize(R.styleable.BaseIndicator_margin, defaultWidth / 2)
            radius = typedArray.getDimension(R.styleable.BaseIndicator_radius, 0f)

            typedArray.recycle()
        }
        orientation = HORIZONTAL
    }

    // indicator 생성
    fun createIndicators(count: Int, position: Int) {
        // 생성된 indicator와 새로운 indicator 갯수 비교해 차이 나는 갯수만큼 indicator 수정(삭제/추가)
        val childCount = childCount
        // Existing children are kept and only trimmed from the end or appended. For example, 5
        // children and count 3 call removeViews(3, 2), while 2 children and count 4 add two
        // default dots.
        if (count < childCount) {
            removeViews(count, childCount - count)
        } else if (count > childCount) {
            var i = 0
            val loop = count - childCount
            while (i < loop) {
                addIndicator()
                ++i
            }
        }

        // 선택 indicator 색상 처리
        var indicatorView = getChildAt(position)
        // getChildAt returns null for an out-of-range position, so no dot is highlighted, yet
        // currentPosition still takes the value.
        if (indicatorView != null) {
            updateSelectIndicator(indicatorView)
        }
        currentPosition = position
    }

    // indicator index 동기화
    fun changePageSelected(position: Int) {
        // 선택 indicator -> 기본 indicator로 변경
        var indicatorView = getChildAt(currentPosition)
        if (indicatorView != null) {
            updateDefaultIndicator(indicatorView)
        }

        // 기본 indicator -> 선택 indicator로 변경
        indicatorView = getChildAt(position)
        if (indicatorView != null) {
            updateSelectIndicator(indicatorView)
        }
        currentPosition = position
    }

    // indicator 추가
    private fun addIndicator() {
        val view = View(context)
        val layoutParams = generateDefaultLayoutParams()
        layoutParams.width = defaultWidth
        layoutParams.height = defaultHeight
        // The margin is set on both sides, so neighbouring dots are 2 * margin apart, which is 10
        // px with the defaults.
        layoutParams.setMargins(margin, 0, margin, 0)

        // Each dot gets its own drawable, so recoloring one leaves the others unchanged, and
        // updateIndicatorBackground relies on this type.
        val indicatorDrawable = IndicatorDrawable()
        indicatorDrawable.cornerRadius = radius
        view.background = indicatorDrawable
        updateIndicatorBackground(view, defaultBackground)

        addView(view, layoutParams)
    }

    // 선택 indicator로 변경
    private fun updateSelectIndicator(view: View) {
        updateIndicatorBackground(view, selectedBackground)
        view.setWidth(selectedWidth)
    }

    // 기본 indicator로 변경
    private fun updateDefaultIndicator(view: View) {
        updateIndicatorBackground(view, defaultBackground)
        view.setWidth(defaultWidth)
    }

    // indicator background 수정
    private fun updateIndicatorBackground(view: View, color: Int) {
        // The cast is unconditional, so only children made by addIndicator may be passed, and any
        // other background type throws ClassCastException.
        val indicatorDrawable = view.background as IndicatorDrawable
        indicatorDrawable.setColor(color)
        view.background = indicatorDrawable
    }

    /**
     * Edits the width in the existing layout params and requests a new layout, so a selected dot
     * can be wider than the rest, for example 20 px against 10 px.
     */
    fun View.setWidth(width: Int) {
        this.layoutParams.width = width
        this.requestLayout()
    }
}
