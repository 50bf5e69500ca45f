/*
 * Gives typed access to the single SearchLayerACKeywordLayout inside the
 * view_category_search_layer_ackeyword layout. inflate loads the layout and calls bind, which
 * requires that one child and wraps it together with the ConstraintLayout root.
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
import net.sytador.common.views.SearchLayerACKeywordLayout;

public final class ViewCategorySearchLayerAckeywordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SearchLayerACKeywordLayout ackeywordLineFeedView;

  private ViewCategorySearchLayerAckeywordBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchLayerACKeywordLayout ackeywordLineFeedView) {
    this.rootView = rootView;
    this.ackeywordLineFeedView = ackeywordLineFeedView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategorySearchLayerAckeywordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategorySearchLayerAckeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects.
    // Attaching happens only through the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_category_search_layer_ackeyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategorySearchLayerAckeywordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view that is missing.
    int id;
    missingId: {
      // The lookup searches rootView's descendants. A view with this id but a class other than
      // SearchLayerACKeywordLayout throws ClassCastException rather than reaching the break.
      id = R.id.ackeyword_line_feed_view;
      SearchLayerACKeywordLayout ackeywordLineFeedView = ViewBindings.findChildViewById(rootView, id);
      if (ackeywordLineFeedView == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root type throws ClassCastException
      // here.
      return new ViewCategorySearchLayerAckeywordBinding((ConstraintLayout) rootView,
          ackeywordLineFeedView);
    }
    // Only one lookup exists, so this always reports ackeyword_line_feed_view by its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
