/*
 * Shows a grid of toggle rows for shipping-type or deal filters, chosen by currentType, with
 * labels from typeString and checked states from a Boolean array handed to bindData. GridAdapter
 * maps each visible position to an index shared by typeString and that array, skipping leading
 * entries depending on the service nation and showQuickToday. Tapping a row flips the flag in the
 * stored array and passes the whole array to setChangeDeliveryType or setChangeDealsType,
 * depending on currentType.
 */
package net.sytador.common.shopping.search.filterholders

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import net.sytador.common.R
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.views.ExpandedGridView

class ShippingTypeViewHolder(itemView: View, private val currentType: Int, private val typeString: Array<String>) : FilterViewHolder(itemView) {
    companion object {
        const val SHIPPING = 0
        const val DEALS = 1
        /**
         * Number of leading entries skipped for the shipping type when the service nation set
         * lacks SG.
         */
        const val SG_TYPE_COUNT = 2
    }

    private val mListView: ExpandedGridView = itemView.findViewById(R.id.search_filter_list_view)

    private val mTitle: TextView = itemView.findViewById(R.id.title_text)

    private var typeCheck: BooleanArray? = null
    private var showQuickToday: Boolean = true

    private var mAdapter: GridAdapter? = null

    init {
        mTitle.text = if (currentType == DEALS) context.resources.getString(R.string.special_deals) else context.resources.getString(R.string.filter_shipping_type)
        mListView.isExpanded = true
    }

    fun bindData(showQuickToday: Boolean?, typeArray: BooleanArray) {
        // A new adapter is created only when none exists or the incoming flags differ in content
        // from the stored array. The array reference itself is kept, so toggles write into the
        // caller's array.
        if (mAdapter == null || typeCheck?.contentEquals(typeArray) != true) {
            mAdapter = GridAdapter()
            mListView.adapter = mAdapter
        }

        typeCheck = typeArray
        this.showQuickToday = showQuickToday ?: true

        // When showQuickToday is off, flag 0 is cleared and reported at once.
        if (!this.showQuickToday) {
            typeCheck!![0] = false
            setChangeDeliveryType(typeCheck)
        }
        // The grid is in expanded mode, so layout is requested again after the flags change.
        mListView.requestLayout()
    }

    private inner class GridAdapter : BaseAdapter() {

        override fun getCount(): Int {
            // Example: 5 strings for the shipping type without SG and with showQuickToday off give
            // 5 - 2 - 1 = 2 rows, and getItem(0) returns typeString[3].
            return if (useSgTypeCount()) typeString.size - SG_TYPE_COUNT - if (showQuickToday) 0 else 1
            else typeString.size - if (showQuickToday) 0 else 1
        }

        override fun getItem(position: Int): Any {
            return if (useSgTypeCount()) typeString[position + SG_TYPE_COUNT + if (showQuickToday) 0 else 1]
            else typeString[position + if (showQuickToday) 0 else 1]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView: View? = convertView
            // A new ItemView is built only when no recycled view is passed in; either way the row
            // is filled below.
            if (convertView == null) {
                convertView = ItemView(context)
            }

            val titleString = getItem(position) as String
            val itemView = convertView as ItemView
            itemView.tag = position
            val filterIndex = position + if (showQuickToday) 0 else 1
            // typeIndex repeats getItem's offset, so the label and the flag read the same entry;
            // in the example above, position 0 maps to index 3.
            val typeIndex = if (useSgTypeCount()) filterIndex + SG_TYPE_COUNT else filterIndex
            itemView.setTextView(titleString, typeIndex)
            itemView.setOnClickListener { itemView.setCheckedBtn(typeIndex) }

            return itemView
        }

        private fun useSgTypeCount(): Boolean {
            return !ServiceNationType.containsTargetNation(ServiceNationType.SG) && currentType == SHIPPING
        }
    }

    private inner class ItemView : RelativeLayout {
        private val mTextView: TextView
        private val mCheckBtn: ImageView


        constructor(context: Context) : super(context) {
            LayoutInflater.from(context).inflate(R.layout.filter_item_type_view, this, true)
            mTextView = findViewById(R.id.text_view)
            mCheckBtn = findViewById(R.id.check_btn)
        }

        constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
            LayoutInflater.from(context).inflate(R.layout.filter_item_type_view, this, true)
            mTextView = findViewById(R.id.text_view)
            mCheckBtn = findViewById(R.id.check_btn)
        }


        fun setTextView(title: String, filterIndex: Int) {
            // Rows with an empty title keep whatever text and check state the recycled view
            // showed.
            if (!TextUtils.isEmpty(title)) {
                mTextView.text = title
                mCheckBtn.tag = typeCheck!![filterIndex]
                setCheckRes(typeCheck!![filterIndex])
            }
        }

        fun setCheckRes(isSelected: Boolean) {
            if (isSelected) mCheckBtn.setImageResource(R.drawable.search_layer_toggle_s)
            else mCheckBtn.setImageResource(R.drawable.search_layer_toggle_n)
            mCheckBtn.tag = isSelected
        }

        fun setCheckedBtn(filterIndex: Int) {
            // Reads the current state from the tag that setCheckRes stores, flips it and writes it
            // back into the shared array.
            val isCheck = mCheckBtn.tag as Boolean
            mCheckBtn.tag = !isCheck
            setCheckRes(!isCheck)
            typeCheck!![filterIndex] = !isCheck

            if (currentType == SHIPPING) setChangeDeliveryType(typeCheck)
            else setChangeDealsType(typeCheck)
        }
    }
}
