/*
 * Binds the view_search_result_quube layout: a LinearLayout, a FlingRecyclerView, a title TextView
 * and a second LinearLayout, search_wholesale_market_title_layout, under a ConstraintLayout root.
 * The first three ids match those bound by ViewSearchRecommendsByQooboBinding. inflate produces
 * the tree and bind resolves the four children in order. bind returns a fully populated binding or
 * throws on the first missing id.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.FlingRecyclerView;

public final class ViewSearchResultQuubeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout searchQooboLayout;

  @NonNull
  public final FlingRecyclerView searchQooboRecyclerView;

  @NonNull
  public final TextView searchQooboTitle;

  /**
   * Required like the others: a layout without this id fails in bind even if the other three views
   * are present.
   */
  @NonNull
  public final LinearLayout searchWholesaleMarketTitleLayout;

  /**
   * Only bind calls this, after all four lookups succeeded.
   */
  private ViewSearchResultQuubeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout searchQooboLayout,
      @NonNull FlingRecyclerView searchQooboRecyclerView, @NonNull TextView searchQooboTitle,
      @NonNull LinearLayout searchWholesaleMarketTitleLayout) {
    this.rootView = rootView;
    this.searchQooboLayout = searchQooboLayout;
    this.searchQooboRecyclerView = searchQooboRecyclerView;
    this.searchQooboTitle = searchQooboTitle;
    this.searchWholesaleMarketTitleLayout = searchWholesaleMarketTitleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchResultQuubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchResultQuubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind needs. parent only
    // supplies LayoutParams unless attachToParent adds the view, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_search_result_quube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchResultQuubeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.search_qoobo_layout;
      LinearLayout searchQooboLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchQooboLayout == null) {
        break missingId;
      }

      id = R.id.search_qoobo_recycler_view;
      FlingRecyclerView searchQooboRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchQooboRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_qoobo_title;
      TextView searchQooboTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchQooboTitle == null) {
        break missingId;
      }

      // Example: a layout that has the three qoobo views but lacks this one reaches the break with
      // id set here, so the message names search_wholesale_market_title_layout.
      id = R.id.search_wholesale_market_title_layout;
      LinearLayout searchWholesaleMarketTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchWholesaleMarketTitleLayout == null) {
        break missingId;
      }

      // Assumes a ConstraintLayout root; other root types throw ClassCastException.
      return new ViewSearchResultQuubeBinding((ConstraintLayout) rootView, searchQooboLayout,
          searchQooboRecyclerView, searchQooboTitle, searchWholesaleMarketTitleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
