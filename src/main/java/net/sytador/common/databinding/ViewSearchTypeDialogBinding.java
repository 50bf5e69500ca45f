/*
 * Binds a ConstraintLayout root that holds one RecyclerView. bind finds it by id and throws with
 * the id's resource name if it is missing. inflate builds the tree before calling bind.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewSearchTypeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView searchTypeListView;

  private ViewSearchTypeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView searchTypeListView) {
    this.rootView = rootView;
    this.searchTypeListView = searchTypeListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_search_type_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchTypeDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one required child, so a single lookup decides between success and the exception.
      RecyclerView searchTypeListView = ViewBindings.findChildViewById(rootView, R.id.search_type_list_view);
      if (searchTypeListView == null) {
        id = R.id.search_type_list_view;
        break missingId;
      }

      // The root cast throws ClassCastException if the view is not a ConstraintLayout.
      return new ViewSearchTypeDialogBinding((ConstraintLayout) rootView, searchTypeListView);
    }
    // The resource name makes the message identify which view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
