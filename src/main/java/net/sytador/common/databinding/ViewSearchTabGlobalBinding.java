/*
 * Binds a RelativeLayout root whose layout holds two image views, an inner LinearLayout, a tab
 * RelativeLayout and a HorizontalScrollView. inflate builds the view tree and hands it to bind.
 * bind looks up each required child by id and fails fast if any is absent. The resulting object
 * only exposes those views as final fields.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewSearchTabGlobalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gradationLeft;

  @NonNull
  public final ImageView gradationRight;

  @NonNull
  public final LinearLayout tabInnerLayout;

  @NonNull
  public final RelativeLayout tabLayout;

  @NonNull
  public final HorizontalScrollView tabScrollLayout;

  private ViewSearchTabGlobalBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView gradationLeft, @NonNull ImageView gradationRight,
      @NonNull LinearLayout tabInnerLayout, @NonNull RelativeLayout tabLayout,
      @NonNull HorizontalScrollView tabScrollLayout) {
    this.rootView = rootView;
    this.gradationLeft = gradationLeft;
    this.gradationRight = gradationRight;
    this.tabInnerLayout = tabInnerLayout;
    this.tabLayout = tabLayout;
    this.tabScrollLayout = tabScrollLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchTabGlobalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchTabGlobalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and then adds the view by hand; a given parent still supplies
    // layout params. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.view_search_tab_global, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchTabGlobalBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves the for the first missing view;
    // lookups run in the listed order and stop at the first failure.
    missingId: {
      id = R.id.gradation_left;
      ImageView gradationLeft = ViewBindings.findChildViewById(rootView, id);
      if (gradationLeft == null) {
        break missingId;
      }

      id = R.id.gradation_right;
      ImageView gradationRight = ViewBindings.findChildViewById(rootView, id);
      if (gradationRight == null) {
        break missingId;
      }

      id = R.id.tab_inner_layout;
      LinearLayout tabInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabInnerLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      RelativeLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_scroll_layout;
      HorizontalScrollView tabScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabScrollLayout == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the view passed in is not a RelativeLayout.
      return new ViewSearchTabGlobalBinding((RelativeLayout) rootView, gradationLeft, gradationRight,
          tabInnerLayout, tabLayout, tabScrollLayout);
    }
    // Turns the numeric id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
