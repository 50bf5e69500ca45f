/*
 * Binds the item_bestseller_category layout, a ConstraintLayout root wrapping a single
 * BestSellerCategoryView with ID bestseller_category_view. inflate produces the root and passes it
 * to bind, which finds that one child and throws if it is absent, so every returned instance holds
 * a non-null view.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.BestSellerCategoryView;

public final class ItemBestsellerCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BestSellerCategoryView bestsellerCategoryView;

  private ItemBestsellerCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull BestSellerCategoryView bestsellerCategoryView) {
    this.rootView = rootView;
    this.bestsellerCategoryView = bestsellerCategoryView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBestsellerCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBestsellerCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off in the inflater call so the result is this layout's root; a true
    // attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_bestseller_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBestsellerCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.bestseller_category_view;
      // The view found under this ID must be a BestSellerCategoryView; a view of another class
      // fails with ClassCastException rather than the missing-view error.
      BestSellerCategoryView bestsellerCategoryView = ViewBindings.findChildViewById(rootView, id);
      if (bestsellerCategoryView == null) {
        break missingId;
      }

      return new ItemBestsellerCategoryBinding((ConstraintLayout) rootView, bestsellerCategoryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
