/*
 * Binds the main_mid_banner layout: a FrameLayout root holding a MainLoopViewPager and two
 * ImageViews named arrowLeft and arrowRight. bind looks up the arrows and the pager by id and
 * reuses the root itself as bannerRootLayout. It throws with the name of the missing id if any
 * lookup fails, so a binding object always has every field set.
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

public final class MainMidBannerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView arrowLeft;

    @NonNull
    public final ImageView arrowRight;

    /**
     * Refers to the same view as the private rootView, exposed as a public field alongside
     * getRoot.
     */
    @NonNull
    public final FrameLayout bannerRootLayout;

    @NonNull
    public final MainLoopViewPager homeBannerPager;

    private MainMidBannerBinding(@NonNull FrameLayout rootView,
                                 @NonNull ImageView arrowLeft,
                                 @NonNull ImageView arrowRight,
                                 @NonNull FrameLayout bannerRootLayout,
                                 @NonNull MainLoopViewPager homeBannerPager) {
        this.rootView = rootView;
        this.arrowLeft = arrowLeft;
        this.arrowRight = arrowRight;
        this.bannerRootLayout = bannerRootLayout;
        this.homeBannerPager = homeBannerPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainMidBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainMidBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_mid_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the left arrow, the right arrow and then the pager. id is set before each search so
     * that the exception names the first view not found.
     */
    @NonNull
    public static MainMidBannerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.arrow_left;
            ImageView arrowLeft = ViewBindings.findChildViewById(rootView, R.id.arrow_left);
            if (arrowLeft != null) {
                id = R.id.arrow_right;
                ImageView arrowRight = ViewBindings.findChildViewById(rootView, R.id.arrow_right);
                if (arrowRight != null) {
                    // Taken from the root by a cast instead of findChildViewById, which searches
                    // only below the root, so this step cannot fail over a missing id; a root that
                    // is not a FrameLayout throws ClassCastException.
                    FrameLayout bannerRootLayout = (FrameLayout) rootView;

                    id = R.id.home_banner_pager;
                    MainLoopViewPager homeBannerPager = ViewBindings.findChildViewById(rootView, R.id.home_banner_pager);
                    if (homeBannerPager != null) {
                        return new MainMidBannerBinding((FrameLayout) rootView, arrowLeft, arrowRight, bannerRootLayout, homeBannerPager);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
