/*
 * Binds the timer layout, a LinearLayout root with a label and hour, minute and second TextViews,
 * to a binding that holds each view as a final field. Its fields match the count-down binding's,
 * minus the two colon views. The inflate overloads inflate detached, attach on request, and defer
 * to bind for the child lookups.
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

public final class MainTimeSaleTimerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView liveText;

  @NonNull
  public final TextView timeHour;

  @NonNull
  public final TextView timeMin;

  @NonNull
  public final TextView timeSec;

  private MainTimeSaleTimerViewBinding(@NonNull LinearLayout rootView, @NonNull TextView liveText,
      @NonNull TextView timeHour, @NonNull TextView timeMin, @NonNull TextView timeSec) {
    this.rootView = rootView;
    this.liveText = liveText;
    this.timeHour = timeHour;
    this.timeMin = timeMin;
    this.timeSec = timeSec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTimeSaleTimerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTimeSaleTimerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_time_sale_timer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTimeSaleTimerViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the return to the code after this block, which turns the stored
    // id into a resource name and throws; for example, a missing time_min leaves id at
    // R.id.time_min.
    missingId: {
      id = R.id.live_text;
      TextView liveText = ViewBindings.findChildViewById(rootView, id);
      if (liveText == null) {
        break missingId;
      }

      id = R.id.time_hour;
      TextView timeHour = ViewBindings.findChildViewById(rootView, id);
      if (timeHour == null) {
        break missingId;
      }

      id = R.id.time_min;
      TextView timeMin = ViewBindings.findChildViewById(rootView, id);
      if (timeMin == null) {
        break missingId;
      }

      id = R.id.time_sec;
      TextView timeSec = ViewBindings.findChildViewById(rootView, id);
      if (timeSec == null) {
        break missingId;
      }

      return new MainTimeSaleTimerViewBinding((LinearLayout) rootView, liveText, timeHour, timeMin,
          timeSec);
    }
    // getResourceName yields the full package:type/name form, and that string is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
