/*
 * Keeps one measured and laid-out header View per header ID. On the first request for an ID it
 * creates and binds the header through the adapter, then returns the stored View on later
 * requests. Measurement fills the parent's cross axis exactly and leaves the scroll axis
 * unspecified, using the orientation the OrientationProvider reports. A stored view is never bound
 * again, so changed header content shows only after invalidate clears the cache.
 */
package net.sytador.common.shopping.curation.stickyheader.caching;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.shopping.curation.stickyheader.StickyRecyclerHeadersAdapter;
import net.sytador.common.shopping.curation.stickyheader.util.OrientationProvider;

/**
 * {@link HeaderProvider} that Caches {@link StickyRecyclerHeadersAdapter}'s Views, maintaining them in memory between calls to
 * {@link HeaderProvider#getHeader(RecyclerView, int)} in order to provide more speedy Header rendering.
 * <p>
 * A Header View is identified by its Adapter-assigned ID (obtained via {@link StickyRecyclerHeadersAdapter#getHeaderId(int)}).
 */
public class HeaderViewCache implements HeaderProvider {

    private final StickyRecyclerHeadersAdapter mAdapter;
    /**
     * Keyed by adapter header ID, so positions that share an ID share one View, bound with data
     * from the first position requested.
     */
    private final LongSparseArray<View> mHeaderViews = new LongSparseArray<>();

    private final OrientationProvider mOrientationProvider;

    public HeaderViewCache(StickyRecyclerHeadersAdapter adapter, OrientationProvider orientationProvider) {
        mAdapter = adapter;
        mOrientationProvider = orientationProvider;
    }

    @Override
    public View getHeader(RecyclerView parent, int adapterPosition) {
        long headerId = mAdapter.getHeaderId(adapterPosition);

        View header = mHeaderViews.get(headerId);
        if (header == null) {
            RecyclerView.ViewHolder holder = mAdapter.onCreateHeaderViewHolder(parent);
            mAdapter.onBindHeaderViewHolder(holder, adapterPosition);
            header = holder.itemView;
            // Ensure height and width are set
            if (header.getLayoutParams() == null) {
                // The params are read for width and height by getChildMeasureSpec below, so every
                // header needs them; WRAP_CONTENT lets it size to its content.
                header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            final int widthSpec;
            final int heightSpec;

            // Vertical lists fix the width to the parent's and leave the height free, and
            // horizontal lists do the reverse. Example: a vertical parent 1080 wide gives an
            // EXACTLY 1080 width spec.
            if (mOrientationProvider.getOrientation(parent) == LinearLayoutManager.VERTICAL) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            } else {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.UNSPECIFIED);
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.EXACTLY);
            }

            // Subtracts the parent's padding and applies the header's own params. Example: 1080
            // exact with 16 + 16 padding and MATCH_PARENT gives 1048 exact.
            final int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
            final int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);

            header.measure(childWidth, childHeight);

            // Laying out at (0, 0) gives the view bounds equal to its measured size before it is
            // cached.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());

            mHeaderViews.put(headerId, header);
        }
        return header;
    }

    @Override
    public void invalidate() {
        // Drops every cached header, so the next getHeader for each ID creates, binds and measures
        // it again.
        mHeaderViews.clear();
    }
}
