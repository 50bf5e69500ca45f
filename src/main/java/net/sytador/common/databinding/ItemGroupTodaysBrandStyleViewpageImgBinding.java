/*
 * Binds the item_group_todays_brand_style_viewpage_img layout, whose only required child is a
 * SquareImageView, to a typed field. The inflate overloads inflate the layout detached and pass
 * its root to bind, which checks the one id and either builds the binding or throws naming it.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.SquareImageView;

public final class ItemGroupTodaysBrandStyleViewpageImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SquareImageView tbsImgViewPagerItem;

  private ItemGroupTodaysBrandStyleViewpageImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull SquareImageView tbsImgViewPagerItem) {
    this.rootView = rootView;
    this.tbsImgViewPagerItem = tbsImgViewPagerItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupTodaysBrandStyleViewpageImgBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupTodaysBrandStyleViewpageImgBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent. Attaching,
    // if asked, is done next by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_group_todays_brand_style_viewpage_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupTodaysBrandStyleViewpageImgBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.tbs_img_view_pager_item;
      SquareImageView tbsImgViewPagerItem = ViewBindings.findChildViewById(rootView, id);
      if (tbsImgViewPagerItem == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; another root type throws ClassCastException on
      // this cast.
      return new ItemGroupTodaysBrandStyleViewpageImgBinding((ConstraintLayout) rootView,
          tbsImgViewPagerItem);
    }
    // Reached only through the break above, so id here is always tbs_img_view_pager_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
