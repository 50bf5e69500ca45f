/*
 * Binds the views of the view_bottom_navigation layout to typed, non-null fields so callers can
 * reach its buttons, badges and containers without their own lookups. The two inflate overloads
 * create the view tree from the layout and pass it to bind. bind looks up every required child id
 * in a fixed order, builds the instance through the private constructor, and throws if any id is
 * absent. Once built, the instance only holds references to views inside the tree, so it stays
 * valid as long as that tree is in use.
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
 * Holds one final reference per required view, and it can only be obtained through inflate or
 * bind, so every field is set and non-null.
 */
public final class ViewBottomNavigationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view bind was given, cast to LinearLayout,
   * not a looked-up child.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnAllCategory;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnBestSeller;

  @NonNull
  public final ImageButton btnCart;

  /**
   * Declared as an ImageView, not an ImageButton like most other btn fields, because bind looks it
   * up with that type.
   */
  @NonNull
  public final ImageView btnHistory;

  /**
   * Wraps the history entry as a FrameLayout; btnHistory and btnHistoryFrame are separate
   * ImageView children looked up alongside it.
   */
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

  /**
   * The cart, order, qbox and share badges each come as a pair: an ImageView badge and a separate
   * center-guide ImageView, each with its own id.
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
   * Of the four badge containers, cart, order and qbox also have a TextView field like this one;
   * share has only its container, tabShareBadgeViewContainer.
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

  /**
   * The only ConstraintLayout field, looked up by the view_constraint id like the rest.
   */
  @NonNull
  public final ConstraintLayout viewConstraint;

  /**
   * Private, so the only way to get an instance is bind, which checks every argument for null
   * before calling it.
   */
  private ViewBottomNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnAllCategory, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnBestSeller, @NonNull ImageButton btnCart,
      @NonNull ImageView btnHistory, @NonNull FrameLayout btnHistoryContainer,
      @NonNull ImageView btnHistoryFrame, @NonNull ImageButton btnLounge,
      @NonNull ImageButton btnOrder, @NonNull ImageButton btnPageLog, @NonNull ImageButton btnQbox,
      @NonNull ImageButton btnQoobo, @NonNull ImageButton btnShare, @NonNull ImageView cartBadge,
      @NonNull ImageView cartBadgeCenterGuide, @NonNull ImageView orderBadge,
      @NonNull ImageView orderBadgeCenterGuide, @NonNull ImageView qboxBadge,
      @NonNull ImageView qboxBadgeCenterGuide, @NonNull ImageView shareBadge,
      @NonNull ImageView shareBadgeCenterGuide, @NonNull TextView tabCartBadgeView,
      @NonNull RelativeLayout tabCartBadgeViewContainer, @NonNull TextView tabOrderBadgeView,
      @NonNull RelativeLayout tabOrderBadgeViewContainer, @NonNull TextView tabQboxBadgeView,
      @NonNull RelativeLayout tabQboxBadgeViewContainer,
      @NonNull RelativeLayout tabShareBadgeViewContainer,
      @NonNull ConstraintLayout viewConstraint) {
    // Stores the arguments as passed, with no copying or checks, since bind has already confirmed
    // each one exists.
    this.rootView = rootView;
    this.btnAllCategory = btnAllCategory;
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
   * Returns the LinearLayout that bind received, the same object every time.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent and
   * the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ViewBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly for addView.
   */
  @NonNull
  public static ViewBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root instead of the parent; the
    // parent is still passed so the root gets matching layout params.
    View root = inflater.inflate(R.layout.view_bottom_navigation, parent, false);
    // Attaching is done here by hand, after inflation, so the value given to bind below is always
    // the layout root and never the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may throw if the inflated layout lacks a required id, so inflate can fail the same way.
    return bind(root);
  }

  /**
   * The view passed in must be a LinearLayout that contains every required id among its
   * descendants; otherwise this throws rather than returning a partial binding.
   */
  @NonNull
  public static ViewBottomNavigationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below with id still
    // holding the id that failed.
    missingId: {
      id = R.id.btnAllCategory;
      // Searches rootView's descendants for the id and returns null if there is none, which is
      // what the null check after each lookup relies on.
      ImageButton btnAllCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnAllCategory == null) {
        break missingId;
      }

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
      // The declared type of each local sets the type the lookup result is treated as, so the view
      // in the layout must match it.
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

      // Lookups stop at the first missing id. For example, if btnAllCategory is found but btnBack
      // is not, the block exits with id equal to R.id.btnBack, and no later ids are searched.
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

      // No TextView lookup comes before this container, unlike the cart, order and qbox
      // containers, matching the field set.
      id = R.id.tab_share_badge_view_container;
      RelativeLayout tabShareBadgeViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabShareBadgeViewContainer == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 29 child views were found.
      id = R.id.view_constraint;
      ConstraintLayout viewConstraint = ViewBindings.findChildViewById(rootView, id);
      if (viewConstraint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even though every
      // child was found.
      return new ViewBottomNavigationBinding((LinearLayout) rootView, btnAllCategory, btnBack,
          btnBestSeller, btnCart, btnHistory, btnHistoryContainer, btnHistoryFrame, btnLounge,
          btnOrder, btnPageLog, btnQbox, btnQoobo, btnShare, cartBadge, cartBadgeCenterGuide,
          orderBadge, orderBadgeCenterGuide, qboxBadge, qboxBadgeCenterGuide, shareBadge,
          shareBadgeCenterGuide, tabCartBadgeView, tabCartBadgeViewContainer, tabOrderBadgeView,
          tabOrderBadgeViewContainer, tabQboxBadgeView, tabQboxBadgeViewContainer,
          tabShareBadgeViewContainer, viewConstraint);
    }
    // Reached only through a break, so id names the first missing view; getResourceName gives its
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers catching other exception types will not stop a
    // missing-view failure from binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
