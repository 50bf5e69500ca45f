/*
 * Binds item_qbox_safe_mark, whose root is itself a Button. There are no child lookups, and the
 * binding only wraps that view.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.sytador.common.R;

public final class ItemQboxSafeMarkBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private ItemQboxSafeMarkBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQboxSafeMarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQboxSafeMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_qbox_safe_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQboxSafeMarkBinding bind(@NonNull View rootView) {
    // Null throws a NullPointerException with the message "rootView". A non-null root that is not
    // a Button fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemQboxSafeMarkBinding((Button) rootView);
  }
}
