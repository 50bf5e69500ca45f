/*
 * Binds the activity_image_search_result layout, whose root is a SideDrawerLayout holding an
 * included contents layout and an ImageSearchSideView side menu. bind finds the include's root by
 * ID and wraps it in its own SearchContentsViewBinding, takes the drawer from the root itself,
 * then finds the side menu. It throws with the resource name of the first ID not found.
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
import net.sytador.common.shopping.sidemenu.view.ImageSearchSideView;
import net.sytador.common.views.SideDrawerLayout;

public final class ActivityImageSearchResultBinding implements ViewBinding {
  @NonNull
  private final SideDrawerLayout rootView;

  @NonNull
  public final SearchContentsViewBinding contentsLayout;

  @NonNull
  public final SideDrawerLayout drawerLayout;

  @NonNull
  public final ImageSearchSideView leftMenu;

  private ActivityImageSearchResultBinding(@NonNull SideDrawerLayout rootView,
      @NonNull SearchContentsViewBinding contentsLayout, @NonNull SideDrawerLayout drawerLayout,
      @NonNull ImageSearchSideView leftMenu) {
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
  public static ActivityImageSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with false returns the layout root. If attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.activity_image_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageSearchResultBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the message after a break names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.contentsLayout;
      View contentsLayout = ViewBindings.findChildViewById(rootView, R.id.contentsLayout);
      if (contentsLayout == null) {
        break missingId;
      }
      // Wraps the included root in SearchContentsViewBinding so its children are reached through
      // that object.
      SearchContentsViewBinding binding_contentsLayout = SearchContentsViewBinding.bind(contentsLayout);

      // This cast runs before left_menu is searched, so a root of another type fails with a
      // ClassCastException even if the menu is also missing.
      SideDrawerLayout drawerLayout = (SideDrawerLayout) rootView;

      id = R.id.left_menu;
      ImageSearchSideView leftMenu = ViewBindings.findChildViewById(rootView, R.id.left_menu);
      if (leftMenu == null) {
        break missingId;
      }

      return new ActivityImageSearchResultBinding((SideDrawerLayout) rootView,
          binding_contentsLayout, drawerLayout, leftMenu);
    }
    // Resolves the numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
