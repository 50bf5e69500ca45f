/*
 * A grid cell that shows one best-ranked goods item from a search result and opens that item's
 * goods page when tapped. Both constructors call init, which inflates the layout into this view
 * and caches its child views before any data is bound. setData then fills the cell: padding
 * alternates by position for a two-column layout, and it sets the image, the rank or supporter
 * badge, the title and the prices. Which price views are visible depends on the QB nation check
 * and on the item's wholesale display type.
 */
package net.sytador.common.shopping.contentsview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.databinding.GroupCategoryBestItemBinding
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.SquareImageView
import net.sytador.common.views.UnitItemView

class CategoryBestView : RelativeLayout {

    /**
     * Assigned in init from the binding and dereferenced with !! in setData, so setData must only
     * be called after construction.
     */
    private var mRootLayout: RelativeLayout? = null
    private var mRankView: TextView? = null
    private var mOnlySupporterFlag: AppCompatTextView? = null
    private var mPriceView: CellItemTextView? = null
    private var mRetailPriceView: CellItemTextView? = null
    private var mBlindPriceView: CellItemTextView? = null
    private var mTitleView: TextView? = null
    private var mUnitItemView: UnitItemView? = null
    private var mImageView: SquareImageView? = null
    private var mDividerLine: ImageView? = null

    private lateinit var binding: GroupCategoryBestItemBinding

    /**
     * Compared against setData's type; any other value, BEST_VALUE included, takes the best-value
     * branch.
     */
    val BEST_SELLER = 1
    val BEST_VALUE = 2

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    private fun init() {
        binding = GroupCategoryBestItemBinding.inflate(LayoutInflater.from(context), this, true)

        mRootLayout = binding.bestRootLayout
        mImageView = binding.bestImage
        mOnlySupporterFlag = binding.onlySupporterFlag
        mRankView = binding.bestRank
        mTitleView = binding.titleText
        mPriceView = binding.bestPrice
        mRetailPriceView = binding.bestRetailPrice
        mBlindPriceView = binding.blindBestPrice
        mUnitItemView = binding.unitText
        mDividerLine = binding.bestDividerLine

        // In the QB nation only, the title is fixed at 45dp tall.
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            val layoutParams = mTitleView!!.layoutParams
            layoutParams.height = DisplayUtils.dpToPixel(45f)
            mTitleView!!.layoutParams = layoutParams
        }
    }

    /**
     * A null data leaves the cell exactly as the previous bind left it. position is the zero-based
     * index in the list and totalCount is the list size.
     */
    fun setData(type: Int, data: SytadorSearchAPIResult?, position: Int, totalCount: Int) {
        if (data != null) {
            //0, 2, 4, 6 => 12, 8
            //1, 3, 5, 7 => 8, 12
            if (position % 2 == 0) {
                // Even positions get 12dp on the left and 8dp on the right, odd ones the reverse;
                // for example, position 5 gets 8dp left and 12dp right.
                mRootLayout!!.setPadding(DisplayUtils.dpToPixel(12f), 0, DisplayUtils.dpToPixel(8f), 0)
            } else {
                mRootLayout!!.setPadding(DisplayUtils.dpToPixel(8f), 0, DisplayUtils.dpToPixel(12f), 0)
            }
            val imgUrl = data.m4SImageUrl
            Qoo10GlideImageLoader.displayImage(context, imgUrl, mImageView!!,
                    CommApplication.getGlideDisplayImageOptions(R.drawable.loading_m))

            if (type == BEST_SELLER) { //best seller.
                // The rank is one-based, so position 0 shows "1".
                mRankView!!.text = (position + 1).toString()
                mRankView!!.visibility = VISIBLE
            } else { //best value.
                mRankView!!.visibility = GONE
                // A negative project number means that project is absent. Order limit 3 with
                // discount -1 shows the supporter-only text, -1 with 2 shows the discount text,
                // both non-negative shows the combined text, and both negative hides the badge.
                if (data.wisFarmOrderLimitProjectNo >= 0 && data.wisFarmDiscountProjectNo < 0) {
                    mOnlySupporterFlag!!.visibility = VISIBLE
                    mOnlySupporterFlag!!.setText(R.string.main_wisfarm_supporter_only)
                } else if (data.wisFarmOrderLimitProjectNo < 0 && data.wisFarmDiscountProjectNo >= 0) {
                    mOnlySupporterFlag!!.visibility = VISIBLE
                    mOnlySupporterFlag!!.setText(R.string.main_wisfarm_supporter_discount)
                } else if (data.wisFarmOrderLimitProjectNo >= 0 && data.wisFarmDiscountProjectNo >= 0) {
                    mOnlySupporterFlag!!.visibility = VISIBLE
                    mOnlySupporterFlag!!.setText(R.string.main_wisfarm_supporter_only_discount)
                } else {
                    mOnlySupporterFlag!!.visibility = GONE
                }
            }

            mTitleView!!.text = data.name
            val wholesaleFlag = data.wholesaleDispType
            // Computed once and reused for both price views, the unit text and the retail text.
            val sellPrice = PriceUtils.calculateSellPrice(context, data, PriceUtils.GoodsType.normal)
            mPriceView!!.setSellPriceTextByDispType(sellPrice, data.isSoldOut,
                    PriceUtils.isAuction(data), wholesaleFlag)
            mBlindPriceView!!.setSellPriceTextByDispType(sellPrice, data.isSoldOut,
                    PriceUtils.isAuction(data), wholesaleFlag)

            if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                mUnitItemView!!.setUnitTextForQuuBe(data, sellPrice)
                mUnitItemView!!.setTextSize(11f)
                mRetailPriceView!!.visibility = VISIBLE
                // The blind price starts hidden here, and the branches below decide whether it
                // comes back.
                mBlindPriceView!!.visibility = INVISIBLE
                if ("GB".equals(data.basisType, ignoreCase = true)) {
                    val retailPrice = PriceUtils.calculateRetailPriceInGroupBuy(context, data, PriceUtils.GoodsType.normal)
                    mRetailPriceView!!.setRetailPriceText(retailPrice, sellPrice)
                } else {
                    val retailPrice = PriceUtils.calculateRetailPriceWithoutAuctionKind(context, data, PriceUtils.GoodsType.normal)
                    mRetailPriceView!!.setRetailPriceText(retailPrice, sellPrice)
                }
                if ("P".equals(wholesaleFlag, ignoreCase = true)) {
                    mUnitItemView!!.visibility = GONE
                    // This reads the retail view's visibility as it stands after the calls above,
                    // not a fresh value.
                    if (mRetailPriceView!!.visibility == VISIBLE) {
                        mPriceView!!.visibility = VISIBLE
                    } else {
                        mPriceView!!.visibility = INVISIBLE
                        mBlindPriceView!!.visibility = VISIBLE
                    }
                } else {
                    // The unit text takes precedence: while it is visible, the retail price is
                    // hidden.
                    if (mUnitItemView!!.visibility == VISIBLE) {
                        mRetailPriceView!!.visibility = INVISIBLE
                    }
                    if (mRetailPriceView!!.visibility == VISIBLE ||
                            mUnitItemView!!.visibility == VISIBLE) {
                        // In each branch, exactly one of the normal and blind price views ends up
                        // visible.
                        mPriceView!!.visibility = VISIBLE
                        mBlindPriceView!!.visibility = INVISIBLE
                    } else {
                        mPriceView!!.visibility = INVISIBLE
                        mBlindPriceView!!.visibility = VISIBLE
                    }
                }
            } else {
                // Outside QB, only the blind price shows; the retail and unit views are left as
                // the layout or an earlier bind set them.
                mPriceView!!.visibility = INVISIBLE
                mBlindPriceView!!.visibility = VISIBLE
            }

            //마지막 2 개 아이템 세로선 없앰.
            if (position == totalCount - 1 || position == totalCount - 2) {
                // With totalCount 10, positions 8 and 9 hide the divider; with totalCount 1,
                // position 0 hides it.
                mDividerLine!!.visibility = GONE
            } else {
                mDividerLine!!.visibility = VISIBLE
            }

            // The listener captures this bind's data and is replaced on each bind, so a reused
            // cell opens the item it currently shows.
            mRootLayout!!.setOnClickListener {
                val baseUrl = AppInitializer.sApplicationInfo.webSiteUrl
                // The goods code is inserted into the query string as-is, with no encoding.
                val url = String.format("%s/gmkt.inc/Mobile/Goods/Goods.aspx?goodscode=%s",
                        baseUrl, data.gdNo)
                AppUtils.startActivityWithUrl(context, url)
            }
        }
    }
}
