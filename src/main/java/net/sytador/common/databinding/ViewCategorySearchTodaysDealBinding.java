/*
 * Gives typed access to the image, LinearLayout, FlingRecyclerView and title text of the
 * view_category_search_todays_deal layout. Either inflate overload loads the layout and hands its
 * root to bind. bind looks up the four required ids in a fixed order and passes the results to the
 * private constructor, which stores them in final fields. getRoot returns the ConstraintLayout
 * root that bind received, and a binding exists only if all four lookups succeed.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.FlingRecyclerView;

public final class ViewCategorySearchTodaysDealBinding implements ViewBinding {
  /**
   * The view given to bind, narrowed to ConstraintLayout; the four public fields are its
   * descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView searchTimesaleImage;

  @NonNull
  public final LinearLayout searchTimesaleLayout;

  @NonNull
  public final FlingRecyclerView searchTimesaleRecyclerView;

  @NonNull
  public final TextView searchTimesaleTitle;

  private ViewCategorySearchTodaysDealBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView searchTimesaleImage, @NonNull LinearLayout searchTimesaleLayout,
      @NonNull FlingRecyclerView searchTimesaleRecyclerView,
      @NonNull TextView searchTimesaleTitle) {
    this.rootView = rootView;
    this.searchTimesaleImage = searchTimesaleImage;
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
  public static ViewCategorySearchTodaysDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategorySearchTodaysDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root rather than parent, and
    // bind always sees that root. When attachToParent is true, addView is called on parent, which
    // must then be non-null. The root stays attached even if bind later throws.
    View root = inflater.inflate(R.layout.view_category_search_todays_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategorySearchTodaysDealBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup lets a break carry the id of the first missing view. The
      // check order is image, layout, recycler view, title, so that is the priority of what gets
      // reported.
      id = R.id.search_timesale_image;
      ImageView searchTimesaleImage = ViewBindings.findChildViewById(rootView, id);
      if (searchTimesaleImage == null) {
        break missingId;
      }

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

      // Runs only when all four views were found. The root must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new ViewCategorySearchTodaysDealBinding((ConstraintLayout) rootView,
          searchTimesaleImage, searchTimesaleLayout, searchTimesaleRecyclerView,
          searchTimesaleTitle);
    }
    // For example, if search_timesale_image and search_timesale_layout are present but
    // search_timesale_recycler_view is missing, id is that recycler view's id, and the title is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
