/*
 * Binds the view_search_related_images layout: a LinearLayout and a RecyclerView under a
 * ConstraintLayout root. Each inflate overload creates the tree and calls bind, which finds both
 * children in order. A returned binding holds both, and a missing one raises NullPointerException
 * carrying its resource name.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewSearchRelatedImagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout searchRelatedImagesLayout;

  @NonNull
  public final RecyclerView searchRelatedImagesRecyclerView;

  /**
   * Only bind calls this, once both lookups are non-null.
   */
  private ViewSearchRelatedImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout searchRelatedImagesLayout,
      @NonNull RecyclerView searchRelatedImagesRecyclerView) {
    this.rootView = rootView;
    this.searchRelatedImagesLayout = searchRelatedImagesLayout;
    this.searchRelatedImagesRecyclerView = searchRelatedImagesRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchRelatedImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false; the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchRelatedImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only for LayoutParams. Attaching happens afterwards through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_search_related_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchRelatedImagesBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // If the layout lacks search_related_images_layout, the recycler view is never searched and
      // the message names the layout id.
      id = R.id.search_related_images_layout;
      LinearLayout searchRelatedImagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchRelatedImagesLayout == null) {
        break missingId;
      }

      id = R.id.search_related_images_recycler_view;
      RecyclerView searchRelatedImagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRelatedImagesRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ViewSearchRelatedImagesBinding((ConstraintLayout) rootView,
          searchRelatedImagesLayout, searchRelatedImagesRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
