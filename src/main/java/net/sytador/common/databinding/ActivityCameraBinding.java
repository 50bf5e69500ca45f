/*
 * Holds typed references to the views of the activity_camera layout: the RelativeLayout root, a
 * TabMenuView bottom bar, a cancel Button, two FrameLayout containers, a header RelativeLayout and
 * a title TextView. Callers either inflate the layout with one of the inflate methods or pass an
 * existing view to bind. Both routes end in bind, which looks up each child by ID and builds the
 * object only when all six children are found. A missing child stops binding with a
 * NullPointerException naming the absent resource.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.camera.view.TabMenuView;

public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabMenuView bottomLayout;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout fragmentContainerCamera;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView titleText;

  private ActivityCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull TabMenuView bottomLayout, @NonNull Button cancelButton,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout fragmentContainerCamera,
      @NonNull RelativeLayout headerLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cancelButton = cancelButton;
    this.fragmentContainer = fragmentContainer;
    this.fragmentContainerCamera = fragmentContainerCamera;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached hierarchy; the caller must add getRoot() to a parent or pass it to
   * setContentView.
   */
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout's own root rather than
    // the parent. It is attached afterwards only when asked, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check, so a break leaves id naming the first
    // view not found. The lookups run in this fixed order, so if both cancel_button and title_text
    // are missing, cancel_button is reported.
    missingId: {
      id = R.id.bottom_layout;
      TabMenuView bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.fragment_container_camera;
      FrameLayout fragmentContainerCamera = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerCamera == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type fails here with
      // ClassCastException even when every child was found.
      return new ActivityCameraBinding((RelativeLayout) rootView, bottomLayout, cancelButton,
          fragmentContainer, fragmentContainerCamera, headerLayout, titleText);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
