/*
 * Binds the view_category_tab layout, whose root is itself a TextView. The binding therefore holds
 * that single view twice: once as the root and once as categoryTabTitle.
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

public final class ViewCategoryTabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView categoryTabTitle;

  private ViewCategoryTabBinding(@NonNull TextView rootView, @NonNull TextView categoryTabTitle) {
    this.rootView = rootView;
    this.categoryTabTitle = categoryTabTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategoryTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_category_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategoryTabBinding bind(@NonNull View rootView) {
    // With no children to look up, the only failure handled here is a null root, reported with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup is done: the root itself is the title, and the cast throws ClassCastException
    // if it is not a TextView.
    TextView categoryTabTitle = (TextView) rootView;
    return new ViewCategoryTabBinding((TextView) rootView, categoryTabTitle);
  }
}
