/*
 * Holds the brand banner pager and its left and right arrow images of the main_brand_avenue_banner
 * layout under a FrameLayout root. inflate builds the tree and always passes it to bind. bind
 * casts the root and then finds the three children in order. It returns a complete binding or
 * throws, naming the first id it could not find. The root is exposed both by getRoot and by
 * bannerRootLayout, which hold the same object.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.MainLoopViewPager;

public final class MainBrandAvenueBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, not a separate child view.
   */
  @NonNull
  public final FrameLayout bannerRootLayout;

  @NonNull
  public final ImageView brandArrowLeft;

  @NonNull
  public final ImageView brandArrowRight;

  @NonNull
  public final MainLoopViewPager homeBrandBannerPager;

  private MainBrandAvenueBannerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bannerRootLayout, @NonNull ImageView brandArrowLeft,
      @NonNull ImageView brandArrowRight, @NonNull MainLoopViewPager homeBrandBannerPager) {
    this.rootView = rootView;
    this.bannerRootLayout = bannerRootLayout;
    this.brandArrowLeft = brandArrowLeft;
    this.brandArrowRight = brandArrowRight;
    this.homeBrandBannerPager = homeBrandBannerPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBrandAvenueBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBrandAvenueBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout parameters without attaching;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.main_brand_avenue_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBrandAvenueBannerBinding bind(@NonNull View rootView) {
    // Cast first, so a root that is not a FrameLayout fails with ClassCastException before any
    // child lookup.
    FrameLayout bannerRootLayout = (FrameLayout) rootView;

    int id;
    // id is set before each lookup, so leaving this block early keeps the id of the first missing
    // child; for example, if brand_arrow_left is missing, neither the right arrow nor the pager is
    // searched.
    missingId: {
      id = R.id.brand_arrow_left;
      ImageView brandArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (brandArrowLeft == null) {
        break missingId;
      }

      id = R.id.brand_arrow_right;
      ImageView brandArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (brandArrowRight == null) {
        break missingId;
      }

      id = R.id.home_brand_banner_pager;
      // The pager is the app's MainLoopViewPager type, so the found view is cast to it.
      MainLoopViewPager homeBrandBannerPager = ViewBindings.findChildViewById(rootView, id);
      if (homeBrandBannerPager == null) {
        break missingId;
      }

      // Reached only when all three children were found.
      return new MainBrandAvenueBannerBinding((FrameLayout) rootView, bannerRootLayout,
          brandArrowLeft, brandArrowRight, homeBrandBannerPager);
    }
    // The message carries the full resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
