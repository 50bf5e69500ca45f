/*
 * Binds the category search box: a brand list text, reset and search texts, and a search image
 * under a ConstraintLayout root. inflate hands the inflated root to bind. bind looks up the four
 * children in declared order and either builds the binding or throws, naming the first id it could
 * not resolve.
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

public final class ViewCategorySearchBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView searchBoxBrandList;

  @NonNull
  public final TextView searchBoxReset;

  @NonNull
  public final TextView searchBoxSearch;

  @NonNull
  public final ImageView searchBoxSearchImage;

  /**
   * Only bind calls this constructor, and only after finding all four views, which is why every
   * parameter can be NonNull.
   */
  private ViewCategorySearchBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView searchBoxBrandList, @NonNull TextView searchBoxReset,
      @NonNull TextView searchBoxSearch, @NonNull ImageView searchBoxSearchImage) {
    this.rootView = rootView;
    this.searchBoxBrandList = searchBoxBrandList;
    this.searchBoxReset = searchBoxReset;
    this.searchBoxSearch = searchBoxSearch;
    this.searchBoxSearchImage = searchBoxSearchImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategorySearchBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategorySearchBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_category_search_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategorySearchBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id before searching, so when the block is left by a break, id always
      // names the view whose lookup failed.
      id = R.id.search_box_brand_list;
      TextView searchBoxBrandList = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxBrandList == null) {
        break missingId;
      }

      id = R.id.search_box_reset;
      TextView searchBoxReset = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxReset == null) {
        break missingId;
      }

      id = R.id.search_box_search;
      TextView searchBoxSearch = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxSearch == null) {
        break missingId;
      }

      id = R.id.search_box_search_image;
      ImageView searchBoxSearchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxSearchImage == null) {
        break missingId;
      }

      // All four views were found, so the binding is created and returned and the throw below is
      // skipped.
      return new ViewCategorySearchBoxBinding((ConstraintLayout) rootView, searchBoxBrandList,
          searchBoxReset, searchBoxSearch, searchBoxSearchImage);
    }
    // For example, a layout without the reset text stops at search_box_reset, and the exception
    // message reports that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
