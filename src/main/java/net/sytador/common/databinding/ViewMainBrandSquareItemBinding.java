/*
 * Binds the view_main_brand_square_item layout: its ConstraintLayout root plus eight required
 * children found by id, including a CellItemTextView from the project's views package. inflate
 * produces the tree and always ends in bind. bind checks the children in field order and either
 * returns a fully populated binding or throws a NullPointerException naming the first missing id.
 * The binding keeps no state beyond these final references.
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
import net.sytador.common.views.CellItemTextView;

public final class ViewMainBrandSquareItemBinding implements ViewBinding {
  /**
   * Private and returned as is by getRoot; the cast in bind fixes its type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field and id names use the main_small_shop_item prefix, not the layout's brand_square name, so
   * searches for these views must use that prefix.
   */
  @NonNull
  public final FrameLayout mainSmallShopItemContainer;

  @NonNull
  public final AppCompatImageView mainSmallShopItemEventIcon;

  /**
   * Unlike the other titles, this is a CellItemTextView, so the view under
   * main_small_shop_item_event_title must be that class or bind fails with ClassCastException.
   */
  @NonNull
  public final CellItemTextView mainSmallShopItemEventTitle;

  @NonNull
  public final AppCompatImageView mainSmallShopItemImage;

  @NonNull
  public final AppCompatTextView mainSmallShopItemShopTitle;

  @NonNull
  public final AppCompatTextView mainSmallShopItemTitle;

  @NonNull
  public final AppCompatImageView mainSmallShopItemVideoIcon;

  /**
   * Looked up by the unprefixed official_brand_icon id, the same R.id constant the big tweet item
   * binding uses. The search is limited to this root, so the two layouts do not clash.
   */
  @NonNull
  public final AppCompatImageView officialBrandIcon;

  /**
   * Private, so only bind constructs it. The nine arguments must follow the order of the call in
   * bind, since same-typed views in swapped positions would still compile.
   */
  private ViewMainBrandSquareItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mainSmallShopItemContainer,
      @NonNull AppCompatImageView mainSmallShopItemEventIcon,
      @NonNull CellItemTextView mainSmallShopItemEventTitle,
      @NonNull AppCompatImageView mainSmallShopItemImage,
      @NonNull AppCompatTextView mainSmallShopItemShopTitle,
      @NonNull AppCompatTextView mainSmallShopItemTitle,
      @NonNull AppCompatImageView mainSmallShopItemVideoIcon,
      @NonNull AppCompatImageView officialBrandIcon) {
    this.rootView = rootView;
    this.mainSmallShopItemContainer = mainSmallShopItemContainer;
    this.mainSmallShopItemEventIcon = mainSmallShopItemEventIcon;
    this.mainSmallShopItemEventTitle = mainSmallShopItemEventTitle;
    this.mainSmallShopItemImage = mainSmallShopItemImage;
    this.mainSmallShopItemShopTitle = mainSmallShopItemShopTitle;
    this.mainSmallShopItemTitle = mainSmallShopItemTitle;
    this.mainSmallShopItemVideoIcon = mainSmallShopItemVideoIcon;
    this.officialBrandIcon = officialBrandIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainBrandSquareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainBrandSquareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters may come from parent here, but adding the view is left to the check below,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_main_brand_square_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainBrandSquareItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the current lookup, so the break exits with the one that failed;
    // for example, a missing video icon leaves main_small_shop_item_video_icon in id.
    missingId: {
      id = R.id.main_small_shop_item_container;
      FrameLayout mainSmallShopItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainSmallShopItemContainer == null) {
        break missingId;
      }

      id = R.id.main_small_shop_item_event_icon;
      AppCompatImageView mainSmallShopItemEventIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainSmallShopItemEventIcon == null) {
        break missingId;
      }

      id = R.id.main_small_shop_item_event_title;
      CellItemTextView mainSmallShopItemEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainSmallShopItemEventTitle == null) {
        break missingId;
      }

      id = R.id.main_small_shop_item_image;
      AppCompatImageView mainSmallShopItemImage = ViewBindings.findChildViewById(rootView, id);
      if (mainSmallShopItemImage == null) {
        break missingId;
      }

      id = R.id.main_small_shop_item_shop_title;
      AppCompatTextView mainSmallShopItemShopTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainSmallShopItemShopTitle == null) {
        break missingId;
      }

      id = R.id.main_small_shop_item_title;
      AppCompatTextView mainSmallShopItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainSmallShopItemTitle == null) {
        break missingId;
      }

      id = R.id.main_small_shop_item_video_icon;
      AppCompatImageView mainSmallShopItemVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainSmallShopItemVideoIcon == null) {
        break missingId;
      }

      id = R.id.official_brand_icon;
      AppCompatImageView officialBrandIcon = ViewBindings.findChildViewById(rootView, id);
      if (officialBrandIcon == null) {
        break missingId;
      }

      return new ViewMainBrandSquareItemBinding((ConstraintLayout) rootView,
          mainSmallShopItemContainer, mainSmallShopItemEventIcon, mainSmallShopItemEventTitle,
          mainSmallShopItemImage, mainSmallShopItemShopTitle, mainSmallShopItemTitle,
          mainSmallShopItemVideoIcon, officialBrandIcon);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
