/*
 * Reports a RecyclerView's orientation; HeaderViewCache compares it with
 * LinearLayoutManager.VERTICAL.
 */
package net.sytador.common.shopping.curation.stickyheader.util;

import androidx.recyclerview.widget.RecyclerView;

public interface OrientationProvider {

    int getOrientation(RecyclerView recyclerView);

}
