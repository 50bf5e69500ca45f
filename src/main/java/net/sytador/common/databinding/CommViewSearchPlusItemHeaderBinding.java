/*
 * Inflates the comm_view_search_plus_item_header layout, whose root is a MainSessionView, and
 * wraps it. Both getRoot and plusItemSession return that one view. The inflate overloads pass the
 * new view to bind, which needs no lookup by id.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.sytador.common.R;
import net.sytador.common.views.MainSessionView;

public final class CommViewSearchPlusItemHeaderBinding implements ViewBinding {
    @NonNull
    private final MainSessionView rootView;

    @NonNull
    public final MainSessionView plusItemSession;

    private CommViewSearchPlusItemHeaderBinding(@NonNull MainSessionView rootView,
            @NonNull MainSessionView plusItemSession) {
        this.rootView = rootView;
        this.plusItemSession = plusItemSession;
    }

    @Override
    @NonNull
    public MainSessionView getRoot() {
        return rootView;
    }

    @NonNull
    public static CommViewSearchPlusItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommViewSearchPlusItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.comm_view_search_plus_item_header, parent, false);
        // attachToParent true needs a non-null parent, since only addView attaches the root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommViewSearchPlusItemHeaderBinding bind(@NonNull View rootView) {
        // The bound view is the root itself, so nothing is searched for, and a null root is the
        // only case that is checked; it throws before either cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both fields end up holding the same root object; the cast throws ClassCastException if
        // the root is not a MainSessionView.
        MainSessionView plusItemSession = (MainSessionView) rootView;

        return new CommViewSearchPlusItemHeaderBinding((MainSessionView) rootView, plusItemSession);
    }
}
