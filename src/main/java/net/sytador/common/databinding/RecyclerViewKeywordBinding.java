/*
 * Binds the recycler_view_keyword layout, whose LinearLayout root holds an ExpandedGridView plus
 * two TextView and underline View pairs: hotKeyrod with hotKeyrodUnderline, and popularKeyword
 * with popularKeywordUnderline. inflate produces the tree and passes it to bind. bind resolves the
 * five children by id in order and either returns a binding holding all of them or throws, naming
 * the first id it could not find.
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
import net.sytador.common.views.ExpandedGridView;

public final class RecyclerViewKeywordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandedGridView gridView;

  @NonNull
  public final TextView hotKeyrod;

  @NonNull
  public final View hotKeyrodUnderline;

  @NonNull
  public final TextView popularKeyword;

  @NonNull
  public final View popularKeywordUnderline;

  private RecyclerViewKeywordBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandedGridView gridView, @NonNull TextView hotKeyrod,
      @NonNull View hotKeyrodUnderline, @NonNull TextView popularKeyword,
      @NonNull View popularKeywordUnderline) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.hotKeyrod = hotKeyrod;
    this.hotKeyrodUnderline = hotKeyrodUnderline;
    this.popularKeyword = popularKeyword;
    this.popularKeywordUnderline = popularKeywordUnderline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is left to addView, which needs parent to
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_view_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RecyclerViewKeywordBinding.bind(root);
  }

  @NonNull
  public static RecyclerViewKeywordBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id set, so the error names that view.
    int id;
    missingId: {
      id = R.id.grid_view;
      // findChildViewById is generic, so a view with this id that is not an ExpandedGridView fails
      // with ClassCastException on assignment rather than reaching the missing-id branch.
      ExpandedGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.hot_keyrod;
      TextView hotKeyrod = ViewBindings.findChildViewById(rootView, id);
      if (hotKeyrod == null) {
        break missingId;
      }

      id = R.id.hot_keyrod_underline;
      View hotKeyrodUnderline = ViewBindings.findChildViewById(rootView, id);
      if (hotKeyrodUnderline == null) {
        break missingId;
      }

      id = R.id.popular_keyword;
      TextView popularKeyword = ViewBindings.findChildViewById(rootView, id);
      if (popularKeyword == null) {
        break missingId;
      }

      id = R.id.popular_keyword_underline;
      View popularKeywordUnderline = ViewBindings.findChildViewById(rootView, id);
      if (popularKeywordUnderline == null) {
        break missingId;
      }

      // A root other than LinearLayout fails this cast with ClassCastException even when all five
      // children exist.
      return new RecyclerViewKeywordBinding((LinearLayout) rootView, gridView, hotKeyrod,
          hotKeyrodUnderline, popularKeyword, popularKeywordUnderline);
    }
    // Reached only through a break, so id still holds the lookup that returned null, e.g.
    // R.id.popular_keyword if the first three were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
