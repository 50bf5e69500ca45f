/*
 * Holds typed references to the views of the view_main_category_group_items layout, whose root is
 * a LinearLayout. Callers either inflate the layout, which hands the new root to bind, or call
 * bind on a root they already have. bind looks up each required child by id and wraps the two item
 * children in nested ItemMainCategoryGroupBinding objects. It returns an immutable holder with
 * public final fields, or throws a NullPointerException naming the first id it could not find.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewMainCategoryGroupItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the child with id item1, so that child's own views are reached
   * through it rather than from this root.
   */
  @NonNull
  public final ItemMainCategoryGroupBinding item1;

  @NonNull
  public final ItemMainCategoryGroupBinding item2;

  @NonNull
  public final View mainCategoryBottomLine;

  @NonNull
  public final TextView mainCategoryGroupTitle;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private ViewMainCategoryGroupItemsBinding(@NonNull LinearLayout rootView,
      @NonNull ItemMainCategoryGroupBinding item1, @NonNull ItemMainCategoryGroupBinding item2,
      @NonNull View mainCategoryBottomLine, @NonNull TextView mainCategoryGroupTitle) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.mainCategoryBottomLine = mainCategoryBottomLine;
    this.mainCategoryGroupTitle = mainCategoryGroupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainCategoryGroupItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainCategoryGroupItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can build layout params from
    // the parent while attachment waits for the next step; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_main_category_group_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainCategoryGroupItemsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.item1;
      View item1;
      item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }
      // item1 is bound before item2 is looked up, so any failure inside the nested bind surfaces
      // before the later ids are checked.
      ItemMainCategoryGroupBinding binding_item1 = ItemMainCategoryGroupBinding.bind(item1);

      id = R.id.item2;
      View item2;
      item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      ItemMainCategoryGroupBinding binding_item2 = ItemMainCategoryGroupBinding.bind(item2);

      id = R.id.main_category_bottom_line;
      View mainCategoryBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (mainCategoryBottomLine == null) {
        break missingId;
      }

      id = R.id.main_category_group_title;
      TextView mainCategoryGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainCategoryGroupTitle == null) {
        break missingId;
      }

      // The cast expects the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ViewMainCategoryGroupItemsBinding((LinearLayout) rootView, binding_item1,
          binding_item2, mainCategoryBottomLine, mainCategoryGroupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
