/*
 * Wraps a layout whose root is itself a TextView, so bind does no child lookups and getRoot is the
 * only view reference the binding holds.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.sytador.common.R;

public final class ViewCategorySearchLayerKeywordTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewCategorySearchLayerKeywordTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategorySearchLayerKeywordTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategorySearchLayerKeywordTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the TextView root; attaching requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_category_search_layer_keyword_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategorySearchLayerKeywordTitleBinding bind(@NonNull View rootView) {
    // With no child lookup to catch a missing view, this explicit check is the only guard; it
    // reports a null root with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is anything other than a TextView.
    return new ViewCategorySearchLayerKeywordTitleBinding((TextView) rootView);
  }
}
