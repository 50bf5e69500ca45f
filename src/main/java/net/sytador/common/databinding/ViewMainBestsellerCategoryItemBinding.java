/*
 * Gives typed access to the view_main_bestseller_category_item layout, a ConstraintLayout root
 * with one required TextView. With only one child, bind checks it directly instead of using a
 * labeled block.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewMainBestsellerCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bestSellerCategoryTitle;

  /**
   * Private, so instances come only from bind after the title has been found.
   */
  private ViewMainBestsellerCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bestSellerCategoryTitle) {
    this.rootView = rootView;
    this.bestSellerCategoryTitle = bestSellerCategoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainBestsellerCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainBestsellerCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; when attachToParent is true it must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.view_main_bestseller_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainBestsellerCategoryItemBinding bind(@NonNull View rootView) {
    // A missing title throws at once, naming the id through getResourceName. A view with this id
    // that is not a TextView fails with ClassCastException instead.
    int id = R.id.best_seller_category_title;
    TextView bestSellerCategoryTitle = ViewBindings.findChildViewById(rootView, id);
    if (bestSellerCategoryTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
    return new ViewMainBestsellerCategoryItemBinding((ConstraintLayout) rootView,
        bestSellerCategoryTitle);
  }
}
