/*
 * Shows a full-screen dialog listing ship-to nations and saves the chosen one. The host calls
 * bindData to fill the list. Pressing select writes the chosen category code, or "ALL" when it is
 * empty, to PreferenceManager. It then notifies the host context if it implements
 * SearchSideMenuListener, and closes. A shared touch listener hides the soft keyboard, and show
 * resets the list to its first row.
 */
package net.sytador.common.shopping.sidemenu.view

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.recyclerview.widget.LinearLayoutManager

import java.util.ArrayList

import net.sytador.common.R
import net.sytador.common.adapter.SearchFilterShippingAdapter
import net.sytador.common.databinding.ActivitySearchFilterBinding
import net.sytador.common.jsonentity.SideMenuDataList
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.database.PreferenceManager

class ShipToDialog(private val mContext: Context) : Dialog(mContext, R.style.DialogTheme) {
    private var mAvailableAdapter: SearchFilterShippingAdapter = SearchFilterShippingAdapter(mContext, SearchFilterShippingAdapter.ShippingType.SHIP_FROM_TO)

    private lateinit var binding: ActivitySearchFilterBinding
    /**
     * On each touch-down on the list or the window's decor view, hides the soft keyboard and
     * returns false, so the touch still reaches the view's normal handling.
     */
    private val mTouchListener: View.OnTouchListener = View.OnTouchListener { view, event ->
        if (event.action == MotionEvent.ACTION_DOWN) {
            val `in` = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            `in`.hideSoftInputFromWindow(binding.filterRecyclerView.windowToken, 0)
        }
        false
    }
    private val onClickListener = View.OnClickListener { view ->
        if (mAvailableAdapter.itemCount == 0) {
            return@OnClickListener
        }
        if (view === binding.btnFilterSelect) {
            var shipToCode = mAvailableAdapter.selectedShippingItem.categoryCode
            if (TextUtils.isEmpty(shipToCode)) {
                // 전체
                shipToCode = "ALL"
            }
            PreferenceManager.getInstance(mContext).setDeliveryNationCd(mContext, shipToCode)
            // Only a host context implementing SearchSideMenuListener is told of the change;
            // otherwise the preference is still saved.
            if (mContext is SearchSideMenuListener) {
                mContext.onChangedShipTo()
            }
            dismiss()
        } else if (view === binding.btnFilterClose) {
            dismiss()
        }
    }

    init {
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // binding is assigned before any listener is attached, since both listeners read it when
        // they fire.
        binding = ActivitySearchFilterBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.getRoot())
        setCanceledOnTouchOutside(true)

        binding.btnFilterClose.setOnClickListener(onClickListener)

        //shipping available
        binding.filterRecyclerView.setLayoutManager(LinearLayoutManager(mContext))
        binding.filterRecyclerView.setItemAnimator(null)

        // select button listener
        binding.btnFilterSelect.setOnClickListener(onClickListener)

        //touch listener
        binding.filterRecyclerView.setOnTouchListener(mTouchListener)
        window?.decorView?.setOnTouchListener(mTouchListener)

        // Ship available UI
        initShipAvailableFilterLayout()
        binding.filterRecyclerView.setAdapter(mAvailableAdapter)
    }

    /**
     * A null list leaves the adapter's current items as they are. Otherwise the items are bound
     * along with the nation returned by AppUtils.getFirstShipToNation.
     */
    fun bindData(shipToList: ArrayList<SideMenuDataList.SecondDepthData>?) {
        if (shipToList != null) {
            val shipToNation = AppUtils.getFirstShipToNation(mContext)
            mAvailableAdapter.bindData(shipToList, shipToNation)
        }
    }

    //region init filter
    private fun initShipAvailableFilterLayout() {
        // Reuses the generic search filter layout: back, search and reset are hidden, leaving
        // close and select under the shipping title.
        binding.btnFilterBack.setVisibility(View.GONE)
        binding.btnFilterClose.setVisibility(View.VISIBLE)
        binding.filterTitle.setText(R.string.shipping_available)

        binding.btnFilterSearch.setVisibility(View.GONE)
        binding.btnFilterReset.setVisibility(View.GONE)
        binding.btnFilterSelect.setVisibility(View.VISIBLE)
    }
    //endregion

    override fun show() {
        // Resets the list to its first row on every show, so a reopened dialog starts at the top.
        binding.filterRecyclerView.scrollToPosition(0)
        super.show()
    }
}
