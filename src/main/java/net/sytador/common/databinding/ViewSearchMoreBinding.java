/*
 * Gives typed access to the searchMoreButton text view of the view_search_more layout, whose root
 * is a ConstraintLayout. inflate builds the tree, and bind finds the child and wraps both in a
 * binding whose fields cannot change afterwards.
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

public final class ViewSearchMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView searchMoreButton;

  private ViewSearchMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView searchMoreButton) {
    this.rootView = rootView;
    this.searchMoreButton = searchMoreButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // needs; had it been true with a parent, the parent would come back instead.
    View root = inflater.inflate(R.layout.view_search_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchMoreBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its ID.
    int id;
    missingId: {
      id = R.id.search_more_button;
      TextView searchMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (searchMoreButton == null) {
        break missingId;
      }

      return new ViewSearchMoreBinding((ConstraintLayout) rootView, searchMoreButton);
    }
    // Reached only when the lookup failed; the exception message carries the full resource name of
    // R.id.search_more_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
