/*
 * Binds the setting item layout and exposes its ConstraintLayout root, a title TextView and an
 * ImageView as final, non-null fields. Both inflate overloads end in bind, which also accepts a
 * root inflated elsewhere. bind builds the binding only when both children are found and otherwise
 * throws, naming the first child that is absent.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewSettingItemBinding implements ViewBinding {
    /**
     * Private and typed as ConstraintLayout so that getRoot returns the concrete root type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView settingItemTitle;

    @NonNull
    public final ImageView settingRadioIcon;

    private ViewSettingItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView settingItemTitle, @NonNull ImageView settingRadioIcon) {
        this.rootView = rootView;
        this.settingItemTitle = settingItemTitle;
        this.settingRadioIcon = settingRadioIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSettingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation. addView below attaches the root
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_setting_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSettingItemBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first required child view that is missing.
        int id;
        // The title is checked before the icon. If both are absent, the error names
        // setting_item_title.
        missingId: {
            id = R.id.setting_item_title;
            TextView settingItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (settingItemTitle == null) {
                break missingId;
            }

            id = R.id.setting_radio_icon;
            ImageView settingRadioIcon = ViewBindings.findChildViewById(rootView, id);
            if (settingRadioIcon == null) {
                break missingId;
            }

            // The cast assumes a ConstraintLayout root and throws ClassCastException otherwise,
            // after both children were found.
            return new ViewSettingItemBinding((ConstraintLayout) rootView, settingItemTitle,
                    settingRadioIcon);
        }
        // Reached only through a break, with id set to the child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
