/*
 * Binds the shopping_home_sidemenu_layout layout, rooted in a LinearLayout, to its profile view
 * and recycler view. inflate always inflates without attaching, optionally adds the result to the
 * parent, then delegates to bind, which needs both children and throws a NullPointerException
 * naming the first one missing.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.shopping.sidemenu.view.SideMenuProfileView;

public final class ShoppingHomeSidemenuLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final SideMenuProfileView mainSideProfileView;

  public final RecyclerView mainSideRecyclerView;

  private ShoppingHomeSidemenuLayoutBinding(LinearLayout rootView,
      SideMenuProfileView mainSideProfileView,
      RecyclerView mainSideRecyclerView) {
    this.rootView = rootView;
    this.mainSideProfileView = mainSideProfileView;
    this.mainSideRecyclerView = mainSideRecyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ShoppingHomeSidemenuLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShoppingHomeSidemenuLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.shopping_home_sidemenu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShoppingHomeSidemenuLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.main_side_profile_view;
      // The profile view is looked up first, so when both children are missing the message names
      // main_side_profile_view.
      SideMenuProfileView mainSideProfileView = ViewBindings.findChildViewById(rootView, id);
      if (mainSideProfileView == null) {
        break missingId;
      }

      id = R.id.main_side_recycler_view;
      RecyclerView mainSideRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mainSideRecyclerView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups have
      // passed.
      return new ShoppingHomeSidemenuLayoutBinding((LinearLayout) rootView, mainSideProfileView,
          mainSideRecyclerView);
    }
    // getResourceName turns the numeric id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
