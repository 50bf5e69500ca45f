/*
 * Binds the popular curator layout, a RelativeLayout root holding a gallery navigator and a
 * looping view pager, to typed fields. inflate creates the tree and calls bind, which finds both
 * children by ID before the private constructor stores them.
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
import net.sytador.common.views.GalleryNavigator;
import net.sytador.common.views.LoopViewPager;

public final class ViewLayoutPopularCuratorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GalleryNavigator navi;

  @NonNull
  public final LoopViewPager viewpager;

  private ViewLayoutPopularCuratorBinding(@NonNull RelativeLayout rootView,
      @NonNull GalleryNavigator navi, @NonNull LoopViewPager viewpager) {
    this.rootView = rootView;
    this.navi = navi;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLayoutPopularCuratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLayoutPopularCuratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachment is deferred to addView, so passing
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_layout_popular_curator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLayoutPopularCuratorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // navi is checked before viewpager. id tracks whichever lookup is in progress, so the
      // exception reports the first missing view.
      id = R.id.navi;
      GalleryNavigator navi = ViewBindings.findChildViewById(rootView, id);
      if (navi == null) {
        break missingId;
      }

      id = R.id.viewpager;
      LoopViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ViewLayoutPopularCuratorBinding((RelativeLayout) rootView, navi, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended; for example, it ends in
    // id/viewpager when only the pager is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
