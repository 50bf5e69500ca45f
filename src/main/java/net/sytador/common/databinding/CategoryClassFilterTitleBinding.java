/*
 * Binds the category class filter title layout. The root RelativeLayout is exposed twice, as the
 * root and as categoryClassFilterLayout. Three children are found by id: a selector view, a title
 * text and a margin layout. inflate creates the layout detached, attaches it if asked, and passes
 * the root to bind. bind checks each lookup in order and stops at the first missing one, throwing
 * a NullPointerException whose message carries that view's resource name.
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

public final class CategoryClassFilterTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root, not a child found by id.
   */
  @NonNull
  public final RelativeLayout categoryClassFilterLayout;

  /**
   * Declared as a plain View, so any view type under this id is accepted without a cast failure.
   */
  @NonNull
  public final View categoryClassFilterSelector;

  @NonNull
  public final TextView categoryClassFilterTitle;

  @NonNull
  public final LinearLayout categoryClassMarginLayout;

  private CategoryClassFilterTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout categoryClassFilterLayout, @NonNull View categoryClassFilterSelector,
      @NonNull TextView categoryClassFilterTitle,
      @NonNull LinearLayout categoryClassMarginLayout) {
    this.rootView = rootView;
    this.categoryClassFilterLayout = categoryClassFilterLayout;
    this.categoryClassFilterSelector = categoryClassFilterSelector;
    this.categoryClassFilterTitle = categoryClassFilterTitle;
    this.categoryClassMarginLayout = categoryClassMarginLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryClassFilterTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryClassFilterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params at this point; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.category_class_filter_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryClassFilterTitleBinding bind(@NonNull View rootView) {
    // id names the view being looked up; a missing view breaks out to the error below
    int id;
    missingId: {
      // The root is cast first, before id is set, so this step cannot break out and id is always
      // assigned before any break.
      RelativeLayout categoryClassFilterLayout = (RelativeLayout) rootView;

      // Lookups run as selector, then title, then margin layout; if the title is missing, id holds
      // R.id.category_class_filter_title when the break jumps out.
      id = R.id.category_class_filter_selector;
      View categoryClassFilterSelector = ViewBindings.findChildViewById(rootView, id);
      if (categoryClassFilterSelector == null) {
        break missingId;
      }

      id = R.id.category_class_filter_title;
      TextView categoryClassFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryClassFilterTitle == null) {
        break missingId;
      }

      id = R.id.category_class_margin_layout;
      LinearLayout categoryClassMarginLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryClassMarginLayout == null) {
        break missingId;
      }

      return new CategoryClassFilterTitleBinding((RelativeLayout) rootView,
          categoryClassFilterLayout, categoryClassFilterSelector, categoryClassFilterTitle,
          categoryClassMarginLayout);
    }
    // Runs only after a break, so id holds the missing view's id and getResourceName turns it into
    // a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
