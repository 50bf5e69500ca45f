/*
 * Binds item_search_category_sub, a LinearLayout root with two required LinearLayout children,
 * textContainer1 and textContainer2. inflate builds the tree, and bind fetches both in order and
 * throws a NullPointerException that names the first one missing.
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

public final class ItemSearchCategorySubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout textContainer1;

  @NonNull
  public final LinearLayout textContainer2;

  private ItemSearchCategorySubBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout textContainer1, @NonNull LinearLayout textContainer2) {
    this.rootView = rootView;
    this.textContainer1 = textContainer1;
    this.textContainer2 = textContainer2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchCategorySubBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchCategorySubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is only valid with attachToParent false, since attaching calls addView on the
    // parent.
    View root = inflater.inflate(R.layout.item_search_category_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchCategorySubBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.textContainer1;
      LinearLayout textContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (textContainer1 == null) {
        break missingId;
      }

      // Checked only after textContainer1 was found; with both absent, the exception names
      // textContainer1.
      id = R.id.textContainer2;
      LinearLayout textContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (textContainer2 == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, separate from the two containers, or the cast
      // throws ClassCastException.
      return new ItemSearchCategorySubBinding((LinearLayout) rootView, textContainer1,
          textContainer2);
    }
    // getResourceName turns the stored id back into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
