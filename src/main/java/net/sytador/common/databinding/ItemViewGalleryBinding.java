/*
 * Binds a gallery cell from R.layout.item_view_gallery with a RelativeLayout root, two
 * SquareImageViews, a TextView and a CheckBox. inflate builds the tree and passes the root to
 * bind. bind finds imageView, textDuration, viewCheckBox and viewMask in that order and creates
 * the binding only if all four exist. The first missing one ends the search with a
 * NullPointerException naming its id.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.SquareImageView;

public final class ItemViewGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SquareImageView imageView;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final CheckBox viewCheckBox;

  @NonNull
  public final SquareImageView viewMask;

  /**
   * imageView and viewMask share the type SquareImageView, so a swapped argument order in bind
   * would compile and bind them the wrong way round.
   */
  private ItemViewGalleryBinding(@NonNull RelativeLayout rootView, @NonNull SquareImageView imageView,
      @NonNull TextView textDuration, @NonNull CheckBox viewCheckBox,
      @NonNull SquareImageView viewMask) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textDuration = textDuration;
    this.viewCheckBox = viewCheckBox;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout parameters from the parent.
    // Attachment is left to addView, so the returned root is the inflated view in both cases.
    View root = inflater.inflate(R.layout.item_view_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewGalleryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.imageView;
      SquareImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textDuration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.viewCheckBox;
      CheckBox viewCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckBox == null) {
        break missingId;
      }

      id = R.id.viewMask;
      // Example: if only viewMask is missing, the three lookups above succeed, id ends as
      // R.id.viewMask, and the message names viewMask.
      SquareImageView viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      return new ItemViewGalleryBinding((RelativeLayout) rootView, imageView, textDuration,
          viewCheckBox, viewMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
