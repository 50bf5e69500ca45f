/*
 * Gives typed access to the view_main_bestseller_title_item layout, a ConstraintLayout root with a
 * required icon ImageView and title TextView. inflate produces the tree, and bind resolves both
 * children or throws naming the missing one.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewMainBestsellerTitleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bestSellerIcon;

  @NonNull
  public final TextView bestSellerTitle;

  /**
   * Private, so instances exist only after bind has found both views.
   */
  private ViewMainBestsellerTitleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bestSellerIcon, @NonNull TextView bestSellerTitle) {
    this.rootView = rootView;
    this.bestSellerIcon = bestSellerIcon;
    this.bestSellerTitle = bestSellerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainBestsellerTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainBestsellerTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; attaching is done by hand below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_main_bestseller_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainBestsellerTitleItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The icon is looked up before the title, so when both are absent id still holds
    // R.id.best_seller_icon and the message names the icon.
    missingId: {
      id = R.id.best_seller_icon;
      ImageView bestSellerIcon = ViewBindings.findChildViewById(rootView, id);
      if (bestSellerIcon == null) {
        break missingId;
      }

      id = R.id.best_seller_title;
      TextView bestSellerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bestSellerTitle == null) {
        break missingId;
      }

      // Reached only with both views found; the cast throws ClassCastException if rootView is not
      // a ConstraintLayout.
      return new ViewMainBestsellerTitleItemBinding((ConstraintLayout) rootView, bestSellerIcon,
          bestSellerTitle);
    }
    // getResourceName gives the readable name of whichever id was set before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
