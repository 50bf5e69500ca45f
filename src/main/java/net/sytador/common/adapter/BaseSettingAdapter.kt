/*
 * Abstract base for RecyclerView setting lists. Subclasses hold their rows in mList, handle taps
 * in onClick and report the current choice through selectedItem. The LayerType passed to the
 * constructor picks the row layout once for every row. Each row is a SettingItemViewHolder that
 * turns a click into onClick(position) on the subclass. The item listener is only stored here, in
 * mListener, for subclasses to use.
 */
package net.sytador.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.jsonentity.SideMenuDataList
import net.sytador.common.views.ExpandSettingView

abstract class BaseSettingAdapter<T>(mContext: Context, layerType: LayerType) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    protected var mContext: Context = mContext
    protected var mList: ArrayList<T>? = ArrayList()
    /**
     * Fixed at construction, so the same row layout is used for every row of this adapter.
     */
    private val layerType: LayerType = layerType
    protected var mListener: ExpandSettingView.ItemChangeListener? = null

    enum class LayerType {
        SITE_LAYER,
        SIDE_MENU_LAYER,
        QSTL_SITE_LAYER
    }

    /**
     * SIDE_MENU_LAYER, and any other value, falls through to the plain setting layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var itemView: View
        when (layerType) {
            LayerType.SITE_LAYER -> {
                itemView = LayoutInflater.from(mContext).inflate(R.layout.view_total_setting_item, parent, false)
            }
            LayerType.QSTL_SITE_LAYER -> {
                itemView = LayoutInflater.from(mContext).inflate(R.layout.view_qstl_setting_item, parent, false)
            }
            else -> {
                itemView = LayoutInflater.from(mContext).inflate(R.layout.view_setting_item, parent, false)
            }
        }
        // All three layouts must contain setting_radio_icon and setting_item_title, because the
        // holder looks up both ids unconditionally.
        return SettingItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }

    /**
     * A null mList counts as empty and gives 0 rows.
     */
    override fun getItemCount(): Int = mList?.size ?: 0

    inner class SettingItemViewHolder(view: View) : RecyclerView.ViewHolder(view){
        var mRadioIcon: ImageView = view.findViewById(R.id.setting_radio_icon)
        var mTitle: TextView = view.findViewById(R.id.setting_item_title)

        init {
            view.setOnClickListener {
                val position = adapterPosition
                // adapterPosition is -1 when the row is no longer bound to a position, and that
                // tap is dropped.
                if (position < 0 || position >= itemCount) return@setOnClickListener
                onClick(position)
            }

        }
    }

    fun setListener(listener: ExpandSettingView.ItemChangeListener?) {
        mListener = listener
    }

    abstract fun onClick(position: Int)
    abstract val selectedItem: String

    /**
     * Empty unless a subclass overrides it.
     */
    open val selectedNation: String get() {
        return ""
    }

    open fun bind(list: ArrayList<SideMenuDataList.SecondDepthData>?) {}

    open fun bindSelectedShipTo(shipTo: String) {}
    open fun saveData() {}
}
