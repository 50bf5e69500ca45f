/*
 * Binds fragment_layout_web: it inflates the layout or takes an existing root, finds four child
 * views by ID and keeps them as final fields beside the RelativeLayout root. The only entry points
 * are the two inflate overloads and bind, and bind throws on the first absent ID rather than
 * return a binding with gaps.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.shopping.main.ObservableWebView;
import net.sytador.common.views.NetworkErrorView;
import net.sytador.common.views.SwipeLayoutView;

public final class FragmentLayoutWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NetworkErrorView errorView;

  @NonNull
  public final ObservableWebView scrollView;

  @NonNull
  public final Button showUrlModeButton;

  @NonNull
  public final SwipeLayoutView swipeRefreshLayout;

  private FragmentLayoutWebBinding(@NonNull RelativeLayout rootView,
      @NonNull NetworkErrorView errorView, @NonNull ObservableWebView scrollView,
      @NonNull Button showUrlModeButton, @NonNull SwipeLayoutView swipeRefreshLayout) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.scrollView = scrollView;
    this.showUrlModeButton = showUrlModeButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is neither attached nor given layout
    // parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the layout root itself, which bind needs;
    // attaching, if requested, follows separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_layout_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutWebBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The four lookups run in this order and id is updated before each, so the exception names the
    // first missing view; for example, without show_url_mode_button the message ends in
    // id/show_url_mode_button even if swipe_refresh_layout is also absent.
    missingId: {
      id = R.id.errorView;
      NetworkErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ObservableWebView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.show_url_mode_button;
      Button showUrlModeButton = ViewBindings.findChildViewById(rootView, id);
      if (showUrlModeButton == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeLayoutView swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentLayoutWebBinding((RelativeLayout) rootView, errorView, scrollView,
          showUrlModeButton, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
