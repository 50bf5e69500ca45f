/*
 * Wraps the todays_sale_empty_view layout, whose ConstraintLayout root has no child views bound by
 * id. bind therefore does no lookups; it only checks and stores the root.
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

public final class TodaysSaleEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Private; bind is the only place that builds a binding.
   */
  private TodaysSaleEmptyViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodaysSaleEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodaysSaleEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root reaches bind. A true attachToParent then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.todays_sale_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodaysSaleEmptyViewBinding bind(@NonNull View rootView) {
    // With no lookups there is no missing id to report, so a null root is rejected directly, with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
    return new TodaysSaleEmptyViewBinding((ConstraintLayout) rootView);
  }
}
