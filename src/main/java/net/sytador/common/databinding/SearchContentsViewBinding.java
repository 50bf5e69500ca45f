/*
 * Binds the search_contents_view layout to its RelativeLayout root and fifteen typed child views.
 * These include a list, a header, filters, loading and error views, a drawer and a bottom bar. The
 * inflate overloads inflate the layout and pass the root to bind. bind looks up each child in
 * alphabetical order of id and stops at the first one missing, throwing an exception that names
 * it. Callers receive either a binding with every field set or an exception; a partial binding is
 * never returned.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.shopping.main.ObservableRecyclerView;
import net.sytador.common.shopping.search.groupholders.GroupIconView;
import net.sytador.common.shopping.search.view.SearchFilterByBrandsView;
import net.sytador.common.shopping.search.view.SearchFilterView;
import net.sytador.common.shopping.todaysmenu.TodayListView;
import net.sytador.common.views.BottomNavigationView;
import net.sytador.common.views.CommLoadingView;
import net.sytador.common.views.MainSearchHeaderView;
import net.sytador.common.views.SwipeLayoutView;
import net.sytador.common.views.TodayDrawerLayout;

/**
 * The constructor is private, so bind is the only way to get an instance and to have every child
 * checked.
 */
public final class SearchContentsViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Most fields use the app's own view classes. Each matching view in the layout must be of that
   * class or a subclass, or the typed lookup in bind throws a ClassCastException.
   */
  @NonNull
  public final BottomNavigationView bottomView;

  @NonNull
  public final RelativeLayout errorView;

  @NonNull
  public final GroupIconView groupCategoryView;

  @NonNull
  public final MainSearchHeaderView headerLayout;

  /**
   * This field is typed as plain View, so its lookup accepts any view class carrying the
   * loading_empty_view id.
   */
  @NonNull
  public final View loadingEmptyView;

  @NonNull
  public final CommLoadingView loadingLayout;

  @NonNull
  public final TextView noWifiText;

  @NonNull
  public final ObservableRecyclerView recyclerView;

  @NonNull
  public final ImageButton scrollTopButton;

  @NonNull
  public final SearchFilterByBrandsView searchFilterViewByBrands;

  @NonNull
  public final SearchFilterView searchFilterViewByItems;

  @NonNull
  public final SwipeLayoutView swipeRefreshLayout;

  @NonNull
  public final TodayDrawerLayout todayDrawerLayout;

  @NonNull
  public final TodayListView todayListView;

  @NonNull
  public final FrameLayout viewAddedWish;

  /**
   * The arguments must come in this exact order. bind's call passes them positionally, and
   * reordering parameters of a shared type would bind the wrong views without a compile error.
   */
  private SearchContentsViewBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomView, @NonNull RelativeLayout errorView,
      @NonNull GroupIconView groupCategoryView, @NonNull MainSearchHeaderView headerLayout,
      @NonNull View loadingEmptyView, @NonNull CommLoadingView loadingLayout,
      @NonNull TextView noWifiText, @NonNull ObservableRecyclerView recyclerView,
      @NonNull ImageButton scrollTopButton,
      @NonNull SearchFilterByBrandsView searchFilterViewByBrands,
      @NonNull SearchFilterView searchFilterViewByItems,
      @NonNull SwipeLayoutView swipeRefreshLayout, @NonNull TodayDrawerLayout todayDrawerLayout,
      @NonNull TodayListView todayListView, @NonNull FrameLayout viewAddedWish) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.errorView = errorView;
    this.groupCategoryView = groupCategoryView;
    this.headerLayout = headerLayout;
    this.loadingEmptyView = loadingEmptyView;
    this.loadingLayout = loadingLayout;
    this.noWifiText = noWifiText;
    this.recyclerView = recyclerView;
    this.scrollTopButton = scrollTopButton;
    this.searchFilterViewByBrands = searchFilterViewByBrands;
    this.searchFilterViewByItems = searchFilterViewByItems;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.todayDrawerLayout = todayDrawerLayout;
    this.todayListView = todayListView;
    this.viewAddedWish = viewAddedWish;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating without a parent drops the root element's layout_ attributes. The root gets
   * LayoutParams only once a container adds it.
   */
  @NonNull
  public static SearchContentsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchContentsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the explicit addView does. So attachToParent set to
    // true needs a non-null parent, and bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.search_contents_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchContentsViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Every failed lookup breaks out of this block. The return below is skipped and control falls
    // through to the throw, with id still set to the failing lookup.
    missingId: {
      // The lookups run in a fixed order, and only the first missing id is reported. For example,
      // if both header_layout and today_list_view are absent, the error names header_layout, the
      // fourth lookup, and the rest are never tried.
      id = R.id.bottom_view;
      // findChildViewById searches under rootView, not the root itself. It casts the match to the
      // declared type, so the right id on the wrong class throws instead of yielding null.
      BottomNavigationView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.error_view;
      RelativeLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.group_category_view;
      GroupIconView groupCategoryView = ViewBindings.findChildViewById(rootView, id);
      if (groupCategoryView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      MainSearchHeaderView headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.loading_empty_view;
      View loadingEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (loadingEmptyView == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      CommLoadingView loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.no_wifi_text;
      TextView noWifiText = ViewBindings.findChildViewById(rootView, id);
      if (noWifiText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      ObservableRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_top_button;
      ImageButton scrollTopButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollTopButton == null) {
        break missingId;
      }

      id = R.id.search_filter_view_by_brands;
      // SearchFilterByBrandsView and SearchFilterView are distinct declared types. Each id must
      // point to a view of its matching class for the cast in these assignments to succeed.
      SearchFilterByBrandsView searchFilterViewByBrands = ViewBindings.findChildViewById(rootView, id);
      if (searchFilterViewByBrands == null) {
        break missingId;
      }

      id = R.id.search_filter_view_by_items;
      SearchFilterView searchFilterViewByItems = ViewBindings.findChildViewById(rootView, id);
      if (searchFilterViewByItems == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeLayoutView swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.today_drawer_layout;
      TodayDrawerLayout todayDrawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (todayDrawerLayout == null) {
        break missingId;
      }

      id = R.id.today_list_view;
      TodayListView todayListView = ViewBindings.findChildViewById(rootView, id);
      if (todayListView == null) {
        break missingId;
      }

      id = R.id.view_added_wish;
      FrameLayout viewAddedWish = ViewBindings.findChildViewById(rootView, id);
      if (viewAddedWish == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all fifteen children are found. A root of
      // another type fails with a ClassCastException only when every child exists.
      return new SearchContentsViewBinding((RelativeLayout) rootView, bottomView, errorView,
          groupCategoryView, headerLayout, loadingEmptyView, loadingLayout, noWifiText,
          recyclerView, scrollTopButton, searchFilterViewByBrands, searchFilterViewByItems,
          swipeRefreshLayout, todayDrawerLayout, todayListView, viewAddedWish);
    }
    // getResourceName turns the failing id into a package:id/entry name, so the message names the
    // missing layout entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
