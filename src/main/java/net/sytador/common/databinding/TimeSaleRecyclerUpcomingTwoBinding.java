/*
 * Holds the two TextViews of the time_sale_recycler_upcoming_two layout, under a ConstraintLayout
 * root. inflate builds the tree and passes it to bind. bind finds upcoming_text and then
 * upcoming_time_text, and throws a NullPointerException naming the first of these ids that is
 * absent.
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

public final class TimeSaleRecyclerUpcomingTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView upcomingText;

  @NonNull
  public final TextView upcomingTimeText;

  /**
   * Private, so a binding exists only after bind has found both text views.
   */
  private TimeSaleRecyclerUpcomingTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView upcomingText, @NonNull TextView upcomingTimeText) {
    this.rootView = rootView;
    this.upcomingText = upcomingText;
    this.upcomingTimeText = upcomingTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeSaleRecyclerUpcomingTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeSaleRecyclerUpcomingTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind gets the layout's own root. A true
    // attachToParent then adds the root to parent by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.time_sale_recycler_upcoming_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeSaleRecyclerUpcomingTwoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // upcoming_text is checked first, so if both ids are missing the message names upcoming_text.
    missingId: {
      id = R.id.upcoming_text;
      TextView upcomingText = ViewBindings.findChildViewById(rootView, id);
      if (upcomingText == null) {
        break missingId;
      }

      id = R.id.upcoming_time_text;
      TextView upcomingTimeText = ViewBindings.findChildViewById(rootView, id);
      if (upcomingTimeText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type makes this cast throw
      // ClassCastException.
      return new TimeSaleRecyclerUpcomingTwoBinding((ConstraintLayout) rootView, upcomingText,
          upcomingTimeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
