/*
 * Holds typed references to the views of the shopping_activity_qbox_setting layout: a
 * RelativeLayout root with bottom and header navigation, a settings view, a drawer and a today
 * list. Both inflate overloads funnel into bind, which looks up each child by id and either builds
 * the instance or throws naming the first missing id. Callers use getRoot for the whole tree and
 * the public final fields for individual children.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.shopping.todaysmenu.TodayListView;
import net.sytador.common.views.BottomNavigationView;
import net.sytador.common.views.CommSettingView;
import net.sytador.common.views.HeaderNavigationView;
import net.sytador.common.views.TodayDrawerLayout;

public final class ShoppingActivityQboxSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bottomView;

  @NonNull
  public final HeaderNavigationView headerLayout;

  @NonNull
  public final TodayListView rightSideTodayListView;

  /**
   * This is the same object as the root: bind fills it by casting rootView rather than by an id
   * lookup, so it can never cause a missing-view failure.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final CommSettingView settingView;

  @NonNull
  public final TodayDrawerLayout todayDrawerLayout;

  private ShoppingActivityQboxSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomView, @NonNull HeaderNavigationView headerLayout,
      @NonNull TodayListView rightSideTodayListView, @NonNull RelativeLayout rootLayout,
      @NonNull CommSettingView settingView, @NonNull TodayDrawerLayout todayDrawerLayout) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.headerLayout = headerLayout;
    this.rightSideTodayListView = rightSideTodayListView;
    this.rootLayout = rootLayout;
    this.settingView = settingView;
    this.todayDrawerLayout = todayDrawerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingActivityQboxSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it. The view
   * is inflated with attachToRoot false so that parent still supplies layout params, and it is
   * then attached explicitly.
   */
  @NonNull
  public static ShoppingActivityQboxSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shopping_activity_qbox_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingActivityQboxSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.bottom_view;
      BottomNavigationView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      HeaderNavigationView headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.right_side_today_list_view;
      TodayListView rightSideTodayListView = ViewBindings.findChildViewById(rootView, id);
      if (rightSideTodayListView == null) {
        break missingId;
      }

      // The root itself plays the role of rootLayout, and a root that is not a RelativeLayout
      // fails here with a ClassCastException rather than with the missing-view error.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.setting_view;
      CommSettingView settingView = ViewBindings.findChildViewById(rootView, id);
      if (settingView == null) {
        break missingId;
      }

      id = R.id.today_drawer_layout;
      TodayDrawerLayout todayDrawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (todayDrawerLayout == null) {
        break missingId;
      }

      return new ShoppingActivityQboxSettingBinding((RelativeLayout) rootView, bottomView,
          headerLayout, rightSideTodayListView, rootLayout, settingView, todayDrawerLayout);
    }
    // This is reached only through a break, and id then holds the first failed lookup in the order
    // above. For example, with both header_layout and setting_view absent, header_layout is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
