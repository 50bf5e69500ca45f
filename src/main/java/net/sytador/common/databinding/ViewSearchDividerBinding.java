/*
 * Wraps the view_search_divider layout, whose ConstraintLayout root exposes no child views, so the
 * binding holds only that root.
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

public final class ViewSearchDividerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewSearchDividerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView, so a null
    // parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.view_search_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchDividerBinding bind(@NonNull View rootView) {
    // There are no children to look up, so a null root is the only failure checked. A root of
    // another type fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewSearchDividerBinding((ConstraintLayout) rootView);
  }
}
