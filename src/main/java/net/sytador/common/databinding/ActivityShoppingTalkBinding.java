/*
 * Binds the shopping talk screen's view tree to typed fields. inflate loads activity_shopping_talk
 * and passes its root to bind, which looks up each required child by id and only then builds the
 * binding through the private constructor. A missing child stops bind with a NullPointerException
 * naming the id that was not found, so a returned binding always has every field set. rootLayout
 * needs no lookup because it is the root view itself.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.shopping.curation.view.CurationMenuView;
import net.sytador.common.shopping.todaysmenu.TodayListView;
import net.sytador.common.views.BottomNavigationView;
import net.sytador.common.views.HeaderNavigationView;
import net.sytador.common.views.TodayDrawerLayout;

public final class ActivityShoppingTalkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bottomView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final HeaderNavigationView headerView;

  /**
   * Same object as rootView; bind casts the root rather than searching for it.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageButton scrollTopButton;

  @NonNull
  public final CurationMenuView tabMenuView;

  @NonNull
  public final TodayDrawerLayout todayDrawerLayout;

  @NonNull
  public final TodayListView todayListView;

  private ActivityShoppingTalkBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomView, @NonNull FrameLayout fragmentContainer,
      @NonNull HeaderNavigationView headerView, @NonNull RelativeLayout rootLayout,
      @NonNull ImageButton scrollTopButton, @NonNull CurationMenuView tabMenuView,
      @NonNull TodayDrawerLayout todayDrawerLayout, @NonNull TodayListView todayListView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.fragmentContainer = fragmentContainer;
    this.headerView = headerView;
    this.rootLayout = rootLayout;
    this.scrollTopButton = scrollTopButton;
    this.tabMenuView = tabMenuView;
    this.todayDrawerLayout = todayDrawerLayout;
    this.todayListView = todayListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShoppingTalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoppingTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout params only; attaching, if asked for, is done
    // by the addView below, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_shopping_talk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShoppingTalkBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before testing the result, so a break leaves id set to the view
    // that is missing.
    missingId: {
      id = R.id.bottom_view;
      // Lookups go in this order and stop at the first absent view. The result is assigned to the
      // declared custom type such as BottomNavigationView, so a view of another type under the
      // same id fails that implicit cast.
      BottomNavigationView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderNavigationView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // Taken from the root without changing id, so an error below still reports the last
      // looked-up id, not this view; the cast fails if the layout's top view is not a
      // RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.scroll_top_button;
      ImageButton scrollTopButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollTopButton == null) {
        break missingId;
      }

      id = R.id.tabMenuView;
      CurationMenuView tabMenuView = ViewBindings.findChildViewById(rootView, id);
      if (tabMenuView == null) {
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

      return new ActivityShoppingTalkBinding((RelativeLayout) rootView, bottomView, fragmentContainer,
          headerView, rootLayout, scrollTopButton, tabMenuView, todayDrawerLayout, todayListView);
    }
    // Converts the saved id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
