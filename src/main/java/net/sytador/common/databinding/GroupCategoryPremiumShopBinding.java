/*
 * Wraps an inflated group_category_premium_shop tree with a ConstraintLayout root and three
 * required children: a TextView, a MainLoopViewPager and a PagerNavigationView. Both inflate
 * methods end in bind, which checks the children in order and throws with the first missing ID.
 * Callers therefore receive either a fully populated instance or an exception.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.MainLoopViewPager;
import net.sytador.common.views.PagerNavigationView;

public final class GroupCategoryPremiumShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView groupCategoryPremiumShopTitle;

  @NonNull
  public final MainLoopViewPager groupCategoryPremiumShopViewpager;

  @NonNull
  public final PagerNavigationView indicatorContainer;

  /**
   * Private, so bind is the single place that builds instances, after every lookup has returned a
   * view.
   */
  private GroupCategoryPremiumShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView groupCategoryPremiumShopTitle,
      @NonNull MainLoopViewPager groupCategoryPremiumShopViewpager,
      @NonNull PagerNavigationView indicatorContainer) {
    this.rootView = rootView;
    this.groupCategoryPremiumShopTitle = groupCategoryPremiumShopTitle;
    this.groupCategoryPremiumShopViewpager = groupCategoryPremiumShopViewpager;
    this.indicatorContainer = indicatorContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupCategoryPremiumShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupCategoryPremiumShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from the parent without
    // adding it. The addView below adds it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.group_category_premium_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupCategoryPremiumShopBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in the order title, pager, indicator. For example, a layout lacking both the
    // pager and indicatorContainer is reported as missing the pager.
    missingId: {
      id = R.id.group_category_premium_shop_title;
      TextView groupCategoryPremiumShopTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupCategoryPremiumShopTitle == null) {
        break missingId;
      }

      id = R.id.group_category_premium_shop_viewpager;
      MainLoopViewPager groupCategoryPremiumShopViewpager = ViewBindings.findChildViewById(rootView, id);
      if (groupCategoryPremiumShopViewpager == null) {
        break missingId;
      }

      id = R.id.indicatorContainer;
      PagerNavigationView indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's root is a different
      // type.
      return new GroupCategoryPremiumShopBinding((ConstraintLayout) rootView,
          groupCategoryPremiumShopTitle, groupCategoryPremiumShopViewpager, indicatorContainer);
    }
    // Resolves the numeric ID to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
