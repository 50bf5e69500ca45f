/*
 * Binds the search_filter_shipping_view layout, whose ConstraintLayout root carries six required
 * descendants: two images, a LinearLayout, two texts and a divider view. bind looks them up one at
 * a time in a fixed order and stops at the first absent id, throwing with that id's resource name.
 * Only when all six are present does it build the binding. The root is exposed twice, through
 * getRoot and as shippingRootLayout.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class SearchFilterShippingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView contentsArrow;

  @NonNull
  public final ImageView contentsImage;

  @NonNull
  public final LinearLayout contentsLayout;

  @NonNull
  public final TextView contentsTextView;

  /**
   * Same object as rootView: bind takes it from the root cast, not from a lookup by id.
   */
  @NonNull
  public final ConstraintLayout shippingRootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topDivider;

  private SearchFilterShippingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contentsArrow, @NonNull ImageView contentsImage,
      @NonNull LinearLayout contentsLayout, @NonNull TextView contentsTextView,
      @NonNull ConstraintLayout shippingRootLayout, @NonNull TextView titleText,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.contentsArrow = contentsArrow;
    this.contentsImage = contentsImage;
    this.contentsLayout = contentsLayout;
    this.contentsTextView = contentsTextView;
    this.shippingRootLayout = shippingRootLayout;
    this.titleText = titleText;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFilterShippingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFilterShippingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, which requires a non-null parent when
    // attachToParent is true; the parent is still passed here for layout params.
    View root = inflater.inflate(R.layout.search_filter_shipping_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFilterShippingViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child view can be reported by name.
    int id;
    // Breaking out of this block skips the constructor and falls through to the throw, with id set
    // to whichever lookup failed.
    missingId: {
      id = R.id.contents_arrow;
      ImageView contentsArrow = ViewBindings.findChildViewById(rootView, id);
      if (contentsArrow == null) {
        break missingId;
      }

      id = R.id.contents_image;
      ImageView contentsImage = ViewBindings.findChildViewById(rootView, id);
      if (contentsImage == null) {
        break missingId;
      }

      id = R.id.contents_layout;
      LinearLayout contentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentsLayout == null) {
        break missingId;
      }

      id = R.id.contents_text_view;
      TextView contentsTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentsTextView == null) {
        break missingId;
      }

      // The root view itself stands for shipping_root_layout, so no id lookup happens; a root that
      // is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout shippingRootLayout = (ConstraintLayout) rootView;

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Lookup order decides the report: with both title_text and top_divider absent, the
      // exception names title_text.
      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      return new SearchFilterShippingViewBinding((ConstraintLayout) rootView, contentsArrow,
          contentsImage, contentsLayout, contentsTextView, shippingRootLayout, titleText, topDivider);
    }
    // getResourceName gives the full package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/contents_image".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
