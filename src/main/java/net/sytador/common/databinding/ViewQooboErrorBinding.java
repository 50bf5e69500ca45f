/*
 * Binds the view_qoobo_error layout, a LinearLayout root holding a FrameLayout and two TextViews.
 * inflate builds the views and delegates to bind. ViewQooboPopupBinding also calls bind on its
 * included qoobo_error_refresh view, so a missing child here also makes the popup binding fail,
 * with this class's message.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewQooboErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnQooboRefresh;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView textView5;

  private ViewQooboErrorBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnQooboRefresh, @NonNull TextView errorText,
      @NonNull TextView textView5) {
    this.rootView = rootView;
    this.btnQooboRefresh = btnQooboRefresh;
    this.errorText = errorText;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQooboErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQooboErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated root; the following addView needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_qoobo_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQooboErrorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Children are checked in the order btn_qoobo_refresh, error_text, textView5. Only the first
    // absent one is named in the exception, even when several are missing. For example, with
    // error_text and textView5 both absent, the message names error_text.
    missingId: {
      id = R.id.btn_qoobo_refresh;
      FrameLayout btnQooboRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnQooboRefresh == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; otherwise the cast throws ClassCastException, and
      // only after all three children were found.
      return new ViewQooboErrorBinding((LinearLayout) rootView, btnQooboRefresh, errorText,
          textView5);
    }
    // getResourceName turns the failing id into a package:type/entry name, which is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
