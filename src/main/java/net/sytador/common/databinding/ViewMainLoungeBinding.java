/*
 * Binds view_main_lounge, a LinearLayout root holding two ImageViews and a FrameLayout, to typed
 * fields. inflate builds the tree and always calls bind. bind looks up the three children in order
 * and throws NullPointerException naming the first one not found; otherwise the private
 * constructor stores all three.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewMainLoungeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout loungeContainer;

  private ViewMainLoungeBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull ImageView image, @NonNull FrameLayout loungeContainer) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.image = image;
    this.loungeContainer = loungeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainLoungeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainLoungeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach is done by hand after inflation, so attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_main_lounge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainLoungeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id is updated before each lookup, so after a break it holds the missing child's ID. For
    // example, it is R.id.image if btnClose was found but image was not.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loungeContainer;
      FrameLayout loungeContainer = ViewBindings.findChildViewById(rootView, id);
      if (loungeContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children have been found.
      return new ViewMainLoungeBinding((LinearLayout) rootView, btnClose, image, loungeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
