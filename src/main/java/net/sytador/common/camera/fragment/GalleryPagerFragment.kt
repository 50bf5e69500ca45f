/*
 * Shows a list of gallery media as swipeable, zoomable full-screen pages where the user ticks
 * images for upload, crops the current one or returns to the gallery. The host calls
 * setInitializeData before the view exists. onCreateView then builds the adapter, which hooks its
 * page listener onto the pager, and onActivityCreated jumps to the chosen page. Checkbox changes
 * update both the local selected count and the shared UpLoadImageDataHelper maps. The bottom bar
 * actions and the back key all end by setting a result code on the host activity and finishing it.
 */
package net.sytador.common.camera.fragment

import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.IOException
import java.io.Serializable
import net.sytador.common.R
import net.sytador.common.camera.activity.CameraActivity
import net.sytador.common.camera.data.Constants
import net.sytador.common.camera.data.MediaData
import net.sytador.common.camera.util.GalleryDataHelper
import net.sytador.common.camera.util.UpLoadImageDataHelper
import net.sytador.common.camera.view.CameraDetailView
import net.sytador.common.camera.view.GalleryViewPager
import net.sytador.common.camera.view.UpLoadToastView
import net.sytador.common.crop.UpLoadImageCropActivity
import net.sytador.common.utils.ImageUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.scaleimage.PhotoViewAttacher

class GalleryPagerFragment : Fragment() {
    private lateinit var mAdapter: GalleryPagerAdapter

    /**
     * Running count of checked images, seeded by the host and changed only by the checkbox
     * listener. It is compared against CameraActivity.MAX_SELECT_COUNT and is never recounted from
     * the helper's map.
     */
    var mSelectedCountReference = 0

    /**
     * Backing list for the pager, indexed directly by page position. It is replaced only when
     * setInitializeData receives a non-null list.
     */
    var mMediaDataList = ArrayList<MediaData>()

    private lateinit var mViewPager: GalleryViewPager

    private lateinit var bottomLayout: CameraDetailView

    /**
     * Page to open first, applied in onActivityCreated once the adapter has data.
     */
    private var mSelectedPosition = 0


    /**
     * Must run before onCreateView so the adapter and bottom count see these values. A null list
     * keeps the current, initially empty list, which gives zero pages.
     */
    fun setInitializeData(selectedPos: Int, selectedCount: Int, photoList: ArrayList<MediaData>?) {
        mSelectedCountReference = selectedCount
        mSelectedPosition = selectedPos
        if (photoList != null) {
            mMediaDataList = photoList
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_layout_gallery_pager, container, false)

        mViewPager = rootView.findViewById<View>(R.id.viewPager) as GalleryViewPager
        // The adapter's init registers its page listener on mViewPager, so it is made only now.
        mAdapter = GalleryPagerAdapter()
        mViewPager.adapter = mAdapter
        bottomLayout = rootView.findViewById(R.id.bottom_layout)
        bottomLayout.initGalleryPagerFragment()
        bottomLayout.setImageCount(mSelectedCountReference)
        bottomLayout.setCameraDetailBottomListener(object : CameraDetailView.CameraDetailBottomViewListener {
            override fun onClickView(tag: String) {
                // Tags other than these three are ignored.
                when (tag) {
                    "GALLERY" -> goGallery()
                    "CROP" -> goCropActivity()
                    "UPLOAD" -> upLoadImage()
                }
            }
        })

        // 백 버튼 리스너
        rootView.isFocusableInTouchMode = true
        // The root view must hold focus for its key listener to receive the back key.
        rootView.requestFocus()
        rootView.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean {
                // Returning true consumes the back key so the default back handling does not also
                // run.
                return if (keyCode == KeyEvent.KEYCODE_BACK) {
                    goGallery()
                    true
                } else {
                    false
                }
            }
        })

        return rootView
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mAdapter.notifyDataSetChanged()
        // Set only after notifyDataSetChanged so the pager already knows the page count for this
        // position.
        mViewPager.currentItem = mSelectedPosition
    }

    override fun onResume() {
        super.onResume()

        // Glide's clearDiskCache must run off the main thread, hence the plain background thread.
        object : Thread() {
            override fun run() {
                if (activity != null) {
                    Glide.get(activity!!.applicationContext).clearDiskCache()
                }
            }
        }.start()
        // Because getItemPosition returns POSITION_NONE, this rebuilds every live page, picking up
        // new crop images and check states, for example after returning from the crop screen.
        mAdapter.notifyDataSetChanged()
    }

    private fun upLoadImage() {
        if (mSelectedCountReference > 0) {
            val intent = Intent()
            val tempList = ArrayList<String>()
            for (tag in UpLoadImageDataHelper.getInstance().checkImageMap.keys) {
                var uri: Uri? = null
                if (UpLoadImageDataHelper.getInstance().isCropImageUri(tag))
                    uri = UpLoadImageDataHelper.getInstance().getCropImageUri(tag)
                else
                    uri = UpLoadImageDataHelper.getInstance().getCheckImageUri(tag)

                if (uri != null) {
                    val path = uri.toString()
                    val filePath: String
                    if (path.contains("file:")) {
                        filePath = uri.path ?: ""
                    } else {
                        filePath = path
                    }

                    if (!TextUtils.isEmpty(filePath)) {
                        tempList.add(filePath)
                    }
                }
            }
            // ArrayList is Serializable, so the list travels as a single extra.
            intent.putExtra("uploadList", tempList as Serializable)
            activity?.setResult(Constants.RESULT_CODE_IMAGE_FILE_UPLOAD, intent)
            activity?.finish()
        } else {
            showNoSelectedItemToast()
        }
    }

    private fun goGallery() {
        val currentIndex = mViewPager.currentItem
        val intent = Intent()
        // The current page index lets the caller return to the same item in the gallery.
        intent.putExtra("Position", currentIndex)
        activity?.setResult(Constants.RESULT_CODE_FINISH_PHOTO_GALLERY, intent)
        activity?.finish()
    }

    private fun goCropActivity() {
        val currentIndex = mViewPager.currentItem
        val tag = mMediaDataList[currentIndex].id
        var uriPath = mMediaDataList[currentIndex].uri ?: ""

        if (UpLoadImageDataHelper.getInstance().isCropImageUri(tag)) {
            uriPath = UpLoadImageDataHelper.getInstance().getCropImageUri(tag).toString() + ""
        }

        if (!uriPath.contains("file://")) {
            uriPath = "file://$uriPath"
        }

        val intent = Intent(activity, UpLoadImageCropActivity::class.java)
        intent.putExtra("Tag", tag.toString() + "")
        intent.data = Uri.parse(uriPath)
        // Started through the activity, so the crop result is delivered to the activity and not to
        // this fragment.
        activity?.startActivityForResult(intent, Constants.REQUEST_CODE_IMAGE_CROP)
    }

    internal fun showNoMoreSelectToast() {
        val context = context
        if (context != null) {
            val toast = UpLoadToastView(context)
            var msg = getString(R.string.guide_can_not_select_anymore)
            // The format string is filled with the selection limit.
            msg = String.format(msg, CameraActivity.MAX_SELECT_COUNT)
            toast.makeToast(msg, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    private fun showNoSelectedItemToast() {
        val context = context
        if (context != null) {
            val toast = UpLoadToastView(context)
            val msg = getString(R.string.no_selected_photo_text)
            toast.makeToast(msg, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * Uses a dialog rather than the custom toast, and needs a live activity for the builder.
     */
    internal fun showFileSizeLimitToast() {
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(R.string.upload_file_size_limit)
                .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
        builder.create().show()
    }

    inner class GalleryPagerAdapter : PagerAdapter() {
        /**
         * Maps page position to its zoom helper for pages that currently exist. Entries are added
         * in instantiateItem and removed in destroyItem.
         */
        val mScalierMap = HashMap<Int, PhotoViewAttacher>()

        init {
            mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    // Resets zoom on both neighbours so a page swiped back into view starts
                    // unzoomed. For example, selecting page 3 resets pages 2 and 4, and missing
                    // keys give null, which initScale ignores.
                    initScale(mScalierMap[position - 1])
                    initScale(mScalierMap[position + 1])
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
        }

        internal fun initScale(attacher: PhotoViewAttacher?) {
            attacher?.setScale(1f)
        }

        override fun getCount(): Int {
            return mMediaDataList.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // Each page's key object is its root view itself.
            return view == `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = LayoutInflater.from(activity)
            val rootView = inflater.inflate(R.layout.item_view_gallery_photo, container, false)

            val imageView = rootView.findViewById<View>(R.id.imageView) as ImageView
            val thumbView = rootView.findViewById<View>(R.id.imageViewThumb) as ImageView
            val viewCheckBox = rootView.findViewById<View>(R.id.viewCheckBox) as CheckBox


            // 확대/축소 처리
            val attacher = PhotoViewAttacher(imageView, false)
            attacher.setMaximumScale(5f)
            // Position stored as the tag so destroyItem can find the map entry to remove.
            rootView.tag = position
            mScalierMap[position] = attacher

            val thumbNailUri = mMediaDataList[position].thumbnailUri
            var uriPath = mMediaDataList[position].uri ?: ""

            val tag = mMediaDataList[position].id
            // A cropped image is shown directly without a thumbnail. Otherwise the thumbnail acts
            // as a placeholder until the full image loads.
            if (UpLoadImageDataHelper.getInstance().isCropImageUri(tag)) {
                uriPath = UpLoadImageDataHelper.getInstance().getCropImageUri(tag).toString() + ""
                thumbView.visibility = View.GONE
            } else {
                thumbView.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(thumbNailUri)) {
                    Qoo10GlideImageLoader.displayImage(rootView.context, "file:///$thumbNailUri", thumbView)
                } else {
                    // Asynchronous load. The callback stores the path in the list so later page
                    // builds skip this step, writes the item's degree into the thumbnail's EXIF
                    // orientation, and only logs an IOException. Display is posted to the UI
                    // thread and happens only if the activity is still attached.
                    GalleryDataHelper.getInstance().loadPhotoThumbNailUri(mMediaDataList[position].id, object : GalleryDataHelper.ThumbNailUriLoadedListener {
                        override fun onComplete(thumbNailUri: String) {
                            mMediaDataList[position].thumbnailUri = thumbNailUri
                            try {
                                val degree = ImageUtils.degreeToOrientation(mMediaDataList[position].getDegree())
                                val exif = ExifInterface(thumbNailUri)
                                exif.setAttribute("Orientation", degree.toString())
                                exif.saveAttributes()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }

                            activity?.runOnUiThread {
                                val thumbUri = mMediaDataList[position].thumbnailUri
                                if (!TextUtils.isEmpty(thumbUri)) {
                                    Qoo10GlideImageLoader.displayImage(rootView.context, "file:///$thumbUri", thumbView)
                                }
                            }
                        }
                    })
                }
            }

            val uri = Uri.parse(uriPath)

            if (!uriPath.contains("file://")) {
                uriPath = "file://$uriPath"
            }

            // On success zoom is enabled and the thumbnail hidden. Returning false in both
            // callbacks lets Glide still set the drawable or error itself, and on failure the
            // thumbnail stays visible.
            Qoo10GlideImageLoader.displayImage(rootView.context, uriPath, imageView, object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    return false
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    attacher.setZoomable(true)

                    thumbView.visibility = View.GONE
                    return false
                }
            })

            // Initial state is set before the change listener is attached, so it does not alter
            // the count.
            viewCheckBox.isChecked = UpLoadImageDataHelper.getInstance().isCheckImageUri(mMediaDataList[position].id)
            // Vetoes a tap on ACTION_UP by consuming it, which stops the box from toggling. While
            // the count is below the limit, a file over the size limit shows the dialog. At the
            // limit, an unchecked box shows the limit toast, but a checked box can still be
            // unchecked.
            viewCheckBox.setOnTouchListener { view, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    if (mSelectedCountReference < CameraActivity.MAX_SELECT_COUNT
                            && !UpLoadImageDataHelper.getInstance().checkImageSizeLimit(uri)) {
                        showFileSizeLimitToast()
                        return@setOnTouchListener true
                    } else if (mSelectedCountReference >= CameraActivity.MAX_SELECT_COUNT && !viewCheckBox.isChecked) {
                        showNoMoreSelectToast()
                        return@setOnTouchListener true
                    }
                }
                false
            }
            // The count and the shared map are changed together, and the bottom bar then shows the
            // new count.
            viewCheckBox.setOnCheckedChangeListener { compoundButton, isChecked ->
                if (isChecked) {
                    mSelectedCountReference++
                    UpLoadImageDataHelper.getInstance().putCheckImageMap(mMediaDataList[position].id, Uri.parse(mMediaDataList[position].uri))
                } else {
                    mSelectedCountReference--
                    UpLoadImageDataHelper.getInstance().removeCheckImage(mMediaDataList[position].id)
                }
                bottomLayout.setImageCount(mSelectedCountReference)
            }
            container.addView(rootView)
            return rootView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)

            // The tag is the Int position set in instantiateItem, matching the map key.
            val tag = `object`.tag
            mScalierMap.remove(tag)
        }

        override fun getItemPosition(`object`: Any): Int {
            // POSITION_NONE makes every notifyDataSetChanged destroy and recreate all live pages.
            return POSITION_NONE
        }
    }
}
