/*
 * Declares the views of the activity_camera_video layout and its bindable CameraVideoActivity
 * variable. The static factories inflate the layout or bind an existing view through
 * ViewDataBinding, keyed by the layout ID. Without an explicit component they use
 * DataBindingUtil's default. Each factory returns an instance of the layout's concrete binding,
 * whose implementation of setActivity controls what the variable does.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;
import net.sytador.common.camera.activity.CameraVideoActivity;

public abstract class ActivityCameraVideoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout albumFragment;

  @NonNull
  public final ImageView galleryBackImageview;

  @NonNull
  public final TextView galleryCountTextview;

  @NonNull
  public final TextView galleryNextTextview;

  @NonNull
  public final LinearLayout imageSendBox;

  @NonNull
  public final TextView pickerTitle;

  @NonNull
  public final ImageView pickerTitleArrow;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Bindable so that layout expressions can observe it; subclasses assign it in setActivity.
   */
  @Bindable
  protected CameraVideoActivity mActivity;

  protected ActivityCameraVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout albumFragment, ImageView galleryBackImageview, TextView galleryCountTextview,
      TextView galleryNextTextview, LinearLayout imageSendBox, TextView pickerTitle,
      ImageView pickerTitleArrow, RelativeLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumFragment = albumFragment;
    this.galleryBackImageview = galleryBackImageview;
    this.galleryCountTextview = galleryCountTextview;
    this.galleryNextTextview = galleryNextTextview;
    this.imageSendBox = imageSendBox;
    this.pickerTitle = pickerTitle;
    this.pickerTitleArrow = pickerTitleArrow;
    this.titleLayout = titleLayout;
  }

  /**
   * Subclasses decide whether a new activity marks the binding dirty and schedules a rebind.
   */
  public abstract void setActivity(@Nullable CameraVideoActivity activity);

  @Nullable
  public CameraVideoActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityCameraVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCameraVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_camera_video, optionally attaches it to root, and
    // returns the matching binding.
    return ViewDataBinding.<ActivityCameraVideoBinding>inflateInternal(inflater, R.layout.activity_camera_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCameraVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCameraVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachToRoot give a detached hierarchy that the caller must place.
    return ViewDataBinding.<ActivityCameraVideoBinding>inflateInternal(inflater, R.layout.activity_camera_video, null, false, component);
  }

  @NonNull
  public static ActivityCameraVideoBinding bind(@NonNull View view) {
    // Uses the default component, so bind(view) and bind(view, null) can behave differently if a
    // default component is set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCameraVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout ID lets the library verify that view belongs to activity_camera_video
    // before the result is cast.
    return (ActivityCameraVideoBinding)bind(component, view, R.layout.activity_camera_video);
  }
}
