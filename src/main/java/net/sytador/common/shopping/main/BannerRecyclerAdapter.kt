/*
 * Turns a list of banners into rows, with each banner followed by a spacer row. setData builds
 * viewTypeList, which getItemCount and getItemViewType read, and onCreateViewHolder picks a holder
 * for each type. Banners sit at even positions, so onBindViewHolder finds a banner's index by
 * halving the position. Only banner rows receive data.
 */
package net.sytador.common.shopping.main

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.jsonentity.BannerInfo
import net.sytador.common.shopping.main.holders.BannerViewHolder
import net.sytador.common.shopping.main.holders.FooterViewHolder
import net.sytador.common.shopping.search.keyword.holder.ViewHolder
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.managers.PreferenceLoginManager

class BannerRecyclerAdapter(
    private val mContext: Context?,
    private var bannerInfoList: List<BannerInfo>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds one entry per row. It is null only until the init block calls setData, which the !!
     * reads rely on.
     */
    private var viewTypeList: ArrayList<Int>? = null

    init {
        setData(bannerInfoList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_BANNER -> BannerViewHolder(getInflatedView(R.layout.item_main_banner, parent))
            VIEW_TYPE_DIVIDER -> FooterViewHolder(getInflatedView(R.layout.recycler_view_footer), 1, Color.parseColor("#FFFFFF"))
            else -> {
                // The row after the last banner (VIEW_TYPE_FOOTER) falls through to here and gets
                // a blank 76 dp view.
                val tmpView = View(mContext)
                tmpView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dpToPixel(76f))
                ViewHolder(tmpView)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == VIEW_TYPE_BANNER) {
            val holder = holder as BannerViewHolder
            // Example: three banners give the types [1,2,1,2,1,3], so positions 0, 2 and 4 map to
            // banners 0, 1 and 2.
            val info = bannerInfoList[position / 2]
            val lastLoginGenderValue = PreferenceLoginManager.getInstance(holder.itemView.context).lastLoginGenderValue
            holder.bindData(info, lastLoginGenderValue)
        }
    }

    override fun getItemCount(): Int = viewTypeList!!.size

    override fun getItemViewType(position: Int): Int = viewTypeList!![position]

    private fun addViewTypeToMap(type: Int) {
        viewTypeList!!.add(type)
    }

    private fun getInflatedView(resId: Int): View {
        return LayoutInflater.from(mContext).inflate(resId, null)
    }

    private fun getInflatedView(resId: Int, parent: ViewGroup): View {
        return LayoutInflater.from(mContext).inflate(resId, parent, false)
    }

    fun setData(bannerInfoList: List<BannerInfo>) {
        viewTypeList = ArrayList()
        // An empty list gives the empty range 0..-1, so there are no rows. Each banner adds two
        // entries, and after the last banner the second entry is a footer instead of a divider.
        for (n in 0..bannerInfoList.size - 1) {
            addViewTypeToMap(VIEW_TYPE_BANNER)
            if (n == bannerInfoList.size - 1) {
                addViewTypeToMap(VIEW_TYPE_FOOTER)
            } else {
                addViewTypeToMap(VIEW_TYPE_DIVIDER)
            }
        }
    }

    companion object {
        const val VIEW_TYPE_DIVIDER = 2
        const val VIEW_TYPE_BANNER = 1
        const val VIEW_TYPE_FOOTER = 3
    }
}
