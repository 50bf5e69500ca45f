/*
 * Holds typed references to the four child views of the view_time_sale layout, whose root is a
 * ConstraintLayout and which includes a MainTimeSaleCountDownView. Both inflate overloads build
 * the view tree without attaching it, add it to a parent on request, and pass the root to bind.
 * bind looks up each child by ID and constructs the binding only when all four are found. Callers
 * then reach the children through the public final fields and the root through getRoot.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.MainTimeSaleCountDownView;

public final class ViewTimeSaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mainViewTypeArrow;

  @NonNull
  public final MainTimeSaleCountDownView timeSaleCountDownView;

  @NonNull
  public final LinearLayout timeSaleTimerContentsArea;

  @NonNull
  public final TextView todaysSaleTimeSaleTitle;

  /**
   * Private, so the only way to get an instance is through bind, after every child has been found
   * non-null.
   */
  private ViewTimeSaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mainViewTypeArrow,
      @NonNull MainTimeSaleCountDownView timeSaleCountDownView,
      @NonNull LinearLayout timeSaleTimerContentsArea,
      @NonNull TextView todaysSaleTimeSaleTitle) {
    this.rootView = rootView;
    this.mainViewTypeArrow = mainViewTypeArrow;
    this.timeSaleCountDownView = timeSaleCountDownView;
    this.timeSaleTimerContentsArea = timeSaleTimerContentsArea;
    this.todaysSaleTimeSaleTitle = todaysSaleTimeSaleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimeSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when attachToParent is true, so inflate returns the layout root
    // itself rather than the parent, and addView below does the attaching. A true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_time_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeSaleBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step stores its ID in id before the lookup, so a break leaves id naming
    // the view that failed. The lookups run in a fixed order, so if several views are absent the
    // error names only the first, for example main_view_type_arrow.
    missingId: {
      id = R.id.main_view_type_arrow;
      AppCompatImageView mainViewTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (mainViewTypeArrow == null) {
        break missingId;
      }

      id = R.id.time_sale_count_down_view;
      MainTimeSaleCountDownView timeSaleCountDownView = ViewBindings.findChildViewById(rootView, id);
      if (timeSaleCountDownView == null) {
        break missingId;
      }

      id = R.id.time_sale_timer_contents_area;
      LinearLayout timeSaleTimerContentsArea = ViewBindings.findChildViewById(rootView, id);
      if (timeSaleTimerContentsArea == null) {
        break missingId;
      }

      id = R.id.todays_sale_time_sale_title;
      TextView todaysSaleTimeSaleTitle = ViewBindings.findChildViewById(rootView, id);
      if (todaysSaleTimeSaleTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ViewTimeSaleBinding((ConstraintLayout) rootView, mainViewTypeArrow,
          timeSaleCountDownView, timeSaleTimerContentsArea, todaysSaleTimeSaleTitle);
    }
    // Reached only by a break. getResourceName turns the numeric ID into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
