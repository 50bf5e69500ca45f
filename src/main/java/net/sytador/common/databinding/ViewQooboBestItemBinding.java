/*
 * Binds the view_qoobo_best_item layout, a RelativeLayout holding a SquareImageView and a
 * CellItemTextView. inflate builds the views and delegates to bind, which finds item_image and
 * then price_text. It stops at the first missing one with a NullPointerException naming it. A
 * binding built here always carries both views.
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

public final class ViewQooboBestItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SquareImageView itemImage;

  @NonNull
  public final CellItemTextView priceText;

  private ViewQooboBestItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SquareImageView itemImage, @NonNull CellItemTextView priceText) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQooboBestItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form with no parent, so nothing is attached and the root's layout_
    // attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQooboBestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_qoobo_best_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQooboBestItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The labelled block lets a failed lookup jump past the constructor with id still naming the
    // missing view. For example, with item_image present and price_text absent, id stays
    // R.id.price_text.
    missingId: {
      id = R.id.item_image;
      SquareImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.price_text;
      CellItemTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      return new ViewQooboBestItemBinding((RelativeLayout) rootView, itemImage, priceText);
    }
    // Converts the failing id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
