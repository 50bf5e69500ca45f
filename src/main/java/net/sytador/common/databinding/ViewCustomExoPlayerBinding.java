/*
 * Wraps the view_custom_exo_player layout, whose root is a ConstraintLayout, in a ViewBinding that
 * exposes no child views. The two inflate methods create the layout and pass its root to bind.
 * bind only checks for null and casts the root, so it can also be used on a view that has already
 * been inflated.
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

/**
 * Holds only the root, because the layout has no child views with IDs to keep references to.
 */
public final class ViewCustomExoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewCustomExoPlayerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomExoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomExoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but attachToRoot false lets the parent supply layout params while the
    // method still returns the inflated root. Attaching is then left to addView, which runs only
    // when asked.
    View root = inflater.inflate(R.layout.view_custom_exo_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomExoPlayerBinding bind(@NonNull View rootView) {
    // Fails with the parameter name rather than a ClassCastException or a later
    // NullPointerException with no clear cause.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast holds only if the layout's top-level element is a ConstraintLayout.
    return new ViewCustomExoPlayerBinding((ConstraintLayout) rootView);
  }
}
