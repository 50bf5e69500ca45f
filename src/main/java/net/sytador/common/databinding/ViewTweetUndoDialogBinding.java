/*
 * Binds the undo dialog layout, whose LinearLayout root doubles as interactionView, and fetches
 * three children by id. inflate builds the tree and bind checks each id in turn, throwing with the
 * first missing one's resource name.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewTweetUndoDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout interactionView;

    @NonNull
    public final TextView undo;

    @NonNull
    public final RelativeLayout undoLayout;

    @NonNull
    public final TextView undoLayoutTitle;

    /**
     * Private; only bind calls it, after all three lookups have succeeded.
     */
    private ViewTweetUndoDialogBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout interactionView,
            @NonNull TextView undo,
            @NonNull RelativeLayout undoLayout,
            @NonNull TextView undoLayoutTitle) {
        this.rootView = rootView;
        this.interactionView = interactionView;
        this.undo = undo;
        this.undoLayout = undoLayout;
        this.undoLayoutTitle = undoLayoutTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTweetUndoDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since addView is called on it; the inflater
     * itself is never told to attach, so parent only shapes the root's layout params.
     */
    @NonNull
    public static ViewTweetUndoDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_tweet_undo_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTweetUndoDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Cast first, before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException even when all children exist; this object is also the value
            // stored as rootView.
            LinearLayout interactionView = (LinearLayout) rootView;

            // Setting id before the lookup lets the break carry it: if undo exists but undo_layout
            // does not, id is R.id.undo_layout when control reaches the throw.
            id = R.id.undo;
            TextView undo = ViewBindings.findChildViewById(rootView, id);
            if (undo == null) {
                break missingId;
            }

            id = R.id.undo_layout;
            RelativeLayout undoLayout = ViewBindings.findChildViewById(rootView, id);
            if (undoLayout == null) {
                break missingId;
            }

            id = R.id.undo_layout_title;
            TextView undoLayoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (undoLayoutTitle == null) {
                break missingId;
            }

            return new ViewTweetUndoDialogBinding((LinearLayout) rootView, interactionView, undo,
                    undoLayout, undoLayoutTitle);
        }
        // Reached only through a break; id then names the first absent view and is converted to
        // its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
