/*
 * Binds recycler_view_banner, a FrameLayout root holding a MainLoopViewPager, a navigation text, a
 * view-all image and a LinearLayout background. The root is also used as bannerRootLayout, so that
 * field and getRoot() are the same object. The inflate overloads go through bind, which looks up
 * the four children in order and throws, naming the first one that is missing.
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

public final class RecyclerViewBannerBinding implements ViewBinding {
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

    private RecyclerViewBannerBinding(@NonNull FrameLayout rootView,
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
    public static RecyclerViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerViewBannerBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters; the addView below does the attaching and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.recycler_view_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerViewBannerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast comes before any lookup, so a root that is not a FrameLayout fails with
            // ClassCastException rather than the missing-id message.
            FrameLayout bannerRootLayout = (FrameLayout) rootView;

            // Each step sets id before it searches, so a break reports the right view. For
            // example, a missing navi_bg leaves id equal to R.id.navi_bg after the pager, text and
            // image were all found.
            id = R.id.home_banner_pager;
            MainLoopViewPager homeBannerPager = ViewBindings.findChildViewById(rootView, id);
            if (homeBannerPager == null) {
                break missingId;
            }

            id = R.id.home_banner_text_navi;
            TextView homeBannerTextNavi = ViewBindings.findChildViewById(rootView, id);
            if (homeBannerTextNavi == null) {
                break missingId;
            }

            id = R.id.home_banner_viewall;
            ImageView homeBannerViewall = ViewBindings.findChildViewById(rootView, id);
            if (homeBannerViewall == null) {
                break missingId;
            }

            id = R.id.navi_bg;
            LinearLayout naviBg = ViewBindings.findChildViewById(rootView, id);
            if (naviBg == null) {
                break missingId;
            }

            // The root is passed twice: once as rootView and once as bannerRootLayout.
            return new RecyclerViewBannerBinding((FrameLayout) rootView, bannerRootLayout,
                    homeBannerPager, homeBannerTextNavi, homeBannerViewall, naviBg);
        }
        // Reached only when one of the four lookups returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
