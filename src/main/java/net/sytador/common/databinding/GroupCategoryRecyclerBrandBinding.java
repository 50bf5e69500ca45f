/*
 * Wraps an inflated group_category_recycler_brand tree with a RelativeLayout root and four
 * required children: a MainLoopViewPager, a TextView, a PagerNavigationView and a RelativeLayout.
 * The inflate methods produce the tree and pass it to bind, which looks the four views up by ID
 * and stops at the first one not found. The binding has no state beyond its final fields.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.MainLoopViewPager;
import net.sytador.common.views.PagerNavigationView;

public final class GroupCategoryRecyclerBrandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MainLoopViewPager brandPager;

  @NonNull
  public final TextView brandTitleText;

  @NonNull
  public final PagerNavigationView indicatorContainer;

  @NonNull
  public final RelativeLayout titleLayout;

  private GroupCategoryRecyclerBrandBinding(@NonNull RelativeLayout rootView,
      @NonNull MainLoopViewPager brandPager, @NonNull TextView brandTitleText,
      @NonNull PagerNavigationView indicatorContainer, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.brandPager = brandPager;
    this.brandTitleText = brandTitleText;
    this.indicatorContainer = indicatorContainer;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupCategoryRecyclerBrandBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated standalone, without container layout params and without
    // being attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupCategoryRecyclerBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches explicitly afterward, so bind always receives the layout's
    // own root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.group_category_recycler_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupCategoryRecyclerBrandBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // If brand_title_text is absent, id equals R.id.brand_title_text at the break and the
    // exception names it. Views after it are not looked up.
    missingId: {
      id = R.id.brand_pager;
      MainLoopViewPager brandPager = ViewBindings.findChildViewById(rootView, id);
      if (brandPager == null) {
        break missingId;
      }

      id = R.id.brand_title_text;
      TextView brandTitleText = ViewBindings.findChildViewById(rootView, id);
      if (brandTitleText == null) {
        break missingId;
      }

      id = R.id.indicatorContainer;
      PagerNavigationView indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new GroupCategoryRecyclerBrandBinding((RelativeLayout) rootView, brandPager,
          brandTitleText, indicatorContainer, titleLayout);
    }
    // Reached only by a break from the block above, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
