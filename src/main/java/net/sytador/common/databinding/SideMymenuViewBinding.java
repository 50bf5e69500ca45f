/*
 * Gives typed access to the views of the side_mymenu_view layout under its RelativeLayout root:
 * four ClickableImageButton controls, four text labels, two badge images, three vertical line
 * images and a bgRed view. Both inflate overloads build the tree detached, attach it only when
 * asked, and pass the root to bind. bind looks up the fourteen children in a fixed order. It
 * builds the binding only when every one is present and otherwise throws, naming the first absent
 * id.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.ClickableImageButton;

public final class SideMymenuViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bgRed;

  @NonNull
  public final ClickableImageButton btnAccount;

  @NonNull
  public final ClickableImageButton btnCart;

  @NonNull
  public final ClickableImageButton btnMyList;

  @NonNull
  public final ClickableImageButton btnOrders;

  @NonNull
  public final ImageView sideCartBadge;

  @NonNull
  public final TextView sideMyAccountTextview;

  @NonNull
  public final TextView sideMyCartTextview;

  @NonNull
  public final TextView sideMyListTextview;

  @NonNull
  public final TextView sideMyOrderTextview;

  @NonNull
  public final ImageView sideOrderBadge;

  @NonNull
  public final ImageView verticalLine1;

  @NonNull
  public final ImageView verticalLine2;

  @NonNull
  public final ImageView verticalLine3;

  /**
   * Private: instances come only from bind, which passes each found view in field order.
   */
  private SideMymenuViewBinding(@NonNull RelativeLayout rootView, @NonNull View bgRed,
      @NonNull ClickableImageButton btnAccount, @NonNull ClickableImageButton btnCart,
      @NonNull ClickableImageButton btnMyList, @NonNull ClickableImageButton btnOrders,
      @NonNull ImageView sideCartBadge, @NonNull TextView sideMyAccountTextview,
      @NonNull TextView sideMyCartTextview, @NonNull TextView sideMyListTextview,
      @NonNull TextView sideMyOrderTextview, @NonNull ImageView sideOrderBadge,
      @NonNull ImageView verticalLine1, @NonNull ImageView verticalLine2,
      @NonNull ImageView verticalLine3) {
    this.rootView = rootView;
    this.bgRed = bgRed;
    this.btnAccount = btnAccount;
    this.btnCart = btnCart;
    this.btnMyList = btnMyList;
    this.btnOrders = btnOrders;
    this.sideCartBadge = sideCartBadge;
    this.sideMyAccountTextview = sideMyAccountTextview;
    this.sideMyCartTextview = sideMyCartTextview;
    this.sideMyListTextview = sideMyListTextview;
    this.sideMyOrderTextview = sideMyOrderTextview;
    this.sideOrderBadge = sideOrderBadge;
    this.verticalLine1 = verticalLine1;
    this.verticalLine2 = verticalLine2;
    this.verticalLine3 = verticalLine3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SideMymenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideMymenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the menu's own RelativeLayout; the parent only provides
    // layout params until the optional addView.
    View root = inflater.inflate(R.layout.side_mymenu_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SideMymenuViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names that child.
    int id;
    missingId: {
      // Lookups run in field order, and each sets id first so that a break reports the right name.
      // For example, if bg_red and btn_account exist but btn_cart does not, id is R.id.btn_cart at
      // the break and the later ids are never tried.
      id = R.id.bg_red;
      View bgRed = ViewBindings.findChildViewById(rootView, id);
      if (bgRed == null) {
        break missingId;
      }

      id = R.id.btn_account;
      ClickableImageButton btnAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnAccount == null) {
        break missingId;
      }

      id = R.id.btn_cart;
      ClickableImageButton btnCart = ViewBindings.findChildViewById(rootView, id);
      if (btnCart == null) {
        break missingId;
      }

      id = R.id.btn_my_list;
      ClickableImageButton btnMyList = ViewBindings.findChildViewById(rootView, id);
      if (btnMyList == null) {
        break missingId;
      }

      id = R.id.btn_orders;
      ClickableImageButton btnOrders = ViewBindings.findChildViewById(rootView, id);
      if (btnOrders == null) {
        break missingId;
      }

      // Badges are required like every other child, so a missing badge makes bind fail rather than
      // leave a field null; every public field is non-null after bind.
      id = R.id.side_cart_badge;
      ImageView sideCartBadge = ViewBindings.findChildViewById(rootView, id);
      if (sideCartBadge == null) {
        break missingId;
      }

      id = R.id.side_my_account_textview;
      TextView sideMyAccountTextview = ViewBindings.findChildViewById(rootView, id);
      if (sideMyAccountTextview == null) {
        break missingId;
      }

      id = R.id.side_my_cart_textview;
      TextView sideMyCartTextview = ViewBindings.findChildViewById(rootView, id);
      if (sideMyCartTextview == null) {
        break missingId;
      }

      id = R.id.side_my_list_textview;
      TextView sideMyListTextview = ViewBindings.findChildViewById(rootView, id);
      if (sideMyListTextview == null) {
        break missingId;
      }

      id = R.id.side_my_order_textview;
      TextView sideMyOrderTextview = ViewBindings.findChildViewById(rootView, id);
      if (sideMyOrderTextview == null) {
        break missingId;
      }

      id = R.id.side_order_badge;
      ImageView sideOrderBadge = ViewBindings.findChildViewById(rootView, id);
      if (sideOrderBadge == null) {
        break missingId;
      }

      id = R.id.vertical_line1;
      ImageView verticalLine1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine1 == null) {
        break missingId;
      }

      id = R.id.vertical_line2;
      ImageView verticalLine2 = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine2 == null) {
        break missingId;
      }

      id = R.id.vertical_line3;
      ImageView verticalLine3 = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine3 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the RelativeLayout cast happens here,
      // after them.
      return new SideMymenuViewBinding((RelativeLayout) rootView, bgRed, btnAccount, btnCart,
          btnMyList, btnOrders, sideCartBadge, sideMyAccountTextview, sideMyCartTextview,
          sideMyListTextview, sideMyOrderTextview, sideOrderBadge, verticalLine1, verticalLine2,
          verticalLine3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the id's full resource name; in the btn_cart case above it ends with
    // id/btn_cart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
