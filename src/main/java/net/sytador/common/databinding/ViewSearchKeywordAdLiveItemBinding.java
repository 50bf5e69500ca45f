/*
 * Gives typed access to the seven child views of the view_search_keyword_ad_live_item layout,
 * whose root is a CardView. Both inflate overloads funnel into the three-argument one, which
 * inflates the layout and passes the root to bind. bind checks the children one after another and
 * builds the instance through the private constructor only when all seven are found. The public
 * fields are then fixed for the life of the binding, and getRoot returns the card itself for
 * adding to a parent.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;

public final class ViewSearchKeywordAdLiveItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout adPlusLiveItemContainer;

  @NonNull
  public final AppCompatImageView adPlusLiveItemImage;

  @NonNull
  public final AppCompatImageView adPlusLiveItemPlayButton;

  @NonNull
  public final CellItemTextView adPlusLiveItemRetailPrice;

  @NonNull
  public final CellItemTextView adPlusLiveItemSellPrice;

  @NonNull
  public final AppCompatImageView adPlusLiveItemThumbnail;

  @NonNull
  public final AppCompatTextView adPlusLiveItemTitle;

  private ViewSearchKeywordAdLiveItemBinding(@NonNull CardView rootView,
      @NonNull FrameLayout adPlusLiveItemContainer,
      @NonNull AppCompatImageView adPlusLiveItemImage,
      @NonNull AppCompatImageView adPlusLiveItemPlayButton,
      @NonNull CellItemTextView adPlusLiveItemRetailPrice,
      @NonNull CellItemTextView adPlusLiveItemSellPrice,
      @NonNull AppCompatImageView adPlusLiveItemThumbnail,
      @NonNull AppCompatTextView adPlusLiveItemTitle) {
    this.rootView = rootView;
    this.adPlusLiveItemContainer = adPlusLiveItemContainer;
    this.adPlusLiveItemImage = adPlusLiveItemImage;
    this.adPlusLiveItemPlayButton = adPlusLiveItemPlayButton;
    this.adPlusLiveItemRetailPrice = adPlusLiveItemRetailPrice;
    this.adPlusLiveItemSellPrice = adPlusLiveItemSellPrice;
    this.adPlusLiveItemThumbnail = adPlusLiveItemThumbnail;
    this.adPlusLiveItemTitle = adPlusLiveItemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchKeywordAdLiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the root element are not turned into layout parameters,
    // and the caller must add the returned view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchKeywordAdLiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_search_keyword_ad_live_item, parent, false);
    // Attaching here rather than through inflate keeps the root's parent-based layout parameters
    // while bind still receives the inflated root itself; with attachToRoot true the inflater
    // would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchKeywordAdLiveItemBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its ID.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path below, with id
    // still holding the ID that failed; a full success returns from inside the block and never
    // reaches it.
    missingId: {
      id = R.id.ad_plus_live_item_container;
      FrameLayout adPlusLiveItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (adPlusLiveItemContainer == null) {
        break missingId;
      }

      id = R.id.ad_plus_live_item_image;
      AppCompatImageView adPlusLiveItemImage = ViewBindings.findChildViewById(rootView, id);
      if (adPlusLiveItemImage == null) {
        break missingId;
      }

      id = R.id.ad_plus_live_item_play_button;
      AppCompatImageView adPlusLiveItemPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (adPlusLiveItemPlayButton == null) {
        break missingId;
      }

      id = R.id.ad_plus_live_item_retail_price;
      CellItemTextView adPlusLiveItemRetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (adPlusLiveItemRetailPrice == null) {
        break missingId;
      }

      id = R.id.ad_plus_live_item_sell_price;
      CellItemTextView adPlusLiveItemSellPrice = ViewBindings.findChildViewById(rootView, id);
      if (adPlusLiveItemSellPrice == null) {
        break missingId;
      }

      id = R.id.ad_plus_live_item_thumbnail;
      AppCompatImageView adPlusLiveItemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (adPlusLiveItemThumbnail == null) {
        break missingId;
      }

      id = R.id.ad_plus_live_item_title;
      AppCompatTextView adPlusLiveItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (adPlusLiveItemTitle == null) {
        break missingId;
      }

      // The cast to CardView throws ClassCastException if bind is handed a root of another type,
      // even when every child was found.
      return new ViewSearchKeywordAdLiveItemBinding((CardView) rootView, adPlusLiveItemContainer,
          adPlusLiveItemImage, adPlusLiveItemPlayButton, adPlusLiveItemRetailPrice,
          adPlusLiveItemSellPrice, adPlusLiveItemThumbnail, adPlusLiveItemTitle);
    }
    // For example, if the first five children are found but the thumbnail is not, id is
    // R.id.ad_plus_live_item_thumbnail, the message names that entry, and the title is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
