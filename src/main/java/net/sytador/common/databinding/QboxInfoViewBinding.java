/*
 * Binds the qbox_info_view layout, a ConstraintLayout root with three required TextView children,
 * to a holder object. Both inflate methods end in bind, which finds each child by ID in turn. It
 * then either builds the holder or throws NullPointerException naming the first ID it could not
 * find.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QboxInfoViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView qboxAboutUs;

    @NonNull
    public final TextView qboxPrivacyPolicy;

    @NonNull
    public final TextView qboxUserAgreement;

    /**
     * Reached only from bind after all three lookups succeeded, so every field is non-null.
     */
    private QboxInfoViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView qboxAboutUs,
            @NonNull TextView qboxPrivacyPolicy, @NonNull TextView qboxUserAgreement) {
        this.rootView = rootView;
        this.qboxAboutUs = qboxAboutUs;
        this.qboxPrivacyPolicy = qboxPrivacyPolicy;
        this.qboxUserAgreement = qboxUserAgreement;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QboxInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QboxInfoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here makes inflate return the new view rather than parent, while parent
        // still decides the root's layout params.
        View root = inflater.inflate(net.sytador.common.R.layout.qbox_info_view, parent, false);
        // Attachment happens afterwards; with attachToParent true, a null parent fails here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QboxInfoViewBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, on failure, it holds the ID that was not found.
        int id;
        missingId:
        {
            // The order is about us, privacy policy, user agreement; if the first two are both
            // missing, only qbox_about_us is reported.
            id = net.sytador.common.R.id.qbox_about_us;
            TextView qboxAboutUs = ViewBindings.findChildViewById(rootView, id);
            if (qboxAboutUs == null) {
                break missingId;
            }

            id = net.sytador.common.R.id.qbox_privacy_policy;
            TextView qboxPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (qboxPrivacyPolicy == null) {
                break missingId;
            }

            id = net.sytador.common.R.id.qbox_user_agreement;
            TextView qboxUserAgreement = ViewBindings.findChildViewById(rootView, id);
            if (qboxUserAgreement == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; otherwise it throws
            // ClassCastException.
            return new QboxInfoViewBinding((ConstraintLayout) rootView, qboxAboutUs, qboxPrivacyPolicy,
                    qboxUserAgreement);
        }
        // Reached only by a break from the block above, with id naming the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
