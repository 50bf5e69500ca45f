/*
 * Binds the recycler_view_theme layout to typed view references. inflate builds the view tree from
 * the layout and hands its root to bind. bind looks up five required descendants by id and returns
 * a holder for them, or throws an exception naming the first id it could not find. Every field is
 * final and set once in the private constructor, so a binding that exists always has all five
 * views.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.ExpandedGridView;

public final class RecyclerViewThemeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnSeeAll;

  @NonNull
  public final LinearLayout contentsLayout;

  @NonNull
  public final ExpandedGridView gridView;

  @NonNull
  public final TextView qspecialTitle;

  @NonNull
  public final View qspecialUnderline;

  private RecyclerViewThemeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnSeeAll, @NonNull LinearLayout contentsLayout,
      @NonNull ExpandedGridView gridView, @NonNull TextView qspecialTitle,
      @NonNull View qspecialUnderline) {
    this.rootView = rootView;
    this.btnSeeAll = btnSeeAll;
    this.contentsLayout = contentsLayout;
    this.gridView = gridView;
    this.qspecialTitle = qspecialTitle;
    this.qspecialUnderline = qspecialUnderline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent's layout attributes without adding the view.
    View root = inflater.inflate(R.layout.recycler_view_theme, parent, false);
    // The view is added only on request, and a true attachToParent needs a non-null parent because
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewThemeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this block leaves id
    // naming the first view not found. For example, with btn_see_all present and contents_layout
    // absent, the message names contents_layout and the later lookups never run.
    missingId: {
      id = R.id.btn_see_all;
      RelativeLayout btnSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeAll == null) {
        break missingId;
      }

      id = R.id.contents_layout;
      LinearLayout contentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentsLayout == null) {
        break missingId;
      }

      id = R.id.grid_view;
      ExpandedGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.qspecial_title;
      TextView qspecialTitle = ViewBindings.findChildViewById(rootView, id);
      if (qspecialTitle == null) {
        break missingId;
      }

      id = R.id.qspecial_underline;
      View qspecialUnderline = ViewBindings.findChildViewById(rootView, id);
      if (qspecialUnderline == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast assumes the layout root is a
      // RelativeLayout.
      return new RecyclerViewThemeBinding((RelativeLayout) rootView, btnSeeAll, contentsLayout,
          gridView, qspecialTitle, qspecialUnderline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
