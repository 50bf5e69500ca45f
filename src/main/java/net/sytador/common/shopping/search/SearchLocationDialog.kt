/*
 * Dialog for choosing several locations from a list held by SearchLocationFilterAdapter; bindData
 * forwards the options and preselection to the adapter, reset clears its selection, and the select
 * button hands the adapter's current selection to the listener.
 */
package net.sytador.common.shopping.search

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager

import net.sytador.common.R
import net.sytador.common.databinding.DialogSearchLocationFilterBinding
import net.sytador.common.shopping.search.adapter.SearchLocationFilterAdapter

class SearchLocationDialog(context: Context, listener: (List<String>) -> Unit) : Dialog(context, R.style.DialogTheme) {

    private val mLocationAdapter = SearchLocationFilterAdapter(context)

    private lateinit var binding: DialogSearchLocationFilterBinding

    init {
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding = DialogSearchLocationFilterBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)

        binding.dialogRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.dialogRecyclerView.adapter = mLocationAdapter

        binding.dialogSellerCountryClose.setOnClickListener { dismiss() }
        binding.btnFilterReset.setOnClickListener { mLocationAdapter.clearSelectedLocation() }

        // The dialog is not dismissed here, so closing after a selection is left to the listener.
        binding.dialogSellerCountrySelect.setOnClickListener {
            listener(mLocationAdapter.mSelectedLocation)
        }
    }

    fun bindData(locationList: List<String>, selectedItem: List<String>) {
        mLocationAdapter.bindData(locationList, selectedItem)
    }

    override fun show() {
        // Each opening starts the list at the top, wherever it was scrolled before.
        binding.dialogRecyclerView.scrollToPosition(0)
        super.show()
    }
}
