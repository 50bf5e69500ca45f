/*
 * Binds item_option_detail_edit: a RelativeLayout root with two ImageButtons and an EditText, read
 * by the search_button, search_delete_button and search_input_edit ids. inflate creates the tree,
 * attaches it when asked, and calls bind. bind checks the three ids in that order and builds the
 * binding only when all are found. The fields are public and final, so callers use the views
 * directly but cannot replace them.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

@SuppressWarnings("unused")
public final class ItemOptionDetailEditBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton searchButton;

    @NonNull
    public final ImageButton searchDeleteButton;

    @NonNull
    public final EditText searchInputEdit;

    private ItemOptionDetailEditBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageButton searchButton, @NonNull ImageButton searchDeleteButton,
            @NonNull EditText searchInputEdit) {
        this.rootView = rootView;
        this.searchButton = searchButton;
        this.searchDeleteButton = searchDeleteButton;
        this.searchInputEdit = searchInputEdit;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOptionDetailEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOptionDetailEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params; attaching is done by addView below, so bind
        // gets the inflated root and not the parent.
        View root = inflater.inflate(R.layout.item_option_detail_edit, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOptionDetailEditBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.search_button;
            ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            // Worked case: if only search_delete_button is missing, search_button is found, id
            // moves to search_delete_button, this check breaks out, the exception names that id,
            // and search_input_edit is never looked up.
            id = R.id.search_delete_button;
            ImageButton searchDeleteButton = ViewBindings.findChildViewById(rootView, id);
            if (searchDeleteButton == null) {
                break missingId;
            }

            id = R.id.search_input_edit;
            // A subclass of EditText also satisfies this lookup; a view of an unrelated class
            // makes the assignment throw ClassCastException.
            EditText searchInputEdit = ViewBindings.findChildViewById(rootView, id);
            if (searchInputEdit == null) {
                break missingId;
            }

            return new ItemOptionDetailEditBinding((RelativeLayout) rootView, searchButton,
                    searchDeleteButton, searchInputEdit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
