/*
 * Binds the view_menu layout, a RelativeLayout root with a required ImageButton and a required
 * RayLayout child. inflate builds the tree and passes its root to bind, which finds each child by
 * id and hands them to the private constructor, or throws for the first one missing.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.camera.view.RayLayout;

public final class ViewMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton holder;

  @NonNull
  public final RayLayout itemLayout;

  private ViewMenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton holder,
      @NonNull RayLayout itemLayout) {
    this.rootView = rootView;
    this.holder = holder;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so that parent only contributes layout params; the explicit addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMenuBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.holder;
      ImageButton holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.item_layout;
      // The variable fixes the type as RayLayout, so a view with this id but of another class
      // fails with ClassCastException instead of the missing-view error.
      RayLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new ViewMenuBinding((RelativeLayout) rootView, holder, itemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
