/*
 * Gives typed access to the activity_image_crop layout: cancel and search buttons, a title and the
 * crop view, all under a RelativeLayout root. inflate creates the view tree unattached and can add
 * it to a parent, then bind looks up the four children in order and stops at the first missing ID
 * to throw with its resource name.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.crop.CropImageView;

/**
 * Typed view references for the rectangular image crop screen; cropImage is
 * net.sytador.common.crop.CropImageView, not the circle version.
 */
public final class ActivityImageCropBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final CropImageView cropImage;

  @NonNull
  public final TextView cropTitle;

  @NonNull
  public final Button searchBtn;

  private ActivityImageCropBinding(@NonNull RelativeLayout rootView, @NonNull Button cancelBtn,
      @NonNull CropImageView cropImage, @NonNull TextView cropTitle, @NonNull Button searchBtn) {
    // Stores lookup results only. bind calls the constructor only after every result is non-null.
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.cropImage = cropImage;
    this.cropTitle = cropTitle;
    this.searchBtn = searchBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself while still using parent for layout params.
    // Attaching, when requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_image_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageCropBinding bind(@NonNull View rootView) {
    // Holds the ID in progress so the message after a break names the first view not found.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, R.id.cancel_btn);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.crop_image;
      // Assigning the result to this CropImageView type casts it, so a view of another class under
      // crop_image fails with a ClassCastException.
      CropImageView cropImage = ViewBindings.findChildViewById(rootView, R.id.crop_image);
      if (cropImage == null) {
        break missingId;
      }

      id = R.id.crop_title;
      TextView cropTitle = ViewBindings.findChildViewById(rootView, R.id.crop_title);
      if (cropTitle == null) {
        break missingId;
      }

      id = R.id.search_btn;
      Button searchBtn = ViewBindings.findChildViewById(rootView, R.id.search_btn);
      if (searchBtn == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; another root type throws a ClassCastException
      // here.
      return new ActivityImageCropBinding((RelativeLayout) rootView, cancelBtn, cropImage,
          cropTitle, searchBtn);
    }
    // Converts the numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
