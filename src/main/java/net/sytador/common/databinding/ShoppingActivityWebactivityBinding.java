/*
 * Binds the views of the shopping_activity_webactivity layout to typed fields, so callers reach
 * each child without doing their own lookups. Both inflate overloads build the view tree and pass
 * its root to bind. bind finds each required child by id, stops at the first one that is absent,
 * and otherwise hands all of them to the private constructor. An instance therefore exists only
 * when every field holds a view, and the fields are final. The root must be a SideDrawerLayout,
 * and it serves both as getRoot's result and as the drawerLayout field.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import net.sytador.common.R;
import net.sytador.common.shopping.main.ObservableWebView;
import net.sytador.common.shopping.main.view.QSpecialMoreView;
import net.sytador.common.shopping.sidemenu.view.HomeSideMenuView;
import net.sytador.common.shopping.todaysmenu.TodayListView;
import net.sytador.common.views.BottomNavigationView;
import net.sytador.common.views.BrandClubInfoView;
import net.sytador.common.views.CommWebHeaderView;
import net.sytador.common.views.LiveCastFloatingView;
import net.sytador.common.views.MiniOptionControlButton;
import net.sytador.common.views.NetworkErrorView;
import net.sytador.common.views.RoundImageView;
import net.sytador.common.views.SideDrawerLayout;
import net.sytador.common.views.SwipeLayoutView;
import net.sytador.common.views.TodayDrawerLayout;
import net.sytador.common.views.option.OptionDrawer;

/**
 * Implements ViewBinding so code that handles bindings generically can reach the inflated root
 * through getRoot.
 */
public final class ShoppingActivityWebactivityBinding implements ViewBinding {
  /**
   * Typed as the layout's root class, so callers of getRoot need no cast.
   */
  @NonNull
  private final SideDrawerLayout rootView;

  @NonNull
  public final BottomNavigationView bottomLayout;

  @NonNull
  public final BrandClubInfoView brandClubInfoView;

  @NonNull
  public final TabLayout brandClubTab;

  @NonNull
  public final Toolbar brandClubToolBar;

  @NonNull
  public final CollapsingToolbarLayout brandClubToolBarLayout;

  @NonNull
  public final Button btnDev;

  /**
   * Not looked up by id: bind sets it to the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final SideDrawerLayout drawerLayout;

  @NonNull
  public final NetworkErrorView errorView;

  @NonNull
  public final CommWebHeaderView headerLayout;

  @NonNull
  public final HomeSideMenuView leftMenuTotal;

  @NonNull
  public final LiveCastFloatingView liveCastView;

  @NonNull
  public final MiniOptionControlButton miniOptionButton;

  @NonNull
  public final QSpecialMoreView qspecialMoreView;

  @NonNull
  public final AppBarLayout qstyleBrandAppBar;

  @NonNull
  public final BottomNavigationView qstyleBrandBottomLayout;

  @NonNull
  public final ProgressBar qstyleBrandClubHeaderProgress;

  @NonNull
  public final CoordinatorLayout qstyleBrandClubRootLayout;

  @NonNull
  public final RoundImageView qstyleBrandFloatingView;

  @NonNull
  public final ImageView qstyleBrandLogo;

  @NonNull
  public final RelativeLayout qstyleBrandLogoLayout;

  @NonNull
  public final NestedScrollView qstyleBrandScrollView;

  @NonNull
  public final SwipeLayoutView qstyleBrandSwipeRefreshLayout;

  /**
   * A second ObservableWebView, separate from webview below; each is found through its own id, and
   * neither stands in for the other.
   */
  @NonNull
  public final ObservableWebView qstyleBrandWebView;

  @NonNull
  public final SwipeLayoutView swipeRefreshLayout;

  @NonNull
  public final TodayDrawerLayout todayDrawerLayout;

  @NonNull
  public final TodayListView todayListView;

  @NonNull
  public final OptionDrawer viewOption;

  @NonNull
  public final ImageButton webScrollTopButton;

  @NonNull
  public final ObservableWebView webview;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has returned a view. The arguments are stored as given, with no further checks.
   */
  private ShoppingActivityWebactivityBinding(@NonNull SideDrawerLayout rootView,
      @NonNull BottomNavigationView bottomLayout, @NonNull BrandClubInfoView brandClubInfoView,
      @NonNull TabLayout brandClubTab, @NonNull Toolbar brandClubToolBar,
      @NonNull CollapsingToolbarLayout brandClubToolBarLayout, @NonNull Button btnDev,
      @NonNull SideDrawerLayout drawerLayout, @NonNull NetworkErrorView errorView,
      @NonNull CommWebHeaderView headerLayout, @NonNull HomeSideMenuView leftMenuTotal,
      @NonNull LiveCastFloatingView liveCastView, @NonNull MiniOptionControlButton miniOptionButton,
      @NonNull QSpecialMoreView qspecialMoreView, @NonNull AppBarLayout qstyleBrandAppBar,
      @NonNull BottomNavigationView qstyleBrandBottomLayout,
      @NonNull ProgressBar qstyleBrandClubHeaderProgress,
      @NonNull CoordinatorLayout qstyleBrandClubRootLayout,
      @NonNull RoundImageView qstyleBrandFloatingView, @NonNull ImageView qstyleBrandLogo,
      @NonNull RelativeLayout qstyleBrandLogoLayout, @NonNull NestedScrollView qstyleBrandScrollView,
      @NonNull SwipeLayoutView qstyleBrandSwipeRefreshLayout,
      @NonNull ObservableWebView qstyleBrandWebView, @NonNull SwipeLayoutView swipeRefreshLayout,
      @NonNull TodayDrawerLayout todayDrawerLayout, @NonNull TodayListView todayListView,
      @NonNull OptionDrawer viewOption, @NonNull ImageButton webScrollTopButton,
      @NonNull ObservableWebView webview) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.brandClubInfoView = brandClubInfoView;
    this.brandClubTab = brandClubTab;
    this.brandClubToolBar = brandClubToolBar;
    this.brandClubToolBarLayout = brandClubToolBarLayout;
    this.btnDev = btnDev;
    this.drawerLayout = drawerLayout;
    this.errorView = errorView;
    this.headerLayout = headerLayout;
    this.leftMenuTotal = leftMenuTotal;
    this.liveCastView = liveCastView;
    this.miniOptionButton = miniOptionButton;
    this.qspecialMoreView = qspecialMoreView;
    this.qstyleBrandAppBar = qstyleBrandAppBar;
    this.qstyleBrandBottomLayout = qstyleBrandBottomLayout;
    this.qstyleBrandClubHeaderProgress = qstyleBrandClubHeaderProgress;
    this.qstyleBrandClubRootLayout = qstyleBrandClubRootLayout;
    this.qstyleBrandFloatingView = qstyleBrandFloatingView;
    this.qstyleBrandLogo = qstyleBrandLogo;
    this.qstyleBrandLogoLayout = qstyleBrandLogoLayout;
    this.qstyleBrandScrollView = qstyleBrandScrollView;
    this.qstyleBrandSwipeRefreshLayout = qstyleBrandSwipeRefreshLayout;
    this.qstyleBrandWebView = qstyleBrandWebView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.todayDrawerLayout = todayDrawerLayout;
    this.todayListView = todayListView;
    this.viewOption = viewOption;
    this.webScrollTopButton = webScrollTopButton;
    this.webview = webview;
  }

  /**
   * Returns the inflated root, which is the same object as drawerLayout.
   */
  @Override
  @NonNull
  public SideDrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ShoppingActivityWebactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingActivityWebactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left off here and done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.shopping_activity_webactivity, parent, false);
    if (attachToParent) {
      // This runs before bind, so if bind throws, the root stays added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent id. It throws ClassCastException if the
   * root is not a SideDrawerLayout, or if a view found by id has a class other than its field's.
   */
  @NonNull
  public static ShoppingActivityWebactivityBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // The lookups run in a fixed order, so when several children are absent the error names only
    // the first; for example, with both errorView and webview missing, errorView's id is the one
    // reported.
    missingId: {
      id = R.id.bottom_layout;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, and it returns null for a root that is not a ViewGroup, so such a root is reported
      // as missing bottom_layout. The generic result is cast on assignment, so a view with this id
      // but another class throws ClassCastException here.
      BottomNavigationView bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.brand_club_info_view;
      BrandClubInfoView brandClubInfoView = ViewBindings.findChildViewById(rootView, id);
      if (brandClubInfoView == null) {
        break missingId;
      }

      id = R.id.brand_club_tab;
      TabLayout brandClubTab = ViewBindings.findChildViewById(rootView, id);
      if (brandClubTab == null) {
        break missingId;
      }

      id = R.id.brand_club_tool_bar;
      Toolbar brandClubToolBar = ViewBindings.findChildViewById(rootView, id);
      if (brandClubToolBar == null) {
        break missingId;
      }

      id = R.id.brand_club_tool_bar_layout;
      CollapsingToolbarLayout brandClubToolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (brandClubToolBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_dev;
      Button btnDev = ViewBindings.findChildViewById(rootView, id);
      if (btnDev == null) {
        break missingId;
      }

      // The root is cast here instead of looked up, because findChildViewById never matches the
      // root's own view. A root of another class throws ClassCastException at this point, after
      // the six lookups above have passed.
      SideDrawerLayout drawerLayout = (SideDrawerLayout) rootView;

      id = R.id.errorView;
      NetworkErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      CommWebHeaderView headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.leftMenuTotal;
      HomeSideMenuView leftMenuTotal = ViewBindings.findChildViewById(rootView, id);
      if (leftMenuTotal == null) {
        break missingId;
      }

      id = R.id.live_cast_view;
      LiveCastFloatingView liveCastView = ViewBindings.findChildViewById(rootView, id);
      if (liveCastView == null) {
        break missingId;
      }

      id = R.id.miniOptionButton;
      MiniOptionControlButton miniOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (miniOptionButton == null) {
        break missingId;
      }

      id = R.id.qspecial_more_view;
      QSpecialMoreView qspecialMoreView = ViewBindings.findChildViewById(rootView, id);
      if (qspecialMoreView == null) {
        break missingId;
      }

      id = R.id.qstyle_brand_app_bar;
      AppBarLayout qstyleBrandAppBar = ViewBindings.findChildViewById(rootView, id);
      if (qstyleBrandAppBar == null) {
        break missingId;
      }

      id = R.id.qstyle_brand_bottom_layout;
      BottomNavigationView qstyleBrandBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (qstyleBrandBottomLayout == null) {
        break missingId;
      }

      id = R.id.qstyle_brand_club_header_progress;
      ProgressBar qstyleBrandClubHeaderProgress = ViewBindings.findChildViewById(rootView, id);
      if (qstyleBrandClubHeaderProgress == null) {
        break missingId;
      }

      id = R.id.qstyle_brand_club_root_layout;
      CoordinatorLayout qstyleBrandClubRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (qstyleBrandClubRootLayout == null) {
        break missingId;
      }

      id = R.id.qstyle_brand_floating_view;
      RoundImageView qstyleBrandFloatingView = ViewBindings.findChildViewById(rootView, id);
      if (qstyleBrandFloatingView == null) {
        break missingId;
      }

      id = R.id.qstyle_brand_logo;
      ImageView qstyleBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (qstyleBrandLogo == null) {
        break missingId;
      }

      id = R.id.qstyle_brand_logo_layout;
      RelativeLayout qstyleBrandLogoLayout = ViewBindings.findChildViewById(rootView, id);
      if (qstyleBrandLogoLayout == null) {
        break missingId;
      }

      id = R.id.qstyle_brand_scroll_view;
      NestedScrollView qstyleBrandScrollView = ViewBindings.findChildViewById(rootView, id);
      if (qstyleBrandScrollView == null) {
        break missingId;
      }

      id = R.id.qstyle_brand_swipe_refresh_layout;
      SwipeLayoutView qstyleBrandSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (qstyleBrandSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.qstyle_brand_web_view;
      ObservableWebView qstyleBrandWebView = ViewBindings.findChildViewById(rootView, id);
      if (qstyleBrandWebView == null) {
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

      id = R.id.view_option;
      OptionDrawer viewOption = ViewBindings.findChildViewById(rootView, id);
      if (viewOption == null) {
        break missingId;
      }

      id = R.id.web_scroll_top_button;
      ImageButton webScrollTopButton = ViewBindings.findChildViewById(rootView, id);
      if (webScrollTopButton == null) {
        break missingId;
      }

      id = R.id.webview;
      ObservableWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when every lookup has returned a view. The root is cast again for the
      // rootView field, so that field and drawerLayout end up holding the same object.
      return new ShoppingActivityWebactivityBinding((SideDrawerLayout) rootView, bottomLayout,
          brandClubInfoView, brandClubTab, brandClubToolBar, brandClubToolBarLayout, btnDev,
          drawerLayout, errorView, headerLayout, leftMenuTotal, liveCastView, miniOptionButton,
          qspecialMoreView, qstyleBrandAppBar, qstyleBrandBottomLayout,
          qstyleBrandClubHeaderProgress, qstyleBrandClubRootLayout, qstyleBrandFloatingView,
          qstyleBrandLogo, qstyleBrandLogoLayout, qstyleBrandScrollView,
          qstyleBrandSwipeRefreshLayout, qstyleBrandWebView, swipeRefreshLayout, todayDrawerLayout,
          todayListView, viewOption, webScrollTopButton, webview);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into
    // the full package:id/name form for the message, and throws Resources.NotFoundException itself
    // if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
