/*
 * Wraps the share screen's inflated view tree in an object whose public final fields point
 * straight at its child views, so callers reach each widget without their own lookups. Either
 * inflate overload loads the activity_share layout and hands the root to bind. bind finds every
 * required child by id, wraps the shareBtns subtree in its own ViewShareListBinding, and passes
 * everything to the private constructor. bind is the only path that creates instances, so a
 * binding either has all fields set or is never created. The first missing view stops the lookups
 * and raises a NullPointerException naming that id.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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

/**
 * Holds references only; it keeps no other state and adds no behavior to the views it holds.
 */
public final class ActivityShareBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; it is the same object as wholeLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView affMsg;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final ImageView contentsImage1;

  @NonNull
  public final ImageView contentsImage2;

  @NonNull
  public final LinearLayout contentsLayout;

  @NonNull
  public final TextView contentsText;

  @NonNull
  public final TextView contentsText1;

  @NonNull
  public final TextView contentsText2;

  @NonNull
  public final Button copyBtn;

  @NonNull
  public final TextView copyUrlText;

  @NonNull
  public final LinearLayout curatorPriceLayout;

  @NonNull
  public final TextView curatorPriceText;

  @NonNull
  public final ConstraintLayout itemPriceLayout;

  @NonNull
  public final TextView itemPriceText1;

  @NonNull
  public final TextView itemPriceText2;

  @NonNull
  public final LinearLayout layoutProduct;

  @NonNull
  public final LinearLayout layoutSpecial;

  @NonNull
  public final LinearLayout live10ReferralLayout;

  @NonNull
  public final TextView live10ReferralText;

  @NonNull
  public final TextView rewardTitleText;

  @NonNull
  public final TextView rewardsInfoText;

  /**
   * A nested binding for the included share-button list, not a raw view, so its children are
   * reached through its own fields.
   */
  @NonNull
  public final ViewShareListBinding shareBtns;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final FrameLayout wholeLayout;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; it stores the
   * arguments as given.
   */
  private ActivityShareBinding(@NonNull FrameLayout rootView, @NonNull TextView affMsg,
      @NonNull TextView btnClose, @NonNull ImageView contentsImage1,
      @NonNull ImageView contentsImage2, @NonNull LinearLayout contentsLayout,
      @NonNull TextView contentsText, @NonNull TextView contentsText1, @NonNull TextView contentsText2,
      @NonNull Button copyBtn, @NonNull TextView copyUrlText,
      @NonNull LinearLayout curatorPriceLayout, @NonNull TextView curatorPriceText,
      @NonNull ConstraintLayout itemPriceLayout, @NonNull TextView itemPriceText1,
      @NonNull TextView itemPriceText2, @NonNull LinearLayout layoutProduct,
      @NonNull LinearLayout layoutSpecial, @NonNull LinearLayout live10ReferralLayout,
      @NonNull TextView live10ReferralText, @NonNull TextView rewardTitleText,
      @NonNull TextView rewardsInfoText, @NonNull ViewShareListBinding shareBtns,
      @NonNull RelativeLayout titleLayout, @NonNull FrameLayout wholeLayout) {
    this.rootView = rootView;
    this.affMsg = affMsg;
    this.btnClose = btnClose;
    this.contentsImage1 = contentsImage1;
    this.contentsImage2 = contentsImage2;
    this.contentsLayout = contentsLayout;
    this.contentsText = contentsText;
    this.contentsText1 = contentsText1;
    this.contentsText2 = contentsText2;
    this.copyBtn = copyBtn;
    this.copyUrlText = copyUrlText;
    this.curatorPriceLayout = curatorPriceLayout;
    this.curatorPriceText = curatorPriceText;
    this.itemPriceLayout = itemPriceLayout;
    this.itemPriceText1 = itemPriceText1;
    this.itemPriceText2 = itemPriceText2;
    this.layoutProduct = layoutProduct;
    this.layoutSpecial = layoutSpecial;
    this.live10ReferralLayout = live10ReferralLayout;
    this.live10ReferralText = live10ReferralText;
    this.rewardTitleText = rewardTitleText;
    this.rewardsInfoText = rewardsInfoText;
    this.shareBtns = shareBtns;
    this.titleLayout = titleLayout;
    this.wholeLayout = wholeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false lets the inflater build layout params from the
    // parent but leaves attaching to the explicit addView below, so the same bind path runs either
    // way.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the view
    // that was not found.
    int id;
    // Each lookup sets id first, then breaks out of this block if the view is absent; reaching the
    // return inside means every required view was found.
    missingId: {
      id = R.id.aff_msg;
      // findChildViewById searches the root's descendants, and the lookups run in this fixed
      // order. When several views are missing, only the first one here is reported: with aff_msg
      // present and btnClose absent, for example, the error names btnClose.
      TextView affMsg = ViewBindings.findChildViewById(rootView, id);
      if (affMsg == null) {
        break missingId;
      }

      id = R.id.btnClose;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.contentsImage1;
      ImageView contentsImage1 = ViewBindings.findChildViewById(rootView, id);
      if (contentsImage1 == null) {
        break missingId;
      }

      id = R.id.contentsImage2;
      ImageView contentsImage2 = ViewBindings.findChildViewById(rootView, id);
      if (contentsImage2 == null) {
        break missingId;
      }

      id = R.id.contents_layout;
      LinearLayout contentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentsLayout == null) {
        break missingId;
      }

      id = R.id.contentsText;
      TextView contentsText = ViewBindings.findChildViewById(rootView, id);
      if (contentsText == null) {
        break missingId;
      }

      id = R.id.contentsText1;
      TextView contentsText1 = ViewBindings.findChildViewById(rootView, id);
      if (contentsText1 == null) {
        break missingId;
      }

      id = R.id.contentsText2;
      TextView contentsText2 = ViewBindings.findChildViewById(rootView, id);
      if (contentsText2 == null) {
        break missingId;
      }

      id = R.id.copy_btn;
      Button copyBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.copy_url_text;
      TextView copyUrlText = ViewBindings.findChildViewById(rootView, id);
      if (copyUrlText == null) {
        break missingId;
      }

      id = R.id.curator_price_layout;
      LinearLayout curatorPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (curatorPriceLayout == null) {
        break missingId;
      }

      id = R.id.curator_price_text;
      TextView curatorPriceText = ViewBindings.findChildViewById(rootView, id);
      if (curatorPriceText == null) {
        break missingId;
      }

      id = R.id.itemPriceLayout;
      ConstraintLayout itemPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceLayout == null) {
        break missingId;
      }

      id = R.id.item_price_text1;
      TextView itemPriceText1 = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceText1 == null) {
        break missingId;
      }

      id = R.id.item_price_text2;
      TextView itemPriceText2 = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceText2 == null) {
        break missingId;
      }

      id = R.id.layoutProduct;
      LinearLayout layoutProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutProduct == null) {
        break missingId;
      }

      id = R.id.layoutSpecial;
      LinearLayout layoutSpecial = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpecial == null) {
        break missingId;
      }

      id = R.id.live10_referral_layout;
      LinearLayout live10ReferralLayout = ViewBindings.findChildViewById(rootView, id);
      if (live10ReferralLayout == null) {
        break missingId;
      }

      id = R.id.live10_referral_text;
      TextView live10ReferralText = ViewBindings.findChildViewById(rootView, id);
      if (live10ReferralText == null) {
        break missingId;
      }

      id = R.id.reward_title_text;
      TextView rewardTitleText = ViewBindings.findChildViewById(rootView, id);
      if (rewardTitleText == null) {
        break missingId;
      }

      id = R.id.rewards_info_text;
      TextView rewardsInfoText = ViewBindings.findChildViewById(rootView, id);
      if (rewardsInfoText == null) {
        break missingId;
      }

      id = R.id.shareBtns;
      // Looked up as a plain View because it is only the root of the included list layout, which
      // the next step binds.
      View shareBtns = ViewBindings.findChildViewById(rootView, id);
      if (shareBtns == null) {
        break missingId;
      }
      // Delegates the included layout's own child lookups to ViewShareListBinding.bind.
      ViewShareListBinding binding_shareBtns = ViewShareListBinding.bind(shareBtns);

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // No lookup here: wholeLayout is the root itself, and the cast throws ClassCastException if
      // the layout's top view is not a FrameLayout.
      FrameLayout wholeLayout = (FrameLayout) rootView;

      // Reached only when every lookup above returned a view, so all constructor arguments are
      // non-null.
      return new ActivityShareBinding((FrameLayout) rootView, affMsg, btnClose, contentsImage1,
          contentsImage2, contentsLayout, contentsText, contentsText1, contentsText2, copyBtn,
          copyUrlText, curatorPriceLayout, curatorPriceText, itemPriceLayout, itemPriceText1,
          itemPriceText2, layoutProduct, layoutSpecial, live10ReferralLayout, live10ReferralText,
          rewardTitleText, rewardsInfoText, binding_shareBtns, titleLayout, wholeLayout);
    }
    // Turns the numeric id left by the break into its resource name, so the message names the
    // missing view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps a partly bound object from existing; callers see the error at bind time
    // instead of a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
