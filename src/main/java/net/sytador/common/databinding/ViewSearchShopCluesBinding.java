/*
 * Binds the shop clues search section: a ConstraintLayout root holding a RecyclerView list, a
 * "more" TextView, and a title area made of a nested ConstraintLayout, an icon, a title TextView
 * and a Group. inflate creates R.layout.view_search_shop_clues and passes it to bind. bind looks
 * up the six ids in order and stops at the first one it cannot find, throwing an exception that
 * names it.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

/**
 * Built only through bind; the six child references are final and non-null once construction
 * succeeds.
 */
public final class ViewSearchShopCluesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView searchShopCluesListView;

  @NonNull
  public final TextView searchShopCluesMore;

  @NonNull
  public final TextView searchShopCluesTitle;

  /**
   * A ConstraintLayout Group draws nothing of its own and controls the visibility of the views it
   * references, so changing its visibility shows or hides the whole title area in one call.
   */
  @NonNull
  public final Group searchShopCluesTitleGroup;

  @NonNull
  public final ImageView searchShopCluesTitleIcon;

  @NonNull
  public final ConstraintLayout searchShopCluesTitleLayout;

  private ViewSearchShopCluesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView searchShopCluesListView, @NonNull TextView searchShopCluesMore,
      @NonNull TextView searchShopCluesTitle, @NonNull Group searchShopCluesTitleGroup,
      @NonNull ImageView searchShopCluesTitleIcon,
      @NonNull ConstraintLayout searchShopCluesTitleLayout) {
    this.rootView = rootView;
    this.searchShopCluesListView = searchShopCluesListView;
    this.searchShopCluesMore = searchShopCluesMore;
    this.searchShopCluesTitle = searchShopCluesTitle;
    this.searchShopCluesTitleGroup = searchShopCluesTitleGroup;
    this.searchShopCluesTitleIcon = searchShopCluesTitleIcon;
    this.searchShopCluesTitleLayout = searchShopCluesTitleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchShopCluesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchShopCluesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the parent only supplies
    // layout params and attaching happens below.
    View root = inflater.inflate(R.layout.view_search_shop_clues, parent, false);
    // A true flag with a null parent fails at addView; pass a parent whenever attachment is
    // requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchShopCluesBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Lookups run in field order; the first null lookup jumps past the return to the exception,
    // leaving id on the failing entry.
    missingId: {
      id = R.id.search_shop_clues_list_view;
      RecyclerView searchShopCluesListView = ViewBindings.findChildViewById(rootView, id);
      if (searchShopCluesListView == null) {
        break missingId;
      }

      id = R.id.search_shop_clues_more;
      TextView searchShopCluesMore = ViewBindings.findChildViewById(rootView, id);
      if (searchShopCluesMore == null) {
        break missingId;
      }

      id = R.id.search_shop_clues_title;
      TextView searchShopCluesTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchShopCluesTitle == null) {
        break missingId;
      }

      id = R.id.search_shop_clues_title_group;
      // The Group has to be found as a child of rootView just like the visible views, so it is
      // required and its absence fails the bind.
      Group searchShopCluesTitleGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchShopCluesTitleGroup == null) {
        break missingId;
      }

      id = R.id.search_shop_clues_title_icon;
      ImageView searchShopCluesTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchShopCluesTitleIcon == null) {
        break missingId;
      }

      id = R.id.search_shop_clues_title_layout;
      ConstraintLayout searchShopCluesTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchShopCluesTitleLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; rootView must also be a ConstraintLayout for
      // this cast to pass.
      return new ViewSearchShopCluesBinding((ConstraintLayout) rootView, searchShopCluesListView,
          searchShopCluesMore, searchShopCluesTitle, searchShopCluesTitleGroup,
          searchShopCluesTitleIcon, searchShopCluesTitleLayout);
    }
    // Turns the id of the first missing view into its resource name, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
