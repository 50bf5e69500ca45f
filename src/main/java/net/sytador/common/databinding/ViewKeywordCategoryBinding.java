/*
 * Wraps the keyword-category layout: a LinearLayout root holding a title, a LoopViewPager and a
 * GalleryNavigator. inflate builds the layout and passes it to bind. bind resolves the children by
 * id and throws for the first missing one. rootContainer is not looked up; it is the root itself.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.GalleryNavigator;
import net.sytador.common.views.LoopViewPager;

@SuppressWarnings("unused")
public final class ViewKeywordCategoryBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final GalleryNavigator navi;
    public final LinearLayout rootContainer;
    public final TextView title;
    public final LoopViewPager viewpager;

    private ViewKeywordCategoryBinding(LinearLayout rootView, GalleryNavigator navi, LinearLayout rootContainer, TextView title, LoopViewPager viewpager) {
        this.rootView = rootView;
        this.navi = navi;
        this.rootContainer = rootContainer;
        this.title = title;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewKeywordCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewKeywordCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then added to parent when requested; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.view_keyword_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewKeywordCategoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.navi;
            GalleryNavigator navi = ViewBindings.findChildViewById(rootView, id);
            if (navi == null) {
                break missingId;
            }

            // The root is reused as rootContainer without an id lookup, so there is no
            // missing-view check here and both fields refer to the same LinearLayout.
            LinearLayout rootContainer = (LinearLayout) rootView;

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.viewpager;
            LoopViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // Reached only when navi, title and viewpager are all found.
            return new ViewKeywordCategoryBinding((LinearLayout) rootView, navi, rootContainer, title, viewpager);
        }
        // Names the full resource of whichever id lookup failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
