/*
 * Binds the search_filter_price_view layout, exposing minimum and maximum price inputs, a title
 * and a top divider. inflate builds the tree unattached, adds it to the parent only when asked,
 * then calls bind. bind checks the four children in order and throws on the first one absent, so a
 * returned binding never holds a null view.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

/**
 * Holds typed references to the two price EditTexts, so callers can read and write them without
 * their own lookups.
 */
public final class SearchFilterPriceViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editMaxPrice;

  @NonNull
  public final EditText editMinPrice;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topDivider;

  private SearchFilterPriceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editMaxPrice, @NonNull EditText editMinPrice, @NonNull TextView titleText,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.editMaxPrice = editMaxPrice;
    this.editMinPrice = editMinPrice;
    this.titleText = titleText;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFilterPriceViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFilterPriceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root; a parent, when given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.search_filter_price_view, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFilterPriceViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Leaving this block early skips the return and reaches the throw, with id naming the view
    // that was not found.
    missingId: {
      id = R.id.edit_max_price;
      EditText editMaxPrice = ViewBindings.findChildViewById(rootView, id);
      if (editMaxPrice == null) {
        break missingId;
      }

      id = R.id.edit_min_price;
      EditText editMinPrice = ViewBindings.findChildViewById(rootView, id);
      if (editMinPrice == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SearchFilterPriceViewBinding((ConstraintLayout) rootView, editMaxPrice,
          editMinPrice, titleText, topDivider);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
