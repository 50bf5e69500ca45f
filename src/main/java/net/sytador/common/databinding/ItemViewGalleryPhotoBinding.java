/*
 * Binds R.layout.item_view_gallery_photo, whose RelativeLayout root is exposed twice: through
 * getRoot and as drawerLayout. inflate builds the tree and hands the root to bind. bind resolves
 * three children by id (imageView, imageViewThumb and viewCheckBox) and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class ItemViewGalleryPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, since bind takes it from the root rather than from an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout drawerLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewThumb;

  @NonNull
  public final CheckBox viewCheckBox;

  private ItemViewGalleryPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout drawerLayout, @NonNull ImageView imageView,
      @NonNull ImageView imageViewThumb, @NonNull CheckBox viewCheckBox) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.imageView = imageView;
    this.imageViewThumb = imageViewThumb;
    this.viewCheckBox = viewCheckBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewGalleryPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewGalleryPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since the inflated root is added to it by
    // hand after inflation.
    View root = inflater.inflate(R.layout.item_view_gallery_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewGalleryPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the missing view can be named in the exception.
    int id;
    missingId: {
      // Taken from the root by a cast, so it needs no lookup and can never be the missing view. A
      // root that is not a RelativeLayout throws ClassCastException here, before any id is
      // checked.
      RelativeLayout drawerLayout = (RelativeLayout) rootView;
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewThumb;
      ImageView imageViewThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThumb == null) {
        break missingId;
      }

      id = R.id.viewCheckBox;
      CheckBox viewCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckBox == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; rootView and drawerLayout refer to the same
      // object.
      return new ItemViewGalleryPhotoBinding((RelativeLayout) rootView, drawerLayout, imageView,
          imageViewThumb, viewCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
