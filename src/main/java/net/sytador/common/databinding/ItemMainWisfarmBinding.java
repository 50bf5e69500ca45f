/*
 * Holds typed references to the views of the item_main_wisfarm layout, so callers can reach them
 * without their own id lookups. The two inflate overloads build the view tree and pass its root to
 * bind. bind looks up nineteen child views by id in a fixed order, then passes them and the root
 * to the private constructor. The root must be a ConstraintLayout, and it also fills
 * wisfarmItemLayout. Every field is final and set once, so a binding stays tied to the single tree
 * it was built from.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

@SuppressWarnings("unused")
public final class ItemMainWisfarmBinding implements ViewBinding {
    /**
     * Root of the inflated tree; it is reached only through getRoot, while the public fields give
     * its children.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView flagLayout;

    @NonNull
    public final AppCompatTextView onlySupporterFlag;

    @NonNull
    public final CardView wisfarmDdayBadge;

    @NonNull
    public final AppCompatTextView wisfarmDdayBadgeText;

    @NonNull
    public final AppCompatTextView wisfarmGoalAmount;

    @NonNull
    public final AppCompatImageView wisfarmGoalCircle;

    @NonNull
    public final RelativeLayout wisfarmGoalIcon;

    @NonNull
    public final AppCompatTextView wisfarmGoalPercent;

    @NonNull
    public final AppCompatTextView wisfarmItemDesc;

    @NonNull
    public final AppCompatImageView wisfarmItemImg;

    /**
     * Same object as rootView: bind stores the cast root here instead of looking up a child, so
     * this field never differs from getRoot.
     */
    @NonNull
    public final ConstraintLayout wisfarmItemLayout;

    @NonNull
    public final AppCompatTextView wisfarmItemTitle;

    @NonNull
    public final CardView wisfarmProgress;

    @NonNull
    public final AppCompatImageView wisfarmProgressBg;

    @NonNull
    public final CardView wisfarmProgressContainer;

    @NonNull
    public final AppCompatImageView wisfarmProgressGradation;

    @NonNull
    public final LinearLayout wisfarmRewardArea;

    @NonNull
    public final AppCompatTextView wisfarmRewardBadge;

    @NonNull
    public final AppCompatTextView wisfarmRewardRate;

    @NonNull
    public final LinearLayout wisfarmTitleArea;

    /**
     * Private, so instances come only from bind, which has already null-checked each child view
     * before this runs; the constructor only stores the references.
     */
    private ItemMainWisfarmBinding(@NonNull ConstraintLayout rootView, @NonNull CardView flagLayout,
            @NonNull AppCompatTextView onlySupporterFlag, @NonNull CardView wisfarmDdayBadge,
            @NonNull AppCompatTextView wisfarmDdayBadgeText,
            @NonNull AppCompatTextView wisfarmGoalAmount,
            @NonNull AppCompatImageView wisfarmGoalCircle,
            @NonNull RelativeLayout wisfarmGoalIcon, @NonNull AppCompatTextView wisfarmGoalPercent,
            @NonNull AppCompatTextView wisfarmItemDesc,
            @NonNull AppCompatImageView wisfarmItemImg,
            @NonNull ConstraintLayout wisfarmItemLayout, @NonNull AppCompatTextView wisfarmItemTitle,
            @NonNull CardView wisfarmProgress, @NonNull AppCompatImageView wisfarmProgressBg,
            @NonNull CardView wisfarmProgressContainer,
            @NonNull AppCompatImageView wisfarmProgressGradation,
            @NonNull LinearLayout wisfarmRewardArea,
            @NonNull AppCompatTextView wisfarmRewardBadge,
            @NonNull AppCompatTextView wisfarmRewardRate,
            @NonNull LinearLayout wisfarmTitleArea) {
        this.rootView = rootView;
        this.flagLayout = flagLayout;
        this.onlySupporterFlag = onlySupporterFlag;
        this.wisfarmDdayBadge = wisfarmDdayBadge;
        this.wisfarmDdayBadgeText = wisfarmDdayBadgeText;
        this.wisfarmGoalAmount = wisfarmGoalAmount;
        this.wisfarmGoalCircle = wisfarmGoalCircle;
        this.wisfarmGoalIcon = wisfarmGoalIcon;
        this.wisfarmGoalPercent = wisfarmGoalPercent;
        this.wisfarmItemDesc = wisfarmItemDesc;
        this.wisfarmItemImg = wisfarmItemImg;
        this.wisfarmItemLayout = wisfarmItemLayout;
        this.wisfarmItemTitle = wisfarmItemTitle;
        this.wisfarmProgress = wisfarmProgress;
        this.wisfarmProgressBg = wisfarmProgressBg;
        this.wisfarmProgressContainer = wisfarmProgressContainer;
        this.wisfarmProgressGradation = wisfarmProgressGradation;
        this.wisfarmRewardArea = wisfarmRewardArea;
        this.wisfarmRewardBadge = wisfarmRewardBadge;
        this.wisfarmRewardRate = wisfarmRewardRate;
        this.wisfarmTitleArea = wisfarmTitleArea;
    }

    /**
     * Returns the root typed as ConstraintLayout rather than plain View, so callers can use it
     * without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout_ attributes on the XML root are not resolved against
     * any container; use the three-argument form when the item goes into a known parent.
     */
    @NonNull
    public static ItemMainWisfarmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it receives addView directly;
     * when false, parent only supplies layout params and may be null.
     */
    @NonNull
    public static ItemMainWisfarmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding afterwards keeps root pointing at the item itself; with
        // true, LayoutInflater would return the parent instead, and bind would then search and
        // cast the wrong view.
        View root = inflater.inflate(R.layout.item_main_wisfarm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a required view is missing, the exception is thrown
        // with the root already inside parent.
        return bind(root);
    }

    /**
     * Also accepts a root inflated elsewhere, such as a reused item view. It throws
     * ClassCastException if rootView is not a ConstraintLayout or a found view has another class,
     * and NullPointerException naming the first id it could not find.
     */
    @NonNull
    public static ItemMainWisfarmBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step stores its id before the lookup, so after a break, id still holds the view
        // that failed.
        missingId: {
            id = R.id.flag_layout;
            // findChildViewById returns null when no view with this id is under rootView; the
            // generic result is cast to CardView on assignment.
            CardView flagLayout = ViewBindings.findChildViewById(rootView, id);
            if (flagLayout == null) {
                break missingId;
            }

            id = R.id.only_supporter_flag;
            AppCompatTextView onlySupporterFlag = ViewBindings.findChildViewById(rootView, id);
            if (onlySupporterFlag == null) {
                break missingId;
            }

            id = R.id.wisfarm_dday_badge;
            CardView wisfarmDdayBadge = ViewBindings.findChildViewById(rootView, id);
            if (wisfarmDdayBadge == null) {
                break missingId;
            }

            id = R.id.wisfarm_dday_badge_text;
            AppCompatTextView wisfarmDdayBadgeText = ViewBindings.findChildViewById(rootView, id);
            if (wisfarmDdayBadgeText == null) {
                break missingId;
            }

            id = R.id.wisfarm_goal_amount;
            AppCompatTextView wisfarmGoalAmount = ViewBindings.findChildViewById(rootView, id);
            if (wisfarmGoalAmount == null) {
                break missingId;
            }

            id = R.id.wisfarm_goal_circle;
            AppCompatImageView wisfarmGoalCircle = ViewBindings.findChildViewById(rootView, id);
            if (wisfarmGoalCircle == null) {
                break missingId;
            }

            // Worked case: if only wisfarm_goal_icon is absent, the six earlier lookups succeed,
            // id becomes R.id.wisfarm_goal_icon, this check breaks out, and the later twelve
            // lookups never run.
            id = R.id.wisfarm_goal_icon;
            RelativeLayout wisfarmGoalIcon = ViewBindings.findChildViewById(rootView, id);
            if (wisfarmGoalIcon == null) {
                break missingId;
            }

            id = R.id.wisfarm_goal_percent;
            AppCompatTextView wisfarmGoalPercent = ViewBindings.findChildViewById(rootView, id);
            if (wisfarmGoalPercent == null) {
                break missingId;
            }

            id = R.id.wisfarm_item_desc;
            AppCompatTextView wisfarmItemDesc = ViewBindings.findChildViewById(rootView, id);
            if (wisfarmItemDesc == null) {
                break missingId;
            }

            id = R.id.wisfarm_item_img;
            AppCompatImageView wisfarmItemImg = ViewBindings.findChildViewById(rootView, id);
            if (wisfarmItemImg == null) {
                break missingId;
            }

            // No lookup here: the root itself fills this field, so this step can never break out
            // of the block.
            ConstraintLayout wisfarmItemLayout = (ConstraintLayout) rootView;

            id = R.id.wisfarm_item_title;
            AppCompatTextView wisfarmItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (wisfarmItemTitle == null) {
                break missingId;
            }

            // The four progress views are looked up separately, even though some may sit inside
            // others; each must be findable from rootView by its own id.
            id = R.id.wisfarm_progress;
            CardView wisfarmProgress = ViewBindings.findChildViewById(rootView, id);
            if (wisfarmProgress == null) {
                break missingId;
            }

            id = R.id.wisfarm_progress_bg;
            AppCompatImageView wisfarmProgressBg = ViewBindings.findChildViewById(rootView, id);
            if (wisfarmProgressBg == null) {
                break missingId;
            }

            id = R.id.wisfarm_progress_container;
            CardView wisfarmProgressContainer = ViewBindings.findChildViewById(rootView, id);
            if (wisfarmProgressContainer == null) {
                break missingId;
            }

            id = R.id.wisfarm_progress_gradation;
            AppCompatImageView wisfarmProgressGradation = ViewBindings.findChildViewById(rootView, id);
            if (wisfarmProgressGradation == null) {
                break missingId;
            }

            id = R.id.wisfarm_reward_area;
            LinearLayout wisfarmRewardArea = ViewBindings.findChildViewById(rootView, id);
            if (wisfarmRewardArea == null) {
                break missingId;
            }

            id = R.id.wisfarm_reward_badge;
            AppCompatTextView wisfarmRewardBadge = ViewBindings.findChildViewById(rootView, id);
            if (wisfarmRewardBadge == null) {
                break missingId;
            }

            id = R.id.wisfarm_reward_rate;
            AppCompatTextView wisfarmRewardRate = ViewBindings.findChildViewById(rootView, id);
            if (wisfarmRewardRate == null) {
                break missingId;
            }

            id = R.id.wisfarm_title_area;
            LinearLayout wisfarmTitleArea = ViewBindings.findChildViewById(rootView, id);
            if (wisfarmTitleArea == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups succeeded; the root is passed twice, as
            // rootView and as wisfarmItemLayout.
            return new ItemMainWisfarmBinding((ConstraintLayout) rootView, flagLayout,
                    onlySupporterFlag, wisfarmDdayBadge, wisfarmDdayBadgeText, wisfarmGoalAmount,
                    wisfarmGoalCircle, wisfarmGoalIcon, wisfarmGoalPercent, wisfarmItemDesc,
                    wisfarmItemImg, wisfarmItemLayout, wisfarmItemTitle, wisfarmProgress,
                    wisfarmProgressBg, wisfarmProgressContainer, wisfarmProgressGradation,
                    wisfarmRewardArea, wisfarmRewardBadge, wisfarmRewardRate, wisfarmTitleArea);
        }
        // getResourceName gives the full package:type/name form of id, so the message names the
        // absent layout entry rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means a caller never receives a binding with a null view field; a layout
        // missing any one id fails at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
