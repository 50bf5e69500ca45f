/*
 * Wraps a view tree built from the view_qoobo_recommend_item1 layout, whose LinearLayout root must
 * contain an item_image SquareImageView and a price_text CellItemTextView. The inflate methods
 * create the tree and pass it to bind. bind checks both children and builds the instance only when
 * both exist.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.SquareImageView;

/**
 * QooBoレコメンド用ビューBinding
 *
 */
public final class ViewQooboRecommendItem1Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SquareImageView itemImage;

    @NonNull
    public final CellItemTextView priceText;

    private ViewQooboRecommendItem1Binding(@NonNull LinearLayout rootView,
                                           @NonNull SquareImageView itemImage,
                                           @NonNull CellItemTextView priceText) {
        this.rootView = rootView;
        this.itemImage = itemImage;
        this.priceText = priceText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewQooboRecommendItem1Binding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the caller must add getRoot() to a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewQooboRecommendItem1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true and parent is null, addView throws NullPointerException.
        // Otherwise the parent only supplies layout parameters to the inflater.
        View root = inflater.inflate(R.layout.view_qoobo_recommend_item1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewQooboRecommendItem1Binding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup. Example: if item_image is found but price_text is not, the
        // break leaves id at R.id.price_text, and the message below names price_text.
        missingId: {
            id = R.id.item_image;
            SquareImageView itemImage = ViewBindings.findChildViewById(rootView, id);
            if (itemImage == null) {
                break missingId;
            }

            id = R.id.price_text;
            CellItemTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the given root is not a LinearLayout.
            return new ViewQooboRecommendItem1Binding((LinearLayout) rootView, itemImage,
                    priceText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
