/*
 * Runs a camera QR scan loop. onResume builds a new CameraManager and decode thread, and the
 * camera opens either at once (the surface already exists) or from surfaceCreated. Each preview
 * frame goes to the decode thread, and the outcome comes back to mainHandler on the main thread. A
 * failed frame asks for the next frame; a success stops the loop and passes the text to
 * handleDecode. A gallery picture is decoded on its own thread and takes the same route to
 * handleDecode. onPause tears down the camera, the thread and every pending message, so each
 * resume starts from nothing.
 */
package net.sytador.common.zxing;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;

import net.sytador.common.R;
import net.sytador.common.activitys.EventBusActivity;
import net.sytador.common.databinding.CommActivityQrcodeBinding;
import net.sytador.common.shopping.search.activity.SearchTotalActivity;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.permission.PermissionUtils;
import net.sytador.common.zxing.camera.CameraManager;
import net.sytador.common.zxing.image.FileProcessing;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * The QR scan screen. It reads QR codes from the camera preview (or from a picture chosen in the
 * gallery) and opens what it finds: a link goes through AppUtils like any other link of the app,
 * any other text becomes a keyword search. Scanning starts again when the user comes back.
 */
public class CaptureActivity extends EventBusActivity implements SurfaceHolder.Callback {

    private static final String TAG = CaptureActivity.class.getSimpleName();

    /**
     * Request codes keep the permission reply and the gallery result apart in their callbacks.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 100;
    private static final int REQUEST_ALBUM = 101;

    /**
     * MSG_DECODE goes to the decode thread's handler; the other three codes go to mainHandler.
     */
    private static final int MSG_DECODE = 1;
    private static final int MSG_DECODE_SUCCEEDED = 2;
    private static final int MSG_DECODE_FAILED = 3;
    private static final int MSG_AUTO_FOCUS = 4;
    /**
     * Focus is asked for every 2 s while scanning; a camera in a continuous mode ignores the
     * request (see startAutoFocus).
     */
    private static final long AUTO_FOCUS_INTERVAL_MS = 2000L;

    private CommActivityQrcodeBinding binding;
    private SurfaceView surfaceView;
    private CameraManager cameraManager;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume opens the camera directly only
     * when it is already true, otherwise it waits for surfaceCreated.
     */
    private boolean hasSurface;
    /**
     * Main-thread flag for the scan loop: set when the preview starts, cleared on the first
     * success, in onPause and for a gallery result; frame requests, focus ticks and success
     * handling all check it.
     */
    private boolean scanning;

    /**
     * Created in onResume and quit in onPause, so decodeHandler is null while paused and
     * requestNextFrame then does nothing.
     */
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    /**
     * Only the decode thread uses this reader, with the hints set once in onCreate and a reset
     * after every frame.
     */
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();

    /**
     * Receives decode outcomes and the focus tick on the main thread, where scanning and
     * cameraManager are read and written.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DECODE_SUCCEEDED:
                    // A result that arrives after scanning was stopped is dropped, and clearing
                    // the flag before handling means a decode is acted on once.
                    if (scanning) {
                        scanning = false;
                        handleDecode((String) msg.obj);
                    }
                    break;
                case MSG_DECODE_FAILED:
                    // Each failure requests exactly one more frame, so frames are decoded one at a
                    // time and never pile up.
                    requestNextFrame();
                    break;
                case MSG_AUTO_FOCUS:
                    if (scanning && cameraManager != null) {
                        cameraManager.startAutoFocus();
                        // Re-posts itself, so focus repeats every AUTO_FOCUS_INTERVAL_MS until
                        // scanning is cleared or onPause removes the message.
                        sendEmptyMessageDelayed(MSG_AUTO_FOCUS, AUTO_FOCUS_INTERVAL_MS);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while the camera is aimed, with no touch needed.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = CommActivityQrcodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The preview surface is built in code and inserted at index 0, so it lies beneath the
        // container's other children.
        surfaceView = new SurfaceView(this);
        binding.previewContainer.addView(surfaceView, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        binding.titleText.setText(R.string.qr_scan_title);
        binding.tvMsg.setText(R.string.qr_scan_guide);
        binding.loadingView.setVisibility(View.GONE);
        binding.cancelButton.setOnClickListener(v -> finish());
        binding.btnAlbum.setOnClickListener(v -> openAlbum());

        // Hints limit decoding to QR, read byte content as UTF-8, and let the reader report
        // candidate points to the viewfinder.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        final ViewfinderView viewfinderView = binding.viewfinderView;
        // The reader calls this from the decode thread, which is why addPossibleResultPoint takes
        // a lock.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, (ResultPointCallback) viewfinderView::addPossibleResultPoint);
        multiFormatReader.setHints(hints);

        changeStatusBarColor(Color.BLACK);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is made anew on each resume, so the screen size and rotation are read again.
        cameraManager = new CameraManager(getApplication());
        // The viewfinder reads its scan window from this manager, so it must be handed the new one
        // on every resume.
        binding.viewfinderView.setCameraManager(cameraManager);

        // A fresh decode thread per resume; decode() runs on its looper, off the main thread.
        decodeThread = new HandlerThread("qr-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_DECODE) {
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                }
            }
        };

        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // A surface that survived the pause will not fire surfaceCreated again, so the camera
        // opens now; otherwise the callback opens it later.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // Cleared first so that no handler still running requests another frame or focus.
        scanning = false;
        // Drops every pending message and posted runnable, including decode outcomes and focus
        // ticks.
        mainHandler.removeCallbacksAndMessages(null);
        if (cameraManager != null) {
            // stopPreview runs while the camera is still held, because it does nothing once
            // closeDriver has released it; closeDriver also clears the cached scan rects.
            cameraManager.stopPreview();
            cameraManager.closeDriver();
        }
        if (decodeThread != null) {
            // quit discards frames not yet handled, and the handler is nulled so requestNextFrame
            // does nothing until the next resume.
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
        // With no surface present the callback is removed, so a surface created while paused does
        // not open the camera.
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against a second create before destroy; hasSurface lets the next onResume open
        // the camera directly.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next onPause then removes the callback, and the next onResume waits for
        // surfaceCreated again.
        hasSurface = false;
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // Skips when no manager exists yet, when the camera is already open (onResume and
        // surfaceCreated can both reach here), or when the activity is closing.
        if (cameraManager == null || cameraManager.isOpen() || isFinishing()) {
            return;
        }
        // Without the permission the camera stays closed; the grant comes back through
        // onRequestPermissionsResult.
        if (!PermissionUtils.permissionCheck(this, Manifest.permission.CAMERA)) {
            PermissionUtils.requestPermission(this, REQUEST_CAMERA_PERMISSION, Manifest.permission.CAMERA, dialog -> finish());
            return;
        }
        // Order matters: open and configure, start the preview, then set scanning before
        // requestNextFrame and the first focus tick, because both check it.
        try {
            cameraManager.openDriver(surfaceHolder);
            cameraManager.startPreview();
            scanning = true;
            requestNextFrame();
            mainHandler.sendEmptyMessage(MSG_AUTO_FOCUS);
            binding.viewfinderView.drawViewfinder();
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            displayFrameworkBugMessageAndExit();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            displayFrameworkBugMessageAndExit();
        }
    }

    private void requestNextFrame() {
        // The loop needs all three: scanning, a manager and a live decode thread; if any is
        // missing, no frame is requested and the loop ends.
        if (scanning && cameraManager != null && decodeHandler != null) {
            cameraManager.requestPreviewFrame(decodeHandler, MSG_DECODE);
        }
    }

    /**
     * Runs on the decode thread: looks for a QR code in the scan window of one preview frame.
     */
    private void decode(byte[] data, int width, int height) {
        String text = null;
        // Read once into a local, because the main thread replaces cameraManager on each resume.
        CameraManager manager = cameraManager;
        LuminanceSource source = manager != null ? manager.buildLuminanceSource(data, width, height) : null;
        if (source != null) {
            try {
                // decodeWithState reuses the hints set in onCreate instead of taking them per
                // call.
                Result result = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                text = result.getText();
            } catch (ReaderException re) {
                // Nothing readable in this frame.
            } finally {
                // Reset runs whether or not a code was found, so each frame starts fresh.
                multiFormatReader.reset();
            }
        }
        // Exactly one message per frame, so the main thread either handles a result or asks for
        // the next frame.
        if (text != null) {
            mainHandler.obtainMessage(MSG_DECODE_SUCCEEDED, text).sendToTarget();
        } else {
            mainHandler.sendEmptyMessage(MSG_DECODE_FAILED);
        }
    }

    /**
     * A link opens like any link of the app; other text is searched for as a keyword.
     */
    private void handleDecode(String text) {
        // Empty text restarts the scan loop instead of opening anything.
        if (TextUtils.isEmpty(text)) {
            scanning = true;
            requestNextFrame();
            return;
        }
        // Trimmed so surrounding whitespace neither defeats the scheme check nor reaches the
        // search.
        String value = text.trim();
        // Only text with both a scheme and a host counts as a link: a mailto: text has a scheme
        // but no host, and plain ABC123 has neither, so both are searched as keywords.
        Uri uri = Uri.parse(value);
        if (!TextUtils.isEmpty(uri.getScheme()) && !TextUtils.isEmpty(uri.getHost())) {
            AppUtils.startActivityWithUrl(this, value);
        } else {
            Intent intent = new Intent(this, SearchTotalActivity.class);
            intent.putExtra("keyword", value);
            startActivity(intent);
        }
    }

    private void openAlbum() {
        // Lets the user pick one picture; the choice returns through onActivityResult under
        // REQUEST_ALBUM.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        try {
            startActivityForResult(intent, REQUEST_ALBUM);
        } catch (android.content.ActivityNotFoundException e) {
            Log.w(TAG, "No gallery", e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick and a result with no picture Uri.
        if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        final Uri picture = data.getData();
        // The spinner shows while the picture is decoded off the main thread.
        binding.loadingView.setVisibility(View.VISIBLE);
        new Thread(() -> {
            // A null text is treated as no code found in the picture.
            final String text = FileProcessing.decodeQrCode(getApplicationContext(), picture);
            // The result is posted back to the main thread, where views and scanning may be
            // touched.
            mainHandler.post(() -> {
                binding.loadingView.setVisibility(View.GONE);
                // The spinner is hidden first; if the screen is closing by then, nothing else is
                // shown or opened.
                if (isFinishing()) {
                    return;
                }
                if (text == null) {
                    AppUtils.showAlertStyle1(this, getString(R.string.qr_scan_not_found));
                } else {
                    // Stops the camera loop so that a camera result cannot also be handled after
                    // this one.
                    scanning = false;
                    handleDecode(text);
                }
            });
        }).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant needs nothing more here: onResume follows and opens the camera.
        if (requestCode == REQUEST_CAMERA_PERMISSION && !PermissionUtils.verifyPermssions(grantResults)) {
            // A denial ends the screen, because scanning cannot work without the camera.
            finish();
        }
    }

    private void displayFrameworkBugMessageAndExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.msg_camera_framework_bug));
        // Separate FinishListener instances cover both the OK button and cancelling, so every way
        // of leaving the dialog closes the activity.
        builder.setPositiveButton(R.string.ok_text, new FinishListener(this));
        builder.setOnCancelListener(new FinishListener(this));
        builder.show();
    }

    @Override
    public void recodeReferer(boolean setTrackingData) {
    }
}
