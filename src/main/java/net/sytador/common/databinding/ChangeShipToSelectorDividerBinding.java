/*
 * Wraps a layout whose root is a LinearLayout and exposes no child views: inflate builds the
 * layout and bind only null-checks and casts the root, so the binding holds nothing but what
 * getRoot returns.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.sytador.common.R;

public final class ChangeShipToSelectorDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ChangeShipToSelectorDividerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeShipToSelectorDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeShipToSelectorDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the inflater returns the layout's own root instead of parent.
    // Attaching is done below by addView, which throws NullPointerException when attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.change_ship_to_selector_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeShipToSelectorDividerBinding bind(@NonNull View rootView) {
    // Despite @NonNull, a null root is checked and rejected with a NullPointerException naming the
    // argument. A root that is not a LinearLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChangeShipToSelectorDividerBinding((LinearLayout) rootView);
  }
}
