/*
 * Binds the sale time row layout, a ConstraintLayout root holding two TextViews. Both inflate
 * overloads build the tree and delegate to bind, which resolves time_icon and then time_text and
 * throws a NullPointerException naming the first ID it cannot find.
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

public final class TimeSaleRecyclerSaleTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView timeIcon;

  @NonNull
  public final TextView timeText;

  /**
   * Private, so instances come only from bind after both children have been found.
   */
  private TimeSaleRecyclerSaleTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView timeIcon, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.timeIcon = timeIcon;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeSaleRecyclerSaleTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeSaleRecyclerSaleTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; attaching happens through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.time_sale_recycler_sale_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeSaleRecyclerSaleTimeBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that is reported.
    int id;
    // The labeled block exits only by return or break, so the two lines after it run solely when a
    // lookup came back null, and if both IDs are missing, time_icon is the one reported.
    missingId: {
      id = R.id.time_icon;
      TextView timeIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeIcon == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new TimeSaleRecyclerSaleTimeBinding((ConstraintLayout) rootView, timeIcon, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
