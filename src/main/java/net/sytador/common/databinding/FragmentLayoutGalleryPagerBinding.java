/*
 * Binds the fragment_layout_gallery_pager layout's root RelativeLayout to a CameraDetailView and a
 * GalleryViewPager found under it by id. inflate creates the tree without attaching, adds it to a
 * parent on request and then calls bind, so a missing id throws even after the root was added.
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
import net.sytador.common.camera.view.CameraDetailView;
import net.sytador.common.camera.view.GalleryViewPager;

public final class FragmentLayoutGalleryPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind assigns the found view to this field's type, so a view with the right id but another
   * class throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final CameraDetailView bottomLayout;

  @NonNull
  public final GalleryViewPager viewPager;

  private FragmentLayoutGalleryPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull CameraDetailView bottomLayout, @NonNull GalleryViewPager viewPager) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutGalleryPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutGalleryPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_layout_gallery_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutGalleryPagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // bottom_layout is tried before viewPager; if both are absent only bottom_layout is named in
    // the exception.
    missingId: {
      id = R.id.bottom_layout;
      CameraDetailView bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      GalleryViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs rootView itself to be a RelativeLayout, whatever children were found above.
      return new FragmentLayoutGalleryPagerBinding((RelativeLayout) rootView, bottomLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
