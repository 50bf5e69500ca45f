/*
 * Binds the item_search_quube_more layout, a RelativeLayout root holding a LinearLayout and a
 * TextView that are looked up by id. inflate creates the layout, optionally adds it to a parent,
 * and hands it to bind. bind returns a binding only when both child views are found; otherwise it
 * throws, naming the absent id.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ItemSearchQuubeMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout searchQuubeMoreLayout;

  @NonNull
  public final TextView searchQuubeMoreText;

  private ItemSearchQuubeMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout searchQuubeMoreLayout, @NonNull TextView searchQuubeMoreText) {
    this.rootView = rootView;
    this.searchQuubeMoreLayout = searchQuubeMoreLayout;
    this.searchQuubeMoreText = searchQuubeMoreText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchQuubeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchQuubeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attaching is left to the next step, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_quube_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchQuubeMoreBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // Lookups run in field order, and the first null breaks to the throw with id naming that view.
    // If only search_quube_more_text is missing, the message names it and not the layout.
    missingId: {
      id = R.id.search_quube_more_layout;
      LinearLayout searchQuubeMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchQuubeMoreLayout == null) {
        break missingId;
      }

      id = R.id.search_quube_more_text;
      TextView searchQuubeMoreText = ViewBindings.findChildViewById(rootView, id);
      if (searchQuubeMoreText == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new ItemSearchQuubeMoreBinding((RelativeLayout) rootView, searchQuubeMoreLayout,
          searchQuubeMoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
