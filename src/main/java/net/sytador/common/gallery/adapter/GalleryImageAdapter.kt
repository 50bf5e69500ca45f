/*
 * Backs a paged image viewer in which each page is an ImageView, built on demand, with a
 * PhotoViewAttacher that handles its zoom. The attachers are kept in a map keyed by page position,
 * so that a page change can reset the zoom of the pages next to it. Single taps, double taps and
 * the end of a scaled touch are passed to three abstract hooks that the subclass supplies. The
 * pager must call onPageSelected for the selection to be tracked; until it does, getSelectedItem
 * returns the first image.
 */
package net.sytador.common.gallery.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import net.sytador.common.CommApplication
import net.sytador.common.jsonentity.ImageData
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.scaleimage.PhotoViewAttacher

abstract class GalleryImageAdapter(private val mContext: Context, private val mImageList: ArrayList<ImageData>?) : PagerAdapter() {
    /**
     * Holds attachers only for pages that are currently instantiated: instantiateItem adds an
     * entry and destroyItem removes it by the view's tag.
     */
    private val mScalierMap: HashMap<Int, PhotoViewAttacher> = HashMap()
    private var selectedPos = 0
    override fun getCount(): Int {
        return mImageList?.size ?: 0
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val zoomable = ImageView(mContext)
        // destroyItem reads this position tag as the key for removing the page's attacher from the
        // map.
        zoomable.tag = position
        // Zoom starts disabled and is turned on in onResourceReady, so the page cannot be zoomed
        // until its image has loaded.
        val scalier = PhotoViewAttacher(zoomable, false)
        scalier.maximumScale = 5.0f
        scalier.setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                onSingleTaped(position)
                return false
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                // Doubling cycles the zoom: from 1.0, taps give 2 and then 4, and the next
                // doubling to 8 exceeds the 5.0 maximum, so the scale falls back to 1.0.
                var scale = scalier.scale * 2
                val px = e.x
                val py = e.y
                if (scale > scalier.maximumScale) {
                    scale = 1.0f
                }
                // The hook receives the target scale before the animated zoom toward the tap point
                // begins.
                onDoubleTaped(scale)
                scalier.setScale(scale, px, py, true)
                return false
            }

            override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                return false
            }
        })
        // The hook is called only when the touch that just ended was a scaling gesture, and it
        // receives the resulting scale.
        scalier.setOnTouchUpListener { scaled ->
            if (scaled) {
                onMultiTouched(scalier.scale)
            }
        }
        Qoo10GlideImageLoader.displayImage(mContext, mImageList?.get(position)?.getmImgL(), zoomable, CommApplication.getGlideDisplayImageOptions(0),
                object : RequestListener<Drawable> {
                    // Both callbacks return false, which lets Glide place the drawable into the
                    // view as usual.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        scalier.setZoomable(true)
                        return false
                    }
                })
        mScalierMap[position] = scalier
        container.addView(zoomable, 0)
        return zoomable
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val view = obj as View
        container.removeView(view)
        val tag = view.tag
        mScalierMap.remove(tag)
    }

    fun getSelectedItem(): ImageData {
        // Returns a new ImageData when the list is null.
        return mImageList?.get(selectedPos) ?: ImageData()
    }

    fun onPageSelected(pos: Int) {
        selectedPos = pos
        // Resets the pages on either side to scale 1.0, so swiping back shows them unzoomed.
        // Positions with no entry, such as pos - 1 on the first page, give null, and initScale
        // then does nothing.
        initScale(mScalierMap[pos - 1])
        initScale(mScalierMap[pos + 1])
    }

    private fun initScale(scalier: PhotoViewAttacher?) {
        scalier?.setScale(1.0f)
    }

    abstract fun onDoubleTaped(scale: Float)
    abstract fun onMultiTouched(scale: Float)
    abstract fun onSingleTaped(pos: Int)
}
