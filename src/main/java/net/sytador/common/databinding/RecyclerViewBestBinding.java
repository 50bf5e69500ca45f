/*
 * Binds recycler_view_best, a RelativeLayout root with a MainLoopViewPager gallery, a
 * GalleryNavigator, a title text, a title layout and an included sub-layout. The sub-layout is not
 * stored as a view. bind finds its root view and wraps it in a ShoppingViewHomeBsSubtext3Binding,
 * so this binding holds a nested binding. The inflate overloads end in bind, which resolves five
 * children in a fixed order and throws, naming the first one that is missing.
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

public final class RecyclerViewBestBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MainLoopViewPager homeBestGallery;

    @NonNull
    public final GalleryNavigator homeBestGalleryNavi;

    @NonNull
    public final ShoppingViewHomeBsSubtext3Binding homeBestSub;

    @NonNull
    public final TextView homeBestTitle;

    @NonNull
    public final RelativeLayout layoutBestsellerTitle;

    private RecyclerViewBestBinding(@NonNull RelativeLayout rootView,
                                    @NonNull MainLoopViewPager homeBestGallery,
                                    @NonNull GalleryNavigator homeBestGalleryNavi,
                                    @NonNull ShoppingViewHomeBsSubtext3Binding homeBestSub,
                                    @NonNull TextView homeBestTitle,
                                    @NonNull RelativeLayout layoutBestsellerTitle) {
        this.rootView = rootView;
        this.homeBestGallery = homeBestGallery;
        this.homeBestGalleryNavi = homeBestGalleryNavi;
        this.homeBestSub = homeBestSub;
        this.homeBestTitle = homeBestTitle;
        this.layoutBestsellerTitle = layoutBestsellerTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerViewBestBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerViewBestBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The addView below attaches the root; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.recycler_view_best, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerViewBestBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id follows each lookup so a break reports the view that was not found. For example,
            // a missing home_best_title is reported after the gallery, the navigator and the
            // sub-layout were already resolved.
            id = R.id.home_best_gallery;
            MainLoopViewPager homeBestGallery = ViewBindings.findChildViewById(rootView, id);
            if (homeBestGallery == null) {
                break missingId;
            }

            id = R.id.home_best_gallery_navi;
            GalleryNavigator homeBestGalleryNavi = ViewBindings.findChildViewById(rootView, id);
            if (homeBestGalleryNavi == null) {
                break missingId;
            }

            id = R.id.home_best_sub;
            // Fetched as a plain View because only the nested binding built from it is kept.
            View homeBestSub = ViewBindings.findChildViewById(rootView, id);
            if (homeBestSub == null) {
                break missingId;
            }
            // The nested binding is built from the found sub-layout root. An exception thrown by
            // that bind passes straight out of this method, because only null lookups lead to the
            // label's exit, and the message below is not used for it.
            ShoppingViewHomeBsSubtext3Binding binding_homeBestSub = ShoppingViewHomeBsSubtext3Binding.bind(homeBestSub);

            id = R.id.home_best_title;
            TextView homeBestTitle = ViewBindings.findChildViewById(rootView, id);
            if (homeBestTitle == null) {
                break missingId;
            }

            id = R.id.layout_bestseller_title;
            RelativeLayout layoutBestsellerTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutBestsellerTitle == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after every child and the nested binding
            // were resolved.
            return new RecyclerViewBestBinding((RelativeLayout) rootView, homeBestGallery,
                    homeBestGalleryNavi, binding_homeBestSub, homeBestTitle, layoutBestsellerTitle);
        }
        // Reached only through a break from a null lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
