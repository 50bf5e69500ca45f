/*
 * Contract for supplying a header View for an adapter position and for discarding any headers it
 * holds.
 */
package net.sytador.common.shopping.curation.stickyheader.caching;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface HeaderProvider {

    View getHeader(RecyclerView parent, int position);

    void invalidate();

}
