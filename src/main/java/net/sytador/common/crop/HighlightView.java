/*
 * Models one crop frame. The crop lives in bitmap coordinates and is mapped through the view
 * matrix into mDrawRect for drawing and hit testing. setup must run first, because computeLayout
 * reads mMatrix and mCropRect. A gesture goes through getHit, setMode and repeated handleMotion
 * calls, which turn view deltas into bitmap pixels and then either moveBy or growBy. Both keep the
 * frame on the picture, recompute mDrawRect and redraw the owning view.
 */
package net.sytador.common.crop;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.View;

/**
 * The crop frame drawn over a CropImageView. It keeps the crop rectangle in bitmap coordinates,
 * dims the picture outside it, and moves or resizes it by its edges as the user drags.
 */
public class HighlightView {

    /**
     * Bit flags combined by getHit. In the rectangle case an edge result keeps the GROW_NONE bit
     * as well (the left edge alone gives 3), so callers test edges with masks.
     */
    public static final int GROW_NONE = 1;
    public static final int GROW_LEFT_EDGE = 1 << 1;
    public static final int GROW_RIGHT_EDGE = 1 << 2;
    public static final int GROW_TOP_EDGE = 1 << 3;
    public static final int GROW_BOTTOM_EDGE = 1 << 4;
    public static final int MOVE = 1 << 5;

    /** How close (in view pixels) a touch must come to an edge to grab it. */
    private static final float HYSTERESIS = 40f;
    /** The smallest crop side, in view pixels. */
    private static final float MIN_VIEW_SIZE = 64f;
    private static final float HANDLE_RADIUS = 12f;

    enum ModifyMode { None, Move, Grow }

    private final View mContext;
    private ModifyMode mMode = ModifyMode.None;
    private boolean mIsFocused;
    private boolean mHidden;

    Matrix mMatrix;
    Rect mDrawRect;           // in view coordinates
    private RectF mImageRect; // the whole bitmap, in bitmap coordinates
    RectF mCropRect;          // in bitmap coordinates
    private boolean mCircle;
    private float mBitmapScale = 1f;

    private final Paint mFocusPaint = new Paint();
    private final Paint mNoFocusPaint = new Paint();
    private final Paint mOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHandlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HighlightView(View context) {
        mContext = context;
    }

    /**
     * @param m            bitmap to view matrix
     * @param imageRect    the whole bitmap
     * @param cropRect     the starting crop, in bitmap coordinates
     * @param circle       whether the crop is drawn as a circle
     * @param outsideAlpha alpha (0-255) of the shade over the picture outside the crop
     */
    public void setup(Matrix m, Rect imageRect, RectF cropRect, boolean circle, int outsideAlpha) {
        // The matrix and rectangles are copied, so later changes to the caller's objects don't
        // move the frame.
        mMatrix = new Matrix(m);
        mCropRect = new RectF(cropRect);
        mImageRect = new RectF(imageRect);
        mCircle = circle;
        mDrawRect = computeLayout();

        // Example: outsideAlpha 300 becomes 255; with 100, the focused paint gets a shade of 100
        // and the other paint 200.
        int alpha = Math.max(0, Math.min(255, outsideAlpha));
        mFocusPaint.setARGB(alpha, 0, 0, 0);
        mNoFocusPaint.setARGB(Math.min(255, alpha * 2), 0, 0, 0);
        mOutlinePaint.setStrokeWidth(3f);
        mOutlinePaint.setStyle(Paint.Style.STROKE);
        mOutlinePaint.setColor(Color.WHITE);
        mHandlePaint.setColor(Color.WHITE);
        mMode = ModifyMode.None;
    }

    public boolean hasFocus() {
        return mIsFocused;
    }

    public void setFocus(boolean f) {
        mIsFocused = f;
    }

    public void setHidden(boolean hidden) {
        mHidden = hidden;
    }

    /**
     * View pixels per bitmap pixel, which keeps the smallest crop the same size on screen.
     */
    public void setBitmapScale(float bitmapScale) {
        // Values of zero or below are ignored, so growBy's division by mBitmapScale stays defined.
        if (bitmapScale > 0) {
            mBitmapScale = bitmapScale;
        }
    }

    void setMatrix(Matrix m) {
        // Only the drawn rectangle is recomputed here; the owning view is not invalidated.
        mMatrix = new Matrix(m);
        invalidate();
    }

    void setMode(ModifyMode mode) {
        // Redraws only on a real change, since the outline colour and the handles depend on the
        // mode.
        if (mode != mMode) {
            mMode = mode;
            mContext.invalidate();
        }
    }

    /**
     * The crop in bitmap pixels.
     */
    public Rect getCropRect() {
        return new Rect((int) mCropRect.left, (int) mCropRect.top, (int) mCropRect.right, (int) mCropRect.bottom);
    }

    protected void draw(Canvas canvas) {
        // Nothing is drawn before setup has produced a drawing rectangle.
        if (mHidden || mDrawRect == null) {
            return;
        }
        canvas.save();
        Path path = new Path();
        if (!hasFocus()) {
            // An unfocused frame is only a black outline with no shade; the outline paint is
            // shared, so the focused branch sets its colour again each time.
            mOutlinePaint.setColor(Color.BLACK);
            canvas.drawRect(mDrawRect, mOutlinePaint);
        } else {
            Rect viewDrawingRect = new Rect();
            mContext.getDrawingRect(viewDrawingRect);
            RectF drawRect = new RectF(mDrawRect);
            if (mCircle) {
                path.addOval(drawRect, Path.Direction.CW);
            } else {
                path.addRect(drawRect, Path.Direction.CW);
            }
            // The inner save limits the clip-out to the shade, so the outline and handles drawn
            // after the restore are not clipped.
            canvas.save();
            clipOut(canvas, path);
            canvas.drawRect(viewDrawingRect, hasFocus() ? mFocusPaint : mNoFocusPaint);
            canvas.restore();

            // The outline changes colour while any drag is in progress; handles show while
            // resizing or at rest, but not while moving.
            mOutlinePaint.setColor(mMode == ModifyMode.None ? Color.WHITE : 0xFFFF8A00);
            canvas.drawPath(path, mOutlinePaint);
            if (mMode == ModifyMode.Grow || mMode == ModifyMode.None) {
                float midX = drawRect.centerX();
                float midY = drawRect.centerY();
                canvas.drawCircle(drawRect.left, midY, HANDLE_RADIUS, mHandlePaint);
                canvas.drawCircle(drawRect.right, midY, HANDLE_RADIUS, mHandlePaint);
                canvas.drawCircle(midX, drawRect.top, HANDLE_RADIUS, mHandlePaint);
                canvas.drawCircle(midX, drawRect.bottom, HANDLE_RADIUS, mHandlePaint);
            }
        }
        canvas.restore();
    }

    @SuppressWarnings("deprecation")
    private static void clipOut(Canvas canvas, Path path) {
        // clipOutPath exists from API 26; older releases get the same clip from clipPath with
        // DIFFERENCE.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            canvas.clipOutPath(path);
        } else {
            canvas.clipPath(path, Region.Op.DIFFERENCE);
        }
    }

    /**
     * Which part of the frame the view point (x, y) grabs: a combination of the GROW_* edges, MOVE
     * inside the frame, or GROW_NONE outside it.
     */
    public int getHit(float x, float y) {
        Rect r = computeLayout();
        int retval = GROW_NONE;
        if (mCircle) {
            // Circle example: a frame 100 wide centred at (200, 200) and a touch at (200, 140)
            // give a distance of 60, within 40 of the radius 50 and mostly vertical above, so
            // GROW_TOP_EDGE; the centre itself gives MOVE.
            float distX = x - r.centerX();
            float distY = y - r.centerY();
            int distanceFromCenter = (int) Math.sqrt(distX * distX + distY * distY);
            int radius = r.width() / 2;
            int delta = distanceFromCenter - radius;
            if (Math.abs(delta) <= HYSTERESIS) {
                if (Math.abs(distY) > Math.abs(distX)) {
                    retval = distY < 0 ? GROW_TOP_EDGE : GROW_BOTTOM_EDGE;
                } else {
                    retval = distX < 0 ? GROW_LEFT_EDGE : GROW_RIGHT_EDGE;
                }
            } else if (distanceFromCenter < radius) {
                retval = MOVE;
            }
        } else {
            // Rectangle example with r = (100, 100, 300, 300): a touch at (110, 200) grabs the
            // left edge (3), one at (105, 295) grabs left and bottom (19), one at (200, 200) is
            // near no edge and so gives MOVE, and one at (500, 500) stays GROW_NONE.
            boolean verticalCheck = (y >= r.top - HYSTERESIS) && (y < r.bottom + HYSTERESIS);
            boolean horizCheck = (x >= r.left - HYSTERESIS) && (x < r.right + HYSTERESIS);
            if ((Math.abs(r.left - x) < HYSTERESIS) && verticalCheck) {
                retval |= GROW_LEFT_EDGE;
            }
            if ((Math.abs(r.right - x) < HYSTERESIS) && verticalCheck) {
                retval |= GROW_RIGHT_EDGE;
            }
            if ((Math.abs(r.top - y) < HYSTERESIS) && horizCheck) {
                retval |= GROW_TOP_EDGE;
            }
            if ((Math.abs(r.bottom - y) < HYSTERESIS) && horizCheck) {
                retval |= GROW_BOTTOM_EDGE;
            }
            if (retval == GROW_NONE && r.contains((int) x, (int) y)) {
                retval = MOVE;
            }
        }
        return retval;
    }

    /**
     * Moves or resizes the frame by a drag of (dx, dy) view pixels on the part that getHit gave.
     */
    void handleMotion(int edge, float dx, float dy) {
        Rect r = computeLayout();
        // A missed touch or a collapsed drawn frame changes nothing, and the zero checks also keep
        // the division below defined.
        if (edge == GROW_NONE || r.width() == 0 || r.height() == 0) {
            return;
        }
        // View pixels to bitmap pixels.
        dx = dx * (mCropRect.width() / r.width());
        // Example: a crop 400 bitmap pixels wide drawn 200 view pixels wide turns a 10-pixel drag
        // into 20.
        dy = dy * (mCropRect.height() / r.height());
        if (edge == MOVE) {
            moveBy(dx, dy);
        } else {
            // Axes that the grabbed edges don't cover get no delta, so a side edge moves only
            // horizontally.
            if (((GROW_LEFT_EDGE | GROW_RIGHT_EDGE) & edge) == 0) {
                dx = 0;
            }
            if (((GROW_TOP_EDGE | GROW_BOTTOM_EDGE) & edge) == 0) {
                dy = 0;
            }
            // Left and top deltas are negated so growBy's outward sign holds: dragging the left
            // edge 20 bitmap pixels left (dx = -20) gives 20, and growBy moves left from 100 to
            // 80.
            float xDelta = dx * ((edge & GROW_LEFT_EDGE) != 0 ? -1 : 1);
            float yDelta = dy * ((edge & GROW_TOP_EDGE) != 0 ? -1 : 1);
            growBy(edge, xDelta, yDelta);
        }
    }

    void moveBy(float dx, float dy) {
        // After the shift the frame is pushed back inside the picture: with the picture starting
        // at x 0 and the crop at 10-210, dx = -30 puts it at -20 to 180, and the next offset adds
        // 20.
        mCropRect.offset(dx, dy);
        // The frame stays on the picture.
        mCropRect.offset(
                Math.max(0, mImageRect.left - mCropRect.left),
                Math.max(0, mImageRect.top - mCropRect.top));
        mCropRect.offset(
                Math.min(0, mImageRect.right - mCropRect.right),
                Math.min(0, mImageRect.bottom - mCropRect.bottom));
        mDrawRect = computeLayout();
        mContext.invalidate();
    }

    /**
     * Moves the grabbed edges outwards by (dx, dy) bitmap pixels (inwards when negative), keeping the
     * frame on the picture and no smaller than the smallest crop.
     */
    void growBy(int edge, float dx, float dy) {
        RectF r = new RectF(mCropRect);
        if ((edge & GROW_LEFT_EDGE) != 0) {
            r.left -= dx;
        }
        if ((edge & GROW_RIGHT_EDGE) != 0) {
            r.right += dx;
        }
        if ((edge & GROW_TOP_EDGE) != 0) {
            r.top -= dy;
        }
        if ((edge & GROW_BOTTOM_EDGE) != 0) {
            r.bottom += dy;
        }
        // The smallest side is 64 view pixels expressed in bitmap pixels, capped by the picture's
        // shorter side: at scale 2 it is 32, and on a picture 20 pixels tall it is 20.
        float minSize = Math.min(MIN_VIEW_SIZE / mBitmapScale, Math.min(mImageRect.width(), mImageRect.height()));
        if (r.width() < minSize) {
            // When a drag shrinks the frame past the minimum, the grabbed edge stops and the
            // opposite edge stays where it is.
            if ((edge & GROW_LEFT_EDGE) != 0) {
                r.left = r.right - minSize;
            } else {
                r.right = r.left + minSize;
            }
        }
        if (r.height() < minSize) {
            if ((edge & GROW_TOP_EDGE) != 0) {
                r.top = r.bottom - minSize;
            } else {
                r.bottom = r.top + minSize;
            }
        }
        r.left = Math.max(r.left, mImageRect.left);
        r.top = Math.max(r.top, mImageRect.top);
        r.right = Math.min(r.right, mImageRect.right);
        r.bottom = Math.min(r.bottom, mImageRect.bottom);
        mCropRect.set(r);
        mDrawRect = computeLayout();
        mContext.invalidate();
    }

    void invalidate() {
        mDrawRect = computeLayout();
    }

    /**
     * The crop rectangle mapped into view coordinates.
     */
    private Rect computeLayout() {
        RectF r = new RectF(mCropRect.left, mCropRect.top, mCropRect.right, mCropRect.bottom);
        mMatrix.mapRect(r);
        return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
    }
}
