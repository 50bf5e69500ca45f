/*
 * Binds the shopping_item_home_daily_deal layout, whose root is a RelativeLayout, to seven
 * required children: three SquareImageView images, three TextView price texts and a LinearLayout
 * named topImageLayout. Both inflate overloads inflate the layout, optionally attach it, and then
 * call bind. bind looks up each child by id in a fixed order and throws on the first one missing.
 * Once the private constructor has stored them, the references stay fixed for the life of the
 * binding.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.SquareImageView;

/**
 * Obtained only through bind or inflate, because the constructor is private.
 */
public final class ShoppingItemHomeDailyDealBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The numbered images and price texts pair by suffix in bind. For example, homeDailyImage2 comes
   * from R.id.home_daily_image2 and homeDailyPriceText2 from R.id.home_daily_price_text2.
   */
  @NonNull
  public final SquareImageView homeDailyImage1;

  @NonNull
  public final SquareImageView homeDailyImage2;

  @NonNull
  public final SquareImageView homeDailyImage3;

  /**
   * Price fields are plain TextView, so any TextView subclass declared under these ids in the
   * layout is accepted.
   */
  @NonNull
  public final TextView homeDailyPriceText1;

  @NonNull
  public final TextView homeDailyPriceText2;

  @NonNull
  public final TextView homeDailyPriceText3;

  /**
   * Looked up last, after all six numbered views.
   */
  @NonNull
  public final LinearLayout topImageLayout;

  /**
   * Stores the already verified views. bind guarantees that none of them is null.
   */
  private ShoppingItemHomeDailyDealBinding(@NonNull RelativeLayout rootView,
      @NonNull SquareImageView homeDailyImage1, @NonNull SquareImageView homeDailyImage2,
      @NonNull SquareImageView homeDailyImage3, @NonNull TextView homeDailyPriceText1,
      @NonNull TextView homeDailyPriceText2, @NonNull TextView homeDailyPriceText3,
      @NonNull LinearLayout topImageLayout) {
    this.rootView = rootView;
    this.homeDailyImage1 = homeDailyImage1;
    this.homeDailyImage2 = homeDailyImage2;
    this.homeDailyImage3 = homeDailyImage3;
    this.homeDailyPriceText1 = homeDailyPriceText1;
    this.homeDailyPriceText2 = homeDailyPriceText2;
    this.homeDailyPriceText3 = homeDailyPriceText3;
    this.topImageLayout = topImageLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingItemHomeDailyDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called on it without a
   * check.
   */
  @NonNull
  public static ShoppingItemHomeDailyDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the inflater uses parent only for layout params, and the attach
    // decision is left to the line below.
    View root = inflater.inflate(R.layout.shopping_item_home_daily_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a RelativeLayout, because the return statement casts it. A
   * different root type throws ClassCastException after all lookups have succeeded.
   */
  @NonNull
  public static ShoppingItemHomeDailyDealBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed lookup leaves id set to the id just tried. For example, if all three images are
    // found but home_daily_price_text1 is missing, the exception names that id.
    missingId: {
      id = R.id.home_daily_image1;
      SquareImageView homeDailyImage1 = ViewBindings.findChildViewById(rootView, id);
      if (homeDailyImage1 == null) {
        break missingId;
      }

      id = R.id.home_daily_image2;
      SquareImageView homeDailyImage2 = ViewBindings.findChildViewById(rootView, id);
      if (homeDailyImage2 == null) {
        break missingId;
      }

      id = R.id.home_daily_image3;
      SquareImageView homeDailyImage3 = ViewBindings.findChildViewById(rootView, id);
      if (homeDailyImage3 == null) {
        break missingId;
      }

      id = R.id.home_daily_price_text1;
      TextView homeDailyPriceText1 = ViewBindings.findChildViewById(rootView, id);
      if (homeDailyPriceText1 == null) {
        break missingId;
      }

      id = R.id.home_daily_price_text2;
      TextView homeDailyPriceText2 = ViewBindings.findChildViewById(rootView, id);
      if (homeDailyPriceText2 == null) {
        break missingId;
      }

      id = R.id.home_daily_price_text3;
      TextView homeDailyPriceText3 = ViewBindings.findChildViewById(rootView, id);
      if (homeDailyPriceText3 == null) {
        break missingId;
      }

      id = R.id.top_image_layout;
      LinearLayout topImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (topImageLayout == null) {
        break missingId;
      }

      // Runs only when all seven lookups returned a view.
      return new ShoppingItemHomeDailyDealBinding((RelativeLayout) rootView, homeDailyImage1,
          homeDailyImage2, homeDailyImage3, homeDailyPriceText1, homeDailyPriceText2,
          homeDailyPriceText3, topImageLayout);
    }
    // The resource name makes the message readable, for example an entry named top_image_layout
    // instead of its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
