/*
 * Binds the search_filter_shipping layout, exposing two FilterShippingView children, from and to,
 * and a divider between them. inflate creates the tree unattached, adds it to the parent only on
 * request, then calls bind. bind resolves the three children in order and throws at the first
 * missing id, so a returned binding is always complete.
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
import net.sytador.common.shopping.search.view.FilterShippingView;

/**
 * Exposes both FilterShippingView instances as typed fields, so callers reach them without
 * casting.
 */
public final class SearchFilterShippingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View filterShippingDivider;

  @NonNull
  public final FilterShippingView filterShippingFrom;

  @NonNull
  public final FilterShippingView filterShippingTo;

  private SearchFilterShippingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View filterShippingDivider, @NonNull FilterShippingView filterShippingFrom,
      @NonNull FilterShippingView filterShippingTo) {
    this.rootView = rootView;
    this.filterShippingDivider = filterShippingDivider;
    this.filterShippingFrom = filterShippingFrom;
    this.filterShippingTo = filterShippingTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFilterShippingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root stays detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFilterShippingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the layout root; a given parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.search_filter_shipping, parent, false);
    // Requires a non-null parent when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFilterShippingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // A null from any lookup leaves the block with id holding that view's id, and only complete
    // lookups reach the return.
    missingId: {
      id = R.id.filter_shipping_divider;
      View filterShippingDivider = ViewBindings.findChildViewById(rootView, id);
      if (filterShippingDivider == null) {
        break missingId;
      }

      id = R.id.filter_shipping_from;
      // Both shipping lookups are typed to FilterShippingView, so the views with these ids must be
      // that class or a subclass.
      FilterShippingView filterShippingFrom = ViewBindings.findChildViewById(rootView, id);
      if (filterShippingFrom == null) {
        break missingId;
      }

      id = R.id.filter_shipping_to;
      FilterShippingView filterShippingTo = ViewBindings.findChildViewById(rootView, id);
      if (filterShippingTo == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout for this cast to succeed.
      return new SearchFilterShippingBinding((ConstraintLayout) rootView, filterShippingDivider,
          filterShippingFrom, filterShippingTo);
    }
    // Reports the missing view by resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
