/*
 * Tracks a web page's vertical scroll and drag state so a callbacks object can move the header and
 * bottom bar with the page. Within onTouchEvent, a down opens the gesture and an up or cancel ends
 * it and reports the last direction; in between, onScrollChanged reports each scroll position and
 * its direction. On every move the TestCallBack, if one is set, learns whether a surrounding pager
 * may take the drag. A downward drag at the top of the page is handed to the interception view
 * group at most once per gesture.
 */
package net.sytador.common.shopping.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import net.sytador.common.views.observablescrollview.ScrollState;

/**
 * WebView that reports its vertical scroll position, touch down and touch up (with the last scroll
 * direction) to an ObservableScrollViewCallbacks, so the web screens' header and bottom bar can
 * follow the page, and that exposes the protected scroll extent, offset and range. A TestCallBack
 * is told whether a surrounding pager may page: not while the page itself scrolls sideways.
 */
public class ObservableWebView extends WebView implements Scrollable {

    private ObservableScrollViewCallbacks mCallbacks;
    private ViewGroup mTouchInterceptionViewGroup;

    private int mPrevScrollY;
    private int mScrollY;
    private ScrollState mScrollState = ScrollState.STOP;
    private boolean mFirstScroll;
    private boolean mDragging;
    /**
     * Set once the gesture has been handed over, and cleared on up or cancel.
     */
    private boolean mIntercepted;
    /**
     * Y of the previous move, or -1 before the first move of a gesture, which makes that move
     * count as no vertical change.
     */
    private float mPrevMoveY = -1;
    private TestCallBack mTestCallBack;
    /**
     * The position of the gesture's down, which the moves are measured against to decide whether a
     * drag is mostly sideways.
     */
    private float mDownX;
    private float mDownY;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // t is the new vertical scroll position; it is stored even without callbacks, so
        // getCurrentScrollY stays current.
        mScrollY = t;
        if (mCallbacks != null) {
            mCallbacks.onScrollChanged(t, mFirstScroll, mDragging);
            if (mFirstScroll) {
                mFirstScroll = false;
            }
            // UP means the page moves up (the finger goes up), DOWN the opposite.
            if (mPrevScrollY < t) {
                mScrollState = ScrollState.UP;
            } else if (t < mPrevScrollY) {
                mScrollState = ScrollState.DOWN;
            }
        }
        mPrevScrollY = t;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down point anchors the sideways test of the following moves, and callbacks
                // hear of the down before the page handles it.
                mDownX = ev.getX();
                mDownY = ev.getY();
                // The first move after this down is reported as the first scroll.
                mFirstScroll = mDragging = true;
                mScrollState = ScrollState.STOP;
                if (mCallbacks != null) {
                    mCallbacks.onDownMotionEvent();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIntercepted = false;
                mDragging = false;
                mPrevMoveY = -1;
                if (mCallbacks != null) {
                    mCallbacks.onUpOrCancelMotionEvent(mScrollState);
                }
                // Paging is allowed again at the end of every gesture, even if a move had blocked
                // it.
                if (mTestCallBack != null) {
                    mTestCallBack.onCallBack(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a previous move at y 400 and this one at y 392 give diffY -8, an upward
                // drag, which never triggers the hand-over.
                float diffY = mPrevMoveY < 0 ? 0 : ev.getY() - mPrevMoveY;
                mPrevMoveY = ev.getY();
                if (mTestCallBack != null) {
                    // A mainly sideways drag that the page can still follow stays in the page;
                    // otherwise the pager may take it.
                    float dx = ev.getX() - mDownX;
                    // Example: a down at (100, 100) and a move to (160, 110) give dx 60 against
                    // 10, so the drag is sideways. Moving right asks whether the page can scroll
                    // left (-1), and if it can, the pager gets false.
                    boolean sideways = Math.abs(dx) > Math.abs(ev.getY() - mDownY);
                    mTestCallBack.onCallBack(!(sideways && canScrollHorizontally(dx > 0 ? -1 : 1)));
                }
                // The live getScrollY is used here rather than the mScrollY recorded in
                // onScrollChanged.
                if (mTouchInterceptionViewGroup != null && !mIntercepted
                        && diffY > 0 && getScrollY() == 0) {
                    // At the top and pulled further down: the rest of this gesture goes to the
                    // intercepting parent, which gets it as a fresh down event at its own
                    // coordinates.
                    mIntercepted = true;
                    // The same hand-over as in ObservableRecyclerView: the copy is shifted from
                    // screen coordinates into the view group's coordinates, sent as a down and
                    // then a move, and recycled.
                    MotionEvent event = MotionEvent.obtainNoHistory(ev);
                    event.setLocation(ev.getRawX(), ev.getRawY());
                    int[] location = new int[2];
                    mTouchInterceptionViewGroup.getLocationOnScreen(location);
                    event.offsetLocation(-location[0], -location[1]);
                    event.setAction(MotionEvent.ACTION_DOWN);
                    mTouchInterceptionViewGroup.dispatchTouchEvent(event);
                    event.setAction(MotionEvent.ACTION_MOVE);
                    mTouchInterceptionViewGroup.dispatchTouchEvent(event);
                    event.recycle();
                    // Returning false keeps the page from scrolling for this move.
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * With no TestCallBack set, no paging decisions are sent.
     */
    public void setTestCallBack(TestCallBack callBack) {
        mTestCallBack = callBack;
    }

    @Override
    public int getCurrentScrollY() {
        return mScrollY;
    }

    @Override
    public void setScrollViewCallbacks(ObservableScrollViewCallbacks observableScrollViewCallbacks) {
        mCallbacks = observableScrollViewCallbacks;
    }

    @Override
    public void scrollVerticallyTo(int y) {
        // Unlike ObservableRecyclerView, the target is applied as an absolute position with
        // View.scrollTo.
        scrollTo(0, y);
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

    /**
     * Receives true when a surrounding pager may page, false while the page scrolls sideways.
     */
    public interface TestCallBack {
        void onCallBack(boolean enablePaging);
    }
}
