/*
 * Binds the category edit row layout: a RelativeLayout root holding an EditText and an ImageView
 * found by ID. The inflate overloads produce the view and pass it to bind. bind either returns a
 * binding with both children set or throws a NullPointerException naming the first one it could
 * not find.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ItemSelCategoryEditBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText edit;

    @NonNull
    public final ImageView editImg;

    private ItemSelCategoryEditBinding(@NonNull RelativeLayout rootView, @NonNull EditText edit,
                                       @NonNull ImageView editImg) {
        this.rootView = rootView;
        this.edit = edit;
        this.editImg = editImg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelCategoryEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelCategoryEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_sel_category_edit, parent, false);
        // The view was inflated detached, so a true attachToParent requires a non-null parent
        // here. bind then receives the row root rather than the container.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemSelCategoryEditBinding bind(@NonNull View rootView) {
        int id;
        // Sets id before each lookup, with edit always checked first. When edit is found but
        // edit_img is not, control leaves the block with id holding edit_img and the message names
        // it.
        missingId:
        {
            id = R.id.edit;
            EditText edit = ViewBindings.findChildViewById(rootView, R.id.edit);
            if (edit != null) {
                id = R.id.edit_img;
                ImageView editImg = ViewBindings.findChildViewById(rootView, R.id.edit_img);
                if (editImg != null) {
                    // The root is cast only after both children were found, so a root of the wrong
                    // type surfaces as ClassCastException only when both IDs exist under it.
                    return new ItemSelCategoryEditBinding((RelativeLayout) rootView, edit, editImg);
                }
            }
        }
        // Reached whether edit or edit_img is missing, because the nested ifs simply fall out of
        // the labelled block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
