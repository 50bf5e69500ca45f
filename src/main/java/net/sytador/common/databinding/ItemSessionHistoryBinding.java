/*
 * Binds the session history row layout: a RelativeLayout root with a keyword TextView and a plain
 * View named line, both found by ID. The inflate overloads produce the view and call bind, which
 * returns a binding only when both children exist, and otherwise throws naming the missing one.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ItemSessionHistoryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView keyword;

    @NonNull
    public final View line;

    private ItemSessionHistoryBinding(@NonNull RelativeLayout rootView, @NonNull TextView keyword, @NonNull View line) {
        this.rootView = rootView;
        this.keyword = keyword;
        this.line = line;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSessionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSessionHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_session_history, parent, false);
        // The row was inflated detached so bind gets the row root. Attaching on request requires a
        // non-null parent.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemSessionHistoryBinding bind(@NonNull View rootView) {
        int id;
        // Looks up keyword before line and stores each ID in id first. If keyword is missing the
        // message names keyword even when line is missing too; if only line is missing, it names
        // line.
        missingId:
        {
            id = R.id.keyword;
            TextView keyword = ViewBindings.findChildViewById(rootView, R.id.keyword);
            if (keyword != null) {
                id = R.id.line;
                View line = ViewBindings.findChildViewById(rootView, R.id.line);
                if (line != null) {
                    // The root is cast to RelativeLayout only after both lookups succeed, so a
                    // mismatched root type surfaces as ClassCastException only in that case.
                    return new ItemSessionHistoryBinding((RelativeLayout) rootView, keyword, line);
                }
            }
        }
        // Reached by falling out of the labelled block when either lookup returns null, with id
        // holding the ID that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
