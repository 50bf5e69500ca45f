/*
 * Supplies brand-avenue banner pages to a ViewPager, one full-width ImageView per BannerInfo,
 * built in code rather than inflated. instantiateItem adds each view to the container and returns
 * it as the page key, destroyItem removes that same view, and isViewFromObject matches the two by
 * equality. Tapping a page passes the banner's connectUrl to the subclass's startWebActivity.
 */
package net.sytador.common.adapter.home

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.BannerInfo
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.views.ViewPagerAdapter

abstract class BrandAvenueBannerPagerAdapter(context: Context, objects: List<BannerInfo>) : ViewPagerAdapter<BannerInfo>(context, objects) {

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            scaleType = ImageView.ScaleType.FIT_XY
        }

        // Placeholder shown while the banner loads: loading_l when the QB nation is targeted,
        // otherwise loading_m.
        val defaultImgId = if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            R.drawable.loading_l
        } else {
            R.drawable.loading_m
        }

        // When getItem yields null, the ImageView is still added but gets no image or click
        // listener.
        getItem(position)?.let {
            Qoo10GlideImageLoader.displayImageWithCrossFade(context, it.bannerImage, imageView, CommApplication.getGlideDisplayImageOptions(defaultImgId))
            imageView.setOnClickListener {
                startWebActivity(getItem(position)!!.connectUrl)
            }
        }

        container.addView(imageView)
        return imageView
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    /**
     * Reports at least one page, so an empty list still shows one page instead of an empty pager.
     */
    override fun getCount(): Int = if (super.getCount() == 0) 1 else super.getCount()

    /**
     * POSITION_NONE makes the pager rebuild every page when notifyDataSetChanged is called.
     */
    override fun getItemPosition(obj: Any): Int = PagerAdapter.POSITION_NONE

    abstract fun startWebActivity(url: String)
}
