/*
 * Binds the activity_section_search layout, whose root is a LinearLayout, into an object exposing
 * its header, result list, search field and buttons as typed fields. inflate creates the tree and
 * hands the root to bind; bind checks seven required children in order and either builds the
 * binding or throws, naming the first absent ID.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ActivitySectionSearchBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root to LinearLayout, so a layout with another root
     * class fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageButton searchButton;

    @NonNull
    public final ImageButton searchCancelButton;

    @NonNull
    public final ImageButton searchDeleteButton;

    @NonNull
    public final EditText searchInputEdit;

    @NonNull
    public final TextView searchTypeTextview;

    /**
     * Reachable only from bind, after all seven children were found.
     */
    private ActivitySectionSearchBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout headerLayout, @NonNull RecyclerView recyclerView,
            @NonNull ImageButton searchButton, @NonNull ImageButton searchCancelButton,
            @NonNull ImageButton searchDeleteButton, @NonNull EditText searchInputEdit,
            @NonNull TextView searchTypeTextview) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.searchButton = searchButton;
        this.searchCancelButton = searchCancelButton;
        this.searchDeleteButton = searchDeleteButton;
        this.searchInputEdit = searchInputEdit;
        this.searchTypeTextview = searchTypeTextview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySectionSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySectionSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to the check below rather than to the inflater; with attachToParent
        // true, a null parent makes addView throw.
        View root = inflater.inflate(R.layout.activity_section_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySectionSearchBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // Each break leaves id at the ID that failed and jumps to the throw; success exits through
        // the return at the end of the block.
        missingId: {
            id = R.id.header_layout;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            // Searches the root's descendants; a view with this ID that is not a RecyclerView
            // would fail the cast with ClassCastException.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.search_button;
            ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.search_cancel_button;
            ImageButton searchCancelButton = ViewBindings.findChildViewById(rootView, id);
            if (searchCancelButton == null) {
                break missingId;
            }

            id = R.id.search_delete_button;
            ImageButton searchDeleteButton = ViewBindings.findChildViewById(rootView, id);
            if (searchDeleteButton == null) {
                break missingId;
            }

            id = R.id.search_input_edit;
            EditText searchInputEdit = ViewBindings.findChildViewById(rootView, id);
            if (searchInputEdit == null) {
                break missingId;
            }

            id = R.id.search_type_textview;
            TextView searchTypeTextview = ViewBindings.findChildViewById(rootView, id);
            if (searchTypeTextview == null) {
                break missingId;
            }

            // All seven lookups succeeded here, so every field passed in is non-null.
            return new ActivitySectionSearchBinding((LinearLayout) rootView, headerLayout,
                    recyclerView, searchButton, searchCancelButton, searchDeleteButton,
                    searchInputEdit, searchTypeTextview);
        }
        // For example, if header_layout is missing, the first lookup breaks out, nothing else is
        // searched, and the message names header_layout in package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
