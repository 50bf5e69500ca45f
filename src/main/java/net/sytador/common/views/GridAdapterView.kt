package net.sytador.common.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Adapter
import android.widget.AdapterView

import net.sytador.common.R

/**
 * 기능 :<br></br>
 * 테이블 형태의 뷰를 보여 주기 위한 클래스<br></br>
 * <br></br>
 * 추가사항<br></br>
 * 1. 펼치기 기능 추가<br></br>
 * 2. 행 아이템들중 가장 높이가 큰 아이템의 높이값으로 아이템들의 높이가 일정하게 나오도록 처리<br></br>
 */
class GridAdapterView : AdapterView<Adapter?> {

    /**
     * Passing AUTO_FIT as the column count makes determineColumns derive it from the width and the
     * requested column width.
     */
    companion object {
        const val AUTO_FIT = -1
        const val NO_STRETCH = 0
        const val STRETCH_SPACING = 1
        const val STRETCH_COLUMN_WIDTH = 2
        const val STRETCH_SPACING_UNIFORM = 3
    }

    /*
     * ATTRIBUTES
     */
    private var mNumColumns = 3
    private var mRequestedNumColumns = 0
    private var mHorizontalSpacing = 0
    private var mRequestedHorizontalSpacing = 0
    private var mVerticalSpacing = 0

    private var mStretchMode = STRETCH_COLUMN_WIDTH
    private var mColumnWidth = 0
    private var mRequestedColumnWidth = 0
    private var mClosedRowCount = 3

    private var mAdapter: Adapter? = null

    /**
     * Changing this re-measures, so collapsed rows are added to or dropped from the measured
     * height.
     */
    var isExpanded = false // 펼치기
        set(value) {
            field = value
            requestLayout()
        }

    // 행 아이템들 높이 일정 설정
    private var isAlignBaseLine: Boolean = false

    /**
     * 기능 : 생성자 (속성을 읽지 않는다)
     *
     * @param context the context for this view
     */
    constructor(context: Context) : super(context, null)

    /**
     * 기능 : 생성자
     *
     * @param context the context for this view
     * @param attrs the attributes to use at creation time
     * @param defStyle an optional default style resource
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int = R.attr.gridViewStyle)
            : super(context, attrs, defStyle) {
        // The one-argument constructor skips this block, so there the field defaults apply: 3
        // closed rows and a requested column count of 0, which measuring turns into 1.
        val a = context.obtainStyledAttributes(attrs, R.styleable.GridAdapterView, defStyle, 0)
        setHorizontalSpacing(a.getDimensionPixelOffset(R.styleable.GridAdapterView_horizontalSpacing, 0))
        setVerticalSpacing(a.getDimensionPixelOffset(R.styleable.GridAdapterView_verticalSpacing, 0))

        val stretchMode = a.getInt(R.styleable.GridAdapterView_stretchMode, STRETCH_COLUMN_WIDTH)
        // Negative values leave the default STRETCH_COLUMN_WIDTH.
        if (stretchMode >= NO_STRETCH) {
            setStretchMode(stretchMode)
        }

        val columnWidth = a.getDimensionPixelOffset(R.styleable.GridAdapterView_columnWidth, AUTO_FIT)
        // Only a positive width is kept, so an unset attribute leaves the requested width at 0.
        if (columnWidth > 0) {
            setColumnWidth(columnWidth)
        }

        setNumColumns(a.getInt(R.styleable.GridAdapterView_numColumns, 1))
        setClosedRowCount(a.getInt(R.styleable.GridAdapterView_closedRowCount, 2))
        a.recycle()
    }

    // 행 아이템들 높이 일정 설정
    // view들을 정렬 할때, item들의 높이값을 일정하게 보여줄때 true로 세팅해 주면 됩니다.
    fun setAlignBaseLine(flag: Boolean) {
        isAlignBaseLine = flag
        requestLayout()
    }

    /**
     * 설명 : 열의 수를 지정한다.
     *
     * @param numColumns 열의 수
     */
    fun setNumColumns(numColumns: Int) {
        if (numColumns != mRequestedNumColumns) {
            mRequestedNumColumns = numColumns
            requestLayout()
        }
    }

    /**
     * 설명 : 열의 너비 설정한다.
     *
     * @param columnWidth 열의 너비
     */
    private fun setColumnWidth(columnWidth: Int) {
        if (columnWidth != mRequestedColumnWidth) {
            mRequestedColumnWidth = columnWidth
            requestLayout()
        }
    }

    /**
     * 설명 : 늘이는 모드를 설정한다.
     *
     * @param stretchMode {@link STRETCH_COLUMN_WIDTH}, {@link STRETCH_SPACING} etc. modes
     */
    private fun setStretchMode(stretchMode: Int) {
        if (stretchMode != mStretchMode) {
            mStretchMode = stretchMode
            requestLayout()
        }
    }

    /**
     * 설명 : 세로 간격 설정한다.
     *
     * @param verticalSpacing 세로 간격
     */
    private fun setVerticalSpacing(verticalSpacing: Int) {
        if (verticalSpacing != mVerticalSpacing) {
            mVerticalSpacing = verticalSpacing
            requestLayout()
        }
    }

    /**
     * 설명 : 가로 간격 설정한다.
     *
     * @param horizontalSpacing 가로 간격
     */
    private fun setHorizontalSpacing(horizontalSpacing: Int) {
        // This is only the requested spacing; the spacing actually used is worked out in
        // determineColumns.
        if (horizontalSpacing != mRequestedHorizontalSpacing) {
            mRequestedHorizontalSpacing = horizontalSpacing
            requestLayout()
        }
    }

    /**
     * 설명 : 닫힌 형태의 행 수를 지정한다.
     *
     * @param count 닫힌 형태의 행 수
     */
    fun setClosedRowCount(count: Int) {
        if (count != mClosedRowCount) {
            mClosedRowCount = count
            requestLayout()
        }
    }

    /**
     * 설명 : adapter를 return 해준다.
     *
     * @return Adapter
     */
    override fun getAdapter(): Adapter? {
        return mAdapter
    }

    /**
     * 기능 : adapter를 주입해준다.
     *
     * @param adapter Adapter
     */
    override fun setAdapter(adapter: Adapter?) {
        mAdapter = adapter
        notifyDataSetChanged()
    }

    override fun setSelection(position: Int) {}
    override fun getSelectedView(): View? {
        return null
    }

    /**
     * Whenever the child has a drawing cache, this reports false, so no follow-up redraw is
     * requested for it.
     */
    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        return if (child.drawingCache == null) {
            super.drawChild(canvas, child, drawingTime)
        } else {
            super.drawChild(canvas, child, drawingTime)
            false
        }
    }


    /**
     * 설명 : Views들을 add한다.
     *
     * @param child View
     */
    private fun addViewAndMeasure(child: View) {
        var layoutParams = child.layoutParams
        if (layoutParams == null) {
            // A missing LayoutParams defaults to MATCH_PARENT by WRAP_CONTENT. Its width is then
            // replaced by the column width.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        layoutParams.width = mColumnWidth
        child.isDrawingCacheEnabled = true
        val widthSpec = MeasureSpec.makeMeasureSpec(mColumnWidth, MeasureSpec.EXACTLY)
        // With UNSPECIFIED height, the child picks its own height.
        val heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        child.measure(
                getChildMeasureSpec(widthSpec, 0, layoutParams.width),
                getChildMeasureSpec(heightSpec, 0, layoutParams.height))
        // Index -1 appends, so child index equals adapter position. makeRow and isVisibleChild
        // rely on this. Passing true keeps the add from requesting another layout while measuring.
        addViewInLayout(child, -1, layoutParams, true)
    }

    /**
     * 설명 : add한 Views들을 layout 시킨다.
     *
     * @return 배치된 마지막 행의 하단 y 위치
     */
    private fun layoutItems(): Int {
        // Despite its name, x is the running y position.
        var x = paddingTop
        var position = 0

        var row = mNumColumns
        while (position < childCount) {
            val c = makeRow(position, x)!!
            x = c.bottom
            row = mNumColumns
            // Spacing is added only when another row follows.
            if (position < childCount - row) {
                x += mVerticalSpacing
            }
            // With 3 columns and 2 closed rows, this breaks at position 3, so only rows 0 and 1
            // count toward the height.
            if (!isExpanded && position == (mClosedRowCount - 1) * row) {
                break
            }
            position += row
        }

        return x
    }

    /**
     * 설명 : 해당하는 row를 만들고 layout시켜준다.
     *
     * @param startPos View들을 집어넣는 시작포지션
     * @param y row의 y 위치
     */
    private fun makeRow(startPos: Int, y: Int): View? {
        var child: View? = null
        var maxHeightView: View? = null

        val columnWidth = mColumnWidth
        val horizontalSpacing = mHorizontalSpacing
        val lastPos = Math.min(startPos + mNumColumns, childCount)
        var x = paddingLeft
        // With alignment on, every cell in the row gets the tallest cell's height.
        var h = if (isAlignBaseLine) getMaxRowHeight(startPos, lastPos) else 0

        for (pos in startPos until lastPos) {
            child = getChildAt(pos)
            if (!isAlignBaseLine)
                h = child.measuredHeight
            child.layout(x, y, x + columnWidth, y + h)

            x += columnWidth + horizontalSpacing

            if (maxHeightView == null || maxHeightView.measuredHeight < child.measuredHeight) {
                maxHeightView = child
            }
        }

        // The caller continues from this view's bottom, which is the tallest cell's bottom.
        return maxHeightView
    }

    /**
     * 설명 : 일정 row의 아이템들 중 높이 max값을 뽑아 낸다.
     *
     * @param startPos View들을 집어넣는 시작포지션
     * @param lastPos 마지막 포지션 (포함하지 않음)
     */
    private fun getMaxRowHeight(startPos: Int, lastPos: Int): Int {
        var maxHeight = 0
        for (pos in startPos until lastPos) {
            val child = getChildAt(pos)
            if (maxHeight == 0 || maxHeight < child.measuredHeight)
                maxHeight = child.measuredHeight
        }

        // Returns 0 for an empty range.
        return maxHeight
    }

    /**
     * 설명 : 열의 수 결정한다.
     *
     * @param widthSize 가로 width값
     */
    private fun determineColumns(widthSize: Int): Boolean {
        val requestedHorizontalSpacing = mRequestedHorizontalSpacing
        val stretchMode = mStretchMode
        val requestedColumnWidth = mRequestedColumnWidth
        var didNotInitiallyFit = false

        if (mRequestedNumColumns == GridAdapterView.AUTO_FIT) {
            // The spacing is added to the width because n columns have only n-1 gaps. For example,
            // width 1000, column 300 and spacing 20 give 1020 / 320 = 3.
            if (requestedColumnWidth > 0) {
                // Client told us to pick the number of columns
                mNumColumns = (widthSize + requestedHorizontalSpacing) /
                        (requestedColumnWidth + requestedHorizontalSpacing)
            } else {
                // Just make up a number if we don't have enough info
                mNumColumns = 2
            }
        } else {
            // We picked the columns
            mNumColumns = mRequestedNumColumns
        }

        // Guards a requested count of 0 and widths too narrow for one column.
        if (mNumColumns <= 0) {
            mNumColumns = 1
        }

        when (stretchMode) {
            NO_STRETCH -> {
                mColumnWidth = requestedColumnWidth
                mHorizontalSpacing = requestedHorizontalSpacing
            }
            else -> {
                // A negative value shrinks columns or spacing. Integer division drops the
                // remainder. For example, width 1001 with 3 columns, column width 0 and spacing 20
                // leaves 961, so each column gets 320 and 1 px stays unused.
                var spaceLeftOver = widthSize - mNumColumns * requestedColumnWidth - (mNumColumns - 1) * requestedHorizontalSpacing
                if (spaceLeftOver < 0) {
                    didNotInitiallyFit = true
                }

                when (stretchMode) {
                    STRETCH_COLUMN_WIDTH -> {
                        // Stretch the width of the columns, give all extra pixels to column width
                        mColumnWidth = requestedColumnWidth + spaceLeftOver / mNumColumns
                        mHorizontalSpacing = requestedHorizontalSpacing
                    }
                    STRETCH_SPACING -> {
                        // Stretch the spacing between columns, give all extra pixels to spacing
                        mColumnWidth = requestedColumnWidth
                        mHorizontalSpacing = requestedHorizontalSpacing + if (mNumColumns > 1) spaceLeftOver / (mNumColumns - 1) else spaceLeftOver
                    }
                    STRETCH_SPACING_UNIFORM -> {
                        // Stretch the spacing between columns, give all extra pixels to the ends
                        mColumnWidth = requestedColumnWidth
                        // Divides by n+1 so both ends count as gaps.
                        mHorizontalSpacing = requestedHorizontalSpacing + if (mNumColumns > 1) spaceLeftOver / (mNumColumns + 1) else spaceLeftOver
                    }
                }
            }
        }

        return didNotInitiallyFit
    }

    /**
     * 기능 : 측정 펑션<br></br>
     * <br></br>
     *
     * @param widthMeasureSpec horizontal space requirements as imposed by the parent.
     * @param heightMeasureSpec vertical space requirements as imposed by the parent.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (mAdapter == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        determineColumns(widthSize - paddingLeft - paddingRight)
        // Children get layoutParams.width set to the current column width, so this measures them at
        // that column width rather than the full width.
        for (i in 0 until childCount) {
            getChildAt(i).layoutParams.width = mColumnWidth
        }
        measureChildren(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.UNSPECIFIED))

        // Children are created only when there are none. notifyDataSetChanged clears them so the
        // next pass rebuilds all items, collapsed or not, always without a convertView.
        if (childCount == 0 && mAdapter!!.count > 0) {
            // First time populate
            for (i in 0 until mAdapter!!.count) {
                val view = mAdapter!!.getView(i, null, this)
                addViewAndMeasure(view)
            }
        }

        // layoutItems already includes paddingTop. The parent's height spec is not applied.
        val viewMeasureHeight = layoutItems() + verticalFadingEdgeLength * 2 + paddingBottom
        setMeasuredDimension(widthSize, viewMeasureHeight)
    }

    /**
     * 설명 : position값으로 부터 보여지는 view인지 않보여지는 view인지 판단하는 메소드이다.<br></br>
     * <br></br>
     * TODO 이쪽 로직다시한번 확인 필요!!!<br></br>
     * TODO 이쪽 로직다시한번 확인 필요!!!<br></br>
     * TODO 이쪽 로직다시한번 확인 필요!!!<br></br>
     * TODO 이쪽 로직다시한번 확인 필요!!!<br></br>
     *
     * @param position position
     * @return true : 보이는 view, false : 안보이는 view
     */
    fun isVisibleChild(position: Int): Boolean {
        // Uses mNumColumns from the last measure. It throws if no adapter is set. With 3 columns
        // and 2 closed rows, positions 0 through 5 are visible.
        return position < Math.min(adapter!!.count, mNumColumns * mClosedRowCount) || isExpanded
    }

    /**
     * 설명 : Views 변경을 알려주는 메서드이다.
     */
    fun notifyDataSetChanged() {
        // Removing the views triggers repopulation in the next onMeasure.
        removeAllViewsInLayout()
        invalidate()
        requestLayout()
    }
}
