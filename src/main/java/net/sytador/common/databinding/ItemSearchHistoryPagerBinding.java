/*
 * Wraps the item_search_history_pager layout, whose root view is itself the SearchHistoryLayout,
 * so no child lookup is needed. Inflation goes through bind, which checks for null and casts the
 * root. After that, getRoot and searchHistoryView return the same object.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.sytador.common.R;
import net.sytador.common.views.SearchHistoryLayout;

public final class ItemSearchHistoryPagerBinding implements ViewBinding {
  @NonNull
  private final SearchHistoryLayout rootView;

  @NonNull
  public final SearchHistoryLayout searchHistoryView;

  private ItemSearchHistoryPagerBinding(@NonNull SearchHistoryLayout rootView,
      @NonNull SearchHistoryLayout searchHistoryView) {
    this.rootView = rootView;
    this.searchHistoryView = searchHistoryView;
  }

  @Override
  @NonNull
  public SearchHistoryLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHistoryPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistoryPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters at this point, and attaching is left to the flag
    // below.
    View root = inflater.inflate(R.layout.item_search_history_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHistoryPagerBinding bind(@NonNull View rootView) {
    // Catches callers that pass null despite the annotation, failing at once with the parameter
    // name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here, before the binding is built.
    SearchHistoryLayout searchHistoryView = (SearchHistoryLayout) rootView;

    return new ItemSearchHistoryPagerBinding((SearchHistoryLayout) rootView, searchHistoryView);
  }
}
