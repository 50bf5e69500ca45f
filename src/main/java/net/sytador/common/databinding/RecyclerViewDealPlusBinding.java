/*
 * Binds recycler_view_deal_plus, a RelativeLayout root holding a GalleryNavigator, a title
 * RelativeLayout and a LoopViewPager. The inflate overloads end in bind, which looks up the three
 * children in order. bind either returns a binding with all three set or throws, naming the first
 * id it could not find.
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

public final class RecyclerViewDealPlusBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final GalleryNavigator pagerNavigator;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final LoopViewPager viewPager;

    private RecyclerViewDealPlusBinding(@NonNull RelativeLayout rootView,
                                        @NonNull GalleryNavigator pagerNavigator,
                                        @NonNull RelativeLayout titleLayout,
                                        @NonNull LoopViewPager viewPager) {
        this.rootView = rootView;
        this.pagerNavigator = pagerNavigator;
        this.titleLayout = titleLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerViewDealPlusBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root stays detached and has no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerViewDealPlusBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by the addView below; a null parent with attachToParent true fails
        // there.
        View root = inflater.inflate(R.layout.recycler_view_deal_plus, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerViewDealPlusBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so a break names the view just tried. If pager_navigator
        // and title_layout exist but view_pager does not, id holds R.id.view_pager at the break.
        missingId: {
            id = R.id.pager_navigator;
            GalleryNavigator pagerNavigator = ViewBindings.findChildViewById(rootView, id);
            if (pagerNavigator == null) {
                break missingId;
            }

            id = R.id.title_layout;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            LoopViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root cast runs after all three children were found, so a non-RelativeLayout root
            // throws ClassCastException here.
            return new RecyclerViewDealPlusBinding((RelativeLayout) rootView, pagerNavigator,
                    titleLayout, viewPager);
        }
        // Only a null lookup reaches this point; the message names the missing id's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
