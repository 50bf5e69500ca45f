/*
 * Binds the item_image_search_result layout, a RelativeLayout root holding a CellItemTextView and
 * a SquareImageView, to typed fields. inflate creates the layout, optionally adds it to a parent,
 * and hands it to bind. bind checks image_price and then image_search_img, builds the binding when
 * both are present, and otherwise throws with the first missing name.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.SquareImageView;

public final class ItemImageSearchResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CellItemTextView imagePrice;

  @NonNull
  public final SquareImageView imageSearchImg;

  private ItemImageSearchResultBinding(@NonNull RelativeLayout rootView,
      @NonNull CellItemTextView imagePrice, @NonNull SquareImageView imageSearchImg) {
    this.rootView = rootView;
    this.imagePrice = imagePrice;
    this.imageSearchImg = imageSearchImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns the layout root; the parent, when given, only shapes
    // its layout params until addView below.
    View root = inflater.inflate(R.layout.item_image_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageSearchResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // image_price is checked first, so if both views are missing the exception names image_price.
    missingId: {
      id = R.id.image_price;
      CellItemTextView imagePrice = ViewBindings.findChildViewById(rootView, id);
      if (imagePrice == null) {
        break missingId;
      }

      id = R.id.image_search_img;
      SquareImageView imageSearchImg = ViewBindings.findChildViewById(rootView, id);
      if (imageSearchImg == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; otherwise it throws
      // ClassCastException.
      return new ItemImageSearchResultBinding((RelativeLayout) rootView, imagePrice, imageSearchImg
          );
    }
    // id still holds whichever lookup failed, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
