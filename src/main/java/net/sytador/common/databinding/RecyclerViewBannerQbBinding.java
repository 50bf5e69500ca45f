/*
 * Binds recycler_view_banner_qb, a FrameLayout root holding an open button image, a
 * MainBannerLoopViewPager, a navigation text, a LinearLayout background and a text navigation
 * container. The root is reused as bannerRootLayout, so that field equals getRoot(). The inflate
 * overloads end in bind, which resolves five children in a fixed order and throws, naming the
 * first one that is missing.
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
import net.sytador.common.views.MainBannerLoopViewPager;

public final class RecyclerViewBannerQbBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout bannerRootLayout;

    @NonNull
    public final ImageView btnOpen;

    @NonNull
    public final MainBannerLoopViewPager homeBannerPager;

    @NonNull
    public final TextView homeBannerTextNavi;

    @NonNull
    public final LinearLayout naviBg;

    @NonNull
    public final LinearLayout textNaviContainer;

    private RecyclerViewBannerQbBinding(@NonNull FrameLayout rootView,
                                        @NonNull FrameLayout bannerRootLayout,
                                        @NonNull ImageView btnOpen,
                                        @NonNull MainBannerLoopViewPager homeBannerPager,
                                        @NonNull TextView homeBannerTextNavi,
                                        @NonNull LinearLayout naviBg,
                                        @NonNull LinearLayout textNaviContainer) {
        this.rootView = rootView;
        this.bannerRootLayout = bannerRootLayout;
        this.btnOpen = btnOpen;
        this.homeBannerPager = homeBannerPager;
        this.homeBannerTextNavi = homeBannerTextNavi;
        this.naviBg = naviBg;
        this.textNaviContainer = textNaviContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerViewBannerQbBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerViewBannerQbBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView below; attachToParent true with a null parent fails
        // there.
        View root = inflater.inflate(R.layout.recycler_view_banner_qb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerViewBannerQbBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast before any lookup, so a wrong root type throws ClassCastException
            // before any child is searched.
            FrameLayout bannerRootLayout = (FrameLayout) rootView;

            // From here on, id tracks the lookup in progress. If btn_open and home_banner_pager
            // exist but home_banner_text_navi does not, the break leaves id on
            // home_banner_text_navi and the last two lookups never run.
            id = R.id.btn_open;
            ImageView btnOpen = ViewBindings.findChildViewById(rootView, id);
            if (btnOpen == null) {
                break missingId;
            }

            id = R.id.home_banner_pager;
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

            // Last of five lookups; reaching the constructor means every child was found.
            id = R.id.textNaviContainer;
            LinearLayout textNaviContainer = ViewBindings.findChildViewById(rootView, id);
            if (textNaviContainer == null) {
                break missingId;
            }

            // The root is passed as both rootView and bannerRootLayout.
            return new RecyclerViewBannerQbBinding((FrameLayout) rootView, bannerRootLayout, btnOpen,
                    homeBannerPager, homeBannerTextNavi, naviBg, textNaviContainer);
        }
        // Only a null lookup leads here; the message carries the full resource name of id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
