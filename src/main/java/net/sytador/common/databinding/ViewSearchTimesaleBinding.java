/*
 * Binds a ConstraintLayout root holding a LinearLayout, a FlingRecyclerView and a title TextView.
 * inflate builds the tree and passes it to bind. bind finds the three children by id in that order
 * and throws with the name of the first one missing. On success the views are exposed as final
 * fields.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.FlingRecyclerView;

public final class ViewSearchTimesaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout searchTimesaleLayout;

  @NonNull
  public final FlingRecyclerView searchTimesaleRecyclerView;

  @NonNull
  public final TextView searchTimesaleTitle;

  private ViewSearchTimesaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout searchTimesaleLayout,
      @NonNull FlingRecyclerView searchTimesaleRecyclerView,
      @NonNull TextView searchTimesaleTitle) {
    this.rootView = rootView;
    this.searchTimesaleLayout = searchTimesaleLayout;
    this.searchTimesaleRecyclerView = searchTimesaleRecyclerView;
    this.searchTimesaleTitle = searchTimesaleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchTimesaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchTimesaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view only when asked, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_search_timesale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchTimesaleBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the current lookup, so the throw after the block can name the
    // child that was not found.
    missingId: {
      id = R.id.search_timesale_layout;
      LinearLayout searchTimesaleLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchTimesaleLayout == null) {
        break missingId;
      }

      id = R.id.search_timesale_recycler_view;
      FlingRecyclerView searchTimesaleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchTimesaleRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_timesale_title;
      TextView searchTimesaleTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTimesaleTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view is not a ConstraintLayout.
      return new ViewSearchTimesaleBinding((ConstraintLayout) rootView, searchTimesaleLayout,
          searchTimesaleRecyclerView, searchTimesaleTitle);
    }
    // Resolving the resource name gives a readable id in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
