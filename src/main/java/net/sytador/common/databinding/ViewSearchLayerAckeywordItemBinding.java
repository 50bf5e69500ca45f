/*
 * Gives typed access to the ackeywordTitle text view of the view_search_layer_ackeyword_item
 * layout, whose root is a ConstraintLayout. Both inflate overloads end in bind, which finds that
 * one child, casts the root and returns the binding; getRoot then gives back the same root view.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewSearchLayerAckeywordItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ackeywordTitle;

  private ViewSearchLayerAckeywordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ackeywordTitle) {
    this.rootView = rootView;
    this.ackeywordTitle = ackeywordTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchLayerAckeywordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchLayerAckeywordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_search_layer_ackeyword_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchLayerAckeywordItemBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its ID.
    int id;
    // With one lookup, the block either returns the binding or exits with id equal to
    // R.id.ackeyword_title, which is the only ID this method can report.
    missingId: {
      id = R.id.ackeyword_title;
      TextView ackeywordTitle = ViewBindings.findChildViewById(rootView, id);
      if (ackeywordTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; bind on any other root throws
      // ClassCastException after the child is found.
      return new ViewSearchLayerAckeywordItemBinding((ConstraintLayout) rootView, ackeywordTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
