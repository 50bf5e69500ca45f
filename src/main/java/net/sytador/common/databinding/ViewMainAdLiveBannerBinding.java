/*
 * Gives typed access to the views of the view_main_ad_live_banner layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind, which looks up seven required children by
 * id and stores them in final fields, so a binding either holds every view or is never built.
 * Callers inflate once, keep the binding and read its public fields; unless attachToParent was
 * true, they must add getRoot() to a hierarchy themselves.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;

public final class ViewMainAdLiveBannerBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot(); its ConstraintLayout type comes from the cast
   * in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CellItemTextView mainAdLiveBannerDiscount;

  @NonNull
  public final AppCompatImageView mainAdLiveBannerPlayButton;

  @NonNull
  public final CellItemTextView mainAdLiveBannerPrice;

  @NonNull
  public final LinearLayout mainAdLiveBannerPriceArea;

  @NonNull
  public final AppCompatImageView mainAdLiveBannerThumbnail;

  @NonNull
  public final AppCompatTextView mainAdLiveBannerTitle;

  @NonNull
  public final FrameLayout mainAdLiveBannerVideoContainer;

  /**
   * Private, so instances come only from bind after every child lookup has succeeded; each
   * argument is stored as given.
   */
  private ViewMainAdLiveBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CellItemTextView mainAdLiveBannerDiscount,
      @NonNull AppCompatImageView mainAdLiveBannerPlayButton,
      @NonNull CellItemTextView mainAdLiveBannerPrice,
      @NonNull LinearLayout mainAdLiveBannerPriceArea,
      @NonNull AppCompatImageView mainAdLiveBannerThumbnail,
      @NonNull AppCompatTextView mainAdLiveBannerTitle,
      @NonNull FrameLayout mainAdLiveBannerVideoContainer) {
    this.rootView = rootView;
    this.mainAdLiveBannerDiscount = mainAdLiveBannerDiscount;
    this.mainAdLiveBannerPlayButton = mainAdLiveBannerPlayButton;
    this.mainAdLiveBannerPrice = mainAdLiveBannerPrice;
    this.mainAdLiveBannerPriceArea = mainAdLiveBannerPriceArea;
    this.mainAdLiveBannerThumbnail = mainAdLiveBannerThumbnail;
    this.mainAdLiveBannerTitle = mainAdLiveBannerTitle;
    this.mainAdLiveBannerVideoContainer = mainAdLiveBannerVideoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainAdLiveBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainAdLiveBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent, while attaching is done by hand below. A null parent with attachToParent true
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.view_main_ad_live_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainAdLiveBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each lookup sets id first, so a break leaves id naming the child that failed. For example,
    // if discount and play button are found but price is not, id holds
    // R.id.main_ad_live_banner_price and the remaining lookups never run.
    missingId: {
      id = R.id.main_ad_live_banner_discount;
      CellItemTextView mainAdLiveBannerDiscount = ViewBindings.findChildViewById(rootView, id);
      if (mainAdLiveBannerDiscount == null) {
        break missingId;
      }

      id = R.id.main_ad_live_banner_play_button;
      AppCompatImageView mainAdLiveBannerPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (mainAdLiveBannerPlayButton == null) {
        break missingId;
      }

      id = R.id.main_ad_live_banner_price;
      CellItemTextView mainAdLiveBannerPrice = ViewBindings.findChildViewById(rootView, id);
      if (mainAdLiveBannerPrice == null) {
        break missingId;
      }

      id = R.id.main_ad_live_banner_price_area;
      LinearLayout mainAdLiveBannerPriceArea = ViewBindings.findChildViewById(rootView, id);
      if (mainAdLiveBannerPriceArea == null) {
        break missingId;
      }

      id = R.id.main_ad_live_banner_thumbnail;
      AppCompatImageView mainAdLiveBannerThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (mainAdLiveBannerThumbnail == null) {
        break missingId;
      }

      id = R.id.main_ad_live_banner_title;
      AppCompatTextView mainAdLiveBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainAdLiveBannerTitle == null) {
        break missingId;
      }

      id = R.id.main_ad_live_banner_video_container;
      FrameLayout mainAdLiveBannerVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainAdLiveBannerVideoContainer == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new ViewMainAdLiveBannerBinding((ConstraintLayout) rootView, mainAdLiveBannerDiscount,
          mainAdLiveBannerPlayButton, mainAdLiveBannerPrice, mainAdLiveBannerPriceArea,
          mainAdLiveBannerThumbnail, mainAdLiveBannerTitle, mainAdLiveBannerVideoContainer);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
