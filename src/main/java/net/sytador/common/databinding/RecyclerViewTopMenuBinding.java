/*
 * Wraps the recycler_view_top_menu layout in a holder of typed references. Either inflate overload
 * inflates the layout and passes its root to bind. bind finds four required descendants by id, in
 * the order of their id names, and builds the holder, or throws a NullPointerException naming the
 * first id missing. The constructor is private, so callers get a holder only through inflate or
 * bind.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.ScrollNavigationView;

public final class RecyclerViewTopMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainTopMenuExpandLayout;

  @NonNull
  public final ScrollNavigationView mainTopMenuNavigation;

  @NonNull
  public final LinearLayout mainTopMenuRootLayout;

  @NonNull
  public final HorizontalScrollView mainTopMenuView;

  private RecyclerViewTopMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainTopMenuExpandLayout,
      @NonNull ScrollNavigationView mainTopMenuNavigation,
      @NonNull LinearLayout mainTopMenuRootLayout,
      @NonNull HorizontalScrollView mainTopMenuView) {
    this.rootView = rootView;
    this.mainTopMenuExpandLayout = mainTopMenuExpandLayout;
    this.mainTopMenuNavigation = mainTopMenuNavigation;
    this.mainTopMenuRootLayout = mainTopMenuRootLayout;
    this.mainTopMenuView = mainTopMenuView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewTopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's own layout attributes produce no layout params
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout; a true attachToParent instead adds the root with
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.recycler_view_top_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewTopMenuBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id just searched, and the
    // code after the block turns that id into a resource name for the exception.
    missingId: {
      id = R.id.main_top_menu_expand_layout;
      LinearLayout mainTopMenuExpandLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainTopMenuExpandLayout == null) {
        break missingId;
      }

      id = R.id.main_top_menu_navigation;
      ScrollNavigationView mainTopMenuNavigation = ViewBindings.findChildViewById(rootView, id);
      if (mainTopMenuNavigation == null) {
        break missingId;
      }

      id = R.id.main_top_menu_root_layout;
      LinearLayout mainTopMenuRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainTopMenuRootLayout == null) {
        break missingId;
      }

      id = R.id.main_top_menu_view;
      HorizontalScrollView mainTopMenuView = ViewBindings.findChildViewById(rootView, id);
      if (mainTopMenuView == null) {
        break missingId;
      }

      return new RecyclerViewTopMenuBinding((LinearLayout) rootView, mainTopMenuExpandLayout,
          mainTopMenuNavigation, mainTopMenuRootLayout, mainTopMenuView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
