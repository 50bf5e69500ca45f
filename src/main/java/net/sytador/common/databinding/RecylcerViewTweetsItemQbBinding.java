/*
 * Binds the recylcer_view_tweets_item_qb layout to twenty-four typed child fields and a
 * RelativeLayout root. The inflate overloads inflate the layout and hand the root to bind. bind
 * looks up each child by id in a fixed order and stops at the first one it cannot find. It then
 * throws, and the message names that id. The root is stored twice: in the private rootView_, which
 * getRoot returns, and in the public rootView field. The constructor only stores references, so
 * every check lives in bind. Adding a view to the layout means adding a field, a constructor
 * parameter and a lookup in bind.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.RoundImageView;

/**
 * Instances come only from bind, because the constructor is private. So every field refers to a
 * view that was found under the bound root.
 */
public final class RecylcerViewTweetsItemQbBinding implements ViewBinding {
  /**
   * This is the view getRoot returns. bind stores the same cast root here and in the public
   * rootView field.
   */
  @NonNull
  private final RelativeLayout rootView_;

  /**
   * guideline, guideline2 and tweetGuideline are typed as plain View. Only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final View guideline2;

  @NonNull
  public final ImageView mameImage;

  @NonNull
  public final CardView premiumTweetContainer;

  /**
   * This holds the same RelativeLayout object as rootView_, not a child view, because bind passes
   * the cast root for both parameters.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout sellerContainer;

  @NonNull
  public final ImageView sellerImage;

  @NonNull
  public final TextView sellerName;

  @NonNull
  public final Space space;

  @NonNull
  public final RelativeLayout tweetCardTypeLayout;

  @NonNull
  public final TextView tweetComment;

  @NonNull
  public final LinearLayout tweetGoodsPriceViewContainer;

  @NonNull
  public final View tweetGuideline;

  @NonNull
  public final ImageView tweetImage;

  @NonNull
  public final ImageView tweetListTypeBrandmonImage;

  @NonNull
  public final TextView tweetListTypeComment;

  /**
   * These two fields use the app's own view classes. The layout must declare views of exactly
   * these types or of subclasses, otherwise the typed lookup in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final CellItemTextView tweetListTypeGoodPriceText;

  @NonNull
  public final RoundImageView tweetListTypeImage;

  @NonNull
  public final ConstraintLayout tweetListTypeLayout;

  @NonNull
  public final TextView tweetListTypeTitle;

  @NonNull
  public final ConstraintLayout tweetMameContainer;

  @NonNull
  public final ImageView tweetOption;

  @NonNull
  public final TextView tweetShareText;

  @NonNull
  public final TextView tweetTitle;

  /**
   * The parameter order must match the argument list in bind exactly. Several parameters share a
   * type, such as the TextView and ImageView ones. Swapping two of them would still compile but
   * would bind the wrong views.
   */
  private RecylcerViewTweetsItemQbBinding(@NonNull RelativeLayout rootView_,
      @NonNull View guideline, @NonNull View guideline2, @NonNull ImageView mameImage,
      @NonNull CardView premiumTweetContainer, @NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout sellerContainer, @NonNull ImageView sellerImage,
      @NonNull TextView sellerName, @NonNull Space space,
      @NonNull RelativeLayout tweetCardTypeLayout, @NonNull TextView tweetComment,
      @NonNull LinearLayout tweetGoodsPriceViewContainer, @NonNull View tweetGuideline,
      @NonNull ImageView tweetImage, @NonNull ImageView tweetListTypeBrandmonImage,
      @NonNull TextView tweetListTypeComment,
      @NonNull CellItemTextView tweetListTypeGoodPriceText,
      @NonNull RoundImageView tweetListTypeImage, @NonNull ConstraintLayout tweetListTypeLayout,
      @NonNull TextView tweetListTypeTitle, @NonNull ConstraintLayout tweetMameContainer,
      @NonNull ImageView tweetOption, @NonNull TextView tweetShareText,
      @NonNull TextView tweetTitle) {
    this.rootView_ = rootView_;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.mameImage = mameImage;
    this.premiumTweetContainer = premiumTweetContainer;
    this.rootView = rootView;
    this.sellerContainer = sellerContainer;
    this.sellerImage = sellerImage;
    this.sellerName = sellerName;
    this.space = space;
    this.tweetCardTypeLayout = tweetCardTypeLayout;
    this.tweetComment = tweetComment;
    this.tweetGoodsPriceViewContainer = tweetGoodsPriceViewContainer;
    this.tweetGuideline = tweetGuideline;
    this.tweetImage = tweetImage;
    this.tweetListTypeBrandmonImage = tweetListTypeBrandmonImage;
    this.tweetListTypeComment = tweetListTypeComment;
    this.tweetListTypeGoodPriceText = tweetListTypeGoodPriceText;
    this.tweetListTypeImage = tweetListTypeImage;
    this.tweetListTypeLayout = tweetListTypeLayout;
    this.tweetListTypeTitle = tweetListTypeTitle;
    this.tweetMameContainer = tweetMameContainer;
    this.tweetOption = tweetOption;
    this.tweetShareText = tweetShareText;
    this.tweetTitle = tweetTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  /**
   * With no parent, LayoutInflater ignores the root element's layout_ attributes. The returned
   * root then carries no LayoutParams until a container gives it some.
   */
  @NonNull
  public static RecylcerViewTweetsItemQbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecylcerViewTweetsItemQbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by hand below rather than by the inflater. That way bind always
    // receives the layout's own root, and attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.recylcer_view_tweets_item_qb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecylcerViewTweetsItemQbBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each failed lookup breaks out of this block. The return at its end is skipped and control
    // falls through to the throw below, with id still set to the failing lookup.
    missingId: {
      // The order of the lookups decides which id is reported. For example, if both mame_image and
      // tweet_title are absent, the loop stops at mame_image, the third lookup, and never tries
      // the rest.
      id = R.id.guideline;
      // findChildViewById searches below rootView, not the root itself. The result is cast to the
      // declared type, so an id that points to a view of another class throws a ClassCastException
      // instead of returning null.
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      View guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.mame_image;
      ImageView mameImage = ViewBindings.findChildViewById(rootView, id);
      if (mameImage == null) {
        break missingId;
      }

      id = R.id.premium_tweet_container;
      CardView premiumTweetContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumTweetContainer == null) {
        break missingId;
      }

      // The root is cast partway through the lookups. If any of the first four lookups fails, the
      // NullPointerException is raised before the cast. If they all pass and the root is not a
      // RelativeLayout, this cast throws a ClassCastException.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.seller_container;
      ConstraintLayout sellerContainer = ViewBindings.findChildViewById(rootView, id);
      if (sellerContainer == null) {
        break missingId;
      }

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

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tweet_card_type_layout;
      RelativeLayout tweetCardTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (tweetCardTypeLayout == null) {
        break missingId;
      }

      id = R.id.tweet_comment;
      TextView tweetComment = ViewBindings.findChildViewById(rootView, id);
      if (tweetComment == null) {
        break missingId;
      }

      id = R.id.tweet_goods_price_view_container;
      LinearLayout tweetGoodsPriceViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (tweetGoodsPriceViewContainer == null) {
        break missingId;
      }

      id = R.id.tweet_guideline;
      View tweetGuideline = ViewBindings.findChildViewById(rootView, id);
      if (tweetGuideline == null) {
        break missingId;
      }

      id = R.id.tweet_image;
      ImageView tweetImage = ViewBindings.findChildViewById(rootView, id);
      if (tweetImage == null) {
        break missingId;
      }

      id = R.id.tweet_list_type_brandmon_image;
      ImageView tweetListTypeBrandmonImage = ViewBindings.findChildViewById(rootView, id);
      if (tweetListTypeBrandmonImage == null) {
        break missingId;
      }

      id = R.id.tweet_list_type_comment;
      TextView tweetListTypeComment = ViewBindings.findChildViewById(rootView, id);
      if (tweetListTypeComment == null) {
        break missingId;
      }

      // tweet_list_type_good_price_text must be a CellItemTextView in the layout. A plain TextView
      // here would fail the cast in this assignment.
      id = R.id.tweet_list_type_good_price_text;
      CellItemTextView tweetListTypeGoodPriceText = ViewBindings.findChildViewById(rootView, id);
      if (tweetListTypeGoodPriceText == null) {
        break missingId;
      }

      id = R.id.tweet_list_type_image;
      RoundImageView tweetListTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (tweetListTypeImage == null) {
        break missingId;
      }

      id = R.id.tweet_list_type_layout;
      ConstraintLayout tweetListTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (tweetListTypeLayout == null) {
        break missingId;
      }

      id = R.id.tweet_list_type_title;
      TextView tweetListTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tweetListTypeTitle == null) {
        break missingId;
      }

      id = R.id.tweet_mame_container;
      ConstraintLayout tweetMameContainer = ViewBindings.findChildViewById(rootView, id);
      if (tweetMameContainer == null) {
        break missingId;
      }

      id = R.id.tweet_option;
      ImageView tweetOption = ViewBindings.findChildViewById(rootView, id);
      if (tweetOption == null) {
        break missingId;
      }

      id = R.id.tweet_share_text;
      TextView tweetShareText = ViewBindings.findChildViewById(rootView, id);
      if (tweetShareText == null) {
        break missingId;
      }

      id = R.id.tweet_title;
      TextView tweetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tweetTitle == null) {
        break missingId;
      }

      // The root is cast again for the first argument, and rootView_ fills the sixth. Both end up
      // as the same object.
      return new RecylcerViewTweetsItemQbBinding((RelativeLayout) rootView, guideline, guideline2,
          mameImage, premiumTweetContainer, rootView_, sellerContainer, sellerImage, sellerName,
          space, tweetCardTypeLayout, tweetComment, tweetGoodsPriceViewContainer, tweetGuideline,
          tweetImage, tweetListTypeBrandmonImage, tweetListTypeComment, tweetListTypeGoodPriceText,
          tweetListTypeImage, tweetListTypeLayout, tweetListTypeTitle, tweetMameContainer,
          tweetOption, tweetShareText, tweetTitle);
    }
    // getResourceName gives the form package:id/entry, for example ending in id/tweet_title. The
    // message therefore names the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown so that a missing view surfaces at bind time. A partially
    // filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
