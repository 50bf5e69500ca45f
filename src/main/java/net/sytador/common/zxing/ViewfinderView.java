/*
 * Each onDraw takes the screen-space scan window from the CameraManager, moves it into view
 * coordinates, and paints the mask, frame and laser. It then takes the candidate points collected
 * since the last draw and plots them scaled into the window. It re-invalidates only the window
 * area after 80 ms, so the laser pulses and the points refresh without a separate timer. The point
 * list is the only state shared with the decode thread and is swapped under this object's lock.
 * Nothing is drawn until setCameraManager supplies a manager.
 */
package net.sytador.common.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import net.sytador.common.zxing.camera.CameraManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawn over the camera preview of the QR scanner: dims everything outside the scan window, frames
 * the window, sweeps a laser line across it and marks the points the decoder has found.
 */
public final class ViewfinderView extends View {

    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = Color.WHITE;
    private static final int LASER_COLOR = 0xFFCC0000;
    private static final int POINT_COLOR = 0xC0FFBD21;
    /**
     * One step per draw: at 80 ms each, a full pulse of 8 steps lasts 640 ms.
     */
    private static final int[] LASER_ALPHA = {0, 64, 128, 192, 255, 192, 128, 64};
    private static final long ANIMATION_DELAY = 80L;
    /**
     * At most 20 points are kept between draws; on overflow the oldest are trimmed.
     */
    private static final int MAX_RESULT_POINTS = 20;
    private static final int POINT_SIZE = 6;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CameraManager cameraManager;
    /**
     * Index into LASER_ALPHA, advanced and wrapped on every draw.
     */
    private int scannerAlpha;
    /**
     * Filled by the decode thread and swapped for an empty list by onDraw; both happen while
     * holding this object's lock.
     */
    private List<ResultPoint> possibleResultPoints = new ArrayList<>(5);

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        // Redraws so the new manager's window shows at once.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        if (frame == null) {
            return;
        }
        // The view may not cover the whole screen, so the frame is moved into this view's space.
        int[] location = new int[2];
        getLocationOnScreen(location);
        Rect box = new Rect(frame);
        // Example: in a view starting 48 px below the top of the screen, a frame top of 600
        // becomes 552.
        box.offset(-location[0], -location[1]);
        int width = getWidth();
        int height = getHeight();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        // Four mask strips around the box (above, left, right, below); the right and bottom edges
        // are inclusive, hence the +1.
        canvas.drawRect(0, 0, width, box.top, paint);
        canvas.drawRect(0, box.top, box.left, box.bottom + 1, paint);
        canvas.drawRect(box.right + 1, box.top, width, box.bottom + 1, paint);
        canvas.drawRect(0, box.bottom + 1, width, height, paint);

        paint.setColor(FRAME_COLOR);
        // A border 2 px thick drawn just inside the box edges, as four bars.
        canvas.drawRect(box.left, box.top, box.right + 1, box.top + 2, paint);
        canvas.drawRect(box.left, box.top + 2, box.left + 2, box.bottom - 1, paint);
        canvas.drawRect(box.right - 1, box.top, box.right + 1, box.bottom - 1, paint);
        canvas.drawRect(box.left, box.bottom - 1, box.right + 1, box.bottom + 1, paint);

        paint.setColor(LASER_COLOR);
        paint.setAlpha(LASER_ALPHA[scannerAlpha]);
        // Advances and wraps: after index 7 comes 0.
        scannerAlpha = (scannerAlpha + 1) % LASER_ALPHA.length;
        // The laser is a 3-px line across the vertical middle of the box, inset past the border.
        int middle = box.height() / 2 + box.top;
        canvas.drawRect(box.left + 2, middle - 1, box.right - 1, middle + 2, paint);

        // Points arrive in preview frame coordinates; they are scaled into the box.
        Rect previewFrame = cameraManager.getFramingRectInPreview();
        List<ResultPoint> points;
        // Swap rather than copy: the decode thread keeps adding to the new list while this draw
        // reads the old one without the lock.
        synchronized (this) {
            points = possibleResultPoints;
            possibleResultPoints = new ArrayList<>(5);
        }
        if (previewFrame != null && previewFrame.width() > 0 && previewFrame.height() > 0 && !points.isEmpty()) {
            // Example: a 600-px box over a 300-px preview window gives a scale of 2, so a point at
            // x 40 is drawn 80 px right of box.left.
            float scaleX = box.width() / (float) previewFrame.width();
            float scaleY = box.height() / (float) previewFrame.height();
            paint.setAlpha(0xFF);
            paint.setColor(POINT_COLOR);
            for (ResultPoint point : points) {
                canvas.drawCircle(box.left + point.getX() * scaleX, box.top + point.getY() * scaleY, POINT_SIZE, paint);
            }
        }

        // Only the box plus a point-radius margin is redrawn after the delay, which keeps the
        // animation going as long as the view draws.
        postInvalidateDelayed(ANIMATION_DELAY, box.left - POINT_SIZE, box.top - POINT_SIZE,
                box.right + POINT_SIZE, box.bottom + POINT_SIZE);
    }

    /**
     * CaptureActivity calls this once the preview has started.
     */
    public void drawViewfinder() {
        invalidate();
    }

    /**
     * Called from the decode thread with a point the decoder has seen in the frame.
     */
    public void addPossibleResultPoint(ResultPoint point) {
        synchronized (this) {
            List<ResultPoint> points = possibleResultPoints;
            points.add(point);
            int size = points.size();
            if (size > MAX_RESULT_POINTS) {
                // Example: the 21st point clears the first 21 - 10 = 11 entries, leaving the 10
                // newest.
                points.subList(0, size - MAX_RESULT_POINTS / 2).clear();
            }
        }
    }
}
