/*
 * Wraps the view_qoobo_best_item_header layout, whose ConstraintLayout root has no child views
 * referenced by id, so the binding holds only the root. inflate builds the view tree, and bind
 * checks the root and casts it.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.sytador.common.R;

public final class ViewQooboBestItemHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewQooboBestItemHeaderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQooboBestItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQooboBestItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the header root; addView is reached only when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_qoobo_best_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQooboBestItemHeaderBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation. A root of another type
    // fails on the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewQooboBestItemHeaderBinding((ConstraintLayout) rootView);
  }
}
