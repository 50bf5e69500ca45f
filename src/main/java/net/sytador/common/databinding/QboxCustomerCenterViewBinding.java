/*
 * Binds a ConstraintLayout-rooted layout to five required child views: three Buttons, one
 * LinearLayout and one TextView. Instances come only from bind, which is called directly or
 * through the inflate methods after they inflate qbox_customer_center_view. bind checks the
 * children in a fixed order and throws NullPointerException naming the first missing ID, so a
 * partial binding is never returned. After construction the object only holds these references.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QboxCustomerCenterViewBinding implements ViewBinding {
    /**
     * Private root, returned by getRoot as a ConstraintLayout so callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button qboxCustomerHelp;

    /**
     * This field is a container rather than a Button or TextView, but it is looked up the same way
     * and is just as required.
     */
    @NonNull
    public final LinearLayout qboxCustomerLayout;

    @NonNull
    public final Button qboxCustomerQdesk;

    @NonNull
    public final Button qboxCustomerSetting;

    @NonNull
    public final TextView qboxCustomerTitle;

    /**
     * Private and called only after every lookup in bind succeeded.
     */
    private QboxCustomerCenterViewBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull Button qboxCustomerHelp,
                                          @NonNull LinearLayout qboxCustomerLayout,
                                          @NonNull Button qboxCustomerQdesk,
                                          @NonNull Button qboxCustomerSetting,
                                          @NonNull TextView qboxCustomerTitle) {
        this.rootView = rootView;
        this.qboxCustomerHelp = qboxCustomerHelp;
        this.qboxCustomerLayout = qboxCustomerLayout;
        this.qboxCustomerQdesk = qboxCustomerQdesk;
        this.qboxCustomerSetting = qboxCustomerSetting;
        this.qboxCustomerTitle = qboxCustomerTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QboxCustomerCenterViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attach, so the returned root
        // has no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QboxCustomerCenterViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, which keeps its return value as the inflated
        // root; the parent argument only supplies layout params.
        View root = inflater.inflate(net.sytador.common.R.layout.qbox_customer_center_view, parent, false);
        // A true flag requires a non-null parent, otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QboxCustomerCenterViewBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up; the throw below reads it to report the missing
        // child.
        int id;
        missingId:
        {
            // Lookups run help, layout, qdesk, setting, title; when several are missing, only the
            // first in this order is reported.
            id = net.sytador.common.R.id.qbox_customer_help;
            Button qboxCustomerHelp = ViewBindings.findChildViewById(rootView, id);
            if (qboxCustomerHelp == null) {
                break missingId;
            }

            id = net.sytador.common.R.id.qbox_customer_layout;
            LinearLayout qboxCustomerLayout = ViewBindings.findChildViewById(rootView, id);
            if (qboxCustomerLayout == null) {
                break missingId;
            }

            id = net.sytador.common.R.id.qbox_customer_qdesk;
            Button qboxCustomerQdesk = ViewBindings.findChildViewById(rootView, id);
            if (qboxCustomerQdesk == null) {
                break missingId;
            }

            id = net.sytador.common.R.id.qbox_customer_setting;
            Button qboxCustomerSetting = ViewBindings.findChildViewById(rootView, id);
            if (qboxCustomerSetting == null) {
                break missingId;
            }

            id = net.sytador.common.R.id.qbox_customer_title;
            TextView qboxCustomerTitle = ViewBindings.findChildViewById(rootView, id);
            if (qboxCustomerTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a ConstraintLayout, for example when
            // bind is given a view from a different layout.
            return new QboxCustomerCenterViewBinding((ConstraintLayout) rootView, qboxCustomerHelp, qboxCustomerLayout,
                    qboxCustomerQdesk, qboxCustomerSetting, qboxCustomerTitle);
        }
        // getResourceName turns the numeric ID into its full resource name for the message, e.g.
        // one ending in id/qbox_customer_title when only the title is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
