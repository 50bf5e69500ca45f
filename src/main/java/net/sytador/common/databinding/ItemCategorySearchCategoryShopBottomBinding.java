/*
 * Holds typed references for the item_category_search_category_shop_bottom layout: an image, the
 * item layout, a price text, a wish button and a title. inflate builds the layout and passes it to
 * bind. bind looks up the four children by id in the order image, price, wish button, title, and
 * throws naming the first id it cannot find. mainStItemLayout is not looked up: it is the
 * ConstraintLayout root itself, so it is the same object that getRoot returns.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.SquareImageView;

public final class ItemCategorySearchCategoryShopBottomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SquareImageView mainStImg;

    @NonNull
    public final ConstraintLayout mainStItemLayout;

    @NonNull
    public final CellItemTextView mainStItemPrice;

    @NonNull
    public final ImageButton mainStItemWishButton;

    @NonNull
    public final TextView mainStTitle;

    private ItemCategorySearchCategoryShopBottomBinding(@NonNull ConstraintLayout rootView,
            @NonNull SquareImageView mainStImg, @NonNull ConstraintLayout mainStItemLayout,
            @NonNull CellItemTextView mainStItemPrice, @NonNull ImageButton mainStItemWishButton,
            @NonNull TextView mainStTitle) {
        this.rootView = rootView;
        this.mainStImg = mainStImg;
        this.mainStItemLayout = mainStItemLayout;
        this.mainStItemPrice = mainStItemPrice;
        this.mainStItemWishButton = mainStItemWishButton;
        this.mainStTitle = mainStTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCategorySearchCategoryShopBottomBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCategorySearchCategoryShopBottomBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching, and then added to the parent only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_category_search_category_shop_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCategorySearchCategoryShopBottomBinding bind(@NonNull View rootView) {
        // id tracks the lookup that last ran, so the error names the first child that was not
        // found.
        int id;
        // Each failed lookup breaks to the throw after this block. The constructor call is reached
        // only after all four lookups succeed.
        missingId: {
            id = R.id.main_st_img;
            SquareImageView mainStImg = ViewBindings.findChildViewById(rootView, id);
            if (mainStImg == null) {
                break missingId;
            }

            // The item layout is the root view, cast rather than searched for, so it can never be
            // reported as missing. A root that is not a ConstraintLayout fails here with
            // ClassCastException.
            ConstraintLayout mainStItemLayout = (ConstraintLayout) rootView;

            id = R.id.main_st_item_price;
            CellItemTextView mainStItemPrice = ViewBindings.findChildViewById(rootView, id);
            if (mainStItemPrice == null) {
                break missingId;
            }

            id = R.id.main_st_item_wish_button;
            ImageButton mainStItemWishButton = ViewBindings.findChildViewById(rootView, id);
            if (mainStItemWishButton == null) {
                break missingId;
            }

            id = R.id.main_st_title;
            TextView mainStTitle = ViewBindings.findChildViewById(rootView, id);
            if (mainStTitle == null) {
                break missingId;
            }

            // rootView and mainStItemLayout receive the same ConstraintLayout instance.
            return new ItemCategorySearchCategoryShopBottomBinding((ConstraintLayout) rootView,
                    mainStImg, mainStItemLayout, mainStItemPrice, mainStItemWishButton, mainStTitle);
        }
        // The numeric id becomes its resource name for the message, for example one ending in
        // id/main_st_title when the title view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
