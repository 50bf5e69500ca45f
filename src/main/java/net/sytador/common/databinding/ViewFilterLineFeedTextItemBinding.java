/*
 * View binding for view_filter_line_feed_text_item. inflate creates the layout, and bind builds
 * the holder from a LinearLayout root, a delete button image and a text view. The root is exposed
 * twice, as getRoot() and as lineFeedItemRootView. The two children are found by id, and a missing
 * one raises an exception naming it.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewFilterLineFeedTextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lineFeedItemDeleteButton;

  @NonNull
  public final LinearLayout lineFeedItemRootView;

  @NonNull
  public final TextView lineFeedItemTextView;

  private ViewFilterLineFeedTextItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView lineFeedItemDeleteButton, @NonNull LinearLayout lineFeedItemRootView,
      @NonNull TextView lineFeedItemTextView) {
    this.rootView = rootView;
    this.lineFeedItemDeleteButton = lineFeedItemDeleteButton;
    this.lineFeedItemRootView = lineFeedItemRootView;
    this.lineFeedItemTextView = lineFeedItemTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterLineFeedTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterLineFeedTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_filter_line_feed_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterLineFeedTextItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The delete button is looked up first, so when both children are absent the exception names
    // line_feed_item_delete_button.
    missingId: {
      id = R.id.line_feed_item_delete_button;
      ImageView lineFeedItemDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (lineFeedItemDeleteButton == null) {
        break missingId;
      }

      // No lookup is needed for this entry because it is the root view itself, cast to
      // LinearLayout. It cannot be missing, but a root of another type throws ClassCastException.
      LinearLayout lineFeedItemRootView = (LinearLayout) rootView;

      id = R.id.line_feed_item_text_view;
      TextView lineFeedItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (lineFeedItemTextView == null) {
        break missingId;
      }

      return new ViewFilterLineFeedTextItemBinding((LinearLayout) rootView,
          lineFeedItemDeleteButton, lineFeedItemRootView, lineFeedItemTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
