/*
 * Shows one captured image in a zoomable preview and lets the user crop it, retake it, or return
 * it to the hosting activity as an upload result. The image URI comes from the "TempUri" argument
 * or setInitializeData. onResume replaces it with the cropped URI when UpLoadImageDataHelper holds
 * one under "CROP", then redraws. The checkbox drives isCheck, which gates UPLOAD and sets the
 * bottom bar's count to 1 or 0. onDestroy deletes the "CAMERA" and "CROP" temp files, so the image
 * must be handed off before the fragment is destroyed.
 */
package net.sytador.common.camera.fragment

import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import net.sytador.common.R
import net.sytador.common.camera.data.Constants
import net.sytador.common.camera.util.UpLoadImageDataHelper
import net.sytador.common.camera.view.CameraDetailView
import net.sytador.common.camera.view.UpLoadToastView
import net.sytador.common.crop.UpLoadImageCropActivity
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.scaleimage.PhotoViewAttacher

class PreviewFragment : Fragment() {

    companion object {
        private val TAG = "PreviewFragment"
    }

    private lateinit var mPreImageView: ImageView
    private lateinit var bottomLayout: CameraDetailView

    /**
     * Starts false, but onCreateView sets it to true before wiring the checkbox, so each new view
     * opens with the image already selected.
     */
    private var isCheck = false

    var mImageCaptureUri: Uri? = null

    /**
     * onCreate overwrites this value whenever arguments are present, so a "TempUri" argument wins
     * over a URI set here.
     */
    fun setInitializeData(imageUri: Uri?) {
        mImageCaptureUri = imageUri
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = arguments
        if (null != bundle) {
            val stringRui = bundle.getString("TempUri")
            mImageCaptureUri = Uri.parse(stringRui)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_preview, container, false)

        mPreImageView = view.findViewById(R.id.preview)
        bottomLayout = view.findViewById(R.id.bottom_layout)

        bottomLayout.initPreviewFragment()

        bottomLayout.setCameraDetailBottomListener(object : CameraDetailView.CameraDetailBottomViewListener {
            override fun onClickView(tag: String) {
                when (tag) {
                    "CROP" -> {
                        if (null != mImageCaptureUri) {
                            // The crop result goes to the activity, not this fragment. The cropped
                            // URI is picked up later in onResume through UpLoadImageDataHelper.
                            val intent = Intent(activity, UpLoadImageCropActivity::class.java)
                            intent.putExtra("Tag", "CROP")
                            intent.data = mImageCaptureUri

                            activity?.startActivityForResult(intent, Constants.REQUEST_CODE_IMAGE_CROP)
                        }
                    }

                    "RETRY" -> {
                        // Retry closes the whole activity, not just this fragment.
                        activity?.finish()
                    }

                    "UPLOAD" -> {
                        // Falls back to the "no selection" toast when there is no URI
                        // or the activity is gone after a successful upload result
                        mImageCaptureUri?.let {
                            if (isCheck) {
                                // The image is returned only when the helper accepts its size.
                                // Otherwise a dialog explains the limit and the activity stays
                                // open so the user can crop or retry.
                                if (UpLoadImageDataHelper.getInstance().checkImageSizeLimit(it)) {
                                    val list = ArrayList<String>()
                                    // The result is a one-element list holding the URI's file
                                    // path. A URI with no path contributes an empty string
                                    // instead.
                                    list.add(it.path ?: "")

                                    val intent = Intent()
                                    intent.putExtra("uploadList", list)
                                    activity?.setResult(Constants.RESULT_CODE_IMAGE_FILE_UPLOAD, intent)
                                    activity?.finish()
                                } else {
                                    showFileSizeLimitToast()
                                }

                            } else {
                                showNoSelectedItemToast()
                            }
                        } ?: showNoSelectedItemToast()
                    }
                }
            }
        })

        val checkBox = view.findViewById<CheckBox>(R.id.viewCheckBox)
        isCheck = true

        // The bottom bar count mirrors the selection: 1 when checked, 0 when not.
        bottomLayout.setImageCount(if (isCheck) 1 else 0)
        checkBox.isChecked = isCheck
        // Each toggle updates both isCheck, which UPLOAD reads, and the displayed count.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            isCheck = isChecked

            bottomLayout.setImageCount(if (isCheck) 1 else 0)
        }

        return view
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // showPreView also runs in onResume, so on first display the image is requested twice.
        showPreView()
    }

    private fun showPreView() {
        if (null != mImageCaptureUri) {
            // Zoom starts disabled and is enabled only in onResourceReady, once Glide has
            // delivered the drawable. The maximum zoom is 5x.
            val photoViewAttacher = PhotoViewAttacher(mPreImageView, false)
            photoViewAttacher.maximumScale = 5f

            if (null != context) {
                Qoo10GlideImageLoader.displayImage(context!!, mImageCaptureUri.toString(), mPreImageView, object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        // Returning false lets Glide carry on with its default handling for both
                        // failure and success.
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        photoViewAttacher.setZoomable(true)
                        return false
                    }
                })
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // When the user comes back from the crop activity, the helper holds the cropped URI under
        // "CROP", and it replaces the original URI.
        if (UpLoadImageDataHelper.getInstance().isCropImageUri("CROP")) {
            mImageCaptureUri = UpLoadImageDataHelper.getInstance().getCropImageUri("CROP")
        }

        showPreView()

        // Glide's clearDiskCache must not run on the main thread, so it runs on a new thread. This
        // happens on every resume.
        object : Thread() {
            override fun run() {
                if (null != context) {
                    Glide.get(context!!).clearDiskCache()
                }
            }
        }.start()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Deletes both temp images, whether or not they were uploaded.
        UpLoadImageDataHelper.getInstance().removeTempFile("CAMERA")
        UpLoadImageDataHelper.getInstance().removeTempFile("CROP")

        clearBitmap()
    }

    private fun clearBitmap() {
        // Drops the displayed image so the view no longer holds it after destruction.
        mPreImageView.setImageBitmap(null)
    }

    private fun showNoSelectedItemToast() {
        if (null != context) {
            val msgInToast = getString(R.string.no_selected_photo_text)
            val toastView = UpLoadToastView(context!!)
            toastView.makeToast(msgInToast, Toast.LENGTH_SHORT)
            toastView.show()
        }
    }

    // 이미지 크기 제한 용량 초과일때 보여준다.
    private fun showFileSizeLimitToast() {
        val dialog = AlertDialog.Builder(activity)
                .setMessage(R.string.upload_file_size_limit)
                .setPositiveButton(android.R.string.ok) { dialog, which -> dialog.dismiss() }
                .create()
        dialog.show()
    }
}
