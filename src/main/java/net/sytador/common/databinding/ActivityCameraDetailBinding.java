/*
 * Binds the activity_camera_detail layout: a RelativeLayout root with a cancel Button, two
 * FrameLayout containers, a header RelativeLayout and a title TextView. inflate either creates the
 * hierarchy or bind is given one that already exists, and both paths look up the five children by
 * ID. Binding succeeds only when every child is present; otherwise it throws a
 * NullPointerException that names the first missing ID.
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

public final class ActivityCameraDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  private ActivityCameraDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cancelButton, @NonNull FrameLayout fragmentContainer,
      @NonNull FrameLayout fragmentContainerCamera, @NonNull RelativeLayout headerLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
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

  @NonNull
  public static ActivityCameraDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is nothing to attach to, so the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the inflated layout itself.
    // Attaching is done by hand below, and a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_camera_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that, after a break, it still holds the ID that failed.
    // The order runs from cancel_button to title_text, so the earliest missing view in this order
    // is the one reported.
    missingId: {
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

      // rootView is cast to RelativeLayout, so binding a view whose root is another type throws
      // ClassCastException after the child checks pass.
      return new ActivityCameraDetailBinding((RelativeLayout) rootView, cancelButton,
          fragmentContainer, fragmentContainerCamera, headerLayout, titleText);
    }
    // getResourceName turns the int ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
