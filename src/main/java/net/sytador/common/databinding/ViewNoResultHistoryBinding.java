/*
 * Looks up the back button and the history text view under a RelativeLayout root and holds them in
 * final fields. Both inflate overloads go through bind, which throws with the missing view's
 * resource name if either lookup comes back null.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewNoResultHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final TextView history;

  private ViewNoResultHistoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backBtn,
      @NonNull TextView history) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.history = history;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoResultHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree; the caller adds getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoResultHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only and attaching happens afterwards, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_no_result_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoResultHistoryBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Each lookup sets id first, so a break leaves id naming the first missing view; if back_btn
    // is found but history is not, the message names history.
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.history;
      TextView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ViewNoResultHistoryBinding((RelativeLayout) rootView, backBtn, history);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
