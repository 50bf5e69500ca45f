/*
 * Binds the view_main_small_brand_item layout, a ConstraintLayout root holding a container, an
 * image, two titles, a video icon and an official brand icon, all as AppCompat or plain widgets.
 * inflate creates the tree and hands its root to bind. bind resolves six children in declaration
 * order, returning a binding only if each is present and otherwise throwing with the first missing
 * id. Callers get fixed, non-null references for filling one item.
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

public final class ViewMainSmallBrandItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mainSmallPushItemContainer;

  @NonNull
  public final AppCompatImageView mainSmallPushItemImage;

  @NonNull
  public final AppCompatTextView mainSmallPushItemShopTitle;

  @NonNull
  public final AppCompatTextView mainSmallPushItemTitle;

  @NonNull
  public final AppCompatImageView mainSmallPushItemVideoIcon;

  @NonNull
  public final AppCompatImageView officialBrandIcon;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private ViewMainSmallBrandItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mainSmallPushItemContainer,
      @NonNull AppCompatImageView mainSmallPushItemImage,
      @NonNull AppCompatTextView mainSmallPushItemShopTitle,
      @NonNull AppCompatTextView mainSmallPushItemTitle,
      @NonNull AppCompatImageView mainSmallPushItemVideoIcon,
      @NonNull AppCompatImageView officialBrandIcon) {
    this.rootView = rootView;
    this.mainSmallPushItemContainer = mainSmallPushItemContainer;
    this.mainSmallPushItemImage = mainSmallPushItemImage;
    this.mainSmallPushItemShopTitle = mainSmallPushItemShopTitle;
    this.mainSmallPushItemTitle = mainSmallPushItemTitle;
    this.mainSmallPushItemVideoIcon = mainSmallPushItemVideoIcon;
    this.officialBrandIcon = officialBrandIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainSmallBrandItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainSmallBrandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root the parent's layout
    // params while keeping it detached.
    View root = inflater.inflate(R.layout.view_main_small_brand_item, parent, false);
    if (attachToParent) {
      // This path needs a non-null parent; the one-argument overload never takes it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainSmallBrandItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores its id and breaks out of this block, skipping the construction
    // below.
    missingId: {
      // The field types must match the layout's widgets; a view of a different class under this id
      // causes a ClassCastException at assignment rather than the missing-view error.
      FrameLayout mainSmallPushItemContainer = ViewBindings.findChildViewById(rootView,
          R.id.main_small_push_item_container);
      if (mainSmallPushItemContainer == null) {
        id = R.id.main_small_push_item_container;
        break missingId;
      }
      AppCompatImageView mainSmallPushItemImage = ViewBindings.findChildViewById(rootView,
          R.id.main_small_push_item_image);
      if (mainSmallPushItemImage == null) {
        id = R.id.main_small_push_item_image;
        break missingId;
      }
      AppCompatTextView mainSmallPushItemShopTitle = ViewBindings.findChildViewById(rootView,
          R.id.main_small_push_item_shop_title);
      if (mainSmallPushItemShopTitle == null) {
        id = R.id.main_small_push_item_shop_title;
        break missingId;
      }
      AppCompatTextView mainSmallPushItemTitle = ViewBindings.findChildViewById(rootView,
          R.id.main_small_push_item_title);
      if (mainSmallPushItemTitle == null) {
        id = R.id.main_small_push_item_title;
        break missingId;
      }
      AppCompatImageView mainSmallPushItemVideoIcon = ViewBindings.findChildViewById(rootView,
          R.id.main_small_push_item_video_icon);
      if (mainSmallPushItemVideoIcon == null) {
        id = R.id.main_small_push_item_video_icon;
        break missingId;
      }
      // Checked last, so a layout missing only official_brand_icon still passes the five earlier
      // checks before failing here.
      AppCompatImageView officialBrandIcon = ViewBindings.findChildViewById(rootView,
          R.id.official_brand_icon);
      if (officialBrandIcon == null) {
        id = R.id.official_brand_icon;
        break missingId;
      }
      // The root is cast to ConstraintLayout, so a layout with another root type fails here even
      // when all six children were found.
      return new ViewMainSmallBrandItemBinding((ConstraintLayout) rootView,
          mainSmallPushItemContainer, mainSmallPushItemImage, mainSmallPushItemShopTitle,
          mainSmallPushItemTitle, mainSmallPushItemVideoIcon, officialBrandIcon);
    }
    // getResourceName gives the package:id/name form, for example ending in
    // id/main_small_push_item_title when that title is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
