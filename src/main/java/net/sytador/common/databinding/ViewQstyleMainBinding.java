/*
 * Holds typed references to the floating live-cast view and the pager in the view_qstyle_main
 * layout, plus the root itself. The inflate overloads build the layout and pass its root to bind.
 * bind finds the two children by id in a fixed order and either returns the holder or throws,
 * naming the first id it did not find.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.LiveCastFloatingView;
import net.sytador.common.views.WebViewViewPager;

public final class ViewQstyleMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LiveCastFloatingView liveCastView;

  /**
   * Not a separate child: bind fills it with the same root object that getRoot returns, typed as
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final WebViewViewPager viewPager;

  private ViewQstyleMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiveCastFloatingView liveCastView, @NonNull ConstraintLayout rootLayout,
      @NonNull WebViewViewPager viewPager) {
    this.rootView = rootView;
    this.liveCastView = liveCastView;
    this.rootLayout = rootLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQstyleMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQstyleMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent, when given, only shapes the layout params; addView
    // does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_qstyle_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQstyleMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.live_cast_view;
      LiveCastFloatingView liveCastView = ViewBindings.findChildViewById(rootView, id);
      if (liveCastView == null) {
        break missingId;
      }

      // The cast runs before the pager lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when the pager is missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.view_pager;
      WebViewViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ViewQstyleMainBinding((ConstraintLayout) rootView, liveCastView, rootLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
