/*
 * Binds the invalid-agreement layout, a LinearLayout root with one Button; bind looks the button
 * up and throws a NullPointerException naming its id if it is absent.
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

public final class ViewUserAgreementInvalidBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button userAgreementInvalidButton;

    private ViewUserAgreementInvalidBinding(
            @NonNull LinearLayout rootView,
            @NonNull Button userAgreementInvalidButton) {
        this.rootView = rootView;
        this.userAgreementInvalidButton = userAgreementInvalidButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUserAgreementInvalidBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUserAgreementInvalidBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflation, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.view_user_agreement_invalid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewUserAgreementInvalidBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // With only one lookup, this is the only id that can reach the error message.
            id = R.id.user_agreement_invalid_button;
            // The result is cast to Button, so a view with this id but of another class throws
            // ClassCastException instead of breaking out.
            Button userAgreementInvalidButton = ViewBindings.findChildViewById(rootView, id);
            if (userAgreementInvalidButton == null) {
                break missingId;
            }

            return new ViewUserAgreementInvalidBinding((LinearLayout) rootView,
                    userAgreementInvalidButton);
        }
        // Reached only when the button is missing; the id is turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
