/*
 * Binds the activity_image_search layout, a ConstraintLayout holding camera and upload buttons,
 * title and detail text, an image, a close button and a SearchImageHistoryView. Either inflate
 * overload produces the root and passes it to bind. bind resolves all seven children by ID in a
 * fixed sequence, records which ID it is on, and throws a NullPointerException with that resource
 * name at the first failure. The constructor only stores the results, and getRoot returns the
 * ConstraintLayout for use as a content view.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.crop.SearchImageHistoryView;

public final class ActivityImageSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cameraBtn;

  @NonNull
  public final TextView detail;

  @NonNull
  public final ImageView image;

  @NonNull
  public final SearchImageHistoryView imageHistory;

  @NonNull
  public final ImageButton imagesearchCloseBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button uploadImageBtn;

  private ActivityImageSearchBinding(@NonNull ConstraintLayout rootView, @NonNull Button cameraBtn,
      @NonNull TextView detail, @NonNull ImageView image,
      @NonNull SearchImageHistoryView imageHistory, @NonNull ImageButton imagesearchCloseBtn,
      @NonNull TextView title, @NonNull Button uploadImageBtn) {
    // Only bind calls the constructor, once all seven lookups have returned non-null views.
    this.rootView = rootView;
    this.cameraBtn = cameraBtn;
    this.detail = detail;
    this.image = image;
    this.imageHistory = imageHistory;
    this.imagesearchCloseBtn = imagesearchCloseBtn;
    this.title = title;
    this.uploadImageBtn = uploadImageBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with false returns the layout root rather than parent. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_image_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageSearchBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the error after a break names the first missing view.
    int id;
    // The block exits at the first null lookup, so later views are not searched in that case.
    missingId: {
      id = R.id.camera_btn;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches.
      Button cameraBtn = ViewBindings.findChildViewById(rootView, R.id.camera_btn);
      if (cameraBtn == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, R.id.detail);
      if (detail == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_history;
      SearchImageHistoryView imageHistory = ViewBindings.findChildViewById(rootView, R.id.image_history);
      if (imageHistory == null) {
        break missingId;
      }

      id = R.id.imagesearch_close_btn;
      ImageButton imagesearchCloseBtn = ViewBindings.findChildViewById(rootView, R.id.imagesearch_close_btn);
      if (imagesearchCloseBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.upload_image_btn;
      Button uploadImageBtn = ViewBindings.findChildViewById(rootView, R.id.upload_image_btn);
      if (uploadImageBtn == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another type fails with a
      // ClassCastException.
      return new ActivityImageSearchBinding((ConstraintLayout) rootView, cameraBtn, detail, image,
          imageHistory, imagesearchCloseBtn, title, uploadImageBtn);
    }
    // Turns the numeric ID into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
