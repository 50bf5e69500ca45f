/*
 * Binds the views of the qbox activity layout, whose root is a SideDrawerLayout, to typed final
 * fields. inflate produces the hierarchy and passes it to bind. bind finds nine required children
 * by id in a fixed order and builds the binding only when all of them are present; otherwise it
 * throws a NullPointerException naming the first absent id. The drawerRootLayout field is the root
 * itself, so it and getRoot return the same object.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.shopping.main.ObservableRecyclerView;
import net.sytador.common.shopping.sidemenu.view.HomeSideMenuView;
import net.sytador.common.shopping.todaysmenu.TodayListView;
import net.sytador.common.views.BottomNavigationView;
import net.sytador.common.views.HeaderNavigationView;
import net.sytador.common.views.SideDrawerLayout;
import net.sytador.common.views.SwipeLayoutView;
import net.sytador.common.views.TodayDrawerLayout;

public final class ActivityQboxBinding implements ViewBinding {
  @NonNull
  private final SideDrawerLayout rootView;

  @NonNull
  public final BottomNavigationView bottomView;

  @NonNull
  public final SideDrawerLayout drawerRootLayout;

  @NonNull
  public final HeaderNavigationView headerLayout;

  @NonNull
  public final HomeSideMenuView leftSideMenuView;

  @NonNull
  public final ObservableRecyclerView qboxRecyclerView;

  @NonNull
  public final TodayListView rightSideTodayListView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageButton scrollTopButton;

  @NonNull
  public final SwipeLayoutView swipeRefreshLayout;

  @NonNull
  public final TodayDrawerLayout todayDrawerLayout;

  /**
   * Private; bind is its only caller, and it passes rootView twice, once as the root and once as
   * drawerRootLayout.
   */
  private ActivityQboxBinding(@NonNull SideDrawerLayout rootView,
      @NonNull BottomNavigationView bottomView, @NonNull SideDrawerLayout drawerRootLayout,
      @NonNull HeaderNavigationView headerLayout, @NonNull HomeSideMenuView leftSideMenuView,
      @NonNull ObservableRecyclerView qboxRecyclerView,
      @NonNull TodayListView rightSideTodayListView, @NonNull RelativeLayout rootLayout,
      @NonNull ImageButton scrollTopButton, @NonNull SwipeLayoutView swipeRefreshLayout,
      @NonNull TodayDrawerLayout todayDrawerLayout) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.drawerRootLayout = drawerRootLayout;
    this.headerLayout = headerLayout;
    this.leftSideMenuView = leftSideMenuView;
    this.qboxRecyclerView = qboxRecyclerView;
    this.rightSideTodayListView = rightSideTodayListView;
    this.rootLayout = rootLayout;
    this.scrollTopButton = scrollTopButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.todayDrawerLayout = todayDrawerLayout;
  }

  @Override
  @NonNull
  public SideDrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the returned root is detached and carries no layout params
   * derived from a parent.
   */
  @NonNull
  public static ActivityQboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only to resolve layout params. Passing false keeps the
   * inflater returning the inflated root, which bind needs, and addView below attaches it when
   * asked; a null parent with attachToParent true fails at that addView.
   */
  @NonNull
  public static ActivityQboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQboxBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_view;
      BottomNavigationView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // Taken from the root by cast instead of a lookup, because the root is this view. The cast
      // runs after the bottom_view check, so a root of the wrong type shows up as
      // ClassCastException only once bottom_view has been found.
      SideDrawerLayout drawerRootLayout = (SideDrawerLayout) rootView;

      id = R.id.header_layout;
      HeaderNavigationView headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.left_side_menu_view;
      HomeSideMenuView leftSideMenuView = ViewBindings.findChildViewById(rootView, id);
      if (leftSideMenuView == null) {
        break missingId;
      }

      id = R.id.qbox_recycler_view;
      ObservableRecyclerView qboxRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (qboxRecyclerView == null) {
        break missingId;
      }

      id = R.id.right_side_today_list_view;
      TodayListView rightSideTodayListView = ViewBindings.findChildViewById(rootView, id);
      if (rightSideTodayListView == null) {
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

      // Reached only when all nine lookups are non-null. This second cast of rootView cannot fail,
      // because the same cast already succeeded above.
      return new ActivityQboxBinding((SideDrawerLayout) rootView, bottomView, drawerRootLayout,
          headerLayout, leftSideMenuView, qboxRecyclerView, rightSideTodayListView, rootLayout,
          scrollTopButton, swipeRefreshLayout, todayDrawerLayout);
    }
    // Example: a layout lacking scroll_top_button passes the six lookups before it, breaks with id
    // set to R.id.scroll_top_button, and the message ends with that entry's resource name; the
    // later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
