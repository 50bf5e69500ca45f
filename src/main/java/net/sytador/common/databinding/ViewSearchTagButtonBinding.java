/*
 * Binds a layout whose root is a single Button: inflate builds it, and bind wraps the root without
 * any child lookups.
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

public final class ViewSearchTagButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private ViewSearchTagButtonBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchTagButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchTagButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view only on request, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_search_tag_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchTagButtonBinding bind(@NonNull View rootView) {
    // The explicit check is the only null guard, since there is no child lookup that would fail
    // first. A root that is not a Button fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewSearchTagButtonBinding((Button) rootView);
  }
}
