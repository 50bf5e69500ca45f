/*
 * Gives typed access to the views of the item_group_todays_brand_style_viewpage layout. Both
 * inflate overloads inflate that layout and pass its root to bind. bind looks up twelve required
 * views by id in a fixed order, then either builds the binding or throws naming the first id it
 * could not find. An instance only holds references fixed in the private constructor, and getRoot
 * returns the ConstraintLayout root that bind received.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.MainLoopViewPager;

/**
 * Instances come only from bind, which null-checks every view before calling the constructor, so
 * each public field is non-null for the life of the binding.
 */
public final class ItemGroupTodaysBrandStyleViewpageBinding implements ViewBinding {
  /**
   * The layout's root; every other field points to a view that bind found under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adLiveItemContainer;

  @NonNull
  public final AppCompatImageView adLiveItemPlayButton;

  @NonNull
  public final AppCompatImageView adLiveItemThumbnail;

  @NonNull
  public final MainLoopViewPager groupTbsViewPager;

  @NonNull
  public final ConstraintLayout itemImageContainer;

  @NonNull
  public final ImageButton mainStWish;

  @NonNull
  public final ImageView tbsBrandImg;

  @NonNull
  public final ConstraintLayout tbsBrandLayout;

  @NonNull
  public final TextView tbsBrandName;

  @NonNull
  public final ImageView tbsBrandOfficial;

  @NonNull
  public final CellItemTextView tbsItemPrice;

  @NonNull
  public final TextView tbsItemTitle;

  /**
   * Stores the references as given without checks, because bind has already confirmed each one is
   * non-null.
   */
  private ItemGroupTodaysBrandStyleViewpageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adLiveItemContainer, @NonNull AppCompatImageView adLiveItemPlayButton,
      @NonNull AppCompatImageView adLiveItemThumbnail,
      @NonNull MainLoopViewPager groupTbsViewPager, @NonNull ConstraintLayout itemImageContainer,
      @NonNull ImageButton mainStWish, @NonNull ImageView tbsBrandImg,
      @NonNull ConstraintLayout tbsBrandLayout, @NonNull TextView tbsBrandName,
      @NonNull ImageView tbsBrandOfficial, @NonNull CellItemTextView tbsItemPrice,
      @NonNull TextView tbsItemTitle) {
    this.rootView = rootView;
    this.adLiveItemContainer = adLiveItemContainer;
    this.adLiveItemPlayButton = adLiveItemPlayButton;
    this.adLiveItemThumbnail = adLiveItemThumbnail;
    this.groupTbsViewPager = groupTbsViewPager;
    this.itemImageContainer = itemImageContainer;
    this.mainStWish = mainStWish;
    this.tbsBrandImg = tbsBrandImg;
    this.tbsBrandLayout = tbsBrandLayout;
    this.tbsBrandName = tbsBrandName;
    this.tbsBrandOfficial = tbsBrandOfficial;
    this.tbsItemPrice = tbsItemPrice;
    this.tbsItemTitle = tbsItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupTodaysBrandStyleViewpageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no layout params from a parent and stays
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupTodaysBrandStyleViewpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because with true LayoutInflater
    // returns the parent instead of the layout root that bind needs. The parent, when given, still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_group_todays_brand_style_viewpage, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since a null one fails here before any
      // view is looked up.
      parent.addView(root);
    }
    // Runs after any attach, so a missing view throws while the root is already a child of the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemGroupTodaysBrandStyleViewpageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Lookups run in the order below and stop at the first failure. If both tbs_brand_name and
    // tbs_item_title were missing, id would hold tbs_brand_name at the break, and only that name
    // would be reported.
    missingId: {
      id = R.id.ad_live_item_container;
      // findChildViewById returns null when no view under the root has this id. Its result is
      // generic, so a view with this id but another class fails with ClassCastException at this
      // assignment.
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
      ConstraintLayout tbsBrandLayout = ViewBindings.findChildViewById(rootView, id);
      if (tbsBrandLayout == null) {
        break missingId;
      }

      id = R.id.tbs_brand_name;
      TextView tbsBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tbsBrandName == null) {
        break missingId;
      }

      id = R.id.tbs_brand_official;
      ImageView tbsBrandOfficial = ViewBindings.findChildViewById(rootView, id);
      if (tbsBrandOfficial == null) {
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

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemGroupTodaysBrandStyleViewpageBinding((ConstraintLayout) rootView,
          adLiveItemContainer, adLiveItemPlayButton, adLiveItemThumbnail, groupTbsViewPager,
          itemImageContainer, mainStWish, tbsBrandImg, tbsBrandLayout, tbsBrandName,
          tbsBrandOfficial, tbsItemPrice, tbsItemTitle);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so it reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
