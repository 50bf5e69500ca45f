/*
 * Binds the shopping_item_contents_todays_qspecial layout, rooted in a ConstraintLayout, to its
 * banner and shop images, a bottom line view and three text views. Both inflate overloads inflate
 * without attaching, add the view to the parent only on request, and return the result of bind.
 * bind resolves the six children in field order and throws a NullPointerException naming the first
 * ID it cannot find, so a returned binding holds every reference.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ShoppingItemContentsTodaysQspecialBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView banner;

  public final View bottomLine;

  public final ImageView shopImage;

  public final TextView shopTitle;

  public final TextView title;

  public final TextView viewCount;

  private ShoppingItemContentsTodaysQspecialBinding(ConstraintLayout rootView,
      ImageView banner, View bottomLine, ImageView shopImage,
      TextView shopTitle, TextView title, TextView viewCount) {
    // No checks here; bind has already verified that each argument is non-null.
    this.rootView = rootView;
    this.banner = banner;
    this.bottomLine = bottomLine;
    this.shopImage = shopImage;
    this.shopTitle = shopTitle;
    this.title = title;
    this.viewCount = viewCount;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ShoppingItemContentsTodaysQspecialBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShoppingItemContentsTodaysQspecialBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching, so addView below is the only attach and happens
    // at most once.
    View root = inflater.inflate(R.layout.shopping_item_contents_todays_qspecial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShoppingItemContentsTodaysQspecialBinding bind(View rootView) {
    // Updated before each lookup so the throw below reports the current one; with banner and
    // bottom_line present but shop_image absent, the message names shop_image.
    int id;
    missingId: {
      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.shop_image;
      ImageView shopImage = ViewBindings.findChildViewById(rootView, id);
      if (shopImage == null) {
        break missingId;
      }

      id = R.id.shop_title;
      TextView shopTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_count;
      TextView viewCount = ViewBindings.findChildViewById(rootView, id);
      if (viewCount == null) {
        break missingId;
      }

      // Fails with ClassCastException if the inflated root is not a ConstraintLayout.
      return new ShoppingItemContentsTodaysQspecialBinding((ConstraintLayout) rootView, banner,
          bottomLine, shopImage, shopTitle, title, viewCount);
    }
    // Reached only through a break; the message is the fixed prefix followed by the resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
