/*
 * Collects the child views of the view_recent_purchase_item layout into one holder, typed as
 * platform widgets and as the app's CellItemTextView and ImageTextView. inflate builds the layout
 * and delegates to bind. bind resolves the children one at a time and stops at the first missing
 * id, turning it into a NullPointerException whose message carries that id's resource name. A
 * holder is built only after every lookup succeeds, so callers can use any field without null
 * checks.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.ImageTextView;

public final class ViewRecentPurchaseItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView recentPurchaseItemDate;

  @NonNull
  public final ImageView recentPurchaseItemImage;

  /**
   * The price and the reference price share the type CellItemTextView and differ only by the id
   * they are looked up with in bind, so swapping those ids would swap the fields without any
   * compile error.
   */
  @NonNull
  public final CellItemTextView recentPurchaseItemPrice;

  @NonNull
  public final CellItemTextView recentPurchaseItemReferPrice;

  @NonNull
  public final TextView recentPurchaseItemReorder;

  @NonNull
  public final ImageTextView recentPurchaseItemTitle;

  @NonNull
  public final RatingBar recentPurchaseReviewRatingBar;

  /**
   * Private, so instances come only from bind after all lookups pass. The parameter order must
   * match the call at the end of bind; several parameters share a type, so a mismatch would still
   * compile.
   */
  private ViewRecentPurchaseItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView recentPurchaseItemDate, @NonNull ImageView recentPurchaseItemImage,
      @NonNull CellItemTextView recentPurchaseItemPrice,
      @NonNull CellItemTextView recentPurchaseItemReferPrice,
      @NonNull TextView recentPurchaseItemReorder,
      @NonNull ImageTextView recentPurchaseItemTitle,
      @NonNull RatingBar recentPurchaseReviewRatingBar) {
    this.rootView = rootView;
    this.recentPurchaseItemDate = recentPurchaseItemDate;
    this.recentPurchaseItemImage = recentPurchaseItemImage;
    this.recentPurchaseItemPrice = recentPurchaseItemPrice;
    this.recentPurchaseItemReferPrice = recentPurchaseItemReferPrice;
    this.recentPurchaseItemReorder = recentPurchaseItemReorder;
    this.recentPurchaseItemTitle = recentPurchaseItemTitle;
    this.recentPurchaseReviewRatingBar = recentPurchaseReviewRatingBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecentPurchaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecentPurchaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout params; the explicit addView
    // below attaches, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_recent_purchase_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecentPurchaseItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order of the fields. If, for example, both the image and the title are
      // absent, id still holds the image id when the block is left, so only that one is reported.
      id = R.id.recent_purchase_item_date;
      TextView recentPurchaseItemDate = ViewBindings.findChildViewById(rootView, id);
      if (recentPurchaseItemDate == null) {
        break missingId;
      }

      id = R.id.recent_purchase_item_image;
      ImageView recentPurchaseItemImage = ViewBindings.findChildViewById(rootView, id);
      if (recentPurchaseItemImage == null) {
        break missingId;
      }

      id = R.id.recent_purchase_item_price;
      CellItemTextView recentPurchaseItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (recentPurchaseItemPrice == null) {
        break missingId;
      }

      id = R.id.recent_purchase_item_refer_price;
      CellItemTextView recentPurchaseItemReferPrice = ViewBindings.findChildViewById(rootView, id);
      if (recentPurchaseItemReferPrice == null) {
        break missingId;
      }

      id = R.id.recent_purchase_item_reorder;
      TextView recentPurchaseItemReorder = ViewBindings.findChildViewById(rootView, id);
      if (recentPurchaseItemReorder == null) {
        break missingId;
      }

      id = R.id.recent_purchase_item_title;
      ImageTextView recentPurchaseItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (recentPurchaseItemTitle == null) {
        break missingId;
      }

      id = R.id.recent_purchase_review_rating_bar;
      RatingBar recentPurchaseReviewRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (recentPurchaseReviewRatingBar == null) {
        break missingId;
      }

      return new ViewRecentPurchaseItemBinding((ConstraintLayout) rootView, recentPurchaseItemDate,
          recentPurchaseItemImage, recentPurchaseItemPrice, recentPurchaseItemReferPrice,
          recentPurchaseItemReorder, recentPurchaseItemTitle, recentPurchaseReviewRatingBar);
    }
    // getResourceName turns the int id into its package:type/name form for the message, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
