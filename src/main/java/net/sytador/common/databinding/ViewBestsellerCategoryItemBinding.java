/*
 * View binding for view_bestseller_category_item: a RelativeLayout root with an icon, a plain View
 * line and a title text. inflate builds the view detached, adds it to the parent if asked, and
 * defers to bind. bind looks up the three children by id and either returns a binding that holds
 * them or throws a NullPointerException naming the first id not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewBestsellerCategoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView shoppingHomeGroupIcon;

  /**
   * Typed as a plain View, so any view class under that id satisfies the lookup.
   */
  @NonNull
  public final View shoppingHomeGroupLine;

  @NonNull
  public final TextView shoppingHomeGroupTitle;

  private ViewBestsellerCategoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView shoppingHomeGroupIcon, @NonNull View shoppingHomeGroupLine,
      @NonNull TextView shoppingHomeGroupTitle) {
    this.rootView = rootView;
    this.shoppingHomeGroupIcon = shoppingHomeGroupIcon;
    this.shoppingHomeGroupLine = shoppingHomeGroupLine;
    this.shoppingHomeGroupTitle = shoppingHomeGroupTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBestsellerCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBestsellerCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachment happens below, so the inflated root
    // and not the parent reaches bind.
    View root = inflater.inflate(R.layout.view_bestseller_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBestsellerCategoryItemBinding bind(@NonNull View rootView) {
    // Declared outside the block, so its last value survives a break.
    int id;
    missingId: {
      id = R.id.shopping_home_group_icon;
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

      // Built only after all three lookups succeed; the root is cast to RelativeLayout.
      return new ViewBestsellerCategoryItemBinding((RelativeLayout) rootView, shoppingHomeGroupIcon,
          shoppingHomeGroupLine, shoppingHomeGroupTitle);
    }
    // If only shopping_home_group_title is missing, id ends as R.id.shopping_home_group_title, and
    // getResourceName turns it into the package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
