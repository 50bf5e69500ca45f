/*
 * Presents sort options as a list in an untitled dialog and hands the chosen option's code to the
 * subclass's `onClickItem`. The constructor inflates the layout and wires the close button.
 * `show(sortType)` builds or refreshes an inner list adapter for that sort type and then opens the
 * dialog. The adapter rebuilds its rows from fixed string resources and code constants, marks the
 * row whose code equals the current sort type, and on a row tap reports that row's code and
 * dismisses the dialog.
 */
package net.sytador.common.shopping.search.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import net.sytador.common.R

abstract class SortDialog(context: Context) : Dialog(context) {
    /**
     * Null until the first `show(sortType)`, which creates it and attaches it to the list.
     */
    private var mAdapter: SortAdapter? = null
    private lateinit var mListView: ListView
    private lateinit var mBtnClose: ImageView

    init {
        window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        // Window features must be requested before content is set, so this call precedes
        // `setContentView` below.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_sort_dailog, null, true)
        mListView = rootView.findViewById(R.id.listView)
        mBtnClose = rootView.findViewById(R.id.btnClose)
        mBtnClose.setOnClickListener { dismiss() }
        setContentView(rootView)
    }

    /**
     * Receives one of the companion code constants for the tapped row, before the dialog is
     * dismissed.
     */
    abstract fun onClickItem(cd: String)

    fun show(sortType: String) {
        // The adapter is created on the first show() only; later calls rebuild its rows for the
        // new sort type, which adds or drops the accuracy row.
        if (mAdapter == null) {
            mAdapter = SortAdapter(sortType)
            mListView.adapter = mAdapter
        } else {
            mAdapter!!.setSelectedCode(sortType)
        }
        show()
    }

    private fun getString(id: Int): String {
        return context.resources.getString(id)
    }

    /**
     * An inner class, so it can call the dialog's `getString`, `onClickItem` and `dismiss`.
     */
    private inner class SortAdapter(code: String) : BaseAdapter() {


        /**
         * Compared with each row's code to pick the selected radio image.
         */
        private var selectedCode: String
        private var mListData: ArrayList<ItemData>

        init {
            selectedCode = code
            mListData = getKeywordListData(code)
        }

        fun setSelectedCode(sortType: String) {
            selectedCode = sortType
            mListData = getKeywordListData(sortType)
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return mListData.size
        }

        override fun getItem(position: Int): Any {
            return mListData[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Recycled rows reuse the `ViewHolder` stored in the view tag, and only freshly inflated
         * rows look up their child views.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view: View
            val holder: ViewHolder
            if (convertView == null) {
                view = LayoutInflater.from(parent.context).inflate(R.layout.view_item_sort_dailog, null)
                holder = ViewHolder()
                holder.checkBox = view.findViewById(R.id.checkBox)
                holder.titleView = view.findViewById(R.id.textTitle)
                view.tag = holder
            } else {
                view = convertView
                holder = view.tag as ViewHolder
            }
            val data = mListData[position]
            holder.titleView!!.text = data.title
            // This check is exact, while the accuracy row is added by a case-insensitive match, so
            // a sort type of "ACCURACY" gets that row without a marked choice.
            if (selectedCode == data.code) {
                holder.checkBox!!.setImageResource(R.drawable.search_layer_radiobt_s)
            } else {
                holder.checkBox!!.setImageResource(R.drawable.search_layer_radiobt_n)
            }
            // The listener is set again on each bind, so a recycled row reports the code of the
            // data it now shows.
            view.setOnClickListener {
                holder.checkBox?.setImageResource(R.drawable.search_layer_radiobt_s)
                onClickItem(data.code)
                dismiss()
            }
            return view
        }

        /**
         * Always yields seven rows in a fixed order, plus an eighth when the sort type is
         * accuracy.
         */
        private fun getKeywordListData(sortType: String): ArrayList<ItemData> {
            val list = ArrayList<ItemData>()
            list.add(ItemData(getString(R.string.sort_bestselling), RANK))
            list.add(ItemData(getString(R.string.sort_new_listed), NEWEST))
            list.add(ItemData(getString(R.string.sort_low), PRICE_ASC))
            list.add(ItemData(getString(R.string.sort_high), PRICE_DESC))
            list.add(ItemData(getString(R.string.sort_most_recommended), MOST_RECOMMEND))
            list.add(ItemData(getString(R.string.sort_most_reviewed), MOST_REVIEWED))
            list.add(ItemData(getString(R.string.sort_fastest_shipping), FASTEST_SHIPPING))
            // The accuracy option is only offered when it is the current sort
            if (ACCURACY.equals(sortType, ignoreCase = true)) {
                list.add(ItemData(getString(R.string.sort_accuracy), ACCURACY))
            }
            return list
        }

        private inner class ViewHolder {
            var checkBox: ImageView? = null
            var titleView: TextView? = null
        }
    }

    private inner class ItemData(val title: String, val code: String)

    /**
     * Codes passed to `onClickItem` and compared against the sort type given to `show`.
     */
    companion object {
        const val ACCURACY = "accuracy"
        const val RANK = "rank_point"
        const val NEWEST = "gd_no"
        const val PRICE_ASC = "sell_price_asc"
        const val PRICE_DESC = "sell_price_desc"
        const val MOST_RECOMMEND = "recommend_cnt"
        const val MOST_REVIEWED = "most_reviewed"
        const val FASTEST_SHIPPING = "shipping_avg_dt"
    }
}
