/*
 * Turns taps on drawn sticky headers into header-click callbacks. onInterceptTouchEvent claims a
 * gesture that starts inside a header rect recorded by the decoration's last draw. Both it and
 * onTouchEvent feed a gesture detector, whose single-tap-up handler maps the tap to an adapter
 * position, a header view and a header id. Without a listener set, no touch is ever claimed and
 * the list behaves as usual.
 */
package net.sytador.common.shopping.curation.stickyheader;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sticky headers are drawn, not laid out as children, so they get no touches of their own. This
 * listener finds the header drawn under a tap and hands the tap to the
 * {@link OnHeaderClickListener}.
 */
public class StickyRecyclerHeadersTouchListener implements RecyclerView.OnItemTouchListener {

    public interface OnHeaderClickListener {
        void onHeaderClick(RecyclerView recyclerView, View header, int position, long headerId, MotionEvent e);
    }

    private final RecyclerView mRecyclerView;
    private final StickyRecyclerHeadersDecoration mDecoration;
    private final GestureDetector mTapDetector;
    private OnHeaderClickListener mOnHeaderClickListener;

    public StickyRecyclerHeadersTouchListener(final RecyclerView recyclerView, final StickyRecyclerHeadersDecoration decoration) {
        mRecyclerView = recyclerView;
        mDecoration = decoration;
        // The detector sees the down in onInterceptTouchEvent and, once the gesture is claimed,
        // the later events in onTouchEvent, so it can recognise a complete tap.
        mTapDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The header is looked up again at the up point, from the rects of the latest draw
                // pass.
                int position = mDecoration.findHeaderPositionUnder((int) e.getX(), (int) e.getY());
                if (position == -1 || mOnHeaderClickListener == null) {
                    return false;
                }
                View header = mDecoration.getHeaderView(mRecyclerView, position);
                long headerId = mDecoration.getAdapter().getHeaderId(position);
                mOnHeaderClickListener.onHeaderClick(mRecyclerView, header, position, headerId, e);
                // Only a tap that reached a listener plays the click sound and is reported as
                // consumed.
                mRecyclerView.playSoundEffect(SoundEffectConstants.CLICK);
                return true;
            }
        });
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        mOnHeaderClickListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        // Without a listener nothing is claimed, so taps on headers fall through to the list.
        if (mOnHeaderClickListener == null) {
            return false;
        }
        boolean tapped = mTapDetector.onTouchEvent(e);
        if (tapped) {
            // The tap is handled: the list must not act on it too.
            return true;
        }
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // Claim the gesture when it starts on a header so the list does not scroll under it.
            return mDecoration.findHeaderPositionUnder((int) e.getX(), (int) e.getY()) != -1;
        }
        // Moves before a claim, and downs outside any header, stay with the list.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
        // After the claim, the remaining events of the gesture arrive here and only feed the
        // detector; the list does not scroll for them.
        mTapDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
