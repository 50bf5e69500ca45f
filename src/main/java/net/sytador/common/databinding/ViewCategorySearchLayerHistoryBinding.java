/*
 * Gives typed access to the single SearchLayerHistoryLayout in the
 * view_category_search_layer_history layout. inflate loads the layout and calls bind, which
 * requires that child and pairs it with the ConstraintLayout root returned by getRoot.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.SearchLayerHistoryLayout;

public final class ViewCategorySearchLayerHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SearchLayerHistoryLayout historyLineFeedView;

  private ViewCategorySearchLayerHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchLayerHistoryLayout historyLineFeedView) {
    this.rootView = rootView;
    this.historyLineFeedView = historyLineFeedView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategorySearchLayerHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategorySearchLayerHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root. A true attachToParent then adds
    // it manually, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_category_search_layer_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategorySearchLayerHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view that is missing.
    int id;
    missingId: {
      // The lookup walks rootView's descendants. A match of a different class throws
      // ClassCastException instead of breaking to the missing-view path.
      id = R.id.history_line_feed_view;
      SearchLayerHistoryLayout historyLineFeedView = ViewBindings.findChildViewById(rootView, id);
      if (historyLineFeedView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewCategorySearchLayerHistoryBinding((ConstraintLayout) rootView,
          historyLineFeedView);
    }
    // Reached only if history_line_feed_view is absent, so the message always names that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
