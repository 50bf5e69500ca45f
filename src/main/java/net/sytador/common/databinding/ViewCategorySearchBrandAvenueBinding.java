/*
 * Gives typed access to the thirteen views of the view_category_search_brand_avenue layout, so
 * callers skip repeated id lookups. Either inflate overload loads the layout and passes its root
 * to bind. bind finds each required child id in a fixed order and hands the views to the private
 * constructor, which stores them in final public fields. getRoot returns the LinearLayout root
 * that came into bind. A binding exists only when every lookup succeeds; otherwise bind throws
 * before any instance is created.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.FlingRecyclerView;
import net.sytador.common.views.MainLoopViewPager;

public final class ViewCategorySearchBrandAvenueBinding implements ViewBinding {
  /**
   * The view passed to bind, narrowed to LinearLayout; every public field below is one of its
   * descendants, not the root itself.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adLiveItemContainer;

  @NonNull
  public final AppCompatImageView adLiveItemPlayButton;

  @NonNull
  public final AppCompatImageView adLiveItemThumbnail;

  @NonNull
  public final View brandAvenueEmptySpace;

  @NonNull
  public final FlingRecyclerView brandAvenueRecyclerView;

  @NonNull
  public final MainLoopViewPager groupTbsViewPager;

  @NonNull
  public final ConstraintLayout itemImageContainer;

  @NonNull
  public final ImageButton mainStWish;

  @NonNull
  public final ImageView tbsBrandImg;

  @NonNull
  public final RelativeLayout tbsBrandLayout;

  @NonNull
  public final TextView tbsBrandName;

  @NonNull
  public final CellItemTextView tbsItemPrice;

  @NonNull
  public final TextView tbsItemTitle;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ViewCategorySearchBrandAvenueBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adLiveItemContainer, @NonNull AppCompatImageView adLiveItemPlayButton,
      @NonNull AppCompatImageView adLiveItemThumbnail, @NonNull View brandAvenueEmptySpace,
      @NonNull FlingRecyclerView brandAvenueRecyclerView,
      @NonNull MainLoopViewPager groupTbsViewPager,
      @NonNull ConstraintLayout itemImageContainer, @NonNull ImageButton mainStWish,
      @NonNull ImageView tbsBrandImg, @NonNull RelativeLayout tbsBrandLayout,
      @NonNull TextView tbsBrandName, @NonNull CellItemTextView tbsItemPrice,
      @NonNull TextView tbsItemTitle) {
    this.rootView = rootView;
    this.adLiveItemContainer = adLiveItemContainer;
    this.adLiveItemPlayButton = adLiveItemPlayButton;
    this.adLiveItemThumbnail = adLiveItemThumbnail;
    this.brandAvenueEmptySpace = brandAvenueEmptySpace;
    this.brandAvenueRecyclerView = brandAvenueRecyclerView;
    this.groupTbsViewPager = groupTbsViewPager;
    this.itemImageContainer = itemImageContainer;
    this.mainStWish = mainStWish;
    this.tbsBrandImg = tbsBrandImg;
    this.tbsBrandLayout = tbsBrandLayout;
    this.tbsBrandName = tbsBrandName;
    this.tbsItemPrice = tbsItemPrice;
    this.tbsItemTitle = tbsItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategorySearchBrandAvenueBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout parameters for the root, and the caller must
    // add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategorySearchBrandAvenueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. parent is still passed so LayoutInflater can build the root's layout params from it.
    View root = inflater.inflate(R.layout.view_category_search_brand_avenue, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly. The
    // root is added before bind runs, so a missing child still leaves the root attached to parent
    // when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategorySearchBrandAvenueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before its lookup, so after a break id names the view that was not
      // found. The order of the steps decides which id is reported when several are missing.
      id = R.id.ad_live_item_container;
      // findChildViewById looks among rootView's children and their descendants. The result is
      // cast to the declared type, so a view with this id but a different class throws
      // ClassCastException instead of breaking.
      FrameLayout adLiveItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (adLiveItemContainer == null) {
        break missingId;
      }

      id = R.id.ad_live_item_play_button;
      AppCompatImageView adLiveItemPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (adLiveItemPlayButton == null) {
        break missingId;
      }

      id = R.id.ad_live_item_thumbnail;
      AppCompatImageView adLiveItemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (adLiveItemThumbnail == null) {
        break missingId;
      }

      id = R.id.brand_avenue_empty_space;
      View brandAvenueEmptySpace = ViewBindings.findChildViewById(rootView, id);
      if (brandAvenueEmptySpace == null) {
        break missingId;
      }

      id = R.id.brand_avenue_recycler_view;
      FlingRecyclerView brandAvenueRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (brandAvenueRecyclerView == null) {
        break missingId;
      }

      id = R.id.group_tbs_view_pager;
      MainLoopViewPager groupTbsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (groupTbsViewPager == null) {
        break missingId;
      }

      id = R.id.item_image_container;
      ConstraintLayout itemImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemImageContainer == null) {
        break missingId;
      }

      id = R.id.main_st_wish;
      ImageButton mainStWish = ViewBindings.findChildViewById(rootView, id);
      if (mainStWish == null) {
        break missingId;
      }

      id = R.id.tbs_brand_img;
      ImageView tbsBrandImg = ViewBindings.findChildViewById(rootView, id);
      if (tbsBrandImg == null) {
        break missingId;
      }

      id = R.id.tbs_brand_layout;
      RelativeLayout tbsBrandLayout = ViewBindings.findChildViewById(rootView, id);
      if (tbsBrandLayout == null) {
        break missingId;
      }

      id = R.id.tbs_brand_name;
      TextView tbsBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tbsBrandName == null) {
        break missingId;
      }

      id = R.id.tbs_item_price;
      CellItemTextView tbsItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tbsItemPrice == null) {
        break missingId;
      }

      id = R.id.tbs_item_title;
      TextView tbsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbsItemTitle == null) {
        break missingId;
      }

      // This cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here, even after all thirteen children were found.
      return new ViewCategorySearchBrandAvenueBinding((LinearLayout) rootView, adLiveItemContainer,
          adLiveItemPlayButton, adLiveItemThumbnail, brandAvenueEmptySpace, brandAvenueRecyclerView,
          groupTbsViewPager, itemImageContainer, mainStWish, tbsBrandImg, tbsBrandLayout,
          tbsBrandName, tbsItemPrice, tbsItemTitle);
    }
    // Reached only through a break, so id holds the failed lookup. For example, if
    // ad_live_item_container and ad_live_item_play_button are found but ad_live_item_thumbnail is
    // not, id is R.id.ad_live_item_thumbnail, and getResourceName gives its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
