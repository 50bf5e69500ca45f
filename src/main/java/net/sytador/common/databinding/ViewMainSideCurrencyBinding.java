/*
 * Binds view_main_side_currency, a LinearLayout root with one TextView, to typed fields. inflate
 * builds the tree and passes it to bind. bind finds the TextView by id and either returns a
 * binding holding it or throws, naming the missing id.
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

public final class ViewMainSideCurrencyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Non-null in every instance, since bind throws before construction when R.id.side_currency is
     * absent.
     */
    @NonNull
    public final TextView sideCurrency;

    private ViewMainSideCurrencyBinding(@NonNull LinearLayout rootView,
            @NonNull TextView sideCurrency) {
        this.rootView = rootView;
        this.sideCurrency = sideCurrency;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMainSideCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the result is not yet in any view
        // tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMainSideCurrencyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the inflater returns the new layout root rather than parent, which is what
        // bind needs; the parent still supplies layout params.
        View root = inflater.inflate(R.layout.view_main_side_currency, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMainSideCurrencyBinding bind(@NonNull View rootView) {
        // A missing required child view breaks out to the error below.
        int id;
        missingId: {
            id = R.id.side_currency;
            TextView sideCurrency = ViewBindings.findChildViewById(rootView, id);
            if (sideCurrency == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ViewMainSideCurrencyBinding((LinearLayout) rootView, sideCurrency);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
