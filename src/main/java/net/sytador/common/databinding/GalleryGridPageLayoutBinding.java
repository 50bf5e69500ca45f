/*
 * Wraps gallery_grid_page_layout, keeping its RelativeLayout root and one RecyclerView found by
 * ID. Both inflate overloads end in bind, the only caller of the private constructor.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class GalleryGridPageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView galleryGridview;

  private GalleryGridPageLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView galleryGridview) {
    this.rootView = rootView;
    this.galleryGridview = galleryGridview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryGridPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryGridPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value; attachToParent true then adds it to
    // parent, which must not be null.
    View root = inflater.inflate(R.layout.gallery_grid_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryGridPageLayoutBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only hold R.id.gallery_gridview when the break is taken, so any
    // missing-view failure here names that view.
    int id;
    missingId: {
      id = R.id.gallery_gridview;
      RecyclerView galleryGridview = ViewBindings.findChildViewById(rootView, id);
      if (galleryGridview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new GalleryGridPageLayoutBinding((RelativeLayout) rootView, galleryGridview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
