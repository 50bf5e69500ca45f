/*
 * Binds the hot topic layout, a LinearLayout root with a grid view and a text view, into typed
 * fields. inflate produces the view tree and passes it to bind, which requires both children to be
 * present before calling the private constructor.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.ExpandedGridView;

public final class ViewLayoutHotTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandedGridView gridView;

  @NonNull
  public final TextView hotTopicText;

  private ViewLayoutHotTopicBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandedGridView gridView, @NonNull TextView hotTopicText) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.hotTopicText = hotTopicText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLayoutHotTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLayoutHotTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_layout_hot_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLayoutHotTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The grid is checked first, so if both views are missing only grid_view is named in the
      // error.
      id = R.id.grid_view;
      ExpandedGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.hot_topic_text;
      TextView hotTopicText = ViewBindings.findChildViewById(rootView, id);
      if (hotTopicText == null) {
        break missingId;
      }

      return new ViewLayoutHotTopicBinding((LinearLayout) rootView, gridView, hotTopicText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric ID into a readable resource name for the exception
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
