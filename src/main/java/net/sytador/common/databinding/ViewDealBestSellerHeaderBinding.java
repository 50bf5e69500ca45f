/*
 * Binds the view_deal_best_seller_header layout to a class that keeps its RelativeLayout root, a
 * LinearLayout and the HorizontalScrollView around it. inflate creates the layout and passes the
 * root to bind. bind looks up the two children in a fixed order and builds the binding only when
 * both exist. The first missing ID stops the search and is named in the thrown exception.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewDealBestSellerHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The LinearLayout named for category buttons; the code here only looks it up and does not fill
   * it.
   */
  @NonNull
  public final LinearLayout categoryBtnLayout;

  /**
   * The scroll container that the layout names for category buttons, kept so callers can reach it
   * directly.
   */
  @NonNull
  public final HorizontalScrollView categoryBtnScrollLayout;

  private ViewDealBestSellerHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout categoryBtnLayout,
      @NonNull HorizontalScrollView categoryBtnScrollLayout) {
    this.rootView = rootView;
    this.categoryBtnLayout = categoryBtnLayout;
    this.categoryBtnScrollLayout = categoryBtnScrollLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDealBestSellerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDealBestSellerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the header root itself; it joins the
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_deal_best_seller_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDealBestSellerHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource ID.
    int id;
    missingId: {
      // Lookups run in field order, and id is reassigned before each one, so the exception always
      // names the first missing view. For example, if both views are absent, the message names
      // category_btn_layout.
      id = R.id.category_btn_layout;
      LinearLayout categoryBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryBtnLayout == null) {
        break missingId;
      }

      // The previous value of id is overwritten only after the first view was found, so a failure
      // here reports this second ID.
      id = R.id.category_btn_scroll_layout;
      HorizontalScrollView categoryBtnScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryBtnScrollLayout == null) {
        break missingId;
      }

      // Both children are non-null at this point; the root must be a RelativeLayout for the cast
      // to succeed.
      return new ViewDealBestSellerHeaderBinding((RelativeLayout) rootView, categoryBtnLayout,
          categoryBtnScrollLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
