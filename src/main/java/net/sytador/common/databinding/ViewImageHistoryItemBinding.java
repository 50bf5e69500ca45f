/*
 * Binds an image history item layout: a square image, a delete icon, the container around that
 * icon, and the root layout itself. inflate either leaves the new root detached or adds it to the
 * given parent, then hands it to bind. bind looks up the three children in order and stops at the
 * first one that is missing. Unlike the children, the root is not looked up by id but taken from
 * the bound view itself, so it appears both as getRoot() and as searchImageHistoryRoot.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.SquareImageView;

public final class ViewImageHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView searchImageHistoryItemDelete;

  @NonNull
  public final LinearLayout searchImageHistoryItemDeleteContainer;

  @NonNull
  public final SquareImageView searchImageHistoryItemView;

  /**
   * Refers to the same object that getRoot() returns, exposed under its own name.
   */
  @NonNull
  public final ConstraintLayout searchImageHistoryRoot;

  private ViewImageHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView searchImageHistoryItemDelete,
      @NonNull LinearLayout searchImageHistoryItemDeleteContainer,
      @NonNull SquareImageView searchImageHistoryItemView,
      @NonNull ConstraintLayout searchImageHistoryRoot) {
    this.rootView = rootView;
    this.searchImageHistoryItemDelete = searchImageHistoryItemDelete;
    this.searchImageHistoryItemDeleteContainer = searchImageHistoryItemDeleteContainer;
    this.searchImageHistoryItemView = searchImageHistoryItemView;
    this.searchImageHistoryRoot = searchImageHistoryRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item is created unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, and addView below does the attaching; parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_image_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageHistoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, with id naming it.
    int id;
    missingId: {
      id = R.id.search_image_history_item_delete;
      ImageView searchImageHistoryItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (searchImageHistoryItemDelete == null) {
        break missingId;
      }

      id = R.id.search_image_history_item_delete_container;
      // If the delete icon exists but its container does not, the exception names the container,
      // because the checks run in this order.
      LinearLayout searchImageHistoryItemDeleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchImageHistoryItemDeleteContainer == null) {
        break missingId;
      }

      id = R.id.search_image_history_item_view;
      SquareImageView searchImageHistoryItemView = ViewBindings.findChildViewById(rootView, id);
      if (searchImageHistoryItemView == null) {
        break missingId;
      }

      // The root cannot be found through findChildViewById, which searches only below rootView, so
      // it is taken by cast instead; a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout searchImageHistoryRoot = (ConstraintLayout) rootView;

      return new ViewImageHistoryItemBinding((ConstraintLayout) rootView,
          searchImageHistoryItemDelete, searchImageHistoryItemDeleteContainer,
          searchImageHistoryItemView, searchImageHistoryRoot);
    }
    // Reached only through a break, when id still holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
