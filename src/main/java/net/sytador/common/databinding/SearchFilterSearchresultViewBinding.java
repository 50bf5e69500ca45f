/*
 * Binds the search_filter_searchresult_view layout, exposing a SearchKeywordLayout, a search
 * EditText and a top divider. inflate creates the tree without attaching it, adds it to the parent
 * on request, then calls bind. bind resolves the three children in order and throws, naming the
 * id, at the first one missing.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.shopping.search.view.SearchKeywordLayout;

/**
 * Keeps typed references to the search input and the history layout, so callers avoid repeated
 * lookups and casts.
 */
public final class SearchFilterSearchresultViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SearchKeywordLayout historyLayout;

  @NonNull
  public final EditText searchEditView;

  @NonNull
  public final View topDivider;

  private SearchFilterSearchresultViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchKeywordLayout historyLayout, @NonNull EditText searchEditView,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.historyLayout = historyLayout;
    this.searchEditView = searchEditView;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFilterSearchresultViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFilterSearchresultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the return value is the layout root even when a parent is
    // supplied.
    View root = inflater.inflate(R.layout.search_filter_searchresult_view, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFilterSearchresultViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // The first null lookup breaks out here with id still holding the missing id; the return is
    // reached only when all three are found.
    missingId: {
      id = R.id.history_layout;
      // The lookup is typed to SearchKeywordLayout, so the view with this id must be that class or
      // a subclass.
      SearchKeywordLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.search_edit_view;
      EditText searchEditView = ViewBindings.findChildViewById(rootView, id);
      if (searchEditView == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout.
      return new SearchFilterSearchresultViewBinding((ConstraintLayout) rootView, historyLayout,
          searchEditView, topDivider);
    }
    // Reports the resource name of the missing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
