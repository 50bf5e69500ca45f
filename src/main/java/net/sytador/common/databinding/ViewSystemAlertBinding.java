/*
 * Binds the view_system_alert layout to typed fields. Its RelativeLayout root holds an okay Button
 * and two TextViews for a title and a content text. The inflate methods inflate the layout and
 * pass the root to bind. bind looks up btn_okay, tv_appTitle and tv_contentText in that order. It
 * builds the binding only when all three are present. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewSystemAlertBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnOkay;

    @NonNull
    public final TextView tvAppTitle;

    @NonNull
    public final TextView tvContentText;

    private ViewSystemAlertBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOkay,
                                   @NonNull TextView tvAppTitle, @NonNull TextView tvContentText) {
        this.rootView = rootView;
        this.btnOkay = btnOkay;
        this.tvAppTitle = tvAppTitle;
        this.tvContentText = tvContentText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSystemAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSystemAlertBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root parent-derived layout params while
        // still returning the root itself. A true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.view_system_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSystemAlertBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.btn_okay;
            // Each lookup returns null when no view under rootView carries the id, and a null ends
            // the block at that point.
            Button btnOkay = ViewBindings.findChildViewById(rootView, id);
            if (btnOkay == null) {
                break missingId;
            }

            // Reached only after btn_okay was found. If this lookup fails, id now holds
            // tv_appTitle, and that is the name the exception reports.
            id = R.id.tv_appTitle;
            TextView tvAppTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAppTitle == null) {
                break missingId;
            }

            id = R.id.tv_contentText;
            TextView tvContentText = ViewBindings.findChildViewById(rootView, id);
            if (tvContentText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a RelativeLayout.
            return new ViewSystemAlertBinding((RelativeLayout) rootView, btnOkay, tvAppTitle, tvContentText);
        }
        // The id set by the failing lookup is resolved to its package:type/name string, for
        // example ending in id/tv_contentText, so that the message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
