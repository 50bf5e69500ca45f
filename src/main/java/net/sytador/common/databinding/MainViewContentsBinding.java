/*
 * Holds typed references to the main contents screen: an app bar, a swipe-to-refresh container, a
 * scrolling list of the ObservableRecyclerView type, and an error panel made of a RelativeLayout
 * with an icon and a message. inflate creates the ConstraintLayout-rooted layout and passes it to
 * bind. bind finds all six children and stops at the first that is absent. All fields are final
 * and set once in the private constructor, so a binding instance always points at one inflated
 * tree.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import net.sytador.common.R;
import net.sytador.common.shopping.main.ObservableRecyclerView;

public final class MainViewContentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final ImageView mainErrorIcon;

  @NonNull
  public final RelativeLayout mainErrorLayout;

  @NonNull
  public final TextView mainErrorMessage;

  /**
   * Declared as the project's ObservableRecyclerView, so the element with ID scroll_view must be
   * that class or a subclass; any other view type fails at the generic assignment in bind with a
   * ClassCastException.
   */
  @NonNull
  public final ObservableRecyclerView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private MainViewContentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout mainAppBarLayout, @NonNull ImageView mainErrorIcon,
      @NonNull RelativeLayout mainErrorLayout, @NonNull TextView mainErrorMessage,
      @NonNull ObservableRecyclerView scrollView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.mainAppBarLayout = mainAppBarLayout;
    this.mainErrorIcon = mainErrorIcon;
    this.mainErrorLayout = mainErrorLayout;
    this.mainErrorMessage = mainErrorMessage;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainViewContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainViewContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's root because attachToRoot is false here; with true it
    // would return the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.main_view_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainViewContentsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: app bar, error icon, error layout, error message, list, refresh
    // container. The first absent one breaks out, and its ID is the one reported.
    missingId: {
      id = R.id.main_app_bar_layout;
      AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBarLayout == null) {
        break missingId;
      }

      id = R.id.main_error_icon;
      ImageView mainErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainErrorIcon == null) {
        break missingId;
      }

      id = R.id.main_error_layout;
      RelativeLayout mainErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainErrorLayout == null) {
        break missingId;
      }

      id = R.id.main_error_message;
      TextView mainErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (mainErrorMessage == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ObservableRecyclerView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view, so every argument passed to the
      // constructor is non-null, as its annotations promise.
      return new MainViewContentsBinding((ConstraintLayout) rootView, mainAppBarLayout,
          mainErrorIcon, mainErrorLayout, mainErrorMessage, scrollView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
