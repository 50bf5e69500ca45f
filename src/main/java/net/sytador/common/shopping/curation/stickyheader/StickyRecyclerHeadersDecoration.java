/*
 * Reserves space before the first row of each header group and paints the group headers over the
 * list after its children are drawn. getItemOffsets makes the gap, and onDrawOver paints a header
 * into each gap. The topmost group's header is pinned to the list start until the next group's
 * header moves it off. Header views come from a HeaderViewCache built from the adapter and an
 * orientation rule; they are drawn on the canvas and never added as children. Each draw pass
 * records the header bounds, which findHeaderPositionUnder reads for touch handling, and
 * invalidateHeaders clears both the cache and those bounds.
 */
package net.sytador.common.shopping.curation.stickyheader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import net.sytador.common.shopping.curation.stickyheader.caching.HeaderProvider;
import net.sytador.common.shopping.curation.stickyheader.caching.HeaderViewCache;
import net.sytador.common.shopping.curation.stickyheader.util.OrientationProvider;

/**
 * Item decoration that leaves room for a header before the first row of each header group and
 * draws the headers over the list; the header of the topmost group sticks to the list's start
 * until the next group's header pushes it out. The drawn header bounds are kept for
 * {@link StickyRecyclerHeadersTouchListener}.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    private final StickyRecyclerHeadersAdapter mAdapter;
    private final OrientationProvider mOrientationProvider;
    private final HeaderProvider mHeaderProvider;
    /** Bounds of the headers drawn in the last pass, by the adapter position they were drawn for. */
    private final SparseArray<Rect> mHeaderRects = new SparseArray<>();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        mAdapter = adapter;
        // Orientation comes from the layout manager. GridLayoutManager is a LinearLayoutManager,
        // so the second branch covers it, and any other layout manager is treated as vertical.
        mOrientationProvider = new OrientationProvider() {
            @Override
            public int getOrientation(RecyclerView recyclerView) {
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (lm instanceof StaggeredGridLayoutManager) {
                    return ((StaggeredGridLayoutManager) lm).getOrientation();
                } else if (lm instanceof LinearLayoutManager) {
                    return ((LinearLayoutManager) lm).getOrientation();
                }
                return LinearLayoutManager.VERTICAL;
            }
        };
        mHeaderProvider = new HeaderViewCache(adapter, mOrientationProvider);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Only items in the first row of a group get space. Positions whose header id is negative
        // get none, and so do items that have no adapter position, such as items being removed.
        if (position == RecyclerView.NO_POSITION || !isInFirstRowOfGroup(parent, position)) {
            return;
        }
        // The header is fetched only for its size: the gap is its height in a vertical list or its
        // width in a horizontal one. Every first-row item of a grid group gets the same gap, so
        // the row stays aligned.
        View header = getHeaderView(parent, position);
        if (isVertical(parent)) {
            outRect.top = header.getHeight();
        } else {
            outRect.left = header.getWidth();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        // Bounds from the previous pass are dropped first, so a tap can only hit headers drawn in
        // this pass; after the early return below, no header is tappable.
        mHeaderRects.clear();
        int childCount = parent.getChildCount();
        if (childCount <= 0 || parent.getAdapter() == null || parent.getAdapter().getItemCount() <= 0) {
            return;
        }
        boolean vertical = isVertical(parent);

        // The child with the lowest adapter position is the top of the list: its header sticks.
        View topChild = null;
        // If it stays at Integer.MAX_VALUE, no child had a valid position, topChild stays null and
        // no sticky header is drawn.
        int topPosition = Integer.MAX_VALUE;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && position < topPosition) {
                topPosition = position;
                topChild = child;
            }
        }

        // Ids of headers drawn in this pass, so each group's header is drawn once even when
        // several first-row items of a grid row are visible.
        Set<Long> drawnIds = new HashSet<>();
        if (topChild != null && hasHeader(topPosition)) {
            View header = getHeaderView(parent, topPosition);
            // This is the spot in the gap directly above, or left of, the top child, where the
            // header would sit if it did not stick.
            int start = vertical ? topChild.getTop() - header.getHeight() : topChild.getLeft() - header.getWidth();
            int listStart = vertical ? (parent.getClipToPadding() ? parent.getPaddingTop() : 0)
                    : (parent.getClipToPadding() ? parent.getPaddingLeft() : 0);
            // Clamping pins the header once its own spot scrolls out. Example: a top child at 30
            // with a 50 px header gives -20, which is clamped to 0 without padding clipping, or to
            // the top padding with it.
            start = Math.max(start, listStart);
            // The next group's header pushes the sticky one out.
            int size = vertical ? header.getHeight() : header.getWidth();
            long topId = mAdapter.getHeaderId(topPosition);
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                // Only the first row of a later group may push; positions with the sticky group's
                // own id are skipped so the header is not pushed off its own group.
                if (position == RecyclerView.NO_POSITION || position == topPosition
                        || !isInFirstRowOfGroup(parent, position) || mAdapter.getHeaderId(position) == topId) {
                    continue;
                }
                View next = getHeaderView(parent, position);
                int nextStart = vertical ? child.getTop() - next.getHeight() : child.getLeft() - next.getWidth();
                // When the next header would overlap, the sticky one is moved so that it ends
                // where the next one begins. Example: sticky start 0 and size 50, with the next
                // group's child top at 80 and a 50 px header, give nextStart 30, so the sticky
                // header moves to -20 and meets the next header's top.
                if (nextStart < start + size) {
                    start = nextStart - size;
                }
            }
            Rect rect = drawHeader(canvas, parent, header, start, vertical);
            // The bounds are stored under the top position, not the group's first position, so a
            // tap on the sticky header reports the item at the top of the list.
            mHeaderRects.put(topPosition, rect);
            drawnIds.add(topId);
        }

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // topPosition is skipped because its header, if it has one, was already drawn as the
            // sticky header.
            if (position == RecyclerView.NO_POSITION || position == topPosition || !isInFirstRowOfGroup(parent, position)) {
                continue;
            }
            long headerId = mAdapter.getHeaderId(position);
            if (drawnIds.contains(headerId)) {
                // Grid rows: one header for all items of the first row.
                continue;
            }
            View header = getHeaderView(parent, position);
            // Non-sticky headers sit in the gap that getItemOffsets reserved in front of the
            // child.
            int start = vertical ? child.getTop() - header.getHeight() : child.getLeft() - header.getWidth();
            Rect rect = drawHeader(canvas, parent, header, start, vertical);
            mHeaderRects.put(position, rect);
            drawnIds.add(headerId);
        }
    }

    /**
     * Returns the adapter position whose header was drawn under the given point in the last draw
     * pass, or -1 when no header is there.
     */
    public int findHeaderPositionUnder(int x, int y) {
        // x and y are in the list's coordinates, the space the rects were drawn in. The
        // SparseArray is walked in ascending position order, and the first rect that contains the
        // point wins.
        for (int i = 0; i < mHeaderRects.size(); i++) {
            if (mHeaderRects.valueAt(i).contains(x, y)) {
                return mHeaderRects.keyAt(i);
            }
        }
        return -1;
    }

    /** The laid-out header View for the given adapter position. */
    public View getHeaderView(RecyclerView parent, int position) {
        // Every header lookup goes through the provider; the touch listener also uses it to get
        // the view it passes to its click callback.
        return mHeaderProvider.getHeader(parent, position);
    }

    /**
     * Package-private so the touch listener can read the header id of a clicked position.
     */
    StickyRecyclerHeadersAdapter getAdapter() {
        return mAdapter;
    }

    /** Drops the cached headers so they are made and bound again on the next draw. */
    public void invalidateHeaders() {
        // Because the rects are cleared too, no tap reaches a header until the next draw pass
        // stores fresh bounds.
        mHeaderProvider.invalidate();
        mHeaderRects.clear();
    }

    private Rect drawHeader(Canvas canvas, RecyclerView parent, View header, int start, boolean vertical) {
        // Across the list the header starts at the left (or top) padding; only its position along
        // the scroll axis comes from start.
        int left = vertical ? parent.getPaddingLeft() : start;
        int top = vertical ? start : parent.getPaddingTop();
        canvas.save();
        // With padding clipping, a header that is pushed or clamped partly into the padding is cut
        // at the padding edge, as the children are.
        if (parent.getClipToPadding()) {
            canvas.clipRect(parent.getPaddingLeft(), parent.getPaddingTop(),
                    parent.getWidth() - parent.getPaddingRight(), parent.getHeight() - parent.getPaddingBottom());
        }
        // Translating the canvas lets one cached header view be drawn at any spot without laying
        // it out again; save and restore undo the clip and the translation before the next header.
        canvas.translate(left, top);
        header.draw(canvas);
        canvas.restore();
        // The returned rect is the full header bounds in list coordinates, so it can include parts
        // that the padding clip cut off.
        return new Rect(left, top, left + header.getWidth(), top + header.getHeight());
    }

    private boolean isVertical(RecyclerView parent) {
        return mOrientationProvider.getOrientation(parent) == LinearLayoutManager.VERTICAL;
    }

    private boolean hasHeader(int position) {
        // A negative id means no header, and a negative position, as found before the first item,
        // has none and is never passed to the adapter.
        return position >= 0 && mAdapter.getHeaderId(position) >= 0;
    }

    /**
     * True when the position has a header and sits in the first row of its group: the first
     * position of the group, or in a grid one of the group's first span-count positions.
     */
    private boolean isInFirstRowOfGroup(RecyclerView parent, int position) {
        if (!hasHeader(position)) {
            return false;
        }
        long headerId = mAdapter.getHeaderId(position);
        // In a grid, any of a group's first span-count positions may share its first row, so up to
        // spanCount earlier positions are checked; a linear list checks one.
        int spanCount = 1;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) lm).getSpanCount();
        } else if (lm instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) lm).getSpanCount();
        }
        for (int i = 1; i <= spanCount; i++) {
            int previous = position - i;
            // Reaching the list start, or a different id, within spanCount steps means the
            // position is among the group's first spanCount items. Example: with span count 3 and
            // a group starting at 10, position 12 finds another id at 9 and gives true; for 13,
            // positions 12, 11 and 10 all match, so it gives false.
            if (previous < 0 || mAdapter.getHeaderId(previous) != headerId) {
                return true;
            }
        }
        return false;
    }
}
