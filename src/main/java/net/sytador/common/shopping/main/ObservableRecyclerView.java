/*
 * Tracks the list's vertical scroll offset and drag state so a callbacks object can move bars
 * along with the content. onInterceptTouchEvent marks the start of a gesture, onScrolled reports
 * each new offset and records its direction, and onTouchEvent ends the gesture and reports the
 * last direction. A downward drag at offset zero is handed to the interception view group at most
 * once per gesture. The remaining methods expose RecyclerView's protected scroll measures and
 * scrolling through the Scrollable contract.
 */
package net.sytador.common.shopping.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.views.observablescrollview.ScrollState;

/**
 * RecyclerView that reports its vertical scroll position, touch down and touch up (with the last
 * scroll direction) to an ObservableScrollViewCallbacks, so headers and bottom bars can follow the
 * list. When the list is at its top and the finger pulls further down, the touch is handed to the
 * view group set with setTouchInterceptionViewGroup.
 */
public class ObservableRecyclerView extends RecyclerView implements Scrollable {

    private ObservableScrollViewCallbacks mCallbacks;
    private ViewGroup mTouchInterceptionViewGroup;

    /**
     * The offset at the previous onScrolled, compared with the new one to find the direction.
     */
    private int mPrevScrollY;
    private int mScrollY;
    /**
     * Direction of the latest offset change in the current gesture; reset to STOP at each down and
     * reported on up or cancel.
     */
    private ScrollState mScrollState = ScrollState.STOP;
    /**
     * True from a down until the first onScrolled after it, which reports it and then clears it.
     */
    private boolean mFirstScroll;
    private boolean mDragging;
    /**
     * Set once this gesture has been handed to the interception view group, so the hand-over
     * happens at most once per gesture.
     */
    private boolean mIntercepted;
    /**
     * Y of the previous move event, or -1 before the first move of a gesture, which then counts as
     * no movement.
     */
    private float mPrevMoveY = -1;

    public ObservableRecyclerView(Context context) {
        super(context);
    }

    public ObservableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // The offset is read from computeVerticalScrollOffset on every scroll, not summed from dy,
        // so getCurrentScrollY holds the estimate at the last scroll.
        mScrollY = computeVerticalScrollOffset();
        // Direction and first-scroll tracking run only while callbacks are set, and an unchanged
        // offset keeps the previous direction.
        if (mCallbacks != null) {
            mCallbacks.onScrollChanged(mScrollY, mFirstScroll, mDragging);
            if (mFirstScroll) {
                mFirstScroll = false;
            }
            // UP means the content moves up (the finger goes up), DOWN the opposite.
            if (mPrevScrollY < mScrollY) {
                mScrollState = ScrollState.UP;
            } else if (mScrollY < mPrevScrollY) {
                mScrollState = ScrollState.DOWN;
            }
        }
        // Updated even without callbacks, so callbacks set later are compared against a current
        // offset.
        mPrevScrollY = mScrollY;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Interception sees the down even when a child item takes the touch, which onTouchEvent
        // would not.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The first move after this down is reported as the first scroll.
            mFirstScroll = mDragging = true;
            mScrollState = ScrollState.STOP;
            if (mCallbacks != null) {
                mCallbacks.onDownMotionEvent();
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIntercepted = false;
                mDragging = false;
                mPrevMoveY = -1;
                if (mCallbacks != null) {
                    mCallbacks.onUpOrCancelMotionEvent(mScrollState);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a previous move at y 200 and this one at y 215 give diffY 15, a
                // downward pull. The first move of a gesture gives 0 and cannot trigger the
                // hand-over.
                float diffY = mPrevMoveY < 0 ? 0 : ev.getY() - mPrevMoveY;
                mPrevMoveY = ev.getY();
                if (mTouchInterceptionViewGroup != null && !mIntercepted
                        && diffY > 0 && computeVerticalScrollOffset() == 0) {
                    // At the top and pulled further down: the rest of this gesture goes to the
                    // intercepting parent, which gets it as a fresh down event at its own
                    // coordinates.
                    mIntercepted = true;
                    // The copy is moved from raw screen coordinates into the view group's own
                    // coordinates by subtracting the group's screen position. Example: raw y 900
                    // with the group at screen y 300 gives 600.
                    MotionEvent event = MotionEvent.obtainNoHistory(ev);
                    event.setLocation(ev.getRawX(), ev.getRawY());
                    int[] location = new int[2];
                    mTouchInterceptionViewGroup.getLocationOnScreen(location);
                    event.offsetLocation(-location[0], -location[1]);
                    // The group first gets a down so that it sees a new gesture, then the same
                    // point as a move.
                    event.setAction(MotionEvent.ACTION_DOWN);
                    mTouchInterceptionViewGroup.dispatchTouchEvent(event);
                    event.setAction(MotionEvent.ACTION_MOVE);
                    mTouchInterceptionViewGroup.dispatchTouchEvent(event);
                    // The copy came from obtainNoHistory, so it is recycled after the two
                    // dispatches.
                    event.recycle();
                    // Returning false keeps RecyclerView from scrolling for this move.
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public int getCurrentScrollY() {
        // The offset recorded by the last onScrolled, or 0 before any scroll;
        // getComputeVerticalScrollOffset asks the list again instead.
        return mScrollY;
    }

    @Override
    public void setScrollViewCallbacks(ObservableScrollViewCallbacks observableScrollViewCallbacks) {
        mCallbacks = observableScrollViewCallbacks;
    }

    @Override
    public void scrollVerticallyTo(int y) {
        // Turns the absolute target into a relative scroll. Example: offset 300 and target 100
        // give scrollBy(0, -200).
        scrollBy(0, y - computeVerticalScrollOffset());
    }

    /**
     * Puts the row at the given adapter position at the top of the list.
     */
    public void scrollVerticallyToPosition(int position) {
        LayoutManager lm = getLayoutManager();
        // GridLayoutManager takes this branch too; with other layout managers the row is only
        // brought into view, without the zero offset.
        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
    }

    @Override
    public void setTouchInterceptionViewGroup(ViewGroup viewGroup) {
        mTouchInterceptionViewGroup = viewGroup;
    }

    @Override
    public int getComputeVerticalScrollExtent() {
        return computeVerticalScrollExtent();
    }

    @Override
    public int getComputeVerticalScrollOffset() {
        return computeVerticalScrollOffset();
    }

    @Override
    public int getComputeVerticalScrollRange() {
        return computeVerticalScrollRange();
    }

    @Override
    public void scroll(int x, int y) {
        scrollBy(x, y);
    }
}
