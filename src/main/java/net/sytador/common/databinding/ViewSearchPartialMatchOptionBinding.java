/*
 * Gives typed access to the searchPartialMatchText view of the view_search_partial_match_option
 * layout, whose root is a LinearLayout. inflate passes the new root to bind, which finds the
 * child, casts the root and builds the binding; if the child is absent, bind throws and no binding
 * is made.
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

public final class ViewSearchPartialMatchOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchPartialMatchText;

  private ViewSearchPartialMatchOptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchPartialMatchText) {
    this.rootView = rootView;
    this.searchPartialMatchText = searchPartialMatchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchPartialMatchOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchPartialMatchOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only shapes the root's layout parameters; the view joins the parent below
    // only when attachToParent is true, and bind still receives the root itself.
    View root = inflater.inflate(R.layout.view_search_partial_match_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchPartialMatchOptionBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its ID.
    int id;
    missingId: {
      id = R.id.search_partial_match_text;
      TextView searchPartialMatchText = ViewBindings.findChildViewById(rootView, id);
      if (searchPartialMatchText == null) {
        break missingId;
      }

      return new ViewSearchPartialMatchOptionBinding((LinearLayout) rootView,
          searchPartialMatchText);
    }
    // The label and the local variable share the name missingId but live in separate Java
    // namespaces, so they do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
