/*
 * Binds recycler_time_sale_no_item_view, a RelativeLayout root around one daily_deal_no_item text
 * view. It follows the same inflate-then-bind path as the other bindings, where bind either finds
 * that text view or throws.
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

public final class RecyclerTimeSaleNoItemViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView dailyDealNoItem;

    private RecyclerTimeSaleNoItemViewBinding(@NonNull RelativeLayout rootView,
                                              @NonNull TextView dailyDealNoItem) {
        this.rootView = rootView;
        this.dailyDealNoItem = dailyDealNoItem;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerTimeSaleNoItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root stays detached and has no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerTimeSaleNoItemViewBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred to the addView below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.recycler_time_sale_no_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerTimeSaleNoItemViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is assigned inside the call argument so that, on a null result, the message below
            // can still name it.
            TextView dailyDealNoItem = ViewBindings.findChildViewById(rootView, id = R.id.daily_deal_no_item);
            if (dailyDealNoItem == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after the child was found.
            return new RecyclerTimeSaleNoItemViewBinding((RelativeLayout) rootView, dailyDealNoItem
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
