/*
 * Shows a horizontally scrolling strip of box-sale product cards inside an outer scrolling list,
 * with a title that opens a deal page. bind stores the item list on the holder, creates the inner
 * adapter once, refreshes it, then jumps to a random card. The inner adapter keeps no copy of the
 * items and reads the outer holder's mBoxSaleItems at every bind, so the list must be stored
 * before the adapter is notified. Clicks on the title or on a card first try to hand off to an
 * installed app through a custom-scheme URI that carries login data. If that cannot be opened,
 * they open a web page instead, wrapped in a login pass-through URL when the user is logged in.
 */
package net.sytador.common.shopping.main.holders

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import kotlin.math.abs
import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResultQB
import net.sytador.common.shopping.activities.BestSellerActivity
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.CurrencyDataHelper
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.QMathUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.FlingRecyclerView
import net.sytador.common.views.UnitItemView
import net.sytador.qlibrary.utils.UriHelper

class MainBoxSaleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val mTitle: TextView = itemView.findViewById(R.id.best_seller_title)
    private val mRecyclerView: FlingRecyclerView = itemView.findViewById(R.id.best_seller_recycler_view)

    /**
     * Shared with the inner adapter. A null list gives zero cards, and a null entry is skipped
     * when its card is bound.
     */
    private var mBoxSaleItems: List<SytadorSearchAPIResultQB?>? = null
    /**
     * Created on the first bind and reused afterwards, so later binds only notify it.
     */
    private var mAdapter: HomeBoxSaleAdapter? = null

    init {
        mRecyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        // Keeps horizontal swipes from being taken over by the outer scrolling parent
        mRecyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            // Where the current gesture touched down, kept across events so each MOVE is measured
            // from the start of the gesture.
            var oldX = 0f
            var oldY = 0f
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        oldX = e.x
                        oldY = e.y
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val childX = e.x - oldX
                        val childY = e.y - oldY
                        // Example: down at (100,50) and a move to (130,60) gives dx 30 and dy 10,
                        // so the view two levels up is told not to intercept and the strip keeps
                        // the swipe. A mostly vertical drag leaves the outer list free to scroll.
                        if (abs(childX) > abs(childY)) {
                            rv.parent.parent.requestDisallowInterceptTouchEvent(true)
                        }
                    }
                    else -> {
                    }
                }
                // Returning false means the listener only observes, and RecyclerView still handles
                // every event itself.
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

            }
        })

        mTitle.setOnClickListener {
            // The app hand-off is tried only when that package is installed. Login fields are
            // added only when the user is logged in and the joined nation list contains "QB",
            // compared case-insensitively.
            if (AppUtils.isInstalledApplication(itemView.context, "xyz.quube.mobile")) {
                val qubeuri = "https://m.quube.net/gmkt.inc/Deal/TodaysSale.aspx"

                val connectApp = UriHelper("qube://relatedAppLogin?")
                val nationList = PreferenceLoginManager.getInstance(itemView.context).joinedNationList
                if (PreferenceLoginManager.getInstance(itemView.context).isLogin
                        && nationList.uppercase(Locale.ROOT).contains("QB")) { // 로그인 되어있는지 확인하고 로그인 되어 있으면 key_value
                    val keyValue = PreferenceLoginManager.getInstance(itemView.context).loginKeyValue
                    val custNm = PreferenceLoginManager.getInstance(itemView.context).loginInfoValue.userName
                    val svcNationCd = DefaultDataManager.getInstance(itemView.context).serviceNationType.name
                    connectApp.addParameter("key_value", keyValue, true)
                    connectApp.addParameter("cust_nm", custNm, true)
                    connectApp.addParameter("request_nation_cd", svcNationCd, true)
                }
                connectApp.addParameter("next_url", qubeuri, true)
                // When the scheme URI cannot be opened, control falls through to the web path
                // below instead of returning.
                if (AppUtils.canOpenIntentScheme(itemView.context, connectApp.uri.toString(), 570)) {
                    AppUtils.sendIntentActionView(itemView.context, connectApp.uri.toString())
                    return@setOnClickListener
                }
            }

            // The logged-in URL is nested: the return URL carries the deal page and two fixed
            // parameters, and is then passed encoded as next_url to the pass page along with
            // key_value. The suffix is appended raw after the already-built URI.
            if (PreferenceLoginManager.getInstance(itemView.context).isLogin) {
                val keyValue = PreferenceLoginManager.getInstance(itemView.context).loginKeyValue
                val siteUrl = AppInitializer.sApplicationInfo.webSiteUrl
                val actionPath = "/gmkt.inc/Login/FrontLoginPass.aspx"
                val returnUrl = UriHelper("$siteUrl$actionPath")
                returnUrl.addParameter("nextUrl", "https://m.quube.net/gmkt.inc/Deal/TodaysSale.aspx?", true)
                returnUrl.addParameter("svc_nation_cd", "QB", true)
                returnUrl.addParameter("type", "QBBulk", true)
                val loginPage = UriHelper("$siteUrl/gmkt.inc/Mobile/MobilePass.aspx")
                loginPage.addParameter("next_url", returnUrl.uri.toString(), true)
                loginPage.addParameter("key_value", keyValue, true)
                AppUtils.startActivityWithUrl(itemView.context, "${loginPage.uri}&GO_FRONT_SAFARI")
            } else {
                AppUtils.startActivityWithUrl(itemView.context, "https://m.quube.net/gmkt.inc/Deal/TodaysSale.aspx?&GO_FRONT_SAFARI")
            }
        }
    }

    /**
     * Replaces the shared list, then refreshes the inner strip.
     */
    fun bind(items: List<SytadorSearchAPIResultQB?>?) {
        mBoxSaleItems = items

        if (mAdapter == null) {
            mAdapter = HomeBoxSaleAdapter()
            mRecyclerView.adapter = mAdapter
        }

        // The adapter rereads mBoxSaleItems only on this notify. The random scroll runs afterwards
        // so that itemCount reflects the new list.
        mAdapter!!.notifyDataSetChanged()
        setRandomPosition()
    }

    /**
     * Animates the strip back to its first card.
     */
    fun scrollTop() {
        mRecyclerView.smoothScrollToPosition(0)
    }

    /**
     * Picks a start card from QMathUtils.getRandomInt with the item count as its bound. Does
     * nothing before the adapter exists.
     */
    private fun setRandomPosition() {
        mAdapter?.let {
            val random = QMathUtils.getRandomInt(it.itemCount)
            mRecyclerView.scrollToPosition(random)
        }
    }

    private fun startBestSellerActivity(groupCode: String?) {
        val i = Intent(itemView.context, BestSellerActivity::class.java)
        // Only the exact value "1" is forwarded as an extra. Null, empty or any other code starts
        // the activity with no extra.
        if (!TextUtils.isEmpty(groupCode) && groupCode == "1") {
            i.putExtra("groupThirtyNo", groupCode)
        }
        itemView.context.startActivity(i)
    }

    /**
     * Inner class, so every call reads the outer holder's current list and context.
     */
    private inner class HomeBoxSaleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(itemView.context).inflate(R.layout.item_main_box_sale, viewGroup, false)
            return BoxSaleItemViewHolder(view)
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            val holder = viewHolder as BoxSaleItemViewHolder
            // A missing list or a null entry ends the bind here, before any view of the card is
            // touched.
            if (mBoxSaleItems == null || mBoxSaleItems!![position] == null) return

            val item = mBoxSaleItems!![position]!!

            // Box-sale-type items prefer imageBanner1 and other items use m4SImageUrl. A null or
            // empty choice falls back to m4SImageUrl, so a box-sale item with an empty banner
            // shows the same image as a normal item.
            var imageUrl: String? = if (item.isBoxSaleTypeTo) item.imageBanner1 else item.m4SImageUrl
            imageUrl = when {
                imageUrl == null -> {
                    item.m4SImageUrl
                }
                imageUrl.isEmpty() -> {
                    item.m4SImageUrl
                }
                else -> {
                    imageUrl
                }
            }
            Qoo10GlideImageLoader.displayImageWithCrossFade(itemView.context, imageUrl,
                    holder.itemImage, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))
            holder.itemTitle.text = item.name

            val goodsType = item.wholesaleDispType
            val userCurrencyCode = AppInitializer.sApplicationInfo.currencyCode
            // Converts from the item's source currency to the user's currency. Both prices use the
            // normal goods type and the same rate, which the retail calculation receives as a
            // string.
            val exchangeRate = CurrencyDataHelper.getInstance().getExchangeRateForQuubeItem(item.sourceCurrencyCode, userCurrencyCode)
            val sellPrice = PriceUtils.calculateSellPrice(item, PriceUtils.GoodsType.normal, exchangeRate)
            val retailPrice = PriceUtils.calculateRetailPriceInQuubeItem(itemView.context, item, PriceUtils.GoodsType.normal, exchangeRate.toString())

            // Reset to visible on every bind because a recycled card may have been hidden by the
            // branch below.
            holder.retailPrice.visibility = View.VISIBLE
            holder.retailPrice.setRetailPriceText(retailPrice, sellPrice)
            holder.itemPrice.setSellPrice(sellPrice, item.isSoldOut, PriceUtils.isAuction(item), goodsType);

            // Empty string rather than null when the item has no link.
            holder.url = if (!TextUtils.isEmpty(item.linkUrl)) item.linkUrl else ""
            // 도매가, 박스세일가가 다른 상품 가격 표시
            if ("P".equals(goodsType, ignoreCase = true)) {
                // For display type "P", compared case-insensitively, both the unit price and the
                // discount badge are hidden.
                holder.unitPrice.setVisible(View.INVISIBLE)
                holder.discountText.visibility = View.INVISIBLE

            } else {
                holder.unitPrice.setUnitText(item, sellPrice)

                // Without a unit symbol the unit line is hidden. This hiding happens before the
                // visibility check below, so it also decides whether the retail price stays
                // visible.
                if (TextUtils.isEmpty(item.unitSymbol)) {
                    holder.unitPrice.setVisible(View.INVISIBLE)
                }

                // 오늘의특가 - unitPrice 있으면 retailPrice 없음
                if (holder.unitPrice.visibility == View.VISIBLE) {
                    holder.retailPrice.visibility = View.INVISIBLE
                }

                // The badge is built from the computed discount plus an optional bulk-sale rate.
                // For example, 20 with a bulk rate of "5" gives "20%+5%↓", and 20 with "0" or an
                // empty rate gives "20%↓". A computed discount of 0 or less hides the badge.
                val discountTxt = StringBuilder()
                val discountRate = PriceUtils.discountRate(retailPrice, sellPrice)
                if (discountRate > 0) {
                    holder.discountText.visibility = View.VISIBLE
                    discountTxt.append(discountRate)
                    if (!TextUtils.isEmpty(item.bulkSaleDiscountRate)) {
                        if (item.bulkSaleDiscountRate.toInt() > 0) {
                            discountTxt.append("%+").append(item.bulkSaleDiscountRate)
                        }
                    }
                    discountTxt.append("%↓")
                    holder.discountText.text = discountTxt
                } else {
                    holder.discountText.visibility = View.INVISIBLE
                }
            }

            // A card click does nothing unless the item has a non-empty link.
            holder.itemView.setOnClickListener {
                var linkUrl = item.linkUrl
                if (!TextUtils.isEmpty(linkUrl)) {
                    if (AppUtils.isInstalledApplication(itemView.context, "xyz.quube.mobile")) {
                        val qubeuri = "https://m.quube.net/gmkt.inc/Deal/TodaysSale.aspx"
                        // The app hand-off opens a fixed deal page filtered by the item's gdNo,
                        // not the item's own link.
                        val uri = UriHelper(qubeuri)
                        uri.addParameter("type", "QBBulk", true)
                        uri.addParameter("fit", item.gdNo, true)

                        // Built the same way as the title's scheme URI, with login fields added
                        // under the same two conditions.
                        val connectApp = UriHelper("qube://relatedAppLogin?")
                        val nationList = PreferenceLoginManager.getInstance(itemView.context).joinedNationList
                        if (PreferenceLoginManager.getInstance(itemView.context).isLogin
                                && nationList.uppercase(Locale.ROOT).contains("QB")) { // 로그인 되어있는지 확인하고 로그인 되어 있으면 key_value
                            val keyValue = PreferenceLoginManager.getInstance(itemView.context).loginKeyValue
                            val custNm = PreferenceLoginManager.getInstance(itemView.context).loginInfoValue.userName
                            val svcNationCd = DefaultDataManager.getInstance(itemView.context).serviceNationType.name
                            connectApp.addParameter("key_value", keyValue, true)
                            connectApp.addParameter("cust_nm", custNm, true)
                            connectApp.addParameter("request_nation_cd", svcNationCd, true)
                        }
                        connectApp.addParameter("next_url", uri.uri.toString(), true)

                        // If the scheme cannot be opened, the link is opened on the web below.
                        if (AppUtils.canOpenIntentScheme(itemView.context, connectApp.uri.toString(), 570)) {
                            AppUtils.startActivityWithUrl(itemView.context, connectApp.uri.toString())
                            return@setOnClickListener
                        }
                    }

                    // Two alternate host names in the link are rewritten to one host before the
                    // link is opened on the web.
                    if (linkUrl!!.lowercase(Locale.ROOT).contains("quube.xyz")) {
                        linkUrl = linkUrl.replace("quube.xyz", "quube.net")
                    }
                    if (linkUrl.lowercase(Locale.ROOT).contains("quube.asia")) {
                        linkUrl = linkUrl.replace("quube.asia", "quube.net")
                    }

                    // Logged-in users go through the pass page with the link as next_url and their
                    // key_value. Everyone else gets the link itself with the suffix appended.
                    if (PreferenceLoginManager.getInstance(itemView.context).isLogin) {
                        val keyValue = PreferenceLoginManager.getInstance(itemView.context).loginKeyValue
                        val siteUrl = AppInitializer.sApplicationInfo.webSiteUrl
                        val loginPage = UriHelper("$siteUrl/gmkt.inc/Mobile/MobilePass.aspx")
                        loginPage.addParameter("next_url", linkUrl, true)
                        loginPage.addParameter("key_value", keyValue, true)
                        AppUtils.startActivityWithUrl(itemView.context, "${loginPage.uri}&GO_FRONT_SAFARI")
                    } else {
                        AppUtils.startActivityWithUrl(itemView.context, "$linkUrl&GO_FRONT_SAFARI")
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            // Zero while no list has been bound.
            return if (mBoxSaleItems != null) mBoxSaleItems!!.size else 0
        }
    }

    /**
     * Card views are looked up once per inflated card and reused when the card is recycled.
     */
    private inner class BoxSaleItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemImage: ImageView = itemView.findViewById(R.id.box_sale_item_image)
        var itemTitle: TextView = itemView.findViewById(R.id.box_sale_item_title)
        var unitPrice: UnitItemView = itemView.findViewById(R.id.box_sale_unit_text)
        var itemPrice: CellItemTextView = itemView.findViewById(R.id.box_sale_item_price)
        var retailPrice: CellItemTextView = itemView.findViewById(R.id.box_sale_retail_price)
        var discountText: TextView = itemView.findViewById(R.id.discount_rate)
        var url: String = ""
    }
}
