/*
 * Binds the user suggestion dialog layout, a LinearLayout root holding agree and disagree text
 * views. inflate builds the tree, and bind finds both by id, failing with the first missing one's
 * resource name.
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

public final class ViewUserSuggestionDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView userSuggestionAgreeButton;

    @NonNull
    public final TextView userSuggestionDisagreeButton;

    /**
     * Private; bind is the only caller and passes views it has already found.
     */
    private ViewUserSuggestionDialogBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView userSuggestionAgreeButton,
            @NonNull TextView userSuggestionDisagreeButton) {
        this.rootView = rootView;
        this.userSuggestionAgreeButton = userSuggestionAgreeButton;
        this.userSuggestionDisagreeButton = userSuggestionDisagreeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUserSuggestionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUserSuggestionDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches; parent supplies layout params and, when attachToParent is
        // true, must be non-null for the addView below.
        View root = inflater.inflate(R.layout.view_user_suggestion_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewUserSuggestionDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Agree is checked before disagree, so if both are missing the error names only the
            // agree button's id.
            id = R.id.user_suggestion_agree_button;
            TextView userSuggestionAgreeButton = ViewBindings.findChildViewById(rootView, id);
            if (userSuggestionAgreeButton == null) {
                break missingId;
            }

            id = R.id.user_suggestion_disagree_button;
            TextView userSuggestionDisagreeButton = ViewBindings.findChildViewById(rootView, id);
            if (userSuggestionDisagreeButton == null) {
                break missingId;
            }

            // The root is cast only after both lookups, so a root of another type throws
            // ClassCastException here.
            return new ViewUserSuggestionDialogBinding((LinearLayout) rootView,
                    userSuggestionAgreeButton, userSuggestionDisagreeButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException; if the root was attached in inflate, it stays in the
        // parent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
