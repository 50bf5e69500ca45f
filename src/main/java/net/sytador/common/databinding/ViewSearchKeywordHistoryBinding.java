/*
 * Gives typed access to the five child views of the view_search_keyword_history layout, whose root
 * is a ConstraintLayout. inflate inflates the layout and hands the root to bind. bind finds each
 * child in a fixed order and builds the binding only when all five are present; otherwise it
 * throws, naming the first one missing. The fields are public and final, so callers reach the
 * views directly but cannot swap them after binding.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.MainLoopViewPager;
import net.sytador.common.views.PagerNavigationView;
import net.sytador.common.views.SearchHistoryLayout;

public final class ViewSearchKeywordHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PagerNavigationView indicatorContainer;

  @NonNull
  public final TextView searchHistoryDelete;

  @NonNull
  public final MainLoopViewPager searchHistoryPager;

  @NonNull
  public final TextView searchHistoryTitle;

  @NonNull
  public final SearchHistoryLayout searchHistoryView;

  private ViewSearchKeywordHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull PagerNavigationView indicatorContainer,
      @NonNull TextView searchHistoryDelete, @NonNull MainLoopViewPager searchHistoryPager,
      @NonNull TextView searchHistoryTitle, @NonNull SearchHistoryLayout searchHistoryView) {
    this.rootView = rootView;
    this.indicatorContainer = indicatorContainer;
    this.searchHistoryDelete = searchHistoryDelete;
    this.searchHistoryPager = searchHistoryPager;
    this.searchHistoryTitle = searchHistoryTitle;
    this.searchHistoryView = searchHistoryView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchKeywordHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchKeywordHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the ConstraintLayout root take layout parameters
    // suited to that parent without being added yet.
    View root = inflater.inflate(R.layout.view_search_keyword_history, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent; the single-argument inflate passes false here, so its
      // null parent is never used in this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchKeywordHistoryBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its ID.
    int id;
    // The lookups run in field order, and each failure breaks out at once, so if both the pager
    // and the title are missing, only the pager's ID is reported.
    missingId: {
      id = R.id.indicator_container;
      PagerNavigationView indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.search_history_delete;
      TextView searchHistoryDelete = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryDelete == null) {
        break missingId;
      }

      id = R.id.search_history_pager;
      MainLoopViewPager searchHistoryPager = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryPager == null) {
        break missingId;
      }

      id = R.id.search_history_title;
      TextView searchHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryTitle == null) {
        break missingId;
      }

      id = R.id.search_history_view;
      SearchHistoryLayout searchHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryView == null) {
        break missingId;
      }

      return new ViewSearchKeywordHistoryBinding((ConstraintLayout) rootView, indicatorContainer,
          searchHistoryDelete, searchHistoryPager, searchHistoryTitle, searchHistoryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
