/*
 * Binds R.layout.item_view_gallery_bestseller: a RelativeLayout root holding a GalleryItemView and
 * two plain Views found by gallery_selected_view and view_divider. inflate builds the tree and
 * passes the root to bind. bind looks up the three children in order and stops at the first
 * missing one, throwing a NullPointerException that names its id. Otherwise the private
 * constructor stores all four references.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.GalleryItemView;

public final class ItemViewGalleryBestsellerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GalleryItemView galleryItemView;

  @NonNull
  public final View gallerySelectedView;

  @NonNull
  public final View viewDivider;

  private ItemViewGalleryBestsellerBinding(@NonNull RelativeLayout rootView,
      @NonNull GalleryItemView galleryItemView, @NonNull View gallerySelectedView,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.galleryItemView = galleryItemView;
    this.gallerySelectedView = gallerySelectedView;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewGalleryBestsellerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewGalleryBestsellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout parameters here; attaching is left to the addView
    // call below, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_view_gallery_bestseller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewGalleryBestsellerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.gallery_item_view;
      // findChildViewById looks only through rootView's descendants, so the root itself never
      // matches.
      GalleryItemView galleryItemView = ViewBindings.findChildViewById(rootView, id);
      if (galleryItemView == null) {
        break missingId;
      }

      id = R.id.gallery_selected_view;
      View gallerySelectedView = ViewBindings.findChildViewById(rootView, id);
      if (gallerySelectedView == null) {
        break missingId;
      }

      // view_divider is also looked up by the bestseller card binding; ids are resolved under each
      // root separately, so the two layouts do not interfere.
      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed view is not a RelativeLayout.
      return new ItemViewGalleryBestsellerBinding((RelativeLayout) rootView, galleryItemView,
          gallerySelectedView, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
