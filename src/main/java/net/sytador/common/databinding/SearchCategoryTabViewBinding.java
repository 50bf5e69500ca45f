/*
 * Binds the search_category_tab_view layout to its ConstraintLayout root and two TextViews,
 * searchCategoryTabBrands and searchCategoryTabItems. Both inflate overloads end in bind, which
 * looks up brands before items. It throws on the first missing id, naming it in the message, so a
 * returned binding always has both fields set.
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

public final class SearchCategoryTabViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView searchCategoryTabBrands;

  @NonNull
  public final TextView searchCategoryTabItems;

  private SearchCategoryTabViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView searchCategoryTabBrands, @NonNull TextView searchCategoryTabItems) {
    this.rootView = rootView;
    this.searchCategoryTabBrands = searchCategoryTabBrands;
    this.searchCategoryTabItems = searchCategoryTabItems;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchCategoryTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCategoryTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here. Attaching happens in the addView below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.search_category_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCategoryTabViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // A missing child breaks out of this block to the throw below, skipping the return.
    missingId: {
      // Brands is looked up first. If both tabs are missing, only search_category_tab_brands is
      // reported, because the items lookup never runs.
      id = R.id.search_category_tab_brands;
      TextView searchCategoryTabBrands = ViewBindings.findChildViewById(rootView, id);
      if (searchCategoryTabBrands == null) {
        break missingId;
      }

      id = R.id.search_category_tab_items;
      TextView searchCategoryTabItems = ViewBindings.findChildViewById(rootView, id);
      if (searchCategoryTabItems == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root of another type therefore
      // throws a ClassCastException only when both tabs exist.
      return new SearchCategoryTabViewBinding((ConstraintLayout) rootView, searchCategoryTabBrands,
          searchCategoryTabItems);
    }
    // id still holds the lookup that failed, because it is set before each lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
