/*
 * Drives the header above a today list, switching between a default bar and an edit bar and
 * passing button taps to the adapter's listener. setEditMode and setSelectMode each notify the
 * listener and then swap the visible bar. Both paths run initSelect, which clears the select-all
 * check and greys the delete button. The see-all label and icons depend on the tab stored by
 * bindData, so they are only set once bindData has run.
 */
package net.sytador.common.shopping.todaysmenu

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import net.sytador.common.R
import net.sytador.common.shopping.search.keyword.holder.ViewHolder
import net.sytador.common.shopping.todaysmenu.adapter.TodayViewPagerAdapter
import net.sytador.common.utils.DisplayUtils

class HeaderViewHolder(itemView: View, private val mListener: TodayViewPagerAdapter.TodayViewListener?) : ViewHolder(itemView), View.OnClickListener {

    private val mContext: Context = itemView.context
    /**
     * Null until bindData runs, so the constructor's initSelect call falls into the else branch
     * and leaves the see-all button as inflated.
     */
    private var currentTab: TodayListView.Type? = null
    /**
     * Each view is looked up once. Several later uses apply !!, so a layout missing one of those
     * ids throws as soon as that code runs.
     */
    private var defaultLayout: RelativeLayout? = itemView.findViewById(R.id.default_layout)
    private var editLayout: RelativeLayout? = itemView.findViewById(R.id.edit_layout)
    private var btnSelectAll: LinearLayout? = itemView.findViewById(R.id.btn_select_all)
    private var btnEdit: TextView? = itemView.findViewById(R.id.btn_edit)
    private var btnAllItem: TextView? = itemView.findViewById(R.id.btn_allItem)
    private var btnCancel: TextView? = itemView.findViewById(R.id.btn_cancel)
    private var btnDelete: TextView? = itemView.findViewById(R.id.btn_delete)
    private var ivCheck: ImageView? = itemView.findViewById(R.id.item_check)
    /**
     * Tracks the select-all toggle; initSelect resets it to false on every mode switch.
     */
    private var isCheckAll = false

    init {
        ivCheck?.setImageResource(R.drawable.btn_today_check_n)
        btnEdit?.setOnClickListener(this)
        btnSelectAll?.setOnClickListener(this)
        btnCancel?.setOnClickListener(this)
        btnDelete?.setOnClickListener(this)
        btnAllItem?.setOnClickListener(this)
        isCheckAll = false
        activateSelectMode()
    }

    private fun activateSelectMode() {
        defaultLayout!!.visibility = View.VISIBLE
        editLayout!!.visibility = View.GONE
        initSelect()
    }

    private fun activateDeleteMode() {
        defaultLayout!!.visibility = View.GONE
        editLayout!!.visibility = View.VISIBLE
        initSelect()
    }

    /**
     * Uses the theme color when true and a fixed hex color otherwise; initSelect always passes
     * false here.
     */
    fun setBtnDelete(isCheck: Boolean) {
        if (isCheck) {
            btnDelete!!.setTextColor(mContext.resources.getColor(R.color.theme_color))
        } else {
            btnDelete!!.setTextColor(Color.parseColor("#c2c2c2"))
        }
    }

    /**
     * Tells the listener that edit mode is off, then shows the default bar; the cancel button also
     * comes through here.
     */
    fun setSelectMode() {
        mListener?.onClickSelectMode(false)
        activateSelectMode()
    }

    private fun setEditMode() {
        mListener?.onClickSelectMode(true)
        activateDeleteMode()
    }

    private fun initSelect() {
        isCheckAll = false
        ivCheck!!.setImageResource(R.drawable.btn_today_check_n)
        setBtnDelete(isCheckAll)
        // Example: WISH adds a space after its label, uses 3 dp padding and puts a wishlist icon
        // on the left plus the arrow on the right. The other three types get their own label, 5 dp
        // padding and the arrow alone.
        when (currentTab) {
            TodayListView.Type.GOODS -> {
                btnAllItem!!.text = mContext.getString(R.string.today_all_items)
                btnAllItem!!.compoundDrawablePadding = DisplayUtils.dpToPixel(5f)
                btnAllItem!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_today_arrow, 0)
            }
            TodayListView.Type.THEME -> {
                btnAllItem!!.text = mContext.getString(R.string.today_all_specials)
                btnAllItem!!.compoundDrawablePadding = DisplayUtils.dpToPixel(5f)
                btnAllItem!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_today_arrow, 0)
            }
            TodayListView.Type.WISH -> {
                btnAllItem!!.text = mContext.getString(R.string.today_wish_items) + " "
                btnAllItem!!.compoundDrawablePadding = DisplayUtils.dpToPixel(3f)
                btnAllItem!!.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_today_wishlisticon, 0, R.drawable.btn_today_arrow, 0)
            }
            TodayListView.Type.BRAND -> {
                btnAllItem!!.text = mContext.getString(R.string.today_brand_items)
                btnAllItem!!.compoundDrawablePadding = DisplayUtils.dpToPixel(5f)
                btnAllItem!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_today_arrow, 0)
            }
            else -> {
            }
        }
    }

    override fun onClick(v: View) {
        if (v == btnEdit) {
            setEditMode()
        } else if (v == btnCancel) {
            setSelectMode()
        } else if (v == btnSelectAll) {
            mListener?.let {
                // The toggle only happens when a listener exists, so the icon and the value passed
                // to onClickAllSelectMode always match.
                isCheckAll = !isCheckAll
                if (isCheckAll) {
                    ivCheck!!.setImageResource(R.drawable.btn_today_check_s)
                } else {
                    ivCheck!!.setImageResource(R.drawable.btn_today_check_n)
                }
                mListener.onClickAllSelectMode(isCheckAll)
            }
        } else if (v == btnDelete) {
            mListener?.let {
                it.onClickDelete()
            }
        } else if (v == btnAllItem) {
            mListener?.let {
                it.onCloseDrawer()
                it.onClickSeeAll()
            }
        }
    }

    fun bindData(isSelectMode: Boolean, tab: TodayListView.Type?) {
        currentTab = tab
        // With isSelectMode false this forces the default bar and reruns initSelect, clearing the
        // select-all check. With true, the current bar and label stay as they are.
        if (!isSelectMode) activateSelectMode()
    }
}
