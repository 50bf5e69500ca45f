/*
 * Inflates the comm_view_mini_option layout and keeps its root LinearLayout and one button found
 * by id. Both inflate overloads pass the new view to bind. bind builds the holder only when the
 * button is found and otherwise throws a NullPointerException naming the missing id.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class CommViewMiniOptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button miniDetailBtn;

    private CommViewMiniOptionBinding(@NonNull LinearLayout rootView,
            @NonNull Button miniDetailBtn) {
        this.rootView = rootView;
        this.miniDetailBtn = miniDetailBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommViewMiniOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a parent and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommViewMiniOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent here only supplies layout params, and the addView below does the attaching,
        // so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.comm_view_mini_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommViewMiniOptionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.mini_detail_btn;
            Button miniDetailBtn = ViewBindings.findChildViewById(rootView, id);
            if (miniDetailBtn == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new CommViewMiniOptionBinding((LinearLayout) rootView, miniDetailBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
