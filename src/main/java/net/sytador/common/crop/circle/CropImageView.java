/*
 * Shows one bitmap scaled to fit and centred, with a crop frame kept in view coordinates that the
 * user moves or resizes by touch, and maps that frame back to bitmap pixels on request.
 * layoutImage derives mMatrix and mImageRect from the bitmap and the view size, and resetFrame
 * derives mFrame from mImageRect and the aspect ratio, so every caller runs them in that order.
 * onTouchEvent sets mMoving or mResizing on a press and routes later moves to moveFrame or
 * resizeFrame, which both keep mFrame inside mImageRect. onDraw reads the same flags to show the
 * grid in ON_TOUCH mode.
 */
package net.sytador.common.crop.circle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The picture of the circle crop screen with a movable crop frame over it: the frame keeps the
 * requested aspect ratio, stays on the picture, is dragged inside to move and near its edge to
 * resize, and can show a rule-of-thirds grid.
 */
public class CropImageView extends View {

    /** When the rule-of-thirds grid is drawn. */
    public enum Guidelines {
        OFF,
        ON_TOUCH,
        ON
    }

    /** The frame's outline. */
    public enum CropShape {
        RECTANGLE,
        OVAL
    }

    /**
     * Measured in raw view pixels, not scaled by density; isNearEdge counts this distance on both
     * sides of the frame border as the resize grab zone.
     */
    private static final float TOUCH_SLOP = 48f;
    /**
     * Smallest width and height in view pixels that resizeFrame accepts; resetFrame does not apply
     * it.
     */
    private static final float MIN_FRAME = 96f;

    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint mShadePaint = new Paint();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGuidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Bitmap mBitmap;
    /**
     * Holds only a uniform scale followed by a translation, so mapRect gives the exact on-screen
     * picture bounds.
     */
    private final Matrix mMatrix = new Matrix();
    private final RectF mImageRect = new RectF();   // the picture in view coordinates
    private final RectF mFrame = new RectF();       // the crop frame in view coordinates
    private Guidelines mGuidelines = Guidelines.ON_TOUCH;
    private CropShape mCropShape = CropShape.RECTANGLE;
    /**
     * The ratio applies only when both are above zero; zero or negative in either leaves the frame
     * free.
     */
    private int mAspectRatioX;
    private int mAspectRatioY;

    /**
     * At most one of these is true; both are set on ACTION_DOWN and cleared on ACTION_UP or
     * ACTION_CANCEL.
     */
    private boolean mMoving;
    private boolean mResizing;
    private float mLastX;
    private float mLastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mShadePaint.setColor(Color.argb(119, 0, 0, 0));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(4f);
        mBorderPaint.setColor(Color.WHITE);
        mGuidelinePaint.setStyle(Paint.Style.STROKE);
        mGuidelinePaint.setStrokeWidth(1f);
        mGuidelinePaint.setColor(Color.argb(170, 255, 255, 255));
    }

    public void setGuidelines(Guidelines guidelines) {
        mGuidelines = guidelines;
        invalidate();
    }

    public void setCropShape(CropShape cropShape) {
        mCropShape = cropShape;
        invalidate();
    }

    /**
     * Fixes the frame to width:height = aspectRatioX:aspectRatioY; zero values leave it free.
     */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        mAspectRatioX = aspectRatioX;
        mAspectRatioY = aspectRatioY;
        // Discards the user's current frame and recentres a new one at the new ratio.
        resetFrame();
        invalidate();
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        layoutImage();
        resetFrame();
        invalidate();
    }

    public Bitmap getImageBitmap() {
        return mBitmap;
    }

    /**
     * The part of the picture inside the frame, at the picture's own resolution.
     */
    public Bitmap getCroppedImage() {
        // Returns null when there is no bitmap or the frame covers no pixels; getCropRect has
        // already clamped the rect to the bitmap, so createBitmap gets an in-range region.
        Rect r = getCropRect();
        if (mBitmap == null || r == null || r.width() <= 0 || r.height() <= 0) {
            return null;
        }
        return Bitmap.createBitmap(mBitmap, r.left, r.top, r.width(), r.height());
    }

    /**
     * The frame in picture pixels.
     */
    public Rect getCropRect() {
        if (mBitmap == null || mImageRect.width() <= 0) {
            return null;
        }
        // One factor serves both axes because the fit is uniform: a 2000-pixel-wide bitmap shown
        // 500 wide gives 4, so a frame edge 10 view pixels right of the picture maps to column 40.
        float scale = mBitmap.getWidth() / mImageRect.width();
        int left = Math.max(0, Math.round((mFrame.left - mImageRect.left) * scale));
        int top = Math.max(0, Math.round((mFrame.top - mImageRect.top) * scale));
        int right = Math.min(mBitmap.getWidth(), Math.round((mFrame.right - mImageRect.left) * scale));
        int bottom = Math.min(mBitmap.getHeight(), Math.round((mFrame.bottom - mImageRect.top) * scale));
        return new Rect(left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
        resetFrame();
    }

    /** Fits the picture into the view, centred. */
    private void layoutImage() {
        // Clearing first means a missing bitmap or an unmeasured view leaves mImageRect empty,
        // which resetFrame turns into an empty frame that onTouchEvent then ignores.
        mMatrix.reset();
        mImageRect.setEmpty();
        if (mBitmap == null || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // The smaller ratio fits the whole picture: a 2000x1000 bitmap in a 1000x1000 view gets
        // 0.5, shows at 1000x500, and dy is 250.
        float scale = Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
        float dx = (getWidth() - mBitmap.getWidth() * scale) / 2f;
        float dy = (getHeight() - mBitmap.getHeight() * scale) / 2f;
        mMatrix.postScale(scale, scale);
        mMatrix.postTranslate(dx, dy);
        mImageRect.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mMatrix.mapRect(mImageRect);
    }

    /** The largest frame of the requested ratio on the picture, shrunk to 90 %, centred. */
    private void resetFrame() {
        if (mImageRect.isEmpty()) {
            mFrame.setEmpty();
            return;
        }
        // Example: a 1000x500 picture at 1:1 starts at 900x450; since 2 exceeds 1, the width drops
        // to 450, giving a centred 450x450 frame.
        float width = mImageRect.width() * 0.9f;
        float height = mImageRect.height() * 0.9f;
        if (mAspectRatioX > 0 && mAspectRatioY > 0) {
            float ratio = (float) mAspectRatioX / mAspectRatioY;
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        float cx = mImageRect.centerX();
        float cy = mImageRect.centerY();
        mFrame.set(cx - width / 2f, cy - height / 2f, cx + width / 2f, cy + height / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, mMatrix, mBitmapPaint);
        if (mFrame.isEmpty()) {
            return;
        }
        Path frame = new Path();
        if (mCropShape == CropShape.OVAL) {
            frame.addOval(mFrame, Path.Direction.CW);
        } else {
            frame.addRect(mFrame, Path.Direction.CW);
        }
        // The shade covers only the picture outside the frame, not the letterbox bars; save and
        // restore limit the clip to this draw.
        canvas.save();
        clipOut(canvas, frame);
        canvas.drawRect(mImageRect, mShadePaint);
        canvas.restore();

        // In ON_TOUCH mode the grid shows only during a drag; the invalidate calls in onTouchEvent
        // redraw it when the flags change.
        boolean showGuidelines = mGuidelines == Guidelines.ON || (mGuidelines == Guidelines.ON_TOUCH && (mMoving || mResizing));
        if (showGuidelines) {
            canvas.save();
            canvas.clipPath(frame);
            float thirdW = mFrame.width() / 3f;
            float thirdH = mFrame.height() / 3f;
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(mFrame.left + thirdW * i, mFrame.top, mFrame.left + thirdW * i, mFrame.bottom, mGuidelinePaint);
                canvas.drawLine(mFrame.left, mFrame.top + thirdH * i, mFrame.right, mFrame.top + thirdH * i, mGuidelinePaint);
            }
            canvas.restore();
        }
        canvas.drawPath(frame, mBorderPaint);
    }

    @SuppressWarnings("deprecation")
    private static void clipOut(Canvas canvas, Path path) {
        // Both branches remove the path from the clip; clipOutPath exists from API 26, and older
        // releases use the DIFFERENCE region op.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas.clipOutPath(path);
        } else {
            canvas.clipPath(path, Region.Op.DIFFERENCE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false refuses the gesture, so the view gets no further events for it.
        if (mBitmap == null || mFrame.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The edge test runs first, so a press just inside the border resizes rather than
                // moves; a press outside both areas sets neither flag and declines the gesture.
                if (isNearEdge(x, y)) {
                    mResizing = true;
                } else if (mFrame.contains(x, y)) {
                    mMoving = true;
                }
                mLastX = x;
                mLastY = y;
                invalidate();
                return mMoving || mResizing;
            case MotionEvent.ACTION_MOVE:
                if (mMoving) {
                    moveFrame(x - mLastX, y - mLastY);
                } else if (mResizing) {
                    resizeFrame(x, y);
                }
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mMoving = false;
                mResizing = false;
                invalidate();
                return true;
            default:
                return false;
        }
    }

    private boolean isNearEdge(float x, float y) {
        // The inner inset is capped at a quarter of the size so small frames keep a centre for
        // moving: a frame 120 wide is inset 30, leaving 60 in the middle.
        RectF outer = new RectF(mFrame);
        outer.inset(-TOUCH_SLOP, -TOUCH_SLOP);
        RectF inner = new RectF(mFrame);
        inner.inset(Math.min(TOUCH_SLOP, mFrame.width() / 4f), Math.min(TOUCH_SLOP, mFrame.height() / 4f));
        return outer.contains(x, y) && !inner.contains(x, y);
    }

    private void moveFrame(float dx, float dy) {
        // Each delta is clamped to the room on that side: with the frame 5 pixels from the
        // picture's left edge, a dx of -20 becomes -5.
        dx = Math.max(mImageRect.left - mFrame.left, Math.min(dx, mImageRect.right - mFrame.right));
        dy = Math.max(mImageRect.top - mFrame.top, Math.min(dy, mImageRect.bottom - mFrame.bottom));
        mFrame.offset(dx, dy);
    }

    /** Resizes about the frame's centre so that the touched edge follows the finger. */
    private void resizeFrame(float x, float y) {
        float cx = mFrame.centerX();
        float cy = mFrame.centerY();
        float halfW = Math.abs(x - cx);
        float halfH = Math.abs(y - cy);
        if (mAspectRatioX > 0 && mAspectRatioY > 0) {
            float ratio = (float) mAspectRatioX / mAspectRatioY;
            // The edge nearer to the finger decides the size.
            if (halfW / mFrame.width() > halfH / mFrame.height()) {
                // Example: for a 200x100 frame at ratio 2 and a finger 150 right and 20 below the
                // centre, 0.75 beats 0.2, so the frame becomes 300x150 before clamping.
                halfH = halfW / ratio;
            } else {
                halfW = halfH * ratio;
            }
        } else {
            // With a free ratio, a finger within a quarter of the size from the centre on one axis
            // leaves that axis unchanged, so dragging the top edge changes only the height.
            if (Math.abs(x - cx) < mFrame.width() / 4f) {
                halfW = mFrame.width() / 2f;
            }
            if (Math.abs(y - cy) < mFrame.height() / 4f) {
                halfH = mFrame.height() / 2f;
            }
        }
        // The frame stays on the picture and keeps a usable size.
        float maxHalfW = Math.min(cx - mImageRect.left, mImageRect.right - cx);
        float maxHalfH = Math.min(cy - mImageRect.top, mImageRect.bottom - cy);
        // A single factor shrinks both halves so the ratio survives, and the max with 1 avoids
        // dividing by zero: 150 of room for a half width of 200 scales both by 0.75.
        float scale = Math.min(1f, Math.min(maxHalfW / Math.max(halfW, 1f), maxHalfH / Math.max(halfH, 1f)));
        halfW *= scale;
        halfH *= scale;
        // A step that would fall below MIN_FRAME is dropped whole, leaving the previous frame.
        if (halfW * 2 < MIN_FRAME || halfH * 2 < MIN_FRAME) {
            return;
        }
        mFrame.set(cx - halfW, cy - halfH, cx + halfW, cy + halfH);
    }
}
