/*
 * Binds the item_deal_recommend_t1 cell layout, holding its image, price and title views under a
 * RelativeLayout root. It is used on its own through inflate, or nested:
 * ItemDealRecommandType2Binding calls bind on each included cell view. bind looks up the three IDs
 * in order and throws on the first one that is missing.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextViewForRecom;
import net.sytador.common.views.SquareImageView;

public final class ItemDealRecommendT1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SquareImageView imageView;

  @NonNull
  public final CellItemTextViewForRecom priceView;

  @NonNull
  public final TextView titleView;

  private ItemDealRecommendT1Binding(@NonNull RelativeLayout rootView,
      @NonNull SquareImageView imageView, @NonNull CellItemTextViewForRecom priceView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.priceView = priceView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDealRecommendT1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDealRecommendT1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the cell root itself; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_deal_recommend_t1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDealRecommendT1Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it at the missing ID. For instance, if
    // image_view is found but price_view is not, id is R.id.price_view.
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

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the cell root, including a nested cell passed in by
      // a parent binding, is not a RelativeLayout.
      return new ItemDealRecommendT1Binding((RelativeLayout) rootView, imageView, priceView,
          titleView);
    }
    // The resource name of the missing ID is appended to the message, and no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
