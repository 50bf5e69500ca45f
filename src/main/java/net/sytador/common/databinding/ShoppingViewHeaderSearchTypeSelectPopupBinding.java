/*
 * Binds a small popup layout rooted at a RelativeLayout to two TextViews, found by ID and held in
 * final fields. The inflate overloads create the view tree and hand it to bind, which constructs
 * the binding only after both lookups succeed.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ShoppingViewHeaderSearchTypeSelectPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView searchTypeAllTextview;

  @NonNull
  public final TextView searchTypeOtherTextview;

  private ShoppingViewHeaderSearchTypeSelectPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView searchTypeAllTextview, @NonNull TextView searchTypeOtherTextview) {
    this.rootView = rootView;
    this.searchTypeAllTextview = searchTypeAllTextview;
    this.searchTypeOtherTextview = searchTypeOtherTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingViewHeaderSearchTypeSelectPopupBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingViewHeaderSearchTypeSelectPopupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout's own root rather than the parent, which
    // bind needs because it casts that root to RelativeLayout.
    View root = inflater.inflate(R.layout.shopping_view_header_search_type_select_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingViewHeaderSearchTypeSelectPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // If search_type_all_textview is missing, id still holds its ID when the block is left, so the
    // second lookup is skipped and only that name is reported.
    missingId: {
      id = R.id.search_type_all_textview;
      TextView searchTypeAllTextview = ViewBindings.findChildViewById(rootView, id);
      if (searchTypeAllTextview == null) {
        break missingId;
      }

      id = R.id.search_type_other_textview;
      TextView searchTypeOtherTextview = ViewBindings.findChildViewById(rootView, id);
      if (searchTypeOtherTextview == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; a view of another class given to bind throws
      // ClassCastException here even though both lookups succeeded.
      return new ShoppingViewHeaderSearchTypeSelectPopupBinding((RelativeLayout) rootView,
          searchTypeAllTextview, searchTypeOtherTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
