/*
 * A dialog for choosing the app's currency from a two-column grid. The current choice lives in
 * mSelectedCurrencyCode and mSelectedCurrencyUnit. These are seeded from application info, changed
 * by the adapter's onClick, and applied by the save button, which updates prices and the web view
 * before dismissing. If the currency list has not loaded yet, the adapter is attached later from
 * the helper's load listener. show does nothing unless one of four nation types is active.
 */
package net.sytador.common.views

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Window
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.adapter.BaseSettingAdapter
import net.sytador.common.databinding.ViewCurrencySelectBinding
import net.sytador.common.jsonentity.GroupDataList
import net.sytador.common.newweb.CommWebViewHolder
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.CurrencyDataHelper
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.views.itemdecoration.GridSpaceDecoration

class SettingCurrencySelectDialog(mContext: Context) : Dialog(mContext) {

    private var binding: ViewCurrencySelectBinding = ViewCurrencySelectBinding.inflate(LayoutInflater.from(mContext))
    private val currencyDataHelper = CurrencyDataHelper.getInstance()

    /**
     * The code is held as an item title, because onBindViewHolder compares it with
     * groupDataItem.title to find the selected row.
     */
    private var mSelectedCurrencyCode = ""
    private var mSelectedCurrencyUnit = ""

    init {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(binding.root)

        // The QB nation reads the exchange-currency fields, and the save handler also branches on
        // QB, so seeding and saving always use the same pair of fields.
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            mSelectedCurrencyCode = AppInitializer.sApplicationInfo.exchangeCurrencyCode
            mSelectedCurrencyUnit = AppInitializer.sApplicationInfo.exchangeCurrency
        } else {
            mSelectedCurrencyCode = AppInitializer.sApplicationInfo.currencyCode
            mSelectedCurrencyUnit = AppInitializer.sApplicationInfo.currency
        }

        binding.currencyRecyclerView.layoutManager = GridLayoutManager(context, 2)
        val padding = DisplayUtils.dpToPixel(15f)
        binding.currencyRecyclerView.addItemDecoration(GridSpaceDecoration(padding))

        if (!TextUtils.isEmpty(mSelectedCurrencyCode)) {
            // The header text is formatted as "code (unit)", for example "SGD (S$)". It stays as
            // laid out when no code is set.
            val currencyText = String.format("%s (%s)", mSelectedCurrencyCode, mSelectedCurrencyUnit)
            binding.currencySelectedText.text = currencyText
        }

        val currencyAdapter = LanguageAdapter(context)
        // The adapter calls this after each row click, passing text in the same "code (unit)"
        // format, so the header follows the selection.
        currencyAdapter.setListener(object : ExpandSettingView.ItemChangeListener {
            override fun onItemChanged(title: String?) {
                binding.currencySelectedText.text = title
            }
        })

        binding.btnCurrencyClose.setOnClickListener {
            dismiss()
        }

        binding.btnCurrencySave.setOnClickListener {
            if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                // The save handler applies whatever is selected when it is pressed, even the
                // seeded value if nothing was clicked. Both branches then dismiss.
                PriceUtils.changeExchangeCurrencyInfo(context, currencyDataHelper, mSelectedCurrencyCode, mSelectedCurrencyUnit)
                CommWebViewHolder.executeChangeCurrencyQube(mSelectedCurrencyCode)

            } else {
                PriceUtils.changeCurrencyInfo(context, currencyDataHelper, mSelectedCurrencyCode, mSelectedCurrencyUnit)
                CommWebViewHolder.executeChangeCurrency(mSelectedCurrencyCode)

            }
            dismiss()
        }

        // The adapter is attached only after bindData has supplied its list. If the list is still
        // null, attaching waits for the load listener, and the grid stays empty until that fires.
        if (currencyDataHelper.currencyList != null) {
            currencyDataHelper.currencyList?.run { currencyAdapter.bindData(this) }
            binding.currencyRecyclerView.adapter = currencyAdapter
        } else {
            // Bind once the currency list has been loaded
            currencyDataHelper.setContentsLoadListener {
                currencyDataHelper.currencyList?.run { currencyAdapter.bindData(this) }
                binding.currencyRecyclerView.adapter = currencyAdapter
            }
        }

        setContentView(binding.root)
    }

    override fun show() {
        // For any nation other than US, SG, QB or IN, calling show leaves the dialog hidden.
        if (ServiceNationType.containsTargetNation(
                        ServiceNationType.US, ServiceNationType.SG, ServiceNationType.QB, ServiceNationType.IN)) {
            super.show()
        }
    }

    private inner class LanguageAdapter(context: Context) : BaseSettingAdapter<GroupDataList.GroupDataItem>(context, BaseSettingAdapter.LayerType.SIDE_MENU_LAYER) {

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as BaseSettingAdapter<*>.SettingItemViewHolder
            // mList is cast to GroupDataList to index items, so the adapter is only meant to be
            // attached after bindData.
            val groupDataItem = (mList as GroupDataList)[position]

            val currencyText = String.format("%s (%s)", groupDataItem.title, groupDataItem.unitCode)
            viewHolder.mTitle.text = currencyText
            // The tag keeps the unit code on the title view, next to the formatted text.
            viewHolder.mTitle.tag = groupDataItem.unitCode

            // The selected row is found by matching its title with the selected code. The else
            // branch resets the icon and color because recycled holders may still show the
            // selected style.
            if (mSelectedCurrencyCode == groupDataItem.title) {
                val resourceId = if (AppUtils.isQStyleInPackage(mContext)) {
                    R.drawable.radio_on
                } else {
                    R.drawable.m_layer_radio_on
                }
                viewHolder.mRadioIcon.setImageResource(resourceId)
                viewHolder.mTitle.setTextColor(this@SettingCurrencySelectDialog.context.resources.getColor(R.color.theme_color))
            } else {
                val resourceId = if (AppUtils.isQStyleInPackage(mContext)) {
                    R.drawable.radio_off
                } else {
                    R.drawable.m_layer_radio_off
                }
                viewHolder.mRadioIcon.setImageResource(resourceId)
                viewHolder.mTitle.setTextColor(Color.parseColor("#333333"))
            }
        }

        fun bindData(groupDataList: GroupDataList) {
            // No change notification is sent here. Callers set the adapter on the RecyclerView
            // only after this call, so the first layout reads the new list.
            mList = groupDataList
        }

        /**
         * The selected item always reports an empty string. The selection is tracked in the
         * dialog's two fields instead.
         */
        override val selectedItem: String get() {
            return ""
        }

        override fun onClick(position: Int) {
            val selectedItem = mList!![position] as GroupDataList.GroupDataItem

            // onClick updates the dialog's shared fields first. notifyDataSetChanged then redraws
            // every row, so the old radio turns off and the new one on. Finally the listener
            // updates the header text.
            mSelectedCurrencyCode = selectedItem.title
            mSelectedCurrencyUnit = selectedItem.unitCode
            notifyDataSetChanged()

            selectedItem.run {
                mListener?.onItemChanged(String.format("%s (%s)", title, unitCode))
            }
        }
    }
}
