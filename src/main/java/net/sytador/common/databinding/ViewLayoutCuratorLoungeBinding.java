/*
 * Wraps the curator lounge layout, a LinearLayout holding a header text area, a grid and two text
 * views, in a binding with one public final field per view. inflate creates the view tree and
 * delegates to bind. bind checks the four child IDs in order and either builds the binding through
 * the private constructor or throws.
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

public final class ViewLayoutCuratorLoungeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout curatorLoungeTextLayout;

  @NonNull
  public final ExpandedGridView gridView;

  @NonNull
  public final TextView seeAllText;

  @NonNull
  public final TextView title;

  private ViewLayoutCuratorLoungeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout curatorLoungeTextLayout, @NonNull ExpandedGridView gridView,
      @NonNull TextView seeAllText, @NonNull TextView title) {
    this.rootView = rootView;
    this.curatorLoungeTextLayout = curatorLoungeTextLayout;
    this.gridView = gridView;
    this.seeAllText = seeAllText;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLayoutCuratorLoungeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLayoutCuratorLoungeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params. The addView below attaches it, and with
    // attachToParent true a null parent throws there.
    View root = inflater.inflate(R.layout.view_layout_curator_lounge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLayoutCuratorLoungeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so the first null result stops the search and is the
    // one reported.
    missingId: {
      id = R.id.curator_lounge_text_layout;
      RelativeLayout curatorLoungeTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (curatorLoungeTextLayout == null) {
        break missingId;
      }

      id = R.id.grid_view;
      // findChildViewById is generic, so the result is assigned without a written cast. A view
      // with this ID but another class fails with ClassCastException here.
      ExpandedGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.see_all_text;
      TextView seeAllText = ViewBindings.findChildViewById(rootView, id);
      if (seeAllText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException instead of
      // the missing-view error.
      return new ViewLayoutCuratorLoungeBinding((LinearLayout) rootView, curatorLoungeTextLayout,
          gridView, seeAllText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
