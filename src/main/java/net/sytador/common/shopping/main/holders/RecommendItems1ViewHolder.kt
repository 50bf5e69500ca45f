/*
 * Binds one search result into a recommendation card: bindData hands a new item to initItem, which
 * sets the image, title and price, then the bottom-right text, the countdown or recommend count,
 * the ship-from, quick-delivery and ship-to tags, and a click that opens the item's link. Auction
 * items (auction kind A01 or A03) get bid prices, a bid count and a countdown. Other items get a
 * computed sell price, a sold count and a recommend count. The init block runs once per holder and
 * adds a like icon to the recommend count when the service nation set includes QB.
 */
package net.sytador.common.shopping.main.holders

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import java.util.Locale
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.databinding.ItemDealRecommandType1Binding
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.QDateUtil
import net.sytador.common.utils.QShipToFlagUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType

class RecommendItems1ViewHolder(private val binding: ItemDealRecommandType1Binding) : MainBaseRecyclerViewAdapter<SytadorSearchAPIResult>(binding.root) {
    /**
     * Last item bound. bindData compares against it by reference to skip rebinding the same
     * object.
     */
    private var mItem: SytadorSearchAPIResult? = null

    private val mImageView = binding.imageView
    private val mTitleTextView = binding.titleText
    private val mRecommendCountTextView = binding.recommmendCountText
    private val mRightBottomTextView = binding.rightBottomText
    private val mPeriodTextView = binding.auctionPeriodView
    private val mShipFrom = binding.shipNation
    private val mShipDivider = binding.shipNationDivider
    private val mQuickDivider = binding.quickDivider
    private val mQuickTag = binding.quickTag
    private val mShippingTagView = binding.deliveryFee
    private val mPriceView = binding.sellPrice

    /**
     * The holder is reused for other items, so each branch below sets the content and visibility
     * of the views it uses for the current item.
     */
    private fun initItem(item: SytadorSearchAPIResult, currentShipTo: String?) {
        Qoo10GlideImageLoader.displayImageWithCrossFade(itemView.context, item.m4SImageUrl, mImageView, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))

        // The match is case-insensitive, so "a03" also counts. A01 versus A03 then decides the
        // price layout below.
        val isAuction = "A01".equals(item.auctionKind, ignoreCase = true) || "A03".equals(item.auctionKind, ignoreCase = true)

        mTitleTextView.text = item.gdNm

        if (isAuction) {
            // Text size is set in both branches, so a reused holder takes the size for the current
            // item type.
            mPriceView.setTextSize(13f)
            val exchangePrice: String
            if ("A01".equals(item.auctionKind, ignoreCase = true)) {
                exchangePrice = PriceUtils.getExchangePrice(context, item.succBidPossPriceString)
                mPriceView.setSellPriceTextAuction(exchangePrice)
            } else {
                // For A03, a third auctionBenefit character of "N" shows a single bid price, as
                // for A01. Otherwise both the current and the maximum bid price are passed. The
                // length check keeps substring(2, 3) from throwing; shorter strings fall to the
                // two-price branch.
                if (item.auctionBenefit.length >= 3 && ("N" == item.auctionBenefit.substring(2, 3))) {
                    exchangePrice = PriceUtils.getExchangePrice(context, item.succBidPossPriceString)
                    mPriceView.setSellPriceTextAuction(exchangePrice)
                } else {
                    exchangePrice = PriceUtils.getExchangePrice(context, item.succBidPossPriceString)
                    val maxExchangePrice = PriceUtils.getExchangePrice(context, item.maxSuccBidPossPriceString)
                    mPriceView.setSellPriceTextLuckyAuction(exchangePrice, maxExchangePrice)
                }
            }
        } else {
            mPriceView.setTextSize(17f)

            // The price is computed by PriceUtils with the timesale goods type. The sold-out flag
            // and the wholesale display type are passed to the view with it.
            val sellPrice: Double = PriceUtils.calculateSellPrice(context, item, PriceUtils.GoodsType.timesale)
            mPriceView.setSellPriceText(sellPrice, item.isSoldOut, item.wholesaleDispType)
        }
        if (isAuction) {
            // With 1500 bids this gives "1,500 " followed by the bids label; zero bids leave the
            // text empty. Locale.ENGLISH fixes the comma grouping whatever the device locale.
            if (item.biddingCnt > 0) {
                val bindCountString = String.format(Locale.ENGLISH, "%,d %s", item.biddingCnt, context.resources.getString(R.string.auction_bids))
                mRightBottomTextView.text = bindCountString
            } else {
                mRightBottomTextView.text = ""
            }
        } else {
            val sellCount = item.soldCnt
            if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                // Cleared first because this path builds the text by appending spans.
                mRightBottomTextView.text = ""

                // Fewer than 10 sales show the new-arrival label in a fixed color instead of a
                // count. For 25 sales the text becomes "25" in 12dp main color, followed by the
                // sold-count label.
                if (sellCount < 10) {
                    val spString = SpannableString(itemView.context.resources.getString(R.string.goods_new_arrival))
                    spString.setSpan(ForegroundColorSpan(Color.parseColor("#585858")), 0, spString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    mRightBottomTextView.append(spString)
                } else {
                    val spString = SpannableString(sellCount.toString() + "")
                    spString.setSpan(AbsoluteSizeSpan(12, true), 0, spString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spString.setSpan(ForegroundColorSpan(itemView.context.resources.getColor(R.color.main_color)), 0, spString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    mRightBottomTextView.append(spString)
                    mRightBottomTextView.append(itemView.context.getString(R.string.goods_sold_count))
                }
            } else {
                // Outside QB, 1234 sales give "1,234 " plus the sold-count label, as plain text
                // with no spans.
                val sellCountString = String.format(Locale.ENGLISH, "%,d %s", sellCount, context.resources.getString(R.string.goods_sold_count))
                mRightBottomTextView.text = sellCountString
            }
        }

        var periodString: String
        if (isAuction) {
            // Auctions swap the recommend count for the countdown. INVISIBLE, not GONE, keeps the
            // space of both views in the layout.
            mPeriodTextView.visibility = View.VISIBLE
            mRecommendCountTextView.visibility = View.INVISIBLE

            val DAY = 24 * 60 * 60 * 1000
            val HOUR = 60 * 60 * 1000
            val MINUTE = 60 * 1000

            // Remaining milliseconds are split into whole days, hours within the day and minutes
            // within the hour. For example, 90,061,000 ms gives 1 day, 25 % 24 = 1 hour and 1501 %
            // 60 = 1 minute, shown as "1d 1h 1m". Leading zero units are dropped, so under an hour
            // shows minutes only.
            val remainingTime = QDateUtil.getRemainingTimeMS(item.auctionEndDate)
            val deltaTimeMin = (remainingTime / MINUTE) % 60
            val deltaTimeHour = (remainingTime / HOUR) % 24
            val deltaTimeDay = (remainingTime / DAY)
            periodString = if (deltaTimeDay > 0) {
                java.lang.String.format("%dd %dh %dm", deltaTimeDay, deltaTimeHour, deltaTimeMin)
            } else if (deltaTimeHour > 0) {
                String.format("%dh %dm", deltaTimeHour, deltaTimeMin)
            } else {
                String.format("%dm", deltaTimeMin)
            }

            mPeriodTextView.text = periodString
        } else {
            mPeriodTextView.visibility = View.INVISIBLE
            mRecommendCountTextView.visibility = View.VISIBLE
            // A zero recommend count hides the view. Otherwise the count is grouped for the
            // default locale with a trailing space, for example "1,200 " in English.
            if (item.recommendCnt == 0) {
                mRecommendCountTextView.visibility = View.INVISIBLE
            } else {
                mRecommendCountTextView.visibility = View.VISIBLE
                periodString = String.format("%,d ", item.recommendCnt)

                mRecommendCountTextView.text = periodString
            }
        }

        //shipFromCountry
        val shipFromNationName = item.shipFromNationCode
        // GONE collapses the ship-from tag and its divider when there is no nation code. Otherwise
        // the code itself is shown as the text.
        if (!TextUtils.isEmpty(shipFromNationName)) {
            mShipDivider.visibility = View.VISIBLE
            mShipFrom.visibility = View.VISIBLE
            mShipFrom.text = shipFromNationName
        } else {
            mShipDivider.visibility = View.GONE
            mShipFrom.visibility = View.GONE
        }


        // QuickDelivery (only except Prime)
        if (!item.isPrimeToday && item.isQuickDelivery) {
            mQuickDivider.visibility = View.VISIBLE
            mQuickTag.visibility = View.VISIBLE
        } else {
            mQuickDivider.visibility = View.GONE
            mQuickTag.visibility = View.GONE
        }

        // With a ship-to value, the flag is set against it; without one, the overload that takes
        // no ship-to is used. Both calls pass false as the last argument.
        if (!TextUtils.isEmpty(currentShipTo)) {
            QShipToFlagUtils.setShipToFlag(itemView.context, mShippingTagView, item, currentShipTo, false)
        } else {
            QShipToFlagUtils.setShipToFlag(itemView.context, mShippingTagView, item, false)
        }

        // The listener is replaced on every bind and captures this item, so a click opens the link
        // of the item bound last.
        itemView.setOnClickListener({

            val linkUrl = item.linkUrl
            AppUtils.startActivityWithUrl(context, linkUrl)
        })

    }

    /**
     * Runs once per holder, so the like icon and its 3dp padding stay for every item this holder
     * later shows.
     */
    init {
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            mRecommendCountTextView.setCompoundDrawablesWithIntrinsicBounds(itemView.context.getDrawable(R.drawable.ic_like), null, null, null)
            mRecommendCountTextView.compoundDrawablePadding = DisplayUtils.dpToPixel(3f)
        }
    }

    /**
     * Rebinds only for a non-null item that is a different object from the last one. A null item
     * leaves the previous content in place, and the same object passed with a different
     * currentShipTo does not refresh the ship-to flag.
     */
    override fun bindData(item: SytadorSearchAPIResult?, currentShipTo: String?) {
        if (item != null && mItem !== item) {
            initItem(item, currentShipTo)
            mItem = item
        }
    }

    /**
     * Restyles the section title to 16dp in a fixed color. It touches no per-item views, so it
     * does not depend on bindData.
     */
    fun setLargeTitle() {
        binding.recommendType1Title.setTextColor(Color.parseColor("#222222"))
        binding.recommendType1Title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
    }

}
