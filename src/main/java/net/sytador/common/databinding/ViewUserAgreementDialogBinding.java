/*
 * Binds the user agreement dialog layout, a LinearLayout root with agree and disagree text views
 * and a WebView, so callers can reach them without lookups. inflate creates the tree and passes it
 * to bind. bind resolves the three ids in order and throws with the resource name of the first one
 * that is absent.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewUserAgreementDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView userAgreementAgreeButton;

    @NonNull
    public final TextView userAgreementDisagreeButton;

    /**
     * Found by id like the buttons; bind throws rather than leaving it null, so callers can use it
     * without a null check.
     */
    @NonNull
    public final WebView userAgreementWebView;

    private ViewUserAgreementDialogBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView userAgreementAgreeButton,
            @NonNull TextView userAgreementDisagreeButton,
            @NonNull WebView userAgreementWebView) {
        this.rootView = rootView;
        this.userAgreementAgreeButton = userAgreementAgreeButton;
        this.userAgreementDisagreeButton = userAgreementDisagreeButton;
        this.userAgreementWebView = userAgreementWebView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUserAgreementDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUserAgreementDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given to the inflater only for layout params; attaching happens by hand
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_user_agreement_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewUserAgreementDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Checks agree, then disagree, then the web view: if both buttons exist but the web
            // view does not, id is R.id.user_agreement_web_view at the break.
            id = R.id.user_agreement_agree_button;
            TextView userAgreementAgreeButton = ViewBindings.findChildViewById(rootView, id);
            if (userAgreementAgreeButton == null) {
                break missingId;
            }

            id = R.id.user_agreement_disagree_button;
            TextView userAgreementDisagreeButton = ViewBindings.findChildViewById(rootView, id);
            if (userAgreementDisagreeButton == null) {
                break missingId;
            }

            id = R.id.user_agreement_web_view;
            WebView userAgreementWebView = ViewBindings.findChildViewById(rootView, id);
            if (userAgreementWebView == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup has succeeded, so a non-LinearLayout
            // root surfaces as ClassCastException rather than as a missing-view error.
            return new ViewUserAgreementDialogBinding((LinearLayout) rootView,
                    userAgreementAgreeButton, userAgreementDisagreeButton, userAgreementWebView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
