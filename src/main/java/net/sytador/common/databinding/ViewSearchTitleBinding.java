/*
 * Binds a LinearLayout root containing one TextView, found by id. inflate creates the tree, and
 * bind throws a NullPointerException naming the id if that TextView is absent.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewSearchTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchTitle;

  private ViewSearchTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView searchTitle) {
    this.rootView = rootView;
    this.searchTitle = searchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only on request; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_search_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned only on the failure path, since it is needed only to build the message.
      TextView searchTitle = ViewBindings.findChildViewById(rootView, R.id.searchTitle);
      if (searchTitle == null) {
        id = R.id.searchTitle;
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewSearchTitleBinding((LinearLayout) rootView, searchTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
