/*
 * Builds the thumbnail strip pager. Images are grouped five to a page, and each page is a centred
 * row of 58dp square thumbnails with 3dp padding. Tapping a thumbnail casts the context to
 * ImageGalleryActivity, moves its main pager to that image and moves its highlight box. The
 * adapter therefore needs that activity as its context.
 */
package net.sytador.common.gallery.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import net.sytador.common.gallery.ImageGalleryActivity
import net.sytador.common.jsonentity.ImageData
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.Qoo10GlideImageLoader

class GalleryNavigatorAdapter(private val mContext: Context, private val mImageList: ArrayList<ImageData>?) : PagerAdapter() {
    override fun getCount(): Int {
        // 한 페이지에 썸네일 5개
        val itemSize = if (mImageList != null) mImageList.size else 0
        // Rounds up so that a partial last page is still shown: 12 images give 12 / 5 + 1 = 3
        // pages, 10 images give exactly 2, and none give 0.
        if (itemSize % 5 != 0) {
            return itemSize / 5 + 1
        }
        return itemSize / 5
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layout = FrameLayout(mContext)
        val subContainer = LinearLayout(mContext)

        // Counting from 4 down to 0 while inserting each view at index 0 leaves the row ordered
        // from slot 0 to slot 4, left to right.
        for (i in 4 downTo 0) {
            val imgView = ImageView(mContext)
            val realPosition = position * 5 + i
            // Slots past the end of the list are kept as empty views with no click handler, so the
            // last page still has five slots of equal size.
            if (realPosition < mImageList?.size ?: 0) {
                Qoo10GlideImageLoader.displayImageDefaultScale(mContext, mImageList?.get(realPosition)?.getmImgS(), imgView)
                imgView.setOnClickListener {
                    val activity = mContext as ImageGalleryActivity
                    activity.setMainCurrentItem(position * 5 + i)
                    // The new x offset is i * 58dp - 116dp: -116dp for slot 0, zero for the middle
                    // slot 2 and +116dp for slot 4. The first argument passes the activity's
                    // previous box location along.
                    activity.setRedBoxLocation(activity.preBoxLocation, (i * DisplayUtils.dpToPixel(58f) + DisplayUtils.dpToPixel(-116f)).toFloat())
                }
            }
            imgView.layoutParams = LinearLayout.LayoutParams(DisplayUtils.dpToPixel(58f), DisplayUtils.dpToPixel(58f))
            imgView.adjustViewBounds = true
            imgView.scaleType = ImageView.ScaleType.FIT_XY
            val padding = DisplayUtils.dpToPixel(3f)
            imgView.setPadding(padding, padding, padding, padding)
            subContainer.addView(imgView, 0)
        }
        subContainer.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        subContainer.gravity = Gravity.CENTER
        layout.addView(subContainer)
        layout.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER)
        container.addView(layout, 0)
        return layout
    }

    /**
     * Only the page view is removed, because the thumbnail pages keep no other per-page state.
     */
    @Deprecated("Deprecated in Java")
    override fun destroyItem(pager: View, position: Int, view: Any) {
        (pager as ViewPager).removeView(view as View)
    }
}
