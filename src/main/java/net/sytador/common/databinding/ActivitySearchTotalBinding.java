/*
 * Wraps the inflated activity_search_total layout, exposing the header, tab views, filters, pager,
 * recycler list, drawers, banner and error views of a SideDrawerLayout root as typed final fields.
 * Both inflate overloads inflate the layout and pass the root to bind, which can also be called on
 * a tree the caller already holds. bind looks up nineteen required children in a fixed order and
 * casts the root for drawerLayoutTotal. It builds the binding only when every lookup succeeds,
 * otherwise it throws naming the first missing view. getRoot returns the same SideDrawerLayout
 * that drawerLayoutTotal refers to.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.shopping.main.ObservableRecyclerView;
import net.sytador.common.shopping.search.SearchTabLoopViewPager;
import net.sytador.common.shopping.search.view.CategoryFilterView;
import net.sytador.common.shopping.search.view.MameEventBannerView;
import net.sytador.common.shopping.search.view.SearchFilterView;
import net.sytador.common.shopping.search.view.SearchTabFilterView;
import net.sytador.common.shopping.search.view.SearchTabView;
import net.sytador.common.shopping.sidemenu.view.HomeSideMenuView;
import net.sytador.common.shopping.todaysmenu.TodayListView;
import net.sytador.common.views.BottomNavigationView;
import net.sytador.common.views.MainSearchHeaderView;
import net.sytador.common.views.ShipToToolTipView;
import net.sytador.common.views.SideDrawerLayout;
import net.sytador.common.views.SwipeLayoutView;
import net.sytador.common.views.TodayDrawerLayout;

public final class ActivitySearchTotalBinding implements ViewBinding {
  @NonNull
  private final SideDrawerLayout rootView;

  @NonNull
  public final BottomNavigationView bottomLayout;

  /**
   * Refers to the same object as rootView, because bind fills it from the cast root rather than
   * from a child lookup.
   */
  @NonNull
  public final SideDrawerLayout drawerLayoutTotal;

  @NonNull
  public final RelativeLayout errorView;

  @NonNull
  public final MainSearchHeaderView headerLayout;

  @NonNull
  public final HomeSideMenuView leftMenuTotal;

  @NonNull
  public final MameEventBannerView mameBannerView;

  @NonNull
  public final TextView noWifiText;

  @NonNull
  public final ObservableRecyclerView recyclerView;

  @NonNull
  public final ImageButton scrollTopButton;

  @NonNull
  public final CategoryFilterView searchCategoryFilterView;

  @NonNull
  public final SearchFilterView searchFilterViewByItems;

  @NonNull
  public final SearchTabView searchTabView;

  @NonNull
  public final ConstraintLayout searchTotalConstraintLayout;

  @NonNull
  public final ShipToToolTipView shipToTooltipView;

  @NonNull
  public final SwipeLayoutView swipeRefreshLayout;

  @NonNull
  public final SearchTabFilterView tabFilterView;

  @NonNull
  public final TodayDrawerLayout todayDrawerLayout;

  @NonNull
  public final TodayListView todayListView;

  @NonNull
  public final FrameLayout viewAddedWish;

  @NonNull
  public final SearchTabLoopViewPager viewPager;

  /**
   * Private, so instances come only from bind after all nineteen lookups returned non-null; none
   * of the twenty public fields is ever null.
   */
  private ActivitySearchTotalBinding(@NonNull SideDrawerLayout rootView,
      @NonNull BottomNavigationView bottomLayout, @NonNull SideDrawerLayout drawerLayoutTotal,
      @NonNull RelativeLayout errorView, @NonNull MainSearchHeaderView headerLayout,
      @NonNull HomeSideMenuView leftMenuTotal, @NonNull MameEventBannerView mameBannerView,
      @NonNull TextView noWifiText, @NonNull ObservableRecyclerView recyclerView,
      @NonNull ImageButton scrollTopButton, @NonNull CategoryFilterView searchCategoryFilterView,
      @NonNull SearchFilterView searchFilterViewByItems, @NonNull SearchTabView searchTabView,
      @NonNull ConstraintLayout searchTotalConstraintLayout,
      @NonNull ShipToToolTipView shipToTooltipView, @NonNull SwipeLayoutView swipeRefreshLayout,
      @NonNull SearchTabFilterView tabFilterView, @NonNull TodayDrawerLayout todayDrawerLayout,
      @NonNull TodayListView todayListView, @NonNull FrameLayout viewAddedWish,
      @NonNull SearchTabLoopViewPager viewPager) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.drawerLayoutTotal = drawerLayoutTotal;
    this.errorView = errorView;
    this.headerLayout = headerLayout;
    this.leftMenuTotal = leftMenuTotal;
    this.mameBannerView = mameBannerView;
    this.noWifiText = noWifiText;
    this.recyclerView = recyclerView;
    this.scrollTopButton = scrollTopButton;
    this.searchCategoryFilterView = searchCategoryFilterView;
    this.searchFilterViewByItems = searchFilterViewByItems;
    this.searchTabView = searchTabView;
    this.searchTotalConstraintLayout = searchTotalConstraintLayout;
    this.shipToTooltipView = shipToTooltipView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabFilterView = tabFilterView;
    this.todayDrawerLayout = todayDrawerLayout;
    this.todayListView = todayListView;
    this.viewAddedWish = viewAddedWish;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public SideDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchTotalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false and the view is added by hand below, so bind always gets the layout's own
    // root; with attach true the inflater would return the parent. The parent still supplies
    // layout parameters, and when attachToParent is true it must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_search_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchTotalBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id before searching, and a null result breaks out of this
    // labeled block with id naming that view. Lookups run in the order written, so only the first
    // missing view is reported. For example, if both no_wifi_text and view_pager are absent, the
    // exception names no_wifi_text.
    missingId: {
      id = R.id.bottom_layout;
      // findChildViewById searches only below rootView and returns null when rootView is not a
      // ViewGroup, so this first check then fails with the bottom_layout name.
      BottomNavigationView bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The root is cast here, after bottom_layout was found. A root that is a ViewGroup but not a
      // SideDrawerLayout throws ClassCastException at this point instead of the missing-ID error.
      SideDrawerLayout drawerLayoutTotal = (SideDrawerLayout) rootView;

      id = R.id.error_view;
      RelativeLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      MainSearchHeaderView headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.left_menu_total;
      HomeSideMenuView leftMenuTotal = ViewBindings.findChildViewById(rootView, id);
      if (leftMenuTotal == null) {
        break missingId;
      }

      id = R.id.mame_banner_view;
      MameEventBannerView mameBannerView = ViewBindings.findChildViewById(rootView, id);
      if (mameBannerView == null) {
        break missingId;
      }

      id = R.id.no_wifi_text;
      TextView noWifiText = ViewBindings.findChildViewById(rootView, id);
      if (noWifiText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      ObservableRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_top_button;
      ImageButton scrollTopButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollTopButton == null) {
        break missingId;
      }

      id = R.id.search_category_filter_view;
      CategoryFilterView searchCategoryFilterView = ViewBindings.findChildViewById(rootView, id);
      if (searchCategoryFilterView == null) {
        break missingId;
      }

      id = R.id.search_filter_view_by_items;
      SearchFilterView searchFilterViewByItems = ViewBindings.findChildViewById(rootView, id);
      if (searchFilterViewByItems == null) {
        break missingId;
      }

      id = R.id.search_tab_view;
      SearchTabView searchTabView = ViewBindings.findChildViewById(rootView, id);
      if (searchTabView == null) {
        break missingId;
      }

      id = R.id.search_total_constraint_layout;
      ConstraintLayout searchTotalConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchTotalConstraintLayout == null) {
        break missingId;
      }

      id = R.id.ship_to_tooltip_view;
      ShipToToolTipView shipToTooltipView = ViewBindings.findChildViewById(rootView, id);
      if (shipToTooltipView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeLayoutView swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_filter_view;
      SearchTabFilterView tabFilterView = ViewBindings.findChildViewById(rootView, id);
      if (tabFilterView == null) {
        break missingId;
      }

      id = R.id.today_drawer_layout;
      TodayDrawerLayout todayDrawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (todayDrawerLayout == null) {
        break missingId;
      }

      id = R.id.today_list_view;
      TodayListView todayListView = ViewBindings.findChildViewById(rootView, id);
      if (todayListView == null) {
        break missingId;
      }

      id = R.id.view_added_wish;
      FrameLayout viewAddedWish = ViewBindings.findChildViewById(rootView, id);
      if (viewAddedWish == null) {
        break missingId;
      }

      id = R.id.view_pager;
      SearchTabLoopViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as drawerLayoutTotal, so both fields
      // hold the same view.
      return new ActivitySearchTotalBinding((SideDrawerLayout) rootView, bottomLayout,
          drawerLayoutTotal, errorView, headerLayout, leftMenuTotal, mameBannerView, noWifiText,
          recyclerView, scrollTopButton, searchCategoryFilterView, searchFilterViewByItems,
          searchTabView, searchTotalConstraintLayout, shipToTooltipView, swipeRefreshLayout,
          tabFilterView, todayDrawerLayout, todayListView, viewAddedWish, viewPager);
    }
    // Reached only through a break; getResourceName gives the ID in package:type/name form, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
