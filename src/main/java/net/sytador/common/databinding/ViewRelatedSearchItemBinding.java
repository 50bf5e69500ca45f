/*
 * Binds the view_related_search_item layout, a LinearLayout root with one title TextView, into a
 * typed holder. inflate creates the layout and hands the root to bind, which finds the title by id
 * or throws a NullPointerException carrying its resource name.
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

public final class ViewRelatedSearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView relatedSearchItemTitle;

  private ViewRelatedSearchItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView relatedSearchItemTitle) {
    this.rootView = rootView;
    this.relatedSearchItemTitle = relatedSearchItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRelatedSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRelatedSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_related_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRelatedSearchItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.related_search_item_title;
      TextView relatedSearchItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (relatedSearchItemTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type throws
      // ClassCastException once the title is found.
      return new ViewRelatedSearchItemBinding((LinearLayout) rootView, relatedSearchItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
