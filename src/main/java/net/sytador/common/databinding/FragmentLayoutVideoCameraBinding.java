/*
 * Holds the RelativeLayout root of fragment_layout_video_camera together with a Button and an
 * ImageView found under it by ID. inflate builds the tree and delegates to bind, the sole caller
 * of the private constructor, so both child references are non-null on any instance.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class FragmentLayoutVideoCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnVideoCamera;

  @NonNull
  public final ImageView imageView;

  private FragmentLayoutVideoCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnVideoCamera, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.btnVideoCamera = btnVideoCamera;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutVideoCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutVideoCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; when attachToParent is
    // true the root is added to parent by hand, and parent then must not be null.
    View root = inflater.inflate(R.layout.fragment_layout_video_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutVideoCameraBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // With only two lookups, a missing btn_video_camera leaves id at R.id.btn_video_camera and
    // image_view is not searched at all.
    missingId: {
      id = R.id.btn_video_camera;
      Button btnVideoCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoCamera == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Casting to RelativeLayout fails with ClassCastException for any other root type.
      return new FragmentLayoutVideoCameraBinding((RelativeLayout) rootView, btnVideoCamera,
          imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
