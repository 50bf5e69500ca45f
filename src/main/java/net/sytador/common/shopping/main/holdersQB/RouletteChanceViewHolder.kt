/*
 * Shows a roulette-chance section: a title row with the ship-to nation that opens a web page, and
 * a horizontal strip of items that each open their own link when tapped. The outer holder owns
 * mItems, and the private adapter reads it through the enclosing instance. bind fills the strip
 * only the first time it has data, whereas update replaces it whenever non-null items arrive, so
 * fresh data must go through update. Both methods set the ship-to text with the same fallback to
 * the app's first ship-to nation.
 */
package net.sytador.common.shopping.main.holdersQB

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.FlingRecyclerView

class RouletteChanceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val mTitleLayout: ConstraintLayout = itemView.findViewById(R.id.roulette_chance_title_layout)
    private val mShipTo: TextView = itemView.findViewById(R.id.roulette_chance_ship_to)
    private val mRecyclerView: FlingRecyclerView = itemView.findViewById(R.id.roulette_chance_recycler_view)
    private val mAdapter: RouletteChanceAdapter = RouletteChanceAdapter()
    /**
     * Replaced by reference, not copied, so the adapter sees whatever list object the caller
     * passed in.
     */
    private var mItems: ArrayList<SytadorSearchAPIResult> = arrayListOf()

    init {
        mTitleLayout.setOnClickListener {
            val url = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/Event/RouletteChanceItems.aspx"
            AppUtils.startActivityWithUrl(itemView.context, url)
        }

        mRecyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        mRecyclerView.adapter = mAdapter

    }

    /**
     * Loads items only while mItems is empty, so rebinding during scrolling keeps the current
     * strip. If an empty list is passed, the strip stays empty and the next bind tries again. The
     * ship-to text is set on every call.
     */
    fun bind(items: ArrayList<SytadorSearchAPIResult>, shipTo: String) {
        if (mItems.size == 0) {
            mItems = items
            mAdapter.notifyDataSetChanged()
        }

        // An empty shipTo falls back to the app's first ship-to nation.
        if (!TextUtils.isEmpty(shipTo)) {
            mShipTo.text = shipTo
        } else {
            mShipTo.text = AppUtils.getFirstShipToNation(itemView.context)
        }
    }

    /**
     * Unlike bind, this replaces the items whenever they are non-null. A null list keeps the
     * current items but still refreshes the ship-to text.
     */
    fun update(items: ArrayList<SytadorSearchAPIResult>?, shipTo: String) {
        if (items != null) {
            mItems = items
            mAdapter.notifyDataSetChanged()
        }
        if (!TextUtils.isEmpty(shipTo)) {
            mShipTo.text = shipTo
        } else {
            mShipTo.text = AppUtils.getFirstShipToNation(itemView.context)
        }
    }

    private inner class RouletteChanceAdapter : RecyclerView.Adapter<RouletteChanceQuubeItemViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouletteChanceQuubeItemViewHolder {
            val view = LayoutInflater.from(itemView.context).inflate(R.layout.item_main_roulette_chance, parent, false)
            return RouletteChanceQuubeItemViewHolder(view)
        }

        override fun onBindViewHolder(holderQuube: RouletteChanceQuubeItemViewHolder, position: Int) {
            holderQuube.bind(mItems[position])
        }

        override fun getItemCount(): Int {
            return mItems.size
        }
    }

    private inner class RouletteChanceQuubeItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val imageView: ImageView = itemView.findViewById(R.id.roulette_chance_item_image)
        private val title: TextView = itemView.findViewById(R.id.roulette_chance_item_title)
        private val sellPriceView: CellItemTextView = itemView.findViewById(R.id.roulette_chance_item_sell_price)
        private val retailPriceView: CellItemTextView = itemView.findViewById(R.id.roulette_chance_item_retail_price)
        /**
         * Empty until bind gives it the item's link, and taps are ignored while it is empty.
         */
        private var url: String = ""

        init {
            itemView.setOnClickListener {
                if (!TextUtils.isEmpty(url)) {
                    AppUtils.startActivityWithUrl(itemView.context, url)
                }
            }
        }

        /**
         * A null item changes nothing, so a recycled view keeps the previous item's image, text
         * and link.
         */
        fun bind(item: SytadorSearchAPIResult?) {
            if (item != null) {
                Qoo10GlideImageLoader.displayImageWithCrossFade(itemView.context, item.m4SImageUrl, imageView, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))

                title.text = item.name

                val wholesaleDispType = item.wholesaleDispType
                // tprice drives the sell-price view together with the sold-out and auction flags.
                // nprice is shown as the exchange price only when the retail view is visible.
                val tprice = PriceUtils.calculateRoulettePrice(itemView.context, item, PriceUtils.GoodsType.normal)
                val nprice = PriceUtils.calculateRouletteQCOPrice(itemView.context, item, PriceUtils.GoodsType.normal)

                sellPriceView.setRoulettePriceTextByDispType(tprice, item.isSoldOut, PriceUtils.isAuction(item), wholesaleDispType)

                // Matches "P" exactly and case-sensitively. That display type hides the retail
                // price but keeps its space, since the view becomes INVISIBLE.
                if (("P" == wholesaleDispType)) {
                    retailPriceView.visibility = View.INVISIBLE
                } else {
                    retailPriceView.visibility = View.VISIBLE
                    retailPriceView.setExchangePriceText(nprice)
                }

                // Set last, so a tap uses the link of the most recently bound item.
                url = item.linkUrl

            }
        }
    }
}
