/*
 * Binds the view_deal_pager_item layout, whose root is itself a RecyclerView, to a class that
 * exposes that list. inflate creates the layout and passes it to bind. bind rejects a null root
 * and does no ID lookups, because the only bound view is the root.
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

public final class ViewDealPagerItemBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Refers to the same RecyclerView object as rootView, so changes through either field affect one
   * view.
   */
  @NonNull
  public final RecyclerView dealPagerItemListView;

  private ViewDealPagerItemBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView dealPagerItemListView) {
    this.rootView = rootView;
    this.dealPagerItemListView = dealPagerItemListView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDealPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDealPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the method can return the RecyclerView root, then added to the parent
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_deal_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDealPagerItemBinding bind(@NonNull View rootView) {
    // This explicit check stands in for the ID lookup that other bindings use to detect a missing
    // view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findChildViewById is needed because the list view is the layout's top-level element, not
    // a child.
    RecyclerView dealPagerItemListView = (RecyclerView) rootView;

    return new ViewDealPagerItemBinding((RecyclerView) rootView, dealPagerItemListView);
  }
}
