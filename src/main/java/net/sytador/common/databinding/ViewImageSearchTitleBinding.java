/*
 * Binds a search title bar holding an arrow image, a back button, an image button and two text
 * views, one for the keyword and one for the result. inflate produces the view tree and optionally
 * attaches it, and bind turns the tree into a binding only after all five children have been
 * found. Callers then work through the public final fields, for example setting text on keyword or
 * click listeners on backBtn, and use getRoot() to place the bar.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewImageSearchTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final Button imageBtn;

  @NonNull
  public final TextView keyword;

  @NonNull
  public final TextView searchResult;

  private ViewImageSearchTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowImage, @NonNull ImageButton backBtn, @NonNull Button imageBtn,
      @NonNull TextView keyword, @NonNull TextView searchResult) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.backBtn = backBtn;
    this.imageBtn = imageBtn;
    this.keyword = keyword;
    this.searchResult = searchResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageSearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated title bar without a parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and attaching are split, so a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_image_search_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageSearchTitleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, with id naming it.
    int id;
    missingId: {
      id = R.id.arrow_image;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.image_btn;
      // imageBtn is declared as Button and backBtn as ImageButton, so a layout that swaps these
      // widget types fails with ClassCastException rather than returning null.
      Button imageBtn = ViewBindings.findChildViewById(rootView, id);
      if (imageBtn == null) {
        break missingId;
      }

      id = R.id.keyword;
      TextView keyword = ViewBindings.findChildViewById(rootView, id);
      if (keyword == null) {
        break missingId;
      }

      id = R.id.search_result;
      TextView searchResult = ViewBindings.findChildViewById(rootView, id);
      if (searchResult == null) {
        break missingId;
      }

      // Reached only when all five lookups are non-null; the root must be a RelativeLayout for the
      // cast to succeed.
      return new ViewImageSearchTitleBinding((RelativeLayout) rootView, arrowImage, backBtn,
          imageBtn, keyword, searchResult);
    }
    // id holds the last id assigned before the break, for example the search result id if only
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
