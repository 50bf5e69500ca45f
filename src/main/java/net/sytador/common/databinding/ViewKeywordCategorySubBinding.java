/*
 * Wraps the keyword sub-category layout: a LinearLayout root with two LinearLayout text
 * containers. inflate creates the layout and hands it to bind. bind resolves both containers by id
 * and throws a NullPointerException naming the first one absent. getRoot returns the root view.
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

@SuppressWarnings("unused")
public final class ViewKeywordCategorySubBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final LinearLayout textContainer1;
    public final LinearLayout textContainer2;

    private ViewKeywordCategorySubBinding(LinearLayout rootView, LinearLayout textContainer1, LinearLayout textContainer2) {
        this.rootView = rootView;
        this.textContainer1 = textContainer1;
        this.textContainer2 = textContainer2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewKeywordCategorySubBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand that inflates without a parent and leaves the view detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewKeywordCategorySubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added to parent only when attachToParent is true, which requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.view_keyword_category_sub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewKeywordCategorySubBinding bind(@NonNull View rootView) {
        // Set before each lookup so the error path reports the failing container id.
        int id;
        missingId: {
            id = R.id.textContainer1;
            LinearLayout textContainer1 = ViewBindings.findChildViewById(rootView, id);
            if (textContainer1 == null) {
                break missingId;
            }

            id = R.id.textContainer2;
            LinearLayout textContainer2 = ViewBindings.findChildViewById(rootView, id);
            if (textContainer2 == null) {
                break missingId;
            }

            // Both containers must exist and the root must be a LinearLayout for this cast to
            // succeed.
            return new ViewKeywordCategorySubBinding((LinearLayout) rootView, textContainer1, textContainer2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
