/*
 * Binds the category search layout, a LinearLayout root holding one MainSessionView. inflate
 * inflates the layout and calls bind, which looks the view up by id and either builds the binding
 * or throws naming the missing id.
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

import net.sytador.common.R;
import net.sytador.common.views.MainSessionView;

public final class CategorySearchQstorePlusBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MainSessionView categoryQstorePlus;

    private CategorySearchQstorePlusBinding(@NonNull LinearLayout rootView,
            @NonNull MainSessionView categoryQstorePlus) {
        this.rootView = rootView;
        this.categoryQstorePlus = categoryQstorePlus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CategorySearchQstorePlusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategorySearchQstorePlusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here so bind gets the layout root; the optional attach happens next
        // through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.category_search_qstore_plus, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategorySearchQstorePlusBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single lookup, the error path always reports category_qstore_plus.
            id = R.id.category_qstore_plus;
            MainSessionView categoryQstorePlus = ViewBindings.findChildViewById(rootView, id);
            if (categoryQstorePlus == null) {
                break missingId;
            }

            // Requires the root to be a LinearLayout; a different root type gives
            // ClassCastException.
            return new CategorySearchQstorePlusBinding((LinearLayout) rootView, categoryQstorePlus);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
