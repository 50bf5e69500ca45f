/*
 * Three matrices work together. mBaseMatrix fits the drawable, mSuppMatrix holds the user's zoom
 * and pan, and mDrawMatrix is their product, which applyMatrix corrects for gaps and hands to the
 * ImageView. onTouch first refits when the drawable has changed, then feeds the scale and gesture
 * detectors, whose callbacks change mSuppMatrix and call applyMatrix. Layout changes and
 * setZoomable also refit. getScale reads only mSuppMatrix, so scale 1 means fitted whatever the
 * picture's size.
 */
package net.sytador.common.utils.scaleimage;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

/**
 * Adds pinch zoom, drag and double-tap zoom to a plain ImageView by driving its image matrix. The
 * picture is first fitted into the view (centred), and the user's zoom and pan are applied on top
 * of that, between scale 1 and the maximum scale. While zoomable is off the view keeps its own
 * scale type and touches pass through. Inside a pager the parent may take the drag once the
 * picture is at its left or right edge.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    /** Told when the finger lifts; scaled is true when a pinch changed the scale in that gesture. */
    public interface OnTouchUpListener {
        void onTouchUp(boolean scaled);
    }

    private static final float MIN_SCALE = 1.0f;
    private static final int ZOOM_DURATION = 200;

    private final ImageView mImageView;
    private final ImageView.ScaleType mOriginalScaleType;
    /**
     * Changed only by updateBaseMatrix, never by gestures.
     */
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * Reset to identity when the drawable changes or setZoomable runs, so the user's zoom is lost
     * then.
     */
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final float[] mMatrixValues = new float[9];
    /**
     * Shared result of getDisplayRect; each call overwrites it.
     */
    private final RectF mDisplayRect = new RectF();
    private final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();

    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;

    /**
     * The drawable the fit was last computed for; comparing it with the view's drawable detects a
     * new picture.
     */
    private Drawable mBaseDrawable;
    private float mMaximumScale = 3.0f;
    private boolean mZoomable;
    /**
     * Cleared on ACTION_DOWN and set by onScale, so it covers one finger-down to finger-up
     * gesture.
     */
    private boolean mScaledInGesture;
    private GestureDetector.OnDoubleTapListener mOnDoubleTapListener;
    private OnTouchUpListener mOnTouchUpListener;

    public PhotoViewAttacher(ImageView imageView, boolean zoomable) {
        mImageView = imageView;
        mOriginalScaleType = imageView.getScaleType();
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);

        mScaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                if (Float.isNaN(factor) || Float.isInfinite(factor))
                    return false;
                // Clamped as an absolute scale, then turned back into a relative factor. Example:
                // scale 2.5, max 3, factor 1.5: target min(3, 3.75) = 3, applied 3 / 2.5 = 1.2.
                float target = Math.max(MIN_SCALE, Math.min(mMaximumScale, getScale() * factor));
                float applied = target / getScale();
                mSuppMatrix.postScale(applied, applied, detector.getFocusX(), detector.getFocusY());
                mScaledInGesture = true;
                applyMatrix();
                return true;
            }
        });

        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Two-finger moves also produce scrolls; ignoring them during a pinch keeps the
                // pinch from panning as well.
                if (mScaleDetector.isInProgress())
                    return false;
                // distanceX is the old position minus the new one, so it is negated to move the
                // picture with the finger.
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                allowParentAtEdge(distanceX);
                return true;
            }
        });
        mGestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return mOnDoubleTapListener != null && mOnDoubleTapListener.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A listener takes over double taps completely, including the default zoom.
                if (mOnDoubleTapListener != null)
                    return mOnDoubleTapListener.onDoubleTap(e);
                // Without a listener a double tap toggles between fitted and twice the size.
                setScale(getScale() > MIN_SCALE ? MIN_SCALE : Math.min(2.0f, mMaximumScale), e.getX(), e.getY(), true);
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return mOnDoubleTapListener != null && mOnDoubleTapListener.onDoubleTapEvent(e);
            }
        });

        setZoomable(zoomable);
    }

    public float getMaximumScale() {
        return mMaximumScale;
    }

    public void setMaximumScale(float maximumScale) {
        // Values below 1 are raised to 1, and a current zoom above the new maximum is pulled back
        // at once.
        mMaximumScale = Math.max(MIN_SCALE, maximumScale);
        if (getScale() > mMaximumScale)
            setScale(mMaximumScale);
    }

    /** The user's zoom over the fitted picture: 1 is fitted. */
    public float getScale() {
        mSuppMatrix.getValues(mMatrixValues);
        // The scale is the length of the matrix's first column, so it stays correct even if the
        // matrix held a rotation.
        return (float) Math.sqrt(mMatrixValues[Matrix.MSCALE_X] * mMatrixValues[Matrix.MSCALE_X]
                + mMatrixValues[Matrix.MSKEW_Y] * mMatrixValues[Matrix.MSKEW_Y]);
    }

    public void setScale(float scale) {
        setScale(scale, mImageView.getWidth() / 2f, mImageView.getHeight() / 2f, false);
    }

    /** Zooms around the focal point (view coordinates), kept within 1 and the maximum scale. */
    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        final float target = Math.max(MIN_SCALE, Math.min(mMaximumScale, scale));
        if (!mZoomable) {
            mSuppMatrix.reset();
            return;
        }
        if (animate) {
            final float start = getScale();
            // Each frame computes the scale wanted at the elapsed time and applies only its ratio
            // to the current scale, so the steps reach the target even when frames are dropped.
            final long startTime = System.currentTimeMillis();
            mImageView.post(new Runnable() {
                @Override
                public void run() {
                    float t = Math.min(1f, (System.currentTimeMillis() - startTime) / (float) ZOOM_DURATION);
                    float wanted = start + (target - start) * mInterpolator.getInterpolation(t);
                    // applyMatrix only translates, so getScale here is the scale reached by the
                    // previous frame.
                    float factor = wanted / getScale();
                    mSuppMatrix.postScale(factor, factor, focalX, focalY);
                    applyMatrix();
                    // Example: after 100 ms of 200, t is 0.5 and the interpolator gives 0.5, so a
                    // zoom from 1 to 2 stands at 1.5.
                    if (t < 1f)
                        mImageView.postOnAnimation(this);
                }
            });
        } else {
            float factor = target / getScale();
            mSuppMatrix.postScale(factor, factor, focalX, focalY);
            applyMatrix();
        }
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        mOnDoubleTapListener = listener;
    }

    public void setOnTouchUpListener(OnTouchUpListener listener) {
        mOnTouchUpListener = listener;
    }

    public void setZoomable(boolean zoomable) {
        mZoomable = zoomable;
        // Every switch resets the user zoom, so turning zoom off and on again shows the fitted
        // picture.
        mSuppMatrix.reset();
        if (zoomable) {
            mImageView.setScaleType(ImageView.ScaleType.MATRIX);
            updateBaseMatrix();
            applyMatrix();
            // Callers switch zoom on from an image loader's ready callback, just before the loader
            // sets the drawable, so the fit is computed again once that has happened.
            mImageView.post(new Runnable() {
                @Override
                public void run() {
                    // Runs on a later message-loop pass; it skips the refit when the drawable is
                    // unchanged or zoom was turned off meanwhile.
                    if (mZoomable && mImageView.getDrawable() != mBaseDrawable) {
                        mSuppMatrix.reset();
                        updateBaseMatrix();
                        applyMatrix();
                    }
                }
            });
        } else {
            mImageView.setScaleType(mOriginalScaleType);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false passes the touch on to the ImageView's own onTouchEvent.
        if (!mZoomable || mImageView.getDrawable() == null)
            return false;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScaledInGesture = false;
                // A drawable set after the last fit is fitted on the first touch, and the old zoom
                // is dropped.
                if (mImageView.getDrawable() != mBaseDrawable) {
                    mSuppMatrix.reset();
                    updateBaseMatrix();
                    applyMatrix();
                }
                // Every gesture starts by claiming the touch from the parent; allowParentAtEdge
                // gives it back at an edge or at scale 1.
                requestParentDisallowIntercept(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mOnTouchUpListener != null)
                    mOnTouchUpListener.onTouchUp(mScaledInGesture);
                break;
        }
        // Both detectors get every event, the scale detector first, so onScroll sees whether a
        // pinch is in progress.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change of bounds refits; the user zoom is kept and applyMatrix repositions it.
        if (mZoomable && (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom)) {
            updateBaseMatrix();
            applyMatrix();
        }
    }

    /** Fits the drawable into the view, centred, as FIT_CENTER would. */
    private void updateBaseMatrix() {
        mBaseMatrix.reset();
        Drawable drawable = mImageView.getDrawable();
        // Recorded even when no fit is possible, so onTouch will not retry for this drawable; a
        // later bounds change still refits.
        mBaseDrawable = drawable;
        int viewWidth = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
        int viewHeight = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0)
            return;
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        if (drawableWidth <= 0 || drawableHeight <= 0)
            return;
        // Example: a 1000 x 500 picture in a 500 x 500 view is scaled by 0.5 to 500 x 250 and
        // moved down 125 to centre it.
        mBaseMatrix.setRectToRect(new RectF(0, 0, drawableWidth, drawableHeight),
                new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
    }

    /** Keeps the picture from leaving gaps at the sides, then shows base x user matrix. */
    private void applyMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        RectF rect = getDisplayRect(mDrawMatrix);
        if (rect != null) {
            float viewWidth = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
            float viewHeight = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
            float dx = 0, dy = 0;
            // On each axis, a picture no larger than the view is centred, and a larger one is
            // pushed back only when an edge would leave a gap.
            if (rect.width() <= viewWidth)
                dx = (viewWidth - rect.width()) / 2 - rect.left;
            else if (rect.left > 0)
                dx = -rect.left;
            else if (rect.right < viewWidth)
                dx = viewWidth - rect.right;
            if (rect.height() <= viewHeight)
                dy = (viewHeight - rect.height()) / 2 - rect.top;
            else if (rect.top > 0)
                dy = -rect.top;
            else if (rect.bottom < viewHeight)
                dy = viewHeight - rect.bottom;
            // The correction goes into the user matrix, so later gestures start from the clamped
            // position; the draw matrix is then rebuilt from it.
            mSuppMatrix.postTranslate(dx, dy);
            mDrawMatrix.set(mBaseMatrix);
            mDrawMatrix.postConcat(mSuppMatrix);
        }
        mImageView.setImageMatrix(mDrawMatrix);
    }

    private RectF getDisplayRect(Matrix matrix) {
        Drawable drawable = mImageView.getDrawable();
        if (drawable == null)
            return null;
        mDisplayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(mDisplayRect);
        return mDisplayRect;
    }

    /** Hands the drag to the parent (a pager) when the picture cannot move further that way. */
    private void allowParentAtEdge(float distanceX) {
        RectF rect = getDisplayRect(mDrawMatrix);
        if (rect == null)
            return;
        float viewWidth = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
        // A one-pixel tolerance absorbs float rounding once applyMatrix has put an edge at 0 or
        // the view width.
        boolean atLeft = rect.left >= -1f;
        boolean atRight = rect.right <= viewWidth + 1f;
        // distanceX < 0 means the finger moves right, towards the left edge. At scale 1 the parent
        // may always take the drag, so a fitted picture pages normally.
        if ((distanceX < 0 && atLeft) || (distanceX > 0 && atRight) || getScale() <= MIN_SCALE)
            requestParentDisallowIntercept(false);
    }

    private void requestParentDisallowIntercept(boolean disallow) {
        ViewParent parent = mImageView.getParent();
        if (parent != null)
            parent.requestDisallowInterceptTouchEvent(disallow);
    }
}
