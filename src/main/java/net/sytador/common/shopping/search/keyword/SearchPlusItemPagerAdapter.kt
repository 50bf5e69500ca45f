/*
 * Pager adapter that puts search results three to a page. Each result shows as an image with its
 * sell price, and tapping the image opens the result's link. instantiateItem gets the page's first
 * result index from getFirstItemPosition and fills up to three slots. Slots at or past orgCount
 * are hidden, and the page is then added to the container. setOneItem loads the image and sets the
 * listener and price for one slot.
 */
package net.sytador.common.shopping.search.keyword

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.views.ViewPagerAdapter

class SearchPlusItemPagerAdapter(context: Context?, relationItemDataList: List<SytadorSearchAPIResult>, count: Int) : ViewPagerAdapter<SytadorSearchAPIResult?>(context, relationItemDataList, count) {
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = inflater.inflate(R.layout.shopping_item_home_daily_deal, null)
        val imageButton1 = view.findViewById<View>(R.id.home_daily_image1) as ImageView
        val imageButton2 = view.findViewById<View>(R.id.home_daily_image2) as ImageView
        val imageButton3 = view.findViewById<View>(R.id.home_daily_image3) as ImageView
        val price1 = view.findViewById<View>(R.id.home_daily_price_text1) as TextView
        val price2 = view.findViewById<View>(R.id.home_daily_price_text2) as TextView
        val price3 = view.findViewById<View>(R.id.home_daily_price_text3) as TextView
        // The first slot always goes to setOneItem; the next two are filled only while the index
        // stays below orgCount. Example: with orgCount 7, if this returns 6, one item shows and
        // slots two and three are hidden.
        var p = getFirstItemPosition(position)
        setOneItem(imageButton1, price1, p)
        p++
        if (p < orgCount) {
            setOneItem(imageButton2, price2, p)
        } else {
            imageButton2.visibility = View.INVISIBLE
            price2.visibility = View.INVISIBLE
        }
        p++
        if (p < orgCount) {
            setOneItem(imageButton3, price3, p)
        } else {
            imageButton3.visibility = View.INVISIBLE
            price3.visibility = View.INVISIBLE
        }
        container.addView(view)
        return view
    }

    private fun setOneItem(imageButton: ImageView, price: TextView, p: Int) {
        // A null item leaves the slot's image and price as they were inflated.
        if (getItem(p) == null) return
        Qoo10GlideImageLoader.displayImageWithCrossFade(context, getItem(p)!!.getM4SImageUrl(), imageButton, ImageView.ScaleType.FIT_XY,
                CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))
        // The listener keeps p and looks the item up again when it is tapped.
        imageButton.setOnClickListener { view ->
            AppUtils.startActivityWithUrl(context, getItem(p)!!.getLinkUrl())
        }
        // The sell price is computed for the normal goods type, formatted by getCurrencyPrice and
        // drawn in the search price colour.
        val sellPrice: Double = PriceUtils.calculateSellPrice(context, getItem(p), PriceUtils.GoodsType.normal)
        price.text = PriceUtils.getCurrencyPrice(context, sellPrice)
        price.setTextColor(context.getResources().getColor(R.color.search_contents_price_color))
    }

}
