/*
 * Binds a layout with two category text views inside a linear text container, all under a
 * RelativeLayout root. The inflate overloads inflate the layout and optionally attach it to a
 * parent, then both pass through bind, which finds the children by id. Failure is all or nothing:
 * if any of the three children is missing, no binding is created and a NullPointerException names
 * the absent id.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewImageSearchCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView category1;

  @NonNull
  public final TextView category2;

  @NonNull
  public final LinearLayout textLayout;

  private ViewImageSearchCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView category1, @NonNull TextView category2,
      @NonNull LinearLayout textLayout) {
    this.rootView = rootView;
    this.category1 = category1;
    this.category2 = category2;
    this.textLayout = textLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageSearchCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageSearchCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null; the root is added only after
    // inflation, and bind runs either way.
    View root = inflater.inflate(R.layout.view_image_search_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageSearchCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, with id naming it.
    int id;
    missingId: {
      id = R.id.category1;
      // Each lookup reassigns id first, so the shared error path below always reports the lookup
      // that failed.
      TextView category1 = ViewBindings.findChildViewById(rootView, id);
      if (category1 == null) {
        break missingId;
      }

      id = R.id.category2;
      TextView category2 = ViewBindings.findChildViewById(rootView, id);
      if (category2 == null) {
        break missingId;
      }

      id = R.id.text_layout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; a different root type fails with
      // ClassCastException.
      return new ViewImageSearchCategoryBinding((RelativeLayout) rootView, category1, category2,
          textLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
