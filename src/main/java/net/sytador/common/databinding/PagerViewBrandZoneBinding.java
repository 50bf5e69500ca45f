/*
 * Binds the brand zone pager layout, whose RelativeLayout root contains a looping view pager, a
 * gallery navigator and a text label; the pager and navigator are this project's own view classes.
 * The inflate overloads inflate detached, attach on request, and forward to bind. bind looks up
 * the three children and throws with the missing view's resource name if any of them is absent.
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
import net.sytador.common.views.MainLoopViewPager;

public final class PagerViewBrandZoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the project's GalleryNavigator, so the view with ID brand_gallery_navi must be of
   * that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GalleryNavigator brandGalleryNavi;

  /**
   * Likewise must be a MainLoopViewPager or subclass in the layout for bind to succeed.
   */
  @NonNull
  public final MainLoopViewPager brandPagerView;

  @NonNull
  public final TextView brandText;

  private PagerViewBrandZoneBinding(@NonNull RelativeLayout rootView,
      @NonNull GalleryNavigator brandGalleryNavi, @NonNull MainLoopViewPager brandPagerView,
      @NonNull TextView brandText) {
    this.rootView = rootView;
    this.brandGalleryNavi = brandGalleryNavi;
    this.brandPagerView = brandPagerView;
    this.brandText = brandText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerViewBrandZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerViewBrandZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is this layout's RelativeLayout, which bind casts;
    // attaching is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.pager_view_brand_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerViewBrandZoneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run navigator, then pager, then text. Each stores its ID first, so a failed lookup
    // leaves the right ID for the error message.
    missingId: {
      id = R.id.brand_gallery_navi;
      GalleryNavigator brandGalleryNavi = ViewBindings.findChildViewById(rootView, id);
      if (brandGalleryNavi == null) {
        break missingId;
      }

      id = R.id.brand_pager_view;
      MainLoopViewPager brandPagerView = ViewBindings.findChildViewById(rootView, id);
      if (brandPagerView == null) {
        break missingId;
      }

      id = R.id.brand_text;
      TextView brandText = ViewBindings.findChildViewById(rootView, id);
      if (brandText == null) {
        break missingId;
      }

      return new PagerViewBrandZoneBinding((RelativeLayout) rootView, brandGalleryNavi,
          brandPagerView, brandText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
