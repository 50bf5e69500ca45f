/*
 * Wraps the talk-item row layout: a LinearLayout root with a discount flag, a square product
 * image, price text, recommend count and text, and a sold label. inflate produces the layout and
 * passes it to bind. bind resolves the six children by id in a fixed order and stops at the first
 * one missing.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.SquareImageView;

@SuppressWarnings("unused")
public final class ViewItemTalkItemBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView discountFlag;
    public final SquareImageView imageView;
    public final TextView priceText;
    public final TextView recommendCount;
    public final TextView recommendText;
    public final TextView soldText;

    private ViewItemTalkItemBinding(LinearLayout rootView, TextView discountFlag, SquareImageView imageView, TextView priceText, TextView recommendCount, TextView recommendText, TextView soldText) {
        this.rootView = rootView;
        this.discountFlag = discountFlag;
        this.imageView = imageView;
        this.priceText = priceText;
        this.recommendCount = recommendCount;
        this.recommendText = recommendText;
        this.soldText = soldText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewItemTalkItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the view detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewItemTalkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here, and the view is added manually only when attachToParent is
        // true, in which case parent must not be null.
        View root = inflater.inflate(R.layout.view_item_talk_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewItemTalkItemBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so the id that failed survives the break.
        int id;
        missingId: {
            id = R.id.discount_flag;
            TextView discountFlag = ViewBindings.findChildViewById(rootView, id);
            if (discountFlag == null) {
                break missingId;
            }

            id = R.id.image_view;
            // The result is typed as the custom SquareImageView, so the view with this id must be
            // that class or one derived from it.
            SquareImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.price_text;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.recommend_count;
            TextView recommendCount = ViewBindings.findChildViewById(rootView, id);
            if (recommendCount == null) {
                break missingId;
            }

            id = R.id.recommend_text;
            TextView recommendText = ViewBindings.findChildViewById(rootView, id);
            if (recommendText == null) {
                break missingId;
            }

            id = R.id.sold_text;
            TextView soldText = ViewBindings.findChildViewById(rootView, id);
            if (soldText == null) {
                break missingId;
            }

            // Only reached when all six lookups succeed. Lookups after a missing one are skipped,
            // so only the first missing id is ever reported.
            return new ViewItemTalkItemBinding((LinearLayout) rootView, discountFlag, imageView, priceText, recommendCount, recommendText, soldText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name of the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
