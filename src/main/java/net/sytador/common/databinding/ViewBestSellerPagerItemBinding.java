/*
 * View binding for view_best_seller_pager_item, a layout whose root is itself a RecyclerView.
 * inflate adds the inflated view to the parent only when asked and then lets bind wrap it. Because
 * the list and the root are the same view, bind does no child lookups.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.sytador.common.R;

public final class ViewBestSellerPagerItemBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView bestSellerPagerItemListView;

  private ViewBestSellerPagerItemBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView bestSellerPagerItemListView) {
    this.rootView = rootView;
    this.bestSellerPagerItemListView = bestSellerPagerItemListView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBestSellerPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBestSellerPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind gets the RecyclerView itself rather than the parent.
    View root = inflater.inflate(R.layout.view_best_seller_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBestSellerPagerItemBinding bind(@NonNull View rootView) {
    // With no children to look up, this check and the cast below are the only validation; a root
    // that is not a RecyclerView fails with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView recyclerView = (RecyclerView) rootView;

    // Both fields receive the same RecyclerView instance.
    return new ViewBestSellerPagerItemBinding((RecyclerView) rootView, recyclerView);
  }
}
