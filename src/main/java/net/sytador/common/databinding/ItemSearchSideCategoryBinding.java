/*
 * Binds item_search_side_category, a FrameLayout root with a single TextView found as
 * side_category_item_tv. Both inflate methods funnel into bind, which either returns a binding
 * whose TextView is non-null or throws a NullPointerException naming the missing id.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ItemSearchSideCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView sideCategoryItemTv;

  private ItemSearchSideCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull TextView sideCategoryItemTv) {
    this.rootView = rootView;
    this.sideCategoryItemTv = sideCategoryItemTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchSideCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSideCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attaching is done afterwards, and then parent must
    // not be null.
    View root = inflater.inflate(R.layout.item_search_side_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSideCategoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // There is only one lookup, so the only id that can be reported is R.id.side_category_item_tv.
    missingId: {
      id = R.id.side_category_item_tv;
      TextView sideCategoryItemTv = ViewBindings.findChildViewById(rootView, id);
      if (sideCategoryItemTv == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemSearchSideCategoryBinding((FrameLayout) rootView, sideCategoryItemTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
