/*
 * Holds typed references to the views of the view_category_shop_seller layout so callers can reach
 * them without repeated lookups. Callers get an instance through inflate, which builds the view
 * tree and passes it to bind, or they call bind directly on a tree they already have. The private
 * constructor is reached only from bind. bind resolves each required child by ID in a fixed order
 * and either returns a fully populated binding or throws, so every public field of a returned
 * instance is non-null.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.SellerShopInfoTag;

public final class ViewCategoryShopSellerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryShopLocalName;

  @NonNull
  public final Guideline categoryShopLocalNameMaxWidth;

  /**
   * Declared as plain View rather than Guideline, so any view type with this ID is accepted.
   */
  @NonNull
  public final View categoryShopSellerGuideline;

  @NonNull
  public final ImageView categoryShopSellerIcon;

  /**
   * Refers to the root itself: bind casts the root rather than looking it up, so this field and
   * getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout categoryShopSellerLayout;

  @NonNull
  public final TextView categoryShopSellerTitle;

  @NonNull
  public final SellerShopInfoTag sellerShopInfo;

  private ViewCategoryShopSellerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryShopLocalName, @NonNull Guideline categoryShopLocalNameMaxWidth,
      @NonNull View categoryShopSellerGuideline, @NonNull ImageView categoryShopSellerIcon,
      @NonNull ConstraintLayout categoryShopSellerLayout,
      @NonNull TextView categoryShopSellerTitle, @NonNull SellerShopInfoTag sellerShopInfo) {
    this.rootView = rootView;
    this.categoryShopLocalName = categoryShopLocalName;
    this.categoryShopLocalNameMaxWidth = categoryShopLocalNameMaxWidth;
    this.categoryShopSellerGuideline = categoryShopSellerGuideline;
    this.categoryShopSellerIcon = categoryShopSellerIcon;
    this.categoryShopSellerLayout = categoryShopSellerLayout;
    this.categoryShopSellerTitle = categoryShopSellerTitle;
    this.sellerShopInfo = sellerShopInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategoryShopSellerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategoryShopSellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. parent only supplies layout parameters, and addView
    // below attaches the view only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_category_shop_seller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategoryShopSellerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID before searching, so after a break id names the view that was
    // missing. Only the first absent view, in field order, is reported.
    missingId: {
      id = R.id.category_shop_local_name;
      TextView categoryShopLocalName = ViewBindings.findChildViewById(rootView, id);
      if (categoryShopLocalName == null) {
        break missingId;
      }

      id = R.id.category_shop_local_name_max_width;
      Guideline categoryShopLocalNameMaxWidth = ViewBindings.findChildViewById(rootView, id);
      if (categoryShopLocalNameMaxWidth == null) {
        break missingId;
      }

      id = R.id.category_shop_seller_guideline;
      View categoryShopSellerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (categoryShopSellerGuideline == null) {
        break missingId;
      }

      id = R.id.category_shop_seller_icon;
      ImageView categoryShopSellerIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryShopSellerIcon == null) {
        break missingId;
      }

      // Taken by cast, not by ID, so a root other than a ConstraintLayout throws
      // ClassCastException.
      ConstraintLayout categoryShopSellerLayout = (ConstraintLayout) rootView;

      id = R.id.category_shop_seller_title;
      TextView categoryShopSellerTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryShopSellerTitle == null) {
        break missingId;
      }

      id = R.id.seller_shop_info;
      SellerShopInfoTag sellerShopInfo = ViewBindings.findChildViewById(rootView, id);
      if (sellerShopInfo == null) {
        break missingId;
      }

      return new ViewCategoryShopSellerBinding((ConstraintLayout) rootView, categoryShopLocalName,
          categoryShopLocalNameMaxWidth, categoryShopSellerGuideline, categoryShopSellerIcon,
          categoryShopSellerLayout, categoryShopSellerTitle, sellerShopInfo);
    }
    // getResourceName turns the numeric ID into package:type/entry form, so a missing title gives
    // a message ending in id/category_shop_seller_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
