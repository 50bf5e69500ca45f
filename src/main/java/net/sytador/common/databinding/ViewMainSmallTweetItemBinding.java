/*
 * Inflates or wraps a small tweet item layout and binds its eight required child views to final
 * fields. The inflate overloads build the view tree and hand its root to bind, which looks up each
 * id among the root's descendants in a fixed order. The first absent view stops the process with a
 * NullPointerException that names its resource id. The root itself is cast to ConstraintLayout.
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
 * Built only by bind through the private constructor, so a caller holding an instance can use
 * every field without null checks.
 */
public final class ViewMainSmallTweetItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Non-null by construction: bind refuses to build the object if this or any other lookup
     * fails.
     */
    @NonNull
    public final FrameLayout mainSmallTweetItemContainer;

    @NonNull
    public final AppCompatImageView mainSmallTweetItemImage;

    @NonNull
    public final AppCompatTextView mainSmallTweetItemLeftTime;

    @NonNull
    public final AppCompatTextView mainSmallTweetItemShopFollower;

    @NonNull
    public final AppCompatImageView mainSmallTweetItemShopLogo;

    @NonNull
    public final AppCompatTextView mainSmallTweetItemShopTitle;

    @NonNull
    public final AppCompatTextView mainSmallTweetItemTitle;

    @NonNull
    public final AppCompatImageView mainSmallTweetItemVideoIcon;

    /**
     * Plain assignment of the references that bind already verified; nothing here can fail.
     */
    private ViewMainSmallTweetItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout mainSmallTweetItemContainer,
            @NonNull AppCompatImageView mainSmallTweetItemImage,
            @NonNull AppCompatTextView mainSmallTweetItemLeftTime,
            @NonNull AppCompatTextView mainSmallTweetItemShopFollower,
            @NonNull AppCompatImageView mainSmallTweetItemShopLogo,
            @NonNull AppCompatTextView mainSmallTweetItemShopTitle,
            @NonNull AppCompatTextView mainSmallTweetItemTitle,
            @NonNull AppCompatImageView mainSmallTweetItemVideoIcon) {
        this.rootView = rootView;
        this.mainSmallTweetItemContainer = mainSmallTweetItemContainer;
        this.mainSmallTweetItemImage = mainSmallTweetItemImage;
        this.mainSmallTweetItemLeftTime = mainSmallTweetItemLeftTime;
        this.mainSmallTweetItemShopFollower = mainSmallTweetItemShopFollower;
        this.mainSmallTweetItemShopLogo = mainSmallTweetItemShopLogo;
        this.mainSmallTweetItemShopTitle = mainSmallTweetItemShopTitle;
        this.mainSmallTweetItemTitle = mainSmallTweetItemTitle;
        this.mainSmallTweetItemVideoIcon = mainSmallTweetItemVideoIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMainSmallTweetItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the root no container layout params, and the false flag leaves
        // attaching to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMainSmallTweetItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching is wanted, so the result is the layout root and not the
        // parent, and bind can be applied to it directly.
        View root = inflater.inflate(R.layout.view_main_small_tweet_item, parent, false);
        // Precondition: with attachToParent true, parent must not be null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any addView, so a missing view is reported only after the root has been
        // placed in the parent.
        return bind(root);
    }

    @NonNull
    public static ViewMainSmallTweetItemBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // Labeled block used as an early exit: each failed lookup breaks to the shared error code
        // after it, and full success returns inside.
        missingId: {
            // The order here decides which id is reported. With both the left-time and title views
            // missing, checking stops at left time and the title is never tried.
            id = R.id.main_small_tweet_item_container;
            FrameLayout mainSmallTweetItemContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainSmallTweetItemContainer == null) {
                break missingId;
            }

            id = R.id.main_small_tweet_item_image;
            AppCompatImageView mainSmallTweetItemImage = ViewBindings.findChildViewById(rootView, id);
            if (mainSmallTweetItemImage == null) {
                break missingId;
            }

            id = R.id.main_small_tweet_item_left_time;
            AppCompatTextView mainSmallTweetItemLeftTime = ViewBindings.findChildViewById(rootView, id);
            if (mainSmallTweetItemLeftTime == null) {
                break missingId;
            }

            id = R.id.main_small_tweet_item_shop_follower;
            AppCompatTextView mainSmallTweetItemShopFollower = ViewBindings.findChildViewById(rootView, id);
            if (mainSmallTweetItemShopFollower == null) {
                break missingId;
            }

            id = R.id.main_small_tweet_item_shop_logo;
            AppCompatImageView mainSmallTweetItemShopLogo = ViewBindings.findChildViewById(rootView, id);
            if (mainSmallTweetItemShopLogo == null) {
                break missingId;
            }

            id = R.id.main_small_tweet_item_shop_title;
            AppCompatTextView mainSmallTweetItemShopTitle = ViewBindings.findChildViewById(rootView, id);
            if (mainSmallTweetItemShopTitle == null) {
                break missingId;
            }

            id = R.id.main_small_tweet_item_title;
            AppCompatTextView mainSmallTweetItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (mainSmallTweetItemTitle == null) {
                break missingId;
            }

            id = R.id.main_small_tweet_item_video_icon;
            AppCompatImageView mainSmallTweetItemVideoIcon = ViewBindings.findChildViewById(rootView, id);
            if (mainSmallTweetItemVideoIcon == null) {
                break missingId;
            }

            // Casting the root can still fail with ClassCastException when it is not a
            // ConstraintLayout, even after all eight children were found.
            return new ViewMainSmallTweetItemBinding((ConstraintLayout) rootView,
                    mainSmallTweetItemContainer, mainSmallTweetItemImage,
                    mainSmallTweetItemLeftTime, mainSmallTweetItemShopFollower,
                    mainSmallTweetItemShopLogo, mainSmallTweetItemShopTitle,
                    mainSmallTweetItemTitle, mainSmallTweetItemVideoIcon);
        }
        // Because id is reassigned before every lookup, it holds the failing view's id here and
        // resolves to its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
