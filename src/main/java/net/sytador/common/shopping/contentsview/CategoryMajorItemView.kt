/*
 * A RelativeLayout cell that shows one category block: a clickable title, up to three product
 * tiles and an optional top banner with visit and share counts. setContents rebuilds a local item
 * list from the given contents, fills each tile through setItemLayout, then sets up the banner
 * from the first categorySpecial entry. setItemLayout loads the tile image, computes the sell
 * price once, and chooses between the sell/retail price views and the blind price view depending
 * on the nation check and the retail view's visibility after its text is set. Tile and banner
 * clicks open their URL through startWebActivity, while the title click calls into the hosting
 * Searches activity. Both constructors inflate the binding in init before anything else can touch
 * it.
 */
package net.sytador.common.shopping.contentsview

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.databinding.GroupCategoryRecyclerMajorItemBinding
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.jsonentity.GroupCategoryQcashContents
import net.sytador.common.jsonentity.MobileAppContents
import net.sytador.common.shopping.activities.Searches
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.LanguageDataHelper
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.views.CellItemTextView

class CategoryMajorItemView : RelativeLayout {
    /**
     * Set in init from either constructor; the layout is inflated with attachToParent true, so its
     * views become children of this RelativeLayout.
     */
    private lateinit var binding: GroupCategoryRecyclerMajorItemBinding

    /**
     * Cleared and refilled on every setContents call; it holds at most three entries: firstItem
     * plus up to two categoryItem entries.
     */
    private val mItemList = ArrayList<SytadorSearchAPIResult>()

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    private fun init() {
        binding = GroupCategoryRecyclerMajorItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * A null argument does nothing, so the views keep whatever the previous call put in them.
     */
    fun setContents(data: GroupCategoryQcashContents?) {
        data?.run {
            mItemList.clear()
            // The click handler casts context to Searches and passes gdlcCode and gdlcName with an
            // empty third argument, so this view relies on being hosted in that activity.
            binding.titleLayout.setOnClickListener {
                (context as Searches).moveDownCategory(gdlcCode, gdlcName, "")
            }
            if (firstItem != null) mItemList.add(firstItem)
            if (categoryItem != null && categoryItem.size > 0) {
                // Only the first two category items are used, e.g. five items add indices 0 and 1,
                // and two items add both; with firstItem present the list reaches three, without
                // it at most two.
                if (categoryItem.size < 3) {
                    mItemList.addAll(categoryItem)
                } else {
                    for (i in 0..1) {
                        mItemList.add(categoryItem[i])
                    }
                }
            }

            // 다국어 적용 제목
            val multiLangString = LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", gdlcCode, gdlcName)
            binding.categoryTitle.text = multiLangString
            // CategoryItem Layout
            if (mItemList.size > 0) {
                binding.categoryItemLayout.visibility = View.VISIBLE
                // Tile 1 has no else branch, so unlike tiles 2 and 3 its container visibility is
                // never reset here.
                if (mItemList.size >= 1 && mItemList[0] != null) {
                    setItemLayout(mItemList[0]
                            , binding.majorItemContainer1
                            , binding.majorItemImage1
                            , binding.majorItemPrice1
                            , binding.majorItemRetailPrice1
                            , binding.blindMajorItemPrice1)
                }
                if (mItemList.size >= 2 && mItemList[1] != null) {
                    binding.majorItemContainer2.visibility = View.VISIBLE
                    setItemLayout(mItemList[1]
                            , binding.majorItemContainer2
                            , binding.majorItemImage2
                            , binding.majorItemPrice2
                            , binding.majorItemRetailPrice2
                            , binding.blindMajorItemPrice2)
                } else {
                    binding.majorItemContainer2.visibility = View.INVISIBLE
                }
                // The third tile shows only when the list has exactly three items, which needs
                // both a firstItem and at least two category items.
                if (mItemList.size == 3 && mItemList[2] != null) {
                    binding.majorItemContainer3.visibility = View.VISIBLE
                    setItemLayout(mItemList[2]
                            , binding.majorItemContainer3
                            , binding.majorItemImage3
                            , binding.majorItemPrice3
                            , binding.majorItemRetailPrice3
                            , binding.blindMajorItemPrice3)
                } else {
                    binding.majorItemContainer3.visibility = View.INVISIBLE
                }
            } else {
                // With no items at all, the whole item area is removed from layout rather than
                // left as empty space.
                binding.categoryItemLayout.visibility = View.GONE
            }

            //Top banner Layout
            if (categorySpecial != null && categorySpecial.size > 0) {
                binding.groupCategorySpecialLayout.visibility = View.VISIBLE
                // Only the first special entry is used, and it is cast to MobileAppContents.
                val contents = categorySpecial[0] as MobileAppContents

                // 이미지
                val imageUrl = contents.iconImage
                Qoo10GlideImageLoader.displayImageWithCrossFade(context,
                        imageUrl,
                        binding.bannerImgTop,
                        ImageView.ScaleType.FIT_XY,
                        CommApplication.getGlideDisplayImageOptions(0))

                val share_count = if (!TextUtils.isEmpty(contents.etc6)) contents.etc6.toInt() else 0

                binding.majorCategoryBannerTitle.text = contents.title

                // 방문 개수
                val visitCount = if (!TextUtils.isEmpty(contents.etc2)) contents.etc2.toInt() else 0
                // etc2 is parsed with toInt: an empty string gives 0, and a non-numeric string
                // throws NumberFormatException.
                setCountText(binding.visitCount, String.format(context.getString(R.string.visit)), visitCount)

                // 공유 개수
                val etc6 = if (!TextUtils.isEmpty(contents.etc5)) contents.etc5.toInt() else 0
                // The share count is read from etc5, although the variable holding it is named
                // etc6.
                setCountText(binding.shareCount, String.format(context.getString(R.string.share)), etc6)
                // Counts below 10 are hidden: 9 visits gives GONE, while 10 gives VISIBLE.
                binding.visitCount.visibility = if (visitCount < 10) View.GONE else View.VISIBLE
                binding.shareCount.visibility = if (etc6 < 10) View.GONE else View.VISIBLE
                // When the share count is hidden (below 10), the visit text is centered; otherwise
                // it is aligned to the end, next to the share text.
                binding.visitCount.gravity = if (etc6 < 10) Gravity.CENTER else Gravity.END

                // click Listener
                binding.groupCategorySpecialLayout.setOnClickListener {
                    // An empty action makes the banner click do nothing.
                    if (!TextUtils.isEmpty(contents.action)) {
                        startWebActivity(contents.action)
                    }
                }
            } else {
                binding.groupCategorySpecialLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Although the retail and blind views are nullable here, both nation branches dereference them
     * with !!, so callers must pass real views; every call in setContents passes binding views.
     */
    private fun setItemLayout(data: SytadorSearchAPIResult,
                              itemContainer: RelativeLayout,
                              itemImageView: ImageView,
                              itemPriceView: CellItemTextView,
                              itemRetailPriceView: CellItemTextView?,
                              itemBlindPriceView: CellItemTextView?) {
        // 상품 Image
        Qoo10GlideImageLoader.displayImageWithCrossFade(context,
                data.m4SImageUrl,
                itemImageView, ImageView.ScaleType.FIT_CENTER,
                CommApplication.getGlideDisplayImageOptions(R.drawable.loading_m))

        //상품 가격
        val wholesaleDispType = data.wholesaleDispType
        // Computed once and reused for the sell price view and for the blind view fallback.
        val sellPrice = PriceUtils.calculateSellPrice(context, data, PriceUtils.GoodsType.normal)
        itemPriceView.setSellPriceTextByDispType(
                sellPrice
                , data.isSoldOut
                , PriceUtils.isAuction(data)
                , wholesaleDispType
        )
        itemPriceView.visibility = View.VISIBLE

        // retailPrice & priceInfo
        itemRetailPriceView?.visibility = View.INVISIBLE
        // Both secondary views start invisible, so a later visibility check reflects only what the
        // branch below changes.
        itemBlindPriceView?.visibility = View.INVISIBLE
        // In the QB branch the retail view is forced visible before its text is set.
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            itemPriceView.visibility = View.VISIBLE
            itemRetailPriceView!!.visibility = View.VISIBLE
            itemBlindPriceView!!.visibility = View.INVISIBLE
            // A basis type of "GB", compared case-insensitively, selects the group-buy retail
            // price calculation; every other value uses the non-auction retail calculation.
            if ("GB".equals(data.basisType, ignoreCase = true)) {
                itemRetailPriceView.setRetailPriceText(PriceUtils.calculateRetailPriceInGroupBuy(context, data, PriceUtils.GoodsType.normal), sellPrice)
            } else {
                itemRetailPriceView.setRetailPriceText(PriceUtils.calculateRetailPriceWithoutAuctionKind(context, data, PriceUtils.GoodsType.normal), sellPrice)
            }
            // The blind view was set INVISIBLE just above, so this depends only on
            // setRetailPriceText leaving the retail view invisible; the blind view then shows the
            // same sell price in place of the main price view.
            if (itemRetailPriceView.visibility == View.INVISIBLE && itemBlindPriceView!!.visibility == View.INVISIBLE) {
                itemPriceView.visibility = View.INVISIBLE
                itemBlindPriceView.visibility = View.VISIBLE
                itemBlindPriceView.setSellPriceTextByDispType(
                        sellPrice, data.isSoldOut,
                        PriceUtils.isAuction(data),
                        wholesaleDispType
                )
            }
        } else {
            // Same call with the same arguments as sellPrice, so retailSellPrice holds the same
            // value.
            val retailSellPrice = PriceUtils.calculateSellPrice(context, data, PriceUtils.GoodsType.normal)
            if ("GB".equals(data.basisType, ignoreCase = true)) {
                itemRetailPriceView!!.setRetailPriceText(PriceUtils.calculateRetailPriceInGroupBuy(context, data, PriceUtils.GoodsType.normal), retailSellPrice)
            } else {
                itemRetailPriceView!!.setRetailPriceText(PriceUtils.calculateRetailPriceWithoutAuctionKind(context, data, PriceUtils.GoodsType.normal), retailSellPrice)
            }
            // This branch never makes the retail view visible itself, so its visibility here is
            // whatever setRetailPriceText leaves after it was set INVISIBLE above.
            if (itemRetailPriceView.visibility == View.INVISIBLE) {
                itemPriceView.visibility = View.INVISIBLE
                itemBlindPriceView!!.visibility = View.VISIBLE
                itemBlindPriceView.setSellPriceTextByDispType(sellPrice, data.isSoldOut, PriceUtils.isAuction(data), wholesaleDispType)
            }
        }
        // The listener is replaced on every bind, and a tile with an empty linkUrl ignores clicks.
        itemContainer.setOnClickListener {
            if (!TextUtils.isEmpty(data.linkUrl)) {
                startWebActivity(data.linkUrl)
            }
        }
    }

    private fun setCountText(textView: TextView, prefixString: String, count: Int) {
        // The count is grouped by the default locale, e.g. prefix "Visit" with 12345 gives "Visit
        // 12,345" in an English locale.
        textView.text = prefixString + " " + String.format("%,d", count)
    }

    private fun startWebActivity(url: String) {
        // All tile and banner navigation goes through this wrapper, which hands the URL and this
        // view's context to AppUtils.
        AppUtils.startActivityWithUrl(context, url)
    }

    private fun setItemLayoutVisible(image: ImageView, price: TextView, visibleInt: Int) {
        image.visibility = visibleInt
        price.visibility = visibleInt
    }
}
