/*
 * Turns an inflated flier_goods_list_item layout into one object with typed references to its root
 * LinearLayout and twenty-two descendant views, each found once by resource id. Both inflate
 * overloads build the tree unattached, add it to a parent when asked, then pass it to bind; bind
 * can also take a tree inflated elsewhere. bind resolves the ids in a fixed order and stops at the
 * first it cannot find, throwing with that id's resource name, so a constructed binding never
 * holds a null view.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class FlierGoodsListItemBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the same object passed to bind, cast to
   * LinearLayout, so binding and caller share one tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bookingFlagTextview;

  @NonNull
  public final TextView deliveryFlagTextview;

  @NonNull
  public final FrameLayout goodsImageLayoout;

  @NonNull
  public final ImageView goodsItemDistanceIconImageview;

  @NonNull
  public final TextView goodsItemDistanceTextview;

  @NonNull
  public final ImageView goodsItemImageview;

  @NonNull
  public final TextView goodsItemOpenTimeTextview;

  @NonNull
  public final ImageView goodsItemPaymentIconImageview;

  @NonNull
  public final TextView goodsItemPaymentTextview;

  @NonNull
  public final LinearLayout goodsItemTagLinearlayout;

  @NonNull
  public final ImageView goodsItemTimeIconImageview;

  @NonNull
  public final TextView goodsItemTitleTextview;

  @NonNull
  public final RatingBar goodsRatingbar;

  @NonNull
  public final TextView goodsReviewsCountTextview;

  @NonNull
  public final RelativeLayout moreButtonLayout;

  @NonNull
  public final TextView moreButtonTextView;

  @NonNull
  public final ImageButton moreImageButton;

  @NonNull
  public final ImageView moreImageView;

  @NonNull
  public final ProgressBar moreProgress;

  @NonNull
  public final TextView openStateTextview;

  @NonNull
  public final TextView pickupFlagTextview;

  /**
   * Declared as plain View, so any view class carrying row_click_view is accepted; every other
   * field needs the found view to match its class, otherwise the assignment in bind throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final View rowClickView;

  /**
   * Private, so bindings come only from bind, directly or through inflate, which passes views it
   * has already checked for null.
   */
  private FlierGoodsListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bookingFlagTextview, @NonNull TextView deliveryFlagTextview,
      @NonNull FrameLayout goodsImageLayoout, @NonNull ImageView goodsItemDistanceIconImageview,
      @NonNull TextView goodsItemDistanceTextview, @NonNull ImageView goodsItemImageview,
      @NonNull TextView goodsItemOpenTimeTextview,
      @NonNull ImageView goodsItemPaymentIconImageview, @NonNull TextView goodsItemPaymentTextview,
      @NonNull LinearLayout goodsItemTagLinearlayout, @NonNull ImageView goodsItemTimeIconImageview,
      @NonNull TextView goodsItemTitleTextview, @NonNull RatingBar goodsRatingbar,
      @NonNull TextView goodsReviewsCountTextview, @NonNull RelativeLayout moreButtonLayout,
      @NonNull TextView moreButtonTextView, @NonNull ImageButton moreImageButton,
      @NonNull ImageView moreImageView, @NonNull ProgressBar moreProgress,
      @NonNull TextView openStateTextview, @NonNull TextView pickupFlagTextview,
      @NonNull View rowClickView) {
    this.rootView = rootView;
    this.bookingFlagTextview = bookingFlagTextview;
    this.deliveryFlagTextview = deliveryFlagTextview;
    this.goodsImageLayoout = goodsImageLayoout;
    this.goodsItemDistanceIconImageview = goodsItemDistanceIconImageview;
    this.goodsItemDistanceTextview = goodsItemDistanceTextview;
    this.goodsItemImageview = goodsItemImageview;
    this.goodsItemOpenTimeTextview = goodsItemOpenTimeTextview;
    this.goodsItemPaymentIconImageview = goodsItemPaymentIconImageview;
    this.goodsItemPaymentTextview = goodsItemPaymentTextview;
    this.goodsItemTagLinearlayout = goodsItemTagLinearlayout;
    this.goodsItemTimeIconImageview = goodsItemTimeIconImageview;
    this.goodsItemTitleTextview = goodsItemTitleTextview;
    this.goodsRatingbar = goodsRatingbar;
    this.goodsReviewsCountTextview = goodsReviewsCountTextview;
    this.moreButtonLayout = moreButtonLayout;
    this.moreButtonTextView = moreButtonTextView;
    this.moreImageButton = moreImageButton;
    this.moreImageView = moreImageView;
    this.moreProgress = moreProgress;
    this.openStateTextview = openStateTextview;
    this.pickupFlagTextview = pickupFlagTextview;
    this.rowClickView = rowClickView;
  }

  /**
   * Narrows the View that ViewBinding declares to LinearLayout, so callers can use it without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the root's layout parameters are not
   * generated from a container, and nothing is attached.
   */
  @NonNull
  public static FlierGoodsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlierGoodsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so LayoutInflater returns the layout's own root rather than
    // parent, which bind needs for its cast; parent only lends layout parameters.
    View root = inflater.inflate(R.layout.flier_goods_list_item, parent, false);
    // Attaching is a separate step; parent must be non-null when attachToParent is true, since
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Looks up each required id below rootView, checks it for null, and calls the constructor only
   * when all twenty-two are present. rootView must itself be a LinearLayout or the final cast
   * throws ClassCastException; the method never returns null.
   */
  @NonNull
  public static FlierGoodsListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block replaces nested ifs: every break skips the return and lands on the throw
    // below with id still holding the value that failed. The String declared after it may reuse
    // the name missingId because labels and variables use separate namespaces.
    missingId: {
      id = R.id.booking_flag_textview;
      // findChildViewById returns null when no view under rootView has the id. Only the first
      // missing id is reported: with both goods_ratingbar and row_click_view absent, the break at
      // goods_ratingbar fires and the message names it.
      TextView bookingFlagTextview = ViewBindings.findChildViewById(rootView, id);
      if (bookingFlagTextview == null) {
        break missingId;
      }

      id = R.id.delivery_flag_textview;
      TextView deliveryFlagTextview = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFlagTextview == null) {
        break missingId;
      }

      id = R.id.goods_image_layoout;
      FrameLayout goodsImageLayoout = ViewBindings.findChildViewById(rootView, id);
      if (goodsImageLayoout == null) {
        break missingId;
      }

      id = R.id.goods_item_distance_icon_imageview;
      ImageView goodsItemDistanceIconImageview = ViewBindings.findChildViewById(rootView, id);
      if (goodsItemDistanceIconImageview == null) {
        break missingId;
      }

      id = R.id.goods_item_distance_textview;
      TextView goodsItemDistanceTextview = ViewBindings.findChildViewById(rootView, id);
      if (goodsItemDistanceTextview == null) {
        break missingId;
      }

      id = R.id.goods_item_imageview;
      ImageView goodsItemImageview = ViewBindings.findChildViewById(rootView, id);
      if (goodsItemImageview == null) {
        break missingId;
      }

      id = R.id.goods_item_open_time_textview;
      TextView goodsItemOpenTimeTextview = ViewBindings.findChildViewById(rootView, id);
      if (goodsItemOpenTimeTextview == null) {
        break missingId;
      }

      id = R.id.goods_item_payment_icon_imageview;
      ImageView goodsItemPaymentIconImageview = ViewBindings.findChildViewById(rootView, id);
      if (goodsItemPaymentIconImageview == null) {
        break missingId;
      }

      id = R.id.goods_item_payment_textview;
      TextView goodsItemPaymentTextview = ViewBindings.findChildViewById(rootView, id);
      if (goodsItemPaymentTextview == null) {
        break missingId;
      }

      id = R.id.goods_item_tag_linearlayout;
      LinearLayout goodsItemTagLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (goodsItemTagLinearlayout == null) {
        break missingId;
      }

      id = R.id.goods_item_time_icon_imageview;
      ImageView goodsItemTimeIconImageview = ViewBindings.findChildViewById(rootView, id);
      if (goodsItemTimeIconImageview == null) {
        break missingId;
      }

      id = R.id.goods_item_title_textview;
      TextView goodsItemTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (goodsItemTitleTextview == null) {
        break missingId;
      }

      id = R.id.goods_ratingbar;
      RatingBar goodsRatingbar = ViewBindings.findChildViewById(rootView, id);
      if (goodsRatingbar == null) {
        break missingId;
      }

      id = R.id.goods_reviews_count_textview;
      TextView goodsReviewsCountTextview = ViewBindings.findChildViewById(rootView, id);
      if (goodsReviewsCountTextview == null) {
        break missingId;
      }

      id = R.id.more_button_layout;
      RelativeLayout moreButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreButtonLayout == null) {
        break missingId;
      }

      id = R.id.more_button_text_view;
      TextView moreButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreButtonTextView == null) {
        break missingId;
      }

      id = R.id.more_image_button;
      ImageButton moreImageButton = ViewBindings.findChildViewById(rootView, id);
      if (moreImageButton == null) {
        break missingId;
      }

      id = R.id.more_image_view;
      ImageView moreImageView = ViewBindings.findChildViewById(rootView, id);
      if (moreImageView == null) {
        break missingId;
      }

      id = R.id.more_progress;
      ProgressBar moreProgress = ViewBindings.findChildViewById(rootView, id);
      if (moreProgress == null) {
        break missingId;
      }

      id = R.id.open_state_textview;
      TextView openStateTextview = ViewBindings.findChildViewById(rootView, id);
      if (openStateTextview == null) {
        break missingId;
      }

      id = R.id.pickup_flag_textview;
      TextView pickupFlagTextview = ViewBindings.findChildViewById(rootView, id);
      if (pickupFlagTextview == null) {
        break missingId;
      }

      id = R.id.row_click_view;
      View rowClickView = ViewBindings.findChildViewById(rootView, id);
      if (rowClickView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Arguments must follow the constructor's
      // parameter order; ten are TextViews and five ImageViews, so a swapped pair would still
      // compile.
      return new FlierGoodsListItemBinding((LinearLayout) rootView, bookingFlagTextview,
          deliveryFlagTextview, goodsImageLayoout, goodsItemDistanceIconImageview,
          goodsItemDistanceTextview, goodsItemImageview, goodsItemOpenTimeTextview,
          goodsItemPaymentIconImageview, goodsItemPaymentTextview, goodsItemTagLinearlayout,
          goodsItemTimeIconImageview, goodsItemTitleTextview, goodsRatingbar,
          goodsReviewsCountTextview, moreButtonLayout, moreButtonTextView, moreImageButton,
          moreImageView, moreProgress, openStateTextview, pickupFlagTextview, rowClickView);
    }
    // getResourceName turns the integer id into a name of the form package:id/entry, so the
    // message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing any one of these ids fails here at bind time, not later when a field is
    // first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
