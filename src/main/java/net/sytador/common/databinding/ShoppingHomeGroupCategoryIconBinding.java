/*
 * Binds the shopping_home_group_category_icon layout, whose root is a RelativeLayout, to typed
 * references for an icon, a line view and a title. Both inflate overloads end in bind, which looks
 * up the three children by ID in order and throws a NullPointerException naming the first missing
 * one. The root itself is exposed twice, through getRoot and through rootLayout.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ShoppingHomeGroupCategoryIconBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root by cast rather than by an ID lookup.
   */
  public final RelativeLayout rootLayout;

  public final ImageView shoppingHomeGroupIcon;

  public final View shoppingHomeGroupLine;

  public final TextView shoppingHomeGroupTitle;

  private ShoppingHomeGroupCategoryIconBinding(RelativeLayout rootView,
      RelativeLayout rootLayout, ImageView shoppingHomeGroupIcon,
      View shoppingHomeGroupLine, TextView shoppingHomeGroupTitle) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.shoppingHomeGroupIcon = shoppingHomeGroupIcon;
    this.shoppingHomeGroupLine = shoppingHomeGroupLine;
    this.shoppingHomeGroupTitle = shoppingHomeGroupTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ShoppingHomeGroupCategoryIconBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShoppingHomeGroupCategoryIconBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shopping_home_group_category_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShoppingHomeGroupCategoryIconBinding bind(View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException before any
      // missing child is reported.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.shopping_home_group_icon;
      // A view carrying this ID that is not an ImageView fails the generic cast with
      // ClassCastException rather than yielding null.
      ImageView shoppingHomeGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (shoppingHomeGroupIcon == null) {
        break missingId;
      }

      id = R.id.shopping_home_group_line;
      View shoppingHomeGroupLine = ViewBindings.findChildViewById(rootView, id);
      if (shoppingHomeGroupLine == null) {
        break missingId;
      }

      id = R.id.shopping_home_group_title;
      TextView shoppingHomeGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (shoppingHomeGroupTitle == null) {
        break missingId;
      }

      return new ShoppingHomeGroupCategoryIconBinding((RelativeLayout) rootView, rootLayout,
          shoppingHomeGroupIcon, shoppingHomeGroupLine, shoppingHomeGroupTitle);
    }
    // id still holds the last attempted lookup, e.g. R.id.shopping_home_group_title if only the
    // title was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
