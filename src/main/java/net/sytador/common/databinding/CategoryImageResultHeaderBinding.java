/*
 * Binds the category image result header, a RelativeLayout root holding a plain View found by the
 * image header line id and a TextView for the search result text. inflate inflates the layout
 * detached and defers to bind. bind looks up the line view and then the text view, and throws
 * naming the first one absent.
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

public final class CategoryImageResultHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A plain View, so any view class carrying this id passes the lookup.
     */
    @NonNull
    public final View imageHeaderLine;

    @NonNull
    public final TextView imageSearchResultText;

    private CategoryImageResultHeaderBinding(@NonNull RelativeLayout rootView,
            @NonNull View imageHeaderLine, @NonNull TextView imageSearchResultText) {
        this.rootView = rootView;
        this.imageHeaderLine = imageHeaderLine;
        this.imageSearchResultText = imageSearchResultText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CategoryImageResultHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoryImageResultHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the value returned is the header root itself; addView
        // below attaches it only on request.
        View root = inflater.inflate(R.layout.category_image_result_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryImageResultHeaderBinding bind(@NonNull View rootView) {
        int id;
        // The label lets each failed lookup skip straight to the shared error code after the
        // block.
        missingId: {
            id = R.id.image_header_line;
            View imageHeaderLine = ViewBindings.findChildViewById(rootView, id);
            if (imageHeaderLine == null) {
                break missingId;
            }

            id = R.id.image_search_result_text;
            TextView imageSearchResultText = ViewBindings.findChildViewById(rootView, id);
            if (imageSearchResultText == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a RelativeLayout.
            return new CategoryImageResultHeaderBinding((RelativeLayout) rootView, imageHeaderLine,
                    imageSearchResultText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
