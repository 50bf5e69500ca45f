/*
 * Drives a two-thumb price slider in the search filter. setPriceRange picks the price list for the
 * active currency, wraps it in SearchRangeAdapter and restores the thumbs from the current min and
 * max prices. Thumb positions are indexes into that list, and the adapter maps them back to
 * prices. While a thumb moves, the filter is told where to show a price bubble. When the values
 * change, the positions are kept at least one step apart, stored in currentMin and currentMax, and
 * one second later turned into price strings for SearchFilter.onChangePrice.
 */
package net.sytador.common.shopping.search.keyword.holder

import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView

import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.jsonentity.SearchResultData
import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.QMathUtils
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.views.search.RangeSeekBar

/**
 * Built only through newInstance, which inflates the slider layout; mSearchFilter receives the
 * price changes and the calls that show and hide the price bubble.
 */
class PriceFilterViewHolder private constructor(itemView: View, val mSearchFilter: SearchFilter) : ViewHolder(itemView) {

    private val mContext: Context = itemView.context

    private val priceSeekBar: RangeSeekBar = itemView.findViewById(R.id.rangeSeekBar)
    private val midPrice1: TextView
    private val midPrice2: TextView
    private val startPrice: TextView

    private val priceSeekBarHandler: Handler

    private var type = 0 // 0 : 좌측 정렬 , 1 : 가운데 정렬 , 2 : 우측 정렬

    /**
     * Thumb indexes, not prices: updated on each value change, resynced from the bar at the end of
     * setPriceRange, and read by the delayed callback when it runs.
     */
    var currentMin = 0
    var currentMax = 0

    var rangeAdapter: SearchRangeAdapter? = null

    init {
        midPrice1 = itemView.findViewById(R.id.midPrice1)
        midPrice2 = itemView.findViewById(R.id.midPrice2)
        startPrice = itemView.findViewById(R.id.startPrice)

        // Created on the constructing thread's looper, so the delayed price callback runs on that
        // thread; the bar also gets it through setRequestHandler.
        priceSeekBarHandler = Handler()
        priceSeekBar.isNotifyWhileDragging = false
        priceSeekBar.setRequestHandler(priceSeekBarHandler)
        priceSeekBar.setOnRangeSeekBarChangeListener(object : RangeSeekBar.OnRangeSeekBarChangeListener {
            override fun onRangeSeekBarValuesChanged(bar: RangeSeekBar, minValue: Int, maxValue: Int) {
                mSearchFilter.invisiblePriceInfo()

                // Keep the two thumbs at least one step apart
                if (minValue == maxValue) {
                    // A stored min that differs from the reported one means the min thumb moved,
                    // so it is pushed back one step; otherwise the max thumb is pushed forward.
                    // Example: stored 3..6 and the bar reports 6..6, so min becomes 5.
                    if (currentMin != minValue) {
                        currentMin = minValue - 1
                        currentMax = maxValue
                        bar?.setSelectedMinValue(currentMin)
                    } else {
                        currentMin = minValue
                        currentMax = maxValue + 1
                        bar?.setSelectedMaxValue(currentMax)
                    }
                } else {
                    currentMin = minValue
                    currentMax = maxValue
                }

                // Each change posts its own callback, and it reads currentMin and currentMax when
                // it runs one second later, so it sends the latest stored positions rather than
                // the ones from this change.
                priceSeekBarHandler.postDelayed(object : Runnable {
                    override fun run() {
                        if (rangeAdapter != null) {
                            val min = getValue(currentMin)
                            val max = getValue(currentMax)
                            mSearchFilter.onChangePrice(min, max)
                        }
                    }

                    private fun getValue(pos: Int): String {
                        val num = rangeAdapter!!.getItem(pos)
                        // Index 0 (the zero price) and positions past the list end (-1 from
                        // getItem) become an empty string, which is passed to onChangePrice as an
                        // open bound.
                        return if (num == -1 || num == 0) {
                            ""
                        } else num.toString() + ""
                    }
                }, 1000)
            }

            override fun onRangeSeekBarValuesChanging(point: Point, value: Int) {
                // Positions 0-4 give TYPE_LEFT, 5-10 TYPE_CENTER, and 11 and up TYPE_RIGHT;
                // visiblePriceInfo gets this alignment with the bubble point and the price at that
                // position.
                type = if (value < 5) {
                    TYPE_LEFT
                } else if (5 <= value && value < 11) {
                    TYPE_CENTER
                } else {
                    TYPE_RIGHT
                }

                val num = rangeAdapter!!.getItem(value)
                mSearchFilter.visiblePriceInfo(point, num, type)
            }
        })

        // For the QB nation, the start label shows a zero price in the local currency format with
        // any ".00" removed.
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            val min = PriceUtils.getCurrencyPrice(mContext, 0.0)
            startPrice.text = min.replace(".00", "")
        }

        setSeekBarPriceText()
    }

    private fun setSeekBarPriceText() {
        // Widths are known only after layout, so the labels are placed on the first global layout,
        // and the listener then removes itself.
        priceSeekBar.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val index = priceSeekBar.width
                // Example: a bar 900 wide gives midMargin 300, and 60-wide labels get left margins
                // of 270 and 570, which centres them at one third and two thirds of the bar. A
                // zero width leaves the margins as they are.
                val midMargin = 0 + index / 3
                if (midMargin > 0) {
                    var param = midPrice1.layoutParams
                    (param as RelativeLayout.LayoutParams).leftMargin = midMargin - midPrice1.width / 2
                    midPrice1.width

                    param = midPrice2.layoutParams
                    (param as RelativeLayout.LayoutParams).leftMargin = midMargin * 2 - midPrice2.width / 2
                }

                midPrice1.requestLayout()
                midPrice2.requestLayout()

                priceSeekBar.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    fun setPriceRange(rangeInfoList: List<SearchResultData.SearchDetailPriceRangeInfo?>?, currentMinPrice: String?, currentMaxPrice: String?) {
        // A null list leaves the adapter, labels and thumbs untouched.
        if (rangeInfoList == null) {
            return
        }

        val min = PriceUtils.getPriceWithoutDecimalPoint(mContext, "0")
        startPrice.text = min

        val currencyCode: String
        // QB uses the exchange currency code and other nations the app currency code; the first
        // non-null range entry with that currency is used.
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            currencyCode = AppInitializer.sApplicationInfo.exchangeCurrencyCode
        } else {
            currencyCode = AppInitializer.sApplicationInfo.currencyCode
        }

        var priceInfo: SearchResultData.SearchDetailPriceRangeInfo? = null
        for (item in rangeInfoList) {
            if (item != null && currencyCode == item.currency) {
                priceInfo = item
                break
            }
        }

        var priceList: List<Int>? = null
        // If no entry matches, the previous rangeAdapter stays and the thumbs are not reset.
        if (priceInfo != null) {
            rangeAdapter = SearchRangeAdapter(priceInfo)
            priceSeekBar.setAdapter(rangeAdapter)
            priceList = priceInfo.priceList
        }

        // The labels and thumb restoration need more than 10 prices, because items 5 and 10 are
        // shown as the middle labels.
        if (priceList != null && priceList.size > 10) {
            val price1 = PriceUtils.getPriceWithoutDecimalPoint(mContext, rangeAdapter!!.getItem(5).toString() + "")
            val price2 = PriceUtils.getPriceWithoutDecimalPoint(mContext, rangeAdapter!!.getItem(10).toString() + "")
            midPrice1.text = price1
            midPrice2.text = price2

            priceSeekBar.resetValue()

            // A non-negative saved price is mapped to its index, or to the next larger step; a
            // negative or empty one puts the thumb at the range end.
            if (!TextUtils.isEmpty(currentMinPrice)) {
                val price : Int = QMathUtils.parseDouble(currentMinPrice).toInt()
                if (price >= 0) {
                    val minIndex: Int = rangeAdapter!!.getIndexOf(price)
                    priceSeekBar.setSelectedMinValue(minIndex)
                } else {
                    priceSeekBar.setSelectedMinValue(rangeAdapter!!.minRangeValue)
                }
            } else {
                priceSeekBar.setSelectedMinValue(rangeAdapter!!.minRangeValue)
            }

            if (!TextUtils.isEmpty(currentMaxPrice)) {
                val price : Int = QMathUtils.parseDouble(currentMaxPrice).toInt()
                if (price >= 0) {
                    val maxIndex: Int = rangeAdapter!!.getIndexOf(price)
                    priceSeekBar.setSelectedMaxValue(maxIndex)
                } else {
                    priceSeekBar.setSelectedMaxValue(rangeAdapter!!.maxRangeValue)
                }
            } else {
                priceSeekBar.setSelectedMaxValue(rangeAdapter!!.maxRangeValue)
            }
        }

        // Syncs the stored positions with the bar, so the next equal-thumb check compares against
        // the bar's real state.
        currentMin = priceSeekBar.getSelectedMinValue()
        currentMax = priceSeekBar.getSelectedMaxValue()
    }

    /**
     * Adapts the price list for RangeSeekBar: positions are list indexes, the range runs from 0 to
     * the list size, and the position one past the last price means no upper limit.
     */
    inner class SearchRangeAdapter(priceInfo: SearchResultData.SearchDetailPriceRangeInfo?) : RangeSeekBar.RangeAdapter {
        private var mRangeData: MutableList<Int>?

        init {
            mRangeData = null

            if (priceInfo != null && priceInfo.priceList != null) {
                mRangeData = priceInfo.priceList

                if (mRangeData != null) {
                    if (mRangeData!!.size > 0) {
                        // Makes index 0 the zero price, meaning no lower limit. Example: [1000,
                        // 2000] becomes [0, 1000, 2000].
                        if (mRangeData!![0] != 0) {
                            mRangeData!!.add(0, minRangeValue)
                        }
                    }
                }
            }
        }

        override fun hasRangeSteps(): Boolean {
            return false
        }

        override fun getRangeStep(stepIndex: Int): Int {
            return stepIndex
        }

        override fun getRangeStepsCount(): Int {
            return if (mRangeData == null) 0 else mRangeData!!.size
        }

        override val minRangeValue: Int
            get() = 0

        /**
         * One past the last index, where getItem returns -1, so a max thumb at this end sends no
         * upper price. Example: 12 prices give 12.
         */
        override val maxRangeValue: Int
            get() = if (mRangeData == null) 0 else mRangeData!!.size

        fun getItem(index: Int): Int {
            return if (index >= mRangeData!!.size) -1 else mRangeData!![index]
        }

        /**
         * Returns the exact index when the value is in the list, else the first index with a
         * larger price, else maxRangeValue. Example with [0, 1000, 2000]: 1000 gives 1, 1500 gives
         * 2 and 5000 gives 3.
         */
        fun getIndexOf(value: Int): Int {
            var index = 0

            if (mRangeData!!.indexOf(value) == -1) {
                var nextIndex = 0
                for (item in mRangeData!!) {
                    if (item > value) {
                        return nextIndex
                    }

                    nextIndex++
                }

                index = maxRangeValue
            } else {
                index = mRangeData!!.indexOf(value)
            }

            return index
        }
    }

    companion object {
        private const val TYPE_LEFT = 0
        private const val TYPE_CENTER = 1
        private const val TYPE_RIGHT = 2

        /**
         * Inflates the slider layout without attaching it to parent and tags the view with
         * viewType.
         */
        fun newInstance(parent: ViewGroup, viewType: Int, searchFilter: SearchFilter): PriceFilterViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_price_slider, parent, false)
            itemView.tag = viewType
            return PriceFilterViewHolder(itemView, searchFilter)
        }
    }
}
