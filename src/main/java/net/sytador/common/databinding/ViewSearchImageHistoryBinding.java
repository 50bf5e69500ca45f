/*
 * Gives typed access to the views of the view_search_image_history layout: inflate builds the view
 * tree and hands its root to bind, which finds the recycler and title children under that root,
 * casts the root to LinearLayout and stores all three in final fields through the private
 * constructor. Callers get the root from getRoot to place it on screen and use the public fields
 * to fill it. If either child is absent, bind throws before any instance exists, so a binding
 * object never holds a null view.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewSearchImageHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView imageHistoryRecycler;

  @NonNull
  public final TextView title;

  private ViewSearchImageHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView imageHistoryRecycler, @NonNull TextView title) {
    this.rootView = rootView;
    this.imageHistoryRecycler = imageHistoryRecycler;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchImageHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchImageHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout parameters for the root;
    // attaching is left to the next step so the same path serves both values of attachToParent.
    View root = inflater.inflate(R.layout.view_search_image_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchImageHistoryBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its ID.
    int id;
    missingId: {
      id = R.id.image_history_recycler;
      RecyclerView imageHistoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (imageHistoryRecycler == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewSearchImageHistoryBinding((LinearLayout) rootView, imageHistoryRecycler,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
