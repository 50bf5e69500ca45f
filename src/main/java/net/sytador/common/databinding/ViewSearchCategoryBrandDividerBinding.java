/*
 * Wraps the search category brand divider layout, which keeps no child references: the binding
 * holds only the root view. inflate creates the view, optionally adds it to the parent, then
 * passes it to bind, which only checks for null.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.sytador.common.R;

/**
 * net.sytador.common.databinding.ViewSearchCategoryBrandDividerBinding
 */
public final class ViewSearchCategoryBrandDividerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Only the root is stored because the layout exposes no views by ID.
     */
    private ViewSearchCategoryBrandDividerBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSearchCategoryBrandDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSearchCategoryBrandDividerBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, 
                                                                boolean attachToParent) {
        // The parent is used for layout params only; when attachToParent is true, it must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.view_search_category_brand_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSearchCategoryBrandDividerBinding bind(@NonNull View rootView) {
        // With no child lookups, a null root is the only failure bind checks for; it throws at
        // once instead of building a binding around null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ViewSearchCategoryBrandDividerBinding(rootView);
    }
}
