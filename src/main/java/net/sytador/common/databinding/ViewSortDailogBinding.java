/*
 * Binds the view_sort_dailog layout to typed fields. Its LinearLayout root holds a close ImageView
 * and a ListView. The inflate methods inflate the layout and delegate to bind. bind looks up
 * btnClose and then listView, and returns the binding only when both exist. If either is missing,
 * bind throws a NullPointerException naming the first id not found.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewSortDailogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ListView listView;

    private ViewSortDailogBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
                                  @NonNull ListView listView) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.listView = listView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSortDailogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSortDailogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Inflating without attaching keeps the layout root as the returned view while parent
        // supplies layout params. A true attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.view_sort_dailog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSortDailogBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.btnClose;
            // A null here breaks out of the block before listView is searched, so only btnClose is
            // reported even if both views are absent.
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.listView;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            return new ViewSortDailogBinding((LinearLayout) rootView, btnClose, listView);
        }
        // The numeric id left by the failed lookup is resolved to its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
