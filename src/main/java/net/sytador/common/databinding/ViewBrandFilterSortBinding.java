/*
 * Wraps the brand sort header layout, which holds a divider, sort name and rank texts, a
 * ConstraintLayout and a title. bind resolves the children by ID, whether called after either
 * inflate overload or on an existing view, and throws naming the first ID not found. One field,
 * brandSortFilterLayout, is not a lookup at all but the root itself.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewBrandFilterSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so any view type with this ID satisfies the lookup.
   */
  @NonNull
  public final View brandFilterDivider;

  @NonNull
  public final TextView brandFilterSortName;

  @NonNull
  public final TextView brandFilterSortRank;

  /**
   * This is not a child view. bind assigns the root here, so this field and getRoot() return the
   * same object.
   */
  @NonNull
  public final LinearLayout brandSortFilterLayout;

  @NonNull
  public final ConstraintLayout brandSortLayout;

  @NonNull
  public final TextView brandSortTitle;

  private ViewBrandFilterSortBinding(@NonNull LinearLayout rootView,
      @NonNull View brandFilterDivider, @NonNull TextView brandFilterSortName,
      @NonNull TextView brandFilterSortRank, @NonNull LinearLayout brandSortFilterLayout,
      @NonNull ConstraintLayout brandSortLayout, @NonNull TextView brandSortTitle) {
    this.rootView = rootView;
    this.brandFilterDivider = brandFilterDivider;
    this.brandFilterSortName = brandFilterSortName;
    this.brandFilterSortRank = brandFilterSortRank;
    this.brandSortFilterLayout = brandSortFilterLayout;
    this.brandSortLayout = brandSortLayout;
    this.brandSortTitle = brandSortTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBrandFilterSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBrandFilterSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_brand_filter_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBrandFilterSortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.brand_filter_divider;
      View brandFilterDivider = ViewBindings.findChildViewById(rootView, id);
      if (brandFilterDivider == null) {
        break missingId;
      }

      id = R.id.brand_filter_sort_name;
      TextView brandFilterSortName = ViewBindings.findChildViewById(rootView, id);
      if (brandFilterSortName == null) {
        break missingId;
      }

      id = R.id.brand_filter_sort_rank;
      TextView brandFilterSortRank = ViewBindings.findChildViewById(rootView, id);
      if (brandFilterSortRank == null) {
        break missingId;
      }

      // This step has no ID lookup and no null check; it is the root cast to LinearLayout. A root
      // of any other type therefore fails here with ClassCastException before brandSortLayout is
      // searched.
      LinearLayout brandSortFilterLayout = (LinearLayout) rootView;

      id = R.id.brand_sort_layout;
      ConstraintLayout brandSortLayout = ViewBindings.findChildViewById(rootView, id);
      if (brandSortLayout == null) {
        break missingId;
      }

      id = R.id.brand_sort_title;
      TextView brandSortTitle = ViewBindings.findChildViewById(rootView, id);
      if (brandSortTitle == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so rootView and brandSortFilterLayout
      // reference one view.
      return new ViewBrandFilterSortBinding((LinearLayout) rootView, brandFilterDivider,
          brandFilterSortName, brandFilterSortRank, brandSortFilterLayout, brandSortLayout,
          brandSortTitle);
    }
    // id still holds the ID whose lookup returned null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
