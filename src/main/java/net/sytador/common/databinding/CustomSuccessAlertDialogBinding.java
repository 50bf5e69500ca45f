/*
 * Binds the custom_success_alert_dialog layout so callers can set the title and message text and
 * reach the OK button through final fields. Either inflate overload feeds the inflated root to
 * bind, which requires all three views and throws naming the first ID it cannot find.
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

public final class CustomSuccessAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView customSuccessMessage;

  @NonNull
  public final TextView customSuccessTitle;

  private CustomSuccessAlertDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull TextView customSuccessMessage, @NonNull TextView customSuccessTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.customSuccessMessage = customSuccessMessage;
    this.customSuccessTitle = customSuccessTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSuccessAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, only supplies layout params during inflation; the root is added to it
   * only when attachToParent is true, and that case needs a non-null parent.
   */
  @NonNull
  public static CustomSuccessAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_success_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSuccessAlertDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btnOk, custom_success_message, custom_success_title. For example,
    // if only the title is missing, id ends at R.id.custom_success_title and that name appears in
    // the exception.
    missingId: {
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.custom_success_message;
      TextView customSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (customSuccessMessage == null) {
        break missingId;
      }

      id = R.id.custom_success_title;
      TextView customSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (customSuccessTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found, so a root of
      // another type fails here with ClassCastException.
      return new CustomSuccessAlertDialogBinding((LinearLayout) rootView, btnOk,
          customSuccessMessage, customSuccessTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
