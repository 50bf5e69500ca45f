/*
 * Side-menu row that shows the current currency and lets the user pick another. A tap closes the
 * drawer and opens SettingCurrencySelectDialog 250 ms later. When the dialog is dismissed,
 * setCurrencyData rereads the currency and the host is told through onChangedCurrency.
 */
package net.sytador.common.shopping.sidemenu.holder

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.views.SettingCurrencySelectDialog

abstract class HomeSideMainCurrencyHolder(itemView: View) : MainBaseRecyclerViewAdapter<String>(itemView) {

    private val mCurrency: TextView?
    private val mContext: Context

    init {
        mContext = itemView.getContext()
        mCurrency = itemView.findViewById(R.id.side_currency)

        // Forces full width and content height on the row view, whatever layout params it was
        // inflated with.
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        itemView.setLayoutParams(params)

        mCurrency!!.setOnClickListener { v ->
            drawerClose()
            v.postDelayed({
                val dialog = SettingCurrencySelectDialog(mContext)
                dialog.show()
                dialog.setOnDismissListener(DialogInterface.OnDismissListener {
                    setCurrencyData()
                    (mContext as SearchSideMenuListener).onChangedCurrency()
                })
            }, 250L)
        }
    }

    fun setCurrencyData() {
        // When the QB target nation is active, the exchange currency is shown instead of the base
        // currency; code USD with currency $ gives "USD ($)", and an empty code keeps the previous
        // text.
        val currencyCode = if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) AppInitializer.sApplicationInfo.getExchangeCurrencyCode() else AppInitializer.sApplicationInfo.getCurrencyCode()
        val currency = if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) AppInitializer.sApplicationInfo.getExchangeCurrency() else AppInitializer.sApplicationInfo.getCurrency()
        if (!TextUtils.isEmpty(currencyCode)) {
            mCurrency!!.setText(String.format("%s (%s)", currencyCode, currency))
        }
    }

    abstract fun drawerClose()
}
