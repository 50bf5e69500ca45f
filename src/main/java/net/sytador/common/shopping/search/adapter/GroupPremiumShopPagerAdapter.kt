/*
 * Builds one ViewPager page per premium shop: a header with the shop's logo and title, a top row
 * of up to three items, and a bottom area that holds either a banner image or a second row with
 * items 3 to 5. The banner is chosen per page when the shop's banner URL is not empty. The logo
 * loads as a bitmap through Glide and is cut into a 30 dp masked image, with a nation-dependent
 * default used when the load fails or returns no bitmap. Taps on the title, logo, items and banner
 * each open their URL through AppUtils.startActivityWithUrl.
 */
package net.sytador.common.shopping.search.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.jsonentity.GroupPremiumShop
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.ImageUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.SquareImageView
import net.sytador.common.views.ViewPagerAdapter

class GroupPremiumShopPagerAdapter(context: Context, list: List<GroupPremiumShop>) : ViewPagerAdapter<GroupPremiumShop>(context, list) {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val shopInfo = getItem(position)

        // False when the shop, its info or the banner URL is null or empty.
        val isBanner = !TextUtils.isEmpty(shopInfo?.getShopInfo()?.getBannerImageUrl())
        val itemView = inflater.inflate(R.layout.item_group_category_premium_shop, null)

        setView(itemView, shopInfo, isBanner)

        container.addView(itemView)
        return itemView
    }

    private fun setView(view: View, shop: GroupPremiumShop?, isBanner: Boolean) {
        val logo = view.findViewById<ImageView>(R.id.shop_logo)
        val txtTitle = view.findViewById<TextView>(R.id.shop_title)

        val bottomItemContainer = view.findViewById<LinearLayout>(R.id.shop_bottom_item_container)
        val bottomBanner = view.findViewById<ImageView>(R.id.shop_bottom_banner)

        // The header is filled only when both the shop and its info exist; otherwise the title and
        // logo keep their layout defaults.
        shop?.getShopInfo()?.let { shopInfo ->
            // logo 처리
            txtTitle.text = shopInfo.getTitle()

            Qoo10GlideImageLoader.loadBitmapImage(context, shopInfo.getShopImageUrl(), object : RequestListener<Bitmap> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                    setDefaultImage(logo)
                    // Returning false lets Glide go on with its own handling of the failure and
                    // the target.
                    return false
                }

                override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    // A null bitmap is treated like a failed load.
                    resource?.let {
                        setSellerImage(logo, resource)
                    } ?: setDefaultImage(logo)
                    return false
                }
            })

            txtTitle.setOnClickListener {
                AppUtils.startActivityWithUrl(context, shopInfo.getShopUrl())
            }

            logo.setOnClickListener {
                AppUtils.startActivityWithUrl(context, shopInfo.getShopUrl())
            }
        }

        // With no shop, the item rows and the bottom area stay as inflated.
        if (shop == null) return

        for (i in 0 until 3) {
            val topItemView = getTopItemView(view, i)
            // A slot past the end of the items turns INVISIBLE and keeps its space: with 2 items,
            // slot 2 is hidden.
            if (i > shop.getItems().size - 1)
                topItemView.visibility = View.INVISIBLE
            else {
                topItemView.visibility = View.VISIBLE
                setItemData(topItemView, shop.getItems()[i])
            }
        }

        val context = context
        // The banner and the bottom item row share one area, so exactly one of them is visible.
        if (isBanner) {
            // 하단 banner or item
            bottomItemContainer.visibility = View.INVISIBLE
            bottomBanner.visibility = View.VISIBLE
            // 배너 설정
            val imagePath = shop.getShopInfo().getBannerImageUrl()
            Qoo10GlideImageLoader.displayImage(context, imagePath, bottomBanner, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_m))

            bottomBanner.setOnClickListener {
                // The banner link is read when tapped, not when the page is built.
                val bannerLink = shop.getShopInfo().getBannerConnUrl()
                AppUtils.startActivityWithUrl(context, bannerLink)
            }
        } else {
            bottomItemContainer.visibility = View.VISIBLE
            bottomBanner.visibility = View.INVISIBLE
            for (index in 3 until 6) {
                val bottomItemView = getBottomItemView(view, index - 3)
                // 아이템이 없는 칸은 invisible 로
                if (index > shop.getItems()!!.size - 1)
                    bottomItemView.visibility = View.INVISIBLE
                else {
                    bottomItemView.visibility = View.VISIBLE
                    setItemData(bottomItemView, shop.getItems()!![index])
                }
            }
        }
    }

    /**
     * Fills one item card with its image, sell price and retail price, and makes the card open the
     * item's link.
     */
    private fun setItemData(view: View, item: SytadorSearchAPIResult) {
        val imageView = view.findViewById<SquareImageView>(R.id.card_item_image)
        val retailText = view.findViewById<CellItemTextView>(R.id.card_item_retail_price)
        val sellText = view.findViewById<CellItemTextView>(R.id.card_item_sell_price)
        val context = context

        val imageUrl = item.getM4SImageUrl()
        Qoo10GlideImageLoader.displayImage(context, imageUrl, imageView, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))

        val isSoldOut = item.isSoldOut
        val wholesaleDispType = item.getWholesaleDispType()
        val sellPrice = PriceUtils.calculateSellPrice(context, item, PriceUtils.GoodsType.normal)
        sellText.setSellPriceText(sellPrice, isSoldOut, wholesaleDispType)

        val retailPrice = PriceUtils.calculateRetailPrice(context, item, PriceUtils.GoodsType.normal)
        // The retail text is set from both prices computed above.
        retailText.setRetailPriceText(retailPrice, sellPrice, true)

        view.setOnClickListener {
            AppUtils.startActivityWithUrl(context, item.getLinkUrl())
        }
    }

    /**
     * Maps top slots 0 to 2 to their views; any other index falls back to the first slot.
     */
    private fun getTopItemView(view: View, position: Int): View {
        var item: View
        when (position) {
            0 -> item = view.findViewById<View>(R.id.shop_top_item1)
            1 -> item = view.findViewById<View>(R.id.shop_top_item2)
            2 -> item = view.findViewById<View>(R.id.shop_top_item3)
            else -> item = view.findViewById<View>(R.id.shop_top_item1)
        }
        return item
    }

    /**
     * Same mapping for the bottom row.
     */
    private fun getBottomItemView(view: View, position: Int): View {
        var item: View
        when (position) {
            0 -> item = view.findViewById<View>(R.id.shop_bottom_item1)
            1 -> item = view.findViewById<View>(R.id.shop_bottom_item2)
            2 -> item = view.findViewById<View>(R.id.shop_bottom_item3)
            else -> item = view.findViewById<View>(R.id.shop_bottom_item1)
        }
        return item
    }

    private fun setSellerImage(imageView: ImageView, loadedImage: Bitmap) {
        // The mask is decoded again on every call, and both the loaded logo and the default image
        // go through it.
        val maskBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.shop_90_mask)
        // Output is a square 30 dp on each side, converted to pixels.
        val logoSize = DisplayUtils.dpToPixel(30f).toInt()
        val resultBitmap = ImageUtils.compositeDrawableWithMask(loadedImage, maskBitmap, logoSize, logoSize)
        imageView.setImageBitmap(resultBitmap)
    }

    private fun setDefaultImage(imageView: ImageView) {
        val defaultImageResId: Int
        // The QB nation gets its own default seller image; every other nation gets the other one.
        defaultImageResId = if (ServiceNationType.containsTargetNation(ServiceNationType.QB))
            R.drawable.qb_seller_img
        else
            R.drawable.qoo10_seller_img

        setSellerImage(imageView, BitmapFactory.decodeResource(context.resources, defaultImageResId))
    }


    /**
     * Returning POSITION_NONE makes ViewPager destroy and recreate every page on a data-set
     * change.
     */
    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
