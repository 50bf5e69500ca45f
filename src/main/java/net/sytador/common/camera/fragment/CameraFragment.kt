/*
 * Runs a camera screen: it shows a live preview on a SurfaceView, lets the user switch between
 * front and back cameras and pick a flash mode, and captures a photo. The camera is opened only
 * when the fragment is visible and a preview surface exists. onResume opens it at once when a
 * surface is already known or needInitCamera is set; otherwise it registers for surfaceCreated to
 * do so. onPause and hiding close it through stopCamera. A capture flows from takePicture to
 * PhotoCallback, then to saveTempFile, which writes the JPEG and its EXIF orientation, and finally
 * to CameraDetailActivity with the file URI.
 */
package net.sytador.common.camera.fragment

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.hardware.Camera
import android.hardware.SensorManager
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton

import androidx.fragment.app.Fragment

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.camera.activity.CameraDetailActivity
import net.sytador.common.camera.data.Constants
import net.sytador.common.camera.util.UpLoadImageDataHelper
import net.sytador.common.camera.view.MenuLayout
import net.sytador.common.utils.ImageUtils
import net.sytador.common.utils.permission.PermissionUtils
import net.sytador.common.zxing.FinishListener
import net.sytador.common.zxing.camera.CameraManager

/**
 * Acts as its own SurfaceHolder callback and as the click listener for the switch and shutter
 * buttons.
 */
class CameraFragment : Fragment(), SurfaceHolder.Callback, View.OnClickListener {

    companion object {
        private val TAG = CameraFragment::class.java.simpleName
    }

    /**
     * Created once, in the first visible onResume, and kept across pauses. It is null until then,
     * so the click, flash and capture handlers all use safe calls.
     */
    private var cameraManager: CameraManager? = null

    private lateinit var surfaceView: SurfaceView
    private lateinit var switchBtn: ImageButton
    private lateinit var orientationEventListener: OrientationEventListener
    private lateinit var takePhotoBtn: ImageButton
    private lateinit var flashMenu: MenuLayout
    private lateinit var mFlashAutoBtn: ImageButton
    private lateinit var mFlashOffBtn: ImageButton
    private lateinit var mFlashOnBtn: ImageButton

    /**
     * Holds an ExifInterface orientation constant, not an angle. 0 matches none of the four values
     * the listener assigns, so it means no reading yet, and PhotoCallback then falls back to the
     * camera's own orientation.
     */
    var degree: Int = 0 //화면 회전 포지션

    /**
     * Empty until a flash mode is set. initCamera forces auto only while it is empty, so a mode
     * the user picked is kept when the camera is reopened.
     */
    private var currentFlashMode: String = ""

    /**
     * Set by surfaceCreated when the surface appears while the fragment is hidden. The next
     * onResume then opens the camera without waiting for another surface callback.
     */
    var needInitCamera = false
    /**
     * True while the preview surface exists. It is set in surfaceCreated or onResume and cleared
     * in surfaceDestroyed.
     */
    private var hasSurface: Boolean = false

    private var shutterCallback: Camera.ShutterCallback = ShutterCallback()
    private var photoCallback: Camera.PictureCallback = PhotoCallback()

    /**
     * Sent unchanged as the FragmentType extra; nothing here reassigns it, so it stays 0.
     */
    private var RESULT_CAMERA: Int = 0
    /**
     * Mirrors onHiddenChanged. While it is true, onResume does nothing and surfaceCreated defers
     * opening the camera.
     */
    private var mIsHidden: Boolean = false


    /**
     * The flash menu buttons are built here because setFlashBtn, which initCamera calls, needs
     * mFlashAutoBtn, mFlashOffBtn and mFlashOnBtn to exist.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(net.sytador.common.R.layout.fragment_camera, container, false)

        surfaceView = view.findViewById(R.id.preview_view)
        flashMenu = view.findViewById(R.id.flashMenu)

        switchBtn = view.findViewById(R.id.switchBtn)
        switchBtn.setOnClickListener(this)
        takePhotoBtn = view.findViewById(R.id.takePhotoBtn)
        takePhotoBtn.setOnClickListener(this)

        initFlashMenu(flashMenu)

        return view
    }


    /**
     * Keeps the screen on and creates the orientation listener. The listener is enabled only after
     * the camera opens in initCamera and is disabled again in stopCamera.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val window = activity?.window
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        mIsHidden = false
        orientationEventListener = object : OrientationEventListener(activity, SensorManager.SENSOR_DELAY_NORMAL) {
            override fun onOrientationChanged(orientation: Int) {
                // Device tilt is mapped to an EXIF orientation constant rather than to degrees.
                // Readings from 315 up to 359 are upright like those up to 45, and the
                // unknown-orientation value of -1 (device lying flat) keeps the last value.
                if (orientation == ORIENTATION_UNKNOWN) {
                    return
                }
                // Example: a reading of 20 or 340 gives ROTATE_90, 100 gives ROTATE_180, 200 gives
                // ROTATE_270 and 280 gives NORMAL.
                if (orientation <= 45 || orientation >= 315) {
                    degree = ExifInterface.ORIENTATION_ROTATE_90
                } else if (orientation < 135) {
                    degree = ExifInterface.ORIENTATION_ROTATE_180
                } else if (orientation < 225) {
                    degree = ExifInterface.ORIENTATION_ROTATE_270
                } else if (orientation < 315) {
                    degree = ExifInterface.ORIENTATION_NORMAL
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!mIsHidden) {
            if (cameraManager == null) {
                cameraManager = CameraManager(activity?.application)

                // The switch button is shown only when the device has both a front and a back
                // camera. This check runs only when the manager is first created.
                if (cameraManager!!.hasCamera(Camera.CameraInfo.CAMERA_FACING_FRONT) && cameraManager!!.hasCamera(Camera.CameraInfo.CAMERA_FACING_BACK)) {
                    switchBtn.visibility = View.VISIBLE
                } else {
                    switchBtn.visibility = View.GONE
                }
            }

            val surfaceHolder = surfaceView.holder
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
            // onResume is also called after a camera switch and when the fragment is shown again.
            // If a surface is already known, the camera is reopened on it directly. needInitCamera
            // implies a surface was created while hidden, so hasSurface is set true as well.
            if (hasSurface || needInitCamera) {
                needInitCamera = false
                hasSurface = true
                initCamera(surfaceHolder)
            } else {
                surfaceHolder.addCallback(this)
            }
        }
    }

    /**
     * The camera is released before the base class pauses.
     */
    override fun onPause() {
        stopCamera()
        super.onPause()
    }

    /**
     * Shown and hidden fragments do not get onPause or onResume, so hiding is treated like a pause
     * and showing like a resume.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        mIsHidden = hidden
        if (!hidden) {
            onResume()
        } else {
            stopCamera()
        }
    }

    /**
     * Does nothing unless the camera is open, so a second call from onPause after hiding has no
     * effect. The surface callback stays registered while a surface exists, so surfaceDestroyed
     * can still clear hasSurface.
     */
    private fun stopCamera() {
        if (cameraManager != null && cameraManager!!.isOpen) {
            cameraManager!!.stopPreview()
            cameraManager!!.closeDriver()
            orientationEventListener.disable()
            if (!hasSurface) {
                val surfaceHolder = surfaceView.holder
                surfaceHolder.removeCallback(this)
            }
        }
    }

    /**
     * Only the first surface while visible opens the camera. A surface created while hidden only
     * sets needInitCamera for the next onResume.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        if (!hasSurface && mIsHidden.not()) {
            hasSurface = true
            initCamera(holder)
        }
        if (mIsHidden) {
            needInitCamera = true
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    /**
     * With this cleared, the next onResume waits for surfaceCreated instead of opening the camera
     * on a dead surface.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        hasSurface = false
    }

    /**
     * After switchCamera, onResume reopens the preview on the existing surface. initCamera returns
     * early if the manager still reports the camera open.
     */
    override fun onClick(v: View) {
        cameraManager?.apply {
            if (v === switchBtn) {
                switchCamera()
                onResume()
            } else if (v === takePhotoBtn) {
                takePicture(shutterCallback, photoCallback)
            }
        }
    }

    /**
     * The initial button order is auto, off, on. setFlashBtn later rebuilds the list with the
     * selected mode first.
     */
    private fun initFlashMenu(menu: MenuLayout) {
        mFlashAutoBtn = getFlashBtn(R.drawable.btn_flash_auto)
        mFlashOffBtn = getFlashBtn(R.drawable.btn_flash_off)
        mFlashOnBtn = getFlashBtn(R.drawable.btn_flash_on)
        menu.addItem(flashBtnListener, mFlashAutoBtn, mFlashOffBtn, mFlashOnBtn)
    }

    private fun getFlashBtn(drawable: Int): ImageButton {
        val imgBtn = ImageButton(activity)
        imgBtn.setImageResource(drawable)
        imgBtn.setBackgroundColor(Color.TRANSPARENT)
        return imgBtn
    }

    /**
     * Records the mode, sets the holder icon and re-adds the buttons with the chosen mode first. A
     * mode string other than on, auto or off only updates currentFlashMode.
     */
    private fun setFlashBtn(flashMode: String) {
        currentFlashMode = flashMode
        if (Camera.Parameters.FLASH_MODE_ON == flashMode) {
            flashMenu.setHolderButton(R.drawable.btn_flashon_on)
            flashMenu.addItem(flashBtnListener, mFlashOnBtn, mFlashAutoBtn, mFlashOffBtn)
        } else if (Camera.Parameters.FLASH_MODE_AUTO == flashMode) {
            flashMenu.setHolderButton(R.drawable.btn_flashon_auto)
            flashMenu.addItem(flashBtnListener, mFlashAutoBtn, mFlashOffBtn, mFlashOnBtn)
        } else if (Camera.Parameters.FLASH_MODE_OFF == flashMode) {
            flashMenu.setHolderButton(R.drawable.btn_flashon_off)
            flashMenu.addItem(flashBtnListener, mFlashOffBtn, mFlashOnBtn, mFlashAutoBtn)
        }
    }

    /**
     * This local shadows the field; the field is updated through setFlashBtn. A view that matches
     * no button falls back to auto.
     */
    private val flashBtnListener = View.OnClickListener { v ->
        var currentFlashMode = Camera.Parameters.FLASH_MODE_AUTO
        if (v === mFlashAutoBtn) {
            currentFlashMode = Camera.Parameters.FLASH_MODE_AUTO
        } else if (v === mFlashOffBtn) {
            currentFlashMode = Camera.Parameters.FLASH_MODE_OFF
        } else if (v === mFlashOnBtn) {
            currentFlashMode = Camera.Parameters.FLASH_MODE_ON
        }
        setFlashBtn(currentFlashMode)
        cameraManager?.changeFlashMode(currentFlashMode)
    }

    /**
     * Returns without opening if there is no manager, if the camera is already open, or if camera
     * permission is missing. In the last case it requests the permission with code 100 and leaves
     * opening to a later onResume or surfaceCreated.
     */
    private fun initCamera(surfaceHolder: SurfaceHolder?) {
        if (surfaceHolder == null) {
            throw IllegalStateException("No SurfaceHolder provided")
        }
        val cameraManager = cameraManager ?: return
        if (cameraManager.isOpen) {
            Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?")
            return
        }
        val permissionCheck = PermissionUtils.permissionCheck(activity, Manifest.permission.CAMERA)
        if (!permissionCheck) {
            PermissionUtils.requestPermission(this, 100, Manifest.permission.CAMERA, null)
            return
        }
        // The driver must be opened on the surface before preview, autofocus or flash calls. The
        // orientation listener is enabled only once the camera is running.
        try {
            cameraManager.openDriver(surfaceHolder)
            cameraManager.startPreview()
            orientationEventListener.enable()
            cameraManager.startAutoFocus()
            if (TextUtils.isEmpty(currentFlashMode)) {
                cameraManager.changeFlashMode(Camera.Parameters.FLASH_MODE_AUTO)
                setFlashBtn(Camera.Parameters.FLASH_MODE_AUTO)
            }

            // Fit the preview to the framing rectangle
            val framingRect = cameraManager.framingRectInPreviewScreen
            // With no framing rectangle, the SurfaceView keeps its layout size.
            if (framingRect != null) {
                surfaceView.layoutParams.width = framingRect.width()
                surfaceView.layoutParams.height = framingRect.height()
                surfaceView.requestLayout()
            }
        } catch (ioe: IOException) {
            Log.w(TAG, ioe)
            displayFrameworkBugMessageAndExit()
        } catch (e: RuntimeException) {
            Log.w(TAG, "Unexpected error initializing camera", e)
            displayFrameworkBugMessageAndExit()
        } catch (ex: Exception) {
            Log.w(TAG, "Unexpected exception initializing camera", ex)
        }
    }

    /**
     * Returns silently when the fragment is detached. Both the OK button and cancelling the dialog
     * go to FinishListener.
     */
    private fun displayFrameworkBugMessageAndExit() {
        if (activity == null) {
            return
        }
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(getString(R.string.app_name))
        builder.setMessage(getString(R.string.msg_camera_framework_bug))
        builder.setPositiveButton(R.string.ok_text, FinishListener(activity!!))
        builder.setOnCancelListener(FinishListener(activity!!))

        builder.show()
    }

    /**
     * Requests the same temp name, cameraTemp.jpg, on every capture. Returns null when there are
     * no bytes or when writing the file or EXIF data throws.
     */
    private fun saveTempFile(imageByte: ByteArray?, degree: Int, orientation: Int,  cameraFacingName: String): Uri? {
        var result_file: Uri? = null
        if (imageByte != null) {
            val tempImg: File? = ImageUtils.getReviewTempImageFile(CommApplication.sAppContext, "cameraTemp.jpg")
            result_file = Uri.fromFile(tempImg)
            val reviewImagePath = result_file.path
            val captureimage = File(reviewImagePath)
            try {
                val fos = FileOutputStream(captureimage)
                fos.write(imageByte)
                fos.close()
                // ExifInterface is given a plain path, so the file scheme prefix is stripped from
                // the URI string.
                val fileUri = result_file.toString().replace("file://", "")
                val exif = ExifInterface(fileUri)
                var degreeLocal = degree
                // Front camera images are mirrored, so use the flipped orientations
                if ("front".equals(cameraFacingName, ignoreCase = true)) {
                    // Example: front camera with degree ROTATE_90 and sensor orientation
                    // ROTATE_270 gives TRANSVERSE. If both were ROTATE_90, it would give
                    // TRANSPOSE.
                    if (degreeLocal != orientation) {
                        if (degreeLocal == ExifInterface.ORIENTATION_NORMAL) {
                            degreeLocal = ExifInterface.ORIENTATION_FLIP_HORIZONTAL
                        } else if (degreeLocal == ExifInterface.ORIENTATION_ROTATE_180) {
                            degreeLocal = ExifInterface.ORIENTATION_FLIP_VERTICAL
                        } else if (degreeLocal == ExifInterface.ORIENTATION_ROTATE_90) {
                            degreeLocal = ExifInterface.ORIENTATION_TRANSVERSE
                        } else if (degreeLocal == ExifInterface.ORIENTATION_ROTATE_270) {
                            degreeLocal = ExifInterface.ORIENTATION_TRANSPOSE
                        }
                    } else {
                        if (degreeLocal == ExifInterface.ORIENTATION_NORMAL) {
                            degreeLocal = ExifInterface.ORIENTATION_FLIP_VERTICAL
                        } else if (degreeLocal == ExifInterface.ORIENTATION_ROTATE_180) {
                            degreeLocal = ExifInterface.ORIENTATION_FLIP_HORIZONTAL
                        } else if (degreeLocal == ExifInterface.ORIENTATION_ROTATE_90) {
                            degreeLocal = ExifInterface.ORIENTATION_TRANSPOSE
                        } else if (degreeLocal == ExifInterface.ORIENTATION_ROTATE_270) {
                            degreeLocal = ExifInterface.ORIENTATION_TRANSVERSE
                        }
                    }
                }
                // Back-camera images keep the listener's value unchanged as the EXIF orientation.
                exif.setAttribute(ExifInterface.TAG_ORIENTATION, degreeLocal.toString())
                exif.saveAttributes()
            } catch (e: Exception) {
                e.printStackTrace()
                result_file = null
            }
        }

        return result_file
    }

    /**
     * In flash-on mode, autofocus is started again when the shutter fires.
     */
    private inner class ShutterCallback : Camera.ShutterCallback {
        @Deprecated("Deprecated in Java")
        override fun onShutter() {
            if (Camera.Parameters.FLASH_MODE_ON == currentFlashMode) {
                cameraManager?.startAutoFocus()
            }
        }
    }

    /**
     * Does nothing if the manager has no open camera. A degree of 0 is replaced by the sensor
     * orientation, which then equals orientation and selects the second mirroring table in
     * saveTempFile.
     */
    private inner class PhotoCallback : Camera.PictureCallback {
        @Deprecated("Deprecated in Java")
        override fun onPictureTaken(data: ByteArray, camera: Camera) {
            cameraManager?.openCamera?.let {
                if (degree == 0) degree = ImageUtils.degreeToOrientation(it.orientation)

                val orientation = ImageUtils.degreeToOrientation(it.orientation)
                val cameraFacingName = it.facing.name
                val uri = saveTempFile(data, degree, orientation, cameraFacingName)
                uri?.apply {
                    // The URI is stored under "CAMERA" before CameraDetailActivity starts. The
                    // request is made through the activity, so its onActivityResult receives
                    // REQUEST_CODE_CAMERA_PHOTO.
                    UpLoadImageDataHelper.getInstance().putCropImageMap("CAMERA", uri)
                    Intent(activity, CameraDetailActivity::class.java).apply {
                        putExtra("FragmentType", RESULT_CAMERA)
                        this.data = uri
                        activity?.startActivityForResult(this, Constants.REQUEST_CODE_CAMERA_PHOTO)
                    }
                }
            }
        }
    }
}
