/*
 * Gives typed access to the icon, the enclosing RelativeLayout and the text view of the
 * view_category_search_category_shop_title layout. inflate loads the layout and passes its root to
 * bind. bind looks up the three required ids in order and builds the binding only if all are
 * found. getRoot returns the ConstraintLayout root.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewCategorySearchCategoryShopTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView categorySearchTitleIv;

  @NonNull
  public final RelativeLayout categorySearchTitleLayout;

  @NonNull
  public final TextView categorySearchTitleTv;

  private ViewCategorySearchCategoryShopTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView categorySearchTitleIv,
      @NonNull RelativeLayout categorySearchTitleLayout,
      @NonNull TextView categorySearchTitleTv) {
    this.rootView = rootView;
    this.categorySearchTitleIv = categorySearchTitleIv;
    this.categorySearchTitleLayout = categorySearchTitleLayout;
    this.categorySearchTitleTv = categorySearchTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategorySearchCategoryShopTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategorySearchCategoryShopTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root. parent, if given, only
    // supplies layout params unless attachToParent asks for an explicit addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_category_search_category_shop_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategorySearchCategoryShopTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup so a break leaves the id of the missing view. With all
      // three absent, only category_search_title_iv is reported, because it is checked first.
      id = R.id.category_search_title_iv;
      ImageView categorySearchTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (categorySearchTitleIv == null) {
        break missingId;
      }

      id = R.id.category_search_title_layout;
      RelativeLayout categorySearchTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (categorySearchTitleLayout == null) {
        break missingId;
      }

      id = R.id.category_search_title_tv;
      TextView categorySearchTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (categorySearchTitleTv == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with ClassCastException if the root is another view type,
      // even when all children were found.
      return new ViewCategorySearchCategoryShopTitleBinding((ConstraintLayout) rootView,
          categorySearchTitleIv, categorySearchTitleLayout, categorySearchTitleTv);
    }
    // For example, if the icon and layout are found but category_search_title_tv is not, the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
