/*
 * Binds the qbox_menu_list_view layout, a LinearLayout root with one required RecyclerView, into a
 * holder. Both inflate methods finish in bind. bind looks up the list by ID and throws
 * NullPointerException with its resource name if it is not found.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QboxMenuListViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Set once by the constructor and never null; this class sets nothing on it, such as an
     * adapter, so the caller must configure it.
     */
    @NonNull
    public final RecyclerView qboxMenuListView;

    private QboxMenuListViewBinding(@NonNull LinearLayout rootView,
                                    @NonNull RecyclerView qboxMenuListView) {
        this.rootView = rootView;
        this.qboxMenuListView = qboxMenuListView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QboxMenuListViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the three-argument form with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QboxMenuListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so root is the inflated layout; parent only affects its
        // layout params.
        View root = inflater.inflate(net.sytador.common.R.layout.qbox_menu_list_view, parent, false);
        // Requires a non-null parent when true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QboxMenuListViewBinding bind(@NonNull View rootView) {
        // With a single lookup, a failure here can only report qbox_menu_list_view.
        int id;
        missingId:
        {
            id = net.sytador.common.R.id.qbox_menu_list_view;
            RecyclerView qboxMenuListView = ViewBindings.findChildViewById(rootView, id);
            if (qboxMenuListView == null) {
                break missingId;
            }

            // The root must be a LinearLayout or the cast throws ClassCastException.
            return new QboxMenuListViewBinding((LinearLayout) rootView, qboxMenuListView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
