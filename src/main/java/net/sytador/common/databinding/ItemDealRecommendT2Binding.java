/*
 * Binds the item_deal_recommend_t2 cell layout, holding only its image and price views under a
 * RelativeLayout root. It serves as a standalone inflatable cell, and
 * ItemDealRecommandType3Binding also calls bind on each of its three included cells. bind looks up
 * image_view and then price_view, and throws naming the first one that is absent.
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
import net.sytador.common.views.CellItemTextViewForRecom;
import net.sytador.common.views.SquareImageView;

public final class ItemDealRecommendT2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SquareImageView imageView;

  @NonNull
  public final CellItemTextViewForRecom priceView;

  private ItemDealRecommendT2Binding(@NonNull RelativeLayout rootView,
      @NonNull SquareImageView imageView, @NonNull CellItemTextViewForRecom priceView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.priceView = priceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDealRecommendT2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDealRecommendT2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by inflate, so bind gets the cell root; manual attaching then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_deal_recommend_t2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDealRecommendT2Binding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so if image_view exists but price_view does not, id is
    // R.id.price_view when the break reaches the error path.
    missingId: {
      id = R.id.image_view;
      SquareImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.price_view;
      CellItemTextViewForRecom priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      // Reached only when both views were found; the cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new ItemDealRecommendT2Binding((RelativeLayout) rootView, imageView, priceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
