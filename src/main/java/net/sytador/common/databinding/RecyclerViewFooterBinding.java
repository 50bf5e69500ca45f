/*
 * Wraps the root view of the recycler_view_footer layout, which exposes no child views; callers
 * get one either by inflating the layout through the static inflate methods or by wrapping an
 * existing view with bind, and read it back through getRoot.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.sytador.common.R;

public final class RecyclerViewFooterBinding
    implements ViewBinding {
  @NonNull
  private final View rootView;

  private RecyclerViewFooterBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is done
    // separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_view_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RecyclerViewFooterBinding.bind(root);
  }

  @NonNull
  public static RecyclerViewFooterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RecyclerViewFooterBinding(rootView);
  }
}
