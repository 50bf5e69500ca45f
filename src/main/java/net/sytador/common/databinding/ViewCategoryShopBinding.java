/*
 * Gives typed access to the icon and title of the view_category_shop layout. inflate loads the
 * layout and calls bind, which requires both children in order and wraps them with the
 * ConstraintLayout root returned by getRoot.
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

public final class ViewCategoryShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView categoryShopIcon;

  @NonNull
  public final TextView categoryShopTitle;

  private ViewCategoryShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView categoryShopIcon, @NonNull TextView categoryShopTitle) {
    this.rootView = rootView;
    this.categoryShopIcon = categoryShopIcon;
    this.categoryShopTitle = categoryShopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategoryShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategoryShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the layout root. A true attachToParent
    // then calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_category_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategoryShopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves the missing view's id. If both children are
      // absent, only category_shop_icon is reported, since it is checked first.
      id = R.id.category_shop_icon;
      ImageView categoryShopIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryShopIcon == null) {
        break missingId;
      }

      id = R.id.category_shop_title;
      TextView categoryShopTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryShopTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // both children were found.
      return new ViewCategoryShopBinding((ConstraintLayout) rootView, categoryShopIcon,
          categoryShopTitle);
    }
    // getResourceName turns the int id into its full package:type/entry name, which is appended to
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
