/*
 * Binds an item under a LinearLayout root with a square image and five text views: affiliate text,
 * discount flag, price, seller title and sold count. Callers inflate it through either inflate
 * overload, which may attach it to a parent before calling bind, or bind an existing view
 * directly. bind fetches the six children in order, stops at the first missing one, and otherwise
 * returns a binding whose final fields point straight into the view tree.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.SquareImageView;

public final class ViewItemCuratorRoungeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView affiliateText;

  /**
   * A TextView, not an image, so callers set text or visibility on it.
   */
  @NonNull
  public final TextView discountFlag;

  /**
   * Declared as SquareImageView, so the layout must use that class under this id or the assignment
   * fails with ClassCastException.
   */
  @NonNull
  public final SquareImageView imageView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView sellerTitle;

  @NonNull
  public final TextView soldCount;

  private ViewItemCuratorRoungeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView affiliateText, @NonNull TextView discountFlag,
      @NonNull SquareImageView imageView, @NonNull TextView priceText,
      @NonNull TextView sellerTitle, @NonNull TextView soldCount) {
    this.rootView = rootView;
    this.affiliateText = affiliateText;
    this.discountFlag = discountFlag;
    this.imageView = imageView;
    this.priceText = priceText;
    this.sellerTitle = sellerTitle;
    this.soldCount = soldCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemCuratorRoungeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached item with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemCuratorRoungeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params, then attaches only on request; a true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.view_item_curator_rounge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemCuratorRoungeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, with id naming it.
    int id;
    missingId: {
      id = R.id.affiliate_text;
      // Lookups run affiliate, discount, image, price, seller, sold count; if both the price and
      // sold count views are missing, the price id is the one reported.
      TextView affiliateText = ViewBindings.findChildViewById(rootView, id);
      if (affiliateText == null) {
        break missingId;
      }

      id = R.id.discount_flag;
      TextView discountFlag = ViewBindings.findChildViewById(rootView, id);
      if (discountFlag == null) {
        break missingId;
      }

      id = R.id.image_view;
      SquareImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.seller_title;
      TextView sellerTitle = ViewBindings.findChildViewById(rootView, id);
      if (sellerTitle == null) {
        break missingId;
      }

      id = R.id.sold_count;
      TextView soldCount = ViewBindings.findChildViewById(rootView, id);
      if (soldCount == null) {
        break missingId;
      }

      // The root is cast rather than looked up and must be a LinearLayout, or ClassCastException
      // is thrown.
      return new ViewItemCuratorRoungeBinding((LinearLayout) rootView, affiliateText, discountFlag,
          imageView, priceText, sellerTitle, soldCount);
    }
    // The resource name makes the thrown message readable instead of a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
