/*
 * Binds the view_search_popular_keyword layout to typed fields: a title TextView and a
 * RecyclerView under a ConstraintLayout root. Both inflate overloads end in bind, which looks up
 * each required child once. Callers then use the fields directly, and a missing child fails at
 * binding time instead of showing up later as a null.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewSearchPopularKeywordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView searchPopularKeywordTitle;

  @NonNull
  public final RecyclerView searchPopularKeywordView;

  /**
   * Only bind calls this, after both lookups succeeded, so neither view field can hold null.
   */
  private ViewSearchPopularKeywordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView searchPopularKeywordTitle,
      @NonNull RecyclerView searchPopularKeywordView) {
    this.rootView = rootView;
    this.searchPopularKeywordTitle = searchPopularKeywordTitle;
    this.searchPopularKeywordView = searchPopularKeywordView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchPopularKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchPopularKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout root itself, which is
    // what bind needs. parent still supplies the LayoutParams type. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.view_search_popular_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchPopularKeywordBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.search_popular_keyword_title;
      TextView searchPopularKeywordTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchPopularKeywordTitle == null) {
        break missingId;
      }

      id = R.id.search_popular_keyword_view;
      RecyclerView searchPopularKeywordView = ViewBindings.findChildViewById(rootView, id);
      if (searchPopularKeywordView == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ViewSearchPopularKeywordBinding((ConstraintLayout) rootView,
          searchPopularKeywordTitle, searchPopularKeywordView);
    }
    // Example: if the title is found but search_popular_keyword_view is not, id still holds that
    // second id, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
