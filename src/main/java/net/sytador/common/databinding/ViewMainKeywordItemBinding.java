/*
 * Binds one keyword row, made of an image view and two text views, and exposes them as typed
 * fields. inflate builds the row from its layout and passes it to bind, while code that already
 * has an inflated view can call bind directly. bind finds the three children in order and either
 * returns the binding or throws, naming the first missing id.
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

public final class ViewMainKeywordItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView mainKeywordItemMamego;

    @NonNull
    public final AppCompatTextView mainKeywordItemNumber;

    @NonNull
    public final AppCompatTextView mainKeywordItemTitle;

    /**
     * Private, so instances come only from bind, after every child has been found.
     */
    private ViewMainKeywordItemBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull AppCompatImageView mainKeywordItemMamego,
                                       @NonNull AppCompatTextView mainKeywordItemNumber,
                                       @NonNull AppCompatTextView mainKeywordItemTitle) {
        this.rootView = rootView;
        this.mainKeywordItemMamego = mainKeywordItemMamego;
        this.mainKeywordItemNumber = mainKeywordItemNumber;
        this.mainKeywordItemTitle = mainKeywordItemTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMainKeywordItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a row with no parent, which the caller must attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMainKeywordItemBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        // The inflater never attaches; when attachToRoot is true, the row is added to root below,
        // so root must then be non-null.
        View view = inflater.inflate(R.layout.view_main_keyword_item, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ViewMainKeywordItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.main_keyword_item_mamego;
            // id is assigned before each search so that a break leaves it on the failing child.
            AppCompatImageView mainKeywordItemMamego = ViewBindings.findChildViewById(rootView, id);
            if (mainKeywordItemMamego == null) {
                break missingId;
            }

            id = R.id.main_keyword_item_number;
            AppCompatTextView mainKeywordItemNumber = ViewBindings.findChildViewById(rootView, id);
            if (mainKeywordItemNumber == null) {
                break missingId;
            }

            id = R.id.main_keyword_item_title;
            AppCompatTextView mainKeywordItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (mainKeywordItemTitle == null) {
                break missingId;
            }

            // Reached only after the three lookups succeed; a root that is not a ConstraintLayout
            // fails here with ClassCastException.
            return new ViewMainKeywordItemBinding((ConstraintLayout) rootView,
                    mainKeywordItemMamego, mainKeywordItemNumber, mainKeywordItemTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing image, for instance, reports a name ending in id/main_keyword_item_mamego.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
