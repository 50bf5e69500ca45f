/*
 * Wraps the inflated bottom navigation layout and exposes its buttons, badge images, badge texts
 * and badge containers as final fields, so callers do not repeat ID lookups. Both inflate
 * overloads build the view tree from R.layout.view_bottom_navigation_main and pass it to bind.
 * bind resolves each child by ID in a fixed order and then calls the private constructor. Every
 * field refers to a view inside the tree that getRoot returns. If any required ID is absent, bind
 * throws instead of returning a partly filled object.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

/**
 * Construction succeeds only after bind has checked every lookup for null, so no field of a live
 * instance is ever null.
 */
public final class ViewBottomNavigationMainBinding implements ViewBinding {
  /**
   * This is the root of the inflated layout. bind casts the view it receives to LinearLayout, so a
   * layout with a different root type fails with ClassCastException when the instance is built.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnBestSeller;

  @NonNull
  public final ImageButton btnCart;

  /**
   * This field is typed as ImageView, not ImageButton like the other btn fields, so
   * ImageButton-specific calls do not apply to it.
   */
  @NonNull
  public final ImageView btnHistory;

  @NonNull
  public final FrameLayout btnHistoryContainer;

  @NonNull
  public final ImageView btnHistoryFrame;

  @NonNull
  public final ImageButton btnLounge;

  @NonNull
  public final ImageButton btnOrder;

  @NonNull
  public final ImageButton btnPageLog;

  @NonNull
  public final ImageButton btnQbox;

  @NonNull
  public final ImageButton btnQoobo;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final ImageButton btnSideMenu;

  /**
   * Cart, order, qbox and share each get a badge image paired with a center-guide image. Both
   * views are looked up separately and both must exist.
   */
  @NonNull
  public final ImageView cartBadge;

  @NonNull
  public final ImageView cartBadgeCenterGuide;

  @NonNull
  public final ImageView orderBadge;

  @NonNull
  public final ImageView orderBadgeCenterGuide;

  @NonNull
  public final ImageView qboxBadge;

  @NonNull
  public final ImageView qboxBadgeCenterGuide;

  @NonNull
  public final ImageView shareBadge;

  @NonNull
  public final ImageView shareBadgeCenterGuide;

  /**
   * Cart, order and qbox each have a TextView inside a RelativeLayout container. Share has only
   * its container, with no text view field.
   */
  @NonNull
  public final TextView tabCartBadgeView;

  @NonNull
  public final RelativeLayout tabCartBadgeViewContainer;

  @NonNull
  public final TextView tabOrderBadgeView;

  @NonNull
  public final RelativeLayout tabOrderBadgeViewContainer;

  @NonNull
  public final TextView tabQboxBadgeView;

  @NonNull
  public final RelativeLayout tabQboxBadgeViewContainer;

  @NonNull
  public final RelativeLayout tabShareBadgeViewContainer;

  @NonNull
  public final ConstraintLayout viewConstraint;

  /**
   * The constructor is private so that instances come only from bind, which has already
   * null-checked every argument. It only stores references and does no lookups.
   */
  private ViewBottomNavigationMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnBestSeller,
      @NonNull ImageButton btnCart, @NonNull ImageView btnHistory,
      @NonNull FrameLayout btnHistoryContainer, @NonNull ImageView btnHistoryFrame,
      @NonNull ImageButton btnLounge, @NonNull ImageButton btnOrder,
      @NonNull ImageButton btnPageLog, @NonNull ImageButton btnQbox, @NonNull ImageButton btnQoobo,
      @NonNull ImageButton btnShare, @NonNull ImageButton btnSideMenu, @NonNull ImageView cartBadge,
      @NonNull ImageView cartBadgeCenterGuide, @NonNull ImageView orderBadge,
      @NonNull ImageView orderBadgeCenterGuide, @NonNull ImageView qboxBadge,
      @NonNull ImageView qboxBadgeCenterGuide, @NonNull ImageView shareBadge,
      @NonNull ImageView shareBadgeCenterGuide, @NonNull TextView tabCartBadgeView,
      @NonNull RelativeLayout tabCartBadgeViewContainer, @NonNull TextView tabOrderBadgeView,
      @NonNull RelativeLayout tabOrderBadgeViewContainer, @NonNull TextView tabQboxBadgeView,
      @NonNull RelativeLayout tabQboxBadgeViewContainer,
      @NonNull RelativeLayout tabShareBadgeViewContainer,
      @NonNull ConstraintLayout viewConstraint) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBestSeller = btnBestSeller;
    this.btnCart = btnCart;
    this.btnHistory = btnHistory;
    this.btnHistoryContainer = btnHistoryContainer;
    this.btnHistoryFrame = btnHistoryFrame;
    this.btnLounge = btnLounge;
    this.btnOrder = btnOrder;
    this.btnPageLog = btnPageLog;
    this.btnQbox = btnQbox;
    this.btnQoobo = btnQoobo;
    this.btnShare = btnShare;
    this.btnSideMenu = btnSideMenu;
    this.cartBadge = cartBadge;
    this.cartBadgeCenterGuide = cartBadgeCenterGuide;
    this.orderBadge = orderBadge;
    this.orderBadgeCenterGuide = orderBadgeCenterGuide;
    this.qboxBadge = qboxBadge;
    this.qboxBadgeCenterGuide = qboxBadgeCenterGuide;
    this.shareBadge = shareBadge;
    this.shareBadgeCenterGuide = shareBadgeCenterGuide;
    this.tabCartBadgeView = tabCartBadgeView;
    this.tabCartBadgeViewContainer = tabCartBadgeViewContainer;
    this.tabOrderBadgeView = tabOrderBadgeView;
    this.tabOrderBadgeViewContainer = tabOrderBadgeViewContainer;
    this.tabQboxBadgeView = tabQboxBadgeView;
    this.tabQboxBadgeViewContainer = tabQboxBadgeViewContainer;
    this.tabShareBadgeViewContainer = tabShareBadgeViewContainer;
    this.viewConstraint = viewConstraint;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomNavigationMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML layout params of the root are not resolved against any
    // container. Use the three-argument form when the future parent is known.
    return inflate(inflater, null, false);
  }

  /**
   * Use this form when the layout is going into a known container. Pass false to keep the tree
   * detached, or true to have it added right away.
   */
  @NonNull
  public static ViewBottomNavigationMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that layout params are generated for it, but attach is always false
    // here. The returned view is therefore the layout root itself, not the parent that an
    // attaching inflate would return.
    View root = inflater.inflate(R.layout.view_bottom_navigation_main, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomNavigationMainBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below, with id
    // still holding the ID that was just searched. For example, if btnCart is absent, btnBack and
    // btnBestSeller succeed, the break fires at btnCart, and the message names btnCart's resource.
    missingId: {
      // Lookups run in constructor-parameter order. Reordering them changes only which missing
      // view gets reported first, not the outcome.
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBestSeller;
      ImageButton btnBestSeller = ViewBindings.findChildViewById(rootView, id);
      if (btnBestSeller == null) {
        break missingId;
      }

      id = R.id.btnCart;
      ImageButton btnCart = ViewBindings.findChildViewById(rootView, id);
      if (btnCart == null) {
        break missingId;
      }

      id = R.id.btnHistory;
      ImageView btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btnHistoryContainer;
      FrameLayout btnHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnHistoryContainer == null) {
        break missingId;
      }

      id = R.id.btnHistoryFrame;
      ImageView btnHistoryFrame = ViewBindings.findChildViewById(rootView, id);
      if (btnHistoryFrame == null) {
        break missingId;
      }

      id = R.id.btnLounge;
      ImageButton btnLounge = ViewBindings.findChildViewById(rootView, id);
      if (btnLounge == null) {
        break missingId;
      }

      id = R.id.btnOrder;
      ImageButton btnOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnOrder == null) {
        break missingId;
      }

      id = R.id.btnPageLog;
      ImageButton btnPageLog = ViewBindings.findChildViewById(rootView, id);
      if (btnPageLog == null) {
        break missingId;
      }

      id = R.id.btnQbox;
      ImageButton btnQbox = ViewBindings.findChildViewById(rootView, id);
      if (btnQbox == null) {
        break missingId;
      }

      id = R.id.btnQoobo;
      ImageButton btnQoobo = ViewBindings.findChildViewById(rootView, id);
      if (btnQoobo == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // From here on the R.id names are snake_case while the fields stay camelCase. When editing
      // the layout XML, match the R.id name, not the field name.
      id = R.id.btn_side_menu;
      ImageButton btnSideMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnSideMenu == null) {
        break missingId;
      }

      id = R.id.cart_badge;
      ImageView cartBadge = ViewBindings.findChildViewById(rootView, id);
      if (cartBadge == null) {
        break missingId;
      }

      id = R.id.cart_badge_center_guide;
      ImageView cartBadgeCenterGuide = ViewBindings.findChildViewById(rootView, id);
      if (cartBadgeCenterGuide == null) {
        break missingId;
      }

      id = R.id.order_badge;
      ImageView orderBadge = ViewBindings.findChildViewById(rootView, id);
      if (orderBadge == null) {
        break missingId;
      }

      id = R.id.order_badge_center_guide;
      ImageView orderBadgeCenterGuide = ViewBindings.findChildViewById(rootView, id);
      if (orderBadgeCenterGuide == null) {
        break missingId;
      }

      id = R.id.qbox_badge;
      ImageView qboxBadge = ViewBindings.findChildViewById(rootView, id);
      if (qboxBadge == null) {
        break missingId;
      }

      id = R.id.qbox_badge_center_guide;
      ImageView qboxBadgeCenterGuide = ViewBindings.findChildViewById(rootView, id);
      if (qboxBadgeCenterGuide == null) {
        break missingId;
      }

      id = R.id.share_badge;
      ImageView shareBadge = ViewBindings.findChildViewById(rootView, id);
      if (shareBadge == null) {
        break missingId;
      }

      id = R.id.share_badge_center_guide;
      ImageView shareBadgeCenterGuide = ViewBindings.findChildViewById(rootView, id);
      if (shareBadgeCenterGuide == null) {
        break missingId;
      }

      id = R.id.tab_cart_badge_view;
      TextView tabCartBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (tabCartBadgeView == null) {
        break missingId;
      }

      id = R.id.tab_cart_badge_view_container;
      RelativeLayout tabCartBadgeViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabCartBadgeViewContainer == null) {
        break missingId;
      }

      id = R.id.tab_order_badge_view;
      TextView tabOrderBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (tabOrderBadgeView == null) {
        break missingId;
      }

      id = R.id.tab_order_badge_view_container;
      RelativeLayout tabOrderBadgeViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabOrderBadgeViewContainer == null) {
        break missingId;
      }

      id = R.id.tab_qbox_badge_view;
      TextView tabQboxBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (tabQboxBadgeView == null) {
        break missingId;
      }

      id = R.id.tab_qbox_badge_view_container;
      RelativeLayout tabQboxBadgeViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabQboxBadgeViewContainer == null) {
        break missingId;
      }

      id = R.id.tab_share_badge_view_container;
      RelativeLayout tabShareBadgeViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabShareBadgeViewContainer == null) {
        break missingId;
      }

      // This is the last of the 29 checks, so a missing view_constraint is found only after all 28
      // earlier IDs have been located.
      id = R.id.view_constraint;
      ConstraintLayout viewConstraint = ViewBindings.findChildViewById(rootView, id);
      if (viewConstraint == null) {
        break missingId;
      }

      // Reached only when all 29 lookups returned non-null views. The cast of rootView is the one
      // remaining point where construction can fail.
      return new ViewBottomNavigationMainBinding((LinearLayout) rootView, btnBack, btnBestSeller,
          btnCart, btnHistory, btnHistoryContainer, btnHistoryFrame, btnLounge, btnOrder,
          btnPageLog, btnQbox, btnQoobo, btnShare, btnSideMenu, cartBadge, cartBadgeCenterGuide,
          orderBadge, orderBadgeCenterGuide, qboxBadge, qboxBadgeCenterGuide, shareBadge,
          shareBadgeCenterGuide, tabCartBadgeView, tabCartBadgeViewContainer, tabOrderBadgeView,
          tabOrderBadgeViewContainer, tabQboxBadgeView, tabQboxBadgeViewContainer,
          tabShareBadgeViewContainer, viewConstraint);
    }
    // Turns the numeric ID into its package:type/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so any layout variant bound through this
    // class must contain every required ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
