/*
 * Shows a featured brand shop row inflated from item_search_brand_shop_info: the shop image,
 * title, coupon, official and mMameQIcon markers, a seller grade area, and a tap that opens the
 * shop URL. Views are looked up once in init. bindData redraws them only when it receives a
 * different FeaturedShopInfo instance, which it keeps in mShopInfoData. initSellerShopInfo relies
 * on bindData having just set that field, so it dereferences it with !!.
 */
package net.sytador.common.shopping.search.keyword.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.pagelog.FeaturedShopInfo
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.Qoo10GlideImageLoader

class FeaturedBrandShopInfoViewHolder private constructor(itemView: View) : ViewHolder(itemView) {

    private val mContext: Context
    private val mShopImageView: ImageView
    private val mShopTitleTextView: TextView
    private val mOfficialBrand: LinearLayout
    private val mCouponIcon: ImageView
    private val mMameQIcon: ImageView
    private val mSellerGradeLayout: LinearLayout
    private var mShopInfoData: FeaturedShopInfo? = null

    init {
        mContext = itemView.context
        mShopImageView = itemView.findViewById(R.id.seller_image)
        mShopTitleTextView = itemView.findViewById(R.id.seller_title)
        mOfficialBrand = itemView.findViewById(R.id.official_brand_container)
        mCouponIcon = itemView.findViewById(R.id.coupon_icon)
        mMameQIcon = itemView.findViewById(R.id.mameq_icon)
        mSellerGradeLayout = itemView.findViewById(R.id.seller_grade_layout)
    }

    companion object {
        fun newInstance(parent: ViewGroup, viewType: Int): FeaturedBrandShopInfoViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_brand_shop_info, parent, false)
            view.setTag(viewType)
            return FeaturedBrandShopInfoViewHolder(view)
        }
    }

    fun bindData(shopData: FeaturedShopInfo) {
        // Identity, not equality, is compared here. Rebinding the same object is skipped, while an
        // equal but separate object is drawn again.
        if (mShopInfoData !== shopData) {
            mShopInfoData = shopData
            initSellerShopInfo()
        }
    }

    private fun initSellerShopInfo() {
        val context = itemView.context

        Qoo10GlideImageLoader.displayImage(context, mShopInfoData!!.shopImageUrl, mShopImageView,
                CommApplication.getGlideDisplayImageOptions(R.drawable.img_brand_df))

        mShopTitleTextView.text = mShopInfoData!!.title

        if (mShopInfoData!!.isCoupon) mCouponIcon.visibility = View.VISIBLE else mCouponIcon.visibility = View.GONE

        if (mShopInfoData!!.isOfficialBrand) mOfficialBrand.visibility = View.VISIBLE else mOfficialBrand.visibility = View.GONE

        if (mShopInfoData!!.isMameQ) mMameQIcon.visibility = View.VISIBLE else mMameQIcon.visibility = View.GONE

        // The nested checks make the grade area visible when any of isCoupon, isOfficialBrand or
        // isMameQ is true, and gone only when all three are false.
        if (mShopInfoData!!.isCoupon) mSellerGradeLayout.visibility = View.VISIBLE
        else {
            if (mShopInfoData!!.isOfficialBrand) mSellerGradeLayout.visibility = View.VISIBLE
            else {
                if (mShopInfoData!!.isMameQ) mSellerGradeLayout.visibility = View.VISIBLE
                else mSellerGradeLayout.visibility = View.GONE
            }
        }

        // 브랜드 링크
        val shopUrl = mShopInfoData!!.shopUrl
        // The URL is copied to a local first, so the listener opens the shop bound at this moment
        // rather than reading the field when tapped.
        itemView.setOnClickListener { AppUtils.startActivityWithUrl(mContext, shopUrl) }
    }
}
