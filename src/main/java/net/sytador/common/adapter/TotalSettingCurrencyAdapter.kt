/*
 * Shows currency choices from a GroupDataList as radio rows and keeps the chosen pair of currency
 * title and unit code. Both constructors and update run init, which takes an explicit pair or
 * falls back to the app-wide currency. When the QB target nation is active, it falls back to the
 * exchange currency instead. Row taps in onClick overwrite the pair, redraw the radios and report
 * the new label. saveData later writes the pair through PriceUtils, split on the same QB check.
 */
package net.sytador.common.adapter

import android.content.Context
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.GroupDataList
import net.sytador.common.jsonentity.GroupDataList.GroupDataItem
import net.sytador.common.newweb.CommWebViewHolder
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.CurrencyDataHelper
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.ServiceNationType

class TotalSettingCurrencyAdapter : BaseSettingAdapter<GroupDataItem?> {

    /**
     * Holds the item's title, not its unit code; onBindViewHolder and getPosition match it against
     * GroupDataItem.title.
     */
    var selectedCurrencyCode: String? = null

    /**
     * Holds the item's unitCode.
     */
    var selectedCurrency: String? = null

    /**
     * Drawable ids for the radio icon, chosen by package style at construction.
     */
    private val radioOn: Int
    private val radioOff: Int

    constructor(context: Context?, type: LayerType?) : super(context!!, type!!) {
        if (AppUtils.isQStylePackage(CommApplication.sAppContext)) {
            radioOn = R.drawable.radio_on
            radioOff = R.drawable.radio_off
        } else {
            radioOn = R.drawable.m_layer_radio_on
            radioOff = R.drawable.m_layer_radio_off
        }
        init(null, null)
    }

    constructor(context: Context?, type: LayerType?, currencyCode: String?, currency: String?) : super(context!!, type!!) {
        if (AppUtils.isQStylePackage(CommApplication.sAppContext)) {
            radioOn = R.drawable.radio_on
            radioOff = R.drawable.radio_off
        } else {
            radioOn = R.drawable.m_layer_radio_on
            radioOff = R.drawable.m_layer_radio_off
        }
        init(currencyCode, currency)
    }

    private fun init(currencyCode: String?, currency: String?) {
        // The explicit pair is used only when both values are non-null; if either is null, both
        // are reset from the application info.
        if (currencyCode != null && currency != null) {
            selectedCurrencyCode = currencyCode
            selectedCurrency = currency
        } else {
            if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                selectedCurrencyCode = AppInitializer.sApplicationInfo.exchangeCurrencyCode
                selectedCurrency = AppInitializer.sApplicationInfo.exchangeCurrency
            } else {
                selectedCurrencyCode = AppInitializer.sApplicationInfo.currencyCode
                selectedCurrency = AppInitializer.sApplicationInfo.currency
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BaseSettingAdapter<*>.SettingItemViewHolder
        val item = mList!![position]
        viewHolder.mTitle.text = getCurrentCurrency(item)
        // Exact, case-sensitive match on title, whereas getPosition ignores case.
        if (!TextUtils.isEmpty(selectedCurrencyCode) && selectedCurrencyCode == item!!.title) {
            viewHolder.mRadioIcon.setImageResource(radioOn)
        } else {
            viewHolder.mRadioIcon.setImageResource(radioOff)
        }
    }

    fun bind(list: GroupDataList?) {
        mList = list
    }

    fun update(currencyCode: String?, currency: String?) {
        init(currencyCode, currency)
    }

    fun initialize() {
        init(null, null)
    }

    /**
     * Formats code first, so after a tap on an item with title "ABC" and unitCode "a" this yields
     * "ABC (a)", the same text onClick reports.
     */
    override val selectedItem: String
        get() = getCurrentCurrency(selectedCurrencyCode, selectedCurrency)

    /**
     * Returns an empty string when the item has no title; the item itself must not be null.
     */
    private fun getCurrentCurrency(item: GroupDataItem?): String {
        var result = ""
        val title = item!!.title
        val unitCode = item.unitCode
        if (!TextUtils.isEmpty(title)) {
            result = String.format("%s (%s)", title, unitCode)
        }
        return result
    }

    private fun getCurrentCurrency(code: String?, title: String?): String {
        var result = ""
        if (!TextUtils.isEmpty(code)) {
            result = String.format("%s (%s)", code, title)
        }
        return result
    }

    /**
     * Returns the first index whose title equals code ignoring case, or -1 when none does; bind
     * must have set a list first.
     */
    fun getPosition(code: String?): Int {
        val list: GroupDataList? = mList as GroupDataList?
        var index = 0
        for (item in list!!) {
            if (item!!.title.equals(code, ignoreCase = true)) {
                return index
            }
            index++
        }
        return -1
    }

    override fun saveData() {
        // In the QB case, the new code is also passed to CommWebViewHolder after the exchange
        // currency info is updated.
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            PriceUtils.changeExchangeCurrencyInfo(mContext, CurrencyDataHelper.getInstance(), selectedCurrencyCode, selectedCurrency)
            CommWebViewHolder.executeChangeCurrencyQube(selectedCurrencyCode)
        } else {
            PriceUtils.changeCurrencyInfo(mContext, CurrencyDataHelper.getInstance(), selectedCurrencyCode, selectedCurrency)
        }
    }

    override fun onClick(position: Int) {
        // Does nothing when no list is bound, the list is empty or the position is negative.
        if (mList != null && mList!!.size > 0 && position > -1) {
            val item = mList!![position]
            selectedCurrency  = item!!.unitCode
            selectedCurrencyCode = item.title
            notifyDataSetChanged()

            mListener?.onItemChanged(getCurrentCurrency(item))
        }
    }

}
