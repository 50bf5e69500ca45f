/*
 * Wraps the view_related_image layout, whose root is a CardView, and exposes the single image view
 * inside it. inflate creates the layout and passes its root to bind. bind finds the image by id
 * and throws a NullPointerException naming that id when it is absent.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewRelatedImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView relatedImageView;

  private ViewRelatedImageBinding(@NonNull CardView rootView,
      @NonNull ImageView relatedImageView) {
    this.rootView = rootView;
    this.relatedImageView = relatedImageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRelatedImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRelatedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent, if any, only supplies layout params. addView then
    // attaches, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_related_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRelatedImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.related_image_view;
      ImageView relatedImageView = ViewBindings.findChildViewById(rootView, id);
      if (relatedImageView == null) {
        break missingId;
      }

      // The root must be a CardView; any other root type throws ClassCastException here.
      return new ViewRelatedImageBinding((CardView) rootView, relatedImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
