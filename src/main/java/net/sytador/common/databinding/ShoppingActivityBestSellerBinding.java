/*
 * Binds the shopping_activity_best_seller layout to typed, non-null references for its required
 * children. inflate builds the view tree and hands its root to bind, and bind can also be called
 * on a tree inflated elsewhere. bind resolves each child by id in a fixed order, then passes the
 * views to the private constructor, which only stores them in final fields. The root must be a
 * SideDrawerLayout, and both getRoot and the drawerLayout field expose it. If a child is missing,
 * binding stops with a NullPointerException that names the first absent resource.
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
import net.sytador.common.shopping.sidemenu.view.HomeSideMenuView;
import net.sytador.common.shopping.todaysmenu.TodayListView;
import net.sytador.common.views.BestSellerCategoryView;
import net.sytador.common.views.BottomNavigationView;
import net.sytador.common.views.CommLoadingView;
import net.sytador.common.views.HeaderNavigationView;
import net.sytador.common.views.SideDrawerLayout;
import net.sytador.common.views.SwipeLayoutView;
import net.sytador.common.views.TodayDrawerLayout;

public final class ShoppingActivityBestSellerBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns. bind stores the same object in
   * drawerLayout, so both fields hold one instance.
   */
  @NonNull
  private final SideDrawerLayout rootView;

  @NonNull
  public final BottomNavigationView bottomView;

  @NonNull
  public final ImageButton btnScrollTop;

  /**
   * bind fills this by casting the root itself rather than by an id lookup, so it is always the
   * same object as getRoot().
   */
  @NonNull
  public final SideDrawerLayout drawerLayout;

  @NonNull
  public final RelativeLayout errorView;

  @NonNull
  public final BestSellerCategoryView headerCategoryView;

  @NonNull
  public final HeaderNavigationView headerLayout;

  @NonNull
  public final HomeSideMenuView homeSideMenuView;

  @NonNull
  public final CommLoadingView loadingLayout;

  @NonNull
  public final TextView noWifiText;

  @NonNull
  public final ObservableRecyclerView recyclerView;

  @NonNull
  public final SwipeLayoutView refreshLayout;

  @NonNull
  public final TodayDrawerLayout rightDrawerLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TodayListView todayListView;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so the constructor does
   * no checks and just assigns.
   */
  private ShoppingActivityBestSellerBinding(@NonNull SideDrawerLayout rootView,
      @NonNull BottomNavigationView bottomView, @NonNull ImageButton btnScrollTop,
      @NonNull SideDrawerLayout drawerLayout, @NonNull RelativeLayout errorView,
      @NonNull BestSellerCategoryView headerCategoryView,
      @NonNull HeaderNavigationView headerLayout, @NonNull HomeSideMenuView homeSideMenuView,
      @NonNull CommLoadingView loadingLayout, @NonNull TextView noWifiText,
      @NonNull ObservableRecyclerView recyclerView, @NonNull SwipeLayoutView refreshLayout,
      @NonNull TodayDrawerLayout rightDrawerLayout, @NonNull RelativeLayout rootLayout,
      @NonNull TodayListView todayListView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.btnScrollTop = btnScrollTop;
    this.drawerLayout = drawerLayout;
    this.errorView = errorView;
    this.headerCategoryView = headerCategoryView;
    this.headerLayout = headerLayout;
    this.homeSideMenuView = homeSideMenuView;
    this.loadingLayout = loadingLayout;
    this.noWifiText = noWifiText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rightDrawerLayout = rightDrawerLayout;
    this.rootLayout = rootLayout;
    this.todayListView = todayListView;
  }

  @Override
  @NonNull
  public SideDrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with no parent and no attachment. The returned root has no
   * parent until the caller adds getRoot() to a hierarchy.
   */
  @NonNull
  public static ShoppingActivityBestSellerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout params for the root even when attachToParent
   * is false. When attachToParent is true, parent must be non-null, because addView is called on
   * it without a check.
   */
  @NonNull
  public static ShoppingActivityBestSellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns this layout's own root rather than
    // parent. Attaching happens explicitly afterwards, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.shopping_activity_best_seller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingActivityBestSellerBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.bottom_view;
      BottomNavigationView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btn_scroll_top;
      ImageButton btnScrollTop = ViewBindings.findChildViewById(rootView, id);
      if (btnScrollTop == null) {
        break missingId;
      }

      // The root plays the drawer role, so there is no id lookup here. A root that is not a
      // SideDrawerLayout throws ClassCastException at this cast, but only after bottom_view and
      // btn_scroll_top were found.
      SideDrawerLayout drawerLayout = (SideDrawerLayout) rootView;

      id = R.id.error_view;
      RelativeLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.headerCategoryView;
      BestSellerCategoryView headerCategoryView = ViewBindings.findChildViewById(rootView, id);
      if (headerCategoryView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      HeaderNavigationView headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.home_sideMenu_view;
      HomeSideMenuView homeSideMenuView = ViewBindings.findChildViewById(rootView, id);
      if (homeSideMenuView == null) {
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

      id = R.id.refresh_layout;
      SwipeLayoutView refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.right_drawerLayout;
      TodayDrawerLayout rightDrawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightDrawerLayout == null) {
        break missingId;
      }

      id = R.id.root_layout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.today_listView;
      TodayListView todayListView = ViewBindings.findChildViewById(rootView, id);
      if (todayListView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root is cast again here for the
      // rootView parameter.
      return new ShoppingActivityBestSellerBinding((SideDrawerLayout) rootView, bottomView,
          btnScrollTop, drawerLayout, errorView, headerCategoryView, headerLayout, homeSideMenuView,
          loadingLayout, noWifiText, recyclerView, refreshLayout, rightDrawerLayout, rootLayout,
          todayListView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so the exception text names the child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
