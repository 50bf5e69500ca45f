/*
 * Shows a square live camera preview on a SurfaceView using the android.hardware.Camera API.
 * Construction opens the camera, reads its supported preview sizes and starts a background
 * HandlerThread. The surface callbacks then post all camera work to that thread, so opening,
 * configuring and releasing run one after another in posting order. onMeasure picks the preview
 * size that surfaceChanged later applies. Exceptions from camera calls are logged and swallowed,
 * so a failure leaves the preview blank instead of crashing.
 */
package net.sytador.common.camera.view

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.hardware.Camera
import android.os.Handler
import android.os.HandlerThread
import android.util.AttributeSet
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import kotlin.math.abs

class CameraPreview(context: Context, attrs: AttributeSet) : SurfaceView(context, attrs), SurfaceHolder.Callback {
    private var mCamera: Camera? = null
    /**
     * Chosen in onMeasure and read on the background thread in surfaceChanged. It stays null when
     * no supported sizes were read.
     */
    private var previewSize: Camera.Size? = null
    private var backgroundThread: HandlerThread? = null
    private var backgroundHandler: Handler? = null

    /**
     * Filled once at construction from the camera opened there. If that open failed it is null,
     * and onMeasure then never picks a preview size.
     */
    var listPreviewSizes: List<Camera.Size>? = null
    /**
     * Reopens the camera when surfaceDestroyed has released it, so a recreated surface gets a
     * fresh camera. Here the orientation comes from the configuration: portrait turns both the
     * display and the saved picture rotation by 90 degrees, landscape by 0.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        if (backgroundHandler != null) {
            backgroundHandler!!.post {
                try {
                    if (mCamera == null) {
                        mCamera = Camera.open()
                    }
                    val params = mCamera!!.parameters
                    val h = this@CameraPreview.resources
                    if (h.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                        params["orientation"] = "portrait"
                        mCamera!!.setDisplayOrientation(90)
                        params.setRotation(90)
                    } else {
                        params["orientation"] = "landscape"
                        mCamera!!.setDisplayOrientation(0)
                        params.setRotation(0)
                    }

                    mCamera!!.parameters = params
                    mCamera!!.setPreviewDisplay(holder)
                    mCamera!!.startPreview()
                    if (mCamera != null) {
                        try {
                            // Asks for one focus pass after the preview starts; the callback
                            // ignores the result.
                            mCamera!!.autoFocus(Camera.AutoFocusCallback { isSuccess: Boolean, camera: Camera? -> })
                        } catch (es: Exception) {
                            es.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Restarts the preview with a rotation taken from the display: 0 maps to 90, 90 to 0, 180 to
     * 270, and 270 to 180 degrees. The context must be an Activity. Otherwise the cast throws
     * after stopPreview, the exception is caught, and the preview stays stopped.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        if (holder.surface == null) return
        if (backgroundHandler != null) {
            backgroundHandler!!.post(Runnable {
                try {
                    mCamera!!.stopPreview()
                    val params = mCamera!!.parameters
                    val rotation = (context as Activity).windowManager.defaultDisplay.rotation
                    when (rotation) {
                        Surface.ROTATION_0 -> {
                            mCamera!!.setDisplayOrientation(90)
                            params.setRotation(90)
                        }
                        Surface.ROTATION_90 -> {
                            mCamera!!.setDisplayOrientation(0)
                            params.setRotation(0)
                        }
                        Surface.ROTATION_180 -> {
                            mCamera!!.setDisplayOrientation(270)
                            params.setRotation(270)
                        }
                        else -> {
                            mCamera!!.setDisplayOrientation(180)
                            params.setRotation(180)
                        }
                    }
                    // Applied only after onMeasure has picked a size; otherwise the camera keeps
                    // its current preview size.
                    if (previewSize != null) {
                        params.setPreviewSize(previewSize!!.width, previewSize!!.height)
                    }
                    mCamera!!.parameters = params
                    mCamera!!.setPreviewDisplay(holder)
                    mCamera!!.startPreview()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })
        }
    }

    /**
     * Releases on the background handler, after any camera work already queued there.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        backgroundHandler?.post(Runnable {
            if (mCamera != null) {
                try {
                    mCamera!!.stopPreview()
                    mCamera!!.release()
                    mCamera = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Uses the resolved width for both sides, making the view square, then picks the preview size
     * for that square.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val getWidth = resolveSize(suggestedMinimumWidth, widthMeasureSpec)
        setMeasuredDimension(getWidth, getWidth)
        if (listPreviewSizes != null) {
            previewSize = getPreviewSize(listPreviewSizes, getWidth, getWidth)
        }
    }

    /**
     * The first pass keeps sizes whose width/height ratio is within 0.1 of h/w and takes the one
     * nearest in height; the fallback pass ignores ratio. For a 1080 square the target ratio is
     * 1.0, so 1920x1080 (ratio 1.78) is skipped. If nothing is near 1.0, heights 720 and 1080 give
     * 1080, with a difference of 0. Because the check is strict, ties keep the earlier size.
     */
    fun getPreviewSize(sizes: List<Camera.Size>?, w: Int, h: Int): Camera.Size? {
        if (sizes == null) return null
        val ASPECT_TOLERANCE = 0.1
        val targetRatio = h.toDouble() / w
        var optimalSize: Camera.Size? = null
        var minDiff = Double.MAX_VALUE
        val targetHeight = h
        for (size in sizes) {
            val ratio = size.width.toDouble() / size.height
            if (abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue
            if (abs(size.height - targetHeight) < minDiff) {
                optimalSize = size
                minDiff = abs(size.height - targetHeight).toDouble()
            }
        }
        // No size matched the aspect ratio: fall back to the closest height
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE
            for (size in sizes) {
                if (abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size
                    minDiff = abs(size.height - targetHeight).toDouble()
                }
            }
        }
        return optimalSize
    }

    /**
     * If Camera.open() fails, the error is only logged and the supported preview sizes stay
     * unknown.
     */
    init {
        if (mCamera == null) {
            try {
                mCamera = Camera.open()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Created after the open attempt. surfaceCreated and surfaceChanged do nothing while
        // backgroundHandler is null, so they depend on this being set.
        backgroundThread = HandlerThread("CameraBackground")
        backgroundThread!!.start()
        backgroundHandler = Handler(backgroundThread!!.looper)
        val size = mCamera?.parameters?.supportedPreviewSizes // 카메라 해상도 받아오기
        listPreviewSizes = size
        holder.addCallback(this)
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
    }
}
