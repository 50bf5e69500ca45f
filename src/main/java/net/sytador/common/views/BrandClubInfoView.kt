/*
 * Shows a brand club header by inflating a bound layout into this RelativeLayout, caching its
 * child views, then filling them from a BrandClubInfo. Both constructors run init, and it must
 * finish before bind, since bind reads the lateinit view fields. bind can be called again with new
 * data. Each section sets its own text and visibility, and the brand and shop titles open their
 * URLs through AppUtils when tapped.
 */
package net.sytador.common.views

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import net.sytador.common.R
import net.sytador.common.databinding.BrandClubHeaderInfoBinding
import net.sytador.common.jsonentity.BrandClubInfo
import net.sytador.common.utils.AppUtils

class BrandClubInfoView : RelativeLayout {

    private lateinit var binding: BrandClubHeaderInfoBinding
    private lateinit var mTitle: TextView
    private lateinit var mShopTitle: TextView
    private lateinit var mOnSaleCount: TextView
    private lateinit var mBrandCoupon: TextView
    private lateinit var mOfficialLayout: LinearLayout
    private lateinit var mOfficialImage: ImageView

    private lateinit var mSellerGradeLayout: LinearLayout
    private lateinit var mSellerGradeIcon: ImageView
    private lateinit var mSellerGradeText: TextView

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    fun init() {
        val inflater = LayoutInflater.from(context)
        // attachToParent is true, so the inflated views become children of this view instead of
        // being returned for the caller to add.
        binding = BrandClubHeaderInfoBinding.inflate(inflater, this, true)
        mTitle = binding.brandTitle
        mShopTitle = binding.shopTitle
        mOnSaleCount = binding.itemsOnSale
        mBrandCoupon = binding.brandCoupon
        mOfficialLayout = binding.brandOfficialLayout
        mOfficialImage = binding.brandOfficialIcon
        mSellerGradeLayout = binding.brandClubSellerGrade
        mSellerGradeIcon = binding.brandClubSellerIcon
        mSellerGradeText = binding.brandClubSellerText
    }

    /**
     * Each block below handles one field on its own. Most of them hide their views when the field
     * is missing, so rebinding a reused view clears stale sections.
     */
    fun bind(info: BrandClubInfo) {
        mTitle.text = info.brandTitle
        // The listener captures this info, so a later bind replaces it with one for the new
        // brandUrl.
        mTitle.setOnClickListener {
            AppUtils.startActivityWithUrl(context, info.brandUrl)
        }

        // shop info title
        if (info.sellerShopTitle != null && info.sellerShopTitle.isNotEmpty()) {
            mShopTitle.visibility = View.VISIBLE
            val format = resources.getString(R.string.brand_club_seller_name)
            // The resource string is a format pattern that receives the shop title as its only
            // argument.
            val text = String.format(format, info.sellerShopTitle)
            mShopTitle.text = text
            mShopTitle.setOnClickListener {
                AppUtils.startActivityWithUrl(context, info.sellerShopUrl)
            }
        } else {
            // INVISIBLE, unlike the GONE used by the other sections, keeps the row's space in the
            // layout.
            mShopTitle.visibility = View.INVISIBLE
        }

        // onSaleCount
        val sellCount = info.itemCount?.let { if (it.isEmpty()) 0 else it.toInt() }
        // A null itemCount gives a null sellCount and skips this block, leaving whatever text the
        // view already had. An empty string counts as 0, and any other string goes through toInt.
        if (sellCount != null) {
            // countStr is used only for its length: 1234 formats as "1,234" with default-locale
            // grouping, which is five characters.
            val countStr = String.format("%,d", sellCount)
            val format = resources.getString(R.string.seller_shop_info_sale)
            val saleStr = String.format(format, sellCount)
            val spannable = SpannableStringBuilder(saleStr)
            // Colors the first countStr.length characters of the formatted sentence, so for 1234
            // characters 0 to 5 become #444444. This only covers the number if the count leads the
            // format resource.
            spannable.setSpan(ForegroundColorSpan(Color.parseColor("#444444")), 0, countStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            mOnSaleCount.text = spannable
        }

        // Brandcoupon Y
        if ("Y".equals(info.brandCouponYn, ignoreCase = true)) {
            // brandCouponYn is compared ignoring case, so "y" also shows the coupon. Null or any
            // other value hides it.
            mBrandCoupon.visibility = View.VISIBLE
        } else {
            mBrandCoupon.visibility = View.GONE
        }

        // Official brand icon
        if ("Y".equals(info.officialBrandYN, ignoreCase = true)) {
            // The same case-insensitive "Y" rule applies to officialBrandYN, and the icon is set
            // on every bind.
            mOfficialLayout.visibility = View.VISIBLE
            mOfficialImage.setImageResource(R.drawable.search_brand_officialicon)
        } else {
            mOfficialLayout.visibility = View.GONE
        }

        // seller grade
        if (info.sellerGrade != null && (info.sellerGrade == "A1" || info.sellerGrade == "B1")) {
            // Only grades A1 and B1 show a badge: A1 gets the power icon and text, and B1 gets the
            // good ones. A null or any other grade hides the whole layout.
            mSellerGradeLayout.visibility = View.VISIBLE
            if (info.sellerGrade == "A1") {
                mSellerGradeIcon.setImageResource(R.drawable.img_seller_power)
                mSellerGradeText.setText(R.string.power)
            } else if (info.sellerGrade == "B1") {
                mSellerGradeIcon.setImageResource(R.drawable.img_seller_good)
                mSellerGradeText.setText(R.string.good)
            }
        } else {
            mSellerGradeLayout.visibility = View.GONE
        }
    }
}
