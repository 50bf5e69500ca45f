/*
 * Binds the view_qoobo_popup layout, a RelativeLayout root whose eight looked-up children include
 * a BottomNavigationView, a RecyclerView, a ProgressBar, two layout containers, a plain View and
 * two included sub-layouts. inflate builds the tree and hands it to bind, which finds the children
 * by id in declaration order. The included views are not stored raw. bind turns them into
 * ViewQooboLive10Binding and ViewQooboErrorBinding through those classes' own bind methods, so
 * their children are reached as btnQooboLive10.textContents, qooboErrorRefresh.errorText and so
 * on. A binding exists only when all outer and nested lookups succeeded.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.BottomNavigationView;

public final class ViewQooboPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bottomMenuQoobo;

  /**
   * Nested binding for the included btn_qoobo_live10 view; its getRoot() returns that view as a
   * RelativeLayout.
   */
  @NonNull
  public final ViewQooboLive10Binding btnQooboLive10;

  @NonNull
  public final View emptySpace;

  @NonNull
  public final RelativeLayout entireLayout;

  /**
   * Nested binding for the included qoobo_error_refresh view; its getRoot() returns that view as a
   * LinearLayout.
   */
  @NonNull
  public final ViewQooboErrorBinding qooboErrorRefresh;

  @NonNull
  public final ConstraintLayout qooboLayout;

  @NonNull
  public final ProgressBar qooboLoadingView;

  @NonNull
  public final RecyclerView qooboRecyclerView;

  private ViewQooboPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomMenuQoobo,
      @NonNull ViewQooboLive10Binding btnQooboLive10, @NonNull View emptySpace,
      @NonNull RelativeLayout entireLayout, @NonNull ViewQooboErrorBinding qooboErrorRefresh,
      @NonNull ConstraintLayout qooboLayout, @NonNull ProgressBar qooboLoadingView,
      @NonNull RecyclerView qooboRecyclerView) {
    this.rootView = rootView;
    this.bottomMenuQoobo = bottomMenuQoobo;
    this.btnQooboLive10 = btnQooboLive10;
    this.emptySpace = emptySpace;
    this.entireLayout = entireLayout;
    this.qooboErrorRefresh = qooboErrorRefresh;
    this.qooboLayout = qooboLayout;
    this.qooboLoadingView = qooboLoadingView;
    this.qooboRecyclerView = qooboRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQooboPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQooboPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the popup root; parent must be non-null when attachToParent
    // is true, since addView is called on it.
    View root = inflater.inflate(R.layout.view_qoobo_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQooboPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.bottom_menu_qoobo;
      BottomNavigationView bottomMenuQoobo = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuQoobo == null) {
        break missingId;
      }

      id = R.id.btn_qoobo_live10;
      // Fetched as a plain View because only the nested binding built from it is kept.
      View btnQooboLive10 = ViewBindings.findChildViewById(rootView, id);
      if (btnQooboLive10 == null) {
        break missingId;
      }
      // The nested bind runs before the remaining outer lookups. A missing child inside the
      // included layout, such as text_contents, therefore throws from ViewQooboLive10Binding.bind
      // with that child's name, even if later outer views like empty_space are missing too.
      ViewQooboLive10Binding binding_btnQooboLive10 = ViewQooboLive10Binding.bind(btnQooboLive10);

      id = R.id.empty_space;
      View emptySpace = ViewBindings.findChildViewById(rootView, id);
      if (emptySpace == null) {
        break missingId;
      }

      id = R.id.entire_layout;
      RelativeLayout entireLayout = ViewBindings.findChildViewById(rootView, id);
      if (entireLayout == null) {
        break missingId;
      }

      id = R.id.qoobo_error_refresh;
      View qooboErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (qooboErrorRefresh == null) {
        break missingId;
      }
      // Same ordering for the error sub-layout: its own NullPointerException, for example naming
      // error_text, propagates straight out of this method without passing through the missingId
      // path below.
      ViewQooboErrorBinding binding_qooboErrorRefresh = ViewQooboErrorBinding.bind(qooboErrorRefresh);

      id = R.id.qoobo_layout;
      ConstraintLayout qooboLayout = ViewBindings.findChildViewById(rootView, id);
      if (qooboLayout == null) {
        break missingId;
      }

      id = R.id.qoobo_loading_view;
      ProgressBar qooboLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (qooboLoadingView == null) {
        break missingId;
      }

      id = R.id.qoobo_recycler_view;
      RecyclerView qooboRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (qooboRecyclerView == null) {
        break missingId;
      }

      // The cast requires the popup root to be a RelativeLayout; entireLayout is a separate
      // RelativeLayout found by id, not the root.
      return new ViewQooboPopupBinding((RelativeLayout) rootView, bottomMenuQoobo,
          binding_btnQooboLive10, emptySpace, entireLayout, binding_qooboErrorRefresh, qooboLayout,
          qooboLoadingView, qooboRecyclerView);
    }
    // id holds whichever outer lookup failed. For example, if every view up to qoobo_layout is
    // found but qoobo_loading_view is absent, the message names qoobo_loading_view and
    // qoobo_recycler_view is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
