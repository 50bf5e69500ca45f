/*
 * Binds the shopping_activity_main layout to typed references for its ten required children,
 * including a content frame, a header view, side and bottom menus, and a scroll-to-top button.
 * inflate creates the tree and hands its root to bind, and bind can also be used on a tree
 * inflated elsewhere. bind looks children up in a fixed order and leaves its labeled block on the
 * first one missing, throwing a NullPointerException that names it. Otherwise it passes the views
 * to the private constructor, which only stores them. The root must be a SideDrawerLayout and is
 * exposed through both getRoot and drawerLayout.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.shopping.main.lounge.LoungeView;
import net.sytador.common.shopping.main.qmessageview.QMessageView;
import net.sytador.common.shopping.main.view.RouletteReminderView;
import net.sytador.common.shopping.sidemenu.view.HomeSideMenuView;
import net.sytador.common.shopping.todaysmenu.TodayListView;
import net.sytador.common.views.BottomNavigationView;
import net.sytador.common.views.HomeHeaderView;
import net.sytador.common.views.SideDrawerLayout;
import net.sytador.common.views.TodayDrawerLayout;

public final class ShoppingActivityMainBinding implements ViewBinding {
  /**
   * Root of the layout and the value getRoot returns. drawerLayout refers to the same object.
   */
  @NonNull
  private final SideDrawerLayout rootView;

  @NonNull
  public final BottomNavigationView bottomMenu;

  @NonNull
  public final FrameLayout contentsLayout;

  /**
   * Taken from the root by a cast in bind, not from an id lookup, so it is always identical to
   * getRoot().
   */
  @NonNull
  public final SideDrawerLayout drawerLayout;

  @NonNull
  public final LoungeView laougeView;

  @NonNull
  public final HomeSideMenuView mainLeftMenu;

  @NonNull
  public final ImageButton mainScrollTopButton;

  @NonNull
  public final QMessageView qMessageView;

  @NonNull
  public final RouletteReminderView rouletteReminderView;

  @NonNull
  public final TodayDrawerLayout todayDrawerLayout;

  @NonNull
  public final TodayListView todayListView;

  @NonNull
  public final HomeHeaderView toolBar;

  /**
   * Invoked only by bind once all ten lookups have returned views. The constructor does no
   * checking and just assigns.
   */
  private ShoppingActivityMainBinding(@NonNull SideDrawerLayout rootView,
      @NonNull BottomNavigationView bottomMenu, @NonNull FrameLayout contentsLayout,
      @NonNull SideDrawerLayout drawerLayout, @NonNull LoungeView laougeView,
      @NonNull HomeSideMenuView mainLeftMenu, @NonNull ImageButton mainScrollTopButton,
      @NonNull QMessageView qMessageView, @NonNull RouletteReminderView rouletteReminderView,
      @NonNull TodayDrawerLayout todayDrawerLayout, @NonNull TodayListView todayListView,
      @NonNull HomeHeaderView toolBar) {
    this.rootView = rootView;
    this.bottomMenu = bottomMenu;
    this.contentsLayout = contentsLayout;
    this.drawerLayout = drawerLayout;
    this.laougeView = laougeView;
    this.mainLeftMenu = mainLeftMenu;
    this.mainScrollTopButton = mainScrollTopButton;
    this.qMessageView = qMessageView;
    this.rouletteReminderView = rouletteReminderView;
    this.todayDrawerLayout = todayDrawerLayout;
    this.todayListView = todayListView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public SideDrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with no parent and no attachment. The root stays detached until
   * the caller adds it.
   */
  @NonNull
  public static ShoppingActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it without
   * a check.
   */
  @NonNull
  public static ShoppingActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns this layout's root, not parent.
    // Attaching is handled explicitly afterwards.
    View root = inflater.inflate(R.layout.shopping_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each search, so after a break it still names the missing child. For example,
   * if qMessageView is absent, the lookups through main_scroll_top_button succeed and the message
   * names qMessageView. A child with the right id but another class throws ClassCastException at
   * its typed assignment.
   */
  @NonNull
  public static ShoppingActivityMainBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.bottom_menu;
      BottomNavigationView bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.contents_layout;
      FrameLayout contentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentsLayout == null) {
        break missingId;
      }

      // No id lookup here, because the root itself is the drawer. A root that is not a
      // SideDrawerLayout throws ClassCastException at this cast, after bottom_menu and
      // contents_layout were found.
      SideDrawerLayout drawerLayout = (SideDrawerLayout) rootView;

      id = R.id.laougeView;
      LoungeView laougeView = ViewBindings.findChildViewById(rootView, id);
      if (laougeView == null) {
        break missingId;
      }

      id = R.id.mainLeftMenu;
      HomeSideMenuView mainLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (mainLeftMenu == null) {
        break missingId;
      }

      id = R.id.main_scroll_top_button;
      ImageButton mainScrollTopButton = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollTopButton == null) {
        break missingId;
      }

      id = R.id.qMessageView;
      QMessageView qMessageView = ViewBindings.findChildViewById(rootView, id);
      if (qMessageView == null) {
        break missingId;
      }

      id = R.id.roulette_reminder_view;
      RouletteReminderView rouletteReminderView = ViewBindings.findChildViewById(rootView, id);
      if (rouletteReminderView == null) {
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

      id = R.id.toolBar;
      HomeHeaderView toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The root is cast again for the rootView
      // parameter.
      return new ShoppingActivityMainBinding((SideDrawerLayout) rootView, bottomMenu, contentsLayout,
          drawerLayout, laougeView, mainLeftMenu, mainScrollTopButton, qMessageView,
          rouletteReminderView, todayDrawerLayout, todayListView, toolBar);
    }
    // Runs only after a break. getResourceName maps the failing id to its full resource name for
    // the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
