/*
 * Holds typed references to the option panel's views under a SizeCheckRelativeLayout root. That
 * root contains a sliding drawer, an OptionView, a description scroll area, cart and request-quote
 * buttons, and shop and chat entries. Callers use inflate to create the tree or bind to wrap an
 * existing one, and both paths end in bind. bind resolves seventeen child ids in a fixed order and
 * either builds the binding or throws naming the first id it could not find. The root is exposed
 * twice, through getRoot and as rootLayout, and every field is assigned once in the private
 * constructor.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.option.OptionView;
import net.sytador.common.views.option.SizeCheckRelativeLayout;
import net.sytador.common.views.option.SlidingDrawer;

public final class ViewOptionBinding implements ViewBinding {
  @NonNull
  private final SizeCheckRelativeLayout rootView;

  @NonNull
  public final ImageView chatBtn;

  @NonNull
  public final TextView chatText;

  /**
   * Typed as a plain View, so a view of any class carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton handle;

  @NonNull
  public final Button optionCartBtn;

  @NonNull
  public final RelativeLayout optionCartLayout;

  @NonNull
  public final ConstraintLayout optionChatLayout;

  @NonNull
  public final Button optionRequestQuoteBtn;

  @NonNull
  public final CardView optionRequestQuoteView;

  @NonNull
  public final ConstraintLayout optionShopLayout;

  /**
   * This is the project's own SlidingDrawer from the option views package, not the framework
   * widget of that name.
   */
  @NonNull
  public final SlidingDrawer optionSlidingDrawer;

  @NonNull
  public final OptionView optionView;

  @NonNull
  public final LinearLayout optionViewLayout;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it needs no null
   * check.
   */
  @NonNull
  public final SizeCheckRelativeLayout rootLayout;

  @NonNull
  public final ImageView shopBtn;

  @NonNull
  public final TextView shopText;

  @NonNull
  public final ScrollView viewDesc;

  @NonNull
  public final RelativeLayout viewHeader;

  /**
   * Only bind calls this, after every lookup has succeeded, so every argument is non-null.
   */
  private ViewOptionBinding(@NonNull SizeCheckRelativeLayout rootView, @NonNull ImageView chatBtn,
      @NonNull TextView chatText, @NonNull View divider, @NonNull ImageButton handle,
      @NonNull Button optionCartBtn, @NonNull RelativeLayout optionCartLayout,
      @NonNull ConstraintLayout optionChatLayout, @NonNull Button optionRequestQuoteBtn,
      @NonNull CardView optionRequestQuoteView, @NonNull ConstraintLayout optionShopLayout,
      @NonNull SlidingDrawer optionSlidingDrawer, @NonNull OptionView optionView,
      @NonNull LinearLayout optionViewLayout, @NonNull SizeCheckRelativeLayout rootLayout,
      @NonNull ImageView shopBtn, @NonNull TextView shopText, @NonNull ScrollView viewDesc,
      @NonNull RelativeLayout viewHeader) {
    this.rootView = rootView;
    this.chatBtn = chatBtn;
    this.chatText = chatText;
    this.divider = divider;
    this.handle = handle;
    this.optionCartBtn = optionCartBtn;
    this.optionCartLayout = optionCartLayout;
    this.optionChatLayout = optionChatLayout;
    this.optionRequestQuoteBtn = optionRequestQuoteBtn;
    this.optionRequestQuoteView = optionRequestQuoteView;
    this.optionShopLayout = optionShopLayout;
    this.optionSlidingDrawer = optionSlidingDrawer;
    this.optionView = optionView;
    this.optionViewLayout = optionViewLayout;
    this.rootLayout = rootLayout;
    this.shopBtn = shopBtn;
    this.shopText = shopText;
    this.viewDesc = viewDesc;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public SizeCheckRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree; the caller attaches getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply the parent's layout parameters without
    // attaching. Attaching happens on the next line, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOptionBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Lookups run in a fixed order and each one assigns id first. On the first null the block is
    // left and id still holds that view's id. For example, if chat_btn exists but divider does
    // not, the error names divider even if later views are also absent.
    missingId: {
      id = R.id.chat_btn;
      ImageView chatBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatBtn == null) {
        break missingId;
      }

      id = R.id.chat_text;
      TextView chatText = ViewBindings.findChildViewById(rootView, id);
      if (chatText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.handle;
      ImageButton handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.option_cart_btn;
      Button optionCartBtn = ViewBindings.findChildViewById(rootView, id);
      if (optionCartBtn == null) {
        break missingId;
      }

      id = R.id.option_cart_layout;
      RelativeLayout optionCartLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionCartLayout == null) {
        break missingId;
      }

      id = R.id.option_chat_layout;
      ConstraintLayout optionChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionChatLayout == null) {
        break missingId;
      }

      id = R.id.option_request_quote_btn;
      Button optionRequestQuoteBtn = ViewBindings.findChildViewById(rootView, id);
      if (optionRequestQuoteBtn == null) {
        break missingId;
      }

      id = R.id.option_request_quote_view;
      CardView optionRequestQuoteView = ViewBindings.findChildViewById(rootView, id);
      if (optionRequestQuoteView == null) {
        break missingId;
      }

      id = R.id.option_shop_layout;
      ConstraintLayout optionShopLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionShopLayout == null) {
        break missingId;
      }

      id = R.id.optionSlidingDrawer;
      SlidingDrawer optionSlidingDrawer = ViewBindings.findChildViewById(rootView, id);
      if (optionSlidingDrawer == null) {
        break missingId;
      }

      id = R.id.optionView;
      OptionView optionView = ViewBindings.findChildViewById(rootView, id);
      if (optionView == null) {
        break missingId;
      }

      id = R.id.option_view_layout;
      LinearLayout optionViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionViewLayout == null) {
        break missingId;
      }

      // The root is reused instead of searched for; if it is not a SizeCheckRelativeLayout the
      // cast throws ClassCastException rather than the missing-view error.
      SizeCheckRelativeLayout rootLayout = (SizeCheckRelativeLayout) rootView;

      id = R.id.shop_btn;
      ImageView shopBtn = ViewBindings.findChildViewById(rootView, id);
      if (shopBtn == null) {
        break missingId;
      }

      id = R.id.shop_text;
      TextView shopText = ViewBindings.findChildViewById(rootView, id);
      if (shopText == null) {
        break missingId;
      }

      id = R.id.viewDesc;
      ScrollView viewDesc = ViewBindings.findChildViewById(rootView, id);
      if (viewDesc == null) {
        break missingId;
      }

      id = R.id.view_header;
      RelativeLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so rootView and rootLayout refer to the same
      // view.
      return new ViewOptionBinding((SizeCheckRelativeLayout) rootView, chatBtn, chatText, divider,
          handle, optionCartBtn, optionCartLayout, optionChatLayout, optionRequestQuoteBtn,
          optionRequestQuoteView, optionShopLayout, optionSlidingDrawer, optionView, optionViewLayout,
          rootLayout, shopBtn, shopText, viewDesc, viewHeader);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers guarding against a broken layout
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
