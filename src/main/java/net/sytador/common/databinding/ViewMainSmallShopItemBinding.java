/*
 * Inflates or wraps a small shop item layout and resolves ten required child views into final
 * fields. One of them is the project's CellItemTextView, and the rest are framework or AppCompat
 * views. Callers use either inflate overload, which inflates the layout, optionally attaches it,
 * and then calls bind; bind can also be called directly on a view inflated elsewhere. bind checks
 * the views in field order, throws at the first one it cannot find, and casts the root to
 * ConstraintLayout.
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
import net.sytador.common.views.CellItemTextView;

/**
 * The private constructor means an instance always comes from bind, so all ten references were
 * found before it existed.
 */
public final class ViewMainSmallShopItemBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, which returns it typed as ConstraintLayout so callers need no
     * cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public view below is guaranteed non-null: a null lookup in bind ends in an exception,
     * never in a half-filled binding.
     */
    @NonNull
    public final FrameLayout mainSmallShopItemContainer;

    @NonNull
    public final AppCompatImageView mainSmallShopItemEventIcon;

    @NonNull
    public final CellItemTextView mainSmallShopItemEventTitle;

    @NonNull
    public final AppCompatImageView mainSmallShopItemImage;

    @NonNull
    public final AppCompatTextView mainSmallShopItemLeftTime;

    @NonNull
    public final AppCompatTextView mainSmallShopItemShopFollower;

    @NonNull
    public final AppCompatImageView mainSmallShopItemShopLogo;

    @NonNull
    public final AppCompatTextView mainSmallShopItemShopTitle;

    @NonNull
    public final AppCompatTextView mainSmallShopItemTitle;

    @NonNull
    public final AppCompatImageView mainSmallShopItemVideoIcon;

    /**
     * Stores the ten references without validation; bind is responsible for null checks.
     */
    private ViewMainSmallShopItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout mainSmallShopItemContainer,
            @NonNull AppCompatImageView mainSmallShopItemEventIcon,
            @NonNull CellItemTextView mainSmallShopItemEventTitle,
            @NonNull AppCompatImageView mainSmallShopItemImage,
            @NonNull AppCompatTextView mainSmallShopItemLeftTime,
            @NonNull AppCompatTextView mainSmallShopItemShopFollower,
            @NonNull AppCompatImageView mainSmallShopItemShopLogo,
            @NonNull AppCompatTextView mainSmallShopItemShopTitle,
            @NonNull AppCompatTextView mainSmallShopItemTitle,
            @NonNull AppCompatImageView mainSmallShopItemVideoIcon) {
        this.rootView = rootView;
        this.mainSmallShopItemContainer = mainSmallShopItemContainer;
        this.mainSmallShopItemEventIcon = mainSmallShopItemEventIcon;
        this.mainSmallShopItemEventTitle = mainSmallShopItemEventTitle;
        this.mainSmallShopItemImage = mainSmallShopItemImage;
        this.mainSmallShopItemLeftTime = mainSmallShopItemLeftTime;
        this.mainSmallShopItemShopFollower = mainSmallShopItemShopFollower;
        this.mainSmallShopItemShopLogo = mainSmallShopItemShopLogo;
        this.mainSmallShopItemShopTitle = mainSmallShopItemShopTitle;
        this.mainSmallShopItemTitle = mainSmallShopItemTitle;
        this.mainSmallShopItemVideoIcon = mainSmallShopItemVideoIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMainSmallShopItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root is built without parent layout
        // params and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMainSmallShopItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always off in this call, so the returned view is the layout root. The
        // parent, if any, only shapes the root's layout params.
        View root = inflater.inflate(R.layout.view_main_small_shop_item, parent, false);
        // Requires a non-null parent whenever attachToParent is true, since addView dereferences
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is attached before bind runs, so a bind failure leaves it already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static ViewMainSmallShopItemBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // A break anywhere inside skips the constructor call and jumps to the exception below;
        // success returns from within the block.
        missingId: {
            // Checks run in field order. For example, if the event icon and the logo are both
            // missing, the icon is hit first, so only its id appears in the message.
            id = R.id.main_small_shop_item_container;
            FrameLayout mainSmallShopItemContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainSmallShopItemContainer == null) {
                break missingId;
            }

            id = R.id.main_small_shop_item_event_icon;
            AppCompatImageView mainSmallShopItemEventIcon = ViewBindings.findChildViewById(rootView, id);
            if (mainSmallShopItemEventIcon == null) {
                break missingId;
            }

            id = R.id.main_small_shop_item_event_title;
            // findChildViewById is generic, so this assignment casts the found view. A view with
            // this id that is not a CellItemTextView causes a ClassCastException here, not the
            // missing-view error.
            CellItemTextView mainSmallShopItemEventTitle = ViewBindings.findChildViewById(rootView, id);
            if (mainSmallShopItemEventTitle == null) {
                break missingId;
            }

            id = R.id.main_small_shop_item_image;
            AppCompatImageView mainSmallShopItemImage = ViewBindings.findChildViewById(rootView, id);
            if (mainSmallShopItemImage == null) {
                break missingId;
            }

            id = R.id.main_small_shop_item_left_time;
            AppCompatTextView mainSmallShopItemLeftTime = ViewBindings.findChildViewById(rootView, id);
            if (mainSmallShopItemLeftTime == null) {
                break missingId;
            }

            id = R.id.main_small_shop_item_shop_follower;
            AppCompatTextView mainSmallShopItemShopFollower = ViewBindings.findChildViewById(rootView, id);
            if (mainSmallShopItemShopFollower == null) {
                break missingId;
            }

            id = R.id.main_small_shop_item_shop_logo;
            AppCompatImageView mainSmallShopItemShopLogo = ViewBindings.findChildViewById(rootView, id);
            if (mainSmallShopItemShopLogo == null) {
                break missingId;
            }

            id = R.id.main_small_shop_item_shop_title;
            AppCompatTextView mainSmallShopItemShopTitle = ViewBindings.findChildViewById(rootView, id);
            if (mainSmallShopItemShopTitle == null) {
                break missingId;
            }

            id = R.id.main_small_shop_item_title;
            AppCompatTextView mainSmallShopItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (mainSmallShopItemTitle == null) {
                break missingId;
            }

            id = R.id.main_small_shop_item_video_icon;
            AppCompatImageView mainSmallShopItemVideoIcon = ViewBindings.findChildViewById(rootView, id);
            if (mainSmallShopItemVideoIcon == null) {
                break missingId;
            }

            // The root cast happens last, after every child lookup has passed, and fails with
            // ClassCastException if the root is not a ConstraintLayout.
            return new ViewMainSmallShopItemBinding((ConstraintLayout) rootView,
                    mainSmallShopItemContainer, mainSmallShopItemEventIcon,
                    mainSmallShopItemEventTitle, mainSmallShopItemImage, mainSmallShopItemLeftTime,
                    mainSmallShopItemShopFollower, mainSmallShopItemShopLogo,
                    mainSmallShopItemShopTitle, mainSmallShopItemTitle, mainSmallShopItemVideoIcon);
        }
        // Resolves the id of the lookup that failed, because id was assigned just before it and
        // nothing changed it afterward.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
