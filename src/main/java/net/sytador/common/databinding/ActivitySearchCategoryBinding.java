/*
 * Wraps the inflated activity_search_category layout and exposes its views as typed final fields.
 * Both inflate overloads end in bind, which callers may also use on a view tree they already hold.
 * bind resolves five children by ID and either builds the object or throws. The root must be a
 * SideDrawerLayout, and the included contents area gets its own SearchContentsViewBinding.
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
import net.sytador.common.shopping.search.view.BrandListView;
import net.sytador.common.shopping.sidemenu.view.HomeSideMenuView;
import net.sytador.common.views.CategoryBrandDrawerLayout;
import net.sytador.common.views.ShipToToolTipView;
import net.sytador.common.views.SideDrawerLayout;

public final class ActivitySearchCategoryBinding implements ViewBinding {
  @NonNull
  private final SideDrawerLayout rootView;

  @NonNull
  public final CategoryBrandDrawerLayout brandListMenu;

  @NonNull
  public final BrandListView brandListView;

  @NonNull
  public final SearchContentsViewBinding contentsLayout;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root rather than
   * by a child lookup.
   */
  @NonNull
  public final SideDrawerLayout drawerLayout;

  @NonNull
  public final HomeSideMenuView leftMenu;

  @NonNull
  public final ShipToToolTipView shipToTooltipView;

  private ActivitySearchCategoryBinding(@NonNull SideDrawerLayout rootView,
      @NonNull CategoryBrandDrawerLayout brandListMenu, @NonNull BrandListView brandListView,
      @NonNull SearchContentsViewBinding contentsLayout, @NonNull SideDrawerLayout drawerLayout,
      @NonNull HomeSideMenuView leftMenu, @NonNull ShipToToolTipView shipToTooltipView) {
    this.rootView = rootView;
    this.brandListMenu = brandListMenu;
    this.brandListView = brandListView;
    this.contentsLayout = contentsLayout;
    this.drawerLayout = drawerLayout;
    this.leftMenu = leftMenu;
    this.shipToTooltipView = shipToTooltipView;
  }

  @Override
  @NonNull
  public SideDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view by hand below, so the method always binds the
    // layout's own root; inflating with attach true would return the parent instead. The parent
    // still supplies the root's layout parameters, and when attachToParent is true it must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_search_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first child
    // that was not found, and the code after this block puts that name in the exception.
    missingId: {
      id = R.id.brand_list_menu;
      CategoryBrandDrawerLayout brandListMenu = ViewBindings.findChildViewById(rootView, id);
      if (brandListMenu == null) {
        break missingId;
      }

      id = R.id.brand_list_view;
      BrandListView brandListView = ViewBindings.findChildViewById(rootView, id);
      if (brandListView == null) {
        break missingId;
      }

      id = R.id.contentsLayout;
      View contentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentsLayout == null) {
        break missingId;
      }
      // The included layout is checked by its own binding class, which can throw for its own
      // missing children before left_menu is looked up.
      SearchContentsViewBinding binding_contentsLayout = SearchContentsViewBinding.bind(contentsLayout);

      // The root is cast instead of searched for, because findChildViewById only looks below the
      // root. A root of another type throws ClassCastException here, before left_menu and
      // ship_to_tooltip_view are checked.
      SideDrawerLayout drawerLayout = (SideDrawerLayout) rootView;

      id = R.id.left_menu;
      HomeSideMenuView leftMenu = ViewBindings.findChildViewById(rootView, id);
      if (leftMenu == null) {
        break missingId;
      }

      id = R.id.ship_to_tooltip_view;
      ShipToToolTipView shipToTooltipView = ViewBindings.findChildViewById(rootView, id);
      if (shipToTooltipView == null) {
        break missingId;
      }

      return new ActivitySearchCategoryBinding((SideDrawerLayout) rootView, brandListMenu,
          brandListView, binding_contentsLayout, drawerLayout, leftMenu, shipToTooltipView);
    }
    // Reached only through a break. getResourceName gives the ID in package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
