/*
 * Wraps the recommend_item layout, a RelativeLayout row with a delete image, an item image, a name
 * text and a price text. The inflate overloads lead into bind, which looks up four children by id
 * and reuses the root itself as itemLayout. Because of this, itemLayout and getRoot() return the
 * same object.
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

public final class RecommendItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView deleteRecommendItemBtn;

    @NonNull
    public final ImageView itemImage;

    @NonNull
    public final RelativeLayout itemLayout;

    @NonNull
    public final TextView itemName;

    @NonNull
    public final TextView itemPrice;

    private RecommendItemBinding(@NonNull RelativeLayout rootView,
                                 @NonNull ImageView deleteRecommendItemBtn,
                                 @NonNull ImageView itemImage, @NonNull RelativeLayout itemLayout,
                                 @NonNull TextView itemName, @NonNull TextView itemPrice) {
        this.rootView = rootView;
        this.deleteRecommendItemBtn = deleteRecommendItemBtn;
        this.itemImage = itemImage;
        this.itemLayout = itemLayout;
        this.itemName = itemName;
        this.itemPrice = itemPrice;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent and no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecommendItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by the addView below, never by the inflater; attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.recommend_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecommendItemBinding bind(@NonNull View rootView) {
        int id;
        // A missing child stops the chain, and id keeps that child's id for the message.
        missingId: {
            id = R.id.delete_recommend_item_btn;
            ImageView deleteRecommendItemBtn = ViewBindings.findChildViewById(rootView, id);
            if (deleteRecommendItemBtn == null) {
                break missingId;
            }

            id = R.id.item_image;
            ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
            if (itemImage == null) {
                break missingId;
            }

            // No lookup here because the root is the item layout, so id is left unchanged. A root
            // that is not a RelativeLayout throws ClassCastException before item_name is searched.
            RelativeLayout itemLayout = (RelativeLayout) rootView;

            id = R.id.item_name;
            TextView itemName = ViewBindings.findChildViewById(rootView, id);
            if (itemName == null) {
                break missingId;
            }

            id = R.id.item_price;
            TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
            if (itemPrice == null) {
                break missingId;
            }

            return new RecommendItemBinding((RelativeLayout) rootView, deleteRecommendItemBtn,
                    itemImage, itemLayout, itemName, itemPrice);
        }
        // Only a null lookup can reach this point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
