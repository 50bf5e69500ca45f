/*
 * Gives typed access to the views of the view_main_best_seller_quube layout: a ConstraintLayout
 * root with an icon, a title, a nested ConstraintLayout and a FlingRecyclerView. bind resolves the
 * four children in order and builds the binding only when all of them exist. No adapter or layout
 * manager is set here.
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
import net.sytador.common.views.FlingRecyclerView;

public final class ViewMainBestSellerQuubeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bestSellerIcon;

  @NonNull
  public final FlingRecyclerView bestSellerRecyclerView;

  @NonNull
  public final TextView bestSellerTitle;

  @NonNull
  public final ConstraintLayout dealTitleLayout;

  /**
   * Private, so a binding can only come from bind once all four views are found.
   */
  private ViewMainBestSellerQuubeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bestSellerIcon,
      @NonNull FlingRecyclerView bestSellerRecyclerView, @NonNull TextView bestSellerTitle,
      @NonNull ConstraintLayout dealTitleLayout) {
    this.rootView = rootView;
    this.bestSellerIcon = bestSellerIcon;
    this.bestSellerRecyclerView = bestSellerRecyclerView;
    this.bestSellerTitle = bestSellerTitle;
    this.dealTitleLayout = dealTitleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainBestSellerQuubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainBestSellerQuubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; it is attached afterwards when attachToParent is
    // true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_main_best_seller_quube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainBestSellerQuubeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // If best_seller_icon exists but best_seller_recycler_view does not, the break leaves id at
    // R.id.best_seller_recycler_view and the later lookups never run.
    missingId: {
      id = R.id.best_seller_icon;
      ImageView bestSellerIcon = ViewBindings.findChildViewById(rootView, id);
      if (bestSellerIcon == null) {
        break missingId;
      }

      id = R.id.best_seller_recycler_view;
      FlingRecyclerView bestSellerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bestSellerRecyclerView == null) {
        break missingId;
      }

      // The same best_seller_title id is bound as AppCompatTextView in ViewMainBestSellerBinding;
      // here it is a TextView, and the search covers only views under this rootView.
      id = R.id.best_seller_title;
      TextView bestSellerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bestSellerTitle == null) {
        break missingId;
      }

      id = R.id.deal_title_layout;
      ConstraintLayout dealTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (dealTitleLayout == null) {
        break missingId;
      }

      return new ViewMainBestSellerQuubeBinding((ConstraintLayout) rootView, bestSellerIcon,
          bestSellerRecyclerView, bestSellerTitle, dealTitleLayout);
    }
    // The failing id is converted to its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
