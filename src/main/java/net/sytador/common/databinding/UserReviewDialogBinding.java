/*
 * Binds the user_review_dialog layout: a LinearLayout root with two Buttons, btn_later and
 * btn_okay, and two TextViews, text_contents and text_title. inflate creates the tree and hands
 * its root to bind. bind looks up btn_later, btn_okay, text_contents and text_title in that order,
 * and throws a NullPointerException naming the first one not found.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class UserReviewDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLater;

  @NonNull
  public final Button btnOkay;

  @NonNull
  public final TextView textContents;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so the four fields are always views that bind has already found.
   */
  private UserReviewDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnLater,
      @NonNull Button btnOkay, @NonNull TextView textContents, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnLater = btnLater;
    this.btnOkay = btnOkay;
    this.textContents = textContents;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserReviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserReviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout's own root. A true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.user_review_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserReviewDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // Lookup order fixes the report: if btn_okay and text_title are both missing, only btn_okay is
    // named.
    missingId: {
      id = R.id.btn_later;
      Button btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btn_okay;
      Button btnOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnOkay == null) {
        break missingId;
      }

      id = R.id.text_contents;
      TextView textContents = ViewBindings.findChildViewById(rootView, id);
      if (textContents == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new UserReviewDialogBinding((LinearLayout) rootView, btnLater, btnOkay, textContents,
          textTitle);
    }
    // Runs only after a break; getResourceName converts the failing id into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
