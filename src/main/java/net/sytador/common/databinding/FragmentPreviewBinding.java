/*
 * Gives typed access to fragment_preview: its RelativeLayout root and three child views located by
 * ID, among them a CameraDetailView and a CheckBox. Instances come only from bind, reached
 * directly or through inflate, and bind builds one only when every lookup returns a view.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.camera.view.CameraDetailView;

public final class FragmentPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CameraDetailView bottomLayout;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final CheckBox viewCheckBox;

  private FragmentPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull CameraDetailView bottomLayout, @NonNull ImageView preview,
      @NonNull CheckBox viewCheckBox) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.preview = preview;
    this.viewCheckBox = viewCheckBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root for bind; a
    // true attachToParent then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Checks bottom_layout, preview and viewCheckBox in that order; if preview is missing, id
    // holds R.id.preview at the break and viewCheckBox is never searched.
    missingId: {
      id = R.id.bottom_layout;
      CameraDetailView bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.viewCheckBox;
      CheckBox viewCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckBox == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException for a root of another type.
      return new FragmentPreviewBinding((RelativeLayout) rootView, bottomLayout, preview,
          viewCheckBox);
    }
    // Converts the stored numeric ID into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
