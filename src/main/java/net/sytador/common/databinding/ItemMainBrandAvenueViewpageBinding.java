/*
 * Binds the item_main_brand_avenue_viewpage layout, a LinearLayout holding three brand avenue
 * cards. It finds each card's root by id and binds that card with ItemMainBrandAvenueBinding.bind.
 * The instance exposes the three nested bindings rather than raw views, so callers fill item1 to
 * item3 through each card's own fields.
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

public final class ItemMainBrandAvenueViewpageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Nested binding for the card at R.id.item1; its fields belong to that card only, even though
     * all three cards are bound with the same set of inner ids.
     */
    @NonNull
    public final ItemMainBrandAvenueBinding item1;

    @NonNull
    public final ItemMainBrandAvenueBinding item2;

    @NonNull
    public final ItemMainBrandAvenueBinding item3;

    private ItemMainBrandAvenueViewpageBinding(@NonNull LinearLayout rootView,
            @NonNull ItemMainBrandAvenueBinding item1, @NonNull ItemMainBrandAvenueBinding item2,
            @NonNull ItemMainBrandAvenueBinding item3) {
        this.rootView = rootView;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMainBrandAvenueViewpageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMainBrandAvenueViewpageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the returned root is this LinearLayout; when attaching is asked
        // for, it is done by addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_main_brand_avenue_viewpage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMainBrandAvenueViewpageBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported below.
        int id;
        missingId: {
            id = R.id.item1;
            // A plain View is enough here, since the card's own bind does the typed lookups and
            // the CardView cast.
            View item1 = ViewBindings.findChildViewById(rootView, id);
            if (item1 == null) {
                break missingId;
            }
            // item1 is fully bound before item2 is looked up, so a missing inner view throws from
            // the nested bind with that inner id, not from this method's message.
            ItemMainBrandAvenueBinding binding_item1 = ItemMainBrandAvenueBinding.bind(item1);

            id = R.id.item2;
            View item2 = ViewBindings.findChildViewById(rootView, id);
            if (item2 == null) {
                break missingId;
            }
            ItemMainBrandAvenueBinding binding_item2 = ItemMainBrandAvenueBinding.bind(item2);

            id = R.id.item3;
            View item3 = ViewBindings.findChildViewById(rootView, id);
            if (item3 == null) {
                break missingId;
            }
            ItemMainBrandAvenueBinding binding_item3 = ItemMainBrandAvenueBinding.bind(item3);

            // The cast assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException.
            return new ItemMainBrandAvenueViewpageBinding((LinearLayout) rootView, binding_item1,
                    binding_item2, binding_item3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
