/*
 * Wraps the sort-dialog row layout, a LinearLayout root holding a check image and a title text.
 * inflate creates the layout and hands it to bind. bind resolves both children by id and fails
 * with a NullPointerException naming the first id that is absent.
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

@SuppressWarnings("unused")
public final class ViewItemSortDailogBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ImageView checkBox;
    public final TextView textTitle;

    private ViewItemSortDailogBinding(LinearLayout rootView, ImageView checkBox, TextView textTitle) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewItemSortDailogBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewItemSortDailogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attach false and added by hand when requested, which requires
        // a non-null parent in that case.
        View root = inflater.inflate(R.layout.view_item_sort_dailog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewItemSortDailogBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the error path can report exactly which id failed.
        int id;
        missingId: {
            id = R.id.checkBox;
            ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // Only reached when both lookups succeed; the root must be a LinearLayout or the cast
            // throws.
            return new ViewItemSortDailogBinding((LinearLayout) rootView, checkBox, textTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
