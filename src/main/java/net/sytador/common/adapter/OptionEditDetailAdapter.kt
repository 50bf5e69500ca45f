/*
 * RecyclerView adapter over a list of option entries that creates ItemViewHolder rows and forwards
 * row clicks to an OptionDetailItemClickListener. setData stores the given list reference and
 * records whether any entry has a colour code. None of setData, clear or updateSelectText notifies
 * the RecyclerView, so a notify call is needed afterwards for the rows to change.
 */
package net.sytador.common.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import net.sytador.common.databinding.ItemOptionViewBinding
import net.sytador.common.jsonentity.option.OptionDetailData
import net.sytador.common.views.option.OptionDetailItemClickListener

class OptionEditDetailAdapter : Adapter<ViewHolder>() {

    var dataList: ArrayList<OptionDetailData>? = null
        private set
    var listener: OptionDetailItemClickListener? = null
    var initDataList: ArrayList<OptionDetailData>? = null
        private set
    var selectedTitle = ""
    private var useImages: Boolean = false
    var useColorChip: Boolean = false

    fun setOptionItemClickListener(listener: OptionDetailItemClickListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemOptionViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(parent.context, binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only ItemViewHolder instances.
        holder as ItemViewHolder
        dataList?.let {
            holder.bind(it[position], useImages, selectedTitle)
            // The listener receives the position captured when the row was bound.
            holder.card.itemOptionView.setOnClickListener { view ->
                listener?.onItemClick(view, position)
            }
        }
    }

    /**
     * Reports zero rows until setData has been given a list.
     */
    override fun getItemCount() = dataList?.size ?: 0

    fun setData(list: ArrayList<OptionDetailData>?, useImage: Boolean) {
        useImages = useImage
        // For a null or empty list, useColorChip keeps its previous value.
        if (list != null && list.isNotEmpty()) {
            for (data in list) {
                if (data.colorCode != null && !TextUtils.isEmpty(data.colorCode)) {
                    useColorChip = true
                    break
                } else {
                    useColorChip = false
                }
            }
        }
        // The list is stored by reference, so clear() empties the caller's list as well.
        dataList = list
    }

    fun clear() {
        dataList?.clear()
    }

    fun updateSelectText(selText: String) {
        selectedTitle = selText
    }

    fun getItem(pos: Int): OptionDetailData? {
        // Returns null when the list is null or empty; a pos outside a non-empty list throws
        // IndexOutOfBoundsException.
        if (dataList?.size ?: 0 > 0) {
            return dataList?.get(pos)
        }
        return null
    }

    fun setInitData(data: ArrayList<OptionDetailData>?) {
        initDataList = data
    }
}
