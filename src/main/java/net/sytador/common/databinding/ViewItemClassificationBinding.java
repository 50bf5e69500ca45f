/*
 * Binds a classification item that holds a single text view, classificationName, under a
 * ConstraintLayout root. inflate builds the view tree and optionally attaches it, and bind checks
 * that the text view exists before wrapping it; a missing view ends in a NullPointerException that
 * names its resource.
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

public final class ViewItemClassificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView classificationName;

  private ViewItemClassificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView classificationName) {
    this.rootView = rootView;
    this.classificationName = classificationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the item with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation and only on request; a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.view_item_classification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemClassificationBinding bind(@NonNull View rootView) {
    // Leaves the block when the child view is missing, with id naming it.
    int id;
    missingId: {
      id = R.id.classification_name;
      // With one child there is one possible failure, so the error always names the classification
      // name id.
      TextView classificationName = ViewBindings.findChildViewById(rootView, id);
      if (classificationName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ViewItemClassificationBinding((ConstraintLayout) rootView, classificationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
