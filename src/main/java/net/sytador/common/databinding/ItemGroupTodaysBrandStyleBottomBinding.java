/*
 * Binds an item layout whose ConstraintLayout root serves both as getRoot and as mainStItemLayout,
 * with an image, price, title and wish button found by id. bind checks each child in a fixed order
 * and throws an error naming the first one that is absent.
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

public final class ItemGroupTodaysBrandStyleBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SquareImageView mainStImg;

  /**
   * Refers to the root view itself, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout mainStItemLayout;

  @NonNull
  public final CellItemTextView mainStItemPrice;

  @NonNull
  public final TextView mainStItemTitle;

  @NonNull
  public final ImageButton mainStWish;

  /**
   * Private, so every instance comes through bind with all views present.
   */
  private ItemGroupTodaysBrandStyleBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull SquareImageView mainStImg, @NonNull ConstraintLayout mainStItemLayout,
      @NonNull CellItemTextView mainStItemPrice, @NonNull TextView mainStItemTitle,
      @NonNull ImageButton mainStWish) {
    this.rootView = rootView;
    this.mainStImg = mainStImg;
    this.mainStItemLayout = mainStItemLayout;
    this.mainStItemPrice = mainStItemPrice;
    this.mainStItemTitle = mainStItemTitle;
    this.mainStWish = mainStWish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupTodaysBrandStyleBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupTodaysBrandStyleBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_group_todays_brand_style_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupTodaysBrandStyleBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is checked before the root cast, so a missing image is reported even when the
      // root has the wrong type.
      id = R.id.main_st_img;
      SquareImageView mainStImg = ViewBindings.findChildViewById(rootView, id);
      if (mainStImg == null) {
        break missingId;
      }

      // Cast rather than looked up because findChildViewById searches only below the root; a root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout mainStItemLayout = (ConstraintLayout) rootView;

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

      return new ItemGroupTodaysBrandStyleBottomBinding((ConstraintLayout) rootView, mainStImg,
          mainStItemLayout, mainStItemPrice, mainStItemTitle, mainStWish);
    }
    // id still holds the failed lookup's id; for example, it names main_st_item_title when the
    // price was found but the title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
