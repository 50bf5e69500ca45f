/*
 * Declares the data binding type for layout_guide_banner_view, holding nine views: a
 * ConstraintLayout, two TextViews, a CardView, a TabLayout, a ViewPager2, a plain View, an
 * ImageView and a NestedScrollHost. The constructor takes these views from a subclass, along with
 * the binding component, the root and the observed field count. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and each bind overload ends in the
 * library's bind with the same id. Overloads that take no component use
 * DataBindingUtil.getDefaultComponent().
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.sytador.common.R;
import net.sytador.common.views.NestedScrollHost;

public abstract class LayoutGuideBannerViewBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout bannerRootLayout;

    @NonNull
    public final TextView frontBannerCloseBtn;

    @NonNull
    public final TextView frontBannerCloseTodayBtn;

    @NonNull
    public final CardView frontBannerContainer;

    @NonNull
    public final TabLayout frontBannerIndicator;

    @NonNull
    public final ViewPager2 frontBannerViewpager;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View guideline;

    /**
     * Typed as an ImageView, unlike guideline.
     */
    @NonNull
    public final ImageView guideline2;

    @NonNull
    public final NestedScrollHost mainDealNestedScrollHost;

    /**
     * _localFieldCount is the number of observable fields the subclass watches, and it goes
     * straight to ViewDataBinding.
     */
    protected LayoutGuideBannerViewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout bannerRootLayout, TextView frontBannerCloseBtn,
            TextView frontBannerCloseTodayBtn, CardView frontBannerContainer,
            TabLayout frontBannerIndicator, ViewPager2 frontBannerViewpager, View guideline,
            ImageView guideline2, NestedScrollHost mainDealNestedScrollHost) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerRootLayout = bannerRootLayout;
        this.frontBannerCloseBtn = frontBannerCloseBtn;
        this.frontBannerCloseTodayBtn = frontBannerCloseTodayBtn;
        this.frontBannerContainer = frontBannerContainer;
        this.frontBannerIndicator = frontBannerIndicator;
        this.frontBannerViewpager = frontBannerViewpager;
        this.guideline = guideline;
        this.guideline2 = guideline2;
        this.mainDealNestedScrollHost = mainDealNestedScrollHost;
    }

    @NonNull
    public static LayoutGuideBannerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component so that both overloads share one path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutGuideBannerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root also supplies layout params for the top view of the new tree.
        return ViewDataBinding.<LayoutGuideBannerViewBinding>inflateInternal(inflater, R.layout.layout_guide_banner_view, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutGuideBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutGuideBannerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the top view gets no layout params from a container.
        return ViewDataBinding.<LayoutGuideBannerViewBinding>inflateInternal(inflater, R.layout.layout_guide_banner_view, null, false, component);
    }

    public static LayoutGuideBannerViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutGuideBannerViewBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id tells the library which binding to create. The cast assumes the view came
        // from layout_guide_banner_view.
        return (LayoutGuideBannerViewBinding)bind(component, view, R.layout.layout_guide_banner_view);
    }
}
