/*
 * Binds item_search_brand_shop_info, a LinearLayout root with nine required children: four
 * LinearLayouts, three ImageViews, one ConstraintLayout and one TextView. inflate builds the tree
 * and passes it to bind. bind fetches the nine children in a fixed order and either returns a
 * binding holding all of them or throws a NullPointerException naming the first missing id. The
 * private constructor makes bind the sole source of instances.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ItemSearchBrandShopInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final ImageView couponIcon;

  @NonNull
  public final ImageView mameqIcon;

  @NonNull
  public final LinearLayout officialBrandContainer;

  @NonNull
  public final LinearLayout sellerGradeLayout;

  @NonNull
  public final ImageView sellerImage;

  /**
   * A ConstraintLayout child, unlike the LinearLayout root. It and sellerImage are each looked up
   * by their own id under the root.
   */
  @NonNull
  public final ConstraintLayout sellerImageContainer;

  @NonNull
  public final TextView sellerTitle;

  @NonNull
  public final LinearLayout shopLayout;

  private ItemSearchBrandShopInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adContainer, @NonNull ImageView couponIcon,
      @NonNull ImageView mameqIcon, @NonNull LinearLayout officialBrandContainer,
      @NonNull LinearLayout sellerGradeLayout, @NonNull ImageView sellerImage,
      @NonNull ConstraintLayout sellerImageContainer, @NonNull TextView sellerTitle,
      @NonNull LinearLayout shopLayout) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.couponIcon = couponIcon;
    this.mameqIcon = mameqIcon;
    this.officialBrandContainer = officialBrandContainer;
    this.sellerGradeLayout = sellerGradeLayout;
    this.sellerImage = sellerImage;
    this.sellerImageContainer = sellerImageContainer;
    this.sellerTitle = sellerTitle;
    this.shopLayout = shopLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchBrandShopInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBrandShopInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so a null parent together with attachToParent true
    // reaches addView on null.
    View root = inflater.inflate(R.layout.item_search_brand_shop_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBrandShopInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // This id is R.id.adContainer in camel case while the others use underscores; the lookup
      // must match the layout's id exactly.
      id = R.id.adContainer;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.coupon_icon;
      ImageView couponIcon = ViewBindings.findChildViewById(rootView, id);
      if (couponIcon == null) {
        break missingId;
      }

      id = R.id.mameq_icon;
      ImageView mameqIcon = ViewBindings.findChildViewById(rootView, id);
      if (mameqIcon == null) {
        break missingId;
      }

      id = R.id.official_brand_container;
      LinearLayout officialBrandContainer = ViewBindings.findChildViewById(rootView, id);
      if (officialBrandContainer == null) {
        break missingId;
      }

      // Each lookup runs only if the earlier ones succeeded. For example, with seller_grade_layout
      // and shop_layout both missing, the message names seller_grade_layout, the fifth id checked.
      id = R.id.seller_grade_layout;
      LinearLayout sellerGradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sellerGradeLayout == null) {
        break missingId;
      }

      id = R.id.seller_image;
      ImageView sellerImage = ViewBindings.findChildViewById(rootView, id);
      if (sellerImage == null) {
        break missingId;
      }

      id = R.id.seller_image_container;
      ConstraintLayout sellerImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (sellerImageContainer == null) {
        break missingId;
      }

      id = R.id.seller_title;
      TextView sellerTitle = ViewBindings.findChildViewById(rootView, id);
      if (sellerTitle == null) {
        break missingId;
      }

      // Ninth and last lookup; reaching the return below means all nine children were found.
      id = R.id.shop_layout;
      LinearLayout shopLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException instead of the missing-view error.
      return new ItemSearchBrandShopInfoBinding((LinearLayout) rootView, adContainer, couponIcon,
          mameqIcon, officialBrandContainer, sellerGradeLayout, sellerImage, sellerImageContainer,
          sellerTitle, shopLayout);
    }
    // id still holds the failed lookup's id here, and getResourceName turns it into a readable
    // name. It needs that id to exist in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
