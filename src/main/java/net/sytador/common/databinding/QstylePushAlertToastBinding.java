/*
 * Holds typed references to the views of the qstyle_push_alert_toast layout: a LinearLayout root
 * with a content text, an app logo image, a title row and a title text. Both inflate overloads end
 * in bind, and bind also accepts a root that was inflated elsewhere. bind looks up every child by
 * id before it builds the object, so any returned binding has all four fields set.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class QstylePushAlertToastBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView pushAlertContentTextView;

    @NonNull
    public final ImageView pushToastAppLogoImageView;

    @NonNull
    public final LinearLayout pushToastTitleLinearLayout;

    @NonNull
    public final TextView pushToastTitleTextView;

    private QstylePushAlertToastBinding(@NonNull LinearLayout rootView,
                                        @NonNull TextView pushAlertContentTextView,
                                        @NonNull ImageView pushToastAppLogoImageView,
                                        @NonNull LinearLayout pushToastTitleLinearLayout,
                                        @NonNull TextView pushToastTitleTextView) {
        this.rootView = rootView;
        this.pushAlertContentTextView = pushAlertContentTextView;
        this.pushToastAppLogoImageView = pushToastAppLogoImageView;
        this.pushToastTitleLinearLayout = pushToastTitleLinearLayout;
        this.pushToastTitleTextView = pushToastTitleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QstylePushAlertToastBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QstylePushAlertToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters; attaching is left
        // to the addView below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.qstyle_push_alert_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QstylePushAlertToastBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id that was tried last, so a break reports that view. Lookups run in
        // a fixed order, so only the first missing view is named. Example: if the content text and
        // the logo exist but push_toast_title_linear_layout does not, id still holds that id at
        // the break.
        missingId: {
            id = R.id.push_alert_content_text_view;
            TextView pushAlertContentTextView = ViewBindings.findChildViewById(rootView, id);
            if (pushAlertContentTextView == null) {
                break missingId;
            }

            id = R.id.push_toast_app_logo_image_view;
            ImageView pushToastAppLogoImageView = ViewBindings.findChildViewById(rootView, id);
            if (pushToastAppLogoImageView == null) {
                break missingId;
            }

            id = R.id.push_toast_title_linear_layout;
            LinearLayout pushToastTitleLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (pushToastTitleLinearLayout == null) {
                break missingId;
            }

            id = R.id.push_toast_title_text_view;
            TextView pushToastTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (pushToastTitleTextView == null) {
                break missingId;
            }

            // The root is cast only after all four children were found; a root that is not a
            // LinearLayout throws ClassCastException here.
            return new QstylePushAlertToastBinding((LinearLayout) rootView, pushAlertContentTextView,
                    pushToastAppLogoImageView, pushToastTitleLinearLayout, pushToastTitleTextView);
        }
        // Reached only through a break; getResourceName turns the int id into its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
