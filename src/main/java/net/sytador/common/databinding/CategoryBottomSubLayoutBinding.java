/*
 * Binds the category bottom sub layout, whose single required child is a GridAdapterView under
 * category_list inside a LinearLayout root. inflate builds the layout detached, attaches it to the
 * parent if asked, and calls bind, which throws a NullPointerException naming category_list if
 * that view is absent.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.GridAdapterView;

public final class CategoryBottomSubLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child bind requires; without it no binding is made.
   */
  @NonNull
  public final GridAdapterView categoryList;

  private CategoryBottomSubLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GridAdapterView categoryList) {
    this.rootView = rootView;
    this.categoryList = categoryList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryBottomSubLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryBottomSubLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind sees the root alone; with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.category_bottom_sub_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryBottomSubLayoutBinding bind(@NonNull View rootView) {
    // id names the view being looked up; a missing view breaks out to the error below
    int id;
    // A missing category_list breaks out with id still set to it, so the error names that view.
    missingId: {
      id = R.id.category_list;
      GridAdapterView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; any other root type fails with a
      // ClassCastException.
      return new CategoryBottomSubLayoutBinding((LinearLayout) rootView, categoryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
