/*
 * Wraps the search ad plus title layout. Its root is a LinearLayoutCompat with no child views
 * exposed, so the binding carries only that root.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import net.sytador.common.R;

public final class ViewCategorySearchAdPlusTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private ViewCategorySearchAdPlusTitleBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategorySearchAdPlusTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategorySearchAdPlusTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Still inflates against the parent so the root gets the parent's layout params before any
    // add.
    View root = inflater.inflate(R.layout.view_category_search_ad_plus_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategorySearchAdPlusTitleBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is that a root was passed. A null root fails
    // here with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws a ClassCastException here.
    return new ViewCategorySearchAdPlusTitleBinding((LinearLayoutCompat) rootView);
  }
}
