/*
 * Shows a horizontally scrolling strip of wholesale search results inside a search list row, and
 * opens web pages when the title or an item cell is tapped. bind stores the ship-to code, count
 * and keyword, hands the list to the inner adapter and wires the title click, which builds a
 * wholesale-mall search URL from the stored keyword. The adapter turns each result into an item
 * cell, pricing it with an exchange rate from the item's currency (USD in the US service) to the
 * app currency, then toggling the unit, ship-from, shipping and quick-delivery views. Two private
 * helpers build login hand-off URLs, trying an app scheme first and falling back to a chain of web
 * login pages.
 */
package net.sytador.common.shopping.search.searchholders

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.jsonentity.SytadorSearchAPIResultQB
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.CurrencyDataHelper
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.QShipToFlagUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.FlingRecyclerView
import net.sytador.common.views.QuickTag
import net.sytador.common.views.ShippingPriceTag
import net.sytador.common.views.UnitItemView
import net.sytador.qlibrary.utils.UriHelper

class QuubeItemsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var quubeItemCount: Int? = null
    private val recyclerView: FlingRecyclerView
    /**
     * Must be set by bind before any cell is bound, because onBindViewHolder reads it and reading
     * an unset lateinit property throws.
     */
    private lateinit var shipTo: String
    private val titleView: TextView
    private val titleLayout: LinearLayout
    /**
     * Built on first access, which happens in the init block, so the adapter always uses the row's
     * own context.
     */
    private val adapter: SearchQooBoAdapter by lazy {
        SearchQooBoAdapter(itemView.context)
    }

    /**
     * Read when the title is clicked rather than captured in the listener, so a click always
     * searches with the most recently bound keyword.
     */
    private var currentKeyword = ""

    init {
        recyclerView = itemView.findViewById(R.id.search_qoobo_recycler_view)
        val layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        titleView = itemView.findViewById(R.id.search_qoobo_title)
        titleLayout = itemView.findViewById(R.id.search_wholesale_market_title_layout)
    }

    /**
     * The keyword is percent-encoded before it is appended, so "red shoes" becomes
     * search_keyword=red%20shoes; an empty keyword leaves the parameter empty.
     */
    private val clickListener = View.OnClickListener {
        val searchWendyUrl: String = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/Deal/WholeSaleMall.aspx?" +
                "search_keyword=" + Uri.encode(currentKeyword)
        AppUtils.startActivityWithUrl(itemView.context, searchWendyUrl)
    }

    /**
     * shipTo is assigned before setData so that any binding triggered by the data change already
     * sees the new ship-to code; the same listener instance is reattached on every bind.
     */
    fun bind(list: List<SytadorSearchAPIResultQB>, quubeItemCount:Int?, keyword:String, shipTo: String) {
        this.shipTo = shipTo
        this.quubeItemCount = quubeItemCount
        adapter.setData(list)
        currentKeyword = keyword
        titleLayout.setOnClickListener(clickListener)
    }

    private inner class SearchQooBoAdapter(private val context: Context)
        : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * View-type codes kept in mRecyclerItems; setList only ever adds ITEMS, so every position
         * is bound as an item cell.
         */
        private var ITEMS = 0
        private val MORE = 1

        private var qooboItems = listOf<SytadorSearchAPIResultQB>()
        /**
         * Holds one view-type entry per entry of qooboItems, in the same order, so a position
         * indexes both lists alike.
         */
        private var mRecyclerItems: ArrayList<Int> = ArrayList<Int>()

        /**
         * The view-type list is rebuilt before notifyDataSetChanged so getItemCount and
         * getItemViewType already reflect the new data when the list redraws.
         */
        fun setData(qooboItems: List<SytadorSearchAPIResultQB>) {
            this.qooboItems = qooboItems
            setList()
            notifyDataSetChanged()
        }

        /**
         * An empty result list leaves zero entries, so the strip shows no cells.
         */
        fun setList() {
            mRecyclerItems.clear()
            for (item in qooboItems) {
                mRecyclerItems.add(ITEMS)
            }
        }

        /**
         * Every view type inflates the item layout, which is what makes the cast to
         * SearchQooBoItemViewHolder in onBindViewHolder hold.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_search_quube, parent, false)
            return SearchQooBoItemViewHolder(view)
        }

        override fun getItemViewType(position: Int): Int {
            return mRecyclerItems[position]
        }

        override fun getItemCount(): Int {
            return mRecyclerItems.size
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            if(viewHolder.itemViewType == ITEMS) {
                val holder = (viewHolder as SearchQooBoItemViewHolder)
                val item: SytadorSearchAPIResultQB = qooboItems[position]

                Qoo10GlideImageLoader.displayImage(context, item.m4SImageUrl,
                        holder.itemImage, ImageView.ScaleType.FIT_CENTER,
                        CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))

                holder.itemTitle.text = item.name

                // The app's currency code is the conversion target; the source is USD in the US
                // service and the item's own goods currency elsewhere.
                val currencySymbol = AppInitializer.sApplicationInfo.currencyCode
                val wholesaleDispType = item.wholesaleDispType
                val transactionCurrency = if(ServiceNationType.containsTargetNation(ServiceNationType.US))
                    "USD" else item.omniGoodsCurrency
                val exchangeRateAmount = CurrencyDataHelper.getInstance()
                        .getExchangeRateForQuubeItem(transactionCurrency, currencySymbol)

                // The same exchange rate feeds both the sell price and the retail price, so the
                // two stay in one currency and can be compared by setRetailPriceText.
                val sellPrice = PriceUtils.calculateSellPrice(item as SytadorSearchAPIResult,
                        PriceUtils.GoodsType.normal, exchangeRateAmount)
                holder.itemPrice.setSellPriceTextByDispType(sellPrice,
                        item.isSoldOut, PriceUtils.isAuction(item), wholesaleDispType)

                val retailPrice = PriceUtils.calculateRetailPriceInQuubeItem(itemView.context,
                        item, PriceUtils.GoodsType.normal, exchangeRateAmount.toString())
                holder.itemRetailPrice.setRetailPriceText(retailPrice, sellPrice)

                // Display type "P" hides the unit line; otherwise setUnitText decides its
                // visibility, and when it ends up visible the retail price is hidden so the two
                // lines never show together.
                if ("P".equals(wholesaleDispType, ignoreCase = true)) {
                    holder.unitItem.visibility = View.GONE
                } else {
                    holder.unitItem.setUnitText(item, sellPrice)
                    if (holder.unitItem.visibility == View.VISIBLE) {
                        holder.itemRetailPrice.visibility = View.GONE
                    }
                }

                val shipFromNationCode = item.shipFromNationCode
                // INVISIBLE rather than GONE keeps the space reserved, so cells with and without a
                // ship-from nation keep the same layout.
                if (!TextUtils.isEmpty(shipFromNationCode)) {
                    holder.shipNationDivider.visibility = View.VISIBLE
                    holder.shipNation.visibility = View.VISIBLE
                    holder.shipNation.text = shipFromNationCode
                } else {
                    holder.shipNationDivider.visibility = View.INVISIBLE
                    holder.shipNation.visibility = View.INVISIBLE
                }

                // The shipping tag is cleared first so a recycled cell does not keep the previous
                // item's text when setShipToFlag sets none.
                holder.freeDelivery.setEraseText()
                QShipToFlagUtils.setShipToFlag(itemView.context, holder.freeDelivery, item as SytadorSearchAPIResult, shipTo, true)

                // The quick tag is hidden for prime-today items or items without quick delivery;
                // the divider before it is shown only when the shipping tag next to it is visible.
                if (item.isPrimeToday || !item.isQuickDelivery) {
                    holder.deliveryDivider.visibility = View.GONE
                    holder.quickFlag.visibility = View.GONE
                } else {
                    if (holder.freeDelivery.visibility == View.VISIBLE) {
                        holder.deliveryDivider.visibility = View.VISIBLE
                    }
                    holder.quickFlag.visibility = View.VISIBLE
                }

                // Seller name falls back from nickName to sellerpShopNickName, both paired with
                // minishopUrl; with neither, both fields are cleared so a recycled cell shows no
                // stale seller.
                if (!TextUtils.isEmpty(item.nickName)) {
                    holder.mSellerShopName.text = item.nickName
                    holder.mSellerShopUrl = item.minishopUrl
                } else if (!TextUtils.isEmpty(item.sellerpShopNickName)) {
                    // nickname이 없으면 이 필드를 이용해서 뿌려준다.
                    holder.mSellerShopName.text = item.sellerpShopNickName
                    holder.mSellerShopUrl = item.minishopUrl
                } else {
                    holder.mSellerShopName.text = ""
                    holder.mSellerShopUrl = ""
                }
                // Read by the cell's click listener to decide where the tap goes.
                holder.itemLink = item.linkUrl
            }
        }
    }

    /**
     * Without a login key, or when the joined-nation text does not contain "QB" in any case, it
     * builds an execute scheme carrying only the target URL; otherwise a relatedAppLogin scheme
     * passing the key, user name, next URL and nation code "QB". If canOpenIntentScheme rejects
     * the scheme, the web URL is opened through reLoginForWeb instead.
     */
    private fun reLoginForApp(qubeUrl: String, qubeWebUrl: String) {
        val joinCountryList = PreferenceLoginManager.getInstance(itemView.context).joinedNationList
        val loginkeyValue = PreferenceLoginManager.getInstance(itemView.context).loginKeyValue

        val itemUri = when {
            loginkeyValue.isNullOrEmpty() || !joinCountryList.contains("QB", true) -> {
                UriHelper("qube" + "://execute").apply {
                    addParameter("url", qubeUrl, true)
                }.uri.toString()
            }
            else -> {
                val qubeNationName: String = PreferenceLoginManager.getInstance(itemView.context).loginInfoValue.userName
                UriHelper("qube" + "://" + "relatedAppLogin").apply {
                    addParameter("key_value", loginkeyValue, true)
                    addParameter("cust_nm", qubeNationName, true)
                    addParameter("next_url", qubeUrl, true)
                    addParameter("request_nation_cd", "QB", true)
                }.uri.toString()
            }
        }

        if (AppUtils.canOpenIntentScheme(itemView.context, itemUri, 570)) {
            AppUtils.sendIntentActionView(itemView.context, itemUri)
        } else {
            reLoginForWeb(qubeWebUrl)
        }
    }


    private fun reLoginForWeb(qubeUrl: String) {
        val loginkeyValue = PreferenceLoginManager.getInstance(itemView.context).loginKeyValue
        var nextUrl = qubeUrl.toLowerCase()
        if (nextUrl.contains("quube.xyz")) {
            nextUrl = nextUrl.replace("quube.xyz", "quube.net")
        }

        if (nextUrl.contains("quube.asia")) {
            nextUrl = nextUrl.replace("quube.asia", "quube.net")
        }

        val url = when {
            // Without a login key the rewritten URL is opened directly with the GO_FRONT_SAFARI
            // marker appended as an extra query segment.
            loginkeyValue.isNullOrEmpty() -> {
                nextUrl + "&" + "GO_FRONT_SAFARI"
            }
            else -> {
                // With a login key the target is wrapped twice: the front-login URL carries it as
                // nextUrl, and that whole URL becomes the next_url of the mobile-pass URL along
                // with the key, before the marker is appended.
                val backFrontUrl: String = UriHelper(AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Login/FrontLoginPass.aspx").apply {
                    addParameter("nextUrl", nextUrl, true)
                    addParameter("svc_nation_cd", "QB", true)
                    addParameter("type", "QBBulk", true)
                }.uri.toString()


                val mobilePassUrl: String = UriHelper(AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/MobilePass.aspx").apply {
                    addParameter("next_url", backFrontUrl, true)
                    addParameter("key_value", loginkeyValue, true)
                }.uri.toString()

                mobilePassUrl + "&" + "GO_FRONT_SAFARI"
            }
        }

        AppUtils.startActivityWithUrl(itemView.context, url)
    }

    /**
     * Cell for one result; the adapter fills itemLink and mSellerShopUrl on each bind, and the
     * click listener reads itemLink at tap time.
     */
    private inner class SearchQooBoItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: ConstraintLayout = itemView.findViewById(R.id.search_quube_container)
        val itemImage: ImageView = itemView.findViewById(R.id.search_quube_item_Image)
        val itemTitle: TextView = itemView.findViewById(R.id.search_quube_item_title)
        val itemPrice: CellItemTextView = itemView.findViewById(R.id.search_quube_item_price)
        val itemRetailPrice: CellItemTextView = itemView.findViewById(R.id.retailprice_textview)
        val unitItem: UnitItemView = itemView.findViewById(R.id.unit_text)
        val shipNation: TextView = itemView.findViewById(R.id.ship_nation)
        val quickFlag: QuickTag = itemView.findViewById(R.id.quick_delivery)
        val shipNationDivider: View = itemView.findViewById(R.id.nation_divider)
        val deliveryDivider: View = itemView.findViewById(R.id.delivery_divider)
        val freeDelivery: ShippingPriceTag = itemView.findViewById(R.id.free_delivery)
        val mSellerShopName: TextView = itemView.findViewById(R.id.search_item_list_seller_shop_name)

        var itemLink: String = ""
        var mSellerShopUrl: String = ""

        init {
            // The container and the image are both sized from a 0.38 width fraction, differing
            // only in the last flag passed.
            AppUtils.setViewSizeByWidthPercent(itemView.context, 0.38f, container, false)
            AppUtils.setViewSizeByWidthPercent(itemView.context, 0.38f, itemImage, true)

            quickFlag.setTextVisibility(false)
            // A tap does nothing when the link is empty; otherwise a banner_no parameter is added
            // only in the SG or US service, and the link opens unchanged elsewhere.
            itemView.setOnClickListener {
                if (!itemLink.isNullOrEmpty()) {
                    val uriHelper = UriHelper(itemLink)
                    if (ServiceNationType.containsTargetNation(ServiceNationType.SG)) {
                        uriHelper.addParameter("banner_no", "1989809", true)
                    } else if (ServiceNationType.containsTargetNation(ServiceNationType.US)) {
                        uriHelper.addParameter("banner_no", "194925", true)
                    }
                    AppUtils.startActivityWithUrl(itemView.context, uriHelper.uri.toString())
                }
            }
        }
    }


    private inner class SearchQooBoMoreViewHolder(moreView: View) : RecyclerView.ViewHolder(moreView) {
        private val moreLayout: LinearLayout = moreView.findViewById(R.id.search_quube_more_layout)
        private val moreText: TextView = moreView.findViewById(R.id.search_quube_more_text)
        /**
         * The local moreText holds the format pattern and shadows the field, which is why the
         * result is assigned through this.moreText.
         */
        fun bindData(wendyItemCount: Int) {
            // The count is grouped for locating the bold range, so 12345 gives "12,345" and those
            // six characters in the formatted message are set bold.
            val wendyItemCountFormat = String.format("%,d", wendyItemCount)
            val moreText = itemView.context.getString(R.string.search_quube_more_items)
            val moreDestText = String.format(moreText, wendyItemCount)
            val more = SpannableStringBuilder(moreDestText).apply {
                val start = moreDestText.indexOf(wendyItemCountFormat)
                setSpan(StyleSpan(Typeface.BOLD), start, start + wendyItemCountFormat.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            this.moreText.text = more
        }
    }

}
