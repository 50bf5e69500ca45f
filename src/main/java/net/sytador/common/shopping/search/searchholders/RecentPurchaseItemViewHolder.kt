/*
 * Shows one recently purchased item as a pager page: image, tagged title, price, reference price,
 * purchase date with the date part coloured, and an optional rating bar. The click listeners are
 * set once in init, but they read contrNo and url, which only bind fills in, so each click acts on
 * the item bound most recently. Tapping the card opens the item url in ShoppingWebActivity.
 * Tapping reorder passes the contract number to executeReorderItem. A "true" result refreshes the
 * stored cart count over the network and offers to open the cart page. Any other result opens the
 * item url instead.
 */
package net.sytador.common.shopping.search.searchholders

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.databinding.ViewRecentPurchaseItemBinding
import net.sytador.common.jsonentity.MyItemCountData
import net.sytador.common.jsonentity.RecentPurchaseItem
import net.sytador.common.newweb.CommWebViewHolder
import net.sytador.common.newweb.ShoppingWebActivity
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.QDateUtil
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.network.CommJsonObject
import net.sytador.common.utils.network.CommNetWorkErrorListener
import net.sytador.common.utils.network.GsonResponseListener
import net.sytador.common.utils.network.VolleyRequestHelper
import java.util.Locale

class RecentPurchaseItemViewHolder(val binding: ViewRecentPurchaseItemBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Contract number of the bound item; while it is empty the reorder click does nothing.
     */
    private var contrNo: String = ""
    /**
     * Item page url from the last bind; startWebActivity does nothing while this is empty.
     */
    private var url: String = ""

    init {
        // The listener reads contrNo and url at click time, not at creation, so a recycled holder
        // reorders whatever item it currently shows.
        binding.recentPurchaseItemReorder.setOnClickListener {
            if (contrNo.isNotEmpty()) {
                CommWebViewHolder.executeReorderItem(contrNo) { execResult ->
                    if ("true".equals(execResult, ignoreCase = true)) {
                        // The count refresh runs asynchronously, so the dialog appears without
                        // waiting for the request to finish.
                        updateCartCount()
                        showCartDialog()
                    } else {
                        startWebActivity(url)
                    }
                }
            }
        }
        binding.root.setOnClickListener {
            startWebActivity(url)
        }
    }

    fun bind(item: RecentPurchaseItem) {
        val context = binding.root.context
        Qoo10GlideImageLoader.displayImageDefaultScale(context, item.imgUrl, binding.recentPurchaseItemImage)
        binding.recentPurchaseItemTitle.initTagText(item.auctionNoToInt, item.basisType ?: "",
            item.gdNm, item.isPremium, item.wholesaleDisplayType)
        // The button is shown only when the item allows reorder and contrNoToInt is above zero;
        // for example 0 hides it. INVISIBLE keeps its layout space, so the other views do not
        // shift.
        binding.recentPurchaseItemReorder.visibility =
            if (item.isReorder && item.contrNoToInt > 0) View.VISIBLE else View.INVISIBLE
        binding.recentPurchaseItemPrice.setPriceText(item.realPriceToDouble)
        binding.recentPurchaseItemReferPrice.setRetailPriceText(item.referPriceToDouble)
        setPurchaseDate(item.contrDate ?: "")

        val ratingItem = item.rateItem
        // A null or zero rating hides the bar. For example, a rating of 4 shows the bar with
        // rating 4.0 and gives the date a 7dp end margin.
        if (ratingItem != null && ratingItem > 0) {
            binding.recentPurchaseReviewRatingBar.visibility = View.VISIBLE
            binding.recentPurchaseReviewRatingBar.rating = ratingItem.toFloat()
            val margin = binding.recentPurchaseItemDate.layoutParams as ViewGroup.MarginLayoutParams
            margin.setMargins(0, 0,
                DisplayUtils.dpToPixel(7f), 0)
            binding.recentPurchaseItemDate.layoutParams = margin
        } else {
            binding.recentPurchaseReviewRatingBar.visibility = View.GONE
            val margin = binding.recentPurchaseItemDate.layoutParams as ViewGroup.MarginLayoutParams
            // The margin is reset explicitly because holders are reused; otherwise the 7dp margin
            // from a previously rated item would stay on an unrated one.
            margin.setMargins(0, 0, 0, 0)
            binding.recentPurchaseItemDate.layoutParams = margin
        }

        // A null contract number or url becomes empty, which turns the reorder click and the page
        // opening into no-ops.
        contrNo = item.contrNo ?: ""
        url = item.url ?: ""
    }

    /**
     * Parses the GMT date string with a format from resources in the English locale and inserts it
     * into the recent_purchase_date template. Only the inserted part is coloured: for a template
     * "Bought %s" and a date text D, the result is "Bought D" and the span covers D.
     */
    private fun setPurchaseDate(result: String) {
        val parseDate = QDateUtil.parseGMTToStringWithFormat(result,
            binding.root.context.getString(R.string.recent_purchase_date_format), Locale.ENGLISH)
        val formatString = binding.root.context.getString(R.string.recent_purchase_date)
        val dateString = String.format(formatString, parseDate)

        val spannable = SpannableString(dateString)
        // indexOf returns the first match, so the span lands on the first place the date text
        // appears in the formatted string.
        val startIndex = dateString.indexOf(parseDate)
        spannable.setSpan(
            ForegroundColorSpan(binding.root.context.resources.getColor(R.color.theme_color)),
            startIndex,
            startIndex + parseDate.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.recentPurchaseItemDate.text = spannable
    }

    /**
     * OK dismisses the dialog and opens the cart page under the configured site base url; Cancel
     * only dismisses it.
     */
    private fun showCartDialog() {
        val alertDialog = AlertDialog.Builder(binding.root.context).setMessage(R.string.move_cart_message).
                setPositiveButton(R.string.ok_text) { dialog, _ ->
                    dialog.dismiss()
                    startWebActivity(AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/Order/Cart.aspx")
                }.setNegativeButton(R.string.cancel_text) { dialog, _ ->
                    dialog.dismiss()
                }.create()
        alertDialog.show()
    }

    /**
     * Empty urls are ignored; otherwise the url goes in the "url" extra, and the activity is
     * started from the view's context.
     */
    private fun startWebActivity(url: String) {
        if (url.isEmpty()) return

        val intent = Intent(binding.root.context, ShoppingWebActivity::class.java)
        intent.putExtra("url", url)
        binding.root.context.startActivity(intent)
    }

    /**
     * Asks the "GetMyItemCount3" API for item counts, sending the login key, caller "QBOX" and the
     * last read date stored under "qpostLastReadDate".
     */
    private fun updateCartCount() {
        val preferenceLoginManager = PreferenceLoginManager.getInstance(CommApplication.sAppContext)
        val authKey = preferenceLoginManager.loginKeyValue
        val url = VolleyRequestHelper.getOpenAPIFullUrl("GetMyItemCount3")
        val lastReadDate: String =
            PreferenceManager.getInstance(CommApplication.sAppContext).getString(
                "qpostLastReadDate"
            )
        val jsonParams = CommJsonObject()
        jsonParams.insert("auth_key", authKey)
        jsonParams.insert("call_from", "QBOX")
        jsonParams.insert("last_read_date", lastReadDate)

        val request = VolleyRequestHelper.getInstance().createGsonRequest(MyItemCountData::class.java, url, jsonParams,
                object : GsonResponseListener<MyItemCountData?>(CommApplication.sAppContext) {
                    public override fun onResult(data: MyItemCountData?) {
                        // A null response, or one where isExistNotice is true, leaves the stored
                        // cart count unchanged; otherwise the new count is written to preferences.
                        if (data != null && !data.isExistNotice) {
                            val cartCount = data.getCartCount()
                            PreferenceManager.getInstance(CommApplication.sAppContext).setCurrentCartCount(cartCount)
                        }
                    }
                }, object : CommNetWorkErrorListener() {
            // Network errors are ignored: the stored count stays as it was and nothing is shown.
            override fun onNetworkError(error: VolleyError) {
            }
        })
        // Tagging the request with this holder lets the queue find it by tag, for example through
        // cancelAll(tag).
        request.tag = this
        VolleyRequestHelper.getVolleyRequestQueue().add(request)
    }

}
