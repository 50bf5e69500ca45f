/*
 * Wraps the shopping_activity_search_keyword_data layout, a LinearLayout root holding one
 * TextView, searchData. Both inflate overloads inflate that layout and hand the view to bind,
 * which finds the TextView by id and returns the binding, or throws naming the id if it is absent.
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

public final class ShoppingActivitySearchKeywordDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchData;

  private ShoppingActivitySearchKeywordDataBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchData) {
    this.rootView = rootView;
    this.searchData = searchData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingActivitySearchKeywordDataBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true. Otherwise parent only informs the
   * layout params, because the inflater is never asked to attach.
   */
  @NonNull
  public static ShoppingActivitySearchKeywordDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shopping_activity_search_keyword_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingActivitySearchKeywordDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.searchData;
      TextView searchData = ViewBindings.findChildViewById(rootView, id);
      if (searchData == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with a ClassCastException if bind receives a view
      // from another layout.
      return new ShoppingActivitySearchKeywordDataBinding((LinearLayout) rootView, searchData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
