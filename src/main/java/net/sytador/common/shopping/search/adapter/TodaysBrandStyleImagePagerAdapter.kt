/*
 * Pages through a list of image URLs. Each page is a square image that loads with a cross-fade
 * and, when tapped, opens the adapter's single url.
 */
package net.sytador.common.shopping.search.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.views.SquareImageView
import net.sytador.common.views.ViewPagerAdapter

class TodaysBrandStyleImagePagerAdapter(context: Context, objects: List<String>, val url: String) : ViewPagerAdapter<String>(context, objects) {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The page is inflated without a parent and added to the container by hand below. The
        // inflated view itself is returned as the page key.
        val inflate = inflater.inflate(R.layout.item_group_todays_brand_style_viewpage_img, null, false)
        val photoView = inflate.findViewById(R.id.tbs_img_view_pager_item) as SquareImageView
        photoView.setOnClickListener { AppUtils.startActivityWithUrl(context, url) }
        Qoo10GlideImageLoader.displayImageWithCrossFade(context, getItem(position), photoView,
            CommApplication.getGlideDisplayImageOptions(R.drawable.loading_l))

        container.addView(inflate)

        return inflate
    }

    override fun getItemPosition(`object`: Any): Int {
        // Reporting every page as gone makes the pager rebuild all pages whenever the data set
        // changes.
        return POSITION_NONE
    }

}
