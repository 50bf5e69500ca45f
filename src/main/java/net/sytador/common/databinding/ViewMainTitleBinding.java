/*
 * Inflates or wraps a title layout and binds its two required child views, an arrow image and a
 * title text. Both inflate overloads end in bind, which looks up the arrow and then the title,
 * throws a NullPointerException naming the first one missing, and casts the root to
 * ConstraintLayout.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

/**
 * Obtainable only through bind, so both view fields are always non-null in an instance.
 */
public final class ViewMainTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView mainViewTypeArrow;

    @NonNull
    public final AppCompatTextView mainViewTypeTitle;

    private ViewMainTitleBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView mainViewTypeArrow,
            @NonNull AppCompatTextView mainViewTypeTitle) {
        this.rootView = rootView;
        this.mainViewTypeArrow = mainViewTypeArrow;
        this.mainViewTypeTitle = mainViewTypeTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMainTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is built without parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMainTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is off so the returned view is the layout root, which bind needs.
        View root = inflater.inflate(R.layout.view_main_title, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // Called after any attach, so a failure here leaves the root already in parent.
        return bind(root);
    }

    @NonNull
    public static ViewMainTitleBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // If the arrow is missing, the title is never looked up and only the arrow's id is
        // reported.
        missingId: {
            id = R.id.main_view_type_arrow;
            AppCompatImageView mainViewTypeArrow = ViewBindings.findChildViewById(rootView, id);
            if (mainViewTypeArrow == null) {
                break missingId;
            }

            id = R.id.main_view_type_title;
            AppCompatTextView mainViewTypeTitle = ViewBindings.findChildViewById(rootView, id);
            if (mainViewTypeTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ViewMainTitleBinding((ConstraintLayout) rootView, mainViewTypeArrow,
                    mainViewTypeTitle);
        }
        // Resolves the id set before the failed lookup into its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
