/*
 * Binds the shopping_item_best_seller_two layout, rooted in a RelativeLayout, to typed references
 * for two gallery item views, a container, a divider and two included header layouts. bind walks
 * the children in a fixed order; for each included header it finds the include's root view by ID
 * and hands it to that header's own binding class, so the returned object nests two further
 * bindings. Any missing ID ends the walk with a NullPointerException naming it.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.GalleryItemView;

public final class ShoppingItemBestSellerTwoBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Nested binding built from the view with ID best_value_header, giving access to that include's
   * children.
   */
  public final ViewBsBestvalueHeaderBinding bestValueHeader;

  public final LinearLayout galleryLayout;

  public final ViewBsGlobalHeaderBinding globalHeader2;

  public final GalleryItemView itemLeft;

  public final GalleryItemView itemRight;

  /**
   * Same object as rootView, taken by cast rather than by lookup.
   */
  public final RelativeLayout rootRelative;

  public final View viewDivider;

  private ShoppingItemBestSellerTwoBinding(RelativeLayout rootView,
      ViewBsBestvalueHeaderBinding bestValueHeader,
      LinearLayout galleryLayout,
      ViewBsGlobalHeaderBinding globalHeader2, GalleryItemView itemLeft,
      GalleryItemView itemRight, RelativeLayout rootRelative,
      View viewDivider) {
    this.rootView = rootView;
    this.bestValueHeader = bestValueHeader;
    this.galleryLayout = galleryLayout;
    this.globalHeader2 = globalHeader2;
    this.itemLeft = itemLeft;
    this.itemRight = itemRight;
    this.rootRelative = rootRelative;
    this.viewDivider = viewDivider;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ShoppingItemBestSellerTwoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShoppingItemBestSellerTwoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shopping_item_best_seller_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShoppingItemBestSellerTwoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.best_value_header;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a child missing inside the included
      // header is reported by that class before any later ID here is checked.
      ViewBsBestvalueHeaderBinding bestValueHeader = ViewBsBestvalueHeaderBinding.bind(view);

      id = R.id.gallery_layout;
      LinearLayout galleryLayout = ViewBindings.findChildViewById(rootView, id);
      if (galleryLayout == null) {
        break missingId;
      }

      id = R.id.global_header2;
      View globalHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (globalHeader2 == null) {
        break missingId;
      }
      // Stored in the field globalHeader2; the raw View found above is not kept.
      ViewBsGlobalHeaderBinding viewBsGlobalHeaderBinding = ViewBsGlobalHeaderBinding.bind(globalHeader2);

      id = R.id.item_left;
      GalleryItemView itemLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemLeft == null) {
        break missingId;
      }

      id = R.id.item_right;
      GalleryItemView itemRight = ViewBindings.findChildViewById(rootView, id);
      if (itemRight == null) {
        break missingId;
      }

      // The cast happens after the item lookups, so a root that is not a RelativeLayout is only
      // noticed once best_value_header through item_right have all been found, and view_divider is
      // then never checked.
      RelativeLayout rootRelative = (RelativeLayout) rootView;

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new ShoppingItemBestSellerTwoBinding((RelativeLayout) rootView, bestValueHeader,
          galleryLayout, viewBsGlobalHeaderBinding, itemLeft, itemRight, rootRelative, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
