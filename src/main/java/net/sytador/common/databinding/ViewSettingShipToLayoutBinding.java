/*
 * Wraps the view_setting_ship_to_layout layout in a ViewBinding. The root of that layout is itself
 * a RecyclerView. Both inflate methods inflate the layout and end in bind, and bind can also be
 * called on a view that is already inflated. The resulting object exposes that single root view
 * twice, once through getRoot and once as settingShipToRecyclerView.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.sytador.common.R;

public final class ViewSettingShipToLayoutBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView settingShipToRecyclerView;

    /**
     * When the object is built by bind, both arguments are the same RecyclerView instance.
     */
    private ViewSettingShipToLayoutBinding(@NonNull RecyclerView rootView,
                                           @NonNull RecyclerView settingShipToRecyclerView) {
        this.rootView = rootView;
        this.settingShipToRecyclerView = settingShipToRecyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSettingShipToLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSettingShipToLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent supply layout params while the
        // call still returns the layout's own root. If attachToParent is true, parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.view_setting_ship_to_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSettingShipToLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is needed because the root is the recycler itself. A root of any other
        // type makes this cast throw ClassCastException.
        RecyclerView settingShipToRecyclerView = (RecyclerView) rootView;

        return new ViewSettingShipToLayoutBinding((RecyclerView) rootView, settingShipToRecyclerView);
    }
}
