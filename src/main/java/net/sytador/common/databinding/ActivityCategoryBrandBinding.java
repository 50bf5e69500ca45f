/*
 * Holds typed references to the views of the activity_category_brand layout, whose root is a
 * SideDrawerLayout. The inflate overloads build the view tree and hand it to bind, which looks up
 * each required child by ID in a fixed order and stops at the first one that is absent. The
 * constructor only stores what bind found. Callers use getRoot as the content view, and the public
 * fields for the header, both drawers, the bottom navigation, the refreshable list and the top
 * button.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.shopping.main.ObservableRecyclerView;
import net.sytador.common.shopping.sidemenu.view.HomeSideMenuView;
import net.sytador.common.shopping.todaysmenu.TodayListView;
import net.sytador.common.views.BottomNavigationView;
import net.sytador.common.views.MainSearchHeaderView;
import net.sytador.common.views.SideDrawerLayout;
import net.sytador.common.views.SwipeLayoutView;
import net.sytador.common.views.TodayDrawerLayout;

public final class ActivityCategoryBrandBinding implements ViewBinding {
  @NonNull
  private final SideDrawerLayout rootView;

  @NonNull
  public final MainSearchHeaderView categoryBrandHeader;

  @NonNull
  public final HomeSideMenuView categoryBrandLeftDrawerView;

  @NonNull
  public final BottomNavigationView categoryBrandNavigation;

  @NonNull
  public final ObservableRecyclerView categoryBrandRecyclerView;

  @NonNull
  public final SwipeLayoutView categoryBrandRefreshView;

  @NonNull
  public final TodayDrawerLayout categoryBrandRightDrawer;

  @NonNull
  public final TodayListView categoryBrandRightDrawerView;

  @NonNull
  public final ImageButton categoryBrandTopButton;

  @NonNull
  public final SideDrawerLayout rootDrawerLayout;

  private ActivityCategoryBrandBinding(@NonNull SideDrawerLayout rootView,
      @NonNull MainSearchHeaderView categoryBrandHeader,
      @NonNull HomeSideMenuView categoryBrandLeftDrawerView,
      @NonNull BottomNavigationView categoryBrandNavigation,
      @NonNull ObservableRecyclerView categoryBrandRecyclerView,
      @NonNull SwipeLayoutView categoryBrandRefreshView,
      @NonNull TodayDrawerLayout categoryBrandRightDrawer,
      @NonNull TodayListView categoryBrandRightDrawerView,
      @NonNull ImageButton categoryBrandTopButton, @NonNull SideDrawerLayout rootDrawerLayout) {
    // Only bind calls the constructor, and only after every lookup has succeeded, so each argument
    // is non-null.
    this.rootView = rootView;
    this.categoryBrandHeader = categoryBrandHeader;
    this.categoryBrandLeftDrawerView = categoryBrandLeftDrawerView;
    this.categoryBrandNavigation = categoryBrandNavigation;
    this.categoryBrandRecyclerView = categoryBrandRecyclerView;
    this.categoryBrandRefreshView = categoryBrandRefreshView;
    this.categoryBrandRightDrawer = categoryBrandRightDrawer;
    this.categoryBrandRightDrawerView = categoryBrandRightDrawerView;
    this.categoryBrandTopButton = categoryBrandTopButton;
    this.rootDrawerLayout = rootDrawerLayout;
  }

  @Override
  @NonNull
  public SideDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryBrandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself rather than parent, and
    // attaching is done separately below. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_category_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryBrandBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the first required view
    // that was not found.
    int id;
    // Each null result breaks out of this labeled block to the throw below. Only the path where
    // every lookup succeeds returns.
    missingId: {
      id = R.id.category_brand_header;
      MainSearchHeaderView categoryBrandHeader = ViewBindings.findChildViewById(rootView, R.id.category_brand_header);
      if (categoryBrandHeader == null) {
        break missingId;
      }

      id = R.id.category_brand_left_drawer_view;
      HomeSideMenuView categoryBrandLeftDrawerView = ViewBindings.findChildViewById(rootView, R.id.category_brand_left_drawer_view);
      if (categoryBrandLeftDrawerView == null) {
        break missingId;
      }

      id = R.id.category_brand_navigation;
      BottomNavigationView categoryBrandNavigation = ViewBindings.findChildViewById(rootView, R.id.category_brand_navigation);
      if (categoryBrandNavigation == null) {
        break missingId;
      }

      id = R.id.category_brand_recycler_view;
      ObservableRecyclerView categoryBrandRecyclerView = ViewBindings.findChildViewById(rootView, R.id.category_brand_recycler_view);
      if (categoryBrandRecyclerView == null) {
        break missingId;
      }

      id = R.id.category_brand_refresh_view;
      SwipeLayoutView categoryBrandRefreshView = ViewBindings.findChildViewById(rootView, R.id.category_brand_refresh_view);
      if (categoryBrandRefreshView == null) {
        break missingId;
      }

      id = R.id.category_brand_right_drawer;
      TodayDrawerLayout categoryBrandRightDrawer = ViewBindings.findChildViewById(rootView, R.id.category_brand_right_drawer);
      if (categoryBrandRightDrawer == null) {
        break missingId;
      }

      id = R.id.category_brand_right_drawer_view;
      TodayListView categoryBrandRightDrawerView = ViewBindings.findChildViewById(rootView, R.id.category_brand_right_drawer_view);
      if (categoryBrandRightDrawerView == null) {
        break missingId;
      }

      id = R.id.category_brand_top_button;
      ImageButton categoryBrandTopButton = ViewBindings.findChildViewById(rootView, R.id.category_brand_top_button);
      if (categoryBrandTopButton == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a SideDrawerLayout. Any other root type fails here
      // with a ClassCastException instead of the missing-view error.
      SideDrawerLayout rootDrawerLayout = (SideDrawerLayout) rootView;

      return new ActivityCategoryBrandBinding((SideDrawerLayout) rootView, categoryBrandHeader,
          categoryBrandLeftDrawerView, categoryBrandNavigation, categoryBrandRecyclerView,
          categoryBrandRefreshView, categoryBrandRightDrawer, categoryBrandRightDrawerView,
          categoryBrandTopButton, rootDrawerLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message, so a
    // missing top button reports its category_brand_top_button entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
