/*
 * Binds gallery_grid_camera, whose ConstraintLayout root is exposed both through getRoot and as
 * the public field galleryGridCamera, alongside an ImageView and a CameraPreview found by ID.
 * inflate delegates to bind, and bind builds the holder through the private constructor only when
 * both lookups succeed.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.camera.view.CameraPreview;

public final class GalleryGridCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cameraIcon;

  /**
   * Same object as the root: bind does not look it up but casts rootView, so this field and
   * getRoot always return one view.
   */
  @NonNull
  public final ConstraintLayout galleryGridCamera;

  @NonNull
  public final CameraPreview preview;

  private GalleryGridCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cameraIcon, @NonNull ConstraintLayout galleryGridCamera,
      @NonNull CameraPreview preview) {
    this.rootView = rootView;
    this.cameraIcon = cameraIcon;
    this.galleryGridCamera = galleryGridCamera;
    this.preview = preview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryGridCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryGridCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallery_grid_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryGridCameraBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.camera_icon;
      ImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }

      // This cast runs between the two lookups, so a root that is not a ConstraintLayout raises
      // ClassCastException here even when preview is also missing, before any missing-ID message
      // is built.
      ConstraintLayout galleryGridCamera = (ConstraintLayout) rootView;

      // If preview is absent, id now holds R.id.preview and the exception names it; camera_icon
      // was already found.
      id = R.id.preview;
      CameraPreview preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      return new GalleryGridCameraBinding((ConstraintLayout) rootView, cameraIcon,
          galleryGridCamera, preview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
