/*
 * Binds item_search_shop_info, a LinearLayout root with thirteen child views looked up by id,
 * among them five ImageViews named grade_star1 to grade_star5. inflate builds the layout and
 * passes its root to bind. bind checks each id in a fixed order and returns a binding only when
 * all thirteen are present; otherwise it throws a NullPointerException naming the first id it
 * could not find. A returned binding never changes its references.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ItemSearchShopInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  /**
   * gradeStar1 through gradeStar5 are five separate fields, each found by its own id, so code that
   * shows a rating must set each one itself.
   */
  @NonNull
  public final ImageView gradeStar1;

  @NonNull
  public final ImageView gradeStar2;

  @NonNull
  public final ImageView gradeStar3;

  @NonNull
  public final ImageView gradeStar4;

  @NonNull
  public final ImageView gradeStar5;

  @NonNull
  public final ImageView sellerCoupon;

  @NonNull
  public final TextView sellerGrade;

  @NonNull
  public final LinearLayout sellerGradeLayout;

  @NonNull
  public final ImageView sellerImage;

  @NonNull
  public final FrameLayout sellerImageContainer;

  @NonNull
  public final TextView sellerTitle;

  @NonNull
  public final RelativeLayout shopLayout;

  /**
   * Parameter order follows the field order and the lookup order in bind. Swapping two arguments
   * of the same type, such as the star ImageViews, would still compile but bind the wrong views.
   */
  private ItemSearchShopInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adContainer, @NonNull ImageView gradeStar1,
      @NonNull ImageView gradeStar2, @NonNull ImageView gradeStar3, @NonNull ImageView gradeStar4,
      @NonNull ImageView gradeStar5, @NonNull ImageView sellerCoupon, @NonNull TextView sellerGrade,
      @NonNull LinearLayout sellerGradeLayout, @NonNull ImageView sellerImage,
      @NonNull FrameLayout sellerImageContainer, @NonNull TextView sellerTitle,
      @NonNull RelativeLayout shopLayout) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.gradeStar1 = gradeStar1;
    this.gradeStar2 = gradeStar2;
    this.gradeStar3 = gradeStar3;
    this.gradeStar4 = gradeStar4;
    this.gradeStar5 = gradeStar5;
    this.sellerCoupon = sellerCoupon;
    this.sellerGrade = sellerGrade;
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
  public static ItemSearchShopInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchShopInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params. Adding the root to parent is done separately and
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_shop_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchShopInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // Lookups start with adContainer and end with shop_layout. For example, if grade_star3 is
    // missing, adContainer, grade_star1 and grade_star2 are found, id becomes R.id.grade_star3,
    // and the block is left with that id for the message.
    missingId: {
      // This id is spelled adContainer in the layout, unlike the underscore-separated ids that
      // follow.
      id = R.id.adContainer;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.grade_star1;
      ImageView gradeStar1 = ViewBindings.findChildViewById(rootView, id);
      if (gradeStar1 == null) {
        break missingId;
      }

      id = R.id.grade_star2;
      ImageView gradeStar2 = ViewBindings.findChildViewById(rootView, id);
      if (gradeStar2 == null) {
        break missingId;
      }

      id = R.id.grade_star3;
      ImageView gradeStar3 = ViewBindings.findChildViewById(rootView, id);
      if (gradeStar3 == null) {
        break missingId;
      }

      id = R.id.grade_star4;
      ImageView gradeStar4 = ViewBindings.findChildViewById(rootView, id);
      if (gradeStar4 == null) {
        break missingId;
      }

      id = R.id.grade_star5;
      ImageView gradeStar5 = ViewBindings.findChildViewById(rootView, id);
      if (gradeStar5 == null) {
        break missingId;
      }

      id = R.id.seller_coupon;
      ImageView sellerCoupon = ViewBindings.findChildViewById(rootView, id);
      if (sellerCoupon == null) {
        break missingId;
      }

      id = R.id.seller_grade;
      TextView sellerGrade = ViewBindings.findChildViewById(rootView, id);
      if (sellerGrade == null) {
        break missingId;
      }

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
      FrameLayout sellerImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (sellerImageContainer == null) {
        break missingId;
      }

      id = R.id.seller_title;
      TextView sellerTitle = ViewBindings.findChildViewById(rootView, id);
      if (sellerTitle == null) {
        break missingId;
      }

      id = R.id.shop_layout;
      RelativeLayout shopLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopLayout == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast requires a LinearLayout root.
      return new ItemSearchShopInfoBinding((LinearLayout) rootView, adContainer, gradeStar1,
          gradeStar2, gradeStar3, gradeStar4, gradeStar5, sellerCoupon, sellerGrade,
          sellerGradeLayout, sellerImage, sellerImageContainer, sellerTitle, shopLayout);
    }
    // getResourceName yields the full package:type/entry name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
