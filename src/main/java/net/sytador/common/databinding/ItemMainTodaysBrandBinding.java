/*
 * Binds item_main_todays_brand, a ConstraintLayout root, to typed fields for a brand logo and name
 * plus a product image, price, title, wish button and wish container. The product views use the
 * same main_st_* ids as ItemMainStyleTodayBinding. That causes no clash, because each bind
 * searches only under the root it is given. Both inflate overloads end in bind, which checks all
 * seven children in order and either builds the instance or throws naming the first missing id.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.SquareImageView;

public final class ItemMainTodaysBrandBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mainBrandLogoImg;

  @NonNull
  public final TextView mainBrandNameTextview;

  @NonNull
  public final SquareImageView mainStImg;

  @NonNull
  public final CellItemTextView mainStItemPrice;

  @NonNull
  public final TextView mainStItemTitle;

  @NonNull
  public final ImageButton mainStWish;

  /**
   * Container for the wish button; it is found separately from mainStWish, so either one can be
   * missing on its own.
   */
  @NonNull
  public final ConstraintLayout mainStWishLayout;

  /**
   * Only bind calls this, after every view has passed its null check.
   */
  private ItemMainTodaysBrandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mainBrandLogoImg, @NonNull TextView mainBrandNameTextview,
      @NonNull SquareImageView mainStImg, @NonNull CellItemTextView mainStItemPrice,
      @NonNull TextView mainStItemTitle, @NonNull ImageButton mainStWish,
      @NonNull ConstraintLayout mainStWishLayout) {
    this.rootView = rootView;
    this.mainBrandLogoImg = mainBrandLogoImg;
    this.mainBrandNameTextview = mainBrandNameTextview;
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
  public static ItemMainTodaysBrandBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainTodaysBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The addView below does the attaching, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_main_todays_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainTodaysBrandBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Brand views are checked before product views. Example: a layout missing both
    // main_brand_name_textview and main_st_img reports the brand name id.
    missingId: {
      id = R.id.main_brand_logo_img;
      ImageView mainBrandLogoImg = ViewBindings.findChildViewById(rootView, id);
      if (mainBrandLogoImg == null) {
        break missingId;
      }

      id = R.id.main_brand_name_textview;
      TextView mainBrandNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (mainBrandNameTextview == null) {
        break missingId;
      }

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

      // The cast demands a ConstraintLayout root; any other root type throws ClassCastException.
      return new ItemMainTodaysBrandBinding((ConstraintLayout) rootView, mainBrandLogoImg,
          mainBrandNameTextview, mainStImg, mainStItemPrice, mainStItemTitle, mainStWish,
          mainStWishLayout);
    }
    // Reached only after a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
