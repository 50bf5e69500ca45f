/*
 * Opens and closes by animating the layout height of the content view; the panel itself stays
 * where its parent placed it. Every open or close goes through moveTo, which records the target
 * position at once and sends notifications only when the animation ends. A drag on the handle sets
 * the height directly, and settle then picks a position and calls moveTo. Notifications go to the
 * nearest OptionDrawer above the panel and to the OnDrawerStateListener.
 */
package net.sytador.common.views.option;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import net.sytador.common.R;

/**
 * The option panel: a handle above a content view (the option list) whose height is set to one
 * of the open positions, LITTLE (a height the caller gives), HALF or FULL of the room above the
 * panel's bottom, or to zero when closed. Dragging the handle resizes the panel and it settles at
 * the nearest position; a tap on the handle opens it half or closes it. The hosting OptionDrawer
 * and the listener are told when it has opened, closed or moved to another position.
 */
public class SlidingDrawer extends LinearLayout {

    public enum HeightPosition {
        CLOSE, LITTLE, HALF, FULL
    }

    public interface OnDrawerStateListener {
        void onDrawerOpened();

        void onDrawerClosed();

        void onChangeDrawer();
    }

    private static final long ANIMATION_DURATION = 200L;

    private View mHandle;
    private View mContent;
    /**
     * mCurrentHeightPosition and mExpanded already hold the target while an animation runs.
     * mLittleHeight is the LITTLE height from the last littleOpenDrawer call, and 0 until then.
     */
    private HeightPosition mCurrentHeightPosition = HeightPosition.CLOSE;
    private boolean mExpanded = false;
    private int mLittleHeight = 0;
    private OnDrawerStateListener mListener;
    private ValueAnimator mAnimator;
    private float mLastTouchY;
    private boolean mDragging = false;

    public SlidingDrawer(Context context) {
        this(context, null);
    }

    public SlidingDrawer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingDrawer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHandle = findViewById(R.id.handle);
        mContent = findViewById(R.id.viewDesc);
        // Without views carrying these ids, the first child is the handle and the second the
        // content. The content starts at height 0, closed.
        if (mHandle == null && getChildCount() > 0) mHandle = getChildAt(0);
        if (mContent == null && getChildCount() > 1) mContent = getChildAt(1);
        if (mContent != null) setContentHeight(0);
        if (mHandle != null) mHandle.setOnTouchListener(this::onHandleTouch);
    }

    public void setOnDrawerStateListener(OnDrawerStateListener listener) {
        mListener = listener;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public boolean isFullOpened() {
        return mExpanded && mCurrentHeightPosition == HeightPosition.FULL;
    }

    public HeightPosition getCurrentHeightPosition() {
        return mCurrentHeightPosition;
    }

    public void openDrawer() {
        moveTo(HeightPosition.FULL, getFullHeight());
    }

    public void halfOpenDrawer() {
        moveTo(HeightPosition.HALF, getFullHeight() / 2);
    }

    /**
     * Opens to height (the option list's own height, at most FULL); a height of zero or less
     * opens half.
     */
    public void littleOpenDrawer(int height) {
        // Example with room 1000: 300 opens LITTLE at 300, 1500 opens LITTLE at 1000, and 0 opens
        // HALF at 500.
        mLittleHeight = Math.min(height, getFullHeight());
        if (mLittleHeight <= 0) {
            halfOpenDrawer();
        } else {
            moveTo(HeightPosition.LITTLE, mLittleHeight);
        }
    }

    public void closeDrawer() {
        moveTo(HeightPosition.CLOSE, 0);
    }

    /**
     * The keyboard has left only visibleHeight for the window, too little for the panel: it
     * closes at once, without animation and without telling the OptionDrawer, which updates
     * itself and keeps the keyboard up.
     */
    public void closeDrawerWhenKeyboardOpened(int visibleHeight) {
        cancelAnimation();
        boolean wasExpanded = mExpanded;
        mCurrentHeightPosition = HeightPosition.CLOSE;
        mExpanded = false;
        // The height is set directly, so no animation ends and onMoved is not called. Only the
        // listener is told, and only if the panel was open before.
        setContentHeight(0);
        if (wasExpanded && mListener != null) mListener.onDrawerClosed();
    }

    /**
     * Room for the content: from the top of the parent to the bottom of the panel, less the
     * handle.
     */
    private int getFullHeight() {
        // Before the panel has been laid out its bottom is 0, so the parent's height stands in for
        // it. The result is never negative.
        int bottom = getBottom();
        if (bottom <= 0 && getParent() instanceof View) bottom = ((View) getParent()).getHeight();
        int handleHeight = mHandle != null ? mHandle.getHeight() : 0;
        return Math.max(0, bottom - getPaddingTop() - getPaddingBottom() - handleHeight);
    }

    private int getContentHeight() {
        ViewGroup.LayoutParams params = mContent.getLayoutParams();
        // A fixed layout height (0 or more) is the animated value. MATCH_PARENT and WRAP_CONTENT
        // are negative, so the laid-out height is used instead.
        return params != null && params.height >= 0 ? params.height : mContent.getHeight();
    }

    private void setContentHeight(int height) {
        ViewGroup.LayoutParams params = mContent.getLayoutParams();
        if (params == null) return;
        params.height = height;
        mContent.setLayoutParams(params);
    }

    private void cancelAnimation() {
        if (mAnimator != null) {
            // Listeners are removed before cancel, so a superseded move's onAnimationEnd does not
            // run onMoved.
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private void moveTo(HeightPosition position, int targetHeight) {
        if (mContent == null) return;
        cancelAnimation();
        // Captured before the state changes, so onMoved can tell an open, a close and a change of
        // position apart.
        final boolean wasExpanded = mExpanded;
        final HeightPosition previous = mCurrentHeightPosition;
        mCurrentHeightPosition = position;
        mExpanded = position != HeightPosition.CLOSE;
        if (mExpanded) setVisibility(VISIBLE);

        // The animation starts from the current height, so a move begun during a drag or another
        // move continues from where it was.
        mAnimator = ValueAnimator.ofInt(getContentHeight(), targetHeight);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(animation -> setContentHeight((Integer) animation.getAnimatedValue()));
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
                onMoved(wasExpanded, previous);
            }
        });
        mAnimator.start();
    }

    private void onMoved(boolean wasExpanded, HeightPosition previous) {
        OptionDrawer owner = findOwner();
        // A close after being open tells the owner and the listener. An open after being closed
        // tells both. A move between two open positions tells only the listener, and a close while
        // already closed tells no one.
        if (!mExpanded) {
            if (wasExpanded) {
                if (owner != null) owner.closedDrawer(true, true, false);
                if (mListener != null) mListener.onDrawerClosed();
            }
        } else if (!wasExpanded) {
            if (owner != null) owner.openedDrawer(0);
            if (mListener != null) mListener.onDrawerOpened();
        } else if (previous != mCurrentHeightPosition) {
            if (mListener != null) mListener.onChangeDrawer();
        }
    }

    private OptionDrawer findOwner() {
        ViewParent parent = getParent();
        // Walks up the view tree. Without an OptionDrawer ancestor this yields null, and only the
        // listener is told.
        while (parent != null && !(parent instanceof OptionDrawer)) {
            parent = parent.getParent();
        }
        return (OptionDrawer) parent;
    }

    private boolean onHandleTouch(View handle, MotionEvent event) {
        if (mContent == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // cancel keeps the listeners here, so onAnimationEnd still runs and the
                // interrupted move's notifications are sent, with the height left where the finger
                // caught it.
                if (mAnimator != null) mAnimator.cancel();
                mLastTouchY = event.getRawY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates do not depend on where the handle sits as the panel
                // resizes. Moving the finger up gives a positive dy and taller content, clamped to
                // 0..full room.
                float dy = mLastTouchY - event.getRawY();
                mLastTouchY = event.getRawY();
                if (dy != 0) {
                    mDragging = true;
                    int height = Math.round(getContentHeight() + dy);
                    setContentHeight(Math.max(0, Math.min(height, getFullHeight())));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    // This listener consumes the touch, so performClick is called to keep the
                    // handle's click handling and accessibility events.
                    handle.performClick();
                    if (mExpanded) closeDrawer(); else halfOpenDrawer();
                } else {
                    settle();
                }
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) settle();
                mDragging = false;
                return true;
            default:
                return false;
        }
    }

    /**
     * After a drag the panel moves to the position whose height is nearest to where it was left.
     */
    private void settle() {
        int height = getContentHeight();
        int full = getFullHeight();
        HeightPosition nearest = HeightPosition.CLOSE;
        int nearestHeight = 0;
        int[] heights = {mLittleHeight, full / 2, full};
        HeightPosition[] positions = {HeightPosition.LITTLE, HeightPosition.HALF, HeightPosition.FULL};
        for (int i = 0; i < heights.length; i++) {
            // CLOSE at height 0 is the first candidate; positions with height 0, such as an unset
            // LITTLE, are skipped, and ties keep the earlier candidate. With full 1000, LITTLE 300
            // and the panel left at 420, the distances are 420, 120, 80 and 580, so it settles at
            // HALF.
            if (heights[i] > 0 && Math.abs(heights[i] - height) < Math.abs(nearestHeight - height)) {
                nearest = positions[i];
                nearestHeight = heights[i];
            }
        }
        moveTo(nearest, nearestHeight);
    }
}
