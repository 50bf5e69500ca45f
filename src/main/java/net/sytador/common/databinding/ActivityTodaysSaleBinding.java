/*
 * Declares the typed fields for the todays sale screen on top of the data binding library's
 * ViewDataBinding, rather than following the plain view-binding pattern. The static inflate and
 * bind methods only pick a binding component and delegate to ViewDataBinding, which inflates or
 * binds R.layout.activity_todays_sale. Because this class is abstract, the object returned is a
 * subclass, and the view references arrive through the protected constructor from that subclass.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;
import net.sytador.common.shopping.main.ObservableRecyclerView;
import net.sytador.common.shopping.sidemenu.view.HomeSideMenuView;
import net.sytador.common.shopping.todaysmenu.TodayListView;
import net.sytador.common.views.BottomNavigationView;
import net.sytador.common.views.CommLoadingView;
import net.sytador.common.views.HeaderNavigationView;
import net.sytador.common.views.SideDrawerLayout;
import net.sytador.common.views.SwipeLayoutView;
import net.sytador.common.views.TodayDrawerLayout;

/**
 * Abstract, so it is never instantiated directly; unlike the ViewBinding classes above, it does no
 * id lookups of its own.
 */
public abstract class ActivityTodaysSaleBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomView;

  @NonNull
  public final SideDrawerLayout drawerLayoutTotal;

  @NonNull
  public final RelativeLayout errorView;

  @NonNull
  public final HeaderNavigationView headerView;

  @NonNull
  public final HomeSideMenuView leftMenuTotal;

  @NonNull
  public final CommLoadingView loadingLayout;

  @NonNull
  public final TextView noWifiText;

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

  @NonNull
  public final ObservableRecyclerView todaySaleRecyclerView;

  /**
   * The first three arguments go unchanged to ViewDataBinding; the view arguments are stored as
   * given, with no null checks in this class.
   */
  protected ActivityTodaysSaleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomView, SideDrawerLayout drawerLayoutTotal,
      RelativeLayout errorView, HeaderNavigationView headerView, HomeSideMenuView leftMenuTotal,
      CommLoadingView loadingLayout, TextView noWifiText, RelativeLayout rootLayout,
      ImageButton scrollTopButton, SwipeLayoutView swipeRefreshLayout,
      TodayDrawerLayout todayDrawerLayout, TodayListView todayListView,
      ObservableRecyclerView todaySaleRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.drawerLayoutTotal = drawerLayoutTotal;
    this.errorView = errorView;
    this.headerView = headerView;
    this.leftMenuTotal = leftMenuTotal;
    this.loadingLayout = loadingLayout;
    this.noWifiText = noWifiText;
    this.rootLayout = rootLayout;
    this.scrollTopButton = scrollTopButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.todayDrawerLayout = todayDrawerLayout;
    this.todayListView = todayListView;
    this.todaySaleRecyclerView = todaySaleRecyclerView;
  }

  @NonNull
  public static ActivityTodaysSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTodaysSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates activity_todays_sale into parent, attaching only if attachToParent
    // is true, and returns the binding typed as this class.
    return ViewDataBinding.<ActivityTodaysSaleBinding>inflateInternal(inflater, R.layout.activity_todays_sale, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityTodaysSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload with a parent, but with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTodaysSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false attach, the root gets no layout params from a container.
    return ViewDataBinding.<ActivityTodaysSaleBinding>inflateInternal(inflater, R.layout.activity_todays_sale, null, false, component);
  }

  public static ActivityTodaysSaleBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTodaysSaleBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with this layout id, which tells it which binding to
    // create for the view; the result is then cast to this type.
    return (ActivityTodaysSaleBinding)bind(component, view, R.layout.activity_todays_sale);
  }
}
