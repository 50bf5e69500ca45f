/*
 * Wraps the inflated activity_search_group layout, whose SideDrawerLayout root holds an included
 * contents area and a side menu view. The inflate overloads inflate the layout and pass the root
 * to bind. bind wraps the contents area in its own SearchContentsViewBinding, casts the root for
 * drawerLayout and finds leftMenu, throwing with the resource name of the first ID it cannot find.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.shopping.sidemenu.view.HomeSideMenuView;
import net.sytador.common.views.SideDrawerLayout;

public final class ActivitySearchGroupBinding implements ViewBinding {
  @NonNull
  private final SideDrawerLayout rootView;

  @NonNull
  public final SearchContentsViewBinding contentsLayout;

  @NonNull
  public final SideDrawerLayout drawerLayout;

  @NonNull
  public final HomeSideMenuView leftMenu;

  private ActivitySearchGroupBinding(@NonNull SideDrawerLayout rootView,
      @NonNull SearchContentsViewBinding contentsLayout, @NonNull SideDrawerLayout drawerLayout,
      @NonNull HomeSideMenuView leftMenu) {
    this.rootView = rootView;
    this.contentsLayout = contentsLayout;
    this.drawerLayout = drawerLayout;
    this.leftMenu = leftMenu;
  }

  @Override
  @NonNull
  public SideDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind gets the layout's own root. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_search_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentsLayout;
      View contentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentsLayout == null) {
        break missingId;
      }
      // The nested binding can throw for its own missing children before leftMenu is looked up.
      SearchContentsViewBinding binding_contentsLayout = SearchContentsViewBinding.bind(contentsLayout);

      // The root is cast instead of searched for, because findChildViewById only looks below the
      // root. A root that is not a SideDrawerLayout throws ClassCastException here.
      SideDrawerLayout drawerLayout = (SideDrawerLayout) rootView;

      id = R.id.leftMenu;
      HomeSideMenuView leftMenu = ViewBindings.findChildViewById(rootView, id);
      if (leftMenu == null) {
        break missingId;
      }

      return new ActivitySearchGroupBinding((SideDrawerLayout) rootView, binding_contentsLayout,
          drawerLayout, leftMenu);
    }
    // id still holds the ID of the lookup that returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
