/*
 * Wraps the inflated view_main_todays_brand layout so callers reach its title, its RelativeLayout
 * and its FlingRecyclerView through typed fields instead of repeated id lookups. Both inflate
 * overloads funnel into bind, which resolves the three children once and builds the immutable
 * holder. getRoot hands back the ConstraintLayout at the top of the tree.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.FlingRecyclerView;

public final class ViewMainTodaysBrandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout todaysBrandLayout;

  @NonNull
  public final FlingRecyclerView todaysBrandRecyclerView;

  @NonNull
  public final TextView todaysBrandTitle;

  private ViewMainTodaysBrandBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout todaysBrandLayout,
      @NonNull FlingRecyclerView todaysBrandRecyclerView, @NonNull TextView todaysBrandTitle) {
    this.rootView = rootView;
    this.todaysBrandLayout = todaysBrandLayout;
    this.todaysBrandRecyclerView = todaysBrandRecyclerView;
    this.todaysBrandTitle = todaysBrandTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainTodaysBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainTodaysBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root the parent's layout params, while false keeps
    // the tree detached while bind runs. A true attachToParent then adds the view afterwards and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_main_todays_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainTodaysBrandBinding bind(@NonNull View rootView) {
    int id;
    // Children are resolved in a fixed order, and id is set before each lookup so that the break
    // on the first miss leaves id naming exactly that child. If only the title is absent, for
    // example, the message names todays_brand_title.
    missingId: {
      id = R.id.todays_brand_layout;
      RelativeLayout todaysBrandLayout = ViewBindings.findChildViewById(rootView, id);
      if (todaysBrandLayout == null) {
        break missingId;
      }

      id = R.id.todays_brand_recycler_view;
      FlingRecyclerView todaysBrandRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (todaysBrandRecyclerView == null) {
        break missingId;
      }

      id = R.id.todays_brand_title;
      TextView todaysBrandTitle = ViewBindings.findChildViewById(rootView, id);
      if (todaysBrandTitle == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a top view that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ViewMainTodaysBrandBinding((ConstraintLayout) rootView, todaysBrandLayout,
          todaysBrandRecyclerView, todaysBrandTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
