/*
 * Holds the banner pager, its text navigation label, the navigation background and the open button
 * of the main_banner_header layout under a ConstraintLayout root. inflate builds the tree and
 * always passes it to bind. bind casts the root first and then looks up the four children in
 * order, returning a complete binding or throwing with the first missing id. The root is exposed
 * twice, through getRoot and through bannerRootLayout, both holding the same object.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.MainBannerLoopViewPager;

public final class MainBannerHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout bannerRootLayout;

  @NonNull
  public final ImageView btnOpen;

  @NonNull
  public final MainBannerLoopViewPager homeBannerPager;

  @NonNull
  public final TextView homeBannerTextNavi;

  @NonNull
  public final LinearLayout naviBg;

  private MainBannerHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bannerRootLayout, @NonNull ImageView btnOpen,
      @NonNull MainBannerLoopViewPager homeBannerPager, @NonNull TextView homeBannerTextNavi,
      @NonNull LinearLayout naviBg) {
    this.rootView = rootView;
    this.bannerRootLayout = bannerRootLayout;
    this.btnOpen = btnOpen;
    this.homeBannerPager = homeBannerPager;
    this.homeBannerTextNavi = homeBannerTextNavi;
    this.naviBg = naviBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBannerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBannerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout parameters without attaching;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.main_banner_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBannerHeaderBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any id is checked.
    ConstraintLayout bannerRootLayout = (ConstraintLayout) rootView;

    int id;
    // id is set before each lookup, so breaking out leaves the id of the first missing child; for
    // example, with the pager absent, the message names home_banner_pager and the two later
    // lookups never run.
    missingId: {
      id = R.id.btn_open;
      ImageView btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.home_banner_pager;
      // The pager is the app's MainBannerLoopViewPager type, so the found view is cast to it.
      MainBannerLoopViewPager homeBannerPager = ViewBindings.findChildViewById(rootView, id);
      if (homeBannerPager == null) {
        break missingId;
      }

      id = R.id.home_banner_text_navi;
      TextView homeBannerTextNavi = ViewBindings.findChildViewById(rootView, id);
      if (homeBannerTextNavi == null) {
        break missingId;
      }

      id = R.id.navi_bg;
      LinearLayout naviBg = ViewBindings.findChildViewById(rootView, id);
      if (naviBg == null) {
        break missingId;
      }

      // Reached only when all four children were found.
      return new MainBannerHeaderBinding((ConstraintLayout) rootView, bannerRootLayout, btnOpen,
          homeBannerPager, homeBannerTextNavi, naviBg);
    }
    // getResourceName gives the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
