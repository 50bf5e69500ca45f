/*
 * Binds the view_deal_sort_dialog layout to a class that keeps its ConstraintLayout root and a
 * RecyclerView found inside it. The inflate methods create the layout and pass its root to bind.
 * bind looks up the list by ID and throws a NullPointerException naming the resource if it is
 * absent. This means a binding never holds a null list.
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

public final class ViewDealSortDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The list inside the dialog layout; callers attach an adapter and items to it.
   */
  @NonNull
  public final RecyclerView dealSortRecyclerView;

  private ViewDealSortDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dealSortRecyclerView) {
    this.rootView = rootView;
    this.dealSortRecyclerView = dealSortRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDealSortDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDealSortDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the return value is the inflated root; attaching happens through
    // addView and only when requested.
    View root = inflater.inflate(R.layout.view_deal_sort_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDealSortDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource ID.
    int id;
    missingId: {
      // The lookup searches the whole subtree under the root, not only direct children.
      id = R.id.deal_sort_recycler_view;
      RecyclerView dealSortRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dealSortRecyclerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout with a different top-level type would fail
      // here with a ClassCastException.
      return new ViewDealSortDialogBinding((ConstraintLayout) rootView, dealSortRecyclerView);
    }
    // Converts the numeric ID into its resource name so the error message points to the view
    // declared in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
