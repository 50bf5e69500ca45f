/*
 * Bottom-anchored dialog that lists ship-to entries in a RecyclerView driven by
 * ChangeShipToSelectorAdapter. setShipToList first stores the current selection in the adapter,
 * then requests the recent ship-to cookie value. The list is handed to the adapter, redrawn and
 * scrolled only inside that callback. Selection events reach the caller through a listener given
 * straight to the adapter.
 */
package net.sytador.common.views

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.adapter.ChangeShipToSelectorAdapter
import net.sytador.common.jsonentity.SideMenuDataList
import net.sytador.common.newweb.CommWebViewHolder

class ChangeShipToDealDialog(context: Context, theme: Int) : Dialog(context, theme) {

    private val mRecyclerView: RecyclerView
    private var mAdapter = ChangeShipToSelectorAdapter(context)

    init {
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

    fun setShipToList(selectedShipTo: String, list: ArrayList<SideMenuDataList.SecondDepthData>) {
        // This runs before the cookie callback, so the selection is already in the adapter when
        // that callback asks for the selected position.
        mAdapter.setSelectedShipTo(selectedShipTo)
        CommWebViewHolder.getUserRecentShipToCookie({ cookieValue ->

            val gdFShipTokens = cookieValue.split(",").toTypedArray()

            // The cookie value is split on commas, so "KR,US" gives two tokens; an empty value
            // still gives one empty token.
            mAdapter.setData(list, gdFShipTokens)
            mAdapter.notifyDataSetChanged()
            mRecyclerView.scrollToPosition(mAdapter.getSelectedPosition())

        }, selectedShipTo)
    }

    /**
     * The dialog keeps no reference to the listener; only the adapter holds it.
     */
    fun setChangeListener(listener: ChangeShipToDealListener) {
        mAdapter.setListener(listener)
    }


    /**
     * The dialog itself calls neither method; any calls come from the adapter that holds the
     * listener.
     */
    interface ChangeShipToDealListener {
        fun changedShipTo(code: String)
        fun dismiss()
    }
}
