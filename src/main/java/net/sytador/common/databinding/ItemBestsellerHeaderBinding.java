/*
 * Binds the item_bestseller_header layout, a RelativeLayout root holding one RecyclerView with ID
 * category_btn_scroll_layout. inflate produces the root and hands it to bind, which finds that
 * RecyclerView among the root's children and throws if it is missing. The binding sets no adapter
 * or layout manager, leaving both to the caller.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ItemBestsellerHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView categoryBtnScrollLayout;

  private ItemBestsellerHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView categoryBtnScrollLayout) {
    this.rootView = rootView;
    this.categoryBtnScrollLayout = categoryBtnScrollLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBestsellerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBestsellerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off so bind receives this layout's root; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_bestseller_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBestsellerHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.category_btn_scroll_layout;
      RecyclerView categoryBtnScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryBtnScrollLayout == null) {
        break missingId;
      }

      // Reached only after the lookup succeeded; rootView must also be a RelativeLayout for this
      // cast to pass.
      return new ItemBestsellerHeaderBinding((RelativeLayout) rootView, categoryBtnScrollLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
