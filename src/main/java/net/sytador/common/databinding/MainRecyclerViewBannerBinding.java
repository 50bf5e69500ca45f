/*
 * Binds the main_recycler_view_banner layout: a FrameLayout root with a MainLoopViewPager, a
 * TextView, an ImageView and a LinearLayout. As in the other view bindings, both inflate paths end
 * in bind, which resolves each child by id and builds the object only when all four are present.
 * The root also serves as bannerRootLayout, so rootView and bannerRootLayout always refer to the
 * same view.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.MainLoopViewPager;

public final class MainRecyclerViewBannerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout bannerRootLayout;

    @NonNull
    public final MainLoopViewPager homeBannerPager;

    @NonNull
    public final TextView homeBannerTextNavi;

    @NonNull
    public final ImageView homeBannerViewall;

    @NonNull
    public final LinearLayout naviBg;

    private MainRecyclerViewBannerBinding(@NonNull FrameLayout rootView,
                                          @NonNull FrameLayout bannerRootLayout,
                                          @NonNull MainLoopViewPager homeBannerPager,
                                          @NonNull TextView homeBannerTextNavi,
                                          @NonNull ImageView homeBannerViewall,
                                          @NonNull LinearLayout naviBg) {
        this.rootView = rootView;
        this.bannerRootLayout = bannerRootLayout;
        this.homeBannerPager = homeBannerPager;
        this.homeBannerTextNavi = homeBannerTextNavi;
        this.homeBannerViewall = homeBannerViewall;
        this.naviBg = naviBg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainRecyclerViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params to the inflater; attaching is done with addView when
     * attachToParent is true.
     */
    @NonNull
    public static MainRecyclerViewBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_recycler_view_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast of rootView runs first, before any null check, so a root that is not a FrameLayout
     * fails with ClassCastException before any lookup. The children are then looked up in order:
     * homeBannerPager, homeBannerTextNavi, homeBannerViewall, naviBg.
     */
    @NonNull
    public static MainRecyclerViewBannerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            FrameLayout bannerRootLayout = (FrameLayout) rootView;

            id = R.id.home_banner_pager;
            MainLoopViewPager homeBannerPager = ViewBindings.findChildViewById(rootView, R.id.home_banner_pager);
            if (homeBannerPager != null) {
                id = R.id.home_banner_text_navi;
                TextView homeBannerTextNavi = ViewBindings.findChildViewById(rootView, R.id.home_banner_text_navi);
                if (homeBannerTextNavi != null) {
                    id = R.id.home_banner_viewall;
                    ImageView homeBannerViewall = ViewBindings.findChildViewById(rootView, R.id.home_banner_viewall);
                    if (homeBannerViewall != null) {
                        id = R.id.navi_bg;
                        LinearLayout naviBg = ViewBindings.findChildViewById(rootView, R.id.navi_bg);
                        if (naviBg != null) {
                            return new MainRecyclerViewBannerBinding((FrameLayout) rootView, bannerRootLayout, homeBannerPager, homeBannerTextNavi, homeBannerViewall, naviBg);
                        }
                    }
                }
            }
        }
        // Reached when a lookup returned null, with id still holding that view's id; for example,
        // it is R.id.navi_bg when the first three lookups succeeded. getResourceName turns that id
        // into a readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
