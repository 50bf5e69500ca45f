/*
 * Wraps an inflated category classification item layout whose root is a LinearLayout, and exposes
 * its six text views as final fields so callers avoid repeated lookups. Callers get an instance
 * from inflate, which inflates the layout and hands the root to bind, or by calling bind directly
 * on an existing view. bind finds each child by id, and the private constructor only stores what
 * bind found. Once built, the binding holds fixed references and does no further lookup.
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

public final class CategoryClassificationItemViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView categoryClassItemText1;

    @NonNull
    public final TextView categoryClassItemText2;

    @NonNull
    public final TextView categoryClassItemText3;

    @NonNull
    public final TextView categoryClassItemText4;

    @NonNull
    public final TextView categoryClassItemText5;

    @NonNull
    public final TextView categoryClassItemText6;

    private CategoryClassificationItemViewBinding(@NonNull LinearLayout rootView,
            @NonNull TextView categoryClassItemText1, @NonNull TextView categoryClassItemText2,
            @NonNull TextView categoryClassItemText3, @NonNull TextView categoryClassItemText4,
            @NonNull TextView categoryClassItemText5, @NonNull TextView categoryClassItemText6) {
        this.rootView = rootView;
        this.categoryClassItemText1 = categoryClassItemText1;
        this.categoryClassItemText2 = categoryClassItemText2;
        this.categoryClassItemText3 = categoryClassItemText3;
        this.categoryClassItemText4 = categoryClassItemText4;
        this.categoryClassItemText5 = categoryClassItemText5;
        this.categoryClassItemText6 = categoryClassItemText6;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root takes no layout params from a container and is not
     * attached; the caller must add getRoot() itself.
     */
    @NonNull
    public static CategoryClassificationItemViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attach false and, when requested, added by addView
     * afterwards, so parent supplies layout params and the optional attach target. parent must be
     * non-null when attachToParent is true, or addView throws a NullPointerException.
     */
    @NonNull
    public static CategoryClassificationItemViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.category_classification_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryClassificationItemViewBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so when a lookup fails and the block
        // is left, the message below names exactly that first missing view.
        int id;
        // Each lookup that returns null breaks out of this labeled block; the return inside it
        // runs only when all six views are found.
        missingId: {
            id = R.id.category_class_item_text1;
            TextView categoryClassItemText1 = ViewBindings.findChildViewById(rootView, id);
            if (categoryClassItemText1 == null) {
                break missingId;
            }

            id = R.id.category_class_item_text2;
            TextView categoryClassItemText2 = ViewBindings.findChildViewById(rootView, id);
            if (categoryClassItemText2 == null) {
                break missingId;
            }

            id = R.id.category_class_item_text3;
            TextView categoryClassItemText3 = ViewBindings.findChildViewById(rootView, id);
            if (categoryClassItemText3 == null) {
                break missingId;
            }

            id = R.id.category_class_item_text4;
            TextView categoryClassItemText4 = ViewBindings.findChildViewById(rootView, id);
            if (categoryClassItemText4 == null) {
                break missingId;
            }

            id = R.id.category_class_item_text5;
            TextView categoryClassItemText5 = ViewBindings.findChildViewById(rootView, id);
            if (categoryClassItemText5 == null) {
                break missingId;
            }

            id = R.id.category_class_item_text6;
            TextView categoryClassItemText6 = ViewBindings.findChildViewById(rootView, id);
            if (categoryClassItemText6 == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root type raises
            // ClassCastException here rather than a missing-id error.
            return new CategoryClassificationItemViewBinding((LinearLayout) rootView,
                    categoryClassItemText1, categoryClassItemText2, categoryClassItemText3,
                    categoryClassItemText4, categoryClassItemText5, categoryClassItemText6);
        }
        // Reached only through a break. For example, if text1 to text3 exist but text4 is missing,
        // id still equals category_class_item_text4 and that name is reported; the lookups after
        // it never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
