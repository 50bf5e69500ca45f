/*
 * Computes the view matrix as the base matrix followed by mSuppMatrix. It pushes that product
 * through setImageMatrix after every change to either matrix. The base matrix is recomputed from
 * the view size on each layout, while mSuppMatrix survives layouts and changes only through
 * center, subclasses or a reset. A bitmap given before the view has a width is parked in
 * mOnLayoutRunnable, and onLayout runs it once. setImageBitmap is the single point where bitmaps
 * change, so every bitmap that is replaced reaches the Recycler there.
 */
package net.sytador.common.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that shows one bitmap fitted into itself (the base matrix) with an extra user
 * matrix on top, and hands each bitmap it lets go of to a Recycler. The crop screens draw their
 * crop frames over it.
 */
public abstract class ImageViewTouchBase extends AppCompatImageView {

    /**
     * Receives every bitmap that the view stops showing.
     */
    public interface Recycler {
        /**
         * Called only with the bitmap being replaced, and never when the same bitmap is set again.
         */
        void recycle(Bitmap b);
    }

    /** Fits the bitmap into the view. */
    protected final Matrix mBaseMatrix = new Matrix();
    /** The user's pan and zoom on top of the base matrix. */
    protected final Matrix mSuppMatrix = new Matrix();
    /**
     * Reused on every getImageViewMatrix call, so a caller that keeps the returned matrix sees it
     * change; getUnrotatedMatrix returns a copy for that reason.
     */
    private final Matrix mDisplayMatrix = new Matrix();
    /**
     * Scratch buffer shared by all getValue calls.
     */
    private final float[] mMatrixValues = new float[9];

    protected Bitmap mBitmapDisplayed;
    /**
     * While null, replaced bitmaps are simply dropped.
     */
    private Recycler mRecycler;
    /** A bitmap set before the view had a size waits here for the first layout. */
    private Runnable mOnLayoutRunnable;

    public ImageViewTouchBase(Context context) {
        super(context);
        init();
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // MATRIX scale type makes the image matrix alone decide where the bitmap is drawn.
        setScaleType(ScaleType.MATRIX);
    }

    public void setRecycler(Recycler recycler) {
        mRecycler = recycler;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The field is cleared before running, so a runnable that finds the width still zero can
        // park itself again without being lost.
        Runnable r = mOnLayoutRunnable;
        if (r != null) {
            mOnLayoutRunnable = null;
            r.run();
        }
        // Refits the base matrix to the new size, for example after rotation, while keeping the
        // user's pan and zoom.
        if (mBitmapDisplayed != null) {
            getProperBaseMatrix(mBitmapDisplayed, mBaseMatrix);
            setImageMatrix(getImageViewMatrix());
        }
    }

    /**
     * Shows the bitmap fitted into the view; with resetSupp the user's pan and zoom start over.
     */
    public void setImageRotateBitmapResetBase(final Bitmap bitmap, final boolean resetSupp) {
        // Only the latest deferred call is kept; an earlier pending bitmap is replaced without
        // being shown.
        if (getWidth() <= 0) {
            mOnLayoutRunnable = () -> setImageRotateBitmapResetBase(bitmap, resetSupp);
            return;
        }
        if (bitmap != null) {
            getProperBaseMatrix(bitmap, mBaseMatrix);
            setImageBitmap(bitmap);
        } else {
            mBaseMatrix.reset();
            setImageBitmap(null);
        }
        // With resetSupp false, the existing pan and zoom are applied on top of the new fit.
        if (resetSupp) {
            mSuppMatrix.reset();
        }
        setImageMatrix(getImageViewMatrix());
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageDrawable(bitmap != null ? new BitmapDrawable(getResources(), bitmap) : null);
        Bitmap old = mBitmapDisplayed;
        mBitmapDisplayed = bitmap;
        // An old bitmap that is null or identical to the new one is not passed on.
        if (old != null && old != bitmap && mRecycler != null) {
            mRecycler.recycle(old);
        }
    }

    /**
     * Lets go of the bitmap, handing it to the recycler.
     */
    public void clear() {
        // Dropping the pending runnable keeps a deferred bitmap from appearing after the clear; if
        // the view still has no width, the clearing itself waits for the first layout.
        mOnLayoutRunnable = null;
        setImageRotateBitmapResetBase(null, true);
    }

    /**
     * Moves the image so that it is centred in the view on each axis where it is smaller than the
     * view, and touches the edges where it is larger.
     */
    public void center() {
        if (mBitmapDisplayed == null) {
            return;
        }
        Matrix m = getImageViewMatrix();
        // Bitmap bounds are mapped into view coordinates. Example: view height 1000, mapped height
        // 600 with top 50 gives deltaY = 400 / 2 - 50 = 150, which moves the top to 200. Mapped
        // height 1500 with top 100 gives deltaY = -100. With top -800 and bottom 700, deltaY =
        // 300.
        RectF rect = new RectF(0, 0, mBitmapDisplayed.getWidth(), mBitmapDisplayed.getHeight());
        m.mapRect(rect);

        float deltaX = 0;
        float deltaY = 0;
        int viewHeight = getHeight();
        if (rect.height() < viewHeight) {
            deltaY = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        }
        int viewWidth = getWidth();
        if (rect.width() < viewWidth) {
            deltaX = (viewWidth - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            deltaX = -rect.left;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
        }
        // The shift goes into mSuppMatrix so the base fit stays untouched.
        mSuppMatrix.postTranslate(deltaX, deltaY);
        setImageMatrix(getImageViewMatrix());
    }

    /**
     * Bitmap to view coordinates: the base matrix followed by the user's pan and zoom.
     */
    protected Matrix getImageViewMatrix() {
        mDisplayMatrix.set(mBaseMatrix);
        mDisplayMatrix.postConcat(mSuppMatrix);
        return mDisplayMatrix;
    }

    /**
     * A copy of the bitmap to view matrix; the bitmap is shown unrotated, so this is the whole of it.
     */
    public Matrix getUnrotatedMatrix() {
        return new Matrix(getImageViewMatrix());
    }

    /**
     * View pixels per bitmap pixel as the image is shown now.
     */
    public float getBitmapScale() {
        // Reads the x scale entry, which equals the scale because the shown matrices only scale
        // uniformly and translate.
        return getValue(getImageViewMatrix(), Matrix.MSCALE_X);
    }

    protected float getValue(Matrix matrix, int whichValue) {
        matrix.getValues(mMatrixValues);
        return mMatrixValues[whichValue];
    }

    /**
     * Fits the bitmap into the view, keeping its aspect ratio and enlarging it at most three times,
     * centred.
     */
    private void getProperBaseMatrix(Bitmap bitmap, Matrix matrix) {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        matrix.reset();
        // A view or bitmap without a size leaves the identity matrix.
        if (viewWidth <= 0 || viewHeight <= 0 || w <= 0 || h <= 0) {
            return;
        }
        // Example: a 4000x3000 bitmap in a 1080x1920 view gets scale min(0.27, 0.64) = 0.27 and a
        // y offset of (1920 - 810) / 2 = 555. A 100x100 bitmap would reach 10.8, is capped at 3,
        // and sits as 300x300 at (390, 810).
        float scale = Math.min(Math.min(viewWidth / w, viewHeight / h), 3f);
        matrix.postScale(scale, scale);
        matrix.postTranslate((viewWidth - w * scale) / 2f, (viewHeight - h * scale) / 2f);
    }
}
