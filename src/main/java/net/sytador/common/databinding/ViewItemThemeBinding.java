/*
 * Wraps the theme list item layout: a LinearLayout root holding a banner image, an icon inside a
 * frame, title and subtitle texts, and a nested bottom layout with count texts and a divider.
 * inflate builds the layout and passes it to bind. bind looks up all nine children by id in a
 * fixed order and throws a NullPointerException for the first one missing.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.shopping.curation.view.BannerImageView;

@SuppressWarnings("unused")
public final class ViewItemThemeBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final BannerImageView allListBanner;
    public final TextView bazaarCntText;
    public final LinearLayout bottomLayout;
    public final TextView divider;
    public final ImageView icon;
    public final FrameLayout iconLayout;
    public final TextView liveForumCntText;
    public final TextView subTitleText;
    public final TextView titleText;

    private ViewItemThemeBinding(LinearLayout rootView, BannerImageView allListBanner, TextView bazaarCntText, LinearLayout bottomLayout, TextView divider, ImageView icon, FrameLayout iconLayout, TextView liveForumCntText, TextView subTitleText, TextView titleText) {
        this.rootView = rootView;
        this.allListBanner = allListBanner;
        this.bazaarCntText = bazaarCntText;
        this.bottomLayout = bottomLayout;
        this.divider = divider;
        this.icon = icon;
        this.iconLayout = iconLayout;
        this.liveForumCntText = liveForumCntText;
        this.subTitleText = subTitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewItemThemeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewItemThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and added to parent only when asked, which then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.view_item_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewItemThemeBinding bind(@NonNull View rootView) {
        // Tracks the id under lookup so the failure message can name it.
        int id;
        missingId: {
            id = R.id.all_list_banner;
            // Typed as the custom BannerImageView, so the view with this id must be that class or
            // one derived from it.
            BannerImageView allListBanner = ViewBindings.findChildViewById(rootView, id);
            if (allListBanner == null) {
                break missingId;
            }

            id = R.id.bazaarCntText;
            TextView bazaarCntText = ViewBindings.findChildViewById(rootView, id);
            if (bazaarCntText == null) {
                break missingId;
            }

            id = R.id.bottomLayout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.divider;
            // The divider is typed as a TextView, so the view with this id in the layout must be a
            // TextView or one derived from it.
            TextView divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.iconLayout;
            FrameLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
            if (iconLayout == null) {
                break missingId;
            }

            id = R.id.liveForumCntText;
            TextView liveForumCntText = ViewBindings.findChildViewById(rootView, id);
            if (liveForumCntText == null) {
                break missingId;
            }

            id = R.id.subTitleText;
            TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
            if (subTitleText == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Built only after all nine lookups succeed; a LinearLayout root is required for the
            // cast.
            return new ViewItemThemeBinding((LinearLayout) rootView, allListBanner, bazaarCntText, bottomLayout, divider, icon, iconLayout, liveForumCntText, subTitleText, titleText);
        }
        // Only the first missing id is named, because the lookups stop at the first failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
