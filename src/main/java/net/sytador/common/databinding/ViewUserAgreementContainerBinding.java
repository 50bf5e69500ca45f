/*
 * Binds a layout that is a bare FrameLayout with no child fields. bind only checks for null and
 * casts, and inflate builds the view and hands it to bind.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.sytador.common.R;

public final class ViewUserAgreementContainerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ViewUserAgreementContainerBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUserAgreementContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUserAgreementContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent; the inflater is told not to attach, so
        // parent only shapes the root's layout params.
        View root = inflater.inflate(R.layout.view_user_agreement_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewUserAgreementContainerBinding bind(@NonNull View rootView) {
        // With no child lookups, this check is the only validation; a non-null root of another
        // type fails at the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ViewUserAgreementContainerBinding((FrameLayout) rootView);
    }
}
