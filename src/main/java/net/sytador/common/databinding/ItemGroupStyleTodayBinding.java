/*
 * Binds a single style item whose root is a ConstraintLayout, exposing an image, a price view, a
 * title, a wish button and the layout around that button. bind resolves the children by id in a
 * fixed order and fails on the first one that is absent. The root itself is also handed out as
 * itemGroupStyleTodayLayout.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.SquareImageView;

public final class ItemGroupStyleTodayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemGroupStyleTodayLayout;

  @NonNull
  public final SquareImageView mainStImg;

  @NonNull
  public final CellItemTextView mainStItemPrice;

  @NonNull
  public final TextView mainStItemTitle;

  @NonNull
  public final ImageButton mainStWish;

  /**
   * Found by id as a separate child, unlike itemGroupStyleTodayLayout, which is the root.
   */
  @NonNull
  public final ConstraintLayout mainStWishLayout;

  private ItemGroupStyleTodayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemGroupStyleTodayLayout, @NonNull SquareImageView mainStImg,
      @NonNull CellItemTextView mainStItemPrice, @NonNull TextView mainStItemTitle,
      @NonNull ImageButton mainStWish, @NonNull ConstraintLayout mainStWishLayout) {
    this.rootView = rootView;
    this.itemGroupStyleTodayLayout = itemGroupStyleTodayLayout;
    this.mainStImg = mainStImg;
    this.mainStItemPrice = mainStItemPrice;
    this.mainStItemTitle = mainStItemTitle;
    this.mainStWish = mainStWish;
    this.mainStWishLayout = mainStWishLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupStyleTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupStyleTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand only when attachToParent is set, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_group_style_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupStyleTodayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by cast rather than looked up, because findChildViewById only searches
      // below the root. It is therefore the same object getRoot returns, and a root that is not a
      // ConstraintLayout throws ClassCastException before any lookup.
      ConstraintLayout itemGroupStyleTodayLayout = (ConstraintLayout) rootView;

      // id is set before each lookup so that, on a break, it identifies the view that was missing.
      id = R.id.main_st_img;
      SquareImageView mainStImg = ViewBindings.findChildViewById(rootView, id);
      if (mainStImg == null) {
        break missingId;
      }

      id = R.id.main_st_item_price;
      CellItemTextView mainStItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (mainStItemPrice == null) {
        break missingId;
      }

      id = R.id.main_st_item_title;
      TextView mainStItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainStItemTitle == null) {
        break missingId;
      }

      id = R.id.main_st_wish;
      ImageButton mainStWish = ViewBindings.findChildViewById(rootView, id);
      if (mainStWish == null) {
        break missingId;
      }

      id = R.id.main_st_wish_layout;
      ConstraintLayout mainStWishLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainStWishLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new ItemGroupStyleTodayBinding((ConstraintLayout) rootView, itemGroupStyleTodayLayout,
          mainStImg, mainStItemPrice, mainStItemTitle, mainStWish, mainStWishLayout);
    }
    // Builds the message from the resource name of the last id tried; for example, it names
    // main_st_wish if only that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
