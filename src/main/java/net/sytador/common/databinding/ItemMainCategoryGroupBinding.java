/*
 * Binds the item_main_category_group layout into typed final fields; the layout is a
 * ConstraintLayout with a discount rate, a SquareImageView, a price and a title. inflate inflates
 * the layout and hands the root to bind, which checks the four ids in order and builds the
 * instance only when all are present. Its image and title ids are the same ones
 * ItemMainCategoryBinding uses, but each binding searches only its own root.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.SquareImageView;

public final class ItemMainCategoryGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView mainCategoryDiscountRate;

    /**
     * Typed as SquareImageView, whereas ItemMainCategoryBinding binds the same id as a plain
     * ImageView; a view with this id that is not a SquareImageView makes the assignment in bind
     * throw ClassCastException.
     */
    @NonNull
    public final SquareImageView mainCategoryImage;

    @NonNull
    public final CellItemTextView mainCategoryPrice;

    @NonNull
    public final TextView mainCategoryTitle;

    private ItemMainCategoryGroupBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView mainCategoryDiscountRate,
            @NonNull SquareImageView mainCategoryImage,
            @NonNull CellItemTextView mainCategoryPrice,
            @NonNull TextView mainCategoryTitle) {
        this.rootView = rootView;
        this.mainCategoryDiscountRate = mainCategoryDiscountRate;
        this.mainCategoryImage = mainCategoryImage;
        this.mainCategoryPrice = mainCategoryPrice;
        this.mainCategoryTitle = mainCategoryTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMainCategoryGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMainCategoryGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is left false so the layout's own root is returned; when attachToParent is true,
        // the addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.item_main_category_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMainCategoryGroupBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported below.
        int id;
        // Views are checked in the order discount rate, image, price, title, and the error names
        // the first one missing in that order.
        missingId: {
            id = R.id.main_category_discount_rate;
            TextView mainCategoryDiscountRate = ViewBindings.findChildViewById(rootView, id);
            if (mainCategoryDiscountRate == null) {
                break missingId;
            }

            id = R.id.main_category_image;
            SquareImageView mainCategoryImage = ViewBindings.findChildViewById(rootView, id);
            if (mainCategoryImage == null) {
                break missingId;
            }

            id = R.id.main_category_price;
            CellItemTextView mainCategoryPrice = ViewBindings.findChildViewById(rootView, id);
            if (mainCategoryPrice == null) {
                break missingId;
            }

            id = R.id.main_category_title;
            TextView mainCategoryTitle = ViewBindings.findChildViewById(rootView, id);
            if (mainCategoryTitle == null) {
                break missingId;
            }

            // Requires a ConstraintLayout root; any other root type throws ClassCastException
            // here.
            return new ItemMainCategoryGroupBinding((ConstraintLayout) rootView,
                    mainCategoryDiscountRate, mainCategoryImage, mainCategoryPrice,
                    mainCategoryTitle);
        }
        // For example, if only the price is missing, id is R.id.main_category_price and that
        // resource name ends the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
