/*
 * Binds the item_one_shop layout: a RelativeLayout holding a SquareImageView and a price TextView.
 * inflate optionally attaches the new tree to a parent, then delegates to bind. bind looks up
 * shop_image and then shop_price; the first missing one ends the search and is named in a
 * NullPointerException. The binding keeps final references, so it stays tied to one inflated tree.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.SquareImageView;

@SuppressWarnings("unused")
public final class ItemOneShopBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SquareImageView shopImage;

    @NonNull
    public final TextView shopPrice;

    private ItemOneShopBinding(@NonNull RelativeLayout rootView,
            @NonNull SquareImageView shopImage,
            @NonNull TextView shopPrice) {
        this.rootView = rootView;
        this.shopImage = shopImage;
        this.shopPrice = shopPrice;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOneShopBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout params from the XML root are not applied until the caller places
        // the view in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOneShopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_one_shop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOneShopBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Order matters only for the error message: if both views are absent, the message
            // names shop_image, because its check runs first.
            id = R.id.shop_image;
            // A view with this id must be a SquareImageView; a plain ImageView here makes the
            // assignment throw ClassCastException rather than returning null.
            SquareImageView shopImage = ViewBindings.findChildViewById(rootView, id);
            if (shopImage == null) {
                break missingId;
            }

            id = R.id.shop_price;
            TextView shopPrice = ViewBindings.findChildViewById(rootView, id);
            if (shopPrice == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new ItemOneShopBinding((RelativeLayout) rootView, shopImage, shopPrice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
