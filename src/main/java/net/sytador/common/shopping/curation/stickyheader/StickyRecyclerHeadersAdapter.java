/*
 * Declares what the sticky-header decoration needs from a list's adapter. The decoration calls
 * getHeaderId for each position it lays out or draws, and compares the ids of neighbouring
 * positions to find where groups begin.
 */
package net.sytador.common.shopping.curation.stickyheader;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Supplies the sticky headers that {@link StickyRecyclerHeadersDecoration} draws over a list.
 * Adapter positions that return the same header id share one header; a negative id means the
 * position has no header.
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

}
