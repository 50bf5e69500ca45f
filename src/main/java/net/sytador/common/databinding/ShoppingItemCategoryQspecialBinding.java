/*
 * Binds the shopping_item_category_qspecial layout, rooted in a ConstraintLayout, to two banner
 * image views and two relative layouts. Callers reach bind either directly with an inflated view
 * or through inflate, which inflates without attaching and then optionally adds the view to the
 * parent. bind requires all four children, checks them in order, and on the first miss throws a
 * NullPointerException carrying that ID's resource name.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.BorderImageView;

public final class ShoppingItemCategoryQspecialBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final BorderImageView bannerImgBottom;

  public final BorderImageView bannerImgTop;

  public final RelativeLayout groupBottomSpecialLayout;

  public final RelativeLayout groupTopSpecialLayout;

  private ShoppingItemCategoryQspecialBinding(ConstraintLayout rootView,
      BorderImageView bannerImgBottom, BorderImageView bannerImgTop,
      RelativeLayout groupBottomSpecialLayout,
      RelativeLayout groupTopSpecialLayout) {
    this.rootView = rootView;
    this.bannerImgBottom = bannerImgBottom;
    this.bannerImgTop = bannerImgTop;
    this.groupBottomSpecialLayout = groupBottomSpecialLayout;
    this.groupTopSpecialLayout = groupTopSpecialLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ShoppingItemCategoryQspecialBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView below is called on it.
   */
  public static ShoppingItemCategoryQspecialBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shopping_item_category_qspecial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShoppingItemCategoryQspecialBinding bind(View rootView) {
    int id;
    // Lookup order is bottom banner, top banner, bottom group, top group; when several are missing
    // only the first in that order is reported.
    missingId: {
      id = R.id.banner_img_bottom;
      // Null means no view beneath the root carries this ID; a view with it of another type throws
      // ClassCastException at this assignment.
      BorderImageView bannerImgBottom = ViewBindings.findChildViewById(rootView, id);
      if (bannerImgBottom == null) {
        break missingId;
      }

      id = R.id.banner_img_top;
      BorderImageView bannerImgTop = ViewBindings.findChildViewById(rootView, id);
      if (bannerImgTop == null) {
        break missingId;
      }

      id = R.id.group_bottom_special_layout;
      RelativeLayout groupBottomSpecialLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupBottomSpecialLayout == null) {
        break missingId;
      }

      id = R.id.group_top_special_layout;
      RelativeLayout groupTopSpecialLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupTopSpecialLayout == null) {
        break missingId;
      }

      // Only reached with all four children non-null, so no field of the result is null.
      return new ShoppingItemCategoryQspecialBinding((ConstraintLayout) rootView, bannerImgBottom,
          bannerImgTop, groupBottomSpecialLayout, groupTopSpecialLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
