/*
 * Wraps the inflated activity_search_filter layout and holds its header, buttons, guide views,
 * recycler list and loading view as typed final fields. Either inflate overload inflates the
 * layout and hands the root to bind; callers holding an inflated tree can call bind directly. bind
 * looks up twelve required children in a fixed order and returns a new binding only when all are
 * present, otherwise it throws naming the first one that is absent. The root is cast to
 * RelativeLayout and kept for getRoot.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.shopping.search.view.SearchFilterOptionGuideView;
import net.sytador.common.views.CommLoadingView;

public final class ActivitySearchFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnFilterBack;

  @NonNull
  public final ImageView btnFilterClose;

  @NonNull
  public final Button btnFilterReset;

  @NonNull
  public final Button btnFilterSearch;

  @NonNull
  public final Button btnFilterSelect;

  @NonNull
  public final FrameLayout filterOptionsGuideLayout;

  @NonNull
  public final SearchFilterOptionGuideView filterOptionsGuideView;

  @NonNull
  public final RecyclerView filterRecyclerView;

  @NonNull
  public final TextView filterTitle;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final CommLoadingView loadingLayout;

  @NonNull
  public final RelativeLayout searchFilterHeader;

  /**
   * Private, so the only instances are built by bind after every lookup has returned non-null;
   * none of the fields can therefore hold null.
   */
  private ActivitySearchFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnFilterBack, @NonNull ImageView btnFilterClose,
      @NonNull Button btnFilterReset, @NonNull Button btnFilterSearch,
      @NonNull Button btnFilterSelect, @NonNull FrameLayout filterOptionsGuideLayout,
      @NonNull SearchFilterOptionGuideView filterOptionsGuideView,
      @NonNull RecyclerView filterRecyclerView, @NonNull TextView filterTitle,
      @NonNull LinearLayout linearLayout, @NonNull CommLoadingView loadingLayout,
      @NonNull RelativeLayout searchFilterHeader) {
    this.rootView = rootView;
    this.btnFilterBack = btnFilterBack;
    this.btnFilterClose = btnFilterClose;
    this.btnFilterReset = btnFilterReset;
    this.btnFilterSearch = btnFilterSearch;
    this.btnFilterSelect = btnFilterSelect;
    this.filterOptionsGuideLayout = filterOptionsGuideLayout;
    this.filterOptionsGuideView = filterOptionsGuideView;
    this.filterRecyclerView = filterRecyclerView;
    this.filterTitle = filterTitle;
    this.linearLayout = linearLayout;
    this.loadingLayout = loadingLayout;
    this.searchFilterHeader = searchFilterHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, and the view is added by hand below, so bind always receives the
    // layout's own root; with attach true the inflater would return the parent instead. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_search_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns its ID to id before searching, and a null result breaks out of this
    // labeled block. For example, if btn_filter_back is found but btn_filter_close is not, id
    // still holds the btn_filter_close ID at the break, so the message names that view and no
    // later view is searched.
    missingId: {
      id = R.id.btn_filter_back;
      // findChildViewById searches only below rootView, and it returns null when rootView is not a
      // ViewGroup, which makes this first check fail.
      ImageView btnFilterBack = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterBack == null) {
        break missingId;
      }

      id = R.id.btn_filter_close;
      ImageView btnFilterClose = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterClose == null) {
        break missingId;
      }

      id = R.id.btn_filter_reset;
      Button btnFilterReset = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterReset == null) {
        break missingId;
      }

      id = R.id.btn_filter_search;
      Button btnFilterSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterSearch == null) {
        break missingId;
      }

      id = R.id.btn_filter_select;
      Button btnFilterSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterSelect == null) {
        break missingId;
      }

      id = R.id.filter_options_guide_layout;
      FrameLayout filterOptionsGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionsGuideLayout == null) {
        break missingId;
      }

      id = R.id.filter_options_guide_view;
      SearchFilterOptionGuideView filterOptionsGuideView = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionsGuideView == null) {
        break missingId;
      }

      id = R.id.filter_recycler_view;
      RecyclerView filterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filterRecyclerView == null) {
        break missingId;
      }

      id = R.id.filter_title;
      TextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      CommLoadingView loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.search_filter_header;
      RelativeLayout searchFilterHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchFilterHeader == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all twelve lookups pass, so a root of
      // another type fails with ClassCastException rather than the missing-ID error.
      return new ActivitySearchFilterBinding((RelativeLayout) rootView, btnFilterBack,
          btnFilterClose, btnFilterReset, btnFilterSearch, btnFilterSelect, filterOptionsGuideLayout,
          filterOptionsGuideView, filterRecyclerView, filterTitle, linearLayout, loadingLayout,
          searchFilterHeader);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message shows a
    // readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
