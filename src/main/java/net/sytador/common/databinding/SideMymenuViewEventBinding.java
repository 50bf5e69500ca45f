/*
 * Wraps the side_mymenu_view_event layout, whose root must be a RelativeLayout, in fourteen typed
 * references to its child views. Callers get an instance from inflate, which builds the tree from
 * the layout and hands it to bind, or from bind on a tree inflated elsewhere. bind resolves every
 * required id in a fixed order, and the binding exists only when all fourteen were found.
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

public final class SideMymenuViewEventBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public view fields are set only by the private constructor, which bind reaches after every
   * lookup returned non-null, so none is null on a constructed binding.
   */
  @NonNull
  public final View bgRed;

  @NonNull
  public final ClickableImageButton btnAccount;

  @NonNull
  public final ClickableImageButton btnCashback;

  @NonNull
  public final ClickableImageButton btnMyList;

  @NonNull
  public final ClickableImageButton btnOrders;

  @NonNull
  public final TextView sideAccountTextview;

  @NonNull
  public final ImageView sideCashBadge;

  @NonNull
  public final TextView sideMyCashbackTextview;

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
   * The argument order must match the call in bind; four parameters are ClickableImageButton and
   * five are ImageView, so a swapped pair would still compile.
   */
  private SideMymenuViewEventBinding(@NonNull RelativeLayout rootView, @NonNull View bgRed,
      @NonNull ClickableImageButton btnAccount, @NonNull ClickableImageButton btnCashback,
      @NonNull ClickableImageButton btnMyList, @NonNull ClickableImageButton btnOrders,
      @NonNull TextView sideAccountTextview, @NonNull ImageView sideCashBadge,
      @NonNull TextView sideMyCashbackTextview, @NonNull TextView sideMyListTextview,
      @NonNull TextView sideMyOrderTextview, @NonNull ImageView sideOrderBadge,
      @NonNull ImageView verticalLine1, @NonNull ImageView verticalLine2,
      @NonNull ImageView verticalLine3) {
    this.rootView = rootView;
    this.bgRed = bgRed;
    this.btnAccount = btnAccount;
    this.btnCashback = btnCashback;
    this.btnMyList = btnMyList;
    this.btnOrders = btnOrders;
    this.sideAccountTextview = sideAccountTextview;
    this.sideCashBadge = sideCashBadge;
    this.sideMyCashbackTextview = sideMyCashbackTextview;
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
  public static SideMymenuViewEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideMymenuViewEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the root's layout params here; attaching is left to the next
    // step.
    View root = inflater.inflate(R.layout.side_mymenu_view_event, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SideMymenuViewEventBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each step stores its id before searching, so after a break id names the first absent view;
    // with both btn_account and btn_orders missing, only btn_account is reported.
    missingId: {
      id = R.id.bg_red;
      View bgRed = ViewBindings.findChildViewById(rootView, id);
      if (bgRed == null) {
        break missingId;
      }

      id = R.id.btn_account;
      // The found view is cast to ClickableImageButton at this assignment, so a view of another
      // class with this id throws ClassCastException instead of taking the break.
      ClickableImageButton btnAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnAccount == null) {
        break missingId;
      }

      id = R.id.btn_cashback;
      ClickableImageButton btnCashback = ViewBindings.findChildViewById(rootView, id);
      if (btnCashback == null) {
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

      id = R.id.side_account_textview;
      TextView sideAccountTextview = ViewBindings.findChildViewById(rootView, id);
      if (sideAccountTextview == null) {
        break missingId;
      }

      id = R.id.side_cash_badge;
      ImageView sideCashBadge = ViewBindings.findChildViewById(rootView, id);
      if (sideCashBadge == null) {
        break missingId;
      }

      id = R.id.side_my_cashback_textview;
      TextView sideMyCashbackTextview = ViewBindings.findChildViewById(rootView, id);
      if (sideMyCashbackTextview == null) {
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

      // Reached only when every lookup succeeded; a root that is not a RelativeLayout fails this
      // cast.
      return new SideMymenuViewEventBinding((RelativeLayout) rootView, bgRed, btnAccount,
          btnCashback, btnMyList, btnOrders, sideAccountTextview, sideCashBadge,
          sideMyCashbackTextview, sideMyListTextview, sideMyOrderTextview, sideOrderBadge,
          verticalLine1, verticalLine2, verticalLine3);
    }
    // getResourceName gives the full package:type/entry name, e.g. one ending in
    // id/side_order_badge when that badge is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
