/*
 * Holds typed references for the recycler_view_tweets layout. inflate produces the tree and calls
 * bind. bind finds contents_layout and then list_view and constructs the holder, or throws a
 * NullPointerException naming whichever id was missing first.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.ExpandedGridView;

public final class RecyclerViewTweetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentsLayout;

  /**
   * The view under the list_view id is bound as an ExpandedGridView; findChildViewById returns it
   * under that type without checking, so a view of another class fails with ClassCastException on
   * assignment in bind.
   */
  @NonNull
  public final ExpandedGridView listView;

  private RecyclerViewTweetsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentsLayout, @NonNull ExpandedGridView listView) {
    this.rootView = rootView;
    this.contentsLayout = contentsLayout;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewTweetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewTweetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs the layout params; adding the root to it is left to the
    // attachToParent branch.
    View root = inflater.inflate(R.layout.recycler_view_tweets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewTweetsBinding bind(@NonNull View rootView) {
    int id;
    // If contents_layout is missing, the break skips the list_view lookup and the message names
    // contents_layout.
    missingId: {
      id = R.id.contents_layout;
      LinearLayout contentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentsLayout == null) {
        break missingId;
      }

      id = R.id.list_view;
      ExpandedGridView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new RecyclerViewTweetsBinding((LinearLayout) rootView, contentsLayout, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
