/*
 * Binds a dialog layout rooted at a LinearLayout to two buttons, an image and a text view, each
 * found by ID and stored in a final field. Inflation and binding are split so callers that already
 * own a view can call bind directly, while inflate creates the view tree first and then delegates;
 * either way the private constructor runs only after every lookup has succeeded.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ShoppingViewExitDialogAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final ImageView contentImageView;

  @NonNull
  public final TextView contentTextView;

  private ShoppingViewExitDialogAdBinding(@NonNull LinearLayout rootView, @NonNull Button btnLeft,
      @NonNull Button btnRight, @NonNull ImageView contentImageView,
      @NonNull TextView contentTextView) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.contentImageView = contentImageView;
    this.contentTextView = contentTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingViewExitDialogAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingViewExitDialogAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If parent is null the inflater cannot apply a parent's layout params, and with
    // attachToParent true the following addView would throw NullPointerException.
    View root = inflater.inflate(R.layout.shopping_view_exit_dialog_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingViewExitDialogAdBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // With btnLeft present but btnRight missing, the break leaves id at R.id.btnRight, so the
    // exception reports that name and contentImageView and contentTextView are never looked up.
    missingId: {
      id = R.id.btnLeft;
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.contentImageView;
      ImageView contentImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentImageView == null) {
        break missingId;
      }

      id = R.id.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      return new ShoppingViewExitDialogAdBinding((LinearLayout) rootView, btnLeft, btnRight,
          contentImageView, contentTextView);
    }
    // getResourceName itself throws Resources.NotFoundException if the ID has no name in the
    // root's resources, in which case that exception replaces this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
