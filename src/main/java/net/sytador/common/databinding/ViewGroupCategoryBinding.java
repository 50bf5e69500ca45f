/*
 * Binds view_group_category, whose root is the RecyclerView itself, so bind only casts the root
 * and stores it twice. inflate always inflates without attaching and then adds the root to the
 * parent itself when asked, before wrapping the view.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.sytador.common.R;

/**
 * Binds R.layout.view_group_category, the group category strip of GroupIconView; the layout root
 * is the RecyclerView itself, so rootView and categoryRecyclerView are the same object.
 */
public final class ViewGroupCategoryBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView categoryRecyclerView;

  private ViewGroupCategoryBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView categoryRecyclerView) {
    this.rootView = rootView;
    this.categoryRecyclerView = categoryRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGroupCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGroupCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the inflated view as the return value, which bind needs;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.view_group_category, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGroupCategoryBinding bind(@NonNull View rootView) {
    // Explicit check so a null from a caller that ignores @NonNull fails here with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view given to bind is not a RecyclerView.
    RecyclerView categoryRecyclerView = (RecyclerView) rootView;

    return new ViewGroupCategoryBinding((RecyclerView) rootView, categoryRecyclerView);
  }
}
