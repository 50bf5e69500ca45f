/*
 * Hosts the crop frames over the base image view and routes touches to them. Each gesture picks
 * one frame on ACTION_DOWN and remembers which part was grabbed. Every move then gives that frame
 * the distance moved since the previous event. After layout, a new bitmap or centring, the current
 * image matrix is pushed to the frames so they stay on the picture.
 */
package net.sytador.common.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * The picture of the image-search and upload crop screens with its crop frames (HighlightView)
 * drawn on top; dragging a frame's edge resizes it and dragging inside moves it.
 */
public class CropImageView extends ImageViewTouchBase {

    /**
     * Drawn in list order, and the first frame that reports a hit on ACTION_DOWN takes the
     * gesture.
     */
    private final ArrayList<HighlightView> mHighlightViews = new ArrayList<>();
    private HighlightView mMotionHighlightView;
    private float mLastX;
    private float mLastY;
    /**
     * The getHit result for the frame held by the current gesture, passed back unchanged to
     * handleMotion.
     */
    private int mMotionEdge;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the list itself, not a copy, so changes made through it affect touch handling and
     * drawing.
     */
    public ArrayList<HighlightView> getHighlightViews() {
        return mHighlightViews;
    }

    public void add(HighlightView hv) {
        mHighlightViews.add(hv);
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The frames follow the picture when the view is laid out again.
        if (mBitmapDisplayed != null) {
            for (HighlightView hv : mHighlightViews) {
                hv.setMatrix(getImageViewMatrix());
                // Only the focused frame gets the new bitmap scale, which sets its smallest size.
                if (hv.hasFocus()) {
                    hv.setBitmapScale(getBitmapScale());
                }
            }
        }
    }

    @Override
    public void setImageRotateBitmapResetBase(android.graphics.Bitmap bitmap, boolean resetSupp) {
        super.setImageRotateBitmapResetBase(bitmap, resetSupp);
        for (HighlightView hv : mHighlightViews) {
            hv.setMatrix(getImageViewMatrix());
        }
    }

    @Override
    public void center() {
        super.center();
        for (HighlightView hv : mHighlightViews) {
            hv.setMatrix(getImageViewMatrix());
        }
    }

    @Override
    public void clear() {
        mHighlightViews.clear();
        mMotionHighlightView = null;
        super.clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The inner break only leaves the loop; a touch that hits no frame leaves
                // mMotionHighlightView null, so moves do nothing.
                for (HighlightView hv : mHighlightViews) {
                    int edge = hv.getHit(event.getX(), event.getY());
                    if (edge != HighlightView.GROW_NONE) {
                        mMotionEdge = edge;
                        mMotionHighlightView = hv;
                        mLastX = event.getX();
                        mLastY = event.getY();
                        hv.setMode(edge == HighlightView.MOVE ? HighlightView.ModifyMode.Move : HighlightView.ModifyMode.Grow);
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mMotionHighlightView != null) {
                    // Deltas are taken from the previous event, not from ACTION_DOWN, so each move
                    // applies only its own step.
                    mMotionHighlightView.handleMotion(mMotionEdge, event.getX() - mLastX, event.getY() - mLastY);
                    mLastX = event.getX();
                    mLastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mMotionHighlightView != null) {
                    mMotionHighlightView.setMode(HighlightView.ModifyMode.None);
                }
                mMotionHighlightView = null;
                break;
            default:
                break;
        }
        // Every event is consumed, so the whole gesture stays with this view even when no frame
        // was hit.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (HighlightView hv : mHighlightViews) {
            hv.draw(canvas);
        }
    }
}
