/*
 * openDriver opens and configures a camera once, caching the screen size, display rotation and the
 * preview size actually set. The framing methods derive their rects from those cached values and
 * keep them until closeDriver clears them. Frames leave through one-shot callbacks posted to a
 * caller's handler, so each request yields at most one frame. The previewing flag is set by
 * startPreview and cleared by stopPreview, takePicture and closeDriver, and it gates frame, focus
 * and picture calls. Changing sides takes switchCamera, then a new openDriver and startPreview.
 */
package net.sytador.common.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * Drives the legacy android.hardware.Camera for the QR scanner (CaptureActivity) and the photo
 * camera (CameraFragment): opens the back or front camera, fits the preview size to the screen,
 * turns the preview to the display, and runs focus, flash, preview frames and still pictures.
 * Calls made while no camera is open do nothing.
 */
@SuppressWarnings("deprecation")
public final class CameraManager {

    private static final String TAG = CameraManager.class.getSimpleName();

    /**
     * The scan square is clamped to 240 to 1200 px before the cap at the screen's shorter side.
     */
    private static final int MIN_FRAME_SIZE = 240;
    private static final int MAX_FRAME_SIZE = 1200;

    private final Context context;
    private OpenCamera openCamera;
    /**
     * Platform facing constant used by the next open; switchCamera toggles it.
     */
    private int requestedFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private Point screenResolution;
    private Point previewResolution;     // the preview size as the camera delivers it (sensor axes)
    private int displayOrientation;      // degrees the preview is turned clockwise on screen
    /**
     * Cached until closeDriver; framingRectInPreview also depends on previewResolution and
     * displayOrientation as set in configure.
     */
    private Rect framingRect;
    private Rect framingRectInPreview;
    /**
     * Set only by startPreview; frame requests, focus and pictures are refused while it is false.
     */
    private boolean previewing;

    public CameraManager(Context context) {
        this.context = context;
    }

    /**
     * Whether the device has a camera facing the given way (Camera.CameraInfo.CAMERA_FACING_*).
     */
    public boolean hasCamera(int facing) {
        // Checks every camera index; with no cameras the loop is empty and the answer is false.
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return true;
            }
        }
        return false;
    }

    public synchronized boolean isOpen() {
        return openCamera != null;
    }

    public synchronized OpenCamera getOpenCamera() {
        return openCamera;
    }

    /**
     * Opens the requested camera when none is open yet, configures it and shows its preview on the
     * given surface.
     *
     * @throws IOException when the camera cannot be opened or the surface cannot take the preview
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        OpenCamera theCamera = openCamera;
        // An open camera is reused as it is and only pointed at the new surface; configuration
        // happens once per open.
        if (theCamera == null) {
            theCamera = open(requestedFacing);
            if (theCamera == null) {
                throw new IOException("Camera.open() failed to return object from driver");
            }
            openCamera = theCamera;
            // configure runs before any startPreview, so the rotation and preview size are in
            // place before frames flow.
            configure(theCamera);
        }
        theCamera.getCamera().setPreviewDisplay(holder);
    }

    public synchronized void closeDriver() {
        if (openCamera != null) {
            // release invalidates the Camera object, so the reference is dropped with it.
            openCamera.getCamera().release();
            openCamera = null;
            // A released camera no longer previews, so the flag is reset even without stopPreview.
            previewing = false;
            // The frames depend on the camera's preview size, so they are worked out again for the
            // next camera.
            framingRect = null;
            framingRectInPreview = null;
        }
    }

    public synchronized void startPreview() {
        if (openCamera != null && !previewing) {
            openCamera.getCamera().startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (openCamera != null && previewing) {
            openCamera.getCamera().stopPreview();
            previewing = false;
        }
    }

    /**
     * Selects the other side's camera for the next openDriver, closing the one that is open.
     */
    public synchronized void switchCamera() {
        requestedFacing = requestedFacing == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        // The new facing takes effect only on the next openDriver; the caller must open and start
        // the preview again.
        stopPreview();
        closeDriver();
    }

    /**
     * Takes a still picture; the camera stops its preview while it does.
     */
    public synchronized void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback jpeg) {
        if (openCamera != null && previewing) {
            // The raw callback is null, so only the shutter and the JPEG data are delivered.
            openCamera.getCamera().takePicture(shutter, null, jpeg);
            // Frames and focus are refused from here until startPreview runs again.
            previewing = false;
        }
    }

    /**
     * Sets one of Camera.Parameters.FLASH_MODE_*, when the camera supports it.
     */
    public synchronized void changeFlashMode(String flashMode) {
        if (openCamera == null) {
            return;
        }
        Camera camera = openCamera.getCamera();
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            // A null or unsupported mode leaves the flash unchanged instead of failing.
            if (modes != null && modes.contains(flashMode)) {
                parameters.setFlashMode(flashMode);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException re) {
            Log.w(TAG, "Camera rejected flash mode " + flashMode, re);
        }
    }

    /**
     * Runs one focus pass when the camera focuses on request; a camera in a continuous mode keeps
     * focusing by itself.
     */
    public synchronized void startAutoFocus() {
        if (openCamera == null || !previewing) {
            return;
        }
        Camera camera = openCamera.getCamera();
        try {
            String mode = camera.getParameters().getFocusMode();
            // Only AUTO and MACRO need an explicit call; configure prefers CONTINUOUS_PICTURE, in
            // which case this does nothing.
            if (Camera.Parameters.FOCUS_MODE_AUTO.equals(mode) || Camera.Parameters.FOCUS_MODE_MACRO.equals(mode)) {
                // The outcome is ignored; CaptureActivity triggers another pass every 2 s.
                camera.autoFocus((success, theCamera) -> { });
            }
        } catch (RuntimeException re) {
            Log.w(TAG, "Unexpected exception while focusing", re);
        }
    }

    /**
     * Hands the next preview frame to the handler as message what, with the frame's bytes as obj and
     * its width and height as arg1 and arg2.
     */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        if (openCamera != null && previewing) {
            // The size is captured when the frame is requested and labels the frame delivered
            // later.
            final Point size = previewResolution;
            openCamera.getCamera().setOneShotPreviewCallback((data, camera) -> {
                // A null handler drops the frame without notice.
                if (size != null && handler != null) {
                    handler.obtainMessage(what, size.x, size.y, data).sendToTarget();
                }
            });
        }
    }

    /**
     * The scan window on the screen: a centred square of five eighths of the shorter side.
     */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            Point screen = getScreenResolution();
            // Example: a 1080×1920 screen has 1080 as its shorter side, and 1080*5/8 = 675 lies
            // within 240 to 1200, giving a 675-px square at left 202, top 622.
            int size = Math.max(MIN_FRAME_SIZE, Math.min(MAX_FRAME_SIZE, Math.min(screen.x, screen.y) * 5 / 8));
            // Without this, a screen under 240 px on its shorter side would get a square larger
            // than itself.
            size = Math.min(size, Math.min(screen.x, screen.y));
            int left = (screen.x - size) / 2;
            int top = (screen.y - size) / 2;
            framingRect = new Rect(left, top, left + size, top + size);
        }
        return framingRect;
    }

    /**
     * The scan window in preview frame coordinates, which are turned against the screen when the
     * preview is shown rotated. Null while no camera is open.
     */
    public synchronized Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect rect = getFramingRect();
            Point preview = previewResolution;
            Point screen = screenResolution;
            if (rect == null || preview == null || screen == null) {
                return null;
            }
            Rect result = new Rect();
            // With the preview turned 90° or 270°, screen x maps to preview y and screen y to
            // preview x; e.g. a 1080×1920 screen, a 1920×1080 preview and a rect at left 202, top
            // 622 give left 622, top 202.
            if (displayOrientation % 180 != 0) {
                result.left = rect.top * preview.x / screen.y;
                result.right = rect.bottom * preview.x / screen.y;
                result.top = rect.left * preview.y / screen.x;
                result.bottom = rect.right * preview.y / screen.x;
            } else {
                result.left = rect.left * preview.x / screen.x;
                result.right = rect.right * preview.x / screen.x;
                result.top = rect.top * preview.y / screen.y;
                result.bottom = rect.bottom * preview.y / screen.y;
            }
            framingRectInPreview = result;
        }
        return framingRectInPreview;
    }

    /**
     * The area of the screen that shows the whole preview undistorted: the full screen width and
     * the height that the preview's aspect ratio gives it. Null while no camera is open.
     */
    public synchronized Rect getFramingRectInPreviewScreen() {
        Point preview = previewResolution;
        Point screen = screenResolution;
        // Zero sizes would divide by zero below, so they give null.
        if (openCamera == null || preview == null || screen == null || preview.x == 0 || preview.y == 0) {
            return null;
        }
        boolean rotated = displayOrientation % 180 != 0;
        int shownWidth = rotated ? preview.y : preview.x;
        int shownHeight = rotated ? preview.x : preview.y;
        // Example: a 1080-wide screen with a 1920×1080 preview shown rotated shows 1080×1920, so
        // the height is 1080*1920/1080 = 1920.
        return new Rect(0, 0, screen.x, screen.x * shownHeight / shownWidth);
    }

    /**
     * The luminance of the scan window of one preview frame, in the camera's YUV (NV21) layout.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        if (rect == null) {
            return null;
        }
        // The rect is clamped into the frame so the crop always has at least 1×1 pixel inside the
        // data, even when the frame size differs from the cached preview size.
        int left = Math.max(0, Math.min(rect.left, width - 1));
        int top = Math.max(0, Math.min(rect.top, height - 1));
        int right = Math.max(left + 1, Math.min(rect.right, width));
        int bottom = Math.max(top + 1, Math.min(rect.bottom, height));
        // The final false asks for no horizontal mirroring of the crop.
        return new PlanarYUVLuminanceSource(data, width, height, left, top, right - left, bottom - top, false);
    }

    private static OpenCamera open(int facing) {
        int count = Camera.getNumberOfCameras();
        // A null return becomes the IOException in openDriver.
        if (count == 0) {
            Log.w(TAG, "No cameras");
            return null;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        int index = -1;
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                index = i;
                break;
            }
        }
        // A device with a camera on one side only opens that one.
        if (index < 0) {
            index = 0;
        }
        // Read again because, when no camera matched, info still holds the data of the last index,
        // not index 0.
        Camera.getCameraInfo(index, info);
        Camera camera = Camera.open(index);
        if (camera == null) {
            return null;
        }
        // Any facing other than front is stored as BACK.
        CameraFacing cameraFacing = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? CameraFacing.FRONT : CameraFacing.BACK;
        return new OpenCamera(index, camera, cameraFacing, info.orientation);
    }

    private void configure(OpenCamera theCamera) {
        Camera camera = theCamera.getCamera();
        screenResolution = getScreenResolution();
        // The rotation is settled before the preview size is chosen, because the choice compares
        // against the screen in sensor axes.
        displayOrientation = computeDisplayOrientation(theCamera);
        camera.setDisplayOrientation(displayOrientation);

        boolean rotated = displayOrientation % 180 != 0;
        // Example: a portrait 1080×1920 screen turned 90° is compared as 1920×1080 against the
        // camera's sizes.
        Point screenInSensorAxes = rotated ? new Point(screenResolution.y, screenResolution.x) : screenResolution;
        try {
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size preview = findBestPreviewSize(parameters.getSupportedPreviewSizes(), screenInSensorAxes);
            if (preview != null) {
                parameters.setPreviewSize(preview.width, preview.height);
            }
            // The largest picture size by pixel count is used for still shots.
            Camera.Size picture = findLargestSize(parameters.getSupportedPictureSizes());
            if (picture != null) {
                parameters.setPictureSize(picture.width, picture.height);
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null) {
                // Continuous focus is preferred; AUTO is the fallback that startAutoFocus drives
                // by hand.
                if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }
            }
            camera.setParameters(parameters);
        } catch (RuntimeException re) {
            Log.w(TAG, "Camera rejected parameters; keeping its defaults", re);
        }
        // Read back from the camera, so previewResolution matches the frames even when the set
        // failed.
        Camera.Size actual = camera.getParameters().getPreviewSize();
        // With no size reported, it falls back to the screen in sensor axes.
        previewResolution = actual != null ? new Point(actual.width, actual.height) : screenInSensorAxes;
    }

    private int computeDisplayOrientation(OpenCamera theCamera) {
        int degrees = 0;
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (manager != null) {
            // The screen rotation in degrees: 0, 90, 180 or 270.
            switch (manager.getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
                    break;
            }
        }
        // Example: a front sensor at 270° with rotation 0 gives (360 - 270) % 360 = 90.
        if (theCamera.getFacing() == CameraFacing.FRONT) {
            // The front preview is mirrored, so its turn is counted the other way.
            return (360 - (theCamera.getOrientation() + degrees) % 360) % 360;
        }
        // Example: a back sensor at 90° with rotation 0 gives (90 - 0 + 360) % 360 = 90; with
        // rotation 90 it gives 0.
        return (theCamera.getOrientation() - degrees + 360) % 360;
    }

    private Point getScreenResolution() {
        // Read fresh on each call, so it follows the current orientation.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * The preview size whose aspect ratio is nearest the screen's, the larger on a tie.
     */
    private static Camera.Size findBestPreviewSize(List<Camera.Size> sizes, Point screen) {
        // Null for no sizes or a zero-height screen; configure then keeps the camera's own preview
        // size.
        if (sizes == null || sizes.isEmpty() || screen.y == 0) {
            return null;
        }
        double screenRatio = (double) screen.x / screen.y;
        Camera.Size best = null;
        double bestDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            if (size.height == 0) {
                continue;
            }
            double diff = Math.abs((double) size.width / size.height - screenRatio);
            // Ratio differences within 0.01 count as a tie, and a tie goes to more pixels; e.g.
            // for a 1.777 screen, 1920×1080 and 1280×720 (both 1.778) tie and 1920×1080 wins,
            // while 640×480 (1.333) loses.
            if (best == null || diff < bestDiff - 0.01
                    || (Math.abs(diff - bestDiff) <= 0.01 && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    private static Camera.Size findLargestSize(List<Camera.Size> sizes) {
        if (sizes == null) {
            return null;
        }
        Camera.Size largest = null;
        for (Camera.Size size : sizes) {
            // Strictly greater, so the first of equally large entries is kept; an empty list gives
            // null.
            if (largest == null || size.width * size.height > largest.width * largest.height) {
                largest = size;
            }
        }
        return largest;
    }
}
