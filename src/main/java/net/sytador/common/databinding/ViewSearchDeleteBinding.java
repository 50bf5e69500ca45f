/*
 * Wraps the view_search_delete layout, a LinearLayout root holding one required TextView, and
 * gives typed access to both. Both inflate methods end in bind, which can also take a view that is
 * already inflated.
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

public final class ViewSearchDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchDeleteTitle;

  private ViewSearchDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchDeleteTitle) {
    this.rootView = rootView;
    this.searchDeleteTitle = searchDeleteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can still build layout params from
    // it. The view is then added by hand, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_search_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchDeleteBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left early only when the TextView is missing, with id holding its
    // resource id, so the code after the block runs only on that failure and always throws.
    missingId: {
      TextView searchDeleteTitle = ViewBindings.findChildViewById(rootView, R.id.search_delete_title);
      if (searchDeleteTitle == null) {
        id = R.id.search_delete_title;
        break missingId;
      }
      return new ViewSearchDeleteBinding((LinearLayout) rootView, searchDeleteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
