/*
 * A ListView that shows option rows through an OptionDetailAdapter and adds a "please select"
 * header only while that adapter is empty. Callers store settings with setListSettingData, attach
 * the adapter, then push rows with changeData. setAdapter, changeData and removeAllData each
 * re-evaluate the header through setListViewSize. The selected title is held here, and the adapter
 * is asked to redraw when it changes. Measuring and layout are overridden to stretch the height by
 * the row count and to re-measure when the adapter and the list disagree on row count.
 */
package net.sytador.common.views.option

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.TextView

import net.sytador.common.R
import net.sytador.common.adapter.OptionDetailAdapter
import net.sytador.common.jsonentity.option.OptionDetailData
import net.sytador.common.utils.DisplayUtils

class OptionDetailListView : ListView {

    /**
     * Kept apart from the adapter ListView wraps when headers exist; getAdapter returns this one.
     */
    private var mAdapter: OptionDetailAdapter? = null
    private var mHeaderView: TextView? = null
    private var useImage = false

    var selName = ""
        private set
    var dataLevel: Int = 0
        private set
    var detailOptionType: OptionView.DetailOptionType = OptionView.DetailOptionType.option
        private set

    private var selectedTitle: String = ""

    fun getSelectedTitle(): String = selectedTitle

    /**
     * The redraw happens only when there are rows. With no adapter or an empty one, the title is
     * stored but nothing refreshes.
     */
    fun setSelectedTitle(title: String) {
        selectedTitle = title
        mAdapter?.let {
            if (it.count > 0) it.notifyDataSetChanged()
        }
    }

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Runs after the ListView constructor in all three constructors, so these values replace any
     * layout params or divider taken from attributes.
     */
    init {
        layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        divider = null
        setBackgroundResource(R.drawable.shopping_op_select_option_open_layer)
    }

    /**
     * Only stores values and does not refresh the list; resetListView later reads the type and
     * level.
     */
    fun setListSettingData(selName: String, dataLevel: Int, type: OptionView.DetailOptionType, useImage: Boolean) {
        this.selName = selName
        this.dataLevel = dataLevel
        this.detailOptionType = type
        this.useImage = useImage
    }

    private fun setListHeaderView() {
        // Inflated against this list without being attached; addHeaderView attaches it.
        mHeaderView = LayoutInflater.from(context).inflate(R.layout.item_option_detail, this, false) as TextView
        mHeaderView?.let { headerView ->
            headerView.setBackgroundColor(Color.parseColor("#ecf8ff"))
            headerView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shopping_op_select_option_select_check, 0, 0, 0)
            headerView.setText(R.string.option_please_select)
            addHeaderView(headerView)
        }
    }

    /**
     * A non-null adapter must be an OptionDetailAdapter or the cast throws. A null argument keeps
     * and re-sets the previous adapter.
     */
    override fun setAdapter(adapter: ListAdapter?) {
        if (adapter != null) {
            mAdapter = adapter as OptionDetailAdapter
        }

        // The header is settled before the adapter is handed to ListView.
        setListViewSize()

        super.setAdapter(mAdapter)
    }

    private fun setListViewSize() {
        var size: Int? = null
        if (mAdapter != null) {
            size = mAdapter!!.getCount()
        }

        // The header is added only when an adapter exists, it is empty and no header is present;
        // when there is no adapter or it has rows, any header this view added is removed.
        if (size == null || size != 0) {
            if (mHeaderView != null)
                removeHeaderView(mHeaderView)
        } else if (headerViewsCount == 0) {
            setListHeaderView()
        }
    }

    /**
     * Without an adapter the list is ignored, and the header check then removes any header.
     */
    fun changeData(list: List<OptionDetailData>, useImage: Boolean) {
        if (mAdapter != null) {
            mAdapter!!.setData(list, useImage)
        }
        setListViewSize()
    }

    override fun getAdapter(): OptionDetailAdapter? = mAdapter

    @Throws(Exception::class)
    fun resetListView() {
        // && binds tighter than ||, so this reads (inventory at level 0) or option. Those cases
        // only clear the selection, while deeper inventory levels also drop every row.
        if (detailOptionType == OptionView.DetailOptionType.inventory && dataLevel == 0 || detailOptionType == OptionView.DetailOptionType.option)
            unselectedTitle()
        else
            removeAllData()
    }

    /**
     * Clears rows, then the selection, then adds the empty-state header because the adapter is now
     * empty.
     */
    fun removeAllData() {
        if (mAdapter != null) {
            if (mAdapter!!.getCount() > 0) mAdapter!!.clear()
        }

        unselectedTitle()

        setListViewSize()
    }

    /**
     * With no adapter the title is left unchanged.
     */
    fun unselectedTitle() {
        if (mAdapter != null) {
            selectedTitle = ""
            mAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // getCount includes the header. If 4 entries measure 100 px and dpToPixel gives 3 px, the
        // height becomes (100 - 3) * 4 = 388 px.
        if (getCount() > 1) {
            val dividerPixel = DisplayUtils.dpToPixel(1.25f)
            val height = ((measuredHeight - dividerPixel).toFloat() * getCount()).toInt()

            setMeasuredDimension(widthMeasureSpec, height)
        }
    }

    // Re-measure when the adapter's item count no longer matches the list's item count.
    override fun layoutChildren() {
        try {
            val adapterCount = mAdapter?.count ?: 0

            // Header rows are subtracted because getCount counts them. For example, 5 adapter rows
            // against 4 list rows and no header triggers a re-measure.
            if (adapterCount > 0 && adapterCount != this.getCount() - this.headerViewsCount) {
                this.measure(MeasureSpec.makeMeasureSpec(this.measuredWidth, MeasureSpec.EXACTLY), this.measuredHeight)
            }

            super.layoutChildren()
        } catch (exception: IllegalStateException) {
            this.measure(MeasureSpec.makeMeasureSpec(this.measuredWidth, MeasureSpec.EXACTLY), this.measuredHeight)
        }
    }

}
