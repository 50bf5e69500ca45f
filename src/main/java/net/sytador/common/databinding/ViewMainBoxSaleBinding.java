/*
 * Binds the view_main_box_sale layout, holding its ConstraintLayout root, a FlingRecyclerView, a
 * TextView and a RelativeLayout. inflate builds the tree and calls bind, which looks up the three
 * children by id and throws a NullPointerException naming the first one absent.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.FlingRecyclerView;

public final class ViewMainBoxSaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's FlingRecyclerView, so a view of another class under
   * best_seller_recycler_view makes bind throw ClassCastException on assignment.
   */
  @NonNull
  public final FlingRecyclerView bestSellerRecyclerView;

  @NonNull
  public final TextView bestSellerTitle;

  @NonNull
  public final RelativeLayout dealTitleLayout;

  private ViewMainBoxSaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlingRecyclerView bestSellerRecyclerView, @NonNull TextView bestSellerTitle,
      @NonNull RelativeLayout dealTitleLayout) {
    this.rootView = rootView;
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
  public static ViewMainBoxSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainBoxSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching happens in the next step only when asked, and it
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_main_box_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainBoxSaleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order recycler view, title, title layout; the first null leaves its id in
    // id and jumps past the return.
    missingId: {
      id = R.id.best_seller_recycler_view;
      FlingRecyclerView bestSellerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bestSellerRecyclerView == null) {
        break missingId;
      }

      id = R.id.best_seller_title;
      TextView bestSellerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bestSellerTitle == null) {
        break missingId;
      }

      id = R.id.deal_title_layout;
      RelativeLayout dealTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (dealTitleLayout == null) {
        break missingId;
      }

      return new ViewMainBoxSaleBinding((ConstraintLayout) rootView, bestSellerRecyclerView,
          bestSellerTitle, dealTitleLayout);
    }
    // Reached only by a break. The resource name makes the message readable, for example naming
    // deal_title_layout if that is the view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
