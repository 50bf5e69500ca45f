/*
 * Inflates or wraps a small push item layout, looks up its nine required child views by id, and
 * keeps them in final fields for direct access. Both inflate overloads end in bind, and bind is
 * the only way to get an instance because the constructor is private. The lookups run in a fixed
 * order and stop at the first missing view, which is reported by resource name in a
 * NullPointerException. The layout root must be a ConstraintLayout, because bind casts it.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

/**
 * Read-only once built: every view reference is final and is set exactly once from bind.
 */
public final class ViewMainSmallPushItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public view field is non-null once an instance exists, because bind throws before
     * reaching the constructor if any lookup returns null.
     */
    @NonNull
    public final FrameLayout mainSmallPushItemContainer;

    @NonNull
    public final AppCompatImageView mainSmallPushItemImage;

    @NonNull
    public final AppCompatTextView mainSmallPushItemLeftTime;

    @NonNull
    public final AppCompatTextView mainSmallPushItemShopFollower;

    @NonNull
    public final AppCompatImageView mainSmallPushItemShopLogo;

    @NonNull
    public final AppCompatTextView mainSmallPushItemShopTitle;

    @NonNull
    public final AppCompatTextView mainSmallPushItemTitle;

    @NonNull
    public final AppCompatImageView mainSmallPushItemVideoIcon;

    @NonNull
    public final AppCompatImageView officialBrandIcon;

    /**
     * Only stores the references and checks nothing itself; it relies on bind having found all
     * nine views.
     */
    private ViewMainSmallPushItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout mainSmallPushItemContainer,
            @NonNull AppCompatImageView mainSmallPushItemImage,
            @NonNull AppCompatTextView mainSmallPushItemLeftTime,
            @NonNull AppCompatTextView mainSmallPushItemShopFollower,
            @NonNull AppCompatImageView mainSmallPushItemShopLogo,
            @NonNull AppCompatTextView mainSmallPushItemShopTitle,
            @NonNull AppCompatTextView mainSmallPushItemTitle,
            @NonNull AppCompatImageView mainSmallPushItemVideoIcon,
            @NonNull AppCompatImageView officialBrandIcon) {
        this.rootView = rootView;
        this.mainSmallPushItemContainer = mainSmallPushItemContainer;
        this.mainSmallPushItemImage = mainSmallPushItemImage;
        this.mainSmallPushItemLeftTime = mainSmallPushItemLeftTime;
        this.mainSmallPushItemShopFollower = mainSmallPushItemShopFollower;
        this.mainSmallPushItemShopLogo = mainSmallPushItemShopLogo;
        this.mainSmallPushItemShopTitle = mainSmallPushItemShopTitle;
        this.mainSmallPushItemTitle = mainSmallPushItemTitle;
        this.mainSmallPushItemVideoIcon = mainSmallPushItemVideoIcon;
        this.officialBrandIcon = officialBrandIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMainSmallPushItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMainSmallPushItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here. Attaching is left to the next
        // step so that the inflater returns the layout root itself, which bind needs, and not the
        // parent it would return with attaching on.
        View root = inflater.inflate(R.layout.view_main_small_push_item, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the root is added, so if a view is missing the exception is thrown
        // with the root already inside parent.
        return bind(root);
    }

    @NonNull
    public static ViewMainSmallPushItemBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // Any break leaves this block and falls to the error path below. The only normal exit is
        // the return at the block's end.
        missingId: {
            // The first missing view wins. If both the image and the title are absent, checking
            // stops at the image and only its id is reported.
            id = R.id.main_small_push_item_container;
            FrameLayout mainSmallPushItemContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainSmallPushItemContainer == null) {
                break missingId;
            }

            id = R.id.main_small_push_item_image;
            AppCompatImageView mainSmallPushItemImage = ViewBindings.findChildViewById(rootView, id);
            if (mainSmallPushItemImage == null) {
                break missingId;
            }

            id = R.id.main_small_push_item_left_time;
            AppCompatTextView mainSmallPushItemLeftTime = ViewBindings.findChildViewById(rootView, id);
            if (mainSmallPushItemLeftTime == null) {
                break missingId;
            }

            id = R.id.main_small_push_item_shop_follower;
            AppCompatTextView mainSmallPushItemShopFollower = ViewBindings.findChildViewById(rootView, id);
            if (mainSmallPushItemShopFollower == null) {
                break missingId;
            }

            id = R.id.main_small_push_item_shop_logo;
            AppCompatImageView mainSmallPushItemShopLogo = ViewBindings.findChildViewById(rootView, id);
            if (mainSmallPushItemShopLogo == null) {
                break missingId;
            }

            id = R.id.main_small_push_item_shop_title;
            AppCompatTextView mainSmallPushItemShopTitle = ViewBindings.findChildViewById(rootView, id);
            if (mainSmallPushItemShopTitle == null) {
                break missingId;
            }

            id = R.id.main_small_push_item_title;
            AppCompatTextView mainSmallPushItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (mainSmallPushItemTitle == null) {
                break missingId;
            }

            id = R.id.main_small_push_item_video_icon;
            AppCompatImageView mainSmallPushItemVideoIcon = ViewBindings.findChildViewById(rootView, id);
            if (mainSmallPushItemVideoIcon == null) {
                break missingId;
            }

            id = R.id.official_brand_icon;
            AppCompatImageView officialBrandIcon = ViewBindings.findChildViewById(rootView, id);
            if (officialBrandIcon == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout,
            // even though all nine lookups have already succeeded.
            return new ViewMainSmallPushItemBinding((ConstraintLayout) rootView,
                    mainSmallPushItemContainer, mainSmallPushItemImage, mainSmallPushItemLeftTime,
                    mainSmallPushItemShopFollower, mainSmallPushItemShopLogo,
                    mainSmallPushItemShopTitle, mainSmallPushItemTitle, mainSmallPushItemVideoIcon,
                    officialBrandIcon);
        }
        // id still holds the value set just before the failed lookup, so the name resolved here is
        // the missing view's, in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
