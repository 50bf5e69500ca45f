/*
 * Binds the brand_club_header_info layout, a RelativeLayout root with ten required children:
 * layouts, icons and text views for the brand header. inflate builds the layout detached,
 * optionally appends it to a parent and then calls bind. bind looks the children up by id in a
 * fixed order and builds the holder only when all ten are found. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class BrandClubHeaderInfoBinding implements ViewBinding {
  /**
   * Private; getRoot returns it, and it is the same view that was given to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout brandClubSellerGrade;

  @NonNull
  public final ImageView brandClubSellerIcon;

  @NonNull
  public final TextView brandClubSellerText;

  @NonNull
  public final TextView brandCoupon;

  @NonNull
  public final ImageView brandInfoContainer;

  @NonNull
  public final ImageView brandOfficialIcon;

  @NonNull
  public final LinearLayout brandOfficialLayout;

  @NonNull
  public final TextView brandTitle;

  @NonNull
  public final TextView itemsOnSale;

  @NonNull
  public final TextView shopTitle;

  /**
   * Private and called only from bind after every lookup succeeded, so no field of a built binding
   * is null.
   */
  private BrandClubHeaderInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout brandClubSellerGrade, @NonNull ImageView brandClubSellerIcon,
      @NonNull TextView brandClubSellerText, @NonNull TextView brandCoupon,
      @NonNull ImageView brandInfoContainer, @NonNull ImageView brandOfficialIcon,
      @NonNull LinearLayout brandOfficialLayout, @NonNull TextView brandTitle,
      @NonNull TextView itemsOnSale, @NonNull TextView shopTitle) {
    this.rootView = rootView;
    this.brandClubSellerGrade = brandClubSellerGrade;
    this.brandClubSellerIcon = brandClubSellerIcon;
    this.brandClubSellerText = brandClubSellerText;
    this.brandCoupon = brandCoupon;
    this.brandInfoContainer = brandInfoContainer;
    this.brandOfficialIcon = brandOfficialIcon;
    this.brandOfficialLayout = brandOfficialLayout;
    this.brandTitle = brandTitle;
    this.itemsOnSale = itemsOnSale;
    this.shopTitle = shopTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandClubHeaderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached; the caller
    // must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandClubHeaderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root itself, which is
    // what bind needs. A given parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.brand_club_header_info, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since the parent is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandClubHeaderInfoBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one leaves the block
    // and its id is reported.
    int id;
    // The block ends only through a break. Success returns from inside it, so the code after the
    // block runs only on failure.
    missingId: {
      // id is updated before each lookup. If, say, brand_title is absent, seven lookups pass, the
      // eighth breaks and the message names brand_title.
      id = R.id.brand_club_seller_grade;
      LinearLayout brandClubSellerGrade = ViewBindings.findChildViewById(rootView, id);
      if (brandClubSellerGrade == null) {
        break missingId;
      }

      id = R.id.brand_club_seller_icon;
      ImageView brandClubSellerIcon = ViewBindings.findChildViewById(rootView, id);
      if (brandClubSellerIcon == null) {
        break missingId;
      }

      id = R.id.brand_club_seller_text;
      TextView brandClubSellerText = ViewBindings.findChildViewById(rootView, id);
      if (brandClubSellerText == null) {
        break missingId;
      }

      id = R.id.brand_coupon;
      TextView brandCoupon = ViewBindings.findChildViewById(rootView, id);
      if (brandCoupon == null) {
        break missingId;
      }

      id = R.id.brand_info_container;
      ImageView brandInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (brandInfoContainer == null) {
        break missingId;
      }

      id = R.id.brand_official_icon;
      ImageView brandOfficialIcon = ViewBindings.findChildViewById(rootView, id);
      if (brandOfficialIcon == null) {
        break missingId;
      }

      id = R.id.brand_official_layout;
      LinearLayout brandOfficialLayout = ViewBindings.findChildViewById(rootView, id);
      if (brandOfficialLayout == null) {
        break missingId;
      }

      id = R.id.brand_title;
      TextView brandTitle = ViewBindings.findChildViewById(rootView, id);
      if (brandTitle == null) {
        break missingId;
      }

      id = R.id.items_on_sale;
      TextView itemsOnSale = ViewBindings.findChildViewById(rootView, id);
      if (itemsOnSale == null) {
        break missingId;
      }

      id = R.id.shop_title;
      TextView shopTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopTitle == null) {
        break missingId;
      }

      // All ten views are non-null here. The root cast comes last, so a root that is not a
      // RelativeLayout fails with ClassCastException only after the lookups.
      return new BrandClubHeaderInfoBinding((RelativeLayout) rootView, brandClubSellerGrade,
          brandClubSellerIcon, brandClubSellerText, brandCoupon, brandInfoContainer,
          brandOfficialIcon, brandOfficialLayout, brandTitle, itemsOnSale, shopTitle);
    }
    // getResourceName gives the full package:type/name form of the id that failed, which the
    // exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
