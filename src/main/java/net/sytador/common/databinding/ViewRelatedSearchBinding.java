/*
 * Binds the view_related_search layout, a ConstraintLayout root holding one title TextView.
 * inflate creates the layout and passes the root to bind. bind finds the title by id and builds
 * the holder, or throws a NullPointerException naming the id if the title is missing.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewRelatedSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView searchRelatedSearchTitle;

  private ViewRelatedSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView searchRelatedSearchTitle) {
    this.rootView = rootView;
    this.searchRelatedSearchTitle = searchRelatedSearchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRelatedSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRelatedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only shapes the layout params. Attaching
    // happens through addView, so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.view_related_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRelatedSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.search_related_search_title;
      TextView searchRelatedSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchRelatedSearchTitle == null) {
        break missingId;
      }

      return new ViewRelatedSearchBinding((ConstraintLayout) rootView, searchRelatedSearchTitle);
    }
    // Reached only through the break, with id set to the title id, the single lookup in the block;
    // the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
