/*
 * Holds typed references to the views of the activity_circle_image_crop layout, rooted at a
 * RelativeLayout. The inflate overloads build the tree and pass it to bind, which resolves four
 * required children by ID (cancel, crop image, done and header) and throws with the name of the
 * first one absent. Its cropImage is the CropImageView from the circle crop package.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.crop.circle.CropImageView;

public final class ActivityCircleImageCropBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final CropImageView cropImage;

  @NonNull
  public final TextView doneButton;

  @NonNull
  public final RelativeLayout headerLayout;

  private ActivityCircleImageCropBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cancelButton, @NonNull CropImageView cropImage,
      @NonNull TextView doneButton, @NonNull RelativeLayout headerLayout) {
    // Only bind calls the constructor, after all four lookups have succeeded, so each argument is
    // non-null.
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.cropImage = cropImage;
    this.doneButton = doneButton;
    this.headerLayout = headerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCircleImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the root is not added to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself. If attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_circle_image_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCircleImageCropBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so that, after a break, the error names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.cancel_button;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancel_button);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.crop_image;
      CropImageView cropImage = ViewBindings.findChildViewById(rootView, R.id.crop_image);
      if (cropImage == null) {
        break missingId;
      }

      id = R.id.done_button;
      TextView doneButton = ViewBindings.findChildViewById(rootView, R.id.done_button);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, R.id.header_layout);
      if (headerLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other type fails with a
      // ClassCastException.
      return new ActivityCircleImageCropBinding((RelativeLayout) rootView, cancelButton, cropImage,
          doneButton, headerLayout);
    }
    // Resolves the numeric ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
