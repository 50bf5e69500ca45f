/*
 * Supplies main banner pages to a ViewPager, each inflated from item_main_banner and showing one
 * BannerInfo image. The image is loaded via displayContentImage with the local contents path and a
 * nation-dependent placeholder, and a tap passes the banner's connectUrl to the subclass's
 * startWebActivity. The inflated root view is the page key that destroyItem removes and
 * isViewFromObject matches.
 */
package net.sytador.common.adapter.home

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.BannerInfo
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.views.ViewPagerAdapter

abstract class MainBannerPagerAdapter(context: Context, objects: List<BannerInfo>, private val localContentsFilePath: String? = "", gender: String) : ViewPagerAdapter<BannerInfo>(context, objects) {

    /**
     * Starts from the constructor value and is replaced only through setGender.
     */
    private var gender: String = gender

    fun setGender(gender: String) {
        this.gender = gender
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = inflater.inflate(R.layout.item_main_banner, container, false)
        val imageView: ImageView = view.findViewById(R.id.image_banner_view)

        val defaultImgId = if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            R.drawable.loading_l
        } else {
            R.drawable.loading_m
        }

        // A white background shows behind the image until it loads.
        imageView.setBackgroundColor(Color.parseColor("#ffffff"))

        // If getItem yields null, the page stays white with no click listener.
        getItem(position)?.let {
            Qoo10GlideImageLoader.displayContentImage(context, localContentsFilePath, it.bannerImage, imageView,
                    ImageView.ScaleType.FIT_XY, CommApplication.getGlideDisplayImageOptions(defaultImgId))
            imageView.setOnClickListener {
                startWebActivity(getItem(position)!!.connectUrl)
            }
        }
        container.addView(view)
        return view
    }

    /**
     * Never reports zero pages: an empty list still yields one page.
     */
    override fun getCount(): Int = if (super.getCount() == 0) 1 else super.getCount()

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    /**
     * POSITION_NONE causes all pages to be recreated when the data set changes.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    abstract fun startWebActivity(url: String)
}
