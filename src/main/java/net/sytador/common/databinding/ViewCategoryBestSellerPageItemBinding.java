/*
 * Binds one item of a best-seller page: a square image, price text, title and wish button inside a
 * ConstraintLayout root. bind resolves the four children in order, reuses the root itself as the
 * item layout, and throws naming the first id it could not find.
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

public final class ViewCategoryBestSellerPageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SquareImageView mainStImg;

  @NonNull
  public final ConstraintLayout mainStItemLayout;

  @NonNull
  public final CellItemTextView mainStItemPrice;

  @NonNull
  public final TextView mainStItemTitle;

  @NonNull
  public final ImageButton mainStWish;

  /**
   * bind passes the same object as rootView and mainStItemLayout, so either reference reaches the
   * item's root.
   */
  private ViewCategoryBestSellerPageItemBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewCategoryBestSellerPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategoryBestSellerPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from the parent even when it is not attached, so a caller can
    // add it to that parent later.
    View root = inflater.inflate(R.layout.view_category_best_seller_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategoryBestSellerPageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.main_st_img;
      SquareImageView mainStImg = ViewBindings.findChildViewById(rootView, id);
      if (mainStImg == null) {
        break missingId;
      }

      // The item layout is the root view itself, not a child, so it needs no lookup and can never
      // be reported missing. findChildViewById would not match it anyway, since it searches only
      // below the root.
      ConstraintLayout mainStItemLayout = (ConstraintLayout) rootView;

      id = R.id.main_st_item_price;
      // A view with this id but a type other than CellItemTextView fails on the implicit cast of
      // the lookup result.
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

      return new ViewCategoryBestSellerPageItemBinding((ConstraintLayout) rootView, mainStImg,
          mainStItemLayout, mainStItemPrice, mainStItemTitle, mainStWish);
    }
    // Runs only after a break. For example, a missing wish button leaves id at main_st_wish, and
    // that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
