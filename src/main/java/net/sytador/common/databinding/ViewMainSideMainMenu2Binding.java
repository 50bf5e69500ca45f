/*
 * Gives typed access to the view_main_side_main_menu2 layout: a LinearLayout root holding one
 * RecyclerView. Both inflate overloads end in bind, which either returns a finished binding or
 * throws naming the id it could not find.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

/**
 * Instances are built only through bind, so sideMainMenu2 is never null once a binding exists.
 */
public final class ViewMainSideMainMenu2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView sideMainMenu2;

  private ViewMainSideMainMenu2Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView sideMainMenu2) {
    this.rootView = rootView;
    this.sideMainMenu2 = sideMainMenu2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainSideMainMenu2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainSideMainMenu2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attachment is done
    // separately so bind always receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.view_main_side_main_menu2, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null or this call
      // fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainSideMainMenu2Binding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and falls through to the error path with id
    // holding the missing view's id.
    missingId: {
      RecyclerView sideMainMenu2 = ViewBindings.findChildViewById(rootView, R.id.side_main_menu2);
      if (sideMainMenu2 == null) {
        id = R.id.side_main_menu2;
        break missingId;
      }

      // If the inflated root is not a LinearLayout, this cast throws ClassCastException rather
      // than the missing-view exception.
      return new ViewMainSideMainMenu2Binding((LinearLayout) rootView, sideMainMenu2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
