/*
 * Holds typed references to one item view: a title text view, two image views and two guidelines
 * that position them. The guidelines are looked up like any other child, so a layout lacking
 * either one fails to bind even though a guideline draws nothing. inflate creates the item from
 * its layout and passes it to bind. bind checks the five ids in order and either returns the
 * binding or throws for the first id not found.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewMainKeycornerItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Guideline is a ConstraintLayout helper view, but it is required here just like the visible
     * children.
     */
    @NonNull
    public final Guideline keyCornerBottomGuide;

    @NonNull
    public final AppCompatImageView keyCornerImage;

    @NonNull
    public final AppCompatImageView keyCornerNew;

    @NonNull
    public final TextView keyCornerTitle;

    @NonNull
    public final Guideline keyCornerTopGuide;

    private ViewMainKeycornerItemBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull Guideline keyCornerBottomGuide,
                                         @NonNull AppCompatImageView keyCornerImage,
                                         @NonNull AppCompatImageView keyCornerNew,
                                         @NonNull TextView keyCornerTitle,
                                         @NonNull Guideline keyCornerTopGuide) {
        this.rootView = rootView;
        this.keyCornerBottomGuide = keyCornerBottomGuide;
        this.keyCornerImage = keyCornerImage;
        this.keyCornerNew = keyCornerNew;
        this.keyCornerTitle = keyCornerTitle;
        this.keyCornerTopGuide = keyCornerTopGuide;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMainKeycornerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached item; with no parent, the inflater has no parent from which to
        // derive layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMainKeycornerItemBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflated detached even when attaching is wanted, then added with addView, which needs
        // root to be non-null in that case.
        View view = inflater.inflate(R.layout.view_main_keycorner_item, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ViewMainKeycornerItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.key_corner_bottom_guide;
            // Checked first, so if several children are missing, the bottom guide is the one named
            // in the error.
            Guideline keyCornerBottomGuide = ViewBindings.findChildViewById(rootView, id);
            if (keyCornerBottomGuide == null) {
                break missingId;
            }

            id = R.id.key_corner_image;
            AppCompatImageView keyCornerImage = ViewBindings.findChildViewById(rootView, id);
            if (keyCornerImage == null) {
                break missingId;
            }

            id = R.id.key_corner_new;
            AppCompatImageView keyCornerNew = ViewBindings.findChildViewById(rootView, id);
            if (keyCornerNew == null) {
                break missingId;
            }

            id = R.id.key_corner_title;
            TextView keyCornerTitle = ViewBindings.findChildViewById(rootView, id);
            if (keyCornerTitle == null) {
                break missingId;
            }

            id = R.id.key_corner_top_guide;
            Guideline keyCornerTopGuide = ViewBindings.findChildViewById(rootView, id);
            if (keyCornerTopGuide == null) {
                break missingId;
            }

            // The root cast happens only after all five lookups pass, so a wrong root type
            // surfaces as ClassCastException rather than as a missing-view error.
            return new ViewMainKeycornerItemBinding((ConstraintLayout) rootView, keyCornerBottomGuide,
                    keyCornerImage, keyCornerNew, keyCornerTitle, keyCornerTopGuide);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins the fixed prefix with the resource name; a missing title, for example,
        // yields a name ending in id/key_corner_title.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
