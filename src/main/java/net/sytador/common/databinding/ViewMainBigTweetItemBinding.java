/*
 * Binds the view_main_big_tweet_item layout. inflate creates the tree from that layout, and bind
 * collects eleven required descendants by id, storing them with the ConstraintLayout root in final
 * fields through the private constructor. The lookup sequence mirrors the field order, ends with
 * official_brand_icon, and stops at the first id that yields no view. Callers either receive a
 * binding with every reference non-null or get a NullPointerException naming the missing id.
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

public final class ViewMainBigTweetItemBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; every other field is found beneath this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mainBigTweetItemContainer;

  @NonNull
  public final AppCompatImageView mainBigTweetItemEventIcon;

  @NonNull
  public final AppCompatTextView mainBigTweetItemEventTitle;

  @NonNull
  public final AppCompatImageView mainBigTweetItemImage;

  @NonNull
  public final AppCompatTextView mainBigTweetItemLeftTime;

  @NonNull
  public final View mainBigTweetItemOverlay;

  @NonNull
  public final AppCompatImageView mainBigTweetItemShopLogo;

  @NonNull
  public final AppCompatTextView mainBigTweetItemShopTitle;

  @NonNull
  public final AppCompatTextView mainBigTweetItemTitle;

  @NonNull
  public final AppCompatImageView mainBigTweetItemVideoIcon;

  /**
   * Its id, official_brand_icon, has no main_big_tweet_item prefix. R.id values are shared across
   * the app's layouts, so other layouts may use the same constant, but here it is looked up only
   * under this binding's root.
   */
  @NonNull
  public final AppCompatImageView officialBrandIcon;

  /**
   * All twelve arguments are stored as given. Their order must match the call at the end of bind,
   * because several share a type and a swap would still compile.
   */
  private ViewMainBigTweetItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mainBigTweetItemContainer,
      @NonNull AppCompatImageView mainBigTweetItemEventIcon,
      @NonNull AppCompatTextView mainBigTweetItemEventTitle,
      @NonNull AppCompatImageView mainBigTweetItemImage,
      @NonNull AppCompatTextView mainBigTweetItemLeftTime, @NonNull View mainBigTweetItemOverlay,
      @NonNull AppCompatImageView mainBigTweetItemShopLogo,
      @NonNull AppCompatTextView mainBigTweetItemShopTitle,
      @NonNull AppCompatTextView mainBigTweetItemTitle,
      @NonNull AppCompatImageView mainBigTweetItemVideoIcon,
      @NonNull AppCompatImageView officialBrandIcon) {
    this.rootView = rootView;
    this.mainBigTweetItemContainer = mainBigTweetItemContainer;
    this.mainBigTweetItemEventIcon = mainBigTweetItemEventIcon;
    this.mainBigTweetItemEventTitle = mainBigTweetItemEventTitle;
    this.mainBigTweetItemImage = mainBigTweetItemImage;
    this.mainBigTweetItemLeftTime = mainBigTweetItemLeftTime;
    this.mainBigTweetItemOverlay = mainBigTweetItemOverlay;
    this.mainBigTweetItemShopLogo = mainBigTweetItemShopLogo;
    this.mainBigTweetItemShopTitle = mainBigTweetItemShopTitle;
    this.mainBigTweetItemTitle = mainBigTweetItemTitle;
    this.mainBigTweetItemVideoIcon = mainBigTweetItemVideoIcon;
    this.officialBrandIcon = officialBrandIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to calling the three-argument overload with no parent and no attaching.
   */
  @NonNull
  public static ViewMainBigTweetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainBigTweetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters. With attachToRoot false, the
    // returned view is the layout's own root, which bind then casts.
    View root = inflater.inflate(R.layout.view_main_big_tweet_item, parent, false);
    // Attaching here instead of in the inflater needs a non-null parent; with a null parent and
    // true, this call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainBigTweetItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each assignment to id comes before its lookup, so the value left when a break exits the
    // block is exactly the id that was not found.
    missingId: {
      id = R.id.main_big_tweet_item_container;
      FrameLayout mainBigTweetItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainBigTweetItemContainer == null) {
        break missingId;
      }

      id = R.id.main_big_tweet_item_event_icon;
      AppCompatImageView mainBigTweetItemEventIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainBigTweetItemEventIcon == null) {
        break missingId;
      }

      id = R.id.main_big_tweet_item_event_title;
      AppCompatTextView mainBigTweetItemEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainBigTweetItemEventTitle == null) {
        break missingId;
      }

      id = R.id.main_big_tweet_item_image;
      AppCompatImageView mainBigTweetItemImage = ViewBindings.findChildViewById(rootView, id);
      if (mainBigTweetItemImage == null) {
        break missingId;
      }

      id = R.id.main_big_tweet_item_left_time;
      AppCompatTextView mainBigTweetItemLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (mainBigTweetItemLeftTime == null) {
        break missingId;
      }

      id = R.id.main_big_tweet_item_overlay;
      View mainBigTweetItemOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mainBigTweetItemOverlay == null) {
        break missingId;
      }

      id = R.id.main_big_tweet_item_shop_logo;
      AppCompatImageView mainBigTweetItemShopLogo = ViewBindings.findChildViewById(rootView, id);
      if (mainBigTweetItemShopLogo == null) {
        break missingId;
      }

      id = R.id.main_big_tweet_item_shop_title;
      AppCompatTextView mainBigTweetItemShopTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainBigTweetItemShopTitle == null) {
        break missingId;
      }

      id = R.id.main_big_tweet_item_title;
      AppCompatTextView mainBigTweetItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainBigTweetItemTitle == null) {
        break missingId;
      }

      id = R.id.main_big_tweet_item_video_icon;
      AppCompatImageView mainBigTweetItemVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainBigTweetItemVideoIcon == null) {
        break missingId;
      }

      // Checked last, so when it and an earlier view are both absent, the error names the earlier
      // one.
      id = R.id.official_brand_icon;
      AppCompatImageView officialBrandIcon = ViewBindings.findChildViewById(rootView, id);
      if (officialBrandIcon == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views; the root cast fails with
      // ClassCastException for a root of another type.
      return new ViewMainBigTweetItemBinding((ConstraintLayout) rootView,
          mainBigTweetItemContainer, mainBigTweetItemEventIcon, mainBigTweetItemEventTitle,
          mainBigTweetItemImage, mainBigTweetItemLeftTime, mainBigTweetItemOverlay,
          mainBigTweetItemShopLogo, mainBigTweetItemShopTitle, mainBigTweetItemTitle,
          mainBigTweetItemVideoIcon, officialBrandIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers can rely on the non-null result of bind; the
    // message joins the fixed text with the resolved resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
