/*
 * Holds typed references to the four views of the view_vertical_card_item layout (an image, a
 * price container and two price text views) under a LinearLayout root. Both inflate overloads end
 * in bind, and callers that already have the inflated root can call bind directly. bind looks each
 * view up by id and builds the holder only when all four are found; otherwise it throws, naming
 * the first id that was missing.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.SquareImageView;

public final class ViewVerticalCardItemBinding implements ViewBinding {
  /**
   * The outermost view of the layout; getRoot returns it, and it is the view a caller adds to a
   * hierarchy or returns as an item view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SquareImageView cardItemImage;

  @NonNull
  public final ConstraintLayout cardItemPriceContainer;

  @NonNull
  public final CellItemTextView cardItemRetailPrice;

  @NonNull
  public final CellItemTextView cardItemSellPrice;

  private ViewVerticalCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull SquareImageView cardItemImage,
      @NonNull ConstraintLayout cardItemPriceContainer,
      @NonNull CellItemTextView cardItemRetailPrice,
      @NonNull CellItemTextView cardItemSellPrice) {
    this.rootView = rootView;
    this.cardItemImage = cardItemImage;
    this.cardItemPriceContainer = cardItemPriceContainer;
    this.cardItemRetailPrice = cardItemRetailPrice;
    this.cardItemSellPrice = cardItemSellPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVerticalCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root gets no layout params from a parent and is returned
    // detached, so the caller must add it somewhere before it shows.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVerticalCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the layout root itself comes back and can be passed to bind;
    // attaching is done by hand just below.
    View root = inflater.inflate(R.layout.view_vertical_card_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent even though parent
      // is nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVerticalCardItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before searching, so after a break id still names the view that was
    // not found; the lookups stop at the first miss.
    missingId: {
      id = R.id.card_item_image;
      SquareImageView cardItemImage = ViewBindings.findChildViewById(rootView, id);
      if (cardItemImage == null) {
        break missingId;
      }

      id = R.id.card_item_price_container;
      ConstraintLayout cardItemPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardItemPriceContainer == null) {
        break missingId;
      }

      id = R.id.card_item_retail_price;
      CellItemTextView cardItemRetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (cardItemRetailPrice == null) {
        break missingId;
      }

      id = R.id.card_item_sell_price;
      CellItemTextView cardItemSellPrice = ViewBindings.findChildViewById(rootView, id);
      if (cardItemSellPrice == null) {
        break missingId;
      }

      // The cast expects the given root to be a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ViewVerticalCardItemBinding((LinearLayout) rootView, cardItemImage,
          cardItemPriceContainer, cardItemRetailPrice, cardItemSellPrice);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name so the message shows the name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
