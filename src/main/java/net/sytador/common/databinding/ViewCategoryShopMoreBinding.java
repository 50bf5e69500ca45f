/*
 * Gives typed access to the single item-count TextView in the view_category_shop_more layout.
 * inflate loads the layout and calls bind, which requires that child and pairs it with the
 * LinearLayout root returned by getRoot.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewCategoryShopMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryShopMoreItemCount;

  private ViewCategoryShopMoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryShopMoreItemCount) {
    this.rootView = rootView;
    this.categoryShopMoreItemCount = categoryShopMoreItemCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategoryShopMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategoryShopMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects. Attaching
    // happens only via addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_category_shop_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategoryShopMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view that is missing.
    int id;
    missingId: {
      // The lookup searches rootView's descendants. A view with this id that is not a TextView
      // throws ClassCastException instead of breaking.
      id = R.id.category_shop_more_item_count;
      TextView categoryShopMoreItemCount = ViewBindings.findChildViewById(rootView, id);
      if (categoryShopMoreItemCount == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ViewCategoryShopMoreBinding((LinearLayout) rootView, categoryShopMoreItemCount);
    }
    // Only one lookup exists, so a failure always reports category_shop_more_item_count by its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
