/*
 * Wraps the view_search_image_history2 layout, a ConstraintLayout root with two required TextViews
 * and a RecyclerView. Both inflate methods end in bind. bind looks each child up in field order
 * and either returns a binding holding all three or throws naming the first missing one.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewSearchImageHistory2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like the two fields below, this is set only from a successful lookup in bind, so it is never
   * null on a built binding.
   */
  @NonNull
  public final TextView searchImageHistoryDelete;

  @NonNull
  public final TextView searchImageHistoryTitle;

  /**
   * Only the RecyclerView reference is kept; adapters or layout managers are not set by this
   * class.
   */
  @NonNull
  public final RecyclerView searchImageHistoryView;

  private ViewSearchImageHistory2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView searchImageHistoryDelete, @NonNull TextView searchImageHistoryTitle,
      @NonNull RecyclerView searchImageHistoryView) {
    this.rootView = rootView;
    this.searchImageHistoryDelete = searchImageHistoryDelete;
    this.searchImageHistoryTitle = searchImageHistoryTitle;
    this.searchImageHistoryView = searchImageHistoryView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchImageHistory2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchImageHistory2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is attached through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_search_image_history2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchImageHistory2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup, so a break leaves it on the missing view. For example,
      // if only search_image_history_view is absent, id ends as R.id.search_image_history_view
      // after the two text views were found.
      id = R.id.search_image_history_delete;
      TextView searchImageHistoryDelete = ViewBindings.findChildViewById(rootView, R.id.search_image_history_delete);
      if (searchImageHistoryDelete == null) {
        break missingId;
      }

      id = R.id.search_image_history_title;
      TextView searchImageHistoryTitle = ViewBindings.findChildViewById(rootView, R.id.search_image_history_title);
      if (searchImageHistoryTitle == null) {
        break missingId;
      }

      id = R.id.search_image_history_view;
      // findChildViewById searches the children under rootView, so a root carrying this id itself
      // would not match.
      RecyclerView searchImageHistoryView = ViewBindings.findChildViewById(rootView, R.id.search_image_history_view);
      if (searchImageHistoryView == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, after all three lookups succeed. A root of another
      // class throws ClassCastException here instead of the missing-view error.
      return new ViewSearchImageHistory2Binding((ConstraintLayout) rootView,
          searchImageHistoryDelete, searchImageHistoryTitle, searchImageHistoryView);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never get a binding with a null child field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
