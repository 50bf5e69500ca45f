/*
 * Binds item_option_detail_img: a RelativeLayout root with a badge ImageView, a SquareImageView
 * and a detail TextView. inflate builds the tree and hands it to bind, which finds badge, image
 * and option_detail in that order and stops at the first absent one. ItemOptionViewBindingImpl
 * maps the same three ids; this class finds them by plain lookups and keeps no rebind state.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.SquareImageView;

@SuppressWarnings("unused")
public final class ItemOptionDetailImgBinding implements ViewBinding {
    /**
     * Kept private; getRoot returns it typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final SquareImageView image;

    @NonNull
    public final TextView optionDetail;

    private ItemOptionDetailImgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView badge,
            @NonNull SquareImageView image, @NonNull TextView optionDetail) {
        this.rootView = rootView;
        this.badge = badge;
        this.image = image;
        this.optionDetail = optionDetail;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOptionDetailImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOptionDetailImgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_option_detail_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view is reported with the root already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static ItemOptionDetailImgBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.badge;
            ImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.image;
            // A plain ImageView at this id makes the assignment throw ClassCastException instead
            // of returning null, because the field needs a SquareImageView.
            SquareImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.option_detail;
            TextView optionDetail = ViewBindings.findChildViewById(rootView, id);
            if (optionDetail == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed; the cast throws ClassCastException for
            // a root that is not a RelativeLayout.
            return new ItemOptionDetailImgBinding((RelativeLayout) rootView, badge, image,
                    optionDetail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
