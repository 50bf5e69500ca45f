/*
 * Shows device images in a three-column staggered grid, lets the user tick up to
 * CameraActivity.MAX_SELECT_COUNT of them and passes the chosen URIs to CameraActivity for upload.
 * The image list lives in the companion's sContentsList, which GalleryDataHelper.loadImageList
 * fills asynchronously and the adapter reads directly. Selection state lives in the
 * UpLoadImageDataHelper singleton. mSelectedCountReference mirrors that state's size: it is
 * reloaded in onResume and then moved up or down by each holder's checkbox listener. Tapping the
 * count badge gathers the URIs of the selected images, using a cropped version where the singleton
 * has one.
 */
package net.sytador.common.camera.fragment

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import java.io.IOException
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.camera.activity.CameraActivity
import net.sytador.common.camera.activity.CameraDetailActivity
import net.sytador.common.camera.data.Constants
import net.sytador.common.camera.data.MediaData
import net.sytador.common.camera.util.GalleryDataHelper
import net.sytador.common.camera.util.UpLoadImageDataHelper
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.ImageUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.permission.PermissionConstants
import net.sytador.common.utils.permission.PermissionUtils
import net.sytador.common.views.SquareImageView

class PhotoGalleryFragment : Fragment() {

    /**
     * Sent to CameraDetailActivity as the "FragmentType" extra when an item is tapped.
     */
    private val RESULT_GALLERY = 1

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mSelectedCountLayout: View
    private lateinit var mSelectedCount: TextView
    /**
     * One counter shared by every view holder. The checkbox listener changes it by one per toggle,
     * and onResume overwrites it with the singleton's checkImageSize.
     */
    var mSelectedCountReference: Int = 0 //현재 선택된 total count
    /**
     * Holds no list of its own and reads sContentsList on each call, so notifyDataSetChanged is
     * needed whenever that list is replaced.
     */
    private val mAdapter: GalleryAdapter = GalleryAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_layout_gallery, container, false)
        mRecyclerView = view.findViewById(R.id.recyclerView)
        mSelectedCount = view.findViewById(R.id.countText)
        mSelectedCountLayout = view.findViewById(R.id.selectedCountLayout)
        // The badge acts as the upload button and sends every image currently in the check map.
        mSelectedCountLayout.setOnClickListener {
            val imgList = ArrayList<String>()
            for (id in UpLoadImageDataHelper.getInstance().checkImageMap.keys) {
                val cropUri = when {
                    // A cropped URI takes precedence over the originally checked URI for the same
                    // id.
                    UpLoadImageDataHelper.getInstance().isCropImageUri(id) -> UpLoadImageDataHelper.getInstance().getCropImageUri(id)
                    else -> UpLoadImageDataHelper.getInstance().getCheckImageUri(id)
                }
                if (cropUri != null) {
                    var uriString = cropUri.toString()
                    if (uriString.contains("file:")) uriString = cropUri.path ?: ""
                    if (!TextUtils.isEmpty(uriString)) imgList.add(uriString)
                }
            }
            (activity as CameraActivity).uploadImages(imgList)
        }

        val glm = StaggeredGridLayoutManager(GALLERY_ROW_SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL)
        // With GAP_HANDLING_NONE the layout manager does not move items between spans to close
        // gaps, so items keep their positions while scrolling.
        glm.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = glm
        return view
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Above S_V2 the code requests the media-specific image permission. On older releases it
        // requests the storage permission instead.
        val requiredPermission = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
        if (!PermissionUtils.permissionCheck(activity, requiredPermission)) {
            PermissionUtils.requestPermission(this, PermissionConstants.REQUEST_STORAGE_CODE, requiredPermission, null)
        }
        // Runs whether or not the permission is held yet. If a request was shown, granting it
        // triggers a second load through onRequestPermissionsResult.
        loadData()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PermissionConstants.REQUEST_STORAGE_CODE && PermissionUtils.verifyPermssions(grantResults)) {
            loadData()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading from the singleton lets the badge and the rebound items reflect any selection
        // changes made while this fragment was paused.
        mSelectedCountReference = UpLoadImageDataHelper.getInstance().checkImageSize
        initSelectedCount()
        mAdapter.notifyDataSetChanged()

    }

    private fun initSelectedCount() {
        if (mSelectedCountReference > 0) {
            mSelectedCountLayout.visibility = View.VISIBLE
            mSelectedCount.text = mSelectedCountReference.toString()
        } else {
            mSelectedCountLayout.visibility = View.GONE
        }
    }

    fun loadData() {
        GalleryDataHelper.getInstance().loadImageList(object : GalleryDataHelper.ImageLoadedListener {
            override fun onComplete(result: ArrayList<MediaData>?) {
                // The callback may arrive off the main thread, so the UI work is posted. If the
                // fragment is detached, activity is null and the result is dropped.
                activity?.runOnUiThread {
                    // A null or empty result hides the list and leaves any earlier sContentsList
                    // in place.
                    if (result != null && result.size > 0) {
                        mRecyclerView.visibility = View.VISIBLE
                        sContentsList = result
                        mAdapter.notifyDataSetChanged()
                    } else {
                        mRecyclerView.visibility = View.GONE
                    }
                }
            }
        })
    }

    /**
     * pos is an index into sContentsList.
     */
    fun setInitializeData(pos: Int) {
        mRecyclerView.scrollToPosition(pos)
    }

    internal fun showNoMoreSelectToast() {
        // Fills the string's format placeholder with the selection limit.
        val msg = String.format(getString(R.string.guide_can_not_select_anymore), CameraActivity.MAX_SELECT_COUNT)
        val t = Toast.makeText(CommApplication.sAppContext, msg, Toast.LENGTH_SHORT)
        t.setGravity(Gravity.CENTER, 0, 0)
        t.show()
    }

    internal fun showFileSizeLimitToast() {
        AlertDialog.Builder(activity)
                .setMessage(R.string.upload_file_size_limit)
                .setPositiveButton(android.R.string.ok) { dialog, which -> dialog.dismiss() }
                .create()
                .show()
    }

    inner class GalleryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Both branches inflate the same layout, because getItemViewType always returns 0.
            when (viewType) {
                0 -> return GalleryItemViewHolder(getInflatedView(parent, R.layout.item_view_gallery))
                else -> return GalleryItemViewHolder(getInflatedView(parent, R.layout.item_view_gallery))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Only type 0 is bound. When sContentsList is null, null is passed and bindData
            // returns without touching the views.
            when (holder.itemViewType) {
                0 -> {
                    (holder as GalleryItemViewHolder).bindData(sContentsList?.get(position))
                }
            }
        }

        override fun getItemCount(): Int {
            return sContentsList?.size ?: 0
        }

        private fun getInflatedView(parent: ViewGroup, resId: Int): View {
            return LayoutInflater.from(parent.context).inflate(resId, parent, false)
        }

        override fun getItemViewType(position: Int): Int {
            return 0
        }

        inner class GalleryItemViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<MediaData>(itemView) {
            val mContentsImageView: SquareImageView
            private val mMaskView: View
            val mCheckBox: CheckBox
            val MAX_SELECT_COUNT: Int = CameraActivity.MAX_SELECT_COUNT
            /**
             * Records which item this holder currently shows. The async thumbnail callbacks
             * compare against it so a recycled holder does not get another item's image.
             */
            private var mBoundData: MediaData? = null

            init {
                mContentsImageView = itemView.findViewById(R.id.imageView)
                mMaskView = itemView.findViewById(R.id.viewMask)
                mCheckBox = itemView.findViewById(R.id.viewCheckBox)
                mContentsImageView.changeBorder(Color.parseColor("#dddddd"))
            }

            override fun bindData(data: MediaData?) {
                if (data == null) {
                    return
                }
                mBoundData = data
                itemView.setOnClickListener {
                    val detailActivityIntent = Intent(activity, CameraDetailActivity::class.java)
                    detailActivityIntent.putExtra("FragmentType", RESULT_GALLERY)
                    // indexOf finds the first element equal to data, so the detail screen opens at
                    // that item's position.
                    detailActivityIntent.putExtra("Position", sContentsList?.indexOf(data))
                    // Started from the activity, so the result goes to the activity's
                    // onActivityResult rather than to this fragment.
                    activity?.startActivityForResult(detailActivityIntent, Constants.REQUEST_CODE_CAMERA_PHOTO)
                }
                val imagePath = data.thumbnailUri
                var uri = Uri.parse(data.uri)

                // The image source is chosen in order: the crop bitmap if the item was cropped,
                // then the cached thumbnail path, then an async thumbnail lookup by id.
                if (UpLoadImageDataHelper.getInstance().isCropImageUri(data.id)) {
                    uri = UpLoadImageDataHelper.getInstance().getCropImageUri(data.id)
                    // The bitmap is requested at the item view's current width and height. A null
                    // result leaves the image view unchanged.
                    val cropImageUri = UpLoadImageDataHelper.getInstance().getCropThumbBitmap(uri, itemView.width, itemView.height)
                    if (cropImageUri != null) {
                        mContentsImageView.setImageBitmap(cropImageUri)
                    }
                } else if (!TextUtils.isEmpty(imagePath)) {
                    Qoo10GlideImageLoader.displayImage(context, "file:///" + imagePath, mContentsImageView, ImageView.ScaleType.CENTER_CROP)
                } else {
                    GalleryDataHelper.getInstance().loadPhotoThumbNailUri(data.id, object : GalleryDataHelper.ThumbNailUriLoadedListener {
                        override fun onComplete(fileName: String) {
                            if (!TextUtils.isEmpty(fileName)) {
                                // Caches the path on the item so its next bind takes the Glide
                                // branch directly.
                                data.thumbnailUri = fileName
                                try {
                                    // Writes the orientation derived from the item's degree into
                                    // the thumbnail file's EXIF data. An IOException is only
                                    // printed, and the thumbnail is still displayed.
                                    val `val` = ImageUtils.degreeToOrientation(data.getDegree())
                                    val ei = ExifInterface(fileName)
                                    ei.setAttribute("Orientation", `val`.toString())
                                    ei.saveAttributes()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                                activity?.runOnUiThread {
                                    // Identity check: the holder may have been rebound to another
                                    // item before this callback ran.
                                    if (mBoundData === data) Qoo10GlideImageLoader.displayImage(context, "file:///" + fileName, mContentsImageView, ImageView.ScaleType.CENTER_CROP)
                                }
                            } else {
                                activity?.runOnUiThread { if (mBoundData === data) mContentsImageView.setImageResource(R.drawable.qsq_mameimg) }
                            }

                        }
                    })
                }

                mMaskView.visibility = if (data.isSelected) View.VISIBLE else View.GONE
                // The old listener is removed first so that setting isChecked for this bind does
                // not run the counting logic or change the singleton.
                mCheckBox.setOnCheckedChangeListener(null)
                val checkId = UpLoadImageDataHelper.getInstance().isCheckImageUri(data.id)
                mCheckBox.isChecked = checkId
                // The mask always follows the singleton's checked state for this id.
                mMaskView.visibility = if (!checkId) View.GONE else View.VISIBLE


                // Gates taps on ACTION_UP. Returning false lets the CheckBox toggle, and returning
                // true consumes the tap. Below the limit, any toggle needs
                // checkImageSizeLimit(uri) to pass, where uri is the crop URI if one exists;
                // otherwise the size dialog is shown. At the limit only unticking passes. For
                // example, with a limit of 10 and 10 selected, an unchecked box shows the toast
                // and a checked one unticks to 9.
                mCheckBox.setOnTouchListener { v, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        if (mSelectedCountReference < MAX_SELECT_COUNT) {  //선택한 사진의 총합이 MAX_SELECT_COUNT개 미만이라면
                            val ischecked = UpLoadImageDataHelper.getInstance().checkImageSizeLimit(uri)
                            if (ischecked) {
                                return@setOnTouchListener false
                            } else {
                                showFileSizeLimitToast()
                            }
                        } else {
                            if (mCheckBox.isChecked) {
                                return@setOnTouchListener false
                            } else {
                                showNoMoreSelectToast()
                            }
                        }
                        return@setOnTouchListener true
                    }
                    return@setOnTouchListener false
                }

                // Runs only while the count is at most the limit. It records the original URI
                // (never the crop), moves the shared count by one, and updates the mask and the
                // badge.
                mCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (mSelectedCountReference <= MAX_SELECT_COUNT) {
                        if (isChecked) {
                            mSelectedCountReference++
                            UpLoadImageDataHelper.getInstance().putCheckImageMap(data.id, Uri.parse(data.uri))
                        } else {
                            mSelectedCountReference--
                            UpLoadImageDataHelper.getInstance().removeCheckImage(data.id)
                        }
                        mMaskView.visibility = if (isChecked) View.VISIBLE else View.GONE
                        if (mSelectedCountReference > 0) {
                            mSelectedCountLayout.visibility = View.VISIBLE
                        } else {
                            mSelectedCountLayout.visibility = View.GONE
                        }
                        mSelectedCount.text = mSelectedCountReference.toString()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Static, so the list outlives a single fragment instance and is shared by the adapter,
         * the detail intent's index lookup and every other instance.
         */
        var sContentsList: ArrayList<MediaData>? = null
        /**
         * Number of grid columns.
         */
        private const val GALLERY_ROW_SPAN_COUNT = 3
    }
}
