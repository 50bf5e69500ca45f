/*
 * Binds a layout rooted at a RelativeLayout that holds a GalleryNavigator, a LoopViewPager and a
 * title TextView, looking each up by ID once and keeping them in final fields. Instances come only
 * from bind, reached directly or through either inflate overload, so callers can use the fields
 * without null checks.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.GalleryNavigator;
import net.sytador.common.views.LoopViewPager;

public final class ShoppingViewCategoryQspecialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GalleryNavigator homeBannerNavi;

  @NonNull
  public final LoopViewPager homeBannerPager;

  @NonNull
  public final TextView title;

  private ShoppingViewCategoryQspecialBinding(@NonNull RelativeLayout rootView,
      @NonNull GalleryNavigator homeBannerNavi, @NonNull LoopViewPager homeBannerPager,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.homeBannerNavi = homeBannerNavi;
    this.homeBannerPager = homeBannerPager;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingViewCategoryQspecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingViewCategoryQspecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout-param resolution; the third argument stays false so that
    // adding the root happens once, below, under the caller's flag.
    View root = inflater.inflate(R.layout.shopping_view_category_qspecial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingViewCategoryQspecialBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.home_banner_navi;
      // findChildViewById looks through the root's children and their descendants, not the root
      // itself, so an ID set on the root does not satisfy any lookup.
      GalleryNavigator homeBannerNavi = ViewBindings.findChildViewById(rootView, id);
      if (homeBannerNavi == null) {
        break missingId;
      }

      id = R.id.home_banner_pager;
      LoopViewPager homeBannerPager = ViewBindings.findChildViewById(rootView, id);
      if (homeBannerPager == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ShoppingViewCategoryQspecialBinding((RelativeLayout) rootView, homeBannerNavi,
          homeBannerPager, title);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the error names
    // the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
