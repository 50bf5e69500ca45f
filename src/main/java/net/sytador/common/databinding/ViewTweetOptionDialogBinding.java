/*
 * Wraps an inflated tweet option dialog layout, whose root is a LinearLayout, and exposes nineteen
 * child views plus the root as public final fields, so callers reach them without their own
 * lookups. Either inflate overload builds the view tree and passes it to bind. bind looks up each
 * id in a fixed order, stops at the first view it does not find, and throws with that view's
 * resource name. Only when every lookup succeeds does it call the private constructor. The binding
 * holds references only and keeps no other state, so its fields stay tied to the one view tree
 * they came from.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewTweetOptionDialogBinding implements ViewBinding {
    /**
     * Top of the inflated tree, kept private and handed out through getRoot; bind casts it to
     * LinearLayout, so a root of any other type fails with ClassCastException before this field is
     * set.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout adPeriod;

    @NonNull
    public final TextView adPeriodText;

    @NonNull
    public final TextView adPeriodTitle;

    @NonNull
    public final RelativeLayout admonIssued;

    @NonNull
    public final TextView admonIssuedText;

    @NonNull
    public final TextView admonIssuedTitle;

    @NonNull
    public final RelativeLayout admonRemaining;

    @NonNull
    public final TextView admonRemainingText;

    @NonNull
    public final TextView admonRemainingTitle;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final TextView changeShipToClose;

    @NonNull
    public final View guideline;

    /**
     * Not a child lookup: bind assigns the root view itself here, so this field and getRoot()
     * return the same object.
     */
    @NonNull
    public final LinearLayout interactionView;

    @NonNull
    public final ImageView sellerImage;

    @NonNull
    public final LinearLayout sellerInfo;

    @NonNull
    public final TextView sellerName;

    @NonNull
    public final View topDivider;

    @NonNull
    public final ConstraintLayout tweetOption;

    @NonNull
    public final LinearLayout tweetOptionShare;

    @NonNull
    public final LinearLayout tweetOptionUnfollow;

    /**
     * Private, so instances come only from bind, which has already confirmed every view exists;
     * the constructor stores each reference unchanged and does no checks of its own.
     */
    private ViewTweetOptionDialogBinding(
            @NonNull LinearLayout rootView,
            @NonNull RelativeLayout adPeriod,
            @NonNull TextView adPeriodText,
            @NonNull TextView adPeriodTitle,
            @NonNull RelativeLayout admonIssued,
            @NonNull TextView admonIssuedText,
            @NonNull TextView admonIssuedTitle,
            @NonNull RelativeLayout admonRemaining,
            @NonNull TextView admonRemainingText,
            @NonNull TextView admonRemainingTitle,
            @NonNull View bottomDivider,
            @NonNull TextView changeShipToClose,
            @NonNull View guideline,
            @NonNull LinearLayout interactionView,
            @NonNull ImageView sellerImage,
            @NonNull LinearLayout sellerInfo,
            @NonNull TextView sellerName,
            @NonNull View topDivider,
            @NonNull ConstraintLayout tweetOption,
            @NonNull LinearLayout tweetOptionShare,
            @NonNull LinearLayout tweetOptionUnfollow) {
        this.rootView = rootView;
        this.adPeriod = adPeriod;
        this.adPeriodText = adPeriodText;
        this.adPeriodTitle = adPeriodTitle;
        this.admonIssued = admonIssued;
        this.admonIssuedText = admonIssuedText;
        this.admonIssuedTitle = admonIssuedTitle;
        this.admonRemaining = admonRemaining;
        this.admonRemainingText = admonRemainingText;
        this.admonRemainingTitle = admonRemainingTitle;
        this.bottomDivider = bottomDivider;
        this.changeShipToClose = changeShipToClose;
        this.guideline = guideline;
        this.interactionView = interactionView;
        this.sellerImage = sellerImage;
        this.sellerInfo = sellerInfo;
        this.sellerName = sellerName;
        this.topDivider = topDivider;
        this.tweetOption = tweetOption;
        this.tweetOptionShare = tweetOptionShare;
        this.tweetOptionUnfollow = tweetOptionUnfollow;
    }

    /**
     * Returns the same LinearLayout that bind received, narrowing the ViewBinding return type so
     * callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is left
     * unattached.
     */
    @NonNull
    public static ViewTweetOptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because addView is then called on it.
     */
    @NonNull
    public static ViewTweetOptionDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater always gets false for attaching, yet still receives the parent so it can
        // build layout params of the parent's type for the root; attaching, when asked for, is
        // done by hand just below.
        View root = inflater.inflate(R.layout.view_tweet_option_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so if a view is missing the root is already in the parent
        // when the exception is thrown.
        return bind(root);
    }

    /**
     * Lookups run in a fixed order and the method fails fast. If ad_period and ad_period_text
     * exist but ad_period_title does not, id holds R.id.ad_period_title when the break fires. The
     * message then names that view, and none of the later ones are checked.
     */
    @NonNull
    public static ViewTweetOptionDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // id is assigned before each lookup rather than after, so whichever lookup comes back
            // null leaves its own id behind for the error message.
            id = R.id.ad_period;
            // The generic result is cast to the declared type at this assignment, so a view with
            // the right id but another class throws ClassCastException instead of returning null.
            RelativeLayout adPeriod = ViewBindings.findChildViewById(rootView, id);
            if (adPeriod == null) {
                break missingId;
            }

            id = R.id.ad_period_text;
            TextView adPeriodText = ViewBindings.findChildViewById(rootView, id);
            if (adPeriodText == null) {
                break missingId;
            }

            id = R.id.ad_period_title;
            TextView adPeriodTitle = ViewBindings.findChildViewById(rootView, id);
            if (adPeriodTitle == null) {
                break missingId;
            }

            id = R.id.admon_issued;
            RelativeLayout admonIssued = ViewBindings.findChildViewById(rootView, id);
            if (admonIssued == null) {
                break missingId;
            }

            id = R.id.admon_issued_text;
            TextView admonIssuedText = ViewBindings.findChildViewById(rootView, id);
            if (admonIssuedText == null) {
                break missingId;
            }

            id = R.id.admon_issued_title;
            TextView admonIssuedTitle = ViewBindings.findChildViewById(rootView, id);
            if (admonIssuedTitle == null) {
                break missingId;
            }

            id = R.id.admon_remaining;
            RelativeLayout admonRemaining = ViewBindings.findChildViewById(rootView, id);
            if (admonRemaining == null) {
                break missingId;
            }

            id = R.id.admon_remaining_text;
            TextView admonRemainingText = ViewBindings.findChildViewById(rootView, id);
            if (admonRemainingText == null) {
                break missingId;
            }

            id = R.id.admon_remaining_title;
            TextView admonRemainingTitle = ViewBindings.findChildViewById(rootView, id);
            if (admonRemainingTitle == null) {
                break missingId;
            }

            id = R.id.bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.change_ship_to_close;
            TextView changeShipToClose = ViewBindings.findChildViewById(rootView, id);
            if (changeShipToClose == null) {
                break missingId;
            }

            id = R.id.guideline;
            View guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            // The root is cast rather than searched for. This cast comes after the first twelve
            // lookups, so a missing view among those is reported ahead of a ClassCastException
            // from a root of the wrong type.
            LinearLayout interactionView = (LinearLayout) rootView;

            id = R.id.seller_image;
            ImageView sellerImage = ViewBindings.findChildViewById(rootView, id);
            if (sellerImage == null) {
                break missingId;
            }

            id = R.id.seller_info;
            LinearLayout sellerInfo = ViewBindings.findChildViewById(rootView, id);
            if (sellerInfo == null) {
                break missingId;
            }

            id = R.id.seller_name;
            TextView sellerName = ViewBindings.findChildViewById(rootView, id);
            if (sellerName == null) {
                break missingId;
            }

            id = R.id.top_divider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            id = R.id.tweet_option;
            ConstraintLayout tweetOption = ViewBindings.findChildViewById(rootView, id);
            if (tweetOption == null) {
                break missingId;
            }

            id = R.id.tweet_option_share;
            LinearLayout tweetOptionShare = ViewBindings.findChildViewById(rootView, id);
            if (tweetOptionShare == null) {
                break missingId;
            }

            id = R.id.tweet_option_unfollow;
            LinearLayout tweetOptionUnfollow = ViewBindings.findChildViewById(rootView, id);
            if (tweetOptionUnfollow == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; rootView is passed both as the private
            // root and, through interactionView, as a public field.
            return new ViewTweetOptionDialogBinding((LinearLayout) rootView, adPeriod, adPeriodText,
                    adPeriodTitle, admonIssued, admonIssuedText, admonIssuedTitle, admonRemaining,
                    admonRemainingText, admonRemainingTitle, bottomDivider, changeShipToClose,
                    guideline, interactionView, sellerImage, sellerInfo, sellerName, topDivider,
                    tweetOption, tweetOptionShare, tweetOptionUnfollow);
        }
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the view.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as an unchecked NullPointerException; it means the inflated
        // layout and this class disagree about which ids exist.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
