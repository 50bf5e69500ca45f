/*
 * Shows a horizontally scrolling row of search results inside one outer list cell. The outer
 * holder gives its nested list a horizontal linear layout, and each list passed to bind goes to an
 * inner adapter, which swaps in the data and redraws every item. When creating holders, the
 * adapter picks one of two item layouts depending on whether the QB nation is a target, then fills
 * image, title, price, tag and link from each result. Item holders size themselves to a share of
 * the screen width and, on tap, open their stored link with a banner_no parameter added.
 */
package net.sytador.common.shopping.search.searchholders

import android.content.Context
import android.graphics.Rect
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.FlingRecyclerView
import net.sytador.common.views.ImageTextView
import net.sytador.qlibrary.utils.UriHelper

class QooBoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val recyclerView = itemView.findViewById<FlingRecyclerView>(R.id.search_qoobo_recycler_view)
    /**
     * Created on first access, which happens in the init block below when it is attached to the
     * nested list.
     */
    private val adapter: SearchQooBoAdapter by lazy { SearchQooBoAdapter(itemView.context) }

    init {
        recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
    }

    /**
     * Each call replaces the whole item list; the adapter keeps this list by reference rather than
     * copying it.
     */
    fun bind(list: List<SytadorSearchAPIResult>) {
        adapter.setData(list)
    }


    private inner class SearchQooBoAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Null until the first setData call; until then getItemCount reports 0 and nothing is
         * bound.
         */
        private var qooboItems: List<SytadorSearchAPIResult>? = null

        fun setData(list: List<SytadorSearchAPIResult>) {
            qooboItems = list
            // Full refresh with no diffing, so every visible item is rebound on each call.
            notifyDataSetChanged()
        }

        /**
         * The layout depends only on the nation check, not on the second parameter, so every
         * holder created while that check gives the same answer has the same type.
         */
        override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
            return if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                val view = LayoutInflater.from(context).inflate(R.layout.item_quube_search_qoobo, parent, false)
                SearchQooBoItemQuubeViewHolder(view)
            } else {
                val view = LayoutInflater.from(context).inflate(R.layout.item_search_qoobo, parent, false)
                SearchQooBoItemViewHolder(view)
            }
        }


        override fun getItemCount(): Int {
            return qooboItems?.size?:0
        }

        /**
         * Branches on the holder class: the plain layout draws its own flags and title indent,
         * while the other layout hands the wholesale display type to its custom title and price
         * views.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is SearchQooBoItemViewHolder) {
                qooboItems?.let {
                    val qooboItem = it[position]

                    Qoo10GlideImageLoader.displayImage(context,
                        qooboItem.getM4SImageUrl(),
                        holder.itemImage,
                        ImageView.ScaleType.FIT_CENTER,
                        CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))

                    // space is the pixel indent for the first title line, leaving room for the
                    // flag label drawn over the start of the title. For example, a label 60 px
                    // wide plus 15 dp at 3x density (45 px) gives a 105 px indent. Display type
                    // "S" is checked first, so it wins over a "WS" sub type, which is matched
                    // ignoring case.
                    val space = when {
                        "S" == qooboItem.getWholesaleDispType() -> {
                            holder.sellerOnly.visibility = View.VISIBLE
                            holder.wholsale.visibility = View.GONE

                            // 플래그 표시를 위한 빈스페이스 설정
                            holder.itemTitle.setPadding(DisplayUtils.dpToPixel(5f), 0, DisplayUtils.dpToPixel(5f), 0)

                            // Measures the label with the flag view's own paint, so the indent
                            // follows that view's font size.
                            val bounds = Rect()
                            holder.sellerOnly.paint.getTextBounds(context.getString(R.string.seller_only), 0, context.getString(R.string.seller_only).length, bounds)
                            bounds.width() + DisplayUtils.dpToPixel(15f) + 0
                        }
                        "WS".equals(qooboItem.getGdSubType(), true) -> {
                            holder.sellerOnly.visibility = View.GONE
                            holder.wholsale.visibility = View.VISIBLE

                            // 플래그 표시를 위한 빈스페이스 설정
                            holder.itemTitle.setPadding(DisplayUtils.dpToPixel(5f), 0, DisplayUtils.dpToPixel(5f), 0)

                            val bounds = Rect()
                            holder.wholsale.paint.getTextBounds(context.getString(R.string.wholesale), 0, context.getString(R.string.wholesale).length, bounds)
                            bounds.width() + DisplayUtils.dpToPixel(15f) + 0
                        }
                        else -> {
                            // Both flags are hidden explicitly because a recycled holder may still
                            // show a flag from an earlier item.
                            holder.sellerOnly.visibility = View.GONE
                            holder.wholsale.visibility = View.GONE

                            0
                        }
                    }

                    holder.itemTitle.apply {
                        val spannableString = SpannableString(qooboItem.getName())
                        // A zero-length span at index 0 sets the leading margin for the first
                        // paragraph: the first line is indented by space, and wrapped lines start
                        // flush at 0.
                        spannableString.setSpan(LeadingMarginSpan.Standard(space, 0), 0, 0, 0)
                        text = spannableString
                    }

                    // The price is calculated as a normal goods type; sold-out and auction state
                    // are passed along so the price view can change how it shows the price.
                    var salePrice = PriceUtils.calculateSellPrice(context, qooboItem, PriceUtils.GoodsType.normal)

                    holder.itemPrice.setSellPriceText(salePrice, qooboItem.isSoldOut, PriceUtils.isAuction(qooboItem))
                    // Visibility is set in both directions because holders are reused across
                    // items.
                    holder.itemTag.visibility = if (qooboItem.isMyWisFarmGoods()) View.VISIBLE else View.GONE
                    // Read later by the click listener set up in the holder's init block.
                    holder.itemLink = qooboItem.getLinkUrl()
                }
            } else if (holder is SearchQooBoItemQuubeViewHolder) {
                qooboItems?.let {
                    val qooboItem = it[position]

                    Qoo10GlideImageLoader.displayImage(
                        context,
                        qooboItem.getM4SImageUrl(),
                        holder.itemImage,
                        ImageView.ScaleType.FIT_CENTER,
                        CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))

                    // Flag handling is left to the custom title view through the display option,
                    // instead of the measured indent used in the other branch.
                    holder.itemTitle.initTagText("", "", qooboItem.getName(), false, false, displayOpt = qooboItem.getWholesaleDispType())

                    var salePrice = PriceUtils.calculateSellPrice(context, qooboItem, PriceUtils.GoodsType.normal)
                    // The price view also gets the wholesale display type, so it can vary its
                    // output by that type.
                    holder.itemPrice.setSellPriceTextByDispType(salePrice, qooboItem.isSoldOut, PriceUtils.isAuction(qooboItem), displayType = qooboItem.getWholesaleDispType())
                    holder.itemTag.visibility = if (qooboItem.isMyWisFarmGoods()) View.VISIBLE else View.GONE
                    holder.itemLink = qooboItem.getLinkUrl()
                }
            }
        }
    }


    private inner class SearchQooBoItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: ConstraintLayout = itemView.findViewById(R.id.search_qoobo_container)
        val itemImage: ImageView = itemView.findViewById(R.id.search_qoobo_item_Image)
        val itemTitle: TextView = itemView.findViewById(R.id.search_qoobo_item_title)
        val itemPrice: CellItemTextView = itemView.findViewById(R.id.search_qoobo_item_price)
        val itemTag: TextView = itemView.findViewById(R.id.search_qoobo_item_wisfarm)
        val flagContainer: LinearLayout = itemView.findViewById(R.id.search_qoobo_flag_container)
        val wholsale: TextView = itemView.findViewById(R.id.wholesale)
        val sellerOnly: TextView = itemView.findViewById(R.id.seller_only)
        /**
         * Empty until bound; the click listener ignores taps while it is empty.
         */
        var itemLink: String = ""

        init {
            // Both the container and the image are sized to 38 percent of the width, so each item
            // takes a fixed share of the row whatever the screen size.
            AppUtils.setViewSizeByWidthPercent(itemView.context, 0.38f, container, false)
            AppUtils.setViewSizeByWidthPercent(itemView.context, 0.38f, itemImage, true)
            itemView.setOnClickListener { v ->
                if (!TextUtils.isEmpty(itemLink)) {

                    val uriHelper = UriHelper(itemLink)
                    // The banner parameter depends on the nation, with SG checked before US. If
                    // neither matches, the link opens without a banner_no.
                    when {
                        ServiceNationType.containsTargetNation(ServiceNationType.SG) -> uriHelper.addParameter("banner_no", "1989809", true)
                        ServiceNationType.containsTargetNation(ServiceNationType.US) -> uriHelper.addParameter("banner_no", "194925", true)
                    }
                    AppUtils.startActivityWithUrl(itemView.context, uriHelper.uri.toString())
                }
            }
        }
    }

    private inner class SearchQooBoItemQuubeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: ConstraintLayout = itemView.findViewById(R.id.search_qoobo_container)
        val itemImage: ImageView = itemView.findViewById(R.id.search_qoobo_item_Image)
        val itemTitle: ImageTextView = itemView.findViewById(R.id.search_qoobo_item_title)
        val itemPrice: CellItemTextView = itemView.findViewById(R.id.search_qoobo_item_price)
        val itemTag: TextView = itemView.findViewById(R.id.search_qoobo_item_wisfarm)
        var itemLink: String = ""

        init {
            AppUtils.setViewSizeByWidthPercent(itemView.context, 0.38f, container, false)
            AppUtils.setViewSizeByWidthPercent(itemView.context, 0.38f, itemImage, true)
            itemView.setOnClickListener { v ->
                if (!TextUtils.isEmpty(itemLink)) {
                    val uriHelper = UriHelper(itemLink)
                    // Unlike the other holder, this one adds the same banner_no on every tap,
                    // whatever the nation.
                    uriHelper.addParameter("banner_no", "194934", true)

                    AppUtils.startActivityWithUrl(itemView.context, uriHelper.uri.toString())
                }
            }
        }
    }
}
