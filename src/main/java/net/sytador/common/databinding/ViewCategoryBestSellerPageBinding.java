/*
 * Gives typed access to the single child of the best-seller page layout, a RecyclerView under a
 * ConstraintLayout root. It uses the same inflate-then-bind path as the other bindings and fails
 * when that child is absent.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewCategoryBestSellerPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView categoryBestSellerPage;

  private ViewCategoryBestSellerPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categoryBestSellerPage) {
    this.rootView = rootView;
    this.categoryBestSellerPage = categoryBestSellerPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategoryBestSellerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategoryBestSellerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding the root to it happens in the next step,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_category_best_seller_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategoryBestSellerPageBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, a break here can only mean category_best_seller_page was not found.
    // The code below turns that id into the message of a NullPointerException.
    missingId: {
      id = R.id.category_best_seller_page;
      RecyclerView categoryBestSellerPage = ViewBindings.findChildViewById(rootView, id);
      if (categoryBestSellerPage == null) {
        break missingId;
      }

      return new ViewCategoryBestSellerPageBinding((ConstraintLayout) rootView,
          categoryBestSellerPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
