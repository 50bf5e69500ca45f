/*
 * Binds item_main_style_today, a ConstraintLayout root with an image, price, title, wish button
 * and wish container, to typed fields. itemMainStyleTodayLayout is not looked up like the other
 * fields; it is taken from the root view itself, so it and getRoot return the same object.
 * ItemMainStyleTodayViewpageBinding reuses bind for each of its four included items, so the rules
 * here also govern those items.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.SquareImageView;

public final class ItemMainStyleTodayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind sets both from the one view passed in.
   */
  @NonNull
  public final ConstraintLayout itemMainStyleTodayLayout;

  @NonNull
  public final SquareImageView mainStImg;

  @NonNull
  public final CellItemTextView mainStItemPrice;

  @NonNull
  public final TextView mainStItemTitle;

  @NonNull
  public final ImageButton mainStWish;

  @NonNull
  public final ConstraintLayout mainStWishLayout;

  private ItemMainStyleTodayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemMainStyleTodayLayout, @NonNull SquareImageView mainStImg,
      @NonNull CellItemTextView mainStItemPrice, @NonNull TextView mainStItemTitle,
      @NonNull ImageButton mainStWish, @NonNull ConstraintLayout mainStWishLayout) {
    this.rootView = rootView;
    this.itemMainStyleTodayLayout = itemMainStyleTodayLayout;
    this.mainStImg = mainStImg;
    this.mainStItemPrice = mainStItemPrice;
    this.mainStItemTitle = mainStItemTitle;
    this.mainStWish = mainStWish;
    this.mainStWishLayout = mainStWishLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainStyleTodayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainStyleTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for the
    // root without adding it. The addView below does the attaching and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_main_style_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainStyleTodayBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Taken from the root directly with no lookup, so it can never cause a missing-view error;
      // the cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout itemMainStyleTodayLayout = (ConstraintLayout) rootView;

      // Five children are looked up in order. Example: a missing main_st_wish leaves id at
      // R.id.main_st_wish, and main_st_wish_layout is never checked.
      id = R.id.main_st_img;
      SquareImageView mainStImg = ViewBindings.findChildViewById(rootView, id);
      if (mainStImg == null) {
        break missingId;
      }

      id = R.id.main_st_item_price;
      CellItemTextView mainStItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (mainStItemPrice == null) {
        break missingId;
      }

      id = R.id.main_st_item_title;
      TextView mainStItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainStItemTitle == null) {
        break missingId;
      }

      id = R.id.main_st_wish;
      ImageButton mainStWish = ViewBindings.findChildViewById(rootView, id);
      if (mainStWish == null) {
        break missingId;
      }

      id = R.id.main_st_wish_layout;
      ConstraintLayout mainStWishLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainStWishLayout == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field; both casts give the same
      // instance.
      return new ItemMainStyleTodayBinding((ConstraintLayout) rootView, itemMainStyleTodayLayout,
          mainStImg, mainStItemPrice, mainStItemTitle, mainStWish, mainStWishLayout);
    }
    // Reached only after a break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
