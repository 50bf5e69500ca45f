/*
 * Binds the views of the recycler-view activity layout, rooted at a SideDrawerLayout, to typed
 * final fields. inflate hands the inflated root to bind. bind finds thirteen children by id in a
 * fixed order, takes drawerLayoutTotal from the root by cast, and builds the binding only when
 * every lookup has returned a view. At the first missing child it stops and throws a
 * NullPointerException carrying that child's resource name, so later ids are never examined. Once
 * built, every field is final and non-null.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.shopping.main.ObservableRecyclerView;
import net.sytador.common.shopping.search.view.SearchTabFilterView;
import net.sytador.common.shopping.sidemenu.view.HomeSideMenuView;
import net.sytador.common.shopping.todaysmenu.TodayListView;
import net.sytador.common.views.BottomNavigationView;
import net.sytador.common.views.CommLoadingView;
import net.sytador.common.views.CommWebHeaderView;
import net.sytador.common.views.SideDrawerLayout;
import net.sytador.common.views.SwipeLayoutView;
import net.sytador.common.views.TodayDrawerLayout;

public final class ActivityRecyclerViewBinding implements ViewBinding {
  /**
   * Reached only through getRoot, whose SideDrawerLayout return type lets callers use drawer
   * methods without a cast.
   */
  @NonNull
  private final SideDrawerLayout rootView;

  @NonNull
  public final BottomNavigationView bottomLayout;

  @NonNull
  public final SearchTabFilterView dealSortFilterView;

  @NonNull
  public final SideDrawerLayout drawerLayoutTotal;

  @NonNull
  public final RelativeLayout errorView;

  @NonNull
  public final CommWebHeaderView headerLayout;

  @NonNull
  public final HomeSideMenuView leftMenuTotal;

  @NonNull
  public final CommLoadingView loadingLayout;

  @NonNull
  public final TextView noWifiText;

  @NonNull
  public final ObservableRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageButton scrollTopButton;

  @NonNull
  public final SwipeLayoutView swipeRefreshLayout;

  @NonNull
  public final TodayDrawerLayout todayDrawerLayout;

  @NonNull
  public final TodayListView todayListView;

  /**
   * Private: bind is the only caller, and it passes rootView both as the root and as
   * drawerLayoutTotal.
   */
  private ActivityRecyclerViewBinding(@NonNull SideDrawerLayout rootView,
      @NonNull BottomNavigationView bottomLayout,
      @NonNull SearchTabFilterView dealSortFilterView, @NonNull SideDrawerLayout drawerLayoutTotal,
      @NonNull RelativeLayout errorView, @NonNull CommWebHeaderView headerLayout,
      @NonNull HomeSideMenuView leftMenuTotal, @NonNull CommLoadingView loadingLayout,
      @NonNull TextView noWifiText, @NonNull ObservableRecyclerView recyclerView,
      @NonNull RelativeLayout rootLayout, @NonNull ImageButton scrollTopButton,
      @NonNull SwipeLayoutView swipeRefreshLayout, @NonNull TodayDrawerLayout todayDrawerLayout,
      @NonNull TodayListView todayListView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.dealSortFilterView = dealSortFilterView;
    this.drawerLayoutTotal = drawerLayoutTotal;
    this.errorView = errorView;
    this.headerLayout = headerLayout;
    this.leftMenuTotal = leftMenuTotal;
    this.loadingLayout = loadingLayout;
    this.noWifiText = noWifiText;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.scrollTopButton = scrollTopButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.todayDrawerLayout = todayDrawerLayout;
    this.todayListView = todayListView;
  }

  @Override
  @NonNull
  public SideDrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root is returned detached, with no layout
   * params derived from a parent.
   */
  @NonNull
  public static ActivityRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps it returning the inflated root rather than the parent,
   * which bind needs to search. Attaching, when requested, is done afterwards with addView and
   * requires a non-null parent.
   */
  @NonNull
  public static ActivityRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecyclerViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break leaves the block with id naming the failed lookup; the block cannot end normally,
    // because its last statement returns.
    missingId: {
      id = R.id.bottom_layout;
      BottomNavigationView bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.deal_sort_filter_view;
      SearchTabFilterView dealSortFilterView = ViewBindings.findChildViewById(rootView, id);
      if (dealSortFilterView == null) {
        break missingId;
      }

      // Cast rather than looked up, because the root is this view. It runs after the bottom_layout
      // and deal_sort_filter_view checks, so a root of another type throws ClassCastException only
      // once those two are found.
      SideDrawerLayout drawerLayoutTotal = (SideDrawerLayout) rootView;

      id = R.id.error_view;
      RelativeLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      CommWebHeaderView headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // This id is camel-case, unlike its neighbours, so the generated constant and the resource
      // name in any error message use that same spelling.
      id = R.id.leftMenuTotal;
      HomeSideMenuView leftMenuTotal = ViewBindings.findChildViewById(rootView, id);
      if (leftMenuTotal == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      CommLoadingView loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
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

      id = R.id.root_layout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.scroll_top_button;
      ImageButton scrollTopButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollTopButton == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeLayoutView swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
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

      // Reached only after all thirteen lookups return views; the root cast here repeats the
      // earlier one, so it cannot fail at this point.
      return new ActivityRecyclerViewBinding((SideDrawerLayout) rootView, bottomLayout,
          dealSortFilterView, drawerLayoutTotal, errorView, headerLayout, leftMenuTotal,
          loadingLayout, noWifiText, recyclerView, rootLayout, scrollTopButton, swipeRefreshLayout,
          todayDrawerLayout, todayListView);
    }
    // Example: if no_wifi_text is absent, the six lookups before it and the root cast succeed, id
    // is R.id.no_wifi_text, and the message names that entry; recycler_view and the later ids go
    // unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
