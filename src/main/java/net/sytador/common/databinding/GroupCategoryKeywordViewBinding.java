/*
 * Wraps an inflated group_category_keyword_view tree whose root is a CardView. bind finds the grid
 * view and the text view by ID, then exposes the root itself as keywordContainer, so rootView and
 * keywordContainer are one object. A missing child stops binding with an exception naming that
 * child's ID.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.ExpandedGridView;

public final class GroupCategoryKeywordViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ExpandedGridView gridView;

  @NonNull
  public final TextView hotKeyrod;

  @NonNull
  public final CardView keywordContainer;

  private GroupCategoryKeywordViewBinding(@NonNull CardView rootView,
      @NonNull ExpandedGridView gridView, @NonNull TextView hotKeyrod,
      @NonNull CardView keywordContainer) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.hotKeyrod = hotKeyrod;
    this.keywordContainer = keywordContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupCategoryKeywordViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupCategoryKeywordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_category_keyword_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupCategoryKeywordViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Only two child lookups can fail. The container needs no lookup because it is the root.
    missingId: {
      id = R.id.grid_view;
      ExpandedGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.hot_keyrod;
      TextView hotKeyrod = ViewBindings.findChildViewById(rootView, id);
      if (hotKeyrod == null) {
        break missingId;
      }

      // This cast runs after the lookups, so a non-CardView root that has both children throws
      // ClassCastException here rather than the missing-view message.
      CardView keywordContainer = (CardView) rootView;

      return new GroupCategoryKeywordViewBinding((CardView) rootView, gridView, hotKeyrod,
          keywordContainer);
    }
    // id holds whichever of grid_view or hot_keyrod was looked up last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
