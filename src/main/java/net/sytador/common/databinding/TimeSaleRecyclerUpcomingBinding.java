/*
 * Binds the upcoming row layout, a ConstraintLayout root holding two TextViews. Both inflate
 * overloads create the view tree and pass it to bind, which must find both children before
 * building the binding, and a missing child ends in a NullPointerException carrying the resource
 * name of its ID.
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

public final class TimeSaleRecyclerUpcomingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView upcomingText;

  @NonNull
  public final TextView upcomingTimeText;

  /**
   * Only bind calls this, so both text fields are non-null whenever a binding exists.
   */
  private TimeSaleRecyclerUpcomingBinding(@NonNull ConstraintLayout rootView,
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
  public static TimeSaleRecyclerUpcomingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeSaleRecyclerUpcomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.time_sale_recycler_upcoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeSaleRecyclerUpcomingBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that is reported.
    int id;
    // upcoming_text is checked before upcoming_time_text, so when both are absent the message
    // names upcoming_text.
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

      // The root is cast only after both lookups succeed, and a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      return new TimeSaleRecyclerUpcomingBinding((ConstraintLayout) rootView, upcomingText,
          upcomingTimeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
