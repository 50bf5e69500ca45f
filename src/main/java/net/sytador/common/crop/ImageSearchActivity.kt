/*
 * Runs the image search start screen. The camera and upload buttons go through takePhoto or
 * pickPhoto. Each first checks its permission; if the permission is missing, it asks for it, and
 * onRequestPermissionsResult calls the same method again once it is granted. The picked or
 * captured uri arrives in onActivityResult and goes to onPhotoChosen, which either returns it to
 * the caller or forwards it to the crop screen. Both paths carry imagePV and searchHistory along.
 * imageCaptureUri is the one piece of state that must outlive the camera round trip, so it is kept
 * in the saved instance state.
 */
package net.sytador.common.crop

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.util.Log
import net.sytador.common.R
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.databinding.ActivityImageSearchBinding
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.utils.ImageUtils
import net.sytador.common.utils.permission.PermissionUtils

/**
 * The start screen of image search: take a photo or pick one from the gallery, or reopen a recent
 * image search. A picked photo goes to ImageCropActivity; a screen that started this one for a
 * result gets the photo back instead and opens the crop itself.
 */
class ImageSearchActivity : EventBusActivity() {

    companion object {
        private const val TAG = "ImageSearchActivity"
        private const val REQ_CAMERA = 10
        private const val REQ_GALLERY = 11
        private const val REQ_CAMERA_PERMISSION = 100
        private const val REQ_GALLERY_PERMISSION = 101
        /**
         * Used whenever the starting intent carries no "imagePV" string.
         */
        private const val DEFAULT_IMAGE_PV = "2364"
    }

    private lateinit var binding: ActivityImageSearchBinding
    private var imagePV = DEFAULT_IMAGE_PV
    private var currentSearch: SearchInfo? = null
    private var imageCaptureUri: Uri? = null

    /**
     * Android 13 (API 33) and later read images through READ_MEDIA_IMAGES; older versions check
     * the storage permission instead.
     */
    private val galleryPermission: String
        get() = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.WRITE_EXTERNAL_STORAGE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImageSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        imagePV = intent?.getStringExtra("imagePV") ?: DEFAULT_IMAGE_PV
        currentSearch = intent?.extras?.getParcelable("searchHistory")
        // Restored here because the camera result can arrive in a recreated activity that only has
        // the saved state to find the photo's uri.
        imageCaptureUri = savedInstanceState?.getParcelable("imageCaptureUri")

        binding.title.setText(R.string.image_search)
        binding.imagesearchCloseBtn.setOnClickListener { finish() }
        binding.cameraBtn.setOnClickListener { takePhoto() }
        binding.uploadImageBtn.setOnClickListener { pickPhoto() }

        changeStatusBarColor(Color.WHITE)
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume, not only in onCreate, so searches added or deleted on other
        // screens show up when the user comes back.
        binding.imageHistory.loadHistory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The camera app may outlive this screen's process; the photo's address must survive it.
        outState.putParcelable("imageCaptureUri", imageCaptureUri)
    }

    private fun takePhoto() {
        if (!PermissionUtils.permissionCheck(this, Manifest.permission.CAMERA)) {
            PermissionUtils.requestPermission(this, REQ_CAMERA_PERMISSION, Manifest.permission.CAMERA, null)
            return
        }
        try {
            // Stored before the camera starts because the capture result is read from this uri,
            // not from the result intent.
            val uri = ImageUtils.getImageFileUri(this, "imageSearchTemp.jpg")
            imageCaptureUri = uri
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            // Without these grants the camera app could not write the photo into the uri it is
            // handed.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            startActivityForResult(intent, REQ_CAMERA)
        } catch (e: ActivityNotFoundException) {
            Log.w(TAG, "No camera app", e)
        }
    }

    private fun pickPhoto() {
        if (!PermissionUtils.permissionCheck(this, galleryPermission)) {
            PermissionUtils.requestPermission(this, REQ_GALLERY_PERMISSION, galleryPermission, null)
            return
        }
        try {
            val intent = Intent(Intent.ACTION_PICK)
            intent.type = "image/*"
            startActivityForResult(intent, REQ_GALLERY)
        } catch (e: ActivityNotFoundException) {
            Log.w(TAG, "No gallery app", e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled camera or picker returns here without any change, so the screen stays open.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            // The camera writes to EXTRA_OUTPUT and returns no data, so the stored uri is used; if
            // that uri is null, nothing happens.
            REQ_CAMERA -> imageCaptureUri?.let { onPhotoChosen(it) }
            REQ_GALLERY -> data?.data?.let { onPhotoChosen(it) }
        }
    }

    /**
     * A caller waiting for a result gets the photo; otherwise the crop screen opens with it.
     */
    private fun onPhotoChosen(uri: Uri) {
        // callingActivity is non-null only when this screen was started with
        // startActivityForResult.
        if (callingActivity != null) {
            setResult(Activity.RESULT_OK, Intent().setData(uri))
        } else {
            val intent = Intent(this, ImageCropActivity::class.java)
            intent.data = uri
            intent.putExtra("imagePV", imagePV)
            // The cast selects the Parcelable putExtra overload, which matches the getParcelable
            // read in onCreate.
            currentSearch?.let { intent.putExtra("searchHistory", it as Parcelable) }
            startActivity(intent)
        }
        // Both branches close this screen, so it never stays under the crop screen or the caller.
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any denial ends here and the action is not retried.
        if (!PermissionUtils.verifyPermssions(grantResults)) {
            return
        }
        when (requestCode) {
            REQ_CAMERA_PERMISSION -> takePhoto()
            REQ_GALLERY_PERMISSION -> pickPhoto()
        }
    }

    override fun recodeReferer(setTrackingData: Boolean) {
    }
}
