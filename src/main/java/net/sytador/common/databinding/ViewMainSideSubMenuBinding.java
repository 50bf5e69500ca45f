/*
 * Binds the view_main_side_sub_menu layout, a LinearLayout root holding an ExpandedGridView menu
 * and a title TextView. inflate builds the tree and calls bind, which resolves the grid, takes the
 * root as sideMainMenuRoot, then resolves the title. Any missing child ends in an exception naming
 * its id.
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
import net.sytador.common.views.ExpandedGridView;

public final class ViewMainSideSubMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandedGridView sideMainMenu;

  @NonNull
  public final LinearLayout sideMainMenuRoot;

  @NonNull
  public final TextView sideMenuTitle;

  /**
   * sideMainMenuRoot is the same object as rootView when built by bind.
   */
  private ViewMainSideSubMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandedGridView sideMainMenu, @NonNull LinearLayout sideMainMenuRoot,
      @NonNull TextView sideMenuTitle) {
    this.rootView = rootView;
    this.sideMainMenu = sideMainMenu;
    this.sideMainMenuRoot = sideMainMenuRoot;
    this.sideMenuTitle = sideMenuTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainSideSubMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainSideSubMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only affects the root's layout params; adding happens separately.
    View root = inflater.inflate(R.layout.view_main_side_sub_menu, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainSideSubMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before the title, so if both are missing the error names side_main_menu.
      ExpandedGridView sideMainMenu = ViewBindings.findChildViewById(rootView, R.id.side_main_menu);
      if (sideMainMenu == null) {
        id = R.id.side_main_menu;
        break missingId;
      }
      // The root view itself serves as the menu root, so it is cast rather than searched for; a
      // non-LinearLayout root throws here after the grid lookup succeeds.
      LinearLayout sideMainMenuRoot = (LinearLayout) rootView;

      TextView sideMenuTitle = ViewBindings.findChildViewById(rootView, R.id.side_menu_title);
      if (sideMenuTitle == null) {
        id = R.id.side_menu_title;
        break missingId;
      }
      return new ViewMainSideSubMenuBinding((LinearLayout) rootView, sideMainMenu, sideMainMenuRoot,
          sideMenuTitle);
    }
    // Maps the id back to its resource name so the failure names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
