/*
 * Holds typed references to the views of the category search dialog layout, whose root is a
 * LinearLayout. The inflate overloads inflate the layout and pass the root to bind. bind looks up
 * each required child by id in turn and stops at the first one that is absent, then turns that id
 * into a resource name for a NullPointerException message. The private constructor is called only
 * after every lookup has succeeded, so callers can use the fields without null checks.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewSearchCategoryDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView searchCategoryBackButton;

  @NonNull
  public final ImageView searchCategoryButton;

  @NonNull
  public final LinearLayout searchCategoryEditLayer;

  @NonNull
  public final EditText searchCategoryEditText;

  @NonNull
  public final LinearLayout searchCategoryInteraction;

  @NonNull
  public final ImageView searchCategoryKeywordDelete;

  @NonNull
  public final RecyclerView searchCategoryRecyclerView;

  @NonNull
  public final View searchCategoryTopDivider;

  private ViewSearchCategoryDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView searchCategoryBackButton, @NonNull ImageView searchCategoryButton,
      @NonNull LinearLayout searchCategoryEditLayer, @NonNull EditText searchCategoryEditText,
      @NonNull LinearLayout searchCategoryInteraction,
      @NonNull ImageView searchCategoryKeywordDelete,
      @NonNull RecyclerView searchCategoryRecyclerView, @NonNull View searchCategoryTopDivider) {
    this.rootView = rootView;
    this.searchCategoryBackButton = searchCategoryBackButton;
    this.searchCategoryButton = searchCategoryButton;
    this.searchCategoryEditLayer = searchCategoryEditLayer;
    this.searchCategoryEditText = searchCategoryEditText;
    this.searchCategoryInteraction = searchCategoryInteraction;
    this.searchCategoryKeywordDelete = searchCategoryKeywordDelete;
    this.searchCategoryRecyclerView = searchCategoryRecyclerView;
    this.searchCategoryTopDivider = searchCategoryTopDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchCategoryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from the XML are not turned into layout
    // parameters until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchCategoryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters can be built for it; attaching is
    // done separately below. Passing true for attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.view_search_category_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchCategoryDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves this labelled block at the first missing view, so the throw after the block
    // is reached only with id holding that view's id. When every view is found, the method returns
    // from inside the block.
    missingId: {
      id = R.id.search_category_back_button;
      ImageView searchCategoryBackButton = ViewBindings.findChildViewById(rootView, id);
      if (searchCategoryBackButton == null) {
        break missingId;
      }

      id = R.id.search_category_button;
      ImageView searchCategoryButton = ViewBindings.findChildViewById(rootView, id);
      if (searchCategoryButton == null) {
        break missingId;
      }

      id = R.id.search_category_edit_layer;
      LinearLayout searchCategoryEditLayer = ViewBindings.findChildViewById(rootView, id);
      if (searchCategoryEditLayer == null) {
        break missingId;
      }

      id = R.id.search_category_edit_text;
      EditText searchCategoryEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchCategoryEditText == null) {
        break missingId;
      }

      // There is no lookup here: this field is the root view cast to LinearLayout, so id keeps its
      // previous value and this entry can never be the one reported missing.
      LinearLayout searchCategoryInteraction = (LinearLayout) rootView;

      id = R.id.search_category_keyword_delete;
      ImageView searchCategoryKeywordDelete = ViewBindings.findChildViewById(rootView, id);
      if (searchCategoryKeywordDelete == null) {
        break missingId;
      }

      id = R.id.search_category_recycler_view;
      RecyclerView searchCategoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchCategoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_category_top_divider;
      View searchCategoryTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (searchCategoryTopDivider == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root type would fail here
      // with ClassCastException.
      return new ViewSearchCategoryDialogBinding((LinearLayout) rootView, searchCategoryBackButton,
          searchCategoryButton, searchCategoryEditLayer, searchCategoryEditText,
          searchCategoryInteraction, searchCategoryKeywordDelete, searchCategoryRecyclerView,
          searchCategoryTopDivider);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
