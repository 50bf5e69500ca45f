/*
 * Declares the views of the activity_camera_gallery layout and one bindable CameraGalleryActivity
 * variable for a data-binding layout. The static inflate and bind overloads defer to
 * ViewDataBinding with the layout ID, and the layout's binding implementation is what the library
 * returns. Overloads without a component argument fill in DataBindingUtil's default component. The
 * deprecated overloads accept the component explicitly.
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
import net.sytador.common.camera.activity.CameraGalleryActivity;

public abstract class ActivityCameraGalleryBinding extends ViewDataBinding {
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
   * Exposed as a bindable property so that layout expressions can read it; subclasses write it
   * through setActivity.
   */
  @Bindable
  protected CameraGalleryActivity mActivity;

  protected ActivityCameraGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * Left to the subclass, which decides which views react when the activity changes.
   */
  public abstract void setActivity(@Nullable CameraGalleryActivity activity);

  @Nullable
  public CameraGalleryActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityCameraGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component configured on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCameraGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_camera_gallery and returns the binding for it. The generic
    // type argument fixes the return type without an extra cast.
    return ViewDataBinding.<ActivityCameraGalleryBinding>inflateInternal(inflater, R.layout.activity_camera_gallery, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCameraGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCameraGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places getRoot() itself.
    return ViewDataBinding.<ActivityCameraGalleryBinding>inflateInternal(inflater, R.layout.activity_camera_gallery, null, false, component);
  }

  @NonNull
  public static ActivityCameraGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCameraGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID lets the library check that view is an activity_camera_gallery root before the
    // binding is cast.
    return (ActivityCameraGalleryBinding)bind(component, view, R.layout.activity_camera_gallery);
  }
}
