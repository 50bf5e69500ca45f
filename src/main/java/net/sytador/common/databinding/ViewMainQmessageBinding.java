/*
 * Wraps the view_main_qmessage layout so callers reach its one TextView without repeated lookups.
 * Callers either inflate the layout, which then hands the new tree to bind, or pass an already
 * inflated tree straight to bind. Both paths end in the private constructor, so every instance
 * holds a LinearLayout root and a non-null message view.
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

public final class ViewMainQmessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView qpostMessage;

    /**
     * Private, so bind is the only way in, and bind only calls it after the lookup succeeds; both
     * fields are therefore non-null.
     */
    private ViewMainQmessageBinding(@NonNull LinearLayout rootView,
            @NonNull TextView qpostMessage) {
        this.rootView = rootView;
        this.qpostMessage = qpostMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMainQmessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMainQmessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root, while false leaves
        // attaching to the addView call below.
        View root = inflater.inflate(R.layout.view_main_qmessage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMainQmessageBinding bind(@NonNull View rootView) {
        // A missing required child view breaks out to the error below.
        int id;
        missingId: {
            id = R.id.qpost_message;
            TextView qpostMessage = ViewBindings.findChildViewById(rootView, id);
            if (qpostMessage == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, or this cast throws ClassCastException.
            return new ViewMainQmessageBinding((LinearLayout) rootView, qpostMessage);
        }
        // Reached only through the break, with id still holding R.id.qpost_message, so the message
        // ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
