/*
 * Inflates or wraps the fragment_layout_recyclerview layout and returns its FrameLayout root plus
 * four child views, found by ID, as final fields. inflate calls bind on the freshly inflated root,
 * and bind either returns a fully populated holder through the private constructor or throws, so
 * no field is null on a created instance.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.NetworkErrorView;
import net.sytador.common.views.SwipeLayoutView;

public final class FragmentLayoutRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NetworkErrorView errorView;

  @NonNull
  public final EditText fake;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeLayoutView swipeRefreshLayout;

  private FragmentLayoutRecyclerviewBinding(@NonNull FrameLayout rootView,
      @NonNull NetworkErrorView errorView, @NonNull EditText fake,
      @NonNull RecyclerView recyclerView, @NonNull SwipeLayoutView swipeRefreshLayout) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.fake = fake;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout parameters here; attaching happens below so that
    // bind gets the inflated FrameLayout and not the parent.
    View root = inflater.inflate(R.layout.fragment_layout_recyclerview, parent, false);
    // Passing true with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutRecyclerviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id always holds the ID of the lookup in progress; for example, if recycler_view is absent,
    // errorView and fake were already found but the exception names recycler_view and
    // swipe_refresh_layout is never searched.
    missingId: {
      id = R.id.errorView;
      NetworkErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.fake;
      EditText fake = ViewBindings.findChildViewById(rootView, id);
      if (fake == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeLayoutView swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the layout root is some other view type.
      return new FragmentLayoutRecyclerviewBinding((FrameLayout) rootView, errorView, fake,
          recyclerView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
