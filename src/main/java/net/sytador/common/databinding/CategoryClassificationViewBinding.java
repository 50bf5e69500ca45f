/*
 * Binds the category classification layout, a LinearLayout root holding a TabLayout and a
 * ViewPager2, so callers can wire tabs to pages through two typed fields. inflate inflates the
 * layout and passes the root to bind. bind resolves both children by id, the tab strip first and
 * then the pager, and fails on the first one absent.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.sytador.common.R;

public final class CategoryClassificationViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout categoryClassFilter;

    @NonNull
    public final ViewPager2 categoryClassLayout;

    private CategoryClassificationViewBinding(@NonNull LinearLayout rootView,
            @NonNull TabLayout categoryClassFilter, @NonNull ViewPager2 categoryClassLayout) {
        this.rootView = rootView;
        this.categoryClassFilter = categoryClassFilter;
        this.categoryClassLayout = categoryClassLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CategoryClassificationViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoryClassificationViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that addView below controls attaching; a true attachToParent with a
        // null parent throws on addView.
        View root = inflater.inflate(R.layout.category_classification_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryClassificationViewBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block by break skips the return and falls through to the error path, with
        // id set to the view that was not found.
        missingId: {
            id = R.id.category_class_filter;
            TabLayout categoryClassFilter = ViewBindings.findChildViewById(rootView, id);
            if (categoryClassFilter == null) {
                break missingId;
            }

            id = R.id.category_class_layout;
            ViewPager2 categoryClassLayout = ViewBindings.findChildViewById(rootView, id);
            if (categoryClassLayout == null) {
                break missingId;
            }

            // The root itself is not looked up but cast, so a root of another type fails with
            // ClassCastException.
            return new CategoryClassificationViewBinding((LinearLayout) rootView, categoryClassFilter,
                    categoryClassLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
