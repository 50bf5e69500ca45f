/*
 * Binds the shopping_activity_history layout to typed, non-null references for its list, delete
 * controls, empty view, header, side menus and bottom navigation. inflate creates the view tree
 * and passes its root to bind, which can also be called on a tree inflated elsewhere. bind
 * resolves twelve children by id and stops with a NullPointerException naming the first absent
 * one. Otherwise it calls the private constructor, which only stores the views. The root must be a
 * SideDrawerLayout and can be reached through both getRoot and drawerLayoutTotal.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.shopping.sidemenu.view.HomeSideMenuView;
import net.sytador.common.shopping.todaysmenu.TodayListView;
import net.sytador.common.views.BottomNavigationView;
import net.sytador.common.views.HeaderNavigationView;
import net.sytador.common.views.SideDrawerLayout;
import net.sytador.common.views.TodayDrawerLayout;
import net.sytador.common.views.observablescrollview.ObservableListView;

public final class ShoppingActivityHistoryBinding implements ViewBinding {
  /**
   * Root of the layout. getRoot returns it, and drawerLayoutTotal holds the same instance.
   */
  @NonNull
  private final SideDrawerLayout rootView;

  @NonNull
  public final BottomNavigationView bottomView;

  @NonNull
  public final Button btnDeleteAll;

  @NonNull
  public final Button btnDeleteSelected;

  @NonNull
  public final LinearLayout deleteControlLayout;

  @NonNull
  public final RelativeLayout deleteLayout;

  /**
   * bind fills this by casting the root rather than by an id lookup, so it never differs from
   * getRoot().
   */
  @NonNull
  public final SideDrawerLayout drawerLayoutTotal;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final HeaderNavigationView headerLayout;

  @NonNull
  public final ObservableListView historyListView;

  @NonNull
  public final HomeSideMenuView leftMenuTotal;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TodayDrawerLayout todayDrawerLayout;

  @NonNull
  public final TodayListView todayListView;

  /**
   * Only bind calls this, after every lookup succeeded, so each argument is already non-null. The
   * constructor just assigns them.
   */
  private ShoppingActivityHistoryBinding(@NonNull SideDrawerLayout rootView,
      @NonNull BottomNavigationView bottomView, @NonNull Button btnDeleteAll,
      @NonNull Button btnDeleteSelected, @NonNull LinearLayout deleteControlLayout,
      @NonNull RelativeLayout deleteLayout, @NonNull SideDrawerLayout drawerLayoutTotal,
      @NonNull LinearLayout emptyView, @NonNull HeaderNavigationView headerLayout,
      @NonNull ObservableListView historyListView, @NonNull HomeSideMenuView leftMenuTotal,
      @NonNull RelativeLayout rootLayout, @NonNull TodayDrawerLayout todayDrawerLayout,
      @NonNull TodayListView todayListView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.btnDeleteAll = btnDeleteAll;
    this.btnDeleteSelected = btnDeleteSelected;
    this.deleteControlLayout = deleteControlLayout;
    this.deleteLayout = deleteLayout;
    this.drawerLayoutTotal = drawerLayoutTotal;
    this.emptyView = emptyView;
    this.headerLayout = headerLayout;
    this.historyListView = historyListView;
    this.leftMenuTotal = leftMenuTotal;
    this.rootLayout = rootLayout;
    this.todayDrawerLayout = todayDrawerLayout;
    this.todayListView = todayListView;
  }

  @Override
  @NonNull
  public SideDrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with no parent and no attachment. The caller must add getRoot()
   * to a hierarchy itself.
   */
  @NonNull
  public static ShoppingActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies layout params to the inflated root even when it is not attached.
   * When attachToParent is true, parent must be non-null, since addView is invoked on it without a
   * check.
   */
  @NonNull
  public static ShoppingActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root instead of parent.
    // Attaching is done separately below, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.shopping_activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is assigned before each search, so the exit path can name the failed child. For example, if
   * delete_layout is missing, the four lookups before it succeed, the break skips the rest, and
   * the message names delete_layout. A child found with the wrong class throws ClassCastException
   * at its typed assignment instead.
   */
  @NonNull
  public static ShoppingActivityHistoryBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.bottom_view;
      BottomNavigationView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btn_delete_all;
      Button btnDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAll == null) {
        break missingId;
      }

      id = R.id.btn_delete_selected;
      Button btnDeleteSelected = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteSelected == null) {
        break missingId;
      }

      id = R.id.delete_control_layout;
      LinearLayout deleteControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteControlLayout == null) {
        break missingId;
      }

      id = R.id.delete_layout;
      RelativeLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      // The root serves as the drawer, so there is no lookup here. A root that is not a
      // SideDrawerLayout raises ClassCastException at this cast, but only once the first five
      // children have been found.
      SideDrawerLayout drawerLayoutTotal = (SideDrawerLayout) rootView;

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      HeaderNavigationView headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.history_list_view;
      ObservableListView historyListView = ViewBindings.findChildViewById(rootView, id);
      if (historyListView == null) {
        break missingId;
      }

      id = R.id.leftMenuTotal;
      HomeSideMenuView leftMenuTotal = ViewBindings.findChildViewById(rootView, id);
      if (leftMenuTotal == null) {
        break missingId;
      }

      id = R.id.root_layout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The TodayDrawerLayout and TodayListView types also appear in the best-seller binding, but
      // here they are resolved from the today_drawer_layout and today_list_view ids. Each binding
      // must match the id names of its own layout.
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

      // Reached only when all twelve lookups succeeded. The root is cast again for the rootView
      // parameter.
      return new ShoppingActivityHistoryBinding((SideDrawerLayout) rootView, bottomView,
          btnDeleteAll, btnDeleteSelected, deleteControlLayout, deleteLayout, drawerLayoutTotal,
          emptyView, headerLayout, historyListView, leftMenuTotal, rootLayout, todayDrawerLayout,
          todayListView);
    }
    // Reached only by a break. getResourceName turns the stored id into its package:type/entry
    // form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
