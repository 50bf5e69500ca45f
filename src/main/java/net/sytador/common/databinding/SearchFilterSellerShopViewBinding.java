/*
 * Binds the search_filter_seller_shop_view layout, exposing the seller shop list, its horizontal
 * scroll container, a title and a top divider. inflate builds the tree unattached, optionally adds
 * it to the parent, and passes the root to bind. bind checks the four children in a fixed order,
 * and the first one absent ends the lookup with a NullPointerException naming its id. A returned
 * binding therefore always has every view field set.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

/**
 * Provides direct references to the seller shop list views, so callers avoid repeated lookups.
 */
public final class SearchFilterSellerShopViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView sellerShopListScrollView;

  @NonNull
  public final LinearLayout sellerShopListView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topDivider;

  private SearchFilterSellerShopViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView sellerShopListScrollView,
      @NonNull LinearLayout sellerShopListView, @NonNull TextView titleText,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.sellerShopListScrollView = sellerShopListScrollView;
    this.sellerShopListView = sellerShopListView;
    this.titleText = titleText;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFilterSellerShopViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFilterSellerShopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root; attaching is a
    // separate step below.
    View root = inflater.inflate(R.layout.search_filter_seller_shop_view, parent, false);
    // Callers passing true must also pass a parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFilterSellerShopViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Each failed lookup jumps out of this block with id set to that view's id, skipping the
    // return below.
    missingId: {
      id = R.id.seller_shop_list_scroll_view;
      HorizontalScrollView sellerShopListScrollView = ViewBindings.findChildViewById(rootView, id);
      if (sellerShopListScrollView == null) {
        break missingId;
      }

      id = R.id.seller_shop_list_view;
      LinearLayout sellerShopListView = ViewBindings.findChildViewById(rootView, id);
      if (sellerShopListView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new SearchFilterSellerShopViewBinding((ConstraintLayout) rootView,
          sellerShopListScrollView, sellerShopListView, titleText, topDivider);
    }
    // Looks up the resource name of the missing id, which makes the failing view identifiable in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
