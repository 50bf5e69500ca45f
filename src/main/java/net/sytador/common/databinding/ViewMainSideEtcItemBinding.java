/*
 * Binds view_main_side_etc_item, a LinearLayout root with one TextView. inflate creates the tree
 * and passes it to bind. bind finds the text view and returns a binding holding it, or throws
 * naming the missing id.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewMainSideEtcItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Non-null in every instance, because bind throws before construction when R.id.side_etc_text
     * is absent.
     */
    @NonNull
    public final TextView sideEtcText;

    /**
     * Private, so bind is the only way to build an instance.
     */
    private ViewMainSideEtcItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView sideEtcText) {
        this.rootView = rootView;
        this.sideEtcText = sideEtcText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMainSideEtcItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMainSideEtcItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; false keeps the returned view as the layout root for
        // bind, and the addView below attaches it when asked.
        View root = inflater.inflate(R.layout.view_main_side_etc_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMainSideEtcItemBinding bind(@NonNull View rootView) {
        // A missing required child view breaks out to the error below.
        int id;
        missingId: {
            id = R.id.side_etc_text;
            TextView sideEtcText = ViewBindings.findChildViewById(rootView, id);
            if (sideEtcText == null) {
                break missingId;
            }

            return new ViewMainSideEtcItemBinding((LinearLayout) rootView, sideEtcText);
        }
        // id still holds R.id.side_etc_text here, so the message ends with that id's resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
