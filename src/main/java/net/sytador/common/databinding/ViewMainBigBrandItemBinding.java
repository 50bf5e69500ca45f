/*
 * Binds the view_main_big_brand_item layout to typed fields. Either inflate overload builds the
 * view tree and hands its root to bind, which finds ten required children by id and passes them
 * with the root to the private constructor. A binding therefore exists only when every child was
 * found, and each field stays fixed to the views of that one tree. A layout missing any of those
 * ids makes bind throw instead of returning.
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

public final class ViewMainBigBrandItemBinding implements ViewBinding {
  /**
   * Held privately and reached through getRoot, as the ViewBinding interface requires; the cast in
   * bind guarantees it is a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mainBigBrandItemContainer;

  @NonNull
  public final AppCompatImageView mainBigBrandItemEventIcon;

  @NonNull
  public final AppCompatTextView mainBigBrandItemEventTitle;

  @NonNull
  public final AppCompatImageView mainBigBrandItemImage;

  @NonNull
  public final AppCompatTextView mainBigBrandItemLeftTime;

  /**
   * Declared as plain View, so bind accepts any view class carrying this id, and callers get only
   * View methods.
   */
  @NonNull
  public final View mainBigBrandItemOverlay;

  @NonNull
  public final AppCompatImageView mainBigBrandItemShopLogo;

  @NonNull
  public final AppCompatTextView mainBigBrandItemShopTitle;

  @NonNull
  public final AppCompatTextView mainBigBrandItemTitle;

  @NonNull
  public final AppCompatImageView mainBigBrandItemVideoIcon;

  /**
   * Private, so bind is the only way in, and every argument has already passed its null check.
   */
  private ViewMainBigBrandItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mainBigBrandItemContainer,
      @NonNull AppCompatImageView mainBigBrandItemEventIcon,
      @NonNull AppCompatTextView mainBigBrandItemEventTitle,
      @NonNull AppCompatImageView mainBigBrandItemImage,
      @NonNull AppCompatTextView mainBigBrandItemLeftTime, @NonNull View mainBigBrandItemOverlay,
      @NonNull AppCompatImageView mainBigBrandItemShopLogo,
      @NonNull AppCompatTextView mainBigBrandItemShopTitle,
      @NonNull AppCompatTextView mainBigBrandItemTitle,
      @NonNull AppCompatImageView mainBigBrandItemVideoIcon) {
    this.rootView = rootView;
    this.mainBigBrandItemContainer = mainBigBrandItemContainer;
    this.mainBigBrandItemEventIcon = mainBigBrandItemEventIcon;
    this.mainBigBrandItemEventTitle = mainBigBrandItemEventTitle;
    this.mainBigBrandItemImage = mainBigBrandItemImage;
    this.mainBigBrandItemLeftTime = mainBigBrandItemLeftTime;
    this.mainBigBrandItemOverlay = mainBigBrandItemOverlay;
    this.mainBigBrandItemShopLogo = mainBigBrandItemShopLogo;
    this.mainBigBrandItemShopTitle = mainBigBrandItemShopTitle;
    this.mainBigBrandItemTitle = mainBigBrandItemTitle;
    this.mainBigBrandItemVideoIcon = mainBigBrandItemVideoIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainBigBrandItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout root's layout_ attributes have no container to become layout
    // parameters for, and the result is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainBigBrandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because attaching is done by the addView below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_main_big_brand_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so if a required child is missing, the root is already inside parent
    // when bind throws.
    return bind(root);
  }

  @NonNull
  public static ViewMainBigBrandItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break out of this block leaves it holding the id that
    // returned null; all ten failures share the one error path after the block.
    missingId: {
      id = R.id.main_big_brand_item_container;
      FrameLayout mainBigBrandItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainBigBrandItemContainer == null) {
        break missingId;
      }

      // Example: if only the event icon is absent, the container lookup succeeds, id becomes
      // main_big_brand_item_event_icon, the lookup yields null, and the break carries that id to
      // the message.
      id = R.id.main_big_brand_item_event_icon;
      AppCompatImageView mainBigBrandItemEventIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainBigBrandItemEventIcon == null) {
        break missingId;
      }

      id = R.id.main_big_brand_item_event_title;
      AppCompatTextView mainBigBrandItemEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainBigBrandItemEventTitle == null) {
        break missingId;
      }

      id = R.id.main_big_brand_item_image;
      AppCompatImageView mainBigBrandItemImage = ViewBindings.findChildViewById(rootView, id);
      if (mainBigBrandItemImage == null) {
        break missingId;
      }

      id = R.id.main_big_brand_item_left_time;
      AppCompatTextView mainBigBrandItemLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (mainBigBrandItemLeftTime == null) {
        break missingId;
      }

      id = R.id.main_big_brand_item_overlay;
      View mainBigBrandItemOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mainBigBrandItemOverlay == null) {
        break missingId;
      }

      id = R.id.main_big_brand_item_shop_logo;
      AppCompatImageView mainBigBrandItemShopLogo = ViewBindings.findChildViewById(rootView, id);
      if (mainBigBrandItemShopLogo == null) {
        break missingId;
      }

      id = R.id.main_big_brand_item_shop_title;
      AppCompatTextView mainBigBrandItemShopTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainBigBrandItemShopTitle == null) {
        break missingId;
      }

      id = R.id.main_big_brand_item_title;
      AppCompatTextView mainBigBrandItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainBigBrandItemTitle == null) {
        break missingId;
      }

      id = R.id.main_big_brand_item_video_icon;
      AppCompatImageView mainBigBrandItemVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainBigBrandItemVideoIcon == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ViewMainBigBrandItemBinding((ConstraintLayout) rootView,
          mainBigBrandItemContainer, mainBigBrandItemEventIcon, mainBigBrandItemEventTitle,
          mainBigBrandItemImage, mainBigBrandItemLeftTime, mainBigBrandItemOverlay,
          mainBigBrandItemShopLogo, mainBigBrandItemShopTitle, mainBigBrandItemTitle,
          mainBigBrandItemVideoIcon);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
