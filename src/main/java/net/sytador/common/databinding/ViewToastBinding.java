/*
 * Binds the view_toast layout, a RelativeLayout root with a FrameLayout child and a TextView
 * child, to typed fields. inflate builds the tree detached, attaches it when asked, and delegates
 * to bind. bind resolves both children by ID or throws a NullPointerException that names the
 * missing one.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout popupImage;

  @NonNull
  public final TextView popupText;

  private ViewToastBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout popupImage,
      @NonNull TextView popupText) {
    this.rootView = rootView;
    this.popupImage = popupImage;
    this.popupText = popupText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attach keeps root pointing at the RelativeLayout. Attaching is done by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToastBinding bind(@NonNull View rootView) {
    int id;
    // popup_image is checked before popup_text, so when both are absent the exception names
    // popup_image.
    missingId: {
      id = R.id.popup_image;
      FrameLayout popupImage = ViewBindings.findChildViewById(rootView, id);
      if (popupImage == null) {
        break missingId;
      }

      id = R.id.popup_text;
      TextView popupText = ViewBindings.findChildViewById(rootView, id);
      if (popupText == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed root is not a RelativeLayout.
      return new ViewToastBinding((RelativeLayout) rootView, popupImage, popupText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
