/*
 * Shows one recommended item as an image with its sell price. Every constructor inflates the item
 * layout into this view and caches the image and price views. bind then fills them from a search
 * result and stores the item's link URL as the view tag.
 */
package net.sytador.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.Qoo10GlideImageLoader

class QooboRecommendView : LinearLayout {
    private lateinit var mContext: Context

    private lateinit var mGdImage: SquareImageView
    private lateinit var mGdPrice: CellItemTextView

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        mContext = context

        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.view_qoobo_recommend_item1, this, true)

        mGdImage = findViewById(R.id.item_image)
        mGdPrice = findViewById(R.id.price_text)

    }

    /**
     * A null item returns early and leaves the previous image, price and tag in place.
     */
    fun bind(item: SytadorSearchAPIResult?) {
        if (item == null) return

        // Computes the price as a normal goods type, and the text also reflects sold-out and
        // auction state.
        val price = PriceUtils.calculateSellPrice(mContext, item, PriceUtils.GoodsType.normal)
        mGdPrice.setSellPriceText(price, item.isSoldOut, PriceUtils.isAuction(item))
        Qoo10GlideImageLoader.displayImage(mContext, item.m4SImageUrl, mGdImage,
                ImageView.ScaleType.FIT_CENTER,
                CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))

        tag = item.linkUrl
    }


}
