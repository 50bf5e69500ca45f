/*
 * Supplies ViewPager pages that each show one GalleryDataInfo image at full size. instantiateItem
 * builds an image view per position, gives the entry a file URI when its orgUri is empty, loads it
 * without disk caching and records the view in a position-keyed SparseArray. destroyItem clears
 * that record. The SparseArray is the state that getPosView reads and that notifyDataSetChanged
 * walks to reload live pages after setImageList swaps the list.
 */
package net.sytador.common.camera.adapter

import android.net.Uri
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import net.sytador.common.camera.data.GalleryDataInfo
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.zxing.image.FileProcessing

class MediaPagerAdapter(var mImageList: ArrayList<GalleryDataInfo>) : PagerAdapter() {

    /**
     * Holds only pages between instantiateItem and destroyItem, so getPosView returns null for any
     * other position.
     */
    private val views: SparseArray<AppCompatImageView> = SparseArray()

    /**
     * Keeps the given list reference as is, then reloads the live pages.
     */
    fun setImageList(list: ArrayList<GalleryDataInfo>) {
        mImageList = list
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return mImageList.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = AppCompatImageView(container.context)

        val info = mImageList[position]
        if (info.orgUri.isEmpty()) {
            // 원본 uri가 없으면 content uri에서 파일 경로를 구해 사용
            info.uriPath = FileProcessing.getDataColumn(container.context, Uri.parse(info.contentUri), null, null)
            // Writes into the shared entry, so later calls for this entry skip the content lookup.
            info.orgUri = "file://" + info.uriPath
        }

        Qoo10GlideImageLoader.displayImage(container.context, info.orgUri, imageView,
                ImageView.ScaleType.FIT_CENTER, DiskCacheStrategy.NONE)

        container.addView(imageView, 0)
        // The tag holds the entry shown by this view; notifyDataSetChanged refreshes it from
        // mImageList by position.
        imageView.tag = info
        views.put(position, imageView)
        return imageView
    }

    @Deprecated("Deprecated in Java")
    override fun destroyItem(pager: View, position: Int, view: Any) {
        (pager as ViewPager).removeView(view as View)
        views.remove(position)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the view itself as the page key, so an identity check matches a
        // page to its view.
        return view === obj
    }

    fun getPosView(pos: Int): AppCompatImageView? {
        return views[pos]
    }

    override fun notifyDataSetChanged() {
        // Reloads each live page from the entry now at its position before ViewPager recomputes
        // pages, so views it keeps show the current list's image.
        for (i in 0 until views.size()) {
            val key = views.keyAt(i)
            val v: AppCompatImageView = views[key]
            // Example: with live views at keys 2, 3 and 4 and a new list of 3 entries, key 2 shows
            // the list's third entry, while keys 3 and 4 keep the entry stored in their tag.
            val info = if (key < mImageList.size) mImageList[key] else v.tag as GalleryDataInfo
            if (info.orgUri.isEmpty()) {
                info.uriPath = FileProcessing.getDataColumn(v.context, Uri.parse(info.contentUri), null, null)
                info.orgUri = "file://" + info.uriPath
            }
            v.tag = info
            Qoo10GlideImageLoader.displayImage(v.context, info.orgUri, v,
                ImageView.ScaleType.FIT_CENTER, DiskCacheStrategy.NONE)
        }
        super.notifyDataSetChanged()
    }

    fun getItem(pos: Int): GalleryDataInfo {
        // Throws IndexOutOfBoundsException for a position outside the current list.
        return mImageList[pos]
    }
}
