/*
 * Shows a seller's promotion badges. Each badge is an icon made visible or gone from fields of a
 * SellerShopInfo, and the referral, coupon and point-back icons have price labels beside them. The
 * views are looked up once during construction. Each setSellerInfoTag call then sets every badge
 * and converts amounts with the stored exchange rate before formatting them as currency. Its
 * Boolean result tells the caller whether any badge is shown.
 */
package net.sytador.common.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.jsonentity.SellerShopInfo
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.QMathUtils
import net.sytador.common.utils.database.PreferenceManager

class SellerInfoTag : LinearLayout {

    /**
     * init fills these in both constructors, and they are used with !!. They hold non-null views
     * after construction as long as the layout contains each id.
     */
    private var referral: ImageView? = null
    private var coupon: ImageView? = null
    private var pointBack: ImageView? = null
    private var mamego: ImageView? = null
    private var quick: ImageView? = null
    private var storePickUp: ImageView? = null
    private var qprime: ImageView? = null
    private var referralValue: TextView? = null
    private var couponValue: TextView? = null
    private var pointValue: TextView? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        // attachToRoot is true, so the layout's children join this view, and the lookups below
        // search this view's own tree.
        val view = LayoutInflater.from(context).inflate(R.layout.view_seller_info_tag, this, true)
        referral = view.findViewById(R.id.seller_info_tag_referral)
        coupon = view.findViewById(R.id.seller_info_tag_coupon)
        pointBack = view.findViewById(R.id.seller_info_tag_point_back)
        mamego = view.findViewById(R.id.seller_info_tag_mame)
        quick = view.findViewById(R.id.seller_info_tag_quick)
        storePickUp = view.findViewById(R.id.seller_info_tag_pick_up)
        qprime = view.findViewById(R.id.seller_info_tag_qprime)
        referralValue = view.findViewById(R.id.seller_info_tag_referral_value)
        couponValue = view.findViewById(R.id.seller_info_tag_coupon_value)
        pointValue = view.findViewById(R.id.seller_info_tag_point_value)
    }

    /**
     * For null info it returns false without touching any badge, so whatever a previous call
     * showed stays visible.
     */
    fun setSellerInfoTag(info: SellerShopInfo?): Boolean {
        // Prices are multiplied by this rate only when it is neither 1.0 nor 0.0; otherwise the
        // stored amount is shown as it is. With rate 0.5, an affiliate price of 1000 is passed to
        // priceCuttingCurrency as 500.
        val exchangeRate = PreferenceManager.getInstance(context).currencyExchangeRate.toDouble()
        val currencyCode = AppInitializer.sApplicationInfo.exchangeCurrencyCode
        // Only a visible badge icon sets this to true. A value label never does, because labels
        // are shown only together with their icon.
        var hasTag = false
        if (info != null) {
            if (!TextUtils.isEmpty(info.affiliateGdNo)) {
                referral!!.visibility = View.VISIBLE
                // A missing or empty price becomes 0.0, which hides the value label but keeps the
                // referral icon.
                var affiliatePrice = if (!TextUtils.isEmpty(info.affiliateFinalPrice)) QMathUtils.parseDouble(info.affiliateFinalPrice) else 0.0
                if (affiliatePrice > 0) {
                    if (exchangeRate != 1.0 && exchangeRate != 0.0) {
                        affiliatePrice = PriceUtils.priceCuttingCurrency(affiliatePrice * exchangeRate, currencyCode, 1)
                    }
                    referralValue!!.visibility = View.VISIBLE
                    referralValue!!.text = PriceUtils.getCurrencyPrice(context, affiliatePrice)
                } else {
                    referralValue!!.visibility = View.GONE
                }
                hasTag = true
            } else {
                referral!!.visibility = View.GONE
                referralValue!!.visibility = View.GONE
            }

            // Either coupon flag is enough to show the coupon icon.
            if (info.isCouponYN || info.isShopCouponEventYn) {
                coupon!!.visibility = View.VISIBLE
                // A non-empty cost unit shows the label. Unit R, in any letter case, shows the
                // rate followed by %, and any other unit shows the converted price.
                if (!TextUtils.isEmpty(info.getShopCostUnit())) {
                    couponValue!!.visibility = View.VISIBLE
                    if ("R".equals(info.getShopCostUnit(), ignoreCase = true)) {
                        couponValue!!.text = info.getShopCostRate().toString() + "%"
                    } else {
                        var couponPrice = info.getShopCostPrice()
                        couponPrice = if (exchangeRate != 1.0 && exchangeRate != 0.0) PriceUtils.priceCuttingCurrency(couponPrice * exchangeRate, currencyCode, 1) else couponPrice
                        couponValue!!.text = PriceUtils.getCurrencyPrice(context, couponPrice)
                    }
                } else {
                    couponValue!!.visibility = View.GONE
                }
                hasTag = true
            } else {
                coupon!!.visibility = View.GONE
                couponValue!!.visibility = View.GONE
            }

            if (info.isPointBack) {
                pointBack!!.visibility = View.VISIBLE
                // A zero or negative amount hides the value but keeps the icon. Unlike the other
                // conversions, this one passes 2 as the last argument.
                if (info.pointBackAmount > 0) {
                    var pointPrice = info.pointBackAmount
                    pointPrice = if (exchangeRate != 1.0 && exchangeRate != 0.0) PriceUtils.priceCuttingCurrency(pointPrice * exchangeRate, currencyCode, 2) else pointPrice
                    pointValue!!.visibility = View.VISIBLE
                    pointValue!!.text = PriceUtils.getCurrencyPrice(context, pointPrice)
                } else {
                    pointValue!!.visibility = View.GONE
                }
                hasTag = true

            } else {
                pointBack!!.visibility = View.GONE
                pointValue!!.visibility = View.GONE
            }

            // The remaining four badges are icons only. Each one is shown when its flag is set or
            // its goods number is non-empty, and hidden otherwise.
            if (info.isMamemonEvent) {
                mamego!!.visibility = View.VISIBLE
                hasTag = true
            } else {
                mamego!!.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(info.quickDeliveryGdNo)) {
                quick!!.visibility = View.VISIBLE
                hasTag = true
            } else {
                quick!!.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(info.storePickupGdNo)) {
                storePickUp!!.visibility = View.VISIBLE
                hasTag = true
            } else {
                storePickUp!!.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(info.qprimeGdNo)) {
                qprime!!.visibility = View.VISIBLE
                hasTag = true
            } else {
                qprime!!.visibility = View.GONE
            }
        }
        return hasTag
    }
}
