/*
 * Binds item_qbox_divider, whose root is the whole binding. There are no child lookups, so bind
 * only checks for null and wraps whatever view it receives.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.sytador.common.R;

public final class ItemQboxDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemQboxDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQboxDividerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQboxDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_qbox_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQboxDividerBinding bind(@NonNull View rootView) {
    // Null is rejected with a NullPointerException whose message is "rootView". Any non-null View
    // is accepted, since no type cast follows.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemQboxDividerBinding(rootView);
  }
}
