/*
 * Wraps the view_search_history layout, a RelativeLayout root with three required children: a
 * LinearLayout, a TextView and a nested RelativeLayout. Both inflate methods end in bind. bind
 * checks the children in field order and throws for the first missing one, or builds the binding.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backBtnLayout;

  @NonNull
  public final TextView history;

  /**
   * A second RelativeLayout inside the root, distinct from the private rootView returned by
   * getRoot.
   */
  @NonNull
  public final RelativeLayout searchHistoryLayout;

  private ViewSearchHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout backBtnLayout, @NonNull TextView history,
      @NonNull RelativeLayout searchHistoryLayout) {
    this.rootView = rootView;
    this.backBtnLayout = backBtnLayout;
    this.history = history;
    this.searchHistoryLayout = searchHistoryLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below attaches, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup makes the break carry the missing view's id. For example, if
      // history is absent, id is R.id.history and search_history_layout is never looked up.
      id = R.id.back_btn_layout;
      LinearLayout backBtnLayout = ViewBindings.findChildViewById(rootView, R.id.back_btn_layout);
      if (backBtnLayout == null) {
        break missingId;
      }

      id = R.id.history;
      TextView history = ViewBindings.findChildViewById(rootView, R.id.history);
      if (history == null) {
        break missingId;
      }

      id = R.id.search_history_layout;
      RelativeLayout searchHistoryLayout = ViewBindings.findChildViewById(rootView, R.id.search_history_layout);
      if (searchHistoryLayout == null) {
        break missingId;
      }

      // The root cast runs only after all three children are found; a root of another class throws
      // ClassCastException here.
      return new ViewSearchHistoryBinding((RelativeLayout) rootView, backBtnLayout, history,
          searchHistoryLayout);
    }
    // The message uses the id's full resource name, so the missing view can be traced to its
    // layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
