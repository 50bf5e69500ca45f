/*
 * Holds typed references to four child views of the item_category_search_brand_avenue_bottom
 * layout: an image, a price text, a title and a wish button. The layout's root is a
 * ConstraintLayout. inflate builds the layout and passes it to bind, which looks each child up by
 * id in a fixed order. bind creates the binding only when all four children are found, and
 * otherwise throws naming the first missing id. Callers then fill the row through the public final
 * fields.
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
import net.sytador.common.views.SquareRoundImageView;

public final class ItemCategorySearchBrandAvenueBottomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SquareRoundImageView mainStImg;

    @NonNull
    public final CellItemTextView mainStItemPrice;

    @NonNull
    public final TextView mainStItemTitle;

    @NonNull
    public final ImageButton mainStWish;

    private ItemCategorySearchBrandAvenueBottomBinding(@NonNull ConstraintLayout rootView,
            @NonNull SquareRoundImageView mainStImg, @NonNull CellItemTextView mainStItemPrice,
            @NonNull TextView mainStItemTitle, @NonNull ImageButton mainStWish) {
        this.rootView = rootView;
        this.mainStImg = mainStImg;
        this.mainStItemPrice = mainStItemPrice;
        this.mainStItemTitle = mainStItemTitle;
        this.mainStWish = mainStWish;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCategorySearchBrandAvenueBottomBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCategorySearchBrandAvenueBottomBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params here. Adding to it happens on the next
        // line when attachToParent is true.
        View root = inflater.inflate(R.layout.item_category_search_brand_avenue_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCategorySearchBrandAvenueBottomBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup that last ran, so after a break it names the first
        // view that was not found.
        int id;
        // Any null lookup breaks out of this labeled block to the throw below. The return inside
        // is reached only when all four views exist.
        missingId: {
            id = R.id.main_st_img;
            // findChildViewById searches below rootView and returns null, rather than throwing,
            // when no view has the id.
            SquareRoundImageView mainStImg = ViewBindings.findChildViewById(rootView, id);
            if (mainStImg == null) {
                break missingId;
            }

            id = R.id.main_st_item_price;
            CellItemTextView mainStItemPrice = ViewBindings.findChildViewById(rootView, id);
            if (mainStItemPrice == null) {
                break missingId;
            }

            id = R.id.main_st_item_title;
            TextView mainStItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (mainStItemTitle == null) {
                break missingId;
            }

            id = R.id.main_st_wish;
            ImageButton mainStWish = ViewBindings.findChildViewById(rootView, id);
            if (mainStWish == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout. A layout with a different root type fails here
            // with ClassCastException.
            return new ItemCategorySearchBrandAvenueBottomBinding((ConstraintLayout) rootView,
                    mainStImg, mainStItemPrice, mainStItemTitle, mainStWish);
        }
        // getResourceName turns the numeric id into its full resource name. For example, a missing
        // wish button yields a message ending in id/main_st_wish.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
