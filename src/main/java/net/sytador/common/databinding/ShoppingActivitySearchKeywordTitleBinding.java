/*
 * Wraps the shopping_activity_search_keyword_title layout: a LinearLayout root with a single
 * TextView, searchTitle. Inflation through either overload feeds bind, which resolves searchTitle
 * by id and either builds the binding or throws a NullPointerException carrying the resource name
 * of that id.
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

public final class ShoppingActivitySearchKeywordTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchTitle;

  private ShoppingActivitySearchKeywordTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchTitle) {
    this.rootView = rootView;
    this.searchTitle = searchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so root layout attributes are not applied and nothing is attached.
   * The caller places getRoot() itself.
   */
  @NonNull
  public static ShoppingActivitySearchKeywordTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingActivitySearchKeywordTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shopping_activity_search_keyword_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingActivitySearchKeywordTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.searchTitle;
      TextView searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      // searchTitle is known non-null here. The root, however, is cast without a check, so a root
      // that is not a LinearLayout throws a ClassCastException instead of the missing-view error.
      return new ShoppingActivitySearchKeywordTitleBinding((LinearLayout) rootView, searchTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
