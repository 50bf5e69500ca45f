/*
 * Binds the view_main_side_qbox layout, whose LinearLayout root holds a GridAdapterView and a
 * TextView. Inflation feeds bind, which checks each child in a fixed order and stops at the first
 * missing one. The root is exposed twice, as getRoot and as sideDealRoot.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.GridAdapterView;

public final class ViewMainSideQboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridAdapterView sideDealGrid;

  @NonNull
  public final TextView sideDealGridOdd;

  @NonNull
  public final LinearLayout sideDealRoot;

  /**
   * sideDealRoot and rootView are the same object when built by bind.
   */
  private ViewMainSideQboxBinding(@NonNull LinearLayout rootView,
      @NonNull GridAdapterView sideDealGrid, @NonNull TextView sideDealGridOdd,
      @NonNull LinearLayout sideDealRoot) {
    this.rootView = rootView;
    this.sideDealGrid = sideDealGrid;
    this.sideDealGridOdd = sideDealGridOdd;
    this.sideDealRoot = sideDealRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainSideQboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainSideQboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding to it happens below so bind works on the
    // root itself.
    View root = inflater.inflate(R.layout.view_main_side_qbox, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainSideQboxBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run grid first, then the odd text; if both are absent, only side_deal_grid is
    // reported, because the first break wins.
    missingId: {
      GridAdapterView sideDealGrid = ViewBindings.findChildViewById(rootView, R.id.side_deal_grid);
      if (sideDealGrid == null) {
        id = R.id.side_deal_grid;
        break missingId;
      }
      TextView sideDealGridOdd = ViewBindings.findChildViewById(rootView, R.id.side_deal_grid_odd);
      if (sideDealGridOdd == null) {
        id = R.id.side_deal_grid_odd;
        break missingId;
      }
      // The root itself carries the side_deal_root id, so it is taken by cast rather than looked
      // up as a child.
      LinearLayout sideDealRoot = (LinearLayout) rootView;

      return new ViewMainSideQboxBinding((LinearLayout) rootView, sideDealGrid, sideDealGridOdd,
          sideDealRoot);
    }
    // getResourceName turns the int id back into its package:id/name form so the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
