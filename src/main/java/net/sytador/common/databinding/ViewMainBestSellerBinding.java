/*
 * Gives typed access to the views of the view_main_best_seller layout, a ConstraintLayout root
 * with eight required children, among them a ViewPager2, a TabLayout and a NestedScrollHost.
 * inflate builds the view tree and hands it to bind, which resolves the children in a fixed order
 * and either builds the binding or throws naming the first missing id. Nothing in this class links
 * the ViewPager2 to the TabLayout or sets adapters and listeners; the binding holds references
 * only.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.sytador.common.R;
import net.sytador.common.views.NestedScrollHost;

public final class ViewMainBestSellerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as AppCompatTextView here, while the same best_seller_title id is bound as TextView in
   * the Quube and title-item bindings; each binding checks only its own layout.
   */
  @NonNull
  public final AppCompatTextView bestSellerTitle;

  @NonNull
  public final LinearLayout mainBestSellerGenderLayout;

  @NonNull
  public final TextView mainBestSellerMen;

  @NonNull
  public final NestedScrollHost mainBestSellerNestedScrollHost;

  @NonNull
  public final TabLayout mainBestSellerPagerIndicator;

  /**
   * A second ConstraintLayout below the root, found by id rather than taken from the cast that
   * produces rootView.
   */
  @NonNull
  public final ConstraintLayout mainBestSellerTitleLayout;

  @NonNull
  public final ViewPager2 mainBestSellerViewPager;

  @NonNull
  public final TextView mainBestSellerWomen;

  /**
   * Private, so the only way to get an instance is through bind once all eight views are known to
   * exist.
   */
  private ViewMainBestSellerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bestSellerTitle,
      @NonNull LinearLayout mainBestSellerGenderLayout, @NonNull TextView mainBestSellerMen,
      @NonNull NestedScrollHost mainBestSellerNestedScrollHost,
      @NonNull TabLayout mainBestSellerPagerIndicator,
      @NonNull ConstraintLayout mainBestSellerTitleLayout, @NonNull ViewPager2 mainBestSellerViewPager,
      @NonNull TextView mainBestSellerWomen) {
    this.rootView = rootView;
    this.bestSellerTitle = bestSellerTitle;
    this.mainBestSellerGenderLayout = mainBestSellerGenderLayout;
    this.mainBestSellerMen = mainBestSellerMen;
    this.mainBestSellerNestedScrollHost = mainBestSellerNestedScrollHost;
    this.mainBestSellerPagerIndicator = mainBestSellerPagerIndicator;
    this.mainBestSellerTitleLayout = mainBestSellerTitleLayout;
    this.mainBestSellerViewPager = mainBestSellerViewPager;
    this.mainBestSellerWomen = mainBestSellerWomen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainBestSellerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no container layout params and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainBestSellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params during inflation; attaching happens in the next
    // step, and a null parent with attachToParent true throws a NullPointerException there.
    View root = inflater.inflate(R.layout.view_main_best_seller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainBestSellerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The eight lookups run in declaration order, so when several children are absent only the
    // first is reported. For example, with both main_best_seller_men and main_best_seller_women
    // missing, id holds R.id.main_best_seller_men at the break.
    missingId: {
      id = R.id.best_seller_title;
      AppCompatTextView bestSellerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bestSellerTitle == null) {
        break missingId;
      }

      id = R.id.main_best_seller_gender_layout;
      LinearLayout mainBestSellerGenderLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainBestSellerGenderLayout == null) {
        break missingId;
      }

      id = R.id.main_best_seller_men;
      TextView mainBestSellerMen = ViewBindings.findChildViewById(rootView, id);
      if (mainBestSellerMen == null) {
        break missingId;
      }

      id = R.id.main_best_seller_nested_scroll_host;
      // findChildViewById returns its result as the declared type, so a view with this id but
      // another class fails with ClassCastException here rather than with the NullPointerException
      // below.
      NestedScrollHost mainBestSellerNestedScrollHost = ViewBindings.findChildViewById(rootView, id);
      if (mainBestSellerNestedScrollHost == null) {
        break missingId;
      }

      id = R.id.main_best_seller_pager_indicator;
      TabLayout mainBestSellerPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mainBestSellerPagerIndicator == null) {
        break missingId;
      }

      id = R.id.main_best_seller_title_layout;
      ConstraintLayout mainBestSellerTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainBestSellerTitleLayout == null) {
        break missingId;
      }

      id = R.id.main_best_seller_view_pager;
      ViewPager2 mainBestSellerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mainBestSellerViewPager == null) {
        break missingId;
      }

      id = R.id.main_best_seller_women;
      TextView mainBestSellerWomen = ViewBindings.findChildViewById(rootView, id);
      if (mainBestSellerWomen == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; casting rootView throws ClassCastException if
      // the inflated root is not a ConstraintLayout.
      return new ViewMainBestSellerBinding((ConstraintLayout) rootView, bestSellerTitle,
          mainBestSellerGenderLayout, mainBestSellerMen, mainBestSellerNestedScrollHost,
          mainBestSellerPagerIndicator, mainBestSellerTitleLayout, mainBestSellerViewPager,
          mainBestSellerWomen);
    }
    // The resource name, not the raw int, goes into the message, so the failure names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
