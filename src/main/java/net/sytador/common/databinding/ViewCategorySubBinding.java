/*
 * Binds the view_category_sub layout, a LinearLayout root holding a title and a RecyclerView, to
 * typed fields. inflate builds the tree and hands it to bind. bind finds both children by ID and
 * either returns a binding with both set or throws, naming the first one it could not find.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewCategorySubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView categorySubItemList;

  @NonNull
  public final TextView categorySubTitle;

  private ViewCategorySubBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView categorySubItemList, @NonNull TextView categorySubTitle) {
    this.rootView = rootView;
    this.categorySubItemList = categorySubItemList;
    this.categorySubTitle = categorySubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategorySubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategorySubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so parent's layout parameters apply. Attachment
    // happens only through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_category_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategorySubBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the list is missing, the block exits with id still holding category_sub_item_list, so the
    // title is never searched for.
    missingId: {
      id = R.id.category_sub_item_list;
      RecyclerView categorySubItemList = ViewBindings.findChildViewById(rootView, id);
      if (categorySubItemList == null) {
        break missingId;
      }

      id = R.id.category_sub_title;
      TextView categorySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (categorySubTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new ViewCategorySubBinding((LinearLayout) rootView, categorySubItemList,
          categorySubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
