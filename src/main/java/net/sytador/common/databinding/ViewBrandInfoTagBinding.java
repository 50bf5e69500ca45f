/*
 * Holds typed references to the views of the view_brand_info_tag layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate the layout and end in bind; a view that is
 * already inflated can go straight to bind. bind looks up the eight child views by resource ID in
 * a fixed order. It builds the binding only when every lookup succeeds, and the first one that
 * fails throws a NullPointerException naming that resource. The fields are final and set once in
 * the private constructor, so a binding keeps pointing at the same view tree.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewBrandInfoTagBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to ConstraintLayout, so a root of any other
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View brandInfoCouponDivider;

  @NonNull
  public final View brandInfoItemsDivider;

  @NonNull
  public final View brandInfoOfficialDivider;

  @NonNull
  public final ImageView brandInfoOfficialIcon;

  @NonNull
  public final TextView brandInfoOfficialTitle;

  @NonNull
  public final ImageView brandInfoTagCoupon;

  @NonNull
  public final TextView brandInfoTagItems;

  @NonNull
  public final ImageView brandInfoTagMame;

  /**
   * Called only from bind, and only after every lookup has returned a view, so each argument is
   * non-null as annotated.
   */
  private ViewBrandInfoTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull View brandInfoCouponDivider, @NonNull View brandInfoItemsDivider,
      @NonNull View brandInfoOfficialDivider, @NonNull ImageView brandInfoOfficialIcon,
      @NonNull TextView brandInfoOfficialTitle, @NonNull ImageView brandInfoTagCoupon,
      @NonNull TextView brandInfoTagItems, @NonNull ImageView brandInfoTagMame) {
    this.rootView = rootView;
    this.brandInfoCouponDivider = brandInfoCouponDivider;
    this.brandInfoItemsDivider = brandInfoItemsDivider;
    this.brandInfoOfficialDivider = brandInfoOfficialDivider;
    this.brandInfoOfficialIcon = brandInfoOfficialIcon;
    this.brandInfoOfficialTitle = brandInfoOfficialTitle;
    this.brandInfoTagCoupon = brandInfoTagCoupon;
    this.brandInfoTagItems = brandInfoTagItems;
    this.brandInfoTagMame = brandInfoTagMame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBrandInfoTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBrandInfoTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so that inflate returns the layout root rather than
    // the parent, which bind needs. Layout params still come from parent when one is given.
    View root = inflater.inflate(R.layout.view_brand_info_tag, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBrandInfoTagBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block and skips the return. id still holds the ID
    // that was not found, and the shared error path below reports it.
    missingId: {
      id = R.id.brand_info_coupon_divider;
      // findChildViewById searches the views below rootView, so each view may sit at any depth
      // under the root.
      View brandInfoCouponDivider = ViewBindings.findChildViewById(rootView, id);
      if (brandInfoCouponDivider == null) {
        break missingId;
      }

      id = R.id.brand_info_items_divider;
      View brandInfoItemsDivider = ViewBindings.findChildViewById(rootView, id);
      if (brandInfoItemsDivider == null) {
        break missingId;
      }

      id = R.id.brand_info_official_divider;
      View brandInfoOfficialDivider = ViewBindings.findChildViewById(rootView, id);
      if (brandInfoOfficialDivider == null) {
        break missingId;
      }

      id = R.id.brand_info_official_icon;
      ImageView brandInfoOfficialIcon = ViewBindings.findChildViewById(rootView, id);
      if (brandInfoOfficialIcon == null) {
        break missingId;
      }

      id = R.id.brand_info_official_title;
      TextView brandInfoOfficialTitle = ViewBindings.findChildViewById(rootView, id);
      if (brandInfoOfficialTitle == null) {
        break missingId;
      }

      id = R.id.brand_info_tag_coupon;
      ImageView brandInfoTagCoupon = ViewBindings.findChildViewById(rootView, id);
      if (brandInfoTagCoupon == null) {
        break missingId;
      }

      id = R.id.brand_info_tag_items;
      TextView brandInfoTagItems = ViewBindings.findChildViewById(rootView, id);
      if (brandInfoTagItems == null) {
        break missingId;
      }

      id = R.id.brand_info_tag_mame;
      ImageView brandInfoTagMame = ViewBindings.findChildViewById(rootView, id);
      if (brandInfoTagMame == null) {
        break missingId;
      }

      // The cast relies on the layout root being a ConstraintLayout.
      return new ViewBrandInfoTagBinding((ConstraintLayout) rootView, brandInfoCouponDivider,
          brandInfoItemsDivider, brandInfoOfficialDivider, brandInfoOfficialIcon,
          brandInfoOfficialTitle, brandInfoTagCoupon, brandInfoTagItems, brandInfoTagMame);
    }
    // Reached only through a break. getResourceName turns the int ID into its full resource name,
    // so a missing coupon tag is reported by its brand_info_tag_coupon name rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
