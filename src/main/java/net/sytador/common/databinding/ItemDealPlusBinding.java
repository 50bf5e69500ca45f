/*
 * Holds typed references for the item_deal_plus layout, whose root is a RelativeLayout holding an
 * image, two price texts (retail and sale) and a title. inflate builds the layout and passes it to
 * bind. bind looks up the four children by id in the order image, retail price, sale price, title.
 * It returns the binding only if all four are found, and otherwise throws naming the first missing
 * id.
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
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.SquareImageView;

public final class ItemDealPlusBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SquareImageView imageView;

    @NonNull
    public final CellItemTextView retailPriceView;

    @NonNull
    public final CellItemTextView salePriceView;

    @NonNull
    public final TextView titleView;

    private ItemDealPlusBinding(@NonNull RelativeLayout rootView,
            @NonNull SquareImageView imageView, @NonNull CellItemTextView retailPriceView,
            @NonNull CellItemTextView salePriceView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.retailPriceView = retailPriceView;
        this.salePriceView = salePriceView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDealPlusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDealPlusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached, and then added to the parent only when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.item_deal_plus, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDealPlusBinding bind(@NonNull View rootView) {
        // id records the lookup that last ran, so the error after a break names the first child
        // that was not found.
        int id;
        // Any null lookup breaks to the throw. The constructor call runs only when all four
        // children exist.
        missingId: {
            id = R.id.image_view;
            SquareImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.retail_price_view;
            // The retail and sale prices are two separate CellItemTextView children with their own
            // ids, so the layout must provide both.
            CellItemTextView retailPriceView = ViewBindings.findChildViewById(rootView, id);
            if (retailPriceView == null) {
                break missingId;
            }

            id = R.id.sale_price_view;
            CellItemTextView salePriceView = ViewBindings.findChildViewById(rootView, id);
            if (salePriceView == null) {
                break missingId;
            }

            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // A layout whose root is not a RelativeLayout fails here with ClassCastException.
            return new ItemDealPlusBinding((RelativeLayout) rootView, imageView, retailPriceView,
                    salePriceView, titleView);
        }
        // The message carries the full resource name of the missing id, for example one ending in
        // id/sale_price_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
