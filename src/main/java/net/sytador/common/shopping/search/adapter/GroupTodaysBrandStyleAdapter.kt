/*
 * Builds and binds one page per brand for the group landing's brand-style pager, and drives a
 * shared timer that advances the image pagers inside those pages. Each page is inflated in
 * instantiateItem, filled by setView and recorded by position, so the holder can find it with
 * getRegisteredView. Image pagers holding more than one image are kept in a second position map
 * that the timer walks. The holder must call onTickResume to start the timer and onTickStop to end
 * it. destroyItem drops both map entries for a page.
 */
package net.sytador.common.shopping.search.adapter

import android.content.Context
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import java.util.concurrent.TimeUnit
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.QstyleCategoryBrandInfo
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.WishDataHelper
import net.sytador.common.utils.WishItemApiUtils
import net.sytador.common.views.AnimationPopup
import net.sytador.common.views.AnimationPopupView
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.MainLoopViewPager
import net.sytador.common.views.ViewPagerAdapter
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

/**
 * Pages of the group landing's "today's brand style": one brand per page with its logo, the
 * brand's first goods (title, price, wish) and an auto-advancing pager of the goods image and the
 * brand's extra images. Each page view is tagged with that first goods item, so the holder can
 * play its video.
 */
abstract class GroupTodaysBrandStyleAdapter(context: Context, objects: List<QstyleCategoryBrandInfo>)
    : ViewPagerAdapter<QstyleCategoryBrandInfo>(context, objects) {

    /**
     * Filled in instantiateItem and emptied in destroyItem, so it holds only pages the pager
     * currently keeps.
     */
    private val registeredViews = SparseArray<View>()
    /**
     * Holds only image pagers with at least two images, so pagers with a single image are never
     * advanced by the timer.
     */
    private val imagePagers = SparseArray<MainLoopViewPager>()
    /**
     * Non-null exactly while the timer runs, which lets onTickResume skip a second start.
     */
    private var tickSubscription: Subscription? = null

    /**
     * Receives the brand or goods link, or an empty string when that link is null.
     */
    abstract fun startWebActivity(url: String)

    /**
     * Asks the holder to start the video of the current page once it is on screen.
     */
    abstract fun onViewPagerVideoPlay()

    /**
     * The view is added and registered before onViewPagerVideoPlay, so the holder can already
     * reach it through getRegisteredView. When getItem returns null, the page is still added but
     * stays unbound.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = inflater.inflate(R.layout.item_group_todays_brand_style_viewpage, null, false)
        getItem(position)?.let { setView(view, it, position) }
        container.addView(view)
        registeredViews.put(position, view)
        onViewPagerVideoPlay()
        return view
    }

    /**
     * Removing the pager entry stops the timer from advancing a discarded page.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        registeredViews.remove(position)
        imagePagers.remove(position)
        super.destroyItem(container, position, `object`)
    }

    /**
     * The page view last instantiated for this position.
     */
    fun getRegisteredView(position: Int): View = registeredViews.get(position)

    /**
     * All view lookups happen before the goods check, but only the brand header is filled when no
     * goods exist.
     */
    private fun setView(view: View, data: QstyleCategoryBrandInfo, position: Int) {
        val brandImg: ImageView = view.findViewById(R.id.tbs_brand_img)
        val brandName: TextView = view.findViewById(R.id.tbs_brand_name)
        val brandOfficial: ImageView = view.findViewById(R.id.tbs_brand_official)
        val itemTitle: TextView = view.findViewById(R.id.tbs_item_title)
        val itemPrice: CellItemTextView = view.findViewById(R.id.tbs_item_price)
        val itemWish: ImageButton = view.findViewById(R.id.main_st_wish)
        val imagePager: MainLoopViewPager = view.findViewById(R.id.group_tbs_view_pager)

        // A logo replaces the brand name; without one the name is shown.
        if (!TextUtils.isEmpty(data.logoImage)) {
            brandImg.visibility = View.VISIBLE
            brandName.visibility = View.GONE
            Qoo10GlideImageLoader.displayImageWithCrossFade(context, data.logoImage, brandImg, CommApplication.getGlideDisplayImageOptions(R.drawable.search_branddefault))
        } else {
            brandImg.visibility = View.GONE
            brandName.visibility = View.VISIBLE
            brandName.text = data.brandNm
        }
        brandOfficial.visibility = if (data.officialBrandStoreYn) View.VISIBLE else View.GONE
        // The whole brand header opens the brand link.
        view.findViewById<View>(R.id.tbs_brand_layout).setOnClickListener { startWebActivity(data.brandUrl ?: "") }

        // A null or empty goods list ends binding here. The view then gets no tag, and the title,
        // price, wish button and image pager stay unbound. The pager is also never registered for
        // ticking.
        val goods = data.goodsInfo?.firstOrNull() ?: return
        // The tag carries the first goods item, which the holder reads to play its video.
        view.tag = goods

        itemTitle.text = goods.gdNm
        itemPrice.setSellPriceText(PriceUtils.calculateSellPrice(context, goods, PriceUtils.GoodsType.dailydeal), goods.isSoldOut, false)
        view.findViewById<View>(R.id.item_image_container).setOnClickListener { startWebActivity(goods.linkUrl ?: "") }

        // The icon reflects the stored wish state; a tap reads it again and toggles it.
        itemWish.background = context.getDrawable(if (WishDataHelper.getInstance(context).isWishItem(goods.gdNo, goods.auctionNo.toString())) R.drawable.wishicon_s else R.drawable.wishicon_h)
        // The stored state is read again at tap time, so a change made after binding still decides
        // whether the tap adds or removes.
        itemWish.setOnClickListener { v ->
            val isWish = WishDataHelper.getInstance(context).isWishItem(goods.gdNo, goods.auctionNo.toString())
            object : WishItemApiUtils() {
                override fun onAddWishItem() {
                    AnimationPopup.makePopup(context, 1500).setPopupImage(R.drawable.wishicon_addbg)
                            .setPopupText(context.getString(R.string.added)).setAnimType(AnimationPopupView.NONE_ANIM).show(v)
                    v.background = context.getDrawable(R.drawable.wishicon_s)
                }

                override fun onRemoveWishItem() {
                    AnimationPopup.makePopup(context, 1500).setPopupImage(R.drawable.wishicon_removebg)
                            .setPopupText(context.getString(R.string.removed)).setAnimType(AnimationPopupView.NONE_ANIM).show(v)
                    v.background = context.getDrawable(R.drawable.wishicon_h)
                }
            }.requestAddOrRemoveWishItem(context, isWish, goods)
        }

        // The goods image comes first, then the brand's extra images.
        val imageList = mutableListOf<String>()
        // The goods image always sits at index 0, so it shows before any of the brand's extra
        // images.
        imageList.add(goods.m4SImageUrl)
        data.addImageList?.let { imageList.addAll(it) }
        imagePager.setFirstBindCurrentItem(0)
        // Tapping any image opens the goods link, or an empty string when that link is null.
        imagePager.adapter = TodaysBrandStyleImagePagerAdapter(context, imageList, goods.linkUrl ?: "")
        // For example, one goods image plus two extra images gives a size of 3, so the pager is
        // registered. With no extra images the size is 1, and the pager is not registered.
        if (imageList.size > 1) {
            imagePagers.put(position, imagePager)
        }
    }

    /**
     * Every 2 seconds each image pager with more than one image moves one page on.
     */
    fun onTickResume() {
        if (tickSubscription != null) return
        // The first tick fires 2000 ms after subscribing. Ticks are handled on the main thread
        // because they move views.
        tickSubscription = Observable.interval(2000, 2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Each registered pager is asked to go to currentItem + 1 with a smooth
                    // scroll.
                    for (i in 0 until imagePagers.size()) {
                        val pager = imagePagers.valueAt(i)
                        pager.setCurrentItem(pager.currentItem + 1, true)
                    }
                }) { it.printStackTrace() }
    }

    /**
     * Clearing the field afterwards lets a later onTickResume start a fresh timer.
     */
    fun onTickStop() {
        tickSubscription?.let {
            if (!it.isUnsubscribed) it.unsubscribe()
        }
        tickSubscription = null
    }
}
