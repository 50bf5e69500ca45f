/*
 * Binds the view_search_recommends_by_qoobo layout: a LinearLayout, a FlingRecyclerView and a
 * title TextView under a ConstraintLayout root. inflate builds the tree and passes it to bind,
 * which resolves the three children in order. bind either returns a binding holding all of them or
 * throws, naming the first id not found. ViewSearchResultQuubeBinding binds the same three ids and
 * also needs a fourth.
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

public final class ViewSearchRecommendsByQooboBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout searchQooboLayout;

  @NonNull
  public final FlingRecyclerView searchQooboRecyclerView;

  @NonNull
  public final TextView searchQooboTitle;

  /**
   * Private and reached only through bind, so every field is non-null.
   */
  private ViewSearchRecommendsByQooboBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout searchQooboLayout,
      @NonNull FlingRecyclerView searchQooboRecyclerView, @NonNull TextView searchQooboTitle) {
    this.rootView = rootView;
    this.searchQooboLayout = searchQooboLayout;
    this.searchQooboRecyclerView = searchQooboRecyclerView;
    this.searchQooboTitle = searchQooboTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchRecommendsByQooboBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is returned detached, and its root layout attributes get no parent
    // LayoutParams until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchRecommendsByQooboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the returned view is always the layout
    // root that bind expects. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_search_recommends_by_qoobo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchRecommendsByQooboBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.search_qoobo_layout;
      LinearLayout searchQooboLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchQooboLayout == null) {
        break missingId;
      }

      id = R.id.search_qoobo_recycler_view;
      FlingRecyclerView searchQooboRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchQooboRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_qoobo_title;
      TextView searchQooboTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchQooboTitle == null) {
        break missingId;
      }

      // Assumes a ConstraintLayout root; other root types throw ClassCastException.
      return new ViewSearchRecommendsByQooboBinding((ConstraintLayout) rootView, searchQooboLayout,
          searchQooboRecyclerView, searchQooboTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
