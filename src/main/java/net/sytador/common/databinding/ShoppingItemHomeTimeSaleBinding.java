/*
 * Binds the shopping_item_home_time_sale layout, rooted in a RelativeLayout, to four required
 * children: a BorderImageView, two TextViews and a nested RelativeLayout. The inflate overloads
 * create the view and then delegate to bind. bind finds each child by id, in declaration order,
 * and throws naming the first absent id. The binding only holds references and adds no behaviour
 * of its own.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.BorderImageView;

/**
 * Created only by bind, since the constructor is private.
 */
public final class ShoppingItemHomeTimeSaleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A project-specific BorderImageView, so the layout must declare home_time_sale_image with that
   * class or a subclass.
   */
  @NonNull
  public final BorderImageView homeTimeSaleImage;

  @NonNull
  public final TextView homeTimeSaleOnsaleText;

  @NonNull
  public final TextView homeTimeSaleSellPriceText;

  @NonNull
  public final RelativeLayout homeTimeSaleTimerRelative;

  /**
   * Stores views that bind has already confirmed are non-null.
   */
  private ShoppingItemHomeTimeSaleBinding(@NonNull RelativeLayout rootView,
      @NonNull BorderImageView homeTimeSaleImage, @NonNull TextView homeTimeSaleOnsaleText,
      @NonNull TextView homeTimeSaleSellPriceText,
      @NonNull RelativeLayout homeTimeSaleTimerRelative) {
    this.rootView = rootView;
    this.homeTimeSaleImage = homeTimeSaleImage;
    this.homeTimeSaleOnsaleText = homeTimeSaleOnsaleText;
    this.homeTimeSaleSellPriceText = homeTimeSaleSellPriceText;
    this.homeTimeSaleTimerRelative = homeTimeSaleTimerRelative;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingItemHomeTimeSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it directly. With
   * false, parent only shapes the root's layout params and may be null.
   */
  @NonNull
  public static ShoppingItemHomeTimeSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag stays false, so attaching happens only through the explicit
    // addView below.
    View root = inflater.inflate(R.layout.shopping_item_home_time_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a RelativeLayout for the cast at construction. The ids are checked in
   * the order image, onsale text, sell price text, timer container.
   */
  @NonNull
  public static ShoppingItemHomeTimeSaleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If, for example, only home_time_sale_timer_relative is absent, the first three lookups pass
    // and the block exits with id set to that last id.
    missingId: {
      id = R.id.home_time_sale_image;
      BorderImageView homeTimeSaleImage = ViewBindings.findChildViewById(rootView, id);
      if (homeTimeSaleImage == null) {
        break missingId;
      }

      id = R.id.home_time_sale_onsale_text;
      TextView homeTimeSaleOnsaleText = ViewBindings.findChildViewById(rootView, id);
      if (homeTimeSaleOnsaleText == null) {
        break missingId;
      }

      id = R.id.home_time_sale_sell_price_text;
      TextView homeTimeSaleSellPriceText = ViewBindings.findChildViewById(rootView, id);
      if (homeTimeSaleSellPriceText == null) {
        break missingId;
      }

      // This lookup is for a nested RelativeLayout inside the root, not the root itself, because
      // findChildViewById only searches descendants.
      id = R.id.home_time_sale_timer_relative;
      RelativeLayout homeTimeSaleTimerRelative = ViewBindings.findChildViewById(rootView, id);
      if (homeTimeSaleTimerRelative == null) {
        break missingId;
      }

      // Reached only when all four children were found.
      return new ShoppingItemHomeTimeSaleBinding((RelativeLayout) rootView, homeTimeSaleImage,
          homeTimeSaleOnsaleText, homeTimeSaleSellPriceText, homeTimeSaleTimerRelative);
    }
    // getResourceName gives the id's package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
