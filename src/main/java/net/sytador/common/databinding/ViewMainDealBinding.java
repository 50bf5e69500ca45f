/*
 * Binds the view_main_deal layout, whose ConstraintLayout root holds seven required children: a
 * nested container, an arrow image, a NestedScrollHost, a TabLayout indicator, a title, a
 * ViewPager2 and a MainTimeSaleCountDownView. inflate builds the hierarchy and passes the root to
 * bind. bind looks up each child by id in a fixed order and stops at the first one that is absent,
 * throwing a NullPointerException with that id's resource name. A successful bind yields one
 * immutable holder whose public fields give typed access to these views without further lookups.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.sytador.common.R;
import net.sytador.common.views.MainTimeSaleCountDownView;
import net.sytador.common.views.NestedScrollHost;

public final class ViewMainDealBinding implements ViewBinding {
  /**
   * The root is kept apart from mainDealContainer; both are ConstraintLayouts, but the container
   * is a separate child found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainDealContainer;

  @NonNull
  public final AppCompatImageView mainDealDailyDealArrow;

  @NonNull
  public final NestedScrollHost mainDealNestedScrollHost;

  @NonNull
  public final TabLayout mainDealPagerIndicator;

  @NonNull
  public final AppCompatTextView mainDealTitle;

  @NonNull
  public final ViewPager2 mainDealViewPager;

  @NonNull
  public final MainTimeSaleCountDownView timeSaleCountDownView;

  private ViewMainDealBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainDealContainer,
      @NonNull AppCompatImageView mainDealDailyDealArrow,
      @NonNull NestedScrollHost mainDealNestedScrollHost, @NonNull TabLayout mainDealPagerIndicator,
      @NonNull AppCompatTextView mainDealTitle, @NonNull ViewPager2 mainDealViewPager,
      @NonNull MainTimeSaleCountDownView timeSaleCountDownView) {
    this.rootView = rootView;
    this.mainDealContainer = mainDealContainer;
    this.mainDealDailyDealArrow = mainDealDailyDealArrow;
    this.mainDealNestedScrollHost = mainDealNestedScrollHost;
    this.mainDealPagerIndicator = mainDealPagerIndicator;
    this.mainDealTitle = mainDealTitle;
    this.mainDealViewPager = mainDealViewPager;
    this.timeSaleCountDownView = timeSaleCountDownView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attachment happens below, so
    // attachToParent true adds the root exactly once.
    View root = inflater.inflate(R.layout.view_main_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainDealBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.main_deal_container;
      ConstraintLayout mainDealContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainDealContainer == null) {
        break missingId;
      }

      id = R.id.main_deal_daily_deal_arrow;
      AppCompatImageView mainDealDailyDealArrow = ViewBindings.findChildViewById(rootView, id);
      if (mainDealDailyDealArrow == null) {
        break missingId;
      }

      id = R.id.main_deal_nested_scroll_host;
      // The lookup is typed by the variable it is assigned to, so a child with this id but a
      // different class fails with ClassCastException, not with the missing-view error.
      NestedScrollHost mainDealNestedScrollHost = ViewBindings.findChildViewById(rootView, id);
      if (mainDealNestedScrollHost == null) {
        break missingId;
      }

      id = R.id.main_deal_pager_indicator;
      TabLayout mainDealPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mainDealPagerIndicator == null) {
        break missingId;
      }

      id = R.id.main_deal_title;
      AppCompatTextView mainDealTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainDealTitle == null) {
        break missingId;
      }

      id = R.id.main_deal_view_pager;
      ViewPager2 mainDealViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mainDealViewPager == null) {
        break missingId;
      }

      id = R.id.time_sale_count_down_view;
      // This is the last lookup; if every earlier id was found, a failure here makes the exception
      // report time_sale_count_down_view.
      MainTimeSaleCountDownView timeSaleCountDownView = ViewBindings.findChildViewById(rootView, id);
      if (timeSaleCountDownView == null) {
        break missingId;
      }

      // All seven references are non-null at this point, as the @NonNull fields require; the root
      // cast fails if the root is not a ConstraintLayout.
      return new ViewMainDealBinding((ConstraintLayout) rootView, mainDealContainer,
          mainDealDailyDealArrow, mainDealNestedScrollHost, mainDealPagerIndicator, mainDealTitle,
          mainDealViewPager, timeSaleCountDownView);
    }
    // At the break, id still holds the id being looked up, so getResourceName turns it into the
    // full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
