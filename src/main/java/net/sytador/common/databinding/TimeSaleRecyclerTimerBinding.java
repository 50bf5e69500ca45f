/*
 * Binds the timer row layout, a RelativeLayout root with one MainTimeSaleTimerView under it. Both
 * inflate overloads end in bind, which looks that view up by ID and throws a NullPointerException
 * naming time_sale_timer_view when it is absent.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.MainTimeSaleTimerView;

public final class TimeSaleRecyclerTimerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MainTimeSaleTimerView timeSaleTimerView;

  private TimeSaleRecyclerTimerBinding(@NonNull RelativeLayout rootView,
      @NonNull MainTimeSaleTimerView timeSaleTimerView) {
    this.rootView = rootView;
    this.timeSaleTimerView = timeSaleTimerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeSaleRecyclerTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeSaleRecyclerTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root layout params without attaching it;
    // addView attaches it only when asked, and a null parent then throws.
    View root = inflater.inflate(R.layout.time_sale_recycler_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeSaleRecyclerTimerBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that is reported.
    int id;
    missingId: {
      id = R.id.time_sale_timer_view;
      // findChildViewById searches below the root, not the root itself, so the timer view must be
      // a descendant, and a view of another type under this ID throws ClassCastException on
      // assignment.
      MainTimeSaleTimerView timeSaleTimerView = ViewBindings.findChildViewById(rootView, id);
      if (timeSaleTimerView == null) {
        break missingId;
      }

      return new TimeSaleRecyclerTimerBinding((RelativeLayout) rootView, timeSaleTimerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
