/*
 * Holds direct references to the views of the category best-seller layout: a ConstraintLayout
 * root, an arrow box with left and right arrows, an icon, a title, a next link in its own layout,
 * and a ViewPager2. Either inflate overload inflates the layout and passes the root to bind. bind
 * looks up every required child by id and builds the binding only when all eight are found;
 * otherwise it throws with the name of the first missing id.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import net.sytador.common.R;

/**
 * Every field is final and set once in the private constructor, so a binding keeps pointing at the
 * views of the one tree it was bound to.
 */
public final class ViewCategoryBestSellerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout categoryBestSellerArrowBox;

  @NonNull
  public final ImageView categoryBestSellerIcon;

  @NonNull
  public final ImageView categoryBestSellerLeftArrow;

  @NonNull
  public final TextView categoryBestSellerNext;

  @NonNull
  public final LinearLayout categoryBestSellerNextLayout;

  @NonNull
  public final ImageView categoryBestSellerRightArrow;

  @NonNull
  public final TextView categoryBestSellerTitle;

  @NonNull
  public final ViewPager2 categoryBestSellerViewPager;

  private ViewCategoryBestSellerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout categoryBestSellerArrowBox, @NonNull ImageView categoryBestSellerIcon,
      @NonNull ImageView categoryBestSellerLeftArrow, @NonNull TextView categoryBestSellerNext,
      @NonNull LinearLayout categoryBestSellerNextLayout,
      @NonNull ImageView categoryBestSellerRightArrow, @NonNull TextView categoryBestSellerTitle,
      @NonNull ViewPager2 categoryBestSellerViewPager) {
    this.rootView = rootView;
    this.categoryBestSellerArrowBox = categoryBestSellerArrowBox;
    this.categoryBestSellerIcon = categoryBestSellerIcon;
    this.categoryBestSellerLeftArrow = categoryBestSellerLeftArrow;
    this.categoryBestSellerNext = categoryBestSellerNext;
    this.categoryBestSellerNextLayout = categoryBestSellerNextLayout;
    this.categoryBestSellerRightArrow = categoryBestSellerRightArrow;
    this.categoryBestSellerTitle = categoryBestSellerTitle;
    this.categoryBestSellerViewPager = categoryBestSellerViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategoryBestSellerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated detached and no container turns its layout
    // attributes into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategoryBestSellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the parent build the root's layout
    // params, while the add is done separately below. parent must be non-null whenever
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.view_category_best_seller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategoryBestSellerBinding bind(@NonNull View rootView) {
    // id is declared outside the block so that after a break it still holds the id whose lookup
    // just failed.
    int id;
    missingId: {
      id = R.id.category_best_seller_arrow_box;
      // findChildViewById searches the children of rootView. The checks run in field order, so the
      // first missing view decides the error.
      RelativeLayout categoryBestSellerArrowBox = ViewBindings.findChildViewById(rootView, id);
      if (categoryBestSellerArrowBox == null) {
        break missingId;
      }

      id = R.id.category_best_seller_icon;
      ImageView categoryBestSellerIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryBestSellerIcon == null) {
        break missingId;
      }

      id = R.id.category_best_seller_left_arrow;
      ImageView categoryBestSellerLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (categoryBestSellerLeftArrow == null) {
        break missingId;
      }

      id = R.id.category_best_seller_next;
      TextView categoryBestSellerNext = ViewBindings.findChildViewById(rootView, id);
      if (categoryBestSellerNext == null) {
        break missingId;
      }

      id = R.id.category_best_seller_next_layout;
      LinearLayout categoryBestSellerNextLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryBestSellerNextLayout == null) {
        break missingId;
      }

      id = R.id.category_best_seller_right_arrow;
      ImageView categoryBestSellerRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (categoryBestSellerRightArrow == null) {
        break missingId;
      }

      id = R.id.category_best_seller_title;
      TextView categoryBestSellerTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryBestSellerTitle == null) {
        break missingId;
      }

      id = R.id.category_best_seller_view_pager;
      ViewPager2 categoryBestSellerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (categoryBestSellerViewPager == null) {
        break missingId;
      }

      // The root cast expects the layout's top element to be a ConstraintLayout; any other root
      // type fails with a ClassCastException.
      return new ViewCategoryBestSellerBinding((ConstraintLayout) rootView,
          categoryBestSellerArrowBox, categoryBestSellerIcon, categoryBestSellerLeftArrow,
          categoryBestSellerNext, categoryBestSellerNextLayout, categoryBestSellerRightArrow,
          categoryBestSellerTitle, categoryBestSellerViewPager);
    }
    // Reached only by a break. For example, if the left arrow is absent, id still holds
    // category_best_seller_left_arrow, and the message ends with a resource name like
    // package:id/category_best_seller_left_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
