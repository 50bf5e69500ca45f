/*
 * Bottom-anchored dialog that lists ship-to nations and lets the user pick one. The current
 * selection starts as the first ship-to nation from AppUtils and can be replaced with setShipTo.
 * setShipToList fills the inner adapter and scrolls to the selected row. Each bound row shows a
 * localized title, a highlight colour and a check mark when it matches the selection. Tapping a
 * row with a non-empty code reports that code to the ChangeShipToListener and closes the dialog.
 */
package net.sytador.common.views

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.jsonentity.SideMenuDataList
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.NationHashMap
import net.sytador.common.utils.ServiceNationType

class ChangeShipToDialog(context: Context, theme: Int) : Dialog(context, theme) {
    private val mRecyclerView: RecyclerView
    private var mAdapter = ChangeShipToAdapter()

    /**
     * Shared by the adapter and view holders. Changing it redraws nothing, so call setShipTo
     * before setShipToList so the highlight and the scroll use the new value.
     */
    private var mSelectedShipTo = ""
    private var mListener: ChangeShipToListener? = null

    init {
        mSelectedShipTo = AppUtils.getFirstShipToNation(context)

        window?.apply {
            setGravity(Gravity.BOTTOM)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        setContentView(R.layout.view_change_ship_to_dialog)
        setCanceledOnTouchOutside(true)

        mRecyclerView = findViewById(R.id.change_ship_to_recycler_view)
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.adapter = mAdapter

        findViewById<TextView>(R.id.change_ship_to_close).setOnClickListener {
            dismiss()
        }
    }

    fun setShipTo(shipTo: String) {
        mSelectedShipTo = shipTo
    }

    fun setShipToList(list: ArrayList<SideMenuDataList.SecondDepthData>) {
        mAdapter.setData(list)
        mAdapter.notifyDataSetChanged()
        // Scrolls to the first row whose nation code matches the selection, or to the top when no
        // row matches.
        mRecyclerView.scrollToPosition(mAdapter.getSelectedPosition())
    }

    fun setChangeListener(listener: ChangeShipToListener) {
        mListener = listener
    }

    inner class ChangeShipToAdapter : RecyclerView.Adapter<ShipToViewHolder>() {

        private var mShipToList: ArrayList<SideMenuDataList.SecondDepthData> = arrayListOf()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShipToViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_change_ship_to, parent, false)
            return ShipToViewHolder(view)
        }

        override fun getItemCount(): Int {
            return mShipToList.size
        }

        override fun onBindViewHolder(holder: ShipToViewHolder, position: Int) {
            var nationCode = mShipToList[position].nationCode ?: ""
            // A row with an empty nation code and the title "ALL" (in any case) gets the code
            // "ALL". This lets it match a selection, and lets its click report a non-empty code.
            if (TextUtils.isEmpty(nationCode) && "ALL".equals(mShipToList[position].title, true)) {
                nationCode = "ALL"
            }

            // The selection is converted with getCodeForExcludedNationToAll before the
            // case-insensitive match. Both branches set colour and check mark because recycled
            // holders may still show a previous row's state.
            if (AppUtils.getCodeForExcludedNationToAll(mSelectedShipTo).equals(nationCode, true)) {
                // The highlight colour depends on whether QB is among the target service nations.
                if (ServiceNationType.containsTargetNation(ServiceNationType.QB))
                    holder.setTitleColor("#7240d5")
                else
                    holder.setTitleColor("#ff3f47")

                holder.setCheckBoxVisible(true)
            } else {
                holder.setTitleColor("#525252")
                holder.setCheckBoxVisible(false)
            }

            holder.setTitle(nationCode, mShipToList[position].title ?: "")
            holder.setItemCode(nationCode)
        }

        /**
         * A null list is ignored and the old rows stay. A non-null list is stored by reference, so
         * later edits to the caller's list appear after the next notify.
         */
        fun setData(list: ArrayList<SideMenuDataList.SecondDepthData>?) {
            list?.let { shipToList ->
                mShipToList = shipToList
            }
        }

        /**
         * Compares the raw selected code, not the converted one, case-insensitively with each
         * row's nationCode and returns the first match.
         */
        fun getSelectedPosition(): Int {
            for (i in 0 until mShipToList.size) {
                val nationCode = mShipToList[i]
                if (mSelectedShipTo.equals(nationCode.nationCode, true)) {
                    return i
                }
            }
            // No match, or an empty list, falls back to position 0.
            return 0
        }
    }

    inner class ShipToViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val mTitle: TextView = itemView.findViewById(R.id.change_ship_to_item_title)
        private val mCheckBox: ImageView = itemView.findViewById(R.id.change_ship_to_check_view)
        /**
         * Stays empty until onBindViewHolder calls setItemCode. While it is empty, taps are
         * ignored, so rows without a code cannot be chosen.
         */
        private var mItemCode = ""

        init {
            mTitle.setOnClickListener {
                if (!TextUtils.isEmpty(mItemCode)) {
                    mListener?.onChangedShipTo(mItemCode)
                    dismiss()
                }
            }
        }

        fun setTitle(code: String, title: String) {
            // The code is converted and then looked up in NationHashMap. A missing or empty entry
            // falls back to the row's own title.
            val convertedCode = AppUtils.getCodeForExcludedNationToAll(code)
            var itemTitle = NationHashMap.getInstance()[convertedCode] ?: ""
            if (TextUtils.isEmpty(itemTitle)) {
                itemTitle = title
            }

            mTitle.text = itemTitle
        }

        fun setTitleColor(color: String) {
            mTitle.setTextColor(Color.parseColor(color))
        }

        fun setCheckBoxVisible(visible: Boolean) {
            if (visible) {
                mCheckBox.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the check mark's layout space, so rows do not shift when the
                // selection changes.
                mCheckBox.visibility = View.INVISIBLE
            }
        }

        fun setItemCode(code : String) {
            mItemCode = code
        }
    }

    interface ChangeShipToListener {
        fun onChangedShipTo(code: String)
    }
}
