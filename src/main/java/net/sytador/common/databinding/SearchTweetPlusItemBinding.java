/*
 * Wraps one inflated search_tweet_plus_item view tree and exposes its required views as final
 * fields, so callers reach them without repeated lookups. Either inflate overload builds the tree
 * and hands it to bind. bind can also be called directly on a view inflated elsewhere. It resolves
 * every required child id in a fixed order and passes the results to the private constructor.
 * Instances share no state. A missing child ends construction with an exception, so a caller never
 * gets a partly filled binding.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.RoundImageView;

public final class SearchTweetPlusItemBinding implements ViewBinding {
  /**
   * Same object as rootLayout; it is kept private and exposed through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adshareIcon;

  @NonNull
  public final View guideline;

  @NonNull
  public final View guideline2;

  /**
   * Not looked up as a child: bind casts the root view itself into this field, so it is identical
   * to getRoot().
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView sellerImage;

  @NonNull
  public final TextView sellerName;

  @NonNull
  public final FrameLayout tweetContainer;

  @NonNull
  public final TextView tweetContent;

  @NonNull
  public final LinearLayout tweetEventInfoContainer;

  @NonNull
  public final AppCompatTextView tweetEventInfoCount;

  @NonNull
  public final AppCompatImageView tweetEventInfoIcon;

  @NonNull
  public final RoundImageView tweetImage;

  @NonNull
  public final AppCompatImageView tweetImageVideoIcon;

  @NonNull
  public final LinearLayout tweetSellerShopContainer;

  @NonNull
  public final LinearLayout tweetShareContainer;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private SearchTweetPlusItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adshareIcon,
      @NonNull View guideline, @NonNull View guideline2, @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView sellerImage, @NonNull TextView sellerName,
      @NonNull FrameLayout tweetContainer, @NonNull TextView tweetContent,
      @NonNull LinearLayout tweetEventInfoContainer,
      @NonNull AppCompatTextView tweetEventInfoCount,
      @NonNull AppCompatImageView tweetEventInfoIcon, @NonNull RoundImageView tweetImage,
      @NonNull AppCompatImageView tweetImageVideoIcon,
      @NonNull LinearLayout tweetSellerShopContainer,
      @NonNull LinearLayout tweetShareContainer) {
    this.rootView = rootView;
    this.adshareIcon = adshareIcon;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.rootLayout = rootLayout;
    this.sellerImage = sellerImage;
    this.sellerName = sellerName;
    this.tweetContainer = tweetContainer;
    this.tweetContent = tweetContent;
    this.tweetEventInfoContainer = tweetEventInfoContainer;
    this.tweetEventInfoCount = tweetEventInfoCount;
    this.tweetEventInfoIcon = tweetEventInfoIcon;
    this.tweetImage = tweetImage;
    this.tweetImageVideoIcon = tweetImageVideoIcon;
    this.tweetSellerShopContainer = tweetSellerShopContainer;
    this.tweetShareContainer = tweetShareContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static SearchTweetPlusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTweetPlusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // for the parent's type without adding it. This keeps the returned view the inflated layout
    // rather than the parent, and the add is then done explicitly.
    View root = inflater.inflate(R.layout.search_tweet_plus_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTweetPlusItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so after a break this names the view that was not
    // found.
    int id;
    // A failed lookup breaks out of this labeled block straight to the throw below; reaching the
    // return means every lookup succeeded.
    missingId: {
      id = R.id.adshare_icon;
      // findChildViewById is generic, so a view that has this id but is of another class fails
      // with ClassCastException at the assignment, not with the missing-id exception.
      ImageView adshareIcon = ViewBindings.findChildViewById(rootView, id);
      if (adshareIcon == null) {
        break missingId;
      }

      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      View guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      // If rootView is not a ConstraintLayout, this cast throws ClassCastException before any of
      // the later children are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.seller_image;
      ImageView sellerImage = ViewBindings.findChildViewById(rootView, id);
      if (sellerImage == null) {
        break missingId;
      }

      id = R.id.seller_name;
      TextView sellerName = ViewBindings.findChildViewById(rootView, id);
      if (sellerName == null) {
        break missingId;
      }

      id = R.id.tweet_container;
      FrameLayout tweetContainer = ViewBindings.findChildViewById(rootView, id);
      if (tweetContainer == null) {
        break missingId;
      }

      id = R.id.tweet_content;
      TextView tweetContent = ViewBindings.findChildViewById(rootView, id);
      if (tweetContent == null) {
        break missingId;
      }

      id = R.id.tweet_event_info_container;
      LinearLayout tweetEventInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (tweetEventInfoContainer == null) {
        break missingId;
      }

      id = R.id.tweet_event_info_count;
      AppCompatTextView tweetEventInfoCount = ViewBindings.findChildViewById(rootView, id);
      if (tweetEventInfoCount == null) {
        break missingId;
      }

      id = R.id.tweet_event_info_icon;
      AppCompatImageView tweetEventInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (tweetEventInfoIcon == null) {
        break missingId;
      }

      id = R.id.tweet_image;
      RoundImageView tweetImage = ViewBindings.findChildViewById(rootView, id);
      if (tweetImage == null) {
        break missingId;
      }

      id = R.id.tweet_image_video_icon;
      AppCompatImageView tweetImageVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (tweetImageVideoIcon == null) {
        break missingId;
      }

      id = R.id.tweet_seller_shop_container;
      LinearLayout tweetSellerShopContainer = ViewBindings.findChildViewById(rootView, id);
      if (tweetSellerShopContainer == null) {
        break missingId;
      }

      id = R.id.tweet_share_container;
      LinearLayout tweetShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (tweetShareContainer == null) {
        break missingId;
      }

      // The same root appears twice in the constructor call: once as the private rootView and once
      // as rootLayout.
      return new SearchTweetPlusItemBinding((ConstraintLayout) rootView, adshareIcon, guideline,
          guideline2, rootLayout, sellerImage, sellerName, tweetContainer, tweetContent,
          tweetEventInfoContainer, tweetEventInfoCount, tweetEventInfoIcon, tweetImage,
          tweetImageVideoIcon, tweetSellerShopContainer, tweetShareContainer);
    }
    // Reached only through a break. For example, if tweet_content is absent, id still holds
    // R.id.tweet_content and getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in field order, so when several ids are absent only the first one in that order
    // is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
