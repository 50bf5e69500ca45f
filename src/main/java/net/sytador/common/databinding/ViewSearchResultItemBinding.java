/*
 * Binds the view_search_result_item layout, a LinearLayout root with one required TextView,
 * search_result_text. inflate builds the tree and bind looks up that text view, either returning a
 * binding that holds it or throwing with its id name.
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

public final class ViewSearchResultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchResultText;

  /**
   * Private, with bind as the only path, so searchResultText is never null.
   */
  private ViewSearchResultItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchResultText) {
    this.rootView = rootView;
    this.searchResultText = searchResultText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the layout root is returned. With attachToParent true, addView
    // on a null parent fails.
    View root = inflater.inflate(R.layout.view_search_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchResultItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_result_text;
      TextView searchResultText = ViewBindings.findChildViewById(rootView, id);
      if (searchResultText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException.
      return new ViewSearchResultItemBinding((LinearLayout) rootView, searchResultText);
    }
    // Reached only when search_result_text was not found; getResourceName gives its
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
