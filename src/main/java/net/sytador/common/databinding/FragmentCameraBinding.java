/*
 * Gives the fragment_camera layout a binding object holding its root RelativeLayout and four views
 * found by id: a MenuLayout, a SurfaceView and two ImageButtons. inflate builds the tree
 * unattached, optionally adds it to a parent and passes it to bind, which throws naming the first
 * absent id instead of ever building a partial binding.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.camera.view.MenuLayout;

public final class FragmentCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MenuLayout flashMenu;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final ImageButton switchBtn;

  @NonNull
  public final ImageButton takePhotoBtn;

  private FragmentCameraBinding(@NonNull RelativeLayout rootView, @NonNull MenuLayout flashMenu,
      @NonNull SurfaceView previewView, @NonNull ImageButton switchBtn,
      @NonNull ImageButton takePhotoBtn) {
    this.rootView = rootView;
    this.flashMenu = flashMenu;
    this.previewView = previewView;
    this.switchBtn = switchBtn;
    this.takePhotoBtn = takePhotoBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's root, which bind casts to
    // RelativeLayout; parent only lends layout parameters.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Ids are tried as flashMenu, preview_view, switchBtn, takePhotoBtn; if preview_view and
    // takePhotoBtn are both absent, the break at preview_view fires first and only that name is
    // reported.
    missingId: {
      id = R.id.flashMenu;
      MenuLayout flashMenu = ViewBindings.findChildViewById(rootView, id);
      if (flashMenu == null) {
        break missingId;
      }

      id = R.id.preview_view;
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.switchBtn;
      ImageButton switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.takePhotoBtn;
      ImageButton takePhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoBtn == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; switchBtn and takePhotoBtn share a type,
      // so swapping them here would still compile.
      return new FragmentCameraBinding((RelativeLayout) rootView, flashMenu, previewView,
          switchBtn, takePhotoBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
