/*
 * Wraps an inflated group_category_deal_plus_layout tree with a LinearLayout root and four
 * required child views. The inflate methods create the tree and hand it to bind, which finds the
 * four children in order and stops at the first one that is absent. Only a fully bound instance is
 * ever returned, and its fields are final and set once.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.LoopViewPager;
import net.sytador.common.views.PagerNavigationView;

public final class GroupCategoryDealPlusLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoopViewPager groupDealPlusPager;

  @NonNull
  public final TextView groupDealPlusTitle;

  @NonNull
  public final PagerNavigationView pagerNavigationView;

  @NonNull
  public final RelativeLayout titleLayout;

  private GroupCategoryDealPlusLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LoopViewPager groupDealPlusPager, @NonNull TextView groupDealPlusTitle,
      @NonNull PagerNavigationView pagerNavigationView, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.groupDealPlusPager = groupDealPlusPager;
    this.groupDealPlusTitle = groupDealPlusTitle;
    this.pagerNavigationView = pagerNavigationView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupCategoryDealPlusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupCategoryDealPlusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches afterward, so the view passed to bind is the
    // inflated root rather than the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.group_category_deal_plus_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupCategoryDealPlusLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookup order matters only for the error. When several views are missing, the message names
    // the earliest in this sequence, for example group_deal_plus_pager before title_layout.
    missingId: {
      id = R.id.group_deal_plus_pager;
      LoopViewPager groupDealPlusPager = ViewBindings.findChildViewById(rootView, id);
      if (groupDealPlusPager == null) {
        break missingId;
      }

      id = R.id.group_deal_plus_title;
      TextView groupDealPlusTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupDealPlusTitle == null) {
        break missingId;
      }

      id = R.id.pager_navigation_view;
      PagerNavigationView pagerNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (pagerNavigationView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new GroupCategoryDealPlusLayoutBinding((LinearLayout) rootView, groupDealPlusPager,
          groupDealPlusTitle, pagerNavigationView, titleLayout);
    }
    // Reached only by a break. id still holds the ID assigned just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
